/*
 * Listens for one custom broadcast action and, when it arrives, asks the SpeakUtils singleton to
 * play its local speech; intents with any other action are ignored.
 */
package com.cyratra.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.utils.SpeakUtils;

public class CustromReceiver extends BroadcastReceiver {
    private final static String ACTION = "com.cyratra.playWelcom";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case ACTION:
                SpeakUtils.getInstance(context).speakLocal();
                break;
        }
    }
}
