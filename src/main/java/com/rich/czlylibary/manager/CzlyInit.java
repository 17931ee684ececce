/*
 * Keeps process-wide SDK settings and sets up the HTTP stack. One instance lives in an enum
 * constant that the JVM creates once. The setters store identifiers that CzlyHttpHelper reads on
 * every request to build headers and pick the encryption key. init builds an OkHttp client and
 * hands it to OkGo, then stores the application in ContextUtils. The timeout and the debug flag
 * are read only while init runs, so setTimeoutMillis and setLogMode must be called before it.
 */
package com.rich.czlylibary.manager;

import android.app.Application;
import android.util.Log;

import com.rich.czlylibary.utils.LogUtils;
import com.rich.czlylibary.utils.ContextUtils;
import com.rich.czlylibary.http.OkGo;
import com.rich.czlylibary.http.cache.CacheMode;
import com.rich.czlylibary.http.https.HttpsUtils;
import com.rich.czlylibary.http.interceptor.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class CzlyInit {
    /**
     * Added to the Authorization header and also passed to EncryptUtils as the key for bodies and
     * headers.
     */
    private String chCode;
    private String uid;
    private String appId;
    private String msisdn;
    private String pubKey;
    private String apiKey;
    private String partnerId;
    private String clientSecret;
    private String smartDeviceId;
    /**
     * Only "2" turns on debug logging. Every other value turns it off.
     */
    private String mLogMode = "1";
    /**
     * -1 means use 60000 ms for the connect, read and write timeouts.
     */
    private long mTimeoutMillis = -1;

    private CzlyInit() {
    }

    public static CzlyInit getInstance() {
        return Instance.CZLYINIT.getCzlyInit();
    }

    /**
     * Returns this so calls can be chained. Each call builds a new client and sets it on OkGo
     * again.
     */
    public CzlyInit init(Application application) {
        initHttpUtils(application);
        initUtils(application);
        return this;
    }

    private void initHttpUtils(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Logging is decided here at init time, so calling setLogMode("2") after init adds no HTTP
        // body logging.
        if (DebugConfig.debug) { //日志显示级别
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("MiguHttp");
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.INFO);
            //配置输出开关
            builder.addInterceptor(loggingInterceptor);
        }

        if (mTimeoutMillis == -1) {
            //全局的连接超时时间
            builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
            //全局的读取超时时间
            builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
            //全局的写入超时时间
            builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        } else {
            // Example: setTimeoutMillis(15000) before init gives 15 s for connect, read and write.
            // Any value other than -1 goes to the builder unchanged.
            builder.connectTimeout(mTimeoutMillis, TimeUnit.MILLISECONDS);
            builder.readTimeout(mTimeoutMillis, TimeUnit.MILLISECONDS);
            builder.writeTimeout(mTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        //https支持
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);

        // Global OkGo settings: no cache, cache time -1, one retry.
        OkGo.getInstance()
                .init(application)
                .setOkHttpClient(builder.build())//设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)//全局统一缓存模式
                .setCacheTime(-1L)//全局统一缓存时间
                .setRetryCount(1);//全局统一超时重连次数
    }

    private void initUtils(Application application) {
        ContextUtils.init(application);
    }

    /**
     * The JVM runs this constructor once, when CZLYINIT is first used, so getInstance always
     * returns the same object.
     */
    private enum Instance {
        CZLYINIT;
        private CzlyInit czlyInit;

        Instance() {
            czlyInit = new CzlyInit();
        }

        public CzlyInit getCzlyInit() {
            return czlyInit;
        }
    }

    ///------------------tools------------------///

    public void setTimeoutMillis(long timeoutMillis) {
        // Takes effect only on the next init call.
        this.mTimeoutMillis = timeoutMillis;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getSmartDeviceId() {
        return smartDeviceId;
    }

    public void setSmartDeviceId(String smartDeviceId) {
        this.smartDeviceId = smartDeviceId;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getChCode() {
        return chCode;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getLogMode() {
        return mLogMode;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public void setChCode(String chCode) {
        this.chCode = chCode;
    }

    public void setLogMode(String mLogMode) {
        this.mLogMode = mLogMode;

        // Matching "2" first means a null mode also disables logging. The same value is read by
        // CzlyHttpHelper to decide whether upload results are logged.
        if ("2".equals(mLogMode)) {
            LogUtils.setDebug(true);
            DebugConfig.debug = true;
            Log.e("MiguVersionName", "2.1.9");
        } else {
            LogUtils.setDebug(false);
            DebugConfig.debug = false;
        }

    }
}
