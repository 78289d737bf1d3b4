/*
 * Shows a row of up to five avatar images from a list of URL strings, loading each through
 * GlideUtil into img_photo.
 */
package com.example.commonapp.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.utils.GlideUtil;

public class TalkMembersAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TalkMembersAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only the first cell has its margins zeroed, so the row starts flush with its container.
        // Other cells keep the margins from their layout.
        if (helper.getAdapterPosition() == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            helper.itemView.setLayoutParams(params);
        }
        GlideUtil.loadImage(mContext, item, (ImageView) helper.getView(R.id.img_photo));
    }

    @Override
    public int getItemCount() {
        // This only caps the count the RecyclerView sees. With 8 URLs, just the first 5 are bound,
        // and the data list itself keeps all 8.
        return super.getItemCount()<=5? super.getItemCount():5;
    }
}
