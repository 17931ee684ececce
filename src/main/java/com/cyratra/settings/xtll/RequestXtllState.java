/*
 * Polls a scan-login endpoint forever from one background thread: the first getInstance call
 * builds the singleton and starts a thread running its run loop, which issues a GET with freshly
 * built query parameters and then sleeps five seconds. Responses are only logged, and nothing else
 * reads them.
 */
package com.cyratra.settings.xtll;

import android.os.SystemClock;

import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.settings.xtll.Utils.XtllSignUtils;
import com.cyratra.settings.xtll.Utils.XtllUrlUtils;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * 定时请求小天琉琉登陆结果
 */

public class RequestXtllState implements Runnable {
    private static RequestXtllState requestXtllState;
    private static final String TAG=RequestXtllState.class.getName();
    private String request_url = "https://pdca.duiopen.com/mobile-app/api/scanLogin/get";

    private RequestXtllState(){}


    /**
     * Double-checked creation means the polling thread is started once, on the first call; later
     * calls just return the same instance.
     */
    public static RequestXtllState getInstance(){
        if (requestXtllState==null){
            synchronized (RequestXtllState.class){
                if (requestXtllState==null){
                    requestXtllState = new RequestXtllState();
                    new Thread(requestXtllState).start();
                }
            }
        }
        return requestXtllState;
    }


    @Override
    public void run() {
        for (;;){
            OkhttpUtil.okHttpGet(request_url, getParamsMap(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    LogUtil.logd(this,TAG,"接收到数据："+response);
                }
            });
            // The sleep follows the call whatever its outcome, so requests are spaced at least
            // 5000 ms apart; the loop has no exit.
            SystemClock.sleep(5000);
        }

    }


    /**
     * A new map on each call gives each poll its own timestamp and random nonce; if signing
     * throws, the stack trace is printed and the map is returned without a sig entry.
     */
    public Map<String, String> getParamsMap() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("device_id",XtllUrlUtils.deviceId);
        paramsMap.put("app_id","YOUR_APP_ID");
        paramsMap.put("apikey","YOUR_API_KEY");
        paramsMap.put("timestamp",String.valueOf(System.currentTimeMillis()));
        paramsMap.put("nonce", UUID.randomUUID().toString());
        try {
            paramsMap.put("sig", XtllSignUtils.getInstance().sig());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsMap;
    }



}
