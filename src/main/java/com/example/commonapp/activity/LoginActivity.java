/*
 * Login screen offering one-tap phone-number login through SecVerify and WeChat login through
 * ShareSDK. Both paths are blocked until the agreement checkbox is ticked. Each path posts to the
 * server, and the reply arrives as message 102 in handlMessage, where the wechatId field tells
 * which path started it. A successful login saves the user and posts LogInEvent, while a WeChat
 * account with no phone bound is sent on to PhoneBindActivity with its id.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.event.LogInEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.widget.MyAnimator;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.btn_login_speed)
    Button btnLoginSpeed;
    @BindView(R.id.img_login_wx)
    ImageView loginWx;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn_login_other)
    TextView btnLoginOther;
    @BindView(R.id.layout_xieyi)
    LinearLayout layoutXieyi;
    /**
     * WeChat unionid of the login in flight; null for one-tap login, so a failed reply then only
     * shows a toast.
     */
    private String wechatId;


    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 102:
                // One-tap and WeChat replies: logged in, or a WeChat id with no phone bound yet.
                if (msg.arg1 == 1) {
                    UserBean userBean = (UserBean) msg.obj;
                    // response false with wechatId set means the WeChat account still needs a
                    // phone; a one-tap reply with response false reaches the last branch instead.
                    if (userBean.response) {
                        AppCache.saveInfo(userBean);
                        mBus.post(new LogInEvent());
                    } else if (wechatId != null) {
                        startActivity(new Intent(mContext, PhoneBindActivity.class).putExtra("id", wechatId));
                    } else {
                        Constant.showToast("登录失败,请重试");
                        // Breaks out before finish so the user stays on this screen to retry.
                        break;
                    }
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        // The preverification result is only logged; the one-tap button is enabled right
        // afterwards without waiting for it.
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                Constant.print("运营商" + data);
            }

            @Override
            public void onFailure(VerifyException e) {
                Constant.print(e.getMessage() + "运营商" + e.getCause());

            }
        });
        btnLoginSpeed.setEnabled(true);
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_login_other, R.id.btn_login_speed, R.id.tv_xieyi, R.id.img_login_wx})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_login_other:
                jumpToActivity(LoginOtherActivity.class);
                break;
            case R.id.btn_login_speed:
                // Neither login path starts until the agreement is ticked; otherwise the agreement
                // row is animated through MyAnimator.
                if (!checkbox.isChecked()) {
                    Constant.showToast("请勾选最下方惕温宝用户协议");
                    MyAnimator.startXieyiAm(layoutXieyi);
                } else {
                    SecVerify.verify(new VerifyCallback() {
                        @Override
                        public void onOtherLogin() {

                        }

                        @Override
                        public void onUserCanceled() {

                        }

                        @Override
                        public void onComplete(VerifyResult data) {
                            // Cleared so that a response of false in this reply counts as a
                            // failure, not as a pending phone bind.
                            wechatId = null;
                            // The carrier token from SecVerify is the only field sent.
                            new AsyncTaskForPost("freeLogin", toJson(Collections.singletonMap("token", data.getToken())),
                                    basehandler.obtainMessage(102), UserBean.class).executeOnExecutor(Constant.threadPoolExecutor);
                        }

                        @Override
                        public void onFailure(VerifyException e) {

                        }
                    });
                }
                break;
            case R.id.tv_xieyi:
                jumpToActivity(XieYiActivity.class);
                break;
            case R.id.img_login_wx:
                 if (!checkbox.isChecked()) {
                    Constant.showToast("请勾选最下方惕温宝用户协议");
                    MyAnimator.startXieyiAm(layoutXieyi);
                } else {
                     authorize(Wechat.NAME);

                 }
                break;
        }
    }

    private void authorize(String third) {
        // Repeats the caller's check so this method cannot start without agreement.
        if (!checkbox.isChecked()) {
            Constant.showToast("请勾选最下方惕温宝用户协议");
            return;
        }
        final Platform platform = ShareSDK.getPlatform(third);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Constant.showToast("登录失败,请重试");
            }

            @Override
            public void onComplete(Platform platform1, int i, HashMap<String, Object> hashMap) {
                // The listener may run off the main thread, so the request is started on the UI
                // thread; unionid is read from the platform's stored data.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wechatLogin(platform1.getDb().get("unionid"));
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Constant.showToast("取消登录");
            }
        });
        // Starts authorization; the outcome arrives in the listener set above.
        platform.showUser(null);
    }

    /**
     * The result comes back as message 102, a UserBean.
     */
    private void wechatLogin(String id) {
        // Set before the network check, so it holds the id even when no request is sent.
        wechatId = id;

        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("threeType", "name");
            map.put("verifyId", id);

            new AsyncTaskForPost("verifyThreePartiesLoginPhoneBinDing", toJson(map), basehandler
                    .obtainMessage(102), UserBean.class)
                    .executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
