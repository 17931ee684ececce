/*
 * Builds the list of name choices for a device type. An optional default name comes first,
 * followed by every entry of the string-array resource chosen for that type. The list is one field
 * that is cleared and refilled on each call, so earlier results change too.
 */
package com.cyratra.iotrs485.factory;

import android.text.TextUtils;

import com.cyratra.music.R;
import com.cyratra.util.UITools;

import java.util.ArrayList;
import java.util.Arrays;

public class DeviceNameFactory {
    private static final DeviceNameFactory instance = new DeviceNameFactory();
    private ArrayList<String> mDeviceName = new ArrayList<>();
    private String[] nameArray = null;
    private DeviceNameFactory(){

    }

    public static DeviceNameFactory getInstance(){
        return instance;
    }

    public ArrayList<String> createDeviceName(String defaultName,String type){
        mDeviceName.clear();
        if (!TextUtils.isEmpty(defaultName)) {
            mDeviceName.add(0, defaultName);
        }

        // A null or empty array adds nothing, which leaves only the default name, or an empty list
        // if no default name was given.
        nameArray = UITools.getStringArray(getArraySourceId(type));
        if (nameArray != null && nameArray.length > 0) {
            mDeviceName.addAll(Arrays.asList(nameArray));
        }
        return mDeviceName;
    }

    /**
     * Types not listed here, such as AIR_MONITOR or FAN, fall back to R.array.light. A null type
     * throws NullPointerException from the String switch.
     */
    private int getArraySourceId(String type) {
        int id = R.array.light;
        switch (type) {
            case "LIGHT_CT":
                id = R.array.light_ct;
                break;
            case "LIGHT":
            case "LIGHT_RGB":
                id = R.array.light;
                break;
            case "AIR_CONDITION":
                id = R.array.air_condition;
                break;
            case "SWITCH":
                id = R.array.switch_device;
                break;
            case "SOCKET":
                id = R.array.socket;
                break;
            case "CURTAIN":
                id = R.array.curtain;
                break;
            case "TV_SET":
                id = R.array.tv;
                break;
            case "FLOOR_WARM":
                id = R.array.floor_warm;
                break;
        }
        return id;
    }

}
