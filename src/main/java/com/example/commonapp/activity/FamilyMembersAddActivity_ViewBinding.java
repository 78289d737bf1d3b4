/*
 * Binds FamilyMembersAddActivity's tab strip, pager, selection list, done button and selection row
 * into its fields, and sends done-button clicks to onViewClicked(). Each lookup fails at once if
 * its id is missing or has the wrong view type. unbind() nulls the fields, detaches the done
 * listener and may run only once.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.SetTouchScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class FamilyMembersAddActivity_ViewBinding implements Unbinder {
  private FamilyMembersAddActivity target;

  /**
   * Kept so unbind() can still detach the listener after the activity's btnDone field is nulled.
   */
  private View clickBtnDone;

  public FamilyMembersAddActivity_ViewBinding(FamilyMembersAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyMembersAddActivity_ViewBinding(final FamilyMembersAddActivity target, View source) {
    this.target = target;

    View view;
    target.tl2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl2'", SlidingTabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'mainViewPager'", SetTouchScrollViewPager.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_choice, "field 'rvSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    clickBtnDone = view;
    // Clicks pass through ButterKnife's debouncing listener to the no-argument onViewClicked,
    // which starts the add request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linSelect = Utils.findRequiredViewAsType(source, R.id.lin_select, "field 'linSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyMembersAddActivity target = this.target;
    // this.target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl2 = null;
    target.mainViewPager = null;
    target.rvSelect = null;
    target.btnDone = null;
    target.linSelect = null;

    clickBtnDone.setOnClickListener(null);
    clickBtnDone = null;
  }
}
