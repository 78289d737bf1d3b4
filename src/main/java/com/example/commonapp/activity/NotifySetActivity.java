/*
 * Shows two push-notification switches, one for device pushes and one for health information,
 * starting from AppCache values that default to on. A click on either switch sends both settings
 * to pushPermissionSettings. handlMessage gets the reply as message 101. On success it caches the
 * values the server returns in MineBean. On failure, or when offline, both switches are reset to
 * the cached values, so the screen goes back to the last saved state.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.MineBean;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;

import java.util.HashMap;

public class NotifySetActivity extends BaseActivity {
    @BindView(R.id.img_sound_switch)
    Switch imgSoundSwitch;
    @BindView(R.id.img_sound_switch2)
    Switch imgSoundSwitch2;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                MineBean bean = (MineBean) msg.obj;
                // Caches what the server reports, not the switch states; "Y" becomes true and any
                // other value, including null, becomes false.
                AppCache.save("notifydeviceswitch", "Y".equals(bean.equipmentPush));
                AppCache.save("notifyhealthswitch", "Y".equals(bean.healthInformationPush));
            } else {
                // Rolls both switches back because the failed click had already toggled one of
                // them.
                imgSoundSwitch.setChecked(AppCache.getBoolean("notifydeviceswitch", true));
                imgSoundSwitch2.setChecked(AppCache.getBoolean("notifyhealthswitch", true));
                Constant.showToast(msg.obj.toString());
            }
        }
    }

    @Override
    public void initDate() {
        setTitle(R.string.notify_title);
        // true is the default when nothing has been cached yet.
        imgSoundSwitch.setChecked(AppCache.getBoolean("notifydeviceswitch", true));
        imgSoundSwitch2.setChecked(AppCache.getBoolean("notifyhealthswitch", true));
        // A click listener, not a checked-change listener, so the setChecked rollbacks do not send
        // another request.
        imgSoundSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushSet(1);
            }
        });
        imgSoundSwitch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushSet(2);
            }
        });
    }

    private void pushSet(int type) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            if (type == 1) {
                // Both settings are sent as the switches now show them; the click has already
                // toggled the clicked one. With device on and health off, type 1 sends
                // equipmentPush Y, healthInformationPush N.
                map.put("equipmentPush", imgSoundSwitch.isChecked() ? "Y" : "N");
                map.put("healthInformationPush", imgSoundSwitch2.isChecked() ? "Y" : "N");
            } else if (type == 2) {
                map.put("equipmentPush", imgSoundSwitch.isChecked() ? "Y" : "N");
                map.put("healthInformationPush", imgSoundSwitch2.isChecked() ? "Y" : "N");
            }
            AsyncTaskForPost apost = new AsyncTaskForPost("pushPermissionSettings", toJson(map),
                    basehandler.obtainMessage(101), MineBean.class);
            apost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            // Offline: the click's toggle is undone at once, and no request is made.
            imgSoundSwitch.setChecked(AppCache.getBoolean("notifydeviceswitch", true));
            imgSoundSwitch2.setChecked(AppCache.getBoolean("notifyhealthswitch", true));
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_notify_set;
    }
}
