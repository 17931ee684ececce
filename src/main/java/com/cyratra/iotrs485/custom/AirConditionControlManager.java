/*
 * Builds 9-byte serial control frames for custom air conditioners stored in CustomAirConditionRepo
 * and parses the status replies read back from the serial port. Callers pass a device id and an
 * operation name, and the repo record supplies the gateway and the four-hex-digit address used in
 * every frame. The singleton registers itself as the read callback of DataHandleManager when it is
 * created. Replies beginning with BC are therefore decoded by handleCallback, which finds the
 * device by address, merges the decoded fields into its stored AirConditionStatus JSON and saves
 * it back.
 */
package com.cyratra.iotrs485.custom;

import android.util.Log;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.AirConditionStatus;
import com.cyratra.music.bean.CustomAirCondition;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.smartui.db.dao.CustomAirConditionRepo;

public class AirConditionControlManager implements ISerialPortManager.onReadResultCallback {
    private static final String TAG = "AirConditionControlManager";

    /**
     * Operation names accepted by control. SET_TEMP acts only through the int overloads; the other
     * three act only through the byte overloads.
     */
    public static final String SWITCH = "switch";  // 空调开关
    public static final String SET_TEMP = "set_temp";  // 空调温度设置
    public static final String SET_FAN_SPEED = "set_fan_speed"; // 空调风速设置
    public static final String SET_MODE = "set_mode"; // 空调模式

    /**
     * These are values stored in AirConditionStatus, not bytes sent on the wire. handleCallback
     * maps reply codes onto them.
     */
    public static final int FAN_SPEED_MIN = 0;  // 小风
    public static final int FAN_SPEED_MIDDLE = 1; // 中风
    public static final int FAN_SPEED_HEIGHT = 2; // 大风

    public static final int MODE_COLD = 10; // 制冷
    public static final int MODE_HEAT = 11; // 制热
    public static final int MODE_FAN = 12; // 通风
    public static final int MODE_CHU_SHI = 13;  // 除湿
    public static final int MODE_AUTO = 14;  // 自动

    /**
     * Reply byte values written as two-character hex text, compared against substrings of the
     * received string.
     */
    private static final String OPEN = "01";
    private static final String CLOSE = "00";

    /**
     * Five reply speed codes fold into three stored levels: 03 is stored as middle and 05 as low.
     */
    private static final String RESULT_SPEED_HEIGHT = "01";
    private static final String RESULT_SPEED_MIDDLE = "02";
    private static final String RESULT_SPEED_MIDDLE_HEIGHT = "03";
    private static final String RESULT_SPEED_LOW = "04"; // 表示低速
    private static final String RESULT_SPEED_MIDDLE_LOW = "05";

    /**
     * Function code at characters 4 to 6 of a status reply. It matches the 0x50 sent by
     * getNetWorkDeviceStatus.
     */
    private static String QUERY_CODE = "50";
    private static final String RESULT_MODE_COLD = "01";
    private static final String RESULT_MODE_HEAT = "08";
    private static final String RESULT_MODE_FAN = "04";
    private static final String RESULT_MODE_CHU_SHI = "02";

    /**
     * Shared by every frame builder. Each call allocates a new array here before filling and
     * writing it.
     */
    private byte[] controlData = null;

    private ISerialPortManager serialPort = null;

    /**
     * Wire values placed in byte 3 of switch, fan speed and mode frames.
     */
    public static final byte CONTROL_CODE_CLOSE = 0x00;
    public static final byte CONTROL_CODE_OPEN = 0x01;

    public static final byte CONTROL_SPEED_HEIGHT = 0x01; // 高速
    public static final byte CONTROL_SPEED_MIDDLE = 0x02;  // 中速
    public static final byte CONTROL_SPEED_MINI = 0x04; // 低速

    public static final byte CONTROL_MODE_COLD = 0x01;  // 制冷
    public static final byte CONTROL_MODE_HEAT = 0x08;  // 制热
    public static final byte CONTROL_MODE_FAN = 0x04;  // 通风
    public static final byte CONTROL_MODE_CHU_SHI = 0x02; // 除湿

    /**
     * Created eagerly when the class loads, so registering the serial read callback happens on
     * first use of the class.
     */
    public static final AirConditionControlManager instance = new AirConditionControlManager();

    private AirConditionControlManager() {
        serialPort = DataHandleManager.getInstance();
        serialPort.setReadResultCallback(AirConditionControlManager.this);
        customAirConditionRepo = CustomAirConditionRepo.getInstance();
    }

    public static AirConditionControlManager getInstance() {
        return instance;
    }

    /**
     * Parses the record's stored JSON status. It returns null when the condition is null.
     */
    public AirConditionStatus getAirConditionStatus(CustomAirCondition condition) {
        AirConditionStatus status = null;
        if (condition != null){
            String deviceStatus = condition.getDeviceStatus();
            status = GsonUtil.fromJson(deviceStatus, AirConditionStatus.class);
        }
        return status;
    }

    /**
     * Only SET_TEMP is handled here. Any other operation given with an int value is ignored.
     */
    public void control(CustomAirCondition condition, String operation, int value) {
        if (condition == null
                || TextUtils.isEmpty(operation)) {
            return;
        }
        switch (operation) {
            case SET_TEMP:  // 温度设置
                handleSetTemp(condition, value);
                break;
        }
    }

    private CustomAirConditionRepo customAirConditionRepo;
    private CustomAirCondition airCondition;

    /**
     * Looks up the record by device id, sends the command and returns the record so the caller can
     * read or save its status. It returns null if the id, the record or the operation is missing.
     * Because value is a byte, the call resolves to the byte overload, so SET_TEMP sent through
     * this method writes nothing.
     */
    public CustomAirCondition control(String deviceName, String operation, byte value) {
        if (TextUtils.isEmpty(deviceName)) {
            return null;
        }
        CustomAirCondition condition = customAirConditionRepo.getDeviceForDeviceId(deviceName);
        if (condition == null
                || TextUtils.isEmpty(operation)) {
            return null;
        }
        control(condition, operation, value);
        return condition;
    }

    /**
     * Same lookup as the byte version, but the int value routes to the int overload, where only
     * SET_TEMP sends a frame.
     */
    public CustomAirCondition control(String deviceName, String operation, int value) {
        if (TextUtils.isEmpty(deviceName)) {
            return null;
        }
        CustomAirCondition condition = customAirConditionRepo.getDeviceForDeviceId(deviceName);
        if (condition == null
                || TextUtils.isEmpty(operation)) {
            return null;
        }
        control(condition, operation, value);
        return condition;
    }

    /**
     * Saves the record through the repo; a null record is ignored.
     */
    public void updateUI(CustomAirCondition airCondition) {
        if (airCondition != null) {
            customAirConditionRepo.updateDevice(airCondition);
        }
    }

    /**
     * Handles switch, fan speed and mode. SET_TEMP sent with a byte value falls through and does
     * nothing.
     */
    public void control(CustomAirCondition condition, String operation, byte value) {
        if (condition == null
                || TextUtils.isEmpty(operation)) {
            return;
        }
        switch (operation) {
            case SWITCH:   //开关控制
                handleSwitch(condition, value);
                break;
            case SET_FAN_SPEED: // 设置风速
                handleSetFanSpeed(condition, value);
                break;
            case SET_MODE: // 设置模式
                handleSetMode(condition, value);
                break;
        }
    }

    private void handleSetMode(CustomAirCondition condition, byte value) {
        if (condition == null)
            return;
        try {
            // Frame layout: byte 0 is the 0xAC header, byte 1 the gateway parsed from hex text and
            // byte 2 the function code. The codes are 0x31 switch, 0x32 temperature, 0x33 mode,
            // 0x34 fan speed and 0x50 query. Byte 3 holds the value, byte 4 the device count 1,
            // bytes 5 and 6 the address, byte 7 the checksum of bytes 1 to 6, and byte 8 the 0xCA
            // trailer.
            controlData = new byte[9];

            controlData[0] = (byte) 0xAC;
            int gateway = Integer.parseInt(condition.getGateway(), 16);
            controlData[1] = (byte) gateway;
            controlData[2] = 0x33;
            controlData[3] = value;
            controlData[4] = 0x01;// 设备数量
            String deviceAddress = condition.getDeviceAddress();
            // 设备地址0x0000
            if (deviceAddress.length() >= 4) {
                String in = deviceAddress.substring(0, 2);
                String out = deviceAddress.substring(2, 4);
                controlData[5] = (byte) Integer.parseInt(in, 16);
                controlData[6] = (byte) Integer.parseInt(out, 16);

                byte checksum = checkSum(controlData, 6);
                controlData[7] = checksum;
                controlData[8] = (byte) 0xCA;

                serialPort.write(controlData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSetFanSpeed(CustomAirCondition condition, byte value) {
        if (condition == null)
            return;
        try {
            controlData = new byte[9];

            controlData[0] = (byte) 0xAC;
            int gateway = Integer.parseInt(condition.getGateway(), 16);
            controlData[1] = (byte) gateway;
            // The value is expected to be one of the CONTROL_SPEED bytes.
            controlData[2] = 0x34;
            controlData[3] = value;
            controlData[4] = 0x01;// 设备数量
            // 设备地址0x0000
            String deviceAddress = condition.getDeviceAddress();
            if (deviceAddress.length() >= 4) {
                String in = deviceAddress.substring(0, 2);
                String out = deviceAddress.substring(2, 4);
                controlData[5] = (byte) Integer.parseInt(in, 16);
                controlData[6] = (byte) Integer.parseInt(out, 16);

                byte checksum = checkSum(controlData, 6);
                controlData[7] = checksum;
                controlData[8] = (byte) 0xCA;

                serialPort.write(controlData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSetTemp(CustomAirCondition condition, int value) {
        if (condition == null)
            return;
        try {
            controlData = new byte[9];

            controlData[0] = (byte) 0xAC;
            int gateway = Integer.parseInt(condition.getGateway(), 16);
            controlData[1] = (byte) gateway;
            controlData[2] = 0x32;
            // Only the low 8 bits of the temperature are kept. For example, 26 becomes 0x1A, and
            // values above 255 wrap around.
            controlData[3] = (byte) value;
            controlData[4] = 0x01;// 设备数量
            // 设备地址0x0000
            String deviceAddress = condition.getDeviceAddress();
            if (deviceAddress.length() >= 4) {
                String in = deviceAddress.substring(0, 2);
                String out = deviceAddress.substring(2, 4);
                controlData[5] = (byte) Integer.parseInt(in, 16);
                controlData[6] = (byte) Integer.parseInt(out, 16);

                // Example: gateway 0x0A, code 0x32, value 0x1A, count 0x01, address 0x80 0x00. The
                // sum is 10+50+26+1+128+0 = 215, so the checksum is 0xD7.
                byte checksum = checkSum(controlData, 6);
                controlData[7] = checksum;
                controlData[8] = (byte) 0xCA;

                serialPort.write(controlData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSwitch(CustomAirCondition condition, byte value) {
        if (condition == null)
            return;
        try {
            controlData = new byte[9];

            controlData[0] = (byte) 0xAC;
            int gateway = Integer.parseInt(condition.getGateway(), 16);
            controlData[1] = (byte) gateway;
            // The value is expected to be CONTROL_CODE_OPEN or CONTROL_CODE_CLOSE.
            controlData[2] = 0x31;
            controlData[3] = value;
            controlData[4] = 0x01;// 设备数量
            // 设备地址0x0000
            String deviceAddress = condition.getDeviceAddress();
            if (deviceAddress.length() >= 4) {
                String in = deviceAddress.substring(0, 2);
                String out = deviceAddress.substring(2, 4);
                controlData[5] = (byte) Integer.parseInt(in, 16);
                controlData[6] = (byte) Integer.parseInt(out, 16);

                byte checksum = checkSum(controlData, 6);
                controlData[7] = checksum;
                controlData[8] = (byte) 0xCA;

                serialPort.write(controlData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a status query with bytes 3 and 4 fixed at 1. The answer arrives later through
     * onReadMessage, not as a return value. A null condition throws inside the try block, so it
     * only prints a stack trace.
     */
    public void getNetWorkDeviceStatus(CustomAirCondition condition) {

        try {
            controlData = new byte[9];
            controlData[0] = (byte) 0xAC;
            int gateway = Integer.parseInt(condition.getGateway(), 16);
            controlData[1] = (byte) gateway;
            controlData[2] = 0x50;
            controlData[3] = 0x01;
            controlData[4] = 0x01;
            // 设备地址0x0000
            String deviceAddress = condition.getDeviceAddress();
            if (deviceAddress.length() >= 4) {
                String in = deviceAddress.substring(0, 2);
                String out = deviceAddress.substring(2, 4);
                controlData[5] = (byte) Integer.parseInt(in, 16);
                controlData[6] = (byte) Integer.parseInt(out, 16);
                byte checksum = checkSum(controlData, 6);
                controlData[7] = checksum;
                controlData[8] = (byte) 0xCA;

                serialPort.write(controlData);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * 解析空调状态查询的返回帧，并更新对应设备的状态数据
     */
    private void handleCallback(String result) {
        // Only replies whose text starts with BC, in either case, are parsed.
        if (!result.startsWith("BC") && !result.startsWith("bc")) {
            return;
        }
        //BC 0a e1 50 03 00 8000 01   50 00 00 00         05 45 ce
        if (result.length() < 30) {
            return;
        }
        String gateway = result.substring(2, 4);
        String code = result.substring(4, 6);

        // Replies with any other function code are ignored.
        if (code.equals(QUERY_CODE)) {
            //设备地址
            String address = result.substring(10, 14);
            String openResult = result.substring(14, 16);
            String tempResult = result.substring(16, 18);
            String modeResult = result.substring(18, 20);
            String speed = result.substring(20, 22);
            String roomTem = result.substring(22, 24);

            if (TextUtils.isEmpty(address)) {
                return;
            }
            Log.d(TAG, "状态返回设备地址：" + address);
            // The record is matched on the address text exactly as it was received.
            airCondition = customAirConditionRepo.getDeviceForAddress(address);
            if (airCondition == null) {
                return;
            }
            String deviceStatus = airCondition.getDeviceStatus();
            // A record with no stored status JSON is left as it is; a reply only updates an
            // existing status.
            if (TextUtils.isEmpty(deviceStatus)) {
                return;
            }
            AirConditionStatus status = GsonUtil.fromJson(deviceStatus, AirConditionStatus.class);
            // Values other than 01 or 00 leave the open flag unchanged. Unknown mode and speed
            // codes are handled the same way.
            switch (openResult) {
                case OPEN:
                    status.setOpen(true);
                    break;
                case CLOSE:
                    status.setOpen(false);
                    break;
            }
            // Hex text is converted to degrees, so "1A" gives 26.
            int temp = Integer.parseInt(tempResult, 16);
            status.setCurrentTemp(temp);
            int temRoom = Integer.parseInt(roomTem, 16);
            status.setRoomTemp(temRoom);
            // No reply code maps to MODE_AUTO, so automatic mode is never set from a reply.
            switch (modeResult) {
                case RESULT_MODE_COLD:
                    status.setMode(MODE_COLD);
                    break;
                case RESULT_MODE_FAN:
                    status.setMode(MODE_FAN);
                    break;
                case RESULT_MODE_HEAT:
                    status.setMode(MODE_HEAT);
                    break;
                case RESULT_MODE_CHU_SHI:
                    status.setMode(MODE_CHU_SHI);
                    break;
            }
            switch (speed) {
                case RESULT_SPEED_HEIGHT:
                    status.setFanSpeed(FAN_SPEED_HEIGHT);
                    break;
                case RESULT_SPEED_MIDDLE:
                    status.setFanSpeed(FAN_SPEED_MIDDLE);
                    break;
                case RESULT_SPEED_LOW:
                    status.setFanSpeed(FAN_SPEED_MIN);
                    break;
                case RESULT_SPEED_MIDDLE_HEIGHT:
                    status.setFanSpeed(FAN_SPEED_MIDDLE);
                    break;
                case RESULT_SPEED_MIDDLE_LOW:
                    status.setFanSpeed(FAN_SPEED_MIN);
                    break;

            }
            // The merged status is serialized again and saved, so anything reading the repo sees
            // the reported state.
            String json = GsonUtil.toJson(status);
            Log.d(TAG, "空调返回状态数据：" + json);
            airCondition.setDeviceStatus(json);
            customAirConditionRepo.updateDevice(airCondition);
        }
    }

    /**
     * Adds the bytes from index 1 through end inclusive, skipping the header, and keeps only the
     * low 8 bits. With end 6 this covers the gateway through the address. The worked example above
     * gives 0xD7.
     */
    private byte checkSum(byte[] controlData, int end) {
        byte checksum = 0;
        for (int i = 1; i <= end; i++) {
            byte item = controlData[i];
            checksum = (byte) (item + checksum);
        }
        return checksum;
    }

    /**
     * Called for each read from the serial port; the received text goes straight to
     * handleCallback.
     */
    @Override
    public void onReadMessage(String result) {
        Log.d(TAG, "读取到的内容：" + result);
        handleCallback(result);
    }

    @Override
    public void onWriteFinish() {

    }
}
