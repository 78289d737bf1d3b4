/*
 * Binds FamilyBean items into menu rows with a name, a group image and a checked or unchecked icon
 * driven by isSelect. A badge appears only on the default family.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.utils.GlideUtil;

public class MenuFamilysAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {

    public MenuFamilysAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {

        // Shows the remark when it is non-empty and falls back to groupName when the remark is
        // null or "".
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.groupRemark) ? item.groupName : item.groupRemark);
        // The default family drawable is shown while the image loads or when none is available.
        GlideUtil.loadImage(mContext, item.groupImage, ((ImageView) helper.getView(R.id.img_photo)),R.drawable.icon_default_family);
        helper.setImageResource(R.id.img_check, item.isSelect ? R.drawable.icon_menu_checked : R.drawable.icon_menu_uncheck);

        if ("0".equals(item.groupType)) {//默认家庭
            helper.setVisible(R.id.img_type, true);
        } else {
            // Non-default groups remove the badge with GONE, which also clears the state left by a
            // recycled default-family row.
            helper.setGone(R.id.img_type, false);
        }


    }

}
