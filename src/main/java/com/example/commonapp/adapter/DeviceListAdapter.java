/*
 * Shows one row per device group with its count, naming the group "惕温宝" when equipmentGroupingPk
 * is "1" and "惕温宝Pro" for any other value, null included.
 */
package com.example.commonapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.DeviceBean;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DeviceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        String name = "1".equals(item.equipmentGroupingPk) ? "惕温宝" : "惕温宝Pro";
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_count, item.count);
    }
}
