/*
 * Builds, per device, a table from expected serial reply strings to CallbackInfo records, so a
 * reply can be traced back to the device and action behind it. handleDeviceCallbackCode picks a
 * string-array resource by device type. handleReplyData reads each entry of that array against the
 * device's JSON control data. getResultCallbackInfo later looks up an incoming reply in the table.
 * The one shared instance keeps entries for every registered device until release clears them.
 */
package com.cyratra.iotrs485.control;

import com.cyratra.iotrs485.entry.CallbackInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Device;
import com.cyratra.util.UITools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NotifyDeviceStatusManager {
    private static final String TAG = "NotifyDeviceStatusManager";
    private final static NotifyDeviceStatusManager instance = new NotifyDeviceStatusManager();
    /**
     * Keyed by reply string alone. If two devices or actions share a reply string, the last one
     * registered wins.
     */
    private Map<String, CallbackInfo> deviceIdCallMap = new HashMap<>();
    /**
     * Only a holder for the record being built in the loop; each stored entry is a fresh object.
     */
    private CallbackInfo mCallbackInfo;
    private NotifyDeviceStatusManager(){
    }

    protected static NotifyDeviceStatusManager getInstance() {
        return instance;
    }

    public void handleDeviceCallbackCode(Device device){
        if (device == null) {
            return;
        }
        // A device without callback support, with an empty type, or with a type not listed in the
        // switch registers nothing.
        boolean supportCallback = device.getIsSupportCallback();
        if (!supportCallback) {
            return;
        }
        String deviceType = device.getType();
        if (TextUtils.isEmpty(deviceType)) {
            return;
        }
        String[] replyActionArray;
        switch (deviceType){
            case "AIR_FRESHER":
                replyActionArray = UITools.getStringArray(R.array.AirFresher_reply);
                handleReplyData(device, replyActionArray);
                break;
            case "AIR_CONDITION":
                replyActionArray = UITools.getStringArray(R.array.AirConditionerDevice_Reply);
                handleReplyData(device, replyActionArray);
                break;
            case "SWEEPING_ROBOT":
            case "LIGHT":
            case "SOCKET":
            case "SWITCH":
                replyActionArray = UITools.getStringArray(R.array.NormalLightDevice_reply);
                handleReplyData(device, replyActionArray);
                break;
            case "FLOOR_WARM":
                replyActionArray = UITools.getStringArray(R.array.floorWarmDevice_reply);
                handleReplyData(device, replyActionArray);
                break;
            case "CLOTHES_RACK":
                replyActionArray = UITools.getStringArray(R.array.clothes_hanger_reply);
                handleReplyData(device, replyActionArray);
                break;
            case "CURTAIN":
            case "WINDOW_OPENER":
                replyActionArray = UITools.getStringArray(R.array.CurtainsDevice_reply);
                handleReplyData(device, replyActionArray);
                break;
            case "FAN":
                replyActionArray = UITools.getStringArray(R.array.fan_action_reply);
                handleReplyData(device, replyActionArray);
                break;
            case "LIGHT_RGB":
                replyActionArray = UITools.getStringArray(R.array.LightRgbDevice_reply);
                handleReplyData(device, replyActionArray);
                break;
            case "LIGHT_CT":
                replyActionArray = UITools.getStringArray(R.array.LightCtDevice_reply);
                handleReplyData(device, replyActionArray);
                break;
            case "TV_SET":
                replyActionArray = UITools.getStringArray(R.array.tvDevice_reply);
                handleReplyData(device, replyActionArray);
                break;
        }
    }

    /**
     * The incoming reply is trimmed before lookup, but stored keys are kept as read from control
     * data, so a stored key with surrounding spaces never matches. Returns null for empty input or
     * when nothing matches.
     */
    public CallbackInfo getResultCallbackInfo(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        if (deviceIdCallMap.size() > 0) {
            String replyCode = result.trim();
            return deviceIdCallMap.get(replyCode);
        }
        return null;
    }

    private void handleReplyData(Device deviceData, String[] replyActionArray) {
        try{
            String controlData = deviceData.getControlData();
            JSONObject jsonObject = new JSONObject(controlData);
            for (String reply : replyActionArray) {
                // Each entry splits on commas. Field 0 is the key to read from control data, field
                // 2 the control type, and an optional field 3 the extra value; field 1 is not
                // read. For example, "k,x,SetTemperatureRequest,26" stores temperature 26 under
                // the string found at key k, while "k,x,TurnOnRequest,auto" stores mode auto.
                String[] split = reply.split(",");
                // optString yields an empty string when the key is absent, so that entry is
                // skipped. An entry with fewer than three fields throws on split[2], and the catch
                // below abandons every remaining entry of the array, not just this one.
                String replyCode = jsonObject.optString(split[0]);
                if (!TextUtils.isEmpty(replyCode)) {
                    mCallbackInfo = new CallbackInfo();
                    String controlType = split[2];
                    mCallbackInfo.setControlType(controlType);
                    mCallbackInfo.setDeviceType(deviceData.getType());
                    mCallbackInfo.setDeviceId(deviceData.getDeviceId());
                    mCallbackInfo.setReplyCode(replyCode);
                    if (split.length > 3) {
                        if (controlType.equals("SetTemperatureRequest")) {
                            // A non-numeric field 3 throws here and likewise stops the loop.
                            mCallbackInfo.setTemp(Integer.parseInt(split[3]));
                        } else {
                            mCallbackInfo.setMode(split[3]);
                        }
                    }
                    deviceIdCallMap.put(replyCode, mCallbackInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every device's entries; handleDeviceCallbackCode must run again before replies can be
     * matched.
     */
    protected void release() {
        if (deviceIdCallMap != null) {
            deviceIdCallMap.clear();
        }
    }

}
