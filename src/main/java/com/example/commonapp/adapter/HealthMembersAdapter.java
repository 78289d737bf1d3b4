/*
 * Fills each member row with the member's avatar, loaded through GlideUtil from userAvatar into
 * img_photo, and with userName as the label.
 */
package com.example.commonapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.utils.GlideUtil;

public class HealthMembersAdapter extends BaseQuickAdapter<MembersBean, BaseViewHolder> {

    public HealthMembersAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MembersBean bean) {
        GlideUtil.loadImage(mContext, bean.userAvatar, (ImageView) holder.getView(R.id.img_photo));
        if ("0".equals(bean.userType)) {
        } else {
        }
        holder.setText(R.id.tv_name,bean.userName);
    }
}
