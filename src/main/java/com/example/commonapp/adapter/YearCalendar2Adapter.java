/*
 * Draws month cells. Each shows item.date, with background and tint set by isSelect first and then
 * by isEnable. A status icon appears only when some bean from the list given to setDate has a
 * dateTime equal to item.yearMonth. setDate must supply a non-null list before any cell binds.
 */
package com.example.commonapp.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TemCalendarBean;
import com.example.commonapp.bean.YearCalendar;

import java.util.List;

public class YearCalendar2Adapter extends BaseQuickAdapter<YearCalendar, BaseViewHolder> {
    /**
     * Matching uses plain String equals against item.yearMonth, so the two must share exactly the
     * same format.
     */
    private List<TemCalendarBean> list;

    public YearCalendar2Adapter(int layoutResId) {
        super(layoutResId);
    }

    public void setDate(List<TemCalendarBean> list) {
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, YearCalendar item) {
        helper.setText(R.id.tv_month, item.date);

        // A selected cell uses the circle background and white text and icon regardless of
        // isEnable. Otherwise the background is transparent. Enabled cells get black text and
        // icon, and disabled cells get light gray text with a white icon.
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.lin_bg, R.drawable.circle_qianshui);
            helper.setTextColor(R.id.tv_month, ContextCompat.getColor(mContext, R.color.font_color_white));
            ((ImageView) helper.getView(R.id.img_status)).setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.font_color_white)));
        } else {
            helper.setBackgroundRes(R.id.lin_bg, R.color.float_transparent);
            if (item.isEnable) {
                helper.setTextColor(R.id.tv_month, ContextCompat.getColor(mContext, R.color.font_color_black1));
                ((ImageView) helper.getView(R.id.img_status)).setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.font_color_black1)));
            } else {
                helper.setTextColor(R.id.tv_month, ContextCompat.getColor(mContext, R.color.e7e7e7));
                ((ImageView) helper.getView(R.id.img_status)).setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.font_color_white)));
            }

        }
        //有温度状态才显示
        helper.setVisible(R.id.img_status, false);
        // The icon is reset to hidden just above, so a recycled cell never keeps a previous
        // month's icon. Each bean's dateTime must be non-null, since equals is called on it.
        for (TemCalendarBean bean : list) {
            // The status icon shows when any bean's dateTime equals item.yearMonth, and the loop
            // stops at the first match. An empty list leaves the icon hidden.
            if (bean.dateTime.equals(item.yearMonth)) {
                helper.setVisible(R.id.img_status, true);
                break;
            } else {
                helper.setVisible(R.id.img_status, false);
            }
        }
    }
}
