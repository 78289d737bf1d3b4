/*
 * Binds DuTieFragment's recycler view and swipe layout from the inflated layout, and sets both
 * back to null on unbind. A second unbind throws IllegalStateException because the target
 * reference is already cleared.
 */
package com.example.commonapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class DuTieFragment_ViewBinding implements Unbinder {
  private DuTieFragment target;

  public DuTieFragment_ViewBinding(DuTieFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DuTieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
  }
}
