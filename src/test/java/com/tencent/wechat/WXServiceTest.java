package com.tencent.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cyratra.stubserver.wechat.WeChatApiServer;
import com.cyratra.util.SPUtil;

import java.io.File;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat device (J28): a file message from WeChat opens the screen for its type once the device's
 * cloud identity is set up; the identity stays refused without a licence the WeChat cloud accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class WXServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void weChatApi() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        api = WeChatApiServer.listen(0);
        System.setProperty("cyratra.wechat.api.base", api.baseUrl());
    }

    @AfterClass
    public static void stopWeChatApi() {
        api.stop();
        System.clearProperty("cyratra.wechat.api.base");
    }

    private static WeChatApiServer api;

    @Test
    public void startUpRunsWXServiceWhichMeetsTheRefusedLicence() throws Exception {
        // the app's start asks for WXService; Android then creates it from that intent
        Intent start;
        do {
            start = shadowOf(app).getNextStartedService();
            assertNotNull("the app's start starts WXService", start);
        } while (!WXService.class.getName().equals(start.getComponent().getClassName()));
        Robolectric.buildService(WXService.class, start).create().startCommand(0, 1);
        // a first run asks the WeChat API for a token and a device licence; both are refused
        long end = System.currentTimeMillis() + 10000;
        while (api.requests() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(2, api.requests());
        assertFalse(WXService.inited);
        assertNull(SPUtil.getIntance(app).getString("devicelicence", null));
    }

    @After
    public void reset() {
        WXService.inited = false;
        // the preferences helper keeps this test's preferences; the next test starts from its own
        SPUtil.getIntance(app).release();
    }

    private Intent message(String type, String name, String url) {
        String json = "{\"services\":{\"wxmsg_file\":{\"download_url\":\"" + url + "\",\"type\":\"" + type
                + "\",\"name\":\"" + name + "\"}}}";
        return new Intent(app, WXService.class).putExtra(WXService.WX_OPTION, WXService.RECEIVED_WX_URL)
                .putExtra(WXService.DATA_STR, json);
    }

    @Test
    public void storedIdentityIsRefusedWithoutCloudLicence() {
        SPUtil.getIntance(app).put("device_id", "dev-1");
        SPUtil.getIntance(app).put("devicelicence", "licence-1");
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildService(WXService.class, message("mp3", "a", "http://127.0.0.1/a.mp3")).create().startCommand(0, 1);
        assertFalse(WXService.inited);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void fileMessagesOpenTheScreenOfTheirType() {
        // behind the licence check: the device identity is taken as set up
        WXService.inited = true;
        SPUtil.getIntance(app).put("device_id", "dev-1");
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildService(WXService.class, message("mp3", "song", "http://127.0.0.1/song.mp3"))
                .create().startCommand(0, 1);
        Intent music = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cyratra.music.activity.MainActivity", music.getComponent().getClassName());
        assertEquals("audio/*", music.getType());
        assertEquals("song", music.getStringExtra(WXService.WX_TITLE));

        Robolectric.buildService(WXService.class, message("jpg", "pic", "http://127.0.0.1/pic.jpg"))
                .create().startCommand(0, 1);
        Intent picture = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, picture.getAction());
        assertNull(picture.getComponent());
        assertEquals("http://127.0.0.1/pic.jpg", picture.getDataString());
    }
}
