package com.example.commonapp.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Y labels of the activity bar charts. Steps show the count; sleep, sedentary and activity time
 * show minutes on the day chart (per hour, 0..60) and hours on the week and month charts.
 */
public class MyYAxisFormatter extends ValueFormatter {

    private final BarLineChartBase<?> chart;
    /** 0 day, 1 week, 2 month. */
    private final int type;
    /** 0 steps, 1 sleep, 2 sedentary, 3 activity. */
    private final int bodyType;

    public MyYAxisFormatter(BarLineChartBase<?> chart, int type, int bodyType) {
        this.chart = chart;
        this.type = type;
        this.bodyType = bodyType;
    }

    @Override
    public String getFormattedValue(float value) {
        int i = (int) value;
        if (bodyType == 0) {
            return String.valueOf(i);
        }
        return i + (type == 0 ? "分钟" : "小时");
    }
}
