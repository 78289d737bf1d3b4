/*
 * Binds a joined family row with avatar, name and "加入时间: " plus joinTime, and exposes an exit
 * button.
 */
package com.example.commonapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.utils.GlideUtil;

public class FamilyListAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {

    public FamilyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {
        GlideUtil.loadImage(mContext, item.familyAvatar, (ImageView) helper.getView(R.id.img_photo));
        helper.setText(R.id.tv_name, item.familyName);
        helper.setText(R.id.tv_time, "加入时间: " + item.joinTime);
        // Registering tv_exit as a child click lets the host's item-child click listener receive
        // exit taps for this position.
        helper.addOnClickListener(R.id.tv_exit);
    }
}
