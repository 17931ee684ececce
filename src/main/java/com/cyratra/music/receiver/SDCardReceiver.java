/*
 * Rescans the music library when removable storage is mounted or ejected. On eject it first checks
 * MusicOptionDefault's flag and, only when the flag is 1, pauses and resets playback before
 * rescanning. Any other action is ignored.
 */
package com.cyratra.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.music.data.MusicListData;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.utils.LogUtil;

/**
 * 广播：监听本地TF卡插拔状态
 */

public class SDCardReceiver extends BroadcastReceiver {
    private final static String TAG = SDCardReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        switch (action) {
            case Intent.ACTION_MEDIA_MOUNTED:
                LogUtil.logd(this,TAG,"sd插入");
                MusicListData.getInstance().scanMusic();
                break;
            case Intent.ACTION_MEDIA_EJECT:
                Log.d(TAG,"TF卡移除：" + action);
                // Any other flag value leaves playback running while the library is rescanned.
                if(MusicOptionDefault.getInstance(context).getFlag() == 1) {
                    MusicOptionDefault.getInstance(context).pause();
                    MusicOptionDefault.getInstance(context).reset();
                }
                MusicListData.getInstance().scanMusic();
                break;
            default:
                break;
        }
    }
}
