/*
 * Binds a phone number to a WeChat account and then signs in with it. btnValidate is enabled once
 * the phone field holds 11 characters and requests a BINDING_PHONE verification code. On success
 * (reply 108) it starts a 60-second countdown that keeps the button disabled. The login button
 * first verifies the phone, the code and the WeChat open id from the launching intent (reply 103).
 * Only after that succeeds does wechatLogin request the account (reply 101), which is cached and
 * announced with a LogInEvent before the screen closes.
 */
package com.example.commonapp.activity;

import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.event.LogInEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.network.UrlRequest;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.TextChangedUtil;
import com.example.commonapp.widget.CleanableEditText;
import com.example.commonapp.widget.GradientColorTextView;

import java.util.HashMap;

public class PhoneBindActivity extends BaseActivity {

    @BindView(R.id.btn_left_1)
    ImageView btnLeft1;
    @BindView(R.id.txt_login_hint)
    GradientColorTextView txtLoginHint;
    @BindView(R.id.tv_regit_hint)
    TextView tvRegitHint;
    @BindView(R.id.edt_phone)
    CleanableEditText edtPhone;
    @BindView(R.id.edt_validate_code)
    EditText edtValidateCode;
    @BindView(R.id.btn_validate)
    TextView btnValidate;
    @BindView(R.id.layout_login_code)
    LinearLayout layoutLoginCode;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void handlMessage(Message message) {
        super.handlMessage(message);
        // For each reply, an arg1 of 1 marks success; otherwise obj carries the text shown in the
        // toast.
        switch (message.what) {
            case 101:
                if (message.arg1 == 1) {
                    // The user is saved before LogInEvent is posted, so anything reacting to the
                    // event runs after the save.
                    AppCache.saveInfo((UserBean) message.obj);
                    mBus.post(new LogInEvent());
                    finish();
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
            case 103:
                if (message.arg1 == 1) {
                    // Verification alone does not sign in. A second request fetches the account
                    // for the same phone and open id.
                    wechatLogin();
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
            case 108:
                if (message.arg1 == 1) {
                    // Shows 60 seconds at once, then starts the timer, whose ticks overwrite the
                    // label.
                    btnValidate.setText(String.format(mContext.getString(R.string.register_reget_validate), 60));
                    myCountDownTimer.start();
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        edtPhone.addTextChangedListener(new TextChangedUtil() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here. The number's format is checked by isMobileNO
                // when the button is pressed.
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
        // Login needs an 11-character phone and a non-empty code; the code's length is not
        // checked.
        if (!TextUtils.isEmpty(getTv(edtPhone)) && edtPhone.length() == 11 && !TextUtils.isEmpty(getTv(edtValidateCode))) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    /**
     * One timer per screen, running 60000 ms in total and ticking every 1000 ms.
     */
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59500 ms left shows 59, and 999 ms shows 0. The
            // button is kept disabled on every tick.
            btnValidate.setText(String.format(mContext.getString(R.string.register_reget_validate), millisUntilFinished / 1000));
            btnValidate.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the request label and re-enables the button once the 60 seconds run out.
            btnValidate.setText(R.string.register_get_validate);
            btnValidate.setEnabled(true);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_phone_bind;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so they do not touch the views of a destroyed screen.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.btn_left_1, R.id.btn_validate, R.id.btn_login})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_validate:
                // Rejects a badly formed number before any network call.
                if (!Constant.isMobileNO(getTv(edtPhone))) {
                    Constant.showToast(R.string.register_phone_error);
                    return;
                }

                if (IsWebCanBeUse.isWebCanBeUse(PhoneBindActivity.this)) {
                    // The purpose string tells the server which kind of code is wanted. The result
                    // comes back on basehandler.
                    UrlRequest.getMessageCode(mContext, basehandler, getTv(edtPhone), "BINDING_PHONE");
                } else {
                    Constant.showToast(R.string.no_netwowk);
                }
                break;
            case R.id.btn_login:
                wechatCode();
                break;
        }
    }

    private void wechatCode() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("loginPhone", getTv(edtPhone));
            // The open id comes from the intent extra "id". If the launching screen left it out,
            // null is sent.
            hashMap.put("wechatOpenId", getIntent().getStringExtra("id"));
            hashMap.put("code", getTv(edtValidateCode));
            hashMap.put("newsDisplayPlatform", "1");

            // No result class is given. For this request handlMessage reads only arg1, and reads
            // obj only on failure.
            new AsyncTaskForPost("verifyWeChatBindPhoneNumber"
                    , toJson(hashMap)
                    , basehandler.obtainMessage(103)
                    , null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void wechatLogin() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("loginPhone", getTv(edtPhone));
            hashMap.put("wechatOpenId", getIntent().getStringExtra("id"));

            // The reply is parsed as a UserBean and reaches handlMessage as message 101.
            new AsyncTaskForPost("wechatLogin"
                    , toJson(hashMap)
                    , basehandler.obtainMessage(101)
                    , UserBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
