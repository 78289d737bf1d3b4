/*
 * Lists temperature readings. Each row shows the value, a time formatted by DateUtil.getHm, and a
 * status text. The color of the value and unit follows status: "0" is black, "1" orange, "2" red,
 * and any other value, null included, an abnormal color with its own label.
 */
package com.example.commonapp.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TempBean;
import com.example.commonapp.utils.DateUtil;

public class TempListAdapter extends BaseQuickAdapter<TempBean, BaseViewHolder> {
    public TempListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TempBean item) {
       ((TextView) helper.getView(R.id.tv_temp)).setText(item.temp);
       // The formatting of item.time is entirely up to DateUtil.getHm.
       helper.setText(R.id.tv_date, DateUtil.getHm(item.time));


        // Each branch compares with a literal, as in "0".equals(...). A null status therefore
        // falls through to the last branch instead of throwing.
        if ("0".equals(item.status)) //正常
        {
            //正常
            ((TextView) helper.getView(R.id.tv_temp)).setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black));
            // tv_unit always gets the same color as tv_temp, so the number and its unit read as
            // one value.
            helper.setTextColor(R.id.tv_unit, ContextCompat.getColor(mContext, R.color.font_color_black));
            helper.setText(R.id.tv_status, "体温正常");
        } else if ("1".equals(item.status)) //预警
        {
            ((TextView) helper.getView(R.id.tv_temp)).setTextColor(ContextCompat.getColor(mContext, R.color.font_color_orange));
            helper.setTextColor(R.id.tv_unit, ContextCompat.getColor(mContext, R.color.font_color_orange));
            helper.setText(R.id.tv_status, "预警");
        } else if ("2".equals(item.status)) {  //高温
            ((TextView) helper.getView(R.id.tv_temp)).setTextColor(ContextCompat.getColor(mContext, R.color.font_color_red));
            helper.setTextColor(R.id.tv_unit, ContextCompat.getColor(mContext, R.color.font_color_red));
            helper.setText(R.id.tv_status, "高温");
        } else {    //未获取体温状态
            ((TextView) helper.getView(R.id.tv_temp)).setTextColor(ContextCompat.getColor(mContext, R.color.font_color_yichang));
            // This branch covers every status outside "0", "1" and "2", including empty and null.
            helper.setTextColor(R.id.tv_unit, ContextCompat.getColor(mContext, R.color.font_color_yichang));
            helper.setText(R.id.tv_status, "温度异常");
        }


    }
}
