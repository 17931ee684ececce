package com.cyratra.screencontorl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyratra.music.ScreenBroadcast;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.utils.ScreenSaverControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J07: the power key (a ROM broadcast) switches the LCD off behind the black page and a touch on the
 * panel switches it back on; with no touch for the screen-off time, the app's own tick does the same.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenPowerTest {

    @Test
    public void thePowerKeyTurnsTheScreenOffBehindTheBlackPageAndATouchTurnsItOn() {
        Application app = RuntimeEnvironment.getApplication();
        ScreenControl screen = ScreenControl.getInstance();
        ScreenSaverControl.getInstance().clickUpScreen(); // the panel in use: screen on
        shadowOf(app).clearNextStartedActivities();
        assertTrue(screen.getScreenState());

        app.sendBroadcast(new Intent(ScreenBroadcast.POWER_UP_BUTTON_EVENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.getScreenState());
        assertEquals(EmptyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        app.sendBroadcast(new Intent(ScreenBroadcast.SCREEN_TOUCH_DOWN));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getScreenState());
    }

    @Test
    public void afterTheScreenOffTimeWithoutATouchTheTickSwitchesTheScreenOffOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenSaverControl saver = ScreenSaverControl.getInstance();
        saver.clickUpScreen();
        saver.setSleepTime(1);
        shadowOf(app).clearNextStartedActivities();
        Thread.sleep(1100);

        MusicOptionDefault.getInstance(app).updateState();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ScreenControl.getInstance().getScreenState());
        assertEquals(EmptyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        MusicOptionDefault.getInstance(app).updateState();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        saver.setSleepTime(0);
        saver.clickUpScreen();
    }
}
