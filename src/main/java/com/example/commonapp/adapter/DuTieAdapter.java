/*
 * Binds DuTieBean items to rows showing name, member count, last-activity time and HTML-rendered
 * info, with an icon chosen by postBarState and a pin toggle. Taps on lin_item and tv_top go to
 * the adapter's child click listener. An izTop of "1" gives a tinted background and the label
 * "取消置顶"; any other value gives a white background and "置顶".
 */
package com.example.commonapp.adapter;

import android.text.Html;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.DuTieBean;
import com.example.commonapp.utils.DateUtil;

public class DuTieAdapter extends BaseQuickAdapter<DuTieBean, BaseViewHolder> {

    public DuTieAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DuTieBean item) {
        helper.addOnClickListener(R.id.lin_item);
        helper.addOnClickListener(R.id.tv_top); // 置顶
        helper.setText(R.id.tv_name, item.postBarName);             // 话题名
        helper.setText(R.id.tv_count, item.postBarMembers + "人");   // 成员数
        helper.setText(R.id.tv_date, DateUtil.descripeData2(item.finallyTime));            // 最近一条消息
        helper.setText(R.id.tv_remarks, Html.fromHtml(item.info));     // 备注

        helper.itemView.setBackgroundColor(item.izTop.equals("1") ?
                ContextCompat.getColor(mContext, R.color.bg_color_f3) : ContextCompat.getColor(mContext, R.color.bg_white));

        ImageView imgType = helper.getView(R.id.img_photo);// 告警状态
        // A postBarState of "0" picks the normal icon; any other value, null included, picks the
        // high icon.
        imgType.setImageResource("0".equals(item.postBarState) ? R.drawable.icon_dutie_nm : R.drawable.icon_msg_high);

        // Both branches set the background and the label, so a recycled row never keeps the
        // previous item's state.
        if(item.izTop.equals("1")){
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_color_f3));
            helper.setText(R.id.tv_top, "取消置顶");
        } else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_white));
            helper.setText(R.id.tv_top, "置顶");
        }
    }
}
