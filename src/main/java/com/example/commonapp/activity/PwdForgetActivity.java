/*
 * Drives a two-step password reset screen: the first step collects a phone number and an SMS code,
 * and the second takes a new password typed twice. The isGetCode flag selects the step. changeType
 * swaps the titles and layouts for that step, and checkStatus enables the next button from that
 * step's fields; every text watcher calls checkStatus. The code step requests the SMS through
 * UrlRequest and starts a 60-second countdown on the validate button. The final step posts the
 * phone, code and password, and the reply comes back through handlMessage as message 101.
 */
package com.example.commonapp.activity;

import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.TextChangedUtil;
import com.example.commonapp.widget.CleanableEditText;
import com.example.commonapp.widget.GradientColorTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 *
 */
public class PwdForgetActivity extends BaseActivity {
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
    @BindView(R.id.layout_pwd_forget)
    LinearLayout layoutPwdForget;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.img_pwd)
    ImageView imgPwd;
    @BindView(R.id.edt_pwd_confirm)
    EditText edtPwdConfirm;
    @BindView(R.id.img_pwd_confirm)
    ImageView imgPwdConfirm;
    @BindView(R.id.layout_pwd_reset)
    LinearLayout layoutPwdReset;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Whether the new-password field shows its text; each tap on imgPwd toggles it.
     */
    private boolean isPwdOpen;
    /**
     * True while the phone and code step is shown; the next button sets it to false once, and
     * nothing here sets it back.
     */
    private boolean isGetCode = true;
    private boolean isCPwdOpen = false;
    /**
     * Counts 60000 ms down in 1000 ms ticks, so the validate button stays locked for about 60
     * seconds after each code request.
     */
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    /**
     * Handles replies posted to basehandler: arg1 equal to 1 counts as success, and otherwise
     * msg.obj carries text to show as a toast.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            // 101 is the message resetPassWord hands to the post task. On success a toast event
            // goes to the bus and the screen closes, so the toast is not tied to this activity.
            case 101:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new ToastEvent("密码修改成功"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            // For 108 only a failure is reported; success shows nothing.
            case 108:
                if (msg.arg1 != 1) {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        // Starts on the phone and code step, since isGetCode begins true.
        changeType();
        initEvents();
    }

    /**
     * Shows exactly one of the two layouts: layoutPwdForget for the code step or layoutPwdReset
     * for the password step, each with its matching title and hint text.
     */
    private void changeType() {
        if (isGetCode) {
            txtLoginHint.setText(R.string.forgetpwd_title);
            tvRegitHint.setText(R.string.forget_title_des);
            layoutPwdForget.setVisibility(View.VISIBLE);
            layoutPwdReset.setVisibility(View.GONE);
        } else {
            txtLoginHint.setText(R.string.setpwd_title);
            tvRegitHint.setText(R.string.forget_title_des2);
            layoutPwdForget.setVisibility(View.GONE);
            layoutPwdReset.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        edtPhone.addTextChangedListener(new TextChangedUtil() {

            @Override
            public void afterTextChanged(Editable editable) {
                // The validate button becomes usable only at exactly 11 characters, so 10 digits
                // leave it disabled; the full format check runs on click through
                // Constant.isMobileNO. While the countdown runs, onTick disables the button again
                // every second.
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
            public void afterTextChanged(Editable editable) {

                checkStatus();
            }
        });
        edtPwd.addTextChangedListener(new TextChangedUtil() {

            @Override
            public void afterTextChanged(Editable editable) {
                // The eye icon appears only when the field has text, and INVISIBLE keeps its space
                // in the layout.
                if (!TextUtils.isEmpty(getTv(edtPwd))) {
                    imgPwd.setVisibility(View.VISIBLE);
                } else {
                    imgPwd.setVisibility(View.INVISIBLE);
                }
                checkStatus();
            }
        });
        edtPwdConfirm.addTextChangedListener(new TextChangedUtil() {

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(getTv(edtPwdConfirm))) {
                    imgPwdConfirm.setVisibility(View.VISIBLE);
                } else {
                    imgPwdConfirm.setVisibility(View.INVISIBLE);
                }
                checkStatus();
            }
        });
    }

    /**
     * Enables btnNext only when every field of the current step is non-empty, and in the first
     * step also needs a phone of 11 characters. The two passwords are compared on click, not here.
     */
    @Override
    public void checkStatus() {
        super.checkStatus();
        if (isGetCode) {
            if (!TextUtils.isEmpty(getTv(edtPhone)) && edtPhone.length() == 11 && !TextUtils.isEmpty(getTv(edtValidateCode))) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);

            }
        } else {
            if (!TextUtils.isEmpty(getTv(edtPwd)) && !TextUtils.isEmpty(getTv(edtPwdConfirm))) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
            // In the password step the button text is set to the done label on every call, not
            // only when the step changes.
            btnNext.setText(R.string.done);
        }
    }

    @OnClick({R.id.btn_left_1, R.id.btn_next, R.id.btn_validate, R.id.img_pwd, R.id.img_pwd_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_next:
                if (isGetCode) {
                    // The code step advances after the phone format check alone; the SMS code
                    // first reaches the server in resetPassWord.
                    if (!Constant.isMobileNO(getTv(edtPhone))) {
                        Constant.showToast(R.string.register_phone_error);
                        return;
                    }
                    // Switches to the password step, then re-evaluates btnNext so it reflects the
                    // password fields and shows the done label.
                    isGetCode = !isGetCode;
                    changeType();
                    checkStatus();
                } else {
                    // The two texts must match character for character. Emptiness is already ruled
                    // out, because checkStatus enabled the button.
                    if (!getTv(edtPwd).equals(getTv(edtPwdConfirm))) {
                        Constant.showToast(R.string.register_pwd_error);
                        return;
                    }
                    resetPassWord();
                }
                break;
            case R.id.btn_validate:
                if (!Constant.isMobileNO(getTv(edtPhone))) {
                    Constant.showToast(R.string.register_phone_error);
                    return;
                }
                if (IsWebCanBeUse.isWebCanBeUse(PwdForgetActivity.this)) {
                    // Sets the label to 60 seconds before starting the timer, whose ticks then
                    // show millisUntilFinished / 1000, so 59999 ms gives 59. The code request goes
                    // out tagged RETRIEVE_PASSWORD.
                    btnValidate.setText(String.format(mContext.getString(R.string.register_reget_validate), 60));
                    myCountDownTimer.start();
                    UrlRequest.getMessageCode(mContext, basehandler, getTv(edtPhone), "RETRIEVE_PASSWORD");
                } else {
                    Constant.showToast(R.string.no_netwowk);
                }
                break;
            case R.id.img_pwd:
                // Each tap flips the flag, the input type switches between visible text and masked
                // password, and the icon follows.
                isPwdOpen = !isPwdOpen;
                if (isPwdOpen) {
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imgPwd.setImageResource(R.drawable.icon_eye_open);
                } else {
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    imgPwd.setImageResource(R.drawable.icon_eye_close);
                }
                // Changing the input type can move the caret, so it is put back at the end of the
                // text.
                edtPwd.setSelection(edtPwd.getText().toString().length());
                break;
            case R.id.img_pwd_confirm:
                isCPwdOpen = !isCPwdOpen;
                if (isCPwdOpen) {
                    edtPwdConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imgPwdConfirm.setImageResource(R.drawable.icon_eye_open);
                } else {
                    edtPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    imgPwdConfirm.setImageResource(R.drawable.icon_eye_close);
                }
                edtPwdConfirm.setSelection(edtPwdConfirm.getText().toString().length());
                break;
        }
    }

    /**
     * Reads the phone, SMS code and new password at click time, serialises them with toJson and
     * posts them on the shared thread pool.
     */
    public void resetPassWord() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> args = new HashMap<>();
            args.put("loginPhone", getTv(edtPhone));
            args.put("code", getTv(edtValidateCode));
            args.put("newPassword", getTv(edtPwd));
            // The reply arrives as message 101, which handlMessage handles.
            new AsyncTaskForPost("forgetPassword", toJson(args), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no later tick touches btnValidate after the activity is gone.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_pwd_forget;
    }

    /**
     * An inner class, so its callbacks reach the activity's btnValidate and mContext directly.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, so 42500 ms gives 42, and keeps the button disabled
            // for the whole count.
            btnValidate.setText(String.format(mContext.getString(R.string.register_reget_validate), millisUntilFinished / 1000));
            btnValidate.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the count ends, the button gets its normal label back and is enabled again,
            // whatever the phone field then holds.
            btnValidate.setText(R.string.register_get_validate);
            btnValidate.setEnabled(true);
        }
    }
}
