/*
 * Holds one device's status and playback state and sends it commands by broadcasting
 * ACTION_TO_SESSION_CLIENT with a TYPE code and the device's MAC as REMOTE_MAC, which the session
 * for that MAC turns into a queued frame.
 */
package com.cyratra.music.module.rtspclient.client;

import android.content.Context;
import android.content.Intent;

public class RDevice {
    public static final String NET_CONNECT_OPEN = "NET_CONNECT_OPEN";
    public static final String NET_CONNECT_CLOSE = "NET_CONNECT_CLOSE";
    public RStatus mStatus;                                    //设备状态类
    public RPlayState mPlayState;                            //播放状态
    private Context mContext = null;


    public RDevice(Context Context) {
        mStatus = new RStatus();
        mPlayState = new RPlayState();
        mContext = Context;
    }

    /**
     * Devices match by MAC string alone.
     */
    public boolean equal(RDevice Item) {
        return mStatus.mMac.equals(Item.mStatus.mMac);
    }

    /**
     * mIshared is set as soon as the request is broadcast; TYPE 64 becomes command 0xea carrying
     * ip as UTF-8.
     */
    public void doStartRTSP(String ip) {
        mStatus.mIshared = true;
        Intent intent = new Intent("ACTION_TO_SESSION_CLIENT");
        intent.putExtra("TYPE", 64);
        intent.putExtra("REMOTE_MAC", mStatus.mMac);
        intent.putExtra("data", ip);
        mContext.sendBroadcast(intent);
    }

    /**
     * TYPE 65 becomes command 0xeb with no payload.
     */
    public void doStopRTSP() {
        mStatus.mIshared = false;
        Intent intent = new Intent("ACTION_TO_SESSION_CLIENT");
        intent.putExtra("TYPE", 65);
        intent.putExtra("REMOTE_MAC", mStatus.mMac);
        mContext.sendBroadcast(intent);
    }

    /**
     * TYPE 66 becomes command 0xec carrying ip; mIshared is left unchanged.
     */
    public void doStopRecRTSP(String ip) {
        Intent intent = new Intent("ACTION_TO_SESSION_CLIENT");
        intent.putExtra("TYPE", 66);
        intent.putExtra("REMOTE_MAC", mStatus.mMac);
        intent.putExtra("data", ip);
        mContext.sendBroadcast(intent);
    }

}
