/*
 * Reads device status slots out of a voice semantic JSON string and reports a native result back
 * through an IDUIVoiceControl. One lazily created instance is shared. Its constructor fetches the
 * voice control from VoiceControlAIDL using the application instance, so MusicApplication must be
 * available before the first getInstance call. semanticParse and informNativeResult share no state
 * beyond that voice control.
 */
package com.cyratra.DUIVoice.smartHome;

import android.text.TextUtils;

import com.cyratra.DUIVoice.constants.SmartHomeConstant;
import com.cyratra.music.MusicApplication;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeInform {

    private static final String TAG = SmartHomeInform.class.getName();

    private static  SmartHomeInform smartHomeInform;

    // 语音+DUI，处理返回结果
    private IDUIVoiceControl duiVoiceControl ;

    private SmartHomeInform() {
        duiVoiceControl= VoiceControlAIDL.getInstance(MusicApplication.getInstance());
    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test under the class
     * lock keeps two racing first callers from building two instances.
     */
    public static SmartHomeInform getInstance() {
        if(smartHomeInform == null) {
            synchronized(SmartHomeInform.class) {
                if(smartHomeInform == null) {
                    smartHomeInform = new SmartHomeInform();
                }
            }
        }

        return smartHomeInform;
    }

    /**
     * An empty or null string returns at once. Otherwise each slot is read only when its key is
     * present, so absent slots stay as empty strings in the locals.
     */
    public void semanticParse(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return;
        JSONObject informObject = null;
        try {
            // Malformed JSON throws JSONException here, which is caught and printed, and the
            // method then returns with no effect.
            informObject = new JSONObject(jsonData);

            String intent = "";
            String skillName = "";
            String intentName = "";
            String deviceType = "";
            String deviceName = "";
            String location = "";
            String date = "";
            String duration = "";
            String time = "";
            String value = "";

                if (informObject.has(SmartHomeConstant.INTENT))
                    intent = informObject.getString(SmartHomeConstant.INTENT);

                if (informObject.has(SmartHomeConstant.SKILL_NAME))
                    skillName = informObject.getString(SmartHomeConstant.SKILL_NAME);

                if (informObject.has(SmartHomeConstant.INTENT_NAME))
                    intentName = informObject.getString(SmartHomeConstant.INTENT_NAME);

                if (informObject.has(SmartHomeConstant.DEVICE_TYPE))
                    deviceType = informObject.getString(SmartHomeConstant.DEVICE_TYPE);

                if (informObject.has(SmartHomeConstant.DEVICE_NAME))
                    deviceName = informObject.getString(SmartHomeConstant.DEVICE_NAME);

                if (informObject.has(SmartHomeConstant.LOCATION))
                    location = informObject.getString(SmartHomeConstant.LOCATION);

                if (informObject.has(SmartHomeConstant.DATE))
                    date = informObject.getString(SmartHomeConstant.DATE);

                if (informObject.has(SmartHomeConstant.DURATION))
                    duration = informObject.getString(SmartHomeConstant.DURATION);

                if (informObject.has(SmartHomeConstant.TIME))
                    time = informObject.getString(SmartHomeConstant.TIME);

                if (informObject.has(SmartHomeConstant.VALUE))
                    value = informObject.getString(SmartHomeConstant.VALUE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a single-entry map under the name device.parameter.setup, for example errId 0 becomes
     * {"errId": "0"}. SmartHomeParaMeterSetUp uses the same name for its fuller result.
     */
    public void informNativeResult(int errId){
        Map<String, String> map = new HashMap<String,String>();
        map.put("errId",errId+"");
        duiVoiceControl.nativeResult("device.parameter.setup",map);
    }
}
