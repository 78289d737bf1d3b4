/*
 * Attaches TwbActivity's views to its fields and routes clicks on eight of those views to the
 * activity's single onViewClicked(View) handler. The constructor looks up each view by id under a
 * source view, casts it to the field's type and stores it in the activity. Any view that is
 * missing or has the wrong type stops the constructor with an exception. Each clickable view is
 * also kept in a private field, so that unbind() can later remove its listener after clearing
 * every activity field. unbind() may run once per instance, and a second call throws.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class TwbActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. Set to null by unbind(), which is how a second unbind() call is
     * detected.
     */
    private TwbActivity target;
    /**
     * Each click target keeps the clickable view itself so unbind() can detach its listener. The
     * matching activity field is nulled before that happens.
     */
    private View btnTemMeasureClickTarget;
    private View btnTempsetClickTarget;
    private View txtTitleClickTarget;
    private View imgCloseClickTarget;
    private View tvChoicenameClickTarget;
    private View tvDateClickTarget;
    private View imgChartChangeClickTarget;
    private View iconFreshClickTarget;

    /**
     * Uses the window's decor view as the root, so the whole window hierarchy is searched. The
     * activity's layout must already be in place, or the required lookups fail.
     */
    public TwbActivity_ViewBinding(TwbActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. A missing id or a view of the wrong class throws, and the
     * description string names the field so the error points at it.
     */
    public TwbActivity_ViewBinding(final TwbActivity target, View source) {
        this.target = target;

        target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
        target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
        target.barchart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'barchart'", BarChart.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        // One local is reused for every view that needs both a field and a click listener.
        View view;
        // The plain view is fetched first and cast separately, because the same instance also
        // receives the listener and is kept as the click target.
        view = Utils.findRequiredView(source, R.id.btn_tem_measure, "field 'btnTemMeasure' and method 'onViewClicked'");
        target.btnTemMeasure = Utils.castView(view, R.id.btn_tem_measure, "field 'btnTemMeasure'", Button.class);
        btnTemMeasureClickTarget = view;
        // The debouncing listener drops a repeated click until its reset has run, so a fast double
        // tap reaches the handler once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same method with the clicked view, so onViewClicked
                // has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tempset, "field 'btnTempset' and method 'onViewClicked'");
        target.btnTempset = Utils.castView(view, R.id.btn_tempset, "field 'btnTempset'", Button.class);
        btnTempsetClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onViewClicked'");
        target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        txtTitleClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTempTip = Utils.findRequiredViewAsType(source, R.id.tv_temp_tip, "field 'tvTempTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_choicename, "field 'tvChoicename' and method 'onViewClicked'");
        target.tvChoicename = Utils.castView(view, R.id.tv_choicename, "field 'tvChoicename'", TextView.class);
        tvChoicenameClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtRight1 = Utils.findRequiredViewAsType(source, R.id.txt_right_1, "field 'txtRight1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        tvDateClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // viewLine is stored as a plain View, so no cast is applied.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
        target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
        target.linchart = Utils.findRequiredViewAsType(source, R.id.linchart, "field 'linchart'", LineChart.class);
        view = Utils.findRequiredView(source, R.id.img_chart_change, "field 'imgChartChange' and method 'onViewClicked'");
        target.imgChartChange = Utils.castView(view, R.id.img_chart_change, "field 'imgChartChange'", ImageView.class);
        imgChartChangeClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.icon_fresh, "field 'iconFresh' and method 'onViewClicked'");
        target.iconFresh = Utils.castView(view, R.id.icon_fresh, "field 'iconFresh'", ImageView.class);
        iconFreshClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TwbActivity target = this.target;
        // Calling unbind() twice ends here rather than clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard above trips on any later call.
        this.target = null;

        // After this block every bound field in the activity is null, and activity code that
        // touches them after unbinding will fail with a NullPointerException.
        target.rvDate = null;
        target.rvMembers = null;
        target.barchart = null;
        target.toolbar = null;
        target.btnTemMeasure = null;
        target.btnTempset = null;
        target.txtTitle = null;
        target.linAll = null;
        target.imgPhoto = null;
        target.tvTemp = null;
        target.tvStatus = null;
        target.tvContent = null;
        target.imgClose = null;
        target.tvTempTip = null;
        target.tvChoicename = null;
        target.txtRight1 = null;
        target.tvDate = null;
        target.viewLine = null;
        target.imgStatus = null;
        target.tvUnit = null;
        target.tvNodate = null;
        target.tvBattery = null;
        target.linchart = null;
        target.imgChartChange = null;
        target.tvTime = null;
        target.iconFresh = null;

        // Removing the listeners drops the views' references to the anonymous listeners, each of
        // which captured the target activity.
        btnTemMeasureClickTarget.setOnClickListener(null);
        btnTemMeasureClickTarget = null;
        btnTempsetClickTarget.setOnClickListener(null);
        btnTempsetClickTarget = null;
        txtTitleClickTarget.setOnClickListener(null);
        txtTitleClickTarget = null;
        imgCloseClickTarget.setOnClickListener(null);
        imgCloseClickTarget = null;
        tvChoicenameClickTarget.setOnClickListener(null);
        tvChoicenameClickTarget = null;
        tvDateClickTarget.setOnClickListener(null);
        tvDateClickTarget = null;
        imgChartChangeClickTarget.setOnClickListener(null);
        imgChartChangeClickTarget = null;
        iconFreshClickTarget.setOnClickListener(null);
        iconFreshClickTarget = null;
    }
}
