/*
 * Connects IdCardActivity's @BindView fields to their views. The constructor finds each id under a
 * root view, checks its type and assigns it straight into the activity's fields. unbind then nulls
 * those fields and drops the activity reference, and it may be called only once.
 */
package com.example.commonapp.face;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class IdCardActivity_ViewBinding implements Unbinder {
  private IdCardActivity target;

  public IdCardActivity_ViewBinding(IdCardActivity target) {
    // With no root view given, the activity window's decor view is used, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IdCardActivity_ViewBinding(IdCardActivity target, View source) {
    this.target = target;

    target.btnLeft1 = Utils.findRequiredViewAsType(source, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
    target.linVerfyNo = Utils.findRequiredViewAsType(source, R.id.lin_verfy_no, "field 'linVerfyNo'", LinearLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    target.linVerfyYes = Utils.findRequiredViewAsType(source, R.id.lin_verfy_yes, "field 'linVerfyYes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IdCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft1 = null;
    target.btnDone = null;
    target.linVerfyNo = null;
    target.btnClose = null;
    target.linVerfyYes = null;
  }
}
