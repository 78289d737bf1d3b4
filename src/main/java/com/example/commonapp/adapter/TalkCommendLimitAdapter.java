/*
 * Shows at most three comments as single lines of "nickname: content" with a relative time.
 * getItemCount caps the row count, so only the first three items in the data list are ever bound.
 */
package com.example.commonapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.utils.DateUtil;

public class TalkCommendLimitAdapter extends BaseQuickAdapter<TalkBean, BaseViewHolder> {

    public TalkCommendLimitAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkBean item) {
        // Items without a comment get empty text, so a recycled row shows nothing from its previous item.
        if (item.comment != null) {
            helper.setText(R.id.tv_name, item.comment.accountNickName + ": " + item.content);
            helper.setText(R.id.tv_time, DateUtil.descripeData2(item.createTime));
        } else {
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_time, "");
        }
    }

    @Override
    public int getItemCount() {
        // For 5 items this returns 3, for 2 items it returns 2, and for an empty list it returns
        // 0.
        return getData().size() <= 3 ? getData().size() : 3;
    }
}
