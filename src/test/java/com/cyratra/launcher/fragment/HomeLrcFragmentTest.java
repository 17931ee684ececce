package com.cyratra.launcher.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.SearchModule.LRCSearchUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The home's lyric page shows the lines of a local track whose lyrics the search already holds,
 * and the track before it, which had none, does not mark it as having none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the canvas keeps the text drawn on it
public class HomeLrcFragmentTest {

    @Test
    public void aLocalTrackWithCachedLyricsShowsItsLines() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LRCSearchUtil.getInstance(activity).getLrcCache().put("dawn", "[00:01.00]first line\n[00:02.00]second line");
        LocalMusic track = new LocalMusic();
        track.setMusic_name("dawn");
        track.setPath("/storage/music/dawn.mp3");
        MusicPlayStatus.getInstance().setMusic(track);

        HomeLrcFragment page = new HomeLrcFragment();
        // shown at once from the cache, before any search result is handled
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals(View.VISIBLE, page.mLrc_View.getVisibility());
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        page.mLrc_View.draw(canvas);
        boolean first = false;
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            first |= "first line".equals(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        assertTrue(first);
    }

    @Test
    public void aTrackPlayedJustAfterOneWithoutLyricsIsNotMarkedAsHavingNone() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LRCSearchUtil.getInstance(activity).getLrcCache().put("dawn", "[00:01.00]first line\n[00:02.00]second line");
        LocalMusic hush = new LocalMusic();
        hush.setMusic_name("hush"); // no lyrics: the page looks again in five seconds
        hush.setPath("/storage/music/hush.mp3");
        MusicPlayStatus.getInstance().setMusic(hush);
        HomeLrcFragment page = new HomeLrcFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        LocalMusic dawn = new LocalMusic();
        dawn.setMusic_name("dawn");
        dawn.setPath("/storage/music/dawn.mp3");
        MusicPlayStatus.getInstance().setMusic(dawn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, page.tv_not_lrc.getVisibility()); // hush's "no lyrics" stays away
    }
}
