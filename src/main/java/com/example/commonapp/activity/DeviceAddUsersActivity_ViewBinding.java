/*
 * Connects DeviceAddUsersActivity's annotated fields to views in its layout and sends done-button
 * clicks to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener, and can be called only once.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class DeviceAddUsersActivity_ViewBinding implements Unbinder {
  private DeviceAddUsersActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnDoneView;

  public DeviceAddUsersActivity_ViewBinding(DeviceAddUsersActivity target) {
    // Uses the window's decor view as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAddUsersActivity_ViewBinding(final DeviceAddUsersActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // btn_done is both a bound field and a click target, so the view is found once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.btnRight2 = Utils.findRequiredViewAsType(source, R.id.btn_right_2, "field 'btnRight2'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceAddUsersActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
    target.btnDone = null;
    target.btnRight2 = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
