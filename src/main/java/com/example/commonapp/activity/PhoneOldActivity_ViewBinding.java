/*
 * Connects PhoneOldActivity to its layout. The constructor finds the four views by id, assigns
 * them to the activity's fields, and sends clicks on both buttons to onViewClicked through
 * debouncing listeners; unbind undoes all of it. The button views are kept in fields of their own
 * so unbind can detach their listeners after the activity's fields are nulled.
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
import com.example.commonapp.widget.CleanableEditText;

public class PhoneOldActivity_ViewBinding implements Unbinder {
  private PhoneOldActivity target;

  private View viewBtnValidate;

  private View viewBtnDone;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public PhoneOldActivity_ViewBinding(PhoneOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneOldActivity_ViewBinding(final PhoneOldActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", CleanableEditText.class);
    target.edtValidateCode = Utils.findRequiredViewAsType(source, R.id.edt_validate_code, "field 'edtValidateCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate, "field 'btnValidate' and method 'onViewClicked'");
    target.btnValidate = Utils.castView(view, R.id.btn_validate, "field 'btnValidate'", TextView.class);
    viewBtnValidate = view;
    // The debouncing listener drops a click that follows another before the main thread re-enables
    // clicks, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneOldActivity target = this.target;
    // A second unbind fails here at once instead of reaching the button views, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtValidateCode = null;
    target.btnValidate = null;
    target.btnDone = null;

    // Removing the listeners drops the inner classes that hold the activity, so the views no
    // longer reference it.
    viewBtnValidate.setOnClickListener(null);
    viewBtnValidate = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
