/*
 * Resolves the on-disk file Glide holds for a path or URL, downloading it first if needed. Both
 * methods block the calling thread on get(), so they belong off the main thread, and they return
 * null on any failure.
 */
package com.example.commonapp.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {
    //获取原图缓存地址，Glide 4.x获取缓存图片的方法
    public static File getCacheFileTo4x(Context context, String path) {
        try {
            return Glide.with(context).downloadOnly().load(path).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    //获取原图缓存地址，Glide 3.x获取缓存图片的方法
    public static File getCacheFileTo3x(Context context, String imgPath) {
        try {
            // Target.SIZE_ORIGINAL in both dimensions asks for the unscaled source.
            return Glide.with(context).load(imgPath)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
