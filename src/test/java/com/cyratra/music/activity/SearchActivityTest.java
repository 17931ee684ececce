package com.cyratra.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.stubserver.content.ContentServer;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.player.playservice.MediaPlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * J13, search: a word typed on the search screen is looked up on the online music server (the
 * Migu stand-in on loopback, on a device whose online music was activated) and the songs found
 * are listed (the screen keeps the songs whose VIP mark is not "0"); a word with no songs shows the
 * error page with its retry button.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        server = ContentServer.start(0, new File("stubs/com/cyratra/stubserver/content/data"));
        System.setProperty(HttpClientManager.BASE_URL_PROPERTY, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // the SDK's player service binds as Android would bind it
        MediaPlayerService player = Robolectric.setupService(MediaPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class),
                player.onBind(new Intent()));
        // the user accepted the online-music activation dialog; the next connection starts the SDK
        SPUtil.getIntance(app).put("MIGU_SDK_ACTIVATION", true);
        MiguInitSDKUtils.getInstance(app).onNetWorkConnect();
        await(() -> MiguInitSDKUtils.getInstance(app).getMiguInitStatus());
        assertTrue(MiguInitSDKUtils.getInstance(app).getMiguInitStatus());
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpClientManager.BASE_URL_PROPERTY);
        SPUtil.getIntance(RuntimeEnvironment.getApplication()).put("MIGU_SDK_ACTIVATION", false);
        server.stop();
        // The activation and the started SDK outlive the test (SPUtil's and MiguInitSDKUtils' singletons):
        // both are put back on the instances the app holds.
        SPUtil.getIntance(RuntimeEnvironment.getApplication()).put("MIGU_SDK_ACTIVATION", false);
        ReflectionHelpers.setField(MiguInitSDKUtils.getInstance(RuntimeEnvironment.getApplication()), "miguInitStatus", false);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(SearchActivity screen, String word) {
        EditText input = screen.findViewById(R.id.search_content_et);
        // the user typed into the field, so it holds the focus
        input.requestFocus();
        shadowOf(screen).setCurrentFocus(input);
        input.setText(word);
        screen.findViewById(R.id.search_cancel_tv).performClick();
    }

    @Test
    public void foundSongsAreListedAndAWordWithNoSongsShowsTheErrorPage() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView results = screen.findViewById(R.id.search_music_rv);
        final View error = screen.findViewById(R.id.err_layout);

        final View loading = screen.findViewById(R.id.network_loading);
        search(screen, "Morning");
        await(() -> results.getVisibility() == View.VISIBLE && loading.getVisibility() == View.GONE
                && error.getVisibility() == View.GONE && results.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(results.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = results.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(results, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("Morning Walk", ((TextView) row.itemView.findViewById(R.id.music_item_name)).getText().toString());
        // the player lies on the screen below the results; the retry button shows only with the error
        View player = screen.findViewById(R.id.show_simple_player);
        int[] at = new int[2];
        player.getLocationInWindow(at);
        assertTrue(at[1] + player.getHeight() <= screen.getWindow().getDecorView().getHeight());
        assertFalse(screen.findViewById(R.id.net_err_refurbish).isShown());

        search(screen, "zzzz-no-such-song");
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(results.getVisibility() != View.VISIBLE);
    }

    @Test
    public void theBackButtonLeavesSearchWithNothingTyped() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity screen = controller.get();
        // no field holds the focus: the user went straight for the back button
        screen.findViewById(R.id.search_music_out).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }
}
