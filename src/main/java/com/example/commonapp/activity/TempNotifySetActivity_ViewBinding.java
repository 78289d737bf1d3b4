/*
 * Connects TempNotifySetActivity's fields and click handlers to its layout and disconnects them
 * again. The constructor looks up each required view by id under source, which defaults to the
 * window's decor view, and assigns it to the matching field. It wires lin_rate and btn_done
 * through DebouncingOnClickListener to onViewClicked, passing the clicked view so the activity can
 * switch on its id. The two clickable views are kept so unbind can remove their listeners. unbind
 * may run only once: it clears the target first, and a second call throws IllegalStateException.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.zjun.widget.RuleView;

public class TempNotifySetActivity_ViewBinding implements Unbinder {
  private TempNotifySetActivity target;

  private View viewLinRate;

  private View viewBtnDone;

  public TempNotifySetActivity_ViewBinding(TempNotifySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required view missing from source makes Utils.findRequiredView fail, with the quoted field
   * or method name in the message.
   */
  public TempNotifySetActivity_ViewBinding(final TempNotifySetActivity target, View source) {
    this.target = target;

    View view;
    target.tvWarnValue = Utils.findRequiredViewAsType(source, R.id.tv_warn_value, "field 'tvWarnValue'", TextView.class);
    target.ruleviewWarn = Utils.findRequiredViewAsType(source, R.id.ruleview_warn, "field 'ruleviewWarn'", RuleView.class);
    target.tvHighValue = Utils.findRequiredViewAsType(source, R.id.tv_high_value, "field 'tvHighValue'", TextView.class);
    target.ruleviewHigh = Utils.findRequiredViewAsType(source, R.id.ruleview_high, "field 'ruleviewHigh'", RuleView.class);
    view = Utils.findRequiredView(source, R.id.lin_rate, "method 'onViewClicked'");
    viewLinRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onViewClicked'");
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TempNotifySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarnValue = null;
    target.ruleviewWarn = null;
    target.tvHighValue = null;
    target.ruleviewHigh = null;

    viewLinRate.setOnClickListener(null);
    viewLinRate = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
