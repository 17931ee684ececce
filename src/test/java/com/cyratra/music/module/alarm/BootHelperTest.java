package com.cyratra.music.module.alarm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyratra.music.util.SPUtil;
import com.cyratra.stubserver.knob.KnobBoard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** Power on: with AUX auto detection switched on in the settings, the board is left detecting. */
@RunWith(RobolectricTestRunner.class)
public class BootHelperTest {
    @BeforeClass
    public static void host() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    private static String lastAuxCommand() {
        List<String> commands = KnobBoard.commands();
        synchronized (commands) {
            for (int i = commands.size() - 1; i >= 0; i--) {
                if (commands.get(i).startsWith("YZ_AUX_DET_")) {
                    return commands.get(i);
                }
            }
        }
        return null;
    }

    @Test
    public void powerOnKeepsAuxDetectionThatIsSwitchedOn() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.getIntance(app).put("aux_auto_checked", true);
        BootHelper.getInstance(app).onPowerOn();
        assertEquals("YZ_AUX_DET_1", lastAuxCommand());
    }
}
