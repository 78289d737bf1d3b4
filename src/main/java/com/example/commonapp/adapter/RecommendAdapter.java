/*
 * Binds RecommendBean items to two row layouts: item type 1 uses item_recommend and type 2 uses
 * item_recommend_top. Each item's own type picks the layout. The same convert fills the title, a
 * formatted date, the thumbnail image and the view and share counts.
 */
package com.example.commonapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.RecommendBean;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;

import java.util.List;

//资讯
public class RecommendAdapter extends BaseMultiItemQuickAdapter<RecommendBean, BaseViewHolder> {

    public RecommendAdapter(List<RecommendBean> data) {
        super(data);
        // These registrations map the item type returned by each bean to a layout. A type not
        // registered here has no layout.
        addItemType(1, R.layout.item_recommend);
        addItemType(2, R.layout.item_recommend_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        helper.setText(R.id.tv_title, item.informationHeadline);
        // createTime is turned into display text by DateUtil.descripeData2, the same helper the
        // comment adapters use for their dates.
        helper.setText(R.id.tv_date, DateUtil.descripeData2(item.createTime));

        GlideUtil.loadImage(mContext, item.informationThumbnail, (ImageView) helper.getView(R.id.img_photo));

        helper.setText(R.id.tv_see, item.examineNum);
        helper.setText(R.id.tv_share, item.shareNum);
    }
}
