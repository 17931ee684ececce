/*
 * Keeps one shared controller for two audio areas, each driven by its own Pt2314 object, and sends
 * EQ, treble, bass, volume and input-switch requests to the area named by a Pt2314OptionType. init
 * must run for an area first: it creates that area's Pt2314, calls open and keeps the returned
 * handle. Every setter skips an area while its handle is still -1. The class also remembers the
 * current and previous channel of each area, and slowlyVolume reads them to decide whether a
 * volume change reaches the chip.
 */
package com.cyratra.music.utils;

import android.content.Context;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.MusicApplication;
import com.cyratra.utils.LogUtil;

/**
 * @description: PT2314操作类
 */

public class PT2314Option {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same area state.
     */
    private static final PT2314Option instance = new PT2314Option();
    private Pt2314 mPt2314_Area1 = null,mPt2314_Area2 = null;
    private Context mContext = null;       //上下文
    /**
     * Channel codes 1 to 5 are kept in the area channel fields and compared by slowlyVolume;
     * audioSwitch passes the caller's value to the chip as given, without checking it against this
     * range.
     */
    public  static final int AUX_CHAANEL = 1,FM_CHAANEL = 2,ANDROID_CHAANEL = 3,BT_CHAANEL = 4,AUX_PAUSE = 5;  //声道
    /**
     * Area 1 starts on ANDROID_CHAANEL and area 2 on FM_CHAANEL.
     */
    private int area1_Channel = ANDROID_CHAANEL,area2_Channel = FM_CHAANEL;                //区域声道状态
    private int last_Area1_Channel = ANDROID_CHAANEL,last_Area2_Channel = FM_CHAANEL;  //上次的区域声道状态
    private static final  String TAG = PT2314Option.class.getName();
    /**
     * Overwritten by init and every setter with the area of the latest call.
     */
    private Pt2314OptionType mPt2314OptionType = Pt2314OptionType.OPERATION_NORMAL;
    /**
     * Handle returned by open for area 1; -1 means init has not opened it, and the setters do
     * nothing for the area while it holds that value.
     */
    private int mArea_1 = -1;                                //分区1
    private int mArea_2 = -1;                                //分区2


    private PT2314Option(){
        mContext = MusicApplication.getInstance();
    }

    /**
     * 获取实例
     * @return
     */
    public static PT2314Option getInstance(){
        return instance;
    }

    /**
     * 初始化配置
     * @param mPt2314OptionType 选择操作
     */
    public void init(Pt2314OptionType mPt2314OptionType){
        this.mPt2314OptionType = mPt2314OptionType;
        switch (mPt2314OptionType){                      //判断区域1还是区域2
            case OPERATION_CHANNEL_AREA_1:
                // The null guard makes repeated init calls for the same area reuse the first
                // Pt2314 and its handle instead of opening again.
                if(mPt2314_Area1 == null) {
                    mPt2314_Area1 = new Pt2314();
                    // The same 13 given to open is passed again to every later area 1 call, as 14
                    // is for area 2.
                    mArea_1 = mPt2314_Area1.open(13);
                }
                break;
            case OPERATION_CHANNEL_AREA_2:
                if(mPt2314_Area2 == null) {
                    mPt2314_Area2 = new Pt2314();
                    mArea_2 = mPt2314_Area2.open(14);
                }
                break;
            // OPERATION_NORMAL only records the type; no device is opened.
            case OPERATION_NORMAL:

                break;

        }
    }



    /**
     * 设置EQ模式
     * @param mPt2314OptionType 区域
     * @param eqMode EQ模式
     */
    public void setEQMode(Pt2314OptionType mPt2314OptionType,int eqMode){
        LogUtil.logd(this,TAG,"设置EQ模式："+eqMode);
        this.mPt2314OptionType = mPt2314OptionType;
        switch(mPt2314OptionType){
            case OPERATION_CHANNEL_AREA_1:
                // Without the handle check, a call made before init would dereference the
                // still-null mPt2314_Area1.
                if(mArea_1 != -1) {
                    mPt2314_Area1.setEQMode(mArea_1, 13, eqMode);
                }
                break;
            case OPERATION_CHANNEL_AREA_2:
                if(mArea_2 != -1) {
                    mPt2314_Area2.setEQMode(mArea_2, 14, eqMode);
                }
                break;
            case OPERATION_NORMAL:
                LogUtil.logd(this,TAG,"pt2314没有初始化");
                break;
        }
    }

    /**
     * 设置高音
     * @param mPt2314OptionType 区域
     * @param mTreble 高音状态
     */
    public void setTreble(Pt2314OptionType mPt2314OptionType,int mTreble){
        this.mPt2314OptionType = mPt2314OptionType;
        switch(mPt2314OptionType){
            case OPERATION_CHANNEL_AREA_1:
                if(mArea_1 != -1){
                    mPt2314_Area1.setTreble(mArea_1,13,mTreble);
                    area1Treble = mTreble;
                }
                break;
            case OPERATION_CHANNEL_AREA_2:
                if(mArea_2 != -1){
                    mPt2314_Area2.setTreble(mArea_2,14,mTreble);
                    area2Treble = mTreble;
                }
                break;
            case OPERATION_NORMAL:

                LogUtil.logd(this,TAG,"pt2314没有初始化");
                break;
        }
    }

    /**
     * 设置低音
     * @param mPt2314OptionType 区域
     * @param mBass 低音状态
     */
    public void setBass(Pt2314OptionType mPt2314OptionType,int mBass){
        this.mPt2314OptionType = mPt2314OptionType;
        switch(mPt2314OptionType){
            case OPERATION_CHANNEL_AREA_1:
                if(mArea_1 != -1){
                    mPt2314_Area1.setBass(mArea_1,13,mBass);
                    area1Bass = mBass;
                }
                break;
            case OPERATION_CHANNEL_AREA_2:
                if(mArea_2 != -1){
                    mPt2314_Area2.setBass(mArea_2,14,mBass);
                    area2Bass = mBass;
                }
                break;
            case OPERATION_NORMAL:
                LogUtil.logd(this,TAG,"pt2314没有初始化");
                break;
        }
    }

    /**
     * 设置音量
     * @param mPt2314OptionType 区域
     * @param mVolume 音量
     */
    public void setMasterVolume(Pt2314OptionType mPt2314OptionType,int mVolume){
        this.mPt2314OptionType = mPt2314OptionType;
        switch(mPt2314OptionType){
            case OPERATION_CHANNEL_AREA_1:
                if(mArea_1 != -1) {
                    mPt2314_Area1.setMasterVolume(mArea_1, 13, mVolume);
                }
                break;
            case OPERATION_CHANNEL_AREA_2:
                if(mArea_2 != -1) {
                    // Frame 1 of a newly created exception's stack trace is the caller of
                    // setMasterVolume, so the log names the class and method that changed area 2's
                    // volume.
                    LogUtil.logd(this,TAG,"设置房间2的音量为：" + mVolume + "--调用者："  + new Exception().getStackTrace()[1].getClassName()
                            +"."+new Exception().getStackTrace()[1].getMethodName());
                    mPt2314_Area2.setMasterVolume(mArea_2, 14, mVolume);
                }
                break;
            case OPERATION_NORMAL:
                LogUtil.logd(this,TAG,"pt2314没有初始化");
                break;
        }
    }

    /**
     * 声道切换
     * @param mPt2314OptionType 区域
     * @param toChannel 声道值
     */
    public void audioSwitch(Pt2314OptionType mPt2314OptionType,int toChannel) {
        this.mPt2314OptionType = mPt2314OptionType;
        // An area's chip and channel state change only once init has opened that area's handle.
        switch(mPt2314OptionType){
            case OPERATION_CHANNEL_AREA_1:
                if(mArea_1 != -1) {
                       // The old channel is saved before it is overwritten so
                       // getLastCurrentChannel can report it; switching from ANDROID (3) to AUX
                       // (1) leaves last at 3 and current at 1.
                       last_Area1_Channel = area1_Channel;  //保存旧的声道选择
                       area1_Channel = toChannel;  //改变区域状态
                       // The gain from ConfigSubfield is read again on each switch and sent with
                       // the new channel.
                       mPt2314_Area1.audioSwtich(mArea_1, 13, toChannel, ConfigSubfield.getAndroidGain());
                }
                break;
            case OPERATION_CHANNEL_AREA_2:
                if(mArea_2 != -1) {
                       last_Area2_Channel = area2_Channel;  //保存旧的声道选择
                       area2_Channel = toChannel;  //改变区域状态
                       mPt2314_Area2.audioSwtich(mArea_2, 14, toChannel, ConfigSubfield.getAndroidGain());
                }
                break;
            case OPERATION_NORMAL:
                LogUtil.logd(this,TAG,"pt2314没有初始化");
                break;
        }
    }


    /**
     * 获取当前区域使用的声道
     * @param type 区域选择
     */
    public int getCurrentChannel(Pt2314OptionType type) {
        switch (type){
            case OPERATION_CHANNEL_AREA_1:
                return area1_Channel;
            case OPERATION_CHANNEL_AREA_2:
                return area2_Channel;
            default:
                break;
        }
        // OPERATION_NORMAL has no channel and yields -1, which matches none of the channel codes.
        return -1;
    }

    /**
     * 获取当前区域上一次使用的声道
     * @param type 区域选择
     */
    public int getLastCurrentChannel(Pt2314OptionType type) {
        switch (type){
            case OPERATION_CHANNEL_AREA_1:
                return last_Area1_Channel;
            case OPERATION_CHANNEL_AREA_2:
                return last_Area2_Channel;
            default:
                break;
        }
        return -1;
    }

    /**
     * 实现声音的渐入
     * @param type 区域选择
     * @param volume 音量
     */
    public void slowlyVolume(Pt2314OptionType type,int volume) {
        // The volume is applied in a single setMasterVolume call, and only when the area is on its
        // own playback source: Android for area 1, FM for area 2. Any other channel, such as BT
        // (4) on area 1, ends with no change, the same as the AUX return.
        int currChannel=-1;
        switch (type){
            case OPERATION_CHANNEL_AREA_1:
                //获取当前的声道
                currChannel=getCurrentChannel(Pt2314OptionType.OPERATION_CHANNEL_AREA_1);
                //是AUX，返回
                if(currChannel==AUX_CHAANEL){
                    return;
                }else if(currChannel==ANDROID_CHAANEL){
                    //play AUDIO ,设置当前声道play
                    setMasterVolume(Pt2314OptionType.OPERATION_CHANNEL_AREA_1,volume);
                }
                break;
            case OPERATION_CHANNEL_AREA_2:
                //获取当前的声道
                currChannel=getCurrentChannel(Pt2314OptionType.OPERATION_CHANNEL_AREA_2);
                //是AUX，返回
                if(currChannel==AUX_CHAANEL){
                    return;
                }else if(currChannel==FM_CHAANEL){
                    //play FM ,设置当前声道play
                    LogUtil.logd(this,TAG,"Area2声音渐入:" + volume);
                    setMasterVolume(Pt2314OptionType.OPERATION_CHANNEL_AREA_2,volume);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 按音源设置区域1的音量: 区域1芯片只有一个主音量, Android、AUX音源都写到它
     */
    public void setMasterVolume(VolumeControlType type, int mVolume) {
        setMasterVolume(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, mVolume);
    }

    /**
     * AUX声音渐入: 不看当前声道, 每一步直接写主音量
     */
    public void slowlyAuxVolume(Pt2314OptionType type, int volume) {
        setMasterVolume(type, volume);
    }

    /** 各区域最近设置的高音、低音 */
    private int area1Treble, area1Bass, area2Treble, area2Bass;

    public int getArea1Treble() {
        return area1Treble;
    }

    public int getArea1Bass() {
        return area1Bass;
    }

    public int getArea2Treble() {
        return area2Treble;
    }

    public int getArea2Bass() {
        return area2Bass;
    }
}
