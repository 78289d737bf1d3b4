/*
 * Binds SquareFragment2's list and pull-to-refresh views from the inflated layout, and clears them
 * again on unbind; the fragment's fields are valid only between the constructor and unbind.
 */
package com.example.commonapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class SquareFragment2_ViewBinding implements Unbinder {
  private SquareFragment2 target;

  public SquareFragment2_ViewBinding(SquareFragment2 target, View source) {
    this.target = target;

    target.rvTalk = Utils.findRequiredViewAsType(source, R.id.rv_talk, "field 'rvTalk'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SquareFragment2 target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTalk = null;
    target.swipe = null;
  }
}
