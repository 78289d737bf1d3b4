/*
 * Builds cards for recommended topics, each set to a width derived from the screen. A card shows
 * the title prefixed with "#", the content, and a participation count. It also holds a nested
 * horizontal row of member avatars driven by TalkMembersAdapter, which shows at most five.
 */
package com.example.commonapp.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.utils.Constant;

public class TalkRecommondAdapter extends BaseQuickAdapter<TalkBean, BaseViewHolder> {


    public TalkRecommondAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkBean item) {
        ViewGroup.LayoutParams para1 = helper.itemView.getLayoutParams();
        // The adapter's context must be an Activity. Example: on a 1080px screen where
        // dp2px(20)=60, the width is (1080-60)/1.7 = 600px. That lets one card and part of the
        // next show side by side.
        float i = (Constant.getScreenWidth((Activity) mContext) - Constant.dp2px(20)) / 1.7f;
        para1.width = (int) i;
        helper.itemView.setLayoutParams(para1);

        helper.setText(R.id.tv_name,"#" + item.title);
        helper.setText(R.id.tv_content,item.content);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A fresh layout manager and a fresh TalkMembersAdapter are set on every bind. The nested
        // row therefore holds only this item's images, never those of the card the view was
        // recycled from.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        TalkMembersAdapter membersAdapter = new TalkMembersAdapter(R.layout.item_whosee_members);
        recyclerView.setAdapter(membersAdapter);
        membersAdapter.setNewData(item.images);
        // setVisible hides with INVISIBLE, so the count keeps its space when item.images is empty.
        // item.images must be non-null here.
        helper.setVisible(R.id.tv_count,item.images.size()>0);
        helper.setText(R.id.tv_count,item.count + "人已参与");
    }

}
