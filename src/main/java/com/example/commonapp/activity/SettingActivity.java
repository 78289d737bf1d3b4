/*
 * Builds the settings screen: a sound switch and a route-tracking switch, plus links to the
 * password, notification, account-binding and about screens, and a logout button. The sound switch
 * is stored locally through AppCache. The route switch is sent to the server with "setTrackQuery",
 * and the reply arrives in handlMessage as what 102, where it is either saved or rolled back.
 * Logout posts "logout", and its reply (what 101) clears local data, keeps a few flags, stops push
 * and posts a LogOutEvent. Most entries require a login and otherwise go to jumptoLogin().
 */
package com.example.commonapp.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.Macro;
import com.example.commonapp.R;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.LogOutEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.BasePojo;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.mob.pushsdk.MobPush;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.img_sound_switch)
    Switch imgSoundSwitch;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.iv_wave)
    ImageView ivWave;
    @BindView(R.id.img_route_switch)
    Switch imgRouteSwitch;
    @BindView(R.id.iv_wave_1)
    ImageView ivWave1;
    @BindView(R.id.iv_wave_2)
    ImageView ivWave2;
    @BindView(R.id.iv_wave_3)
    ImageView ivWave3;

    /**
     * Otto calls this for each ToastEvent posted on the bus while this activity is registered, and
     * shows the event's text as an alert.
     */
    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());

    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            // Reply to the "logout" request sent by logout(). This branch does not read arg1, so
            // it runs on any reply.
            case 101:
                //注销
                boolean isfirst = AppCache.getBoolean(Macro.IS_FIRST_FLAG, false);
                boolean xieyi = AppCache.getBoolean(Macro.XIEYI_FIRST_FLAG, false);
                boolean soundswitch = AppCache.getBoolean("soundswitch", true);
                boolean notifyswitch = AppCache.getBoolean("notifyswitch", true);
                // Push delivery is stopped before local data is cleared, so no notifications
                // arrive for the account that is leaving.
                MobPush.stopPush();
                Constant.print("推送888");
                AppCache.clearAllData();
                // Writes back only the values captured above. Every other cached entry, including
                // "routeswitch", stays cleared.
                AppCache.save(Macro.IS_FIRST_FLAG, isfirst);
                AppCache.save(Macro.XIEYI_FIRST_FLAG, xieyi);
                AppCache.save("soundswitch", soundswitch);
                AppCache.save("notifyswitch", notifyswitch);
                // Other subscribers on the bus learn of the logout before this screen finishes.
                BusProvider.getInstance().post(new LogOutEvent());
                finish();
                break;
            // Reply to routeSet(). The switch has already flipped in the UI, so this branch either
            // keeps the new state or undoes it.
            case 102:
                if (msg.arg1 == 1) {
                    // On success the new state is persisted as "Y" or "N", the same encoding that
                    // initDate() and routeSet() read back.
                    AppCache.save("routeswitch", imgRouteSwitch.isChecked() ? "Y" : "N");
                } else {
                    // On failure the visual toggle is reverted and the server's message (msg.obj)
                    // is shown.
                    imgRouteSwitch.setChecked(!imgRouteSwitch.isChecked());
                    Constant.showToast(msg.obj.toString());

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initDate() {
        //设置普通标题
        setTitle(R.string.settings_title);
        // The exit button is shown only to a logged-in user.
        btnExit.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        // Sound defaults to on (true) when nothing has been saved yet.
        imgSoundSwitch.setChecked(AppCache.getBoolean("soundswitch", true));
        imgSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a logged-in user may change the sound setting. It is saved immediately with
                // no server call.
                if (isLogin()) {
                    AppCache.save("soundswitch", b);
                } else {
                    // The listener is removed while the switch is flipped back, so the revert does
                    // not call onCheckedChanged again. It is then reattached.
                    compoundButton.setOnCheckedChangeListener(null);
                    compoundButton.setChecked(!b);
                    compoundButton.setOnCheckedChangeListener(this);
                    jumptoLogin();
                }
            }
        });
        imgRouteSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    routeSet();
                } else {
                    // Undoes the toggle the tap just made before sending the user to log in.
                    imgRouteSwitch.setChecked(!imgRouteSwitch.isChecked());
                    jumptoLogin();
                }
            }
        });
        // The initial state comes from the cached "routeswitch". Anything other than "Y",
        // including a missing entry, shows the switch as off.
        imgRouteSwitch.setChecked("Y".equals(AppCache.get("routeswitch")));
    }

    /**
     * Sends the switch's new state as "checkTrack" = "Y" or "N". The reply is delivered to
     * basehandler as what 102.
     */
    private void routeSet() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("checkTrack", imgRouteSwitch.isChecked() ? "Y" : "N");
            new AsyncTaskForPost("setTrackQuery", toJson(map), basehandler.obtainMessage(102), BasePojo.class).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            // With no network, the switch is reset to the last cached state instead of simply
            // being flipped back.
            imgRouteSwitch.setChecked("Y".equals(AppCache.get("routeswitch")));
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void setAnim1() {
        // Pulses ivWave1: it grows from 1.0x to 1.4x around its centre while fading from full to
        // half opacity, over 800 ms. Passing true to AnimationSet makes both children share the
        // set's interpolator.
        AnimationSet aniSet = new AnimationSet(true);
        //创建缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //创建透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        //设置动画持续时间
        scaleAnimation.setDuration(800);
        // The repeat count is set on each child animation, because that is what makes the pulse
        // loop forever.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        aniSet.setDuration(800);
        //给AnimationSet添加动画
        aniSet.addAnimation(scaleAnimation);
        aniSet.addAnimation(alphaAnimation);
        //给ImageView设置动画
        ivWave1.startAnimation(aniSet);
    }

    /**
     * Continues the pulse of setAnim1 on ivWave2: scale runs from 1.4x to 1.8x and alpha from 0.5
     * to 0.1, so this ring starts where the first one ends.
     */
    private void setAnim2() {
        AnimationSet aniSet = new AnimationSet(true);
        //创建缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 1.8f, 1.4f, 1.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //创建透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.1f);
        //设置动画持续时间
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        aniSet.setDuration(800);
        //给AnimationSet添加动画
        aniSet.addAnimation(scaleAnimation);
        aniSet.addAnimation(alphaAnimation);
        //给ImageView设置动画
        ivWave2.startAnimation(aniSet);
    }

    /**
     * Starts the rotation defined in R.anim.xuanzhuan on ivWave3 and overrides its interpolator.
     */
    private void setAnim3() {
        //加载旋转动画
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.xuanzhuan);
        /**
         * 设置动画的插补器，也就是设置动画效果
         * 这里使用LinearInterpolator 线性的，因为匀速 旋转
         */
        animation.setInterpolator(new LinearInterpolator());
        if (animation != null) {
            ivWave3.startAnimation(animation);
        }
    }

    /**
     * The password, notification and account-binding entries require a login and otherwise open
     * the login screen. The about entry is always reachable.
     */
    @OnClick({R.id.lin_setpwd, R.id.lin_notify, R.id.lin_about, R.id.btn_exit, R.id.lin_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_setpwd:
                if (isLogin()) {
                    jumpToActivity(SafeSetActivity.class);
                } else {
                    jumptoLogin();
                }
                break;
            case R.id.lin_notify:
                if (isLogin()) {
                    jumpToActivity(NotifySetActivity.class);
                } else {
                    jumptoLogin();
                }

                break;
            case R.id.lin_about:
                jumpToActivity(AboutActivity.class);
                break;
            case R.id.btn_exit:
                // Logout only starts after the user confirms in the dialog. Cancelling does
                // nothing.
                DialogUtil.showMessageConfirm(SettingActivity.this, "", new SpannableString(mContext.getString(R.string.d_exit_hint)), mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        logout();
                    }
                });
                break;
            case R.id.lin_bind:
                if (isLogin()) {
                    jumpToActivity(AccountBindctivity.class);
                } else {
                    jumptoLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts an empty JSON object to "logout" with no result class. The reply goes to basehandler
     * as what 101.
     */
    private void logout() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            new AsyncTaskForPost("logout", toJson(map), basehandler.obtainMessage(101), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views through
        // SettingActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_setting;
    }

}
