/*
 * Binds MembersBean items into list cells with an avatar, a name and an underline for the selected
 * member. When there are more than five members, each cell is fixed to one fifth of the screen
 * width. Otherwise cells wrap their content. Offline members appear dimmed and gray regardless of
 * selection.
 */
package com.example.commonapp.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;

public class MembersAdapter extends BaseQuickAdapter<MembersBean, BaseViewHolder> {

    public MembersAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersBean item) {

        // Width is set in both branches because recycled cells keep their old layout params. For
        // example, on a 1080 px screen with 7 members, each cell becomes 216 px wide. mContext
        // must be an Activity for this cast.
        if (getItemCount() > 5) {
            ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
            lp.width = Constant.getScreenWidth((Activity) mContext) / 5;
            helper.itemView.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            helper.itemView.setLayoutParams(lp);
        }

        GlideUtil.loadImage(mContext, item.userAvatar, (ImageView) helper.getView(R.id.img_photo));
        // A userType of "0" shows a fixed label instead of userName.
        helper.setText(R.id.tv_name, "0".equals(item.userType) ? "我的" : item.userName);

        // Online members use full avatar opacity, with a blue name when selected and black
        // otherwise. Offline members always get a gray name and 0.7 avatar alpha.
        if (item.onlineStatus) {//在线状态
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(item.isSelect ? mContext.getResources().getColor(R.color.font_color_blue) : mContext.getResources().getColor(R.color.font_color_black));
            helper.setAlpha(R.id.img_photo, 1f);

        } else {
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(mContext.getResources().getColor(R.color.font_color_gray2));
            helper.setAlpha(R.id.img_photo, 0.7f);

        }
        // setVisible(false) hides the underline but keeps its space, so cells stay the same height
        // whether or not they are selected.
        helper.setVisible(R.id.view_line, item.isSelect);

    }

}
