/*
 * Binds FirstFragment's four views by id and forwards avatar clicks to onViewClicked. The avatar
 * view is kept so that unbind can detach its listener after clearing the fields. unbind may run
 * only once.
 */
package com.example.commonapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class FirstFragment_ViewBinding implements Unbinder {
  private FirstFragment target;

  /**
   * Keeps the avatar view because its listener must be removed in unbind after target's fields are
   * nulled.
   */
  private View view7f09017c;

  @UiThread
  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    View view;
    // One lookup serves both the imgAvatar field and the click wiring, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    view7f09017c = view;
    // ButterKnife's debouncing listener drops clicks that come too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstFragment target = this.target;
    // Calling unbind twice throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDate = null;
    target.imgAvatar = null;
    target.nick = null;
    target.imgScan = null;

    // Detaching the listener stops it from calling onViewClicked on a fragment that is no longer
    // bound.
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
  }
}
