/*
 * Sets up and fills a BarChart with one bar per HealthDetailBean. bodyType chooses the y-axis
 * scale, and for type 1 it switches to a two-segment stacked bar. init must run first: it fixes
 * the y maximum that setDate clamps against and installs the MyBarchatMarkerView that setDate
 * casts and hands the bean list to. setDate also installs an x formatter built from the same list,
 * so labels, marker text and bars all share index i. Values at or above the axis maximum are drawn
 * just under it, while their labels keep the real value.
 */
package com.example.commonapp.chart;

import android.content.Context;
import android.graphics.Color;

import com.example.commonapp.R;
import com.example.commonapp.bean.HealthDetailBean;
import com.example.commonapp.utils.Constant;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class MonthChartManager {
    /**
     * bodyType picks the y range: 0 gives 0 to 16000 in steps of 4000, 1 gives 0 to 12 in 3s, and
     * 2 and 3 give 0 to 24 in 4s. Any other value leaves the maximum to the library.
     */
    public static void init(Context context, BarChart chart, int bodyType) {
        Description desc = chart.getDescription();
        desc.setEnabled(false);
        chart.setNoDataText("");
        chart.setDrawValueAboveBar(true);
        chart.setPinchZoom(false);
        // 设置缩放
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);

        YAxis yAxis = chart.getAxisLeft();

        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setAxisMinimum(0f);
        switch (bodyType) {
            case 0:
                //步数
                yAxis.setAxisMaximum(16000f);
                yAxis.setGranularity(4000);
                break;
            case 1:
                yAxis.setAxisMaximum(12);
                yAxis.setGranularity(3);
                break;
            case 2:
                //时长
                yAxis.setAxisMaximum(24);
                yAxis.setGranularity(4);
                break;
            case 3:
                yAxis.setAxisMaximum(24);
                yAxis.setGranularity(4);
                break;
        }
        // Formatter and marker both get type 2 with the same bodyType, so axis text and marker
        // text use the same per-day mode.
        yAxis.setValueFormatter(new MyYAxisFormatter(chart, 2, bodyType));
        MyBarchatMarkerView markerView = new MyBarchatMarkerView(context, R.layout.barchart_markview2, chart, 2, bodyType);
        // The marker's draw() reads getChartView() to flip near the chart edges, so the chart must
        // be attached here.
        markerView.setChartView(chart);

        chart.setMarker(markerView);
        yAxis.setTextColor(Color.parseColor("#999999"));
        yAxis.setEnabled(true);


        chart.setPinchZoom(false);

        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setGridColor(Color.parseColor("#f2f2f2"));
        xAxis.setValueFormatter(new MyTimeXAxisFormatter(chart, 2, bodyType, null));
        xAxis.setGranularity(1f);
        // Animates bars growing upward over 1.5 seconds whenever the chart redraws new data.
        chart.animateY(1500);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        // 获取右边的轴线
        YAxis rightAxis = chart.getAxisRight();
        // 设置图表右边的y轴禁用
        rightAxis.setEnabled(false);

        xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
    }

    /**
     * Replaces the bars for this bodyType, building one entry per bean by index; an empty list
     * leaves an empty data set. Throws if a needed field does not parse as a float, or if init has
     * not installed the marker.
     */
    public static void setDate(Context context, BarChart barChart, int bodyType, List<HealthDetailBean> healthDetailBeans) {
        ((MyBarchatMarkerView) barChart.getMarkerView()).setMonthMarker(healthDetailBeans);
        // A new formatter per call keeps x labels tied to the list just passed in.
        MyTimeXAxisFormatter myTimeXAxisFormatter = new MyTimeXAxisFormatter(barChart, 2, bodyType, healthDetailBeans);
        barChart.getXAxis().setValueFormatter(myTimeXAxisFormatter);
        ArrayList<BarEntry> yValues = new ArrayList<>();
        // Sleep (type 1) stacks deep and light sleep in one bar, with the text label built from
        // their sum.
        if (bodyType == 1) {
            for (int i = 0; i < healthDetailBeans.size(); i++) {
                float deepSleepTime = Float.parseFloat(healthDetailBeans.get(i).deepSleepTime);
                float lightSleepTime = Float.parseFloat(healthDetailBeans.get(i).lightSleepTime);
                // Deep and light sleep each lose 0.1 in the stack, but the label uses the
                // unreduced total. For example, 3 and 4 give segments 2.9 and 3.9, labelled from
                // 7.
                // 总高度超过Y轴最大值时贴在最大值以内显示
                float max = barChart.getAxisLeft().getAxisMaximum();
                float shownDeep = Math.min(deepSleepTime - 0.1f, max - 0.1f);
                // Light sleep may use only the room left under the maximum. With max 12, deep 10
                // and light 5: shownDeep = 9.9 and shownLight = min(4.9, 2.0) = 2.0, so the stack
                // tops out at 11.9, while the label still reads the 15-hour total.
                float shownLight = Math.min(lightSleepTime - 0.1f, max - 0.1f - shownDeep);
                yValues.add(new BarEntry(i, new float[]{shownDeep, shownLight}, "睡眠" + Constant.df0.format(deepSleepTime + lightSleepTime) + "小时"));

            }
            // Existing data is updated in place and notified so axis ranges follow the new values;
            // the first call builds and styles the set.
            if (barChart.getData() != null &&
                    barChart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);

                set1.setValues(yValues);
                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();
            } else {
                BarDataSet set1;

                set1 = new BarDataSet(yValues, "Data Set");
                int bgGreenS = Color.parseColor("#ffC90E");
                int bgGreenE = Color.parseColor("#ffC90E");
                // Stacked bars take colors by stack index, so the first color paints the deep
                // segment and the second the light one.
                set1.setColors(new int[]{Color.parseColor("#CC9CFA"), Color.parseColor("#ffC90E")});

                set1.setValueTextSize(20f);
                set1.setDrawValues(false);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                //设置柱状图的数据
                BarData data = new BarData(dataSets);
                // 设置柱子的宽度
                data.setBarWidth(0.5f);
                barChart.setData(data);


            }
        } else {
            for (int i = 0; i < healthDetailBeans.size(); i++) {
                float data = Float.parseFloat(healthDetailBeans.get(i).data);

                // Values at or above the maximum are drawn at max − 0.1 so the bar stays inside
                // the axis, while the label keeps the raw number. For example, with bodyType 0,
                // 20000 steps draw at 15999.9.
                yValues.add(new BarEntry(i, data >= barChart.getAxisLeft().getAxisMaximum() ? (barChart.getAxisLeft().getAxisMaximum() - 0.1f) : data, Constant.df0.format(data)));

            }
            if (barChart.getData() != null &&
                    barChart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);

                set1.setValues(yValues);
                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();
            } else {
                BarDataSet set1 = new BarDataSet(yValues, "Data Set");
                int bgGreenS = Color.parseColor("#ffC90E");
                int bgGreenE = Color.parseColor("#ffC90E");

                set1.setColor(Color.parseColor("#ffC90E"));
                set1.setValueTextSize(20f);
                set1.setDrawValues(false);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                //设置柱状图的数据
                BarData data = new BarData(dataSets);
                // 设置柱子的宽度
                data.setBarWidth(0.5f);
                barChart.setData(data);
            }
        }

        // Redraws once after either branch, so the chart shows the new bars and formatter
        // together.
        barChart.invalidate();
    }
}
