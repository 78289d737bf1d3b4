/*
 * Connects a TalkDetailActivity to its views. Seven fields are filled by id lookup under a root
 * view, and four views (tv_attention, btn_done, btn_left_1, img_push) get debouncing listeners
 * that call onViewClicked(View), matching the ids that method switches on. The views holding
 * listeners are kept here so unbind() can remove them. unbind() may run only once; a second call
 * throws.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;
import com.example.commonapp.widget.SetTouchScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class TalkDetailActivity_ViewBinding implements Unbinder {
  private TalkDetailActivity target;

  /**
   * btn_left_1 and img_push have no field in the activity, so these stored references are the only
   * way unbind() can reach them.
   */
  private View tvAttentionView;
  private View btnDoneView;
  private View btnLeft1View;
  private View imgPushView;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set or the
   * required lookups throw.
   */
  public TalkDetailActivity_ViewBinding(TalkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalkDetailActivity_ViewBinding(final TalkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Found once as a View, cast for the field, and kept untyped for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tl2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl2'", SlidingTabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'mainViewPager'", SetTouchScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onViewClicked'");
    btnLeft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_push, "method 'onViewClicked'");
    imgPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TalkDetailActivity target = this.target;
    // target doubles as the bound flag: null here means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
    target.tvAttention = null;
    target.tl2 = null;
    target.mainViewPager = null;
    target.btnDone = null;
    target.imgPhoto = null;

    // Removing each listener drops the activity reference that the anonymous listener captured.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnLeft1View.setOnClickListener(null);
    btnLeft1View = null;
    imgPushView.setOnClickListener(null);
    imgPushView = null;
  }
}
