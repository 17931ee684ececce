/*
 * Checks a device serial number against a remote service and reports the outcome through one
 * registered listener. checkSn appends the SN to a fixed base URL and sends an asynchronous GET.
 * The callback either forwards a network failure or passes the body to handleResult, which parses
 * the JSON and chooses between the available and not-available callbacks. The listener is shared
 * state on the singleton, so it must be set before checkSn or the outcome is dropped; replacing it
 * later also redirects requests already in flight.
 */
package com.cyratra.settings;

import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SNCheckManager {
    private static final String TAG = "SNCheckManager";
    private static String BASE_URL = "https://sn-check.example/device/isok/";
    /**
     * Compared as a string against resultMsg; any other non-empty value, including
     * NOT_AVAILABLE_CODE, is reported as not available.
     */
    private static final String AVAILABLE_CODE = "325";
    private static final String NOT_AVAILABLE_CODE = "666";

    public interface OnSNCheckListener {
        void checkSNFailure(Exception e);
        void onSNAvailable();
        void onSNNotAvailable();
    }
    private static final SNCheckManager instance = new SNCheckManager();
    private OnSNCheckListener onSNCheckListener;

    private SNCheckManager() {
    }

    public void setOnSNCheckListener(OnSNCheckListener listener){
        onSNCheckListener = listener;
    }

    public static SNCheckManager getInstance(){
        return instance;
    }

    /**
     * A null or empty SN short-circuits to onSNNotAvailable synchronously, without any network
     * call.
     */
    public void checkSn(String sn){
        if(!TextUtils.isEmpty(sn)){
            // The SN is concatenated as-is with no encoding; for example, sn "ABC" gives BASE_URL
            // followed by "ABC".
            String uriString = BASE_URL + sn;
            OkhttpUtil.okHttpGet(uriString, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    if(onSNCheckListener != null){
                        onSNCheckListener.checkSNFailure(e);
                    }
                }

                @Override
                public void onResponse(String response) {
                    // An empty body produces no listener callback at all.
                    if (!TextUtils.isEmpty(response)) {
                        handleResult(response);
                    }
                }
            });
        } else {
            Log.d(TAG, "SN为空");
            if (onSNCheckListener != null) {
                onSNCheckListener.onSNNotAvailable();
            }
        }
    }

    // The server reports a valid SN with resultMsg equal to AVAILABLE_CODE
    private void handleResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when the key is absent, so a body without resultMsg
            // is only logged and no listener is told.
            String result = jsonObject.getString("resultMsg");
            if (!TextUtils.isEmpty(result)) {
                if (result.equals(AVAILABLE_CODE)) {
                    if (onSNCheckListener != null) {
                        onSNCheckListener.onSNAvailable();
                    }
                } else {
                    if (onSNCheckListener != null) {
                        onSNCheckListener.onSNNotAvailable();
                    }
                }
            } else {
                if (onSNCheckListener != null) {
                    onSNCheckListener.onSNNotAvailable();
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, "json解析异常：" + e.toString() + " 数据为：" + response);
            e.printStackTrace();
        }
    }
}
