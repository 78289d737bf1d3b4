/*
 * Binds organisation-member search results (ContactBean) to rows with an avatar, real name,
 * optional remark and an add-friend state. It follows the same display rules as the friend search
 * rows, but friendship is read from izFriend and the optional line shows "备注: " plus the remark.
 * btn_add taps reach the owning screen's item-child click listener.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.utils.GlideUtil;

public class SearchOrgMemberAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {
    public SearchOrgMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        helper.addOnClickListener(R.id.btn_add);
        GlideUtil.loadImage(mContext, item.userAccountAvatar, (ImageView) helper.getView(R.id.img_photo));
        helper.setText(R.id.tv_name, item.userRealName);

        // The remark line is shown only for a non-empty remark. Otherwise it is set to GONE so the
        // row closes the gap.
        if (!TextUtils.isEmpty(item.remark)) {
            helper.setVisible(R.id.tv_remarks,true);
            helper.setText(R.id.tv_remarks, "备注: " + item.remark);
        } else {
            helper.setGone(R.id.tv_remarks, false);
        }

        // Only the exact string "Y" counts as a friend. Any other value, including null, falls
        // through to the sent-request check.
        if ("Y".equals(item.izFriend)) {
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
