package com.cyratra.music.huateng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.music.R;
import com.cyratra.stubserver.update.UpdateApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * J19 manual update check: the version screen's "check for updates" (reached from the panel's
 * settings) has the update app check: RemoteUpdateManager binds that other package
 * (com.cyratra.update_service, the host's stand-in) and hands it the check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class VersionActivityTest {
    static {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void checkForUpdatesAsksTheUpdateApp() {
        VersionActivity screen = Robolectric.buildActivity(VersionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int before = UpdateApp.checks;
        screen.findViewById(R.id.tv_check_update).performClick();
        assertEquals(before + 1, UpdateApp.checks);
    }
}
