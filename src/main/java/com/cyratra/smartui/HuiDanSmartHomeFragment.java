/*
 * Fragment that shows a web page in a Tencent X5 WebView. createView installs the WebView hook,
 * inflates the layout and binds views. onViewCreateFinish then reads the page address from SPUtil,
 * falling back to the built-in default, configures the settings, loads the page and sets a client.
 * The webView field must be assigned before onViewCreateFinish runs, because that method uses it
 * at once.
 */
package com.cyratra.smartui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.smartui.utils.WebViewHookUtils;

public class HuiDanSmartHomeFragment extends LauncherBaseFragment {

    WebView webView;

    /**
     * Fallback passed to SPUtil when the set_launcher_url preference is read.
     */
    private static final String mDefault_url = "http://launcher.example/index.html";

    private SPUtil spUtil = null;

    private WebViewClient webViewClient =  new WebViewClient(){
        @Override
        public void onPageFinished(WebView webView, String s) {
            Log.d("webView", "页面加载完成");
            super.onPageFinished(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            Log.d("webView", "开始加载");
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Log.d("webView", "开始加载页面");
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            Log.d("webView", "加载错误：" + sslError);
            sslErrorHandler.cancel();
        }
    };


    @Override
    public void onViewCreateFinish(View view) {

        // SPUtil is built from the application instance rather than the fragment, so it does not
        // depend on the fragment being attached.
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        String url = spUtil.getString("set_launcher_url", mDefault_url);

        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach this fragment under the name "android", which needs the JavaScript
        // support enabled just above.
        webView.addJavascriptInterface(this, "android");
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //默认不使用缓存
        // Lets scripts in pages loaded from file URLs reach content from any origin.
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        // Loading starts here, before the client below is set.
        webView.loadUrl(url);

        // The override only defers to the base class, so navigation keeps the library's default
        // handling.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Runs before inflation, so the hook is in place before the layout creates its WebView.
        WebViewHookUtils.hookWebView();

        // attachToRoot is false because the caller adds the returned view to the container.
        View view = inflater.inflate(R.layout.smart_duidan_fragment,container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
