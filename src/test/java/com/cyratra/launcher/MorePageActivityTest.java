package com.cyratra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;

import com.cyratra.launcher.fragment.HomeSourceFragment;
import com.cyratra.launcher.fragment.MainPlayFragment;
import com.cyratra.launcher.fragment.MoreApplicationFragment;
import com.cyratra.launcher.fragment.MoreNewsFragment;
import com.cyratra.launcher.fragment.SmartHuiDanFragment;
import com.cyratra.launcher.fragment.VerticalViewPageFragment;
import com.cyratra.music.ProgramStart;
import com.cyratra.music.view.HorizontalViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** J02: the home screen's pages in the ROM's order, the Home key, and the app grid from the installed apps. */
@RunWith(RobolectricTestRunner.class)
public class MorePageActivityTest {
    @BeforeClass
    public static void host() {
        ProgramStart.setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void pagesInOrderAndTheHomeKeyGoesToTheMainPage() {
        MorePageActivity home = Robolectric.buildActivity(MorePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalViewPager pager = home.findViewById(com.cyratra.music.R.id.more_page_constants);
        // the device's config files enable Bluetooth by default, so the pager has no switch page
        List<Class<?>> expected = Arrays.asList(HomeSourceFragment.class, MoreApplicationFragment.class,
                VerticalViewPageFragment.class, MainPlayFragment.class,
                HomeSourceFragment.class, SmartHuiDanFragment.class, MoreNewsFragment.class, MoreApplicationFragment.class);
        assertEquals(expected.size(), pager.getAdapter().getCount());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        home.toPage(7);
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertEquals(2, pager.getCurrentItem());
    }
}
