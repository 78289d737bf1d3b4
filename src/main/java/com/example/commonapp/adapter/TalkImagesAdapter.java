/*
 * Binds a list of image URL strings into square thumbnail cells, loading each through Glide with a
 * shared center-crop and rounded-corner transform. Cell size depends on how many images the list
 * holds. A list of exactly one image gets a fixed 190dp square. Any other count gets cells sized
 * so three fit across the screen width.
 */
package com.example.commonapp.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.utils.Constant;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TalkImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * This is built once per adapter and reused on every bind. MultiTransformation applies its
     * steps in order, so each image is center-cropped first and then rounded with radius 100 and
     * margin 0.
     */
    RequestOptions myOptions = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(100, 0)));

    public TalkImagesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).apply(myOptions).into((ImageView) helper.getView(R.id.img_photo));
        ViewGroup.LayoutParams para1 = helper.itemView.getLayoutParams();
        // The adapter's context must be an Activity, or the cast throws ClassCastException.
        // Example: a screen 1080px wide at 3x density gives dp2px(40)=120, so each side is
        // (1080-120)/3 = 320px. Integer division drops any remainder.
        if (getItemCount() != 1) {
            para1.width = (Constant.getScreenWidth((Activity) mContext) - Constant.dp2px(40)) / 3;
            para1.height = (Constant.getScreenWidth((Activity) mContext) - Constant.dp2px(40)) / 3;
        } else {
            para1.width = Constant.dp2px(190);
            para1.height = Constant.dp2px(190);
        }

        helper.itemView.setLayoutParams(para1);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
