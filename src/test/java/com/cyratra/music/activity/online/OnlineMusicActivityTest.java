package com.cyratra.music.activity.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyratra.music.R;
import com.cyratra.music.activity.XmlyMainFragment;
import com.cyratra.music.activity.fragment.online.MiguMainFragment;
import com.cyratra.music.buddhism.BuddhismFragment;
import com.cyratra.music.cloudmusicutlis.CloudServer;
import com.cyratra.stubserver.cloudmusic.CloudMusicServer;
import com.cyratra.yz_migumusic.renew.MiguRenewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * J08, the online-music hub: one screen switching the online sources, with the renew entry shown
 * for Migu only. J09 on the same hub: the Buddhist music of the cloud catalogue, scenes and their
 * albums, browsed from the loopback cloud music server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineMusicActivityTest {
    private CloudMusicServer server;

    @BeforeClass
    public static void host() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @After
    public void stopServer() {
        System.clearProperty(CloudServer.KEY);
        if (server != null) {
            server.stop();
        }
    }

    private static OnlineMusicActivity open(int source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineMusicActivity.class)
                .putExtra(OnlineMusicActivity.ONLINE_MUSIC_FLAG, source);
        OnlineMusicActivity hub = Robolectric.buildActivity(OnlineMusicActivity.class, intent).setup().get();
        // the first source is chosen one second after the screen is built
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return hub;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void switchesSourcesAndOffersRenewalForMiguOnly() {
        OnlineMusicActivity hub = open(7);
        View renew = hub.findViewById(R.id.migu_renew_bt);
        assertTrue(hub.getCurrShowFragment() instanceof XmlyMainFragment);
        assertEquals(View.GONE, renew.getVisibility());

        hub.findViewById(R.id.source_migu_music).performClick();
        assertTrue(hub.getCurrShowFragment() instanceof MiguMainFragment);
        assertEquals(View.VISIBLE, renew.getVisibility());
        renew.performClick();
        assertEquals(MiguRenewActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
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
        assertEquals(2, scenes.getAdapter().getItemCount());
        assertEquals(2, albums.getAdapter().getItemCount());

        // the second scene's albums replace the first's
        scenes.scrollToPosition(1);
        scenes.measure(0, 0);
        scenes.layout(0, 0, 1024, 100);
        scenes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.migu_item_tv).performClick();
        await(() -> albums.getAdapter().getItemCount() == 1);
        assertEquals(1, albums.getAdapter().getItemCount());
    }
}
