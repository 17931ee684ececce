/*
 * Turns a system-setup JSON reply into a smart-home device command and reports the outcome back to
 * the voice service. semanticParse pulls string fields out of the reply. For a device-control
 * intent it hands the target, location and either a mode value or a switch request to the shared
 * IotHandlerController. sysSetUpNativeResult packs counts, locations and an error id into a string
 * map and sends it to the IDUIVoiceControl under the device.sys.setup key. Both collaborators are
 * fetched once, in the private constructor of the lazily created single instance.
 */
package com.cyratra.DUIVoice.smartHome;

import android.text.TextUtils;

import com.cyratra.DUIVoice.constants.data.ModeDataConversion;
import com.cyratra.DUIVoice.constants.data.SwitchDataConversion;
import com.cyratra.music.MusicApplication;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smart.service.IotValue;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeSysSetUp {

    private static SmartHomeSysSetUp smartHomeSysSetUp;
    private static final String TAG = SmartHomeSysSetUp.class.getName();
    //语音控制接口
    private IDUIVoiceControl duiVoiceControl;
    private IotHandlerController iotHandlerController;
    private SmartHomeSysSetUp()
    {
        iotHandlerController = IotHandlerController.getInstance();
        duiVoiceControl = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
    }
    public static SmartHomeSysSetUp getInstance(){

        // Double-checked creation: the inner check keeps concurrent first callers from creating
        // two instances.
        if (smartHomeSysSetUp == null){
            synchronized (SmartHomeSysSetUp.class){
                if (smartHomeSysSetUp == null){
                    smartHomeSysSetUp = new SmartHomeSysSetUp();
                }
            }
        }
        return smartHomeSysSetUp;
    }

    public void semanticParse(String sysSetUpResponse){
        String intent = "";
        String fromSkill = "";
        String intentName = "";
        String operate = "";
        String object = "";
        String mode = "";
        String deviceType = "";
        String deviceName = "";
        String subDevice = "";
        String location = "";
        String number = "";
        String date = "";

        // Any JSONException, including a body that isn't a JSON object, is printed and the command
        // is dropped. Keys that are absent keep their empty-string default.
        try {
            JSONObject sysSetUpParse = new JSONObject(sysSetUpResponse);
            if (sysSetUpParse.has("intent")){
                intent = sysSetUpParse.getString("intent");
            }
            if (sysSetUpParse.has("skillName")) {
                fromSkill = sysSetUpParse.getString("skillName");
            }
            if (sysSetUpParse.has("intentName")) {
                intentName = sysSetUpParse.getString("intentName");
            }
            if (sysSetUpParse.has("operate")) {
                operate = sysSetUpParse.getString("operate");
            }
            if (sysSetUpParse.has("object")) {
                object = sysSetUpParse.getString("object");
            }
            if (sysSetUpParse.has("mode")) {
                mode = sysSetUpParse.getString("mode");
            }

            if (sysSetUpParse.has("deviceType")) {
                deviceType = sysSetUpParse.getString("deviceType");
            }

            if (sysSetUpParse.has("deviceName")) {
                deviceName = sysSetUpParse.getString("deviceName");
            }

            if (sysSetUpParse.has("subDevice")) {
                subDevice = sysSetUpParse.getString("subDevice");
            }

            if (sysSetUpParse.has("location")) {
                location = sysSetUpParse.getString("location");
            }

            if (sysSetUpParse.has("number")) {
                number = sysSetUpParse.getString("number");
            }

            if (sysSetUpParse.has("date")) {
                date = sysSetUpParse.getString("date");
            }
            // A command is sent only for the device-control intent and only when a device type or
            // name is known. The type wins over the name: for example, an empty deviceType with
            // deviceName "light" targets "light".
            if(!TextUtils.isEmpty(intent) && intent.equals("设备控制")){
                if(!TextUtils.isEmpty(deviceType) || !TextUtils.isEmpty(deviceName)){
                    // A non-empty mode selects a SetModeRequest carrying the mode looked up in
                    // ModeDataConversion's map. Otherwise operate is mapped through
                    // SwitchDataConversion to the request name, and the IotValue argument is left
                    // off.
                    if(!TextUtils.isEmpty(mode)){
                        IotValue iotValue = new IotValue();
                        iotValue.setMode(ModeDataConversion.getModeMap().get(mode));
                        iotHandlerController.voiceControl(!TextUtils.isEmpty(deviceType)?deviceType:deviceName,"",location,"SetModeRequest",null,iotValue);
                    }else{
                        iotHandlerController.voiceControl(!TextUtils.isEmpty(deviceType)?deviceType:deviceName,"",location, SwitchDataConversion.getSwitchMap().get(operate),null);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void sysSetUpNativeResult(int count,int countNoLocation,String location,String locationAll,int errId){

        // A negative count sends nothing. Numbers go out as decimal strings and empty locations
        // are left out. For example, count 3, countNoLocation 1, empty location and locationAll,
        // and errId 0 give count=3, countNoLocation=1, errId=0, plus diffLocation.
        if(count >= 0){
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("count", count + "");
            dataMap.put("countNoLocation", countNoLocation + "");
            if(!TextUtils.isEmpty(location)) {
                dataMap.put("location", location);
            }
            if(!TextUtils.isEmpty(locationAll)) {
                dataMap.put("locationAll", locationAll);
            }

            // The Java literal holds one backslash character, and it is always sent whatever the
            // inputs.
            dataMap.put("diffLocation", "\\");
            dataMap.put("errId", errId + "");
            duiVoiceControl.nativeResult("device.sys.setup", dataMap);
        }
    }
}
