/*
 * Binds TreeNodeActivity's btnDone to the layout view with id btn_done. Clicks on it go through
 * DebouncingOnClickListener to the no-argument onViewClicked. unbind clears the field and the
 * listener, and throws if called a second time.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class TreeNodeActivity_ViewBinding implements Unbinder {
  private TreeNodeActivity target;

  private View viewBtnDone;

  public TreeNodeActivity_ViewBinding(TreeNodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TreeNodeActivity_ViewBinding(final TreeNodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    // The same view serves as both the field and the click source, so it is looked up once and
    // then cast to Button.
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TreeNodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;

    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
