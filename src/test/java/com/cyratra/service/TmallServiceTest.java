package com.cyratra.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyratra.tmall.ITmallService;
import com.cyratra.volume.VolumeOperationImp;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Tmall voice client binds the manifest's TmallService and changes the volume through
 * onVolume with a JSON command.
 */
@RunWith(RobolectricTestRunner.class)
public class TmallServiceTest {

    @BeforeClass
    public static void mainProcess() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void muteThenStepDownKeepsTheVolumeAtZero() throws Exception {
        ITmallService tmall = ITmallService.Stub.asInterface(
                Robolectric.buildService(TmallService.class).create().get().onBind(new Intent()));
        VolumeOperationImp volume = VolumeOperationImp.getInstance();
        int before = volume.getArea1Volume();
        try {
            volume.setArea1Volume(7);
            // the commands carry only the volume key, no volumeValue
            assertEquals(0, tmall.onVolume("{\"volume\":0}"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, volume.getArea1Volume());
            assertEquals(0, tmall.onVolume("{\"volume\":2}"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, volume.getArea1Volume());
        } finally {
            volume.setArea1Volume(before);
        }
    }
}
