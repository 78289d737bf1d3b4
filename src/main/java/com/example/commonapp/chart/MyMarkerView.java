/*
 * Fills an MPAndroidChart marker for temperature entries whose data object is a "value&time"
 * string, and places the marker centred above the highlighted point. refreshContent is the
 * override the chart calls. refreshContent2 is a variant that hides the whole box instead of
 * showing placeholder text.
 */
package com.example.commonapp.chart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commonapp.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * Marker view showing a temperature value and its time.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvTiltle;
    private TextView tvTime;
    private List<String> list = Arrays.asList(MyTimeXAxisFormatter.dates);
    private LinearLayout linAll;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        linAll = (LinearLayout) findViewById(R.id.lin_all);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTiltle = (TextView) findViewById(R.id.tv_title);

    }


    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            // data format: "value&time"
            if(!"0".equals(e.getData().toString().split("&")[0])){
                tvTiltle.setVisibility(View.VISIBLE);
                tvContent.setText(e.getData().toString().split("&")[0] + "℃");
            }else {
                // INVISIBLE keeps the title's space, so the marker size does not change between
                // the two branches.
                tvTiltle.setVisibility(View.INVISIBLE);
                tvContent.setText("无测温数据");
            }
                // The time is set in both branches, so it is shown even when there is no reading.
                tvTime.setText(  e.getData().toString().split("&")[1]);
        }
        super.refreshContent(e, highlight);

    }

    /**
     * This is not an override, so the chart never calls it by itself. On an empty string or a
     * value of exactly "0.0", the whole box is GONE and its texts keep their old values.
     */
    public void refreshContent2(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            if (TextUtils.isEmpty(e.getData().toString()) || "0.0".equals(e.getData().toString().split("&")[0])) {
                linAll.setVisibility(View.GONE);
            } else {
                linAll.setVisibility(View.VISIBLE);
                tvContent.setText(e.getData().toString().split("&")[0] + "℃");
                tvTime.setText(  e.getData().toString().split("&")[1]);
            }
        }
        super.refreshContent(e, highlight);

    }

    @Override
    public MPPointF getOffset() {

        // Example: a 200×80 marker gets the offset (-100, -80), which centres it horizontally with
        // its bottom edge on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
