/*
 * Client-side singleton that proxies the IUpdateMainAreaMusicInfo calls to
 * UpdateMainAreaMusicServer over its AIDL binder. Creating the single instance binds the service
 * with BIND_AUTO_CREATE from the application context; binding is asynchronous, so the proxy field
 * stays null until onServiceConnected runs. While it is null, each call is dropped rather than
 * queued and init() asks to bind again. Getters then return false or 0, and RemoteExceptions are
 * printed and swallowed, so callers never see a failure.
 */
package com.cyratra.music.mainarea;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.Interface.IUpdateMainAreaMusicInfo;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.UpdateMainAreaMusicInfo;
import com.cyratra.music.bean.PlayMusic;
import com.cyratra.utils.LogUtil;

public class UpdateMainAreaMusicUtils implements IUpdateMainAreaMusicInfo {

    private final String TAG = UpdateMainAreaMusicUtils.class.getName();

    private Context mContext = null;

    /**
     * Proxy stored on connect and cleared on disconnect; null means calls cannot currently reach
     * the service.
     */
    private UpdateMainAreaMusicInfo updateMainAreaMusicInfo = null;

    private UpdateMainAreaMusicUtils() {
        // The application context is used so the binding is not tied to a single component;
        // MusicApplication.getInstance() must already return a context when this class is first
        // loaded.
        mContext = MusicApplication.getInstance();
        // init() can use connection here because Java runs instance field initializers before the
        // constructor body, so the field is already assigned.
        init();
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.logd(this, TAG, "主通道更新播放信息服务连接成功");
            // asInterface wraps the binder into a callable proxy; in the same process it returns
            // the local stub itself.
            updateMainAreaMusicInfo = UpdateMainAreaMusicInfo.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The proxy is cleared first so calls made after the disconnect take the rebind path
            // instead of using a dead binder.
            updateMainAreaMusicInfo = null;
            LogUtil.logd(this, TAG, "主通道更新播放信息服务断开");
            init();
        }
    };

    private void init() {
        Intent musicInentent = new Intent(mContext, UpdateMainAreaMusicServer.class);
        // Each init() issues another bindService with the same connection object; the result
        // arrives later in onServiceConnected, so the call that triggered it does not go through.
        mContext.bindService(musicInentent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Eager static initialization: the constructor, and therefore the first bind, runs when the
     * class is initialized, at the latest on the first getInstance() call.
     */
    private static final UpdateMainAreaMusicUtils instance = new UpdateMainAreaMusicUtils();

    public static UpdateMainAreaMusicUtils getInstance() {
        return instance;
    }

    @Override
    public void setMusic(PlayMusic music) {
        LogUtil.logd(this, TAG, "更新音乐");
        // When unbound, this music update is lost; only a later call after the connection
        // completes reaches the service.
        if (updateMainAreaMusicInfo != null) {
            try {
                updateMainAreaMusicInfo.setMusic(music);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            init();
        }
    }

    @Override
    public void setMusicPlayState(String pauseType, boolean state) {
        if (updateMainAreaMusicInfo != null) {
            try {
                updateMainAreaMusicInfo.setMusicPlayState(pauseType, state);
            } catch (RemoteException e) {
                // This is the only method that also logs the exception text through Log.d.
                Log.d(TAG, "异常：" + e.toString());
                e.printStackTrace();
            }
        } else {
            init();
        }
    }

    @Override
    public void setDlnaPlayState(String pauseType, boolean state) {
        if (updateMainAreaMusicInfo != null) {
            try {
                updateMainAreaMusicInfo.setDlnaPlayState(pauseType, state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            init();
        }

    }

    @Override
    public void setTime(int time) {
        if (updateMainAreaMusicInfo != null) {
            try {
                updateMainAreaMusicInfo.setTime(time);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            init();
        }
    }

    @Override
    public void setDuration(int duration) {
        if (updateMainAreaMusicInfo != null) {
            try {
                updateMainAreaMusicInfo.setDuration(duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            init();
        }

    }

    @Override
    public void setPlayCompleted() {
        if (updateMainAreaMusicInfo != null) {
            try {
                updateMainAreaMusicInfo.setPlayCompleted();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            init();
        }
    }

    @Override
    public boolean getMusicState() {
        if (updateMainAreaMusicInfo != null) {
            try {
                // A false result is ambiguous: it is returned for a real stopped state, an unbound
                // service or a failed call.
                return updateMainAreaMusicInfo.getMusicState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            init();
        }
        // Reached when the proxy was null (after requesting a rebind) or the remote call threw.
        return false;

    }

    @Override
    public boolean getDlnaState() {
        if (updateMainAreaMusicInfo != null) {
            try {
                return updateMainAreaMusicInfo.getDlnaState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            init();
        }
        return false;
    }

    @Override
    public void volumeSlowlyIn() {
        if (updateMainAreaMusicInfo != null) {
            try {
                updateMainAreaMusicInfo.volumeSlowlyIn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            init();
        }
    }

    @Override
    public void volumeSlowlyInSyn() {
        if (updateMainAreaMusicInfo != null) {
            try {
                updateMainAreaMusicInfo.volumeSlowlyInSyn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            init();
        }

    }

    @Override
    public void muteVolume() {
        if (updateMainAreaMusicInfo != null) {
            try {
                updateMainAreaMusicInfo.muteVolume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            init();
        }
    }

    @Override
    public void volumeSlowlyOut() {
        if (updateMainAreaMusicInfo != null) {
            try {
                updateMainAreaMusicInfo.volumeSlowlyOut();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            init();
        }
    }

    @Override
    public void resumeVolume() {
        if (updateMainAreaMusicInfo != null) {
            try {
                updateMainAreaMusicInfo.resumeVolume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            init();
        }
    }

    @Override
    public int readFlag() {
        // Unlike the other methods, readFlag and lastFlag do not call init() when unbound; they
        // just return 0.
        if (updateMainAreaMusicInfo != null) {
            try {
                return updateMainAreaMusicInfo.readFlag();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // 0 covers both the unbound case and a RemoteException, so callers cannot tell these apart
        // from a stored flag of 0.
        return 0;
    }

    @Override
    public int lastFlag() {
        if (updateMainAreaMusicInfo != null) {
            try {
                return updateMainAreaMusicInfo.lastFlag();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
