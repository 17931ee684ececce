/*
 * Builds RS485 frames to switch an electric heater, toggle its anti-freeze mode, set its target
 * temperature and query its status. It then parses the hex-string reply to a query into the stored
 * CustomHeating record. Switch and anti-freeze take a byte code and temperature takes an int, so
 * the overloaded control methods route by the code's static type as well as by the control type.
 * Every frame has the same 9-byte layout with a different function code, and replies come back
 * through onReadMessage once the constructor has registered this object as the read callback.
 */
package com.cyratra.iotrs485.custom;

import android.util.Log;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.CustomHeating;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.smartui.db.dao.CustomHeatingRepo;

public class HeatingControlManager implements ISerialPortManager.onReadResultCallback {

    private static final String TAG = "HeatingControlManager";
    /**
     * Created when the class loads, so serial callback registration happens on first use of the
     * class.
     */
    private static final HeatingControlManager instance = new HeatingControlManager();
    /**
     * Only replies whose function-code characters equal this text are parsed; it matches the 0x52
     * query frame.
     */
    private static String QUERY_CODE = "52";
    private ISerialPortManager serialPortManager;
    /**
     * Shared by all frame builders; each call replaces it with a fresh 9-byte array before
     * writing.
     */
    private byte[] controlData;
    public static final String SWITCH = "switch"; //开关设备
    public static final String CALL_BACK_OPEN = "01";
    public static final String CALL_BACK_CLOSE = "00";

    public static final String SET_TEMP = "set_temp"; //设定温度
    /**
     * Bounds for the target temperature; handleTemp does not apply them, so callers keep code
     * between 5 and 90.
     */
    public static final int MINI_TEMP = 5;
    public static final int MAX_TEMP = 90;

    //防冻模式
    public static final String SWITCH_COLD = "switch_cold"; //防冻模式开关设备
    /**
     * Two-hex-digit anti-freeze state values; handleResult reads no anti-freeze byte, so these are
     * only compared by callers.
     */
    public static final String CALL_BACK_OPEN_COLD_PROTECT = "01";
    public static final String CALL_BACK_CLOSE_COLD_PROTECT = "00";

    public static final byte CONTROL_OPEN = 0X01;
    public static final byte CONTROL_CLOSE = 0X00;


    private CustomHeatingRepo heatingRepo;

    /**
     * Takes the shared serial manager and registers this object for reply messages.
     */
    private HeatingControlManager() {
        serialPortManager = DataHandleManager.getInstance();
        serialPortManager.setReadResultCallback(this);
        heatingRepo = CustomHeatingRepo.getInstance();
    }

    public static HeatingControlManager getInstance() {
        return instance;
    }

    /**
     * 查询在线状态
     */
    public void getNetWorkGatewayDeviceStatus(CustomHeating edgeHeater) {
        if (edgeHeater != null) {
            try {
                // Start 0xAC, gateway, function 0x52, fixed 0x01 length and data, two address
                // bytes, checksum over bytes 1 to 6, end 0xCA.
                controlData = new byte[9];
                controlData[0] = (byte)0xAC;
                String gateway = edgeHeater.getGateway();
                // Gateway text is hex; "0A" becomes 10, and a null or non-hex value throws and is
                // caught, so nothing is sent.
                int pos1 = Integer.parseInt(gateway, 16);
                controlData[1] = (byte)pos1;
                controlData[2] = 0x52;//保温设备 0x52
                controlData[3] = 0x01;
                controlData[4] = 0X01;
                String address = edgeHeater.getDeviceAddress();
                // An address shorter than four characters sends nothing and reports no error; only
                // its first four hex digits are used.
                if (address.length() >= 4) {
                    String pos5 = address.substring(0, 2);
                    String pos6 = address.substring(2, 4);
                    controlData[5] = (byte)Integer.parseInt(pos5, 16);
                    controlData[6] = (byte)Integer.parseInt(pos6, 16);
                    // For gateway "01" and address "0102", the sum is
                    // 0x01+0x52+0x01+0x01+0x01+0x02 = 0x58.
                    controlData[7] = checkSum(controlData, 6);
                    controlData[8] = (byte)0xCA;
                    serialPortManager.write(controlData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 计算校验码
     *
     * @param controlData 控制数据
     * @param checkLen    从第二位到校验码位，即去掉校验码和结束码后的长度
     * @return 返回校验码
     */
    private byte checkSum(byte[] controlData, int checkLen) {
        // Byte arithmetic wraps, so the checksum is the low eight bits of the sum of bytes 1 to 6.
        byte checkCode = 0;
        for (int i = 1; i <= checkLen; i++) {
            //校验码计算从数据地址到数据字段最后一位的求和，即从第二位到校验码位
            checkCode += controlData[i];
        }
        return checkCode;
    }

    /**
     * 控制电热炉
     */
    public void control(CustomHeating edgeHeater, String controlType, byte code) {
        // Handles only the byte-coded types; SET_TEMP passed here is silently ignored because it
        // is handled only by the int overload.
        if((TextUtils.isEmpty(controlType)) || edgeHeater == null) {
            return;
        }
        // Any type other than SWITCH or SWITCH_COLD sends nothing.
        switch (controlType) {
            case SWITCH:
                handleSwitch(edgeHeater,code);
                break;
            //防冻模式
            case SWITCH_COLD:
                handleSwitchCold(edgeHeater,code);
                break;
        }
    }

    //防冻模式
    private void handleSwitchCold(CustomHeating heater, byte code) {
        if (heater != null) {
            try {
                //开头码+设备地址+功能码+数据+校验码+结尾码 9个字节
                controlData = new byte[9];
                controlData[0] = (byte)0xAC;
                int pos1 = Integer.parseInt(heater.getGateway(), 16);
                controlData[1] = (byte)pos1;
                // Anti-freeze uses function code 0x84; it is otherwise built like the switch
                // frame.
                controlData[2] = (byte)0x84;
                controlData[3] = code;
                controlData[4] = 0X01;
                String address = heater.getDeviceAddress();
                if (address.length() >= 4) {
                    String pos5 = address.substring(0, 2);
                    String pos6 = address.substring(2, 4);
                    controlData[5] = (byte)Integer.parseInt(pos5, 16);
                    controlData[6] = (byte)Integer.parseInt(pos6, 16);
                    controlData[7] = checkSum(controlData, 6);
                    controlData[8] = (byte)0xCA;
                    serialPortManager.write(controlData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //开关
    private void handleSwitch(CustomHeating heater, byte code) {
        if (heater != null) {
            try {
                //开头码+设备地址+功能码+数据+校验码+结尾码 9个字节
                controlData = new byte[9];
                controlData[0] = (byte)0xAC;
                int pos1 = Integer.parseInt(heater.getGateway(), 16);
                controlData[1] = (byte)pos1;
                // Switch uses function code 0x81, with the on or off value in byte 3.
                controlData[2] = (byte)0x81;
                controlData[3] = code;
                controlData[4] = 0X01;
                String address = heater.getDeviceAddress();
                if (address.length() >= 4) {
                    String pos5 = address.substring(0, 2);
                    String pos6 = address.substring(2, 4);
                    controlData[5] = (byte)Integer.parseInt(pos5, 16);
                    controlData[6] = (byte)Integer.parseInt(pos6, 16);
                    controlData[7] = checkSum(controlData, 6);
                    controlData[8] = (byte)0xCA;
                    serialPortManager.write(controlData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chosen when code has static type int, so a SWITCH request passed here does nothing; only
     * SET_TEMP sends a frame.
     */
    public void control(CustomHeating edgeHeater, String controlType, int code) {
        if(edgeHeater == null || TextUtils.isEmpty(controlType)){
            return;
        }
        switch (controlType){
            case SET_TEMP:
                handleTemp(edgeHeater,code);
                break;

        }
    }

    /**
     * Writes the given object's fields to the repository; a null argument is ignored.
     */
    public void updateUI(CustomHeating edgeHeater){
        if(edgeHeater != null){
            heatingRepo.updateDevice(edgeHeater);
        }
    }

    /**
     * Byte-code entry by id: an empty id returns null with no lookup, and a device not found is
     * returned as null after control ignores it.
     */
    public CustomHeating control(String deviceId, String controlType, byte code) {
        if(!TextUtils.isEmpty(deviceId)){
            CustomHeating heater = heatingRepo.getDeviceForId(deviceId);
            control(heater,controlType,code);
            return heater;
        }else{
            return null;
        }
    }

    /**
     * Int-code entry by id, used for temperature; it looks up and returns the device like the byte
     * version, and sending works the same way.
     */
    public CustomHeating control(String deviceId, String controlType, int code) {
        if(!TextUtils.isEmpty(deviceId)){
            CustomHeating heater = heatingRepo.getDeviceForId(deviceId);
            control(heater,controlType,code);
            return heater;
        }else{
            return null;
        }
    }

    //设置保温模式的温度
    private void handleTemp(CustomHeating heater, int code) {
        if (heater != null) {
            try {
                //开头码+设备地址+功能码+数据+校验码+结尾码 9个字节
                controlData = new byte[9];
                controlData[0] = (byte)0xAC;
                int pos1 = Integer.parseInt(heater.getGateway(), 16);
                controlData[1] = (byte)pos1;
                controlData[2] = (byte)0x82;
                // The cast keeps only the low byte, so 90 is sent as 0x5A and 300 would become
                // 0x2C.
                controlData[3] = (byte)code;
                controlData[4] = 0X01;
                String address = heater.getDeviceAddress();
                if (address.length() >= 4) {
                    String pos5 = address.substring(0, 2);
                    String pos6 = address.substring(2, 4);
                    controlData[5] = (byte)Integer.parseInt(pos5, 16);
                    controlData[6] = (byte)Integer.parseInt(pos6, 16);
                    controlData[7] = checkSum(controlData, 6);
                    controlData[8] = (byte)0xCA;
                    serialPortManager.write(controlData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReadMessage(String message) {
        handleResult(message);
    }

    private void handleResult(String message) {
        // A reply shorter than 24 hex characters is ignored before the substrings below.
        if(message.length() >= 24 && (message.startsWith("BC") || message.startsWith("bc"))){

            String address1 = message.substring(2,4);
            String statFlag = message.substring(4,6);
            // Only status-query replies go on; every other function code is ignored.
            if(!statFlag.equals(QUERY_CODE)){
                return;
            }
            // Characters 10 to 14 hold the device address; 14 to 16 the switch state; 16 to 18 the
            // set temperature and 22 to 24 the room temperature that is stored.
            String address = message.substring(10,14);
            String isOpen = message.substring(14,16);
            String temp1 = message.substring(16,18);
            String roomTemp1 = message.substring(18,20);
            String temp2 = message.substring(20,22);
            String roomTemp2 = message.substring(22,24);
            if(!TextUtils.isEmpty(address)){
                Log.d(TAG, "状态返回设备地址：" + address);
                CustomHeating heater = heatingRepo.getDeviceForAddress(address);
                if(heater != null){
                    // Values other than "00" and "01" leave the stored switch state unchanged.
                    switch (isOpen){
                        case CALL_BACK_OPEN:
                            heater.setIsOpen(true);
                            break;
                        case CALL_BACK_CLOSE:
                            heater.setIsOpen(false);
                            break;
                    }

                    // Read as hex, so "1E" stores 30. A non-hex pair throws here, outside any try
                    // block, and the record is not saved.
                    int temp = Integer.parseInt(temp1, 16);
                    heater.setTemp(temp);

                    // The room temperature comes from the second pair, characters 22 to 24, so
                    // "19" stores 25.
                    int roomTemp = Integer.parseInt(roomTemp2, 16);
                    heater.setRoomTemp(roomTemp);

                    // Saves switch and temperature state together after both are parsed.
                    heatingRepo.updateDevice(heater);
                }
            }

        }
    }

    /**
     * Nothing is done once a write finishes.
     */
    @Override
    public void onWriteFinish() {

    }
}
