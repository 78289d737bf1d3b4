/*
 * Wires HealthRecordActivity's view fields and click handling to its layout, and undoes that
 * wiring later. A constructor looks up each of thirteen views by resource ID under a root view,
 * casts it to the field's declared type and stores it on the activity. Three of those views also
 * get a debounced listener that routes clicks to the activity's single onViewClicked method. The
 * view behind each listener is kept here as well, so unbind can null the activity's fields and
 * detach those listeners; unbind must run after the constructor, and only once.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;

public class HealthRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private HealthRecordActivity target;

  /**
   * Kept separately from target.btnLeft1 so unbind can detach the listener from the exact view it
   * was set on, even after the activity's field has been cleared.
   */
  private View viewBtnLeft1;

  private View viewImgRight2;

  private View viewImgFresh;

  /**
   * Searches from the window's decor view, so setContentView must already have run; otherwise the
   * first required lookup throws.
   */
  public HealthRecordActivity_ViewBinding(HealthRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthRecordActivity_ViewBinding(final HealthRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the ID is
    // absent, rather than leaving a null field for later code to trip on.
    view = Utils.findRequiredView(source, R.id.btn_left_1, "field 'btnLeft1' and method 'onViewClicked'");
    target.btnLeft1 = Utils.castView(view, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
    viewBtnLeft1 = view;
    // The debounced listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onViewClicked once. All three clickable views share this
    // handler, so it must tell them apart from v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, for views that need no listener.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right_2, "field 'imgRight2' and method 'onViewClicked'");
    target.imgRight2 = Utils.castView(view, R.id.img_right_2, "field 'imgRight2'", ImageView.class);
    viewImgRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvFoot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tvFoot'", TextView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tvSleep'", TextView.class);
    target.tvZuo = Utils.findRequiredViewAsType(source, R.id.tv_zuo, "field 'tvZuo'", TextView.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tv_move, "field 'tvMove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_fresh, "field 'imgFresh' and method 'onViewClicked'");
    target.imgFresh = Utils.castView(view, R.id.img_fresh, "field 'imgFresh'", ImageView.class);
    viewImgFresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relTemp = Utils.findRequiredViewAsType(source, R.id.rel_temp, "field 'relTemp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HealthRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft1 = null;
    target.txtTitle = null;
    target.imgRight2 = null;
    target.toolbar = null;
    target.imgPhoto = null;
    target.tvTime = null;
    target.tvTemp = null;
    target.tvFoot = null;
    target.tvSleep = null;
    target.tvZuo = null;
    target.tvMove = null;
    target.imgFresh = null;
    target.relTemp = null;

    // Each anonymous listener captured the activity, so a view that outlived this call would
    // otherwise keep the activity reachable.
    viewBtnLeft1.setOnClickListener(null);
    viewBtnLeft1 = null;
    viewImgRight2.setOnClickListener(null);
    viewImgRight2 = null;
    viewImgFresh.setOnClickListener(null);
    viewImgFresh = null;
  }
}
