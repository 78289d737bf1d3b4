/*
 * Connects the NiaoSuanActivity layout's views to the activity's fields and sends clicks on ten of
 * those views to the activity's single onViewClicked method. The constructor looks up each id
 * under a root view, casting where the field needs a specific type. It wraps every click in a
 * DebouncingOnClickListener. The ten Click fields keep the clickable views so that unbind can
 * detach their listeners after it has nulled the activity's fields. unbind works only once; a
 * second call throws IllegalStateException.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.CustomViewPager;
import com.github.lzyzsd.circleprogress.ArcProgress;

public class NiaoSuanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NiaoSuanActivity target;

  /**
   * Each ...Click field holds a view that was given a listener. Four of them (btn_left_1,
   * tv_input, lin_one, img_help) have no field on the activity, so these fields are the only way
   * unbind can reach them.
   */
  private View tvMoreClick;

  private View linDayClick;

  private View linWeekClick;

  private View linMonthClick;

  private View imgRiliClick;

  private View imgChartChangeClick;

  private View btnLeft1Click;

  private View tvInputClick;

  private View linOneClick;

  private View imgHelpClick;

  /**
   * Uses the window's decor view as the root, so every id below must exist somewhere in the
   * activity's whole view tree.
   */
  public NiaoSuanActivity_ViewBinding(NiaoSuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The quoted description strings appear in the error
   * Utils raises when an id is missing or its view has the wrong class.
   */
  public NiaoSuanActivity_ViewBinding(final NiaoSuanActivity target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field and a click listener.
    View view;
    // Looked up untyped first because the same view is cast for the field, stored in tvMoreClick
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreClick = view;
    // The debouncing wrapper drops clicks that come in rapid succession, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so the activity must tell
        // the sources apart from that view.
        target.onViewClicked(p0);
      }
    });
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arcProgress'", ArcProgress.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.linBmi = Utils.findRequiredViewAsType(source, R.id.lin_bmi, "field 'linBmi'", LinearLayout.class);
    target.linPop = Utils.findRequiredViewAsType(source, R.id.lin_pop, "field 'linPop'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.lineDay = Utils.findRequiredView(source, R.id.line_day, "field 'lineDay'");
    view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
    target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
    linDayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.lineWeek = Utils.findRequiredView(source, R.id.line_week, "field 'lineWeek'");
    view = Utils.findRequiredView(source, R.id.lin_week, "field 'linWeek' and method 'onViewClicked'");
    target.linWeek = Utils.castView(view, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
    linWeekClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.lineMonth = Utils.findRequiredView(source, R.id.line_month, "field 'lineMonth'");
    view = Utils.findRequiredView(source, R.id.lin_month, "field 'linMonth' and method 'onViewClicked'");
    target.linMonth = Utils.castView(view, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
    linMonthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rili, "field 'imgRili' and method 'onViewClicked'");
    target.imgRili = Utils.castView(view, R.id.img_rili, "field 'imgRili'", ImageView.class);
    imgRiliClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager must be the app's CustomViewPager; a plain ViewPager with this id fails the type
    // check.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.imgBmi = Utils.findRequiredViewAsType(source, R.id.img_bmi, "field 'imgBmi'", ImageView.class);
    target.imgYuan = Utils.findRequiredViewAsType(source, R.id.img_yuan, "field 'imgYuan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_chart_change, "field 'imgChartChange' and method 'onViewClicked'");
    target.imgChartChange = Utils.castView(view, R.id.img_chart_change, "field 'imgChartChange'", ImageView.class);
    imgChartChangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvOneUnit = Utils.findRequiredViewAsType(source, R.id.tv_one_unit, "field 'tvOneUnit'", TextView.class);
    // A click-only binding with no activity field; btnLeft1Click is the only reference kept.
    view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onViewClicked'");
    btnLeft1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
    tvInputClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_one, "method 'onViewClicked'");
    linOneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_help, "method 'onViewClicked'");
    imgHelpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NiaoSuanActivity target = this.target;
    // Guards against a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so that any later call fails at the guard above.
    this.target = null;

    // Drops the activity's view references so it no longer holds the view tree after unbinding.
    target.tvMore = null;
    target.arcProgress = null;
    target.tvTime = null;
    target.linBmi = null;
    target.linPop = null;
    target.tvDay = null;
    target.lineDay = null;
    target.linDay = null;
    target.tvWeek = null;
    target.lineWeek = null;
    target.linWeek = null;
    target.tvMonth = null;
    target.lineMonth = null;
    target.linMonth = null;
    target.imgRili = null;
    target.mViewPager = null;
    target.tvOne = null;
    target.tvCurrent = null;
    target.tvBmi = null;
    target.imgBmi = null;
    target.imgYuan = null;
    target.imgChartChange = null;
    target.tvUnit = null;
    target.tvOneUnit = null;

    // Listeners are removed through the saved views because the activity's fields are already null
    // and four of the views never had fields.
    tvMoreClick.setOnClickListener(null);
    tvMoreClick = null;
    linDayClick.setOnClickListener(null);
    linDayClick = null;
    linWeekClick.setOnClickListener(null);
    linWeekClick = null;
    linMonthClick.setOnClickListener(null);
    linMonthClick = null;
    imgRiliClick.setOnClickListener(null);
    imgRiliClick = null;
    imgChartChangeClick.setOnClickListener(null);
    imgChartChangeClick = null;
    btnLeft1Click.setOnClickListener(null);
    btnLeft1Click = null;
    tvInputClick.setOnClickListener(null);
    tvInputClick = null;
    linOneClick.setOnClickListener(null);
    linOneClick = null;
    imgHelpClick.setOnClickListener(null);
    imgHelpClick = null;
  }
}
