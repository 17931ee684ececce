/*
 * Deletes music files listed in a JSON request and rescans the music list once the whole batch has
 * finished. The synchronized attach method parses the request, adds its size to a pending count
 * and queues one task per file on a single background thread. Each delete reports back through a
 * shared listener, which counts outcomes under the manager's lock. When successes plus failures
 * reach the pending count, a message to the main-thread handler triggers the rescan and all three
 * counters reset.
 */
package com.cyratra.delete;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyratra.delete.entry.DeleteMusic;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.utils.FileUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeleteMusicManager {
    private static final String TAG = DeleteMusicManager.class.getName();
    /**
     * Message code sent to the main-thread handler to request a music rescan.
     */
    private static final int SCAN_MUSIC = 0;
    private static final DeleteMusicManager instance = new DeleteMusicManager();
    private ExecutorService mService = null;
    /**
     * Batch counters, guarded by this instance's lock; the rescan fires when success plus failure
     * equals this total.
     */
    private int deleteMusicCount = 0;
    private int deleteMusicSuccess = 0;
    private int deleteMusicFailure = 0;
    private DeleteMusicManager() {
        mService = Executors.newSingleThreadExecutor();
    }

    public static DeleteMusicManager getInstance(){
        return instance;
    }

    /**
     * Holding the lock while raising the count and queuing tasks makes an early-finishing callback
     * wait here, so it never compares against a partial total; an empty or unparsable payload
     * changes nothing.
     */
    public synchronized void attachDeleteMusicData(String data) {
        LogUtil.logd(this,TAG,"接收到删除歌曲的指令：" + data);
        if (!TextUtils.isEmpty(data)) {
            DeleteMusic mDeleteMusic = GsonUtil.fromJson(data,DeleteMusic.class);
            if (mDeleteMusic != null) {
                // The count is raised before any task is queued; with an empty list nothing is
                // queued and no rescan happens.
                deleteMusicCount += mDeleteMusic.deleteList.size();
                for (int i = 0;i < mDeleteMusic.deleteList.size();i++) {
                    DeleteMusic.DeleteMusicItem item = mDeleteMusic.getDeleteList().get(i);
                    deleteMusic(item.name,item.path);
                }
            }
        }
    }

    /**
     * Tasks run one at a time, in submission order, on the single-thread executor.
     */
    private void deleteMusic(String name,String path) {
        mService.submit(new DeleteMusicRunnable(name,path));
    }

    private FileUtil.DeleteFileStatusListener listener  = new FileUtil.DeleteFileStatusListener() {
        @Override
        public void onDeleteFileSuccess(String path) {
            LogUtil.logd(this,TAG,"歌曲删除成功：" + path);
            synchronized (DeleteMusicManager.this) {
                deleteMusicSuccess++;
                // Example: three files, two deleted and one failing; the third callback sees 2 + 1
                // == 3, posts the rescan and resets. A second batch that arrives before the first
                // ends merges into the same total and gets one rescan.
                if (deleteMusicSuccess + deleteMusicFailure == deleteMusicCount) {
                    mHandler.obtainMessage(SCAN_MUSIC).sendToTarget();
                    // Resetting inside the lock readies the counters for the next batch.
                    deleteMusicSuccess = 0;
                    deleteMusicFailure = 0;
                    deleteMusicCount = 0;
                }
            }
        }

        @Override
        public void onDeleteFileFailure(String path) {
            LogUtil.logd(this,TAG,"歌曲删除失败：" + path);
            synchronized (DeleteMusicManager.this) {
                deleteMusicFailure++;
                if (deleteMusicFailure + deleteMusicSuccess == deleteMusicCount) {
                    mHandler.obtainMessage(SCAN_MUSIC).sendToTarget();
                    deleteMusicSuccess = 0;
                    deleteMusicFailure = 0;
                    deleteMusicCount = 0;
                }
            }
        }
    };

    private class DeleteMusicRunnable implements Runnable {
        private String name;
        private String path;
        public DeleteMusicRunnable(String name, String path) {
            this.name = name;
            this.path = path;
        }

        @Override
        public void run() {
            // The outcome arrives through the shared listener, which tallies it toward the batch
            // total.
            FileUtil.deleteFile(path,listener);
        }
    }

    /**
     * Bound to the main looper, so the rescan runs on the main thread rather than on the delete
     * worker.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCAN_MUSIC:
                    MusicListData.getInstance().scanMusic();
                    break;
            }
        }
    };
}
