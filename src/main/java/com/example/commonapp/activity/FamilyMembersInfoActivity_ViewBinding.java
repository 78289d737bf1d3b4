/*
 * Connects FamilyMembersInfoActivity's bound fields and its click handler to views in its layout,
 * and undoes that in unbind. The constructor looks up each view by id and fails with a message
 * naming the field if a view is missing. Clicks on lin_remark, lin_route and btn_delete all reach
 * onViewClicked through debouncing listeners. Those three views are kept in fields so that unbind
 * can clear their listeners after nulling the activity's fields. Bindings can be cleared only
 * once.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;

public class FamilyMembersInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private FamilyMembersInfoActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View linRemarkView;
  private View linRouteView;
  private View btnDeleteView;

  public FamilyMembersInfoActivity_ViewBinding(FamilyMembersInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyMembersInfoActivity_ViewBinding(final FamilyMembersInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", TextView.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.linPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
    // The description names both the field and the method, and it appears in the error if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.lin_remark, "field 'linRemark' and method 'onViewClicked'");
    target.linRemark = Utils.castView(view, R.id.lin_remark, "field 'linRemark'", LinearLayout.class);
    linRemarkView = view;
    // Repeated clicks are filtered before onViewClicked gets the clicked view; its id picks the
    // action there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_route, "field 'linRoute' and method 'onViewClicked'");
    target.linRoute = Utils.castView(view, R.id.lin_route, "field 'linRoute'", LinearLayout.class);
    linRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_delete has no field in the activity, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyMembersInfoActivity target = this.target;
    // A second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNick = null;
    target.etSex = null;
    target.etPhone = null;
    target.etRemark = null;
    target.etCity = null;
    target.imgPhoto = null;
    target.viewLine = null;
    target.linPhone = null;
    target.linRemark = null;
    target.toolbar = null;
    target.linRoute = null;

    // Removing the listeners drops their references to the activity.
    linRemarkView.setOnClickListener(null);
    linRemarkView = null;
    linRouteView.setOnClickListener(null);
    linRouteView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
