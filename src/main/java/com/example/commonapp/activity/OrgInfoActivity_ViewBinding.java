/*
 * Binds the views of OrgInfoActivity by id and sends clicks on four of them to its onViewClicked,
 * keeping those four views so that unbind can detach their listeners. The one-argument constructor
 * uses the activity's window decor view as the root to search. unbind clears every bound field and
 * listener once and refuses a second call.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;

public class OrgInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there to detect a repeated unbind.
   */
  private OrgInfoActivity target;

  /**
   * The clickable views are kept only so their listeners can be removed in unbind.
   */
  private View tvDeleteView;
  private View etRemarkView;
  private View etOrgJiegouView;
  private View imgCodeView;

  public OrgInfoActivity_ViewBinding(OrgInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrgInfoActivity_ViewBinding(final OrgInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView .class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    // The view is looked up once, then both cast into the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, on top of the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_remark, "field 'etRemark' and method 'onViewClicked'");
    target.etRemark = Utils.castView(view, R.id.et_remark, "field 'etRemark'", TextView.class);
    etRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_org_jiegou, "field 'etOrgJiegou' and method 'onViewClicked'");
    target.etOrgJiegou = Utils.castView(view, R.id.et_org_jiegou, "field 'etOrgJiegou'", TextView.class);
    etOrgJiegouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'onViewClicked'");
    target.imgCode = Utils.castView(view, R.id.img_code, "field 'imgCode'", ImageView.class);
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrgInfoActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views.
    target.imgPhoto = null;
    target.tvOrgName = null;
    target.tvDelete = null;
    target.etName = null;
    target.etPhone = null;
    target.etRemark = null;
    target.etOrgJiegou = null;
    target.imgCode = null;

    // Removes each listener, since it holds a reference to the activity, then drops the kept view.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    etRemarkView.setOnClickListener(null);
    etRemarkView = null;
    etOrgJiegouView.setOnClickListener(null);
    etOrgJiegouView = null;
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
  }
}
