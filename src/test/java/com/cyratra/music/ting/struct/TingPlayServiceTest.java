package com.cyratra.music.ting.struct;

import static org.junit.Assert.assertEquals;

import com.ximalaya.ting.android.opensdk.model.album.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Ximalaya player service of the phone's commands (TingPlayService), as the manifest starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class TingPlayServiceTest {

    @Test
    public void anAlbumWhoseTracksAreNotLoadedCrashesNothing() throws Exception {
        TingPlayService service = Robolectric.buildService(TingPlayService.class).create().get();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread.getName().equals("geticon")) { // the service's own thread
                crashes.add(e);
            }
        });
        try {
            Album album = new Album();
            album.setAlbumTitle("not loaded yet");
            service.playTrackList(album, 0);
            Thread.sleep(1000); // time for that thread to take the request
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
