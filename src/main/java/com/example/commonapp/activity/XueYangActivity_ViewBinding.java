/*
 * Connects XueYangActivity's annotated fields to views found under a root view. It also sends
 * clicks from eleven views to the activity's single onViewClicked method, which tells them apart
 * by view id. The constructor looks up every view in one pass and casts each to its field type.
 * For click targets it also stores the raw view in a private field. unbind reverses this: it
 * clears the activity's view fields, detaches every listener and drops its own references, and may
 * run only once per binding.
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
import com.example.commonapp.widget.WaveProgressBar;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class XueYangActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private XueYangActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, because five of them
   * (btn_left_1, lin_one, lin_two, lin_three, img_help) have no field on the activity and unbind
   * still has to remove their listeners.
   */
  private View viewTvMore;
  private View viewLinDay;
  private View viewLinWeek;
  private View viewLinMonth;
  private View viewImgRili;
  private View viewTvInput;
  private View viewBtnLeft1;
  private View viewLinOne;
  private View viewLinTwo;
  private View viewLinThree;
  private View viewImgHelp;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set when this runs, or the required ids will not be found.
   */
  public XueYangActivity_ViewBinding(XueYangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing from source, or a view does not have the field's
   * type, the ButterKnife Utils call throws, and the quoted description names the field or method
   * in that error.
   */
  public XueYangActivity_ViewBinding(final XueYangActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    // Every listener forwards to the same target.onViewClicked; the ButterKnife debouncing base
    // class ignores a further click that arrives before the previous one's re-enable has been
    // posted, so a fast double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arcProgress'", ArcProgress.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.linBmi = Utils.findRequiredViewAsType(source, R.id.lin_bmi, "field 'linBmi'", LinearLayout.class);
    target.linPop = Utils.findRequiredViewAsType(source, R.id.lin_pop, "field 'linPop'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    // The underline views are bound as plain View with no cast, so any view type in the layout is
    // accepted for them.
    target.lineDay = Utils.findRequiredView(source, R.id.line_day, "field 'lineDay'");
    view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
    target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
    viewLinDay = view;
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
    viewLinWeek = view;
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
    viewLinMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rili, "field 'imgRili' and method 'onViewClicked'");
    target.imgRili = Utils.castView(view, R.id.img_rili, "field 'imgRili'", ImageView.class);
    viewImgRili = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views such as CustomViewPager, WaveProgressBar, ArcProgress and DonutProgress must be
    // castable to these field types, otherwise binding fails during construction.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.imgBmi = Utils.findRequiredViewAsType(source, R.id.img_bmi, "field 'imgBmi'", ImageView.class);
    target.imgYuan = Utils.findRequiredViewAsType(source, R.id.img_yuan, "field 'imgYuan'", ImageView.class);
    target.waveProgressbar = Utils.findRequiredViewAsType(source, R.id.waveProgressbar, "field 'waveProgressbar'", WaveProgressBar.class);
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'tvInput' and method 'onViewClicked'");
    target.tvInput = Utils.castView(view, R.id.tv_input, "field 'tvInput'", TextView.class);
    viewTvInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only: nothing is assigned to the activity, and the
    // stored reference is their only handle for unbind.
    view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onViewClicked'");
    viewBtnLeft1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_one, "method 'onViewClicked'");
    viewLinOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_two, "method 'onViewClicked'");
    viewLinTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_three, "method 'onViewClicked'");
    viewLinThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_help, "method 'onViewClicked'");
    viewImgHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called at most once; the target is nulled first, so a second call throws
   * IllegalStateException instead of touching fields that were already cleared.
   */
  @Override
  public void unbind() {
    XueYangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding on to views after unbinding; any later
    // use of them in the activity will see null.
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
    target.tvTwo = null;
    target.tvThree = null;
    target.tvCurrent = null;
    target.tvBmi = null;
    target.imgBmi = null;
    target.imgYuan = null;
    target.waveProgressbar = null;
    target.donutProgress = null;
    target.tvInput = null;

    // Each anonymous listener captures the final target, so detaching the listeners removes the
    // reference from view to activity; clickable views that had a field were nulled on the
    // activity above but are still reachable through these private fields.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewLinDay.setOnClickListener(null);
    viewLinDay = null;
    viewLinWeek.setOnClickListener(null);
    viewLinWeek = null;
    viewLinMonth.setOnClickListener(null);
    viewLinMonth = null;
    viewImgRili.setOnClickListener(null);
    viewImgRili = null;
    viewTvInput.setOnClickListener(null);
    viewTvInput = null;
    viewBtnLeft1.setOnClickListener(null);
    viewBtnLeft1 = null;
    viewLinOne.setOnClickListener(null);
    viewLinOne = null;
    viewLinTwo.setOnClickListener(null);
    viewLinTwo = null;
    viewLinThree.setOnClickListener(null);
    viewLinThree = null;
    viewImgHelp.setOnClickListener(null);
    viewImgHelp = null;
  }
}
