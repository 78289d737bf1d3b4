/*
 * Phone login screen that switches between SMS-code and password modes, validates the input, posts
 * the login request on a shared thread pool and handles replies on the activity's handler. A
 * successful login (message 101 with arg1 1) stores the returned UserBean through AppCache, posts
 * LogInEvent on the bus and closes the screen. A successful code request (message 108) starts a
 * 60-second countdown that keeps the resend button disabled. The codeLogin flag decides which
 * input is shown, which field is checked and sent, and which endpoint is called.
 */
package com.example.commonapp.activity;

import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.event.LogInEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.network.UrlInterface;
import com.example.commonapp.network.UrlRequest;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

/**
 * 手机号登录：验证码登录或密码登录
 */
public class LoginOtherActivity extends BaseActivity {

    private EditText edtPhone;
    private EditText edtValidateCode;
    private EditText edtPwd;
    private TextView btnValidate;
    private TextView tvChange;
    private View layoutLoginCode;
    private View layoutPwd;
    private Button btnLogin;
    /**
     * true 为验证码登录，false 为密码登录
     */
    private boolean codeLogin = true;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 101://登录
                // arg1 == 1 marks success with a UserBean in obj; any other value carries an error
                // whose toString is shown.
                if (msg.arg1 == 1) {
                    AppCache.saveInfo((UserBean) msg.obj);
                    // Saving first means anything handling LogInEvent can already read the new
                    // login from AppCache.
                    mBus.post(new LogInEvent());
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 108://验证码
                if (msg.arg1 == 1) {
                    // Each tick disables btnValidate, so a new code cannot be requested until
                    // onFinish re-enables it.
                    myCountDownTimer.start();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    @Override
    public void initDate() {
        setTitle(R.string.login_title);
        edtPhone = findViewById(R.id.edt_phone);
        edtValidateCode = findViewById(R.id.edt_validate_code);
        edtPwd = findViewById(R.id.edt_pwd);
        btnValidate = findViewById(R.id.btn_validate);
        tvChange = findViewById(R.id.tv_change);
        layoutLoginCode = findViewById(R.id.layout_login_code);
        layoutPwd = findViewById(R.id.lin_pwd);
        btnLogin = findViewById(R.id.btn_login);
        btnValidate.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        findViewById(R.id.layout_pwd_forget).setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_login_other;
    }

    @Override
    public void onClick(View v) {
        // Clicks for which ClickUtil.isFastClick returns true are dropped before any branch runs,
        // including the fallback to super.onClick.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_validate:
                // A code is requested only for a valid phone number, and the reply is delivered
                // later through basehandler.
                if (!Constant.isMobileNO(getTv(edtPhone))) {
                    Constant.showToast(R.string.register_phone_error);
                    return;
                }
                UrlRequest.getMessageCode(mContext, basehandler, getTv(edtPhone), UrlRequest.LOGIN);
                break;
            case R.id.tv_change:
                // Toggling flips both input groups and the link text together; text typed into the
                // now-hidden field stays but is ignored by login().
                codeLogin = !codeLogin;
                layoutLoginCode.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
                layoutPwd.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
                tvChange.setText(codeLogin ? R.string.login_by_pwd : R.string.login_by_code);
                break;
            case R.id.layout_pwd_forget:
                jumpToActivity(PwdForgetActivity.class);
                break;
            case R.id.btn_login:
                login();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void login() {
        if (!Constant.isMobileNO(getTv(edtPhone))) {
            Constant.showToast(R.string.register_phone_error);
            return;
        }
        // Only the field for the current mode must be non-empty; for example, in password mode an
        // empty code box is accepted.
        if (TextUtils.isEmpty(getTv(codeLogin ? edtValidateCode : edtPwd))) {
            Constant.showToast(codeLogin ? R.string.login_code_empty : R.string.login_pwd_empty);
            return;
        }
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("loginPhone", getTv(edtPhone));
            // The body always holds loginPhone plus exactly one of code or password, matching the
            // endpoint chosen below.
            if (codeLogin) {
                map.put("code", getTv(edtValidateCode));
            } else {
                map.put("password", getTv(edtPwd));
            }
            new AsyncTaskForPost(codeLogin ? UrlInterface.CODELOGIN : UrlInterface.LOGIN, toJson(map),
                    basehandler.obtainMessage(101), UserBean.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 60000 ms in 1000 ms steps; onTick shows whole seconds left, so 45500 ms remaining displays
     * as 45.
     */
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating btnValidate after the screen
        // is gone.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    private class MyCountDownTimer extends CountDownTimer {

        MyCountDownTimer(long millisInFuture, long countDownInterval) {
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
