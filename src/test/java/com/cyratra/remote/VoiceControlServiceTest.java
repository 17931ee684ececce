package com.cyratra.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyratra.music.VoiceParseInterface;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.voice.service.VoiceParseAIDLService;

import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.volume.VolumeOperationImp;
import com.cyratra.yz_duivoice.VoiceControl;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Voice (J26): the voice app binds the manifest's VoiceControlService and asks it, through
 * VoiceControl, to open screens by their spoken name.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceControlServiceTest {

    @BeforeClass
    public static void mainProcess() {
        // the app reads its process name from <cyratra.proc.dir>/<pid>/cmdline: the main process
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void spokenSettingsOpensTheSettingsScreenOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VoiceControl voice = VoiceControl.Stub.asInterface(
                Robolectric.buildService(VoiceControlService.class).create().get().onBind(new Intent()));
        shadowOf(app).clearNextStartedActivities();

        assertFalse(voice.openApp("音乐"));
        assertFalse(voice.openApp(""));
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(voice.openApp("设置"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewSettingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void spokenFavouritesWithNoneParksNoSource() throws Exception {
        MusicOptionDefault option = MusicOptionDefault.getInstance(RuntimeEnvironment.getApplication());
        option.setNeedJumpToPage(false); // no home here to open a page from
        option.doSwitchIntentSource(0);
        VoiceParseInterface voice = VoiceParseInterface.Stub.asInterface(
                Robolectric.buildService(VoiceParseAIDLService.class).create().get().onBind(new Intent()));
        voice.getSettingControlParse("播放收藏歌曲", "ACT_PLAY", "OBJ_FAV_MUSIC_LIST", "");
        shadowOf(Looper.getMainLooper()).idle();
        option.setNeedJumpToPage(true);
        assertEquals(0, option.getRemoteAPPFlag()); // no favourites: they are not parked
    }

    @Test
    public void spokenVolumeSetsTheAreaVolume() throws Exception {
        VoiceControl voice = VoiceControl.Stub.asInterface(
                Robolectric.buildService(VoiceControlService.class).create().get().onBind(new Intent()));
        int before = VolumeOperationImp.getInstance().getArea1Volume();
        try {
            voice.setVolume(7);
            assertEquals(7, VolumeOperationImp.getInstance().getArea1Volume());
        } finally {
            VolumeOperationImp.getInstance().setArea1Volume(before);
        }
    }
}
