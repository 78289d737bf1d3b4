/*
 * Renders a history list of health measurements in which every WeightBean row is shown as one
 * metric, chosen by bodyType for the whole adapter. convert picks a text template and icon for
 * that metric, then fills an optional month header, the remark and the time, and hides the divider
 * on the last row. Both time helpers read uploadTime as epoch milliseconds and format it in the
 * device's default time zone.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.activity.NiaoSuanActivity;
import com.example.commonapp.bean.WeightBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HealthHistoryAdapter extends BaseQuickAdapter<WeightBean, BaseViewHolder> {

    /**
     * The metric label that selects the switch branch in convert. It must be set before rows bind,
     * because a switch on a null String throws NullPointerException. A label that matches no case
     * leaves the content blank and the icon as the recycled view had it.
     */
    public String bodyType;

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }


    public HealthHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeightBean bean) {
        // The header appears only when bean.date is non-empty, but its text is formatted from
        // uploadTime, so those rows need both fields.
        if (!TextUtils.isEmpty(bean.date)) {
            holder.setVisible(R.id.tv_date, true);
            holder.setText(R.id.tv_date, stampToDate(bean.uploadTime));
        } else {
            holder.setGone(R.id.tv_date, false);
        }
        // Cleared first because row views are recycled; a branch that skips setText for an empty
        // value would otherwise show the previous row's reading.
        holder.setText(R.id.tv_content, "");
        switch (bodyType) {
            case "体重":


                // Body fat is appended only when present. Weight is printed without a check, so a
                // null weight shows as the word null.
                if (!TextUtils.isEmpty(bean.bodyFatPercentage))
                    holder.setText(R.id.tv_content, "体重  " + bean.bodyWeight + "kg    体脂率  " + bean.bodyFatPercentage + "%");
                else
                    holder.setText(R.id.tv_content, "体重  " + bean.bodyWeight + "kg");
                holder.setImageResource(R.id.img_photo, R.drawable.icon_weight2);
                break;
            case "身高":
                if (!TextUtils.isEmpty(bean.height))
                    holder.setText(R.id.tv_content, "身高  " + bean.height + "cm");
                holder.setImageResource(R.id.img_photo, R.drawable.icon_height);
                break;
            case "心率":
                if (!TextUtils.isEmpty(bean.heartRate))
                    holder.setText(R.id.tv_content, ("0".equals(bean.status)?"正常":"1".equals(bean.status)?"静息":"运动") + "心率  " + bean.heartRate + "次/分");
                holder.setImageResource(R.id.img_photo, R.drawable.icon_xinlv);
                break;
            case "血压":
                if (!TextUtils.isEmpty(bean.hypotension)&& !TextUtils.isEmpty(bean.hypertension))
                    holder.setText(R.id.tv_content, "血压  " + bean.hypotension + "/" + bean.hypertension + "mmHg");
                holder.setImageResource(R.id.img_photo, R.drawable.icon_xueya);
                break;
            case "血氧":
                if (!TextUtils.isEmpty(bean.bloodOxygen))
                    holder.setText(R.id.tv_content, "血氧  " + bean.bloodOxygen + "%");
                holder.setImageResource(R.id.img_photo, R.drawable.icon_xueyang);
                break;
            case "血糖":
                if (!TextUtils.isEmpty(bean.bloodGlucose))
                    holder.setText(R.id.tv_content, "血糖  " + bean.bloodGlucose + "mmol/L");
                holder.setImageResource(R.id.img_photo, R.drawable.icon_xuetang);
                break;
            case "尿酸":

                if (!TextUtils.isEmpty(bean.uricAcid))
                    holder.setText(R.id.tv_content, "尿酸  " + NiaoSuanActivity.getData(bean.uricAcid) + NiaoSuanActivity.getUnit());
                holder.setImageResource(R.id.img_photo, R.drawable.icon_niaosuan);
                break;
            case "血脂":
                String s = "";
                // Status picks one prefix for all four lipid lines: "0" gives 空腹, "1" gives 餐前,
                // anything else gives 餐后. The four values are printed without an emptiness check.
                if ("0".equals(bean.status)) {
                    s = "空腹";
                } else if ("1".equals(bean.status)) {

                    s = "餐前";
                } else {
                    s = "餐后";
                }

                holder.setText(R.id.tv_content, s + "总胆固醇  " + bean.totalCholesterol + "mmol/L\n" +
                        s + "甘油三酯  " + bean.triglycerides + "mmol/L\n" +
                        s + "低密度脂蛋白胆固醇  " + bean.ldl + "mmol/L\n" +
                        s + "高密度脂蛋白胆固醇  " + bean.hdl + "mmol/L\n");
                holder.setImageResource(R.id.img_photo, R.drawable.icon_xuezhi);
                break;
        }
        // With this library's setGone, true makes the view visible and false removes it. So the
        // remark takes space only when it has text, and the divider shows on every row except the
        // last.
        holder.setGone(R.id.tv_remark, !TextUtils.isEmpty(bean.remark));
        holder.setText(R.id.tv_remark, bean.remark);
        holder.setText(R.id.tv_time, stampToDate2(bean.uploadTime));
        if (holder.getAdapterPosition() != getItemCount() - 1) {
            holder.setGone(R.id.view_line, true);
        } else {
            holder.setGone(R.id.view_line, false);
        }
    }

    /**
     * Turns a millisecond timestamp string into a year-month label. new Long throws
     * NumberFormatException on null, empty or non-numeric input, and a new formatter is built on
     * each call.
     */
    public String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public String stampToDate2(String s) {//08-02 11:22
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
