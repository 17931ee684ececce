package com.cyratra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.lock.DeviceLockService;
import com.cyratra.music.utils.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J01: the app object from the manifest runs the main process's first start; a boot-time broadcast is received. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @BeforeClass
    public static void host() {
        ProgramStart.setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void firstStartStoresTheDefaultsAndStartsTheLockCheck() {
        MusicApplication app = (MusicApplication) RuntimeEnvironment.getApplication();
        SPUtil sp = SPUtil.getIntance(app);
        assertFalse(sp.getBoolean("first_start", true));
        assertEquals(ConfigSubfield.getDefaultName(), sp.getString("MATHINE_NAME"));
        assertEquals(DeviceLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theSaveNameBroadcastStoresTheDeviceName() {
        MusicApplication app = (MusicApplication) RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(StartupReceiver.SAVE_NAME_ACTION).putExtra("musicControl_ServerName", "Room 1"));
        shadowOf(Looper.getMainLooper()).idle();
        // this receiver is of the older generation: it keeps the name in music.util.SPUtil's store
        assertEquals("Room 1", com.cyratra.music.util.SPUtil.getIntance(app).getString("MATHINE_NAME"));
    }
}
