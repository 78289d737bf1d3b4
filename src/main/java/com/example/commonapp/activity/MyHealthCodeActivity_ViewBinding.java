/*
 * Fills MyHealthCodeActivity's annotated view fields from a root view and sends clicks on the
 * route row to the activity's no-argument onViewClicked. Only lin_route gets a listener, so only
 * that view is kept here for unbind. unbind nulls every field, removes the listener and refuses a
 * second call.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;
import com.example.commonapp.widget.MarqueeTextView;

public class MyHealthCodeActivity_ViewBinding implements Unbinder {
  private MyHealthCodeActivity target;

  private View linRouteView;

  @UiThread
  public MyHealthCodeActivity_ViewBinding(MyHealthCodeActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHealthCodeActivity_ViewBinding(final MyHealthCodeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextClock.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    // The route row is found first and cast separately, so one reference serves as field value and
    // as listener host.
    view = Utils.findRequiredView(source, R.id.lin_route, "field 'linRoute' and method 'onViewClicked'");
    target.linRoute = Utils.castView(view, R.id.lin_route, "field 'linRoute'", LinearLayout.class);
    linRouteView = view;
    // Debounced listener: a rapid repeat click is dropped, and the clicked view is not passed on
    // because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", MarqueeTextView.class);
    target.linTip = Utils.findRequiredViewAsType(source, R.id.lin_tip, "field 'linTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHealthCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails the check above.
    this.target = null;

    target.linAll = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.imgPhoto = null;
    target.tvName = null;
    target.linRoute = null;
    target.tvTip = null;
    target.linTip = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    linRouteView.setOnClickListener(null);
    linRouteView = null;
  }
}
