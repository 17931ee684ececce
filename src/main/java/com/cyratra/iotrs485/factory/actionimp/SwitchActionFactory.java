/*
 * Builds the switch's action list from a comma-separated string array, split by whether the
 * device's saved JSON control data gives each action a non-empty code. The device comes from the
 * base class database helper. notifyActionMap collects coded actions with their codes, and
 * mActionMap collects the rest. type decides which list is returned. With no id, device or data,
 * all actions go to mActionMap. Both lists are fields reused and cleared by every call.
 */
package com.cyratra.iotrs485.factory.actionimp;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.music.R;
import com.cyratra.music.bean.Device;
import com.cyratra.util.UITools;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class SwitchActionFactory extends BaseDeviceActionFactory {

    /**
     * Actions with no saved control code.
     */
    private List<EditDevice> mActionMap = null;
    private EditDevice mEditDevice = null;
    private Device mDevice = null;
    /**
     * Actions whose saved code is non-empty.
     */
    private List<EditDevice> notifyActionMap = null;


    public SwitchActionFactory(){
        mActionMap = new LinkedList<EditDevice>();
        notifyActionMap = new LinkedList<EditDevice>();
    }

    @Override
    public List<EditDevice> handleDeviceAction(String deviceId, String type) {
        // Uses the NormalLightDevice array. Each entry is split into attribute and value, so "x,y"
        // gives x and y, and a missing comma throws.
        String actionArray[] = UITools.getStringArray(R.array.NormalLightDevice);
        notifyActionMap.clear();
        mActionMap.clear();

        if (!TextUtils.isEmpty(deviceId)){
            mDevice = this.deviceOperationDbHelper.getDevice(deviceId);
            if (mDevice != null){
                String dbData = mDevice.getControlData();

                if(!TextUtils.isEmpty(dbData)) {
                    try {
                        JSONObject dataObject = new JSONObject(dbData);

                        for (String action : actionArray) {
                            String attrValue[] = action.split(",");

                            // optString gives an empty string for a missing key, so such an action
                            // is listed as uncoded.
                            if (!TextUtils.isEmpty(dataObject.optString(attrValue[0]))) {
                                mEditDevice = new EditDevice();
                                mEditDevice.setAttr(attrValue[0]);
                                mEditDevice.setValue(attrValue[1]);
                                mEditDevice.setControlCode(dataObject.optString(attrValue[0]));
                                notifyActionMap.add(mEditDevice);
                            } else {
                                mEditDevice = new EditDevice();
                                mEditDevice.setAttr(attrValue[0]);
                                mEditDevice.setValue(attrValue[1]);
                                mActionMap.add(mEditDevice);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // Without saved data no action has a code, so all of them are listed as
                    // uncoded.
                    mActionMap = handleEmptyData(actionArray);
                }

            }else {
                mActionMap = handleEmptyData(actionArray);
            }

        }else {
                // Fills mActionMap with every action, the same as handleEmptyData does.
                mActionMap.clear();
                for (String action : actionArray) {
                    String attrValue[] = action.split(",");

                    mEditDevice = new EditDevice();
                    mEditDevice.setAttr(attrValue[0]);
                    mEditDevice.setValue(attrValue[1]);
                    mActionMap.add(mEditDevice);
                }
        }
        // "dataEmpty" asks for the actions that have no stored control code
        if ( type.equals("dataEmpty") ){
            return mActionMap;
        }


        return notifyActionMap;
    }

    /**
     * Clears mActionMap and refills it with every action, returning the same list object.
     */
    private List<EditDevice> handleEmptyData(String[] actionArray) {

        mActionMap.clear();
        for (String action : actionArray) {
            String attrValue[] = action.split(",");

            mEditDevice = new EditDevice();
            mEditDevice.setAttr(attrValue[0]);
            mEditDevice.setValue(attrValue[1]);
            mActionMap.add(mEditDevice);
        }

        return mActionMap;
    }

    @Override
    public String getSupportDeviceType() {
        return "SWITCH";
    }
}
