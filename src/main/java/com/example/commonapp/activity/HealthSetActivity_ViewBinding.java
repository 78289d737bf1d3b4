/*
 * Binds the views of the HealthSetActivity layout to the activity's fields with ButterKnife lookup
 * helpers. It also wires the done button and the notify text to the activity's onViewClicked
 * handler through debouncing listeners. The two-argument constructor does all lookups and wiring,
 * and the one-argument form passes the window's decor view as the search root. unbind nulls every
 * bound field and detaches both listeners; it may run once per instance, and a second call throws
 * IllegalStateException.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class HealthSetActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private HealthSetActivity target;

    /**
     * The two views that get click listeners are kept so unbind can detach those listeners later.
     */
    private View view7f09008b;
    private View view7f09043f;

    public HealthSetActivity_ViewBinding(HealthSetActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public HealthSetActivity_ViewBinding(final HealthSetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the hierarchy, and the description string
        // becomes part of that error. One lookup serves both the field and the click binding.
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
        view7f09008b = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession and
        // forwards the rest to doClick. The shared onViewClicked must tell the two views apart by
        // the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each typed lookup fails at bind time if the id is missing or the view is not of the
        // stated class, so a layout change surfaces here rather than later in the activity.
        target.pickerWarn = Utils.findRequiredViewAsType(source, R.id.picker_warn, "field 'pickerWarn'", DiscreteScrollView.class);
        target.linWarn = Utils.findRequiredViewAsType(source, R.id.lin_warn, "field 'linWarn'", LinearLayout.class);
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
        target.tvWarnUnit = Utils.findRequiredViewAsType(source, R.id.tv_warn_unit, "field 'tvWarnUnit'", TextView.class);
        target.pickerHigh = Utils.findRequiredViewAsType(source, R.id.picker_high, "field 'pickerHigh'", DiscreteScrollView.class);
        target.linHigh = Utils.findRequiredViewAsType(source, R.id.lin_high, "field 'linHigh'", LinearLayout.class);
        target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
        target.tvHighUnit = Utils.findRequiredViewAsType(source, R.id.tv_high_unit, "field 'tvHighUnit'", TextView.class);
        target.pickerRateNm = Utils.findRequiredViewAsType(source, R.id.picker_rate_nm, "field 'pickerRateNm'", DiscreteScrollView.class);
        target.linRateNm = Utils.findRequiredViewAsType(source, R.id.lin_rate_nm, "field 'linRateNm'", LinearLayout.class);
        target.tvRateNm = Utils.findRequiredViewAsType(source, R.id.tv_rate_nm, "field 'tvRateNm'", TextView.class);
        target.tvRateNmUnit = Utils.findRequiredViewAsType(source, R.id.tv_rate_nm_unit, "field 'tvRateNmUnit'", TextView.class);
        target.pickerRateWarn = Utils.findRequiredViewAsType(source, R.id.picker_rate_warn, "field 'pickerRateWarn'", DiscreteScrollView.class);
        target.linRateWarn = Utils.findRequiredViewAsType(source, R.id.lin_rate_warn, "field 'linRateWarn'", LinearLayout.class);
        target.tvRateWarn = Utils.findRequiredViewAsType(source, R.id.tv_rate_warn, "field 'tvRateWarn'", TextView.class);
        target.tvRateWarnUnit = Utils.findRequiredViewAsType(source, R.id.tv_rate_warn_unit, "field 'tvRateWarnUnit'", TextView.class);
        target.pickerRateHigh = Utils.findRequiredViewAsType(source, R.id.picker_rate_high, "field 'pickerRateHigh'", DiscreteScrollView.class);
        target.linRateHigh = Utils.findRequiredViewAsType(source, R.id.lin_rate_high, "field 'linRateHigh'", LinearLayout.class);
        target.tvRateHigh = Utils.findRequiredViewAsType(source, R.id.tv_rate_high, "field 'tvRateHigh'", TextView.class);
        target.tvRateHighUnit = Utils.findRequiredViewAsType(source, R.id.tv_rate_high_unit, "field 'tvRateHighUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_notify, "field 'tvNotify' and method 'onViewClicked'");
        target.tvNotify = Utils.castView(view, R.id.tv_notify, "field 'tvNotify'", TextView.class);
        view7f09043f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HealthSetActivity target = this.target;
        // Guards against a second unbind, since the fields have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The instance is marked as cleared before the work starts, so any later call hits the
        // guard above.
        this.target = null;

        target.btnDone = null;
        target.pickerWarn = null;
        target.linWarn = null;
        target.tvWarn = null;
        target.tvWarnUnit = null;
        target.pickerHigh = null;
        target.linHigh = null;
        target.tvHigh = null;
        target.tvHighUnit = null;
        target.pickerRateNm = null;
        target.linRateNm = null;
        target.tvRateNm = null;
        target.tvRateNmUnit = null;
        target.pickerRateWarn = null;
        target.linRateWarn = null;
        target.tvRateWarn = null;
        target.tvRateWarnUnit = null;
        target.pickerRateHigh = null;
        target.linRateHigh = null;
        target.tvRateHigh = null;
        target.tvRateHighUnit = null;
        target.tvNotify = null;

        // Removing the anonymous listeners drops their captured reference to the activity, so the
        // views no longer keep it reachable.
        view7f09008b.setOnClickListener(null);
        view7f09008b = null;
        view7f09043f.setOnClickListener(null);
        view7f09043f = null;
    }
}
