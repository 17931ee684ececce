/*
 * Process-wide holder of Bluetooth state. The adapter name and PIN are persisted through SPUtil,
 * while connection, device and track fields live only in memory. Each setter stores its value
 * first and then fires one callback on the single registered OnBTListener, so a listener that
 * reads back through the getters sees the new value. The name and PIN setters also save to
 * preferences and push the value through YZUtil before notifying.
 */
package com.cyratra.module.bt;

import com.cyratra.music.MusicApplication;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.util.YZUtil;

public class BTStatus {

    private static BTStatus instance;
    private SPUtil mSPUtil;
    private boolean mState;
    private String mBTName;
    private String mBTPin;
    private String mConnDevName;
    private boolean mPlaying;
    private String mMusicName;
    private String mArtist;

    private OnBTListener mBTListener;

    /**
     * Loads the saved name and PIN, falling back to defaults when nothing is stored; the second
     * log masks the PIN.
     */
    private BTStatus() {
        mSPUtil = SPUtil.getIntance(MusicApplication.getInstance());
        mBTName = mSPUtil.getString("bt_name", "YZ300_KARAOKE");
        LogUtil.logd(this, "蓝牙名字= " + mBTName);
        mBTPin = mSPUtil.getString("bt_pwd", "0000");
        LogUtil.logd(this, "蓝牙名字= " + mBTName + "  蓝牙密码=****");
    }

    public static BTStatus getInstance() {
        if (instance == null) {
            instance = new BTStatus();
        }
        return instance;
    }

    public boolean ismState() {
        return mState;
    }

    public void setBTListner(OnBTListener listner) {
        this.mBTListener = listner;
    }

    public void removeBTListner() {
        this.mBTListener = null;
    }

    /**
     * Fires onBTConnStateChanged, the same callback that setmConnDevName uses, so a listener must
     * re-read both values.
     */
    public void setmState(boolean state) {
        mState = state;
        if (mBTListener != null) {
            mBTListener.onBTConnStateChanged();
        }
    }

    public String getmBTName() {
        return mBTName;
    }

    /**
     * Order is field, preferences, YZUtil, then listener, so the listener already sees the stored
     * and pushed name.
     */
    public void setmBTName(String mBTName) {
        this.mBTName = mBTName;
        mSPUtil.put("bt_name",mBTName);
        YZUtil.getInstance().notifyBTName(mBTName);
        if (mBTListener != null) {
            mBTListener.onBTInfoChanged();
        }
    }

    public String getmBTPin() {
        return mBTPin;
    }

    public void setmBTPin(String mBTPin) {
        this.mBTPin = mBTPin;
        mSPUtil.put("bt_pwd",mBTPin);
        YZUtil.getInstance().notifyBTPin(mBTPin);
        if (mBTListener != null) {
            mBTListener.onBTInfoChanged();
        }
    }

    public String getmConnDevName() {
        return mConnDevName;
    }

    public void setmConnDevName(String mConnDevName) {
        this.mConnDevName = mConnDevName;
        LogUtil.logd(this,"bt","mConnDevName ="+mConnDevName  );
        if (mBTListener != null) {
            mBTListener.onBTConnStateChanged();
        }
    }

    public String getmMusicName() {
        return mMusicName;
    }

    public void setmMusicName(String mMusicName) {
        this.mMusicName = mMusicName;
        if (mBTListener != null) {
            mBTListener.onBTMusicInfoChanged();
        }
    }

    public String getmArtist() {
        return mArtist;
    }

    public void setmArtist(String mArtist) {
        this.mArtist = mArtist;
        if (mBTListener != null) {
            mBTListener.onBTMusicInfoChanged();
        }
    }
    /**
     * Sets both fields and then fires onBTMusicInfoChanged once, whereas calling setmMusicName and
     * then setmArtist would fire it twice.
     */
    public void setMusicInfo(String mMusicName,String mArtist) {
        this.mMusicName = mMusicName;
        this.mArtist = mArtist;
        LogUtil.logd(this,"bt","mMusicName ="+mMusicName+" mArtist"+mArtist  );
        if (mBTListener != null) {
            mBTListener.onBTMusicInfoChanged();
        }
    }

    public boolean ismPlaying() {
        return mPlaying;
    }

    public void setmPlaying(boolean mPlaying) {
        this.mPlaying = mPlaying;
        if (mBTListener != null) {
            mBTListener.onBTMusicStateChanged();
        }
    }

    /**
     * No method of this class fires onBTStateChanged; the other four are each fired from the
     * setters above.
     */
    public interface OnBTListener {

        void onBTStateChanged();//是否启用了蓝牙音乐功能

        void onBTConnStateChanged();//蓝牙是否连接了
        
        void onBTInfoChanged();
        
        void onBTMusicStateChanged();
        
        void onBTMusicInfoChanged();

    }

}
