/*
 * Binds one member tile in the nested user grid of a feed entry: avatar through GlideUtil, real
 * name, and temperature.
 */
package com.example.commonapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.utils.GlideUtil;

public class DuTieMsgUsersAdapter extends BaseQuickAdapter<MembersBean, BaseViewHolder> {

    public DuTieMsgUsersAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean item) {
        GlideUtil.loadImage(mContext, item.userAccountAvatar, (ImageView) helper.getView(R.id.img_photo));
        helper.setText(R.id.tv_name, item.userRealName);
        // The degree sign is appended to the raw value, so a temperature of 36.5 shows as "36.5℃".
        helper.setText(R.id.tv_temp, item.temperature + "℃");
    }
}
