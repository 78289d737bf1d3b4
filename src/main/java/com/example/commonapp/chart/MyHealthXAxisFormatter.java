package com.example.commonapp.chart;

import com.example.commonapp.bean.HealthDetailBean;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * X labels of the health charts (weight, blood pressure, heart rate, ...): the x value is the
 * index in the list. Day and week label with the item's time, month with its displayTime, as
 * MyHealthMarkerView does.
 */
public class MyHealthXAxisFormatter extends ValueFormatter {

    private final BarLineChartBase<?> chart;
    /** 0 day, 1 week, 2 month. */
    private final int type;
    /** The measurement, e.g. "体重" or "血压". */
    private final String bodyType;
    private final List<HealthDetailBean> list;

    public MyHealthXAxisFormatter(BarLineChartBase<?> chart, int type, String bodyType, List<HealthDetailBean> list) {
        this.chart = chart;
        this.type = type;
        this.bodyType = bodyType;
        this.list = list;
    }

    @Override
    public String getFormattedValue(float value) {
        int i = (int) value;
        if (i < 0) {
            return "";
        }
        // Without a list the marker shows x + 1, so the axis does too.
        if (list == null) {
            return String.valueOf(i + 1);
        }
        if (i >= list.size()) {
            return "";
        }
        String label = type == 2 ? list.get(i).displayTime : list.get(i).time;
        return label == null ? "" : label;
    }
}
