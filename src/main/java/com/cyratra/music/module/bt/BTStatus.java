/*
 * Holds the Bluetooth state shared across the app in one lazily created instance. The device name
 * and PIN are loaded from shared preferences and written back on change, while the connection
 * state, connected device, track and play state live only in memory. Every setter stores its value
 * and then notifies the single registered OnBTListener, with the callback chosen by the kind of
 * change. A screen can therefore register, re-read the getters inside the callback, and unregister
 * when it is done.
 */
package com.cyratra.music.module.bt;

import com.cyratra.config.Config;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.LogUtil;

/**
 * Des: 存储蓝牙信息
 */
public class BTStatus {

    /**
     * Must stay declared before mBTName, because field initializers run in textual order and
     * mBTName's initializer reads preferences through this.
     */
    private SPUtil mSPUtil = SPUtil.getIntance(MusicApplication.getInstance());
    /**
     * 蓝牙名字
     */
    private String mBTName = mSPUtil.getString("bt_name", Config.BT_NAME);

    private static BTStatus instance;

    /**
     * 蓝牙pin码
     */
    private String mBTPin;
    /**
     * 蓝牙连接状态
     */
    private boolean mState;
    /**
     * 当前设备名字
     */
    private String mConnDevName;
    /**
     * 当前歌曲名字
     */
    private String mMusicName;
    /**
     * 当前歌手
     */
    private String mArtist;
    /**
     * 当前播放状态
     */
    private boolean mPlaying;

    /**
     * Only one listener is held, so registering another silently replaces the previous one.
     */
    private OnBTListener mBTListener;

    private BTStatus() {
        LogUtil.logd(this, "蓝牙名字= " + mBTName);
        // The PIN defaults to 0000 when nothing is stored; only the name is logged, and the PIN is
        // masked.
        mBTPin = mSPUtil.getString("bt_pwd", "0000");
        LogUtil.logd(this, "蓝牙名字= " + mBTName + "  蓝牙密码=****");
    }

    public static BTStatus getInstance() {
        // Created on the first call rather than at class load, so the preferences are read at that
        // moment.
        if (instance == null) {
            instance = new BTStatus();
        }
        return instance;
    }

    public boolean ismState() {
        return mState;
    }

    public void setBTListner(OnBTListener btListener) {
        this.mBTListener = btListener;
    }

    public void removeBTListner() {
        this.mBTListener = null;
    }

    /**
     * A change to the connection flag and a change to the device name both arrive as
     * onBTConnStateChanged, so the listener has to re-read both getters.
     */
    public void setState(boolean mState) {
        this.mState = mState;
        if (mBTListener != null)
            mBTListener.onBTConnStateChanged();

    }

    public String getmBTName() {
        return mBTName;
    }

    public void setmBTName(String mBTName) {
        this.mBTName = mBTName;
        // Persisted at once, so the new name outlives the process and is what the constructor
        // loads next time.
        mSPUtil.put("bt_name", mBTName);
        if (mBTListener != null)
            mBTListener.onBTInfoChanged();
    }

    public String getmBTPin() {
        return mBTPin;
    }

    public void setmBTPin(String mBTPin) {
        this.mBTPin = mBTPin;
        mSPUtil.put("bt_pwd", mBTPin);
        if (mBTListener != null)
            mBTListener.onBTInfoChanged();
    }

    public String getmConnDevName() {
        return mConnDevName;
    }

    public void setmConnDevName(String mConnDevName) {
        this.mConnDevName = mConnDevName;
        LogUtil.logd(this,"bt","mConnDevName ="+mConnDevName);
        if (mBTListener != null)
            mBTListener.onBTConnStateChanged();
    }

    public String getmMusicName() {
        return mMusicName;
    }

    public void setmMusicName(String mMusicName) {
        this.mMusicName = mMusicName;
        if (mBTListener != null)
            mBTListener.onBTMusicInfoChanged();
    }

    public String getmArtist() {
        return mArtist;
    }

    public void setmArtist(String mArtist) {
        this.mArtist = mArtist;
        if (mBTListener != null)
            mBTListener.onBTMusicInfoChanged();
    }

    /**
     * Sets both fields before a single callback, whereas calling setmMusicName and then setmArtist
     * would notify twice and expose a half-updated pair in between.
     */
    public void setMusicInfo(String name, String artist) {
        this.mMusicName = name;
        this.mArtist = artist;
        LogUtil.logd(this,"bt","mMusicName ="+mMusicName+" mArtist"+mArtist);
        if (mBTListener != null)
            mBTListener.onBTMusicInfoChanged();
    }

    public boolean ismPlaying() {
        return mPlaying;
    }

    /**
     * Play state is kept in memory only, so a new process starts with false here, as it does for
     * mState.
     */
    public void setmPlaying(boolean mPlaying) {
        this.mPlaying = mPlaying;
        if (mBTListener != null)
            mBTListener.onBTMusicStateChanged();
    }

    public interface OnBTListener {

        /**
         * 当曲名歌手改变时回调
         */
        void onBTMusicInfoChanged();

        /**
         * 当播放暂停或者正在播放时回调
         */
        void onBTMusicStateChanged();

        /**
         * 当蓝牙的连接状态改变时回调
         */
        void onBTConnStateChanged();

        /**
         * 当蓝牙的设置信息被改变时回调
         */
        void onBTInfoChanged();

        void onBTStateChanged();

    }

}
