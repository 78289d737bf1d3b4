/*
 * Collects app-wide static helpers: a shared Gson and thread pool, number formats, toasts, unit
 * conversion, keyboard and window tweaks, permission checks, alert sounds, validation and ShareSDK
 * sharing. The methods are independent of each other. The only shared state is the static fields,
 * and the sound pool is created lazily on first request.
 */
package com.example.commonapp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.commonapp.AppApplication;
import com.example.commonapp.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.checker.StandardChecker;
import com.yanzhenjie.permission.runtime.Runtime;
import com.yanzhenjie.permission.source.ContextSource;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * 公共常量与工具方法
 */
public class Constant {

    /**
     * 只解析带 @Expose 的字段
     */
    public static Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * Eight core threads and an unbounded queue: tasks beyond eight wait in the queue instead of
     * adding threads, and the 30-second keep-alive never applies because no thread exceeds the
     * core count.
     */
    public static ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(8, 8, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * df drops a zero fraction and keeps one digit, so 2.0 gives "2" and 2.5 gives "2.5". It uses
     * the device locale's decimal separator.
     */
    public static DecimalFormat df = new DecimalFormat("0.#");
    /**
     * df0 always shows one decimal, so 36 gives "36.0". US symbols keep the separator a dot on any
     * locale.
     */
    public static DecimalFormat df0 = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
    public static DecimalFormat df00 = new DecimalFormat("0.00");

    private static SoundPool soundPool;

    public static void print(String msg) {
        // String.valueOf turns a null message into the text "null" before logging.
        Log.d("commonapp", String.valueOf(msg));
    }

    public static void showToast(final String msg) {
        // Posting to the main looper lets any thread call this, and the application context means
        // no activity is needed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int resId) {
        showToast(AppApplication.getInstance().getString(resId));
    }

    /**
     * Shows directly on the calling thread, so unlike showToast(String) it needs a thread with a
     * looper, normally the main thread.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dipTopx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dipTopx(context, dp);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework dimen is not found, so the height falls back
        // to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 空值显示 --
     */
    public static String getEmptyTv(String value) {
        return value == null || value.isEmpty() ? "--" : value;
    }

    public static String getTv(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * 权限都已授予时返回 true；否则申请权限并返回 false，用户授予后再点击一次 view
     */
    public static boolean checkPermisiion(final View view, String[]... groups) {
        // The first group not fully granted triggers a request for all groups together and returns
        // false at once; later groups aren't checked.
        for (String[] group : groups) {
            if (!new StandardChecker().hasPermission(view.getContext(), group)) {
                new Runtime(new ContextSource(view.getContext())).permission(groups).onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Re-clicking after a grant runs the caller's click handler again, and
                        // this check now returns true there. A denial has no callback, so nothing
                        // follows.
                        view.performClick();
                    }
                }).start();
                return false;
            }
        }
        return true;
    }

    /**
     * 提示音：1 体温预警，2 体温过高，3 设备告警
     */
    public static synchronized SoundPool getSoundPool(Context context) {
        if (soundPool == null) {
            // The pool plays up to three sounds at once. Loads are asynchronous, and the sound IDs
            // in the comment above follow this load order.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
            soundPool.load(context, R.raw.temp_warn, 1);
            soundPool.load(context, R.raw.temp_high, 1);
            soundPool.load(context, R.raw.alarm, 1);
        }
        return soundPool;
    }

    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A missing process list, or no entry for this package, counts as foreground and returns
        // false.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(context.getPackageName())) {
                    // Any importance other than foreground, including visible, counts as
                    // background.
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // Propagates NameNotFoundException, unlike getVersionName, which returns an empty string.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isMobileNO(String mobile) {
        // Requires eleven digits, starting with 1 and then a second digit from 3 to 9; null
        // returns false.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 姓名：2-20 个汉字（可含间隔号·）
     */
    public static boolean verifyName(String name) {
        // The pattern needs at least one hanzi on each side of every '·'. The length check counts
        // the '·' too, so a single hanzi fails.
        return name != null && Pattern.matches("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$", name)
                && name.length() >= 2 && name.length() <= 20;
    }

    public static void showKeyboard(EditText editText) {
        // The view is made focusable in both modes first so requestFocus can succeed and
        // showSoftInput has a focused view to attach to.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideInputKeyBroad(Activity activity) {
        // peekDecorView returns null before the window's decor exists, and then there is nothing
        // to hide.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void lightoff(Context context) {
        setAlpha(context, 0.5f);
    }

    public static void lighton(Context context) {
        setAlpha(context, 1f);
    }

    private static void setAlpha(Context context, float alpha) {
        // context must be an Activity or the cast throws. Alpha 0.5 dims the whole window, and 1
        // restores it.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 分享图片
     */
    public static void showShare(String platformName, Bitmap bitmap) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        ShareSDK.getPlatform(platformName).share(sp);
    }

    /**
     * 分享网页
     */
    public static void shareLink(String platformName, String title, String text, String imageUrl, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        ShareSDK.getPlatform(platformName).share(sp);
    }

    /** Whether the text is not a number, e.g. a lone "." left in a decimal field. */
    public static boolean isNotNumber(String s) {
        try {
            // Float.parseFloat also accepts surrounding whitespace, exponents such as "1e3",
            // "NaN", "Infinity" and a trailing "f". A null argument throws NullPointerException,
            // which is not caught here.
            Float.parseFloat(s);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
