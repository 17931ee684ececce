package com.cyratra.settings.show.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.RadioButton;

import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J07: the screen-off time is picked in the screensaver dialog and stored for the screen control. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTimerDialogTest {

    /** ButterKnife's one click-guard is static: a test before this one may have left it off in this sandbox. */
    @Before
    public void clicksOn() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void confirmStoresThePickedScreenOffTimeAndCancelKeepsTheOldOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtil sp = SPUtil.getIntance(activity);
        sp.put("settings_screen_state", ScreenTimerDialog.SCREENS_SAVER_CLOSE);

        List<Integer> confirmed = new ArrayList<>();
        ScreenTimerDialog dialog = new ScreenTimerDialog(activity);
        dialog.setConfirmListener(confirmed::add);
        dialog.show();
        drawn();
        // the stored "off" choice is shown checked
        assertTrue(((RadioButton) dialog.findViewById(R.id.screens_saver_close)).isChecked());

        dialog.findViewById(R.id.screens_saver_1m).performClick();
        dialog.findViewById(R.id.screen_sleep_confirm).performClick();
        drawn(); // ButterKnife re-enables clicks from a post on the clicked (drawn) window's looper
        assertEquals(ScreenTimerDialog.SCREENS_SAVER_1M, sp.getScreenSvasrState());
        assertEquals(60L, sp.getLong("settings_screen_sleep_time"));
        assertEquals(1, confirmed.size());
        assertFalse(dialog.isShowing());

        ScreenTimerDialog again = new ScreenTimerDialog(activity);
        again.show();
        drawn();
        assertTrue(((RadioButton) again.findViewById(R.id.screens_saver_1m)).isChecked());
        again.findViewById(R.id.screens_saver_10s).performClick();
        again.findViewById(R.id.screen_sleep_cancel).performClick();
        drawn();
        assertFalse(again.isShowing());
        assertEquals(ScreenTimerDialog.SCREENS_SAVER_1M, sp.getScreenSvasrState());
    }

    /** Lets the main looper run the window's first frame (the user taps a drawn window) and pending posts. */
    private static void drawn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
