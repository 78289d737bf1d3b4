/*
 * Binds CreatDutieActivity's views from its layout. Clicks on the done button and the date row go
 * to onViewClicked, each through a DebouncingOnClickListener. Both clicked views are kept in
 * fields so unbind can detach their listeners. unbind also clears the activity's view fields and
 * throws if it is called twice.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class CreatDutieActivity_ViewBinding implements Unbinder {
  private CreatDutieActivity target;

  private View view2131296395;

  private View view2131296771;

  public CreatDutieActivity_ViewBinding(CreatDutieActivity target) {
    // The one-argument form searches for views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreatDutieActivity_ViewBinding(final CreatDutieActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // findRequiredView fails with the quoted description if the layout lacks this view, so a
    // missing id shows up when binding runs.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date row has no field in the activity; it is held only in view2131296771 so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.lin_date, "method 'onViewClicked'");
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatDutieActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvDate = null;
    target.btnDone = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
