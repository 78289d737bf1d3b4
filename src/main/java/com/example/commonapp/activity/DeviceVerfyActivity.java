/*
 * Lets the user enter a device security code and posts it, with the device and user ids from the
 * intent, to the server. The code boxes switch the done button on and off, and a click on it runs
 * bind(). bind() shows the loading dialog and sends the request, and the reply comes back to
 * handlMessage as message 102. On success the QR result screen opens and this one closes.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.kenny.separatededittext.SeparatedEditText;

import java.util.HashMap;

public class DeviceVerfyActivity extends BaseActivity {


    @BindView(R.id.edt_input)
    SeparatedEditText edtInput;
    @BindView(R.id.btn_done)
    Button btnDone;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // The dialog is dismissed before the switch, so every reply, success or failure, ends the
        // wait.
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            case 102:
                // An arg1 of 1 is treated as success. Any other value shows msg.obj as toast text,
                // so obj must be non-null on failure or toString() throws.
                if (msg.arg1 == 1) {
                    // Calling finish() after starting the result screen removes this one, so back
                    // does not return to code entry.
                    startActivity(new Intent(mContext, QrResultActivity.class).putExtra("type", 1).putExtra("status", 0));
                    finish();
                } else if (msg.arg1 == 1111) {
                    Constant.showToast(msg.obj.toString());
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;

        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_device_verfy;
    }


    @Override
    public void initDate() {
        setTitle("校验设备");
        // The done button is enabled only once every box of the separated input is filled. Any
        // later edit disables it again until the code is complete.
        edtInput.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence sequence) {
                btnDone.setEnabled(false);
            }

            @Override
            public void textCompleted(CharSequence sequence) {
                btnDone.setEnabled(true);
            }
        });
    }

    private void bind() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            HashMap params = new HashMap();
            // "num" and "userpk" come from the launching intent. A missing extra puts null into
            // the map.
            params.put("equipmentImei", getIntent().getStringExtra("num"));
            params.put("userPk", getIntent().getStringExtra("userpk"));
            params.put("securityCode", getTv(edtInput));
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("bindingEquipment", toJson(params), basehandler.obtainMessage(102), null);
            // The request runs on the shared pool, and its reply is delivered through basehandler
            // as message 102, matching the case in handlMessage.
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor, new Integer[]{});

        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        bind();
    }
}
