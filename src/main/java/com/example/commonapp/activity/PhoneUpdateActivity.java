/*
 * Takes a new phone number and binds it to the account. The user requests an SMS code for the
 * typed number, then number and code are posted to addNewPhone; on success a ToastEvent goes to
 * the event bus and jumptoLogin is called. Watchers and checkStatus gate the two buttons on an
 * 11-character number and a non-empty code, and a 60-second CountDownTimer locks the code button
 * between requests. Clicks also pass ClickUtil.isFastClick, and code requests need
 * Constant.isMobileNO. Replies reach handlMessage under what codes 101 and 108.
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

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.network.UrlRequest;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.TextChangedUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *新手机号
 */
public class PhoneUpdateActivity extends BaseActivity {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_validate_code)
    EditText edtValidateCode;
    @BindView(R.id.btn_validate)
    TextView btnValidate;
    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * 60000 ms in total with onTick about every 1000 ms; the one instance is reused for each
     * request and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);


    /**
     * An arg1 of 1 marks success; any other value shows msg.obj, which must then be non-null.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            // Reply to verfy: on success the message goes through BusProvider as a ToastEvent, not
            // Constant.showToast, and then jumptoLogin is called.
            case 101:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new ToastEvent("更改成功"));
                    jumptoLogin();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // Only failed code requests are shown; on success the running countdown is the only
            // feedback.
            case 108:
                if (!(msg.arg1 == 1)) {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        setTitle(R.string.newphone_title);
        edtPhone.addTextChangedListener(new TextChangedUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters enable the code button; whether the number is valid is
                // checked later, in onViewClicked.
                if (!TextUtils.isEmpty(getTv(edtPhone)) && getTv(edtPhone).length() == 11) {
                    btnValidate.setEnabled(true);
                } else {
                    btnValidate.setEnabled(false);
                }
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

    @Override
    public void checkStatus() {
        super.checkStatus();
        // The done button needs an 11-character number and a non-empty code.
        if (!TextUtils.isEmpty(getTv(edtPhone)) && edtPhone.length() == 11
                && !TextUtils.isEmpty(getTv(edtValidateCode))) {
            btnDone.setEnabled(true);
        } else {
            btnDone.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_validate, R.id.btn_done})
    public void onViewClicked(View view) {
        // Clicks that ClickUtil judges too fast are dropped before either branch runs.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_validate:
                // The 11-character gate is not a format check: a number of that length that fails
                // Constant.isMobileNO is rejected here, and no timer starts.
                if (!Constant.isMobileNO(getTv(edtPhone))) {
                    Constant.showToast(R.string.register_phone_error);
                    return;
                }
                if (IsWebCanBeUse.isWebCanBeUse(PhoneUpdateActivity.this)) {
                    btnValidate.setText(String.format(mContext.getString(R.string.register_reget_validate), 60));
                    myCountDownTimer.start();
                    // Unlike the old-number screen, the typed number and the "BINDING_PHONE" type
                    // are passed to UrlRequest.getMessageCode together with basehandler.
                    UrlRequest.getMessageCode(mContext, basehandler, getTv(edtPhone), "BINDING_PHONE");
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
     * Sends {"loginPhone": number, "code": code} to addNewPhone, with the reply coming back under
     * code 101. The number is sent as typed; the isMobileNO check runs only for code requests.
     */
    private void verfy() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> o = new HashMap<>();
            o.put("loginPhone", getTv(edtPhone));
            o.put("code", getTv(edtValidateCode));
            AsyncTaskForPost urlRequest = new AsyncTaskForPost("addNewPhone", Constant.g.toJson(o),
                    basehandler.obtainMessage(101), null);
            urlRequest.executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_phone_update;
    }

    /**
     * Cancels the timer so its callbacks never touch views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Each tick shows the remaining whole seconds, for example 30 at 30,400 ms, and keeps the
     * button disabled. onFinish restores the label and enables the button whatever the number
     * field holds.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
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
