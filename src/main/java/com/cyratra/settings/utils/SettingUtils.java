/*
 * Central holder for device settings. Most values are read and written through SPUtil preference
 * keys, system properties are handled by SystemPropertiesUtils or SystemProperties, and RS485
 * group and device ids are delegated to MusicOptionDefault. It also acts as an event hub:
 * areaNameChange, areaLockChange and wifiStatusChange first persist any area-1 state and then call
 * every registered SettingListener on the caller's thread. The lazily created singleton keeps only
 * the application context, so the context passed to later getInstance calls is ignored.
 */
package com.cyratra.settings.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.utils.SystemPropertiesUtils;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.settingEnum.WiFIStatusType;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设置相关的工具类
 */
public class SettingUtils {
    private static SettingUtils settingUtils = null;
    private Context mContext;
    private SPUtil spUtil;
    private AreaManager areaManager;
    private ResolveInfo resolveInfo;
    private SystemPropertiesUtils propertiesUtils = null;
    private MusicOptionDefault musicOptionDefault = null;

    private String musicVersion = null;

    /**
     * A plain ArrayList that is iterated directly during notification, so a listener must not add
     * or remove listeners from inside a callback. That would raise
     * ConcurrentModificationException.
     */
    private List<SettingListener> settingListenerList;

    private String area1Name;
    private String area2Name;

    private static final String TAG = "VoiceSettingUtils";

    public interface SettingListener {
        void onAreaLockChange(ControlPowerType type, boolean state);

        /**
         * 加入的房间的房间名被改变了
         */
        void onAreaNameChange(ControlPowerType type);

        /**
         * 当wifi的状态改变的时候调用
         *
         * @param state
         */
        void onWiFiStatusChange(WiFIStatusType state);
    }

    private SettingUtils(Context context) {
        mContext = context;
        settingListenerList = new ArrayList<>();
        spUtil = SPUtil.getIntance(context);
        areaManager = AreaManager.getInstance();
        propertiesUtils = SystemPropertiesUtils.getInstance(context);
        musicOptionDefault = MusicOptionDefault.getInstance(context);
    }

    /**
     * Only the first call's context is used, and it is converted to the application context before
     * being stored.
     */
    public static SettingUtils getInstance(Context context) {
        if (settingUtils == null) {
            synchronized (SettingUtils.class) {
                if (settingUtils == null) {
                    settingUtils = new SettingUtils(context.getApplicationContext());
                }
            }
        }
        return settingUtils;
    }

    /**
     * 判断当前是否是开机自动启动的状态
     *
     * @return
     */
    public boolean getIsOpenBootStart() {
        return spUtil.getBoolean("IS_OPEN_BOOT_START", false);
    }

    /**
     * 设置当前是开机启动
     *
     * @param isOpen
     */
    public void setIsOpenBootStart(boolean isOpen) {
        spUtil.put("IS_OPEN_BOOT_START", isOpen);
    }

    /**
     * 智能场景是否开启
     */
    public boolean isOpenSmartScene() {
        return spUtil.getBoolean("IS_OPEN_SMART_SCENE", false);
    }

    /**
     * 开启智能场景
     */
    public void openSmartScene() {
        spUtil.put("IS_OPEN_SMART_SCENE", true);
    }

    /**
     * Nothing is persisted here. The state is only passed to each listener.
     */
    public void wifiStatusChange(WiFIStatusType state) {
        if (settingListenerList != null) {
            for (SettingListener settingListener : settingListenerList) {
                settingListener.onWiFiStatusChange(state);
            }
        }
    }


    /**
     * 更换RS485的地址
     *
     * @param groupid
     * @param destId
     */
    public void alterRs485Id(String groupid, String destId) {
        // The group id is written before the device id. Both are only passed on to
        // MusicOptionDefault.
        setGroupID(groupid);
        setDeviceID(destId);
        LogUtil.logd(this, TAG, "groupID:" + groupid + "   deviceID:" + destId);
    }

    /**
     * 获取当前安装的音乐播放的版本号
     *
     * @return
     */
    public String getPlayVersion() {
        PackageInfo packInfo;
        //得到应用程序的版本名称
        String versionName;
        try {
            PackageManager pm = MusicApplication.getInstance().getPackageManager();

            //得到包的信息，第一个参数是包名，第二个参数是可以额外得到的信息
            packInfo = pm.getPackageInfo(MusicApplication.getInstance()
                    .getPackageName(), PackageManager.GET_ACTIVITIES);

            //得到应用程序的版本名称
            versionName = packInfo.versionName;
            if (!TextUtils.isEmpty(versionName)) {
                Log.d(TAG, "getPlayVersion: versionName = " + versionName);
                // Keeps the text after the last underscore, so "1.2_3.4" gives "3.4". With no
                // underscore, lastIndexOf returns -1 and the +1 turns it into 0, so the whole name
                // is returned. Any failure, or an empty name, gives "".
                return versionName.substring(versionName.lastIndexOf("_") + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    public static String getVoiceSensitivity(int progress) {
        String sensitivity;
        // Maps progress 1 to "0.6" and 2 to "0.1". Every other value, including 0 and negatives,
        // maps to "0.3".
        switch (progress) {
            case 1:
                sensitivity = "0.6";
                break;
            case 2:
                sensitivity = "0.1";
                break;
            default:
                sensitivity = "0.3";
        }
        return sensitivity;
    }


    /**
     * 获取组id
     * @return
     */
    public String getGroupID() {
        return musicOptionDefault.getGroupID();
    }

    /**
     * 获取设备id
     * @return
     */
    public String getDeviceID() {
        return musicOptionDefault.getDeviceID();
    }

    public void setGroupID(String groupID) {
        musicOptionDefault.setGroupID(groupID);
    }
    public void setDeviceID(String deviceID) {
        musicOptionDefault.setDeviceID(deviceID);
    }

    public void setBootStartProgram(ResolveInfo resolveInfo) {
        if (resolveInfo == null) {
            return;
        }
        this.resolveInfo = resolveInfo;
        // Only the package name is persisted. The ResolveInfo object is kept in memory alone and
        // does not survive a restart.
        spUtil.put("BOOT_START_PROGRAM", resolveInfo.activityInfo.applicationInfo.packageName);

    }

    public void setBootStartProgram(String resolveInfo) {
        if (resolveInfo == null) {
            return;
        }
        // Writes the same key as the ResolveInfo overload, so whichever overload runs last wins. A
        // null argument is ignored.
        spUtil.put("BOOT_START_PROGRAM", resolveInfo);

    }


    public void handleSet485Info(String jsonData) {


        //处理设置485的问题，解析出groupID、deviceID
        try {


            // Expects both keys. For example, {"groupId":"1","deviceId":"2"} leads to
            // setGroupID("1") and then setDeviceID("2"). A missing key or invalid JSON throws
            // inside the try, so neither id is changed.
            JSONObject jsonObject = new JSONObject(jsonData);
            String deviceID = jsonObject.getString("deviceId");
            String groupID = jsonObject.getString("groupId");
            alterRs485Id(groupID, deviceID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取开机自动播放的APP名称
     *
     * @return
     */
    public String getBootAPPName() {
        String appPackage = spUtil.getString("BOOT_START_PROGRAM");
        PackageManager packageManager = mContext.getPackageManager();
        ApplicationInfo info;
        String appName = "";
        try {
            // Resolves the stored package to its display label. If the package is not installed,
            // the exception is swallowed and "" is returned.
            info = packageManager.getApplicationInfo(appPackage, PackageManager.GET_META_DATA);
            appName = packageManager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appName;
    }

    //默认使用QQ的版本
    public void setMusicVersion(String version) {
        //判断是否选择的是指定版本
        if (TextUtils.isEmpty(version)) {
            return;
        }
        // Any other string is ignored, and the cached and stored value stays as it was.
        if (version.equals("SELECT_MIGU") || version.equals("SELECT_QQ")) {
            Log.d(TAG, "setMusicVersion: version = " + version);
            spUtil.put("SELECT_MUSIC_VERSION", version);
            this.musicVersion = version;
        }
    }

    public String getMusicVersion() {
        if (TextUtils.isEmpty(musicVersion)) {
            // The field caches the stored value after the first read. If nothing was ever stored,
            // the default string passed to getString is used.
            musicVersion = spUtil.getString("SELECT_MUSIC_VERSION", "SELECT_QQ");
        }

        return musicVersion;
    }


    /**
     * 获取开机自动播放的APP的包名
     *
     * @return
     */
    public String getBootAppPackage() {
        return spUtil.getString("BOOT_START_PROGRAM");
    }

    /**
     * 当房间名改变的时候调用
     */
    public void areaNameChange(ControlPowerType powerType, String areaName) {

        // Only CONTROL_POWER_TYPE_AREA1 saves the name and updates MusicOptionDefault. For any
        // other type, listeners are still notified but nothing is saved.
        switch (powerType) {
            case CONTROL_POWER_TYPE_AREA1:
                setArea1Name(areaName);
                break;
        }
        for (SettingListener settingListener : settingListenerList) {
            settingListener.onAreaNameChange(powerType);
        }
    }

    /**
     * 设置房间一的房间名
     */
    private void setArea1Name(String area1Name) {
        // The key looks like a system property name, but it is stored through SPUtil preferences,
        // not as a property.
        spUtil.put("persist.yz.room1.name", area1Name);
        //更新房间1的名字
        musicOptionDefault.updateName(area1Name);

    }

    private void setArea2Name(String area2Name) {
        // Unlike setArea1Name, this writes a real property through SystemPropertiesUtils.
        propertiesUtils.setString("persist.yz.room2.name", area2Name);

    }

    /**
     * 当房间上锁/解锁的时候调用
     *
     * @param powerType
     *
     * @param state
     */
    public void areaLockChange(ControlPowerType powerType, boolean state) {
        switch (powerType) {
            case CONTROL_POWER_TYPE_AREA1:
                // Only area 1's lock state is saved; getArea1LockStatus reads it back and defaults
                // to false (unlocked). Other types only reach the listeners.
                spUtil.put("ROOM1_IS_LOCK", state);
                LogUtil.logd(this, TAG, "房间一的状态发生改变:" + state);
                break;
        }


        for (SettingListener settingListener : settingListenerList) {
            settingListener.onAreaLockChange(powerType, state);
        }


    }

    public boolean getArea1LockStatus() {
        return spUtil.getBoolean("ROOM1_IS_LOCK", false);
    }

    public boolean getArea2LockStatus() {
        return spUtil.getBoolean("ROOM2_IS_LOCK", false);
    }

    public void removeSettingListener(SettingListener settingListener) {
        if (settingListener == null) {
            return;
        }
        settingListenerList.remove(settingListener);
    }

    public void addSettingListener(SettingListener settingListener) {
        // Adding a listener that is already registered has no effect, so repeated registration
        // never leads to duplicate callbacks.
        if (settingListenerList.contains(settingListener)) {
            return;
        }
        settingListenerList.add(settingListener);
    }


    public boolean isAutoPlayOnStart() {
        return spUtil.getBoolean("electrify_automatic_playback", false);
    }

    /**
     * Returns -1 when the key has never been set, so callers must treat -1 as "no source chosen".
     */
    public int getAutoPlaySourceType() {
        //没有设置时默认为-1
        return spUtil.getInt("settings_boot_flag", -1);
    }

    /**
     * 设置开机播放的区域
     *
     * @param controlPowerType
     */
    public void setBootPlayArea(ControlPowerType controlPowerType) {
        // Stores the enum constant name so that getBootPlayArea can rebuild it with valueOf.
        spUtil.put("boot_play_area", controlPowerType.name());
    }

    public ControlPowerType getBootPlayArea() {
        String value = spUtil.getString("boot_play_area");

        //如果结果是空的，就返回Area1
        return TextUtils.isEmpty(value) ? ControlPowerType.CONTROL_POWER_TYPE_AREA1 : ControlPowerType.valueOf(value);
    }


    public void setLanguage(Context context, String language) {
        // The context parameter is not used. The language string is written directly as a
        // persistent system property.
        SystemProperties.set("persist.sys.language", language);
    }

    /**
     * 当设置蓝牙A2DP的时候使用
     *
     * @param state
     */
    public void setBluetoothA2DP(boolean state) {
        Log.d(TAG, "setBluetoothA2DP: state = " + state);
        // Concatenating with "" stores the text "true" or "false".
        SystemProperties.set("persist.bluetooth.a2dp.sink", state + "");
    }

    /**
     * 拿到蓝牙A2DP的状态
     *
     * @return
     */
    public boolean getBluetoothA2DP() {

        // Returns true when the property is unset.
        return propertiesUtils.getBoolean("persist.bluetooth.a2dp.sink", true);
    }

    /**
     * 设置系统日期和时间（月份为 1-12，交给 setDate 时从 0 起）
     */
    public void setTime(int year, int month, int date, int hour, int minute) {
        SystemServer.getInstance().setDate(year, month - 1, date);
        SystemServer.getInstance().setTime(hour, minute);
    }

}
