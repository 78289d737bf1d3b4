/*
 * Binds HealthRecordNewActivity's sixty-two view fields to its layout and later releases them.
 * Most measurements follow a repeated group: a TextView named ...No, one or two value TextViews, a
 * LinearLayout named ...Yes, and a clickable LinearLayout named lin.... tvTemp, the LineChart, the
 * done button and the two RecyclerViews stand outside that pattern. The constructor fills each
 * field by resource ID and gives fifteen views a debounced listener, all of which call the
 * activity's single onViewClicked. Each of those fifteen views is also held in a private field
 * here, so unbind can detach it; unbind may run once, and only after construction.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.github.mikephil.charting.charts.LineChart;

public class HealthRecordNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private HealthRecordNewActivity target;

  /**
   * This field and the fourteen below each hold a view that received a click listener. unbind
   * needs them because it nulls the activity's matching fields before it removes the listeners.
   */
  private View viewLinHeight;

  private View viewLinWeight;

  private View viewLinSleep;

  private View viewLinXinlv;

  private View viewLinActivity;

  private View viewLinXueya;

  private View viewLinXueyang;

  private View viewLinNiaosuan;

  private View viewLinXuetang;

  private View viewLinTizhi;

  private View viewLinXuezhi;

  private View viewLinDanguchun;

  private View viewLinFoot;

  private View viewLinSit;

  private View viewBtnDone;

  /**
   * Searches from the window's decor view, so setContentView must have run first. A missing ID
   * throws at that lookup, leaving only the fields bound before it assigned.
   */
  public HealthRecordNewActivity_ViewBinding(HealthRecordNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Entry point for any root view; every ID below must exist somewhere beneath source.
   */
  public HealthRecordNewActivity_ViewBinding(final HealthRecordNewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, carrying the found view from the lookup through the cast to
    // the listener registration.
    View view;
    // Height group, following the pattern repeated for each measurement: the ...No TextView, the
    // value TextView, the ...Yes LinearLayout, then the clickable lin row.
    target.viewHeightNo = Utils.findRequiredViewAsType(source, R.id.view_height_no, "field 'viewHeightNo'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.viewHeightYes = Utils.findRequiredViewAsType(source, R.id.view_height_yes, "field 'viewHeightYes'", LinearLayout.class);
    // Uses findRequiredView rather than findRequiredViewAsType because the untyped View is needed
    // again for the listener and for viewLinHeight. castView then checks that it is a LinearLayout
    // and throws IllegalStateException with this description if it is not.
    view = Utils.findRequiredView(source, R.id.lin_height, "field 'linHeight' and method 'onViewClicked'");
    target.linHeight = Utils.castView(view, R.id.lin_height, "field 'linHeight'", LinearLayout.class);
    viewLinHeight = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks, so a rapid double tap on this row reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this same method, so onViewClicked has to tell them
        // apart from v. Adding a row means handling its ID there too.
        target.onViewClicked(v);
      }
    });
    target.viewWeightNo = Utils.findRequiredViewAsType(source, R.id.view_weight_no, "field 'viewWeightNo'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.viewWeightYes = Utils.findRequiredViewAsType(source, R.id.view_weight_yes, "field 'viewWeightYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_weight, "field 'linWeight' and method 'onViewClicked'");
    target.linWeight = Utils.castView(view, R.id.lin_weight, "field 'linWeight'", LinearLayout.class);
    viewLinWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewSleepNo = Utils.findRequiredViewAsType(source, R.id.view_sleep_no, "field 'viewSleepNo'", TextView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tvSleep'", TextView.class);
    target.viewSleepYes = Utils.findRequiredViewAsType(source, R.id.view_sleep_yes, "field 'viewSleepYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_sleep, "field 'linSleep' and method 'onViewClicked'");
    target.linSleep = Utils.castView(view, R.id.lin_sleep, "field 'linSleep'", LinearLayout.class);
    viewLinSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTemp and linchart have no No/Yes pair and no listener, so they are bound by type only.
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    // The layout element with this ID must be an MPAndroidChart LineChart or a subclass of it, or
    // the cast fails with an IllegalStateException.
    target.linchart = Utils.findRequiredViewAsType(source, R.id.linchart, "field 'linchart'", LineChart.class);
    target.viewXinlvNo = Utils.findRequiredViewAsType(source, R.id.view_xinlv_no, "field 'viewXinlvNo'", TextView.class);
    target.tvXinlv = Utils.findRequiredViewAsType(source, R.id.tv_xinlv, "field 'tvXinlv'", TextView.class);
    target.viewXinlvYes = Utils.findRequiredViewAsType(source, R.id.view_xinlv_yes, "field 'viewXinlvYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_xinlv, "field 'linXinlv' and method 'onViewClicked'");
    target.linXinlv = Utils.castView(view, R.id.lin_xinlv, "field 'linXinlv'", LinearLayout.class);
    viewLinXinlv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This group has two value TextViews, tvXueyaHigh and tvXueyaLow, instead of the usual one;
    // the rest follows the same pattern.
    target.viewXueyaNo = Utils.findRequiredViewAsType(source, R.id.view_xueya_no, "field 'viewXueyaNo'", TextView.class);
    target.tvXueyaHigh = Utils.findRequiredViewAsType(source, R.id.tv_xueya_high, "field 'tvXueyaHigh'", TextView.class);
    target.tvXueyaLow = Utils.findRequiredViewAsType(source, R.id.tv_xueya_low, "field 'tvXueyaLow'", TextView.class);
    target.viewXueyaYes = Utils.findRequiredViewAsType(source, R.id.view_xueya_yes, "field 'viewXueyaYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_xueya, "field 'linXueya' and method 'onViewClicked'");
    target.linXueya = Utils.castView(view, R.id.lin_xueya, "field 'linXueya'", LinearLayout.class);
    viewLinXueya = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewXueyangNo = Utils.findRequiredViewAsType(source, R.id.view_xueyang_no, "field 'viewXueyangNo'", TextView.class);
    target.tvXueyang = Utils.findRequiredViewAsType(source, R.id.tv_xueyang, "field 'tvXueyang'", TextView.class);
    target.viewXueyangYes = Utils.findRequiredViewAsType(source, R.id.view_xueyang_yes, "field 'viewXueyangYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_xueyang, "field 'linXueyang' and method 'onViewClicked'");
    target.linXueyang = Utils.castView(view, R.id.lin_xueyang, "field 'linXueyang'", LinearLayout.class);
    viewLinXueyang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound before the Niaosuan group even though viewLinNiaosuan is declared first. Binding
    // follows this statement order and unbind follows declaration order, which is harmless because
    // each lookup is independent.
    target.viewXuetangNo = Utils.findRequiredViewAsType(source, R.id.view_xuetang_no, "field 'viewXuetangNo'", TextView.class);
    target.tvXuetang = Utils.findRequiredViewAsType(source, R.id.tv_xuetang, "field 'tvXuetang'", TextView.class);
    target.viewXuetangYes = Utils.findRequiredViewAsType(source, R.id.view_xuetang_yes, "field 'viewXuetangYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_xuetang, "field 'linXuetang' and method 'onViewClicked'");
    target.linXuetang = Utils.castView(view, R.id.lin_xuetang, "field 'linXuetang'", LinearLayout.class);
    viewLinXuetang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewNiaosuanNo = Utils.findRequiredViewAsType(source, R.id.view_niaosuan_no, "field 'viewNiaosuanNo'", TextView.class);
    target.tvNiaosuan = Utils.findRequiredViewAsType(source, R.id.tv_niaosuan, "field 'tvNiaosuan'", TextView.class);
    target.viewNiaosuanYes = Utils.findRequiredViewAsType(source, R.id.view_niaosuan_yes, "field 'viewNiaosuanYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_niaosuan, "field 'linNiaosuan' and method 'onViewClicked'");
    target.linNiaosuan = Utils.castView(view, R.id.lin_niaosuan, "field 'linNiaosuan'", LinearLayout.class);
    viewLinNiaosuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewTizhiNo = Utils.findRequiredViewAsType(source, R.id.view_tizhi_no, "field 'viewTizhiNo'", TextView.class);
    target.tvTizhi = Utils.findRequiredViewAsType(source, R.id.tv_tizhi, "field 'tvTizhi'", TextView.class);
    target.viewTizhiYes = Utils.findRequiredViewAsType(source, R.id.view_tizhi_yes, "field 'viewTizhiYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_tizhi, "field 'linTizhi' and method 'onViewClicked'");
    target.linTizhi = Utils.castView(view, R.id.lin_tizhi, "field 'linTizhi'", LinearLayout.class);
    viewLinTizhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewXuezhiNo = Utils.findRequiredViewAsType(source, R.id.view_xuezhi_no, "field 'viewXuezhiNo'", TextView.class);
    target.tvXuezhi = Utils.findRequiredViewAsType(source, R.id.tv_xuezhi, "field 'tvXuezhi'", TextView.class);
    target.viewXuezhiYes = Utils.findRequiredViewAsType(source, R.id.view_xuezhi_yes, "field 'viewXuezhiYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_xuezhi, "field 'linXuezhi' and method 'onViewClicked'");
    target.linXuezhi = Utils.castView(view, R.id.lin_xuezhi, "field 'linXuezhi'", LinearLayout.class);
    viewLinXuezhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewDanguchunNo = Utils.findRequiredViewAsType(source, R.id.view_danguchun_no, "field 'viewDanguchunNo'", TextView.class);
    target.tvDanguchun = Utils.findRequiredViewAsType(source, R.id.tv_danguchun, "field 'tvDanguchun'", TextView.class);
    target.viewDanguchunYes = Utils.findRequiredViewAsType(source, R.id.view_danguchun_yes, "field 'viewDanguchunYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_danguchun, "field 'linDanguchun' and method 'onViewClicked'");
    target.linDanguchun = Utils.castView(view, R.id.lin_danguchun, "field 'linDanguchun'", LinearLayout.class);
    viewLinDanguchun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewFootNo = Utils.findRequiredViewAsType(source, R.id.view_foot_no, "field 'viewFootNo'", TextView.class);
    target.tvFoot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tvFoot'", TextView.class);
    target.viewFootYes = Utils.findRequiredViewAsType(source, R.id.view_foot_yes, "field 'viewFootYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_foot, "field 'linFoot' and method 'onViewClicked'");
    target.linFoot = Utils.castView(view, R.id.lin_foot, "field 'linFoot'", LinearLayout.class);
    viewLinFoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewSitNo = Utils.findRequiredViewAsType(source, R.id.view_sit_no, "field 'viewSitNo'", TextView.class);
    target.tvSit = Utils.findRequiredViewAsType(source, R.id.tv_sit, "field 'tvSit'", TextView.class);
    target.viewSitYes = Utils.findRequiredViewAsType(source, R.id.view_sit_yes, "field 'viewSitYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_sit, "field 'linSit' and method 'onViewClicked'");
    target.linSit = Utils.castView(view, R.id.lin_sit, "field 'linSit'", LinearLayout.class);
    viewLinSit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Activity group is the last of the fourteen clickable rows, although its view field is
    // declared fifth.
    target.viewActivityNo = Utils.findRequiredViewAsType(source, R.id.view_activity_no, "field 'viewActivityNo'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.viewActivityYes = Utils.findRequiredViewAsType(source, R.id.view_activity_yes, "field 'viewActivityYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_activity, "field 'linActivity' and method 'onViewClicked'");
    target.linActivity = Utils.castView(view, R.id.lin_activity, "field 'linActivity'", LinearLayout.class);
    viewLinActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnDone is cast to Button rather than LinearLayout but shares the rows' onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both RecyclerViews are bound without listeners; nothing here sets an adapter or layout
    // manager on them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
  }

  /**
   * Releases in two passes: first the activity's fields, then the listeners, reached through the
   * fields kept here.
   */
  @Override
  public void unbind() {
    HealthRecordNewActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException, so calls must not
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field writes, so the guard above trips on any later call even if a step
    // below throws.
    this.target = null;

    // Nulling the fields stops the activity from holding the view tree after release. Any activity
    // code that reads them afterwards gets null.
    target.viewHeightNo = null;
    target.tvHeight = null;
    target.viewHeightYes = null;
    target.linHeight = null;
    target.viewWeightNo = null;
    target.tvWeight = null;
    target.viewWeightYes = null;
    target.linWeight = null;
    target.viewSleepNo = null;
    target.tvSleep = null;
    target.viewSleepYes = null;
    target.linSleep = null;
    target.tvTemp = null;
    target.linchart = null;
    target.viewXinlvNo = null;
    target.tvXinlv = null;
    target.viewXinlvYes = null;
    target.linXinlv = null;
    target.viewXueyaNo = null;
    target.tvXueyaHigh = null;
    target.tvXueyaLow = null;
    target.viewXueyaYes = null;
    target.linXueya = null;
    target.viewXueyangNo = null;
    target.tvXueyang = null;
    target.viewXueyangYes = null;
    target.linXueyang = null;
    target.viewXuetangNo = null;
    target.tvXuetang = null;
    target.viewXuetangYes = null;
    target.linXuetang = null;
    target.viewNiaosuanNo = null;
    target.tvNiaosuan = null;
    target.viewNiaosuanYes = null;
    target.linNiaosuan = null;
    target.viewTizhiNo = null;
    target.tvTizhi = null;
    target.viewTizhiYes = null;
    target.linTizhi = null;
    target.viewXuezhiNo = null;
    target.tvXuezhi = null;
    target.viewXuezhiYes = null;
    target.linXuezhi = null;
    target.viewDanguchunNo = null;
    target.tvDanguchun = null;
    target.viewDanguchunYes = null;
    target.linDanguchun = null;
    target.viewFootNo = null;
    target.tvFoot = null;
    target.viewFootYes = null;
    target.linFoot = null;
    target.viewSitNo = null;
    target.tvSit = null;
    target.viewSitYes = null;
    target.linSit = null;
    target.viewActivityNo = null;
    target.tvActivity = null;
    target.viewActivityYes = null;
    target.linActivity = null;
    target.btnDone = null;
    target.recyclerView = null;
    target.recyclerView2 = null;

    // Each anonymous listener captured the activity through the final target parameter. Removing
    // it stops a view that outlives this call from keeping the activity reachable, and nulling the
    // private field means this object holds no view either.
    viewLinHeight.setOnClickListener(null);
    viewLinHeight = null;
    viewLinWeight.setOnClickListener(null);
    viewLinWeight = null;
    viewLinSleep.setOnClickListener(null);
    viewLinSleep = null;
    viewLinXinlv.setOnClickListener(null);
    viewLinXinlv = null;
    viewLinXueya.setOnClickListener(null);
    viewLinXueya = null;
    viewLinXueyang.setOnClickListener(null);
    viewLinXueyang = null;
    viewLinXuetang.setOnClickListener(null);
    viewLinXuetang = null;
    viewLinNiaosuan.setOnClickListener(null);
    viewLinNiaosuan = null;
    viewLinTizhi.setOnClickListener(null);
    viewLinTizhi = null;
    viewLinXuezhi.setOnClickListener(null);
    viewLinXuezhi = null;
    viewLinDanguchun.setOnClickListener(null);
    viewLinDanguchun = null;
    viewLinFoot.setOnClickListener(null);
    viewLinFoot = null;
    viewLinSit.setOnClickListener(null);
    viewLinSit = null;
    viewLinActivity.setOnClickListener(null);
    viewLinActivity = null;
    // The done button is released last, with the same two steps as the rows.
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
