/*
 * Configures and feeds an MPAndroidChart LineChart that plots temperature readings against their
 * times, plus a BarChart variant with 24 hourly bars. init styles the line chart once, setDate
 * replaces its contents from a TempBean list, addEntry appends more readings, and chartMove and
 * chartMove2 scroll the view. The static fields values and tempBeanList are shared by every chart
 * and every call: setDate refills both, addEntry appends to both, and the X-axis formatter that
 * setDate installs reads tempBeanList on each redraw. addEntry and chartMove read
 * chart.getLineData(), so setDate must have produced data first.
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
import java.util.List;

public class TempListChartManager {
    /**
     * Entries the line chart plots; setDate clears and refills this list, and addEntry appends to
     * it and hands the same list back to the data set.
     */
    static ArrayList<Entry> values = new ArrayList<>();
    /**
     * Copy of the readings behind the plotted entries, indexed like the X values, so the X-axis
     * formatter can map an index to its reading's time.
     */
    static List<TempBean> tempBeanList = new ArrayList<>();

    /**
     * Call before setDate so the fixed Y range and the Y formatter are in place when data arrives.
     */
    public static void init(Context context, LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("暂无数据");//没有数据时显示的文字
        // The no-data text is drawn with the info paint, so this is what sizes it.
        chart.getPaint(Chart.PAINT_INFO).setTextSize(Utils.convertDpToPixel(15f));

        // Only horizontal scaling and dragging are allowed, so the user can scroll through time
        // while the temperature scale stays fixed.
        chart.setPinchZoom(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setDrawGridBackground(false);

        /** X轴设置 **/
        XAxis xAxis = chart.getXAxis(); // 得到X轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴位置在底部
        xAxis.setDrawGridLines(false); // 去掉竖行分割线
        xAxis.setGranularity(1.0f); // 设置最小间距，防止当放大时，出现重复标签。
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(Constant.dp2px(4));
        // The extra bottom offset is twice the X label size, leaving room under the labels.
        chart.setExtraBottomOffset(Constant.dp2px(4) * 2);

        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setEnabled(true); // 显示左边Y轴
        chart.getAxisLeft().setDrawGridLines(false); // 去掉左边Y轴横向分割线
        chart.getAxisLeft().setDrawAxisLine(false); // 去掉左边Y轴线

        // With 8 forced labels over the range 35 to 42, the 7 intervals give steps of 1, so the
        // labels are 35, 36 and so on up to 42; setDate and addEntry clamp values into this range.
        chart.getAxisLeft().setAxisMinimum(35f); // 设置Y轴最小值
        chart.getAxisLeft().setAxisMaximum(42f); // 设置Y轴最大值
        chart.getAxisLeft().setLabelCount(8, true); // 设置强制刻度显示
        chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART); // 设置左边的Y轴值位置在Chart外侧
        chart.getAxisLeft().setTextColor(Color.parseColor("#999999"));
        chart.getAxisLeft().setTextSize(Constant.dp2px(4));
        chart.getAxisRight().setEnabled(false); // 去掉右边Y轴
        MyYAxisTempFormatter formatter = new MyYAxisTempFormatter(chart);// Y轴格式化
        chart.getAxisLeft().setValueFormatter(formatter); // 设置自定义Y轴值格式化
        xAxis.setDrawGridLines(false); // 去掉X轴网格格线
        xAxis.setDrawAxisLine(false); // 去除X轴 轴线

        // Selecting a point only logs the entry's data object, which setDate and addEntry set to
        // the unclamped temperature string.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Constant.print("222数值"+e.getData());
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Clears any values, then the whole data object, so afterwards getData() returns null and the
     * invalidate redraws the no-data text.
     */
    public static void showEmpty(LineChart chart, List<TempBean> tempBeanList) {
        if (!chart.isEmpty()) {
            chart.clearValues(); // 当显示有数据时才需要调用这个方法
        }
        chart.zoom(0f, 1f, 0f, 0f);
        chart.clear();
        chart.invalidate();
    }

    /**
     * Copies the readings into tempBeanList, clears the chart, builds one clamped Entry per
     * reading, installs a time-label X formatter, pads the X range and resets the zoom so about
     * six readings fit across. An empty list leaves the chart cleared and returns before any data
     * set or formatter is installed.
     */
    public static void setDate(Context context, LineChart chart, List<TempBean> tempBeanListTemp) {

        // The readings are copied rather than the caller's list being kept, so later changes to
        // that list do not alter the labels; addEntry appends to this copy.
        tempBeanList.clear();
        tempBeanList.addAll(tempBeanListTemp);

        showEmpty(chart, tempBeanList);

        values.clear();
        int coverColorGreenStart = Color.parseColor("#26ca9e");
        int coverColorGreenEnd = Color.parseColor("#22a935");

        int coverColorOrangeStart = Color.parseColor("#ffa179");
        int coverColorOrangeEnd = Color.parseColor("#ff7867");

        int coverColorRedStart = Color.parseColor("#ff6442");
        int coverColorRedEnd = Color.parseColor("#fe2a29");
        List<Fill> fillList = new ArrayList<>();

        // Empty input stops here, after showEmpty has already cleared the chart.
        if (tempBeanList.size() == 0) {
            return;
        } else {
            for (int i = 0; i < tempBeanList.size(); i++) {
                // Float.parseFloat throws on a null or non-numeric temp for status 0 to 3. Status
                // 0, 3 and NO_TEMP pick the green fill, 1 orange and 2 red; any other status
                // forces the value to "0". The plotted Y is clamped into the axis: "43.2" plots at
                // 41.8, "34.0" and a forced "0" plot at 35.1, and "36.5" plots as is, while the
                // unclamped string is kept as the entry data.
                String tmpValue = tempBeanList.get(i).temp;
                if ("0".equals(tempBeanList.get(i).status)) {
                    fillList.add(new Fill(coverColorGreenStart, coverColorGreenEnd));
                } else if ("1".equals(tempBeanList.get(i).status)) {
                    fillList.add(new Fill(coverColorOrangeStart, coverColorOrangeEnd));
                } else if ("2".equals(tempBeanList.get(i).status)) {
                    fillList.add(new Fill(coverColorRedStart, coverColorRedEnd));
                } else if ("3".equals(tempBeanList.get(i).status)) {
                    fillList.add(new Fill(coverColorGreenStart, coverColorGreenEnd));
                } else {
                    if ("NO_TEMP".equals(tempBeanList.get(i).status)) {
                        fillList.add(new Fill(coverColorGreenStart, coverColorGreenEnd));
                    }
                    // 其他状态按无温度处理
                    tmpValue = "0";
                }

                // 超出坐标范围的温度贴在边界内显示
                values.add(new Entry(i, (Float.parseFloat(tmpValue) >= 42 ? 41.8f : Float.parseFloat(tmpValue) <= 35f ? 35.1f : Float.parseFloat(tmpValue)), tmpValue));
            }
        }

        // showEmpty has just cleared the chart, so getData() is null here and the else branch
        // builds a fresh, styled data set.
        if (chart.getData() != null && chart.getLineData().getDataSetCount() > 0) {
            // 已有数据集时直接替换数据
            LineDataSet barDataSet = (LineDataSet) chart.getLineData().getDataSetByIndex(0);
            barDataSet.setEntries(values);
            barDataSet.notifyDataSetChanged();
        } else {
            LineDataSet barDataSet = new LineDataSet(values, "Data Set");
            barDataSet.setLineWidth(2f);//折线粗细
            barDataSet.setColor(ContextCompat.getColor(context, R.color.font_color_blue));//折线颜色
            barDataSet.setCircleColor(ContextCompat.getColor(context, R.color.font_color_blue));//点小圆圈的颜色
            barDataSet.setDrawValues(true);//绘制点的值（文字）
            barDataSet.setValueTextSize(Constant.dipTopx(context, 5));//点的值文字的大小
            barDataSet.setValueTextColor(ContextCompat.getColor(context, R.color.font_color_blue));

            barDataSet.setValueFormatter(new LineValueFormatter(values));
            //设置填充
            barDataSet.setDrawFilled(true);
            // The area under the curve is filled with the fade_chart drawable, and horizontal
            // bezier mode smooths the line between points.
            barDataSet.setFillDrawable(context.getDrawable(R.drawable.fade_chart));
            barDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            LineData lineData = new LineData(dataSets);
            chart.setData(lineData);
        }

        // Labels are looked up from tempBeanList on each redraw, so readings added later by
        // addEntry get labels too. The index wraps with the modulo: index 5 with 3 readings shows
        // reading 2's time. With a single reading, indices -1 and 1 return an empty label, so only
        // index 0 shows a time.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                if (tempBeanList.size() > 0) {
                    int index = (int) value;
                    if (index == -1 || index == 1) {
                        if (tempBeanList.size() == 1) {
                            return "";
                        }
                    }
                    return DateUtil.getHm(tempBeanList.get(index % tempBeanList.size()).time);
                } else {
                    return MyTimeXAxisFormatter.dates[(int) value % (MyTimeXAxisFormatter.dates.length)];

                }

            }
        });

        // The X range is padded by 0.1 on each side so the end points are not drawn on the edge:
        // 10 readings at x 0 to 9 give an axis from -0.1 to 9.1. Resetting first drops any range
        // an earlier call fixed.
        if (chart.getLineData().getEntryCount() > 0) {
            chart.getXAxis().resetAxisMinimum();
            chart.getXAxis().resetAxisMaximum();
            chart.getXAxis().setAxisMinimum(chart.getLineData().getXMin() - 0.1f);
            chart.getXAxis().setAxisMaximum(chart.getLineData().getXMax() + 0.1f);
        }
        // The data and the chart are both told of the change so the viewport work below uses the
        // new ranges.
        chart.getLineData().notifyDataChanged();//数据组改变
        chart.notifyDataSetChanged();
        chart.fitScreen();// 将缩放等全复原
        // fitScreen removes the old zoom, then X is zoomed by readings/6 anchored at the top-left,
        // so about six readings show: 24 readings give a factor of 4.
        float x = tempBeanListTemp.size() == 0 ? 4 : tempBeanListTemp.size() / 6f;//x轴
        chart.zoom(x, 1, 0f, 0f);
        Constant.print("缩放" + x);
        // The chart's touch listener is private, so reflection fetches it and calls
        // stopDeceleration to halt any fling momentum that would keep moving the view after the
        // reset; a failed invoke is only logged.
        BarLineChartTouchListener mChartTouchListener = (BarLineChartTouchListener) ReflectUtils.getField(chart, "mChartTouchListener");//通过反射拿到触摸监听器
        Method method = ReflectUtils.getMethod(mChartTouchListener.getClass(), "stopDeceleration");
        try {
            method.invoke(mChartTouchListener);//调一下取消减速方法
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates the view's left edge toward x = entry count, which scrolls to the end of the data,
     * over 3000 ms when more than 7 entries are plotted and 1000 ms otherwise.
     */
    public static void chartMove(LineChart chart) {
        chart.moveViewToAnimated(chart.getLineData().getEntryCount(), 0f, YAxis.AxisDependency.LEFT, chart.getLineData().getEntryCount() > 7 ? 3000 : 1000);
    }

    /**
     * Moves the view's left edge to x at once, since the duration is 0.
     */
    public static void chartMove2(LineChart chart, float x) {
        chart.moveViewToAnimated(x, 0f, YAxis.AxisDependency.LEFT, 0);
    }

    /**
     * Fills a BarChart with 24 hourly bars at x 0 to 23 using fixed heights: 26 at hour 5, 36 at
     * hour 6, 0 at hour 8 and 18 for the other hours. Each entry's data string is a number
     * formatted with Constant.df0, then '&', then an hour range.
     */
    public static void setDate2(Context context, BarChart chart, List<TempBean> yVals3) {

        //彩色渲染

        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            float random = 0f;
            float value;
            String tmp;

            if (i == 5) {
                value = 26;
            } else if (i == 6) {
                value = 36;
            } else if (i == 8) {
                value = 0;
            } else {
                value = 18;
            }

            // The number before '&' is drawn from 12 up to but not including 48 for each hour
            // except hour 8, which keeps 0.
            float nextRandom = (float) (Math.random() * 36) + 12;
            if (i != 8) {
                random = nextRandom;
            }
            // The hour range joins dates[i] and dates[i + 1], and the last hour uses a literal
            // instead, so dates is only read up to index 23.
            if (i != 23) {
                tmp = MyTimeXAxisFormatter.dates[i] + '~' + MyTimeXAxisFormatter.dates[i + 1];
            } else {
                tmp = "23:00~24:00";
            }
            values.add(new BarEntry(i, value, Constant.df0.format(random) + "&" + tmp));
            Constant.print("数值" + value);
        }
        // An existing data set keeps its fills; only its values are swapped, the Y animation
        // replays and the chart redraws.
        if (chart.getData() != null &&
                chart.getBarData().getDataSetCount() > 0) {
            // 已有数据集时直接替换数据
            chart.animateY(1500);
            BarDataSet barDataSet = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
            barDataSet.setValues(values);
            chart.getBarData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();//刷新图表
        } else {
            BarDataSet barDataSet = new BarDataSet(values, "Data Set");
            int coverColorGreenStart = Color.parseColor("#c1c2c6");
            int coverColorGreenEnd = Color.parseColor("#666666");

            int coverColorOrangeStart = Color.parseColor("#ffa179");
            int coverColorOrangeEnd = Color.parseColor("#ff7867");

            int coverColorRedStart = Color.parseColor("#ff6442");
            int coverColorRedEnd = Color.parseColor("#fe2a29");
            List<Fill> fillList = new ArrayList<>();
            // Fills go by bar index to match the heights above: hour 5 orange, hour 6 red, and the
            // coverColorGreen gradient for the rest.
            for (int i = 0; i < 24; i++) {
                if (i == 5) {
                    fillList.add(new Fill(coverColorOrangeStart, coverColorOrangeEnd));
                } else if (i == 6) {
                    fillList.add(new Fill(coverColorRedStart, coverColorRedEnd));
                } else {
                    fillList.add(new Fill(coverColorGreenStart, coverColorGreenEnd));
                }
            }
            barDataSet.setFills(fillList);
            barDataSet.setDrawValues(true);
            barDataSet.setValueTextSize(Constant.dipTopx(context, 10));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            BarData barData = new BarData(dataSets);
            // A bar width of 0.5 X units leaves half of each slot empty between bars.
            barData.setBarWidth(0.5f);
            chart.setData(barData);
        }

        Constant.print(chart.getAxisLeft().getAxisMaximum() + "&&" + chart.getAxisLeft().getAxisMinimum());

    }

    /**
     * Appends readings to the existing line data set, which setDate must have created, since this
     * casts data set 0 of chart.getLineData(). Each new entry takes as its X the entry count read
     * before the update, values are clamped as in setDate, and the view is then limited to 6 X
     * units and moved to the end.
     */
    public static void addEntry(LineChart chart, List<TempBean> yVals3) {
        Constant.print("走这了" + yVals3.size());
        int coverColorGreenStart = Color.parseColor("#26ca9e");
        int coverColorGreenEnd = Color.parseColor("#22a935");

        int coverColorOrangeStart = Color.parseColor("#ffa179");
        int coverColorOrangeEnd = Color.parseColor("#ff7867");

        int coverColorRedStart = Color.parseColor("#ff6442");
        int coverColorRedEnd = Color.parseColor("#fe2a29");
        List<Fill> fillList = new ArrayList<>();
        // An empty list appends 24 entries at x 0 to 23 with Y 0 and an empty data string.
        if (yVals3.size() == 0) {
            for (int i = 0; i < 24; i++) {
                values.add(new Entry(i, 0, ""));
            }
        } else {
            for (int i = 0; i < yVals3.size(); i++) {
                String tmpValue = yVals3.get(i).temp;
                if ("0".equals(yVals3.get(i).status)) {
                    fillList.add(new Fill(coverColorGreenStart, coverColorGreenEnd));
                } else if ("1".equals(yVals3.get(i).status)) {
                    fillList.add(new Fill(coverColorOrangeStart, coverColorOrangeEnd));
                } else if ("2".equals(yVals3.get(i).status)) {
                    fillList.add(new Fill(coverColorRedStart, coverColorRedEnd));
                } else if ("3".equals(yVals3.get(i).status)) {
                    fillList.add(new Fill(coverColorGreenStart, coverColorGreenEnd));
                } else {
                    if ("NO_TEMP".equals(yVals3.get(i).status)) {
                        fillList.add(new Fill(coverColorGreenStart, coverColorGreenEnd));
                    }
                    // 其他状态按无温度处理
                    tmpValue = "0";
                }

                // 超出坐标范围的温度贴在边界内显示
                values.add(new Entry(chart.getLineData().getEntryCount(), (Float.parseFloat(tmpValue) >= 42 ? 41.8f : Float.parseFloat(tmpValue) <= 35f ? 35.1f : Float.parseFloat(tmpValue)), tmpValue));
            }
        }

        // The new readings join the shared bean list so the X-axis labels cover the added points.
        tempBeanList.addAll(yVals3);
        ((LineDataSet) chart.getLineData().getDataSetByIndex(0)).setEntries(values);

        ((LineDataSet) chart.getLineData().getDataSetByIndex(0)).notifyDataSetChanged();
        // The same 0.1 padding as in setDate, recomputed for the longer data.
        if (chart.getLineData().getEntryCount() > 0) {
            chart.getXAxis().resetAxisMinimum();
            chart.getXAxis().resetAxisMaximum();
            chart.getXAxis().setAxisMinimum(chart.getLineData().getXMin() - 0.1f);
            chart.getXAxis().setAxisMaximum(chart.getLineData().getXMax() + 0.1f);
        }

        // After the refresh, the visible range is capped at 6 X units and the view jumps so its
        // left edge sits at values.size(), showing the newest points.
        chart.getLineData().notifyDataChanged();//数据组改变
        chart.notifyDataSetChanged();
        // 设置在曲线图中显示的最大数量
        chart.setVisibleXRangeMaximum(6);

        // 移到某位置
        chart.moveViewTo(values.size(), 0f, YAxis.AxisDependency.LEFT);
    }
}
