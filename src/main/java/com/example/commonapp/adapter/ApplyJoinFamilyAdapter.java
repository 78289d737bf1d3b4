/*
 * Binds MembersBean items to rows that show an avatar, a nickname and a selection circle.
 */
package com.example.commonapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.utils.GlideUtil;

public class ApplyJoinFamilyAdapter extends BaseQuickAdapter<MembersBean, BaseViewHolder> {

    public ApplyJoinFamilyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean item) {
        GlideUtil.loadImage(mContext, item.userAccountAvatar, (ImageView) helper.getView(R.id.img_photo));
        helper.setText(R.id.tv_name, item.userNickName);

        // Members with hasJoined always show the selected circle whatever isSelect holds; for
        // every other member the circle follows isSelect.
        if (item.hasJoined) {//默认选中
            helper.setImageResource(R.id.img_choice, R.drawable.icon_circle_select);
        } else {
            helper.setImageResource(R.id.img_choice, item.isSelect ? R.drawable.icon_circle_select : R.drawable.icon_circle_unselect);
        }

    }
}
