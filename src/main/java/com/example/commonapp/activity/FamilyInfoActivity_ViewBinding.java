/*
 * Binds FamilyInfoActivity's layout views into its fields and sends clicks on nine of them to its
 * single onViewClicked(View) handler, as a ButterKnife Unbinder. The constructor looks up every
 * view once under the given root and fails at once if an id is absent or of the wrong type. Views
 * that get click handlers are also kept in this class's own fields. unbind() reverses all of it
 * and may run only once; afterwards the activity's view fields are null.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;

public class FamilyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() and null afterwards, which is how a second unbind() call is detected.
   */
  private FamilyInfoActivity target;

  /**
   * Each view given a click listener is kept here so unbind() can detach its listener. Two of
   * them, lin_family_code and lin_family_name, have no matching field on the activity at all.
   */
  private View clickImgPhoto;
  private View clickTvDelete;
  private View clickTvManage;
  private View clickLinDevice;
  private View clickBtnLeft1;
  private View clickTvCancle;
  private View clickTvRemove;
  private View clickLinFamilyCode;
  private View clickLinFamilyName;

  public FamilyInfoActivity_ViewBinding(FamilyInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyInfoActivity_ViewBinding(final FamilyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onViewClicked'");
    // castView checks that the found view is a YLCircleImageView and throws otherwise.
    target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    clickImgPhoto = view;
    // Every listener passes the clicked view through unchanged, so onViewClicked has to tell the
    // nine sources apart from that argument. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    clickTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // etFamilyName is checked only as a TextView, so the layout may hold a plain TextView or any
    // subclass such as EditText under this id.
    target.etFamilyName = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'etFamilyName'", TextView.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    clickTvManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_device, "field 'linDevice' and method 'onViewClicked'");
    target.linDevice = Utils.castView(view, R.id.lin_device, "field 'linDevice'", LinearLayout.class);
    clickLinDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left_1, "field 'btnLeft1' and method 'onViewClicked'");
    target.btnLeft1 = Utils.castView(view, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
    clickBtnLeft1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    clickTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onViewClicked'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    clickTvRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linRemove = Utils.findRequiredViewAsType(source, R.id.lin_remove, "field 'linRemove'", LinearLayout.class);
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.lin_family_code, "method 'onViewClicked'");
    clickLinFamilyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_family_name, "method 'onViewClicked'");
    clickLinFamilyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyInfoActivity target = this.target;
    // Clearing target before anything else makes a repeated call throw instead of nulling
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.tvFamilyName = null;
    target.tvDelete = null;
    target.etName = null;
    target.etPhone = null;
    target.etFamilyName = null;
    target.imgCode = null;
    target.tvManage = null;
    target.recyclerView = null;
    target.linDevice = null;
    target.tvStatus = null;
    target.btnLeft1 = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tvCancle = null;
    target.tvRemove = null;
    target.linRemove = null;

    // Setting the listeners to null drops the anonymous listeners' references to the activity, so
    // the views no longer reach it.
    clickImgPhoto.setOnClickListener(null);
    clickImgPhoto = null;
    clickTvDelete.setOnClickListener(null);
    clickTvDelete = null;
    clickTvManage.setOnClickListener(null);
    clickTvManage = null;
    clickLinDevice.setOnClickListener(null);
    clickLinDevice = null;
    clickBtnLeft1.setOnClickListener(null);
    clickBtnLeft1 = null;
    clickTvCancle.setOnClickListener(null);
    clickTvCancle = null;
    clickTvRemove.setOnClickListener(null);
    clickTvRemove = null;
    clickLinFamilyCode.setOnClickListener(null);
    clickLinFamilyCode = null;
    clickLinFamilyName.setOnClickListener(null);
    clickLinFamilyName = null;
  }
}
