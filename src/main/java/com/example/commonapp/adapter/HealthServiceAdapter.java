/*
 * Lists health-service entries as a label with its icon drawn above the text.
 */
package com.example.commonapp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.HealthCheckBean;

public class HealthServiceAdapter extends BaseQuickAdapter<HealthCheckBean, BaseViewHolder> {

    public HealthServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthCheckBean bean) {
        // bean.img must be a drawable resource id; it becomes the top compound drawable of
        // tv_name.
        holder.setText(R.id.tv_name, bean.name);
        ((TextView) holder.getView(R.id.tv_name)).
                setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(bean.img), null, null);
    }
}
