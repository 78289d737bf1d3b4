/*
 * Copies the report-frequency screen's toolbar views, three wheel pickers, temperature labels and
 * done button from a view tree into RateActivity's fields. Done-button taps, with the tapped view,
 * go to onViewClicked through a debouncing listener. unbind nulls those fields and detaches the
 * click listener. The target field doubles as the bound flag, so a second unbind throws.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.example.commonapp.R;

public class RateActivity_ViewBinding implements Unbinder {
  private RateActivity target;

  private View btnDoneView;

  public RateActivity_ViewBinding(RateActivity target) {
    // Searching from the decor view covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public RateActivity_ViewBinding(final RateActivity target, View source) {
    this.target = target;

    target.btnLeft1 = Utils.findRequiredViewAsType(source, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight1 = Utils.findRequiredViewAsType(source, R.id.txt_right_1, "field 'txtRight1'", TextView.class);
    target.txtRight2 = Utils.findRequiredViewAsType(source, R.id.txt_right_2, "field 'txtRight2'", TextView.class);
    target.btnRight1 = Utils.findRequiredViewAsType(source, R.id.btn_right_1, "field 'btnRight1'", ImageView.class);
    target.btnRight2 = Utils.findRequiredViewAsType(source, R.id.btn_right_2, "field 'btnRight2'", ImageView.class);
    target.imgRight2 = Utils.findRequiredViewAsType(source, R.id.img_right_2, "field 'imgRight2'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", WheelView.class);
    target.wheelView1 = Utils.findRequiredViewAsType(source, R.id.wheelview1, "field 'wheelView1'", WheelView.class);
    target.wheelView2 = Utils.findRequiredViewAsType(source, R.id.wheelview2, "field 'wheelView2'", WheelView.class);
    View view;
    // The view is looked up once and kept in btnDoneView so unbind can remove the click listener
    // later; a missing btn_done fails here through findRequiredView rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing base class filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtWarnTemp = Utils.findRequiredViewAsType(source, R.id.txt_warn_temp, "field 'txtWarnTemp'", TextView.class);
    target.txtHighTemp = Utils.findRequiredViewAsType(source, R.id.txt_high_temp, "field 'txtHighTemp'", TextView.class);
  }

  @Override
  public void unbind() {
    RateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields marks the binding as released, which is what the
    // null check above detects.
    this.target = null;

    target.btnLeft1 = null;
    target.txtTitle = null;
    target.txtRight1 = null;
    target.txtRight2 = null;
    target.btnRight1 = null;
    target.btnRight2 = null;
    target.imgRight2 = null;
    target.toolbar = null;
    target.wheelView = null;
    target.wheelView1 = null;
    target.wheelView2 = null;
    target.btnDone = null;
    target.txtWarnTemp = null;
    target.txtHighTemp = null;

    // Removing the listener drops the anonymous class's reference to the activity it captured as
    // target.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
