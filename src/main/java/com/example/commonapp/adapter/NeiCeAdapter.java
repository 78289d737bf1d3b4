/*
 * Declares a BaseQuickAdapter over NeiCeBean items whose convert binds nothing. Rows therefore
 * show the layout inflated from the resource id passed in, exactly as it was inflated.
 */
package com.example.commonapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.bean.NeiCeBean;

public class NeiCeAdapter extends BaseQuickAdapter<NeiCeBean, BaseViewHolder> {


    public NeiCeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeiCeBean item) {

    }

}
