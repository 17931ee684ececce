/*
 * Shows an authorization page in a WebView and watches its navigation for the redirect address
 * passed in the starting Intent. On a match it fetches that address with an HTTP GET, whose JSON
 * body carries the token. The parsed token is stored under the vendor id from the Intent, and a
 * SmartMessageEvent on EventBus reports the outcome before the activity closes: what 0 with the id
 * on success, 1 on request failure, 2 when HOME is released. The Intent must carry KEY_URL,
 * KEY_REDIRECT_URL and KEY_ID.
 */
package com.cyratra.smartui.oauth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.cyratra.music.R;
import com.cyratra.music.bean.AccessToken;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smartui.db.dao.AccessTokenRepo;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;
import com.cyratra.utils.LogUtil;

import java.util.Calendar;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 加载并显示授权地址的页面,并且在访问到重定向地址后请求该地址获取token，
 * 保存token，向外发送成功或者失败通知。
 */

public class OAuthActivity extends AppCompatActivity {

    /**
     * These are the Intent extra keys for the page to open, the prefix that marks the redirect,
     * and the vendor id that is stored with the token and sent in the success event.
     */
    public static final String KEY_URL = "URL";
    public static final String KEY_REDIRECT_URL = "redirectURL";
    public static final String KEY_ID = "ID";
    private static final String TAG = OAuthActivity.class.getName();
    /**
     * Filled by ButterKnife.bind in onCreate; it is null before binding and after unbind.
     */
    WebView mLoginWeb;
    private Intent intent;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_oauth2_login_layout);
        unbinder = ButterKnife.bind(this);

        intent = getIntent();
        mLoginWeb.loadUrl(intent.getStringExtra(KEY_URL));
        mLoginWeb.getSettings().setJavaScriptEnabled(true);
        mLoginWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String localurl) {
                LogUtil.logd(this,TAG,"shouldOverrideUrlLoading: [view, localurl]"+localurl);
                // This is a prefix match, so any URL that begins with the redirect extra, for
                // example the redirect followed by a query string, is intercepted instead of
                // loaded. If the redirect extra is missing, startsWith receives null and throws
                // NullPointerException.
                if (localurl.startsWith(intent.getStringExtra(KEY_REDIRECT_URL))) {
                    // The activity finishes from either callback, so the page stays open until the
                    // token exchange ends.
                    OkhttpUtil.okHttpGet(localurl, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            LogUtil.logd(this,TAG,"onFailure:"+e.getMessage());
                            SmartMessageEvent event = SmartMessageEvent.obtainMessage();
                            event.what = 1;
                            EventBus.getDefault().post(event);
                            OAuthActivity.this.finish();
                        }
                        @Override
                        public void onResponse(String json) {
                            LogUtil.logd(this,TAG,"onResponse: length=" + (json == null ? 0 : json.length()));
                            // The body is read into TokenResponse, whose access_token,
                            // refresh_token and expires_in fields fill the stored token.
                            TokenResponse response = GsonUtil.fromJson(json, TokenResponse.class);
                            // 保存token
                            AccessToken token = new AccessToken();
                            token.setVendorId(intent.getStringExtra(KEY_ID));
                            token.setIsAuth(true);
                            token.setAccessToken(response.getAccess_token());
                            token.setRefreshToken(response.getRefresh_token());
                            // The lifetime value from the server is stored unchanged, next to a
                            // creation time in epoch milliseconds.
                            token.setExpires_time(response.getExpires_in());
                            token.setCreate_time(Calendar.getInstance().getTimeInMillis());
                            // The token is saved before the success event is posted, so a listener
                            // that reacts to what 0 can already find it in the repository.
                            AccessTokenRepo.getInstance().save(token);
                            SmartMessageEvent event = SmartMessageEvent.obtainMessage();
                            event.what = 0;
                            event.setData(intent.getStringExtra(KEY_ID));
                            EventBus.getDefault().post(event);
                            OAuthActivity.this.finish();
                        }
                    });
                    // Returning true stops the WebView from loading the redirect address itself.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, localurl);
                }
            }
        });
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing HOME counts as cancelling: it posts what 2 and closes the page.
        if(keyCode== KeyEvent.KEYCODE_HOME){
            SmartMessageEvent smartMessageEvent = new SmartMessageEvent();
            smartMessageEvent.what = 2;
            EventBus.getDefault().post(smartMessageEvent);
            finish();

        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps onDestroy from failing when binding never took place.
        if (unbinder!=null){
            unbinder.unbind();
        }
    }
}
