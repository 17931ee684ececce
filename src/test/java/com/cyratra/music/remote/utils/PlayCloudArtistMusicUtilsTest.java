package com.cyratra.music.remote.utils;

import static org.junit.Assert.assertTrue;

import com.cyratra.music.cloudmusic.bean.RadioMusicListBean;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A remote's request to play a singer's songs: the song list arrives on the EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayCloudArtistMusicUtilsTest {

    @BeforeClass
    public static void mainProcess() {
        // the app reads its process name from <cyratra.proc.dir>/<pid>/cmdline: the main process
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void anotherListLoadedWhileTheSongsArePendingKeepsWaiting() {
        PlayCloudArtistMusicUtils utils = PlayCloudArtistMusicUtils.getInstance();
        // what playNetMusic does before it asks for the songs
        EventBus.getDefault().register(utils);
        try {
            NetMusicEventType<RadioMusicListBean> radio = new NetMusicEventType<>();
            radio.setEventType(NetMusicEventType.EVENT_TYPE_GET_MUSIC_LIST_SUCCESS);
            radio.setData(new RadioMusicListBean());
            EventBus.getDefault().post(radio);
            assertTrue("still waits for the songs", EventBus.getDefault().isRegistered(utils));
        } finally {
            if (EventBus.getDefault().isRegistered(utils)) {
                EventBus.getDefault().unregister(utils);
            }
        }
    }
}
