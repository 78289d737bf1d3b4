/*
 * Binds HealthBaogaoActivity's views the ButterKnife way. The constructor looks up each view by
 * id, casts it, stores it in the matching activity field, and attaches a DebouncingOnClickListener
 * that forwards to onViewClicked on the three click targets. unbind reverses this by nulling the
 * fields and detaching the listeners, and the three click views are kept in fields only so unbind
 * can reach them.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class HealthBaogaoActivity_ViewBinding implements Unbinder {
  private HealthBaogaoActivity target;

  /**
   * Held only so unbind can remove its listener; the same applies to viewTvShare and
   * viewTvHistory.
   */
  private View viewBtnLeft1;

  private View viewTvShare;

  private View viewTvHistory;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the layout has been set,
   * or the required-view lookups fail.
   */
  public HealthBaogaoActivity_ViewBinding(HealthBaogaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthBaogaoActivity_ViewBinding(final HealthBaogaoActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error thrown when the id is absent or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.btn_left_1, "field 'btnLeft1' and method 'onViewClicked'");
    target.btnLeft1 = Utils.castView(view, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
    viewBtnLeft1 = view;
    // Taps pass through ButterKnife's debouncing before reaching onViewClicked, on top of the
    // activity's own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.imgBgSex = Utils.findRequiredViewAsType(source, R.id.img_bg_sex, "field 'imgBgSex'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // tv_history has a click handler but no field, so unbind clears only its listener and nulls no
    // activity field for it.
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthBaogaoActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft1 = null;
    target.txtTitle = null;
    target.tvShare = null;
    target.toolbar = null;
    target.tvName = null;
    target.imgSex = null;
    target.tvTime = null;
    target.tvAge = null;
    target.tvBmi = null;
    target.imgStatus = null;
    target.imgBgSex = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding references to the activity through the
    // anonymous classes.
    viewBtnLeft1.setOnClickListener(null);
    viewBtnLeft1 = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
  }
}
