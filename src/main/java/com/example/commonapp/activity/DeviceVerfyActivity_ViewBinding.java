/*
 * Connects DeviceVerfyActivity to its layout. It finds the code input and the done button by id,
 * stores them in the activity's fields, and routes debounced clicks on the button to
 * onViewClicked. unbind() reverses this and may run only once.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.kenny.separatededittext.SeparatedEditText;

public class DeviceVerfyActivity_ViewBinding implements Unbinder {
  private DeviceVerfyActivity target;

  private View view7f09008b;

  public DeviceVerfyActivity_ViewBinding(DeviceVerfyActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceVerfyActivity_ViewBinding(final DeviceVerfyActivity target, View source) {
    this.target = target;

    View view;
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", SeparatedEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    // The button is remembered here so unbind can remove its click listener after the activity's
    // fields are cleared.
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceVerfyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail through the null check above.
    this.target = null;

    target.edtInput = null;
    target.btnDone = null;

    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }
}
