/*
 * Receives the karaoke open and close broadcasts and hands each to the shared KaraokeState, which
 * switches sources and sends the message.
 */
package com.cyratra.music.karaoke;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KaraokeReceiver extends BroadcastReceiver {

    public static final String OPEN_KARAOKE = "music_intent.karaoke.open";
    public static final String CLOSE_KARAOKE = "music_intent.karaoke.close";
    
    private KaraokeState kState = null;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // The singleton is fetched on the first broadcast and kept for later ones; actions other
        // than the two constants are ignored.
        if(kState == null) kState = KaraokeState.getInstance(context);
        String act = intent.getAction();
        switch(act){
        case OPEN_KARAOKE:
            kState.setKaraokeIsOpen(true);
            break;
        case CLOSE_KARAOKE:
            kState.setKaraokeIsOpen(false);
            break;
        }
    }

}
