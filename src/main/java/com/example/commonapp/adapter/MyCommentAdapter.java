/*
 * Binds the user's own TalkBean posts into rows with a topic, text, year-month date, comment
 * count, like count and like icon. Only the delete view reports clicks to the item-child click
 * listener.
 */
package com.example.commonapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;

public class MyCommentAdapter extends BaseQuickAdapter<TalkBean, BaseViewHolder> {

    public MyCommentAdapter(int layoutResId) {
        super(layoutResId);

    }


    @Override
    protected void convert(BaseViewHolder helper, TalkBean item) {

        helper.addOnClickListener(R.id.tv_delete);

        // The thumbnail shows when imgUrlList has entries and loads articleImg. Otherwise it is
        // removed. imgUrlList must not be null.
        if (item.imgUrlList.size() > 0) {
            helper.setVisible(R.id.img_photo, true);
            GlideUtil.loadImage(mContext, item.articleImg, ( ImageView)helper.getView(R.id.img_photo));
        } else {
            helper.setGone(R.id.img_photo, false);
        }

        helper.setText(R.id.tv_talk_name, item.topicTitle);
        helper.setText(R.id.tv_title, item.content);

        // DateUtil.toYM formats createTime.
        helper.setText(R.id.tv_date, DateUtil.toYM(item.createTime));
        helper.setText(R.id.tv_talk_count, item.commentCount);
        // A like count of "0" is replaced by a text label, and any other count is shown as is.
        // thumbup must not be null.
        helper.setText(R.id.tv_collect_count, item.thumbup.equals("0") ? "赞" : item.thumbup);


        ((TextView)helper.getView( R.id.tv_collect_count)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(item.izThumbup ? R.drawable.icon_talk_zan_yes : R.drawable.icon_talk_zan_no), null, null, null);


    }

    /**
     * Passes straight through to the base count.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
