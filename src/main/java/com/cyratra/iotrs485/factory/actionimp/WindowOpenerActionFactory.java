/*
 * Produces the editable action list for WINDOW_OPENER devices from two string-array resources:
 * actions as "name,value" entries and replies matched to them by index. handleDeviceAction reads
 * the device's stored control JSON and sorts each action into a list of coded actions or a list of
 * uncoded ones. It returns one of the two according to dataFlag. With no id, no stored device or
 * no control data, every action is treated as uncoded. The lists are reused fields, so results are
 * overwritten by the next call and cleared by release.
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
 * @Describe 开窗器
 */
public class WindowOpenerActionFactory extends BaseDeviceActionFactory {
    private List<EditDevice> mActionMap = null;

    /**
     * Receives actions whose name already has a non-empty control code in the JSON, along with the
     * reply code when the JSON carries one.
     */
    private List<EditDevice> notifyActionMap = null;

    private EditDevice mEditDevice = null;

    private Device mDevice;

    public WindowOpenerActionFactory() {
        mActionMap = new LinkedList<>();
        notifyActionMap = new LinkedList<>();
    }

    @Override
    public List<EditDevice> handleDeviceAction(String deviceId, String dataFlag) {
        String[] actionArray = UITools.getStringArray(R.array.CurtainsDevice);
        String[] replyActionArray = UITools.getStringArray(R.array.CurtainsDevice_reply);

        // Clearing both lists up front means a device without control data yields an empty notify
        // list rather than stale entries.
        notifyActionMap.clear();
        mActionMap.clear();
        if (!TextUtils.isEmpty(deviceId)) {
            mDevice = super.deviceOperationDbHelper.getDevice(deviceId);
            if (mDevice != null) {
                String controlData = mDevice.getControlData();
                if (!TextUtils.isEmpty(controlData)) {
                    try {
                        JSONObject jsonObject = new JSONObject(controlData);
                        // Relies on replyActionArray being no shorter than actionArray, since both
                        // are read at the same index; each entry must have at least two
                        // comma-separated fields.
                        for (int index = 0; index < actionArray.length; index++) {
                            String itemAction = actionArray[index];
                            String itemReply = replyActionArray[index];
                            String[] itemArray = itemAction.split(",");
                            String[] replyAttr = itemReply.split(",");
                            // A missing key reads as empty, so that action goes to the uncoded
                            // list.
                            if(!TextUtils.isEmpty(jsonObject.optString(itemArray[0]))){
                                // 已经存在添加到另一个集合中
                                mEditDevice = new EditDevice();
                                mEditDevice.setAttr(itemArray[0]);
                                mEditDevice.setValue(itemArray[1]);
                                mEditDevice.setControlCode(jsonObject.getString(itemArray[0]));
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
                } else {
                    mActionMap = handleEmptyData(actionArray);
                }
            } else  {
                mActionMap = handleEmptyData(actionArray);
            }
        }else {
            mActionMap = handleEmptyData(actionArray);
        }
        // Only the exact string "dataEmpty" selects the uncoded list; a null flag throws
        // NullPointerException here.
        if( dataFlag.equals("dataEmpty"))
            return  mActionMap;
        else{
            return  notifyActionMap;
        }
    }

    public void release() {
        // Empties both lists, which also empties any list previously handed to a caller, because
        // the same objects are returned each time.
        if(mActionMap !=null){
            mActionMap.clear();
        }
        if(notifyActionMap!=null){
            notifyActionMap.clear();
        }
    }

    /**
     * Rebuilds mActionMap with one EditDevice per array entry, using the first field as attr and
     * the second as value with no codes, and returns that same list.
     */
    private List<EditDevice> handleEmptyData(String[] actionArray) {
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
        return "WINDOW_OPENER";
    }
}
