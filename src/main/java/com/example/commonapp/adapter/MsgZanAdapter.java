/*
 * Binds like, comment and reply notifications into rows. Each row shows the sender's avatar, name,
 * content and time, plus an optional picture whose address comes from messageParameter.
 * messageType chooses the action label, and for likes it also hides the content.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MsgBean;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;

public class MsgZanAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public MsgZanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MsgBean item) {

        GlideUtil.loadImage(mContext,item.userAccountAvatar,(ImageView)helper.getView(R.id.img_avatar));

        GlideUtil.loadImage(mContext,item.messageParameter,(ImageView)helper.getView(R.id.img_photo));
        helper.setVisible(R.id.img_photo,!TextUtils.isEmpty(item.messageParameter));

        helper.addOnClickListener(R.id.lin_item);
        helper.addOnClickListener(R.id.tv_delete);

        helper.setText(R.id.tv_name,item.userNickName);
        helper.setText(R.id.tv_content,item.messageContent);
        helper.setText(R.id.tv_time,DateUtil.descripeData2(item.createTime));
        // Content is made visible again on every bind, because a recycled row may have been hidden
        // by an earlier like.
        helper.setVisible(R.id.tv_content,true);
        //6：点赞 7：评论 11：回复
        switch (item.messageType) {
            // A like has no text body, so the content line is hidden. Unlisted types keep whatever
            // status text the recycled row had.
            case "6":
                helper.setText(R.id.tv_status, "给您点赞了");
                helper.setVisible(R.id.tv_content,false);
                break;
            case "7":
                helper.setText(R.id.tv_status, "给您评论了");

                break;
            case "11":
                helper.setText(R.id.tv_status, "回复了您");

                break;
        }

    }

}
