/*
 * Connects a PhoneBindActivity to its layout. The constructor finds each required view and stores
 * it in the activity's fields. It routes clicks on the back, validate and login buttons to
 * onViewClicked. unbind nulls every field and detaches those three listeners.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.CleanableEditText;
import com.example.commonapp.widget.GradientColorTextView;

public class PhoneBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private PhoneBindActivity target;

  /**
   * The three button views are kept apart from the activity's fields so unbind can still detach
   * their listeners after clearing those fields.
   */
  private View btnLeft1View;

  private View btnValidateView;

  private View btnLoginView;

  public PhoneBindActivity_ViewBinding(PhoneBindActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneBindActivity_ViewBinding(final PhoneBindActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is fetched once, then cast to the field's
    // type. A missing id or a wrong class throws.
    view = Utils.findRequiredView(source, R.id.btn_left_1, "field 'btnLeft1' and method 'onViewClicked'");
    target.btnLeft1 = Utils.castView(view, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
    btnLeft1View = view;
    // The debouncing listener ignores quick repeat taps, so the back, code and login actions do
    // not run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLoginHint = Utils.findRequiredViewAsType(source, R.id.txt_login_hint, "field 'txtLoginHint'", GradientColorTextView.class);
    target.tvRegitHint = Utils.findRequiredViewAsType(source, R.id.tv_regit_hint, "field 'tvRegitHint'", TextView.class);
    // Bound as CleanableEditText, so the layout must use that class at this id or the lookup
    // throws.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", CleanableEditText.class);
    target.edtValidateCode = Utils.findRequiredViewAsType(source, R.id.edt_validate_code, "field 'edtValidateCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate, "field 'btnValidate' and method 'onViewClicked'");
    target.btnValidate = Utils.castView(view, R.id.btn_validate, "field 'btnValidate'", TextView.class);
    btnValidateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLoginCode = Utils.findRequiredViewAsType(source, R.id.layout_login_code, "field 'layoutLoginCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.btnLeft1 = null;
    target.txtLoginHint = null;
    target.tvRegitHint = null;
    target.edtPhone = null;
    target.edtValidateCode = null;
    target.btnValidate = null;
    target.layoutLoginCode = null;
    target.btnLogin = null;

    // Removing each listener drops the reference to the activity that it holds.
    btnLeft1View.setOnClickListener(null);
    btnLeft1View = null;
    btnValidateView.setOnClickListener(null);
    btnValidateView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
