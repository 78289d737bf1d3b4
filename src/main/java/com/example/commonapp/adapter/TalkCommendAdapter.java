/*
 * Binds top-level comments with each row's replies in a nested list driven by
 * TalkCommendInnerAdapter. The key set through setUserPk is passed down to that inner adapter. A
 * long reply list is collapsed behind an expand label. Tapping a reply first closes an open soft
 * keyboard; otherwise the reply goes to the host TalkCommentActivity's showPop if the stored
 * "userid" wrote it, or is posted as a TalkEvent on the bus. mContext must be a
 * TalkCommentActivity for the own-reply path.
 */
package com.example.commonapp.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.AppCache;
import com.example.commonapp.R;
import com.example.commonapp.activity.TalkCommentActivity;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.event.TalkEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;

public class TalkCommendAdapter extends BaseQuickAdapter<TalkBean, BaseViewHolder> {

    /**
     * Starts as "" so the equals call in convert never runs on null, even when setUserPk was never
     * called.
     */
    private String userAccountPk;

    public TalkCommendAdapter(int layoutResId) {
        super(layoutResId);
        userAccountPk = "";
    }

    public void setUserPk(String userAccountPk) {
        this.userAccountPk = userAccountPk;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TalkBean item) {
        helper.setText(R.id.tv_name, item.comment.accountNickName);
        // setGone(id, true) makes the view visible, so the author label appears only when the
        // commenter's key equals the key given to setUserPk.
        helper.setGone(R.id.tv_author, userAccountPk.equals(item.comment.userAccountPk));
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_time, DateUtil.descripeData2(item.createTime));
        GlideUtil.loadImage(mContext, item.comment.accountAvatar, (ImageView) helper.getView(R.id.img_photo));

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh layout manager and inner adapter are made on every bind, so a recycled row never
        // shows the previous thread's replies.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final TalkCommendInnerAdapter adapter = new TalkCommendInnerAdapter(R.layout.item_talk_commend_inner);
        adapter.setUserPk(userAccountPk);
        recyclerView.setAdapter(adapter);
        // With more than three replies the label shows the total and only the first two are
        // listed. For 5 replies it reads "展开 5 条回复" and shows indices 0 and 1. With exactly 3, all
        // three are shown and the label is hidden.
        if (item.children.size() > 3) {
            helper.setGone(R.id.tv_expand, true);
            helper.setText(R.id.tv_expand, "展开 " + item.children.size() + " 条回复");
            adapter.setNewData(item.children.subList(0, 2));
            helper.getView(R.id.tv_expand).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the label and swaps in the full children list, so positions in the
                    // inner list keep matching indexes into item.children.
                    helper.setGone(R.id.tv_expand, false);
                    adapter.setNewData(item.children);
                }
            });
        } else {
            helper.setGone(R.id.tv_expand, false);
            adapter.setNewData(item.children);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //如果键盘弹出
                if (isKeyboardShown(((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content))) {
                    // Returning here means a tap while the keyboard is up only dismisses it, and
                    // the reply action needs a second tap.
                    Constant.hideInputKeyBroad(((Activity)mContext));
                    return;
                }

                // position indexes item.children directly. This holds because the inner list
                // always shows a prefix of children.
                if (AppCache.get("userid").equals(item.children.get(position).comment.userAccountPk)) {//自己的评论
                    ((TalkCommentActivity) mContext).showPop(item, item.children.get(position));
                } else {//他人的评论
                    TalkBean bean = item.children.get(position);
                    BusProvider.getInstance().post(new TalkEvent(item, bean));
                }
            }
        });
    }

    /**
     * Treats the soft keyboard as open when the visible window frame ends more than 100dp above
     * the root view's bottom. With density 3 the threshold is 300px, so a 900px keyboard gives
     * heightDiff 900 and a result of true.
     */
    private boolean isKeyboardShown(View rootView) {
        int softKeyboardHeight = 100;
        Rect r = new Rect();

        //获取屏幕的可见区域
        rootView.getWindowVisibleDisplayFrame(r);

        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // 视图底部与可见区域底部的差值
        int heightDiff = rootView.getBottom() - r.bottom;

        //heightDiff大于100dp即为键盘状态
        boolean isKeyboardShown = heightDiff > softKeyboardHeight * dm.density;
        return isKeyboardShown;
    }
}
