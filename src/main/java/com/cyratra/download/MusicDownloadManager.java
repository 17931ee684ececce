/*
 * Downloads songs listed in a JSON request into device or card storage and reports the results
 * through PushManager broadcasts. handleDownloadData resolves the target folder, records the
 * reporting mode and adds the song count to a running total, then queues one download task per
 * song on a single background thread. Each task downloads with OkHttp and updates shared success
 * and failure counters. In single-device mode every result is pushed on its own. In the other
 * mode, failures are pushed one by one and a single summary is pushed when the batch completes,
 * after which the counters and mode reset.
 */
package com.cyratra.download;

import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.config.Config;
import com.cyratra.download.entry.DownloadMessage;
import com.cyratra.download.entry.DownloadMusic;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.GsonUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class MusicDownloadManager {
    private static final String TAG = MusicDownloadManager.class.getName();
    /**
     * Location codes from the request: 0 selects internal music storage, 1 the card path from
     * Config.
     */
    private static final int UPLOAD_MUSIC_TO_LOCAL_VALUE = 0;
    private static final int UPLOAD_MUSIC_TO_SD_VALUE = 1;
    private static final String STATUS_FAILURE = "歌曲上传失败";
    private static final String STATUS_SUCCESS = "歌曲上传成功";
    /**
     * Any mode other than single-device gets a batch summary once all songs finish.
     */
    public static final String OPTION_MODE_GLOBAL_DEVICE = "globalDevice";
    public static final String OPTION_MODE_SINGLE_DEVICE = "singleDevice";
    private static MusicDownloadManager instance = new MusicDownloadManager();
    private PushManager pushManager = null;
    private ExecutorService downloadService = null;
    private DownloadMessage message = null;
    public String mOptionMode = OPTION_MODE_SINGLE_DEVICE;
    /**
     * Area name, read once at construction and used as the prefix of the summary text.
     */
    private String mDeviceName = null;
    private int downloadCount = 0;
    private int downloadFailureCount = 0;
    private int downloadSuccessCount = 0;

    private MusicDownloadManager() {
        downloadService = Executors.newSingleThreadExecutor();
        pushManager = PushManager.getInstance();
        mDeviceName = AreaManager.getInstance().getArea1Name();
    }

    public static MusicDownloadManager getInstance() {
        return instance;
    }

    public void handleDownloadData(String data) {
        Log.d(TAG,"收到下载数据：" + data);
        if (!TextUtils.isEmpty(data)) {
            DownloadMusic music = GsonUtil.fromJson(data,DownloadMusic.class);
            if (music != null) {
                // An unknown location yields an empty path, and the whole batch is then skipped
                // without changing the counters.
                String path = getPath(music.getLocation());
                // The mode is stored even when the batch is skipped, and it also applies to tasks
                // still running from earlier batches.
                mOptionMode = music.getMode();
                if (!TextUtils.isEmpty(path)) {
                    downloadCount += music.getMusicArray().size();
                    for(int i = 0;i < music.getMusicArray().size();i++) {
                        commit(music.getMusicArray().get(i).getName(),music.getMusicArray().get(i).getUrl(),path);
                    }
                }
            }
        }
    }

    /**
     * Tasks run one after another on the single-thread executor.
     */
    private void commit(String name,String url,String location) {
        downloadService.submit(new DownloadRunnable(name,url,location));
    }

    private class DownloadRunnable implements Runnable{
        private String name;
        private String url;
        private String location;

        public DownloadRunnable(String name, String url,String location) {
            this.name = name;
            this.url = url;
            this.location = location;
        }

        @Override
        public void run() {
            // The file is written into location under the song's name; the callback methods below
            // report the outcome.
            OkhttpUtil.okHttpDownloadFile(url, new CallBackUtil.CallBackFile(location,name) {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG,"歌曲下载失败：" + e.toString());
                    downloadFailureCount++;
                    // Failures are pushed individually in every mode.
                    pushManager.push(makeStatusMessage(name,url,STATUS_FAILURE));
                    if (!mOptionMode.equals(OPTION_MODE_SINGLE_DEVICE)) {
                        // Example: three songs, two succeed and one fails; the last callback sees
                        // 2 + 1 == 3 and pushes a summary with the area name, 3 songs done, 2
                        // successes and 1 failure.
                        if (downloadSuccessCount + downloadFailureCount == downloadCount) {
                            // The summary is built before the counters are cleared; otherwise it
                            // would report zeros.
                            pushManager.push(makeStatusMessage(name,url,makeGlobalMessage()));
                            downloadCount = 0;
                            downloadFailureCount = 0;
                            downloadSuccessCount = 0;
                            // The mode drops back to single-device until the next request sets it.
                            mOptionMode = OPTION_MODE_SINGLE_DEVICE;
                        }
                    }
                }

                @Override
                public void onResponse(File response) {
                    Log.d(TAG,"歌曲下载成功：" + response.toString());
                    downloadSuccessCount++;
                    if (mOptionMode.equals(OPTION_MODE_SINGLE_DEVICE)) {
                        pushManager.push(makeStatusMessage(name,url,STATUS_SUCCESS));
                    }else {
                        if (downloadSuccessCount + downloadFailureCount == downloadCount) {
                            pushManager.push(makeStatusMessage(name,url,makeGlobalMessage()));
                            downloadCount = 0;
                            downloadFailureCount = 0;
                            downloadSuccessCount = 0;
                            mOptionMode = OPTION_MODE_SINGLE_DEVICE;
                        }
                    }
                    // Asks the Android media scanner to index the new file so it shows up in the
                    // media library.
                    MediaScannerConnection.scanFile(MusicApplication.getInstance(),new String[]{response.toString()},null,null);
                }
            });
        }
    }

    /**
     * A single DownloadMessage instance is reused and overwritten on every call, so each returned
     * object holds its values only until the next call.
     */
    private DownloadMessage makeStatusMessage(String name,String url,String status) {
        if (message == null) {
            message = new DownloadMessage();
        }
        message.setName(name);
        message.setUrl(url);
        message.setStatus(status);
        return message;
    }

    private String getPath(int loaction) {
        switch (loaction) {
            case UPLOAD_MUSIC_TO_LOCAL_VALUE:
                return "storage/emulated/0/Music";
            case UPLOAD_MUSIC_TO_SD_VALUE:
                return Config.config.getTFPath();
        }
        return "";
    }

    /**
     * The text reads the current counters, so it must be built before they are reset.
     */
    private String makeGlobalMessage() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(mDeviceName);
        buffer.append("已完成" + downloadCount + "歌曲的下载,");
        buffer.append("其中" + downloadSuccessCount + "首下载成功," + downloadFailureCount + "首下载失败");
        return buffer.toString();
    }
}
