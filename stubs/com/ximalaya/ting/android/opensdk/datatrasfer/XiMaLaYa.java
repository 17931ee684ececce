/*
 * Stand-in for the Ximalaya open SDK's XiMaLaYa (no registry serves the SDK): the SDK's app
 * settings (app key and secret, device id, page size) and its request queue. assembleHttpParams
 * adds the app's identity and the signature to a request's parameters.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.util.SignatureUtil;
import com.ximalaya.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

public class XiMaLaYa {
    public enum TrackType {
        TRACKLIST, TRACKHOTLIST, BATCHTRACKLIST, SEARCHTRACKLIST
    }

    private static final XiMaLaYa INSTANCE = new XiMaLaYa();
    private final RequestQueue queue = new RequestQueue();
    private String appKey = "";
    private String appSecret = "";
    private String deviceId = "";
    private int defaultPagesize = 20;

    public static XiMaLaYa getInstanse() {
        return INSTANCE;
    }

    public void init(String appKey, String appSecret, String deviceId) {
        this.appKey = appKey == null ? "" : appKey;
        this.appSecret = appSecret == null ? "" : appSecret;
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    public RequestQueue getRequestQueue() {
        return queue;
    }

    public int getDefaultPagesize() {
        return defaultPagesize;
    }

    public void setDefaultPagesize(int size) {
        defaultPagesize = size;
    }

    /** The app's identity plus the caller's params, signed with signature (or the app secret). */
    public Map<String, Object> assembleHttpParams(Map<String, Object> params, String signature) {
        Map<String, Object> m = new HashMap<String, Object>();
        if (params != null) {
            m.putAll(params);
        }
        m.put("app_key", appKey);
        m.put("device_id", deviceId);
        m.put("client_os_type", 2);
        m.put("sig", SignatureUtil.generateSignature(signature != null ? signature : appSecret, m));
        return m;
    }

    /** The parameters of the otp task: the app's identity and its secret (taken out before signing). */
    public Map<String, Object> assembleHttpParamsToGetOtp() {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("app_key", appKey);
        m.put("device_id", deviceId);
        m.put("app_secret", appSecret);
        return m;
    }
}
