/*
 * Connects JoinOrgActivity's annotated fields to views in its layout, and routes clicks on
 * lin_role and btn_done to onViewClicked, each through a debouncing listener. The constructor
 * looks up every view and fails if one is missing. unbind reverses this by clearing the fields and
 * the listeners.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class JoinOrgActivity_ViewBinding implements Unbinder {
    private JoinOrgActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View linRoleView;
    private View btnDoneView;

    @UiThread
    public JoinOrgActivity_ViewBinding(JoinOrgActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinOrgActivity_ViewBinding(final JoinOrgActivity target, View source) {
        this.target = target;

        target.tvOrgType = Utils.findRequiredViewAsType(source, R.id.tv_org_type, "field 'tvOrgType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
        View view;
        // Looked up once and used both as the linRole field and as the click source.
        view = Utils.findRequiredView(source, R.id.lin_role, "field 'linRole' and method 'onViewClicked'");
        target.linRole = Utils.castView(view, R.id.lin_role, "field 'linRole'", LinearLayout.class);
        linRoleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
        btnDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinOrgActivity target = this.target;
        // Guards against a second unbind; the target is dropped first so this object can no longer
        // reach it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrgType = null;
        target.tvName = null;
        target.tvRole = null;
        target.linRole = null;
        target.tvOrgName = null;
        target.btnDone = null;

        // The listeners capture the target, so they are removed to release the activity.
        linRoleView.setOnClickListener(null);
        linRoleView = null;
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
    }
}
