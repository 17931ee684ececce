package com.cyratra.ioControl.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.R;
import com.cyratra.music.view.dialog.InputTextDialog;
import com.cyratra.settings.ReadConfigFile;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The panel's relays, on the home's main page of a panel without Bluetooth: tapping relay 1 drives its GPIO pin (PH04 = gpio228) high, toggling again
 * low. The GPIO folder is pointed at a folder on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RelayControlTest {
    private static File gpio;

    @BeforeClass
    public static void gpioFolder() throws Exception {
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        }
        gpio = Files.createTempDirectory("gpio").toFile();
        new File(gpio, "gpio228").mkdirs();
        new File(gpio, "gpio362").mkdirs();
        System.setProperty("cyratra.gpio.dir", gpio.getAbsolutePath());
    }

    /** Both tests run on the device config of a panel without Bluetooth (bluetooth_states false). */
    @Before
    public void panelWithoutBluetooth() throws Exception {
        bluetoothStates(false);
    }

    @After
    public void bluetoothAgain() throws Exception {
        bluetoothStates(true);
    }

    private static void bluetoothStates(boolean on) throws Exception {
        java.lang.reflect.Field bluetooth = ReadConfigFile.class.getDeclaredField("bluetooth_states");
        bluetooth.setAccessible(true);
        bluetooth.set(ReadConfigFile.getInstance(), on);
    }

    private static String pin(String name) throws Exception {
        return new String(Files.readAllBytes(new File(gpio, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    @Config(qualifiers = "w1024dp-h600dp-land-mdpi")
    public void relayOneFollowsItsPin() throws Exception {
        MorePageActivity home = Robolectric.buildActivity(MorePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View relay1 = home.findViewById(R.id.relay1);
        assertTrue(relay1.getWidth() > 0 && relay1.getHeight() > 0);
        relay1.performClick();
        assertEquals("out", pin("gpio228/direction"));
        assertEquals("1", pin("gpio228/value"));
        assertEquals("开", ((TextView) home.findViewById(R.id.device1_state)).getText().toString());
        relay1.performClick();
        assertEquals("0", pin("gpio228/value"));
    }

    @Test
    @Config(qualifiers = "w1024dp-h600dp-land-mdpi")
    public void theEditIconOfTheSlideUpPageOpensTheRenameDialog() throws Exception {
        MorePageActivity home = Robolectric.buildActivity(MorePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the slide-up page's relays are in edit mode: their pencil icons show
        View edit = shownEditIcon(home.getWindow().getDecorView());
        edit.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputTextDialog && dialog.isShowing());
    }

    private static View shownEditIcon(View v) {
        if (v.getId() == R.id.device1_edit && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownEditIcon(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
