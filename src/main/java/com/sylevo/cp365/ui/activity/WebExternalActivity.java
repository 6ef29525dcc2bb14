/*
 * Loads a page in a WebView. pageTitle and pageUrl are read once in onCreate, so a subclass such
 * as ServiceProductionActivity changes the title and the page source by overriding them.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylevo.cp365.R;

/**
 * Shows the web page given by the intent's "url" (the red packet's activity page).
 */
public class WebExternalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitle(pageTitle());
        WebView webView = (WebView) findViewById(R.id.web_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl());
    }

    protected String pageTitle() {
        return "活动详情";
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }
}
