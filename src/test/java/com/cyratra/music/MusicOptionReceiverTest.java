package com.cyratra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyratra.launcher.MoreAppActivity;
import com.cyratra.music.utils.ActivityHelper;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The broadcast other apps send to open the app list: the manifest's receiver opens it from the
 * application context.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicOptionReceiverTest {

    @BeforeClass
    public static void mainProcess() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void openOtherAppBroadcastOpensTheAppList() {
        Application app = RuntimeEnvironment.getApplication();
        // the helper keeps the app object of the first test that touched it; a device has only this one
        ReflectionHelpers.setField(ActivityHelper.getInstance(), "mContext", app);
        shadowOf(app).clearNextStartedActivities();

        app.sendBroadcast(new Intent("com.cyratra.music.OPEN_OTHERAPP").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the app list is opened", started);
        assertEquals(MoreAppActivity.class.getName(), started.getComponent().getClassName());
    }
}
