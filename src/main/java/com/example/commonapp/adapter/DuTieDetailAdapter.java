/*
 * Shows members with avatar and real name in a multi-type list, and hides the choice image on
 * every row.
 */
package com.example.commonapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.utils.GlideUtil;

import java.util.List;

public class DuTieDetailAdapter extends BaseMultiItemQuickAdapter<MembersBean, BaseViewHolder> {

    public DuTieDetailAdapter(List<MembersBean> data) {
        super(data);
        // Types 1, 2 and 3 all map to item_familyinfo_members, so the three types differ in type
        // only and not in look.
        addItemType(1, R.layout.item_familyinfo_members);
        addItemType(2, R.layout.item_familyinfo_members);
        addItemType(3, R.layout.item_familyinfo_members);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean item) {
        GlideUtil.loadImage(mContext, item.userAccountAvatar, (ImageView) helper.getView(R.id.img_photo));
        helper.setText(R.id.tv_name, item.userRealName);

        helper.setGone(R.id.img_choice, false);
    }
}
