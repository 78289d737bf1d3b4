/*
 * Binds members to rows with nickname, avatar and a selection circle, drawing members that are
 * already bound to equipment as selected but faded.
 */
package com.example.commonapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.utils.GlideUtil;

public class DeviceAddUsersAdapter extends BaseQuickAdapter<MembersBean, BaseViewHolder> {

    public int type;

    public DeviceAddUsersAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean item) {
        // izBindEquipment overrides isSelect and draws the selected circle at half opacity;
        // otherwise the circle follows isSelect at full opacity, which resets the alpha a recycled
        // row may still carry.
        if (item.izBindEquipment) {
            helper.setImageResource(R.id.img_choice, R.drawable.icon_circle_select);
            helper.setAlpha(R.id.img_choice, 0.5f);
        } else {
            helper.setImageResource(R.id.img_choice, item.isSelect ? R.drawable.icon_circle_select : R.drawable.icon_circle_unselect);
            helper.setAlpha(R.id.img_choice, 1.0f);
        }

        helper.setText(R.id.tv_name, item.userNickName);
        GlideUtil.loadImage(mContext, item.userAccountAvatar, (ImageView) helper.getView(R.id.img_photo));
    }

}
