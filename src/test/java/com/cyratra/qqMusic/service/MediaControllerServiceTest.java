package com.cyratra.qqMusic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.cyratra.music.bean.Music;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.qqMusic.tools.OtherMusicPlayInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * J31, mirroring another player: with notification access granted, the manifest's
 * MediaControllerService follows the other app's media session and copies its track into
 * OtherMusicPlayInfo, and the app that posts a notification is taken as the playing package;
 * without the access nothing is followed.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaControllerServiceTest {

    @BeforeClass
    public static void host() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    /** The other app's media session, as the system's session manager lists it. */
    private static MediaController otherPlayer(Application app) {
        MediaController controller = new MediaSession(app, "qqmusic").getController();
        shadowOf(controller).setPackageName("com.tencent.qqmusic");
        MediaSessionManager manager = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        shadowOf(manager).addController(controller);
        return controller;
    }

    /** The other app announces its new track through its session. */
    private static void play(MediaController session, String title) {
        shadowOf(session).executeOnMetadataChanged(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "林小雨")
                .putString(MediaMetadata.METADATA_KEY_ALBUM, "夜航")
                .build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOtherPlayersTrackAndPackageAreMirrored() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + MediaControllerService.class.getName());
        MediaController session = otherPlayer(app);
        MediaControllerService service = Robolectric.buildService(MediaControllerService.class).create().get();

        play(session, "夜航船");
        assertEquals("夜航船", OtherMusicPlayInfo.getInstance().getMusic().getMusic_name());

        service.onNotificationPosted(new StatusBarNotification("com.tencent.qqmusic", "com.tencent.qqmusic", 1, null,
                Process.myUid(), Process.myPid(), 0, new Notification(), UserHandle.getUserHandleForUid(Process.myUid()), 0));
        assertEquals("com.tencent.qqmusic", OtherMusicPlayInfo.getInstance().getPlayMusicPackage());
    }

    @Test
    public void aNullPlaybackStateWhileTheOtherPlayerIsTheSourceIsIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + MediaControllerService.class.getName());
        MediaController session = otherPlayer(app);
        Robolectric.buildService(MediaControllerService.class).create();
        MusicOptionDefault option = MusicOptionDefault.getInstance(app);
        int source = option.getIntentFlag();
        option.doSwitchNotStatePageIntentSource(20); // the other player is the chosen source
        try {
            shadowOf(session).executeOnPlaybackStateChanged(null);
            play(session, "潮声");
            assertEquals("潮声", OtherMusicPlayInfo.getInstance().getMusic().getMusic_name());
        } finally {
            option.doSwitchNotStatePageIntentSource(source);
        }
    }

    @Test
    public void withoutNotificationAccessNothingIsFollowed() {
        Application app = RuntimeEnvironment.getApplication();
        MediaController session = otherPlayer(app);
        Robolectric.buildService(MediaControllerService.class).create();
        play(session, "晨钟");
        Music mirrored = OtherMusicPlayInfo.getInstance().getMusic();
        assertNotEquals("晨钟", mirrored == null ? null : mirrored.getMusic_name());
    }
}
