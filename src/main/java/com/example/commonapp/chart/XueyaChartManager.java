/*
 * Sets up a bar chart for paired low/high readings and fills it with stacked bars built from a
 * WeightBean's exerciseList. Call init first: it styles the axes and installs the
 * MyHealthMarkerView that setDate later casts back. setDate resets the chart through showEmpty and
 * applies the bean's Y range. It then swaps in an X formatter that knows the list and builds one
 * two-segment entry per item. Finally it either replaces the values of an existing data set or
 * creates a new one, with a bar width scaled by the item count.
 */
package com.example.commonapp.chart;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.example.commonapp.R;
import com.example.commonapp.bean.WeightBean;
import com.example.commonapp.utils.Constant;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

/*
 * <p>Description:血压心率图表</p>
 */

public class XueyaChartManager {
    /**
     * 初始化图表.
     */
    public static void init(final Context context, BarChart barChart, final String unit, int type) {
        /* 设置简介标签不可用,不然右下角会有一串英文 */
        barChart.getDescription().setEnabled(false);
        /* 设置没有数据时显示的文字 */
        barChart.setNoDataText("暂无数据");
        // The no-data text size is given in dp and converted to pixels so it looks the same across
        // screen densities.
        barChart.getPaint(Chart.PAINT_INFO).setTextSize(Utils.convertDpToPixel(15f));//设置没数据时的字体大小
        barChart.setPinchZoom(false);// 设置按比例放缩柱状图
        barChart.setScaleYEnabled(false); //取消Y轴放大.缩小
        barChart.setScaleXEnabled(false); //取消X轴放大.缩小
        /* Y左边坐标轴线 */
        YAxis leftAxis = barChart.getAxisLeft();
        /* 设置不显示网格线 */
        leftAxis.setDrawGridLines(false);
        /* 设置没有坐标轴 */
        leftAxis.setDrawAxisLine(false);
        /* 设置 Y 左边字体的位置 */
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        /* 设置 Y 轴为从 0 开始 */
        leftAxis.setAxisMinimum(0f);
        /* 设置显示的网格线条数量为 5 个 */
        leftAxis.setLabelCount(5, true);
        // Y labels are truncated to whole numbers, so 72.6 shows as "72".
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });

        /* 设置Y轴的提示view */
        MyHealthMarkerView markerView = new MyHealthMarkerView(context, R.layout.barchart_markview2, barChart, type, unit);
        /* 设置图标View为当前的图表 */
        markerView.setChartView(barChart);
        /* 设置图表的提示图标 */
        barChart.setMarker(markerView);

        /* 设置 Y 轴字体颜色并显示 */
        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setEnabled(true);
        barChart.setPinchZoom(false);//设置按比例放缩柱状图
        barChart.setDrawGridBackground(false);//如果设置为true，则图表将绘制灰色背景区域

        /* x坐标线 setDrawAxisLine为true时，才会显示*/
        XAxis xAxis = barChart.getXAxis();
        /*设置X轴显示在底部*/
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        /*设置x轴字体颜色*/
        xAxis.setTextColor(Color.parseColor("#999999"));
        /*设置x竖线颜色*/
        xAxis.setGridColor(Color.parseColor("#f2f2f2"));
        /* 设置 X 轴上每个点对应的 Label  */
        xAxis.setValueFormatter(new MyHealthXAxisFormatter(barChart, 0, unit, null));
        // A granularity of 1 keeps X labels on whole steps, which match the integer entry indices
        // used in setDate.
        xAxis.setGranularity(1f);// 最小间隔
        /* 设置 Y 轴动画 */
        barChart.animateY(1500);

        /* 隐藏图例 */
        Legend mLegend = barChart.getLegend();
        mLegend.setEnabled(false);
        /* 隐藏右侧 Y 轴 */
        barChart.getAxisRight().setEnabled(false);
        xAxis.setDrawGridLines(false);//不绘制图表内X轴竖线网格线
        xAxis.setDrawAxisLine(false);
    }

    //重置图表
    public static void showEmpty(BarChart chart) {
        // clearValues runs only when the chart holds data; clear then drops the data object, so
        // setDate starts from a chart that shows the no-data text.
        if (!chart.isEmpty()) {
            chart.clearValues();
        }
        chart.clear();
    }

    /**
     * Preconditions: init must already have run, or the marker cast below fails. Each minData and
     * maxData must parse as a float, or Float.parseFloat throws NumberFormatException.
     */
    public static void setDate(final Context context, BarChart barChart, int type, String unit, final WeightBean value) {
        showEmpty(barChart);
        // A null or empty list leaves the chart cleared, showing "暂无数据".
        if (value.exerciseList == null || value.exerciseList.size() == 0) {
            return;
        }
        Constant.print("宽度");
        // The bean's range overrides the zero minimum set in init.
        barChart.getAxisLeft().setAxisMinimum(value.minY);
        barChart.getAxisLeft().setAxisMaximum(value.maxY);
        ((MyHealthMarkerView) barChart.getMarkerView()).setMonthMarker(value.exerciseList);
        MyHealthXAxisFormatter formatter = new MyHealthXAxisFormatter(barChart, type, unit, value.exerciseList);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(formatter);
        //将数据源的数据放到 Entry 中.
        ArrayList<BarEntry> yValus = new ArrayList<>();
        for (int i = 0; i < value.exerciseList.size(); i++) {
            /* 放上数据, 0 表示 X 轴上的第一个点 */
            float houyi = Float.parseFloat(value.exerciseList.get(i).minData);
            float xueya = Float.parseFloat(value.exerciseList.get(i).maxData);
            float houyi2 = houyi;
            float xueya2 = xueya;
            // When the higher value is above 300, the bar is rescaled so its top sits at 300 with
            // the lower part kept in proportion. For example, 200 and 400 become 150 and 300.
            if (xueya > 300) {
                houyi2 = houyi / xueya * 300;
                xueya2 = 300;
            }

            // The bottom segment is the low value and the top segment is high minus low, so the
            // stack reaches the high value. The label keeps the unscaled integers: for 200 and 400
            // it reads "200/400" although the bar tops out at 300.
            yValus.add(new BarEntry(i, new float[]{houyi2, xueya2 - houyi2}, (((int) houyi + "/" + ((int) xueya)))));
        }
        // When the chart still holds a data set, only its values and width change, and both the
        // data and the chart are notified so they recompute their bounds.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1;
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            /* 将原来的数据替换调 */
            set1.setValues(yValus);
            //当柱状图只有一两个时 宽度会变的很长 如果设置单个柱状图的宽度
            barChart.getData().setBarWidth(Math.min(value.exerciseList.size() * 0.13333334f, 1f) * 0.6f);
            Constant.print("2宽度" + barChart.getData().getBarWidth());
            /* 刷新数据 */
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            /* yVals : 将要分配给 Bardataset. */
            BarDataSet set1;
            set1 = new BarDataSet(yValus, "Data Set");
            /* 设置显示的柱状图颜色 */
            set1.setColors(new int[]{Color.parseColor("#FFFCCC85"), Color.parseColor("#FFA4CAFC")});
            // Values are not drawn on the bars; the marker view has the list for showing readings.
            set1.setDrawValues(false);
            set1.setValueTextSize(Constant.dipTopx(context, 5f));
            set1.setValueTextColor(ContextCompat.getColor(context, R.color.font_color_blue));
            //最终把数据填入集合
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            // Width is min(n × 0.13333334, 1) × 0.6. For 3 items that is 0.4 × 0.6 = 0.24; from 8
            // items on it stays at 0.6.
            float barWidth = 0.13333334f;
            //当柱状图只有一两个时 宽度会变的很长 如果设置单个柱状图的宽度
            data.setBarWidth(Math.min(value.exerciseList.size() * barWidth, 1f) * 0.6f);
            Constant.print("1宽度" + data.getBarWidth());
            /* 最后把数据设置到 mChart  */
            barChart.setData(data);
        }
        /* 刷新显示 */
        barChart.invalidate();
    }

}
