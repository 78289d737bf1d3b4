/*
 * Binds TalkBean entries to rows with a title, an image and an unread-message badge. The badge is
 * hidden when unReadCount is null, empty or "0", and otherwise shows the count string as given.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.utils.GlideUtil;

public class TalkAttentionAdapter extends BaseQuickAdapter<TalkBean, BaseViewHolder> {
    public TalkAttentionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkBean item) {
        helper.setText(R.id.tv_name,item.title);
        GlideUtil.loadImage(mContext,item.imgAddr, (ImageView) helper.getView(R.id.img_photo));
        // unReadCount is a string, so "00" or " 0" would still show the badge. Only an empty
        // string, null or exactly "0" hides it.
        if (TextUtils.isEmpty(item.unReadCount) || "0".equals(item.unReadCount)) {
            helper.setVisible(R.id.tv_msg_count, false);
        } else {
            helper.setVisible(R.id.tv_msg_count, true);
            helper.setText(R.id.tv_msg_count, item.unReadCount );
        }
    }
}
