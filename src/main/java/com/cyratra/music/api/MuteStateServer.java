/*
 * Bound service that answers one remote question, whether area 1 is muted, by asking the
 * MuteControl singleton obtained in onCreate. Each bind returns a new MuteState stub.
 */
package com.cyratra.music.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.cyratra.music.MuteState;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;

/**
 * 获取当前音源静音状态的远程服务
 * */

public class MuteStateServer extends Service {

    private static final String TAG = MuteStateServer.class.getName();
    /**
     * Set in onCreate, which runs before onBind, so the stub can use it.
     */
    private MuteControl muteControl = null;

    @Override
    public void onCreate() {
        super.onCreate();
        muteControl = MuteControl.getInstance();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MuteState.Stub() {
            @Override
            public boolean getMuteState() throws RemoteException {
                // Queried on each call rather than cached, so a caller gets the state at the
                // moment it asks.
                boolean muteState = muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1);
                Log.d(TAG,"获取静音状态：" + muteState);
                return muteState;
            }
        };
    }
}
