/*
 * Connects PwdForgetActivity to its layout. Each bound field is looked up by id in a source view,
 * cast to its declared type and stored on the activity. The five clickable views get debouncing
 * listeners that forward every click to onViewClicked, which tells them apart by id. Those views
 * are also kept here, so unbind can detach their listeners. unbind then clears every field the
 * constructor set on the activity, and it may run only once per binding.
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

public class PwdForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private PwdForgetActivity target;

  /**
   * Held only so unbind can remove the click listener set on each of these views.
   */
  private View btnLeft1View;
  private View btnValidateView;
  private View imgPwdView;
  private View imgPwdConfirmView;
  private View btnNextView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public PwdForgetActivity_ViewBinding(PwdForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwdForgetActivity_ViewBinding(final PwdForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the field and method if the id is missing
    // from source, and castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_left_1, "field 'btnLeft1' and method 'onViewClicked'");
    target.btnLeft1 = Utils.castView(view, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
    btnLeft1View = view;
    // The debouncing listener drops a click that follows another too closely, then passes the view
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.txtLoginHint = Utils.findRequiredViewAsType(source, R.id.txt_login_hint, "field 'txtLoginHint'", GradientColorTextView.class);
    target.tvRegitHint = Utils.findRequiredViewAsType(source, R.id.tv_regit_hint, "field 'tvRegitHint'", TextView.class);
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
    target.layoutPwdForget = Utils.findRequiredViewAsType(source, R.id.layout_pwd_forget, "field 'layoutPwdForget'", LinearLayout.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pwd, "field 'imgPwd' and method 'onViewClicked'");
    target.imgPwd = Utils.castView(view, R.id.img_pwd, "field 'imgPwd'", ImageView.class);
    imgPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edt_pwd_confirm, "field 'edtPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pwd_confirm, "field 'imgPwdConfirm' and method 'onViewClicked'");
    target.imgPwdConfirm = Utils.castView(view, R.id.img_pwd_confirm, "field 'imgPwdConfirm'", ImageView.class);
    imgPwdConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPwdReset = Utils.findRequiredViewAsType(source, R.id.layout_pwd_reset, "field 'layoutPwdReset'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a second unbind hits the null check
    // and throws.
    PwdForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft1 = null;
    target.txtLoginHint = null;
    target.tvRegitHint = null;
    target.edtPhone = null;
    target.edtValidateCode = null;
    target.btnValidate = null;
    target.layoutPwdForget = null;
    target.edtPwd = null;
    target.imgPwd = null;
    target.edtPwdConfirm = null;
    target.imgPwdConfirm = null;
    target.layoutPwdReset = null;
    target.btnNext = null;

    // Removing the listeners stops these views from holding references that lead back to the
    // activity.
    btnLeft1View.setOnClickListener(null);
    btnLeft1View = null;
    btnValidateView.setOnClickListener(null);
    btnValidateView = null;
    imgPwdView.setOnClickListener(null);
    imgPwdView = null;
    imgPwdConfirmView.setOnClickListener(null);
    imgPwdConfirmView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
