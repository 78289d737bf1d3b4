/*
 * Binds search results (MembersBean) to rows with an avatar, nickname, optional phone number and
 * an add-friend state. The add button's clicks are routed to the adapter's child-click listener. A
 * row shows the "已添加" label if already friends, the "已发送" label if a request was sent, and
 * otherwise the add button.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.utils.GlideUtil;

public class SearchFriendsAdapter extends BaseQuickAdapter<MembersBean, BaseViewHolder> {
    public SearchFriendsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean item) {
        // addOnClickListener makes btn_add taps reach the owning screen's item-child click
        // listener instead of the row click.
        helper.addOnClickListener(R.id.btn_add);
        GlideUtil.loadImage(mContext, item.userAccountAvatar, (ImageView) helper.getView(R.id.img_photo));
        helper.setText(R.id.tv_name, item.userNickName);

        // With no phone number the view is set to GONE instead of INVISIBLE, so it takes no space.
        // setVisible(true) restores it on a later bind.
        if (!TextUtils.isEmpty(item.userPhoneNumber)) {
            helper.setVisible(R.id.tv_phone,true);
            helper.setText(R.id.tv_phone, item.userPhoneNumber);
        } else {
            helper.setGone(R.id.tv_phone, false);
        }

        // friendRelationship is checked first, so a friend whose addfriendSend is also true still
        // shows "已添加".
        if (item.friendRelationship) {
            helper.setVisible(R.id.tv_status, true);
            helper.setText(R.id.tv_status, "已添加");
            helper.setGone(R.id.btn_add, false);
        } else {
            if (item.addfriendSend) {
                helper.setVisible(R.id.tv_status, true);
                helper.setText(R.id.tv_status, "已发送");
                helper.setGone(R.id.btn_add, false);
            } else {
                helper.setVisible(R.id.btn_add, true);
                helper.setGone(R.id.tv_status, false);
            }
        }
    }
}
