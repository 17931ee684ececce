package com.cyratra.music.activity.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.R;
import com.cyratra.music.activity.SearchActivity;
import com.cyratra.music.activity.XmlyAlbumActivity;
import com.cyratra.music.activity.XmlyMainFragment;
import com.cyratra.music.activity.fragment.online.MiguMainFragment;
import com.cyratra.music.buddhism.BuddhismFragment;
import com.cyratra.music.cloudmusicutlis.CloudServer;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.ximalaya.fragment.XmlyRadioFragment;
import com.cyratra.stubserver.cloudmusic.CloudMusicServer;
import com.cyratra.stubserver.content.ContentServer;
import com.cyratra.stubserver.lock.LockServer;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.player.playservice.MediaPlayerService;
import com.rich.player.sdk.PlayMusicClient;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;
import com.cyratra.yz_migumusic.renew.MiguRenewActivity;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

/**
 * J08, the online-music hub: one screen switching the online sources (the radio stations and
 * Ximalaya from the content stand-in), with the renew entry shown for Migu only, the Migu
 * activation asked for before Migu lists anything, and the search button. J10 on the same hub:
 * once activated, each Migu tab lists from the Migu stand-in. J09 on the same hub: the Buddhist
 * music of the cloud catalogue, scenes and their albums, browsed from the loopback cloud music
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineMusicActivityTest {
    private CloudMusicServer server;
    private ContentServer content;
    /** The screens opened, closed after each test as the user leaves them. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void host() throws IOException {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        // the home screen reads the lock server's setting once per run, so the run's lock server
        // stand-in is set before the home screen first opens (as DeviceLockTest sets it)
        if (System.getProperty("cyratra.lock.api.base") == null) {
            System.setProperty("cyratra.lock.api.base", LockServer.listen(0).baseUrl());
        }
    }

    @After
    public void stopServer() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        System.clearProperty(CloudServer.KEY);
        if (server != null) {
            server.stop();
        }
        if (content != null) {
            SPUtil.getIntance(RuntimeEnvironment.getApplication()).put("MIGU_SDK_ACTIVATION", false);
            // the started SDK outlives the test (MiguInitSDKUtils' singleton); both singletons are
            // kept, as other singletons hold them: the flag and the started state are put back
            ReflectionHelpers.setField(MiguInitSDKUtils.getInstance(RuntimeEnvironment.getApplication()), "miguInitStatus", false);
            System.clearProperty(CommonRequest.BASE_URL_PROPERTY);
            System.clearProperty(HttpClientManager.BASE_URL_PROPERTY);
            content.stop();
        }
    }

    private OnlineMusicActivity open(int source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineMusicActivity.class)
                .putExtra(OnlineMusicActivity.ONLINE_MUSIC_FLAG, source);
        ActivityController<OnlineMusicActivity> controller = Robolectric.buildActivity(OnlineMusicActivity.class, intent).setup();
        screens.add(controller);
        OnlineMusicActivity hub = controller.get();
        // the first source is chosen one second after the screen is built
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return hub;
    }

    /** Opens Migu (source 19) with the SDK's player service bound and the activation accepted. */
    private OnlineMusicActivity openActivatedMigu() {
        Application app = RuntimeEnvironment.getApplication();
        // the SDK's player service binds as Android would bind it
        MediaPlayerService player = Robolectric.setupService(MediaPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class),
                player.onBind(new Intent()));
        // the user accepted the activation dialog before
        SPUtil.getIntance(app).put("MIGU_SDK_ACTIVATION", true);
        return open(19);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void switchesSourcesAsksForMiguActivationAndOpensSearch() throws Exception {
        startContentServer();
        // the user comes from the home screen, the first screen the app keeps (screens other
        // tests left open are forgotten, as on a panel just started)
        while (true) {
            try {
                ActivityHelper.getInstance().removeCacheActivity(ActivityHelper.getInstance().getActivity());
            } catch (IndexOutOfBoundsException none) {
                break;
            }
        }
        ActivityController<MorePageActivity> home = Robolectric.buildActivity(MorePageActivity.class).setup();
        screens.add(home);
        OnlineMusicActivity hub = open(18);
        assertTrue(hub.getCurrShowFragment() instanceof XmlyRadioFragment);
        final RecyclerView stations = hub.findViewById(R.id.show_xmly_radio_data_rv);
        await(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() > 0);
        assertTrue(stations.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, hub.findViewById(R.id.network_loading).getVisibility()); // no loading arc left
        View renew = hub.findViewById(R.id.migu_renew_bt);
        assertEquals(View.GONE, renew.getVisibility());

        // Migu is not activated: the activation dialog asks, and cancelling leaves Migu empty
        hub.findViewById(R.id.source_migu_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hub.getCurrShowFragment() instanceof MiguMainFragment);
        Dialog activation = ShadowDialog.getLatestDialog();
        assertTrue(activation.isShowing());
        activation.findViewById(R.id.reset_cancel).performClick();
        assertEquals(0, ((ViewGroup) hub.findViewById(R.id.show_migu_content)).getChildCount());
        assertEquals(View.VISIBLE, renew.getVisibility());
        renew.performClick();
        assertEquals(MiguRenewActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // the content server down: the category page shows its retry button, which reloads once it is back
        content.stop();
        hub.findViewById(R.id.source_xmly_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hub.getCurrShowFragment() instanceof XmlyMainFragment);
        assertEquals(View.GONE, renew.getVisibility());
        ImageButton retry = hub.getCurrShowFragment().getView().findViewById(R.id.net_err_refurbish);
        await(retry::isShown);
        assertTrue(retry.isShown() && retry.getDrawable() != null);
        startContentServer();
        retry.performClick();
        final RecyclerView categories = hub.findViewById(R.id.xmly_one_classify); // the category names read white
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        assertTrue(categories.isShown());
        assertEquals(Color.WHITE, row(categories, 0).<TextView>findViewById(R.id.migu_item_tv).getCurrentTextColor());
        assertFalse(hub.getCurrShowFragment().getView().findViewById(R.id.net_err_refurbish).isShown()); // no error, no retry

        hub.findViewById(R.id.online_search_bt).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRadioStationsShowAgainOnASecondVisit() throws Exception {
        startContentServer();
        for (int visit = 1; visit <= 2; visit++) { // the second visit finds the provinces already loaded
            final RecyclerView stations = open(18).findViewById(R.id.show_xmly_radio_data_rv);
            await(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() > 0);
            assertTrue("visit " + visit, stations.getAdapter() != null && stations.getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void leavingWithinTheFirstSecondChoosesNoSourceLater() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineMusicActivity.class)
                .putExtra(OnlineMusicActivity.ONLINE_MUSIC_FLAG, 15);
        ActivityController<OnlineMusicActivity> controller = Robolectric.buildActivity(OnlineMusicActivity.class, intent).setup();
        controller.pause().stop().destroy(); // the user leaves before the first source is chosen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(controller.get().getCurrShowFragment());
    }

    @Test
    public void retryAfterAFailedChartAndAnEmptyOneKeepsTheSongList() throws Exception {
        startContentServer();
        Application app = RuntimeEnvironment.getApplication();
        OnlineMusicActivity hub = openActivatedMigu();
        final ViewGroup content = hub.findViewById(R.id.show_migu_content);
        await(() -> listed(content) > 0);
        this.content.stop(); // the first chart's songs fail to load
        row(firstList(content), 0).performClick();
        View songs = shadowOf(app).getLatestPopupWindow().getContentView();
        final View retry = songs.findViewById(R.id.net_err_refurbish);
        await(retry::isShown);
        assertTrue(retry.isShown());
        hub.showMusicList("热歌榜", new ArrayList<String>()); // a chart without songs
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(songs.isShown());
    }

    @Test
    public void theAlbumPageRetryReloadsOnceTheServerIsBack() throws Exception {
        startContentServer();
        OnlineMusicActivity hub = open(7); // Ximalaya
        final RecyclerView categories = hub.findViewById(R.id.xmly_one_classify);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        row(categories, 0).findViewById(R.id.migu_item_tv).performClick(); // 有声书
        Intent albumPage = shadowOf(hub).getNextStartedActivity();

        // the content server down: the album page shows its retry button, which reloads once it is back
        content.stop();
        ActivityController<XmlyAlbumActivity> controller = Robolectric.buildActivity(XmlyAlbumActivity.class, albumPage).setup();
        screens.add(controller);
        XmlyAlbumActivity screen = controller.get();
        ImageButton retry = screen.findViewById(R.id.net_err_refurbish);
        await(retry::isShown);
        assertTrue(retry.isShown());
        startContentServer();
        retry.performClick();
        final RecyclerView tags = screen.findViewById(R.id.xmly_tew_classify);
        final RecyclerView albums = screen.findViewById(R.id.show_album_data);
        await(() -> albums.isShown() && albums.getAdapter() != null && albums.getAdapter().getItemCount() > 0);
        assertEquals(2, tags.getAdapter().getItemCount()); // 悬疑, 历史
        assertTrue(albums.isShown() && albums.getAdapter().getItemCount() > 0);
        assertFalse(retry.isShown());
    }

    @Test
    public void eachMiguTabListsOnceActivated() throws Exception {
        startContentServer();
        Application app = RuntimeEnvironment.getApplication();
        OnlineMusicActivity hub = openActivatedMigu();
        final ViewGroup content = hub.findViewById(R.id.show_migu_content);
        int[] tabs = {R.id.migu_list, R.id.migu_new_album, R.id.migu_new_music, R.id.migu_radio, R.id.migu_song_list};
        for (int i = 0; i < tabs.length; i++) {
            int pages = i + 1; // each tab adds its own page on first use and hides the one shown
            hub.findViewById(tabs[i]).performClick();
            await(() -> content.getChildCount() == pages && listed(content) > 0);
            assertTrue(hub.getResources().getResourceEntryName(tabs[i]), content.getChildCount() == pages && listed(content) > 0);
        }
        View radio = content.getChildAt(3); // 电台: the station names read white, no loading arc is left
        assertEquals(View.GONE, radio.findViewById(R.id.network_loading).getVisibility());
        TextView station = row(radio.findViewById(R.id.radio_list), 1).findViewById(R.id.tv_album_title); // 0: a title row
        assertEquals(Color.WHITE, station.getCurrentTextColor());
        // 榜单's chart names read white; 歌单 shows no error row over its listed sheets
        assertEquals(Color.WHITE, row(firstList(content.getChildAt(0)), 0).<TextView>findViewById(R.id.tv_album_title).getCurrentTextColor());
        assertEquals(View.GONE, content.getChildAt(4).findViewById(R.id.err_layout).getVisibility());

        // a song of the first chart plays; after a look at the second chart, next stays in the first
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this.content.baseUrl() + "/media/tone.wav"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        hub.findViewById(R.id.migu_list).performClick();
        RecyclerView charts = firstList(content);
        row(charts, 0).performClick();
        final RecyclerView songs = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.migu_show_music_list);
        await(() -> songs.getAdapter().getItemCount() == 2);
        assertTrue(row(songs, 1).getHeight() < songs.getHeight() / 4); // the load-more footer after the song is a short row
        row(songs, 0).performClick();
        await(() -> PlayMusicClient.getInstance().isPlaying());
        row(charts, 1).performClick();
        await(() -> songs.getAdapter().getItemCount() == 2); // the second chart's songs replace the first's
        hub.findViewById(R.id.simple_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60003", PlayMusic.getInstance().getPlayingMusic().getMusicId());
    }

    /** The list's row at position, laid out. */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1024, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows the shown Migu tab lists. */
    private static int listed(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            View page = content.getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) {
                RecyclerView list = firstList(page);
                return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            }
        }
        return 0;
    }

    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = firstList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void startContentServer() throws IOException {
        content = ContentServer.start(0, new File("stubs/com/cyratra/stubserver/content/data"));
        System.setProperty(CommonRequest.BASE_URL_PROPERTY, content.baseUrl());
        System.setProperty(HttpClientManager.BASE_URL_PROPERTY, content.baseUrl());
    }

    @Test
    public void buddhistScenesAndAlbumsComeFromTheCloudCatalogue() throws Exception {
        server = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        System.setProperty(CloudServer.KEY, server.begin());
        OnlineMusicActivity hub = open(15);
        assertTrue(hub.getCurrShowFragment() instanceof BuddhismFragment);

        final RecyclerView scenes = hub.findViewById(R.id.xmly_tew_classify);
        final RecyclerView albums = hub.findViewById(R.id.show_album_data);
        await(() -> albums.getAdapter().getItemCount() == 2);
        int[] tags = new int[2];
        int[] grid = new int[2];
        scenes.getLocationInWindow(tags);
        albums.getLocationInWindow(grid);
        assertTrue(tags[1] + scenes.getHeight() <= grid[1]); // the scene row above the album grid
        assertEquals(2, scenes.getAdapter().getItemCount());
        assertEquals(2, albums.getAdapter().getItemCount());
        // album rows wrap their height, names and title read white, no refresh button without an error
        assertTrue(row(albums, 0).getHeight() < albums.getHeight());
        assertEquals(Color.WHITE, row(albums, 0).<TextView>findViewById(R.id.tv_album_name_title).getCurrentTextColor());
        assertEquals(Color.WHITE, hub.<TextView>findViewById(R.id.xmly_program_title_name).getCurrentTextColor());
        assertFalse(hub.findViewById(R.id.net_err_refurbish).isShown());
        assertEquals(Color.BLACK, ((ColorDrawable) hub.getCurrShowFragment().getView().getBackground()).getColor()); // also the Ximalaya album screen's ground

        // a track of the first album plays; after a look at the second album, next stays in the first
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty(CloudServer.KEY) + "/audio/tone.wav"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        row(albums, 0).performClick();
        View tracks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, tracks.findViewById(R.id.network_loading).getVisibility()); // the tracks come with the album
        row(tracks.<RecyclerView>findViewById(R.id.migu_show_music_list), 0).performClick();
        await(() -> MusicOptionDefault.getInstance(hub).getFlag() == 15);
        row(albums, 1).performClick();
        hub.findViewById(R.id.simple_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("晨钟一-2", MusicPlayStatusDefault.getInstance().getMusic().getMusic_name());

        // the second scene's albums replace the first's
        scenes.scrollToPosition(1);
        scenes.measure(0, 0);
        scenes.layout(0, 0, 1024, 100);
        scenes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.migu_item_tv).performClick();
        await(() -> albums.getAdapter().getItemCount() == 1);
        assertEquals(1, albums.getAdapter().getItemCount());
    }

    @Test
    public void aBuddhistSceneWithoutANameIsLeftOutOfTheTabsAndTheirAlbums() throws Exception {
        // the cloud catalogue with a scene that has no name before 暮鼓
        File from = new File(CloudMusicServer.DEFAULT_CATALOGUE);
        File catalogue = Files.createTempDirectory("catalogue").toFile();
        try (Stream<Path> files = Files.walk(from.toPath())) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = catalogue.toPath().resolve(from.toPath().relativize(f).toString());
                if (!Files.isDirectory(f)) {
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to);
                }
            }
        }
        Files.write(new File(catalogue, "app_music_foxue_scene.json").toPath(), ("{\"t\":["
                + "{\"id\":1,\"sceneName\":\"\",\"name\":\"\",\"img_url\":\"${server}/audio/cover1.jpg\"},"
                + "{\"id\":2,\"sceneName\":\"暮鼓\",\"name\":\"暮鼓\",\"img_url\":\"${server}/audio/cover2.jpg\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        server = new CloudMusicServer(0, catalogue);
        System.setProperty(CloudServer.KEY, server.begin());
        OnlineMusicActivity hub = open(15);

        final RecyclerView scenes = hub.findViewById(R.id.xmly_tew_classify);
        final RecyclerView albums = hub.findViewById(R.id.show_album_data);
        await(() -> albums.getAdapter().getItemCount() > 0);
        assertEquals(1, scenes.getAdapter().getItemCount()); // 暮鼓 only
        assertEquals("暮鼓一", row(albums, 0).<TextView>findViewById(R.id.tv_album_name_title).getText().toString());

        // a tap on the 暮鼓 tab lists 暮鼓's album, not the unnamed scene's
        row(scenes, 0).findViewById(R.id.migu_item_tv).performClick();
        await(() -> albums.getVisibility() == View.VISIBLE);
        assertEquals(1, albums.getAdapter().getItemCount());
        assertEquals("暮鼓一", row(albums, 0).<TextView>findViewById(R.id.tv_album_name_title).getText().toString());
    }
}
