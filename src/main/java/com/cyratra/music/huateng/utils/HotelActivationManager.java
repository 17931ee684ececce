/*
 * Manages whether this device is activated for a hotel, keeping the flag, hotel key and hotel name
 * in shared preferences. checkActivation reads the flag and shows the activation view when it is
 * unset. There are two pushHotelKey overloads, each sending a JSON POST to BASE_URL plus the
 * device serial. The one-argument form activates the device, and the two-argument form submits a
 * room. Each server reply is parsed for "resultCode" and "t", and the outcome goes to that flow's
 * own listener list. Only a successful activation reply sets the flag.
 */
package com.cyratra.music.huateng.utils;

import android.util.Log;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.ViewManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HotelActivationManager {
    /**
     * Eager creation fetches the preferences helper from the application instance at class load.
     */
    private static final HotelActivationManager instance = new HotelActivationManager();
    private static final String TAG = "HotelActivationManager";
    private static final String SUCCESS = "00";
    private static final String ERROR = "-1";
    private static String BASE_URL = System.getProperty("cyratra.hotel.api.base", "https://vendor.example/device/hotel/");
    /**
     * Activation listeners live in this list and room listeners in callBackList; each flow
     * notifies only its own list.
     */
    private List<OnActivationListener> activationCallback = new ArrayList<>();
    private List<OnPushRoomListener> callBackList = new ArrayList<>();


    private SPUtil spUtil = null;

    private HotelActivationManager() {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
    }

    public static HotelActivationManager getInstance() {
        return instance;
    }

    /**
     * 进行设备激活检测，如果没激活，切换到提示激活的View中
     */
    public void checkActivation() {
        // The default false means a device that has never had a successful activation reply always
        // gets the view; only handleResult writes true.
        boolean hotel_activation = spUtil.getBoolean("hotel_activation", false);
        if (!hotel_activation) {
            ViewManager.getInstance().showView(AbstractMessageView.ACTIVATION_DEVICE_VIEW);
        }
    }


    public interface OnActivationListener {
        /**
         * 激活成功
         *
         * @param hotelName 获取到的酒店名称
         */
        void onHotelNameSuccess(String hotelName);

        void onHotelNameFailure();
    }

    public void setOnActivationListener(OnActivationListener onUpdateListener) {
        // Null is ignored, but duplicates are not checked, so a listener added twice is notified
        // twice per outcome.
        if (onUpdateListener != null) {
            activationCallback.add(onUpdateListener);
        }
    }

    public void removeOnActivationListener(OnActivationListener onUpdateListener) {
        if (onUpdateListener != null) {
            // List.remove drops only the first occurrence, so a listener added twice needs two
            // removals.
            activationCallback.remove(onUpdateListener);
        }
    }

    public interface OnPushRoomListener {
        /**
         * 上传房号成功
         *
         * @param hotelName 获取到的酒店名称
         */
        void onRoomNameSuccess(String hotelName);

        void onRoomNameFailure();
    }

    public void setOnPushRoomListener(OnPushRoomListener onUpdateListener) {
        if (onUpdateListener != null) {
            callBackList.add(onUpdateListener);
        }
    }

    public void removePushRoomListener(OnPushRoomListener onUpdateListener) {
        if (onUpdateListener != null) {
            callBackList.remove(onUpdateListener);
        }
    }

    /**
     * 向服务器上传房间号和酒店
     *
     * @param hotelKey 酒店key
     * @param roomName 房间号
     */
    public void pushHotelKey(String hotelKey, String roomName) {
        // Both flows post to the same URL, BASE_URL followed by the serial read from the config
        // file, and differ only in the JSON body.
        String sn = ReadConfigFile.getInstance().getYZ150S_SN();
        String url = BASE_URL + sn;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hotelkey", hotelKey);
            jsonObject.put("roomkey", roomName);
            String json = jsonObject.toString();
            // The try block only catches errors raised while building the JSON or starting the
            // request; network failures arrive through onFailure instead.
            OkhttpUtil.okHttpPostJson(url, json, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "上传房号失败：" + e.toString());
                    for (OnPushRoomListener onPushRoomListener : callBackList) {
                        onPushRoomListener.onRoomNameFailure();
                    }
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "上传房号成功：" + response);
                    // A response here only means the request completed; success is decided by the
                    // resultCode inside handleRoomResult.
                    handleRoomResult(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleRoomResult(String response) {
        // A null or empty response is reported to the room listeners as failure.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String code = "";
                String hotel_name = "";
                if (jsonObject.has("resultCode")) {
                    code = jsonObject.getString("resultCode");
                }
                if (jsonObject.has("t")) {
                    hotel_name = jsonObject.getString("t");
                }
                // A missing resultCode leaves code as "", which counts as failure. On success only
                // hotel_name is stored; the activation flag is left unchanged.
                if (code.equals(SUCCESS)) {
                    spUtil.put("hotel_name", hotel_name);
                    for (OnPushRoomListener onPushRoomListener : callBackList) {
                        onPushRoomListener.onRoomNameSuccess(hotel_name);
                    }
                } else {
                    for (OnPushRoomListener onPushRoomListener : callBackList) {
                        onPushRoomListener.onRoomNameFailure();
                    }
                }
            } catch (Exception e) {
                for (OnPushRoomListener onPushRoomListener : callBackList) {
                    onPushRoomListener.onRoomNameFailure();
                }
                e.printStackTrace();
            }
        } else {
            for (OnPushRoomListener onPushRoomListener : callBackList) {
                onPushRoomListener.onRoomNameFailure();
            }
        }
    }

    /**
     * 向服务器上传酒店Key
     *
     * @param hotelKey 酒店key
     */
    public void pushHotelKey(String hotelKey) {
        // The key is upper-cased before it is stored and sent, so "ab12" becomes "AB12". A null
        // key throws NullPointerException here, outside the try block, and the exception reaches
        // the caller.
        hotelKey = hotelKey.toUpperCase();
        // The key is saved before the server answers, and a failed reply does not remove it.
        spUtil.put("hotel_key", hotelKey);
        String sn = ReadConfigFile.getInstance().getYZ150S_SN();
        String url = BASE_URL + sn;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hotelkey", hotelKey);
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "请求失败：" + e.toString());
                    for (OnActivationListener onActivationListener : activationCallback) {
                        onActivationListener.onHotelNameFailure();
                    }
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "请求成功：" + response);
                    handleResult(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理后台返回来的激活数据
     *
     * @param result 结果
     */
    private void handleResult(String result) {
        // Unlike handleRoomResult there is no empty check, so an empty reply makes the parse
        // throw; the exception is caught below and reported as failure.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = "";
            String hotel_Name = "";
            if (jsonObject.has("resultCode")) {
                code = jsonObject.getString("resultCode");
            }
            if (jsonObject.has("t")) {
                hotel_Name = jsonObject.getString("t");
            }
            // Success requires exactly "00". If "t" is absent, an empty hotel name is still stored
            // and passed to listeners.
            if (code.equals(SUCCESS)) {
                spUtil.put("hotel_name", hotel_Name);
                // This is the only place the flag is set true, and it makes later checkActivation
                // calls skip the view.
                spUtil.put("hotel_activation", true);
                for (OnActivationListener onActivationListener : activationCallback) {
                    onActivationListener.onHotelNameSuccess(hotel_Name);
                }
            } else {
                for (OnActivationListener onActivationListener : activationCallback) {
                    onActivationListener.onHotelNameFailure();
                }
            }
        } catch (Exception e) {
            for (OnActivationListener onActivationListener : activationCallback) {
                onActivationListener.onHotelNameFailure();
            }
            e.printStackTrace();
        }
    }

}
