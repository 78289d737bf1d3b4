/*
 * Binds a health check option row from a HealthCheckBean. name and dec go to the title and
 * description, and img is used directly as a drawable resource id.
 */
package com.example.commonapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.HealthCheckBean;

public class HealthCheckAdapter extends BaseQuickAdapter<HealthCheckBean, BaseViewHolder> {

    public HealthCheckAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthCheckBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_remarks, item.dec);
        ((ImageView)helper.getView(R.id.img_photo)).setImageResource(item.img);
    }
}
