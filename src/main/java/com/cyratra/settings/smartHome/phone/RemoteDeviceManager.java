/*
 * Answers remote requests for smart-home data and control, and pushes results back through
 * YZRemoteUtil. Query methods set a request type and an optional payload on one shared worker
 * runnable and submit a copy of it to a cached thread pool. The worker then dispatches to a handle method
 * that reads the floor/area, device or scene manager, turns the result into JSON with GsonUtil and
 * sends it. Control methods parse a JSON command, look up the appliance or scene, and run it on
 * the IotHandler for that item's link type on the caller's thread. The singleton also listens to
 * those managers and the handler controller, so data changes resend the lists and control results
 * are sent back as status messages.
 */
package com.cyratra.settings.smartHome.phone;

import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.IotZone;
import com.cyratra.music.bean.OtherDevice;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.remote.utils.YZRemoteUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.FloorAreaDataManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.settings.smartHome.data.IFloorAreaData;
import com.cyratra.settings.smartHome.phone.bean.DeviceControlStatus;
import com.cyratra.settings.smartHome.phone.bean.GetDeviceInfo;
import com.cyratra.settings.smartHome.phone.bean.GetZoneInfo;
import com.cyratra.settings.smartHome.phone.bean.RemoteIotValue;
import com.cyratra.settings.smartHome.phone.bean.SceneControlStatus;
import com.cyratra.settings.smartHome.phone.bean.SmartDevice;
import com.cyratra.settings.smartHome.phone.bean.SmartDeviceControl;
import com.cyratra.settings.smartHome.phone.bean.SmartSceneControl;
import com.cyratra.smart.service.IotHandler;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.IotHandlerResultCallBack;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.smartui.bean.RootEntity;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteDeviceManager
        implements IotHandlerResultCallBack.OnUpdateViewListener, IFloorAreaData.OnFloorAndZoneChangedListener,
        IDeviceManager.OnDeviceChangedListener, ISmartSceneManager.OnSceneChangedListener {
    private static final String TAG = "RemoteDeviceManager";
    /**
     * Request codes checked only in SmartDeviceWorkRunnable.run; they only need to be distinct
     * from each other.
     */
    private static final int TYPE_GET_DEVICE_LIST = 10;
    private static final int TYPE_GET_FLOOR_LIST = 11;
    private static final int TYPE_GET_ZONE_LIST = 12;
    private static final int TYPE_GET_ZONE_BY_ID = 13;
    private static final int TYPE_GET_ALL_ZONE = 14;
    private static final int TYPE_GET_FLOOR_AND_AREA_DEVICE = 15;
    private static final int TYPE_GET_SMART_SCENE = 16;
    /**
     * Created eagerly when the class is initialised, so every listener registration in the
     * constructor happens before getInstance first returns.
     */
    private static final RemoteDeviceManager instance = new RemoteDeviceManager();
    private FloorAreaDataManager floorAreaDataManager;
    /**
     * A cached pool starts new threads as needed, so submitted requests can run at the same time.
     */
    private ExecutorService service;
    /**
     * Created lazily and shared by every request method; each call overwrites its type and data
     * and submits a copy of it.
     */
    private SmartDeviceWorkRunnable deviceWorkRunnable;
    private IotHandlerController controller;
    private IDeviceManager deviceManager;

    private ISmartSceneManager smartSceneManager;
    /**
     * Replaced with a new object for every appliance in applianceToSmartDevice; the list holds the
     * objects, not this field.
     */
    private SmartDevice mSmartDevice = null;

    /**
     * Holds the most recent conversion made by remoteIotValueToIotValue.
     */
    private IotValue mIotValue;

    /**
     * Created on the first device event and reused afterwards, with its data and status
     * overwritten for each event.
     */
    private DeviceControlStatus deviceControlStatus;
    /**
     * Same reuse rule as deviceControlStatus, but for scene events.
     */
    private SceneControlStatus controlStatus;

    /**
     * Registers this object with the floor/area manager, the handler controller, the device
     * manager and the scene manager, so their callbacks land in the listener methods below.
     */
    private RemoteDeviceManager() {
        service = Executors.newCachedThreadPool();
        floorAreaDataManager = FloorAreaDataManager.getInstance();
        deviceManager = DeviceManager.getInstance();
        floorAreaDataManager.addOnFloorAndZoneChangedListener(this);

        controller = IotHandlerController.getInstance();
        controller.setOnUpdateViewListener(this);

        deviceManager.addOnDeviceChangedListener(this);

        smartSceneManager = SmartSceneManager.getInstance();
        smartSceneManager.setOnSceneChangedListener(this);
    }

    public static RemoteDeviceManager getInstance() {
        return instance;
    }

    /**
     * All query methods follow this pattern: create the shared runnable if needed, set its type,
     * submit a copy of it; results are sent later from a pool thread.
     */
    public synchronized void onGetFloorList() {
        if (deviceWorkRunnable == null) {
            deviceWorkRunnable = new SmartDeviceWorkRunnable();
        }
        deviceWorkRunnable.setType(TYPE_GET_FLOOR_LIST);
        service.submit(deviceWorkRunnable.copy());
    }

    /**
     * data is the JSON form of GetZoneInfo; the worker reads its floor id to choose the zones to
     * send.
     */
    public synchronized void onGetZoneList(String data) {
        if (deviceWorkRunnable == null) {
            deviceWorkRunnable = new SmartDeviceWorkRunnable();
        }
        deviceWorkRunnable.setTypeAndData(TYPE_GET_ZONE_LIST, data);
        service.submit(deviceWorkRunnable.copy());
    }

    public synchronized void onGetAllZone() {
        if (deviceWorkRunnable == null) {
            deviceWorkRunnable = new SmartDeviceWorkRunnable();
        }
        deviceWorkRunnable.setType(TYPE_GET_ALL_ZONE);
        service.submit(deviceWorkRunnable.copy());
    }

    /**
     * id must be a decimal number string, because handleGetZoneById parses it with Long.parseLong.
     */
    public synchronized void onGetZoneById(String id) {
        if (deviceWorkRunnable == null) {
            deviceWorkRunnable = new SmartDeviceWorkRunnable();
        }
        deviceWorkRunnable.setTypeAndData(TYPE_GET_ZONE_BY_ID, id);
        service.submit(deviceWorkRunnable.copy());
    }

    public synchronized void onGetFloorAndAreaDeviceList() {
        if (deviceWorkRunnable == null) {
            deviceWorkRunnable = new SmartDeviceWorkRunnable();
        }
        deviceWorkRunnable.setType(TYPE_GET_FLOOR_AND_AREA_DEVICE);
        service.submit(deviceWorkRunnable.copy());
    }

    public synchronized void onGetSmartScene() {
        if (deviceWorkRunnable == null) {
            deviceWorkRunnable = new SmartDeviceWorkRunnable();
        }
        deviceWorkRunnable.setType(TYPE_GET_SMART_SCENE);
        service.submit(deviceWorkRunnable.copy());
    }

    /**
     * Null or empty input is ignored. The JSON gives the device id, the control type and an
     * optional value. The device is looked up by id and controlled through the handler for its
     * link type. Any exception from parsing, lookup or control is caught and logged along with the
     * raw input.
     */
    public void onControlDevice(String controlData) {
        if (!TextUtils.isEmpty(controlData)) {
            try {
                SmartDeviceControl controlInfo = GsonUtil.fromJson(controlData, SmartDeviceControl.class);
                if (controlInfo != null) {
                    String deviceId = controlInfo.getDeviceId();
                    Appliance device = deviceManager.getApplianceById(deviceId);

                    IotHandler handler =
                            controller.getHandler(device.getLinkType());
                    // Without a value the control type alone is passed and the value argument is
                    // null.
                    if (controlInfo.getValue() != null) {
                        RemoteIotValue value = controlInfo.getValue();
                        handler.control(device, controlInfo.getControlType(), remoteIotValueToIotValue(value), "", "");
                    } else {
                        handler.control(device, controlInfo.getControlType(), null, "", "");
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "onControlDevice Exception:" + controlData);
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies each field into a fresh IotValue that is also stored in mIotValue; its only caller
     * passes a non-null value.
     */
    private IotValue remoteIotValueToIotValue(RemoteIotValue value) {
        if (value != null) {
            mIotValue = new IotValue();
            mIotValue.setTemperature(value.getTemperature());
            mIotValue.setFanSpeedLevel(value.getFanSpeedLevel());
            mIotValue.setFanSpeedValue(value.getFanSpeedValue());
            mIotValue.setMode(value.getMode());
            mIotValue.setFanDirection(value.getFanDirection());
            mIotValue.setValues(value.getValues());
            mIotValue.setBrightness(value.getBrightness());
            mIotValue.setMute(value.isMute());
            mIotValue.setVolume(value.getVolume());
        }
        return mIotValue;
    }

    /**
     * Unlike the other query methods, this one submits nothing when data is null or empty.
     */
    public synchronized void onGetDeviceList(String data) {
        if (!TextUtils.isEmpty(data)) {
            if (deviceWorkRunnable == null) {
                deviceWorkRunnable = new SmartDeviceWorkRunnable();
            }
            deviceWorkRunnable.setTypeAndData(TYPE_GET_DEVICE_LIST, data);
            service.submit(deviceWorkRunnable.copy());
        }
    }

    @Override
    public void onUpdateView(SmartMessageEvent event) {
        if (event == null) return;
        Appliance device;
        SmartScene scene;
        switch (event.what) {
            case 3001:
                device = event.getData(Appliance.class);
                if (device != null) {
                    if (deviceControlStatus == null) {
                        deviceControlStatus = new DeviceControlStatus();
                    }
                    // The order of setData and setStatus does not matter; both are set before the
                    // object is serialized.
                    deviceControlStatus.setData(device);
                    deviceControlStatus.setStatus(event.what);
                    String data = GsonUtil.toJson(deviceControlStatus);
                    YZRemoteUtil.sendDeviceStatusChanged(data);
                }
                break;
            case 3002:
                device = event.getData(Appliance.class);
                if (device != null) {
                    if (deviceControlStatus == null) {
                        deviceControlStatus = new DeviceControlStatus();
                    }
                    deviceControlStatus.setStatus(event.what);
                    deviceControlStatus.setData(device);
                    String failure = GsonUtil.toJson(deviceControlStatus);
                    YZRemoteUtil.sendDeviceStatusChanged(failure);
                }
                break;
            case 3003:
                scene = event.getData(SmartScene.class);
                if (scene != null) {
                    if (controlStatus == null) {
                        controlStatus = new SceneControlStatus();
                    }
                    controlStatus.setSceneName(scene.getName());
                    controlStatus.setSceneId(scene.getSceneId());
                    // The literal matches event.what for this case, so it equals the incoming
                    // code.
                    controlStatus.setStatus(3003);
                    String status = GsonUtil.toJson(controlStatus);
                    YZRemoteUtil.sendControlSceneStatus(status);
                }
                break;
            case 3004:
                scene = event.getData(SmartScene.class);
                if (scene != null) {
                    if (controlStatus == null) {
                        controlStatus = new SceneControlStatus();
                    }
                    controlStatus.setSceneName(scene.getName());
                    controlStatus.setSceneId(scene.getSceneId());
                    controlStatus.setStatus(3004);
                    String status = GsonUtil.toJson(controlStatus);
                    YZRemoteUtil.sendControlSceneStatus(status);
                }
                break;
        }
    }

    @Override
    public void onFloorAndZoneChanged(int type) {
        onGetFloorAndAreaDeviceList();
    }

    @Override
    public void onDeviceChanged() {
        onGetFloorAndAreaDeviceList();
    }

    /**
     * Expects JSON with a deviceId key. A missing key or an unknown device sends nothing, and
     * malformed JSON is only printed.
     */
    public void onGetOtherDeviceInfo(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("deviceId")) {
                    String deviceId = jsonObject.getString("deviceId");
                    OtherDevice otherDevice = deviceManager.getOtherDeviceById(deviceId);
                    if (otherDevice != null) {
                        String strOtherInfo = GsonUtil.toJson(otherDevice);
                        YZRemoteUtil.sendOtherDeviceInfo(strOtherInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the scene by id and runs it through the handler for the scene's link type. Any
     * exception from parsing, lookup or control is printed and swallowed.
     */
    public void onControlScene(String controlData) {
        try {
            SmartSceneControl control = GsonUtil.fromJson(controlData, SmartSceneControl.class);
            if (control != null) {
                String sceneId = control.getSceneId();
                SmartScene scene = smartSceneManager.getSmartSceneBySceneId(sceneId);
                IotHandler handler = controller.getHandler(scene.getLinkType());
                handler.control(scene);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSceneChanged() {
        onGetSmartScene();
    }

    private void handleGetSmartScene() {
        List<SmartScene> sceneList = smartSceneManager.getAllSmartScene(false);
        String sceneData = GsonUtil.toJson(sceneList);
        YZRemoteUtil.sendSceneData(sceneData);
    }

    private void handleGetFloorAndAreaDevice() {
        // Sends nothing when the grouped list is null or empty, so a remote side keeps its last
        // list in that case.
        List<RootEntity> deviceList = deviceManager.getApplianceGroupByType("");
        if (deviceList != null && deviceList.size() > 0) {
            String deviceData = GsonUtil.toJson(deviceList);
            YZRemoteUtil.sendDeviceListData(deviceData);
        }
    }

    private void handleGetAllZone() {
        List<IotZone> zoneList = floorAreaDataManager.getAllZone();
        // Only null is skipped; an empty zone list is still sent, as "[]".
        if (zoneList != null) {
            String data = GsonUtil.toJson(zoneList);
            YZRemoteUtil.sendSmartIotZoneAll(data);
        }
    }

    private void handleGetZoneById(String id) {
        try {
            // A non-numeric id such as "a1" throws NumberFormatException, which is printed here
            // and nothing is sent.
            IotZone zone = floorAreaDataManager.getZoneById(Long.parseLong(id));
            if (zone != null) {
                String data = GsonUtil.toJson(zone);
                YZRemoteUtil.sendSmartIotZoneById(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGetZoneInfo(String mData) {
        if (!TextUtils.isEmpty(mData)) {
            try {
                GetZoneInfo zoneInfo = GsonUtil.fromJson(mData, GetZoneInfo.class);
                // The floor id comes from the parsed request; any failure in parsing or lookup
                // ends in the catch below and nothing is sent.
                IotFloor floor = floorAreaDataManager.getFloorById(zoneInfo.getFloorId());
                List<IotZone> iotZones = floorAreaDataManager.getZoneListInfo(floor);
                String data = GsonUtil.toJson(iotZones);
                YZRemoteUtil.sendSmartIozZoneData(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleGetFloor() {
        Log.d(TAG, "handleGetFloor");
        List<IotFloor> floorList = floorAreaDataManager.getFloorData();
        String floorData = GsonUtil.toJson(floorList);
        Log.d(TAG, "floorData:" + floorData);
        YZRemoteUtil.sendSmartFloorData(floorData);
    }

    private void handleGetDeviceList(String data) {
        // There is no try block here, so an exception ends this run. ExecutorService.submit keeps
        // it in the returned Future, which the callers do not read.
        Log.d(TAG, "getDeviceList:" + data);
        GetDeviceInfo deviceInfo = GsonUtil.fromJson(data, GetDeviceInfo.class);
        IotFloor floor = floorAreaDataManager.getFloorById(deviceInfo.getFloorId());
        IotZone zone = floorAreaDataManager.getZoneById(deviceInfo.getZoneId());
        if (floor == null || zone == null) {
            Log.d(TAG, "getDeviceList floor or zone not found:" + data);
            return;
        }
        List<Appliance> deviceList = deviceManager.getDeviceListById(floor.getFloorId(), zone.getZoneId(), false);

        List<SmartDevice> remoteSmartDeviceList = applianceToSmartDevice(deviceList);
        String deviceData = GsonUtil.toJson(remoteSmartDeviceList);
        YZRemoteUtil.sendSmartDeviceListData(deviceData);
    }

    /**
     * Maps each appliance to a SmartDevice. The type is the first entry of applianceTypes, the
     * zone id is turned into a string (zone 5 gives "5"), and the status is the attributes written
     * out as JSON text. The output list keeps the input order.
     */
    private List<SmartDevice> applianceToSmartDevice(List<Appliance> deviceList) {
        List<SmartDevice> smartDeviceList = new ArrayList<>();
        for (Appliance appliance : deviceList) {
            mSmartDevice = new SmartDevice();
            mSmartDevice.setName(appliance.getDeviceName());
            mSmartDevice.setId(appliance.getApplianceId());
            mSmartDevice.setVendorId(appliance.getVendorId());
            mSmartDevice.setZone(appliance.getZone());
            mSmartDevice.setZoneId(String.valueOf(appliance.getZoneId()));
            mSmartDevice.setType(appliance.getApplianceTypes()[0]);
            mSmartDevice.setLinkType(appliance.getLinkType().toString());
            mSmartDevice.setStatus(appliance.getAttributes().toJSONString());
            smartDeviceList.add(mSmartDevice);
        }
        return smartDeviceList;
    }


    /**
     * The request type and payload are set by the outer request methods just before submitting,
     * and run dispatches on them.
     */
    private class SmartDeviceWorkRunnable implements Runnable {
        private int mType;
        private String mData;

        public void setTypeAndData(int type, String data) {
            this.mType = type;
            this.mData = data;
        }

        public void setType(int type) {
            this.mType = type;
        }

        private SmartDeviceWorkRunnable copy() {
            SmartDeviceWorkRunnable copy = new SmartDeviceWorkRunnable();
            copy.setTypeAndData(mType, mData);
            return copy;
        }

        @Override
        public void run() {
            // A type that matches no case does nothing.
            switch (mType) {
                case TYPE_GET_DEVICE_LIST:
                    handleGetDeviceList(mData);
                    break;
                case TYPE_GET_FLOOR_LIST:
                    handleGetFloor();
                    break;
                case TYPE_GET_ZONE_LIST:
                    handleGetZoneInfo(mData);
                    break;
                case TYPE_GET_ZONE_BY_ID:
                    handleGetZoneById(mData);
                    break;
                case TYPE_GET_ALL_ZONE:
                    handleGetAllZone();
                    break;
                case TYPE_GET_FLOOR_AND_AREA_DEVICE:
                    handleGetFloorAndAreaDevice();
                    break;
                case TYPE_GET_SMART_SCENE:
                    handleGetSmartScene();
                    break;
            }
        }
    }

}
