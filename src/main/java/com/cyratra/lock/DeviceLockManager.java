/*
 * Asks a remote endpoint whether this device may be used, keyed by software version and serial
 * number, and keeps the answer in shared preferences. checkDeviceLockStatus starts an asynchronous
 * GET, and handleLockDeviceData parses the reply, stores the boolean under lockDevice and notifies
 * the single registered listener. A false answer also calls setWakeUp(false, true) on the voice
 * control and triggers onLockDevice; a true answer triggers onUnLockDevice.
 */
package com.cyratra.lock;

import android.content.Context;
import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import okhttp3.Call;

import org.json.JSONObject;

public class DeviceLockManager {

    private static final String DATA_FLAG = "data";
    /**
     * The lock server's address, read at each check; the setting cyratra.lock.api.base points a run
     * at another server.
     */
    private static String baseUrl() {
        return System.getProperty("cyratra.lock.api.base", "https://lock.example") + "/api/device/verify?version=";
    }
    private static final String TAG = "DeviceLockManager";
    /**
     * Created eagerly when the class loads, so the constructor reads
     * MusicApplication.getInstance() at that moment.
     */
    private static final DeviceLockManager instance = new DeviceLockManager();
    private IDUIVoiceControl voiceControlAIDL;
    private Context mContext;
    private OnDeviceLockStatusListener lockStatusListener;
    private SPUtil spUtil;
    private ReadConfigFile configFile = ReadConfigFile.getInstance();

    private DeviceLockManager() {
        mContext = MusicApplication.getInstance();
        voiceControlAIDL = VoiceControlAIDL.getInstance(mContext);
        spUtil = SPUtil.getIntance(mContext);
    }

    public static DeviceLockManager getInstance() {
        return instance;
    }


    public boolean isUnLockDevice() {
        // Returns the last stored server answer, defaulting to true until a response with a data
        // field has been saved.
        return spUtil.getBoolean("lockDevice", true);
    }

    /**
     * Holds one listener only; a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void setOnDeviceLockStatusListener(OnDeviceLockStatusListener lockStatusListener) {
        this.lockStatusListener = lockStatusListener;
    }

    public void checkDeviceLockStatus() {
        StringBuilder builder = new StringBuilder();
        String softwareVersion = configFile.getSoftwareVersion();
        String sn = configFile.getYZ150S_SN();
        // Version and serial are appended without encoding after the version query already in the
        // base address.
        builder.append(baseUrl()).append(softwareVersion).append("&sn=").append(sn);
        String url = builder.toString();
        Log.d(TAG, "链接：" + url);
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, final Exception e) {
                // A failed request is only logged; the stored flag and the listener stay untouched
                // until a later check.
                Log.d(TAG, "获取设备状态数据失败：" + e.toString());
            }

            @Override
            public void onResponse(final String response) {
                handleLockDeviceData(response);
            }
        });
    }

    private void handleLockDeviceData(String response) {
        // Empty replies, replies without data, and unparsable JSON all leave the stored flag
        // unchanged. getBoolean also throws for a non-boolean data value, which the catch absorbs.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.has(DATA_FLAG)) {
                    boolean isLockDevice = object.getBoolean(DATA_FLAG);
                    spUtil.put("lockDevice", isLockDevice);
                    if (!isLockDevice) {
                        if (null != voiceControlAIDL) {
                            voiceControlAIDL.setWakeUp(false, true);
                        }
                        if (lockStatusListener != null) {
                            lockStatusListener.onLockDevice();
                        }
                    } else {
                        if (lockStatusListener != null) {
                            lockStatusListener.onUnLockDevice();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnDeviceLockStatusListener {
        void onLockDevice();
        void onUnLockDevice();
    }
}
