/*
 * Static helpers that set up an MPAndroidChart bar chart for a day of health data and fill it from
 * HealthDetailBean items, with type choosing the scale and bar style. init must run before
 * setDate, because it sets the left-axis maximum that setDate reads to clamp bar heights. Type 1
 * draws stacked deep and light sleep bars scaled to fit 60. Any other type draws one bar per item
 * from its data field, keeping the original value in the entry data.
 */
package com.example.commonapp.chart;

import android.content.Context;
import android.graphics.Color;

import com.example.commonapp.R;
import com.example.commonapp.bean.HealthDetailBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class DayChartManager {


    public static void init(Context context, BarChart barChart, int type) {

        barChart.getDescription().setEnabled(false);
        barChart.setNoDataText("");
        barChart.setDrawValueAboveBar(true);
        barChart.setPinchZoom(false);
        // 不允许拖拽缩放
        barChart.setScaleYEnabled(false);
        barChart.setScaleXEnabled(false );
        //设置左侧坐标轴(Y轴)
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisLeft().setDrawAxisLine(false);
        barChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        barChart.getAxisLeft().setAxisMinimum(0);
        // Type 0 gets 0 to 2000 in steps of 500, and types 1 to 3 get 0 to 60 in steps of 15. Any
        // other type leaves the maximum to the library, and setDate clamps against that.
        if(type==0){
            barChart.getAxisLeft().setAxisMaximum(2000);
            barChart.getAxisLeft().setGranularity(500);
        }else if(type==1||type==2||type==3){
            barChart.getAxisLeft().setAxisMaximum(60);
            barChart.getAxisLeft().setGranularity(15);
        }
        barChart.getAxisLeft().setValueFormatter(new MyYAxisFormatter(barChart,0,type));
        MyBarchatMarkerView mv = new MyBarchatMarkerView(context, R.layout.barchart_markview2,barChart,0,type);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart

        barChart.getAxisLeft().setTextColor(Color.parseColor("#999999"));
        barChart.getAxisLeft().setEnabled(true);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);

        barChart.setDrawGridBackground(false);
        //设置X轴的位置（默认在上方）
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setGridColor(Color.parseColor("#f2f2f2"));
        // Forces exactly 5 evenly spaced x labels, whatever the number of bars.
        xAxis.setLabelCount(5,true);
        // 自定义要显示的坐标刻度值
        xAxis.setValueFormatter(new MyTimeXAxisFormatter(barChart,0,type,null));

        xAxis.setGranularity(1f);


        barChart.animateY(1500);
        barChart.getLegend().setEnabled(false);

        barChart.getAxisRight().setEnabled(false);
        // 不绘制X轴网格线
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);


    }

    public static void setDate(Context context, BarChart barChart, int type, List<HealthDetailBean> stringList) {

        // Replaces the formatter set in init with one built with this list and type.
        MyTimeXAxisFormatter mValueFormatter =new MyTimeXAxisFormatter(barChart,0,type,stringList);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(mValueFormatter);
        ArrayList<BarEntry> values = new ArrayList<>();

        if (type != 1) {
            for (int i = 0; i < stringList.size(); i++) {
                // parseFloat throws NumberFormatException on a non-numeric data value.
                float shall = Float.parseFloat(stringList.get(i).data);
                // 柱高不超过Y轴最大值，数据保留原值
                float barValue = shall>=barChart. getAxisLeft().getAxisMaximum()? barChart. getAxisLeft().getAxisMaximum()-0.1f:  shall;

                values.add(new BarEntry(i, barValue, (int) shall));


            }
            // A chart that already has a data set only takes the new values, so the color and
            // styling from first creation carry over, even if type has changed since.
            if (barChart.getData() != null &&
                    barChart.getData().getDataSetCount() > 0) {
                //得到这个数据
                BarDataSet  barDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
                barDataSet.setValues(values);


                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();
            } else {
                //这一组数据的名字
                BarDataSet   barDataSet2 = new BarDataSet(values, "Data Set");
                int startColor = Color.parseColor("#ffC90E");
                int endColor = Color.parseColor("#ffC90E");
                barDataSet2.setColor(Color.parseColor("#ffC90E"));
                barDataSet2.setValueTextSize(20f);
                barDataSet2.setDrawValues(false);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(barDataSet2);
                BarData data = new BarData(dataSets);
                data.setBarWidth(0.5f);
                barChart.setData(data);
            }
        } else {

            // Example: 40 deep and 50 light minutes sum to 90, which is over 60, so deepBar is 40
            // / 90 * 60 = 26.67 and lightBar is 33.33. After 0.1 comes off each, the stack tops
            // out at 59.8, while the label still reads 40 and 50.
            for (int i = 0; i < stringList.size(); i++) {
                float   deepSleepTime=Float.parseFloat(stringList.get(i).deepSleepTime);
              float  push = Float.parseFloat(stringList.get(i).lightSleepTime);
              float     sumTime=deepSleepTime+push;
                // 总时长超过60时按比例缩放柱高，文字保留原值
                float deepBar = deepSleepTime;
                float lightBar = push;
                if( sumTime>60){
                    deepBar = deepSleepTime/sumTime * 60;
                    lightBar = 60 - deepBar;
                }
                values.add(new BarEntry(i, new float[]{ deepBar -0.1f, lightBar-0.1f} , "深睡"+(int)deepSleepTime+"分钟"+"浅睡"+(int)push+"分钟"));

            }

            if (barChart.getData() != null &&
                    barChart.getData().getDataSetCount() > 0) {
                //得到这个数据
                BarDataSet    barDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
                barDataSet.setValues(values);


                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();
            } else {
                //这一组数据的名字
                BarDataSet   barDataSet2 = new BarDataSet(values, "Data Set");
                // A stacked bar takes one color per stack position, so the first color paints deep
                // sleep and the second paints light sleep.
                int colors[]=new int[]{Color.parseColor("#CC9CFA"),Color.parseColor("#ffC90E")};

                barDataSet2.setColors(colors);
                barDataSet2.setValueTextSize(20f);
                barDataSet2.setDrawValues(false);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(barDataSet2);
                BarData data = new BarData(dataSets);
                barChart.setData(data);
            }
        }
        // Redraws with whichever data set was built or updated above.
        barChart.invalidate();

    }
}
