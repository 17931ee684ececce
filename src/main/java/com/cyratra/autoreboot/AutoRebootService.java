/*
 * Bound service whose binder lets another component tell this app about automatic reboots.
 * Announcing a reboot stores a flag, the current music source flag and the area-1 volume through
 * SPUtil. Cancelling clears the flag and calls BootHelper's auto-reboot hook. Boot completion runs
 * BootHelper's power-on step and then its power-on play step on the main thread. onCreate fetches
 * the SPUtil and MusicOptionDefault instances that the binder methods later rely on.
 */
package com.cyratra.autoreboot;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.BootHelper;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;

public class AutoRebootService extends Service {
    private static final String TAG = AutoRebootService.class.getName();
    private SPUtil mSaveUtils = null;

    private MusicOptionDefault musicOptionDefault =null;
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.loge(this, TAG, "onCreate");
        mSaveUtils = SPUtil.getIntance(this);
        musicOptionDefault =MusicOptionDefault.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.loge(this, TAG, "onBind");
        // A new stub is returned for each bind, but every stub shares the fields set in onCreate,
        // which Android always runs before onBind.
        return new OnAutoReboot.Stub() {
            @Override
            public void onAutoReboot() throws RemoteException {
                LogUtil.loge(this, TAG, "onAutoReboot");
                mSaveUtils.setIsAutoReboot(true);
                mSaveUtils.setAutoMusicSource(musicOptionDefault.getFlag());
                mSaveUtils.setAutoRebootVolume(VolumeOperationImp.getInstance().getArea1Volume());
            }

            @Override
            public void onCancelAutoReboot() throws RemoteException {
                LogUtil.loge(this, TAG, "onCancelAutoReboot");
                mSaveUtils.setIsAutoReboot(false);
                BootHelper.getInstance().onAutoReboot();
            }

            @Override
            public void onRebootComplete() throws RemoteException {
                LogUtil.logd(this,TAG,"接收到开机完成的广播");
                // A binder call runs on a binder thread; the power-on play step switches the source
                // and opens the music screen, which only the main thread can do (off it the switch
                // throws before the track plays).
                new Handler(Looper.getMainLooper()).post(() -> {
                    BootHelper.getInstance().onPowerOn();
                    BootHelper.getInstance().onPowerOnPlay();
                });
            }
        };
    }
}
