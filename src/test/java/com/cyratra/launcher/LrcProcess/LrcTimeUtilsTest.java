package com.cyratra.launcher.LrcProcess;

import static org.junit.Assert.assertEquals;

import com.cyratra.music.lrcUtils.LrcProcess;

import org.junit.Test;

/**
 * The rule the home screen's lyric page highlights its line by: the last line that has started,
 * and -1 once the track's end is reached.
 */
public class LrcTimeUtilsTest {
    @Test
    public void theLineThatHasStartedIsHighlighted() {
        LrcProcess lrc = new LrcProcess();
        lrc.readNetworkLrc("[00:09.00]third\n[00:00.00]first\n[00:05.00]second");
        LrcTimeUtils.setLrcList(lrc.getLrcList());
        assertEquals("first", lrc.getLrcList().get(0).getLrcStr());
        assertEquals(1, LrcTimeUtils.lrcIndex(6000, 20000));
        assertEquals(2, LrcTimeUtils.lrcIndex(10000, 20000));
        assertEquals(-1, LrcTimeUtils.lrcIndex(20000, 20000));
    }
}
