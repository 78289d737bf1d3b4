/*
 * Static helpers around Glide and the Android image store. Three methods load a URL or path into
 * an ImageView with an error drawable, one reads a local file into a Base64 string, and one
 * inserts a Bitmap into the system gallery and reports the outcome through Constant.showToast. The
 * methods share no state and need no call order.
 */
package com.example.commonapp.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.commonapp.R;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * @Description：Glide加载图片
 */
public class GlideUtil {

    /**
     * A null ImageView returns before Glide.with is reached, so no request starts; the error
     * drawable is shown only when loading fails.
     */
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(context)
                .load(imgUrl)
                .error(R.mipmap.img_default_photo)
                .into(imageView);
    }
    /**
     * Same as the three-argument version, except that the caller chooses the error drawable
     * resource id.
     */
    public static void loadImage(Context context, String imgUrl, ImageView imageView,int drawableRes) {
        if (imageView == null) {
            return;
        }
        Glide.with(context)
                .load(imgUrl)
                .error(drawableRes)
                .into(imageView);
    }

    public static void loadRoundImage(Context context, String imgUrl, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Differs from loadImage only in that the disk cache keeps both the source data and the
        // decoded result.
        Glide.with(context)
                .load(imgUrl)
                .error(R.mipmap.img_default_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //修改磁盘缓存策略
                .into(imageView);
    }

    /**
     * 图片文件转base64
     * @param imgFile 本地图片路径
     */
    public static String imageToBase64(String imgFile) {
        // An empty or null path returns null without opening a file; any exception while reading
        // also leaves result null.
        if(TextUtils.isEmpty(imgFile)){
            return null;
        }
        FileInputStream fis = null;
        byte[] bytes = null;
        String result = null;
        try {
            fis = new FileInputStream(imgFile);
            // The buffer is sized from available() and filled by a single read call.
            bytes = new byte[fis.available()];
            fis.read(bytes);
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(fis!=null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //保存图片到相册
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // The title is the current epoch milliseconds plus .jpg. The scanner broadcast at the end
        // is sent whether or not the insert succeeded.
        String saveTitle = System.currentTimeMillis() + ".jpg";
        try {
            // insertImage returning null is reported as a failure, just like a thrown exception.
            String savedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    bitmap, saveTitle, null);
            Constant.showToast(savedUri != null ? "已保存至相册" : "保存失败请重试");
        } catch (Exception e) {
            Constant.showToast("保存失败请重试");
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
    }
}
