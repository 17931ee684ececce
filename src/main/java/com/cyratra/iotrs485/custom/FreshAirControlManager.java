/*
 * Sends RS485 control and status-query frames to fresh-air units and turns the units' hex-string
 * replies back into stored device state. Callers pick a device by id or object, and control()
 * routes on the control type to a builder that fills the shared controlData array as a 9-byte
 * frame and hands it to the serial manager from DataHandleManager. Replies come back through
 * onReadMessage, which accepts only query replies, looks the unit up by its address and writes the
 * parsed switch and fan-speed state to CustomFreshAirRepo.
 */
package com.cyratra.iotrs485.custom;

import android.util.Log;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.CustomFreshAir;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.smartui.db.dao.CustomFreshAirRepo;

public class FreshAirControlManager implements ISerialPortManager.onReadResultCallback {

    /**
     * Built eagerly when the class loads, so the constructor's callback registration has run
     * before any caller gets the instance.
     */
    private static final FreshAirControlManager instance = new FreshAirControlManager();
    private static final String TAG = "FreshAirControlManager";
    /**
     * Compared as text against characters 4 to 6 of a reply, which is the function-code byte
     * written as two hex digits; it matches the 0x51 query function code that
     * getNetWorkFreshAirStatus sends.
     */
    private static String QUERY_CODE = "51";
    private ISerialPortManager serialPortManager;
    /**
     * Every frame builder assigns a new array here before filling it, so the frame passed to write
     * is always the one just built.
     */
    private byte[] controlData = null;
    private CustomFreshAirRepo freshAirRepo;
    public static final String SWITCH = "switch"; //开关设备
    public static final byte CONTROL_OPEN = 0X01;
    public static final byte CONTROL_CLOSE = 0X00;

    public static final String SET_FAN_SPEED = "set_fan_speed";
    /**
     * Passed as the code byte of a fan-speed frame. They use a different numbering from the
     * FAN_SPEED_* values stored on the device, where high is 2 and low is 0.
     */
    public static final byte CONTROL_FAN_SPEED_HEIGHT = 0X01; //设置风速为高风
    public static final byte CONTROL_FAN_SPEED_MIDDLE = 0X02; //设置风速为中风
    public static final byte CONTROL_FAN_SPEED_MINI = 0X04; //设置风速为低风

    public static final int FAN_SPEED_MIN = 0;
    public static final int FAN_SPEED_MIDDLE = 1;
    public static final int FAN_SPEED_HEIGHT = 2;


    /**
     * Two-hex-digit values read from a reply: the switch byte uses "00" and "01", and the
     * fan-speed byte uses "01" to "05", with "03" and "05" folded into middle and low.
     */
    public static final String CALL_BACK_OPEN = "01";
    private static final String CALL_BACK_FAN_SPEED_HEIGHT = "01";
    private static final String CALL_BACK_FAN_SPEED_MIDDLE = "02";
    private static final String CALL_BACK_FAN_SPEED_MIDDLE_HEIGHT = "03";
    private static final String CALL_BACK_FAN_SPEED_MINI = "04";
    private static final String CALL_BACK_FAN_SPEED_MIDDLE_MINI = "05";
    public static final String CALL_BACK_CLOSE = "00";

    /**
     * Registers this object as the read callback, so replies reach handleCallbackStatus from then
     * on.
     */
    private FreshAirControlManager() {
        serialPortManager = DataHandleManager.getInstance();
        serialPortManager.setReadResultCallback(this);
        freshAirRepo = CustomFreshAirRepo.getInstance();
    }

    public static FreshAirControlManager getInstance() {
        return instance;
    }

    /**
     * @param deviceId    设备id
     * @param controlType 控制类型
     * @param code        控制码
     */
    public CustomFreshAir control(String deviceId, String controlType, byte code) {
        // An empty id returns null without a lookup; otherwise the looked-up device is returned as
        // found, and if it is null, control ignores it and null is still returned.
        if(!TextUtils.isEmpty(deviceId)){
            CustomFreshAir freshAir  = freshAirRepo.getDeviceForId(deviceId);
            control(freshAir,controlType,code);
            return freshAir;
        }else{
            return null;
        }
    }

    /**
     * Saves the given object's current fields to the repository; a null argument is ignored.
     */
    public void updateUI(CustomFreshAir edgeFreshAir){
        if(edgeFreshAir != null){
            freshAirRepo.updateDevice(edgeFreshAir);
        }
    }

    /**
     * A null device, an empty type or a type that is neither SWITCH nor SET_FAN_SPEED sends
     * nothing.
     */
    public void control(CustomFreshAir freshAir, String controlType, byte code){
        if(TextUtils.isEmpty(controlType) || freshAir == null){
            return;
        }
        switch (controlType){
            case SWITCH:
                handleSwitch(freshAir,code);
                break;
            case SET_FAN_SPEED:
                handleSetFanSpeed(freshAir,code);
                break;
        }
    }

    /**
     * 设置风速
     */
    private void handleSetFanSpeed(CustomFreshAir freshAir, byte code){
        if(freshAir != null){
            try{
                //开头码+设备地址+功能码+数据+校验码+结尾码 9个字节
                controlData = new byte[9];
                // Frame layout: start 0xAC, gateway, function code, code, fixed 0x01, two address
                // bytes, checksum, end 0xCA.
                controlData[0] = (byte)0xAC;
                // The gateway is hex text, so "1A" gives 26; a value above FF keeps only its low
                // byte after the cast, and a null or non-hex value throws and is caught below, so
                // nothing is sent.
                int pos1 = Integer.parseInt(freshAir.getGateway(), 16);
                controlData[1] = (byte)pos1;
                controlData[2] = 0x74;
                controlData[3] = code;
                controlData[4] = 0X01; //暂时不知道有什么用，就先固定为0x01
                String address = freshAir.getDeviceAddress();
                // Only the first four hex digits are used: "0203" gives 0x02 and 0x03. A shorter
                // address sends nothing and reports no error, and a null address throws and is
                // caught.
                if (address.length() >= 4) {
                    String pos5 = address.substring(0, 2);
                    String pos6 = address.substring(2, 4);
                    controlData[5] = (byte)Integer.parseInt(pos5, 16);
                    controlData[6] = (byte)Integer.parseInt(pos6, 16);
                    // Sums bytes 1 to 6; for example gateway "01", code 0x02 and address "0203"
                    // give 0x01+0x74+0x02+0x01+0x02+0x03 = 0x7D.
                    controlData[7] = checkSum(controlData, 6);
                    controlData[8] = (byte)0xCA;
                    serialPortManager.write(controlData);
                }
            } catch (Exception e) {
                // A parse failure is only printed; the caller is not told that no frame was sent.
                e.printStackTrace();
            }

        }
    }

    /**
     * 开关
     */
    private void handleSwitch(CustomFreshAir freshAir, byte code) {
        if (freshAir != null) {
            try {
                //开头码+设备地址+功能码+数据+校验码+结尾码 9个字节
                controlData = new byte[9];
                controlData[0] = (byte)0xAC;
                int pos1 = Integer.parseInt(freshAir.getGateway(), 16);
                controlData[1] = (byte)pos1;
                // This frame uses function code 0x71, where the fan-speed frame uses 0x74; the two
                // are otherwise built the same way.
                controlData[2] = 0x71;
                controlData[3] = code;
                controlData[4] = 0X01;
                String address = freshAir.getDeviceAddress();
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
     * 查询在线状态
     */
    public void getNetWorkFreshAirStatus(CustomFreshAir freshAir) {
        if (freshAir != null) {
            try {
                //开头码+设备地址+功能码+数据长度+数据+校验码+结尾码 9个字节
                controlData = new byte[9];
                controlData[0] = (byte)0xAC; //开头码0xAC
                int pos1 = Integer.parseInt(freshAir.getGateway(), 16); //网关地址
                controlData[1] = (byte)pos1;
                // The query frame carries the query function code and two fixed 0x01 bytes, so
                // only the gateway and address change between units.
                controlData[2] = 0x51; //功能码查询
                controlData[3] = 0x01;//查询时数据长度一直为01
                controlData[4] = 0X01;//数据位固定为01
                String address = freshAir.getDeviceAddress();//设备地址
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
     * 计算校验码
     *
     * @param controlData 控制数据
     * @param checkLen    从第二位到校验码位，即去掉校验码和结束码后的长度
     * @return 返回校验码
     */
    private byte checkSum(byte[] controlData, int checkLen) {
        // The sum runs in a byte, so it wraps modulo 256: bytes adding up to 0x12C give 0x2C.
        byte checkCode = 0;
        for (int i = 1; i <= checkLen; i++) {
            //校验码计算从数据地址到数据字段最后一位的求和，即从第二位到校验码位
            checkCode += controlData[i];
        }
        return checkCode;
    }



    @Override
    public void onReadMessage(String message) {
        handleCallbackStatus(message);
    }


    private void handleCallbackStatus(String message) {

        // Replies are hex text, two characters per byte. Any other prefix, or fewer than 30
        // characters, is ignored before any substring call.
        if((message.startsWith("BC") || message.startsWith("bc")) && message.length() >= 30){

            String address1 = message.substring(2,4);
            //查询
            String statFlag = message.substring(4,6);
            // Replies with any other function code are dropped, so only query replies change
            // stored state.
            if(!statFlag.equals(QUERY_CODE)){
                return;
            }
            // Characters 10 to 14 are the two device-address bytes, matched against the stored
            // address text.
            String address = message.substring(10,14);
            String isOpen = message.substring(14,16); //开关状态
            String oxygenConcentration = message.substring(16,18); //氧气浓度
            String co2Concentration = message.substring(18,20);//二氧化碳浓度
            String fanSpeedFlag = message.substring(20,22); //通风量 高中低
            String humidity = message.substring(22,24); //湿度

            if(!TextUtils.isEmpty(address)){
                Log.d(TAG, "状态返回设备地址：" + address);
                CustomFreshAir freshAir = freshAirRepo.getDeviceForeAddress(address);
                if(freshAir != null){
                    // An unknown fan-speed flag leaves the stored fan speed as it was.
                    switch (fanSpeedFlag){
                        case CALL_BACK_FAN_SPEED_HEIGHT:
                            freshAir.setFanSpeed(FAN_SPEED_HEIGHT);
                            break;
                        case CALL_BACK_FAN_SPEED_MIDDLE:
                        case CALL_BACK_FAN_SPEED_MIDDLE_HEIGHT:
                            freshAir.setFanSpeed(FAN_SPEED_MIDDLE);
                            break;
                        case CALL_BACK_FAN_SPEED_MINI:
                        case CALL_BACK_FAN_SPEED_MIDDLE_MINI:
                            freshAir.setFanSpeed(FAN_SPEED_MIN);
                            break;
                    }
                    // Switch values other than "00" and "01" leave isOpen as it was, yet the
                    // device is still saved below.
                    switch (isOpen){
                        case CALL_BACK_CLOSE:
                            freshAir.setIsOpen(false);
                            break;
                        case CALL_BACK_OPEN:
                            freshAir.setIsOpen(true);
                            break;
                    }
                    // Saved even when neither switch matched, so a reply for a known address
                    // always writes the record back.
                    freshAirRepo.updateDevice(freshAir);

                }
            }

        }
    }

    /**
     * Nothing is done after a write completes.
     */
    @Override
    public void onWriteFinish() {

    }
}
