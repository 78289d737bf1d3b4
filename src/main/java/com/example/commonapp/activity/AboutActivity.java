/*
 * Shows the About screen: the installed version name, links to two web pages and a test screen,
 * and a manual update check. A click on the update row calls UrlRequest.getApkInfo with
 * basehandler. handlMessage reacts to message code 109 by comparing the returned ApkInfo with the
 * installed version code, then either starts AppUpateUtil.update or shows a toast.
 * AboutActivity_ViewBinding binds the views and routes four clicks to onViewClicked.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.ApkInfo;
import com.example.commonapp.network.UrlRequest;
import com.example.commonapp.utils.AppUpateUtil;
import com.example.commonapp.utils.Constant;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.img_new)
    ImageView imgNew;

    @Override
    protected void handlMessage(Message message) {
        super.handlMessage(message);
        // Only code 109 is handled here. An arg1 of 1 carries an ApkInfo in obj; any other arg1
        // carries an error whose string is toasted.
        if (message.what == 109) {
            if (message.arg1 == 1) {
                ApkInfo apkInfo = (ApkInfo) message.obj;
                try {
                    // An update is offered only when the server's number is strictly greater:
                    // server 12 against installed 11 starts the update, while 11 against 11 falls
                    // to the up-to-date toast.
                    if (apkInfo.appVersionNumber > Constant.getVersionCode(mContext)) {
                        // a manual check never forces the update
                        apkInfo.forcedUpdating = "N";
                        AppUpateUtil.update(mContext, apkInfo);
                    } else {
                        Constant.showToast("当前已是最新版本");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                Constant.showToast(message.obj.toString());
            }
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    public void initDate() {
        // The version name from Constant.getVersionName fills the placeholder in the about_version
        // string resource.
        txtVersion.setText(String.format(mContext.getString(R.string.about_version), Constant.getVersionName(mContext)));
    }

    @OnClick({R.id.tv_version_dec, R.id.tv_version_update, R.id.tv_xieyi,R.id.ceshi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_version_dec: {
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("type", 6).putExtra("url", "https://h5.app.example/edition/index.html"));
                break;
            }
            case R.id.tv_version_update: {
                // The check is asynchronous; basehandler is handed over so the answer can come
                // back as a message to handlMessage.
                UrlRequest.getApkInfo(mContext, basehandler);
                break;
            }
            case R.id.tv_xieyi: {
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("type", 4).putExtra("url", "https://www.app.example/static/xieyi.html"));
                break;
            }
            case R.id.ceshi:{
                startActivity(new Intent(mContext,NeiCeActivity.class));
            }
            default:
                break;
        }
    }

}
