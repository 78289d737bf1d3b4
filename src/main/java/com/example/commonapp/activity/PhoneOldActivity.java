/*
 * Verifies the phone number stored in AppCache under "phone" before it can be changed. The user
 * asks for an SMS code, types it, and the code is posted for checking; a success reply opens
 * PhoneUpdateActivity. Text watchers and checkStatus enable the two buttons only when the inputs
 * look plausible, and a 60-second CountDownTimer locks the code button between requests. Network
 * replies come back as handler messages with what codes 101 and 108, and handlMessage sorts them.
 */
package com.example.commonapp.activity;

import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.TextChangedUtil;
import com.example.commonapp.widget.CleanableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 原手机号
 */
public class PhoneOldActivity extends BaseActivity {

    @BindView(R.id.edt_phone)
    CleanableEditText edtPhone;
    @BindView(R.id.edt_validate_code)
    EditText edtValidateCode;
    @BindView(R.id.btn_validate)
    TextView btnValidate;
    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * One instance serves every code request: 60000 ms in total with onTick about every 1000 ms,
     * so the label counts down in whole seconds until onFinish.
     */
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    /**
     * Dispatches replies by what code. An arg1 of 1 means success; any other value shows msg.obj
     * as a toast, so a failure reply must carry a non-null obj.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            // Reply to verfy: on success the flow moves on to PhoneUpdateActivity.
            case 101:
                if (msg.arg1 == 1) {
                    jumpToActivity(PhoneUpdateActivity.class);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Reply to getMessageCode: on success the running countdown is the only feedback, so
            // only failures are shown.
            case 108:
                if (!(msg.arg1 == 1)) {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    /**
     * Prefills the number, calls setNoClear on the CleanableEditText, and wires watchers so each
     * edit re-evaluates both buttons.
     */
    @Override
    public void initDate() {
        setTitle(R.string.oldphone_title);
        edtPhone.setNoClear();
        edtPhone.setText(AppCache.get("phone"));
        edtPhone.addTextChangedListener(new TextChangedUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                // The code button is enabled only at exactly 11 characters; for example, 10 digits
                // leave it off, and typing the 11th turns it on.
                if (!TextUtils.isEmpty(getTv(edtPhone)) && getTv(edtPhone).length() == 11) {
                    btnValidate.setEnabled(true);
                } else {
                    btnValidate.setEnabled(false);
                }
                // Called after the code-button decision so the done button tracks the same edit.
                checkStatus();

            }
        });
        edtValidateCode.addTextChangedListener(new TextChangedUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                checkStatus();

            }
        });
    }

    /**
     * The done button needs an 11-character number and a non-empty code, so a full number with an
     * empty code keeps it disabled.
     */
    @Override
    public void checkStatus() {
        super.checkStatus();
        if (!TextUtils.isEmpty(getTv(edtPhone)) && edtPhone.length() == 11
                && !TextUtils.isEmpty(getTv(edtValidateCode))) {
            btnDone.setEnabled(true);
        } else {
            btnDone.setEnabled(false);
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_validate, R.id.btn_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_validate:
                // The label is set to 60 at once so the countdown text shows before the first
                // onTick. The timer starts before the request is sent, so the button stays locked
                // even if the send fails.
                if (IsWebCanBeUse.isWebCanBeUse(PhoneOldActivity.this)) {
                    btnValidate.setText(String.format(mContext.getString(R.string.register_reget_validate), 60));
                    myCountDownTimer.start();
                    getMessageCode();
                } else {
                    Constant.showToast(R.string.no_netwowk);
                }
                break;
            case R.id.btn_done:
                verfy();
                break;
        }
    }

    /**
     * Sends an empty JSON object ("{}" from Gson) to sendSms2OldPhone, so no number from the input
     * goes with it; handlMessage reads the reply under code 108.
     */
    private void getMessageCode() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> o = new HashMap<>();
            AsyncTaskForPost urlRequest = new AsyncTaskForPost("sendSms2OldPhone", Constant.g.toJson(o),
                    basehandler.obtainMessage(108), null);
            urlRequest.executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Posts only the typed code, as {"code": ...}, to verifyOriginalPhone; the number in edtPhone
     * is not sent. The reply is handled under code 101.
     */
    private void verfy() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> o = new HashMap<>();
            o.put("code", getTv(edtValidateCode));
            AsyncTaskForPost urlRequest = new AsyncTaskForPost("verifyOriginalPhone", Constant.g.toJson(o),
                    basehandler.obtainMessage(101), null);
            urlRequest.executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_phone_old;
    }

    /**
     * Cancels the timer first so no onTick or onFinish runs against the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Drives the code button: each tick shows the remaining whole seconds and keeps the button
     * disabled, and finishing restores the original label and enables it again.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates; for example, 42,700 ms left shows 42.
            btnValidate.setText(String.format(mContext.getString(R.string.register_reget_validate), millisUntilFinished / 1000));
            btnValidate.setEnabled(false);
        }

        @Override
        public void onFinish() {

            btnValidate.setText(R.string.register_get_validate);

            btnValidate.setEnabled(true);
        }
    }
}
