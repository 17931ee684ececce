/*
 * Builds the air-conditioner action list for one device from the AirConditionerDevice string-array
 * resource, split by whether the device's stored control data holds a code for each action.
 * handleDeviceAction loads the device through the inherited database helper and parses its control
 * data as JSON. It then sorts every action into a coded or an uncoded list. handleEmptyData fills
 * only the uncoded list when there is no id, no device or no data. Both lists are fields cleared
 * at the start of each call, so a list returned earlier is emptied and refilled by the next call.
 */
package com.cyratra.iotrs485.factory.actionimp;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.AirConditionerDevice;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.music.R;
import com.cyratra.music.bean.Device;
import com.cyratra.util.UITools;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class AirConditionerActionFactory extends BaseDeviceActionFactory {
    private static final String TAG = AirConditionerActionFactory.class.getName();

    /**
     * Actions without a stored control code, which is the list returned for "dataEmpty".
     */
    private List<EditDevice> mActionMap = null;
    /**
     * Actions whose JSON value is non-empty, each holding that value as its control code.
     */
    private List<EditDevice> notifyActionMap = null;
    private EditDevice mEditDevice = null;
    private Device mDevice = null;
    private AirConditionerDevice airConditionerDevice = null;

    public AirConditionerActionFactory(){
        mActionMap = new LinkedList<EditDevice>();
        notifyActionMap = new LinkedList<EditDevice>();
    }

    @Override
    public List<EditDevice> handleDeviceAction(String deviceId,String type) {
        // Each entry must have the form "attr,value"; for example "x,y" gives attr x and value y,
        // and an entry with no comma makes attrValue[1] throw.
        String actionArray[] = UITools.getStringArray(R.array.AirConditionerDevice);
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

                            // JSONObject.optString gives an empty string when the key is absent,
                            // so that action is sorted as uncoded.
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
                    mActionMap.clear();
                    // With no stored data no action can have a code, so every action lands in the
                    // uncoded list and notifyActionMap stays empty.
                    mActionMap = handleEmptyData(actionArray);
                }

            }else {
                mActionMap = handleEmptyData(actionArray);
            }

        }else {
            {
                mActionMap.clear();
                mActionMap = handleEmptyData(actionArray);
            }

        }


        // "dataEmpty" asks for the actions that have no stored control code
        if ( type.equals("dataEmpty") ){

            return mActionMap;
        }

        return notifyActionMap;
    }

    /**
     * Clears and refills the same mActionMap instance and returns it, so the callers' assignment
     * leaves the field pointing at the same list.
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
        return  mActionMap;
    }

    @Override
    public String getSupportDeviceType() {
        return "AIR_CONDITION";
    }
}
