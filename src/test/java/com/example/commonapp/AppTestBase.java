package com.example.commonapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import java.util.Collections;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

/**
 * Runs the stand-in backend on 127.0.0.1 and points the app's api.base setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final StandInBackend backend = new StandInBackend();
    private static final String base;

    static {
        try {
            base = backend.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("api.base", base);
    }

    /** Points the app at the backend, as a user who has seen the first-launch intro. */
    @Before
    public void pointAtBackend() throws Exception {
        Macro.BASE_API = base;
        AppCache.save(Macro.IS_FIRST_FLAG, false);
        // a new app process: no tap of an earlier test counts for the double-tap guard
        java.lang.reflect.Field last = com.example.commonapp.utils.ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Android keeps the app's task and its top activity, which BaseActivity.isActivityTop asks for. */
    @Before
    public void trackTopActivity() {
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = activity.getComponentName();
                shadowOf((ActivityManager) activity.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                        .setTasks(Collections.singletonList(task));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Lets the app's requests of this test finish, so none reaches the backend in the next test's session. */
    @After
    public void letRequestsFinish() throws Exception {
        java.util.concurrent.ThreadPoolExecutor pool = com.example.commonapp.utils.Constant.threadPoolExecutor;
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty(), 5000);
        // the next test is a new app process: no screen of this one stays subscribed to the app's bus
        for (String name : new String[]{"handlersByType", "producersByType"}) {
            java.lang.reflect.Field f = com.squareup.otto.Bus.class.getDeclaredField(name);
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(com.example.commonapp.event.bus.BusProvider.getInstance())).clear();
        }
    }

    /** Logs the user in as the app's login does: the session is saved in AppCache. */
    protected static void login(StandInBackend.User user) {
        AppCache.save(Macro.TOKEN, backend.issueToken(user));
        AppCache.save(Macro.USEID, user.userAccountPk);
        AppCache.save(Macro.NICKNAME, user.accountNickName);
        AppCache.save(Macro.PHONE, user.userPhoneNumber);
    }

    /** A reading as the device or an earlier entry left it: key, value, key, value, ... */
    protected static backend.Model.Reading reading(String userPk, String kind, long time, String... values) {
        backend.Model.Reading r = new backend.Model.Reading();
        r.id = backend.newId();
        r.userPk = userPk;
        r.kind = kind;
        r.time = time;
        for (int i = 0; i < values.length; i += 2) {
            r.values.put(values[i], values[i + 1]);
        }
        backend.readings.add(r);
        return r;
    }

    /** A permission request: the system's dialog, or AndPermission's screen that asks for it. */
    protected static boolean asksPermission(android.content.Intent intent) {
        return intent.getComponent() == null || intent.getComponent().getClassName().equals(PermissionActivity.class.getName());
    }

    /** The user grants what the app asked for last (AndPermission's request screen; Robolectric hands the newest start first). */
    protected static void grantAsked() throws Exception {
        android.content.Intent ask = null;
        for (android.content.Intent i; (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (ask == null && i.getComponent() != null && i.getComponent().getClassName().equals(PermissionActivity.class.getName())) {
                ask = i;
            }
        }
        String[] permissions = ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Thread.sleep(520); // the user takes a while: the app's double-tap guard lets the repeated click through
        PermissionActivity screen = org.robolectric.Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's dialog it opens
        screen.onRequestPermissionsResult(1, permissions, new int[permissions.length]);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** Camera and storage allowed beforehand, as by a user who granted them earlier. */
    protected static void grantCameraAndStorage() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Clicks as a user does: the main looper runs after it (the bindings' debouncing re-arms there). */
    protected static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks answer on it), or 10 s pass. */
    protected static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        return waitFor(condition, 10000);
    }

    protected static boolean waitFor(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
