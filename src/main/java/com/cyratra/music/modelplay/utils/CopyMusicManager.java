/*
 * Copies music from card folders into the local music path and reports completion to one listener.
 * copyMusic queues one CopyMusicRunnable per FolderMusic on the single-threaded CopyMusicExecutor.
 * Each task copies its files through ModelMusicFileUtils.copyFile and asks the media scanner to
 * index each destination. ModelMusicFileUtils counts finished copies and calls back
 * onTFCardMusicCopyFinish, which rescans the library and forwards the total.
 * ModelMusicFileUtils.getTFCardFolder must run first, since it sets the file count that decides
 * when that callback fires.
 */
package com.cyratra.music.modelplay.utils;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cyratra.config.Config;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.modelplay.bean.FolderMusic;

import java.io.File;
import java.util.List;

/**
 * TFCard歌曲Copy 到本地的管理类
 */

public class CopyMusicManager implements ModelMusicFileUtils.onCopyStateListener {

    private static final String TAG = CopyMusicManager.class.getName();

    private MusicOption musicOption = null;
    private onCopyStateListener copyStateListener = null;

    private ModelMusicFileUtils fileUtils = null;

    private final static CopyMusicManager instance = new CopyMusicManager();

    public interface onCopyStateListener {

        void onCopyFinish(int singAmount);

        void onCopyFailure(String Message);
    }

    /**
     * Registers itself as the file utility's listener when the singleton is created.
     * onTFCardMusicCopyFinish removes that registration, and copyMusic registers it again
     * before queuing a new copy session.
     */
    private CopyMusicManager() {
        fileUtils = ModelMusicFileUtils.getInstance();
        fileUtils.setOnCopyStateListener(this);
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
    }

    public static CopyMusicManager getInstance() {
        return instance;
    }


    public void copyMusic(List<FolderMusic> folderMusicList) {
        if (folderMusicList != null && folderMusicList.size() > 0) {
            fileUtils.setOnCopyStateListener(this);
            for (FolderMusic folderMusic : folderMusicList) {
                CopyMusicExecutor.execute(new CopyMusicRunnable(folderMusic));
            }
        }
    }

    private class CopyMusicRunnable implements Runnable {

        private FolderMusic mFolderMusic = null;
        private File destFile = null;

        public CopyMusicRunnable(FolderMusic folderMusic) {
            this.mFolderMusic = folderMusic;
        }

        @Override
        public void run() {
            if (mFolderMusic != null) {
                for (File file : mFolderMusic.getMusicFile()) {
                    // Files are placed in the local path by name only. Two folders holding the
                    // same file name therefore share one destination, and copyFile skips the
                    // second because it already exists.
                    destFile = new File(Config.config.getPath(), file.getName());
                    Log.d(TAG, "目标路径为：" + destFile.toString());
                    ModelMusicFileUtils.getInstance().copyFile(file, destFile);
                    // The scan broadcast is sent for every file, including ones copyFile skipped
                    // because they were already present.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(destFile.toString())));
                    MusicApplication.getInstance().sendBroadcast(intent);
                }
            }
        }
    }

    public void setCopyStateListener(onCopyStateListener copyStateListener) {
        this.copyStateListener = copyStateListener;
    }

    public void removeCopyStateListener() {
        this.copyStateListener = null;
    }


    @Override
    public void onTFCardMusicCopyFinish(int singAmount) {
        Log.d(TAG, "歌曲Copy完成共：" + singAmount + "首");
        // The library is rescanned with the current playing state before the listener hears the
        // total.
        musicOption.scanMusic(musicOption.playStatus.getPlaying());
        fileUtils.removeCopyStateListener();
        if (copyStateListener != null) {
            copyStateListener.onCopyFinish(singAmount);
        }
    }

    @Override
    public void onTFCardMusicCopyFailure(String Message) {
        Log.d(TAG, Message);
        if (copyStateListener != null) {
            copyStateListener.onCopyFailure(Message);
        }
    }
}
