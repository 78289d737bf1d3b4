/*
 * Binds reply rows: the replier's nickname, an author label, styled reply text, a relative time
 * and an avatar. The text is built as HTML and rendered through Html.fromHtml. The replied-to
 * nickname is shown in grey between "回复" and the content.
 */
package com.example.commonapp.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;

public class TalkCommendInnerAdapter extends BaseQuickAdapter<TalkBean, BaseViewHolder> {

    /**
     * Holds the key received from the outer comment adapter. It defaults to "" until setUserPk is
     * called.
     */
    private String userAccountPk;

    public TalkCommendInnerAdapter(int layoutResId) {
        super(layoutResId);
        userAccountPk = "";
    }

    public void setUserPk(String userAccountPk) {
        this.userAccountPk = userAccountPk;
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkBean item) {
        helper.setText(R.id.tv_name, item.comment.accountNickName);
        // The label shows when the reply's commenter key equals the key set here. The comparison
        // runs on comment.userAccountPk, so a null key on the bean would throw.
        helper.setGone(R.id.tv_author, item.comment.userAccountPk.equals(userAccountPk));
        helper.setText(R.id.tv_content, Html.fromHtml("回复" + "<font color='#999999'>" + item.replier.accountNickName + "</font>: " +item.content));
        helper.setText(R.id.tv_time, DateUtil.descripeData2(item.createTime));
        GlideUtil.loadImage(mContext, item.comment.accountAvatar, (ImageView) helper.getView(R.id.img_photo));
    }
}
