/*
 * Binds one feed entry per row: HTML-rendered content, a day label, the time, and a style picked
 * by postBarType, with a nested three-column grid of the entry's users. The nested grid is filled
 * by DuTieMsgUsersAdapter. Each styled branch sets the text colour, the icon size, both top
 * margins and the icon drawable. This matters because rows are recycled and a reused row would
 * otherwise keep the previous entry's look.
 */
package com.example.commonapp.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.DuTieBean;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;

public class DuTieMsgAdapter extends BaseQuickAdapter<DuTieBean, BaseViewHolder> {

    public DuTieMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DuTieBean item) {
        helper.setText(R.id.tv_name, Html.fromHtml(item.postBarContent));
        // Whether the day label shows depends on item.date, but its text comes from createTime.
        if (!TextUtils.isEmpty(item.date)) {
            helper.setVisible(R.id.tv_date, true);
            // When DateUtil.descripeData describes createTime with "今天", the literal "今天" is
            // shown. Otherwise the timestamp is formatted by DateUtil.stamp2ToDate.
            helper.setText(R.id.tv_date, !DateUtil.descripeData(item.createTime).contains("今天") ? DateUtil.stamp2ToDate(item.createTime) : "今天");
        } else {
            // setGone with false makes the label GONE, so it takes no space in the row.
            helper.setGone(R.id.tv_date, false);
        }
        helper.setText(R.id.tv_time, DateUtil.getHm(item.createTime));
        // Type "0" gets a small 10dp grey dot and grey text. Types "1" and "2" share a 20dp icon,
        // black text and zero margins, and differ only in the drawable.
        if (item.postBarType.equals("0")) {
            //日常
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.font_color_gray2));
            // The casts assume these views sit directly in a LinearLayout. Each changed
            // LayoutParams is set back on its view so the new size or margin is applied.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((ImageView) helper.getView(R.id.img_status)).getLayoutParams();
            lp.width = Constant.dp2px(10);
            lp.height = Constant.dp2px(10);
            helper.getView(R.id.img_status).setLayoutParams(lp);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ((TextView) helper.getView(R.id.tv_time)).getLayoutParams();
            // A -4dp top margin shifts the time and the name upward by 4dp.
            lp2.setMargins(0, Constant.dp2px(-4), 0, 0);
            helper.getView(R.id.tv_time).setLayoutParams(lp2);
            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) ((TextView) helper.getView(R.id.tv_name)).getLayoutParams();
            lp3.setMargins(0, Constant.dp2px(-4), 0, 0);
            helper.getView(R.id.tv_name).setLayoutParams(lp3);
            helper.setImageResource(R.id.img_status, R.drawable.circle_gray);
        } else if (item.postBarType.equals("1")) {
            //预警
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.font_color_black1));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((ImageView) helper.getView(R.id.img_status)).getLayoutParams();
            lp.width = Constant.dp2px(20);
            lp.height = Constant.dp2px(20);
            helper.getView(R.id.img_status).setLayoutParams(lp);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ((TextView) helper.getView(R.id.tv_time)).getLayoutParams();
            // Margins are set back to zero here because a recycled row may still carry the -4dp
            // margins from a type "0" entry.
            lp2.setMargins(0, 0, 0, 0);
            helper.getView(R.id.tv_time).setLayoutParams(lp2);
            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) ((TextView) helper.getView(R.id.tv_name)).getLayoutParams();
            lp3.setMargins(0, 0, 0, 0);
            helper.getView(R.id.tv_name).setLayoutParams(lp3);
            helper.setImageResource(R.id.img_status, R.drawable.icon_dutie_warn);
        } else if (item.postBarType.equals("2")) {
            //高温
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.font_color_black1));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((ImageView) helper.getView(R.id.img_status)).getLayoutParams();
            lp.width = Constant.dp2px(20);
            lp.height = Constant.dp2px(20);
            helper.getView(R.id.img_status).setLayoutParams(lp);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ((TextView) helper.getView(R.id.tv_time)).getLayoutParams();
            lp2.setMargins(0, 0, 0, 0);
            helper.getView(R.id.tv_time).setLayoutParams(lp2);
            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) ((TextView) helper.getView(R.id.tv_name)).getLayoutParams();
            lp3.setMargins(0, 0, 0, 0);
            helper.getView(R.id.tv_name).setLayoutParams(lp3);
            helper.setImageResource(R.id.img_status, R.drawable.icon_dutie_high);
        }
        // A new GridLayoutManager and users adapter are attached on every bind, so the grid always
        // shows this entry's postBarDetails and never a recycled row's list.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        DuTieMsgUsersAdapter duTieUsersAdapter = new DuTieMsgUsersAdapter(R.layout.item_dutie_msg_users);
        recyclerView.setAdapter(duTieUsersAdapter);
        duTieUsersAdapter.setNewData(item.postBarDetails);

    }
}
