/*
 * Takes a device number typed by the user, asks the server whether it is acceptable, and on
 * success opens DeviceAddUsersActivity with that number. The text field drives checkStatus, which
 * enables next only while the field has text. Tapping next calls isDevice, which stores the number
 * in checkedSn and posts it. The reply reaches handlMessage as message 101 carrying a DeviceBean,
 * whose group key is saved in AppCache. A DeviceBindEvent on the Otto bus closes the screen, and
 * the second right title action opens CreatUserActivity.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.DeviceBean;
import com.example.commonapp.event.DeviceBindEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.widget.CleanableEditText;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class DeviceAddActivity extends BaseActivity {

    @BindView(R.id.et_device_number)
    CleanableEditText etDeviceNumber;
    @BindView(R.id.btn_next)
    Button btnNext;

    private int type;
    // The number most recently sent to the server for checking.
    private String checkedSn;


    @Override
    public int getLayoutID() {
        return R.layout.activity_device_add;
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 101://验证设备
                if (msg.arg1 == 1) {
                    DeviceBean bean = (DeviceBean) msg.obj;
                    // The value is cached before the next screen starts, so it is already stored
                    // when that screen opens.
                    AppCache.save("devicetype", bean.equipmentGroupingPk);
                    // The number that was sent for checking is passed on, even if the field was
                    // edited in the meantime.
                    startActivity(new Intent(mContext, DeviceAddUsersActivity.class).putExtra("num", checkedSn));
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    startActivity(new Intent(mContext, DeviceAddUsersActivity.class).putExtra("num", getTv(etDeviceNumber)));
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Subscribe
    public void onDeviceBindEvent(DeviceBindEvent event) {
        finish();
    }

    @Override
    public void initDate() {
        setTitle(R.string.device_add_title);
        // Defaults to -1 when the launching intent carries no type extra.
        type = getIntent().getIntExtra("type", -1);
        addTextchange(etDeviceNumber);
    }

    @Override
    protected void doRight2() {
        super.doRight2();
        jumpToActivity(CreatUserActivity.class);
    }

    @Override
    public void checkStatus() {
        super.checkStatus();
        if (!TextUtils.isEmpty(getTv(etDeviceNumber))) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void check() {
    }

    private void isDevice(String sn) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> p = new HashMap<>();
            // checkedSn is set before the request goes out, so the success branch uses this value
            // rather than reading the field again.
            checkedSn = sn;
            p.put("equipmentImei", sn);
            AsyncTaskForPost task = new AsyncTaskForPost("checkImeiCompliesWithTheRules", toJson(p),
                    basehandler.obtainMessage(101), DeviceBean.class);
            task.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // A tap that follows the last one too closely is ignored, so a double tap does not send
        // two checks.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The field's current text is sent as it stands; next is disabled by checkStatus while the
        // text is empty.
        isDevice(getTv(etDeviceNumber));
    }
}
