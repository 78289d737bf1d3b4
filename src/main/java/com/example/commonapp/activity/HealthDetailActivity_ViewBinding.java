/*
 * Connects HealthDetailActivity to its layout. Each annotated field is looked up in the given root
 * view and cast to its declared type. The day, week and month tab containers also get debounced
 * click listeners, and all three forward to the activity's single onViewClicked(View) handler.
 * Those three views are kept in private fields so unbind() can detach their listeners later.
 * unbind() may run only once; afterwards the activity's view fields are null and must not be used.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.SetTouchScrollViewPager;

public class HealthDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value means the bindings were already
   * released.
   */
  private HealthDetailActivity target;

  /**
   * Holds the same view as target.linDay, so its listener can still be removed after unbind() has
   * nulled the activity field. The week and month fields follow the same rule.
   */
  private View viewLinDay;

  private View viewLinWeek;

  private View viewLinMonth;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs or the required lookups fail.
   */
  public HealthDetailActivity_ViewBinding(HealthDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthDetailActivity_ViewBinding(final HealthDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // from source. A layout missing any of these ids therefore fails here, not at first use.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.btnLeft1 = Utils.findRequiredViewAsType(source, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.lineDay = Utils.findRequiredView(source, R.id.line_day, "field 'lineDay'");
    // The view is looked up once and used both for the cast field and for the listener, so the
    // field and the click source are the same view.
    view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
    target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
    viewLinDay = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on a tab yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.lineWeek = Utils.findRequiredView(source, R.id.line_week, "field 'lineWeek'");
    view = Utils.findRequiredView(source, R.id.lin_week, "field 'linWeek' and method 'onViewClicked'");
    target.linWeek = Utils.castView(view, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
    viewLinWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.lineMonth = Utils.findRequiredView(source, R.id.line_month, "field 'lineMonth'");
    view = Utils.findRequiredView(source, R.id.lin_month, "field 'linMonth' and method 'onViewClicked'");
    target.linMonth = Utils.castView(view, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
    viewLinMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", SetTouchScrollViewPager.class);
  }

  @Override
  public void unbind() {
    HealthDetailActivity target = this.target;
    // Guards against a second unbind; because target is cleared first, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.btnLeft1 = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.tvDay = null;
    target.lineDay = null;
    target.linDay = null;
    target.tvWeek = null;
    target.lineWeek = null;
    target.linWeek = null;
    target.tvMonth = null;
    target.lineMonth = null;
    target.linMonth = null;
    target.relTop = null;
    target.mViewPager = null;

    // Listeners are removed through the kept references because the activity fields were nulled
    // above; this also drops each listener's captured reference to the activity.
    viewLinDay.setOnClickListener(null);
    viewLinDay = null;
    viewLinWeek.setOnClickListener(null);
    viewLinWeek = null;
    viewLinMonth.setOnClickListener(null);
    viewLinMonth = null;
  }
}
