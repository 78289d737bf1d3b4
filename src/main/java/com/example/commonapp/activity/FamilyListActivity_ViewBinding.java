/*
 * Binds FamilyListActivity's recycler view and swipe refresh layout into its fields, with no click
 * handlers. unbind() nulls both fields and throws if it is called a second time.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class FamilyListActivity_ViewBinding implements Unbinder {
  private FamilyListActivity target;

  public FamilyListActivity_ViewBinding(FamilyListActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyListActivity_ViewBinding(FamilyListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to a different view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FamilyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
  }
}
