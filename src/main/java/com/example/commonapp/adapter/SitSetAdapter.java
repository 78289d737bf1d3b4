/*
 * Binds SitSetBean settings to chips whose text, close icon and background depend on a mode fixed
 * at construction. Modes 0 and 2 show a label and yellow or grey backgrounds from acquiesce. Mode
 * 1 shows a start-end time range with a close icon on a yellow background.
 */
package com.example.commonapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.SitSetBean;

public class SitSetAdapter extends BaseQuickAdapter<SitSetBean, BaseViewHolder> {
    /**
     * Set once in the constructor with no setter, so one adapter instance renders a single kind of
     * chip. A value other than 0, 1 or 2 leaves rows unbound.
     */
    private int type;

    public SitSetAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SitSetBean item) {
        switch (type) {
            case 0://星期
                helper.setText(R.id.tv_name, item.weekReveal);

                helper.setVisible(R.id.img_close, false);
                // Only the exact string "Y" for acquiesce gives the yellow background. Any other
                // value, null included, gives grey.
                helper.setBackgroundRes(R.id.rel_layout, "Y".equals(item.acquiesce) ? R.drawable.bg_yellow_5r : R.drawable.bg_gray_5r);
                break;
            case 1://静坐
                helper.setText(R.id.tv_name, item.startingTime + "-" + item.endTime);

                helper.setVisible(R.id.img_close, true);
                helper.setBackgroundRes(R.id.rel_layout, R.drawable.bg_yellow_5r);
                break;
            case 2://时间
                helper.setText(R.id.tv_name, item.sedentaryTimeShow);

                helper.setVisible(R.id.img_close, false);
                helper.setBackgroundRes(R.id.rel_layout, "Y".equals(item.acquiesce) ? R.drawable.bg_yellow_5r : R.drawable.bg_gray_5r);
                break;
        }
    }
}
