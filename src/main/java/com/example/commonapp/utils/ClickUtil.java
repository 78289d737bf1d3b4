/*
 * Reports a click as fast when it comes less than 500 ms after the last accepted click. The
 * timestamp is static, so every caller shares one window.
 */
package com.example.commonapp.utils;

/**
 * 防止重复点击
 */
public class ClickUtil {

    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean fast = currentTime - lastClickTime < MIN_DELAY_TIME;
        if (!fast) {
            lastClickTime = currentTime;
        }
        return fast;
    }
}
