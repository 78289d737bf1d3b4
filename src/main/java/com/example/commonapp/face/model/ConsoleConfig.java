/*
 * Holds the configured image-quality and liveness control levels; each getter returns the stored
 * level, or the caller's default when none is set.
 */
package com.example.commonapp.face.model;

import android.text.TextUtils;

/**
 * 人脸核身的质量与活体控制等级（NONE/LOW/NORMAL/HIGH），未配置时用调用方给的默认值。
 */
public class ConsoleConfig {

    private final String onlineImageQuality;
    private final String onlineLivenessQuality;

    public ConsoleConfig(String onlineImageQuality, String onlineLivenessQuality) {
        this.onlineImageQuality = onlineImageQuality;
        this.onlineLivenessQuality = onlineLivenessQuality;
    }

    /**
     * Null and empty both count as unset; for example, null with a default of "NORMAL" gives
     * "NORMAL".
     */
    public String getOnlineImageQuality(String defaultValue) {
        return TextUtils.isEmpty(onlineImageQuality) ? defaultValue : onlineImageQuality;
    }

    public String getOnlineLivenessQuality(String defaultValue) {
        return TextUtils.isEmpty(onlineLivenessQuality) ? defaultValue : onlineLivenessQuality;
    }
}
