package com.cyratra.music.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The now-playing list marks the row of the playing song's id, and no row when the id is not in it.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicListAdapterTest {

    @Test
    public void thePlayingIdMarksItsRowAndAnIdNotListedMarksNone() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id = 10; id < 13; id++) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", id);
            rows.add(row);
        }
        MusicListAdapter adapter = new MusicListAdapter(RuntimeEnvironment.getApplication(), rows, () -> { });

        adapter.setPlayMusicId(12);
        assertEquals(2, adapter.currentPosition);
        adapter.setPlayMusicId(1); // not listed, though below the row count
        assertEquals(-1, adapter.currentPosition);
    }
}
