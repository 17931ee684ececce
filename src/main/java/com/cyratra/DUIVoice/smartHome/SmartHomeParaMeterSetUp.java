/*
 * Applies a spoken parameter-adjustment command to a local IoT device and reports device status
 * back through the voice service. semanticParse reads every parameter slot from the JSON and
 * accepts only the 参数调节 intent with a device type. It fills one IotValue with temperature, color
 * and fan speed, and sends a single request whose name follows the last of those slots present.
 * paraMeterSetUpNativeResult is the return path: it packs status fields into a map for
 * IDUIVoiceControl.nativeResult. One shared instance holds both the IoT controller and the voice
 * control, fetched in the constructor.
 */
package com.cyratra.DUIVoice.smartHome;

import android.text.TextUtils;

import com.cyratra.DUIVoice.constants.SmartHomeConstant;
import com.cyratra.DUIVoice.constants.data.ColorConversion;
import com.cyratra.music.MusicApplication;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smart.service.model.IotColor;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeParaMeterSetUp {

    private static final String TAG = SmartHomeParaMeterSetUp.class.getName();

    private static SmartHomeParaMeterSetUp smartHomeParaMeterSetUp;

    // 语音+DUI，处理返回结果
    private IDUIVoiceControl duiVoiceControl;

    // 本地Iot
    private IotHandlerController iotHandlerController;


    /**
     * MusicApplication.getInstance() must already return the application before the first
     * getInstance call, because it is passed to VoiceControlAIDL.getInstance here.
     */
    private SmartHomeParaMeterSetUp() {
        iotHandlerController = IotHandlerController.getInstance();
        duiVoiceControl = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
    }

    /**
     * Creates the instance once under the class lock. The repeated null check inside the lock
     * stops a thread that waited on the lock from replacing the first instance.
     */
    public static SmartHomeParaMeterSetUp getInstance() {
        if (smartHomeParaMeterSetUp == null) {
            synchronized (SmartHomeParaMeterSetUp.class) {
                if (smartHomeParaMeterSetUp == null) {
                    smartHomeParaMeterSetUp = new SmartHomeParaMeterSetUp();
                }
            }
        }
        return smartHomeParaMeterSetUp;
    }

    public void semanticParse(String jsonData) {
        // Empty or null input returns without touching the controller.
        if (TextUtils.isEmpty(jsonData)) return;
        JSONObject outParamsObject = null;
        try {
            outParamsObject = new JSONObject(jsonData);

            String intent = "";
            String skillName = "";
            String intentName = "";
            String operate = "";
            String deviceType = "";
            String deviceName = "";
            String subDevice = "";
            String location = "";
            String number = "";
            String temperature = "";
            String humidity= "";
            String windSpeed = "";
            String firePower = "";
            String extent = "";
            String angle = "";
            String direction = "";
            String color = "";
            String volume = "";
            String brightness = "";
                  String colorTemper = ""; //色温

              // Each slot is read only when present, so a missing key leaves its local as an empty
              // string, which the later isEmpty checks treat as not given.
              if (outParamsObject.has(SmartHomeConstant.INTENT))
                    intent = outParamsObject.getString(SmartHomeConstant.INTENT);

                if (outParamsObject.has(SmartHomeConstant.SKILL_NAME))
                    skillName = outParamsObject.getString(SmartHomeConstant.SKILL_NAME);

              if (outParamsObject.has(SmartHomeConstant.INTENT_NAME))
                    intentName = outParamsObject.getString(SmartHomeConstant.INTENT_NAME);

              if (outParamsObject.has(SmartHomeConstant.OBJECT))
                    operate = outParamsObject.getString(SmartHomeConstant.OBJECT);

                if (outParamsObject.has(SmartHomeConstant.DEVICE_TYPE))
                    deviceType = outParamsObject.getString(SmartHomeConstant.DEVICE_TYPE);

              if (outParamsObject.has(SmartHomeConstant.DEVICE_NAME))
                    deviceName = outParamsObject.getString(SmartHomeConstant.DEVICE_NAME);

              if (outParamsObject.has(SmartHomeConstant.SUB_DEVICE))
                    subDevice = outParamsObject.getString(SmartHomeConstant.SUB_DEVICE);

                if (outParamsObject.has(SmartHomeConstant.LOCATION))
                    location = outParamsObject.getString(SmartHomeConstant.LOCATION);

                if (outParamsObject.has(SmartHomeConstant.NUMBER))
                    number = outParamsObject.getString(SmartHomeConstant.NUMBER);

                //参数设置
                if (outParamsObject.has(SmartHomeConstant.TEMPERATURE))
                    temperature = outParamsObject.getString(SmartHomeConstant.TEMPERATURE);

                if (outParamsObject.has(SmartHomeConstant.HUMIDITY))
                    humidity = outParamsObject.getString(SmartHomeConstant.HUMIDITY);

                if (outParamsObject.has(SmartHomeConstant.WIND_SPEED))
                    windSpeed = outParamsObject.getString(SmartHomeConstant.WIND_SPEED);

                if (outParamsObject.has(SmartHomeConstant.FIRE_POWER))
                    firePower = outParamsObject.getString(SmartHomeConstant.FIRE_POWER);

                if (outParamsObject.has(SmartHomeConstant.EXTENT))
                    extent = outParamsObject.getString(SmartHomeConstant.EXTENT);

                if (outParamsObject.has(SmartHomeConstant.ANGLE))
                    angle = outParamsObject.getString(SmartHomeConstant.ANGLE);


                if (outParamsObject.has(SmartHomeConstant.DIRECTION))
                    direction = outParamsObject.getString(SmartHomeConstant.DIRECTION);

                if (outParamsObject.has(SmartHomeConstant.COLOR))
                    color = outParamsObject.getString(SmartHomeConstant.COLOR);

                if (outParamsObject.has(SmartHomeConstant.VOLUME))
                    volume = outParamsObject.getString(SmartHomeConstant.VOLUME);

                if (outParamsObject.has(SmartHomeConstant.BRIGHTNESS))
                    brightness = outParamsObject.getString(SmartHomeConstant.BRIGHTNESS);

                if (outParamsObject.has(SmartHomeConstant.COLOR_TEMPER))
                    colorTemper = outParamsObject.getString(SmartHomeConstant.COLOR_TEMPER);

            // 获取intent
            if (TextUtils.isEmpty(intent)) return;
            // Anything other than the exact intent 参数调节 is dropped here, as is a command with no
            // device type, before any IotValue is built.
            if (!intent.equals("参数调节")) return;
            if (TextUtils.isEmpty(deviceType)) return;
            IotValue iotValue = new IotValue();

            // If none of temperature, color or wind speed is given, stateStr stays null and is
            // passed to voiceControl as the request name.
            String stateStr = null;
            if (!TextUtils.isEmpty(temperature)) {
                // A value like "24" becomes 24. A non-numeric value throws NumberFormatException,
                // which is caught below, and nothing is sent.
                iotValue.setTemperature(Integer.parseInt(temperature));
                stateStr = "SetTemperatureRequest";
            }

            if (!TextUtils.isEmpty(color)) {
                new IotColor();
                // The color phrase goes through ColorConversion first, so "红色" gives "#FF0000"
                // before IotColor.getIotColorByRGB, and a phrase with no known color character
                // passes an empty string.
                iotValue.setColor(IotColor.getIotColorByRGB(ColorConversion.getRGBValue(color)));
                stateStr = "SetColorRequest";
            }

            if (!TextUtils.isEmpty(windSpeed)) {
                iotValue.setFanSpeedValue(Integer.parseInt(windSpeed));
                // These checks run in order and each one overwrites stateStr. With temperature,
                // color and windSpeed all present, the IotValue carries all three but the request
                // is SetFanSpeedRequest. With only temperature and color, the request is
                // SetColorRequest.
                stateStr = "SetFanSpeedRequest";
            }

            // The device type is used as the device, storey is always empty, and location fills
            // the area argument.
            iotHandlerController.voiceControl(deviceType, "", location, stateStr, null, iotValue);

        } catch (JSONException e) {
            // Malformed JSON ends here after the stack trace is printed, and nothing is sent.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the reply for device.parameter.setup. count and errId are always written as decimal
     * strings, while each string field is added only when non-empty, so a null or empty power
     * leaves no power key at all.
     */
    public void paraMeterSetUpNativeResult(int count, String power, String location, String temperature,
                                           String humidity, String windSpeed, String firePower,
                                           String volume, String brightness, int errId) {
        // A negative count sends nothing, but zero still sends a reply: count 0 and errId 0 yield
        // {"count":"0","errId":"0"} plus any non-empty fields.
        if(count<0) return;

        Map<String, String> map = new HashMap<String, String>();
        map.put("count", count + "");
        map.put("errId", errId + "");
        if (!TextUtils.isEmpty(power))
            map.put("power", power);

        if (!TextUtils.isEmpty(location))
            map.put("location", location);

        if (!TextUtils.isEmpty(temperature))
            map.put("temperature", temperature);

        if (!TextUtils.isEmpty(humidity))
            map.put("humidity", humidity);

        if (!TextUtils.isEmpty(windSpeed))
            map.put("windSpeed", windSpeed);

        if (!TextUtils.isEmpty(firePower))
            map.put("firePower", firePower);

        if (!TextUtils.isEmpty(volume))
            map.put("volume", volume);

        if (!TextUtils.isEmpty(brightness))
            map.put("brightness", brightness);

        duiVoiceControl.nativeResult("device.parameter.setup", map);
    }




}
