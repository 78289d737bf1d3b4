/*
 * Binds LoginActivity's fields to its layout views and sends taps on four views to onViewClicked.
 * btn_login_speed, img_login_wx, btn_login_other and tv_xieyi each get a debouncing listener. The
 * first three of these are also stored in activity fields. txt_phone, checkbox and layout_xieyi
 * are bound as fields only. Every lookup fails if the view is absent from the layout, and unbind
 * undoes both parts once, throwing on a second call.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Each view that has a click listener is kept here so unbind can detach the listener.
     */
    private View btnLoginSpeedView;
    private View loginWxView;
    private View btnLoginOtherView;
    private View xieyiView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The one-argument form searches the whole decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_login_speed, "field 'btnLoginSpeed' and method 'onViewClicked'");
        target.btnLoginSpeed = Utils.castView(view, R.id.btn_login_speed, "field 'btnLoginSpeed'", Button.class);
        btnLoginSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same view object serves as the loginWx field and as the click source. The listener
        // passes the view on, so onViewClicked can switch on its id.
        view = Utils.findRequiredView(source, R.id.img_login_wx, "field 'loginWx' and method 'onViewClicked'");
        target.loginWx = Utils.castView(view, R.id.img_login_wx, "field 'loginWx'", ImageView.class);
        loginWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_login_other, "field 'btnLoginOther' and method 'onViewClicked'");
        target.btnLoginOther = Utils.castView(view, R.id.btn_login_other, "field 'btnLoginOther'", TextView.class);
        btnLoginOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutXieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layoutXieyi'", LinearLayout.class);
        // tv_xieyi has no field in the activity, so it is kept only in xieyiView for its listener.
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
        xieyiView = view;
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
        LoginActivity target = this.target;
        // A second unbind throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPhone = null;
        target.btnLoginSpeed = null;
        target.loginWx = null;
        target.checkbox = null;
        target.btnLoginOther = null;
        target.layoutXieyi = null;

        // Removing the listeners drops their references to the activity.
        btnLoginSpeedView.setOnClickListener(null);
        btnLoginSpeedView = null;
        loginWxView.setOnClickListener(null);
        loginWxView = null;
        btnLoginOtherView.setOnClickListener(null);
        btnLoginOtherView = null;
        xieyiView.setOnClickListener(null);
        xieyiView = null;
    }
}
