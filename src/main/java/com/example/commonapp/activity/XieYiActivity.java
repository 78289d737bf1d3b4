/*
 * Agreement screen with two links, one for the user agreement and one for the privacy policy, that
 * each open WebViewActivity with type 4 and a fixed address from UrlInterface.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.view.View;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.network.UrlInterface;

/**
 * 用户协议与隐私政策
 */
public class XieYiActivity extends BaseActivity {

    @Override
    public void initDate() {
        setTitle(R.string.xieyi_title);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.tv_one).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xieyi:
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("type", 4).putExtra("url", UrlInterface.XIEYIURL));
                break;
            case R.id.tv_one:
                // Type 4 is used here as well, so the policy page also gets the agreement title in
                // WebViewActivity; it is loaded as an address only if the constant starts with
                // "http".
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("type", 4).putExtra("url", UrlInterface.ZHENGCEURL));
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xieyi;
    }
}
