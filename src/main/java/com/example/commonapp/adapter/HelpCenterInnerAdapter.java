/*
 * Binds each HelpCenterBean into one row of a BaseQuickAdapter list. Each row shows the bean's
 * title, and every row except the last draws a divider line.
 */
package com.example.commonapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.HelpCenterBean;

public class HelpCenterInnerAdapter extends BaseQuickAdapter<HelpCenterBean, BaseViewHolder> {

    public HelpCenterInnerAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, HelpCenterBean item) {

        helper.setText(R.id.tv_name, item.title);
        // Adapter positions count from zero, so with 4 items only position 3 matches
        // getItemCount()-1. That row's divider is set invisible, so it still takes up space.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != getItemCount()-1);

    }

}
