/*
 * Wires a RouteActivity to its layout. The constructor finds each required view by id, stores it
 * in the activity's fields and attaches click listeners that all forward to onViewClicked, and
 * unbind reverses this. The four View fields keep the clickable views so that unbind can detach
 * their listeners, including on views the activity holds no field for. Binding must happen after
 * the activity's content view is set, and unbind may run only once.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;

public class RouteActivity_ViewBinding implements Unbinder {
  private RouteActivity target;

  private View imgLeftView;

  private View imgRightView;

  private View btnLeft1View;

  private View imgMoreView;

  public RouteActivity_ViewBinding(RouteActivity target) {
    // The one-argument form binds against the window's decor view, so every id is searched in the
    // activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public RouteActivity_ViewBinding(final RouteActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // One lookup serves both the imgLeft field and its click handler. If the id is missing,
    // findRequiredView throws with this description in its message.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPhoto2 = Utils.findRequiredViewAsType(source, R.id.img_photo2, "field 'imgPhoto2'", ImageView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    // btn_left_1 and img_more get click handlers only, with no activity field, so their views are
    // kept only in btnLeft1View and imgMoreView.
    view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onViewClicked'");
    btnLeft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RouteActivity target = this.target;
    // A second unbind call finds target already null and throws instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe = null;
    target.imgLeft = null;
    target.tvDate = null;
    target.imgRight = null;
    target.imgPhoto2 = null;
    target.imgPhoto = null;

    // Removing the listeners stops the anonymous click listeners from keeping a reference to the
    // activity after unbind.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    btnLeft1View.setOnClickListener(null);
    btnLeft1View = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
