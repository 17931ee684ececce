/*
 * Maps media-mounted and media-eject broadcasts to the 0 and 1 state codes of SendTFCardState,
 * which forwards them to its registered listener; other actions are ignored.
 */
package com.cyratra.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TFCardReceiver extends BroadcastReceiver {

    private final static String TAG = TFCardReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String tfCardState = intent.getAction();
        switch (tfCardState) {

            case Intent.ACTION_MEDIA_MOUNTED:
                SendTFCardState.getInstance().setTFCardState(SendTFCardState.TFCARD_STATE_MOUNTED);
                break;

            case Intent.ACTION_MEDIA_EJECT:
                // 用户请求移除TF卡
                SendTFCardState.getInstance().setTFCardState(SendTFCardState.TFCARD_STATE_REMOOVE);
                break;

        }

    }
}
