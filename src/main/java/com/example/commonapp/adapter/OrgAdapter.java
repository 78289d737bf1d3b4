/*
 * Binds OrgBean items into rows with an avatar, the company name with the organization number in
 * parentheses, and an optional remark line.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.OrgBean;
import com.example.commonapp.utils.GlideUtil;

public class OrgAdapter extends BaseQuickAdapter<OrgBean, BaseViewHolder> {

    /**
     * Stored by the second constructor and defaults to -1, but convert does not read it.
     */
    private int type=-1;

    public OrgAdapter(int layoutResId) {
        super(layoutResId);
    }

    public OrgAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type =type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgBean item) {

        GlideUtil.loadImage(mContext,item.avatar, (ImageView)helper.getView(R.id.img_photo));
        // The type badge is always removed in these rows.
        helper.setGone(R.id.img_type,false);
        // A name "North" with number 12 shows as "North (12)".
        helper.setText(R.id.tv_name,item.companyName+" ("+item.organizationNum+")");
        // An empty remark hides the line but keeps its space. The prefixed text is still set
        // underneath.
        helper.setVisible(R.id.tv_remarks,!TextUtils.isEmpty( item.remark));
        helper.setText(R.id.tv_remarks,"备注: "+item.remark);

    }



}
