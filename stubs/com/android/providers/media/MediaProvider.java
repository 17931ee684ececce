/*
 * Stand-in for Android's media provider (the system's media scanner and MediaStore, authority
 * "media"), which the music list reads its local, TF-card and USB tracks from. It answers
 * MediaStore.Audio.Media queries by listing the music files of host folders that stand for the
 * device's storages: the settings (system properties) "media.root.internal", "media.root.tf" and
 * "media.root.usb" name the host folders of the internal storage, the TF card and the USB disk, which
 * the app's storage paths (Config) also take from these settings; each file is reported at its own
 * path, so the app plays, copies and deletes the host file. Title and display name come from the
 * file name, artist and album are "<unknown>" as the scanner reports for untagged files, and the
 * duration is read from a WAV header (other files: their size at 128 kbit/s). A run registers it
 * for authority "media".
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {
    private static final String[] ROOTS = {"media.root.internal", "media.root.tf", "media.root.usb"};
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "wma", "aac", "m4a", "flac", "ape", "ogg", "amr", "mid", "midi");
    private static final String[] COLUMNS = {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.SIZE};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        String wantedPath = selection != null && selection.replace(" ", "").startsWith(MediaStore.Audio.Media.DATA + "=?")
                && selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : null;
        int id = 0;
        for (String root : ROOTS) {
            String hostRoot = System.getProperty(root);
            if (hostRoot == null) {
                continue;
            }
            List<File> files = new ArrayList<>();
            collect(new File(hostRoot), files);
            for (File file : files) {
                id++;
                String devicePath = file.getAbsolutePath();
                if (wantedPath != null && !wantedPath.equals(devicePath)) {
                    continue;
                }
                String name = file.getName();
                String ext = extension(name);
                String title = name.substring(0, name.length() - ext.length() - 1);
                cursor.addRow(new Object[]{id, devicePath, title, name, duration(file, ext), "<unknown>",
                        "<unknown>", 0, "audio/" + ("mp3".equals(ext) ? "mpeg" : ext), file.length()});
            }
        }
        return cursor;
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        Arrays.sort(list);
        for (File f : list) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (AUDIO.contains(extension(f.getName()))) {
                out.add(f);
            }
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Milliseconds: from the WAV header's byte rate, or the size at 128 kbit/s. */
    private static long duration(File file, String ext) {
        if ("wav".equals(ext)) {
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                byte[] h = new byte[44];
                in.readFully(h);
                long byteRate = (h[28] & 0xff) | (h[29] & 0xff) << 8 | (h[30] & 0xff) << 16 | (long) (h[31] & 0xff) << 24;
                if (byteRate > 0) {
                    return (file.length() - 44) * 1000 / byteRate;
                }
            } catch (Exception e) {
                return 0;
            }
        }
        return file.length() * 8 / 128;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
