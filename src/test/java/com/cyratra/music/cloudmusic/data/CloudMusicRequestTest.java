package com.cyratra.music.cloudmusic.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.bean.ListBean;
import com.cyratra.music.cloudmusic.bean.NetRadioParameter;
import com.cyratra.music.cloudmusic.bean.RadioMusicListBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.NetMusicRadioMusicListManager;
import com.cyratra.music.cloudmusicutlis.CloudServer;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.stubserver.cloudmusic.CloudMusicServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * J09, the cloud pages' data: a request of the cloud music screens goes to the cloud server (the
 * loopback stand-in), its reply is parsed into the page's bean and handed to the pages as an
 * EventBus event (2 = data, 3 = a song list, 1 = failure), as the chart and radio pages listen for it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudMusicRequestTest {
    private CloudMusicServer server;
    private final Page page = new Page();

    /** Listens as the cloud pages do. */
    public static class Page {
        final List<NetMusicEventType> events = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onNetMusic(NetMusicEventType event) {
            if (event.getEventType() >= 1 && event.getEventType() <= 3) {
                NetMusicEventType copy = new NetMusicEventType();
                copy.setEventType(event.getEventType());
                copy.setData(event.getData());
                events.add(copy);
            }
        }
    }

    @Before
    public void start() throws Exception {
        server = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        System.setProperty(CloudServer.KEY, server.begin());
        EventBus.getDefault().register(page);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(page);
        System.clearProperty(CloudServer.KEY);
        server.stop();
    }

    private NetMusicEventType next() throws InterruptedException {
        for (int i = 0; i < 100 && page.events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, page.events.size());
        return page.events.remove(0);
    }

    @Test
    public void chartCategoriesArriveAsParsedDataAndAMissingOneAsFailure() throws Exception {
        NetMusicData.getInstance().getListsData(ListBean.class, MethodUtils.getNewCrunchiesURL());
        NetMusicEventType charts = next();
        assertEquals(2, charts.getEventType());
        ListBean list = (ListBean) charts.getData();
        assertNotNull(list);
        assertEquals(3, list.getContent().size());
        assertEquals("热歌榜", list.getContent().get(0).getName());

        NetMusicData.getInstance().getListsData(ListBean.class, "http://music.provider.example/no/such/page");
        assertEquals(1, next().getEventType());
    }

    @Test
    public void aRadioChannelsSongListArrivesAsASongList() throws Exception {
        NetMusicData.getInstance().postMusicRadioMusicList(
                MethodUtils.getNewApiRadioPlayListUrl("public_tuijian_rege"), RadioMusicListBean.class);
        NetMusicEventType songs = next();
        assertEquals(3, songs.getEventType());
        assertEquals("清晨", ((RadioMusicListBean) songs.getData()).getResult().getSonglist().get(0).getTitle());
    }

    @Test
    public void anArea1RadioNearTheEndOfItsListGetsItsNextPage() throws Exception {
        MusicOptionDefault area1 = MusicOptionDefault.getInstance(RuntimeEnvironment.getApplication());
        List<Music> songs = new ArrayList<>();
        for (String name : new String[]{"清晨", "河流"}) {
            NetMusic song = new NetMusic();
            song.setMusic_name(name);
            songs.add(song);
        }
        area1.setCloudMusicList(songs, 15);
        NetRadioParameter radio = new NetRadioParameter();
        radio.setMusicId(3001);
        radio.setPlayLimit(2);
        radio.setMusicCount(4);
        NetMusicRadioMusicListManager.getInstance().attachArea1Parameter(radio);
        NetMusicDataUtils.getInstance().setArea1CurrentPlayPage(1);

        NetMusicRadioMusicListManager.getInstance().onArea1PlayCompleted(15, 2, 1);
        assertEquals(3, next().getEventType());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Music song : area1.getCurrentMusicList()) {
            names.add(song.getMusic_name());
        }
        assertEquals("[清晨, 河流, 晚霞, 星河]", names.toString());
    }
}
