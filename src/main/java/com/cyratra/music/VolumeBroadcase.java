/*
 * Applies volume and mute commands to area 1 from key and mute broadcasts. Each broadcast first
 * loads the application context and the MusicOptionDefault, VolumeOperationImp, MuteControl and
 * AreaManager singletons into fields. Every branch then checks areaManager.isArea1Control() and
 * does nothing when it is false. Each mute change is followed by a toast built in showMuteToast,
 * which reads the mContext field set in onReceive.
 */
package com.cyratra.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.util.UITools;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;

public class VolumeBroadcase extends BroadcastReceiver {

    private static final String TAG = VolumeBroadcase.class.getName();

    public static final String VOLUME_UP = "COM.CYRATRA.VOLUME_UP";
    public static final String VOLUME_DOWN = "COM.CYRATRA.VOLUME_DOWN";
    public static final String BROADCAST_RECEIVE_MUTE = "com.cyratra.action.CHANGE_MUTE_STATE";

    /**
     * Set at the start of each onReceive. showMuteToast depends on it being non-null, so it must
     * only run after that assignment.
     */
    private Context mContext = null;

    private MusicOptionDefault musicOptionDefault = null;
    private VolumeOperationImp volumeOperationImp;
    private MuteControl muteControl;
    private AreaManager areaManager;

    // Android makes a new instance of a manifest receiver for each broadcast, so the singletons are
    // taken when it arrives (a host may create the receiver before the application's onCreate).
    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the application instance rather than the passed context, so toasts are shown with
        // the application context.
        this.mContext = MusicApplication.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        this.volumeOperationImp = VolumeOperationImp.getInstance();
        this.muteControl = MuteControl.getInstance();
        this.areaManager = AreaManager.getInstance();

        String action = intent.getAction();

        LogUtil.logd(this,TAG,"VolumeBroadcase 接受到的Action为:" + action);

        // Actions not matched here leave the switch without effect.
        switch (action){
            case VOLUME_UP:
                if (areaManager.isArea1Control()){
                    // Steps by one from the current level; for example, 7 becomes 8. Any limit on
                    // the range is left to setArea1Volume.
                    volumeOperationImp.setArea1Volume(volumeOperationImp.getArea1Volume() + 1);
                }

                break;

            case VOLUME_DOWN:
                if (areaManager.isArea1Control()){
                    volumeOperationImp.setArea1Volume(volumeOperationImp.getArea1Volume() - 1);
                }
                break;

            case "action.intent.volume.485.ismute":
                // Sets an explicit state rather than toggling; a missing isMute extra reads as
                // false and so unmutes area 1.
                boolean isMute = intent.getBooleanExtra("isMute",false);
                LogUtil.logd(this,TAG,"EXTRA_MUTE:" + isMute);
                if (isMute){
                    if (areaManager.isArea1Control()){
                        muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
                        showMuteToast(ControlPowerType.CONTROL_POWER_TYPE_AREA1, true);
                    }

                } else {
                    if (areaManager.isArea1Control()){
                        muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
                        showMuteToast(ControlPowerType.CONTROL_POWER_TYPE_AREA1, false);
                    }

                }
                break;

            case BROADCAST_RECEIVE_MUTE:
                if (areaManager.isArea1Control()){
                    // Toggles the state: a muted area 1 is unmuted and an unmuted one is muted,
                    // each with the matching toast.
                    if (muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1)){
                        muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
                        showMuteToast(ControlPowerType.CONTROL_POWER_TYPE_AREA1, false);
                    }else {
                        muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
                        showMuteToast(ControlPowerType.CONTROL_POWER_TYPE_AREA1, true);
                    }

                }
                break;
        }
    }

    /**
     * Only CONTROL_POWER_TYPE_AREA1 shows a toast; other types do nothing. When
     * ConfigSubfield.isSFQ() is true, the text is the area 1 name and a colon followed by the mute
     * or unmute string; otherwise it is the string alone.
     */
    private void showMuteToast(ControlPowerType controlPowerType, boolean isMute){
        switch (controlPowerType){

            case CONTROL_POWER_TYPE_AREA1:
                if (isMute){
                    if (ConfigSubfield.isSFQ()){
                        UITools.showToast(mContext, areaManager.getArea1Name() + ":" + mContext.getResources().getString(R.string.mute));
                    } else {
                        UITools.showToast(mContext,mContext.getResources().getString(R.string.mute));
                    }

                }else {
                    if (ConfigSubfield.isSFQ()){
                        UITools.showToast(mContext, areaManager.getArea1Name() + ":" + mContext.getResources().getString(R.string.unmute));
                    } else {
                        UITools.showToast(mContext, mContext.getResources().getString(R.string.unmute));
                    }

                }

                break;

        }
    }
}
