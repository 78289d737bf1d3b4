/*
 * Binds a row for either a family or an organisation, chosen by item.type. Type 1 uses the family
 * fields and shows a created or joined badge. Type 0 uses the company fields and hides the badge.
 * The second constructor ignores its type argument.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.FamilyBean;
import com.example.commonapp.utils.GlideUtil;

public class FamilyAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {

    public FamilyAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FamilyAdapter(int layoutResId,int type) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {
        if (item.type == 1) {
            GlideUtil.loadImage(mContext, item.familyAvatar, (ImageView) helper.getView(R.id.img_photo),R.drawable.icon_default_family);
            // setGone with true makes the badge visible for families.
            helper.setGone(R.id.img_type, true);
            helper.setText(R.id.tv_name, item.familyName);
            helper.setText(R.id.tv_count, "成员:  " + item.familyPersonSum);
            if (item.created) {
                // For a family the user created, the remarks line is made invisible but keeps its
                // space, and the creation badge is shown.
                helper.setVisible(R.id.tv_remarks, false);
                helper.setImageResource(R.id.img_type, R.drawable.icon_family_creat);
            } else {
                // For a joined family, the remarks line shows only when familyComments is
                // non-empty.
                helper.setVisible(R.id.tv_remarks, !TextUtils.isEmpty(item.familyComments));
                helper.setImageResource(R.id.img_type, R.drawable.icon_family_join);
                helper.setText(R.id.tv_remarks, "备注:  " + item.familyComments);
            }

        } else if (item.type == 0) {
            GlideUtil.loadImage(mContext, item.avatar, (ImageView) helper.getView(R.id.img_photo),R.drawable.icon_default_family);
            // Organisations never show the badge. Their member count comes from organizationNum
            // instead of familyPersonSum.
            helper.setGone(R.id.img_type, false);
            helper.setText(R.id.tv_name, item.companyName);
            helper.setVisible(R.id.tv_remarks, !TextUtils.isEmpty(item.remark));
            helper.setText(R.id.tv_remarks, "备注:  " + item.remark);
            helper.setText(R.id.tv_count, "成员:  " + item.organizationNum);
        }
    }
}
