/*
 * Returns at once when notifications are enabled. Otherwise it shows a two-button dialog whose
 * confirm action opens the system notification settings for this app.
 */
package com.example.commonapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.example.commonapp.R;
import com.example.commonapp.dialog.DialogUtil;

/**
 * 检查通知权限，未开启时引导去设置
 */
public class NotifyCheck {

    public static void checkNotifySetting(final Activity activity) {
        // NotificationManagerCompat reports the app-wide switch, not per-channel settings.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        DialogUtil.showExitDialog(activity, activity.getString(R.string.notify_open_title), activity.getString(R.string.notify_open_content),
                activity.getString(R.string.cancel), activity.getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE opens this
                        // package's own notification page rather than the general settings list.
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        activity.startActivity(intent);
                    }
                });
    }
}
