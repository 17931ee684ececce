package com.cyratra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.launcher.fragment.HomeSourceFragment;
import com.cyratra.launcher.fragment.MainPlayFragment;
import com.cyratra.launcher.fragment.MoreApplicationFragment;
import com.cyratra.launcher.fragment.MoreNewsFragment;
import com.cyratra.launcher.fragment.SmartHuiDanFragment;
import com.cyratra.launcher.fragment.VerticalViewPageFragment;
import com.cyratra.launcher.server.WeatherAutoUpdateService;
import com.cyratra.music.ProgramStart;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MainAreaPlaybackTest;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.view.HorizontalViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * J02/J03: the home screen's pages in the ROM's order, the Home key, the main page's player, and the
 * news tile landing on the news page, whose 黄历 tab shows the hour's almanac.
 */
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
        HorizontalViewPager pager = home.findViewById(R.id.more_page_constants);
        // the device's config files enable Bluetooth by default, so the pager has no switch page
        List<Class<?>> expected = Arrays.asList(HomeSourceFragment.class, MoreApplicationFragment.class,
                VerticalViewPageFragment.class, MainPlayFragment.class,
                HomeSourceFragment.class, SmartHuiDanFragment.class, MoreNewsFragment.class, MoreApplicationFragment.class);
        assertEquals(expected.size(), pager.getAdapter().getCount());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        // swiping back past the app grid lands on the sources page its leading copy shows
        home.toPage(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, pager.getCurrentItem());
        home.toPage(7);
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertEquals(2, pager.getCurrentItem());
        // the smart-home page's web view fills its page
        assertTrue(home.findViewById(R.id.web_view).getWidth() > 0);
    }

    @Test
    public void theBluetoothTileShowsTheBluetoothPlayPage() throws Exception {
        ActivityController<MorePageActivity> controller = Robolectric.buildActivity(MorePageActivity.class).setup();
        MorePageActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalViewPager pager = home.findViewById(R.id.more_page_constants);
        View sources = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        ((RecyclerView) sources.findViewById(R.id.show_all_source)).findViewHolderForAdapterPosition(8).itemView.performClick();
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // from another source (an earlier test's) the switch runs on its own thread: it publishes the empty song, then
        // tells the other apps, and ends
        MusicOptionDefault option = MusicOptionDefault.getInstance(home);
        MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        MainAreaPlaybackTest.await(() -> option.getFlag() == 5 && status.getMusic() != null && status.getMusic().getMusic_name() == null
                && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream).noneMatch(f -> f.getMethodName().equals("doSwitchBT")));
        // the panel starts on Bluetooth (the app's set-up opens it), so the play page shows it from the start
        assertEquals(3, pager.getCurrentItem());
        assertEquals(home.getString(R.string.bt_ununited), ((TextView) home.findViewById(R.id.play_main_music_name_tv)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.play_main_play_states).getVisibility());
        // its source menu button is drawn as a 48dp button
        assertTrue(home.findViewById(R.id.play_main_source_select_bt).getWidth() >= 48);
    }

    @Test
    public void theMainPageShowsThePlayerAndTheNewsTileLandsOnTheNewsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MorePageActivity> controller = Robolectric.buildActivity(MorePageActivity.class).setup();
        MorePageActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // the main page's player: its buttons drawn, its track name in place
        View play = home.findViewById(R.id.main_play_bt);
        assertTrue(play.isShown() && play.getWidth() > 0);
        assertTrue(home.findViewById(R.id.main_music_name) instanceof TextView);
        // the home's weather refresh runs
        boolean weather = false;
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            weather |= WeatherAutoUpdateService.class.getName().equals(s.getComponent().getClassName());
        }
        assertTrue(weather);

        // the news tile opens the home again; the single-task home gets it as a new intent
        home.findViewById(R.id.simple_news_ll).performClick();
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(app, news.getComponent()));
        controller.newIntent(news);
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalViewPager pager = home.findViewById(R.id.more_page_constants);
        assertEquals(MoreNewsFragment.class, ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getClass());

        // its 日历 tab: the month across the page under its title and 今天
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.show_news_title)).getChildAt(4)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.findViewById(R.id.show_news_fragment).getWidth(), home.findViewById(R.id.month_calender).getWidth());
        assertTrue(((TextView) home.findViewById(R.id.to_today)).length() > 0);

        // its 黄历 tab shows the almanac of this hour's 时辰 (the server gives all 13)
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.show_news_title)).getChildAt(5)).getChildAt(0).performClick();
        for (int i = 0; i < 100 && (home.findViewById(R.id.almanac_hour_yi) == null
                || ((TextView) home.findViewById(R.id.almanac_hour_yi)).length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(((TextView) home.findViewById(R.id.almanac_hour_yi)).length() > 0);
        // its strip of 时辰 shows them side by side (the second, 丑时, beside the first)
        RecyclerView hours = home.findViewById(R.id.show_time_view);
        assertTrue(hours.findViewHolderForAdapterPosition(1) != null
                && hours.findViewHolderForAdapterPosition(1).itemView.getRight() <= hours.getWidth());
        // the day's previous/next buttons are 48dp icons
        assertTrue(home.findViewById(R.id.page_next).getWidth() >= 48);
    }

    private static int launchMode(Context app, ComponentName c) {
        try {
            return app.getPackageManager().getActivityInfo(c, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
