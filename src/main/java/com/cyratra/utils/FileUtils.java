/*
 * Copies, deletes and reads files on local storage, and runs batch delete and copy jobs over a
 * music list on a new thread. deleteMusic and copyMusic act only on entries that are selected and
 * are LocalMusic, and ask MusicListData to rescan once the loop ends. copyMusic calls copyFile for
 * each song, passing an onCopyListener that hands the new file to the media scanner. It reports
 * progress through MusicControlListener in a fixed order on the worker thread: startControl, then
 * controlInfo or errorControl for each song, then controlComplete.
 */
package com.cyratra.utils;

import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Returns without calling the listener when the source is missing. An existing target is
     * truncated and overwritten. An IOException propagates to the caller and the listener is then
     * not called, so onCopyFinish means every byte was written and the streams were closed.
     */
    public static void copyFile(final File source_file, final File target_file, onCopyListener listener) throws IOException {
        if (!source_file.exists()) {
            return;
        }
        Log.d(TAG, "copyFile: sourceFile = " + source_file.getAbsolutePath());
        Log.d(TAG, "copyFile: targetFile = " + target_file.getAbsolutePath());
        try (FileInputStream fileInputStream = new FileInputStream(source_file);
             FileOutputStream fileOutputStream = new FileOutputStream(target_file)) {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            int len = -1;
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // The buffer is 5120 bytes, so a 12,000-byte file takes three reads: 5120, 5120, then
            // 1760.
            byte[] buffer = new byte[5 * 1024];
            int aa = 0;
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, len);
                Log.d("adfadsfadsf", "copyFile: " + aa++);
            }
            // Pushes any bytes still held in the buffered wrapper to the file before the streams
            // are closed.
            bufferedOutputStream.flush();
            bufferedInputStream.close();
            bufferedOutputStream.close();
        }
        if (listener != null) {
            listener.onCopyFinish(source_file, target_file);
        }
    }


    /**
     * Deletes a file, or a directory tree depth first, returning the result of the final delete on
     * the argument itself.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // File.delete only removes empty directories, so children are removed first, and
        // subdirectories are handled by recursion.
        if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            for (File dirFile : listFile) {
                if (dirFile.isDirectory()) {
                    deleteFile(dirFile);
                } else {
                    dirFile.delete();
                }
            }
        } else {
            file.delete();
        }
        return file.delete();
    }

    /**
     * 获取文件内容
     */
    public static String getFileContent(File file) {
        // Returns null for a null or missing file and also when any read error occurs.
        if (file == null || !file.exists()) return null;
        try {
            // Lines are appended with their terminators stripped, so "a\nb" comes back as "ab".
            // The reader uses the platform default charset.
            StringBuffer sb = new StringBuffer();
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file));
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String message;
            while ((message = reader.readLine()) != null) {
                sb.append(message);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 供外部调用删除选定的音乐，耗时操作，启用子线程
     */
    public static void deleteMusic(final List<Music> musicList) {
        // A null or empty list does nothing. Otherwise the caller returns at once and deletion
        // happens on a new thread.
        if (musicList != null && musicList.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Iterator<Music> musicIterator = musicList.iterator();
                    while (musicIterator.hasNext()) {
                        Music music = musicIterator.next();
                        // Unselected entries and entries that are not LocalMusic are skipped.
                        if (music.isSelect() && music instanceof LocalMusic) {
                            Log.d("删除音乐", "run: 即将删除的音乐为 = " + music.getMusic_name());
                            LocalMusic localMusic = (LocalMusic) music;
                            String Path = localMusic.getPath();
                            if (!TextUtils.isEmpty(Path)) {
                                File file = new File(Path);
                                // Only regular files are deleted; a path that points to a
                                // directory is left alone.
                                if (file.exists() && file.isFile()) {
                                    file.delete();
                                }
                            }
                        }
                    }
                    //音乐删除后，重新请求媒体库
                    MusicListData.getInstance().scanMusic();
                }
            }).start();
        }
    }


    /**
     * Writes the stream to outPath on a new thread and closes the stream when done, so the caller
     * must not reuse it. Errors are only printed.
     */
    public static void cope(final InputStream in, final String outPath) {
        if (in != null && !TextUtils.isEmpty(outPath)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, "cope: 保存的路径为 = " + outPath);
                        FileOutputStream fos = new FileOutputStream(outPath);
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        // Copying stops when read returns 0 or -1.
                        while ((len = in.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                        if (in != null) in.close();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * The listener is called unconditionally, so it must be non-null. Its callbacks run on the
     * worker thread, not the caller's.
     */
    public static void copyMusic(final List<Music> musicList, final MusicControlListener listener, final String path) {
        if (musicList != null && musicList.size() > 0 && !TextUtils.isEmpty(path)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Iterator<Music> musicIterator = musicList.iterator();
                    listener.startControl();
                    while (musicIterator.hasNext()) {
                        final Music music = musicIterator.next();
                        if (music.isSelect() && music instanceof LocalMusic) {
                            Log.d(TAG, "run: 即将复制的音乐为 = " + music.getMusic_name() + "   复制的路劲 = " + path);
                            LocalMusic localMusic = (LocalMusic) music;
                            String sourcePath = localMusic.getPath();
                            if (!TextUtils.isEmpty(sourcePath)) {
                                File file = new File(sourcePath);
                                listener.controlInfo(music.getMusic_name());
                                try {
                                    // The target is path + name + ".mp3", so path must end with a
                                    // separator: "/sdcard/Music/" and "Song" give
                                    // "/sdcard/Music/Song.mp3". A song with the same name
                                    // overwrites the earlier copy.
                                    FileUtils.copyFile(file, new File(path + music.getMusic_name() + ".mp3"), new onCopyListener() {
                                        @Override
                                        public void onCopyFinish(File sourceFile, File targetFile) {
                                            Log.d(TAG, "onCopyFinish: " + music.getMusic_name());
                                            // Registers the new copy with the media store so other
                                            // apps can find it.
                                            MediaScannerConnection.scanFile(MusicApplication.getInstance(), new String[]{targetFile.toString()}, null, null);
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A failed song is reported and the loop moves on to the next
                                    // one.
                                    listener.errorControl(e.getMessage());
                                }
                            }
                        }
                    }
                    // Sent after the loop whether or not any copy failed.
                    listener.controlComplete();
                    //音乐复制后，重新请求媒体库
                    MusicListData.getInstance().scanMusic();
                }
            }).start();
        }
    }


    /**
     * 文件复制完成的回调
     */
    public interface onCopyListener {
        void onCopyFinish(File sourceFile, File targetFile);
    }


    /**
     * 音乐复制状态监听器
     */
    public interface MusicControlListener {
        void startControl();

        void controlInfo(String musicName);

        void errorControl(String message);

        void controlComplete();
    }

}
