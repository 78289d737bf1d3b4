/*
 * Shows a page in a WebView with JavaScript enabled, titled according to the "type" int extra and
 * loaded from the "url" extra.
 */
package com.example.commonapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.RecommendBean;

/**
 * 网页：extra type（1 消息链接，2 推荐文章，3 疫情，4 协议，6 版本说明，7 帮助）与 url
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public void initDate() {
        String url = getIntent().getStringExtra("url");
        // A missing type reads as 0 and falls to the generic detail title, as do types 1 and 3.
        switch (getIntent().getIntExtra("type", 0)) {
            case 2:
                // Type 2 requires a RecommendBean in the "data" extra, and its headline becomes
                // the title.
                setTitle(((RecommendBean) getIntent().getSerializableExtra("data")).informationHeadline);
                break;
            case 4:
                setTitle(R.string.web_xieyi);
                break;
            case 6:
                setTitle(R.string.web_version);
                break;
            case 7:
                setTitle(R.string.web_help);
                break;
            default:
                setTitle(R.string.web_detail);
                break;
        }
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // 推荐文章的 url 是文章的 html 内容
        if (url != null && url.startsWith("http")) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_webview;
    }
}
