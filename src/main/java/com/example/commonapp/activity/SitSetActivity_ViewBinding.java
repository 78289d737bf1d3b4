/*
 * Binds SitSetActivity's three RecyclerViews and its done button from a root view and routes
 * button clicks to onViewClicked; unbind clears them again. Construct it only after the layout is
 * set, because every lookup is required and fails when an id is absent, and call unbind only once.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class SitSetActivity_ViewBinding implements Unbinder {
  private SitSetActivity target;

  private View btnDoneView;

  public SitSetActivity_ViewBinding(SitSetActivity target) {
    // Without an explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SitSetActivity_ViewBinding(final SitSetActivity target, View source) {
    this.target = target;

    View view;
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    target.rvRate = Utils.findRequiredViewAsType(source, R.id.rv_rate, "field 'rvRate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SitSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDate = null;
    target.rvTime = null;
    target.rvRate = null;
    target.btnDone = null;
    // Detaching the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the activity.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
