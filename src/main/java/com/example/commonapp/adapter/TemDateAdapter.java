/*
 * Draws a row of date tabs. Position 0 always reads as the fixed "today" label, and other
 * positions show item.week. A selected tab gets blue text and a visible underline.
 */
package com.example.commonapp.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TemDate;

public class TemDateAdapter extends BaseQuickAdapter<TemDate, BaseViewHolder> {
    public TemDateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemDate item) {
        // Position 0 ignores item.week entirely.
        if (helper.getAdapterPosition()==0){
            helper.setText(R.id.tv_date, "今天");
        }else {
            helper.setText(R.id.tv_date, item.week);
        }

        helper.setTextColor(R.id.tv_date, item.isSelect ? ContextCompat.getColor(mContext, R.color.font_color_blue) : ContextCompat.getColor(mContext, R.color.font_color_black1));
        // setVisible hides with INVISIBLE, so unselected tabs keep the underline's space and the
        // tab text does not shift when selection changes.
        helper.setVisible(R.id.tv_line, item.isSelect);
    }
}
