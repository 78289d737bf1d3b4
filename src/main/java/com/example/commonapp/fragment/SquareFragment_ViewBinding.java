/*
 * Looks up every view SquareFragment needs in the inflated layout, stores them in the fragment's
 * fields, and routes clicks on the two "more" labels to the fragment's onViewClicked. The two
 * labels are also kept in this object so unbind can detach their listeners later. The constructor
 * and unbind form a pair: the fragment's fields are valid only between them, and unbind throws if
 * called again.
 */
package com.example.commonapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commonapp.R;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment's own field is nulled
   * first and could no longer reach the view.
   */
  private View attentionMoreView;

  private View recommondMoreView;

  public SquareFragment_ViewBinding(final SquareFragment target, View source) {
    this.target = target;

    target.tvAttentionTitle = Utils.findRequiredViewAsType(source, R.id.tv_attention_title, "field 'tvAttentionTitle'", TextView.class);
    View view;
    // Looked up untyped first because the same view serves both as a TextView field and as a click
    // source; castView then checks the type, and either step fails with the quoted description if
    // the id is absent or the view is of another class.
    view = Utils.findRequiredView(source, R.id.tv_attention_more, "field 'tvAttentionMore' and method 'onViewClicked'");
    target.tvAttentionMore = Utils.castView(view, R.id.tv_attention_more, "field 'tvAttentionMore'", TextView.class);
    attentionMoreView = view;
    // The debouncing listener drops clicks repeated in quick succession; both labels forward to
    // the same onViewClicked, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvAttention = Utils.findRequiredViewAsType(source, R.id.rv_attention, "field 'rvAttention'", RecyclerView.class);
    target.linAttention = Utils.findRequiredViewAsType(source, R.id.lin_attention, "field 'linAttention'", LinearLayout.class);
    target.tvRecommondTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommond_title, "field 'tvRecommondTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recommond_more, "field 'tvRecommondMore' and method 'onViewClicked'");
    target.tvRecommondMore = Utils.castView(view, R.id.tv_recommond_more, "field 'tvRecommondMore'", TextView.class);
    recommondMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvRecommond = Utils.findRequiredViewAsType(source, R.id.rv_recommond, "field 'rvRecommond'", RecyclerView.class);
    target.linRecommond = Utils.findRequiredViewAsType(source, R.id.lin_recommond, "field 'linRecommond'", LinearLayout.class);
    target.tvTalkTitle = Utils.findRequiredViewAsType(source, R.id.tv_talk_title, "field 'tvTalkTitle'", TextView.class);
    target.rvTalk = Utils.findRequiredViewAsType(source, R.id.rv_talk, "field 'rvTalk'", RecyclerView.class);
    target.linTalk = Utils.findRequiredViewAsType(source, R.id.lin_talk, "field 'linTalk'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.linError = Utils.findRequiredViewAsType(source, R.id.lin_error, "field 'linError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttentionTitle = null;
    target.tvAttentionMore = null;
    target.rvAttention = null;
    target.linAttention = null;
    target.tvRecommondTitle = null;
    target.tvRecommondMore = null;
    target.rvRecommond = null;
    target.linRecommond = null;
    target.tvTalkTitle = null;
    target.rvTalk = null;
    target.linTalk = null;
    target.swipe = null;
    target.tvRefresh = null;
    target.linError = null;

    // Listeners are removed after the fields are cleared, using the copies held here, so neither
    // label keeps a reference back to the fragment.
    attentionMoreView.setOnClickListener(null);
    attentionMoreView = null;
    recommondMoreView.setOnClickListener(null);
    recommondMoreView = null;
  }
}
