package com.cyratra.music.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A scene's folder is read from the media store: a track the scanner found no artist tag for
 * (its artist column is null) is listed as by an unknown artist.
 */
@RunWith(RobolectricTestRunner.class)
public class YZMusicUtilTest {

    /** The media store of a device whose one track in /sdcard/scene has no artist tag. */
    public static class UntaggedMedia extends MediaProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM});
            cursor.addRow(new Object[]{1, "/sdcard/scene/rain.mp3", "rain", "rain.mp3", 60000, null, 0, null});
            return cursor;
        }
    }

    @BeforeClass
    public static void mainProcess() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void folderTrackWithNoArtistTagIsListed() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(UntaggedMedia.class, "media");

        List<Music> tracks = YZMusicUtil.getInstance(app).getDirMusic("/sdcard/scene");

        assertEquals(1, tracks.size());
        assertEquals(app.getString(R.string.unknow), tracks.get(0).getArtist());
    }
}
