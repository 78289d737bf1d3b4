/*
 * Lists help-center categories, each with an icon, a title and a nested list of articles that
 * collapses to its first two entries. Tapping an article opens WebViewActivity with type 7 and
 * that article's url.
 */
package com.example.commonapp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.activity.WebViewActivity;
import com.example.commonapp.bean.HelpCenterBean;
import com.example.commonapp.utils.GlideUtil;

public class HelpCenterAdapter extends BaseQuickAdapter<HelpCenterBean, BaseViewHolder> {


    public HelpCenterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HelpCenterBean item) {
        GlideUtil.loadImage(mContext, item.url, (ImageView) helper.getView(R.id.img_photo));
        helper.setText(R.id.tv_name, item.typeCount);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new inner adapter is created on each bind, so the expanded state resets whenever the
        // row is rebound.
        HelpCenterInnerAdapter adapter = new HelpCenterInnerAdapter(R.layout.item_help_center_inner);
        recyclerView.setAdapter(adapter);

        if (item.list.size() > 2) {
            helper.setGone(R.id.img_expand, true);
            helper.setImageResource(R.id.img_expand, R.drawable.icon_down2);
            adapter.setNewData(item.list.subList(0, 2));
            helper.getView(R.id.img_expand).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current size tells the state. With five articles, the first tap finds 2
                    // and shows all five with icon_up2; the next tap finds 5 and goes back to two.
                    // This works because this branch only runs when the full list has more than
                    // two entries.
                    if (adapter.getData().size() == 2) {
                        helper.setImageResource(R.id.img_expand, R.drawable.icon_up2);
                        adapter.setNewData(item.list);
                    } else {
                        helper.setImageResource(R.id.img_expand, R.drawable.icon_down2);
                        adapter.setNewData(item.list.subList(0, 2));
                    }
                }
            });

        } else {
            // Lists of two or fewer entries are shown in full and have no toggle.
            helper.setGone(R.id.img_expand, false);
            adapter.setNewData(item.list);
        }


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes item.list directly, which matches in both states because the
                // collapsed list is the first two entries of it.
                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("type", 7).putExtra("url", item.list.get(position).url));
            }
        });

    }
}
