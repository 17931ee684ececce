package com.cyratra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.activity.SceneMusicActivity;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.music.utils.ActivityHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

/**
 * Remote control (J20): a phone or LAN remote sends the broadcast action.music.intent.option with a
 * numeric music_option; the manifest's MusicOptionReceiver hands it to MusicOptionService, which
 * carries the command out and answers the remote side with ACTION_TO_REMOTE_CONTROL_SERVER
 * (among them the Bluetooth sink's name and PIN, J14).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicOptionServiceTest {

    @BeforeClass
    public static void mainProcess() {
        // the app reads its process name from <cyratra.proc.dir>/<pid>/cmdline: the main process
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the broadcast, then runs the service start the receiver asked for, as Android would. */
    private void remote(Intent broadcast) {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        Intent start;
        // the services the app's own start asked for come first
        do {
            start = shadowOf(app).getNextStartedService();
            assertNotNull("the receiver starts MusicOptionService", start);
        } while (!MusicOptionService.class.getName().equals(start.getComponent().getClassName()));
        Robolectric.buildService(MusicOptionService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent option(int code) {
        return new Intent(MusicOptionReceiver.ACTION_MUSIC_INTENT).putExtra("music_option", code);
    }

    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    /** The latest reply of the given type sent to the remote side (status broadcasts go there too). */
    private Intent reply(int type) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            Intent intent = sent.get(i);
            if ("ACTION_TO_REMOTE_CONTROL_SERVER".equals(intent.getAction()) && intent.getIntExtra("TYPE", -1) == type) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void onlineStatusQueryIsAnsweredNotActivated() throws Exception {
        remote(option(202));
        Intent reply = reply(202);
        assertNotNull(reply);
        assertEquals("REMOTE_ALL_IP", reply.getStringExtra("REMOTE_IP"));
        JSONObject status = new JSONObject(new String(reply.getByteArrayExtra("data"), "UTF-8"));
        // the online-music activation stays in force: a fresh device reports not activated
        assertEquals(false, status.getBoolean("activation"));
        assertEquals("未激活", status.getString("msg"));
    }

    @Test
    public void versionQueryAndMuteToggleCodes() throws Exception {
        remote(option(200));
        Intent reply = reply(200);
        assertNotNull(reply);
        JSONObject version = new JSONObject(new String(reply.getByteArrayExtra("data"), "UTF-8"));
        // no system update is allowed unless persist.yz.update says so
        assertEquals(false, version.getBoolean("update"));

        remote(option(321));
        assertNotNull(lastBroadcast("com.cyratra.action.CHANGE_MUTE_STATE"));
    }

    @Test
    public void widgetKeysBecomeOptionCodes() {
        app.sendBroadcast(new Intent(MusicOptionReceiver.WIDGET_NEXT));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = lastBroadcast(MusicOptionReceiver.ACTION_MUSIC_INTENT);
        assertEquals(58, next.getIntExtra("music_option", -1));

        app.sendBroadcast(new Intent(MusicOptionReceiver.WIDGET_CLOSE_AUX));
        shadowOf(Looper.getMainLooper()).idle();
        Intent closeAux = lastBroadcast(MusicOptionReceiver.ACTION_MUSIC_INTENT);
        assertEquals(8, closeAux.getIntExtra("music_option", -1));
        assertEquals("aux", closeAux.getStringExtra(MusicOptionReceiver.CLOSE_BT_OR_AUX));
    }

    @Test
    public void bluetoothNameAndPinCodesAreKeptAndReported() throws Exception {
        remote(option(70).putExtra("data", "Room 1"));
        remote(option(71).putExtra("data", "1234"));
        Intent reply = reply(73);
        assertNotNull(reply);
        JSONObject query = new JSONObject(new String(reply.getByteArrayExtra("data"), "UTF-8"));
        JSONObject info = new JSONObject(query.getString("value"));
        assertEquals("Room 1", info.getString("name"));
        assertEquals("1234", info.getString("pin"));
        assertEquals("Room 1", BtOperation.getInstance().getBtName());
    }

    @Test
    public void sceneListAndEthernetQueriesAreAnswered() throws Exception {
        // a scene of two tracks beside the default scenes; code 82 lists them, code 2027 plays it from the home
        File track = File.createTempFile("rain", ".mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        SceneMusicUtil.SceneDBEditor editor = SceneMusicUtil.getInstance(app).getSceneDbEditer();
        editor.createScene();
        editor.getScene().setScene_name("雨夜");
        SceneMusic music = new SceneMusic();
        music.setMusic_name("雨夜");
        music.setMusic_id(1);
        music.setPath(track.getAbsolutePath());
        music.setIsSelected(true);
        SceneMusic eaves = new SceneMusic();
        eaves.setMusic_name("檐雨");
        eaves.setMusic_id(2);
        eaves.setPath(track.getAbsolutePath());
        eaves.setIsSelected(true);
        editor.addMusic(0, new ArrayList<>(Arrays.asList(music, eaves)));
        editor.commitChange();
        remote(option(82));
        Intent scenes = reply(83);
        assertNotNull("code 82 answers the scene list as TYPE 83", scenes);
        JSONArray list = new JSONArray(scenes.getStringExtra("data"));
        Set<Integer> ids = new HashSet<>();
        int rain = -1;
        for (int i = 0; i < list.length(); i++) {
            ids.add(list.getJSONObject(i).getInt("scene_id"));
            rain = "雨夜".equals(list.getJSONObject(i).getString("scene_name")) ? list.getJSONObject(i).getInt("scene_id") : rain;
        }
        assertEquals(list.length(), ids.size());

        ActivityHelper pages = ActivityHelper.getInstance();
        while (pages.getTopActivity() != null) {
            pages.removeCacheActivity(pages.getTopActivity());
        }
        ActivityController<MorePageActivity> home = Robolectric.buildActivity(MorePageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        remote(option(2027).putExtra("data", String.format("%02x01", rain)));
        SceneMusicActivity page = Robolectric.buildActivity(SceneMusicActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        for (int i = 0; i < 100 && !status.getMusicPlayState(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("雨夜", status.getMusic().getMusic_name());
        // the scene's page lists its songs, one row each: the loading arc leaves the list its room
        RecyclerView songs = page.findViewById(R.id.show_scene_music);
        assertTrue(songs.getHeight() > 0 && songs.getChildCount() == 2);
        // no loading arc on a local scene's page; the row number of the song not playing reads white on the dark page
        assertFalse(page.findViewById(R.id.network_loading).isShown());
        TextView number = songs.getChildAt(1).findViewById(R.id.local_music_count);
        assertTrue(number.isShown());
        assertEquals(Color.WHITE, number.getCurrentTextColor());
        // one short row a song, its name and singer side by side
        View row = songs.getChildAt(1), name = row.findViewById(R.id.local_music_name), singer = row.findViewById(R.id.local_music_singer);
        assertTrue(row.getHeight() < 60 && name.getTop() == singer.getTop() && name.getRight() <= singer.getLeft());
        // a position sent for a scene that isn't there is not kept: the next 2027 without one only lists its songs
        MusicOptionDefault.getInstance(app).pause();
        for (int i = 0; i < 100 && status.getMusicPlayState(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        remote(option(2027).putExtra("data", "ff01"));
        Robolectric.buildActivity(SceneMusicActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(-1, MusicOptionDefault.getInstance(app).getRs485OptionScenePlayPosition()); // not kept for the user's own scene page
        remote(option(2027).putExtra("data", String.format("%02x09", rain))); // past its two songs
        Robolectric.buildActivity(SceneMusicActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, MusicOptionDefault.getInstance(app).getRs485OptionScenePlayPosition());
        shadowOf(app).clearNextStartedActivities();
        remote(option(2027).putExtra("data", String.format("%02x", rain)));
        Robolectric.buildActivity(SceneMusicActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(status.getMusicPlayState());
        home.pause().stop().destroy();

        remote(option(130));
        Intent ethernet = reply(132);
        assertNotNull("code 130 answers the Ethernet state as TYPE 132", ethernet);
        new JSONObject(ethernet.getStringExtra("data")).getBoolean("openEth");
    }

    @Test
    public void busBroadcastWithoutExtrasIsIgnored() {
        app.sendBroadcast(new Intent(MusicOptionReceiver.ACTION_MUSIC_INTENT));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void localSourceSwitchWithNoHomeScreenUp() {
        // no page is open: those an earlier test left are gone
        ActivityHelper pages = ActivityHelper.getInstance();
        while (pages.getTopActivity() != null) {
            pages.removeCacheActivity(pages.getTopActivity());
        }
        remote(option(11013)); // the favourites: their page has no home to open from
        assertEquals(6, MusicOptionDefault.getInstance(app).getRemoteAPPFlag());
        remote(option(11011));
        assertEquals(0, MusicOptionDefault.getInstance(app).getRemoteAPPFlag());
        remote(option(3003)); // play the favourites, with none: the favourites are not parked
        assertEquals(0, MusicOptionDefault.getInstance(app).getRemoteAPPFlag());
    }
}
