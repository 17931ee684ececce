package com.cyratra.music.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The index rules behind the play modes after a song ends: list loop steps on and wraps to the
 * first song, random stays inside the list.
 */
public class PlayModeRulesTest {

    @Test
    public void loopStepsOnAndWrapsAtTheEnd() {
        YZMusicUtils utils = YZMusicUtils.getInstance();
        assertEquals(3, utils.getIntByloop(2, 5));
        assertEquals(0, utils.getIntByloop(4, 5));
        assertEquals(0, utils.getIntByloop(0, 1));
    }

    @Test
    public void randomStaysInsideTheList() {
        for (int i = 0; i < 200; i++) {
            int index = RandomUtils.getIntByRandom(2, 5);
            assertTrue(index >= 0 && index < 5);
        }
        assertEquals(0, RandomUtils.getIntByRandom(0, 0));
    }
}
