/*
 * Keeps the device SN in memory and in shared preferences under the key "ro.sn", fetches the SN
 * from a server on request, and returns a network MAC. One shared instance holds the memberSn
 * cache. getSN fills the cache from preferences on first use. When requestSn gets a valid reply,
 * it goes through setSN, which writes to preferences via setDeviceSn and then updates the cache.
 * The caller learns the outcome of a request only through RequestSnListener.
 */
package com.cyratra.yz_migumusic.miguSDK;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.module.rtspclient.client.RemoteDeviceManager;
import com.cyratra.music.util.SPUtil;
import com.cyratra.yz_migumusic.renew.RenewUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberSnUtils {
    private static final String TAG = MemberSnUtils.class.getName();

    public static final String DEVICE_SN = "ro.sn";

    private static volatile MemberSnUtils instance;
    /**
     * An empty value counts as "not loaded yet", and getSN treats it as a cache miss.
     */
    private String memberSn = "";

    private MemberSnUtils() {
    }


    /**
     * The lock and the second null check make two threads entering together still create a single
     * instance.
     */
    public static MemberSnUtils getInstance() {
        if (instance == null) {
            synchronized (MemberSnUtils.class) {
                if (instance == null) {
                    instance = new MemberSnUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 写入SN
     */
    public void setDeviceSn(String sn) {
        // getSN may load the stored value into memberSn as a side effect. The write is skipped
        // only when the stored SN is empty and sn equals it, which means both are empty.
        if (!TextUtils.isEmpty(getSN()) || !sn.equals(getSN())) {
            try {
                SPUtil.getIntance(MusicApplication.getInstance())
                        .put(DEVICE_SN, sn);
                Log.d(TAG, "setDeviceSn: 写入DEVICE_SN = " + sn);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 设置SN
     */
    private void setSN(String sn) {
        Log.d(TAG, "setSN: sn = " + sn);
        // Preferences are written before the cache. Because setDeviceSn calls getSN, the old
        // stored value may be loaded into memberSn just before the next line replaces it.
        MemberSnUtils.getInstance().setDeviceSn(sn);
        memberSn = sn;
    }

    /**
     * 获取SN
     */
    public String getSN() {
        // Once the cache holds a non-empty value, preferences are no longer read here. After that,
        // only setSN changes what this method returns.
        if (!TextUtils.isEmpty(memberSn)) {
            return memberSn;
        }
        // Missing key yields "", which leaves the cache empty, so the next call reads preferences
        // again.
        memberSn = SPUtil.getIntance(MusicApplication.getInstance())
                .getString(DEVICE_SN, "");

        Log.d(TAG, "getSN: memberSn = " + memberSn);
        return memberSn;
    }

    //通过接口请求sn
    public void requestSn(RequestSnListener listener) {
        // The URL comes from RenewUtils, and the reply is handled asynchronously in the callback
        // below.
        OkhttpUtil.okHttpGet(RenewUtils.getInstance().getREQUEST_WXPAY_SN(),
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.d(TAG, "onFailure: e = " + e);
                        if (listener != null) {
                            listener.onRequestSnListener(0, "request err: " + e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: response = " + response);
                        try {
                            // A reply counts as success only with resultCode "00", a resultMsg key
                            // and a non-empty "t". For example
                            // {"resultCode":"00","resultMsg":"x","t":"A1"} stores A1 and reports
                            // (1, "request success"). A resultCode of "01" reports 0 with the
                            // data-error message.
                            JSONObject object = new JSONObject(response);

                            if (object.has("resultCode")) {
                                String resultCode = object.getString("resultCode");
                                if (resultCode.equals("00")) {
                                    if (object.has("resultMsg")) {
                                        String resultMsg = object.getString("resultMsg");
                                        if (!TextUtils.isEmpty(resultMsg)
                                                && resultMsg.contains("请求成功")) {
                                            //有数据返回
                                        }
                                        // getString throws when "t" is absent. That case lands in
                                        // the catch and reports "Analyze json err" instead of "sn
                                        // is null".
                                        String sn = object.getString("t");
                                        if (!TextUtils.isEmpty(sn)) {
                                            Log.d(TAG, "onResponse: sn = " + sn);
                                            // Goes through the shared instance, so both
                                            // preferences and the in-memory cache receive the new
                                            // SN.
                                            MemberSnUtils.getInstance().setSN(sn);
                                            if (listener != null) {
                                                listener.onRequestSnListener(1,
                                                        "request success");
                                            }
                                        } else {
                                            if (listener != null) {
                                                listener.onRequestSnListener(0,
                                                        "request err: sn is null");
                                            }
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onRequestSnListener(0,
                                                    "request err: json not contain resultMsg");
                                        }
                                    }
                                } else { //Data error, please check the server return
                                    if (listener != null) {
                                        listener.onRequestSnListener(0,
                                                "request err: Data error, please check the server return");
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onRequestSnListener(0,
                                            "request err: json not contain resultCode");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onRequestSnListener(0,
                                        "request err: Analyze json err");
                            }
                        }
                    }
                });
    }


    /**
     * Takes the Wi-Fi MAC from RemoteDeviceManager and turns every '-' into ':'. For example
     * "00-11-22-33-44-55" becomes "00:11:22:33:44:55".
     */
    public static String getBluetoothAddress() {
        String wifiMac = RemoteDeviceManager.getInstance(MusicApplication.getInstance()).
                getWifiMac();
        wifiMac = wifiMac.replaceAll("-", ":");
        Log.d(TAG, "getBluetoothAddress: wifiMac = " + wifiMac);
        return wifiMac;
    }


    /**
     * 请求会员SN的回调接口
     */
    public interface RequestSnListener {
        /**
         * resultCode 1 means the SN was received and stored. 0 means it was not, and msg gives the
         * reason.
         */
        void onRequestSnListener(int resultCode, String msg);
    }
}
