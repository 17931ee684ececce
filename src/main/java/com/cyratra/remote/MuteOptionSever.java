/*
 * Bound service that exposes IMuteOptionServer so other processes can mute, unmute and query two
 * rooms. onCreate fetches the shared MuteControl singleton, and each bind returns a stub whose
 * methods forward to it. Room 1 calls also toggle the PT2314 mute, so the music area follows room
 * 1; room 2 calls touch only area 2. The stub methods run on binder threads, so MuteControl can be
 * called from several of them at once.
 */
package com.cyratra.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.IMuteOptionServer;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;

public class MuteOptionSever extends Service{
    private final static String TAG = MuteOptionSever.class.getName();

    // 静音操作控制类
    private MuteControl muteControl = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // onCreate runs before any onBind, so the stub methods never see a null muteControl.
        muteControl = MuteControl.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind builds a new stub, but every stub shares the same muteControl.
        return new IMuteOptionServer.Stub(){

            // 设置房间1 静音
            @Override
            public void setRoom1Mute() throws RemoteException {
                Log.d(TAG, "setRoom1Mute: 设置房间静音");
                // The area 1 normal mute is set first, then the PT2314 mute; cancelRoom1Mute
                // undoes both in the same order.
                muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1,MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);

                // 同时也让音乐区静音
                muteControl.setPT2314Mute(true);
            }

            // 设置房间2 静音
            @Override
            public void setRoom2Mute() throws RemoteException {
                muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2,MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
            }

            // 取消房间1 静音
            @Override
            public void cancelRoom1Mute() throws RemoteException {
                // Clears only the normal mute type for area 1, then unmutes PT2314 whatever room
                // 2's state is.
                muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1,MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);

                // 取消静音时，也要让音乐区取消静音
                muteControl.setPT2314Mute(false);
            }

            // 取消房间2 静音
            @Override
            public void cancelRoom2Mute() throws RemoteException {
                muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2,MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
            }

            // 获取房间1 静音的状态，true为静音，false否
            @Override
            public boolean getRoom1MuteState() throws RemoteException {
                // The state comes straight from MuteControl; nothing is cached in this service.
                return muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1);
            }

            // 获取房间2 静音的状态，true为静音，false否
            @Override
            public boolean getRoom2MuteState() throws RemoteException {
                return muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA2);
            }


        };
    }

    @Override
    public void onDestroy() {
        // Nothing is released here, since muteControl only refers to the shared singleton.
        super.onDestroy();

    }
}
