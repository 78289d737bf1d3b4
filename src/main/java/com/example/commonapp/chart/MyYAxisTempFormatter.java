/*
 * Formats y-axis values as whole degrees Celsius followed by trailing spaces, and leaves the
 * values 34 and 43 without a label.
 */
package com.example.commonapp.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class MyYAxisTempFormatter extends ValueFormatter {

    public static String[] dates = {"35", "36", "37", "66", "39", "40", "41", "42"};
    private final BarLineChartBase<?> chart;

    public MyYAxisTempFormatter(BarLineChartBase<?> chart) {

        this.chart = chart;
    }




    @Override
    public String getFormattedValue(float value) {
        String title ;
        // the axis bounds are left without a label
        if (value == 34||value == 43) {
            title = "";
        } else {
            // The int cast truncates toward zero, so 36.7 becomes "36℃" followed by spaces.
            int i = (int) value;
            title = i + "℃"+ "       ";
        }

        return title;
    }
}
