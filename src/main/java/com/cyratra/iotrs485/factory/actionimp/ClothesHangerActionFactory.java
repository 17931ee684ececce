/*
 * Builds, for a device of type CLOTHES_RACK, the actions the user can assign, split into those
 * whose control code is already stored in the device's JSON and those still lacking one.
 * handleDeviceAction reads the action and reply string arrays from resources and looks the device
 * up through the inherited deviceOperationDbHelper. It then fills two lists kept as fields, and
 * dataType picks which one comes back. Both lists are reused on every call and by release(), so a
 * returned list is emptied or refilled by the next call on the same factory.
 */
package com.cyratra.iotrs485.factory.actionimp;

import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Device;
import com.cyratra.util.UITools;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class ClothesHangerActionFactory extends BaseDeviceActionFactory{

    /**
     * Holds the uncoded actions; handleEmptyData refills this same list, and callers receive it by
     * reference.
     */
    private List<EditDevice> mActionMap = null;
    private EditDevice mEditDevice = null;
    private Device mDevice;
    private List<EditDevice> notifyActionMap=null;
    public ClothesHangerActionFactory(){
        mActionMap = new LinkedList<>();
        notifyActionMap=new LinkedList<>();
    }
    @Override
    public String getSupportDeviceType(){
        return "CLOTHES_RACK";
    }

    @Override
    public List<EditDevice> handleDeviceAction(String deviceId,String dataType) {
        // The two arrays are read in parallel by index, and each entry is "key,label": an entry
        // "a,b" yields attr a and value b, while an entry with no comma makes index 1 throw.
        String[] actionArray=UITools.getStringArray(R.array.clothes_hanger);
        String[] replyActionArray=UITools.getStringArray(R.array.clothes_hanger_reply);
        notifyActionMap.clear();
        mActionMap.clear();
        if(!TextUtils.isEmpty(deviceId)){
            mDevice=deviceOperationDbHelper.getDevice(deviceId);
            if(mDevice!=null){
                String controlData=mDevice.getControlData();
                if(!TextUtils.isEmpty(controlData)){
                    try {
                        JSONObject jsonObject=new JSONObject(controlData);
                        for(int i=0;i<actionArray.length;i++){
                            String action=actionArray[i];
                            String replyAction=replyActionArray[i];
                            String[] attrArray=action.split(",");
                            String[] replyAttrArray=replyAction.split(",");
                            // optString yields an empty code when the key is absent; an empty code
                            // sends the action to the uncoded list instead.
                            if(!TextUtils.isEmpty(jsonObject.optString(attrArray[0]))){
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(attrArray[0]);
                                mEditDevice.setValue(attrArray[1]);
                                mEditDevice.setControlCode(jsonObject.getString(attrArray[0]));
                                // The reply key is optional and is checked with has(), so its
                                // absence does not abort the loop.
                                if(jsonObject.has(replyAttrArray[0])){
                                    mEditDevice.setResultCode(jsonObject.getString(replyAttrArray[0]));
                                }
                                notifyActionMap.add(mEditDevice);
                            }else{
                                mEditDevice = new EditDevice();
                                mEditDevice.setAttr(attrArray[0]);
                                mEditDevice.setValue(attrArray[1]);
                                mActionMap.add(mEditDevice);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    mActionMap.clear();
                    mActionMap = handleEmptyData(actionArray);
                }
            }else{
                // With no stored device, every action is offered as uncoded and the coded list
                // stays empty.
                mActionMap = handleEmptyData(actionArray);
            }
        }else{
            mActionMap.clear();
            mActionMap = handleEmptyData(actionArray);
        }
        // "dataEmpty" asks for the actions that have no control code yet
        if(dataType.equals("dataEmpty")){
            return mActionMap;
        }else{
            return notifyActionMap;
        }
    }
    public void release() {
        if(mActionMap!=null){
            mActionMap.clear();
        }
        if(notifyActionMap!=null){
            notifyActionMap.clear();
        }
    }
    /**
     * Rebuilds mActionMap in place from every resource entry, setting attr and label only, and
     * returns that same list.
     */
    private List<EditDevice> handleEmptyData(String[] actionArray){
        mActionMap.clear();
        for(String action:actionArray){
            String[] array=action.split(",");
            mEditDevice = new EditDevice();
            mEditDevice.setAttr(array[0]);
            mEditDevice.setValue(array[1]);
            mActionMap.add(mEditDevice);
        }
        return mActionMap;
    }
}
