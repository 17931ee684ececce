/*
 * Holds a single shared link to the voice-control service and uses it to report device parameter
 * results back through nativeResult. getInstance lazily builds the one instance, and its
 * constructor fetches the IDUIVoiceControl from VoiceControlAIDL using the application object, so
 * MusicApplication must already be set up before the first call. semanticParse reads string fields
 * out of a JSON reply. informNativeResult forwards an InformResult's map under the
 * device.parameter.setup key.
 */
package com.cyratra.DUIVoice.smartHome;

import android.text.TextUtils;

import com.cyratra.DUIVoice.constants.data.InformResult;
import com.cyratra.music.MusicApplication;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeRequest{
    private static SmartHomeRequest smartHomeRequest;
    private static final String TAG = SmartHomeRequest.class.getName();
    private IDUIVoiceControl duiVoiceControl;

    private SmartHomeRequest()
    {
        duiVoiceControl = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
    }
    public static SmartHomeRequest getInstance(){

        // The first null check skips locking once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from each building an instance.
        if (smartHomeRequest == null){

            synchronized (SmartHomeRequest.class){
                if (smartHomeRequest == null){
                    smartHomeRequest = new SmartHomeRequest();
                }
            }
        }
        return smartHomeRequest;
    }

    public void semanticParse(String response){
        String intent = "";
        String fromSkill = "";
        String intentName = "";
        String deviceType = "";
        String deviceName = "";
        String location = "";
        String __act__ = "";
        String __tgt__ = "";

        // A null or empty response is ignored. Otherwise each key is copied only when present, so
        // a missing key leaves its variable as the empty string, and malformed JSON only prints
        // the stack trace.
        if(!TextUtils.isEmpty(response)){
            try {
                JSONObject deviceSetUpParse = new JSONObject(response);
                if (deviceSetUpParse.has("intent")){
                    intent = deviceSetUpParse.getString("intent");
                }
                if (deviceSetUpParse.has("skillName")) {
                    fromSkill = deviceSetUpParse.getString("skillName");
                }
                if (deviceSetUpParse.has("intentName")) {
                    intentName = deviceSetUpParse.getString("intentName");
                }
                if (deviceSetUpParse.has("deviceType")) {
                    deviceType = deviceSetUpParse.getString("deviceType");
                }

                if (deviceSetUpParse.has("deviceName")) {
                    deviceName = deviceSetUpParse.getString("deviceName");
                }

                if (deviceSetUpParse.has("location")) {
                    location = deviceSetUpParse.getString("location");
                }
                if (deviceSetUpParse.has("__act__")) {
                    __act__ = deviceSetUpParse.getString("__act__");
                }

                if (deviceSetUpParse.has("__tgt__")) {
                    __tgt__ = deviceSetUpParse.getString("__tgt__");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public void informNativeResult(InformResult deviceInformResult){
        Map<String,String> dataMap = deviceInformResult.getInformMap();
        // Only a non-null, non-empty map is sent; an empty map means no call reaches the voice
        // service at all.
        if (dataMap != null && dataMap.size() > 0) {
            duiVoiceControl.nativeResult("device.parameter.setup", dataMap);
        }
    }
}
