/*
 * Shows one summary row per person in a health-record list: avatar, real name, gender, age, BMI
 * and the time of the last upload.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.HealthReportBean;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;

public class HealthRecordUsersAdapter extends BaseQuickAdapter<HealthReportBean, BaseViewHolder> {

    public HealthRecordUsersAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthReportBean bean) {
        GlideUtil.loadImage(mContext,bean.userAccountAvatar,(ImageView) holder.getView(R.id.img_photo));
        holder.setText(R.id.tv_name,bean.userRealName);
        // Falls back to 暂无记录 when there is no upload time. Otherwise DateUtil formats the stamp
        // after a fixed prefix.
        holder.setText(R.id.tv_time,!TextUtils.isEmpty(bean.uploadTime)?"上次记录 "+DateUtil.stamp2ToDate(bean.uploadTime):"暂无记录");
        // Only "1" maps to 男; any other value, empty or null included, shows 女.
        holder.setText(R.id.tv_sex,"1".equals(bean.userGender)?"男":"女");
        holder.setText(R.id.tv_age,bean.age);
        holder.setText(R.id.tv_bmi,!TextUtils.isEmpty(bean.bmi)?bean.bmi:"--");
    }
}
