/*
 * Builds the list of editable actions for a SWEEPING_ROBOT device from a string-array resource of
 * comma-separated entries and a parallel reply array. handleDeviceAction looks the device up by id
 * and parses its stored control JSON. It then sorts each action into one of two lists: actions
 * that already have a control code, and actions that do not. dataFlag picks which list is
 * returned. Both lists are fields that are cleared and reused on every call, so a returned list
 * changes on the next call and is emptied by release.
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

/**
 * @Describe 扫地机器人
 */
public class SweepingRobotActionFactory extends BaseDeviceActionFactory {
    /**
     * 操作集合
     */
    private List<EditDevice> mActionMap = null;

    /**
     * Scratch reference reassigned for each entry; every entry is a new object, so entries already
     * added are never altered through it.
     */
    private EditDevice mEditDevice = null;

    private Device mDevice;

    /**
     * Holds actions whose name already maps to a non-empty code in the control JSON, each carrying
     * that control code and, when the JSON has it, the reply code.
     */
    private  List<EditDevice> notifyActionMap = null;

    public SweepingRobotActionFactory() {
        mActionMap = new LinkedList<>();
        notifyActionMap = new LinkedList<>();
    }

    @Override
    public List<EditDevice> handleDeviceAction(String deviceId,String dataFlag) {
        // Entries of the two arrays are paired by index, so the reply array must be at least as
        // long as the action array, and each action entry needs at least two comma-separated
        // fields, name then value.
        String[] actionArray = UITools.getStringArray(R.array.NormalLightDevice);
        String[] replyActionArray = UITools.getStringArray(R.array.NormalLightDevice_reply);
        // Both lists are emptied first so nothing from an earlier device carries over; on the
        // paths that call handleEmptyData the notify list stays empty.
        notifyActionMap.clear();
        mActionMap.clear();
        if (!TextUtils.isEmpty(deviceId)) {
            mDevice = super.deviceOperationDbHelper.getDevice(deviceId);
            if (mDevice != null) {
                String controlData = mDevice.getControlData();
                if (!TextUtils.isEmpty(controlData)) {
                    try {
                        JSONObject jsonObject = new JSONObject(controlData);
                        for (int index = 0; index < actionArray.length; index++) {
                            String itemAction = actionArray[index];
                            String itemReply = replyActionArray[index];
                            String[] replyAttr = itemReply.split(",");
                            String[] itemArray = itemAction.split(",");
                            // optString gives an empty string for an absent key, so that entry
                            // goes to the uncoded list. For an
                            // entry "a,b" and JSON {"a":"X"}, an EditDevice with attr a, value b
                            // and control code X goes to the notify list.
                            if(!TextUtils.isEmpty(jsonObject.optString(itemArray[0]))){
                                // 已经存在添加到另一个集合中
                                mEditDevice = new EditDevice();
                                mEditDevice.setAttr(itemArray[0]);
                                mEditDevice.setValue(itemArray[1]);
                                mEditDevice.setControlCode(jsonObject.getString(itemArray[0]));
                                // The reply key is the first field of the paired reply entry; the
                                // result code is set only when the JSON contains that key.
                                if (jsonObject.has(replyAttr[0]))
                                    mEditDevice.setResultCode(jsonObject.getString(replyAttr[0]));
                                notifyActionMap.add(mEditDevice);
                            }else{
                                // 添加到所有数据列表
                                mEditDevice = new EditDevice();
                                mEditDevice.setAttr(itemArray[0]);
                                mEditDevice.setValue(itemArray[1]);
                                mActionMap.add(mEditDevice);

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else{
                    mActionMap =  handleEmptyData(actionArray);
                }
            } else {
                mActionMap =  handleEmptyData(actionArray);
            }
        } else {
            // With no device id every action is listed as uncoded, built inline exactly as
            // handleEmptyData does.
            mActionMap.clear();
            for (String item : actionArray) {
                String[] itemArray = item.split(",");
                mEditDevice = new EditDevice();
                mEditDevice.setAttr(itemArray[0]);
                mEditDevice.setValue(itemArray[1]);
                mActionMap.add(mEditDevice);
            }
        }
        // Any flag other than "dataEmpty" returns the coded actions; dataFlag must be non-null
        // because equals is called on it.
        if( dataFlag.equals("dataEmpty"))
            return  mActionMap;
        else{
            return  notifyActionMap;
        }
    }

    public void release() {
        if(mActionMap !=null){
            mActionMap.clear();
        }
        if(notifyActionMap!=null){
            notifyActionMap.clear();
        }
    }

    /**
     * Refills mActionMap in place with one uncoded EditDevice per array entry and returns that
     * same list object, so the callers' assignments leave the field pointing where it already did.
     */
    private List<EditDevice> handleEmptyData(String[] actionArray){
        mActionMap.clear();
        for (String item : actionArray) {
            String[] itemArray = item.split(",");
            mEditDevice = new EditDevice();
            mEditDevice.setAttr(itemArray[0]);
            mEditDevice.setValue(itemArray[1]);
            mActionMap.add(mEditDevice);
        }
        return mActionMap;
    }

    @Override
    public String getSupportDeviceType() {
        return "SWEEPING_ROBOT";
    }
}
