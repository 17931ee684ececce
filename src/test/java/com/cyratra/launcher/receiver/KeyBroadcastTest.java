package com.cyratra.launcher.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyratra.launcher.MoreAppActivity;
import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.ProgramStart;
import com.cyratra.music.R;
import com.cyratra.volume.VolumeOperationImp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J32: the panel's key broadcasts reach the manifest's receivers and do what they say. */
@RunWith(RobolectricTestRunner.class)
public class KeyBroadcastTest {
    @BeforeClass
    public static void host() {
        ProgramStart.setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    private static Intent send(Intent key) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities(); // the app's start launched the voice app
        app.sendBroadcast(key);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenKeysOpenTheirScreens() {
        Intent apps = send(new Intent(SlipButtonReceiver.MORE_APP_BUTTON));
        assertEquals(MoreAppActivity.class.getName(), apps.getComponent().getClassName());
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class, apps).setup().get();
        // the title heads the app grid
        assertTrue(more.findViewById(R.id.more_app_title).getBottom() <= more.findViewById(R.id.more_app_list).getTop());
        Intent music = send(new Intent(SlipButtonReceiver.MUSIC_BUTTON));
        assertEquals(MorePageActivity.class.getName(), music.getComponent().getClassName());
        assertEquals("PLAY_PAGE", music.getStringExtra("OPTION"));
    }

    @Test
    public void theVolumeKeySetsAreaOneWithinItsMaximum() {
        int max = VolumeOperationImp.getInstance().getArea1MaxVolume();
        send(new Intent(SlipButtonReceiver.VOLUME_BUTTON).putExtra(SlipButtonReceiver.VOLUME_VALUE, max + 5));
        assertEquals(max, VolumeOperationImp.getInstance().getArea1Volume());
    }

    @Test
    public void aMediaButtonWithoutAKeyEventIsIgnored() {
        assertEquals(null, send(new Intent(Intent.ACTION_MEDIA_BUTTON)));
    }
}
