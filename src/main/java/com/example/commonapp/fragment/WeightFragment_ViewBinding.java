/*
 * Binds the views of a fragment layout to fields of WeightFragment and routes clicks on some of
 * them back to the fragment. The constructor looks up each required view in the source view by
 * resource id and casts it into the matching target field. For six clickable views it also
 * installs a debouncing click listener that forwards to target.onViewClicked, and it keeps those
 * views in private fields. unbind may run only once after construction: it nulls every target
 * field and detaches the six listeners through the kept references.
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
import com.github.mikephil.charting.charts.LineChart;

public class WeightFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, and that null is the guard that
   * makes a second unbind throw.
   */
  private WeightFragment target;

  /**
   * Each view with a click listener is also kept here, so unbind can still reach it and remove its
   * listener after the target's fields are nulled.
   */
  private View viewImgLeft;

  private View viewTvDate;

  private View viewImgRight;

  private View viewTvOne;

  private View viewTvTwo;

  private View viewTvThree;

  /**
   * source is the root view that is searched; a missing id or a view of the wrong type makes the
   * ButterKnife lookup or cast throw, and the quoted description names the field and method in
   * that error.
   */
  public WeightFragment_ViewBinding(final WeightFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    // All six listeners forward to the same onViewClicked(View), so the fragment has to tell the
    // clicked view apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one step, and this class keeps no
    // reference of its own to them.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvLowRemark = Utils.findRequiredViewAsType(source, R.id.tv_low_remark, "field 'tvLowRemark'", TextView.class);
    target.tvHighRemark = Utils.findRequiredViewAsType(source, R.id.tv_high_remark, "field 'tvHighRemark'", TextView.class);
    target.tvMiddleRemark = Utils.findRequiredViewAsType(source, R.id.tv_middle_remark, "field 'tvMiddleRemark'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    target.linMiddle = Utils.findRequiredViewAsType(source, R.id.lin_middle, "field 'linMiddle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    viewTvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onViewClicked'");
    target.tvThree = Utils.castView(view, R.id.tv_three, "field 'tvThree'", TextView.class);
    viewTvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last six views come after tv_three and have no listeners, so unbind only nulls their
    // target fields.
    target.linXueya = Utils.findRequiredViewAsType(source, R.id.lin_xueya, "field 'linXueya'", LinearLayout.class);
    target.tvLow2 = Utils.findRequiredViewAsType(source, R.id.tv_low2, "field 'tvLow2'", TextView.class);
    target.tvHigh2 = Utils.findRequiredViewAsType(source, R.id.tv_high2, "field 'tvHigh2'", TextView.class);
    target.linBottom2 = Utils.findRequiredViewAsType(source, R.id.lin_bottom2, "field 'linBottom2'", LinearLayout.class);
    target.barchart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barchart'", BarChart.class);
    target.linXuezhi = Utils.findRequiredViewAsType(source, R.id.lin_xuezhi, "field 'linXuezhi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so any later call sees null
    // and throws.
    WeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvDate = null;
    target.imgRight = null;
    target.tvUnit = null;
    target.chart = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.tvMiddle = null;
    target.tvLowRemark = null;
    target.tvHighRemark = null;
    target.tvMiddleRemark = null;
    target.linBottom = null;
    target.linTop = null;
    target.linMiddle = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.linXueya = null;
    target.tvLow2 = null;
    target.tvHigh2 = null;
    target.linBottom2 = null;
    target.barchart = null;
    target.linXuezhi = null;

    // Each listener is an anonymous class that captures target, so it is detached from its view
    // before the saved reference is dropped.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvThree.setOnClickListener(null);
    viewTvThree = null;
  }
}
