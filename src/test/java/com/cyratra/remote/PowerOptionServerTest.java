package com.cyratra.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.IPowerOptionService;
import com.cyratra.music.activity.MainActivity;
import com.cyratra.music.utils.ActivityHelper;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The power API other apps bind (J21): with the home screen up, the screensaver request opens the
 * screensaver screen from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerOptionServerTest {

    @BeforeClass
    public static void mainProcess() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void screensaverRequestOpensTheScreensaverFromHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // pages an earlier test left open are gone, as after a device's restart
        ActivityHelper pages = ActivityHelper.getInstance();
        while (pages.getTopActivity() != null) {
            pages.removeCacheActivity(pages.getTopActivity());
        }
        ActivityController<MorePageActivity> home = Robolectric.buildActivity(MorePageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        IPowerOptionService power = IPowerOptionService.Stub.asInterface(
                Robolectric.buildService(PowerOptionServer.class).create().get().onBind(new Intent()));

        power.onRunScreensaver();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the screensaver screen is opened", started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        home.pause().stop().destroy();
    }
}
