/*
 * Loads a JSON device list from a system file, groups the devices by menu, and keeps their on/off,
 * mode, fan and temperature state in memory for the room UI and for voice control. Incoming hex
 * status frames go through onCallbackResult, which decodes bit fields into those same DeviceStatus
 * objects and then tells the registered OnResultListener instances what changed. Voice commands
 * come in through onVoiceControl and onSceneVoiceControl; these match a spoken name against the
 * configured device names and then either send DOWN and UP mode data or mark an air conditioner as
 * changed. A changed air conditioner is only written out when a query frame for its id arrives
 * later. readConfig has to finish before any lookup finds devices, because every list and map here
 * starts empty.
 */
package com.cyratra.music.stg.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.rich.gson.Gson;
import com.rich.gson.reflect.TypeToken;
import com.cyratra.DUIVoice.smartHome.SmartHomeParaMeterSetUp;
import com.cyratra.DUIVoice.smartHome.SmartHomeSysSetUp;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.stg.bean.DeviceConfig;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.smart.service.IotValue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One eagerly created singleton holds all the state. The config executor thread and the
 * main-thread handler both work on the same collections, and only handleConfig and
 * updateRcuAirConditionStatus are synchronized.
 */
public class StgConfigManager {

    private static final String TAG = StgConfigManager.class.getName();
    private static final StgConfigManager instance = new StgConfigManager();
    public static final String STG_SCENE_KEY = "scene";
    public static final String STG_LAMP_KEY = "LAMP";
    public static final String STG_AC_KEY = "AC";
    public static final String STG_DRAPES_KEY = "DRAPES";
    /**
     * Not final, because handleAirConditionList overwrites both keys with real air conditioner ids
     * from the config, so these defaults only hold until a config with AC devices has been read.
     */
    public static String AIR_AREA1_KEY = "1";
    public static String AIR_AREA2_KEY = "2";
    /**
     * Values written through DeviceStatus.setState; on and off serve switches and air conditioners
     * alike, while the drape values name curtain actions.
     */
    public static final String STG_SWITCH_OPEN = "on";
    public static final String STG_SWITCH_CLOSE = "off";
    public static final String STG_DRAPES_OPEN = "open";
    public static final String STG_DRAPES_CLOSE = "close";
    public static final String STG_DRAPES_PAUSE = "pause";
    /**
     * Compared against single characters cut from an eight-character binary string, so each one
     * stands for one bit of a status byte.
     */
    public static final String OPEN = "1";
    public static final String CLOSE = "0";
    /**
     * Vocabulary slot under which handleConfig pushes the configured device names to the voice
     * service.
     */
    public static final String lexiconName = "设备名";
    private OnReadStatusListener statusListener;
    public static final String SYSTEM_CONFIG_PATH = System.getProperty("cyratra.stg.config", "/system/app/SmartConfig.json");
    /**
     * A single-thread executor, so overlapping readConfig calls run one after another and never
     * parse at the same time.
     */
    private ExecutorService service = null;
    /**
     * True only after the file has been read and parsed without an exception; it is reported again
     * unchanged when readConfig finds devices already loaded.
     */
    private boolean isReadFinish = false;
    private List<OnResultListener> resultList = new ArrayList<>();
    private int playSceneIndex = 0;
    private int folderIndex = 0;
    /**
     * Each frame prefix exists in an upper-case and a lower-case form because onCallbackResult
     * tests both with startsWith; a prefix in mixed case matches neither form.
     */
    private static final String SWITCH_STATUS_RESULT_HEAD = "7F01";
    private static final String ac_status_result_head = "7f16a1";
    private static final String AC_STATUS_RESULT_HEAD = "7F16A1";
    private static final String AC_STATUS_QUERY_HEAD = "7F16A0";
    private static final String ac_status_query_head = "7f16a0";
    private static final String PLAYER_CONTROL_HEAD = "7FA8";
    private static final String player_control_head = "7fa8";
    private static final String switch_status_result_head = "7f01";
    /**
     * Starts with the configured device names in config order, which are sent as voice vocabulary;
     * getDeviceListName appends spoken aliases to this same list.
     */
    private List<String> deviceNameList = new ArrayList<>();
    /**
     * Keyed by the menu string of each config group, for example LAMP, AC or scene; the values are
     * the groups' DeviceStatus lists.
     */
    private Map<String, List<DeviceConfig.DeviceStatus>> deviceListMap = new HashMap<>();
    /**
     * Keyed by device id as a decimal string, which is how decoded three-bit air conditioner ids
     * are looked up. It holds the same DeviceStatus objects as the AC list, so a change made
     * through either one shows in both.
     */
    private Map<String, DeviceConfig.DeviceStatus> airMap = new HashMap<>();
    /**
     * Every configured device in config order; name lookups by voice take the first entry whose
     * name contains the search text, so order in the config file decides ties.
     */
    private List<DeviceConfig.DeviceStatus> deviceList = new ArrayList<>();
    /**
     * Raw parsed config. readConfig treats a non-empty list as already loaded, and switch-status
     * frames are ignored while it is still null.
     */
    private List<DeviceConfig> stgDeviceList;
    private StringBuilder builder = null;

    private StgConfigManager() {
        service = Executors.newSingleThreadExecutor();
    }

    /**
     * Always the same instance, created when the class loads.
     */
    public static StgConfigManager getInstance() {
        return instance;
    }

    /**
     * Only one read listener is kept; a second call replaces the first.
     */
    public void setOnReadStatusListener(OnReadStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * Null is ignored, but duplicates are not checked, so a listener added twice receives every
     * callback twice.
     */
    public void addOnResultListener(OnResultListener listener) {
        if (listener != null) {
            resultList.add(listener);
        }
    }

    public void removeResultListener(OnResultListener listener) {
        if (listener != null) {
            resultList.remove(listener);
        }
    }

    public void setPlaySceneIndex(int index) {
        this.playSceneIndex = index;
    }

    public void setFolderIndex(int index) {
        this.folderIndex = index;
    }

    /**
     * Runs on the executor thread, not the caller's. A list that is already filled only triggers a
     * repeat of the finish callback; otherwise every collection is cleared and the file is read
     * and parsed again.
     */
    public void readConfig() {
        service.submit(new Runnable() {
            @Override
            public void run() {
                // Skips the file read so repeated calls do not add a second copy of each device to
                // the lists and maps.
                if (null != stgDeviceList && stgDeviceList.size() > 0) {
                    if (statusListener != null) {
                        statusListener.onReadFinish("数据读取完成", isReadFinish);
                    }
                } else {
                    // Start from empty collections so a retry after a failed parse does not add
                    // devices on top of a partial result.
                    deviceList.clear();
                    deviceNameList.clear();
                    deviceListMap.clear();
                    if (null != stgDeviceList) {
                        stgDeviceList.clear();
                    }
                    File file = new File(SYSTEM_CONFIG_PATH);
                    try {
                        if (file.exists()) {
                            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(SYSTEM_CONFIG_PATH));
                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            try {
                                builder = new StringBuilder();
                                String line;
                                // readLine drops line breaks; joining the lines without separators
                                // still gives valid JSON because line breaks are only whitespace
                                // between tokens.
                                while ((line = bufferedReader.readLine()) != null) {
                                    builder.append(line);
                                }
                            } finally {
                                bufferedReader.close();
                            }
                            // Parsing comes before the flag is set, so a Gson error or an empty
                            // array lands in the catch below and is reported as a read failure.
                            handleConfig(builder.toString().trim());
                            isReadFinish = true;
                            // The listener is called on the executor thread, so a listener that
                            // touches views has to move back to the main thread on its own.
                            if (statusListener != null) {
                                statusListener.onReadFinish("数据读取完成", isReadFinish);
                            }
                        } else {
                            isReadFinish = false;
                            if (statusListener != null) {
                                statusListener.onReadFinish("配置文件不存在", isReadFinish);
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "读取异常：" + e.toString());
                        isReadFinish = false;
                        if (statusListener != null) {
                            statusListener.onReadFinish("数据读取异常", isReadFinish);
                        }
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns the live list held in the map, or null for a menu the config did not contain.
     */
    public List<DeviceConfig.DeviceStatus> getDeviceList(String key) {
        return deviceListMap.get(key);
    }

    /**
     * Returns the live map itself; changes made to it by callers are seen by the frame decoders
     * here.
     */
    public Map<String, DeviceConfig.DeviceStatus> getAirConditionMap() {
        return airMap;
    }

    /**
     * Synchronized so the frame handlers never see the maps half filled. Turns the JSON array into
     * DeviceConfig groups, copies each group's menuid onto its devices, fills the name list, map
     * and flat list, then builds airMap.
     */
    private synchronized void handleConfig(String data) {
        stgDeviceList = new Gson().fromJson(data, new TypeToken<List<DeviceConfig>>() {
        }.getType());
        // get(0) throws on an empty array, and readConfig then reports a read exception.
        Log.d(TAG, "读取到的设备数：" + stgDeviceList.get(0).getDevices().size());
        for (DeviceConfig config : stgDeviceList) {
            String menu = config.getMenu();
            if (deviceListMap.containsKey(menu)) {
                List<DeviceConfig.DeviceStatus> list = deviceListMap.get(menu);
                if (null != list) {
                    list.addAll(config.getDevices());
                    deviceListMap.put(menu, list);
                    for (DeviceConfig.DeviceStatus device : config.getDevices()) {
                        deviceNameList.add(device.getName());
                        device.setMenuid(config.getMenuid());
                        deviceList.add(device);
                    }
                }
            } else {
                // The first group for a menu puts its own device list object into the map, so
                // later state changes on those DeviceStatus objects are visible through
                // deviceList, deviceListMap and airMap alike.
                deviceListMap.put(config.getMenu(), config.getDevices());
                for (DeviceConfig.DeviceStatus device : config.getDevices()) {
                    deviceNameList.add(device.getName());
                    // The menuid copied here is what handleOn and handleOff test later to choose
                    // between sending mode data and flagging an air conditioner.
                    device.setMenuid(config.getMenuid());
                    deviceList.add(device);
                }
            }

        }
        // Has to run after the grouping loop, because it reads the AC group from deviceListMap.
        handleAirConditionList();
        // Vocabulary is only pushed when at least one device name was found.
        if (null != deviceNameList && deviceNameList.size() > 0) {
            VoiceControlAIDL.getInstance(MusicApplication
                    .getInstance()).updateVocabs(true, lexiconName, deviceNameList);
        }
    }

    /**
     * 取出空调设备
     */
    private void handleAirConditionList() {
        // Puts every AC device into airMap by id. The first device's id becomes AIR_AREA1_KEY and
        // each later one overwrites AIR_AREA2_KEY, so with ids 3, 5 and 6 the area keys end up as
        // 3 and 6.
        List<DeviceConfig.DeviceStatus> airList = getDeviceList(STG_AC_KEY);
        if (null != airList) {
            for (int i = 0; i < airList.size(); i++) {
                DeviceConfig.DeviceStatus status = airList.get(i);
                airMap.put(status.getId(), status);
                if (i == 0) {
                    AIR_AREA1_KEY = status.getId();
                } else {
                    AIR_AREA2_KEY = status.getId();
                }
            }
        }
    }

    /**
     * Adds the spoken aliases that handleOn and handleOff rewrite into configured names, appending
     * them to the shared list itself and returning that same list.
     */
    public List<String> getDeviceListName() {
        if (deviceNameList != null) {
            deviceNameList.add("纱帘");
            deviceNameList.add("窗纱");
            deviceNameList.add("镜子灯");
            deviceNameList.add("卫生间灯");
            deviceNameList.add("卫灯");
            deviceNameList.add("卫浴灯");
            deviceNameList.add("洗手盆灯");
            deviceNameList.add("所有灯");
        }

        return deviceNameList;
    }

    /**
     * Unknown names keep the default gallery lamp icon, and several exhaust fan names share one
     * icon.
     */
    public int getLampIcon(String name) {
        int icon = R.mipmap.gallery_lamp_icon;
        switch (name) {
            case "壁灯":
                icon = R.mipmap.gallery_lamp_icon;
                break;
            case "镜前灯":
                icon = R.mipmap.mirror_front_lamp_icon;
                break;
            case "浴室灯":
                icon = R.mipmap.bathroom_light_icon;
                break;
            case "卫生间灯":
                icon = R.mipmap.toilet_lamp_icon;
                break;
            case "淋浴灯":
                icon = R.mipmap.shower_light_icon;
                break;
            case "请勿打扰":
                icon = R.mipmap.do_not_disturb_icon;
                break;
            case "立即清理":
                icon = R.mipmap.clear_lamp_icon;
                break;
            case "排风扇":
            case "换气扇":
            case "排气扇":
                icon = R.mipmap.exhaust_fan_icon;
                break;
        }

        return icon;
    }

    /**
     * Several spoken names map onto the same four scene icons; any other scene keeps the default
     * selector drawable.
     */
    public int getSceneDrawable(String scene) {
        int drawableId = R.drawable.btn_scene_default_selelct;
        switch (scene) {
            case "明亮模式":
            case "开灯模式":
            case "全开模式":
                //明亮
                drawableId = R.mipmap.hright_mode_icon;
                break;
            case "氛围模式":
                //氛围
                drawableId = R.mipmap.scene_atmosphere_icon;
                break;
            case "睡眠模式":
            case "关灯模式":
                //睡眠
                drawableId = R.mipmap.sleep_mode_icon;
                break;
            case "阅读模式":
                //阅读
                drawableId = R.mipmap.reading_mode_icon;
                break;
        }

        return drawableId;
    }

    /**
     * isFinish is true only when the config file was read and parsed; msg is a short status text
     * in Chinese.
     */
    public interface OnReadStatusListener {
        void onReadFinish(String msg, boolean isFinish);
    }

    /**
     * The callbacks carry no data, so listeners read the new state back through getDeviceList or
     * getAirConditionMap.
     */
    public interface OnResultListener {
        void onSceneStatusChanged();

        void onLightStatusChanged();

        void onSensorStatusChanged();

        void onAirConditionStatusChanged();
    }

    /**
     * Routes a hex frame by its prefix: switch status, air conditioner status, player control, or
     * air conditioner query. A prefix that matches none of these leaves the state unchanged.
     */
    public void onCallbackResult(String result) {
        if (result.startsWith(SWITCH_STATUS_RESULT_HEAD) || result.startsWith(switch_status_result_head)) {  //接收到设备状态
            // A switch frame must be exactly 16 characters; the group id is taken from characters
            // 6 and 7 and the switch bit byte from characters 10 and 11.
            if (result.length() == 16 && null != stgDeviceList) {
                String id = result.substring(6, 8);
                String backlight = result.substring(10, 12);
                for (DeviceConfig deviceConfig : stgDeviceList) {
                    String menuId = deviceConfig.getMenuid();
                    if (!TextUtils.isEmpty(menuId)) {
                        int menuIdResult = Integer.parseInt(menuId);
                        // The menuid is decimal and the frame id is hex, so menuid 26 becomes 1a
                        // and matches a frame whose id characters are 1a.
                        String hexId = String.format("%02x", menuIdResult);
                        if (!TextUtils.isEmpty(hexId)) {
                            if (hexId.equalsIgnoreCase(id)) {
                                // Stops at the first group with a matching menuid, so only that
                                // group's devices are updated.
                                handleSwitchDeviceResult(deviceConfig, backlight);
                                break;
                            }
                        }
                    }
                }
            }
        } else if (result.startsWith(AC_STATUS_RESULT_HEAD) || result.startsWith(ac_status_result_head)) {
            //空调状态
            if (result.length() >= 16) {
                // Status frames need at least 16 characters, because the decoder reads bytes at
                // characters 8 through 11.
                handleAirConditionerResult(result);
            }
        } else if (result.startsWith(PLAYER_CONTROL_HEAD) || result.startsWith(player_control_head)) {
            // The whole frame is passed on unchanged to the player controller.
            HuatengPlayerController.getInstance().handlePlayer(result);
        } else if (result.startsWith(AC_STATUS_QUERY_HEAD) || result.startsWith(ac_status_query_head)) {
            //空调查询状态
            if (result.length() >= 16) {
                // A query frame is the point where pending voice changes for one air conditioner
                // are sent out.
                updateRcuAirConditionStatus(result);
            }
        } else {
            try {
                if (result.length() > 16) {
                    int startIndex = result.indexOf("7F");
                    int endIndex = result.indexOf("7E") + 2;
                    result.substring(startIndex, endIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 状态回传
     */
    private synchronized void updateRcuAirConditionStatus(String result) {
        try {
            // The air conditioner id is the low three bits of the byte at characters 8 and 9; for
            // A9 that byte is 10101001, so the bits 001 give id 1.
            int mStatus1 = Integer.parseInt(result.substring(8, 10), 16);
            String bStatus1 = Integer.toBinaryString(mStatus1);
            int mAcId = Integer.parseInt(checkBinary(bStatus1).substring(5, 8), 2);
            Log.d(TAG, "空调Id为：" + mAcId);
            String acId = String.valueOf(mAcId);
            DeviceConfig.DeviceStatus status = airMap.get(acId);
            // Only a status marked changed by a voice command is written; the flag is cleared
            // after the write, so the next query sends nothing until another command changes it.
            if (null != status && status.isChanged()) {
                DataManagerFactory.getInstance().createAirConditionResult(status);
                DataManagerFactory.getInstance().writeAirConditionData();
                status.setChanged(false);
                airMap.put(acId, status);
                Log.d(TAG, "发送空空调数据");
            } else {
                Log.d(TAG, "空调无更新");
            }
        } catch (Exception e) {
            Log.d(TAG, "异常：" + e.toString());
            e.printStackTrace();
        }
    }
    /**
     * 处理空调状态回传
     */
    private void handleAirConditionerResult(String result) {
        try {
            // Two status bytes are decoded. For A9 and 4A the first byte 10101001 gives power bit
            // 1 (on), mode bits 01, fan bits 01 and id 001 (1); the second byte 01001010 gives
            // set-point nibble 0100 and room nibble 1010.
            String status1 = result.substring(8, 10);
            String status2 = result.substring(10, 12);
            int mStatus1 = Integer.parseInt(status1, 16);
            int mStatus2 = Integer.parseInt(status2, 16);

            Log.d(TAG, "空调的状态1：" + status1 + " 转换后的状态1：" + mStatus1);

            String bStatus1 = Integer.toBinaryString(mStatus1);
            // Padding to eight digits keeps the fixed bit positions below valid;
            // Integer.toBinaryString drops leading zeros, so 0x09 would otherwise be only 1001.
            String resultStatus1 = checkBinary(bStatus1);
            Log.d(TAG, "处理后的状态1：" + resultStatus1);

            String bStatus2 = Integer.toBinaryString(mStatus2);
            String resultStatus2 = checkBinary(bStatus2);
            Log.d(TAG, "处理后的状态2：" + resultStatus2);

            String id = resultStatus1.substring(5, 8);
            int mAcId = Integer.parseInt(id, 2);
            Log.d(TAG, "空调Id:" + mAcId);
            String switchStatus = resultStatus1.substring(0, 1);
            String mode = resultStatus1.substring(1, 3);
            String speed = resultStatus1.substring(3, 5);

            String currentTemp = resultStatus2.substring(0, 4);
            String roomTemp = resultStatus2.substring(4, 8);

            int temp = Integer.parseInt(currentTemp, 2);
            int mRoomTemp = Integer.parseInt(roomTemp, 2);
            // Both nibbles are offsets from 16, so a nibble of 4 is 20 degrees and 10 is 26; the
            // range is 16 to 31.
            int releaseTemp = temp + 16;
            int releaseRoomTemp = mRoomTemp + 16;

            Log.d(TAG, "空调温度：" + releaseTemp + " 环境温度：" + releaseRoomTemp);

            String acId = String.valueOf(mAcId);
            // An id that has no airMap entry gives null, and the exception that handleAcResult
            // then throws is caught below, so the frame has no effect.
            DeviceConfig.DeviceStatus status = airMap.get(acId);
            // Mode and fan stay as two-bit strings, the same 00 to 11 codes that setMode and
            // handleWindSpeed write.
            handleAcResult(status, switchStatus, mode, speed, releaseTemp, releaseRoomTemp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理返回的空调状态,并回调给界面
     */
    private void handleAcResult(DeviceConfig.DeviceStatus status, String switchStatus, String mode, String speed, int releaseTemp, int releaseRoomTemp) {
        // Only the power bit 1 means on; any other value is stored as off.
        if (switchStatus.equals(OPEN)) {
            status.setState(STG_SWITCH_OPEN);
        } else {
            status.setState(STG_SWITCH_CLOSE);
        }
        status.setTemp(releaseTemp);
        status.setRoomTemp(releaseRoomTemp);
        status.setMode(mode);
        status.setFan(speed);
        // Finds the device's slot in the AC list by exact name and puts the status there, keeping
        // its position so list order in the UI does not change.
        List<DeviceConfig.DeviceStatus> list = getDeviceList(STG_AC_KEY);
        String name = status.getName();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            String saveName = list.get(i).getName();
            if (saveName.equals(name)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            list.remove(index);
            list.add(index, status);
        }
        // Putting the same list back keeps deviceListMap and airMap pointing at the updated
        // status.
        deviceListMap.put(STG_AC_KEY, list);
        airMap.put(status.getId(), status);
        // Every listener is told after each decoded frame, even when no field changed.
        for (OnResultListener listener : resultList) {
            listener.onAirConditionStatusChanged();
        }
    }

    /**
     * 处理设备状态,并回调给界面
     */
    private void handleSwitchDeviceResult(DeviceConfig deviceConfig, String backlight) {
        // Each device id in the group is the position of its bit in the switch byte, counted from
        // the right. For byte 05, that is 00000101, id 0 reads position 7 (1, on), id 1 reads
        // position 6 (0, off) and id 2 reads position 5 (1, on).
        List<DeviceConfig.DeviceStatus> devices = deviceConfig.getDevices();
        try {
            int status = Integer.parseInt(backlight, 16);
            String binary = Integer.toBinaryString(status);
            String handleResult = checkBinary(binary);
            Log.d(TAG, "状态码二进制：" + handleResult);
            int startIndex, endIndex;
            for (DeviceConfig.DeviceStatus deviceStatus : devices) {
                String id = deviceStatus.getId();

                // A non-numeric id or an id above 7 makes parse or substring throw; the catch logs
                // it and the devices after it in the group keep their old state.
                int mId = Integer.parseInt(id);
                if (mId == 0) {
                    startIndex = 7;
                    endIndex = 8;
                } else {
                    startIndex = 7 - mId;
                    endIndex = startIndex + 1;
                }
                String mStatus = handleResult.substring(startIndex, endIndex);
                Log.d(TAG, "mId为：" + mId + " 获取的状态为：" + mStatus);
                // The cut character is always 0 or 1, so every device in the group gets an
                // explicit state.
                switch (mStatus) {
                    case OPEN:
                        deviceStatus.setState(STG_SWITCH_OPEN);
                        break;

                    case CLOSE:
                        deviceStatus.setState(STG_SWITCH_CLOSE);
                        break;
                }

            }
            // 处理完成 重新赋值
            String menu = deviceConfig.getMenu();
            // Only LAMP and scene groups notify listeners; groups such as DRAPES are updated
            // without a callback.
            deviceListMap.put(menu, devices);
            switch (menu) {
                case STG_LAMP_KEY:
                    for (OnResultListener resultListener : resultList) {
                        resultListener.onLightStatusChanged();
                    }
                    break;
                case STG_SCENE_KEY:
                    for (OnResultListener resultListener : resultList) {
                        resultListener.onSceneStatusChanged();
                    }
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, "处理返回状态异常：" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Pads a binary string on the left with zeros to eight digits; a longer string comes back
     * unchanged. Every caller passes a value from two hex digits, which has at most eight bits.
     */
    private String checkBinary(String binary) {
        int len = 8 - binary.length();
        if (len != 0) {
            for (int i = 0; i < len; i++) {
                binary = "0" + binary;
            }
        }

        return binary;
    }

    /**
     * 语音控制场景模式
     */
    public void onSceneVoiceControl(String sceneName) {
        // Rewrites spoken phrases into configured scene names. A sleep request also tells the
        // voice service that playback is off and pauses music before the scene is run.
        if (sceneName.contains("睡觉")) {
            sceneName = "睡眠模式";
            VoiceControlAIDL.getInstance(MusicApplication
                    .getInstance()).setDDSString("SET_IS_PLAY", "false");
            MusicOptionDefault.getInstance(MusicApplication
                    .getInstance()).pause();
        }
        if (sceneName.contains("起床")) {
            sceneName = "明亮模式";
        }
        if (sceneName.contains("浪漫")) {
            sceneName = "氛围模式";
        }
        if (sceneName.contains("读书")) {
            sceneName = "阅读模式";
        }
        if (sceneName.contains("勿扰")) {
            sceneName = "请勿打扰";
        }
        if (sceneName.contains("清理")) {
            sceneName = "立即清理";
        }

        // Takes the first configured device, not only scene entries, whose name contains the scene
        // name; with no match nothing is sent.
        for (DeviceConfig.DeviceStatus deviceStatus : deviceList) {
            if (deviceStatus.getName().contains(sceneName)) {
                // DOWN is sent at once and UP is posted to the main thread 10 ms later, so each
                // trigger is a press followed by a release.
                DataManagerFactory.getInstance().createModeData(deviceStatus, "DOWN");
                Message msg = mHandler.obtainMessage(UP_EVENT, deviceStatus);
                mHandler.sendMessageDelayed(msg, 10);
                break;
            }
        }

    }

    /**
     * 语音控制设备
     */
    public void onVoiceControl(String deviceName, String controllerType, IotValue... values) {
        // Unknown request types are ignored. Only the first IotValue is read by the handlers.
        switch (controllerType) {
            case "TurnOnRequest":
                handleOn(deviceName);
                break;
            case "TurnOffRequest":
                handleOff(deviceName);
                break;
            case "SetTemperatureRequest":
                handleAirSetT(deviceName, values);
                break;
            case "SetFanSpeedRequest":
                handleAirWindSpeed(deviceName, values);
                break;
            case "SetModeRequest":
                handleMode(deviceName, values);
                break;
        }
    }

    private void handleMode(String mName, IotValue... values) {
        // The bare word for air conditioner is matched as the bedroom unit. That only matters when
        // several AC devices exist, since a single unit is always chosen whatever the name.
        if (mName.equals("空调")) {
            mName = "卧室空调";
        }
        List<DeviceConfig.DeviceStatus> acList = getDeviceList(STG_AC_KEY);
        if (null != acList && acList.size() > 0) {
            // With several units, the first whose name contains the spoken name is used; if none
            // matches, nothing changes.
            if (acList.size() != 1) {
                for (DeviceConfig.DeviceStatus status : acList) {
                    String name = status.getName();
                    if (name.contains(mName)) {
                        setMode(status, values);
                        break;
                    }
                }
            } else {
                DeviceConfig.DeviceStatus acDevice = acList.get(0);
                setMode(acDevice, values);
            }
        }
    }

    private void setMode(DeviceConfig.DeviceStatus status, IotValue[] values) {
        // Writes the two-bit mode code into the airMap entry and the list entry and flags it
        // changed, so the next query frame for that id sends it. COOL is 00, HEAT 01, auto 10,
        // AIR_SUPPLY 11.
        if (values.length > 0) {
            IotValue value = values[0];
            String mode = value.getMode();
            switch (mode) {
                case "COOL":
                    //表示制冷模式
                    DeviceConfig.DeviceStatus mCoolStatus = airMap.get(status.getId());
                    mCoolStatus.setChanged(true);
                    mCoolStatus.setMode("00");
                    status.setMode("00");
                    break;
                case "HEAT":
                    //表示制热模式
                    DeviceConfig.DeviceStatus mHeatStatus = airMap.get(status.getId());
                    mHeatStatus.setChanged(true);
                    mHeatStatus.setMode("01");
                    status.setMode("01");
                    break;
                case "auto":
                    //表示自动模式
                    DeviceConfig.DeviceStatus mAutoStatus = airMap.get(status.getId());
                    mAutoStatus.setChanged(true);
                    mAutoStatus.setMode("10");
                    status.setMode("10");
                    break;
                case "AIR_SUPPLY":
                    //表示送风模式
                    DeviceConfig.DeviceStatus mAirStatus = airMap.get(status.getId());
                    mAirStatus.setChanged(true);
                    mAirStatus.setMode("11");
                    status.setMode("11");
                    break;

            }
            // Listeners are told even when the mode string matched no case, in which case nothing
            // has changed.
            for (OnResultListener listener : resultList) {
                listener.onAirConditionStatusChanged();
            }
        }
    }

    /**
     * Chooses a unit the same way as handleMode and passes it to handleWindSpeed.
     */
    private void handleAirWindSpeed(String mName, IotValue... values) {
        if (mName.equals("空调")) {
            mName = "卧室空调";
        }
        List<DeviceConfig.DeviceStatus> acList = getDeviceList(STG_AC_KEY);
        if (null != acList && acList.size() > 0) {
            if (acList.size() != 1) {
                for (DeviceConfig.DeviceStatus status : acList) {
                    String name = status.getName();
                    if (name.contains(mName)) {
                        handleWindSpeed(status, values);
                        break;
                    }
                }
            } else {
                DeviceConfig.DeviceStatus acDevice = acList.get(0);
                handleWindSpeed(acDevice, values);
            }
        }
    }

    /**
     * Writes the fan code, low 00, middle 01, high 10, auto 11, flags the unit changed, and
     * reports the speed name to the parameter setup service.
     */
    private void handleWindSpeed(DeviceConfig.DeviceStatus status, IotValue[] values) {
        if (values.length > 0) {
            IotValue value = values[0];
            String level = value.getFanSpeedLevel();
            switch (level) {
                case "low":
                    //表示低档
                    DeviceConfig.DeviceStatus mLowStatus = airMap.get(status.getId());
                    mLowStatus.setChanged(true);
                    mLowStatus.setFan("00");
                    status.setFan("00");
                    SmartHomeParaMeterSetUp.getInstance()
                            .paraMeterSetUpNativeResult(1, "on",
                                    "", "",
                                    "",
                                    "low",
                                    "",
                                    "",
                                    "", 0);
                    break;
                case "middle":
                    //表示中档
                    DeviceConfig.DeviceStatus mMiddleStatus = airMap.get(status.getId());
                    mMiddleStatus.setChanged(true);
                    mMiddleStatus.setFan("01");
                    status.setFan("01");
                    SmartHomeParaMeterSetUp.getInstance()
                            .paraMeterSetUpNativeResult(1, "on",
                                    "", "",
                                    "",
                                    "middle",
                                    "",
                                    "",
                                    "", 0);
                    break;
                case "high":
                    //表示高档
                    DeviceConfig.DeviceStatus mHighStatus = airMap.get(status.getId());
                    mHighStatus.setChanged(true);
                    mHighStatus.setFan("10");
                    status.setFan("10");
                    SmartHomeParaMeterSetUp.getInstance()
                            .paraMeterSetUpNativeResult(1, "on",
                                    "", "",
                                    "",
                                    "high",
                                    "",
                                    "",
                                    "", 0);
                    break;
                case "auto":
                    //表示自动模式
                    DeviceConfig.DeviceStatus mAutoStatus = airMap.get(status.getId());
                    mAutoStatus.setChanged(true);
                    mAutoStatus.setFan("11");
                    status.setFan("11");
                    SmartHomeParaMeterSetUp.getInstance()
                            .paraMeterSetUpNativeResult(1, "on",
                                    "", "",
                                    "",
                                    "auto",
                                    "",
                                    "",
                                    "", 0);
                    break;

            }
            for (OnResultListener listener : resultList) {
                listener.onAirConditionStatusChanged();
            }
        }
    }

    /**
     * Sets the target temperature for one unit. An up or down operation moves it relative to the
     * stored value and is clamped to the device's min and max; with no operation the spoken value
     * is stored as given.
     */
    private void handleAirSetT(String mName, IotValue... values) {
        if (mName.equals("空调")) {
            mName = "卧室空调";
        }
        List<DeviceConfig.DeviceStatus> acList = getDeviceList(STG_AC_KEY);
        if (null != acList && acList.size() > 0) {
            if (acList.size() != 1) {
                for (DeviceConfig.DeviceStatus status : acList) {
                    String name = status.getName();
                    if (name.contains(mName)) {
                        DeviceConfig.DeviceStatus air = airMap.get(status.getId());
                        if (values.length > 0) {
                            IotValue value = values[0];
                            String operation = value.getOperation();
                            int temp = value.getTemperature();
                            if (!TextUtils.isEmpty(operation)) {
                                switch (operation) {
                                    case "down":
                                        // Stored 26 and down 3 gives 23; with min 16, stored 20
                                        // and down 6 gives 14, which is clamped to 16.
                                        int currentTemp = air.getTemp() - temp;
                                        if (currentTemp < air.getMin()) {
                                            currentTemp = air.getMin();
                                        }
                                        air.setChanged(true);
                                        air.setTemp(currentTemp);
                                        status.setTemp(currentTemp);
                                        SmartHomeParaMeterSetUp.getInstance()
                                                .paraMeterSetUpNativeResult(1, "on",
                                                        "", String.valueOf(currentTemp),
                                                        "",
                                                        "",
                                                        "",
                                                        "",
                                                        "", 0);
                                        break;

                                    case "up":
                                        // Stored 26 and up 3 gives 29; with max 30, stored 28 and
                                        // up 5 gives 33, which is clamped to 30.
                                        int riseTemp = air.getTemp() + temp;
                                        if (riseTemp > air.getMax()) {
                                            riseTemp = air.getMax();
                                        }
                                        air.setChanged(true);
                                        air.setTemp(riseTemp);
                                        status.setTemp(riseTemp);
                                        SmartHomeParaMeterSetUp.getInstance()
                                                .paraMeterSetUpNativeResult(1, "on",
                                                        "", String.valueOf(riseTemp),
                                                        "",
                                                        "",
                                                        "",
                                                        "",
                                                        "", 0);
                                        break;
                                }
                            } else {
                                // The absolute path has no clamp, so the spoken value is stored as
                                // given.
                                air.setChanged(true);
                                air.setTemp(temp);
                                status.setTemp(temp);
                                SmartHomeParaMeterSetUp.getInstance()
                                        .paraMeterSetUpNativeResult(1, "on",
                                                "", String.valueOf(temp),
                                                "",
                                                "",
                                                "",
                                                "",
                                                "", 0);
                            }
                            // Listeners are told even when the operation was neither up nor down
                            // and nothing changed.
                            for (OnResultListener listener : resultList) {
                                listener.onAirConditionStatusChanged();
                            }
                        }
                        break;
                    }
                }
            } else {
                // Same logic as above for the single-unit case, where the spoken name is not
                // checked.
                DeviceConfig.DeviceStatus acDevice = acList.get(0);
                DeviceConfig.DeviceStatus air = airMap.get(acDevice.getId());
                if (values.length > 0) {
                    IotValue value = values[0];
                    int temp = value.getTemperature();
                    String operation = value.getOperation();
                    if (!TextUtils.isEmpty(operation)) {
                        switch (operation) {
                            case "down":
                                int currentTemp = air.getTemp() - temp;
                                if (currentTemp < air.getMin()) {
                                    currentTemp = air.getMin();
                                }
                                air.setChanged(true);
                                acDevice.setTemp(currentTemp);
                                air.setTemp(currentTemp);
                                SmartHomeParaMeterSetUp.getInstance()
                                        .paraMeterSetUpNativeResult(1, "on",
                                                "", String.valueOf(currentTemp),
                                                "",
                                                "",
                                                "",
                                                "",
                                                "", 0);
                                break;

                            case "up":
                                int riseTemp = air.getTemp() + temp;
                                if (riseTemp > air.getMax()) {
                                    riseTemp = air.getMax();
                                }
                                air.setChanged(true);
                                acDevice.setTemp(riseTemp);
                                air.setTemp(riseTemp);
                                SmartHomeParaMeterSetUp.getInstance()
                                        .paraMeterSetUpNativeResult(1, "on",
                                                "", String.valueOf(riseTemp),
                                                "",
                                                "",
                                                "",
                                                "",
                                                "", 0);
                                break;
                        }
                    } else {
                        air.setChanged(true);
                        air.setTemp(temp);
                        acDevice.setTemp(temp);
                        SmartHomeParaMeterSetUp.getInstance()
                                .paraMeterSetUpNativeResult(1, "on",
                                        "", String.valueOf(temp),
                                        "",
                                        "",
                                        "",
                                        "",
                                        "", 0);
                    }
                    for (OnResultListener listener : resultList) {
                        listener.onAirConditionStatusChanged();
                    }
                }
            }
        }

    }

    /**
     * Rewrites spoken aliases into configured names; for example, all lights becomes the bright
     * scene. The branches are tested in order and only the first match rewrites the name.
     */
    private void handleOn(String name) {
        if (name.equals("窗帘")) {
            name = "窗帘开";
        } else if (name.contains("纱帘") || name.contains("窗纱")) {
            name = "纱帘开";
        } else if (name.equals("卫生间灯") || name.equals("卫浴灯")) {
            name = "淋浴灯";
        } else if (name.contains("所有灯") || name.contains("电灯")) {
            name = "明亮模式";
        } else if (name.contains("排气扇")) {
            name = "排风扇";
        } else if (name.contains("走廊灯")) {
            name = "廊灯";
        } else if (name.contains("镜子灯") || name.contains("洗手盆灯")) {
            name = "镜前灯";
        } else if (name.equals("空调")) {
            name = "卧室空调";
        }

        // Acts only on the first device, in config order, whose name contains the rewritten name.
        if (null != deviceList && deviceList.size() > 0) {
            for (DeviceConfig.DeviceStatus status : deviceList) {
                if (status.getName().contains(name)) {
                    String menuId = status.getMenuid();
                    // A device with a menuid is switched by sending DOWN and UP mode data; one
                    // without a menuid is switched by setting its state and the changed flag for
                    // the next query frame.
                    if (!TextUtils.isEmpty(menuId)) {
                        DataManagerFactory.getInstance().createModeData(status,
                                "DOWN");
                        // Only the sheer curtain gets a spoken confirmation; the timestamp string
                        // is passed along with the text as the speak call's id.
                        if(name.equals("纱帘开"))
                        {
                            VoiceControlAIDL.getInstance(MusicApplication.getInstance()).speak("已为您打开纱帘",
                                    "" + System.currentTimeMillis());
                        }
                        Message msg = mHandler.obtainMessage(UP_EVENT, status);
                        mHandler.sendMessageDelayed(msg, 10);
                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1, 1,
                                "", "", 0);
                    } else {
                        // The same flag is set on the airMap entry when one exists for this id, so
                        // a later query frame sends the new power state.
                        status.setState(STG_SWITCH_OPEN);
                        status.setChanged(true);
                        DeviceConfig.DeviceStatus acStatus = airMap.get(status.getId());
                        if (null != acStatus) {
                            acStatus.setState(STG_SWITCH_OPEN);
                            acStatus.setChanged(true);
                        }

                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1, 1,
                                "", "", 0);
                        for (OnResultListener listener : resultList) {
                            listener.onAirConditionStatusChanged();
                        }
                    }
                    break;
                }
            }

        }
    }

    /**
     * Mirrors handleOn with off states; all lights here maps to the sleep scene, and the aliases
     * are tested in a slightly different order.
     */
    private void handleOff(String name) {
        if (name.equals("窗帘")) {
            name = "窗帘关";
        } else if (name.contains("纱帘") || name.contains("窗纱")) {
            name = "纱帘关";
        } else if (name.contains("所有灯") || name.contains("电灯")) {
            name = "睡眠模式";
        } else if (name.contains("走廊灯")) {
            name = "廊灯";
        } else if (name.equals("卫生间灯") || name.equals("卫浴灯")) {
            name = "淋浴灯";
        } else if (name.contains("排气扇")) {
            name = "排风扇";
        } else if (name.contains("镜子灯") || name.contains("洗手盆灯")) {
            name = "镜前灯";
        } else if (name.equals("空调")) {
            name = "卧室空调";
        }
        if (null != deviceList && deviceList.size() > 0) {
            for (DeviceConfig.DeviceStatus status : deviceList) {
                if (status.getName().contains(name)) {
                    String menuId = status.getMenuid();
                    if (!TextUtils.isEmpty(menuId)) {
                        DataManagerFactory.getInstance().createModeData(status,
                                "DOWN");
                        if(name.equals("纱帘关"))
                        {
                            VoiceControlAIDL.getInstance(MusicApplication.getInstance()).speak("已为您关闭纱帘",
                                    "" + System.currentTimeMillis());
                        }
                        Message msg = mHandler.obtainMessage(UP_EVENT, status);
                        mHandler.sendMessageDelayed(msg, 10);
                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1, 1,
                                "", "", 0);
                    } else {
                        // airMap is updated before the list entry, but both normally point to the
                        // same object, so either order gives the same result.
                        DeviceConfig.DeviceStatus acStatus = airMap.get(status.getId());
                        if (null != acStatus) {
                            acStatus.setState(STG_SWITCH_CLOSE);
                            acStatus.setChanged(true);
                        }
                        status.setState(STG_SWITCH_CLOSE);
                        status.setChanged(true);
                        for (OnResultListener listener : resultList) {
                            listener.onAirConditionStatusChanged();
                        }
                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1, 1,
                                "", "", 0);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The only message type; it carries the DeviceStatus that gets the delayed UP frame.
     */
    private static final int UP_EVENT = 0;
    /**
     * Bound to the main looper, so the UP frame is always sent from the main thread, whichever
     * thread sent the DOWN.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UP_EVENT) {
                // The object is the DeviceStatus that was passed to obtainMessage with the DOWN
                // call, so UP goes to the same device.
                DeviceConfig.DeviceStatus status = (DeviceConfig.DeviceStatus) msg.obj;
                DataManagerFactory.getInstance().createModeData(status,
                        "UP");
            }
        }
    };

}
