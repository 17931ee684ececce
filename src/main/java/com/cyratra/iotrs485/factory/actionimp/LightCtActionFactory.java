/*
 * Builds the action list for a colour-temperature light from the LightCtDevice string array,
 * marking which actions already have a control code in the device's stored JSON. A lookup by
 * device id goes through the base class helper. Actions whose JSON value is non-empty go to
 * notifyActionMap with that value, and the rest go to mActionMap. The type argument picks which
 * list is returned. Both lists are reused fields, cleared on every call.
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

public class LightCtActionFactory extends BaseDeviceActionFactory {

    /**
     * Uncoded actions; handleEmptyData refills it with every action.
     */
    private List<EditDevice> mActionMap = null;
    /**
     * Coded actions, empty whenever the device or its data is missing.
     */
    private List<EditDevice> notifyActionMap = null;
    private EditDevice mEditDevice = null;
    private Device mDevice = null;

    public LightCtActionFactory(){
        mActionMap = new LinkedList<EditDevice>();
        notifyActionMap = new LinkedList<EditDevice>();
    }

    @Override
    public List<EditDevice> handleDeviceAction(String deviceId, String type) {
        // Entries are split on the comma into attribute and value, so "x,y" gives attr x and value
        // y.
        String actionArray[] = UITools.getStringArray(R.array.LightCtDevice);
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

                            // A key missing from the JSON reads as empty, so the action is listed
                            // as uncoded.
                            if (!TextUtils.isEmpty(dataObject.optString(attrValue[0]))) {
                                mEditDevice = new EditDevice();
                                mEditDevice.setAttr(attrValue[0]);
                                mEditDevice.setValue(attrValue[1]);
                                mEditDevice.setControlCode(dataObject.getString(attrValue[0]));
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
                    // An empty control-data string skips JSON parsing entirely and reports every
                    // action as uncoded.
                    mActionMap = handleEmptyData(actionArray);
                }

            }else {
                mActionMap = handleEmptyData(actionArray);
            }

        }else {
                mActionMap = handleEmptyData(actionArray);
        }
        // "dataEmpty" asks for the actions that have no stored control code
        if ( type.equals("dataEmpty") ){
            return mActionMap;
        }

        return notifyActionMap;
    }

    private List<EditDevice> handleEmptyData(String[] actionArray) {
        mActionMap.clear();
        for (String action : actionArray) {
            String attrValue[] = action.split(",");

            mEditDevice = new EditDevice();
            mEditDevice.setAttr(attrValue[0]);
            mEditDevice.setValue(attrValue[1]);
            mActionMap.add(mEditDevice);
        }
        return  mActionMap;
    }

    @Override
    public String getSupportDeviceType() {
        return "LIGHT_CT";
    }
}
