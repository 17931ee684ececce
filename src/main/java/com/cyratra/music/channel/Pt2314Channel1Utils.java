/*
 * Wraps one Pt2314 device handle, opened with 13, as a process-wide singleton and passes that
 * handle and 13 on every hardware call. Source switching goes through audioSwtich, which first
 * records the channel as room 1's channel in RoomStatu and then switches the hardware. The BT and
 * AUX helpers also broadcast "com.cyratra.volumethread" with isvolumethread set to true when
 * opening and false when closing. Both close helpers return room 1 to ANDROID_CHAANEL. Integer
 * results from Pt2314 are returned unchanged.
 */
package com.cyratra.music.channel;

import android.content.Context;
import android.content.Intent;

import com.cyratra.music.utils.Pt2314;
import com.cyratra.util.LogUtil;

public class Pt2314Channel1Utils {
    
    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static Pt2314Channel1Utils pt2314 ;
    private Pt2314 pt = null;
    private int handle;
    private Context mContext;
    
    /**
     * Channel numbers passed as unit to audioSwtich; every helper here passes type 2.
     */
    public static final int FM_CHAANEL = 2;
    public static final int AUX_CHAANEL = 1;
    public static final int ANDROID_CHAANEL = 3;
    public static final int BT_CHAANEL = 4;
    
    /**
     * The device is opened once, and the handle is kept for the singleton's lifetime. close()
     * releases it, but the field is not cleared, so getInstance keeps returning this instance.
     */
    private Pt2314Channel1Utils(Context context){
        mContext = context;
        pt = new Pt2314();
        handle = pt.open(13);
    }

    /**
     * 初始化
     */
    public static Pt2314Channel1Utils getInstance(Context context) {
        // Double-checked creation: only the first caller's Context is stored, and contexts passed
        // later are ignored.
        if (pt2314 == null) {
            synchronized (Pt2314Channel1Utils.class) {
                if (pt2314 == null) {
                    pt2314 = new Pt2314Channel1Utils(context);
                }
            }
        }
        return pt2314;
    }
    
    public void openBt() {
        LogUtil.logd(this, "TAG_zero", "房间一的蓝牙打开");
        LogUtil.logd(this, "TAG_zero", "Launcher图标    打开蓝牙");
        // openBt also clears room 1's mute in RoomStatu, tagged with this class and method name;
        // openAUX does not touch mute.
        audioSwtich(BT_CHAANEL, 2);
        mContext.sendBroadcast(new Intent("com.cyratra.volumethread").putExtra("isvolumethread", true));
        RoomStatu.getInstance(mContext).setRoom1IsMute(false,this.getClass().getName()+".openBt");
    }
    
    public void closeBt() {
        LogUtil.logd(this, "TAG_zero", "Launcher图标    关闭蓝牙");
        audioSwtich(ANDROID_CHAANEL, 2);
        mContext.sendBroadcast(new Intent("com.cyratra.volumethread").putExtra("isvolumethread", false));
    }
    
    public void openAUX(){
        audioSwtich(AUX_CHAANEL, 2);
        LogUtil.logd(this, "TAG_zero", "Launcher图标    打开AUX");
        mContext.sendBroadcast(new Intent("com.cyratra.volumethread").putExtra("isvolumethread", true));
    }
    
    public void closeAUX(){
        audioSwtich(ANDROID_CHAANEL, 2);
        mContext.sendBroadcast(new Intent("com.cyratra.volumethread").putExtra("isvolumethread", false));
    }

    public int close() {
        int result = pt.close(handle);
        return result;
    }

    public int setPt2314Volume(int left, int right) {
        int result = pt.setPt2314Volume(handle, 13, left, right);
        return result;
    }

    public int setPT2314_spk_att_L_R(int att_left, int att_right, boolean addflag) {
        int res = pt.setPT2314_spk_att_L_R(handle,13,att_left,att_right,addflag);
        return res;
    }

    /**
     * RoomStatu is updated before the hardware call, so it records the requested channel even if
     * the call returns a failure code.
     */
    public int audioSwtich(int unit, int type) {
        RoomStatu.getInstance(mContext).setRoom1Channel(unit);
        int res = pt.audioSwtich(handle, 13, unit, type);
        return res;
    }


    public int setBass(int in) {
        int result = pt.setBass(handle, 13, in);
        return result;
    }

    public int setTreble(int in) {
        int result = pt.setTreble(handle, 13, in);
        return result;
    }

    public int setMasterVolume(int in) {
        int result = pt.setMasterVolume(handle, 13, in);
        return result;
    }

    public int setSpeakerBalance(int in) {
        int result = pt.setSpeakerBalance(handle, 13, in);
        return result;
    }

    public int setEQMode(int mode) {
        return pt.setEQMode(handle, 13, mode);
    }

    public boolean getMuteFlag() {
        boolean res = pt.getMuteFlag(handle);
        return res;
    }

    /**
     * Reads the channel back from the device, which can differ from what RoomStatu recorded.
     */
    public int getAudioSwtich() {
        int res = pt.getAudioSwtich(handle);
        return res;
    }
}
