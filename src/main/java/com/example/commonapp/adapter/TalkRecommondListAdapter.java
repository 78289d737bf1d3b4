/*
 * Lists topics with their title prefixed by "#", content, participation count and a cover image
 * loaded through GlideUtil. What else a row shows depends on the type set through setType. Type 2
 * adds a 1-based position number and registers follow/followed buttons, one of which is shown
 * according to item.isAttention. Type 3 hides img_right. Any other type adds nothing.
 */
package com.example.commonapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.utils.GlideUtil;

public class TalkRecommondListAdapter extends BaseQuickAdapter<TalkBean, BaseViewHolder> {

    /**
     * This defaults to 0, which adds no extras. Rows bound before setType are redrawn with a new
     * type only after a notify.
     */
    private int type;

    public TalkRecommondListAdapter(int layoutResId) {
        super(layoutResId);

    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkBean item) {
        helper.setText(R.id.tv_name,"#" + item.title);
        helper.setText(R.id.tv_content,item.content);
        helper.setText(R.id.tv_count,item.count + " 人已参与");
        GlideUtil.loadImage(mContext,item.imgAddr,(ImageView) helper.getView(R.id.img_photo));
        switch (type){
            case 2:
                // setGone shows the view when its flag is true. So tv_position is gone for adapter
                // positions 0 to 2 and shown from position 3 on.
                helper.setGone(R.id.tv_position,helper.getAdapterPosition() > 2);
                // The text is 1-based, so position 3 displays "4".
                helper.setText(R.id.tv_position,(helper.getAdapterPosition() + 1) +"");
                helper.addOnClickListener(R.id.tv_attention);
                helper.addOnClickListener(R.id.tv_attentioned);
                // Exactly one of the two buttons is visible, and the hidden one is GONE. Both are
                // registered for child clicks, so the owner sees which state was tapped by view
                // id.
                if (item.isAttention){
                    helper.setVisible(R.id.tv_attentioned,true);
                    helper.setGone(R.id.tv_attention,false);
                }else {
                    helper.setVisible(R.id.tv_attention,true);
                    helper.setGone(R.id.tv_attentioned,false);
                }

                break;
            case 3:
                helper.setGone(R.id.img_right,false);
                break;

        }
    }

}
