// Stand-in for MobTech MobPush (not served by any registry): called members only, plus delivery hooks for tests.
package com.mob.pushsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobPush {
    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static boolean stopped;
    private static String alias;

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static synchronized void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    public static synchronized void setAlias(String value) {
        alias = value;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    /** Stopping push drops the receivers: a restart registers them again. */
    public static synchronized void stopPush() {
        stopped = true;
        receivers.clear();
    }

    public static synchronized void restartPush() {
        stopped = false;
    }

    public static synchronized boolean isPushStopped() {
        return stopped;
    }

    /** Test hook: forget receivers, alias and the stopped flag (static state outlives one test's app). */
    public static synchronized void reset() {
        receivers.clear();
        stopped = false;
        alias = null;
    }

    /** Test hook: a notification arrives; returns how many receivers got it (none while push is stopped). */
    public static int deliverNotify(Context context, MobPushNotifyMessage message) {
        List<MobPushReceiver> targets = targets();
        for (MobPushReceiver r : targets) {
            r.onNotifyMessageReceive(context, message);
        }
        return targets.size();
    }

    /** Test hook: the user taps a notification. */
    public static int deliverNotifyOpened(Context context, MobPushNotifyMessage message) {
        List<MobPushReceiver> targets = targets();
        for (MobPushReceiver r : targets) {
            r.onNotifyMessageOpenedReceive(context, message);
        }
        return targets.size();
    }

    /** Test hook: a custom (pass-through) message arrives. */
    public static int deliverCustom(Context context, MobPushCustomMessage message) {
        List<MobPushReceiver> targets = targets();
        for (MobPushReceiver r : targets) {
            r.onCustomMessageReceive(context, message);
        }
        return targets.size();
    }

    private static synchronized List<MobPushReceiver> targets() {
        return stopped ? new ArrayList<MobPushReceiver>() : new ArrayList<>(receivers);
    }
}
