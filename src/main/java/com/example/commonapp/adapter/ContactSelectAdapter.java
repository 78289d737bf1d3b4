/*
 * Shows each contact as an avatar only, and registers the avatar as a child click target so the
 * adapter's child click listener receives taps on it.
 */
package com.example.commonapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.utils.GlideUtil;

public class ContactSelectAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    public ContactSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        GlideUtil.loadImage(mContext, item.userAccountAvatar, (ImageView) helper.getView(R.id.img_photo));
        helper.addOnClickListener(R.id.img_photo);
    }

}
