/*
 * Shows a fixed card of eight health metrics. The row index, not the data, decides each row's
 * title, unit and icon; the data list supplies only each row's value string, in the same order. A
 * row with a value shows it with its unit. An empty row shows an entry placeholder in modify mode
 * and "--" otherwise. The blood-pressure row has its own high/low layout.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.utils.Constant;

/**
 * 根据data 的不同刷新不同view
 */

public class HealthInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    /**
     * names, units and imgs are parallel arrays indexed by adapter position. They must keep the
     * same length and order, because getItemCount returns names.length.
     */
    public String[] names = {"身高","体重","心率","血压","血氧","血糖","尿酸","血脂"};
    public String[] units = {"cm","kg","次/分","高压","%","mmol/L","\u03bcmol/L","mmol/L"};

    /**
     * When true, empty rows show view_no and the right arrow is visible. When false, they show
     * "--" and the arrow is hidden. A change only affects rows bound afterwards.
     */
    private boolean isMotify = true;
    public int[] imgs = {R.drawable.report_shengao,
            R.drawable.report_tizhong,
            R.drawable.report_xinlv,
            R.drawable.report_xueya,
            R.drawable.report_xueyang,
            R.drawable.report_xuetang,
            R.drawable.report_niaosuan,
            R.drawable.report_xuezhi};


    public HealthInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setMotify(boolean motify) {
        isMotify = motify;
        Constant.print("2啦啦啦"+isMotify);
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean) {

        //录入特殊处理  血压
        if("血压".equals(names[holder.getAdapterPosition()])){


            holder.setGone(R.id.view_yes,false);
            if(!TextUtils.isEmpty(bean)){
                holder.setGone(R.id.view_xueya_yes,true);
                holder.setGone(R.id.view_no,false);

                // The value is expected as "high/low": "120/80" gives 120 and 80. A value without
                // a slash fills the high field, and the exception from index 1 is caught, so the
                // low field keeps its earlier text.
                try {
                    holder.setText(R.id.tv_xueya_high,!TextUtils.isEmpty(bean)?bean.split("/")[0]:"--");
                    holder.setText(R.id.tv_xueya_low,!TextUtils.isEmpty(bean)?bean.split("/")[1]:"--");
                }catch (Exception e){

                }
            }else {
                if(isMotify){
                    holder.setGone(R.id.view_xueya_yes,false);
                    holder.setGone(R.id.view_no,true);
                }else {
                    holder.setGone(R.id.view_xueya_yes,false);
                    holder.setGone(R.id.view_yes,true);
                    holder.setGone(R.id.view_no,false);
                    holder.setText(R.id.tv_data, "--");
                }

            }
        }else {
            holder.setGone(R.id.view_xueya_yes,false);

            if(!TextUtils.isEmpty(bean)){
                holder.setGone(R.id.view_yes,true);
                holder.setGone(R.id.view_no,false);
                holder.setText(R.id.tv_data, bean);
            }else {
                if(isMotify){
                    holder.setGone(R.id.view_yes,false);
                    holder.setGone(R.id.view_no,true);
                }else {
                    holder.setGone(R.id.view_yes,true);
                    holder.setGone(R.id.view_no,false);
                    holder.setText(R.id.tv_data, "--");
                }

            }


        }

        // The unit appears only next to a real value, so placeholder rows carry no unit.
        if(!TextUtils.isEmpty(bean)){
            holder.setGone(R.id.tv_unit,true);
            holder.setText(R.id.tv_unit,units[holder.getAdapterPosition()]);
        }else {
            holder.setGone(R.id.tv_unit,false);
        }

        holder.setVisible(R.id.img_right,isMotify);
        holder.setText(R.id.tv_title, names[holder.getAdapterPosition()]);

        holder.setImageResource(R.id.img_photo, imgs[holder.getAdapterPosition()]);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
