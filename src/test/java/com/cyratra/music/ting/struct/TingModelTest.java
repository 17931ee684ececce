package com.cyratra.music.ting.struct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.stubserver.content.ContentServer;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The Ximalaya catalogue model (TingModel) against the loopback content server.
 */
@RunWith(RobolectricTestRunner.class)
public class TingModelTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0, new File("stubs/com/cyratra/stubserver/content/data"));
        System.setProperty(CommonRequest.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        Thread.sleep(300); // the last replies come in before the server goes
        shadowOf(Looper.getMainLooper()).idle();
        XmPlayerManager.release();
        System.clearProperty(CommonRequest.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void eachLoadMoreOfATagAsksForTheNextPage() {
        TingModel model = TingModel.getInstance(null, RuntimeEnvironment.getApplication());
        Category cate = new Category();
        cate.setId(3);
        cate.setCategoryName("有声书");
        Tag tag = new Tag();
        tag.setTagName("悬疑");

        model.getAlbums(cate, tag, false); // page 1
        model.getAlbums(cate, tag, true); // page 2
        model.getAlbums(cate, tag, true); // page 3
        assertEquals(3, TingCacheData.getInstance().getPage("悬疑"));

        model.getAlbums(cate, tag, false); // the tag shown again starts at page 1
        assertEquals(1, TingCacheData.getInstance().getPage("悬疑"));
    }
}
