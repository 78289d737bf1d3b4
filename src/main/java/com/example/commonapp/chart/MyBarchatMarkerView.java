/*
 * Shows a popup for a highlighted chart entry and positions it so it stays inside the chart.
 * refreshContent builds the text from the entry's data plus a time label. bodyType picks the unit,
 * and type picks the label source: hour pairs, the chart's x-axis label, or a per-day list set
 * through setMonthMarker. draw then shifts the view left when it would pass the right edge and
 * upward when the point sits lower than the marker is tall, swapping the background to match.
 */
package com.example.commonapp.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonapp.R;
import com.example.commonapp.bean.HealthDetailBean;
import com.example.commonapp.utils.Constant;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class MyBarchatMarkerView extends MarkerView {

    public static String[] dateShow = {"23","0","1","2","3","4","5","6",
            "7","8","9","10","11","12","13","14","15",
            "16","17","18","19","20","21","22","23"};
    /**
     * Hour labels 0 to 24. Type 0 reads indexes x and x + 1, so entries must have x between 0 and
     * 23.
     */
    public static String[] dateShow2 = {"0","1","2","3","4","5","6",
            "7","8","9","10","11","12","13","14","15",
            "16","17","18","19","20","21","22","23","24"};

    private TextView tvContent;
    /**
     * Label mode: 0 uses hour pairs, 1 the chart's x-axis label, 2 the per-day list or day number.
     */
    private int type;
    private List<HealthDetailBean> healthDetailBeans;
    /**
     * Used for type 1, and for bodyType 6, to fetch the x-axis label at the entry's index.
     */
    private BarLineChartBase<?> mChart;
    private LinearLayout linAll;

    private int bodyType;

    public MyBarchatMarkerView(Context context, int layoutResource, BarLineChartBase<?> chart, int type, int bodyType) {
        super(context, layoutResource);
        this.type = type;
        this.bodyType = bodyType;
        linAll = findViewById(R.id.lin_all);
        tvContent = findViewById(R.id.tv_content);
        mChart = chart;

    }

    /**
     * Stores the list that type 2 reads displayTime from. It must hold at least x + 1 items; while
     * it is null, day numbers x + 1 are shown instead.
     */
    public void setMonthMarker(List<HealthDetailBean> healthDetailBeans) {
        this.healthDetailBeans = healthDetailBeans;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Candle entries show only their high value as a whole number, ignoring bodyType and type.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            // bodyTypes outside 0 to 3 and 6, and type values without a branch, leave the previous
            // text in place.
            switch (bodyType) {
                case 0:
                    if (type == 0) {
                        // For example, data "300" at x = 9 shows "300步 | 9-10时".
                        tvContent.setText(e.getData() + "步 | " + dateShow2[(int) e.getX()] + "-" + dateShow2[((int) e.getX() + 1)] + "时");
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + "步 | " + mChart.getXAxis().getFormattedLabel((int) e.getX()));
                    } else if (type == 2) {

                        // Without a list, x = 4 shows day "5"; with a list, it shows item 4's
                        // displayTime.
                        tvContent.setText(e.getData() + "步 | " + (healthDetailBeans == null ? (int) (e.getX() + 1) : healthDetailBeans.get((int) e.getX()).displayTime));
                    }
                    break;
                case 1:
                    if (type == 0) {
                        // Same pattern as steps, but the range ends come from
                        // MyTimeXAxisFormatter.sleepDays at x and x + 1.
                        tvContent.setText(e.getData() + " | " + MyTimeXAxisFormatter.sleepDays[(int) e.getX()] + "-" + MyTimeXAxisFormatter.sleepDays[(int) (e.getX() + 1)] + "时");
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + " | " + mChart.getXAxis().getFormattedLabel((int) e.getX()));
                    } else if (type == 2) {
                        tvContent.setText(e.getData() + " | " + (healthDetailBeans == null ? (int) (e.getX() + 1) : healthDetailBeans.get((int) e.getX()).displayTime));
                    }
                    break;
                case 2:
                    if (type == 0) {
                        tvContent.setText(e.getData() + "分钟 | " + dateShow2[(int) e.getX()] + "-" + dateShow2[((int) e.getX() + 1)] + "时");
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + "小时 | " + mChart.getXAxis().getFormattedLabel((int) e.getX()));
                    } else if (type == 2) {

                        tvContent.setText(e.getData() + "小时 | " + (healthDetailBeans == null ? (int) (e.getX() + 1) : healthDetailBeans.get((int) e.getX()).displayTime));
                    }
                    break;
                case 3:
                    if (type == 0) {
                        tvContent.setText(e.getData() + "分钟 | " + dateShow2[(int) e.getX()] + "-" + dateShow2[((int) e.getX() + 1)] + "时");
                    } else if (type == 1) {
                        tvContent.setText(e.getData() + "小时 | " + mChart.getXAxis().getFormattedLabel((int) e.getX()));
                    } else if (type == 2) {

                        tvContent.setText(e.getData() + "小时 | " + (healthDetailBeans == null ? (int) (e.getX() + 1) : healthDetailBeans.get((int) e.getX()).displayTime));
                    }
                    break;
                case 6:
                    if (type == 0) {
                        tvContent.setText(e.getData() + "℃ | " + mChart.getXAxis().getFormattedLabel((int) e.getX()));
                        Constant.print(mChart.getXAxis().getFormattedLabel((int) e.getX()) + "坐标" + (int) e.getX());
                    }
                    break;

            }
        }
        // Must run after the text is set: the base call measures and lays out the view, so its
        // size fits the new text before draw() uses it.
        super.refreshContent(e, highlight);
    }

    /**
     * Custom draw method. We are free to provide our own implementation here,
     * if we don't like the default behavior.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        // Computes the offset here from the current size instead of a fixed offset, because the
        // text length changes with each entry.
        MPPointF offset = new MPPointF();

        // flip the marker to the left when it would run past the right edge of the chart
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        float chartWidth = chart.getWidth();
        float chartHeight = chart.getHeight();
        // Flips left when the marker would overrun the chart. For example, chart width 1000,
        // marker width 300 and posX 800 give 1100 > 1000, so the marker is drawn starting at x =
        // 500.
        if (chartWidth < (width + posX)) {
            offset.x = -getWidth();
            linAll.setBackgroundResource(R.drawable.icon_marker_pop_right);

        } else {
            offset.x = 0;
            linAll.setBackgroundResource(R.drawable.icon_marker_pop_left);

        }
        Constant.print(posY + "超出" + height);

        // Points no lower than the marker's height get it drawn below them; lower points get it
        // drawn above, so it does not spill past the chart bottom.
        if (posY <= height) {
            Constant.print("超出1");
            offset.y = 0;

        } else {
            offset.y = -getHeight();
            Constant.print("超出2");

        }

        Constant.print("超出3");

        // Saving and restoring the canvas keeps the translation from leaking into the rest of the
        // chart's drawing.
        int saveId = canvas.save();
        // translate to the correct position and draw

        canvas.translate(posX + offset.x, posY + offset.y);
        // This is View.draw(Canvas), not this method again, so it renders the laid-out popup at
        // the translated origin.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
