/*
 * Shows the bound phone number, lets the user bind or unbind a WeChat account, and opens the phone
 * and password screens. Binding runs through ShareSDK: a WeChat user request yields a unionid,
 * bind posts it as bindWechatOpenId, and the reply returns to handlMessage as code 101. Unbinding
 * asks for confirmation, then posts unbundlingWechatOpenId, and that reply returns as code 102.
 * Both outcomes update the status text and the weachatbind flag in AppCache, which initDate and
 * the WeChat click read to choose between binding and unbinding.
 */
package com.example.commonapp.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class AccountBindctivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    @Override
    protected void handlMessage(Message message) {
        super.handlMessage(message);
        // Both codes come from basehandler.obtainMessage in bind and unbind. An arg1 of 1 means
        // success; anything else leaves the cached flag and text untouched and toasts obj's
        // string.
        switch (message.what) {
            case 101: {
                if (message.arg1 == 1) {
                    tvStatus.setText("已绑定");
                    AppCache.save("weachatbind",true);
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
            }
            case 102: {
                if (message.arg1 == 1) {
                    tvStatus.setText("未绑定");
                    AppCache.save("weachatbind",false);
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_account_bindctivity;
    }

    @Override
    public void initDate() {
        setTitle(R.string.acount_bind_title);
        tvPhone.setText(AppCache.get("phone"));
        // Only the bound case is set here; when the flag is missing or false, the layout's own
        // status text stays.
        if (AppCache.getBoolean("weachatbind",false)){
            tvStatus.setText("已绑定");
        }

    }

    @OnClick({R.id.lin_wechat, R.id.lin_phone, R.id.lin_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_phone: {
                jumpToActivity(PhoneOldActivity.class);
                break;
            }
            case R.id.lin_pwd: {
                jumpToActivity(SafeSetActivity.class);
                break;
            }
            case R.id.lin_wechat: {
                // The cached flag, defaulting to false, decides whether this click binds or
                // unbinds.
                if (!AppCache.getBoolean("weachatbind",false)) {
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    platform.SSOSetting(false);
                    platform.setPlatformActionListener(new PlatformActionListener() {

                        @Override
                        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                            Constant.print("获取"+platform.getName());
                            // The unionid read from the platform's local store is sent as the
                            // wechatOpenId parameter. Errors are only printed and a cancel does
                            // nothing, so in those cases no request is made.
                            bind(platform.getDb().get("unionid"));
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    // The result arrives only through the listener set above, so that listener
                    // must be registered before this call.
                    platform.showUser(null);
                }else {
                    String msg = "确定是否本人操作解绑微信？";
                    // unbind runs only when the dialog invokes the listener passed here.
                    DialogUtil.showUnbidWechatDialog(mContext, "解绑微信", new SpannableString(msg),"考虑一下", "继续解绑",new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            unbind();
                        }
                    });
                }

                break;
            }
        }
    }

    private void bind(String uuid){
        // With no network nothing is posted and only the no_netwowk toast shows, so the status
        // stays as it was.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("wechatOpenId", uuid);
            AsyncTaskForPost post = new AsyncTaskForPost("bindWechatOpenId", toJson(params), basehandler.obtainMessage(101), null);
            post.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void unbind(){
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            // The body is the JSON of an empty map; no parameters are sent for unbinding.
            AsyncTaskForPost post = new AsyncTaskForPost("unbundlingWechatOpenId", toJson(params), basehandler.obtainMessage(102), null);
            post.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
