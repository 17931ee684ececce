/*
 * Main activity that shows the main layout and maps the hardware volume keys onto the area-1
 * volume through the VolumeOperationImp singleton. Each key press reads the current level, moves
 * it one step and writes it back. Destroying the activity also tells MusicOptionDefault to exit
 * the app.
 */
package com.cyratra.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.cyratra.music.R;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.volume.VolumeOperationImp;

public class LauncherActivity extends FragmentActivity {
    private static final String TAG = LauncherActivity.class.getName();
    VolumeOperationImp volumeOperationImp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        volumeOperationImp = VolumeOperationImp.getInstance();
        mHandler.sendEmptyMessageDelayed(GET_SN, 5000L);
    }


    private static final int GET_SN = 0;

    /**
     * Looper.myLooper() is read while the activity object is being constructed, which happens on
     * the main thread, so messages are handled there.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SN:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown: " + keyCode);
        int volume;
        switch (keyCode) {
            // Each press reads the level and writes it back one step off; for example, 7 becomes
            // 8. Returning true marks the key as handled, so it never reaches super.onKeyDown.
            case KeyEvent.KEYCODE_VOLUME_UP:
                volume = volumeOperationImp.getArea1Volume();
                volume++;
                // No bounds are applied here, so any limit on the level depends on setArea1Volume.
                volumeOperationImp.setArea1Volume(volume);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                volume = volumeOperationImp.getArea1Volume();
                volume--;
                volumeOperationImp.setArea1Volume(volume);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, including ones caused by configuration changes such as
        // rotation, unless the manifest declares that it handles those changes.
        MusicOptionDefault.getInstance(this).exitApp();
    }
}
