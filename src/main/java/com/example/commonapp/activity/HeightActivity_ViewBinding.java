/*
 * Binds a HeightActivity's fields to views found by id under a source view and forwards taps on
 * the clickable views to target.onViewClicked. Any missing id or wrongly typed view throws during
 * construction, so the layout must hold all of them. Views that get listeners are kept so unbind
 * can detach them; unbind also nulls every bound field on the activity and throws if called a
 * second time.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.CustomViewPager;
import com.github.lzyzsd.circleprogress.ArcProgress;

public class HeightActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the bindings as cleared and makes a repeat unbind
     * throw.
     */
    private HeightActivity target;

    /**
     * Kept only so unbind can remove the click listeners; views bound to fields alone are not
     * stored here.
     */
    private View tvMoreView;
    private View linDayView;
    private View linWeekView;
    private View linMonthView;
    private View imgRiliView;
    private View btnLeft1View;
    private View tvInputView;

    /**
     * Searches from the window decor view, so the content view must be set before this runs.
     */
    @UiThread
    public HeightActivity_ViewBinding(HeightActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeightActivity_ViewBinding(final HeightActivity target, View source) {
        this.target = target;

        View view;
        // The description text appears only in the exception message if the view is absent.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // The listener captures the final target, so the view keeps a reference to the activity
        // until unbind clears it; rapid repeat taps are debounced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arcProgress'", ArcProgress.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.linBmi = Utils.findRequiredViewAsType(source, R.id.lin_bmi, "field 'linBmi'", LinearLayout.class);
        target.linPop = Utils.findRequiredViewAsType(source, R.id.lin_pop, "field 'linPop'", LinearLayout.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        // Bound as a plain View with no type check.
        target.lineDay = Utils.findRequiredView(source, R.id.line_day, "field 'lineDay'");
        view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
        target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
        linDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.lineWeek = Utils.findRequiredView(source, R.id.line_week, "field 'lineWeek'");
        view = Utils.findRequiredView(source, R.id.lin_week, "field 'linWeek' and method 'onViewClicked'");
        target.linWeek = Utils.castView(view, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
        linWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.lineMonth = Utils.findRequiredView(source, R.id.line_month, "field 'lineMonth'");
        view = Utils.findRequiredView(source, R.id.lin_month, "field 'linMonth' and method 'onViewClicked'");
        target.linMonth = Utils.castView(view, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
        linMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_rili, "field 'imgRili' and method 'onViewClicked'");
        target.imgRili = Utils.castView(view, R.id.img_rili, "field 'imgRili'", ImageView.class);
        imgRiliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager must be a CustomViewPager, since HeightActivity calls setScanScroll on it.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
        // No field is set for this id; the view is stored only so its listener can be removed
        // later.
        view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onViewClicked'");
        btnLeft1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like btn_left_1, this view only gets a click listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
        tvInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HeightActivity target = this.target;
        // Guards against a second unbind, which would otherwise find the stored views already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding counts as used even if a later step throws.
        this.target = null;

        target.tvMore = null;
        target.arcProgress = null;
        target.tvTime = null;
        target.linBmi = null;
        target.linPop = null;
        target.tvDay = null;
        target.lineDay = null;
        target.linDay = null;
        target.tvWeek = null;
        target.lineWeek = null;
        target.linWeek = null;
        target.tvMonth = null;
        target.lineMonth = null;
        target.linMonth = null;
        target.imgRili = null;
        target.mViewPager = null;
        target.tvCurrent = null;
        target.tvBottom = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvRange = null;

        // Detaching each listener drops the activity reference held by the anonymous listener; the
        // stored view references are then nulled.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        linDayView.setOnClickListener(null);
        linDayView = null;
        linWeekView.setOnClickListener(null);
        linWeekView = null;
        linMonthView.setOnClickListener(null);
        linMonthView = null;
        imgRiliView.setOnClickListener(null);
        imgRiliView = null;
        btnLeft1View.setOnClickListener(null);
        btnLeft1View = null;
        tvInputView.setOnClickListener(null);
        tvInputView = null;
    }
}
