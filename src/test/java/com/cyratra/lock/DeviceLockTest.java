package com.cyratra.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.ProgramStart;
import com.cyratra.music.R;
import com.cyratra.stubserver.lock.LockServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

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

    /** The lock overlay, shown with its words: the message and its two buttons, drawn with a width. */
    private static boolean lockDialogShown() {
        WindowManagerGlobal w = WindowManagerGlobal.getInstance();
        for (String name : w.getViewRootNames()) {
            View root = w.getRootView(name);
            TextView submit = root.findViewById(R.id.btn_submit);
            if (submit != null) {
                Context app = RuntimeEnvironment.getApplication();
                TextView cancel = root.findViewById(R.id.btn_cancel);
                ArrayList<View> hint = new ArrayList<>();
                root.findViewsWithText(hint, app.getString(R.string.lock_device_hint), View.FIND_VIEWS_WITH_TEXT);
                return root.getWidth() > 0 && submit.getWidth() > 0 && !hint.isEmpty()
                        && app.getString(R.string.lock_device_settings).contentEquals(submit.getText())
                        && app.getString(R.string.lock_device_power_off).contentEquals(cancel.getText());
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
