/*
 * Binds organisation entries (OrgBean) to list rows showing the company name, a type icon and a
 * selection state. An item with type 0 gets one icon and every other type gets the second.
 * isSelect shows the check mark and switches the name colour from black to blue.
 */
package com.example.commonapp.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.OrgBean;

public class PopMineAdapter extends BaseQuickAdapter<OrgBean, BaseViewHolder> {
    public PopMineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgBean item) {
        helper.setText(R.id.tv_name, item.companyName);
        if (item.type == 0) {
            helper.setImageResource(R.id.img_type, R.drawable.icon_mine_per);
        } else {
            helper.setImageResource(R.id.img_type, R.drawable.icon_mine_org2);
        }
        // Both the check mark and the text colour are set on every bind, so a recycled row never
        // keeps the previous item's selected look.
        helper.setVisible(R.id.img_choice, item.isSelect);
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, item.isSelect ? R.color.font_color_blue : R.color.font_color_black));
    }
}
