/*
 * Sets up and fills a BarChart with one bar per HealthDetailBean; the Y scale, the marker and the
 * axis formatters depend on selectCount. init must run first with the same selectCount, because
 * setDate clamps every bar below the Y maximum that init sets. For selectCount 1, setDate draws
 * stacked bars of deep and light sleep time; for any other value it draws one bar from each bean's
 * data field. Both paths either swap the values into the existing data set or build a new one,
 * then redraw.
 */
package com.example.commonapp.chart;

import android.content.Context;
import android.graphics.Color;

import com.example.commonapp.R;
import com.example.commonapp.bean.HealthDetailBean;
import com.example.commonapp.utils.Constant;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class WeekChartManager {

    /**
     * Styles the chart once; zooming is off in both directions, so all bars stay in view.
     */
    public static void init(Context context, BarChart chart, int selectCount) {
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("");
        chart.setDrawValueAboveBar(true); // 设置Item的值显示在正上方
        chart.setPinchZoom(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);

        YAxis leftAxis = chart.getAxisLeft(); // 得到左边Y轴
        leftAxis.setDrawGridLines(false); // 去掉左边Y轴横向分割线
        leftAxis.setDrawAxisLine(false); // 去掉左边Y轴线
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART); // 设置左边的Y轴值位置在Chart外侧
        leftAxis.setAxisMinimum(0f); // 设置Y轴最小值
        // selectCount 0 gives a Y range of 0 to 16000 in steps of 4000, 1 gives 0 to 12 in steps
        // of 3, and 2 or 3 give 0 to 24 in steps of 4; any other value sets no maximum, so the
        // library computes it from the data.
        switch (selectCount) {
            case 0:
                leftAxis.setAxisMaximum(16000);
                leftAxis.setGranularity(4000f);
                break;
            case 1:
                leftAxis.setAxisMaximum(12);
                leftAxis.setGranularity(3f);
                break;
            case 2:
            case 3:
                leftAxis.setAxisMaximum(24);
                leftAxis.setGranularity(4f);
                break;
        }
        // The Y formatter, the marker and the X formatter all receive 1 and selectCount, so their
        // text follows the same mode as the axis range.
        leftAxis.setValueFormatter(new MyYAxisFormatter(chart, 1, selectCount));// Y轴格式化
        MyBarchatMarkerView mv = new MyBarchatMarkerView(context, R.layout.barchart_markview2, chart, 1, selectCount);
        mv.setChartView(chart); // 设置图表
        chart.setMarker(mv); // 设置标记



        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setEnabled(true);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        /** X轴设置显示位置在底部 **/
        XAxis xAxis = chart.getXAxis(); // 得到X轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setGridColor(Color.parseColor("#f2f2f2"));

        // This X formatter has null data; setDate replaces it with one that holds the beans.
        MyTimeXAxisFormatter myTimeXAxisFormatter = new MyTimeXAxisFormatter(chart, 1, selectCount, null);
        xAxis.setValueFormatter(myTimeXAxisFormatter);// x轴格式化
        xAxis.setGranularity(1f); // 设置最小间距，防止当放大时，出现重复标签。
        chart.animateY(1500);  // 设置Y轴动画
        chart.getLegend().setEnabled(false);

        chart.getAxisRight().setEnabled(false); // 不显示右边Y轴
        xAxis.setDrawGridLines(false); // 去掉X轴网格格线
        xAxis.setDrawAxisLine(false); // 去除X轴 轴线


    }

    /**
     * Float.parseFloat throws on a null or non-numeric field, so bad input fails before the chart
     * changes.
     */
    public static void setDate(Context context, BarChart chart, int selectCount, List<HealthDetailBean> data) {
        MyTimeXAxisFormatter myTimeXAxisFormatter = new MyTimeXAxisFormatter(chart, 1, selectCount, data);
        chart.getXAxis().setValueFormatter(myTimeXAxisFormatter);// x轴格式化

        ArrayList<BarEntry> values = new ArrayList<>();
        // For any mode other than 1, each bar is data.get(i).data at x = i; a value at or above
        // the axis maximum is plotted 0.1 below it, so 17000 with maximum 16000 plots at 15999.9,
        // while the entry data keeps 17000 formatted with Constant.df0.
        if(selectCount!=1) {
            for (int i = 0; i < data.size(); i++) {

                float dataNum = Float.parseFloat(data.get(i).data);
                // 超过Y轴最大值时贴在最大值以内显示
                values.add(new BarEntry(i, dataNum >= chart.getAxisLeft().getAxisMaximum() ? chart.getAxisLeft().getAxisMaximum() - 0.1f : dataNum, Constant.df0.format(dataNum)));
            }
            // An existing data set keeps its color and text settings; only its values are swapped.
            if (chart.getData() != null &&
                    chart.getBarData().getDataSetCount() > 0) {
                // 已有数据集时直接替换数据
                BarDataSet barDataSet = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                barDataSet.setValues(values);
                chart.getBarData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                BarDataSet barDataSet = new BarDataSet(values, "Data Set");
                int coverColorOrangeStart = Color.parseColor("#ffC90E");
                int coverColorOrangeEnd = Color.parseColor("#ffC90E");
                barDataSet.setColor(Color.parseColor("#ffC90E"));
                barDataSet.setValueTextSize(20);
               barDataSet.setDrawValues(false);//不显示值文字
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(barDataSet);
                BarData barData = new BarData(dataSets);
                barData.setBarWidth(0.5f);

                chart.setData(barData);
            }

        }else{
            for (int i = 0; i < data.size(); i++) {
                float deep = Float.parseFloat(data.get(i).deepSleepTime);
                float light = Float.parseFloat(data.get(i).lightSleepTime);
                // 总高度超过Y轴最大值时贴在最大值以内显示
                float max = chart.getAxisLeft().getAxisMaximum();
                // Each stack shows deep, then light, each 0.1 short, with the stack capped 0.1
                // under the maximum: with maximum 12, deep 8 and light 6 give shownDeep 7.9 and
                // shownLight min(5.9, 4.0) = 4.0, a stack of 11.9, while the label uses the
                // unclamped sum of 14.
                float shownDeep = Math.min(deep - 0.1f, max - 0.1f);
                float shownLight = Math.min(light - 0.1f, max - 0.1f - shownDeep);



                values.add(new BarEntry(i, new float[]{shownDeep, shownLight}, "睡眠" + Constant.df0.format(deep+light) + "小时"));

            }

            if (chart.getData() != null &&
                    chart.getBarData().getDataSetCount() > 0) {
                // 已有数据集时直接替换数据
                BarDataSet barDataSet = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
                barDataSet.setValues(values);
                chart.getBarData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {
                BarDataSet barDataSet = new BarDataSet(values, "Data Set");
                int coverColorOrangeStart = Color.parseColor("#ffC90E");
                int coverColorOrangeEnd = Color.parseColor("#ffC90E");
                // Stack colors go by position: the first color is for the deep segment, the second
                // for light.
                barDataSet.setColors(new int[]{Color.parseColor("#CC9CFA"), Color.parseColor("#ffC90E")});

                 barDataSet.setValueTextSize(20);
                barDataSet.setDrawValues(false);//不显示值文字
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(barDataSet);
                BarData barData = new BarData(dataSets);
                barData.setBarWidth(0.5f);
                chart.setData(barData);
            }
        }

        // One redraw covers both paths, after the data set has been updated or replaced.
        chart.invalidate();//刷新图表
    }

}
