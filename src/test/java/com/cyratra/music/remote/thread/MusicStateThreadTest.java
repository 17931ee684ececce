package com.cyratra.music.remote.thread;

import static org.junit.Assert.assertEquals;

import com.cyratra.music.utils.SerializableUtil;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player state the state thread sends to the remote, here with area 1 in control.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicStateThreadTest {

    @BeforeClass
    public static void mainProcess() {
        // the app reads its process name from <cyratra.proc.dir>/<pid>/cmdline: the main process
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void stateCarriesTheMuteOfArea1() throws Exception {
        MusicStateThread thread = new MusicStateThread();
        Method initPlayerState = MusicStateThread.class.getDeclaredMethod("initPlayerState", SerializableUtil.PlayerState.class);
        initPlayerState.setAccessible(true);
        MuteControl muteControl = MuteControl.getInstance();

        muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
        SerializableUtil.PlayerState muted = new SerializableUtil.PlayerState();
        initPlayerState.invoke(thread, muted);
        assertEquals("muted", 1, muted.ex_Mute);

        muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
        SerializableUtil.PlayerState unmuted = new SerializableUtil.PlayerState();
        initPlayerState.invoke(thread, unmuted);
        assertEquals("not muted", 0, unmuted.ex_Mute);
    }
}
