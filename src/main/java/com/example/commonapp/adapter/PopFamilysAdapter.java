/*
 * Binds FamilyBean items into a popup list. Each row shows the group name, a check mark and a blue
 * name for the selected group. The default family shows a badge instead of a remark line. Other
 * families show a remark chosen by a fixed precedence.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.FamilyBean;

public class PopFamilysAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder>  {

    public PopFamilysAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {

        helper.setText(R.id.tv_name,item.groupName);
        // Unselected rows keep the check mark's space, so names stay aligned.
        helper.setVisible(R.id.img_choice,item.isSelect);
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, item.isSelect ? R.color.font_color_blue : R.color.font_color_black));

        // The default family hides remarks and shows the badge. All other families do the reverse.
        if("0".equals(item.groupType)){//默认家庭
            helper.setGone(R.id.tv_remarks,false);
            helper.setVisible(R.id.img_type,true);

        }else{
            helper.setVisible(R.id.tv_remarks,true);
            helper.setGone(R.id.img_type,false);
            // A group the user created shows a fixed label even when it has a remark. Otherwise a
            // non-empty remark is shown with a prefix. The empty string in the last branch blanks
            // the line and clears any text left by a recycled row.
            if(item.groupCreated){
                helper.setText(R.id.tv_remarks,"我创建的家");
            }else if(!TextUtils.isEmpty( item.groupRemark)){
                helper.setText(R.id.tv_remarks,"备注: "+item.groupRemark);
            }else{
                helper.setText(R.id.tv_remarks,"");
            }
        }

    }

}
