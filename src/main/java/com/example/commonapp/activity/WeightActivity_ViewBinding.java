/*
 * Wires WeightActivity's view fields and click handlers from a root view. It assigns the pager,
 * the day/week/month tab labels and underline views, the BMI and progress widgets, and ten
 * clickable views whose clicks all go to the one onViewClicked method. Five of the clickable views
 * also become activity fields and the other five are click-only; all ten are held in private
 * fields so unbind can remove their listeners. Every lookup is required and fails when an id is
 * missing, and unbind nulls each activity field it set and refuses a second call.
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

public class WeightActivity_ViewBinding implements Unbinder {
  private WeightActivity target;

  private View linDayView;

  private View linWeekView;

  private View linMonthView;

  private View imgRiliView;

  private View tvMoreView;

  private View btnLeft1View;

  private View tvInputView;

  private View linOneView;

  private View linThreeView;

  private View linTwoView;

  public WeightActivity_ViewBinding(WeightActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WeightActivity_ViewBinding(final WeightActivity target, View source) {
    this.target = target;

    View view;
    // mViewPager must be declared as CustomViewPager or a supertype, because the view is checked
    // against that class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    // lineDay, lineWeek and lineMonth are bound as plain View with no type check, so any view type
    // under those ids works.
    target.lineDay = Utils.findRequiredView(source, R.id.line_day, "field 'lineDay'");
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.lineWeek = Utils.findRequiredView(source, R.id.line_week, "field 'lineWeek'");
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.lineMonth = Utils.findRequiredView(source, R.id.line_month, "field 'lineMonth'");
    // The day, week and month containers share onViewClicked, so the choice among the three
    // periods is made there by view id.
    view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
    target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
    linDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_week, "field 'linWeek' and method 'onViewClicked'");
    target.linWeek = Utils.castView(view, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
    linWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_month, "field 'linMonth' and method 'onViewClicked'");
    target.linMonth = Utils.castView(view, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
    linMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgYuan through imgBmi are display-only fields with no click handling.
    target.imgYuan = Utils.findRequiredViewAsType(source, R.id.img_yuan, "field 'imgYuan'", ImageView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.linPop = Utils.findRequiredViewAsType(source, R.id.lin_pop, "field 'linPop'", LinearLayout.class);
    target.linBmi = Utils.findRequiredViewAsType(source, R.id.lin_bmi, "field 'linBmi'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvTizhi = Utils.findRequiredViewAsType(source, R.id.tv_tizhi, "field 'tvTizhi'", TextView.class);
    // arcProgress is bound as ArcProgress from the circle-progress library, so a different widget
    // at R.id.arc_progress fails the type check.
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arcProgress'", ArcProgress.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.imgBmi = Utils.findRequiredViewAsType(source, R.id.img_bmi, "field 'imgBmi'", ImageView.class);
    // imgRili and tvMore are both a field and a click target; the same view object is cast into
    // the field and kept in the private copy.
    view = Utils.findRequiredView(source, R.id.img_rili, "field 'imgRili' and method 'onViewClicked'");
    target.imgRili = Utils.castView(view, R.id.img_rili, "field 'imgRili'", ImageView.class);
    imgRiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_left_1, tv_input and lin_one to lin_three are click-only, so the activity has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onViewClicked'");
    btnLeft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
    tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_one, "method 'onViewClicked'");
    linOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin_three is wired before lin_two; the order has no effect because each view gets its own
    // listener.
    view = Utils.findRequiredView(source, R.id.lin_three, "method 'onViewClicked'");
    linThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_two, "method 'onViewClicked'");
    linTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeightActivity target = this.target;
    // A null target means unbind already ran; throwing here prevents a second pass from
    // dereferencing the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 24 fields set in the constructor are nulled here, including the five that are also click
    // targets.
    target.mViewPager = null;
    target.tvDay = null;
    target.lineDay = null;
    target.tvWeek = null;
    target.lineWeek = null;
    target.tvMonth = null;
    target.lineMonth = null;
    target.linDay = null;
    target.linWeek = null;
    target.linMonth = null;
    target.imgYuan = null;
    target.tvBmi = null;
    target.linPop = null;
    target.linBmi = null;
    target.tvTime = null;
    target.tvCurrent = null;
    target.tvTizhi = null;
    target.arcProgress = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.imgBmi = null;
    target.imgRili = null;
    target.tvMore = null;
    // Listeners are removed after the fields are cleared; each anonymous listener captures target,
    // so leaving them attached would keep the activity reachable from its views.
    linDayView.setOnClickListener(null);
    linDayView = null;
    linWeekView.setOnClickListener(null);
    linWeekView = null;
    linMonthView.setOnClickListener(null);
    linMonthView = null;
    imgRiliView.setOnClickListener(null);
    imgRiliView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnLeft1View.setOnClickListener(null);
    btnLeft1View = null;
    tvInputView.setOnClickListener(null);
    tvInputView = null;
    linOneView.setOnClickListener(null);
    linOneView = null;
    linThreeView.setOnClickListener(null);
    linThreeView = null;
    linTwoView.setOnClickListener(null);
    linTwoView = null;
  }
}
