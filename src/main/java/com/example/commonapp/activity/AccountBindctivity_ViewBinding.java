/*
 * Wires AccountBindctivity's phone and status text fields and its three clickable rows (WeChat,
 * phone and password) to onViewClicked, and undoes that in unbind. Each row gets a
 * DebouncingOnClickListener that forwards the tapped view, so onViewClicked picks the action by
 * its id. The row views are kept in fields so that unbind can detach their listeners, and unbind
 * throws if called twice.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class AccountBindctivity_ViewBinding implements Unbinder {
  private AccountBindctivity target;

  private View viewWechat;
  private View viewPhone;
  private View viewPwd;

  public AccountBindctivity_ViewBinding(AccountBindctivity target) {
    // The decor view serves as the root, so this constructor works only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountBindctivity_ViewBinding(final AccountBindctivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // A missing or wrongly typed view here throws with the quoted field name in the message.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_wechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_pwd, "method 'onViewClicked'");
    viewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBindctivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvStatus = null;

    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewPwd.setOnClickListener(null);
    viewPwd = null;
  }
}
