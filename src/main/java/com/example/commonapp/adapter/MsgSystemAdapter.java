/*
 * Binds MsgBean items into message rows. The layout branch is chosen by the fixed type given to
 * the constructor: 0, 4, 5, 6 or any other value. Each branch decides which of the status, action
 * and right-side views are shown. Clicks on the delete view, and on the row or action view in some
 * branches, go to the adapter's item-child click listener. Message content is rendered from HTML
 * markup, and times are formatted by DateUtil.descripeData2.
 */
package com.example.commonapp.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.MsgBean;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;

public class MsgSystemAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    /**
     * Set once per adapter, so every row in one list takes the same branch.
     */
    private int type;
    public MsgSystemAdapter(int layoutResId,int type) {
        super(layoutResId);
        this.type=type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MsgBean item) {

        // Registered for every type, so any row can be deleted.
        helper.addOnClickListener(R.id.tv_delete);//设置监听

        switch (type) {
            case 0: //系统通知
                // Only type 0 rows report taps on the whole row.
                helper.addOnClickListener(R.id.lin_item);
                ((ImageView)helper.getView(R.id.img_avatar)).setImageResource(R.drawable.icon_msg_system2);

                // Uses messageAlternateParameters as the title when it is non-empty, and otherwise
                // a fixed fallback title.
                helper.setText(R.id.tv_name, !TextUtils.isEmpty( item.messageAlternateParameters) ?item.messageAlternateParameters:"推送消息");
                helper.setGone(R.id.tv_status, false);
                helper.setGone(R.id.tv_click, false);
                // Html.fromHtml turns any markup in messageContent into styled text.
                helper.setText(R.id.tv_content, Html.fromHtml(item.messageContent));
                helper.setText(R.id.tv_time, DateUtil.descripeData2(item.createTime));

                // The right-side view appears only when messageParameter is non-empty. For type 0,
                // messageParameter is read only for this check.
                helper.setGone(R.id.tv_right, !TextUtils.isEmpty(item.messageParameter));

                break;
            // Avatar and name come from the sender, and all extra views are removed.
            case 4: //历史通知
                helper.setGone(R.id.tv_right, false);
                helper.setGone(R.id.tv_status, false);
                helper.setGone(R.id.tv_click, false);
                GlideUtil.loadImage(mContext, item.userAccountAvatar, ( ImageView)helper.getView(R.id.img_avatar));
                helper.setText(R.id.tv_name, item.userNickName);
                helper.setText(R.id.tv_content, Html.fromHtml( item.messageContent));
                helper.setText(R.id.tv_time, DateUtil.descripeData2(item.createTime));

                break;
            // Join requests show either the action view or a status label, depending on the code
            // in messageParameter. That value must not be null, because equals is called on it.
            case 5: //加入通知
                // Shown and made clickable first, so a code outside "0"–"3" keeps the action view
                // visible.
                helper.setVisible(R.id.tv_click, true);
                helper.addOnClickListener(R.id.tv_click);
                helper.setGone(R.id.tv_right, false);

                if (item.messageParameter.equals("0")) {//"0"待处理，"1"已同意，"2"已过期，"3"已拒绝
                    helper.setVisible(R.id.tv_click, true);
                    helper.setGone(R.id.tv_status, false);
                } else if (item.messageParameter.equals("1")) {
                    helper.setGone(R.id.tv_click, false);
                    helper.setVisible(R.id.tv_status, true);
                    helper.setText(R.id.tv_status, "已同意");

                } else if (item.messageParameter.equals("2")) {
                    helper.setGone(R.id.tv_click, false);
                    helper.setVisible(R.id.tv_status, true);
                    helper.setText(R.id.tv_status, "已过期");

                } else if (item.messageParameter.equals("3")) {
                    helper.setGone(R.id.tv_click, false);
                    helper.setVisible(R.id.tv_status, true);
                    helper.setText(R.id.tv_status, "已拒绝");

                }

                GlideUtil.loadImage(mContext, item.userAccountAvatar, ( ImageView)helper.getView(R.id.img_avatar));
                helper.setText(R.id.tv_name, item.userNickName);
                helper.setText(R.id.tv_content, Html.fromHtml(item.messageContent));
                helper.setText(R.id.tv_time, DateUtil.descripeData2(item.createTime));
                break;
            // Device messages take their title from messageAlternateParameters and their icon from
            // messageType.
            case 6: //设备消息
                helper.setGone(R.id.tv_right, false);
                helper.setGone(R.id.tv_status, false);
                helper.setGone(R.id.tv_click, false);

                helper.setText(R.id.tv_name, item.messageAlternateParameters);
                helper.setText(R.id.tv_content, Html.fromHtml( item.messageContent));
                helper.setText(R.id.tv_time, DateUtil.descripeData2(item.createTime));

                // The codes "12", "13" and "14" each pick a device icon. Any other code leaves the
                // avatar as it was. A null messageType throws, because a String switch cannot take
                // null.
                switch (item.messageType){
                    case "12":
                       ((ImageView)helper.getView(R.id.img_avatar)).setImageResource(R.drawable.msg_device_sit);
                        break;
                    case "13":
                        ((ImageView)helper.getView(R.id.img_avatar)).setImageResource(R.drawable.msg_device_update);

                        break;
                    case "14":
                        ((ImageView)helper.getView(R.id.img_avatar)).setImageResource(R.drawable.msg_device_dongtai);

                        break;
                }


                break;
            // Other types only remove the action view and bind no text.
            default: //默认
                helper.setGone(R.id.tv_click, false);



        }


    }

}
