/*
 * Builds, for a device of type OTHER_DEVICE, the actions that can be assigned control codes: fixed
 * open and close actions plus up to six user-named buttons. handleDeviceAction fetches the button
 * names from DeviceManager and the stored control JSON from the inherited deviceOperationDbHelper.
 * It then sorts each action into a coded list or an uncoded list, both held as fields. dataType
 * picks which of the two is returned. Both lists are cleared and refilled on each call and by
 * release(), so a caller holding a returned list sees it change.
 */
package com.cyratra.iotrs485.factory.actionimp;

import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.Device;
import com.cyratra.music.bean.OtherDevice;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.settings.smartHome.data.IDeviceManager;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class CustomDeviceActionFactory extends BaseDeviceActionFactory {

    /**
     * These are the JSON keys read from the control data. Keys are case-sensitive, and
     * close_Send_cmd, with a lower-case cmd, is spelled differently from open_Send_Cmd and
     * c1_Send_Cmd, so stored data must use these exact spellings.
     */
    public static final String open_Send_Cmd="open_Send_Cmd";
    public static final String close_Send_cmd="close_Send_cmd";
    public static final String c1_Send_Cmd="c1_Send_Cmd";
    public static final String c1_Reply_Cmd="c1_Reply_Cmd";
    public static final String c2_Send_Cmd="c2_Send_Cmd";
    public static final String c2_Reply_Cmd="c2_Reply_Cmd";
    public static final String c3_Send_Cmd="c3_Send_Cmd";
    public static final String c3_Reply_Cmd="c3_Reply_Cmd";
    public static final String c4_Send_Cmd="c4_Send_Cmd";
    public static final String c4_Reply_Cmd="c4_Reply_Cmd";
    public static final String c5_Send_Cmd="c5_Send_Cmd";
    public static final String c5_Reply_Cmd="c5_Reply_Cmd";
    public static final String c6_Send_Cmd="c6_Send_Cmd";
    public static final String c6_Reply_Cmd="c6_Reply_Cmd";
    public static final String open_Reply_cmd="open_Reply_cmd";
    public static final String close_Reply_cmd="close_Reply_cmd";
    private static final String TAG="CustomDeviceActionFactory";
    /**
     * These labels become the value of the fixed open and close actions, since those actions have
     * no user-supplied button name.
     */
    private static final String openCmdValue="打开";
    private static final String closeCmdValue="关闭";
    /**
     * Holds the actions still lacking a control code, while notifyActionMap holds those that have
     * one. Every entry is a new EditDevice, so the two lists never share an entry.
     */
    private List<EditDevice> mActionMap = null;
    private List<EditDevice> notifyActionMap=null;
    /**
     * Scratch reference reused for each entry being built; after a call it still points at the
     * last entry added.
     */
    private EditDevice mEditDevice = null;
    private Device mDevice;
    private OtherDevice mOtherDevice;
    private IDeviceManager deviceManager = null;
    public CustomDeviceActionFactory(){
        mActionMap = new LinkedList<>();
        notifyActionMap=new LinkedList<>();
        // Button names come from this manager and control codes from the database helper, both
        // looked up by the same device id.
        deviceManager = DeviceManager.getInstance();
    }

    @Override
    public String getSupportDeviceType() {
        return "OTHER_DEVICE";
    }

    @Override
    public List<EditDevice> handleDeviceAction(String deviceId,String dataType) {
        // Clearing first means an empty or unknown id returns an empty list of either kind, rather
        // than the previous call's results.
        mActionMap.clear();
        notifyActionMap.clear();
        if(!TextUtils.isEmpty(deviceId)){
            mOtherDevice=deviceManager.getOtherDeviceById(deviceId);
            // When the manager has no such device, nothing below runs and both lists stay empty.
            if(mOtherDevice!=null){
                mDevice=deviceOperationDbHelper.getDevice(deviceId);
                // Button names decide which of the six numbered slots exist at all. A slot whose
                // name is empty or the literal text "null" is skipped entirely, in both branches
                // below.
                String btnKey1=mOtherDevice.getBtnName1();
                String btnKey2=mOtherDevice.getBtnName2();
                String btnKey3=mOtherDevice.getBtnName3();
                String btnKey4=mOtherDevice.getBtnName4();
                String btnKey5=mOtherDevice.getBtnName5();
                String btnKey6=mOtherDevice.getBtnName6();
                String controlData=mDevice.getControlData();
                if(!TextUtils.isEmpty(controlData)){
                    try {
                        // Actions are appended in a fixed order (open, close, then slots 1 to 6),
                        // so both lists keep that order. For example, take button 1 named Light,
                        // all other names empty, and data
                        // {"open_Send_Cmd":"code1","close_Send_cmd":"","c1_Send_Cmd":"code2"}. The
                        // coded list gets open with code1 and Light with code2, and the uncoded
                        // list gets close alone.
                        JSONObject jsonObject=new JSONObject(controlData);
                        // getString throws JSONException on a missing key, and the catch then
                        // stops all further processing. A missing open key therefore leaves both
                        // lists empty, while a missing close key keeps only the open entry.
                        String openCmd=jsonObject.getString(open_Send_Cmd);
                        if(!TextUtils.isEmpty(openCmd)){
                            mEditDevice=new EditDevice();
                            mEditDevice.setAttr(open_Send_Cmd);
                            // Only attr, value and control code are set; unlike the clothes-hanger
                            // factory, no reply code is copied onto the entry.
                            mEditDevice.setValue(openCmdValue);
                            mEditDevice.setControlCode(openCmd);
                            notifyActionMap.add(mEditDevice);
                        }else{
                            mEditDevice=new EditDevice();
                            mEditDevice.setAttr(open_Send_Cmd);
                            mEditDevice.setValue(openCmdValue);
                            mActionMap.add(mEditDevice);
                        }
                        String closeCmd=jsonObject.getString(close_Send_cmd);
                        if(!TextUtils.isEmpty(closeCmd)){
                            mEditDevice=new EditDevice();
                            mEditDevice.setAttr(close_Send_cmd);
                            mEditDevice.setValue(closeCmdValue);
                            mEditDevice.setControlCode(closeCmd);
                            notifyActionMap.add(mEditDevice);
                        }else{
                            mEditDevice=new EditDevice();
                            mEditDevice.setAttr(close_Send_cmd);
                            mEditDevice.setValue(closeCmdValue);
                            mActionMap.add(mEditDevice);
                        }
                        // The button's JSON key is read only when the button is named, and an
                        // absent key reads as empty, so that button is offered as uncoded.
                        if(!(TextUtils.isEmpty(btnKey1)||btnKey1.equals("null"))){
                            String key1Code=jsonObject.optString(c1_Send_Cmd);
                            if(!TextUtils.isEmpty(key1Code)){
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c1_Send_Cmd);
                                mEditDevice.setValue(btnKey1);
                                mEditDevice.setControlCode(key1Code);
                                notifyActionMap.add(mEditDevice);
                            }else{
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c1_Send_Cmd);
                                mEditDevice.setValue(btnKey1);
                                mActionMap.add(mEditDevice);
                            }
                        }
                        // Slots 2 to 6 follow slot 1's rules with their own key and name; the
                        // user's button name, not a fixed label, becomes the entry's value.
                        if(!(TextUtils.isEmpty(btnKey2)||btnKey2.equals("null"))){
                            String key2Code=jsonObject.optString(c2_Send_Cmd);
                            if(!TextUtils.isEmpty(key2Code)){
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c2_Send_Cmd);
                                mEditDevice.setValue(btnKey2);
                                mEditDevice.setControlCode(key2Code);
                                notifyActionMap.add(mEditDevice);
                            }else{
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c2_Send_Cmd);
                                mEditDevice.setValue(btnKey2);
                                mActionMap.add(mEditDevice);
                            }
                        }
                        if(!(TextUtils.isEmpty(btnKey3)||btnKey3.equals("null"))){
                            String key3Code=jsonObject.optString(c3_Send_Cmd);
                            if(!TextUtils.isEmpty(key3Code)){
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c3_Send_Cmd);
                                mEditDevice.setValue(btnKey3);
                                mEditDevice.setControlCode(key3Code);
                                notifyActionMap.add(mEditDevice);
                            }else{
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c3_Send_Cmd);
                                mEditDevice.setValue(btnKey3);
                                mActionMap.add(mEditDevice);
                            }
                        }
                        if(!(TextUtils.isEmpty(btnKey4)||btnKey4.equals("null"))){
                            String key4Code=jsonObject.optString(c4_Send_Cmd);
                            if(!TextUtils.isEmpty(key4Code)){
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c4_Send_Cmd);
                                mEditDevice.setValue(btnKey4);
                                mEditDevice.setControlCode(key4Code);
                                notifyActionMap.add(mEditDevice);
                            }else{
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c4_Send_Cmd);
                                mEditDevice.setValue(btnKey4);
                                mActionMap.add(mEditDevice);
                            }
                        }
                        if(!(TextUtils.isEmpty(btnKey5)||btnKey5.equals("null"))){
                            String key5Code=jsonObject.optString(c5_Send_Cmd);
                            if(!TextUtils.isEmpty(key5Code)){
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c5_Send_Cmd);
                                mEditDevice.setValue(btnKey5);
                                mEditDevice.setControlCode(key5Code);
                                notifyActionMap.add(mEditDevice);
                            }else{
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c5_Send_Cmd);
                                mEditDevice.setValue(btnKey5);
                                mActionMap.add(mEditDevice);
                            }

                        }
                        if(!(TextUtils.isEmpty(btnKey6)||btnKey6.equals("null"))){
                            String key6Code=jsonObject.optString(c6_Send_Cmd);
                            if(!TextUtils.isEmpty(key6Code)){
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c6_Send_Cmd);
                                mEditDevice.setValue(btnKey6);
                                mEditDevice.setControlCode(key6Code);
                                notifyActionMap.add(mEditDevice);
                            }else{
                                mEditDevice=new EditDevice();
                                mEditDevice.setAttr(c6_Send_Cmd);
                                mEditDevice.setValue(btnKey6);
                                mActionMap.add(mEditDevice);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // With no stored control data, every action that exists is offered as uncoded:
                    // open and close always, plus each named button, and the coded list stays
                    // empty.
                    mEditDevice=new EditDevice();
                    mEditDevice.setAttr(open_Send_Cmd);
                    mEditDevice.setValue(openCmdValue);
                    mActionMap.add(mEditDevice);

                    mEditDevice=new EditDevice();
                    mEditDevice.setAttr(close_Send_cmd);
                    mEditDevice.setValue(closeCmdValue);
                    mActionMap.add(mEditDevice);

                    // The same name filter as in the parsed branch applies, so this uncoded list
                    // holds exactly the actions that branch would consider.
                    if(!(TextUtils.isEmpty(btnKey1)||btnKey1.equals("null"))){
                        mEditDevice=new EditDevice();
                        mEditDevice.setAttr(c1_Send_Cmd);
                        mEditDevice.setValue(btnKey1);
                        mActionMap.add(mEditDevice);
                    }
                    if(!(TextUtils.isEmpty(btnKey2)||btnKey2.equals("null"))){
                        mEditDevice=new EditDevice();
                        mEditDevice.setAttr(c2_Send_Cmd);
                        mEditDevice.setValue(btnKey2);
                        mActionMap.add(mEditDevice);
                    }
                    if(!(TextUtils.isEmpty(btnKey3)||btnKey3.equals("null"))){
                        mEditDevice=new EditDevice();
                        mEditDevice.setAttr(c3_Send_Cmd);
                        mEditDevice.setValue(btnKey3);
                        mActionMap.add(mEditDevice);
                    }
                    if(!(TextUtils.isEmpty(btnKey4)||btnKey4.equals("null"))){
                        mEditDevice=new EditDevice();
                        mEditDevice.setAttr(c4_Send_Cmd);
                        mEditDevice.setValue(btnKey4);
                        mActionMap.add(mEditDevice);
                    }
                    if(!(TextUtils.isEmpty(btnKey5)||btnKey5.equals("null"))){
                        mEditDevice=new EditDevice();
                        mEditDevice.setAttr(c5_Send_Cmd);
                        mEditDevice.setValue(btnKey5);
                        mActionMap.add(mEditDevice);
                    }
                    if(!(TextUtils.isEmpty(btnKey6)||btnKey6.equals("null"))){
                        mEditDevice=new EditDevice();
                        mEditDevice.setAttr(c6_Send_Cmd);
                        mEditDevice.setValue(btnKey6);
                        mActionMap.add(mEditDevice);
                    }
                }
            }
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
}
