/*
 * Bound service that lets another process trigger power-related actions on this device through
 * IPowerOptionService. onCreate caches the AirPlay manager and the MusicOptionDefault instance,
 * which the power-off path then uses in a fixed order. Audio output is switched first, then
 * AirPlay is disconnected, then all sources are reset. The screensaver call instead opens
 * MainActivity with a scene transition animated from the activity that ActivityHelper currently
 * tracks.
 */
package com.cyratra.remote;

import android.app.ActivityOptions;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.IPowerOptionService;
import com.cyratra.music.activity.MainActivity;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AirPlayOperationServerImp;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.PT2314Option;
import com.cyratra.music.utils.Pt2314OptionType;

public class PowerOptionServer extends Service {

    private final static String TAG = "PowerOptionServer";
    private MusicOptionDefault musicOptionDefault = null;
    private AirPlayOperationServerImp mAirPlayManager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mAirPlayManager = AirPlayOperationServerImp.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IPowerOptionService.Stub() {

            @Override
            public void onPowerOffOption() throws RemoteException {
                // AIDL stub methods run on a binder thread. The steps below have no exception
                // handling, so a throw from one step skips the steps after it.
                Log.d("PowerOptionServer", "onPowerOffOption: 收到关机指令");
                //关闭信号输出
                PT2314Option.getInstance().audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 5);
                //关闭airplay的服务
                mAirPlayManager.disConnectAirPlay();
                //关闭所有的音源
                musicOptionDefault.reset("system");
            }

            @Override
            public void onRunScreensaver() throws RemoteException {
                try {
                    // The cast throws ClassCastException when the tracked activity is of another
                    // type; the catch below swallows it, and no screensaver is shown. When no
                    // activity is tracked nothing starts either, because
                    // makeSceneTransitionAnimation needs a live activity to animate from.
                    MorePageActivity activity = (MorePageActivity) ActivityHelper.getInstance().getActivity();
                    if (activity != null) {
                        Intent screenActivityIntent = new Intent(PowerOptionServer.this, MainActivity.class);
                        activity.openActivity(screenActivityIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
