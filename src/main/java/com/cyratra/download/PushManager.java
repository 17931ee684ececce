/*
 * Sends download status to the remote-control side. It serializes a DownloadMessage to JSON with
 * Gson and broadcasts it in an Intent addressed to all remote IPs; a null message sends nothing.
 */
package com.cyratra.download;

import android.content.Context;
import android.content.Intent;

import com.cyratra.download.entry.DownloadMessage;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.GsonUtil;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Context mContext = null;
    private DownloadMessage message;

    private PushManager() {
        // The context is taken once, from the application instance, when the singleton is created.
        mContext = MusicApplication.getInstance();
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void push(DownloadMessage message) {
        if (message != null) {
            String msg = GsonUtil.toJson(message);
            Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
            intent.putExtra("TYPE", 124);
            intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
            intent.putExtra("SUB_DOWNLOAD_STATE_VALUES", msg);
            mContext.sendBroadcast(intent);
        }
    }
}
