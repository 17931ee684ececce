package com.cyratra.settings.newSetting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.music.R;
import com.cyratra.rs485settings.SerialPortManager;
import com.cyratra.settings.smartHome.DeviceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Learning a device's control code from the bus: with "learn control code" chosen, the next frame
 * read from the RS485 port fills the code field, and saving hands it back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class EditControlCodeDetailsActivityTest {

    @BeforeClass
    public static void mainProcess() {
        // as the program's start does: the app reads its process name from the cmdline file kept for it
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new java.io.File("src/test/resources/proc").getAbsolutePath());
        }
    }

    @Test
    public void codeReadFromTheBusIsLearned() {
        DeviceItem lamp = new DeviceItem();
        lamp.setType("LIGHT");
        lamp.setSupport(false);
        DeviceManager.getInstance().setEditDeviceItem(lamp);

        EditControlCodeDetailsActivity screen = Robolectric.buildActivity(EditControlCodeDetailsActivity.class).setup().get();
        screen.findViewById(R.id.btn_control_code).performClick();
        // a frame on the bus, as the port's read thread hands it on
        ((SerialPortManager) DataHandleManager.getInstance()).onReadMessageCallback("FF2A0800010102CA");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FF2A0800010102CA", ((EditText) screen.findViewById(R.id.input_control_code)).getText().toString());

        screen.findViewById(R.id.btn_submit).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("FF2A0800010102CA", result.getStringExtra(EditControlCodeDetailsActivity.CONTROL_CODE_KEY));
    }
}
