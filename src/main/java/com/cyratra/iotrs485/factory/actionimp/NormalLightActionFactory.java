/*
 * Builds the action list for a plain light from the NormalLightDevice string array. Actions are
 * split by whether the device's stored JSON control data has a non-empty code for each one. The
 * device is fetched by id through the base class helper. Coded actions carry their code into
 * notifyActionMap, and uncoded ones go to mActionMap. type chooses which list the caller gets.
 * Both lists live in fields and are cleared on each call, so a list returned earlier is emptied
 * and refilled by the next call.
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

public class NormalLightActionFactory extends BaseDeviceActionFactory{

    private final static String TAG = "NormalLightActionFactor";
    /**
     * List of actions that have no stored control code.
     */
    private List<EditDevice> mActionMap = null;
    /**
     * List of actions that have a stored code, each with setControlCode applied.
     */
    private List<EditDevice> notifyActionMap = null;
    private EditDevice mEditDevice = null;
    private Device mDevice = null;

    public NormalLightActionFactory(){
        mActionMap = new LinkedList<EditDevice>();
        notifyActionMap = new LinkedList<EditDevice>();
    }

    @Override
    public List<EditDevice> handleDeviceAction(String deviceId,String type) {
        // Entries are split at the comma into attribute and display value, for example "x,y" into
        // x and y.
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

                            // optString gives an empty string if the JSON has no such key, so
                            // that action is sorted as uncoded.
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
                    // No control data means every action is treated as uncoded.
                    mActionMap = handleEmptyData(actionArray);
                }

            }else {
               mActionMap = handleEmptyData(actionArray);
            }


        }else {
                // Same result as handleEmptyData: every action is added without a code, and
                // notifyActionMap stays empty.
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
     * Rebuilds mActionMap in place from every entry and returns that same list.
     */
    private List<EditDevice> handleEmptyData(String actionArray[]){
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
        return "LIGHT";
    }
}
