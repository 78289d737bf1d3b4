/*
 * Receives callbacks from the push SDK and reacts to each kind of push. On arrival, the "pushType"
 * and "type" extras decide whether a sound plays. Sounds come from the SoundPool returned by
 * Constant.getSoundPool, and a static flag cleared by a twelve-second background cooldown limits
 * how often they play. While the app is in the foreground, the extras map is also posted on the
 * event bus as a PushEvent. When a notification is tapped, the same extras choose which activity
 * to open, and it is started from the application's top activity. The tag and alias callbacks only
 * log.
 */
package com.example.commonapp.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.example.commonapp.AppApplication;
import com.example.commonapp.AppCache;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.activity.MsgSystemActivity;
import com.example.commonapp.activity.MsgTempActivity;
import com.example.commonapp.activity.MsgZanActivity;
import com.example.commonapp.bean.PushBean;
import com.example.commonapp.event.PushEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.utils.Constant;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import java.util.HashMap;

/**
 * Mob推送sdk自定义接收器，用来处理Mob推送反馈的数据
 */
public class MyPushReceiver implements MobPushReceiver {

    /**
     * Raw map that showNotication fills with the bean converted through Constant.g.toJson under
     * the key "data"; each call overwrites the previous entry.
     */
    HashMap hashMap = new HashMap();
    /**
     * Notification id counter for showNotication. It starts at 0 and is post-incremented on each
     * notify, so the first round uses ids 0 to 10; after that it resets to 1 and cycles 1 to 10,
     * and a reused id replaces the older notification.
     */
    int mNotificationNum;

    @Override
    public void onCustomMessageReceive(Context context, MobPushCustomMessage customMessage) {
        //一条自定义消息推送过来后在此接收
        Constant.print("onCustomMessageReceive:" + customMessage.toString());
        try {
            Constant.print("onCustomMessageReceive:000");
            // The custom message body is parsed with Constant.g.fromJson into a PushBean; a
            // malformed body or any other exception lands in the catch block, which only logs.
            PushBean bean = Constant.g.fromJson(customMessage.getContent(), PushBean.class);
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (Exception e) {
            Constant.print("onCustomMessageReceive:" + 333);
        }
    }

    //通知栏下拉的本地推送
    private void showNotication(Context context, PushBean bean) {
        // Trace: after notify(10) the counter is 11, so the next call resets it to 1 and posts
        // with id 1.
        if (mNotificationNum > 10) {
            mNotificationNum = 1;
        }
        hashMap.put("data", Constant.g.toJson(bean));

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        // Channels exist only from API 26. Re-creating the "tiwenbao" id on every call does not
        // add a duplicate channel, and the builder must be given that id for the notification to
        // show.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //新建一个NotificationChannel
            String id = "tiwenbao";
            NotificationChannel notificationChannel = new NotificationChannel
                    (id, id, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);//是否启用震动
            mNotificationManager.createNotificationChannel(notificationChannel);
            mBuilder = new NotificationCompat.Builder(context, id);
        } else {
            // Before API 26 the builder takes no channel, so the priority and defaults set below
            // decide how the notification alerts.
            mBuilder = new NotificationCompat.Builder(context);
        }
        //跳转到MainActivity
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("data", bean);
        //使用BigTextStyle作为Style
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        // Request code 100 is fixed, so every notification from this method shares one
        // PendingIntent. FLAG_UPDATE_CURRENT replaces its "data" extra with the latest bean, so
        // tapping any of them opens MainActivity with the newest data.
        PendingIntent pd = PendingIntent.getActivity(context, 100, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentTitle(bean.twbPushMsgTitle)
                .setContentText(bean.twbPushMsgBody)//内容
                .setStyle(style)//使用BigTextStyle作为Style
                .setSmallIcon(R.mipmap.icon_logo_round)//设置通知图标
                .setDefaults(Notification.DEFAULT_ALL) // 向通知添加声音、闪灯和振动效果
                .setVibrate(new long[]{0, 300, 500, 700})//参数是长整形的数组，数组按照毫秒为单位,第一个值表示震动开始的位置，后面以次为暂停的位置和震动的位置。
                .setContentIntent(pd)//关联PendingIntent
                .setAutoCancel(true)//点击后自动删除通知
                .setTicker(bean.twbPushMsgBody)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();
        //发送通知
        mNotificationManager.notify(mNotificationNum++, mBuilder.build());
    }

    @Override
    public void onNotifyMessageReceive(Context context, MobPushNotifyMessage notifyMessage) {
        //一条通知消息推送过来后在此接收
        System.out.println("MobPush onNotifyMessageReceive:" + notifyMessage.toString());
        // Only logs the "type" extra; getExtrasMap() is assumed non-null here and in every lookup
        // below.
        Constant.print("类型" + notifyMessage.getExtrasMap().get("type"));

        // Switching on a null String throws NullPointerException, so a missing "pushType" is
        // mapped to "99". That value matches no case, so such a push does nothing.
        switch (notifyMessage.getExtrasMap().get("pushType") == null ? "99" : notifyMessage.getExtrasMap().get("pushType")) {
            // pushType "1" reacts only when type is "1" or "2"; any other type falls through to
            // break with no sound and no event.
            case "1":
                if ("1".equals(notifyMessage.getExtrasMap().get("type")) || "2".equals(notifyMessage.getExtrasMap().get("type"))) {


                    // "soundswitch" is the user's sound setting, and it counts as on when it was
                    // never saved.
                    if (AppCache.getBoolean("soundswitch", true)) {
                        // The check of isSoundPoolPlaying and the start of the cooldown share one
                        // class-level lock, so two pushes arriving together cannot both play. The
                        // cooldown method locks on the instance instead, so it repeats the check
                        // itself.
                        synchronized (MyPushReceiver.class) {
                            if (!isSoundPoolPlaying) {
                                // Sample id 1 is used for type "1" and sample id 2 for type "2".
                                // Both channels play at full volume with priority 0, no loop
                                // (plays once) and rate 1. The returned stream id, which is 0 if
                                // play fails, is saved under "soundid".
                                int soundID = Constant.getSoundPool(context.getApplicationContext()).play("1".equals(notifyMessage.getExtrasMap().get("type")) ? 1 : 2, 1, 1, 0, 0, 1);
                                AppCache.save("soundid", soundID);
                                // This keeps the flag set for about twelve seconds, and any
                                // further type 1 or 2 pushes in that window stay silent.
                                startSoundPoolPlayCoolDown();
                            }
                        }
                    }

                    // When the app is in the background the push only logs. In the foreground the
                    // whole extras map goes to bus subscribers as a PushEvent.
                    if (Constant.isBackground(context)) {// 退到后台
                        Constant.print("onCustomMessageReceive:" + 111);
                    } else {
                        Constant.print("onCustomMessageReceive:" + 222 + notifyMessage.getExtrasMap());
                        BusProvider.getInstance().post(new PushEvent(notifyMessage.getExtrasMap()));
                    }
                }
                break;
            // pushType "8" with type "4" plays SOUND_ALARM.
            case "8":
                if ("4".equals(notifyMessage.getExtrasMap().get("type"))) {
                    // Unlike case "1", this ignores both the "soundswitch" setting and the
                    // cooldown flag, so the alarm plays on every such push. The cooldown call
                    // below still silences type 1 and 2 sounds afterwards.
                    int soundID = Constant.getSoundPool(context.getApplicationContext()).play(SOUND_ALARM, 1, 1, 0, 0, 1);
                    AppCache.save("soundid", soundID);
                    startSoundPoolPlayCoolDown();
                    if (Constant.isBackground(context)) {// 退到后台
                        Constant.print("onCustomMessageReceive:" + 333);
                    } else {
                        BusProvider.getInstance().post(new PushEvent(notifyMessage.getExtrasMap()));
                    }
                }
                break;
        }

    }

    @Override
    public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage openMessage) {
        //通知消息栏里的通知被点击后在此接收
        Constant.print("第一步" + openMessage.getExtrasMap().get("pushType"));
        Intent intent = new Intent();
        // CLEAR_TOP brings an existing instance of the target activity to the top by finishing the
        // activities above it. NEW_TASK is set on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The raw pushType string is stored under "type" first. Most branches below overwrite it,
        // case "1" with an int and the MsgSystemActivity cases with a String, so each receiving
        // activity must read "type" with the getter that matches its branch.
        intent.putExtra("type", openMessage.getExtrasMap().get("pushType"));
        intent.putExtra("status", 1);
        // A null pushType becomes "99" and reaches the default branch, which opens MainActivity.
        switch (openMessage.getExtrasMap().get("pushType") == null ? "99" : openMessage.getExtrasMap().get("pushType")) {
            case "1":
                // The break inside the if leaves the whole switch. Type "2" opens MsgTempActivity
                // with the int 2, and any other type, including null, gets the int 1.
                if ("2".equals(openMessage.getExtrasMap().get("type"))) {
                    intent.setClass(AppApplication.getInstance().getTopActivity(), MsgTempActivity.class);
                    intent.putExtra("type", 2);
                    break;
                }
                intent.setClass(AppApplication.getInstance().getTopActivity(), MsgTempActivity.class);
                intent.putExtra("type", 1);
                break;
            case "10":
                intent.setClass(AppApplication.getInstance().getTopActivity(), MainActivity.class);
                break;
            // pushType "0" becomes the string "4", "8" becomes "0", 3, 4, 5 and 9 become "5", and
            // 12, 13 and 14 become "6", all opened in MsgSystemActivity.
            case "0":
                intent.setClass(AppApplication.getInstance().getTopActivity(), MsgSystemActivity.class);
                intent.putExtra("type", "4");
                break;
            case "8":
                intent.setClass(AppApplication.getInstance().getTopActivity(), MsgSystemActivity.class);
                intent.putExtra("type", "0");
                break;
            case "3":
            case "4":
            case "5":
            case "9":
                intent.setClass(AppApplication.getInstance().getTopActivity(), MsgSystemActivity.class);
                intent.putExtra("type", "5");
                break;
            case "12":
            case "13":
            case "14":
                intent.setClass(AppApplication.getInstance().getTopActivity(), MsgSystemActivity.class);
                intent.putExtra("type", "6");
                break;
            // These pushTypes open MsgZanActivity and keep the raw pushType string under "type".
            case "6":
            case "7":
            case "11":
                intent.setClass(AppApplication.getInstance().getTopActivity(), MsgZanActivity.class);
                break;
            default:
                intent.setClass(AppApplication.getInstance().getTopActivity(), MainActivity.class);
                break;
        }
        // Both setClass above and this call need getTopActivity() to return an activity when the
        // notification is tapped.
        AppApplication.getInstance().getTopActivity().startActivity(intent);
    }

    @Override
    public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
        //注册推送的标签时回调，一般无需处理，可忽略
        System.out.println("onTagsCallback:" + operation + "  " + errorCode);
    }

    @Override
    public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
        //注册推送的别名时回调，一般无需处理，可忽略
        System.out.println("onAliasCallback:" + alias + "  " + operation + "  " + errorCode);
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs this receiver. The
     * callback prints the payload only for what == 1, and returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message paramMessage) {
            if (paramMessage.what == 1)
                System.out.println("Callback Data:" + paramMessage.obj);
            return false;
        }
    });


    /**
     * Sample id in the pool from Constant.getSoundPool that is played for alarm pushes (pushType
     * "8", type "4").
     */
    private static final int SOUND_ALARM = 3;

    /**
     * The flag is static, so every receiver instance shares one cooldown. It is volatile so the
     * reset made on the pool thread is seen by the threads receiving pushes.
     */
    private static volatile boolean isSoundPoolPlaying;

    /**
     * The cooldown starts only if none is running. It sets the flag at once and hands a task to
     * Constant.threadPoolExecutor that clears the flag later.
     */
    private synchronized void startSoundPoolPlayCoolDown() {
        if (!isSoundPoolPlaying) {
            isSoundPoolPlaying = true;
            Constant.threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Twelve one-second sleeps give about twelve seconds. An interrupt only cuts
                    // the current sleep short and the loop goes on, so interrupts can shorten the
                    // total.
                    for (int i = 12; i > 0; i--) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    isSoundPoolPlaying = false;
                }
            });
        }

    }

    /**
     * 播放声音提醒
     */
    private void playBySoundPool() {
        // Looks up the user's default notification sound, loads it by its path into a new
        // SoundPool of up to 10 streams on STREAM_MUSIC, and plays it.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(AppApplication.getInstance(),
                RingtoneManager.TYPE_NOTIFICATION);
        int sourceId;
        SoundPool snd = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        sourceId = snd.load(uri.getPath(), 1);
        final int finalSourceId = sourceId;
        final SoundPool finalSnd = snd;
        // SoundPool loads asynchronously and calling play before loading ends does nothing, so
        // playback waits for this listener. It then plays once at full volume with priority 16.
        snd.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                if (finalSnd != null) {
                    finalSnd.play(finalSourceId, 1, 1, 16, 0, 1);
                }
            }
        });
    }

    /**
     * 调用系统振动器震动提醒
     *
     * @param context
     */
    private void playNotificationVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern is a 0 ms delay, 180 ms vibration, 80 ms pause and 120 ms vibration; a
        // repeat index of -1 plays it only once.
        long[] pattern = {0, 180, 80, 120};
        vibrator.vibrate(pattern, -1);
    }
}
