/*
 * Looks up the activity's RecyclerView and SwipeRefreshLayout in the given root view and stores
 * them in its fields; unbind() nulls them and throws if called a second time.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class HealthHistoryActivity_ViewBinding implements Unbinder {
  private HealthHistoryActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public HealthHistoryActivity_ViewBinding(HealthHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthHistoryActivity_ViewBinding(HealthHistoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HealthHistoryActivity target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
  }
}
