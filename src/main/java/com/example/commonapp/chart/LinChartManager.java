/*
 * Styles and fills MPAndroidChart charts for a stream of temperature readings. init sets up a
 * LineChart with a hidden left axis spanning 31.8–42. setDate clears the chart with showEmpty and
 * reloads it from TempBean readings, turning each reading's status and temperature into a value
 * clamped to 32–42 while keeping its text as the entry data. An empty list still produces 24
 * zero-valued placeholder entries, labelled from MyTimeXAxisFormatter.dates. After loading,
 * setDate pads the x range, zooms so about six readings fill the width, stops any fling by
 * reflection and scrolls to the end. setDate2 fills a BarChart with 24 hourly bars built from the
 * loop index.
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LinChartManager {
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
        // Shown while the chart has no data, as right after showEmpty; setDate itself always
        // attaches data, even for an empty list.
        mChart.setNoDataText("测温数据传输中...");

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        // Only the time axis can be scaled, so the vertical range stays fixed.
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(true);
        mChart.setTouchEnabled(true);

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


        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getLegend().setEnabled(false);

        // The axis is hidden, but its range is still set. setDate clamps readings to 32–42, which
        // lies inside 31.8–42.
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisLeft().setAxisMinimum(31.8f);
        mChart.getAxisLeft().setAxisMaximum(42f);

        mChart.getAxisRight().setEnabled(false);


        x.setDrawGridLines(false);
        x.setDrawAxisLine(false);

        MyMarkerView mv = new MyMarkerView(mContext, R.layout.barchart_markview);

        // Selecting a point only logs its entry data, which is the reading's text as set by
        // setDate.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                Constant.print("222数值" + e.getData());
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }


    /**
     * clearValues runs only when the chart has entries. zoom is called with an x factor of 0
     * around the origin, and clear drops the data object so getData() returns null until setDate
     * attaches new data.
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
     * Reloads mChart from the readings in a fixed order: clear, build entries, attach data, set
     * the x labels and range, notify, then zoom and scroll. The last two steps rely on the range
     * computed by the notifications.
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

        // With no readings, 24 entries at y 0 with empty text are added, so the chart still shows
        // 24 slots, labelled by the formatter below from MyTimeXAxisFormatter.dates.
        if (tempBeanList.size() == 0) {
            for (int i = 0; i < 24; i++) {
                values.add(new Entry(i, 0, ""));
            }
        } else {
            for (int i = 0; i < tempBeanList.size(); i++) {
                TempBean tempBean = tempBeanList.get(i);
                String temp = tempBean.temp;
                // Status picks a fill: "0" and "3" use the passColor pair, "1" hightColor and "2"
                // lowColor. Any other status sets temp to "0", and "NO_TEMP" also adds a passColor
                // fill, so the fills list can be shorter than the entries.
                if ("0".equals(tempBeanList.get(i).status)) {
                    fills.add(new Fill(passColor, passColor2));
                } else if ("1".equals(tempBeanList.get(i).status)) {
                    fills.add(new Fill(hightColor, hightColor2));
                } else if ("2".equals(tempBeanList.get(i).status)) {
                    fills.add(new Fill(lowColor, lowColor2));
                } else if ("3".equals(tempBeanList.get(i).status)) {
                    fills.add(new Fill(passColor, passColor2));
                } else {
                    if ("NO_TEMP".equals(tempBeanList.get(i).status)) {
                        fills.add(new Fill(passColor, passColor2));
                    }
                    // 其它状态按无温度处理
                    temp = "0";
                }

                // Values are clamped to 32–42 while the entry data keeps the text. Status "1" with
                // temp "38.4" is drawn at 38.4, "43" is drawn at 42, and an unknown status becomes
                // "0", drawn at 32 with data "0". A status of "0" to "3" with a non-numeric temp
                // throws NumberFormatException.
                values.add(new Entry(i,
                        Float.parseFloat(temp) > 42 ?
                                42 :
                                Float.parseFloat(temp) < 32 ?
                                        32 :

                                        Float.parseFloat(temp), temp));

            }
        }


        // If the chart still holds a data set, only its entries are swapped and its styling is
        // kept; otherwise a new styled set is built.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);


            set1.setEntries(values);

            set1.notifyDataSetChanged();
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


            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }


        // The formatter holds a reference to tempBeanList. With readings, it shows the
        // DateUtil.getHm form of the time at the index taken modulo the list size, except that
        // positions -1 and 1 are blank when there is a single reading. With no readings, the index
        // wraps modulo the length of MyTimeXAxisFormatter.dates.
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (tempBeanList.size() > 0) {
                    if ((int) value != -1 && (int) value != 1 || tempBeanList.size() != 1) {
                        return DateUtil.getHm(tempBeanList.get((int) value % tempBeanList.size()).time);
                    } else {
                        return "";
                    }
                } else {
                    return MyTimeXAxisFormatter.dates[((int) value) % MyTimeXAxisFormatter.dates.length];
                }
            }
        });


        // Pads the x range by 0.1 on each side. The 24 placeholders of an empty list, at x 0..23,
        // give an axis from -0.1 to 23.1.
        if (mChart.getData().getEntryCount() > 0) {
            // 偏移
            mChart.getXAxis().resetAxisMinimum();
            mChart.getXAxis().resetAxisMaximum();
            mChart.getXAxis().setAxisMinimum(mChart.getData().getXMin() - 0.1f);
            mChart.getXAxis().setAxisMaximum(mChart.getData().getXMax() + 0.1f);
        }


        // The data recomputes its min and max first, then the chart rebuilds its axes and offsets
        // from them before fitScreen and zoom.
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();

        //填充屏幕
        mChart.fitScreen();


        // The number of readings divided by six sets the zoom, so 12 readings give 2 and about six
        // fill the width. With no readings the factor is 4, showing about six of the 24
        // placeholders per screen.
        float newZoomX = tempBeanList.size() == 0 ? 4f : tempBeanList.size() / 6f;
        // 会先绘制，再缩放
        mChart.zoom(newZoomX, 1.0f, 0f, 0f);

        Constant.print("缩放" + newZoomX);

        //划到最新数据
        BarLineChartTouchListener field = (BarLineChartTouchListener) ReflectUtils.getField(mChart, "mChartTouchListener");
        //获取方法
        Method method = ReflectUtils.getMethod(field.getClass(), "stopDeceleration");
        // stopDeceleration, reached through the private mChartTouchListener field, halts any
        // fling; a failure is only printed. The view then moves to x equal to the entry count, the
        // right end, over 3000 ms for more than seven readings and 1000 ms otherwise, including
        // the empty case.
        try {
            //唤醒方法，取消图表滑动的惯性
            method.invoke(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //移动到第几个值的位置
        mChart.moveViewToAnimated(mChart.getData().getEntryCount(), 0, YAxis.AxisDependency.LEFT, tempBeanList.size() > 7 ? 3000 : 1000);
    }


    /**
     * Builds 24 hourly bars whose height, held in the local x, is 26 at index 5, 36 at 6, 0 at 8
     * and 18 elsewhere. Each entry's data joins a random number from 12 up to 48 (0 at index 8),
     * formatted by Constant.df0, and the hour range with "&".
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
            // The last hour gets a fixed range, so dates is read only up to index 23.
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


        // An existing set takes the new values under a 1500 ms Y animation, then the data and the
        // chart are both notified before the redraw.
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

            // One fill per bar in index order: index 5 uses the hightColor pair, 6 the lowColor
            // pair and the rest the passColor pair, matching the heights set above.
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
            // Bars fill half of the 1-unit x spacing, leaving an equal gap between them.
            data.setBarWidth(0.5f); // set custom bar width
            mChart.setData(data);
        }


        Constant.print(mChart.getAxisLeft().getAxisMaximum() + "&&" + mChart.getAxisLeft().getAxisMinimum());
    }


}
