/*
 * Exports and imports the smart-home setup as a line-based ini text file, on a single-thread
 * executor. An export walks the saved interface settings, smart scenes and the floor, room and
 * device tree into `msgList`, then writes it to the export path. An import deletes all devices and
 * scenes and reads the file back line by line. A `ReadType` section state and the fields
 * `mDevice`, `mDeviceItem`, `editDeviceList`, `mSmartScene` and `smartSceneCode` hold the entry
 * being built until the next header line flushes it. Results go to the registered
 * `OnSmartConfigOperationListener`.
 */
package com.cyratra.smart.service;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.cyratra.iotrs485.db.DeviceOperationDbHelper;
import com.cyratra.iotrs485.db.IDeviceOperationManager;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.factory.DeviceFactory;
import com.cyratra.iotrs485.factory.IDeviceCreateFactory;
import com.cyratra.iotrs485.factory.RandomId;
import com.cyratra.iotrs485.handle.DeviceDataSaveManger;
import com.cyratra.iotrs485.handle.IEditDeviceDataSaveManager;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.Device;
import com.cyratra.music.bean.IotFloor;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.util.UITools;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.smartHome.InterfaceValueManager;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.FloorAreaDataManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;
import com.cyratra.settings.smartHome.data.IFloorAreaData;
import com.cyratra.settings.smartHome.entry.SupportDevice;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.smart.service.constant.YzDeviceAttributeManager;
import com.cyratra.smart.service.scene.ISmartSceneManager;
import com.cyratra.smart.service.scene.SmartSceneManager;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.bean.ChildEntity;
import com.cyratra.smartui.bean.RootEntity;
import com.cyratra.smartui.bean.SmartSceneCode;
import com.cyratra.smartui.db.dao.ApplianceRepo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartConfigManager implements ISmartConfigManager {

    private static final String TAG = "SmartConfigManager";
    /**
     * Eager singleton. The runnables reach all state through this field, not through a reference
     * of their own.
     */
    private static final SmartConfigManager instance = new SmartConfigManager();
    /**
     * org.json parser for one device's control data during export. It is distinct from the
     * fastjson `JSONObject` used for `attribute`.
     */
    private org.json.JSONObject jsonObject;

    public static SmartConfigManager getInstance() {
        return instance;
    }

    /**
     * Scratch builder, replaced by every `make*` helper and by export's device output. The helpers
     * assign it through `instance` and read it through `this`, which is the same object only
     * because the singleton is the sole instance.
     */
    private StringBuffer buffer;

    /**
     * Field initializers and the instance initializer block run before this body, so
     * `deviceManager` and `attrReplyMap` are ready when the reply map is built at the end.
     * `instance` itself is still null here, and nothing called from here touches it.
     */
    private SmartConfigManager() {
        deviceFactory = DeviceFactory.getInstance();
        mRandomId = new RandomId();
        applianceRepo = ApplianceRepo.getInstance();
        mDeviceDataSaveManager = DeviceDataSaveManger.getInstance();
        mDeviceDataSaveManager.registerAllDeviceDataSaveHandler();
        smartSceneManager = SmartSceneManager.getInstance();
        interfaceValueManager = InterfaceValueManager.getInstance();

        // 初始化需要回复的动作
        initAttrItemForReply();
    }

    /**
     * Lines of the export file, collected in order and written in one call.
     */
    private List<String> msgList = new ArrayList<>();

    private static final String SMART_CONFIG_NAME = "smartConfig.ini";
    /**
     * Stay empty until a setter runs. The runnables then fall back to `SMART_CONFIG_PATH`.
     */
    private static String mImportInConfigPath = "";
    private static String mImportOutConfigPath = "";
    /**
     * Default file location, used when no base path was given.
     */
    public static final String SMART_CONFIG_PATH = "sdcard/"+SMART_CONFIG_NAME;

    private OnSmartConfigOperationListener listener;
    /**
     * Created once and reused for every call. Its name and type fields therefore keep their values
     * from one import to the next.
     */
    private ReadSmartConfigRunnable readSmartConfigRunnable;
    private WriteSmartConfigRunnable writeSmartConfigRunnable;

    /**
     * `EditDevice` entries (attribute, control code, result code) for the device currently being
     * imported. `addDevice` replaces this list and `onSaveDeviceData` hands it to a type-specific
     * saver.
     */
    private List<EditDevice> editDeviceList;
    private IDeviceCreateFactory<Device, DeviceInfo> deviceFactory = null;
    private EditDevice editDevice;
    private RandomId mRandomId = null;
    /**
     * During import, the device last built by `addDevice`. `onSaveDeviceData` clears it once
     * saved, so a later header cannot save it twice.
     */
    private Device mDevice;
    /**
     * Item saved together with `editDeviceList`. It is marked supported as soon as one reply code
     * is matched.
     */
    private DeviceItem mDeviceItem;
    private IEditDeviceDataSaveManager mEditDeviceDataSave = null;
    private ApplianceRepo applianceRepo;


    private List<SmartScene> sceneList;
    /**
     * Scene being imported. It is stored only when the next `[scene:` header arrives or
     * `saveScene` runs at the end.
     */
    private SmartScene mSmartScene = null;
    private DeviceDataSaveManger mDeviceDataSaveManager;
    private ISmartSceneManager smartSceneManager;
    private InterfaceValueManager interfaceValueManager;
    /**
     * Codes collected for `mSmartScene`, serialised with Gson into the scene's control data when
     * it is flushed.
     */
    private SmartSceneCode smartSceneCode;

    @Override
    public void setSmartConfigListener(OnSmartConfigOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Returns immediately. The write runs on the executor and reports through the listener.
     */
    @Override
    public void configImportOut() {
        if (writeSmartConfigRunnable == null) {
            writeSmartConfigRunnable = new WriteSmartConfigRunnable();
        }
        service.submit(writeSmartConfigRunnable);
    }

    /**
     * Resetting the section state first keeps a previous import's last section from steering the
     * first lines of this file.
     */
    @Override
    public void configImportIn() {
        if (readSmartConfigRunnable == null) {
            readSmartConfigRunnable = new ReadSmartConfigRunnable();
        }
        mReadType = ReadType.NORMAL;
        service.submit(readSmartConfigRunnable);
    }

    /**
     * Example: "/mnt/usb" becomes "/mnt/usb/smartConfig.ini". A null or empty base selects the
     * default path.
     */
    public void setImportInPath(String basePath) {
        if (!TextUtils.isEmpty(basePath)) {
            mImportInConfigPath = basePath + "/" + SMART_CONFIG_NAME;
        } else {
            mImportInConfigPath = SMART_CONFIG_PATH;
        }
    }

    /**
     * Same rule as `setImportInPath`, for the file written by an export.
     */
    public void setImportOutPath(String basePath) {
        if (!TextUtils.isEmpty(basePath)) {
            mImportOutConfigPath = basePath + "/" + SMART_CONFIG_NAME;
        } else {
            mImportOutConfigPath = SMART_CONFIG_PATH;
        }
    }

    /**
     * Floor groups, each holding rooms that hold appliances. Export reloads it before use so it
     * reflects the current data.
     */
    private List<RootEntity> deviceList;
    private IDeviceManager deviceManager;
    private IDeviceOperationManager deviceOperationManager;
    /**
     * One thread, shared by export and import tasks, so they run one after another.
     */
    private ExecutorService service;
    private IFloorAreaData floorAreaData;
    private Appliance mAppliance;
    private JSONObject attribute;
    private YzDeviceAttributeManager deviceAttributeManager;

    {
        // Runs before the constructor body, so these managers exist when the constructor builds
        // the reply map.
        deviceManager = DeviceManager.getInstance();
        deviceList = deviceManager.getApplianceGroupByType("FLOOR_ID");
        deviceOperationManager = DeviceOperationDbHelper.getInstance(MusicApplication.getInstance());
        service = Executors.newSingleThreadExecutor();
        floorAreaData = FloorAreaDataManager.getInstance();
        deviceAttributeManager = YzDeviceAttributeManager.getInstance();
    }

    /**
     * Builds the export text in a fixed order: a comment header on the protocol codes, then
     * `[interface]` with protocol, ip, port and baud, then `;`-prefixed scene section, then floors
     * with tab-indented rooms, devices and command lines. The file is written only when the floor
     * list is non-null; otherwise failure is reported.
     */
    private static class WriteSmartConfigRunnable implements Runnable {

        @Override
        public void run() {
            instance.msgList.clear();
            // Lines starting with ';' carry no '=' and so are passed over on import. Blank lines
            // are likewise ignored.
            instance.msgList.add(";protocol : 1 代表udp,  2 代表485,  3 代表tcp");
            instance.msgList.add(";ip: 对方的ip地址，使用udp、tcp协议时生效");
            instance.msgList.add(";port： 对方的端口号，使用udp、tcp协议时生效");
            instance.msgList.add(";rs485_baud_rate: 485传输的波特率，使用485协议时生效");
            instance.msgList.add("");
            instance.msgList.add("");
            instance.msgList.add("");
            instance.msgList.add("");
            // The false argument is passed straight to the scene manager. Its meaning is not shown
            // here.
            instance.sceneList = instance.smartSceneManager.getAllSmartScene(false);
            instance.deviceList = instance.deviceManager.getApplianceGroupByType("FLOOR_ID");
            String interFace = instance.makeInterfaceFlag();
            instance.msgList.add(interFace);
            String value = instance.interfaceValueManager.getProtocolItemValue("protocol");
            String tempValue = value;
            String rs_485_baud = "9600";
            int type = -1;
            // Two-step mapping from the stored protocol name to the file code. "RS485" and "通讯接口"
            // both become "2", "UDP" becomes "1" and "TCP" becomes "3". Any other value is written
            // unchanged.
            switch (value) {
                case "RS485":
                    type = 0;
                    break;
                case "通讯接口":
                    type = 1;
                    break;
                case "UDP":
                    type = 2;
                    break;
                case "TCP":
                    type = 3;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0:
                case 1:
                    tempValue = "2";
                    break;
                case 2:
                    tempValue = "1";
                    break;
                case 3:
                    tempValue = "3";
                    break;
                default:
                    break;
            }
            String ip = instance.interfaceValueManager.getProtocolItemValue("address");
            String port = instance.interfaceValueManager.getProtocolItemValue("port");
            String baud = instance.interfaceValueManager.getProtocolItemValue("baud");

            // An unset baud rate is written as the 9600 default.
            if (TextUtils.isEmpty(baud)) {
                baud = String.valueOf(rs_485_baud);
            }

            String protocolItem = instance.makeItem("protocol", tempValue);
            String ipItem = instance.makeItem("ip", ip == null ? "" : ip);
            String portItem = instance.makeItem("port", port == null ? "" : port);
            String baudItem = instance.makeItem("rs485_baud_rate", baud);
            instance.msgList.add(protocolItem);
            instance.msgList.add(ipItem);
            instance.msgList.add(portItem);
            instance.msgList.add(baudItem);

            // Scene entries are written only when the scene list is non-null. Empty ones still
            // produce the section header.
            if (instance.sceneList != null) {
                instance.msgList.add("");
                instance.msgList.add("");
                instance.msgList.add("");
                instance.msgList.add("");
                instance.msgList.add(";智能场景");
                // Each scene becomes a `[scene:name]` header followed by its codes, icon and tips.
                for (SmartScene smartScene : instance.sceneList) {
                    String scene = instance.makeSceneKey(smartScene.getName());
                    instance.msgList.add(scene);
                    String controlData = smartScene.getControlData();
                    SmartSceneCode smartSceneCode = instance.getSmartSceneCode(controlData);
                    if (smartSceneCode != null) {
                        List<SmartSceneCode.ControlCode> list = smartSceneCode.getControlCodeList();
                        // Only the first control code is written. An import builds a
                        // single-element control list, so extra codes do not survive a round trip.
                        if (list != null && list.size() > 0) {
                            String code = instance.makeItem("control_code", list.get(0).getCode());
                            instance.msgList.add(code);
                        }
                        // Written whenever the control data parsed, even if the trigger code is
                        // null.
                        String triggerCode = instance.makeItem("trigger_code", smartSceneCode.getTriggerCode());
                        instance.msgList.add(triggerCode);
                    }

                    String icon = instance.makeItem("icon", smartScene.getIcon());
                    String strTips = smartScene.getVoiceTips();
                    String tips = instance.makeItem("tips", strTips == null ? "" : strTips);
                    instance.msgList.add(icon);
                    instance.msgList.add(tips);
                }
            }

            // Floor, room and device headers are indented by zero, one and two tabs. The import
            // finds names by dropping the brackets and splitting on ':', so the tabs do not end up
            // in names.
            if (instance.deviceList != null) {
                for (RootEntity rootEntity : instance.deviceList) {
                    String floor = rootEntity.getItemName();
                    String floorItem = instance.makeFloorKey(floor);
                    instance.msgList.add(floorItem);
                    List<ChildEntity> subItems = rootEntity.getSubItems();
                    if (subItems != null) {
                        for (ChildEntity child : subItems) {
                            String zoneName = child.getItemName();
                            String zone = instance.makeRoomKey(zoneName);
                            String roomItem = "\t" + zone;
                            instance.msgList.add(roomItem);
                            List<Appliance> deviceList = child.getData();
                            for (Appliance appliance : deviceList) {
                                String deviceName = appliance.getDeviceName();
                                String device = "\t\t" + instance.makeDeviceKey(deviceName);
                                instance.msgList.add(device);
                                // Appends the type and command lines for this appliance, at three
                                // tabs, after its header.
                                instance.handleCommand(appliance);
                            }
                        }
                    }
                }
                
                // `Files` needs API 26. On older SDKs nothing is written, yet success is still
                // reported.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (TextUtils.isEmpty(mImportOutConfigPath)) {
                            mImportOutConfigPath = SMART_CONFIG_PATH;
                        }
                        // Replaces any existing file at the path with the collected lines in
                        // UTF-8. The list is cleared after the write and at the start of every
                        // export, so the next export does not begin with these lines.
                        Files.write(Paths.get(mImportOutConfigPath), instance.msgList, StandardCharsets.UTF_8);
                        // 清除数据
                        instance.msgList.clear();
                    }
                    if (instance.listener != null) {
                        instance.listener.onImportOutSuccess();
                    }
                } catch (Exception e) {
                    if (instance.listener != null) {
                        instance.listener.onImportOutFailure();
                    }
                    e.printStackTrace();
                }
            } else {
                // With no floor data nothing is written and failure is reported.
                if (instance.listener != null) {
                    instance.listener.onImportOutFailure();
                }
            }


        }
    }

    /**
     * Example: "F1" becomes "[floor:F1]". The import recognises the line by the substring "floor".
     */
    private String makeFloorKey(String floor) {
        instance.buffer = new StringBuffer();
        buffer.append("[floor:");
        buffer.append(floor);
        buffer.append("]");
        return buffer.toString();
    }

    private String makeRoomKey(String zone) {
        instance.buffer = new StringBuffer();
        buffer.append("[room:");
        buffer.append(zone);
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Example: `makeItem("port", "8080")` gives "port=8080". The import splits on '=' and takes
     * the second piece.
     */
    private String makeItem(String key, String value) {
        instance.buffer = new StringBuffer();
        buffer.append(key);
        buffer.append("=");
        buffer.append(value);
        return buffer.toString();
    }

    public String makeDeviceKey(String device) {
        instance.buffer = new StringBuffer();
        buffer.append("[device:");
        buffer.append(device);
        buffer.append("]");
        return buffer.toString();
    }

    public String makeSceneKey(String scene) {
        instance.buffer = new StringBuffer();
        buffer.append("[scene:");
        buffer.append(scene);
        buffer.append("]");
        return buffer.toString();
    }

    private String makeInterfaceFlag() {
        return "[interface]";
    }

    /**
     * Only the first appliance type decides the action tables. A type not listed keeps index -1,
     * gets no type or command lines, and appears in the file as a bare device header.
     */
    private void handleCommand(Appliance device) {
        String[] types = device.getApplianceTypes();
        String type = types[0];

        int index = -1;
        switch (type) {
            case "SOCKET":
                index = 1;
                break;
            case "SWITCH":
                index = 2;
                break;
            case "LIGHT":
                index = 3;
                break;
            case "SWEEPING_ROBOT": // 扫地机器人
                index = 4;
                break;
            case "LIGHT_RGB":
                index = 5;
                break;
            case "LIGHT_CT":
                index = 6;
                break;

            case "WINDOW_OPENER":
                index = 7;
                break;

            case "CURTAIN":
                index = 8;
                break;

            case "FLOOR_WARM":
                index = 9;
                break;

            case "FAN":
                index = 10;
                break;
            case "TV_SET":
                index = 11;
                break;
            case "CLOTHES_RACK":
                index = 12;
                break;
            case "AIR_CONDITION":
                index = 0;
                break;
            case "AIR_FRESHER":
                index = 13;
                break;
        }
        // Each case loads a pair of resource arrays whose entries correspond by position: entry i
        // of the reply array holds the reply key for action i. Several device types share one
        // pair, such as window opener and curtain.
        String[] actionArray = null;
        String[] actionArrayReply = null;
        switch (index) {
            case 0: // 空调
                actionArray = UITools.getStringArray(R.array.AirConditionerDevice);
                actionArrayReply = UITools.getStringArray(R.array.AirConditionerDevice_Reply);
                handleDeviceData(device, actionArray, actionArrayReply, type);
                break;
            case 1:
            case 2:
            case 3:
            case 4: // 开关，插座，路灯，扫地机器人，
                actionArray = UITools.getStringArray(R.array.NormalLightDevice);
                actionArrayReply = UITools.getStringArray(R.array.NormalLightDevice_reply);
                handleDeviceData(device, actionArray, actionArrayReply, type);
                break;
            case 5: // rgb灯
                actionArray = UITools.getStringArray(R.array.LightRgbDevice);
                actionArrayReply = UITools.getStringArray(R.array.LightRgbDevice_reply);
                handleDeviceData(device, actionArray, actionArrayReply, type);
                break;
            case 6: // ct灯
                actionArray = UITools.getStringArray(R.array.LightCtDevice);
                actionArrayReply = UITools.getStringArray(R.array.LightCtDevice_reply);
                handleDeviceData(device, actionArray, actionArrayReply, type);
                break;
            case 7: // 窗户
            case 8: // 窗帘
                actionArray = UITools.getStringArray(R.array.CurtainsDevice);
                actionArrayReply = UITools.getStringArray(R.array.CurtainsDevice_reply);
                handleDeviceData(device, actionArray, actionArrayReply, type);
                break;
            case 9: // 地暖
                actionArray = UITools.getStringArray(R.array.floorWarmDevice);
                actionArrayReply = UITools.getStringArray(R.array.floorWarmDevice_reply);
                handleDeviceData(device, actionArray, actionArrayReply, type);
                break;
            case 10: //风扇
                actionArray = UITools.getStringArray(R.array.fan_action);
                actionArrayReply = UITools.getStringArray(R.array.fan_action_reply);
                handleDeviceData(device, actionArray, actionArrayReply, type);
                break;
            case 11: // 电视
                actionArray = UITools.getStringArray(R.array.tvDevice);
                actionArrayReply = UITools.getStringArray(R.array.tvDevice_reply);
                handleDeviceData(device, actionArray, actionArrayReply, type);
                break;
            case 12: // 晾衣架
                actionArray = UITools.getStringArray(R.array.clothes_hanger);
                actionArrayReply = UITools.getStringArray(R.array.clothes_hanger_reply);
                handleDeviceData(device, actionArray, actionArrayReply, type);
                break;
            case 13: // 空气净化器
                actionArray = UITools.getStringArray(R.array.AirFresher);
                actionArrayReply = UITools.getStringArray(R.array.AirFresher_reply);
                handleDeviceData(device, actionArray, actionArrayReply, type);
                break;
        }
    }

    /**
     * Writes "type=<type>" and then, for each action, its command and reply command taken from the
     * device's stored control-data JSON. Nothing is written when no device is stored under the
     * appliance id or when its control data is empty.
     */
    private void handleDeviceData(Appliance device, String[] actionArray, String[] actionArrayReply, String type) {
        // Appliance and device share one id, because `addDevice` creates both with the same id on
        // import.
        mDevice = deviceOperationManager.getDevice(device.getApplianceId());
        if (mDevice != null) {
            String controlData = mDevice.getControlData();
            if (!TextUtils.isEmpty(controlData)) {
                try {
                    jsonObject = new org.json.JSONObject(controlData);
                    instance.buffer = new StringBuffer();
                    instance.buffer.append("type=");
                    instance.buffer.append(type);
                    // The type line is what the import uses to create the device. Without it the
                    // device's command lines have no device to attach to.
                    String typeItem = "\t\t\t" + instance.buffer.toString();
                    msgList.add(typeItem);
                    // Only the part before the first comma of each entry is used as the JSON key.
                    // For example, an entry "k1,label" gives the key "k1".
                    for (int i = 0; i < actionArray.length; i++) {
                        String action = actionArray[i];
                        String replayAction = actionArrayReply[i];
                        String[] acts = replayAction.split(",");
                        String[] sources = action.split(",");
                        // `optString` gives an empty string when the key is absent, so that
                        // command is skipped and the device's later lines are still written.
                        String cmd = jsonObject.optString(sources[0]);
                        if (!TextUtils.isEmpty(cmd)) {
                            instance.buffer = new StringBuffer();
                            instance.buffer.append(sources[0]);
                            instance.buffer.append("=");
                            instance.buffer.append(cmd);
                            String cmdItem = "\t\t\t" + instance.buffer.toString();
                            msgList.add(cmdItem);
                        }

                        // Reply keys are optional and checked with `has`, so a missing reply key
                        // is simply skipped.
                        if (jsonObject.has(acts[0])) {
                            String replayCmd = jsonObject.getString(acts[0]);
                            instance.buffer = new StringBuffer();
                            instance.buffer.append(acts[0]);
                            instance.buffer.append("=");
                            instance.buffer.append(replayCmd);
                            String cmdItem = "\t\t\t" + instance.buffer.toString();
                            msgList.add(cmdItem);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the parsed scene codes, or null when the text is empty or Gson cannot parse it.
     */
    private SmartSceneCode getSmartSceneCode(String controlData) {
        if (!TextUtils.isEmpty(controlData)) {
            try {
                SmartSceneCode smartSceneCode = GsonUtil.fromJson(controlData, SmartSceneCode.class);
                return smartSceneCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Creates and persists one imported device: a `Device` with a random id and an `Appliance`
     * under the same id, linked as RS485 with the type's default attributes. It then prepares an
     * empty `editDeviceList` and a fresh `mDeviceItem` for the command lines that follow.
     */
    private void addDevice(String mFloorName, String mZoneName, String mDeviceName, String deviceType) {
        IotFloor floor = floorAreaData.getFloorByName(mFloorName);
        Long zoneId = floorAreaData.getZoneIdByName(mZoneName);
        deviceFactory.makeDevice();
        mDevice = deviceFactory
                .setName(mDeviceName)
                .setFloor(mFloorName)
                .setZone(mZoneName)
                .setType(deviceType)
                .setDeviceId(mRandomId.randomId())
                .isSupportCallback(false).build();
        mAppliance = new Appliance();
        attribute = deviceAttributeManager.getDeviceDefaultAttribute(deviceType);
        // The floor id comes from the floor found by name, so the floor must already exist under
        // that name.
        mAppliance.setApplianceId(mDevice.getDeviceId())
                .setDeviceName(mDeviceName)
                .setFloor(mFloorName)
                .setZone(mZoneName)
                .setFloorId(floor.getFloorId())
                .setZoneId(zoneId)
                .setLinkType(LinkType.RS485)
                .setAttributes(attribute)
                .setApplianceTypes(new String[]{deviceType});
        // Saved to the appliance repository and to the device database. Export later reads the
        // device back by this id.
        applianceRepo.save(mAppliance);
        deviceOperationManager.addDevice(mDevice);
        Log.d(TAG, "addDevice：" + mAppliance.getDeviceName());
        mDeviceItem = deviceManager.createDeviceItem(mAppliance);
        // Command lines after this point collect here until a following floor, room or device
        // header triggers `onSaveDeviceData`.
        editDeviceList = new ArrayList<>();
    }

    /**
     * Marks the floor as added and makes sure the zone exists and its id appears in the floor's
     * zone-id list. Nothing happens when no floor has that name.
     */
    public void addZone(String mFloorName, String mZoneName) {
        IotFloor floor = floorAreaData.getFloorByName(mFloorName);
        Long zoneId = floorAreaData.getZoneIdByName(mZoneName);
        if (floor != null) {
            if (!floor.isAdd) {
                floor.isAdd = true;
                floorAreaData.updateFloor(floor);
            }
            String[] zoneIdArray = floor.getZoneInfo();
            // -1 means no zone has this name yet. It is created and its id read back by name.
            if (zoneId == -1) {
                floorAreaData.addZone(floor, mZoneName);
                zoneId = floorAreaData.getZoneIdByName(mZoneName);
                if (zoneIdArray == null) {
                    List<String> idsList = new ArrayList<>();
                    String strIds = Long.toString(zoneId);
                    idsList.add(strIds);
                    int size = idsList.size();
                    String[] zoneArray = idsList.toArray(new String[size]);
                    floor.setZoneInfo(zoneArray);
                    floorAreaData.updateFloor(floor);
                } else {
                    // `Arrays.asList` is fixed-size, so it is copied before adding. Example: ids
                    // ["3","5"] plus new zone 7 gives ["3","5","7"]. An id already present leaves
                    // the floor unchanged.
                    List<String> ids = Arrays.asList(zoneIdArray);
                    List<String> idsList = new ArrayList<>(ids);
                    String strIds = Long.toString(zoneId);
                    if (!idsList.contains(strIds)) {
                        idsList.add(strIds);
                        int size = idsList.size();
                        String[] zoneArray = idsList.toArray(new String[size]);
                        floor.setZoneInfo(zoneArray);
                        floorAreaData.updateFloor(floor);
                        Log.d(TAG, "添加区域：" + mZoneName);
                    }
                }

                Log.d(TAG, "添加区域：" + mZoneName);
            } else {
                // The zone already exists. Its id is only appended to the floor's list when
                // missing, which creates the list if the floor had none.
                zoneId = floorAreaData.getZoneIdByName(mZoneName);
                if (zoneIdArray != null) {
                    List<String> ids = Arrays.asList(zoneIdArray);
                    List<String> idsList = new ArrayList<>(ids);
                    String strIds = Long.toString(zoneId);
                    if (!idsList.contains(strIds)) {
                        idsList.add(strIds);
                        int size = idsList.size();
                        String[] zoneArray = idsList.toArray(new String[size]);
                        floor.setZoneInfo(zoneArray);
                        floorAreaData.updateFloor(floor);
                        Log.d(TAG, "添加区域：" + mZoneName);
                    }
                } else {
                    List<String> idsList = new ArrayList<>();
                    String strIds = Long.toString(zoneId);
                    idsList.add(strIds);
                    int size = idsList.size();
                    String[] zoneArray = idsList.toArray(new String[size]);
                    floor.setZoneInfo(zoneArray);
                    floorAreaData.updateFloor(floor);
                    Log.d(TAG, "添加区域：" + mZoneName);
                }

            }

        }
    }

    /**
     * Only sets the added flag on a floor that already exists by name. Unknown names create
     * nothing.
     */
    public void addFloor(String mFloorName) {
        IotFloor floor = floorAreaData.getFloorByName(mFloorName);
        if (floor != null && !floor.isAdd) {
            floor.isAdd = true;
            floorAreaData.updateFloor(floor);
            Log.d(TAG, "添加楼层：" + mFloorName);
        }
    }

    /**
     * Import parser. Each line is routed by the first substring test it passes, so the order of
     * the checks decides meaning: a line containing "floor" is always a floor header, even if it
     * also contains other keys. Lines matching no test go to device handling or scene handling
     * depending on `mReadType`.
     */
    private static class ReadSmartConfigRunnable implements Runnable {

        /**
         * Current floor, room, device and type while parsing. A device is created only once all
         * four are non-empty.
         */
        private String mFloorName;
        private String mZoneName;
        private String mDeviceName;
        private String deviceType;

        @Override
        public void run() {
            // Reading also uses `Files`, so below API 26 the task does nothing and the listener is
            // never called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // All devices and scenes are deleted before the file is opened. A read error
                    // after this leaves them deleted.
                    instance.deviceManager.deleteAll();
                    instance.smartSceneManager.deleteAll();
                    if (TextUtils.isEmpty(mImportInConfigPath)) {
                        mImportInConfigPath = SMART_CONFIG_PATH;
                    }
                    // Reads the whole file at once, using the `Files` default charset of UTF-8.
                    List<String> deviceList = Files.readAllLines(Paths.get(mImportInConfigPath));
                    for (String info : deviceList) {
                        if (info.contains("floor")) {
                            String item = instance.getItemName(info);
                            mFloorName = instance.getItemSubName(item);
                            instance.addFloor(mFloorName);
                            // A new header ends the previous device, so its collected commands are
                            // saved using the type last read.
                            instance.onSaveDeviceData(deviceType);
                        } else if (info.contains("protocol")) {
                            instance.interfaceValueManager.handleProtocolValue(info);
                            instance.mReadType = ReadType.INTERFACE;
                        } else if (info.trim().startsWith("ip")) {
                            instance.interfaceValueManager.handleConfigIp(info);
                        } else if (info.contains("port")) {
                            instance.mReadType = ReadType.INTERFACE;
                            instance.interfaceValueManager.handleConfigPort(info);
                        } else if (info.contains("rs485_baud_rate")) {
                            instance.mReadType = ReadType.INTERFACE;
                            instance.interfaceValueManager.handleRs485BaudRate(info);
                        } else if (info.startsWith("[scene")) {
                            instance.mReadType = ReadType.SCENE;
                            String item = instance.getItemName(info);
                            String sceneName = instance.getItemSubName(item);
                            instance.addScene(sceneName);
                        } else if (info.contains("room")) {
                            instance.mReadType = ReadType.ROOM;
                            String item = instance.getItemName(info);
                            mZoneName = instance.getItemSubName(item);
                            instance.addZone(mFloorName, mZoneName);
                            // Room and device headers also flush the pending device before
                            // starting a new one.
                            instance.onSaveDeviceData(deviceType);
                            Log.d(TAG, "mZoneName:" + mZoneName);
                        } else if (info.contains("device")) {
                            instance.mReadType = ReadType.DEVICE;
                            String item = instance.getItemName(info);
                            mDeviceName = instance.getItemSubName(item);
                            instance.onSaveDeviceData(deviceType);
                        } else if (info.contains("type")) {
                            String[] line = info.split("=");
                            if (line.length > 1) {
                                deviceType = line[1];
                                Log.d(TAG, "deviceType:" + deviceType);
                                if (!TextUtils.isEmpty(deviceType) && !TextUtils.isEmpty(mZoneName)
                                        && !TextUtils.isEmpty(mFloorName) && !TextUtils.isEmpty(mDeviceName)) {
                                    instance.addDevice(mFloorName, mZoneName, mDeviceName, deviceType);
                                }
                            }
                        } else if (instance.mReadType != ReadType.INTERFACE && instance.mReadType != ReadType.SCENE) {
                            instance.handleConfigInfo(info);
                        } else {
                            instance.handleOtherConfigInfo(info);
                        }
                    }
                    // Saves the last device, which no following header would flush.
                    instance.onSaveDeviceData(deviceType);
                    // Stores the last scene, which no following header would flush.
                    instance.saveScene();
                    // After the import, the RS485 handler's device data is dropped and rebuilt.
                    // The listener hears of success between the clear and the re-initialisation.
                    IotRs485Handler mIotRs485Handler = (IotRs485Handler) IotHandlerController.getInstance().getHandler(LinkType.RS485);
                    if (mIotRs485Handler != null) {
                        mIotRs485Handler.clearDeviceData();
                    }
                    if (instance.listener != null) {
                        instance.listener.onImportInSuccess();
                    }
                    if (mIotRs485Handler != null) {
                        mIotRs485Handler.initDeviceControl();
                    }
                    // Sends the new names over the voice-control interface once the import is
                    // done.
                    VoiceControlAIDL.getInstance(MusicApplication.getInstance()).uploadName();
                } catch (Exception e) {
                    if (instance.listener != null) {
                        instance.listener.onImportInFailure();
                    }
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Section the parser is in, used only to route lines that match none of the header or key
     * tests. `INTERFACE` and `SCENE` send them to scene handling; every other value sends them to
     * device command handling.
     */
    private enum ReadType {
        INTERFACE,
        SCENE,
        FLOOR,
        ROOM,
        DEVICE,
        NORMAL,
    }

    private ReadType mReadType = ReadType.NORMAL;

    /**
     * A line with "Reply" or "reply" sets the result code on the already-collected `EditDevice`
     * whose attribute is the matching action. Any other line with an '=' adds a new `EditDevice`.
     * Reply lines therefore have to follow the command they answer.
     */
    private void handleConfigInfo(String info) {
        if (info.contains("Reply") || info.contains("reply")) {
            String[] array = info.split("=");
            if (array.length > 1) {
                // Example: "\t\t\txReply=ab 01" yields the attribute "xReply" and, after removing
                // tabs and upper-casing, the result code "AB 01".
                String replyAttr = array[0].replace("\t\t\t", "");
                String replyCmd = array[1];
                String resultCode = replyCmd.replace("\t\t", "");
                String handleReplyCmd = resultCode.toUpperCase().replace("\t","");
                // Converts the reply key into its action key, using the table built from the
                // resource arrays. Reply keys not in the table are ignored.
                String actionItem = attrReplyMap.get(replyAttr);
                if (!TextUtils.isEmpty(actionItem)) {
                    Log.d(TAG, "replyAttr:" + replyAttr + "    ---> actionItem:" + actionItem);
                    if (editDeviceList != null) {
                        for (EditDevice device : editDeviceList) {
                            // The first match wins. Marking `mDeviceItem` supported assumes
                            // `addDevice` has already run for this device.
                            if (device.getAttr().equals(actionItem)) {
                                device.setResultCode(handleReplyCmd);
                                mDeviceItem.setSupport(true);
                                break;
                            }
                        }
                    }
                }
            }

        } else {
            handleDeviceData(info);
        }
    }

    /**
     * Appends one attribute and control-code pair to the current device. Blank lines and lines
     * without '=' produce a single piece and are ignored. The control code is kept as written,
     * unlike reply codes, which are upper-cased.
     */
    private void handleDeviceData(String info) {
        String[] array = info.split("=");
        if (array.length > 1) {
            String attr = array[0].replace("\t\t\t", "");
            String controlCode = array[1];
            editDevice = new EditDevice();
            editDevice.setAttr(attr);
            editDevice.setControlCode(controlCode);
            editDeviceList.add(editDevice);
        }
    }

    /**
     * Passes the collected commands and item to the saver registered for the type. Nothing is
     * saved when the type has no saver or when no device is pending.
     */
    private void onSaveDeviceData(String devType) {
        if (!TextUtils.isEmpty(devType)) {
            mEditDeviceDataSave = mDeviceDataSaveManager.getDeviceDataSaveManager(devType);
            if (mEditDeviceDataSave != null) {
                if (editDeviceList != null && mDevice != null && mDeviceItem != null) {
                    Log.d(TAG, "editDeviceList:" + editDeviceList.size());
                    mEditDeviceDataSave.handleDeviceData(editDeviceList, mDeviceItem);
                    // Clearing both makes a second flush for the same device do nothing until
                    // `addDevice` runs again.
                    mDevice = null;
                    mDeviceItem = null;
                } else {
                    Log.d(TAG, "dataList is null");
                }
            }
        } else {
            Log.d(TAG, "devType is null");
        }
    }

    /**
     * Example: "floor:F1" gives "F1". "a:b:c" gives only "b", and a missing ':' gives "".
     */
    private String getItemSubName(String item) {
        if (!TextUtils.isEmpty(item)) {
            String[] array = item.split(":");
            if (array.length > 1) {
                return array[1];
            }
            return "";
        }
        return "";
    }

    /**
     * Removes every '[' and ']' and keeps any leading tabs. Example: "\t[room:Hall]" becomes
     * "\troom:Hall", and the tab then falls into the part before ':'.
     */
    private String getItemName(String item) {
        if (!TextUtils.isEmpty(item)) {
            String newItem = item.replace("[", "").replace("]", "");
            return newItem;
        }
        return "";
    }

    /**
     * Returns the text between the first and second '='. Example: "icon=a=b" gives "a", and a
     * missing '=' gives "".
     */
    private String getItemValue(String info) {
        if (!TextUtils.isEmpty(info)) {
            String[] array = info.split("=");
            if (array.length > 1) {
                return array[1];
            }
        }
        return "";
    }

    /**
     * Turns on the smart-scene setting if it is off. It then stores the previous scene with its
     * serialised codes and starts a new scene with empty codes. An empty name changes nothing, so
     * the fields that follow go to the previous scene.
     */
    private void addScene(String sceneName) {
        if (!TextUtils.isEmpty(sceneName)) {
            if (smartSceneManager != null) {
                // 开启智能场景
                if (!SettingUtils.getInstance(MusicApplication.getInstance()).isOpenSmartScene()) {
                    SettingUtils.getInstance(MusicApplication.getInstance()).openSmartScene();
                }
                if (mSmartScene != null) {
                    String controlData = GsonUtil.toJson(smartSceneCode);
                    mSmartScene.setControlData(controlData);
                    smartSceneManager.addSmartScene(mSmartScene);
                    smartSceneCode = null;
                    mSmartScene = null;
                }
                // The codes object is created here, which the scene-field handler relies on before
                // the first `control_code` or `trigger_code` line.
                smartSceneCode = new SmartSceneCode();

                mSmartScene = smartSceneManager.make();
                mSmartScene.setName(sceneName);
            }
        }
    }

    /**
     * Acts only in the scene section. Lines in the interface section end up here and are dropped.
     */
    private void handleOtherConfigInfo(String info) {
        if (mReadType == ReadType.SCENE) {
            Log.d(TAG, "handleOtherConfigInfo:" + info);
            if (info.contains("control_code")) {
                // A fresh single-entry list replaces any earlier one, so only the last
                // `control_code` line of a scene is kept.
                List<SmartSceneCode.ControlCode> list = new ArrayList<>();
                SmartSceneCode.ControlCode controlCode = new SmartSceneCode.ControlCode();
                String code = getItemValue(info);
                controlCode.setCode(code);
                list.add(controlCode);
                smartSceneCode.setControlCodeList(list);
            } else if (info.contains("trigger_code")) {
                String triggerCode = getItemValue(info);
                smartSceneCode.setTriggerCode(triggerCode);
            } else if (info.contains("icon")) {
                String icon = getItemValue(info);
                mSmartScene.setIcon(icon);
            } else if (info.contains("tips")) {
                String tips = getItemValue(info);
                mSmartScene.setVoiceTips(tips);
            }
        }
    }

    /**
     * Final flush for the last scene read. It does nothing when no scene header appeared.
     */
    private void saveScene() {
        if (mSmartScene != null && smartSceneCode != null) {
            String controlData = GsonUtil.toJson(smartSceneCode);
            mSmartScene.setControlData(controlData);
            smartSceneManager.addSmartScene(mSmartScene);
            smartSceneCode = null;
            mSmartScene = null;
        }
    }

    /**
     * Reply attribute key mapped to action attribute key, across all supported device types.
     * Duplicate reply keys keep the last type's action.
     */
    private Map<String, String> attrReplyMap = new HashMap<>();

    /**
     * Rebuilt from the supported-device list each time. An empty or null list leaves the previous
     * map as it was.
     */
    private void initAttrItemForReply() {
        if (deviceManager != null) {
            List<SupportDevice> deviceList = deviceManager.getSupportDeviceList();
            if (deviceList != null && deviceList.size() > 0) {
                attrReplyMap.clear();
                for (SupportDevice device : deviceList) {
                    initAttrValueMap(device.getType());
                }
            }
        }
    }

    /**
     * Picks the same action and reply array pairs as export's `handleCommand`, so that keys
     * written by an export are recognised on import. Unlisted types add nothing.
     */
    private void initAttrValueMap(String type) {
        String[] actionArray = null;
        String[] actionArrayReply = null;
        switch (type) {
            case "AIR_CONDITION": // 空调
                actionArray = UITools.getStringArray(R.array.AirConditionerDevice);
                actionArrayReply = UITools.getStringArray(R.array.AirConditionerDevice_Reply);
                handleAttrValue(actionArray, actionArrayReply);
                break;
            case "SOCKET":
            case "SWITCH":
            case "LIGHT":
            case "SWEEPING_ROBOT": // 扫地机器人
                actionArray = UITools.getStringArray(R.array.NormalLightDevice);
                actionArrayReply = UITools.getStringArray(R.array.NormalLightDevice_reply);
                handleAttrValue(actionArray, actionArrayReply);
                break;
            case "LIGHT_RGB": // rgb灯
                actionArray = UITools.getStringArray(R.array.LightRgbDevice);
                actionArrayReply = UITools.getStringArray(R.array.LightRgbDevice_reply);
                handleAttrValue(actionArray, actionArrayReply);
                break;
            case "LIGHT_CT": // ct灯
                actionArray = UITools.getStringArray(R.array.LightCtDevice);
                actionArrayReply = UITools.getStringArray(R.array.LightCtDevice_reply);
                handleAttrValue(actionArray, actionArrayReply);
                break;
            case "WINDOW_OPENER": // 窗户
            case "CURTAIN": // 窗帘
                actionArray = UITools.getStringArray(R.array.CurtainsDevice);
                actionArrayReply = UITools.getStringArray(R.array.CurtainsDevice_reply);
                handleAttrValue(actionArray, actionArrayReply);
                break;
            case "FLOOR_WARM": // 地暖
                actionArray = UITools.getStringArray(R.array.floorWarmDevice);
                actionArrayReply = UITools.getStringArray(R.array.floorWarmDevice_reply);
                handleAttrValue(actionArray, actionArrayReply);
                break;
            case "FAN": //风扇
                actionArray = UITools.getStringArray(R.array.fan_action);
                actionArrayReply = UITools.getStringArray(R.array.fan_action_reply);
                handleAttrValue(actionArray, actionArrayReply);
                break;
            case "TV_SET": // 电视
                actionArray = UITools.getStringArray(R.array.tvDevice);
                actionArrayReply = UITools.getStringArray(R.array.tvDevice_reply);
                handleAttrValue(actionArray, actionArrayReply);
                break;
            case "CLOTHES_RACK": // 晾衣架
                actionArray = UITools.getStringArray(R.array.clothes_hanger);
                actionArrayReply = UITools.getStringArray(R.array.clothes_hanger_reply);
                handleAttrValue(actionArray, actionArrayReply);
                break;

            case "AIR_FRESHER": // 空气净化器
                actionArray = UITools.getStringArray(R.array.AirFresher);
                actionArrayReply = UITools.getStringArray(R.array.AirFresher_reply);
                handleAttrValue(actionArray, actionArrayReply);
                break;
        }
    }

    /**
     * Pairs entries by position, keying on the part before the first comma of each entry. Example:
     * action "k1,label" and reply "k1Reply,label" give "k1Reply" mapping to "k1". When the array
     * lengths differ, nothing is added for that type.
     */
    private void handleAttrValue(String[] action, String[] replyAction) {
        if (action != null && replyAction != null) {
            if (action.length == replyAction.length) {
                for (int i = 0; i < action.length; i++) {
                    String itemAction = action[i];
                    String[] itemActionArray = itemAction.split(",");
                    String replyItemAction = replyAction[i];
                    String[] itemReplyActionArray = replyItemAction.split(",");
                    Log.d(TAG, "itemAction:" + itemActionArray[0] + "" + " replyItemAction:" + itemReplyActionArray[0]);
                    attrReplyMap.put(itemReplyActionArray[0], itemActionArray[0]);
                }
            } else {
                Log.d(TAG, "action length != reply length");
            }
        }
    }
}
