/*
 * Renders post rows showing the author's avatar, nickname, relative time, topic tag, text capped
 * at six lines, and share, comment and like counts. Each row also gets a nested image grid built
 * on every bind with TalkImagesAdapter. Taps on a grid image, or a touch released on the grid, are
 * forwarded to item_layout's performClick. That way the row's child-click handler for item_layout
 * responds as if the row itself was tapped. markLiked sets the like flag in the bound data and
 * redraws. The type from setType controls only whether tv_talk is visible, which is true for type
 * 1.
 */
package com.example.commonapp.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;

public class TalkTalkAdapter extends BaseQuickAdapter<TalkBean, BaseViewHolder> {
    /**
     * This defaults to 0, which hides tv_talk until setType(1) is called and rows are rebound.
     */
    private int type;

    public TalkTalkAdapter(int layoutResId) {
        super(layoutResId);

    }


    public void setType(int type) {
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, TalkBean item) {
        // lin_bottom is set to GONE in every row.
        helper.setGone(R.id.lin_bottom,false);
        GlideUtil.loadImage(mContext,item.accountAvatar,(ImageView) helper.getView(R.id.img_photo));
        helper.setText(R.id.tv_name,item.accountNickName);
        helper.setText(R.id.tv_time, DateUtil.descripeData2(item.createTime));
        ((TextView)helper.getView(R.id.tv_title)).setMaxLines(6);
        //点击item
        helper.addOnClickListener(R.id.item_layout);
        // These views, and item_layout above, all report to the adapter's child-click listener,
        // which tells them apart by view id.
        helper.addOnClickListener(R.id.lin_recyclerView);
        helper.addOnClickListener(R.id.lin_collect);
        helper.addOnClickListener(R.id.tv_talk_name);
        helper.setText(R.id.tv_talk_name,"#" + item.topicTitle);
        helper.setVisible(R.id.tv_talk,type == 1);
        helper.setText(R.id.tv_talk,item.topicTitle);
        helper.setText(R.id.tv_title, item.content);
        helper.setText(R.id.tv_date, DateUtil.descripeData2(item.createTime));
        helper.setText(R.id.tv_share_count, item.forward);
        // A count of exactly "0" is replaced by a text label, and other values are shown as they
        // are. equals is called on the field, so commentCount and thumbup must be non-null.
        helper.setText(R.id.tv_comment_count, item.commentCount.equals("0")? "评论": item.commentCount);
        helper.setText(R.id.tv_collect_count, item.thumbup.equals("0")? "赞": item.thumbup);
        // izThumbup drives both the icon and the count color, so the two always agree. markLiked
        // sets this flag.
        helper.setImageResource(R.id.img_collect, item.izThumbup ? R.drawable.icon_talk_zan_yes : R.drawable.icon_talk_zan_no);
        helper.setTextColor(R.id.tv_collect_count, ContextCompat.getColor(mContext,item.izThumbup? R.color.temp_high:R.color.font_color_gray3));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        //根据图片数量设置不同数量的RecyclerView
        if (item.imgUrlList.size() == 4) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        }
        TalkImagesAdapter imageAdaoter = new TalkImagesAdapter(R.layout.item_talk_images);
        recyclerView.setAdapter(imageAdaoter);
        imageAdaoter.setNewData(item.imgUrlList);
        // The grid's own item click does no image-specific work here. It only replays a click on
        // item_layout.
        imageAdaoter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                helper.getView(R.id.item_layout).performClick();
            }
        });
        //**************防止recyclerview抢夺onclick**********8
        recyclerView.setOnTouchListener((v, event) -> {
            // The touch is forwarded only on ACTION_UP. Returning false leaves the event
            // unconsumed, so the RecyclerView still handles scrolling and its own item clicks.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v.getId() != 0) {
                    helper.getView(R.id.item_layout).performClick();
                }

            }
            return false;
        });

    }

    /** Marks the rows of the liked article as liked and redraws the list. */
    public void markLiked(String articleId) {
        for (TalkBean bean : getData()) {
            // A null articleId matches no row, though the full redraw below still runs. Every row
            // whose id matches is marked, duplicates included. This only ever sets the flag to
            // true.
            if (articleId != null && articleId.equals(bean.id)) {
                bean.izThumbup = true;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
