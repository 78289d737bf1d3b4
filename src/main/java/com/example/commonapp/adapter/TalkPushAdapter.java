/*
 * Shows images picked as LocalMedia entries. Each cell has a visible photo and a tappable
 * img_choice icon, while img_add is hidden. The compressed file is loaded when the entry reports
 * one, and the original path is used otherwise. The paths and sizes are logged along the way.
 */
package com.example.commonapp.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.commonapp.R;
import com.example.commonapp.utils.GlideUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class TalkPushAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {


    public TalkPushAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // Taps on img_choice go to the adapter's child-click listener, so the owner tells them
        // apart by view id.
        helper.addOnClickListener(R.id.img_choice);
        helper.setVisible(R.id.img_photo,true);
        helper.setVisible(R.id.img_choice,true);
        // setGone with false sets the add icon to GONE, so it takes no space in any bound cell.
        helper.setGone(R.id.img_add,false);

        Log.i(TAG, "原图压缩地址:" + item.getRealPath());
        // The size is File.length() in bytes, integer-divided by 1024. A 1500-byte file logs as
        // 1k, and a missing file reports length 0 and logs 0k.
        Log.i(TAG, "原图压缩大小:" + (new File(item.getRealPath()).length() / 1024) + "k");
        // The compressed path wins only when isCompressed() is true. Otherwise getRealPath() is
        // loaded.
        if (item.isCompressed()) {
            GlideUtil.loadImage(mContext,item.getCompressPath(),(ImageView) helper.getView(R.id.img_photo));

            Log.i(TAG, "压缩地址:" + item.getCompressPath());
            Log.i(TAG, "压缩后文件大小:" + (new File(item.getCompressPath()).length() / 1024) + "k");
        } else {
            GlideUtil.loadImage(mContext,item.getRealPath(),(ImageView) helper.getView(R.id.img_photo));
        }


    }

}
