/*
 * Starts the Migu music SDK for this device: the HTTP side (CzlyInit, with the device serial as
 * its smart-device id) and the player service (PlayMusicClient, bound asynchronously). The init
 * status turns true only when the player service reports success, and every MiguMusicRequest call
 * checks it first. The serial comes from MemberSnUtils (stored, or requested from the renew
 * service). Whether the device may use the SDK at all is decided by the callers through the
 * stored MIGU_SDK_ACTIVATION flag; the subscription period is asked of the Migu server
 * (queryForSDK) by the screens.
 */
package com.cyratra.yz_migumusic.miguSDK;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.cyratra.music.utils.SPUtil;
import com.rich.czlylibary.manager.CzlyInit;
import com.rich.player.sdk.InitPlayerServiceCallback;
import com.rich.player.sdk.PlayMusicClient;

public class MiguInitSDKUtils {
    private static final String TAG = MiguInitSDKUtils.class.getName();
    private static MiguInitSDKUtils instance;
    private final Context context;
    private volatile boolean miguInitStatus = false;

    private MiguInitSDKUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MiguInitSDKUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (MiguInitSDKUtils.class) {
                if (instance == null) {
                    instance = new MiguInitSDKUtils(context);
                }
            }
        }
        return instance;
    }

    /** true once the SDK's player service has connected after initMiguMusicInfoSDK. */
    public boolean getMiguInitStatus() {
        return miguInitStatus;
    }

    public String getYZ150S_SN() {
        return MemberSnUtils.getInstance().getSN();
    }

    public void requestSn(RequestSnListener listener) {
        MemberSnUtils.getInstance().requestSn(listener);
    }

    /**
     * 初始化咪咕SDK
     *
     * @param isListening 播放器是否监听音频焦点
     * @param listener    初始化结果，可为null
     */
    public void initMiguMusicInfoSDK(boolean isListening, final MiguInitStatusListener listener) {
        Log.d(TAG, "initMiguMusicInfoSDK: isListening = " + isListening);
        CzlyInit czlyInit = CzlyInit.getInstance();
        czlyInit.setSmartDeviceId(getYZ150S_SN());
        czlyInit.init((Application) context);
        PlayMusicClient.getInstance().setInitCallback(new InitPlayerServiceCallback() {
            @Override
            public void callback(String code, String message) {
                Log.d(TAG, "咪咕SDK初始化 code = " + code + "   msg = " + message);
                if (PlayMusicClient.INIT_SERVICE_SUCCESS.equals(code)) {
                    miguInitStatus = true;
                    if (listener != null) {
                        listener.onMiguInitStatusListener(code, "success");
                        listener.onMiguInitSuccessListener(code, message);
                    }
                } else {
                    if (PlayMusicClient.INIT_SERVICE_DISCONNECTED.equals(code)) {
                        miguInitStatus = false;
                    }
                    if (listener != null) {
                        listener.onMiguInitStatusListener(code, message);
                        listener.onMiguInitFailedListener(code, message);
                    }
                }
            }
        }).init(context, isListening);
    }

    /** 网络连接后，已激活但未初始化的咪咕SDK进行初始化 */
    public void onNetWorkConnect() {
        if (!miguInitStatus && SPUtil.getIntance(context).getBoolean("MIGU_SDK_ACTIVATION", false)) {
            initMiguMusicInfoSDK(false, null);
        }
    }

    public interface RequestSnListener extends MemberSnUtils.RequestSnListener {
    }

    public interface MiguInitStatusListener {
        default void onMiguInitStatusListener(String code, String msg) {
        }

        default void onMiguInitSuccessListener(String isSuccess, String result) {
        }

        default void onMiguInitFailedListener(String isSuccess, String result) {
        }
    }
}
