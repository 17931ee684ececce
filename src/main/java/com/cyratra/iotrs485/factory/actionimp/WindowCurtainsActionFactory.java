/*
 * Produces the curtain action list from the CurtainsDevice string array. Actions are separated by
 * whether the device's stored JSON control data contains a non-empty code for each one. The device
 * is looked up through the inherited helper. Coded actions go to notifyActionMap with their code,
 * and uncoded ones go to mActionMap. type selects which is returned. The missing-id,
 * missing-device and empty-data cases all fall back to handleEmptyData. The returned list is a
 * field that the next call clears.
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

public class WindowCurtainsActionFactory  extends BaseDeviceActionFactory {

    /**
     * Uncoded actions, returned for "dataEmpty".
     */
    private List<EditDevice> mActionMap = null;
    /**
     * Coded actions taken from the stored JSON.
     */
    private List<EditDevice> notifyActionMap = null;
    private EditDevice mEditDevice = null;
    private Device mDevice = null;

    public WindowCurtainsActionFactory(){
        mActionMap = new LinkedList<EditDevice>();
        notifyActionMap = new LinkedList<EditDevice>();
    }


    @Override
    public List<EditDevice> handleDeviceAction(String deviceId, String type) {
        // Entries take the form "attr,value"; "x,y" becomes attr x and value y.
        String actionArray[] = UITools.getStringArray(R.array.CurtainsDevice);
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

                            // An absent key reads as an empty code, so the action is listed as
                            // uncoded.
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
                    // Empty data means every action is listed as uncoded and notifyActionMap stays
                    // empty.
                    mActionMap = handleEmptyData(actionArray);
                }

            }else{
                mActionMap = handleEmptyData(actionArray);
            }

        }else{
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
        return mActionMap;
    }

    @Override
    public String getSupportDeviceType() {
        return "CURTAIN";
    }
}
