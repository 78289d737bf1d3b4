/*
 * Binds OrgBean entries to rows that show postName, with the selection drawn through the text
 * colour and the background. Both are reset on each bind from isSelect, so selected rows get the
 * yellow rounded background and dark text, and all others get a white background and grey text.
 */
package com.example.commonapp.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.OrgBean;

public class PopRoleAdapter extends BaseQuickAdapter<OrgBean, BaseViewHolder> {
    public PopRoleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgBean item) {
        helper.setText(R.id.tv_name, item.postName);
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, item.isSelect ? R.color.font_color_black1: R.color.font_color_gray2));
        helper.setBackgroundRes(R.id.tv_name, item.isSelect ? R.drawable.bg_yellow_20r : R.drawable.bg_white);
    }
}
