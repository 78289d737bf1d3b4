/*
 * Shows a fixed health report of fifteen metrics. Each metric's title, icon and unit come from
 * parallel arrays indexed by adapter position. Each data string supplies only the value.
 * getItemCount always returns the name count, so fifteen rows appear whatever the data size.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;

public class HealthBaogaoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * names, units and imgs are read by the same position, so they must keep the same length and
     * order. Blood pressure (index 8) and steps (index 2) have no unit.
     */
    public String[] names = {"身高", "体重", "今日步数", "活动时长", "睡眠", "久坐", "体温", "平均心率", "血压", "血氧", "血糖", "尿酸", "体脂", "血脂", "总胆固醇"};
    public String[] units = {"cm", "kg", "", "分钟", "小时", "分钟", "℃", "次/分", "", "%", "mmol/L", "μmol/L", "%", "mmol/L", "mmol/L"};
    public int[] imgs = {R.drawable.report_shengao, R.drawable.report_tizhong, R.drawable.report_bushu,
            R.drawable.report_huodngshichang, R.drawable.report_shuimian, R.drawable.report_sit,
            R.drawable.report_tiwen, R.drawable.report_xinlv, R.drawable.report_xueya,
            R.drawable.report_xueyang, R.drawable.report_xuetang, R.drawable.report_niaosuan,
            R.drawable.report_tizhi, R.drawable.report_xuezhi, R.drawable.report_danguchun};

    public HealthBaogaoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, names[helper.getAdapterPosition()]);
        helper.setImageResource(R.id.img_photo, imgs[helper.getAdapterPosition()]);
        // An empty or null value shows "--" with no unit. A value of "36.5" at position 6 shows
        // "36.5℃".
        helper.setText(R.id.tv_date, TextUtils.isEmpty(item) ? "--" : item + units[helper.getAdapterPosition()]);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
