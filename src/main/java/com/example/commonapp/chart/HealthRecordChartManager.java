/*
 * Styles and fills MPAndroidChart charts for temperature readings. init sets up a LineChart once,
 * with the left axis fixed to 35–42. setDate clears the chart through showEmpty and then loads a
 * list of TempBean readings, clamping each value into that range while keeping the raw text as the
 * entry data. After loading, setDate pads the x range, zooms so about five readings fill the
 * width, stops any fling by reflection and scrolls to the newest reading. setDate2 fills a
 * BarChart with 24 hourly bars whose heights come from the loop index. Each setDate call
 * overwrites the static values field.
 */
package com.example.commonapp.chart;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.example.commonapp.R;
import com.example.commonapp.bean.TempBean;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Fill;
import com.github.mikephil.charting.utils.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HealthRecordChartManager {
    /**
     * Entries of the latest setDate call. setDate replaces it with a new list on each call, so
     * charts filled earlier keep their own entries.
     */
    static ArrayList<Entry> values = new ArrayList<>();

    /**
     * Title:init
     * Description	: 初始化图表
     */
    public static void init(Context mContext, final LineChart mChart) {
        // no description text
        mChart.getDescription().setEnabled(false);
        // Shown whenever the chart has no data, which includes after showEmpty and after setDate
        // is called with an empty list.
        mChart.setNoDataText("暂无数据");

        // The info paint draws the no-data text, so this sets that text to 15dp converted to
        // pixels.
        mChart.getPaint(Chart.PAINT_INFO).setTextSize(Utils.convertDpToPixel(15f));
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        // Only horizontal scaling is allowed, so the user can stretch the time axis while the
        // temperature range stays fixed.
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(true);

        mChart.setDrawGridBackground(false);

        XAxis x = mChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        // X轴Label间隔大小
        x.setGranularity(1f);
        // X轴上的标签颜色
        x.setTextColor(Color.parseColor("#999999"));
        // X轴上的标签大小
        x.setTextSize(Constant.dp2px(4));


        mChart.getLegend().setEnabled(false);

        // 左边Y轴
        mChart.getAxisLeft().setEnabled(true);
        // 网格线
        mChart.getAxisLeft().setDrawGridLines(false);
        // 边轴线
        mChart.getAxisLeft().setDrawAxisLine(false);
        // Fixed range. setDate clamps readings to at most 41.8 and at least 35.1, so every point
        // lands strictly inside it.
        mChart.getAxisLeft().setAxisMinimum(35f);
        mChart.getAxisLeft().setAxisMaximum(42f);
        // Y轴label显示多少条
        mChart.getAxisLeft().setLabelCount(4, true);
        // Y轴坐标间隔
        mChart.getAxisLeft().setGranularity(2f);
        // Y轴label显示位置，外侧显示
        mChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Y轴坐标颜色
        mChart.getAxisLeft().setTextColor(Color.parseColor("#999999"));
        // Y轴坐标文字大小
        mChart.getAxisLeft().setTextSize(Constant.dp2px(4));


        mChart.getAxisRight().setEnabled(false);

        // The formatter is built with the chart itself and supplies the text of every left-axis
        // label.
        MyYAxisTempFormatter formatter = new MyYAxisTempFormatter(mChart);

        mChart.getAxisLeft().setValueFormatter(formatter);

        // Repeats the grid-line setting from above and also hides the x axis line, leaving only
        // the labels along the bottom.
        x.setDrawGridLines(false);
        x.setDrawAxisLine(false);

        // Selection only logs the entry data, which setDate sets to the reading's original text,
        // so a clamped point logs its real value.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                Constant.print("数据" + e.getData());
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }


    /**
     * clearValues runs only when the chart has entries. zoom is then called with an x factor of 0
     * around the origin, and clear drops the data object so getData() returns null until new data
     * is set. invalidate requests a redraw.
     */
    public static void showEmpty(LineChart chart, List<TempBean> entryList) {
        //清空图表
        if (!chart.isEmpty()) {
            chart.clearValues();
        }
        chart.zoom(0f, 1.0f, 0f, 0f);
        chart.clear();
        chart.invalidate();

    }


    /**
     * Replaces whatever mChart showed with the given readings. The order matters: clear, build
     * entries, attach data, set the x formatter and range, notify, and only then zoom and scroll,
     * because those last steps use the range computed by the notifications. Each TempBean.data
     * must parse as a float; a non-numeric or null string throws before any data is attached.
     */
    public static void setDate(Context context, final LineChart mChart, final List<TempBean> tempBeanList) {

        showEmpty(mChart, tempBeanList);
        values = new ArrayList<>();

        // set data
        int passColor = Color.parseColor("#26ca9e");
        int passColor2 = Color.parseColor("#22a935");

        int hightColor = Color.parseColor("#ffa179");
        int hightColor2 = Color.parseColor("#ff7867");

        int lowColor = Color.parseColor("#ff6442");
        int lowColor2 = Color.parseColor("#fe2a29");

        List<Fill> fills = new ArrayList<>();

        // Empty input stops here, after showEmpty, so the chart keeps its no-data text and none of
        // the zoom or scroll steps run.
        if (tempBeanList.size() == 0) {
            return;
        }
        // Entry x is the list index, so readings are evenly spaced whatever their time stamps. For
        // example, "43.2" is drawn at 41.8 and "34.9" at 35.1, while the entry data keeps "43.2"
        // and "34.9".
        for (int i = 0; i < tempBeanList.size(); i++) {
            TempBean tempBean = tempBeanList.get(i);
            String temp = tempBean.data;
            // 超出坐标轴范围的值贴边绘制，标签仍为原值
            values.add(new Entry(i,
                    Float.parseFloat(temp) >= 42f ? 41.8f
                            : Float.parseFloat(temp) <= 35f ? 35.1f : Float.parseFloat(temp), temp));
        }


        // If the chart still holds a data set, only its entries are swapped and its styling is
        // kept; otherwise a new styled set is built and attached.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet graphSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            graphSet.setEntries(values);

            // add data so need notify data change
            graphSet.notifyDataSetChanged();
        } else {
            LineDataSet set = new LineDataSet(values, "Data Set");
            // 折线宽度
            set.setLineWidth(2f);

            set.setColor(ContextCompat.getColor(context, R.color.font_color_blue));
            set.setCircleColor(ContextCompat.getColor(context, R.color.font_color_blue));
            set.setDrawValues(true);
            set.setValueTextSize(Constant.dipTopx(context, 4));
            set.setValueTextColor(ContextCompat.getColor(context, R.color.font_color_blue));
            set.setValueFormatter(new LineValueFormatter(values));
            set.setDrawFilled(true);
            set.setFillDrawable(context.getDrawable(R.drawable.fade_chart));
            // 设置平滑曲线
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);


            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }


        // The formatter keeps a reference to tempBeanList, so later changes to that list change
        // the labels. With a single reading, positions -1 and 1 get an empty label. Any other
        // position, or any position when there are several readings, shows the time at the index
        // taken modulo the list size; for example, x 4 with 3 readings gives index 1.
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (tempBeanList.size() > 0) {
                    if ((int) value != -1 && (int) value != 1 || tempBeanList.size() != 1) {
                        return tempBeanList.get((int) value % tempBeanList.size()).time;
                    } else {
                        return "";
                    }
                } else {
                    return MyTimeXAxisFormatter.dates[((int) value) % MyTimeXAxisFormatter.dates.length];
                }
            }
        });


        // Pads the x range by 0.1 on each side so the end points sit just inside the chart. For
        // example, five readings at x 0..4 give an axis from -0.1 to 4.1. The resets drop the
        // limits left by a previous load.
        if (mChart.getData().getEntryCount() > 0) {
            // 偏移
            mChart.getXAxis().resetAxisMinimum();
            mChart.getXAxis().resetAxisMaximum();
            mChart.getXAxis().setAxisMinimum(mChart.getData().getXMin() - 0.1f);
            mChart.getXAxis().setAxisMaximum(mChart.getData().getXMax() + 0.1f);
        }


        // Both notifications are needed: the data recomputes its min and max, and the chart then
        // recomputes its axes and offsets from them before fitScreen and zoom run.
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();

        //填充屏幕
        mChart.fitScreen();


        // The zoom factor is the number of readings divided by five, so after fitScreen resets the
        // view, about five readings fill the width; 20 readings give a factor of 4.
        float newZoomX = tempBeanList.size() == 0 ? 4f : tempBeanList.size() / 5f;
        // 会先绘制，再缩放
        mChart.zoom(newZoomX, 1.0f, 0f, 0f);

        Constant.print("缩放" + newZoomX);

        //划到最新数据
        BarLineChartTouchListener field = (BarLineChartTouchListener) ReflectUtils.getField(mChart, "mChartTouchListener");
        //获取方法
        Method method = ReflectUtils.getMethod(field.getClass(), "stopDeceleration");
        // The chart's touch listener is read from its private mChartTouchListener field, and its
        // stopDeceleration is invoked to halt any fling still moving the view before the animated
        // move. If the invoke fails, the exception is only printed and the method carries on.
        try {
            //唤醒方法，取消图表滑动的惯性
            method.invoke(field);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tempBeanList.size() == 0) {
            String currentHour = DateUtil.stampToDate(System.currentTimeMillis() + "");
            String currentH = DateUtil.getH(currentHour);
            int hourIndex = Arrays.asList(MyTimeXAxisFormatter.dates).indexOf(currentH);
        } else {
            // Moves the view's left edge toward x equal to the entry count, one past the last
            // index, so the view ends at the newest readings. More than seven readings animate
            // over 3000 ms, fewer over 1000 ms.
            mChart.moveViewToAnimated(mChart.getData().getEntryCount(), 0, YAxis.AxisDependency.LEFT, tempBeanList.size() > 7 ? 3000 : 1000);
        }
    }


    /**
     * Fills a BarChart with 24 hourly bars. Each bar's height is the local named x: 26 at index 5,
     * 36 at 6, 0 at 8 and 18 elsewhere, while i is the bar's position. The entry data is a random
     * number from 12 up to 48 (0 at index 8), formatted by Constant.df0 and joined by "&" to the
     * hour range, such as dates[0]~dates[1] for i 0.
     */
    public static void setDate2(final Context context, BarChart mChart, List<TempBean> tempBeanList) {

        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            float x = 0;
            if (i == 5) {
                x = 26;
            } else if (i == 6) {
                x = 36;
            } else if (i == 8) {
                x = 0;
            } else {
                x = 18;
            }
            float y = 12f + (float) (Math.random() * 36);
            if (i == 8) {
                y = 0;
            }
            String minTime;
            // Hour 23 gets a fixed range, so dates is read only up to index 23.
            if (i == 23) {
                minTime = "23:00~24:00";
            } else {
                minTime = MyTimeXAxisFormatter.dates[i] + "~" + MyTimeXAxisFormatter.dates[i + 1];
            }
            values.add(new BarEntry(
                    i,
                    x,
                    Constant.df0.format(y) + "&" + minTime));
            Constant.print("数值" + x);

        }


        // An existing data set gets the new values and a 1500 ms Y animation, then the data and
        // the chart are both notified before the redraw.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            mChart.animateY(1500);
            BarDataSet dataSet = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            dataSet.setValues(values);

            // add data so need notify data change
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            //设置数据
            BarDataSet set = new BarDataSet(values, "Data Set");


            // 上部分（42-36）
            int passColor = Color.parseColor("#c1c2c6");
            // 下部分（42-36）
            int passColor2 = Color.parseColor("#666666");

            // 上部分（36-37）
            int hightColor = Color.parseColor("#ffa179");
            // 下部分（36-37）
            int hightColor2 = Color.parseColor("#ff7867");

            // 上部分（37-42）
            int lowColor = Color.parseColor("#ff6442");
            // 下部分（37-42）
            int lowColor2 = Color.parseColor("#fe2a29");

            // One fill per bar, in index order: index 5 uses the hightColor pair, 6 the lowColor
            // pair and all others the passColor pair, matching the heights given to the same
            // indices above.
            List<Fill> fills = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                if (i == 5) {
                    fills.add(new Fill(hightColor, hightColor2));
                } else if (i == 6) {
                    fills.add(new Fill(lowColor, lowColor2));
                } else {
                    fills.add(new Fill(passColor, passColor2));
                }
            }

            set.setFills(fills);

            set.setDrawValues(true);
            set.setValueTextSize(Constant.dipTopx(context, 10));


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set); // add the datasets

            // create a data object with the datasets
            BarData data = new BarData(dataSets);
            // Each bar takes half of the 1-unit spacing between x positions, leaving a gap of the
            // same width.
            data.setBarWidth(0.5f); // set custom bar width
            mChart.setData(data);
        }


        Constant.print(mChart.getAxisLeft().getAxisMaximum() + "&&" + mChart.getAxisLeft().getAxisMinimum());
    }


}
