/*
 * Gives the picture selector library a local cache path for an image URL through
 * ImageCacheUtils.getCacheFileTo4x, as a lazily created single instance.
 */
package com.example.commonapp.utils;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * 类描述：Glide4.0缓存类
 */
public class GlideCacheEngine implements CacheResourcesEngine {
    private static final int GLIDE_VERSION = 4;

    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile = ImageCacheUtils.getCacheFileTo4x(context,url);
        // A null cache file is reported as an empty string.
        return cacheFile != null? cacheFile.getAbsolutePath():"";
    }

    private GlideCacheEngine() {
    }

    private static GlideCacheEngine instance;

    /**
     * Creates the instance on the first call under a class-level lock; the constructor is private.
     */
    public static GlideCacheEngine createCacheEngine() {
        if (null == instance) {
            synchronized (GlideCacheEngine.class) {
                if (null == instance) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
}
