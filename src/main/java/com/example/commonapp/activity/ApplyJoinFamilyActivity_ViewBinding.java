/*
 * Binds the join-family screen's list, refresh layout, title text and done button, and sends
 * done-button clicks to onViewClicked with no arguments. unbind clears those fields and the button
 * listener, and throws if called a second time.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class ApplyJoinFamilyActivity_ViewBinding implements Unbinder {
  private ApplyJoinFamilyActivity target;

  private View doneClickView;

  public ApplyJoinFamilyActivity_ViewBinding(ApplyJoinFamilyActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyJoinFamilyActivity_ViewBinding(final ApplyJoinFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    doneClickView = view;
    // This debouncing comes on top of the ClickUtil check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyJoinFamilyActivity target = this.target;
    // target is nulled right after this check, which is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
    target.btnDone = null;
    target.tvName = null;

    doneClickView.setOnClickListener(null);
    doneClickView = null;
  }
}
