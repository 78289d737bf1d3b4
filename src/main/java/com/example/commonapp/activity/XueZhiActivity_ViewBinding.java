/*
 * Wires XueZhiActivity's layout views into the activity's fields and sends clicks on eight of them
 * to its single onViewClicked method, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by id under the source view and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field and attaches a debouncing listener.
 * unbind may be called once after construction; it clears the activity's fields and removes every
 * listener the constructor attached, using those kept views.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.CustomViewPager;

public class XueZhiActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null and uses that null to reject a second call.
     */
    private XueZhiActivity target;

    /**
     * One field per view that received a listener, eight in all, kept only so unbind can remove
     * those listeners later.
     */
    private View view7f090432;
    private View view7f090191;
    private View view7f090421;
    private View view7f090204;
    private View view7f09024f;
    private View view7f09021b;
    private View view7f0901aa;
    private View view7f09008e;

    /**
     * Binds against the window's decor view, so every id is searched in the whole window; the
     * content layout must already be set or the required lookups throw.
     */
    public XueZhiActivity_ViewBinding(XueZhiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id not found under source, or found with a type other than the field's, makes Utils
     * throw with the quoted field or method description in the message; binding stops at that
     * view, and fields assigned before it stay set.
     */
    public XueZhiActivity_ViewBinding(final XueZhiActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        view7f090432 = view;
        // Every listener calls the same target.onViewClicked with the clicked view, so that method
        // has to tell the views apart itself; the debouncing base class drops a click that arrives
        // right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_help, "field 'imgHelp' and method 'onViewClicked'");
        target.imgHelp = Utils.castView(view, R.id.img_help, "field 'imgHelp'", ImageView.class);
        view7f090191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get no listener, so they need no kept field and unbind only nulls
        // them on the target.
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvZhi = Utils.findRequiredViewAsType(source, R.id.tv_zhi, "field 'tvZhi'", TextView.class);
        target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
        target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_input, "field 'tvInput' and method 'onViewClicked'");
        target.tvInput = Utils.castView(view, R.id.tv_input, "field 'tvInput'", TextView.class);
        view7f090421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        // The line_* views are bound as plain View, so no type cast is checked for them.
        target.lineDay = Utils.findRequiredView(source, R.id.line_day, "field 'lineDay'");
        view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
        target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
        view7f090204 = view;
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
        view7f09024f = view;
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
        view7f09021b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_rili, "field 'imgRili' and method 'onViewClicked'");
        target.imgRili = Utils.castView(view, R.id.img_rili, "field 'imgRili'", ImageView.class);
        view7f0901aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is typed as the app's CustomViewPager, so the layout element must be that
        // class for the cast to pass.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
        // btn_left_1 is bound only for its click; the activity has no field for it, so
        // view7f09008e is the only reference to this view.
        view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onViewClicked'");
        view7f09008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reads target and nulls this.target before clearing anything else, so a second call throws
     * instead of working on an activity whose fields are already cleared.
     */
    @Override
    public void unbind() {
        XueZhiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout views.
        target.tvMore = null;
        target.imgHelp = null;
        target.tvTotal = null;
        target.tvZhi = null;
        target.tvLow = null;
        target.tvHigh = null;
        target.tvInput = null;
        target.tvTime = null;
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

        // Each kept view loses its listener and is then forgotten; the anonymous listeners hold
        // the target, so removing them stops the views from keeping the activity reachable.
        view7f090432.setOnClickListener(null);
        view7f090432 = null;
        view7f090191.setOnClickListener(null);
        view7f090191 = null;
        view7f090421.setOnClickListener(null);
        view7f090421 = null;
        view7f090204.setOnClickListener(null);
        view7f090204 = null;
        view7f09024f.setOnClickListener(null);
        view7f09024f = null;
        view7f09021b.setOnClickListener(null);
        view7f09021b = null;
        view7f0901aa.setOnClickListener(null);
        view7f0901aa = null;
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;
    }
}
