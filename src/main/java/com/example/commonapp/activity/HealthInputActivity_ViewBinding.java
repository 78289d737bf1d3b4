/*
 * Connects HealthInputActivity to its layout. Text, edit, radio and container views are looked up
 * in the root view and cast into the activity's fields. The cancel, done, date and time text views
 * also get debounced click listeners, and all four forward to one onViewClicked(View) handler that
 * tells them apart by view. Those four views are held in private fields as well, so unbind() can
 * remove their listeners after the activity's fields are cleared. A second unbind() call throws
 * IllegalStateException.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class HealthInputActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which uses null to detect a repeated
   * call.
   */
  private HealthInputActivity target;

  /**
   * Kept apart from target.tvCancle because unbind() nulls the activity field before it detaches
   * this view's listener; the done, date and time fields follow the same rule.
   */
  private View viewTvCancle;

  private View viewTvDone;

  private View viewTvDate;

  private View viewTvTime;

  /**
   * Binds against the window's decor view, which contains the layout's views only once the
   * activity's content view is set.
   */
  public HealthInputActivity_ViewBinding(HealthInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthInputActivity_ViewBinding(final HealthInputActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, so a missing id also reports that the
    // click binding failed.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    // The anonymous listener holds the activity through target; unbind() clears the listener from
    // the view to drop that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    viewTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These fields have no click handling. The lookup fails at once with the field name if the id
    // is missing or the view has a different type.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
    target.etInput2 = Utils.findRequiredViewAsType(source, R.id.et_input2, "field 'etInput2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.linInput2 = Utils.findRequiredViewAsType(source, R.id.lin_input2, "field 'linInput2'", LinearLayout.class);
    // Every id from here down is required as well, so the layout must contain all of them with
    // matching view types.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.linRg = Utils.findRequiredViewAsType(source, R.id.lin_rg, "field 'linRg'", LinearLayout.class);
    target.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_unit3, "field 'tvUnit3'", TextView.class);
    target.etInput3 = Utils.findRequiredViewAsType(source, R.id.et_input3, "field 'etInput3'", EditText.class);
    target.linInput3 = Utils.findRequiredViewAsType(source, R.id.lin_input3, "field 'linInput3'", LinearLayout.class);
    target.tvUnit4 = Utils.findRequiredViewAsType(source, R.id.tv_unit4, "field 'tvUnit4'", TextView.class);
    target.etInput4 = Utils.findRequiredViewAsType(source, R.id.et_input4, "field 'etInput4'", EditText.class);
    target.linInput4 = Utils.findRequiredViewAsType(source, R.id.lin_input4, "field 'linInput4'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HealthInputActivity target = this.target;
    // Throws on the second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.tvDone = null;
    target.tvUnit = null;
    target.etInput = null;
    target.tvUnit2 = null;
    target.etInput2 = null;
    target.tvDate = null;
    target.tvTime = null;
    target.etRemark = null;
    target.linInput2 = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg = null;
    target.linRg = null;
    target.tvUnit3 = null;
    target.etInput3 = null;
    target.linInput3 = null;
    target.tvUnit4 = null;
    target.etInput4 = null;
    target.linInput4 = null;

    // Runs after the fields are nulled and uses the kept references, since target.tvCancle and the
    // other activity fields are no longer set.
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
  }
}
