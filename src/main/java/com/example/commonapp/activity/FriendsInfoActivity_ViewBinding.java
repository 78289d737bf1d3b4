/*
 * Binds FriendsInfoActivity's eight view fields by id and routes clicks on the route row, the
 * remark row and the delete button to onViewClicked. It keeps those three views so unbind can
 * detach their listeners. The route row is both a field and a click source, while the remark row
 * and delete button are click sources only.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;

public class FriendsInfoActivity_ViewBinding implements Unbinder {
  private FriendsInfoActivity target;

  /**
   * Held only so unbind can remove this listener; it is null after unbind.
   */
  private View linRouteView;

  private View linRemarkView;

  private View btnDeleteView;

  @UiThread
  public FriendsInfoActivity_ViewBinding(FriendsInfoActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsInfoActivity_ViewBinding(final FriendsInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type.
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", TextView.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // The view is found as a plain View first, so one instance serves both the cast field and the
    // click listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.lin_route, "field 'linRoute' and method 'onViewClicked'");
    target.linRoute = Utils.castView(view, R.id.lin_route, "field 'linRoute'", LinearLayout.class);
    linRouteView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not start two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the method is bound here; there is no field for this view.
    view = Utils.findRequiredView(source, R.id.lin_remark, "method 'onViewClicked'");
    linRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    FriendsInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNick = null;
    target.etSex = null;
    target.etPhone = null;
    target.etRemark = null;
    target.etCity = null;
    target.imgPhoto = null;
    target.toolbar = null;
    target.linRoute = null;

    // Detaching the listeners removes the views' references back to the activity through the
    // anonymous classes.
    linRouteView.setOnClickListener(null);
    linRouteView = null;
    linRemarkView.setOnClickListener(null);
    linRemarkView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
