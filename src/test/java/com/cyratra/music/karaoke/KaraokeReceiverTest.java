package com.cyratra.music.karaoke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyratra.stubserver.knob.KnobBoard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** J14, karaoke: the karaoke broadcasts reach the manifest's receiver, which tells the knob board. */
@RunWith(RobolectricTestRunner.class)
public class KaraokeReceiverTest {
    @BeforeClass
    public static void host() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    private static String last() {
        List<String> commands = KnobBoard.commands();
        synchronized (commands) {
            for (int i = commands.size() - 1; i >= 0; i--) {
                if (commands.get(i).startsWith("YZ_KARAOKE_")) {
                    return commands.get(i);
                }
            }
        }
        return null;
    }

    @Test
    public void karaokeOnAndOffReachTheKnobBoard() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(KaraokeReceiver.OPEN_KARAOKE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("YZ_KARAOKE_1", last());
        assertEquals(true, KaraokeState.getInstance(app).getKaraokeIsOpen());

        app.sendBroadcast(new Intent(KaraokeReceiver.CLOSE_KARAOKE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("YZ_KARAOKE_0", last());
    }
}
