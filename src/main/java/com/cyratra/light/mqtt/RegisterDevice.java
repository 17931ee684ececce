/*
 * Bridges the panel's locally stored devices and a remote MQTT channel. registerDevice fetches
 * connection settings over HTTP using the serial number and area name, then hands the parsed
 * ConnectInfo to the attached IMqttInterface, so attachConnectManager has to run before the
 * response arrives. pushDeviceData snapshots scene, air-conditioner, fresh-air, heating and IO
 * records into one JSON object keyed by device kind and publishes it through the given client.
 * Incoming control messages are parsed into ControlInfo and passed to the main thread, where
 * DeviceControlManager applies them.
 */
package com.cyratra.light.mqtt;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.rich.gson.Gson;
import com.rich.gson.reflect.TypeToken;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.light.mqtt.bean.AirConditionDevice;
import com.cyratra.light.mqtt.bean.ConnectInfo;
import com.cyratra.light.mqtt.bean.ControlInfo;
import com.cyratra.light.mqtt.bean.FreshAirDevice;
import com.cyratra.light.mqtt.bean.HeatingDevice;
import com.cyratra.light.mqtt.bean.IODevice;
import com.cyratra.light.mqtt.bean.RemoteDevice;
import com.cyratra.light.mqtt.bean.SceneDevice;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.AirConditionStatus;
import com.cyratra.music.bean.CustomAirCondition;
import com.cyratra.music.bean.CustomFreshAir;
import com.cyratra.music.bean.CustomHeating;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.smartui.db.dao.CustomAirConditionRepo;
import com.cyratra.smartui.db.dao.CustomFreshAirRepo;
import com.cyratra.smartui.db.dao.CustomHeatingRepo;
import com.cyratra.smartui.db.dao.CustomSceneRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RegisterDevice implements IRegisterDevice {

    private final static String TAG = "RegisterDevice";

    private static String BASE_URL = "http://device.example/mqtt/emqx/deviceinfo/";


    /**
     * These lists are reused across pushes: each push clears them and puts them back into
     * remoteMapData, so the map always refers to these same list objects.
     */
    private List<RemoteDevice> remoteSceneList = new ArrayList<>();
    private List<RemoteDevice> remoteAirList = new ArrayList<>();
    private List<RemoteDevice> remoteFreshAirList = new ArrayList<>();
    private List<RemoteDevice> remoteHeatList = new ArrayList<>();

    /**
     * Maps a device-kind key to its device list; the whole map is serialized as the pushed
     * payload, giving one JSON object with one array per key.
     */
    private Map<String, List<RemoteDevice>> remoteMapData = new HashMap<>();

    /* 场景 */
    private final static String SCENE_KEY = "Scene";

    /* 空调 */
    private final static String AIRCONDITION_KEY = "AirCondition";

    /* 新风 */
    private final static String FRESHAIR_KEY = "FreshAir";

    /* 地暖 */
    private final static String HEATING_KEY = "Heating";

    /* IO设备的Key */
    private final static String IO_KEY = "IO";

    /**
     * Set only by attachConnectManager; while it is null, a registration response is parsed but
     * then dropped.
     */
    private IMqttInterface connectManager;

    /**
     * Bound to the main looper, so control commands run on the UI thread whichever thread
     * delivered the MQTT message; what 0 matches UPDATE_DATA.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                ControlInfo controlInfo = (ControlInfo) msg.obj;
                DeviceControlManager.getInstance().control(controlInfo);
            }

        }
    };

    private final static int UPDATE_DATA = 0;


    /**
     * Singleton repositories that are read on every push; attachConnectManager gives each of them
     * the same IMqttInterface.
     */
    private CustomSceneRepo sceneRepo = CustomSceneRepo.getInstance();
    private CustomFreshAirRepo customFreshAirRepo = CustomFreshAirRepo.getInstance();
    private CustomAirConditionRepo customAirConditionRepo = CustomAirConditionRepo.getInstance();
    private CustomHeatingRepo customHeatingRepo = CustomHeatingRepo.getInstance();

    /**
     * Holds the saved IO device list as JSON under the key io_device.
     */
    private SPUtil spUtil = SPUtil.getIntance(MusicApplication.getInstance());

    /**
     * Protected, so instances are created only from this package or a subclass.
     */
    protected RegisterDevice() {
    }

    @Override
    public void registerDevice() {
        // The serial number becomes the last path segment and the first area's name the nickname
        // value; Uri.encode escapes spaces and non-ASCII characters, such as a Chinese area name,
        // so the query stays valid.
        String name = ReadConfigFile.getInstance().getSN();
        String area1Name = AreaManager.getInstance().getArea1Name();
        // the device-info server is a setting (cyratra.mqtt.deviceinfo) a run points at a server on this machine
        String requestUrl = System.getProperty("cyratra.mqtt.deviceinfo", BASE_URL) + name + "?nickname=" + Uri.encode(area1Name);
        // The request runs asynchronously; a failure is only logged, with no retry here, so no
        // connect info is delivered in that case.
        OkhttpUtil.okHttpGet(requestUrl, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "注册设备失败：" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "返回Mqtt数据：" + response);
                handleRegisterDevice(response);
            }
        });
    }

    private void handleRegisterDevice(String response) {
        // An empty body is ignored, and a body that fails to parse is logged and swallowed, so the
        // caller never sees an error.
        if (TextUtils.isEmpty(response)) return;
        try {
            ConnectInfo connectInfo = GsonUtil.fromJson(response, ConnectInfo.class);
            // If no manager is attached yet, the parsed info is lost; attaching one later does not
            // replay it.
            if (connectInfo != null && connectManager != null) {
                connectManager.setConnectInfo(connectInfo);
            } else {
                Log.d(TAG, "不能回调");
            }
        } catch (Exception e) {
            Log.d(TAG, "Mqtt数据解析异常：" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void attachConnectManager(IMqttInterface mqttInterface) {
        this.connectManager = mqttInterface;
        // All four repositories receive the same interface so they can publish through the shared
        // connection.
        sceneRepo.setMqttInterface(connectManager);
        customAirConditionRepo.setMqttInterface(connectManager);
        customFreshAirRepo.setMqttInterface(connectManager);
        customHeatingRepo.setMqttInterface(connectManager);
    }

    @Override
    public void pushDeviceData(MqttNetWorkClient mqttNetWorkClient) {
        pushDevice(mqttNetWorkClient);
    }

    @Override
    public void handleReceivedMessage(String message) {

        if (TextUtils.isEmpty(message)) return;
        /**
         * 接收到控制数据
         */
        Log.d(TAG, "收到控制数据：" + message);

        try {
            // Parsing happens on the caller's thread and only the resulting ControlInfo crosses to
            // the main thread; malformed JSON is dropped after its stack trace is printed.
            ControlInfo controlInfo = GsonUtil.fromJson(message, ControlInfo.class);
            if (controlInfo != null) {
                mHandler.obtainMessage(UPDATE_DATA, controlInfo).sendToTarget();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the client is null. Each call rebuilds the full snapshot from the
     * repositories, so the payload carries the current database state, not only what changed since
     * the last push.
     */
    private void pushDevice(MqttNetWorkClient mqttNetWorkClient) {
        if (mqttNetWorkClient != null) {
            // 将所有的设备数据放在这一块，处理完之后剩下的交给MQTT进行推送

            // 获取所有的情景数据
            List<CustomScene> allScene = sceneRepo.queryAllScene();

            // 获取所有的空调数据
            List<CustomAirCondition> allAirCondition = customAirConditionRepo.queryAllDevice();

            // 获取所有的新风数据
            List<CustomFreshAir> allFreshAir = customFreshAirRepo.queryAllDevice();

            // 获取所有的地暖数据
            List<CustomHeating> allHeating = customHeatingRepo.queryAllDevice();

            remoteSceneList.clear();
            // Clearing the map keeps stale keys out; every key is put back further down.
            remoteMapData.clear();
            for (CustomScene customScene : allScene) {
                String itemType = customScene.getItemType();
                // Only scenes whose item type is normal are published; scenes of any other item
                // type stay local.
                if (itemType.equals("normal")) {
                    SceneDevice sceneDevice = new SceneDevice();
                    sceneDevice.setName(customScene.getName());
                    sceneDevice.setDeviceId(customScene.getSceneId());
                    sceneDevice.setIconId(customScene.getIcon());
                    remoteSceneList.add(sceneDevice);
                }
            }

            remoteMapData.put(SCENE_KEY, remoteSceneList);

            remoteAirList.clear();

            for (CustomAirCondition airCondition : allAirCondition) {
                String type = airCondition.getType();
                // Only entries typed item become published devices; entries of any other type are
                // skipped.
                if (type.equals("item")) {
                    String deviceStatus = airCondition.getDeviceStatus();
                    // Air-conditioner state is kept as a JSON string in deviceStatus. An empty
                    // string skips the device, and a parse failure skips only this device while
                    // the loop goes on.
                    if (!TextUtils.isEmpty(deviceStatus)) {
                        try {
                            AirConditionStatus airConditionStatus = GsonUtil.fromJson(deviceStatus, AirConditionStatus.class);
                            AirConditionDevice airConditionDevice = new AirConditionDevice();
                            airConditionDevice.setName(airCondition.getDeviceName());
                            airConditionDevice.setDeviceId(airCondition.getDeviceId());
                            airConditionDevice.setOpen(airConditionStatus.isOpen());
                            airConditionDevice.setRoomName(airCondition.getRoomName());
                            airConditionDevice.setFanSpeed(airConditionStatus.getFanSpeed());
                            airConditionDevice.setMode(airConditionStatus.getMode());
                            airConditionDevice.setTemp(airConditionStatus.getCurrentTemp());
                            airConditionDevice.setRoomTemp(airConditionStatus.getRoomTemp());

                            remoteAirList.add(airConditionDevice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            remoteMapData.put(AIRCONDITION_KEY, remoteAirList);

            remoteFreshAirList.clear();
            for (CustomFreshAir customFreshAir : allFreshAir) {
                String type = customFreshAir.getType();
                if (type.equals("item")) {
                    FreshAirDevice freshAirDevice = new FreshAirDevice();
                    freshAirDevice.setDeviceId(customFreshAir.getDeviceId());
                    freshAirDevice.setName(customFreshAir.getDeviceName());
                    freshAirDevice.setRoomName(customFreshAir.getRoomName());
                    freshAirDevice.setOpen(customFreshAir.getIsOpen());
                    freshAirDevice.setFanSpeed(customFreshAir.getFanSpeed());

                    remoteFreshAirList.add(freshAirDevice);
                }
            }

            remoteHeatList.clear();
            remoteMapData.put(FRESHAIR_KEY, remoteFreshAirList);

            for (CustomHeating customHeating : allHeating) {
                String type = customHeating.getType();
                if (type.equals("item")) {
                    HeatingDevice heatingDevice = new HeatingDevice();
                    heatingDevice.setName(customHeating.getDeviceName());
                    heatingDevice.setRoomName(customHeating.getRoomName());
                    heatingDevice.setDeviceId(customHeating.getDeviceId());
                    heatingDevice.setTemp(customHeating.getTemp());
                    heatingDevice.setRoomTemp(customHeating.getRoomTemp());
                    // The cold-protection flag is published under the name anti_Freezing.
                    heatingDevice.setAnti_Freezing(customHeating.getIsOpenColdProtect());

                    remoteHeatList.add(heatingDevice);
                }
            }

            remoteMapData.put(HEATING_KEY, remoteHeatList);

            // The default argument is evaluated before the lookup, so makeIODeviceInfo runs on
            // every push and appends two entries to ioList; both branches below clear ioList
            // before refilling it.
            String deviceInfo = spUtil.getString("io_device", makeIODeviceInfo());
            // A stored list that is neither empty nor the empty JSON array replaces ioList;
            // otherwise the two default entries are rebuilt.
            if (!TextUtils.isEmpty(deviceInfo) && !deviceInfo.equals("[]")) {
                ioList.clear();
                Gson gson = new Gson();
                List<IODevice> list = gson.fromJson(deviceInfo, new TypeToken<List<IODevice>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    ioList.addAll(list);
                }
            } else {
                ioList.clear();
                // ioList was just cleared, so this returns JSON for exactly the two default
                // entries, which then pass the size check below (2 > 1).
                deviceInfo = makeIODeviceInfo();
                ioList.clear();
                Gson gson = new Gson();
                List<IODevice> list = gson.fromJson(deviceInfo, new TypeToken<List<IODevice>>() {
                }.getType());
                if (list != null && list.size() > 1) {
                    ioList.addAll(list);
                }
            }

            // IO is the fifth key, after the four device kinds; GsonUtil turns the whole map into
            // the single string that gets pushed.
            remoteMapData.put(IO_KEY, ioList);
            String data = GsonUtil.toJson(remoteMapData);
            Log.d(TAG, "生成的数据：" + data);

            mqttNetWorkClient.pushMessage(data);
        }
    }

    /**
     * Shared with makeIODeviceInfo, which appends to it; like every field initializer, this one
     * runs before the constructor body, so the list exists before any method is called.
     */
    private List<RemoteDevice> ioList = new ArrayList<>();

    /**
     * Appends an open entry (IO_Height) and a close entry (IO_Low) to ioList and returns the JSON
     * of the whole list, including any entries already there, so a caller must clear ioList first
     * to get only these two.
     */
    private String makeIODeviceInfo() {
        IODevice iODevice = new IODevice();
        iODevice.setName("打开");
        iODevice.setType("IO_Height");
        ioList.add(iODevice);

        iODevice = new IODevice();
        iODevice.setName("关闭");
        iODevice.setType("IO_Low");
        ioList.add(iODevice);

        return GsonUtil.toJson(ioList);
    }


}
