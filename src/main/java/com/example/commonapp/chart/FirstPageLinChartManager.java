/*
 * Configures and fills MPAndroidChart charts: a line chart of temperature readings and a 24-bar
 * chart. init sets the line chart's fixed look: a hidden 35–38 Y axis, a bottom X axis and X-only
 * scaling. setDate clears the chart through showEmpty, turns each TempBean into an entry at x =
 * list index, installs an X-axis time formatter, zooms so about five points fit, stops any fling
 * through reflection and scrolls to the newest point. setDate2 fills a BarChart with 24 hourly
 * bars whose heights and colours are chosen by hour index. The static values field is shared by
 * every line chart handled here.
 */
package com.example.commonapp.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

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

public class FirstPageLinChartManager {

    /**
     * The list filled by the latest setDate call. setDate puts a new list here on each call, so
     * each chart keeps its own entries.
     */
    static ArrayList<com.github.mikephil.charting.data.Entry> values = new ArrayList<>();

    /**
     * Run before setDate: the 35–38 Y range set here matches the clamping in setDate, so every
     * plotted point lands inside the visible band, and the Y axis is hidden so only the line and X
     * labels show.
     */
    public static void init(Context mContext, LineChart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setNoDataText("暂无数据");


        Paint infoPaint = mChart
                .getPaint(Chart.PAINT_INFO);
        infoPaint.setTextSize(Utils
                .convertDpToPixel(15f));// 设置默认没有数据的字体大小

        mChart.setPinchZoom(false);
        mChart.setScaleYEnabled(false);
        // Only horizontal scaling is allowed, and pinch and double-tap zoom are off, so the user
        // can stretch the time axis while the fixed 35–38 band never moves.
        mChart.setScaleXEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawGridBackground(false);

        final XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);  // X轴里的竖线（true则画竖线）
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(Constant.sp2px(mContext, 4));
        YAxis mLeftAxis = mChart.getAxisLeft();
        mLeftAxis.setDrawGridLines(false);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisLeft().setAxisMinimum(35);
        mChart.getAxisLeft().setAxisMaximum(38);
        mChart.getAxisRight().setEnabled(false);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        // Both callbacks are empty, so selecting a value runs no app code.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Resets zoom and removes the old values and data so setDate starts from an empty chart;
     * invalidate redraws, so the no-data text shows if nothing is added afterwards.
     */
    public static void showEmpty(LineChart mChart1, List<TempBean> datas) {
        if (!mChart1.isEmpty()) {
            mChart1.clearValues();
        }
        mChart1.zoom(0f, 1f, 0, 0);
        mChart1.clear();
        mChart1.invalidate();
    }

    public static void setDate(Context mContext, LineChart mChart,final List<TempBean> datas) {
        showEmpty(mChart, datas);

        values = new ArrayList<>();
        String green1 = "#26ca9e";
        String green2 = "#22a935";

        String orange1 = "#ffa179";
        String orange2 = "#ff7867";

        String red1 = "#ff6442";
        String red2 = "#fe2a29";

        int startColor1 = Color.parseColor(green1);
        int endColor1 = Color.parseColor(green2);

        int startColor2 = Color.parseColor(orange1);
        int endColor2 = Color.parseColor(orange2);

        int startColor3 = Color.parseColor(red1);
        int endColor3 = Color.parseColor(red2);
        List<Fill> fills = new ArrayList<>();

        // An empty list returns right after the clear, leaving the chart showing its no-data text.
        if (datas.size() == 0) {
            return;
        } else {
            for (int i = 0; i < datas.size(); i++) {
                String content = datas.get(i).temp;

                if ("0".equals(datas.get(i).status)) {
                    fills.add(new Fill(startColor1, endColor1));
                } else if ("1".equals(datas.get(i).status)) {
                    fills.add(new Fill(startColor2, endColor2));
                } else if ("2".equals(datas.get(i).status)) {
                    fills.add(new Fill(startColor3, endColor3));
                } else if ("3".equals(datas.get(i).status)) {
                    fills.add(new Fill(startColor1, endColor1));
                } else {
                    // Any status other than 0–3 discards the reading: content becomes "0", so the
                    // point is drawn at the 35.1 floor and carries "0" as its data.
                    if ("NO_TEMP".equals(datas.get(i).status)) {
                        fills.add(new Fill(startColor1, endColor1));
                    }
                    content = "0";
                }

                // Y is clamped into 35.1–37.8 so points stay inside the 35–38 axis from init,
                // while the entry's data keeps the raw string; e.g. "38.5" plots at 37.8, "34.2"
                // at 35.1 and "36.6" as is. A temp that is not a number makes parseFloat throw.
                values.add(new Entry((float) i, Float.parseFloat(content) >= 38 ? 37.8f : Float.parseFloat(content) <= 35 ? 35.1f : Float.parseFloat(content), content));
            }
        }

        // 创建一个数据集,并给它一个类型
        LineDataSet set1;
        // An existing first data set gets the new entries and keeps its styling; otherwise a
        // styled set is built and attached as the chart's only set.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            //不是第一次显示该图表,刷新显示数据
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setEntries(values);
            set1.notifyDataSetChanged();
        } else {
            //第一次显示该图表,并设置样式
            set1 = new LineDataSet(values, "Data Set");
            set1.setLineWidth(2f);
            set1.setColor(ContextCompat.getColor(mContext, R.color.font_color_blue));
            set1.setCircleColor(ContextCompat.getColor(mContext, R.color.font_color_blue));

            set1.setDrawValues(true);
            set1.setValueTextSize(Constant.sp2px(mContext, 5));
            set1.setValueTextColor(ContextCompat.getColor(mContext, R.color.font_color_blue));
            set1.setValueFormatter(new LineValueFormatter(values));
            //设置这项覆盖下方，形成渐变的像
            set1.setDrawFilled(true);
            set1.setFillDrawable(mContext.getDrawable(R.drawable.fade_chart));
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            // 创建一个数据集的数据对象
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); //添加数据集
            mChart.setData(new LineData(dataSets));
        }

        // Labels each X position with the hour and minute of the matching reading's time, wrapping
        // the index modulo the list size; with a single reading, positions -1 and 1 get an empty
        // label so only that point's own time shows.
        ValueFormatter iAxisValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (datas.size() > 0) {

                    if ((int) value == -1 || (int) value == 1) {
                        if (datas.size() == 1) {
                            return "";
                        }
                    }
                    value = (int) value % datas.size();
                    return DateUtil.getHm(datas.get((int) value).time);
                } else {
                    return MyTimeXAxisFormatter.dates[(int) value % MyTimeXAxisFormatter.dates.length];
                }
            }
        };


        //让x轴左右有些空余,不至于太靠边
        mChart.getXAxis().setValueFormatter(iAxisValueFormatter);
        // The 0.1 padding keeps the end points off the edges; with 5 readings the X range becomes
        // -0.1 to 4.1.
        if (mChart.getData().getEntryCount() > 0){
            mChart.getXAxis().resetAxisMinimum();
            mChart.getXAxis().resetAxisMaximum();
            mChart.getXAxis().setAxisMinimum(mChart.getData().getXMin()-0.1f);
            mChart.getXAxis().setAxisMaximum(mChart.getData().getXMax()+0.1f);
        }
        mChart.getXAxis().setTextSize(Constant.sp2px(mContext, 4));
        //让图表刷新
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        // fitScreen resets earlier zoom so the zoom below starts from scale 1; scaleX = size / 5
        // lets about five readings fill the width, e.g. 10 readings zoom by 2 and 3 readings by
        // 0.6.
        mChart.fitScreen();


        float scaleX = datas.size() == 0 ? 4 : datas.size()/5f;
        mChart.zoom(scaleX, 1f, 0, 0);
        Constant.print("缩放" + scaleX);

        // 停止触摸监听器中尚未结束的惯性滚动
        BarLineChartTouchListener mTouchListener = (BarLineChartTouchListener)
                ReflectUtils.getField(mChart, "mChartTouchListener");
        // The touch listener is a private chart field, so it is read by reflection and
        // stopDeceleration is called on it; otherwise an unfinished fling could keep scrolling
        // against the animated move below. A failing invoke only prints its stack trace.
        Class clazz = mTouchListener.getClass();
        Method method = ReflectUtils.getMethod(clazz, "stopDeceleration");
        try {
            method.invoke(mTouchListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (datas.size() == 0) {
            int position = Arrays.asList(MyTimeXAxisFormatter.dates).indexOf(DateUtil.getH(DateUtil.stampToDate("" + System.currentTimeMillis())));
            mChart.centerViewToAnimated(position, 0F, YAxis.AxisDependency.LEFT, 0);
        } else {
            // Scrolls toward x = entry count, just past the last reading, so the view ends on the
            // newest points; lists of more than 7 readings animate for 3000 ms, shorter ones for
            // 1000 ms.
            mChart.moveViewToAnimated(mChart.getData().getEntryCount(), 0F, YAxis.AxisDependency.LEFT, datas.size() > 7?3000:1000);
        }
    }

    /**
     * Builds 24 hourly bars at x = 0 to 23 whose heights depend only on the index: 26 at hour 5,
     * 36 at hour 6, 0 at hour 8 and 18 elsewhere.
     */
    public static void setDate2(Context mContext, BarChart mChart, List<TempBean> datas) {

        ArrayList<BarEntry> values = new ArrayList<>();

        float mulity = 36;

        for (int i = 0; i < 24; i++) {
            float val = i == 5 ? 26 : i == 6 ? mulity : i == 8 ? 0 : mulity / 2;
            // Each entry's data is text of the form number&range: a random value in [12, 48)
            // formatted by Constant.df0, or 0 at hour 8, joined by & with the hour range from
            // MyTimeXAxisFormatter.dates.
            float random = (float) (Math.random() * mulity) + 12;
            random = i == 8 ? 0 : random;

            String name;

            // Hour 23 uses a literal range, so dates is read only up to index 23.
            if (i == 23) {
                name = "23:00~24:00";
            } else {
                name = MyTimeXAxisFormatter.dates[i] + "~" + MyTimeXAxisFormatter.dates[i + 1];
            }

            String info = Constant.df0.format(random) + "&" + name;
            values.add(new BarEntry(i, val,
                    info
            ));

            Constant.print("数值" + val);
        }

        // 创建一个数据集,并给它一个类型
        BarDataSet set1;
        // On a chart that already has data, the Y animation starts and the first set's values are
        // swapped, keeping the fills, text size and bar width set at first display.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            //不是第一次显示该图表,刷新显示数据
            mChart.animateY(1500);
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            //第一次显示该图表,并设置样式
            set1 = new BarDataSet(values, "Data Set");

            String green1 = "#c1c2c6";
            String green2 = "#666666";

            String orange1 = "#ffa179";
            String orange2 = "#ff7867";

            String red1 = "#ff6442";
            String red2 = "#fe2a29";

            int startColor1 = Color.parseColor(green1);
            int endColor1 = Color.parseColor(green2);

            int startColor2 = Color.parseColor(orange1);
            int endColor2 = Color.parseColor(orange2);

            int startColor3 = Color.parseColor(red1);
            int endColor3 = Color.parseColor(red2);
            List<Fill> fills = new ArrayList<>();

            // One fill per bar in x order: bar 5 gets the orange gradient, bar 6 the red one and
            // every other bar the grey one.
            for (int i = 0; i < 24; i++) {
                if (i == 5) {
                    fills.add(new Fill(startColor2, endColor2));
                } else if (i == 6) {
                    fills.add(new Fill(startColor3, endColor3));
                } else {
                    fills.add(new Fill(startColor1, endColor1));
                }
            }
            set1.setFills(fills);
            set1.setDrawValues(true);
            set1.setValueTextSize(Constant.dipTopx(mContext, 10));
            // 创建一个数据集的数据对象
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); //添加数据集

            BarData barData = new BarData(dataSets);
            // A bar width of 0.5 in x units leaves half of each hour slot empty.
            barData.setBarWidth(0.5f);
            mChart.setData(barData);
        }


        Constant.print(mChart.getAxisLeft().getAxisMaximum() + "&&" + mChart.getAxisLeft().getAxisMinimum());
    }

}
