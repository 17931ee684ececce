/*
 * Plays one track list from the locally scanned folder map, chosen by folder number and start
 * position. playMusicFolderMusic only stores the two numbers in shared fields and posts a message.
 * The main-thread handler then calls playMusic, which reads the current folder map, looks up the
 * folder and hands its tracks to the MusicOptionDefault player. If two calls arrive before the
 * handler runs, the second overwrites the fields, so both messages play the later folder.
 */
package com.cyratra.music.folder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.mainarea.MusicOptionDefault;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 处理文件夹音乐
 */

public class FolderMusicManager implements MusicListData.ScanListener {

    private static final String TAG = "FolderMusicManager";
    private static final FolderMusicManager instance = new FolderMusicManager();

    private Map<String, ArrayList<Music>> folderMusicMap;
    private String mFolderIndex = "";
    private int mPlayIndex = 0;
    private MusicListData musicListData;

    private static final int PLAY_FOLDER_MUSIC = 10;

    private MusicOptionDefault musicOptionDefault;
    /**
     * Bound to the main looper, so playback always starts on the UI thread, whatever thread called
     * playMusicFolderMusic.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PLAY_FOLDER_MUSIC){
                playMusic();
            }
        }
    };

    private FolderMusicManager() {
        this.musicListData = MusicListData.getInstance();
        this.musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
    }

    public static final FolderMusicManager getInstance() {
        return instance;
    }

    public void playMusicFolderMusic(int index,int playIndex) {
        mFolderIndex = String.valueOf(index);
        mPlayIndex = playIndex;
        mHandler.obtainMessage(PLAY_FOLDER_MUSIC).sendToTarget();
    }

    private void playMusic(){
        // The map is read again on every play rather than kept from before, so the latest scan is
        // used. A null or empty map plays nothing.
        folderMusicMap = musicListData.getFolderLocalMusicList();
        if (folderMusicMap == null || folderMusicMap.size() <= 0){
            return;
        }
        Log.d(TAG,"播放的文件夹Index:"+mFolderIndex);
        // folder keys are two-digit, zero-padded
        if (mFolderIndex.length() < 2){
            mFolderIndex = "0"+mFolderIndex;
        }
        List<Music> mFolderMusic = folderMusicMap.get(mFolderIndex);
        if (mFolderMusic == null || mFolderMusic.size() <= 0){
            return;
        }
        musicOptionDefault.doSwitchNotStatePageIntentSource(0);
        // A start position past the end restarts at the first track; for example, 8 tracks with
        // playIndex 9 gives 0.
        if (mPlayIndex >= mFolderMusic.size()){
            mPlayIndex = 0;
        }
        musicOptionDefault.playMusicList(mFolderMusic,0,mPlayIndex);
    }

    /**
     * The scan callbacks do nothing, because playMusic fetches the folder map fresh each time.
     */
    @Override
    public void onMusicScanStart() {

    }

    @Override
    public void onMusicScanFinish() {

    }
}
