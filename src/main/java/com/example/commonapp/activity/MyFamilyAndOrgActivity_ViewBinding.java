/*
 * Connects MyFamilyAndOrgActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the update card and the title to the activity's onViewClicked. The constructor
 * fills the fields and installs the listeners; unbind undoes both, after which the activity's view
 * fields are null and a second unbind throws. The card and title views are also held here so their
 * listeners can be removed later.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.flyco.tablayout.SegmentTabLayout;

public class MyFamilyAndOrgActivity_ViewBinding implements Unbinder {
  private MyFamilyAndOrgActivity target;

  private View cvUpdateView;

  private View txtTitleView;

  @UiThread
  public MyFamilyAndOrgActivity_ViewBinding(MyFamilyAndOrgActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFamilyAndOrgActivity_ViewBinding(final MyFamilyAndOrgActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.linFamily = Utils.findRequiredViewAsType(source, R.id.lin_family, "field 'linFamily'", LinearLayout.class);
    View view;
    // Views with a click binding are found first and cast separately, so one reference serves as
    // field value and as listener host.
    view = Utils.findRequiredView(source, R.id.cv_update, "field 'cvUpdate' and method 'onViewClicked'");
    target.cvUpdate = Utils.castView(view, R.id.cv_update, "field 'cvUpdate'", CardView.class);
    cvUpdateView = view;
    // Debounced listener: a rapid second click is dropped instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onViewClicked'");
    target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    txtTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFamilyAndOrgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails the check above.
    this.target = null;

    target.btnUpdate = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.linFamily = null;
    target.cvUpdate = null;
    target.txtTitle = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    cvUpdateView.setOnClickListener(null);
    cvUpdateView = null;
    txtTitleView.setOnClickListener(null);
    txtTitleView = null;
  }
}
