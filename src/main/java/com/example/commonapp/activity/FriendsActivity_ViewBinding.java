/*
 * Connects FriendsActivity's three @BindView fields to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class FriendsActivity_ViewBinding implements Unbinder {
  private FriendsActivity target;

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class; the string names
    // the field in that error.
    target.txtRight2 = Utils.findRequiredViewAsType(source, R.id.txt_right_2, "field 'txtRight2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsActivity target = this.target;
    // target also works as the bound flag: null means unbind already ran, so a second call fails
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.txtRight2 = null;
    target.recyclerView = null;
    target.swipe = null;
  }
}
