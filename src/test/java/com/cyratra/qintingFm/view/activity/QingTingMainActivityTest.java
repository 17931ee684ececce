package com.cyratra.qintingFm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.qintingFm.view.fragment.AllTypeListFragment;
import com.cyratra.qintingFm.view.fragment.TypeAttributeFragment;
import com.cyratra.qintingFm.view.fragment.TypeAttribute_2Fragement;
import com.cyratra.qintingFm.view.fragment.TypeFilterAllRadioFragment;
import com.cyratra.streamPlayer.PlayStreamRadio;
import com.cyratra.stubserver.qingting.QingtingServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Qingting FM browse: the Qingting screen, against the loopback stand-in of the Qingting open
 * API, goes from its menu to the categories, a category's attributes, an attribute's values and
 * the channels of one value; a tapped channel plays its stream, which the panel's play/pause pauses.
 */
@RunWith(RobolectricTestRunner.class)
public class QingTingMainActivityTest {
    private QingtingServer server;
    private QingTingMainActivity activity;

    @Before
    public void startServer() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        server = QingtingServer.shared(new File("stubs/com/cyratra/stubserver/qingting/data"));
        System.setProperty("qingting.api.base", server.baseUrl());
    }

    @Test
    public void browsesFromCategoriesToChannels() throws Exception {
        activity = Robolectric.buildActivity(QingTingMainActivity.class).setup().get();
        // each page fills the screen (its list below its title)
        assertEquals(activity.findViewById(android.R.id.content).getHeight(), current().getView().getHeight());
        assertEquals("[节目分类, 电台]", rows().toString());

        click(0);
        waitFor(AllTypeListFragment.class, "[有声书, 音乐]");
        click(0);
        waitFor(TypeAttributeFragment.class, "[类型]");
        click(0);
        List<String> values = waitFor(TypeAttribute_2Fragement.class, null);
        click(values.indexOf("小说"));
        waitFor(TypeFilterAllRadioFragment.class, "[长篇小说连播, 都市故事]");

        // a tapped channel plays its stream through the main area's stream player
        String stream = server.baseUrl() + "/media/tone.wav?channel=10002";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MusicOptionDefault.getInstance(activity).getIMusicServiceAidl();
        shadowOf(Looper.getMainLooper()).idle();
        click(1);
        // the stream player's thread marks the stream playing, then switches the panel to the cloud source
        for (long end = System.currentTimeMillis() + 5000; !(PlayStreamRadio.getInstance().isPlaying()
                && MusicOptionDefault.getInstance(activity).getFlag() == 15) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(PlayStreamRadio.getInstance().isPlaying());
        assertEquals("都市故事", MusicPlayStatusDefault.getInstance().getMusic().getMusic_name());
        // the panel's play/pause pauses the stream
        MusicOptionDefault.getInstance(activity).pauseAndPlay();
        assertFalse(PlayStreamRadio.getInstance().isPlaying());
    }

    private Fragment current() {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_main);
    }

    private RecyclerView recycler() {
        return (RecyclerView) current().getView().findViewById(R.id.qing_fragment_recycler);
    }

    /** The titles the current list shows, laid out as on a screen. */
    private List<String> rows() {
        RecyclerView list = recycler();
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        List<String> titles = new ArrayList<>();
        // a screen sets its adapter once its data has come from the server
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView title = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.qingting_main_item_tv);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private void click(int position) {
        rows();
        recycler().findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> waitFor(Class<?> screen, String expected) throws InterruptedException {
        List<String> shown = null;
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (screen.isInstance(current()) && current().getView() != null) {
                shown = rows();
                if (expected == null ? !shown.isEmpty() : expected.equals(shown.toString())) {
                    return shown;
                }
            }
        }
        assertEquals(screen.getSimpleName() + " " + expected, current().getClass().getSimpleName() + " " + shown);
        return shown;
    }
}
