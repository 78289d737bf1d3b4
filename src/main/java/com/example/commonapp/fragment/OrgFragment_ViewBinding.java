/*
 * Connects OrgFragment's recyclerView and swipe fields to the views with matching ids inside
 * source, and clears them on unbind. findRequiredViewAsType fails if a view is missing or has
 * another type. A second unbind throws IllegalStateException because target is already null.
 */
package com.example.commonapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class OrgFragment_ViewBinding implements Unbinder {
  private OrgFragment target;

  public OrgFragment_ViewBinding(OrgFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
  }
}
