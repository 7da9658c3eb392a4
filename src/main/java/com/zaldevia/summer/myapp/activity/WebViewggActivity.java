package com.zaldevia.summer.myapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldevia.summer.R;
import com.zaldevia.summer.lalala.base.BaseActivity;

/**
 * Shows the page given by the "url" extra.
 */
public class WebViewggActivity extends BaseActivity {

    WebView wv_webview;

    @Override
    public String setTitle() {
        return "详情";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        // initView runs before initData, so the view is set up before the page loads.
        wv_webview = findViewById(R.id.wv_webview);
        wv_webview.getSettings().setJavaScriptEnabled(true);
        // Without a client, tapped links would open in an outside browser.
        wv_webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // The "url" extra is built by the list screens from a base address and the tapped item's
        // id.
        wv_webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
