/*
 * Connects DuTieAllFragment's annotated fields and its onViewClicked handler to views in the
 * inflated layout, and unbind undoes every link. tv_add and img_msg both send clicks through
 * ButterKnife's debouncing listener to the same handler, which tells them apart by view id.
 */
package com.example.commonapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.SetTouchScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class DuTieAllFragment_ViewBinding implements Unbinder {
  private DuTieAllFragment target;

  private View tvAddView;

  private View imgMsgView;

  public DuTieAllFragment_ViewBinding(final DuTieAllFragment target, View source) {
    this.target = target;

    View view;
    target.tl2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl2'", SlidingTabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'mainViewPager'", SetTouchScrollViewPager.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // tv_add serves as both a field and a click target, so it is looked up once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    // img_msg has no field; its view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_msg, "method 'onViewClicked'");
    imgMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DuTieAllFragment target = this.target;
    // Unbind can run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl2 = null;
    target.mainViewPager = null;
    target.statusBarView = null;
    target.tvAdd = null;
    target.tvMsgCount = null;

    // Removing the click listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
  }
}
