package com.cyratra.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyratra.music.ProgramStart;
import com.cyratra.music.R;
import com.cyratra.music.view.HorizontalViewPager;

import android.content.ComponentName;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.NumberPicker;
import com.android.providers.media.MediaProvider;
import com.cyratra.music.activity.online.OnlineMusicActivity;
import com.cyratra.music.cloudmusicutlis.CloudServer;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MainAreaPlaybackTest;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.stubserver.cloudmusic.CloudMusicServer;
import com.cyratra.stubserver.content.ContentServer;
import com.cyratra.stubserver.renew.RenewServer;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;
import com.cyratra.yz_migumusic.view.renew.RenewUtils;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.player.playservice.MediaPlayerService;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The screens within three touches of the home on a phone of 360 by 740 dp: each page of the home and each screen
 * or dialog a touch opens from it. On each, every control that shows has a size, lies on the screen (or in a list,
 * pager or scroll view that brings it there) and gets the touch at its middle; every text that shows has a size.
 * Each screen is drawn into target/walk-<n>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-mdpi")
public class PhoneWalkTest {
    private final List<String> faults = new ArrayList<>();
    /** The screens opened, closed after each way in as the user leaves them. */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private int pictures;

    @BeforeClass
    public static void host() {
        ProgramStart.setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void everyScreenWithinThreeTouchesOfTheHomeIsUsableOnAPhone() throws Exception {
        ActivityController<MorePageActivity> controller = Robolectric.buildActivity(MorePageActivity.class).setup();
        MorePageActivity home = controller.get();
        idle();
        HorizontalViewPager pager = home.findViewById(R.id.more_page_constants);
        for (int page = 1; page < pager.getAdapter().getCount() - 1; page++) {
            pager.setCurrentItem(page, false);
            idle();
            check("home page " + page, home.getWindow().getDecorView());
        }
        walkHome(controller);
        walkOnlineMusic(controller);
        walkLocalAndSceneMusic(controller);
        walkSettings(controller);
        assertEquals("", String.join("\n", faults));
    }

    /**
     * The home's own screens: the play page's source menu; each tab of the news page (the last first, so that it ends
     * on the front page 头条), a news item; from the front page today in history (all, and a day) and from the weather
     * tile the weather screen and its city picker. The news page's lists come from the info stand-in the program
     * starts, so each tab is given two seconds to fill.
     */
    private void walkHome(ActivityController<MorePageActivity> controller) throws Exception {
        MorePageActivity home = controller.get();
        HorizontalViewPager pager = home.findViewById(R.id.more_page_constants);
        toOption(home, pager, "PLAY_PAGE");
        tap(home.findViewById(R.id.play_main_source_select_bt));
        check("play page's source menu", newestWindow());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        idle();
        toOption(home, pager, "TO_NEWS_PAGE");
        RecyclerView tabs = home.findViewById(R.id.show_news_title);
        for (int i = tabs.getAdapter().getItemCount() - 1; i >= 0; i--) {
            tabs.scrollToPosition(i);
            idle();
            tap(tabs.findViewHolderForAdapterPosition(i).itemView);
            for (int n = 0; n < 40; n++) { // the tab's list, from the info stand-in
                idle();
                Thread.sleep(50);
            }
            check("news tab " + i, home.getWindow().getDecorView());
            if (i == 1) {
                // a news item opens its page
                RecyclerView news = home.findViewById(R.id.show_news_fragment).findViewById(R.id.show_tiding_content);
                tap(news.findViewHolderForAdapterPosition(0).itemView);
                check("news item", started().getWindow().getDecorView());
                close();
            }
        }
        // the front page's today in history: all of it, and one of its days
        tap(home.findViewById(R.id.history_all));
        check("today in history", started().getWindow().getDecorView());
        close();
        RecyclerView history = home.findViewById(R.id.show_today_in_history);
        tap(history.findViewHolderForAdapterPosition(0).itemView);
        check("a day in history", started().getWindow().getDecorView());
        close();
        tap(((ViewGroup) home.findViewById(R.id.show_content5)).getChildAt(0));
        Activity weather = started();
        TextView city = weather.findViewById(R.id.tv_city);
        MainAreaPlaybackTest.await(() -> city.length() > 0);
        check("weather", weather.getWindow().getDecorView());
        tap(weather.findViewById(R.id.city_switchover));
        Activity cities = started();
        check("city picker", cities.getWindow().getDecorView());
        close();
        com.cyratra.music.util.SPUtil.getIntance(RuntimeEnvironment.getApplication()).put("current_location", "");
        pager.setCurrentItem(1, false);
        idle();
    }

    /** The home's page of the option, at once (as the walk's swipes). */
    private static void toOption(MorePageActivity home, ViewPager pager, String option) {
        home.toPage(option);
        int page = pager.getCurrentItem();
        pager.setCurrentItem(page - 1, false);
        pager.setCurrentItem(page, false);
        idle();
    }

    /** The online music screens from the sources page's tiles: each source's hub, Migu's dialogs, tabs and renewal, search, a Ximalaya category. */
    private void walkOnlineMusic(ActivityController<MorePageActivity> controller) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentServer content = ContentServer.start(0, new File("stubs/com/cyratra/stubserver/content/data"));
        CloudMusicServer cloud = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        RenewServer renew = RenewServer.start(0, new File("stubs/com/cyratra/stubserver/renew/data"));
        System.setProperty(CommonRequest.BASE_URL_PROPERTY, content.baseUrl());
        System.setProperty(HttpClientManager.BASE_URL_PROPERTY, content.baseUrl());
        System.setProperty(CloudServer.KEY, cloud.begin());
        System.setProperty(RenewUtils.BASE_URL_PROPERTY, renew.baseUrl());
        // the Migu SDK's player service binds as Android would bind it
        MediaPlayerService player = Robolectric.setupService(MediaPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), player.onBind(new Intent()));
        try {
            HorizontalViewPager pager = controller.get().findViewById(R.id.more_page_constants);
            pager.setCurrentItem(4, false); // the sources page
            idle();
            RecyclerView tiles = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.show_all_source);
            // 咪咕音乐 (not activated, then activated), 喜马拉雅, 儿歌点播, 佛音梵音, 网络电台
            for (int tile : new int[]{0, 0, 2, 3, 4, 5}) {
                boolean activated = SPUtil.getIntance(app).getBoolean("MIGU_SDK_ACTIVATION", false);
                tap(tiles.findViewHolderForAdapterPosition(tile).itemView);
                OnlineMusicActivity hub = (OnlineMusicActivity) started();
                View window = hub.getWindow().getDecorView();
                idle(); // the first source is chosen one second after the screen is built
                MainAreaPlaybackTest.await(() -> loaded(window) || tile == 0 && !activated);
                check("online source " + tile, window);
                if (tile == 0 && !activated) {
                    View dialog = newestWindow(); // the activation dialog
                    check("Migu activation", dialog);
                    tap(dialog.findViewById(R.id.reset_cancel));
                    tap(hub.findViewById(R.id.migu_renew_bt));
                    View renewal = started().getWindow().getDecorView();
                    MainAreaPlaybackTest.await(() -> ((TextView) renewal.findViewById(R.id.current_price_1)).length() > 1);
                    check("Migu renewal", renewal);
                    tap(renewal.findViewById(R.id.renew_1_bt));
                    View payment = newestWindow();
                    MainAreaPlaybackTest.await(() -> ((android.widget.ImageView) payment.findViewById(R.id.pay_qr)).getDrawable() != null);
                    check("renewal payment", payment);
                    tap(payment.findViewById(R.id.cancel_pay));
                    SPUtil.getIntance(app).put("MIGU_SDK_ACTIVATION", true);
                    close();
                    continue;
                }
                if (tile == 0) {
                    for (int tab : new int[]{R.id.migu_new_album, R.id.migu_new_music, R.id.migu_radio, R.id.migu_song_list}) {
                        tap(hub.findViewById(tab));
                        MainAreaPlaybackTest.await(() -> loaded(window));
                        check("Migu tab " + hub.getResources().getResourceEntryName(tab), window);
                    }
                    tap(hub.findViewById(R.id.migu_list));
                    tap(hub.findViewById(R.id.online_search_bt)); // search finds Migu songs by name
                    Activity search = started();
                    View searchWindow = search.getWindow().getDecorView();
                    EditText word = search.findViewById(R.id.search_content_et);
                    tap(word);
                    word.setText("Morning");
                    tap(search.findViewById(R.id.search_cancel_tv));
                    MainAreaPlaybackTest.await(() -> loaded(searchWindow));
                    check("search", searchWindow);
                    screens.remove(screens.size() - 1).pause().stop().destroy();
                }
                if (tile == 2) { // a category opens its album screen
                    RecyclerView categories = hub.findViewById(R.id.xmly_one_classify);
                    tap(categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.migu_item_tv));
                    View albums = started().getWindow().getDecorView();
                    MainAreaPlaybackTest.await(() -> loaded(albums));
                    check("Ximalaya category", albums);
                    tap(((RecyclerView) albums.findViewById(R.id.show_album_data)).findViewHolderForAdapterPosition(0).itemView);
                    View tracks = newestWindow();
                    MainAreaPlaybackTest.await(() -> loaded(tracks));
                    check("Ximalaya album", tracks);
                } else if (tile == 5) { // the radio page's other station tabs
                    for (int tab : new int[]{R.id.national_radio_rb, R.id.network_radio_rb}) {
                        tap(hub.findViewById(tab));
                        MainAreaPlaybackTest.await(() -> loaded(window));
                        check("radio tab " + hub.getResources().getResourceEntryName(tab), window);
                    }
                } else { // a chart or album opens its song list
                    RecyclerView list = firstList(((ViewGroup) hub.findViewById(R.id.show_online_content)), tile == 0 ? 0 : 1);
                    tap(list.findViewHolderForAdapterPosition(0).itemView);
                    View songs = newestWindow();
                    MainAreaPlaybackTest.await(() -> loaded(songs));
                    check("song list of source " + tile, songs);
                }
                close();
            }
        } finally {
            SPUtil.getIntance(app).put("MIGU_SDK_ACTIVATION", false);
            ReflectionHelpers.setField(MiguInitSDKUtils.getInstance(app), "miguInitStatus", false);
            for (String key : new String[]{CommonRequest.BASE_URL_PROPERTY, HttpClientManager.BASE_URL_PROPERTY, CloudServer.KEY, RenewUtils.BASE_URL_PROPERTY}) {
                System.clearProperty(key);
            }
            content.stop();
            cloud.stop();
            renew.stop();
            close();
        }
    }

    /** Whether the window's lists have rows and no loading arc shows. */
    private static boolean loaded(View window) {
        List<RecyclerView> found = new ArrayList<>();
        lists(window, found);
        return !found.isEmpty() && !waiting(window);
    }

    /** Whether a loading arc or an empty paged list (a grid or song list still asked for) shows. */
    private static boolean waiting(View v) {
        if (!v.isShown()) {
            return false;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (waiting(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return v instanceof com.cyratra.music.view.LoadingView || v instanceof com.cyratra.music.view.RefreshRecyclerView
                && ((RecyclerView) v).getChildCount() == 0;
    }

    /** The n-th shown list with rows under v (in the order of the views). */
    private static RecyclerView firstList(View v, int n) {
        List<RecyclerView> found = new ArrayList<>();
        lists(v, found);
        return found.get(n);
    }

    private static void lists(View v, List<RecyclerView> found) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            found.add((RecyclerView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            lists(((ViewGroup) v).getChildAt(i), found);
        }
    }

    /**
     * Local music (both tabs, the edit screen and its delete dialog; search and settings start their screens), scene
     * music (添加场景 → name → source → the track picker; a scene's songs), the 蓝牙 tile (the play page) and the play
     * page's source menu → 我的收藏, on three tracks of a host folder and one of a TF folder.
     */
    private void walkLocalAndSceneMusic(ActivityController<MorePageActivity> controller) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MorePageActivity home = controller.get();
        File internal = MainAreaPlaybackTest.storage("晨光.mp3", "second.mp3", "third.mp3");
        File tf = java.nio.file.Files.createTempDirectory("tf").toFile();
        try (java.io.RandomAccessFile card = new java.io.RandomAccessFile(new File(tf, "card.mp3"), "rw")) {
            card.setLength(1000000);
        }
        System.setProperty("media.root.tf", tf.getAbsolutePath());
        MusicOptionDefault option = MusicOptionDefault.getInstance(app);
        try {
            for (File track : internal.listFiles()) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            }
            Robolectric.setupContentProvider(MediaProvider.class, "media");
            MusicListData lists = MusicListData.getInstance(app);
            lists.scanMusic();
            MainAreaPlaybackTest.await(() -> MainAreaPlaybackTest.scanned(lists, internal.getPath(), 3) && lists.getSdMusiclist().size() == 1);
            shadowOf(app).clearNextStartedActivities();
            HorizontalViewPager pager = home.findViewById(R.id.more_page_constants);
            RecyclerView tiles = toPage(pager, R.id.show_all_source); // the sources page
            // 本地音乐, on each tab: the screen, 编辑 → the edit screen (on the local tab: 删除 → its dialog)
            for (int tab : new int[]{R.id.local_music_rg, R.id.sd_music_rd}) {
                tap(tiles.findViewHolderForAdapterPosition(7).itemView);
                Activity local = started();
                tap(local.findViewById(tab));
                RecyclerView rows = local.findViewById(R.id.local_music_content);
                if (tab == R.id.local_music_rg) {
                    tap(rows.getChildAt(0)); // plays the first track: the player bar names it
                    option.setMusicFavorite(); // and the favourites hold it
                }
                check("local music, tab " + (tab == R.id.local_music_rg ? "本地" : "TF"), local.getWindow().getDecorView());
                tap(local.findViewById(R.id.edit_local_music));
                Activity edit = started();
                check("edit local music, tab " + (tab == R.id.local_music_rg ? "本地" : "TF"), edit.getWindow().getDecorView());
                if (tab == R.id.local_music_rg) {
                    tap(edit.findViewById(R.id.delete_music));
                    View dialog = newestWindow();
                    check("edit local music: delete dialog", dialog);
                    tap(dialog.findViewById(R.id.reset_cancel));
                    // search and settings start their screens (walked in their own parts)
                    for (int button : new int[]{R.id.play_main_search_bt, R.id.play_main_setting_bt}) {
                        tap(local.findViewById(button));
                        Intent next = shadowOf(app).getNextStartedActivity();
                        if (next == null) {
                            faults.add("local music: " + local.getResources().getResourceEntryName(button) + " starts nothing");
                        }
                    }
                }
                close();
            }
            // 场景控制: the scenes; 添加场景 → the name dialog → 下一步 → the source dialog → 本地音乐 → the track picker
            tap(tiles.findViewHolderForAdapterPosition(6).itemView);
            Activity scenes = started();
            check("scene music", scenes.getWindow().getDecorView());
            RecyclerView grid = scenes.findViewById(R.id.show_all_scene_name);
            tap(grid.getChildAt(0)); // 本地场景音乐: its songs
            View songs = newestWindow();
            check("scene music: a scene's songs", songs);
            songs.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            songs.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            idle();
            tap(scenes.findViewById(R.id.add_scene));
            View naming = newestWindow();
            check("scene music: the name dialog", naming);
            ((android.widget.EditText) naming.findViewById(R.id.scene_name_ed)).setText("晨读");
            tap(naming.findViewById(R.id.scene_next));
            View source = newestWindow();
            check("scene music: the source dialog", source);
            tap(((RecyclerView) source.findViewById(R.id.show_select_music_source)).getChildAt(1)); // 本地音乐
            check("scene music: the track picker", scenes.getWindow().getDecorView());
            tap(((RecyclerView) scenes.findViewById(R.id.show_scene_music_list)).getChildAt(0));
            tap(scenes.findViewById(R.id.add_scene_music_ok));
            // the new scene, last in the grid with its edit and delete buttons; delete → the dialog → 确定
            check("scene music: a new scene", scenes.getWindow().getDecorView());
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            idle();
            tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.scene_main_delete));
            View delete = newestWindow();
            check("scene music: the delete dialog", delete);
            tap(delete.findViewById(R.id.scene_delete_confirm));
            close();
            // 蓝牙 lands on the play page; its source menu → 我的收藏, holding the track played above
            tap(tiles.findViewHolderForAdapterPosition(8).itemView);
            Intent bluetooth = shadowOf(app).getNextStartedActivity();
            controller.newIntent(bluetooth);
            idle();
            pager.computeScroll(); // the pager's scroll to the play page, frame by frame
            pager.computeScroll();
            View sourceMenu = shown(pager).findViewById(R.id.play_main_source_select_bt);
            if (sourceMenu == null) {
                faults.add("the 蓝牙 tile lands on page " + pager.getCurrentItem() + ", not the play page");
                sourceMenu = toPage(pager, R.id.play_main_source_select_bt);
            }
            tap(sourceMenu);
            View menu = newestWindow();
            check("play page: the source menu", menu);
            tap(menu.findViewById(R.id.source_fav));
            check("favourite music", started().getWindow().getDecorView());
            close();
        } finally {
            if (MusicPlayStatusDefault.getInstance().getMusicPlayState()) {
                option.pause();
            }
            System.clearProperty("media.root.tf");
            System.clearProperty("media.root.internal");
            idle();
        }
    }

    /** The page on the screen. */
    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return pager;
    }

    /** Swipes to the page that shows the view of that id, and gives that view. */
    private static <T extends View> T toPage(ViewPager pager, int id) {
        for (int page = 1; page < pager.getAdapter().getCount() - 1; page++) {
            pager.setCurrentItem(page, false);
            idle();
            T v = shown(pager).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no page shows " + pager.getResources().getResourceEntryName(id));
    }

    /**
     * The settings from the play page's settings button: each page, and what a touch on its rows opens or shows (timed
     * play's time, timed shutdown, the sleep timer; time, date, reset, cache, manual; the screensaver styles; the RS485
     * id and version dialogs and the baud-rate screen; the wake-word dialog and the lexicon; the rename dialog;
     * 播放设置's source, loop-mode and boot-app rows, its two switches turned on and off again as they were; the RS485
     * device manager).
     */
    private void walkSettings(ActivityController<MorePageActivity> controller) throws Exception {
        MorePageActivity home = controller.get();
        ((HorizontalViewPager) home.findViewById(R.id.more_page_constants)).setCurrentItem(3, false); // the play page
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // what the start asked before
        tap(home.findViewById(R.id.play_main_setting_bt));
        Activity settings = started();
        View window = settings.getWindow().getDecorView();
        check("settings", window);
        RecyclerView menu = settings.findViewById(R.id.show_setting_menu);
        // each page's row, and on the page the controls that open a dialog or a screen (0) or change the page (1)
        int[][] pages = {
                {0}, // 投屏设置 (WLAN and 蓝牙 open the system's settings)
                {9, R.id.timer_play_group, 0, R.id.timer_shutdown_group, 0, R.id.sleep_mission_group, 0}, // 定时任务
                // 通用设置: network time off for the time and date rows, on again
                {11, R.id.currency_time_switch, 1, R.id.currency_time_show_group, 0, R.id.currency_date_show_group, 0,
                        R.id.currency_time_switch, 1, R.id.currency_resetting_show, 0, R.id.currency_click_clear, 0, R.id.currency_instructions, 0},
                {5, R.id.to_screensaver_style, 0}, // 显示设置
                {3, R.id.group_id_name, 0, R.id.setting_rs485_version, 0, R.id.setting_rs485_baud_rate, 0},
                {4},
                {6, R.id.edit_wake_word, 0, R.id.lexicon_setting_text, 0},
                {7, R.id.room1_name, 0},
                {10, R.id.power_auto_play_switch, 1, R.id.is_open_start_app, 1, R.id.power_auto_play_switch, 1, R.id.is_open_start_app, 1},
                {8, R.id.rs485_device_manger, 0}, // last: its screen comes with a transition that leaves the settings behind
        };
        for (int[] page : pages) {
            menu.scrollToPosition(page[0]);
            idle();
            tap(menu.findViewHolderForAdapterPosition(page[0]).itemView);
            String name = "settings " + settings.getResources().getStringArray(R.array.new_setting_menu)[page[0]];
            check(name, window);
            for (int i = 1; i < page.length; i += 2) {
                View control = settings.findViewById(page[i]);
                if (!control.isShown()) {
                    faults.add(name + ": " + name(control) + " does not show");
                    continue;
                }
                control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
                idle();
                int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
                tap(control);
                View dialog = newestWindow();
                if (page[i + 1] == 1) {
                    check(name + " after a touch on " + name(control), window);
                } else if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                    Activity screen = started();
                    check(name + " → " + screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                } else if (WindowManagerGlobal.getInstance().getViewRootNames().length > windows) {
                    check(name + " → " + name(control) + "'s window", dialog);
                    Dialog shown = ShadowDialog.getLatestDialog();
                    if (shown != null && shown.isShowing()) {
                        shown.dismiss();
                    } else {
                        WindowManagerGlobal.getInstance().removeView(dialog, true);
                    }
                    idle();
                } else {
                    faults.add(name + ": a touch on " + name(control) + " opens nothing");
                }
            }
        }
        close();
    }

    /** The screen of this app that the last touch started, started as the system starts it. */
    private Activity started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            screens.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The newest window: the dialog or pop-up the last touch opened. */
    private static View newestWindow() {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        return WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    /** Leaves the screens opened since the home. */
    private void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A touch (down and up) at the middle of the view's part on the screen. */
    static void tap(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        idle();
    }

    /** The view a touch at (x, y) of the window goes to: the end of the chain of touch targets of a down. */
    private static View touched(View root, float x, float y) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        View target = root;
        while (target instanceof ViewGroup) {
            Object first = ReflectionHelpers.getField(target, "mFirstTouchTarget");
            if (first == null) {
                break;
            }
            target = ReflectionHelpers.getField(first, "child");
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, x, y, 0));
        return target;
    }

    private void check(String screen, View root) throws Exception {
        String picture = "walk-" + (++pictures) + ".png";
        save(root, new File("target", picture));
        System.out.println("walk: " + screen + ": target/" + picture);
        walk(screen + " (" + picture + ")", root, root);
    }

    private void walk(String screen, View root, View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean control = (v.isClickable() || v instanceof AbsSeekBar || v instanceof EditText || v instanceof NumberPicker) && v != root;
        boolean text = v instanceof TextView && ((TextView) v).length() > 0;
        if (control || text) {
            String name = name(v);
            Rect r = new Rect();
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(screen + ": " + name + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (!v.getGlobalVisibleRect(r)) {
                if (!scrolled(v, root)) {
                    int[] at = new int[2];
                    v.getLocationInWindow(at);
                    faults.add(screen + ": " + name + " at " + at[0] + "," + at[1] + " is off the screen");
                }
            } else if (text && cut((TextView) v)) {
                faults.add(screen + ": " + name + " at " + r + " shows only part of its text");
            } else if (control) {
                View target = touched(root, r.exactCenterX(), r.exactCenterY());
                if (!within(target, v)) {
                    faults.add(screen + ": " + name + " at " + r + " gets no touch (" + name(target) + " takes it)");
                }
            }
        }
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) { // a picker takes its field's touches itself
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // of a pager's pages, the one on the screen
                if (g instanceof ViewPager && g.getChildAt(i) != shown((ViewPager) g)) {
                    continue;
                }
                walk(screen, root, g.getChildAt(i));
            }
        }
    }

    /** Whether the lines of a text need more room than the view gives them (an ellipsis or a scrolling text shows its cut). */
    private static boolean cut(TextView v) {
        Layout layout = v.getLayout();
        if (layout == null || v.getEllipsize() != null || v.getMovementMethod() != null) {
            return false;
        }
        int width = v.getWidth() - v.getTotalPaddingLeft() - v.getTotalPaddingRight();
        int height = v.getHeight() - v.getTotalPaddingTop() - v.getTotalPaddingBottom();
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getLineWidth(line) > width + 2) {
                return true;
            }
        }
        return layout.getHeight() > height + 2;
    }

    /** Whether a list, pager or scroll view between the view and the window brings it to the screen. */
    private static boolean scrolled(View v, View root) {
        for (View p = v; p != root && p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView || p instanceof android.support.v4.widget.NestedScrollView) {
                return true;
            }
        }
        return false;
    }

    private static boolean within(View target, View v) {
        for (View p = target; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView && ((TextView) v).length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text;
    }

    private static void save(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
