package com.cyratra.music;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Map;

/**
 * The device's media player for every run (robolectric.properties names it): a source it cannot
 * open (a file that is gone, a link that is no stream) fails as on a device, with an IOException
 * from setDataSource; Robolectric's player throws IllegalArgumentException for any source a test
 * has not described. The app's player service and its thread live as long as the process, here
 * the JVM all test classes share, so a track list left by an earlier test (files of its own
 * folder) would otherwise end that thread for every later test. Sources a test describes
 * (addMediaInfo, addException) play or fail as Robolectric's player has them.
 */
@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {

    @Override
    public void setDataSource(DataSource dataSource) throws IOException {
        Map<DataSource, Exception> described = ReflectionHelpers.getStaticField(ShadowMediaPlayer.class, "exceptions");
        if (getMediaInfo(dataSource) == null && !described.containsKey(dataSource)) {
            throw new IOException("setDataSource failed");
        }
        super.setDataSource(dataSource);
    }
}
