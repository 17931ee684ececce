package com.cyratra.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A TF card put in or taken out (J05 rescan on card mount): the system's media broadcast reaches
 * the manifest's TFCardReceiver, which tells the card-state listener.
 */
@RunWith(RobolectricTestRunner.class)
public class TFCardReceiverTest {

    private final List<String> events = new ArrayList<>();
    // held here: the card-state sender keeps its listener only weakly
    private final SendTFCardState.TFCardStateListener listener = new SendTFCardState.TFCardStateListener() {
        @Override
        public void onTFCardMounted() {
            events.add("mounted");
        }

        @Override
        public void onTFCardRemove() {
            events.add("removed");
        }
    };

    @Test
    public void cardMountAndEjectReachTheListener() {
        SendTFCardState.getInstance().setTfCardStateListener(listener);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric registers manifest receivers by their actions only, so the broadcasts carry
        // no file: data here
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[mounted, removed]", events.toString());
        // the manifest's SDCardReceiver rescans the music on the same broadcasts (MusicListData's
        // scan thread): let the rescan end within this test, or it runs on into the next one
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("ScannMusicThread".equals(looper.getThread().getName())) {
                shadowOf(looper).idle();
            }
        }
    }
}
