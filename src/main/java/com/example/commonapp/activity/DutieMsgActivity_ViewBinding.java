/*
 * Binds DutieMsgActivity's recycler view and swipe layout into its fields by id. No click
 * listeners are set, so unbind() only clears the two fields and throws if they were already
 * cleared.
 */
package com.example.commonapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class DutieMsgActivity_ViewBinding implements Unbinder {
  private DutieMsgActivity target;

  public DutieMsgActivity_ViewBinding(DutieMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the quoted field name if its id is missing or the view has a different
   * type.
   */
  public DutieMsgActivity_ViewBinding(DutieMsgActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DutieMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
  }
}
