/*
 * Turns a local IoT command JSON into calls on IotHandlerController, choosing one of three control
 * paths by the type field. semanticParse reads the type, storey, contorl, area, device,
 * temperature and mode keys. It then dispatches to on-off, temperature or mode handling, and each
 * of these converts spoken words into request names or IotValue settings. A single shared instance
 * holds the controller, fetched once in its constructor.
 */
package com.cyratra.DUIVoice.smartHome;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.DUIVoice.constants.SmartHomeConstant;
import com.cyratra.DUIVoice.constants.data.ModeDataConversion;
import com.cyratra.DUIVoice.constants.data.SwitchDataConversion;
import com.cyratra.hotelpad.voice.HotelPadVoiceControl;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.IotValue;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeLocalIot  {
    private static final String TAG = SmartHomeLocalIot.class.getName();


    // 本地Iot
    private IotHandlerController iotHandlerController;

    private static SmartHomeLocalIot smartHomeLocalIot;

    private SmartHomeLocalIot() {
        iotHandlerController = IotHandlerController.getInstance();
    }

    /**
     * Builds the shared instance lazily under the class lock, with a second null check, so
     * concurrent first calls still create only one.
     */
    public static SmartHomeLocalIot getInstance() {
        if(smartHomeLocalIot == null) {
            synchronized(SmartHomeLocalIot.class) {
                if(smartHomeLocalIot == null) {
                    smartHomeLocalIot = new SmartHomeLocalIot();
                }
            }
        }

        return smartHomeLocalIot;
    }

    public void semanticParse(String data ) {
        if (TextUtils.isEmpty(data)) return;
        JSONObject dataObject = null;
        try {
            dataObject = new JSONObject(data);

            String type = "";
            String storey = "";
            String contorl = "";
            String area = "";
            String device = "";
            String temperature = "";
            String modeString = "";

            if (dataObject.has("type")) {
                type = dataObject.getString("type");
            }

            // A missing or empty type stops processing before any other key is read.
            if (TextUtils.isEmpty(type)) return;

            if (dataObject.has("storey"))
                storey = dataObject.getString("storey");

            if (dataObject.has("contorl"))
                contorl = dataObject.getString("contorl");

            if (dataObject.has("area"))
                area = dataObject.getString("area");

            if (dataObject.has("device"))
                device = dataObject.getString("device");

            if (dataObject.has("temperature"))
                temperature = dataObject.getString("temperature");

            if (dataObject.has("mode"))
                modeString = dataObject.getString("mode");

            // Type values other than on-off, temperature and mode match no case and are ignored
            // without any message, because there is no default branch.
            switch (type) {
                case SmartHomeConstant.LOCAL_IOT_ON_OFF:
                    onOffControl(storey,contorl,area,device);
                    break;
                case SmartHomeConstant.LOCAL_IOT_TEMPERATURE:
                    temperatureControl(storey,area,device,temperature);
                    break;
                case SmartHomeConstant.LOCAL_IOT_MODE:
                    modeControl(storey,area,device,modeString);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onOffControl(String storey,String contorl,String area, String device) {
        Log.d(TAG, "onOffControl: 控制的设备是：" + device +"   指令:" + contorl);
        // build flavour check: hotel pad builds hand the request to the pad controller
        if("ROM_YZ64_CHINA_HUIDAN".equals("ROM_YZ64_CHINA_PAD")) {
            HotelPadVoiceControl.getInstance().control("TurnOnRequest",area+device);
        } else {
            // The two literals in the test above differ, so this branch runs. An empty device
            // returns early, and the contorl word becomes a request name, for example 关闭 gives
            // TurnOffRequest, while an unlisted word passes null.
            if (TextUtils.isEmpty(device)) return;
            String stateStr = SwitchDataConversion.getSwitchMap().get(contorl);
            iotHandlerController.voiceControl(device, storey, area, stateStr, null);

        }
    }

    private void temperatureControl(String storey,String area,String device, String temperature) {
        Log.d(TAG, "temperatureControl: 控制的设备是:" + device +"   温度为:" + temperature);
        IotValue iotValue = new IotValue();
        // The IotValue is built before these checks, but nothing is sent when device or
        // temperature is empty.
        if (TextUtils.isEmpty(device)) return;
        if (TextUtils.isEmpty(temperature)) return;
        // Integer.parseInt turns "26" into 26. A non-numeric value is logged and nothing is sent.
        try {
            iotValue.setTemperature(Integer.parseInt(temperature));
        } catch (NumberFormatException e) {
            Log.w(TAG, "temperatureControl: 温度不是整数:" + temperature);
            return;
        }

        String stateStr = "SetTemperatureRequest";
        iotHandlerController.voiceControl(device, storey, area, stateStr, null, iotValue);
    }

    private void modeControl(String storey,String area,String device, String mode) {
        // build flavour check: hotel pad builds hand the request to the pad controller
        if("ROM_YZ64_CHINA_HUIDAN".equals("ROM_YZ64_CHINA_PAD")) {
            HotelPadVoiceControl.getInstance().control("TurnOnRequest",mode);
        } else {
            // Unlike the other paths, this one checks only for an empty mode and not for an empty
            // device.
            if (TextUtils.isEmpty(mode)) return;

            IotValue iotValue = new IotValue();
            // An exact phrase such as 制冷模式 becomes "COOL", and an unmatched phrase sets a null
            // mode.
            iotValue.setMode(ModeDataConversion.getModeMap().get(mode));
            String stateStr = "SetModeRequest";
            iotHandlerController.voiceControl(device, storey, area, stateStr, null, iotValue );

        }
    }



}
