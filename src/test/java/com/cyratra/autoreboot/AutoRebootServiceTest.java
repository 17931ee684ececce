package com.cyratra.autoreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.volume.VolumeOperationImp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J01: an automatic reboot keeps the area-1 volume; when the reboot is called off it is put back. */
@RunWith(RobolectricTestRunner.class)
public class AutoRebootServiceTest {

    /** The cancelled reboot parks the stored music source (a static of the one JVM): no source waits for the tests after. */
    @After
    public void noSourceParked() {
        MusicOptionDefault.setmIntentFlag(14);
    }

    @Test
    public void aCancelledRebootPutsBackTheStoredVolume() throws Exception {
        AutoRebootService service = Robolectric.setupService(AutoRebootService.class);
        OnAutoReboot reboot = OnAutoReboot.Stub.asInterface(service.onBind(new Intent()));
        VolumeOperationImp volume = VolumeOperationImp.getInstance();
        volume.setArea1Volume(30);
        reboot.onAutoReboot();
        assertTrue(SPUtil.getIntance(service).getIsAutoReboot());

        volume.setArea1Volume(5);
        reboot.onCancelAutoReboot();
        assertFalse(SPUtil.getIntance(service).getIsAutoReboot());
        assertEquals(30, volume.getArea1Volume());
    }
}
