package com.cyratra.settings.newSetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.cyratra.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * J18: the settings screen the home screen opens: the WLAN row hands over to the system Wi-Fi
 * settings, and the display page's brightness bar is applied to the system brightness.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSettingActivityTest {
    static {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void wlanOpensTheSystemWifiSettingsAndTheBrightnessBarSetsTheScreenBrightness() throws Exception {
        NewSettingActivity activity = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.show_setting_menu);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, menu.getAdapter().getItemCount());

        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the menu's relayout after the click

        menu.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar brightness = activity.findViewById(R.id.brightness_control);
        brightness.setProgress(15);
        assertEquals(120, Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }
}
