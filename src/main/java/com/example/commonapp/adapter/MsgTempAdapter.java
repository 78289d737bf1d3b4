/*
 * Binds temperature messages into rows with the sender's avatar and name, the content, the reading
 * taken from messageParameter with a degree suffix, and a time. Taps on the row and on its delete
 * view both go to the item-child click listener.
 */
package com.example.commonapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MsgBean;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;

public class MsgTempAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public MsgTempAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MsgBean item) {

        helper.addOnClickListener(R.id.lin_item);
        helper.addOnClickListener(R.id.tv_delete);

        GlideUtil.loadImage(mContext,item.userAccountAvatar,(ImageView)helper.getView(R.id.img_avatar));
        helper.setText(R.id.tv_name,item.userNickName);
        helper.setText(R.id.tv_content,item.messageContent);
        // Appends the Celsius sign to the raw value, so "36.5" becomes "36.5℃". A null value would
        // show as "null℃".
        helper.setText(R.id.tv_temp,item.messageParameter+"℃");

        // updateTime is preferred, and createTime is used when updateTime is null or empty.
        helper.setText(R.id.tv_time,DateUtil.descripeData2(!TextUtils.isEmpty(item.updateTime)?item.updateTime:item.createTime));




    }



}
