package com.cyratra.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.volume.VolumeOperationImp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * J17: the volume keys' broadcasts reach the manifest's VolumeBroadcase, which steps the area-1
 * volume (kept in the music stream and sent to the amplifier) and toggles the area-1 mute, driven on the amplifier's mute
 * line (GPIO PL11, a sysfs value file: 0 mutes, 1 plays); a level above the maximum changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeBroadcaseTest {
    private static File gpio;

    @BeforeClass
    public static void host() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        gpio = Files.createTempDirectory("gpio").toFile();
        // PL11: port L starts at 352
        new File(gpio, "gpio363").mkdirs();
        System.setProperty("cyratra.gpio.dir", gpio.getAbsolutePath());
    }

    private static String line() throws Exception {
        return new String(Files.readAllBytes(new File(gpio, "gpio363/value").toPath()), "UTF-8");
    }

    @Test
    public void volumeKeysStepTheLevelAndToggleTheMute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VolumeOperationImp volume = VolumeOperationImp.getInstance();
        volume.setArea1Volume(5);

        app.sendBroadcast(new Intent(VolumeBroadcase.VOLUME_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, volume.getArea1Volume());
        app.sendBroadcast(new Intent(VolumeBroadcase.VOLUME_DOWN));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, volume.getArea1Volume());

        // above the stored maximum nothing changes
        volume.setArea1Volume(volume.getArea1MaxVolume() + 1);
        assertEquals(5, volume.getArea1Volume());

        MuteControl mute = MuteControl.getInstance();
        boolean before = mute.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1);
        app.sendBroadcast(new Intent(VolumeBroadcase.BROADCAST_RECEIVE_MUTE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, mute.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1));
        assertEquals(before ? "1" : "0", line());

        app.sendBroadcast(new Intent(VolumeBroadcase.BROADCAST_RECEIVE_MUTE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, mute.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1));
        assertEquals(before ? "0" : "1", line());
    }
}
