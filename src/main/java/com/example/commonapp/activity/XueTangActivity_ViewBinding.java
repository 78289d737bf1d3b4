/*
 * Wires an activity's layout views into its fields and routes their clicks, using ButterKnife's
 * binding helpers. The constructor looks up every view by resource id under one root view, stores
 * most of them in the activity's fields, and attaches a debouncing click listener to nine of them,
 * each forwarding to the activity's single onViewClicked handler. The clickable views are also
 * kept here so that unbind can later detach their listeners and clear every field it filled.
 * Binding has to come first: unbind assumes all nine click views were set.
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

/**
 * Holds the bound activity plus one reference per clickable view; a null target marks the binding
 * as already released.
 */
public class XueTangActivity_ViewBinding implements Unbinder {
  private XueTangActivity target;

  private View tvMoreClickView;

  private View linDayClickView;

  private View linWeekClickView;

  private View linMonthClickView;

  private View imgRiliClickView;

  private View btnLeft1ClickView;

  private View tvInputClickView;

  private View linTargetClickView;

  private View imgHelpClickView;

  public XueTangActivity_ViewBinding(XueTangActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class stops binding with an
   * exception that quotes the description string, such as "field 'tvMore'".
   */
  public XueTangActivity_ViewBinding(final XueTangActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split because this view is needed both as a typed field and as a
    // raw View for the listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    // Kept so unbind can remove the listener; the activity field alone would be nulled first.
    tvMoreClickView = view;
    // The debouncing listener filters rapid repeated taps before doClick runs, so onViewClicked
    // sees the tapped view and must tell the cases apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arcProgress'", ArcProgress.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.linBmi = Utils.findRequiredViewAsType(source, R.id.lin_bmi, "field 'linBmi'", LinearLayout.class);
    target.linPop = Utils.findRequiredViewAsType(source, R.id.lin_pop, "field 'linPop'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    // Left as a plain View with no cast, so any view class in the layout is accepted here.
    target.lineDay = Utils.findRequiredView(source, R.id.line_day, "field 'lineDay'");
    view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
    target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
    linDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.lineWeek = Utils.findRequiredView(source, R.id.line_week, "field 'lineWeek'");
    view = Utils.findRequiredView(source, R.id.lin_week, "field 'linWeek' and method 'onViewClicked'");
    target.linWeek = Utils.castView(view, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
    linWeekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.lineMonth = Utils.findRequiredView(source, R.id.line_month, "field 'lineMonth'");
    view = Utils.findRequiredView(source, R.id.lin_month, "field 'linMonth' and method 'onViewClicked'");
    target.linMonth = Utils.castView(view, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
    linMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rili, "field 'imgRili' and method 'onViewClicked'");
    target.imgRili = Utils.castView(view, R.id.img_rili, "field 'imgRili'", ImageView.class);
    imgRiliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The pager is bound with the app's own CustomViewPager class, so the layout must declare that
    // class for the cast to pass.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.imgBmi = Utils.findRequiredViewAsType(source, R.id.img_bmi, "field 'imgBmi'", ImageView.class);
    target.imgYuan = Utils.findRequiredViewAsType(source, R.id.img_yuan, "field 'imgYuan'", ImageView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // No activity field receives this view; it is looked up only to attach the click handler, and
    // the reference below is its only handle.
    view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onViewClicked'");
    btnLeft1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
    tvInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as the two before it: clickable only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.lin_target, "method 'onViewClicked'");
    linTargetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_help, "method 'onViewClicked'");
    imgHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the binding once; a second call throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copying and nulling the field before clearing anything means a repeated call hits the check
    // above, even if one of the clears below throws.
    XueTangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the 22 fields the constructor assigned, so the activity no longer points at
    // views from a layout that may be gone.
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
    target.tvCurrent = null;
    target.tvBmi = null;
    target.imgBmi = null;
    target.imgYuan = null;
    target.tvTarget = null;
    target.tvStatus = null;

    // Removing listeners matters because each anonymous listener captures the activity; a view
    // still holding one would keep the activity reachable. Each reference is then dropped too.
    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
    linDayClickView.setOnClickListener(null);
    linDayClickView = null;
    linWeekClickView.setOnClickListener(null);
    linWeekClickView = null;
    linMonthClickView.setOnClickListener(null);
    linMonthClickView = null;
    imgRiliClickView.setOnClickListener(null);
    imgRiliClickView = null;
    // The four views bound only for clicks are released the same way, although the activity never
    // held them.
    btnLeft1ClickView.setOnClickListener(null);
    btnLeft1ClickView = null;
    tvInputClickView.setOnClickListener(null);
    tvInputClickView = null;
    linTargetClickView.setOnClickListener(null);
    linTargetClickView = null;
    imgHelpClickView.setOnClickListener(null);
    imgHelpClickView = null;
  }
}
