package com.cyratra.launcher.apputils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.launcher.apputils.bean.CityWeather;
import com.cyratra.launcher.apputils.bean.TidingListBean;
import com.cyratra.launcher.apputils.bean.TodayHistoryAll;
import com.cyratra.launcher.apputils.bean.TodayHistoryItem;
import com.cyratra.music.ProgramStart;
import com.cyratra.stubserver.info.InfoServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** J03/J04: the info pages' data from the calendar server's loopback stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsDateUtilsTest {
    @BeforeClass
    public static void host() throws Exception {
        ProgramStart.setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        if (System.getProperty("cyratra.calendar.api.base") == null) {
            System.setProperty("cyratra.calendar.api.base", InfoServer.start(0, new File("stubs/com/cyratra/stubserver/info/data")).baseUrl());
        }
    }

    private static <T> CompletableFuture<T> listen(CompletableFuture<T> f, NewsDateUtils.NewsDateListener<T>[] out) {
        out[0] = new NewsDateUtils.NewsDateListener<T>() {
            public void onNewsDateErr(Exception e) { f.completeExceptionally(e); }
            public void onNewsDateSuccess(T date) { f.complete(date); }
        };
        return f;
    }

    /** Replies come back on the main thread, so the main looper runs while the test waits. */
    static <T> T await(CompletableFuture<T> f) throws Exception {
        for (int i = 0; i < 200 && !f.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return f.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void weatherOfTheCityTheServerLocates() throws Exception {
        NewsDateUtils.NewsDateListener<CityWeather>[] l = new NewsDateUtils.NewsDateListener[1];
        CompletableFuture<CityWeather> weather = listen(new CompletableFuture<>(), l);
        NewsDateUtils.getInstance().getWeather("深圳", l[0]);
        CityWeather w = await(weather);
        assertEquals("深圳", w.getResult().getCity());
        assertEquals("多云", w.getResult().getRealtime().getInfo());
    }

    @Test
    public void todayInHistory() throws Exception {
        NewsDateUtils.NewsDateListener<TodayHistoryAll>[] l = new NewsDateUtils.NewsDateListener[1];
        CompletableFuture<TodayHistoryAll> history = listen(new CompletableFuture<>(), l);
        NewsDateUtils.getInstance().getTodayHistoryAll(l[0]);
        assertEquals("101", await(history).getResult().get(0).getE_id());
        // each entry's page is its own
        NewsDateUtils.NewsDateListener<TodayHistoryItem>[] i = new NewsDateUtils.NewsDateListener[1];
        CompletableFuture<TodayHistoryItem> item = listen(new CompletableFuture<>(), i);
        NewsDateUtils.getInstance().getTodayHistoryItem("102", i[0]);
        assertEquals("一颗小行星掠过地球", await(item).getResult().get(0).getTitle());
    }

    @Test
    public void aNewsPageThatCameBackEmptyIsAskedForAgain() throws Exception {
        // the server has no news of this type: its page 1 comes back with no items
        NewsDateUtils.NewsDateListener<TidingListBean>[] l = new NewsDateUtils.NewsDateListener[1];
        CompletableFuture<TidingListBean> first = listen(new CompletableFuture<>(), l);
        NewsDateUtils.getInstance().getTidingList(l[0], "guonei", 1);
        assertEquals(0, await(first).getResult().getData().size());
        // the page opened again asks the server again
        CompletableFuture<TidingListBean> again = listen(new CompletableFuture<>(), l);
        NewsDateUtils.getInstance().getTidingList(l[0], "guonei", 1);
        assertEquals(0, await(again).getResult().getData().size());
    }
}
