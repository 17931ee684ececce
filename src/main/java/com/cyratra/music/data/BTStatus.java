/*
 * Holds the current Bluetooth state in one process-wide instance: the device name and PIN are
 * loaded from SPUtil storage and written back to it, while the connection flag, connected device,
 * track title, artist and playback flags are kept only in memory. Every setter stores its value
 * first and then walks the weakly held listener list. It calls the OnBTListener callback that
 * matches the kind of change, and listeners read the new value back through the getters. Listeners
 * register with setBTListner and can only be dropped all at once.
 */
package com.cyratra.music.data;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.SPUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BTStatus {
    private String mBTName;
    private String mBTPin;
    private String mConnDevName;
    private String mMusicName;
    private String mArtist;
    private boolean mConnState;
    private boolean mPlaying;
    private boolean state;

    private OnBTListener mBTListener;
    /**
     * Listeners are held through WeakReference, so registering does not keep them alive.
     * References whose target has been collected stay in the list and are skipped during
     * notification until removeBTListner clears everything.
     */
    private List<WeakReference<OnBTListener>> btInfoListeners = new ArrayList<>();
    private static BTStatus instance;
    private SPUtil mSPUtil;

    private static final String TAG = BTStatus.class.getName();

    /**
     * Reads the persisted name and PIN once. If nothing was stored under bt_name or bt_pwd, the
     * defaults YZ62 and 0000 are used. Depends on MusicApplication.getInstance() at the time of
     * the first getInstance call.
     */
    private BTStatus() {
        mSPUtil = SPUtil.getIntance(MusicApplication.getInstance());
        mBTName = mSPUtil.getString("bt_name", "YZ62");
        LogUtil.logd(this, "蓝牙名字= " + mBTName);

        mBTPin = mSPUtil.getString("bt_pwd", "0000");
        LogUtil.logd(this, "蓝牙名字= " + mBTName);
    }

    /**
     * Created lazily on the first call, then the same object is returned on every later call.
     */
    public static BTStatus getInstance() {
        if (instance == null) {
            instance = new BTStatus();
        }
        return instance;
    }


    public boolean ismConnState() {
        return mConnState;
    }

    /**
     * Duplicates are detected by reference identity against the live targets, so registering the
     * same object twice keeps one entry. A null argument is ignored.
     */
    public void setBTListner(OnBTListener btListener) {
        if (btListener != null) {
            WeakReference<OnBTListener> weakReference = new WeakReference<>(btListener);
            //防止多次添加
            boolean added = false;
            for (WeakReference<OnBTListener> reference : btInfoListeners) {
                if (reference != null && reference.get() == btListener) {
                    added = true;
                    break;
                }
            }
            if (!added) {
                btInfoListeners.add(weakReference);
            }
        }

    }

    /**
     * Drops every registered listener, not only the caller's own.
     */
    public void removeBTListner() {
        btInfoListeners.clear();
    }

    /**
     * Notification happens after the field is written, so a listener calling ismConnState() inside
     * onBTConnStateChanged sees the new value. It fires even when the value did not change.
     */
    public void setmConnState(boolean mConnState) {
        this.mConnState = mConnState;
        if (btInfoListeners != null) {
            for (WeakReference<OnBTListener> weakReference : btInfoListeners) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onBTConnStateChanged();
                }
            }

        }
    }


    public String getmBTName() {
        return mBTName;
    }

    /**
     * Persists the name under bt_name so the constructor loads it on the next process start, then
     * reports the change through onBTInfoChanged.
     */
    public void setmBTName(String mBTName) {
        this.mBTName = mBTName;
        mSPUtil.put("bt_name", mBTName);
        Log.d(TAG, "接收到的蓝牙名：" + mBTName);
        if (btInfoListeners != null) {
            for (WeakReference<OnBTListener> weakReference : btInfoListeners) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onBTInfoChanged();
                }
            }

        }
    }

    public String getmBTPin() {
        return mBTPin;
    }

    /**
     * Same pattern as the name: stored under bt_pwd and announced with onBTInfoChanged, so
     * listeners cannot tell which of the two changed.
     */
    public void setmBTPin(String mBTPin) {
        this.mBTPin = mBTPin;
        mSPUtil.put("bt_pwd", mBTPin);
        if (btInfoListeners != null) {
            for (WeakReference<OnBTListener> weakReference : btInfoListeners) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onBTInfoChanged();
                }
            }

        }
    }

    public String getmConnDevName() {
        return mConnDevName;
    }

    /**
     * A change of connected-device name is reported through onBTConnStateChanged, the same
     * callback as the connection flag.
     */
    public void setmConnDevName(String mConnDevName) {
        this.mConnDevName = mConnDevName;
        LogUtil.logd(this, "bt", "mConnDevName =" + mConnDevName);
        if (btInfoListeners != null) {
            for (WeakReference<OnBTListener> weakReference : btInfoListeners) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onBTConnStateChanged();
                }
            }
        }
    }

    public String getmMusicName() {
        return mMusicName;
    }

    /**
     * Each single-field music setter fires onBTMusicInfoChanged on its own. Calling this and then
     * setmArtist fires twice, and the first callback sees the old artist.
     */
    public void setmMusicName(String mMusicName) {
        this.mMusicName = mMusicName;
        if (btInfoListeners != null) {
            for (WeakReference<OnBTListener> weakReference : btInfoListeners) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onBTMusicInfoChanged();
                }
            }
        }
    }

    public String getmArtist() {
        return mArtist;
    }

    public void setmArtist(String mArtist) {
        this.mArtist = mArtist;
        if (btInfoListeners != null) {
            for (WeakReference<OnBTListener> weakReference : btInfoListeners) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onBTMusicInfoChanged();
                }
            }
        }
    }

    /**
     * Sets both fields before a single onBTMusicInfoChanged, so listeners never see a title paired
     * with the previous track's artist.
     */
    public void setMusicInfo(String musicName, String artist) {
        this.mMusicName = musicName;
        this.mArtist = artist;
        LogUtil.logd(this, "bt", "mMusicName =" + musicName + " mArtist" + artist);
        if (btInfoListeners != null) {
            for (WeakReference<OnBTListener> weakReference : btInfoListeners) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onBTMusicInfoChanged();
                }
            }

        }
    }

    public boolean ismPlaying() {
        return mPlaying;
    }

    public void setmPlaying(boolean mPlaying) {
        this.mPlaying = mPlaying;

        if (btInfoListeners != null) {
            for (WeakReference<OnBTListener> weakReference : btInfoListeners) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onBTMusicStateChanged();
                }
            }

        }
    }

    public boolean isState() {
        return state;
    }

    /**
     * This flag is separate from mConnState and mPlaying and has its own callback,
     * onBTStateChanged.
     */
    public void setState(boolean state) {
        this.state = state;

        if (btInfoListeners != null) {
            for (WeakReference<OnBTListener> weakReference : btInfoListeners) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onBTStateChanged();
                }
            }

        }
    }

    /**
     * The callbacks carry no arguments. Implementers read the changed values from the BTStatus
     * getters.
     */
    public interface OnBTListener {
        void onBTConnStateChanged();

        void onBTInfoChanged();

        void onBTMusicStateChanged();

        void onBTStateChanged();

        void onBTMusicInfoChanged();
    }
}
