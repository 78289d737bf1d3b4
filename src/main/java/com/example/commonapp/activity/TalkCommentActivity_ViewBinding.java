/*
 * Wires a TalkCommentActivity to its views and routes taps on ten views to its single
 * onViewClicked(View) handler, which tells them apart by id. The constructor looks up each view by
 * resource id under a root view and casts it to the field's type. Where a handler is needed, it
 * attaches a debouncing listener and keeps the view in this object so unbind() can detach the
 * listener later. unbind() clears the activity's fields and the listeners, and a second call
 * throws.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.example.commonapp.R;
import com.youth.banner.Banner;

public class TalkCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses it to tell a first call from a
   * repeated one.
   */
  private TalkCommentActivity target;

  /**
   * Views carrying a click listener. They are kept here because three of them (lin_collect,
   * lin_all, lin_scr) have no activity field, and the rest are nulled in the activity before their
   * listeners are removed.
   */
  private View btnLeft1View;
  private View tvDetailView;
  private View tvCommentCountView;
  private View tvSendView;
  private View tvTalkNameView;
  private View imgShareView;
  private View tvInputView;
  private View linCollectView;
  private View linAllView;
  private View linScrView;

  /**
   * Binds against the window's decor view, so every id must exist somewhere in the activity's
   * whole hierarchy; the content view must already be set, or the required lookups throw.
   */
  public TalkCommentActivity_ViewBinding(TalkCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, makes the ButterKnife
   * Utils call throw with the quoted description naming the field or method.
   */
  public TalkCommentActivity_ViewBinding(final TalkCommentActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and also stored untyped for unbind().
    view = Utils.findRequiredView(source, R.id.btn_left_1, "field 'btnLeft1' and method 'onViewClicked'");
    target.btnLeft1 = Utils.castView(view, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
    btnLeft1View = view;
    // DebouncingOnClickListener ignores further taps on this or any other debounced view until a
    // re-enable step posted to the main thread runs, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a handler are only looked up and cast; they get no listener and no stored
    // reference.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", YLCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentCount2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count2, "field 'tvCommentCount2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount' and method 'onViewClicked'");
    target.tvCommentCount = Utils.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    tvCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.linInput = Utils.findRequiredViewAsType(source, R.id.lin_input, "field 'linInput'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linInput2 = Utils.findRequiredViewAsType(source, R.id.lin_input2, "field 'linInput2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_talk_name, "field 'tvTalkName' and method 'onViewClicked'");
    target.tvTalkName = Utils.castView(view, R.id.tv_talk_name, "field 'tvTalkName'", TextView.class);
    tvTalkNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relBanner = Utils.findRequiredViewAsType(source, R.id.rel_banner, "field 'relBanner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'tvInput' and method 'onViewClicked'");
    target.tvInput = Utils.castView(view, R.id.tv_input, "field 'tvInput'", TextView.class);
    tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views carry only the click handler and have no activity field, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.lin_collect, "method 'onViewClicked'");
    linCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_all, "method 'onViewClicked'");
    linAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scr, "method 'onViewClicked'");
    linScrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TalkCommentActivity target = this.target;
    // A repeated unbind() finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code in the activity that runs after unbind() sees null for each of these fields.
    target.statusBarView = null;
    target.btnLeft1 = null;
    target.imgPhoto = null;
    target.tvName = null;
    target.banner = null;
    target.tvCount = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvCommentCount2 = null;
    target.recyclerView = null;
    target.tvDetail = null;
    target.imgComment = null;
    target.tvCommentCount = null;
    target.imgCollect = null;
    target.tvCollectCount = null;
    target.linInput = null;
    target.etInput = null;
    target.tvSend = null;
    target.linInput2 = null;
    target.tvTalkName = null;
    target.relBanner = null;
    target.imgShare = null;
    target.tvInput = null;

    // Each anonymous listener captured the activity, so removing it stops the view from reaching
    // the activity after unbinding.
    btnLeft1View.setOnClickListener(null);
    btnLeft1View = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvCommentCountView.setOnClickListener(null);
    tvCommentCountView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvTalkNameView.setOnClickListener(null);
    tvTalkNameView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    tvInputView.setOnClickListener(null);
    tvInputView = null;
    linCollectView.setOnClickListener(null);
    linCollectView = null;
    linAllView.setOnClickListener(null);
    linAllView = null;
    linScrView.setOnClickListener(null);
    linScrView = null;
  }
}
