/*
 * Web page screen that Launcher opens when its internet probe fails (e.g. a network that wants a
 * sign-in page). It loads the address passed as WEB_VIEW_URL_ADDRESS inside the app.
 */
package com.cyratra.music.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("WEB_VIEW_URL_ADDRESS"));
    }
}
