/*
 * Turns media-button broadcasts into calls on the shared PlayMusicClient singleton: stop, play,
 * next, previous, and a pause/play toggle for the headset hook. Each call goes through the client,
 * which only reports INIT_SERVICE_HAS_NOT_INIT through its init callback, and plays nothing, when
 * its service is not yet bound.
 */
package com.rich.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.rich.player.sdk.PlayMusicClient;

public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction) && keyEvent != null
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = keyEvent.getKeyCode();
            // Only the five listed codes act, and codes such as KEYCODE_MEDIA_PAUSE or
            // KEYCODE_MEDIA_PLAY_PAUSE fall through and are ignored. Only key-down events
            // reach here, so each press of a listed code triggers its call once.
            switch(keyCode){
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    // Logs the playing state just before stopping, then uses stopPlayMusic, which
                    // calls the service's stopKeepingState rather than stop.
                    Log.e("isplay",""+ PlayMusicClient.getInstance().isPlaying());
                    PlayMusicClient.getInstance().stopPlayMusic();
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    // Headset hook toggles between pause and play
                    if (PlayMusicClient.getInstance().isPlaying()){
                        PlayMusicClient.getInstance().pause();
                    }else{
                        PlayMusicClient.getInstance().play();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    PlayMusicClient.getInstance().play();
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    // Both skip keys pass true as requestByUser.
                    PlayMusicClient.getInstance().next(true);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    PlayMusicClient.getInstance().preSong(true);
                    break;
            }
        }

    }
}
