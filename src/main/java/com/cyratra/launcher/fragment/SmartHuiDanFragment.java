/*
 * Hosts a web view that shows the page stored in shared preferences under "set_launcher_url", or a
 * built-in default address. createView calls WebViewHookUtils.hookWebView, then inflates and binds
 * the layout. onViewCreateFinish configures JavaScript, caching and DOM storage, and loads the
 * page only when the network check is nonzero. The web client sets loadFailed on error, and the
 * chrome client sets isSuccess once progress reaches 100 with no error. Each network change
 * reported by the shared WIFIManager reloads the page until isSuccess is true. onDestroyView tears
 * down the web view, the bindings and the listener.
 */
package com.cyratra.launcher.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.smartui.utils.WebViewHookUtils;
import com.cyratra.utils.NetworkUtil;

public class SmartHuiDanFragment extends LauncherBaseFragment implements WIFIManager.OnNetWorkStatusChangedListener {
    private static final String TAG = "SmartHuiDanFragment";
    /**
     * Set in onViewCreateFinish before the first loadPage and before the network listener is
     * registered, so the shown paths into loadPage find it set.
     */
    private SPUtil spUtil = null;
    private static final String mDefault_url = "http://home.example/pad/index.html";
    /**
     * True only after a load reaches 100 percent with no error reported; it is what stops
     * onNetWorkStatusChanged from reloading.
     */
    private boolean isSuccess = false;
    /**
     * Cleared at the start of each loadPage and set by onReceivedError, so a load that errors and
     * still reports 100 percent progress does not count as a success.
     */
    private boolean loadFailed = false;
    WebView webView;
    private WIFIManager wifiManager;
    private Unbinder bind;

    @Override
    public void onViewCreateFinish(View view) {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this fragment to page scripts under the name "android"; the same name is removed
        // in onDestroyView.
        webView.addJavascriptInterface(this, "android");

        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // A result of zero is treated as no network, so the first load waits for
        // onNetWorkStatusChanged.
        if (NetworkUtil.isNetworkAvailable(getContext()) != 0) {
            loadPage();
        }

        wifiManager = WIFIManager.getInstance();
        wifiManager.addNetWorkStatusChangedListener(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Runs before inflating the layout that contains the web view.
        WebViewHookUtils.hookWebView();
        View view = inflater.inflate(R.layout.smart_huidan_fragment, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    public void loadPage() {
        loadFailed = false;
        String url = spUtil.getString(
                "set_launcher_url", mDefault_url);
        webView.loadUrl(url);
        // Each call installs a new client pair, replacing the ones from any earlier load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String localurl) {
                return super.shouldOverrideUrlLoading(view, localurl);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                isSuccess = false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                Log.d(TAG, "onProgressChanged: progress = " + i);
                // Example: an error sets loadFailed, a later progress of 100 then leaves isSuccess
                // false, and the next network change retries.
                if (i >= 100 && !loadFailed) {
                    isSuccess = true;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The load is stopped and the script interface removed before destroy, and the WIFIManager
        // listener is removed so network changes no longer call loadPage.
        webView.stopLoading();
        webView.removeJavascriptInterface("android");
        webView.destroy();
        bind.unbind();
        wifiManager.removeNetWorkStatusChangedListener(this);
    }

    @Override
    public void onNetWorkStatusChanged() {
        Log.d(TAG, "onNetWorkStatusChanged: 会当webView收到网路改变的监听");
        // isSuccess keeps a network change from reloading a page that already loaded.
        if (webView != null && !isSuccess) {
            loadPage();
        }
    }
}
