/*
 * Shows each string of a temperature or frequency picker list as one row, writing it into the
 * tv_temp text view of the row layout passed to the constructor.
 */
package com.example.commonapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;

/**
 * 温度/频率选择器的一项
 */
public class HealthSetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HealthSetAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_temp, item);
    }
}
