/*
 * Draws one week cell: an ordinal label, the bean's dateTime, and a status mark shown when
 * temperatureStatus is "1".
 */
package com.example.commonapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TemCalendarBean;

public class HealthWeekCalendarAdapter2 extends BaseQuickAdapter<TemCalendarBean, BaseViewHolder> {

    /**
     * Indexed by adapter position, so a list of more than nine weeks throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] weeks = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public HealthWeekCalendarAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TemCalendarBean bean) {
        holder.setText(R.id.tv_position, "第" + weeks[holder.getAdapterPosition()] + "周");
        holder.setText(R.id.tv_week, bean.dateTime);
        holder.setVisible(R.id.img_status, "1".equals(bean.temperatureStatus));


    }
}
