/*
 * Connects TempListActivity's toolbar, recyclerView and swipe fields to their views and clears
 * them on unbind. Views are looked up by id under the window's decor view or a supplied root, and
 * cast to the declared types. The chart and header views are not bound here; TempListActivity
 * finds them itself in addHead from the header it inflates.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class TempListActivity_ViewBinding implements Unbinder {
  private TempListActivity target;

  @UiThread
  public TempListActivity_ViewBinding(TempListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempListActivity_ViewBinding(TempListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempListActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipe = null;
  }
}
