/*
 * Binds SafeSetActivity's password field, visibility toggle and done button to its fields. It
 * routes clicks on img_pwd, btn_done and lin_update_phone to onViewClicked. The three stored View
 * fields let unbind remove each listener, including the one on lin_update_phone, which has no
 * activity field.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class SafeSetActivity_ViewBinding implements Unbinder {
  private SafeSetActivity target;

  private View imgPwdView;

  private View btnDoneView;

  private View linUpdatePhoneView;

  public SafeSetActivity_ViewBinding(SafeSetActivity target) {
    // Using the decor view means the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SafeSetActivity_ViewBinding(final SafeSetActivity target, View source) {
    this.target = target;

    View view;
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    // The description names both the field and the method, so a missing img_pwd produces an error
    // that mentions both bindings.
    view = Utils.findRequiredView(source, R.id.img_pwd, "field 'imgPwd' and method 'onViewClicked'");
    target.imgPwd = Utils.castView(view, R.id.img_pwd, "field 'imgPwd'", ImageView.class);
    imgPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_update_phone, "method 'onViewClicked'");
    linUpdatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeSetActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwd = null;
    target.imgPwd = null;
    target.btnDone = null;

    // Removing the listeners drops their references to the activity, which they capture through
    // the final target parameter.
    imgPwdView.setOnClickListener(null);
    imgPwdView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    linUpdatePhoneView.setOnClickListener(null);
    linUpdatePhoneView = null;
  }
}
