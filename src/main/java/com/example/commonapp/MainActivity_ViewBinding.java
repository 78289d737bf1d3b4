/*
 * Binds MainActivity's annotated fields to views in its layout and routes clicks on the four tab
 * layouts and viewPermissionAgree to onViewClicked. The one-argument constructor searches the
 * window's decor view; each findRequired lookup throws when an id is absent, using the given
 * description in its message. Each click view is also kept in its own field so unbind can remove
 * the listener. unbind clears the activity's fields and may run only once.
 */
package com.example.commonapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View view7f0902f9;

  private View view7f0902fa;

  private View view7f0902fe;

  private View view7f0902fc;

  private View view7f0904e3;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the root, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.imgDutie = Utils.findRequiredViewAsType(source, R.id.img_dutie, "field 'imgDutie'", ImageView.class);
    target.tvDutie = Utils.findRequiredViewAsType(source, R.id.tv_dutie, "field 'tvDutie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_dutie, "field 'relDutie' and method 'onViewClicked'");
    target.relDutie = Utils.castView(view, R.id.rel_dutie, "field 'relDutie'", RelativeLayout.class);
    view7f0902f9 = view;
    // Butter Knife's debouncing listener passes on only the first of clicks that arrive before the
    // next frame, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHealth = Utils.findRequiredViewAsType(source, R.id.img_health, "field 'imgHealth'", ImageView.class);
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'tvHealth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_health, "field 'relHealth' and method 'onViewClicked'");
    target.relHealth = Utils.castView(view, R.id.rel_health, "field 'relHealth'", RelativeLayout.class);
    view7f0902fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_shop, "field 'relShop' and method 'onViewClicked'");
    target.relShop = Utils.castView(view, R.id.rel_shop, "field 'relShop'", RelativeLayout.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_mine, "field 'relMine' and method 'onViewClicked'");
    target.relMine = Utils.castView(view, R.id.rel_mine, "field 'relMine'", RelativeLayout.class);
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_permission_agree, "field 'viewPermissionAgree' and method 'onViewClicked'");
    // Stored as a plain View, so unlike the tab layouts it needs no cast.
    target.viewPermissionAgree = view;
    view7f0904e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of failing on the nulled fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDutie = null;
    target.tvDutie = null;
    target.relDutie = null;
    target.imgHealth = null;
    target.tvHealth = null;
    target.relHealth = null;
    target.imgShop = null;
    target.tvShop = null;
    target.relShop = null;
    target.imgMine = null;
    target.tvMine = null;
    target.relMine = null;
    target.tvMsgCount = null;
    target.viewPermissionAgree = null;
    target.viewPager2 = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
  }
}
