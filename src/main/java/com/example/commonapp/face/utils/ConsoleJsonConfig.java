/*
 * Loads the face-check control levels once from the console_config.json asset and keeps them in a
 * process-wide ConsoleConfig. A missing, unreadable or malformed file leaves both levels null, so
 * ConsoleConfig's getters fall back to the caller's defaults.
 */
package com.example.commonapp.face.utils;

import android.content.Context;

import com.example.commonapp.face.model.ConsoleConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 读取 assets/console_config.json 里的人脸核身配置；文件不存在或无法解析时各项为空，取调用方的默认值。
 */
public class ConsoleJsonConfig {

    private static final String FILE_NAME = "console_config.json";
    private static ConsoleJsonConfig instance;

    private final ConsoleConfig config;

    private ConsoleJsonConfig(Context context) {
        String imageQuality = null;
        String livenessQuality = null;
        try {
            InputStream in = context.getAssets().open(FILE_NAME);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // Decodes the whole file as UTF-8 before parsing; optString with a null fallback
                // leaves an absent key as null.
                JSONObject json = new JSONObject(out.toString("UTF-8"));
                imageQuality = json.optString("onlineImageQuality", null);
                livenessQuality = json.optString("onlineLivenessQuality", null);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // no config file: use the defaults
        }
        config = new ConsoleConfig(imageQuality, livenessQuality);
    }

    /**
     * Lazy singleton built on the first call and synchronized so that two threads cannot each
     * build one; the context passed in later calls is ignored.
     */
    public static synchronized ConsoleJsonConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ConsoleJsonConfig(context.getApplicationContext());
        }
        return instance;
    }

    public ConsoleConfig getConfig() {
        return config;
    }
}
