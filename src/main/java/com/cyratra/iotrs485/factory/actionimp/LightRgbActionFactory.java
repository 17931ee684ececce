/*
 * Produces the RGB-light action list from the LightRgbDevice string array. Each action is checked
 * against the JSON control data stored for the device. handleDeviceAction fetches the device
 * through the inherited helper and fills notifyActionMap with actions that carry a non-empty code.
 * It fills mActionMap with those that do not, then returns one of the two depending on type. When
 * the id, device or data is missing, handleEmptyData marks every action as uncoded. The lists are
 * fields reused across calls.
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

public class LightRgbActionFactory extends BaseDeviceActionFactory{

    /**
     * Holds actions lacking a control code, returned for "dataEmpty".
     */
    private List<EditDevice> mActionMap = null;
    /**
     * Holds actions with a non-empty code taken from the device's JSON.
     */
    private List<EditDevice> notifyActionMap = null;
    private EditDevice mEditDevice = null;
    private Device mDevice = null;

    public LightRgbActionFactory(){
        mActionMap = new LinkedList<EditDevice>();
        notifyActionMap = new LinkedList<EditDevice>();
    }

    @Override
    public List<EditDevice> handleDeviceAction(String deviceId, String type) {
        // Every entry is read as "attr,value"; an entry like "x,y" yields attr x and value y.
        String actionArray[] = UITools.getStringArray(R.array.LightRgbDevice);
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

                            // optString yields an empty string for an absent key, so such an
                            // action is counted as uncoded.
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
                    // With no stored data, all actions count as uncoded and the coded list stays
                    // empty.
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
        return "LIGHT_RGB";
    }
}
