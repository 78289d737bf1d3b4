package com.example.commonapp.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class RomUtil {

    /**
     * 厂商 + 型号，如 "Xiaomi MI 8"
     */
    public static String getPhone() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
