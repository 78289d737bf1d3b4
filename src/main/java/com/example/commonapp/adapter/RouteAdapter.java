/*
 * Binds RouteBean records to rows showing the location, the hour-and-minute upload time and the
 * temperature with a coloured status dot. temperatureStatus picks the dot colour and whether a
 * second badge icon is shown.
 */
package com.example.commonapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.RouteBean;
import com.example.commonapp.utils.DateUtil;

public class RouteAdapter extends BaseQuickAdapter<RouteBean, BaseViewHolder> {
    public RouteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RouteBean item) {
        helper.setText(R.id.tv_name, item.location);
        // DateUtil.getHm formats uploadTime as hours and minutes for display.
        helper.setText(R.id.tv_time, DateUtil.getHm(item.uploadTime));
        helper.setText(R.id.tv_temp, "体温： " + item.temperature + "℃");
        // Status "2" gives a red dot with a badge and "1" a yellow dot with a badge. "0" and "3"
        // both give a green dot with the badge hidden. Any other value matches no case, so the
        // status views keep whatever a recycled row last showed.
        switch (item.temperatureStatus) {
            case "2":
                helper.setImageResource(R.id.img_status, R.drawable.circle_red2);

                helper.setVisible(R.id.img_status2, true);
                helper.setImageResource(R.id.img_status2, R.drawable.guiji_gaowen);
                break;
            case "1":
                helper.setImageResource(R.id.img_status, R.drawable.circle_yellow);

                helper.setVisible(R.id.img_status2, true);
                helper.setImageResource(R.id.img_status2, R.drawable.guiji_yujing);
                break;
            case "0":
                helper.setImageResource(R.id.img_status, R.drawable.circle_green);

                helper.setVisible(R.id.img_status2, false);

                break;
            case "3":
                helper.setImageResource(R.id.img_status, R.drawable.circle_green);

                helper.setVisible(R.id.img_status2, false);
                break;
        }
    }
}
