/*
 * Bound service implementing IPowerOptionService, whose one call handles a power-off request by
 * pausing music and then muting through the MuteOption singleton. Both helpers are fetched in
 * onCreate, which runs before any bind.
 */
package com.cyratra.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.cyratra.music.IPowerOptionService;
import com.cyratra.music.MusicOption;
import com.cyratra.proc4418.MuteOption;

/**
 * 接口固定
 * 服务端：提供方
 */

public class PowerService extends Service {

    private final static String TAG = PowerService.class.getName();
    private MusicOption musicOption = null;
    private MuteOption muteOption = null;

    @Override
    public void onCreate() {
        super.onCreate();
        musicOption = MusicOption.getInstance(PowerService.this);
        muteOption = MuteOption.getInstance();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new IPowerOptionService.Stub() {

            @Override
            public void onPowerOffOption() throws RemoteException {
                // Pausing comes before muting, and both run on the binder thread that delivered
                // the call.
                Log.d(TAG, "aidl调用关功放");
                // 暂停音乐播放
                musicOption.pause();
                // 设置4418静音
                muteOption.setMute();
            }

            @Override
            public void onRunScreensaver() throws RemoteException {
                // 此服务只处理关功放, 屏保由其它服务处理
                Log.d(TAG, "aidl调用屏保");
            }
        };
    }
}
