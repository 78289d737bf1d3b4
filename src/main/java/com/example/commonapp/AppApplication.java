/*
 * Application subclass that publishes itself through a static accessor, keeps an ordered list of
 * open activities, and on startup sets the API base address, registers a push receiver and
 * requests an OCR access token. The end of the list is treated as the top screen, so callers must
 * add an activity when it appears and remove it when it goes away for getTopActivity and
 * finishNoMainActivity to be accurate.
 */
package com.example.commonapp;

import android.app.Activity;
import android.app.Application;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.example.commonapp.receiver.MyPushReceiver;
import com.example.commonapp.utils.Constant;
import com.mob.pushsdk.MobPush;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存实例，管理界面栈
 */
public class AppApplication extends Application {

    /**
     * Set only in onCreate, so getInstance returns null for any code that runs before the
     * application object is created.
     */
    private static AppApplication instance;

    private final List<Activity> activities = new ArrayList<>();

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 接口地址：系统属性 api.base 优先，否则取 res/values 中的 api_base
        Macro.BASE_API = System.getProperty("api.base", getString(R.string.api_base));
        MobPush.addPushReceiver(new MyPushReceiver());
        initOCRSDK();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 最后加入的界面
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 关闭除主界面外的所有界面
     */
    public void finishNoMainActivity() {
        // Iterating over a copy lets the list shrink during the loop, for example through
        // removeActivity, without a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * 初始化OCR并获取token
     */
    public void initOCRSDK() {
        // The token request runs asynchronously, and its result is only logged; nothing is stored
        // here.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Constant.print("OCR token " + accessToken.getAccessToken());
            }

            @Override
            public void onError(OCRError error) {
                Constant.print("OCR token " + error.getMessage());
            }
        }, getApplicationContext());
    }
}
