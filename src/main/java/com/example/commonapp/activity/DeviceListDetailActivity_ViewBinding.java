/*
 * Connects DeviceListDetailActivity's recycler, swipe and done-button fields to its layout, and
 * routes clicks on btn_done and btn_left_1 to onViewClicked through debouncing listeners. unbind
 * clears these fields and listeners, and can run only once.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class DeviceListDetailActivity_ViewBinding implements Unbinder {
  private DeviceListDetailActivity target;

  private View btnDoneView;

  /**
   * btn_left_1 has no field in the activity, so this reference is the only way unbind can reach it
   * to remove its listener.
   */
  private View btnLeft1View;

  public DeviceListDetailActivity_ViewBinding(DeviceListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListDetailActivity_ViewBinding(final DeviceListDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // btn_done is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onViewClicked with the clicked view, and it switches on the
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onViewClicked'");
    btnLeft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceListDetailActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
    target.btnDone = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    // The back button's listener is removed too, even though it has no field to clear.
    btnLeft1View.setOnClickListener(null);
    btnLeft1View = null;
  }
}
