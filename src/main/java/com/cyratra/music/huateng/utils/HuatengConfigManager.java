/*
 * Loads a device table from a text file on the device and sorts each row into scene, lighting,
 * curtain, air-conditioner, TV and sensor lists, which serve as the state shared by the rest of
 * the class. Incoming hex frames enter through onCallbackResult. It checks a one-byte checksum,
 * picks the categories whose stored id byte matches the frame, decodes bits or bytes into each
 * Config's status and then notifies every registered OnResultListener. Voice requests flow the
 * other way: onVoiceControl resolves a device name against the loaded rows and asks
 * DataManagerFactory to build the outgoing command. Every list starts empty, so lookups, frame
 * decoding and voice control find nothing until readConfig has finished.
 */
package com.cyratra.music.huateng.utils;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.iotrs485.ConvertUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.huateng.bean.AirConditionStatus;
import com.cyratra.music.huateng.bean.Config;
import com.cyratra.music.huateng.bean.SensorStatus;
import com.cyratra.music.utils.SPUtil;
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
 * There is one instance for the whole process, created eagerly behind a private constructor, so
 * every caller of getInstance shares the lists and listeners below.
 */
public class HuatengConfigManager {
    private static final String TAG = HuatengConfigManager.class.getName();
    private static final HuatengConfigManager instance = new HuatengConfigManager();
    /**
     * These name substrings classify rows twice: when parsing in handleType and when dispatching
     * voice commands in runPowerOn and runPowerOff. Changing one changes both paths.
     */
    public static final String LIGHTING_FLAG = "灯";
    public static final String MODE_FLAG = "模式";
    public static final String AIR_FLAG = "空调";
    public static final String CURTAINS_FLAG = "窗";
    public static final String TV_FLAG = "电视";
    public static final String SENSOR_FLAG = "传感器";
    public static final String FAN_FLAG = "扇";
    public static final String HUMIDIFIER_FLAG = "加湿";
    public static final String OPEN = "1";
    public static final String CLOSE = "0";
    public static final String CONFIG_PATH = "/storage/emulated/0/smartConfig.txt";
    /**
     * readConfig reads rows only from this path, and a missing file is reported to the read
     * listener as a failed read.
     */
    public static final String SYSTEM_CONFIG_PATH = System.getProperty("cyratra.huateng.config", "/system/app/smartConfig.txt");
    /**
     * Separates the fields of each row, so "A::B::C::D::E::F" splits into six items.
     */
    private static final String regex = "::";
    /**
     * Holds every parsed row in file order. A row that handleType also put in a category list is
     * the very same Config object, so status written through a category list shows here and in
     * configMap too.
     */
    private List<Config> configArray = new ArrayList<>();
    private List<Config> sceneArray = new ArrayList<>();
    private List<Config> airArray = new ArrayList<>();
    /**
     * Keyed by device name, so a repeated curtain name keeps only the last row.
     */
    private Map<String, Config> curtainsArray = new HashMap<>();
    private List<Config> lightingArray = new ArrayList<>();
    private List<Config> sensorArray = new ArrayList<>();
    private List<Config> tvConfigArray = new ArrayList<>();
    /**
     * A single-thread executor, so file reads run off the caller's thread and never overlap one
     * another.
     */
    private ExecutorService service = null;
    /**
     * A scratch reference shared by handleConfig and the category handlers. The handlers replace
     * it, and handleConfig then finishes filling whatever object it points to.
     */
    private Config mConfig = null;
    /**
     * An exact-name index for getConfig. A duplicate name replaces the earlier entry, while
     * configArray keeps both.
     */
    private Map<String, Config> configMap = new HashMap<>();
    /**
     * Becomes true only after the whole file has been parsed without an exception, and is passed
     * to the read listener.
     */
    private boolean isReadFinish = false;
    /**
     * These listeners are notified by the frame decoders on whatever thread calls
     * onCallbackResult.
     */
    private List<OnResultListener> resultList = new ArrayList<>();
    /**
     * Plain holders for other classes; nothing in this class reads either index.
     */
    private int playSceneIndex = 0;
    private int folderIndex = 0;
    private OnReadStatusListener statusListener;
    /**
     * Vocabulary sent to the voice engine. Every category handler except the curtain one adds to
     * it, so curtain rows and rows matching no category are never added here.
     */
    private List<String> deviceNameList = new ArrayList<>();
    private AirConditionStatus mAirConditionStatus;
    private SensorStatus sensorStatus;

    private HuatengConfigManager() {
        service = Executors.newSingleThreadExecutor();
    }

    public static com.cyratra.music.huateng.utils.HuatengConfigManager getInstance() {
        return instance;
    }

    public void setOnReadStatusListener(com.cyratra.music.huateng.utils.HuatengConfigManager.OnReadStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * Null is ignored, but duplicates are not, so a listener added twice is notified twice.
     */
    public void addOnResultListener(OnResultListener listener) {
        if (listener != null) {
            resultList.add(listener);
        }
    }

    /**
     * Removes only one occurrence of a listener that was added more than once.
     */
    public void removeResultListener(OnResultListener listener) {
        if (listener != null) {
            resultList.remove(listener);
        }
    }

    public void setPlaySceneIndex(int index) {
        this.playSceneIndex = index;
    }

    public int getPlaySceneIndex() {
        return playSceneIndex;
    }

    public void setFolderIndex(int index) {
        this.folderIndex = index;
    }

    public int getFolderIndex() {
        return folderIndex;
    }

    /**
     * Returns at once and does the work on the executor. If configArray already holds rows, the
     * file is not read again and the listener just receives the current isReadFinish. Otherwise
     * the lists are cleared, each line goes to handleConfig, and the listener learns of success, a
     * missing file or an exception, always on the executor thread.
     */
    public void readConfig() {
        service.submit(new Runnable() {
            @Override
            public void run() {
                if (configArray != null && configArray.size() > 0) {
                    if (statusListener != null) {
                        statusListener.onReadFinish("数据读取完成", isReadFinish);
                    }
                } else {
                    configArray.clear();
                    configMap.clear();
                    airArray.clear();
                    sceneArray.clear();
                    curtainsArray.clear();
                    lightingArray.clear();
                    deviceNameList.clear();
                    File file = new File(SYSTEM_CONFIG_PATH);
                    try {
                        if (file.exists()) {
                            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(SYSTEM_CONFIG_PATH));
                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            try {
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    handleConfig(line);
                                }
                            } finally {
                                bufferedReader.close();
                            }
                            // This is reached only after the last line. An exception mid-file
                            // leaves the rows read so far in the lists but reports false.
                            isReadFinish = true;
                            Log.d(TAG, "数据读取完成：" + configArray.size());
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
     * 配置文件来源：true 为系统目录下的配置，false 为TF卡或网络下载的配置（"load_system_config"，未设置时为系统配置）
     */
    public boolean isLoadSystemConfig() {
        return SPUtil.getIntance(MusicApplication.getInstance()).getBoolean("load_system_config", true);
    }

    /**
     * 从指定路径重新加载配置：清空已读取的数据，再按 readConfig 的方式逐行解析该文件
     */
    public void updateConfig(final String path) {
        service.submit(new Runnable() {
            @Override
            public void run() {
                configArray.clear();
                configMap.clear();
                airArray.clear();
                sceneArray.clear();
                curtainsArray.clear();
                lightingArray.clear();
                sensorArray.clear();
                tvConfigArray.clear();
                deviceNameList.clear();
                isReadFinish = false;
                try {
                    File file = new File(path);
                    if (file.exists()) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        try {
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                handleConfig(line);
                            }
                        } finally {
                            bufferedReader.close();
                        }
                        isReadFinish = true;
                    }
                } catch (Exception e) {
                    Log.d(TAG, "读取异常：" + e.toString());
                    e.printStackTrace();
                }
                if (statusListener != null) {
                    statusListener.onReadFinish(isReadFinish ? "数据读取完成" : "配置文件不存在", isReadFinish);
                }
            }
        });
    }

    /**
     * Matches the full device name exactly. A null or empty name returns null without touching the
     * map.
     */
    public Config getConfig(String itemName) {
        if (!TextUtils.isEmpty(itemName)) {
            return configMap.get(itemName);
        }
        return null;
    }

    /**
     * Returns the first row in file order whose name contains itemName, or null if none does. An
     * empty itemName therefore returns the first row, and a null one throws from contains.
     */
    public Config getConfigForList(String itemName) {
        Config result = null;
        for (Config config : configArray) {
            if (config.getDeviceName().contains(itemName)) {
                result = config;
                break;
            }
        }
        return result;
    }


    /**
     * This and the following getters return the live field, not a copy. Callers see later reads
     * and status updates, and any change they make alters this manager's state.
     */
    public List<Config> getSceneData() {
        return sceneArray;
    }

    public List<Config> getAirData() {
        return airArray;
    }

    public Map<String, Config> getCurtainsData() {
        return curtainsArray;
    }

    public List<Config> getLightingData() {
        return lightingArray;
    }

    public List<Config> getTvData() {
        return tvConfigArray;
    }

    public List<Config> getSensorArray() {
        return sensorArray;
    }

    /**
     * 加湿器：名称含“加湿”的配置项（不属于其他类别，只在 configArray 中）
     */
    public List<Config> getHumidityArray() {
        List<Config> humidityArray = new ArrayList<>();
        for (Config config : configArray) {
            if (config.getDeviceName().contains(HUMIDIFIER_FLAG)) {
                humidityArray.add(config);
            }
        }
        return humidityArray;
    }

    /**
     * Handles one row. handleType may replace mConfig with the category's object, so the setters
     * below and the configArray and configMap entries land on that same object, while a row that
     * matches no category keeps the fresh Config made here. Once the name list is non-empty, the
     * whole list is pushed to the voice engine after every row.
     */
    private synchronized void handleConfig(String readLine) {
        //0 设备名称   1 类别  2 数据ID  3 数据回调ID 4 初始状态 5 是否显示
        mConfig = new Config();
        // String.split drops trailing empty strings, so a row that ends in empty fields yields
        // fewer items.
        String[] itemArray = readLine.split(regex);
        if (itemArray.length > 5) {
            String name = itemArray[0];
            handleType(name, readLine);
            mConfig.setDeviceName(itemArray[0]);
            mConfig.setType(itemArray[1]);
            mConfig.setId(itemArray[2]);
            mConfig.setCallBack(itemArray[3]);
            mConfig.setStatus(itemArray[4]);
            mConfig.setIsShow(itemArray[5]);
            Log.d(TAG, "配置文件：" + mConfig.toString());
            configArray.add(mConfig);
            configMap.put(itemArray[0], mConfig);
        }
        if (deviceNameList != null && deviceNameList.size() > 0) {
            VoiceControlAIDL.getInstance(MusicApplication.getInstance()).updateVocabs(true, "设备名", deviceNameList);
        }
    }

    /**
     * The tests run in order and the first match wins. MODE_FLAG is checked first, so "关灯模式",
     * which also contains LIGHTING_FLAG, becomes a scene; CURTAINS_FLAG is tested before AIR_FLAG
     * and TV_FLAG. Rows matching nothing live only in configArray and configMap.
     */
    private void handleType(String name, String readLine) {
        if (name.contains(MODE_FLAG)) {
            //场景模式的处理
            handleMode(readLine);
        } else if (name.contains(LIGHTING_FLAG) || name.contains(FAN_FLAG) || name.contains("退房") || name.contains("立即清理") || name.contains("请稍后") || name.contains("请勿打扰")) {
            handleLight(readLine);
        } else if (name.contains(CURTAINS_FLAG)) {
            handleCurtains(readLine);
        } else if (name.contains(AIR_FLAG)) {
            handleAirConditioner(readLine);
        } else if (name.contains(TV_FLAG)) {
            //电视
            handleTv(readLine);
        } else if (name.contains(SENSOR_FLAG)) {
            //传感器
            handleSensor(readLine);
        }
    }

    /**
     * Sensor rows go to sensorArray and the vocabulary, and handleSensorCallback later fills their
     * status.
     */
    private void handleSensor(String readLine) {
        String[] itemArray = readLine.split(regex);
        if (itemArray.length >= 5) {
            mConfig = new Config();
            mConfig.setDeviceName(itemArray[0]);
            mConfig.setType(itemArray[1]);
            mConfig.setId(itemArray[2]);
            mConfig.setCallBack(itemArray[3]);
            mConfig.setStatus(itemArray[4]);
            mConfig.setIsShow(itemArray[5]);
            deviceNameList.add(itemArray[0]);
            Log.d(TAG, "配置文件：" + mConfig.toString());
            sensorArray.add(mConfig);
        }
    }

    /**
     * TV rows go to tvConfigArray and the vocabulary. No frame decoder here reads this list.
     */
    private void handleTv(String readLine) {
        String[] itemArray = readLine.split(regex);
        if (itemArray.length >= 5) {
            mConfig = new Config();
            mConfig.setDeviceName(itemArray[0]);
            mConfig.setType(itemArray[1]);
            mConfig.setId(itemArray[2]);
            mConfig.setCallBack(itemArray[3]);
            mConfig.setStatus(itemArray[4]);
            mConfig.setIsShow(itemArray[5]);
            deviceNameList.add(itemArray[0]);
            Log.d(TAG, "配置文件：" + mConfig.toString());
            tvConfigArray.add(mConfig);
        }
    }

    /**
     * Appends two fixed names to the shared list and returns the list itself. Each call adds them
     * again, and handleConfig sends this same list to the voice engine.
     */
    public List<String> getDeviceListName() {
        if (deviceNameList != null) {
            deviceNameList.add("窗纱");
            deviceNameList.add("所有灯");
        }
        return deviceNameList;
    }

    /**
     * Air rows receive status from handleAirConditionerCallback, and voice commands find them by
     * exact name.
     */
    private void handleAirConditioner(String readLine) {
        String[] itemArray = readLine.split(regex);
        if (itemArray.length >= 5) {
            mConfig = new Config();
            mConfig.setDeviceName(itemArray[0]);
            mConfig.setType(itemArray[1]);
            mConfig.setId(itemArray[2]);
            mConfig.setCallBack(itemArray[3]);
            mConfig.setStatus(itemArray[4]);
            mConfig.setIsShow(itemArray[5]);
            deviceNameList.add(itemArray[0]);
            Log.d(TAG, "配置文件：" + mConfig.toString());
            airArray.add(mConfig);
        }
    }

    /**
     * Curtain rows are not added to deviceNameList, and the map keeps one Config per name.
     */
    private void handleCurtains(String readLine) {
        String[] itemArray = readLine.split(regex);
        if (itemArray.length >= 5) {
            mConfig = new Config();
            mConfig.setDeviceName(itemArray[0]);
            mConfig.setType(itemArray[1]);
            mConfig.setId(itemArray[2]);
            mConfig.setCallBack(itemArray[3]);
            mConfig.setStatus(itemArray[4]);
            mConfig.setIsShow(itemArray[5]);
            Log.d(TAG, "配置文件：" + mConfig.toString());
            curtainsArray.put(itemArray[0], mConfig);
        }
    }

    /**
     * Besides the common fields, attaches the selector drawable from getLampDrawable, which falls
     * back to a default icon for names it does not list.
     */
    private void handleLight(String readLine) {
        String[] itemArray = readLine.split(regex);
        if (itemArray.length >= 5) {
            mConfig = new Config();
            mConfig.setDeviceName(itemArray[0]);
            mConfig.setType(itemArray[1]);
            mConfig.setId(itemArray[2]);
            mConfig.setCallBack(itemArray[3]);
            mConfig.setStatus(itemArray[4]);
            mConfig.setIsShow(itemArray[5]);
            deviceNameList.add(itemArray[0]);
            mConfig.setResId(getLampDrawable(mConfig.getDeviceName()));
            Log.d(TAG, "配置文件：" + mConfig.toString());
            lightingArray.add(mConfig);
        }
    }

    /**
     * Scene rows also get a selector drawable from getSceneDrawable. Their callback id later
     * selects the bit that handleScene reads.
     */
    private void handleMode(String msg) {
        String[] itemArray = msg.split(regex);
        if (itemArray.length > 0) {
            mConfig = new Config();
            mConfig.setDeviceName(itemArray[0]);
            mConfig.setType(itemArray[1]);
            mConfig.setId(itemArray[2]);
            mConfig.setCallBack(itemArray[3]);
            mConfig.setStatus(itemArray[4]);
            mConfig.setIsShow(itemArray[5]);
            deviceNameList.add(itemArray[0]);
            mConfig.setResId(getSceneDrawable(itemArray[0]));
            Log.d(TAG, "配置文件：" + mConfig.toString());
            sceneArray.add(mConfig);
        }
    }


    /**
     * Clears configArray and the category lists, but configMap, deviceNameList and isReadFinish
     * keep their values. Because readConfig skips the file only while configArray is non-empty, an
     * empty configArray makes the next readConfig read it again.
     */
    private void release() {
        configArray.clear();
        sceneArray.clear();
        airArray.clear();
        curtainsArray.clear();
        lightingArray.clear();
        sensorArray.clear();
        tvConfigArray.clear();
    }

    /**
     * Looks up the selector drawable for a lighting row by exact name. Several names share one
     * icon, and any other name gets the default.
     */
    public int getLampDrawable(String name) {
        int resId = 0;
        //灯配置
        switch (name) {
            case "廊灯":
                resId = R.drawable.btn_gallery_lamp_select;
                break;
            case "镜前灯":
                resId = R.drawable.btn_mirror_front_lamp_select;
                break;
            case "排风扇":
                resId = R.drawable.btn_exhaust_fan_select;
                break;
            case "换气扇":
                resId = R.drawable.btn_exhaust_fan_select;
                break;
            case "浴室灯":
                resId = R.drawable.btn_shower_lamp_select;
                break;
            case "卫生间灯":
                resId = R.drawable.btn_shower_lamp_select;
                break;
            case "沐浴灯":
                resId = R.drawable.btn_shower_lamp_select;
                break;
            case "灯带":
                resId = R.drawable.btn_lamp_belt_select;
                break;
            case "吧台灯":
                resId = R.drawable.btn_bar_lamp_select;
                break;
            case "排气扇":
                resId = R.drawable.btn_exhaust_fan_select;
                break;
            case "请勿打扰":
                resId = R.drawable.btn_do_not_disturb_select;
                break;
            case "立即清理":
                resId = R.drawable.btn_clear_select;
                break;
            case "请稍后":
                resId = R.drawable.btn_please_wait_selelct;
                break;
            case "退房":
                resId = R.drawable.btn_check_out_selelct;
                break;
            default:
                resId = R.drawable.btn_lamp_default_select;
        }
        return resId;
    }

    /**
     * Pressed-state mipmap by exact name. It lists fewer names than getLampDrawable, so names such
     * as "灯带" or "退房" fall to the default click icon here although they have their own drawable.
     */
    public int getLampClickIcon(String name) {
        int resId = 0;
        //灯配置
        switch (name) {
            case "廊灯":
                resId = R.mipmap.btn_corridor_lamp_click;
                break;
            case "镜前灯":
                resId = R.mipmap.btn_mirror_front_lamp_click;
                break;
            case "排风扇":
                resId = R.mipmap.btn_exhaust_fan_click;
                break;
            case "换气扇":
                resId = R.mipmap.btn_exhaust_fan_click;
                break;
            case "浴室灯":
                resId = R.mipmap.btn_shower_light_click;
                break;
            case "卫生间灯":
                resId = R.mipmap.btn_shower_light_click;
                break;
            case "沐浴灯":
                resId = R.mipmap.btn_shower_light_click;
                break;
            case "排气扇":
                resId = R.mipmap.btn_exhaust_fan_click;
                break;
            case "请勿打扰":
                resId = R.mipmap.btn_do_not_disturb_click;
                break;
            case "立即清理":
                resId = R.mipmap.btn_clear_click;
                break;
            default:
                resId = R.mipmap.btn_lamp_default_click;
        }
        return resId;
    }

    /**
     * Pressed-state mipmap for scenes. "起床模式" has a drawable in getSceneDrawable but no entry
     * here, so it gets the default.
     */
    public int getSceneIconClick(String name) {
        int resId = 0;
        switch (name) {
            case "全开模式":
                resId = R.mipmap.btn_bright_click;
                break;
            case "开灯模式":
                resId = R.mipmap.btn_bright_click;
                break;
            case "明亮模式":
                resId = R.mipmap.btn_bright_click;
                break;
            case "关灯模式":
                resId = R.mipmap.btn_sleep_click;
                break;
            case "睡眠模式":
                resId = R.mipmap.btn_sleep_click;
                break;
            case "氛围模式":
                resId = R.mipmap.btn_atmosphere_click;
                break;
            case "阅读模式":
                resId = R.mipmap.btn_read_click;
                break;
            case "会客模式":
                resId = R.mipmap.btn_reception_click;
                break;
            case "电视模式":
                resId = R.mipmap.btn_tv_mode_click;
                break;
            default:
                resId = R.mipmap.scene_default_click;
        }
        return resId;
    }

    /**
     * Selector drawable by scene name, used by handleMode during parsing. Several scene names
     * share one icon, and unknown names get the default.
     */
    public int getSceneDrawable(String name) {
        int resId = 0;
        //场景配置
        switch (name) {
            case "全开模式":
                resId = R.drawable.btn_bright_mode_select;
                break;
            case "开灯模式":
                resId = R.drawable.btn_bright_mode_select;
                break;
            case "明亮模式":
                resId = R.drawable.btn_bright_mode_select;
                break;
            case "起床模式":
                resId = R.drawable.btn_getup_mode_select;
                break;
            case "关灯模式":
                resId = R.drawable.btn_sleep_mode_select;
                break;
            case "睡眠模式":
                resId = R.drawable.btn_sleep_mode_select;
                break;
            case "氛围模式":
                resId = R.drawable.btn_atmosphere_mode_select;
                break;
            case "阅读模式":
                resId = R.drawable.btn_read_mode_select;
                break;
            case "会客模式":
                resId = R.drawable.btn_reception_mode_select;
                break;
            case "电视模式":
                resId = R.drawable.btn_tv_mode_select;
                break;
            default:
                resId = R.drawable.btn_scene_default_selelct;
        }
        return resId;
    }

    /**
     * Frames arrive as hex text, and those starting with "7E0A" are handed to
     * HuatengPlayerController unchanged. Any other frame needs at least 16 characters: chars 0–14
     * are seven data bytes, chars 14–16 the received checksum and chars 4–6 the device id byte.
     * Shorter frames are dropped silently, and exceptions thrown by the decoders below are caught
     * and logged here.
     */
    public void onCallbackResult(String result) {
        if (result.startsWith("7E0A")) {
            HuatengPlayerController.getInstance().onDataControl(result);
        } else {
            if (result.length() >= 16) {
                try {
                    String resultCheckSum = result.substring(14, 16);
                    Log.d(TAG, "返回的校验值：" + resultCheckSum);
                    String controlData = result.substring(0, 14);
                    byte[] b = ConvertUtils.hexStringToBytes(controlData);
                    // Passes all seven data bytes, so the sum covers bytes 0 to 5.
                    int sum = checkSumR(b, (b.length));
                    Log.d(TAG, "取出来的数据：" + ConvertUtils.byte2HexString(b));
                    byte[] cheksum = new byte[1];
                    cheksum[0] = (byte) sum;
                    // The computed byte is compared as hex text, so the received pair must be
                    // formatted exactly as byte2HexString formats it.
                    String calculation = ConvertUtils.byte2HexString(cheksum);
                    Log.d(TAG, "计算的校验值：" + ConvertUtils.byte2HexString(cheksum));
                    String id = result.substring(4, 6);
                    // A frame with a mismatched checksum is only logged, and no listener hears of
                    // it.
                    if (calculation.equals(resultCheckSum)) {
                        handleCallback(id, result);
                    } else {
                        Log.d(TAG, "校验出错");
                    }
                } catch (Exception e) {
                    Log.d(TAG, "处理返回值异常：" + e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each category's id is tested on its own and every match runs, so one frame updates two
     * categories if they share an id byte.
     */
    private void handleCallback(String id, String result) {
        boolean isScene = checkScene(id);
        boolean isAirCond = checkAirConditioner(id);
        boolean isLighting = checkLighting(id);
        boolean isSensor = checkSensor(id);
        if (isScene) {
            handleScene(result);
        }
        if (isAirCond) {
            handleAirConditionerCallback(result);
        }
        if (isLighting) {
            handleLightCallback(result);
        }
        if (isSensor) {
            handleSensorCallback(result);
        }
    }

    /**
     * Byte 3 (chars 6–8) is the room temperature and byte 4 (chars 8–10) the PM2.5 value, both
     * hex, so "1A" gives 26. Every sensor row gets its own SensorStatus with these same values,
     * and listeners are told once after the loop.
     */
    private void handleSensorCallback(String result) {
        for (Config config : sensorArray) {
            String roomT = result.substring(6, 8);
            String pmValue = result.substring(8, 10);
            int roomTemperature = Integer.parseInt(roomT, 16);
            Log.d(TAG, "传感器返回的室温：" + roomTemperature);

            int pm = Integer.parseInt(pmValue, 16);
            Log.d(TAG, "传感器返回的PM2.5数据：" + pm);
            sensorStatus = new SensorStatus();
            sensorStatus.setPmValue(pm);
            sensorStatus.setRoomTemperature(roomTemperature);
            config.setSensorStatus(sensorStatus);
        }
        for (OnResultListener listener : resultList) {
            listener.onSensorStatusChanged();
        }
    }

    /**
     * Only the first sensor row decides: chars 2–4 of its data id must equal the frame's id byte.
     * With no sensor rows the result is always false.
     */
    private boolean checkSensor(String id) {
        if (sensorArray.size() > 0) {
            Config config = sensorArray.get(0);
            String saveId = config.getId().substring(2, 4);
            if (saveId.equals(id)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * For each lighting row, chars 2–4 of its callback id, read as a decimal number n, pick one
     * bit from the status bytes starting at char 8. For n up to 8, one byte is padded to 8 digits
     * and the digit at 8−n is read, so n counts from the lowest bit. For example, n=3 with byte
     * "05" gives "00000101", index 5, status "1". Listeners are called once per row, inside the
     * loop.
     */
    private void handleLightCallback(String result) {
        for (Config config : lightingArray) {
            String mCallback = config.getCallBack().substring(2, 4);
            // parseInt has no radix here, so these two characters must be decimal digits. A hex
            // letter throws, and onCallbackResult catches it.
            int saveCallback = Integer.parseInt(mCallback);
            int mStatus = 0;
            String mBinary = "";
            String mResultBinary = "";
            String status;
            String status1;
            String status2;
            int index = 8;
            if (saveCallback <= 8) {
                status = result.substring(8, 10);
                mStatus = Integer.parseInt(status, 16);
                mBinary = Integer.toBinaryString(mStatus);
                int bit = 8 - mBinary.length();
                // Integer.toBinaryString drops leading zeros, and padding back to full width keeps
                // the index counting from the right end.
                if (bit != 0) {
                    for (int i = 0; i < bit; i++) {
                        mBinary = "0" + mBinary;
                    }
                }
                mResultBinary = mBinary;
                index = 8 - saveCallback;
                Log.d(TAG, "二进制的值为：" + mResultBinary);

            } else if (saveCallback >= 9 && saveCallback <= 16) {
                status1 = result.substring(8, 12);
                mStatus = Integer.parseInt(status1, 16);
                mBinary = Integer.toBinaryString(mStatus);
                int len = 16 - mBinary.length();
                if (len != 0) {
                    for (int i = 0; i < len; i++) {
                        mBinary = "0" + mBinary;
                    }
                }
                mResultBinary = mBinary;
                index = 16 - (saveCallback - 8);
            } else if (saveCallback >= 17 && saveCallback <= 24) {
                status2 = result.substring(8, 14);
                mStatus = Integer.parseInt(status2, 16);
                mBinary = Integer.toBinaryString(mStatus);
                int len = 24 - mBinary.length();
                if (len != 0) {
                    for (int i = 0; i < len; i++) {
                        mBinary = "0" + mBinary;
                    }
                }
                mResultBinary = mBinary;
                index = 24 - (saveCallback - 16);
            }


            // Stores the selected bit as the text "0" or "1" in the row's device status.
            status = mResultBinary.substring(index, index + 1);
            Log.d(TAG, "灯光状态码：" + status);
            config.setDeviceStatus(status);
            for (OnResultListener listener : resultList) {
                listener.onLightStatusChanged();
            }
        }
    }

    /**
     * Every air row receives a status built from the same frame. Byte 4 (chars 8–10) packs the
     * flags, while byte 5 is the set temperature and byte 6 the room temperature, both plain hex
     * numbers. Listeners are told once after the loop.
     */
    private void handleAirConditionerCallback(String result) {
        for (Config config : airArray) {
            String mCallback = config.getCallBack().substring(2, 4);
            Integer.parseInt(mCallback);
            String status1;
            String status2;
            String status3;
            String mBinary1;
            status1 = result.substring(8, 10);
            status2 = result.substring(10, 12);
            status3 = result.substring(12, 14);
            int mStatus1 = 0;
            int mStatus2 = 0;
            int mStatus3 = 0;
            mStatus1 = Integer.parseInt(status1, 16);
            mBinary1 = Integer.toBinaryString(mStatus1);
            mStatus2 = Integer.parseInt(status2, 16);
            mAirConditionStatus = new AirConditionStatus();
            mAirConditionStatus.setTemperature(mStatus2);

            mStatus3 = Integer.parseInt(status3, 16);
            mAirConditionStatus.setRoomTemperature(mStatus3);
            Log.d(TAG, "设置的温度：" + mStatus2);
            Log.d(TAG, "室温：" + mStatus3);
            // After padding to 8 digits, index 7 (the lowest bit) is power, 5–6 mode, 4 type and
            // 2–3 wind speed. For example, byte "13" gives "00010011": power "1", mode "01", type
            // "0", wind "01".
            String mCheckStatus1 = checkBinary(mBinary1);
            String power = mCheckStatus1.substring(7, 8);
            Log.d(TAG, "空调电源状态：" + power);
            String mode = mCheckStatus1.substring(5, 7);
            Log.d(TAG, "模式：" + mode);
            String type = mCheckStatus1.substring(4, 5);//方式
            Log.d(TAG, "方式：" + type);
            String windSpeed = mCheckStatus1.substring(2, 4);
            Log.d(TAG, "风速：" + windSpeed);
            mAirConditionStatus.setPowerStatus(power);
            mAirConditionStatus.setType(type);
            mAirConditionStatus.setModeStatus(mode);
            mAirConditionStatus.setWindSpeed(windSpeed);
            config.setAirConditionStatus(mAirConditionStatus);
        }
        for (OnResultListener listener : resultList) {
            listener.onAirConditionStatusChanged();
        }
    }

    /**
     * Left-pads with zeros to 8 digits. A longer string comes back unchanged because the loop
     * count is then negative.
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
     * Uses the same bit selection as handleLightCallback, applied to sceneArray. Each scene's
     * callback number picks one bit, stored as "0" or "1", and onSceneStatusChanged fires once per
     * scene.
     */
    private void handleScene(String result) {
        for (Config config : sceneArray) {
            String mCallback = config.getCallBack().substring(2, 4);
            int saveCallback = Integer.parseInt(mCallback);
            int mStatus = 0;
            String mBinary = "";
            String mResultBinary = "";
            String status;
            String status1;
            String status2;
            int index = 8;
            if (saveCallback <= 8) {
                status = result.substring(8, 10);
                mStatus = Integer.parseInt(status, 16);
                mBinary = Integer.toBinaryString(mStatus);
                int bit = 8 - mBinary.length();
                if (bit != 0) {
                    for (int i = 0; i < bit; i++) {
                        mBinary = "0" + mBinary;
                    }
                }
                mResultBinary = mBinary;
                index = 8 - saveCallback;
                Log.d(TAG, "二进制的值为：" + mResultBinary);

            } else if (saveCallback >= 9 && saveCallback <= 16) {
                status1 = result.substring(8, 12);
                mStatus = Integer.parseInt(status1, 16);
                mBinary = Integer.toBinaryString(mStatus);
                int len = 16 - mBinary.length();
                if (len != 0) {
                    for (int i = 0; i < len; i++) {
                        mBinary = "0" + mBinary;
                    }
                }
                mResultBinary = mBinary;
                index = 16 - (saveCallback - 8);
            } else if (saveCallback >= 17 && saveCallback <= 24) {
                status2 = result.substring(8, 14);
                mStatus = Integer.parseInt(status2, 16);
                mBinary = Integer.toBinaryString(mStatus);
                int len = 24 - mBinary.length();
                if (len != 0) {
                    for (int i = 0; i < len; i++) {
                        mBinary = "0" + mBinary;
                    }
                }
                mResultBinary = mBinary;
                index = 24 - (saveCallback - 16);
            }


            status = mResultBinary.substring(index, index + 1);
            Log.d(TAG, "场景状态码：" + status);
            config.setDeviceStatus(status);
            for (OnResultListener listener : resultList) {
                listener.onSceneStatusChanged();
            }
        }
    }

    /**
     * As in checkSensor, only the first lighting row's data id is compared, and its id byte is
     * logged.
     */
    private boolean checkLighting(String id) {
        if (lightingArray.size() > 0) {
            Config config = lightingArray.get(0);
            String saveId = config.getId().substring(2, 4);
            Log.d(TAG, "saveId:" + saveId);
            if (saveId.equals(id)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Only the first air row's id byte is compared with the frame's.
     */
    private boolean checkAirConditioner(String id) {
        if (airArray.size() > 0) {
            Config config = airArray.get(0);
            String saveId = config.getId().substring(2, 4);
            if (saveId.equals(id)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Only the first scene row's id byte is compared with the frame's.
     */
    private boolean checkScene(String id) {
        if (sceneArray.size() > 0) {
            Config config = sceneArray.get(0);
            String saveId = config.getId().substring(2, 4);
            if (saveId.equals(id)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Checksum over all bytes except the last one.
     */
    public int checkSumR(byte bytes[], int len) {
        int sum16 = 0;
        for (int i = 0; i < (len - 1); i++) {
            sum16 += (bytes[i] & 0xff);
        }
        // The & binds more loosely than +, so the first mask covers the whole sum and the second
        // covers x/2 + 2. For example, six bytes summing to 100 give (114 + 1 + 0 + 1) & 0xff =
        // 116, then 116/2 + 2 = 60, which is 0x3C.
        int result = (sum16 * 8 / 7 + sum16 % 3 + sum16 % 2 + 1 & 0xff) / 2 + 2 & 0xff;
        return result;
    }


    //*************************************************处理语音控制************************************************************


    public void onSceneVoiceControl(String sceneName) {
        // Sends only the first scene whose name contains sceneName. Later matches are ignored, and
        // no match sends nothing.
        for (Config config : sceneArray) {
            if (config.getDeviceName().contains(sceneName)) {
                DataManagerFactory.getInstance().createModeData(config);
                break;
            }
        }
    }

    /**
     * Dispatches on the request type and ignores any other type. Only the temperature, fan-speed
     * and mode requests read values, and they use values[0] alone.
     */
    public void onVoiceControl(String deviceName, String controllerType, IotValue... values) {
        switch (controllerType) {
            case "TurnOffRequest":
                handleOff(deviceName);
                break;
            case "TurnOnRequest":
                handleOn(deviceName);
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

    /**
     * Handles a voice mode request for an air row found by exact name, using only the first match;
     * it overloads the one-argument row parser of the same name.
     */
    private void handleMode(String deviceName, IotValue[] values) {
        if (airArray != null && airArray.size() > 0) {
            for (Config config : airArray) {
                if (config.getDeviceName().equals(deviceName)) {
                    //取模式值
                    setMode(config, values);
                    return;
                }
            }
        }
    }

    /**
     * COOL = 冷风
     * HEAT = 制热
     */
    private void setMode(Config config, IotValue[] values) {
        // Only COOL and HEAT produce a command, with 5 as the second argument and 1 or 2 as the
        // third. Other modes and an empty values array send nothing.
        if (values.length > 0) {
            IotValue value = values[0];
            switch (value.getMode()) {
                case "COOL":
                    DataManagerFactory.getInstance().createAirConditionData(config, 5, 1);

                    break;
                case "HEAT":
                    DataManagerFactory.getInstance().createAirConditionData(config, 5, 2);

                    break;
            }
        }
    }

    /**
     * Uses the first air row whose name equals deviceName exactly and ignores the rest.
     */
    private void handleAirWindSpeed(String deviceName, IotValue[] values) {
        if (airArray != null && airArray.size() > 0) {
            for (Config config : airArray) {
                if (config.getDeviceName().equals(deviceName)) {
                    handleWindSpeed(config, values);
                    return;
                }
            }
        }
    }

    /**
     * Maps low, middle and high to 1, 2 and 3, with 4 as the second argument. Any other level
     * sends nothing.
     */
    private void handleWindSpeed(Config config, IotValue[] values) {
        if (values.length > 0) {
            IotValue value = values[0];
            //取风速
            switch (value.getFanSpeedLevel()) {
                case "low":
                    DataManagerFactory.getInstance().createAirConditionData(config, 4, 1);
                    break;
                case "middle":
                    DataManagerFactory.getInstance().createAirConditionData(config, 4, 2);
                    break;
                case "high":
                    DataManagerFactory.getInstance().createAirConditionData(config, 4, 3);
                    break;
            }
        }
    }

    /**
     * Unlike the mode and fan-speed handlers, this does not stop at the first match, so every air
     * row with that exact name gets the command.
     */
    private void handleAirSetT(String deviceName, IotValue[] values) {
        if (airArray != null && airArray.size() > 0) {
            for (Config config : airArray) {
                if (config.getDeviceName().equals(deviceName)) {
                    handleAitT(config, values);
                }
            }
        }
    }

    /**
     * Passes the requested temperature through unchanged, with 12 as the second argument.
     */
    private void handleAitT(Config config, IotValue[] values) {
        if (values.length > 0) {
            IotValue value = values[0];
            //取出温度
            int temperature = value.getTemperature();
            DataManagerFactory.getInstance().createAirConditionData(config, 12, temperature);

        }
    }

    /**
     * First rewrites generic names to the row that performs the action: a bare "窗帘" becomes its
     * open row, anything containing "窗纱" its open row, and "所有灯" the scene "明亮模式". Every row whose
     * name contains the result is then switched on, so one request can reach several devices.
     */
    private void handleOn(String deviceName) {
        if (deviceName.equals("窗帘")) {
            deviceName = "窗帘开";
        } else if (deviceName.contains("窗纱")) {
            deviceName = "窗纱开";
        } else if (deviceName.contains("所有灯")) {
            deviceName = "明亮模式";
        }
        for (Config config : configArray) {
            if (config.getDeviceName().contains(deviceName)) {
                runPowerOn(config);

            }
        }
    }


    /**
     * Mirrors handleOn using the close rows. "所有灯" maps to the scene "关灯模式", which runPowerOff
     * sends exactly as runPowerOn sends scenes.
     */
    private void handleOff(String deviceName) {
        if (deviceName.equals("窗帘")) {
            deviceName = "窗帘关";
        } else if (deviceName.contains("窗纱")) {
            deviceName = "窗纱关";
        } else if (deviceName.contains("所有灯")) {
            deviceName = "关灯模式";
        }
        for (Config config : configArray) {
            if (config.getDeviceName().contains(deviceName)) {
                runPowerOff(config);
            }
        }
    }

    /**
     * Uses the same ordered name tests as handleType. Lights get byte 1 and air rows get 1 and 1.
     * Scenes and curtains carry no on/off value, so the row chosen by name decides the action, and
     * TV or sensor rows send nothing.
     */
    private void runPowerOn(Config config) {
        if (config.getDeviceName().contains(MODE_FLAG)) {
            DataManagerFactory.getInstance().createModeData(config);
        } else if (config.getDeviceName().contains(LIGHTING_FLAG) || config.getDeviceName().contains(FAN_FLAG) || config.getDeviceName().contains("退房") || config.getDeviceName().contains("立即清理") || config.getDeviceName().contains("请稍后") || config.getDeviceName().contains("请勿打扰")) {
            DataManagerFactory.getInstance().createLightData(config, (byte) 1);
        } else if (config.getDeviceName().contains(CURTAINS_FLAG)) {
            DataManagerFactory.getInstance().createCurtainData(config);
        } else if (config.getDeviceName().contains(AIR_FLAG)) {
            DataManagerFactory.getInstance().createAirConditionData(config, 1, 1);
        }
    }

    /**
     * Same tests as runPowerOn, but lights get byte 0 and air rows 1 and 0.
     */
    private void runPowerOff(Config config) {
        if (config.getDeviceName().contains(MODE_FLAG)) {
            DataManagerFactory.getInstance().createModeData(config);
        } else if (config.getDeviceName().contains(LIGHTING_FLAG) || config.getDeviceName().contains(FAN_FLAG) || config.getDeviceName().contains("退房") || config.getDeviceName().contains("立即清理") || config.getDeviceName().contains("请稍后") || config.getDeviceName().contains("请勿打扰")) {
            DataManagerFactory.getInstance().createLightData(config, (byte) 0);
        } else if (config.getDeviceName().contains(CURTAINS_FLAG)) {
            DataManagerFactory.getInstance().createCurtainData(config);
        } else if (config.getDeviceName().contains(AIR_FLAG)) {
            DataManagerFactory.getInstance().createAirConditionData(config, 1, 0);
        }
    }


    /**
     * Callbacks fired by the frame decoders. They carry no data, so listeners re-read the updated
     * Config objects through the getters.
     */
    public interface OnResultListener {
        void onLightStatusChanged();

        void onAirConditionStatusChanged();

        void onSceneStatusChanged();

        void onSensorStatusChanged();
    }


    /**
     * Called once per readConfig call, on the executor thread, with a message and whether the file
     * was fully read.
     */
    public interface OnReadStatusListener {
        void onReadFinish(String msg, boolean isFinish);
    }
}
