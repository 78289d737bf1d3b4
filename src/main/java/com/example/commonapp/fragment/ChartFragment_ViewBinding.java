/*
 * Binds ChartFragment's views from the inflated layout and wires its click handling. The
 * constructor looks up each required id, casts the view and stores it in the fragment's field,
 * failing if a view is missing or has the wrong type. The left arrow, date label, right arrow and
 * settings icon also get listeners that forward to onViewClicked, where the view id selects the
 * action. unbind reverses all of this and can succeed only once per binding.
 */
package com.example.commonapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.github.mikephil.charting.charts.BarChart;

public class ChartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as released.
   */
  private ChartFragment target;

  /**
   * These view references are kept only so that unbind can detach the click listeners.
   */
  private View imgLeftView;
  private View dateView;
  private View imgRightView;
  private View imgSetView;

  /**
   * Each description string appears only in the error raised when a lookup or cast fails.
   */
  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely; otherwise it
    // calls doClick, which passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linSleepRemark = Utils.findRequiredViewAsType(source, R.id.lin_sleep_remark, "field 'linSleepRemark'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvReliang = Utils.findRequiredViewAsType(source, R.id.tv_reliang, "field 'tvReliang'", TextView.class);
    target.linRoute = Utils.findRequiredViewAsType(source, R.id.lin_route, "field 'linRoute'", LinearLayout.class);
    target.tvQianshui = Utils.findRequiredViewAsType(source, R.id.tv_qianshui, "field 'tvQianshui'", TextView.class);
    target.tvShenshui = Utils.findRequiredViewAsType(source, R.id.tv_shenshui, "field 'tvShenshui'", TextView.class);
    target.linSleep = Utils.findRequiredViewAsType(source, R.id.lin_sleep, "field 'linSleep'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
    target.imgSet = Utils.castView(view, R.id.img_set, "field 'imgSet'", ImageView.class);
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linSit = Utils.findRequiredViewAsType(source, R.id.lin_sit, "field 'linSit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment stops holding views once its layout is gone; using
    // any of them afterwards throws NullPointerException.
    target.chart = null;
    target.imgLeft = null;
    target.tvDate = null;
    target.imgRight = null;
    target.linSleepRemark = null;
    target.tvTime = null;
    target.tvTotal = null;
    target.tvUnit = null;
    target.tvDistance = null;
    target.tvReliang = null;
    target.linRoute = null;
    target.tvQianshui = null;
    target.tvShenshui = null;
    target.linSleep = null;
    target.imgSet = null;
    target.linSit = null;

    // Detaches each listener, which captured the fragment, before dropping the stored view.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgSetView.setOnClickListener(null);
    imgSetView = null;
  }
}
