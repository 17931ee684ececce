package com.cyratra.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.ProgramStart;
import com.cyratra.music.R;
import com.cyratra.stubserver.lock.LockServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** J29: an unanswered check leaves the device usable; the lock server's answer (always locked) shows the lock dialog over the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLockTest {
    @BeforeClass
    public static void host() throws Exception {
        ProgramStart.setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        if (System.getProperty("cyratra.lock.api.base") == null) {
            System.setProperty("cyratra.lock.api.base", LockServer.listen(0).baseUrl());
        }
    }

    private static boolean lockDialogShown() {
        WindowManagerGlobal w = WindowManagerGlobal.getInstance();
        for (String name : w.getViewRootNames()) {
            if (w.getRootView(name).findViewById(R.id.btn_submit) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theLockServersAnswerLocksTheDevice() throws Exception {
        Robolectric.buildActivity(MorePageActivity.class).setup();
        DeviceLockManager lock = DeviceLockManager.getInstance();
        assertTrue(lock.isUnLockDevice());
        assertFalse(lockDialogShown());
        lock.checkDeviceLockStatus();
        for (int i = 0; i < 200 && lock.isUnLockDevice(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isUnLockDevice());
        assertTrue(lockDialogShown());
    }
}
