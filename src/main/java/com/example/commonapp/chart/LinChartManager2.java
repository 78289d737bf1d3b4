/*
 * Configures and fills MPAndroidChart charts for temperature readings. init styles a LineChart
 * once. setDate replaces that chart's points with one per TempBean and installs an x-axis
 * formatter that reads each bean's time. setDate2 fills a BarChart with 24 generated hourly bars.
 * Call init before setDate, because setDate only swaps data, formatter and zoom and relies on the
 * axis setup done in init. setDate resets any earlier zoom with fitScreen, zooms so about eight
 * points fit the width, then scrolls toward the last entry.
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
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stateless static helpers; each call acts only on the chart passed in.
 */
public class LinChartManager2 {
    /**
     * Applies one-time styling: no description or legend, no user scaling, a bottom x-axis with 24
     * label slots, hidden y-axes and a 2-second x animation. The x formatter set here is a
     * placeholder that setDate replaces with one tied to the data.
     */
    public static void init(Context context, LineChart lineChart) {
        Description desc = lineChart.getDescription();
        desc.setEnabled(false);
        lineChart.setNoDataText("测温数据传输中...");
        lineChart.setPinchZoom(false);
        // 设置缩放
        lineChart.setScaleYEnabled(false);
        // Both scale directions are off for the user, so the only zoom comes from the zoom() calls
        // in code.
        lineChart.setScaleXEnabled(false);
        lineChart.setDrawGridBackground(false);


        XAxis xAxis = lineChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new MyTimeXAxisFormatter(lineChart, 0, 0, null));
        // Granularity 1 keeps labels on whole x indexes, which matters because the formatters cast
        // the value to int.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(24);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(Constant.dp2px(4f));


        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(false);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        lineChart.animateX(2000);

        // Starts zoomed 3x horizontally from the left edge; setDate later undoes this with
        // fitScreen and applies its own factor.
        lineChart.zoom(3f, 1f, 0, 0);
        // This handle is the left axis: it is hidden and its range is fixed at 0 to 50, so plotted
        // temperatures scale against that span.
        YAxis yAxisRight = lineChart.getAxisLeft();
        yAxisRight.setEnabled(false);
        yAxisRight.setAxisMinimum(0);
        yAxisRight.setAxisMaximum(50f);




        xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        //获取右边的轴线
        YAxis rightAxis = lineChart.getAxisRight();
        //设置图表右边的y轴禁用
        rightAxis.setEnabled(false);

        MyMarkerView markerView = new MyMarkerView(context, R.layout.barchart_markview);


        // Selecting a point only logs its y value; the chart itself does not change.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Constant.print("222数值"+e.getY());
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }
    /**
     * Removes the data sets from the current data and redraws; the axis and zoom setup from init
     * stays.
     */
    public static void showEmpty(LineChart lineChart) {
        lineChart.clearValues();
    }



    /**
     * Rebuilds the line from tempBeanList, with one point per bean at x equal to its list index.
     */
    public static void setDate(Context context, final LineChart lineChart, List<TempBean> tempBeanList) {
        // After clear() the chart holds no data, so the else branch below builds a fresh data set.
        // The reuse branch is reached only when data exists but has zero entries.
        if (!lineChart.isEmpty()) {
            lineChart.clear();
            lineChart.invalidate();

        }

        ArrayList<Entry> values = new ArrayList<Entry>();

        int bgGreenS = Color.parseColor("#26ca9e");
        int bgGreenE = Color.parseColor("#22a935");
        int bgOrangeS = Color.parseColor("#ffa179");
        int bgOrangeE = Color.parseColor("#ff7867");
        int bgRedS = Color.parseColor("#ff6442");
        int bgRedE = Color.parseColor("#fe2a29");
        List<Fill> fills = new ArrayList<>();
        // An empty list yields 24 flat points at 0, matching the 24 label slots set in init.
        if (tempBeanList.size() == 0) {
            for (int i = 0; i < 24; i++) {
                values.add(new Entry(i, 0f, ""));
            }
        } else {
            for (int i = 0; i < tempBeanList.size(); i++) {
                String score = "";
                score = tempBeanList.get(i).temp;
                // For the plotted value, statuses "0", "1" and "2" use the bean's temp, while
                // "NO_TEMP" and any other status plot 0.
                if ("0".equals(tempBeanList.get(i).status)) {
                    fills.add(new Fill(bgGreenS, bgGreenE));
                } else if ("1".equals(tempBeanList.get(i).status)) {
                    fills.add(new Fill(bgOrangeS, bgOrangeE));
                } else if ("2".equals(tempBeanList.get(i).status)) {
                    fills.add(new Fill(bgRedS, bgRedE));
                } else if ("NO_TEMP".equals(tempBeanList.get(i).status)) {
                    fills.add(new Fill(bgGreenS, bgGreenE));
                    score = "0";
                } else {
                    score = "0";
                }

                // Float.parseFloat throws on a null or non-numeric temp, so beans with status 0 to
                // 2 need a numeric temp string.
                values.add(new Entry(i, Float.parseFloat(score), ""));
            }
        }


        // Reuses the first data set's styling and only swaps its points.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);

            set1.setValues(values);
        } else {
            // New set: a blue 2px line with circles, value labels drawn through
            // LineValueFormatter, and the area under the line filled with a drawable.
            LineDataSet set1 = new LineDataSet(values, "Data Set");
            set1.setLineWidth(2f);
            set1.setColor(ContextCompat.getColor(context, R.color.font_color_blue));
            set1.setCircleColor(ContextCompat.getColor(context, R.color.font_color_blue));
            set1.setDrawValues(true);

            set1.setValueTextSize(Constant.dipTopx(context, 4f));
            set1.setValueTextColor(ContextCompat.getColor(context, R.color.font_color_blue));
            set1.setValueFormatter(new LineValueFormatter(values));
            set1.setDrawFilled(true);
            set1.setFillDrawable(context.getDrawable(R.drawable.fade_chart));
            ArrayList<ILineDataSet> lines = new ArrayList<>();

            // 把要显示的所有线加入datasets
            lines.add(set1);

            LineData data = new LineData(lines);
            lineChart.setData(data);
        }

        // Labels come from the bean at index value modulo the list size. For example, with 5 beans
        // a value of 7 reads bean 2's time. An empty list falls back to the shared dates array.
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (tempBeanList.size() > 0) {
                    return DateUtil.getHm(tempBeanList.get(((int) value) % tempBeanList.size()).time);

                } else {
                    return MyTimeXAxisFormatter.dates[((int) value) % MyTimeXAxisFormatter.dates.length];

                }
            }
        });
        // Both notifications are needed after values change so the data and the chart recompute
        // their ranges and axis bounds before drawing.
        lineChart.getLineData().notifyDataChanged();
        lineChart.notifyDataSetChanged();

        Constant.print(lineChart.getAxisLeft().getAxisMaximum() + "&&" + lineChart.getAxisLeft().getAxisMinimum());


        int total = Arrays.asList(MyTimeXAxisFormatter.dates).indexOf(DateUtil.getH(DateUtil.stampToDate(System.currentTimeMillis() + "")));

        // Resets any earlier zoom first; otherwise the zoom below would multiply onto the factor
        // left from init or a previous call.
        lineChart.fitScreen();


        int num = tempBeanList.size() == 0 ? 24 : tempBeanList.size();

        // Zooms so roughly eight points fit the width. For example, 24 points give scaleX = 3, and
        // 40 give 5.
        float scaleX = num / 8f;
        lineChart.zoom(scaleX, 1f, 0, 0);


        // Centering on x = entry count animates the viewport toward the newest end of the line
        // over 2 seconds.
        lineChart.centerViewToAnimated(lineChart.getLineData().getEntryCount(), 0f, YAxis.AxisDependency.LEFT, 2000);


    }

    /**
     * Fills a BarChart with 24 generated hourly bars. Heights are 18 except index 5 (26), 6 (36)
     * and 8 (0), each with a generated temperature.
     */
    public static void setDate2(Context context, final BarChart mChart, List<TempBean> tempBeanList
    ) {


        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            float number = 18;
            if(i==5){
                number = 26;
            }else if(i==6){
                number = 36;
            }else if(i==8){
                number = 0;
            }
            // Math.random() is in [0, 1), so temp falls in [12, 48); hour 8 is forced to 0 to
            // match its zero-height bar.
            float temp = (float) (Math.random()*(24+12)) + 12;
            if(i==8){
                temp = 0;
            }

            // Hour i pairs dates[i] with dates[i + 1]; hour 23 uses a literal end label instead of
            // indexing past it.
            String xStr = (i != 23 ? (MyTimeXAxisFormatter.dates[i] + "~" + MyTimeXAxisFormatter.dates[(i + 1)]) : "23:00~24:00");
            // The entry data packs the formatted temperature and the hour range, joined by '&'.
            values.add(new BarEntry(i, number, Constant.df0.format(temp) + "&" + xStr));
            Constant.print("数值" + number);

        }


        // When a data set already exists, only its values are replaced, re-animated and refreshed;
        // its fills from the first build stay.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {

            mChart.animateY(1500);
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            BarDataSet set1 = new BarDataSet(values, "Data Set");
            int bgGreenS = Color.parseColor("#c1c2c6");
            int bgGreenE = Color.parseColor("#666666");
            int bgOrangeS = Color.parseColor("#ffa179");
            int bgOrangeE = Color.parseColor("#ff7867");
            int bgRedS = Color.parseColor("#ff6442");
            int bgRedE = Color.parseColor("#fe2a29");
            List<Fill> fills = new ArrayList<>();
            // One Fill per bar index: index 5 gets the orange pair, 6 the red pair, and every
            // other index the bgGreen pair.
            for (int i = 0; i < 24; i++) {
                if(i==5){
                    fills.add(new Fill(bgOrangeS, bgOrangeE));
                }else if(i==6){
                    fills.add(new Fill(bgRedS, bgRedE));
                }else{
                    fills.add(new Fill(bgGreenS, bgGreenE));
                }
            }



            // 设置渐变颜色
            set1.setFills(fills);
            // Value text is off, so the text size below has no visible effect while this stays
            // false.
            set1.setDrawValues(false);
            set1.setValueTextSize(Constant.dipTopx(context, 10f));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setBarWidth(0.5f); // 设置柱子的宽度
            mChart.setData(data);


        }
        Constant.print(mChart.getAxisLeft().getAxisMaximum() + "&&" + mChart.getAxisLeft().getAxisMinimum());
    }


}
