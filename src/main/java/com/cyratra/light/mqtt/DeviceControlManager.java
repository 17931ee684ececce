/*
 * Routes a ControlInfo command by device type to one of five handlers: scene lighting, air
 * conditioning, fresh air, floor heating or an IO point. The climate handlers turn the action into
 * a named control call on the matching singleton manager, with a byte or int argument. They then
 * mirror the requested change on the returned device object and pass it to that manager's
 * updateUI. Scene actions build RS485 frames through CustomSceneDataFactory and write them with
 * DataHandleManager. Color-temperature commands produce a list of frames that the Handler sends
 * one per message, 50 ms apart, using the shared ctControlArray and sendDataIndex fields.
 */
package com.cyratra.light.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyratra.ioControl.Utils.PointControl;
import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.custom.AirConditionControlManager;
import com.cyratra.iotrs485.custom.CustomSceneDataFactory;
import com.cyratra.iotrs485.custom.FreshAirControlManager;
import com.cyratra.iotrs485.custom.HeatingControlManager;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.light.mqtt.bean.ControlInfo;
import com.cyratra.light.playmusic.CustomScenePlayMusicManager;
import com.cyratra.music.bean.AirConditionStatus;
import com.cyratra.music.bean.CustomAirCondition;
import com.cyratra.music.bean.CustomFreshAir;
import com.cyratra.music.bean.CustomHeating;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smartui.db.dao.CustomSceneRepo;

import java.util.List;

public class DeviceControlManager {
    /**
     * Created during class initialization, so the Handler below is bound to the looper of the
     * thread that first loads this class.
     */
    private static final DeviceControlManager instance = new DeviceControlManager();

    private CustomSceneDataFactory dataFactory = null;

    /**
     * Frames of the color-temperature sequence in progress. A new scene or color-temperature
     * command replaces it, and handleSendCtData reads one element per Handler message.
     */
    private List<byte[]> ctControlArray;

    private static final String TAG = "DeviceControlManager";
    /**
     * Advances by one for each frame sent. It goes back to 0 when the list is finished or when a
     * new sequence starts.
     */
    private int sendDataIndex = 0;//发送色温数据开始的index

    //设备类型
    private static final String DEVICE_TYPE_SCENE = "Scene";//场景类型
    private static final String DEVICE_TYPE_AIR_CONDITION = "AirCondition";//空调
    private static final String DEVICE_TYPE_FRESH_AIR = "FreshAir";//新风
    private static final String DEVICE_TYPE_HEATING = "Heating";//地暖
    private static final String DEVICE_TYPE_IO = "IO";//IO类型

    /**
     * Action values compared in controlIO to drive output IO1 high or low.
     */
    public static final String ACTION_IO_HEIGHT = "IO_Height";
    public static final String ACTION_IO_LOW = "IO_Low";

    //场景控制
    private static final String ACTION_CLICK_SCENE = "click_scene";
    private static final String ACTION_SET_BRIGHTNESS = "setBrightness";
    private static final String ACTION_SET_COLOR_TEMP = "setColorTmp";

    //空调、新风、地暖
    private static final String ACTION_POWER_OFF = "power_off";
    private static final String ACTION_POWER_ON = "power_on";
    private static final String ACTION_SET_MODE = "set_mode";
    private static final String ACTION_SET_TEMP = "set_temp";
    private static final String ACTION_SET_FAN_SPEED = "set_fan_speed";

    //地暖
    private static final String ACTION_POWER_OFF_COLD = "power_off_cold";
    private static final String ACTION_POWER_ON_COLD = "power_on_cold";


    private DeviceControlManager() {
        dataFactory = CustomSceneDataFactory.getInstance();
    }

    public static DeviceControlManager getInstance() {
        return instance;
    }

    /**
     * Acts only on SEND_CT_DATA messages, and each one sends a single frame of the
     * color-temperature sequence.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEND_CT_DATA) {
                handleSendCtData();
            }
        }
    };

    //根据设备类型控制设备
    public void control(ControlInfo controlInfo) {
        // A command with no device type is dropped, and an unknown type reaches the default branch
        // and does nothing.
        if (controlInfo == null || TextUtils.isEmpty(controlInfo.getDeviceType())) {
            return;
        }
        switch (controlInfo.getDeviceType()) {
            case DEVICE_TYPE_SCENE:
                controlScene(controlInfo);
                break;
            case DEVICE_TYPE_AIR_CONDITION:
                controlAirCondition(controlInfo);
                break;
            case DEVICE_TYPE_FRESH_AIR:
                controlFreshAir(controlInfo);
                break;
            case DEVICE_TYPE_HEATING:
                controlHeating(controlInfo);
                break;
            case DEVICE_TYPE_IO:
                controlIO(controlInfo);
                break;
            default:
                break;
        }
    }

    /**
     * An empty or unknown action leaves the IO output unchanged.
     */
    private void controlIO(ControlInfo controlInfo) {
        String action = controlInfo.getAction();
        if (TextUtils.isEmpty(action)) return ;

        switch (action) {
            case ACTION_IO_HEIGHT:
                PointControl.getInstance().controlIO1Height();
                break;
            case ACTION_IO_LOW:
                PointControl.getInstance().controlIO1Low();
                break;
            default:
                break;
        }
    }

    /**
     * Each heating action calls HeatingControlManager.control with a command name and value. When
     * a device comes back, the requested state is mirrored on the returned CustomHeating before it
     * is handed to updateUI.
     */
    private void controlHeating(ControlInfo controlInfo) {
        String deviceId = controlInfo.getDeviceId();
        String action = controlInfo.getAction();
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(action)) {
            return;
        }
        CustomHeating customHeating = null;
        switch (action) {
            case ACTION_POWER_OFF:
                // Power uses byte 0 for off and 1 for on. The cold-protection cases below send the
                // same two values on 'switch_cold'.
                customHeating = heatingControlManager.control(deviceId, "switch", (byte) 0);
                if (customHeating != null) {
                    customHeating.setIsOpen(false);
                }
                // updateUI is called whether or not control returned a device.
                heatingControlManager.updateUI(customHeating);
                break;
            case ACTION_POWER_ON:
                customHeating = heatingControlManager.control(deviceId, "switch", (byte) 1);
                if (customHeating != null) {
                    customHeating.setIsOpen(true);
                }
                heatingControlManager.updateUI(customHeating);
                break;
            case ACTION_SET_TEMP:
                int temp = controlInfo.getTemp();
                // The temperature goes to the device as the command's int, unconverted, and the
                // same value is stored on the device object.
                customHeating = heatingControlManager.control(deviceId, "set_temp", temp);
                if (customHeating != null) {
                    customHeating.setTemp(temp);
                }
                heatingControlManager.updateUI(customHeating);
                break;
            case ACTION_POWER_OFF_COLD:
                customHeating = heatingControlManager.control(deviceId, "switch_cold", (byte) 0);
                if (customHeating != null) {
                    customHeating.setIsOpenColdProtect(false);
                }
                heatingControlManager.updateUI(customHeating);
                break;
            case ACTION_POWER_ON_COLD:
                customHeating = heatingControlManager.control(deviceId, "switch_cold", (byte) 1);
                if (customHeating != null) {
                    customHeating.setIsOpenColdProtect(true);
                }
                heatingControlManager.updateUI(customHeating);
                break;
            default:
                break;
        }
    }

    private void controlFreshAir(ControlInfo controlInfo) {
        String deviceId = controlInfo.getDeviceId();
        String action = controlInfo.getAction();
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(action)) {
            return;
        }

        CustomFreshAir freshAir = null;
        switch (action) {
            case ACTION_POWER_OFF:
                freshAir = freshAirControlManager.control(deviceId, "switch", (byte) 0);
                if (freshAir != null) {
                    freshAir.setIsOpen(false);
                }
                freshAirControlManager.updateUI(freshAir);
                break;
            case ACTION_POWER_ON:
                freshAir = freshAirControlManager.control(deviceId, "switch", (byte) 1);
                if (freshAir != null) {
                    freshAir.setIsOpen(true);
                }
                freshAirControlManager.updateUI(freshAir);
                break;
            // The device receives the byte translated by getFreshAirFanSpeed, while the device
            // object keeps the command's own fan value.
            case ACTION_SET_FAN_SPEED:
                int fanSpeed = controlInfo.getFanSpeed();
                byte speed = getFreshAirFanSpeed(fanSpeed);
                freshAir = freshAirControlManager.control(deviceId, "set_fan_speed", speed);
                if (freshAir != null) {
                    freshAir.setFanSpeed(fanSpeed);
                }
                freshAirControlManager.updateUI(freshAir);
                break;
            default:
                break;
        }
    }

    //将风速值转换为新风设备的控制字节
    private byte getFreshAirFanSpeed(int fanSpeed) {
        // Maps 0 to 4, 1 to 2 and 2 to 1. Any other value keeps the initial 0, so fanSpeed 3
        // returns 0.
        byte speed = 0;
        switch (fanSpeed) {
            case 0:
                speed = 4;
                break;
            case 1:
                speed = 2;
                break;
            case 2:
                speed = 1;
                break;
            default:
                break;
        }

        return speed;
    }

    /**
     * Both a scene id (deviceId) and an action are required, even for brightness and color
     * temperature, which never read the id.
     */
    private void controlScene(ControlInfo controlInfo) {
        String deviceId = controlInfo.getDeviceId();
        String action = controlInfo.getAction();
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case ACTION_CLICK_SCENE:
                // Looks up the stored scene by id. An unknown id makes the click do nothing,
                // including no music.
                CustomScene sceneForSceneId = CustomSceneRepo.getInstance().getSceneForSceneId(deviceId);
                if (sceneForSceneId != null) {
                    // Scene music starts before any light frames are written.
                    scenePlayMusic.runScenePlay(sceneForSceneId);
                    // A scene without color-temperature control goes out as a single frame,
                    // written only if it is non-empty. A scene with it is split into a frame list
                    // that the Handler sends.
                    if (!sceneForSceneId.getIsControlCT()) {
                         byte[] data = dataFactory.createControlData(sceneForSceneId);
                        if (data != null && data.length > 0) {
                            DataHandleManager.getInstance().write(data);
                        }
                    } else {
                        // Pending messages are cancelled and the index is reset before the new
                        // list is swapped in, so an earlier sequence cannot continue into the new
                        // list at an old position.
                        mHandler.removeMessages(SEND_CT_DATA);
                        sendDataIndex = 0;
                        ctControlArray = dataFactory.createCtControlData(sceneForSceneId);
                        mHandler.obtainMessage(SEND_CT_DATA).sendToTarget();
                    }
                }
                break;
            case ACTION_SET_BRIGHTNESS: //设置场景中灯的亮度
                int value = controlInfo.getValue();
                // Values of zero or below are raised to 1, so -5 becomes 1. Larger values pass
                // unchanged.
                if (value <= 0) value = 1;
                byte[] controlData = dataFactory.createGlobalCustomControlData(value);
                DataHandleManager.getInstance().write(controlData);
                break;
            case ACTION_SET_COLOR_TEMP: //设置色温
                int colorTemp = controlInfo.getValue();
                mHandler.removeMessages(SEND_CT_DATA);
                sendDataIndex = 0;
                ctControlArray = dataFactory.createCtControlData(colorTemp);
                // obtainMessage() has what 0, which equals SEND_CT_DATA, so handleMessage starts
                // the sequence exactly as it does on the scene path.
                mHandler.obtainMessage().sendToTarget();
                break;
        }
    }

    /**
     * Message code for sending the next color-temperature frame. Its value 0 is also the default
     * what of a plain obtainMessage().
     */
    private static final int SEND_CT_DATA = 0;

    private void handleSendCtData() {
        // A null or empty list sends nothing and schedules nothing.
        if (ctControlArray != null && ctControlArray.size() > 0) {
            byte[] data = ctControlArray.get(sendDataIndex);
            DataHandleManager.getInstance().write(data);
            sendDataIndex++;
            // With 3 frames, the messages send indexes 0, 1 and 2 at 50 ms spacing. After the
            // third, the index reaches 3, no further message is queued, and the index is reset to
            // 0.
            if (sendDataIndex < ctControlArray.size()) {
                mHandler.sendEmptyMessageDelayed(SEND_CT_DATA, 50);
            } else {
                mHandler.removeMessages(SEND_CT_DATA);
                sendDataIndex = 0;
            }
        }
    }

    //场景播放音乐
    private CustomScenePlayMusicManager scenePlayMusic = CustomScenePlayMusicManager.getInstance();

    /**
     * Manager singletons are looked up once, while the single instance is built, because field
     * initializers run as part of construction.
     */
    private AirConditionControlManager airConditionControlManager = AirConditionControlManager.getInstance();

    private FreshAirControlManager freshAirControlManager = FreshAirControlManager.getInstance();

    private HeatingControlManager heatingControlManager = HeatingControlManager.getInstance();

    /**
     * Each action sends the command, parses the device's JSON status into AirConditionStatus,
     * changes one field, writes the JSON back and calls updateUI. A null device, an empty status
     * or any exception in that step skips the UI update.
     */
    private void controlAirCondition(ControlInfo controlInfo) {
        String deviceId = controlInfo.getDeviceId();
        String action = controlInfo.getAction();
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case ACTION_POWER_ON: {
                CustomAirCondition airCondition = airConditionControlManager.control(deviceId,
                        "switch", (byte) 1);
                if (airCondition != null) {
                    String deviceStatus = airCondition.getDeviceStatus();
                    if (!TextUtils.isEmpty(deviceStatus)) {
                        try {
                            // Exceptions from parsing or updating the status are printed and
                            // swallowed, and the device status keeps its earlier text.
                            AirConditionStatus airConditionStatus = GsonUtil.fromJson(deviceStatus, AirConditionStatus.class);
                            airConditionStatus.setOpen(true);
                            String jsonStr = GsonUtil.toJson(airConditionStatus);
                            airCondition.setDeviceStatus(jsonStr);
                            airConditionControlManager.updateUI(airCondition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } break;
            case ACTION_POWER_OFF: {
                CustomAirCondition airCondition = airConditionControlManager.control(deviceId,
                        "switch", (byte) 0);
                if (airCondition != null) {
                    String deviceStatus = airCondition.getDeviceStatus();
                    if (!TextUtils.isEmpty(deviceStatus)) {
                        try {
                            AirConditionStatus airConditionStatus = GsonUtil.fromJson(deviceStatus, AirConditionStatus.class);
                            airConditionStatus.setOpen(false);
                            String jsonStr = GsonUtil.toJson(airConditionStatus);
                            airCondition.setDeviceStatus(jsonStr);
                            airConditionControlManager.updateUI(airCondition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            break;

            case ACTION_SET_TEMP: {
                int temp = controlInfo.getTemp();
                CustomAirCondition airCondition = airConditionControlManager.control(deviceId,
                        "set_temp", temp);
                if (airCondition != null) {
                    String deviceStatus = airCondition.getDeviceStatus();
                    if (!TextUtils.isEmpty(deviceStatus)) {
                        try {
                            AirConditionStatus airConditionStatus = GsonUtil.fromJson(deviceStatus, AirConditionStatus.class);
                            // The requested temperature is recorded as the status's current
                            // temperature.
                            airConditionStatus.setCurrentTemp(temp);
                            String jsonStr = GsonUtil.toJson(airConditionStatus);
                            airCondition.setDeviceStatus(jsonStr);
                            airConditionControlManager.updateUI(airCondition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            break;
            case ACTION_SET_FAN_SPEED: {
                int fanSpeed = controlInfo.getFanSpeed();
                // The device gets the byte from getAirConditionFanSpeed, while the status keeps
                // the command's fan value.
                byte speed = getAirConditionFanSpeed(fanSpeed);
                CustomAirCondition airCondition = airConditionControlManager.control(deviceId,
                        "set_fan_speed", speed);
                if (airCondition != null) {
                    String deviceStatus = airCondition.getDeviceStatus();
                    if (!TextUtils.isEmpty(deviceStatus)) {
                        try {
                            AirConditionStatus airConditionStatus = GsonUtil.fromJson(deviceStatus, AirConditionStatus.class);
                            airConditionStatus.setFanSpeed(fanSpeed);
                            String jsonStr = GsonUtil.toJson(airConditionStatus);
                            airCondition.setDeviceStatus(jsonStr);
                            airConditionControlManager.updateUI(airCondition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            break;
            case ACTION_SET_MODE: {
                int mode = controlInfo.getMode();
                // The device gets the byte from getAirConditionMode, while the status keeps the
                // command's original mode number.
                byte acMode = getAirConditionMode(mode);
                CustomAirCondition airCondition = airConditionControlManager.control(deviceId,
                        "set_mode", acMode);
                if (airCondition != null) {
                    String deviceStatus = airCondition.getDeviceStatus();
                    if (!TextUtils.isEmpty(deviceStatus)) {
                        try {
                            AirConditionStatus airConditionStatus = GsonUtil.fromJson(deviceStatus, AirConditionStatus.class);
                            airConditionStatus.setMode(mode);
                            String jsonStr = GsonUtil.toJson(airConditionStatus);
                            airCondition.setDeviceStatus(jsonStr);
                            airConditionControlManager.updateUI(airCondition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    //将模式值转换为空调的控制字节
    private byte getAirConditionMode(int mode) {
        // Maps 11 to 8, 12 to 4 and 13 to 2. Any other value, such as 0, gives 1.
        byte acMode;
        switch (mode) {
            case 11:
                acMode = 8;
                break;
            case 12:
                acMode = 4;
                break;
            case 13:
                acMode = 2;
                break;
            default:
                acMode = 1;
                break;
        }
        return acMode;
    }

    //将风速值转换为空调的控制字节
    private byte getAirConditionFanSpeed(int fanSpeed) {
        // Maps 0 to 4 and 2 to 1, and every other value, including 1, gives 2. This differs from
        // the fresh-air mapping, which gives 0 for unknown values.
        byte speed = 0x00;
        switch (fanSpeed) {
            case 0:
                speed = 4;
                break;
            case 2:
                speed = 1;
                break;
            default:
                speed = 2;
                break;
        }
        return speed;
    }
}
