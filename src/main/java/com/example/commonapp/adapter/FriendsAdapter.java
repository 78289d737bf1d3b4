/*
 * Binds member rows. When type is non-zero, a selected-check marker is shown for items whose
 * isSelect is set.
 */
package com.example.commonapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MembersBean;

public class FriendsAdapter extends BaseQuickAdapter<MembersBean, BaseViewHolder> {
    public int type;

    public FriendsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean item) {
        // With type 0, the marker view is left as the layout declares it. Otherwise, setVisible
        // hides unselected markers while keeping their space.
        if (type != 0) {
            helper.setImageResource(R.id.img_choice, R.drawable.icon_circle_select);
            helper.setVisible(R.id.img_choice, item.isSelect ? true : false);
        }
    }
}
