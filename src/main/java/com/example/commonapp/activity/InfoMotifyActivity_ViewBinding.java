/*
 * Binds InfoMotifyActivity's four view fields to their layout ids for ButterKnife and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as the search
 * root, so it finds the views only once the activity's layout is in that window.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.CleanableEditText;

public class InfoMotifyActivity_ViewBinding implements Unbinder {
  private InfoMotifyActivity target;

  @UiThread
  public InfoMotifyActivity_ViewBinding(InfoMotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoMotifyActivity_ViewBinding(InfoMotifyActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must contain all four views.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", CleanableEditText.class);
    target.txtRight2 = Utils.findRequiredViewAsType(source, R.id.txt_right_2, "field 'txtRight2'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoMotifyActivity target = this.target;
    // A second unbind throws instead of clearing again, because target is already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.txtRight2 = null;
    target.tvHint = null;
    target.tvMine = null;
  }
}
