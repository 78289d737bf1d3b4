/*
 * Static helpers that set up an MPAndroidChart bar chart of hourly temperature bars, fill it from
 * a list of readings, and scroll it to the current hour. init must run first: it fixes the Y range
 * at 0 to 50 and installs the hour-label formatter, the marker and a 3x horizontal zoom. setDate
 * builds one bar per reading, with a gradient chosen by status and a "temperature&range" data
 * string. setDate2 builds 24 bars from fixed heights and random label values. Both end by
 * centering on the current hour's index in MyTimeXAxisFormatter.dates.
 */
package com.example.commonapp.chart;

import android.content.Context;
import android.graphics.Color;

import com.example.commonapp.R;
import com.example.commonapp.bean.TempBean;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarChartManager {


    public static void init(Context context, BarChart barChart) {

        barChart.getDescription().setEnabled(false);

        // 数据为空时显示的文字
        barChart.setNoDataText("测温数据传输中...");
        // Zoom is turned off on both axes so the user cannot change the 3x zoom set below.
        barChart.setPinchZoom(false);
    // 不允许拖拽缩放
    barChart.setScaleYEnabled(false);
    barChart.setScaleXEnabled(false );

    barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        //设置X轴的位置（默认在上方）
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // 自定义要显示的坐标刻度值
        xAxis.setValueFormatter(new MyTimeXAxisFormatter(barChart, 0, 0, null));
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(24);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(Constant.dp2px(4));
        //设置左侧坐标轴(Y轴)
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.animateY(1500);
        barChart.getLegend().setEnabled(false);
        // Scaling x by 3 shows about a third of 24 bars, roughly 8 hours, at once.
        barChart.zoom(3.0f,1f,0f,0f);


        // 设置左侧坐标轴（Y轴最大最小值）
        barChart.getAxisLeft().setEnabled(false);
        // The hidden left axis still sets the value range, which is why setDate clamps readings to
        // 50.
        barChart.getAxisLeft().setAxisMinimum(0);  // 起始
        barChart.getAxisLeft().setAxisMaximum(50);
        barChart.getAxisRight().setEnabled(false);
        // 不绘制X轴网格线
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        MyMarkerView mv = new MyMarkerView(context, R.layout.barchart_markview);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Constant.print("222数值"+e.getY());

            }

            @Override
            public void onNothingSelected() {

            }
        });



    }
    public static void showEmpty(BarChart barChart){
        // 设置没有数据的
        barChart.clearValues();

    }

    public static void setDate(Context context, BarChart barChart, List<TempBean> stringList) {
        // After clear() the chart holds no data object, so the branch further down builds a fresh
        // data set carrying the new fills.
        if(!barChart.isEmpty()){
            barChart.clearValues();
            barChart.clear();

            barChart.invalidate();

        }


        ArrayList<BarEntry> values = new ArrayList<>();
// 组装数据
        int     startColor1 = Color.parseColor("#26ca9e");
        int     endColor1 = Color.parseColor("#22a935");
        int     startColor2 = Color.parseColor("#ffa179");
        int     endColor2 = Color.parseColor("#ff7867");
        int     startColor3 = Color.parseColor("#ff6442");
        int     endColor3 = Color.parseColor("#fe2a29");
        List<Fill> mFills = new ArrayList<>();
        // Index i is both the bar's x position and its hour, so items must come in hour order.
        // Item 23 gets a fixed last range, while the others read dates[i + 1]; for example, i = 8
        // gives dates[8] + "~" + dates[9].
        for (int i = 0; i < stringList.size(); i++) {
           String temperature=stringList.get(i).temp;
            // Status "0" and "3" get a green fill, "1" orange and "2" red. "NO_TEMP" gets green
            // with a zero bar. Any other status shows as a zero bar with a green fill.
            if("0".equals(stringList.get(i).status)||"3".equals(stringList.get(i).status)){
                mFills.add(new Fill(startColor1, endColor1));
            }else if("1".equals(stringList.get(i).status)){
                mFills.add(new Fill(startColor2, endColor2));

            }else if("2".equals(stringList.get(i).status)){
                mFills.add(new Fill(startColor3, endColor3));

            }else if("NO_TEMP".equals(stringList.get(i).status)){
                mFills.add(new Fill(startColor1, endColor1));
                temperature="0";
            }else{
                mFills.add(new Fill(startColor1, endColor1));
                temperature="0";
            }
            String time;
            if(i==23){
                time="23:00~24:00";
            }else{
                time=  MyTimeXAxisFormatter.dates[i]+"~"+MyTimeXAxisFormatter.dates[i+1] ;
            }
            // parseFloat throws NumberFormatException on a non-numeric temp with status 0 to 3. A
            // reading of 52.3 draws a bar of 50, while its data string keeps "52.3&" plus the
            // range.
            values.add(new BarEntry(i, Float.parseFloat(temperature) > 50 ? 50 : Float.parseFloat(temperature), temperature+"&"+time));
        }

        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet  barDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            barDataSet.setValues(values);
            // There is one Fill per entry, in the same order, so each bar gets its status
            // gradient.
            barDataSet.setFills(mFills);

        } else {
            BarDataSet  barDataSet2 = new BarDataSet(values, "Data Set");
            barDataSet2.setFills(mFills);
            barDataSet2.setDrawValues(false);//不显示数值
            barDataSet2.setValueTextSize(Constant.dipTopx(context,10));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet2);
            BarData data = new BarData(dataSets);
            // A bar width of 0.5 x-units leaves a gap as wide as each bar.
            data.setBarWidth(0.5f);
            barChart.setData(data);
        }

        // Both notifications make the data and the chart recompute their ranges before the next
        // draw.
        barChart.getData().notifyDataChanged();
        barChart.notifyDataSetChanged();
        Constant.print(barChart.getAxisLeft().getAxisMaximum() +
                "&&" + barChart.getAxisLeft().getAxisMinimum());

        // 适应图表
        barChart.fitScreen();
        barChart.zoom(3f,1f,0,0);
        // indexOf returns -1 when the current hour string is not in dates, and the view then
        // centers on x = -1, left of the first bar.
        int left=  Arrays.asList(MyTimeXAxisFormatter.dates).indexOf(DateUtil.getH(DateUtil.stampToDate(System.currentTimeMillis()+"")));
        barChart.centerViewToAnimated(left, 0, YAxis.AxisDependency.LEFT,1500);



    }

    public static void setDate2(Context context, BarChart barChart, List<TempBean> stringList) {

        ArrayList<BarEntry> values = new ArrayList<>();
        // Heights are fixed: index 5 is 26, index 6 is 36, index 8 is 0, and every other index is
        // 18.
        for (int i = 0; i < 24; i++) {
            String time;
            float val = 0;
            float  push=0;
            if (i == 5) {
                push = 26;
            } else if (i == 6) {
                push =  36;
            } else  if(i==8){
                push=0;
            }else{
                push = 18;
            }
            // The label value is random in [12, 48) except at index 8, which keeps 0; it is
            // formatted with Constant.df0 and joined to the range as in setDate.
            float randomVal = (float) (Math.random() * 36) + 12;
            if (i != 8) {
                val = randomVal;
            }
            if(i==23){
                time="23:00~24:00";
            }else{
                time=  MyTimeXAxisFormatter.dates[i]+"~"+MyTimeXAxisFormatter.dates[i+1] ;
            }

               values.add(new BarEntry(i, push ,  Constant.df0.format(val)+"&"+time));
            Constant.print("数值"+push);






        }

        // An existing data set only gets new values, so its fills from first creation stay, and
        // animateY replays the rise.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            //得到这个数据
            barChart.animateY(1500);
            BarDataSet  barDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            barDataSet.setValues(values);


            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();

        } else {
            //这一组数据的名字
             BarDataSet barDataSet2 = new BarDataSet(values, "Data Set");
            // 设置 渐变效果;
             int     startColor1 = Color.parseColor("#c1c2c6");
             int   endColor1 = Color.parseColor("#666666");
              int  startColor2 = Color.parseColor("#ffa179");
               int endColor2 = Color.parseColor("#ff7867");
             int   startColor3 = Color.parseColor("#ff6442");
            int  endColor3 = Color.parseColor("#fe2a29");

            List<Fill> mFills = new ArrayList<>();
            // Indexes 5 and 6 get their own gradients to match their taller fixed heights; the
            // rest share the first pair.
            for (int i = 0; i < 24; i++) {
                if (i==5) {
                   mFills.add(new Fill(startColor2, endColor2));
                } else if (i==6) {
                   mFills.add(new Fill(startColor3, endColor3));
                } else {
                    mFills.add(new Fill(startColor1, endColor1));
                }
            }
            barDataSet2.setFills(mFills);
            barDataSet2.setDrawValues(false);//不显示数值

            barDataSet2.setValueTextSize(Constant.dipTopx(context,10));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet2);
            BarData data = new BarData(dataSets);
            data.setBarWidth(0.5f);
            barChart.setData(data);
        }
        Constant.print(barChart.getAxisLeft().getAxisMaximum() +
                "&&" + barChart.getAxisLeft().getAxisMinimum());
        // Unlike setDate, no fitScreen or zoom runs here, so the view keeps its current zoom.
        int left=  Arrays.asList(MyTimeXAxisFormatter.dates).indexOf(DateUtil.getH(DateUtil.stampToDate(System.currentTimeMillis()+"")));
        barChart.centerViewToAnimated(left, 0, YAxis.AxisDependency.LEFT,1500);

    }
}
