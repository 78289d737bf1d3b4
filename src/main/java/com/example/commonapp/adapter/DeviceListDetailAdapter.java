/*
 * Renders each bound device with owner name, model icon, IMEI, battery percentage and bind time,
 * plus a battery bar whose width and colour follow the level. The tv_unbind view is registered as
 * a child click target for the adapter's listener.
 */
package com.example.commonapp.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.DeviceBean;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;

public class DeviceListDetailAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DeviceListDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        helper.addOnClickListener(R.id.tv_unbind);

        if ("1".equals(item.equipmentGroupingPk)) {
            helper.setText(R.id.tv_name, item.userRealName+"的惕温宝");
            helper.setImageResource(R.id.img_photo, R.drawable.icon_tiwenbao);
        } else {
            helper.setText(R.id.tv_name, item.userRealName+"的惕温宝Pro");
            helper.setImageResource(R.id.img_photo, R.drawable.icon_twb_pro);
        }
        helper.setText(R.id.tv_number, "IMEI:  " + item.equipmentImei);
        helper.setText(R.id.tv_battery, item.batteryLevel + "%");
        helper.setText(R.id.time_bind, "绑定时间:  " + DateUtil.stamp2ToDate(item.createTime));

        // batteryLevel has to hold a plain integer string, since Integer.parseInt throws on
        // anything else.
        setBattery((TextView) helper.getView(R.id.tv_battery_percent), Integer.parseInt(item.batteryLevel));
    }

    private void setBattery(TextView child, int percent) {
        // 电量条宽度按百分比缩放
        ViewGroup.LayoutParams para = child.getLayoutParams();
        // Scales the 15 dp full-bar width by percent and rounds up; if dp2px(15) returns 45, a
        // level of 37 gives ceil(16.65) = 17 px, and a level of 0 gives 0.
        para.width = (int) Math.ceil(Constant.dp2px(15.0f) * percent / 100.0);
        //设置布局文件的属性
        child.setLayoutParams(para);

        // Three bands: 50 and above, 20 to 49, and below 20, so the edge values 50 and 20 fall
        // into the higher band.
        if (percent >= 50) {
            child.setBackgroundColor(Color.parseColor("#FF50CC50"));
        } else if (percent >= 20) {
            child.setBackgroundColor(Color.parseColor("#FFFFC031"));
        } else {
            child.setBackgroundColor(Color.parseColor("#FFFF8938"));
        }
    }
}
