/*
 * Thin static wrapper over one private SharedPreferences file named by Macro.APP_CACHE, with typed
 * save and get helpers and a bulk writer for the login record. Every call looks the file up
 * through AppApplication.getInstance(), so none of it may run before the application's onCreate.
 */
package com.example.commonapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.commonapp.bean.UserBean;

/**
 * 本地缓存（SharedPreferences）
 */
public class AppCache {

    private static SharedPreferences sp() {
        return AppApplication.getInstance().getSharedPreferences(Macro.APP_CACHE, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so an
        // immediate read sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void save(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * 没有该值时返回""
     */
    public static String get(String key) {
        return sp().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static int getInt(String key) {
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return sp().getInt(key, 0);
    }

    public static void clearAllData() {
        sp().edit().clear().apply();
    }

    /**
     * 保存登录信息
     */
    public static void saveInfo(UserBean userBean) {
        // Each field goes through its own edit and apply, and the overload used for each one
        // follows that field's declared type.
        save(Macro.TOKEN, userBean.token);
        save(Macro.USEID, userBean.userAccountPk);
        save(Macro.USERPK, userBean.userPk);
        save(Macro.PHONE, userBean.userPhoneNumber);
        save(Macro.PHOTO, userBean.accountAvatar);
        save(Macro.NICKNAME, userBean.accountNickName);
        save(Macro.QRCODE, userBean.userQrCode);
        save(Macro.AUTHENTICATION, userBean.userAuthenticationStatus);
        save(Macro.WEACHATBIND, userBean.wechatBindStatus);
    }
}
