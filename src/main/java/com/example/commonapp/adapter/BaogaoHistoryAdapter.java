/*
 * Shows each string item as a "记录于 " time label, hiding the top line view on the first row and the
 * bottom line view on the last row.
 */
package com.example.commonapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;

public class BaogaoHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BaogaoHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_time, "记录于 " + item);

        // Position 0 is checked first, so with a single item only the top line is hidden and the
        // bottom one stays visible; with three items, rows 0, 1 and 2 hide top, nothing and
        // bottom.
        if(helper.getAdapterPosition() == 0){
            helper.setVisible(R.id.view_line_top, false);
            helper.setVisible(R.id.view_line_bottom, true);
        } else if(helper.getAdapterPosition() == getItemCount()-1){
            helper.setVisible(R.id.view_line_top, true);
            helper.setVisible(R.id.view_line_bottom, false);
        } else {
            helper.setVisible(R.id.view_line_top, true);
            helper.setVisible(R.id.view_line_bottom, true);
        }
    }
}
