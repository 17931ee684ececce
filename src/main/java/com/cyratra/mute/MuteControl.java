/*
 * Tracks and switches the mute state of audio area one, keeping the flag and the reason for the
 * last mute in SPUtil storage so they can be read back later. setMute and cancelMute persist the
 * flag first, then drive the hardware through a MuteOption obtained from muteOptionSingleton, and
 * mirror the outcome in the in-memory isMute field. The is...Mute queries compare an area's stored
 * reason string with one of the MUTE_OPERATION_* constants. Area two and the normal type are
 * accepted everywhere, but setMute and cancelMute change nothing for them.
 */
package com.cyratra.mute;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LogUtil;

public class MuteControl {

    private static final String TAG = MuteControl.class.getName();
    /**
     * Created when the class loads, so getInstance needs no locking and always returns this one
     * object.
     */
    private static volatile MuteControl instance = new MuteControl();
    private Singleton<MuteOption> muteOptionSingleton = null;
    private EventLog eventLog = null;
    /**
     * Starts true and follows only the calls made in this process; it is not read back from
     * storage.
     */
    private boolean isMute = true;
    /**
     * Values written under the area*_mute_operation_type keys and compared by the is...Mute
     * queries.
     */
    public static final String MUTE_OPERATION_BOOT_UP = "boot_up";
    public static final String MUTE_OPERATION_NORMAL = "normal";
    public static final String MUTE_OPERATION_PAUSE = "pause";
    public static final String MUTE_OPERATION_VOLUME = "volume";
    public static final String MUTE_OPERATION_VOICE = "voice";


    private SPUtil saveUtil = null;


    public static MuteControl getInstance(){

        return instance;
    }

    private MuteControl(){

        saveUtil = SPUtil.getIntance(MusicApplication.getInstance());
        eventLog = EventLog.getDefault();

        // create() is how the MuteOption behind get() is built; its protected constructor is
        // reachable because both classes share a package.
        muteOptionSingleton = new Singleton<MuteOption>() {

            @Override
            protected MuteOption create() {
                //处理单例类对象
                return new MuteOption();
            }
        };
    }

    /**
     * 设置静音
     * @param type
     * @return
     */
    public boolean setMute(MuteControlType type,MuteOperationType opearte){

        boolean state = false;
        // Index 1 of a fresh stack trace is the method that called setMute, so the log names the
        // caller.
        LogUtil.logd(this,TAG,"设置静音："+type+"=======操作类型："+opearte+"调用者："+new Exception().getStackTrace()[1].getClassName()+"." +new Exception().getStackTrace()[1].getMethodName());

        // Only area one acts; for the other types state stays false and nothing is stored.
        switch (type){
            case MUTE_CONTROL_TYPE_AREA1:
                // The reason is saved before the flag and the hardware call, so it is recorded
                // even when the hardware call returns false.
                setMuteOperationType(type,opearte);
                saveUtil.put("area1_mute_state",true);//存储静音状态
                eventLog.d(TAG,"设置区域一静音,操作类型："+opearte);
                state = muteOptionSingleton.get().setRoom1Mute();
                Log.d(TAG, "setMute: state = " + state);
                // Set regardless of the hardware result held in state.
                isMute = true;

                break;
            case MUTE_CONTROL_TYPE_NORMAL:


                break;

        }

        return state;
    }

    /**
     * Persists the requested state, then drives the hardware; the MuteOption result is ignored and
     * isMute simply follows muteStatus.
     */
    public void setPT2314Mute(boolean muteStatus){
        Log.d(TAG, "setPT2314Mute: muteStatus = "+ muteStatus);
        saveUtil.put("area1_mute_state", muteStatus);
        if(muteStatus){
            muteOptionSingleton.get().setRoom1Mute();
            isMute = true;

        }else{
            muteOptionSingleton.get().cancelRoom1Mute();
            isMute = false;
        }

    }
    /**
     * 取消静音
     * @param type
     * @return
     */
    public boolean cancelMute(MuteControlType type, MuteOperationType operationType){

        LogUtil.logd(this,TAG,"取消静音："+type+"========操作类型："+operationType);

        // Area one saves false, unmutes and returns the hardware result; area two and normal fall
        // through to return false with no change.
        switch (type){
            case MUTE_CONTROL_TYPE_AREA1:
                saveUtil.put("area1_mute_state",false);//存储静音状态
                boolean bosst = muteOptionSingleton.get().cancelRoom1Mute();
                isMute = false;
                return bosst;
            case MUTE_CONTROL_TYPE_AREA2:
            case MUTE_CONTROL_TYPE_NORMAL:


                break;

        }

        return false;
    }

    /**
     * Maps the operation enum to a stored string per area; music-switch and unknown store nothing,
     * leaving the previous reason, and area two has no voice case.
     */
    private void setMuteOperationType(MuteControlType type,MuteOperationType opertionType){

        switch (type){
            case MUTE_CONTROL_TYPE_AREA1:

                switch (opertionType){
                    case MUTE_OPERATION_TYPE_START_MUTE:
                        saveUtil.put("area1_mute_operation_type",MUTE_OPERATION_BOOT_UP);
                        break;
                    case MUTE_OPERATION_TYPE_NORMAL_MUTE:
                        saveUtil.put("area1_mute_operation_type",MUTE_OPERATION_NORMAL);
                        break;

                    case MUTE_OPERATION_TYPE_PAUSE_MUTE:
                        saveUtil.put("area1_mute_operation_type",MUTE_OPERATION_PAUSE);
                        break;
                    case MUTE_OPERATION_TYPE_VOLUME_MUTE:
                        saveUtil.put("area1_mute_operation_type",MUTE_OPERATION_VOLUME);
                        break;
                    case MUTE_OPERATION_TYPE_VOICE_MUTE:
                        saveUtil.put("area1_mute_operation_type",MUTE_OPERATION_VOICE);
                        break;
                }

                break;
            case MUTE_CONTROL_TYPE_AREA2:

                switch (opertionType){
                    case MUTE_OPERATION_TYPE_START_MUTE:
                        saveUtil.put("area2_mute_operation_type",MUTE_OPERATION_BOOT_UP);
                        break;
                    case MUTE_OPERATION_TYPE_NORMAL_MUTE:
                        saveUtil.put("area2_mute_operation_type",MUTE_OPERATION_NORMAL);
                        break;

                    case MUTE_OPERATION_TYPE_PAUSE_MUTE:
                        saveUtil.put("area2_mute_operation_type",MUTE_OPERATION_PAUSE);
                        break;
                    case MUTE_OPERATION_TYPE_VOLUME_MUTE:
                        saveUtil.put("area2_mute_operation_type",MUTE_OPERATION_VOLUME);
                        break;
                }

                break;
            case MUTE_CONTROL_TYPE_NORMAL:

                break;
        }
    }

    /**
     * 获取静音状态
     * @param type
     * @return true：静音///false：不静音
     */
    public boolean getMuteState(MuteControlType type){
        LogUtil.logd(this,TAG,"获取静音状态："+type);
        // Defaults to true, so an area with nothing stored reads as muted.
        boolean muteState = true;

        switch (type){
            case MUTE_CONTROL_TYPE_AREA1:
                muteState = saveUtil.getBoolean("area1_mute_state",true);
                eventLog.d(TAG,"获取到区域一的静音状态："+muteState);
                return muteState;

            case MUTE_CONTROL_TYPE_AREA2:
                muteState = saveUtil.getBoolean("area2_mute_state",true);
                eventLog.d(TAG,"获取到区域二的静音状态："+muteState);
                return muteState;

            // The normal type reads area one's flag and returns it after the switch.
            case MUTE_CONTROL_TYPE_NORMAL:
                muteState = saveUtil.getBoolean("area1_mute_state",true);

        }

        return muteState;
    }

    /**
     * 开机操作的静音
     * @param type
     * @return
     */
    public boolean isBootUpMute(MuteControlType type){

        // Compares the area's stored reason with boot_up; the normal type returns true.
        switch (type){
            case MUTE_CONTROL_TYPE_AREA1:

                String area1OperationBootUp = saveUtil.getString("area1_mute_operation_type");
                boolean isBootUp = area1OperationBootUp.equals(MUTE_OPERATION_BOOT_UP);

                return isBootUp;
            case MUTE_CONTROL_TYPE_AREA2:

                String area2OperationBootUp = saveUtil.getString("area2_mute_operation_type");
                boolean isBootUp1 = area2OperationBootUp.equals(MUTE_OPERATION_BOOT_UP);

                return isBootUp1;

        }

        return true;
    }

    /**
     * 是否是暂停的静音
     * @param type
     * @return
     */
    public boolean isPauseMute(MuteControlType type){

        // Compares with pause; the normal type returns false, as in isVolumeMute and isNormalMute.
        switch (type){
            case MUTE_CONTROL_TYPE_AREA1:

                String area1Select = saveUtil.getString("area1_mute_operation_type");
                LogUtil.logd(this,TAG,"读取到的操作值"+area1Select);
                boolean isPause = area1Select.equals(MUTE_OPERATION_PAUSE);

                return isPause;

            case MUTE_CONTROL_TYPE_AREA2:

                String area2Select = saveUtil.getString("area2_mute_operation_type");
                boolean isPause1 = area2Select.equals(MUTE_OPERATION_PAUSE);

                return isPause1;
        }

        return  false;
    }

    /**
     * 是否是调音量的静音处理
     * @param type
     * @return
     */
    public boolean isVolumeMute(MuteControlType type){

        switch (type){

            case MUTE_CONTROL_TYPE_AREA1:

                String area1Select = saveUtil.getString("area1_mute_operation_type");
                LogUtil.logd(this,TAG,"读取到的操作值"+area1Select);
                boolean isVolume = area1Select.equals(MUTE_OPERATION_VOLUME);

                return isVolume;
            case MUTE_CONTROL_TYPE_AREA2:

                String area1Select2 = saveUtil.getString("area2_mute_operation_type");
                boolean isVolume2 = area1Select2.equals(MUTE_OPERATION_VOLUME);

                return isVolume2;

        }

       return  false;
    }

    /**
     * 正常的一般静音操作
     * @param type
     * @return
     */
    public boolean isNormalMute(MuteControlType type){

        switch (type){
            case MUTE_CONTROL_TYPE_AREA1:

                String area1Select = saveUtil.getString("area1_mute_operation_type");
                boolean isNormal = area1Select.equals(MUTE_OPERATION_NORMAL);

                return isNormal;

            case MUTE_CONTROL_TYPE_AREA2:

                String area2Select = saveUtil.getString("area2_mute_operation_type");
                boolean isNormal1 = area2Select.equals(MUTE_OPERATION_NORMAL);

                return isNormal1;
        }

        return  false;

    }

    /**
     * 是否是语音操作
     * @return
     */

    public boolean isVoiceMute(){

        // Only area one's stored reason is checked.
        String type = saveUtil.getString("area1_mute_operation_type");
        return type.equals(MUTE_OPERATION_VOICE);
    }


    /**
     * Returns the in-memory flag from the last mute call, not the stored state.
     */
    public boolean isMute() {
        return isMute;
    }
}
