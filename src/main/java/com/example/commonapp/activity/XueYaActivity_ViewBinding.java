/*
 * Connects an XueYaActivity to its layout. The constructor looks up each required view under a
 * root view and stores it in the activity's fields. Clickable views get a listener that forwards
 * to the activity's single onViewClicked handler, and they are also kept in this object's own
 * fields so unbind can detach those listeners later. Construction needs the layout to be in place
 * already. unbind may run only once, and after it the activity's bound fields are null and the
 * listeners are removed.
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

public class XueYaActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null target marks the bindings as cleared, and unbind
   * uses that to reject a second call.
   */
  private XueYaActivity target;

  /**
   * Each of these View fields keeps one view that received a click listener, so unbind can remove
   * that listener again. Views that only fill activity fields are not kept here.
   */
  private View view2131297330;

  private View view2131296772;

  private View view2131296847;

  private View view2131296795;

  private View view2131296682;

  private View view2131296398;

  private View view2131297313;

  private View view2131296801;

  private View view2131296841;

  private View view2131296835;

  private View view2131296657;

  /**
   * Uses the activity window's decor view as the search root, so any view in the activity's
   * content can be found. The window must already have its content set, or the required lookups
   * fail.
   */
  public XueYaActivity_ViewBinding(XueYaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. findRequiredView throws if the id is absent under source, and
   * castView or findRequiredViewAsType throws if the view has another class; the quoted
   * description names the field or method in that error. Binding stops at the first failure, and
   * fields assigned before it stay assigned.
   */
  public XueYaActivity_ViewBinding(final XueYaActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used three ways: cast into the activity's field, remembered
    // here for unbind, and wired to the click handler.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131297330 = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been released on the main thread, so a quick double tap runs onViewClicked once. Every
    // clickable view passes itself, and the handler tells them apart by id.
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
    // The line views are bound as plain View because no cast is requested for them.
    target.lineDay = Utils.findRequiredView(source, R.id.line_day, "field 'lineDay'");
    view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
    target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
    view2131296772 = view;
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
    view2131296847 = view;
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
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rili, "field 'imgRili' and method 'onViewClicked'");
    target.imgRili = Utils.castView(view, R.id.img_rili, "field 'imgRili'", ImageView.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvTizhi = Utils.findRequiredViewAsType(source, R.id.tv_tizhi, "field 'tvTizhi'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.imgBmi = Utils.findRequiredViewAsType(source, R.id.img_bmi, "field 'imgBmi'", ImageView.class);
    target.imgYuan = Utils.findRequiredViewAsType(source, R.id.img_yuan, "field 'imgYuan'", ImageView.class);
    target.arcProgress2 = Utils.findRequiredViewAsType(source, R.id.arc_progress2, "field 'arcProgress2'", ArcProgress.class);
    // From here on the views are only click sources. The activity has no field for them, so the
    // description names just the method and the view is kept only in this object.
    view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onViewClicked'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_one, "method 'onViewClicked'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_two, "method 'onViewClicked'");
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_three, "method 'onViewClicked'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_help, "method 'onViewClicked'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second call throw
    // IllegalStateException instead of clearing twice.
    XueYaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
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
    target.tvTizhi = null;
    target.tvBmi = null;
    target.imgBmi = null;
    target.imgYuan = null;
    target.arcProgress2 = null;

    // Each listener captures the activity, so removing it stops a view that is still alive from
    // holding the activity. The stored views are then released as well.
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
