/*
 * Builds the socket's action list from a string array resource. The array is split by whether the
 * device's stored JSON control data holds a code for each action. handleDeviceAction loads the
 * device by id via the inherited helper. It puts actions with a non-empty code, along with that
 * code, into notifyActionMap and the rest into mActionMap. It then returns one list based on type.
 * When the id, device or data is missing, every action is uncoded. The lists are fields cleared at
 * the start of each call.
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

public class SocketDeviceActionFactory extends BaseDeviceActionFactory{

    /**
     * Uncoded actions; the list returned for "dataEmpty".
     */
    private List<EditDevice> mActionMap = null;
    /**
     * Coded actions, each holding its JSON value as the control code.
     */
    private List<EditDevice> notifyActionMap = null;
    private EditDevice mEditDevice = null;
    private Device mDevice = null;

    public SocketDeviceActionFactory(){
        mActionMap = new LinkedList<EditDevice>();
        notifyActionMap = new LinkedList<EditDevice>();
    }

    @Override
    public List<EditDevice> handleDeviceAction(String deviceId,String type) {
        // Reads the NormalLightDevice array, the same one the normal light factory uses. Each
        // entry has the form "attr,value", so "x,y" gives attr x and value y.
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

                            // An absent key reads as empty, so that action is listed as uncoded.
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
                    // Empty control data bypasses parsing and lists every action as uncoded.
                    mActionMap = handleEmptyData(actionArray);
                }

            }else {
                mActionMap = handleEmptyData(actionArray);
            }


        }else {
            // Inline copy of handleEmptyData: all actions are added without codes.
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

    private List<EditDevice> handleEmptyData(String[] actionArray){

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
        return "SOCKET";
    }
}
