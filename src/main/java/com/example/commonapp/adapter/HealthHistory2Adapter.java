/*
 * Sets up a BaseQuickAdapter of WeightBean rows over the given layout. Its convert fills in
 * nothing, so each row shows the layout exactly as inflated.
 */
package com.example.commonapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.bean.WeightBean;

public class HealthHistory2Adapter extends BaseQuickAdapter<WeightBean,BaseViewHolder> {
    public HealthHistory2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeightBean bean) {

    }
}
