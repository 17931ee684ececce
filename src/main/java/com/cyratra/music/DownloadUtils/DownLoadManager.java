/*
 * Runs song downloads as background tasks, keeps each download's state in the database and reports
 * every state change to listeners on the main thread. download reads any stored record, marks it
 * waiting, records a DownLoadTask under the song ID in mTaskMap and hands it to DownLoadExecutor.
 * The task writes the HTTP response into the song's file and posts each state or size change
 * through ExecuteHandler, which calls the listener registered under that song ID. Pausing and
 * deleting work by changing the state on the task's own bean, which the running task checks
 * between reads.
 */
package com.cyratra.music.DownloadUtils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyratra.config.Config;
import com.cyratra.music.Interface.DownloadStateInterFace;
import com.cyratra.music.Interface.Downloadtotal;
import com.cyratra.music.bean.DownloadInfos;
import com.cyratra.music.cloudmusicutlis.Utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownLoadManager {
    private static DownLoadManager instance;

    /**
     * 当前的下载完成的歌曲计数
     */
    private int CurrentDoenloadCompleteCount = 0;

    /**
     * Returns the single shared manager, creating it on the first call, so all callers share
     * mObservers, mTaskMap and the completion count.
     */
    public static DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    // 下载好的歌曲接口
    public Downloadtotal downloadtotal;
    /**
     * Song ID of the last STATE_DOWNLOADED message handled; ExecuteHandler uses it so repeated
     * finish messages for the same song call onFinish only once.
     */
    public String lastid = "";

    /**
     * 装载下载好的歌曲总数的接口
     *
     * @param downloadtotal 下载完成总数监听器
     */
    public void registerobserverDownloadTotalProgress(Downloadtotal downloadtotal) {
        this.downloadtotal = downloadtotal;

    }

    // 状态枚举
    public static final int STATE_START = 0;// 初始的默认状态
    /**
     * These codes are saved in the down_state column, so changing a value would misread records
     * already stored.
     */
    public static final int STATE_WAITING = 1;//准备开始下载
    public static final int STATE_DOWNLOADING = 2;//  下载中
    public static final int STATE_PAUSED = 3;  //下载暂停
    public static final int STATE_DOWNLOADED = 4;//  下载完成
    public static final int STATE_ERROR = 5;//下载失败
    public static final int STATE_DELETE = 6;//下载删除
    public  static final int STATE_NONE=-1;//未下载

    // 所有下载状态的监听器
    private Map<String, DownloadStateInterFace> mObservers = new ConcurrentHashMap<String, DownloadStateInterFace>();

    /**
     * Queued or running tasks keyed by song ID; a task removes itself when it finishes, fails or
     * is deleted, while a pause leaves its entry in place.
     */
    private Map<String, DownLoadTask> mTaskMap = new ConcurrentHashMap<String, DownLoadTask>();


    private ExecuteHandler handler = new ExecuteHandler();

    /**
     * Built with the default constructor, so it runs on the Looper of the thread that creates the
     * manager; it passes the completed count and the finished bean to the Downloadtotal listener
     * when one is set.
     */
    private Handler updateProgress = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            DownloadInfos bean = (DownloadInfos) msg.obj;
            if (downloadtotal != null) {
                downloadtotal.UpdateProgress(CurrentDoenloadCompleteCount,
                        bean);

            }

        }

    };

    /**
     * 注册下载状态监听器
     *
     * @param key                         唯一标识
     * @param downloadStateInterFace 下载状态监听器
     */
    public void registerObserver(String key, DownloadStateInterFace downloadStateInterFace) {
        // The first listener for a key is kept; registering again with the same song ID does not
        // replace it.
        if (!mObservers.containsKey(key)) {
            mObservers.put(key, downloadStateInterFace);
        }
        Log.d("TAG", "注册的监听接口个数为:" + mObservers.size());
    }


    public void RemoveObserver() {
        mObservers.clear();
    }

    public void DeleteDownTask(DownloadInfos bean) {

        // Acts only when a task for this song exists; setting STATE_DELETE on the task's bean
        // makes its read loop stop at the next check and drop the task from the map.
        if (mTaskMap.containsKey(bean.getSing_id())) {
            mTaskMap.get(bean.getSing_id()).bean.setDownloadState(STATE_DELETE);
            bean.setDownloadState(STATE_DELETE);
            notifyDownloadStateChanged(bean);
            DataBaseUtil.DeleteDownLoadById(bean.getSing_id());
            File file = new File(bean.getPath());
            if (file.exists()) {
                file.delete();
            }
        }


    }

    /**
     * 停止下载
     */
    public void Destory() {
        // Clearing the maps drops every listener and task; the bean last written by a task is
        // marked paused and saved so its stored state does not stay at downloading.
        DownLoadExecutor.stop();
        mObservers.clear();
        mTaskMap.clear();
        if (down_bean != null) {
            down_bean.setDownloadState(STATE_PAUSED);
            DataBaseUtil.UpdateDownLoadById(down_bean);
        }
    }

    /**
     * 开始下载
     *
     * @param bean 下载信息
     */
    public void download(DownloadInfos bean) {


        DownloadInfos down;
        // A stored record, when present, replaces the caller's bean, so the saved state and
        // downloaded size decide whether the download restarts.
        down = DataBaseUtil.getDownLoadById(bean.getSing_id());
        if (down == null) {
            DataBaseUtil.insertDown(bean);
            down = bean;
        }
        if (down == null) {
            DataBaseUtil.insertDown(bean);
        } else {
            bean = down;
        }

        // Only songs that are not downloaded, paused, deleted or failed start again; a song
        // already waiting, starting, downloading or finished is left alone, so no second task runs
        // for it.
        if (bean.getDownloadState() == STATE_NONE|| bean.getDownloadState() == STATE_PAUSED || bean.getDownloadState() == STATE_DELETE|| bean.getDownloadState() == STATE_ERROR) {

            if (lastid.equals(bean.getSing_id())) {
                lastid = "";
            }
            bean.setDownloadState(STATE_WAITING);
            DataBaseUtil.UpdateDownLoadById(bean);
            notifyDownloadStateChanged(bean);
            DownLoadTask task = new DownLoadTask(bean);
            mTaskMap.put(bean.getSing_id(), task);
            // The lyric file is named after the song in the configured folder, e.g. a song named
            // Song gives downloadPath + Song.lrc, and it is fetched before the audio task is
            // queued.
            String path = Config.config.getDownloadPath() + bean.getMusic_Nmae() + ".lrc";

            Utils.DowanLoadLrcFromLoad(bean.getDownload_Lrc_Url(), path);
            DownLoadExecutor.execute(task);
        }

    }

    /**
     * 停止下载
     *
     * @param bean 要停止的下载目标文件
     */
    public void downloadStop(DownloadInfos bean) {
        // Only a starting, waiting or downloading song with a task can be paused; the state change
        // on the task's bean is what makes run return at its next check.
        if ((bean.getDownloadState() == STATE_START || bean.getDownloadState() == STATE_DOWNLOADING || bean.getDownloadState() == STATE_WAITING) && mTaskMap.containsKey(bean.getSing_id())) {
            DownLoadTask task = mTaskMap.get(bean.getSing_id());
            task.bean.setDownloadState(STATE_PAUSED);
            DataBaseUtil.UpdateDownLoadById(task.bean);
            // onStop is called here only when DownLoadExecutor.cancel returns true; a task already
            // in its read loop posts STATE_PAUSED itself when it sees the new state.
            if (DownLoadExecutor.cancel(task)) {
                DownloadStateInterFace downloadStateInterface = mObservers.get(bean.getSing_id());
                if (downloadStateInterface != null) {
                    downloadStateInterface.onStop(task.bean);
                }
            }

        }
    }

    /**
     * 通知下载状态改变，让handler在主线程中调用
     *
     * @param bean 下载数据
     */
    private void notifyDownloadStateChanged(DownloadInfos bean) {
        // ExecuteHandler is bound to the main Looper, so listener callbacks never run on the
        // download thread.
        Message msg = handler.obtainMessage();
        msg.obj = bean;
        handler.sendMessage(msg);
    }

    /**
     * 同步执行通知下载状态改变
     */
    @SuppressLint("HandlerLeak")
    private class ExecuteHandler extends Handler {
        private ExecuteHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            DownloadInfos bean = (DownloadInfos) msg.obj;
            if (mObservers.containsKey(bean.getSing_id())) {
                DownloadStateInterFace downloadStateInterFace = mObservers.get(bean.getSing_id());
                switch (bean.getDownloadState()) {
                    case STATE_START:
                        downloadStateInterFace.onStart(bean);
                        break;
                    case STATE_WAITING:
                        downloadStateInterFace.onPrepare(bean);
                        break;
                    case STATE_DOWNLOADING:
                        downloadStateInterFace.onProgress(bean);
                        break;
                    case STATE_DOWNLOADED:
                        // 同一首歌的完成通知只回调一次
                        if (!lastid.equals(bean.getSing_id())) {
                            downloadStateInterFace.onFinish(bean);
                        }

                        lastid = bean.getSing_id();


                        break;
                    case STATE_PAUSED:
                        downloadStateInterFace.onStop(bean);
                        break;
                    case STATE_ERROR:
                        downloadStateInterFace.onError(bean);
                        break;
                    case STATE_DELETE:
                        downloadStateInterFace.onDelete(bean);
                        break;
                }
            }
        }
    }

    /**
     * 当前正在写入的下载信息
     */
    private DownloadInfos down_bean;

    /**
     * 下载逻辑执行类
     */
    public class DownLoadTask implements Runnable {
        /**
         * 下载信息
         */
        private DownloadInfos bean;

        public DownLoadTask(DownloadInfos bean) {
            this.bean = bean;
        }

        private void closeQuietly(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 开始运行任务
         */
        @Override
        public void run() {
            // A task paused while still queued only saves the paused state and returns, without a
            // notification and keeping its mTaskMap entry.
            if (bean.getDownloadState() == STATE_PAUSED) {
                bean.setDownloadState(STATE_PAUSED);
                DataBaseUtil.UpdateDownLoadById(bean);

                return;
            }else if(bean.getDownloadState() == STATE_DELETE){

                bean.setDownloadState(STATE_DELETE);
                notifyDownloadStateChanged(bean);

                mTaskMap.remove(this.bean.getSing_id());
                return;

            }
            bean.setDownloadState(STATE_START);
            DataBaseUtil.UpdateDownLoadById(bean);
            notifyDownloadStateChanged(bean);
            long currentSize = 0l;
            File file = new File(bean.getPath());
            if (!file.exists()) {
                bean.setCurrentSize(0L);
                try {
                    file.createNewFile();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // A file whose length equals the expected size counts as complete: 5000 bytes on
                // disk with music_size 5000 set currentSize to 5000 and post STATE_DOWNLOADED.
                if (file.length() == bean.getMusic_size()) {
                    currentSize = file.length();
                    bean.setCurrentSize(currentSize);
                    bean.setDownloadState(STATE_DOWNLOADED);
                    DataBaseUtil.UpdateDownLoadById(bean);
                    notifyDownloadStateChanged(bean);
                    mTaskMap.remove(this.bean.getSing_id());
                    return;
                } else {
                    bean.setCurrentSize(0L);
                    try {
                        new FileOutputStream(file).close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            HttpURLConnection urlConn = null;
            OutputStream raf = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(bean.getDownload_Url());
                urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setConnectTimeout(3000 * 10);
                urlConn.setRequestMethod("GET");
                // Asks for bytes from currentSize to music_size, e.g. bytes=0-5000 for a new file;
                // only a 206 Partial Content reply is written, and any other status logs and falls
                // through to the size check below.
                urlConn.setRequestProperty("Range", "bytes=" + currentSize + "-" + bean.getMusic_size());
                if (urlConn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {

                    // Append mode puts the received bytes after whatever the file already holds.
                    raf = new FileOutputStream(file, true);
                    inputStream = urlConn.getInputStream();
                    byte[] b = new byte[1024000];
                    int len = 0;
                    bean.setDownloadState(STATE_DOWNLOADING);
                    DataBaseUtil.UpdateDownLoadById(bean);
                    while ((len = inputStream.read(b)) != -1) {

                        // The state is checked before every write, so a pause or delete from
                        // another thread takes effect within one buffer read.
                        if (bean.getDownloadState() == STATE_PAUSED) {
                            bean.setDownloadState(STATE_PAUSED);
                            DataBaseUtil.UpdateDownLoadById(bean);
                            notifyDownloadStateChanged(bean);
                            return;
                        }else if(bean.getDownloadState() == STATE_DELETE){

                            bean.setDownloadState(STATE_DELETE);
                            notifyDownloadStateChanged(bean);

                            mTaskMap.remove(this.bean.getSing_id());
                            return;

                        }
                        // Remembered so Destory can mark the bean being written as paused.
                        down_bean = bean;
                        raf.write(b, 0, len);
                        currentSize = currentSize + len;
                        bean.setCurrentSize(currentSize);
                        notifyDownloadStateChanged(bean);
                    }

                } else {
                    Log.e("TAG", "不支持断点下载");
                }
            } catch (IOException e) {
                // After STATE_ERROR is saved and reported, the state is reset to STATE_START and
                // the file removed; execution then goes on to the size check below.
                bean.setDownloadState(STATE_ERROR);
                DataBaseUtil.UpdateDownLoadById(bean);
                notifyDownloadStateChanged(bean);
                bean.setDownloadState(STATE_START);
                file.delete();
                e.printStackTrace();
            } finally {
                closeQuietly(raf);
                closeQuietly(inputStream);
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }

            // Success is judged by byte count alone: when currentSize equals music_size the song
            // is saved and reported as downloaded and the counter rises, otherwise it is marked
            // failed, its size reset and its file deleted.
            if (bean.getMusic_size() == bean.getCurrentSize()) {
                bean.setDownloadState(STATE_DOWNLOADED);
                DataBaseUtil.UpdateDownLoadById(bean);
                notifyDownloadStateChanged(bean);
                CurrentDoenloadCompleteCount = CurrentDoenloadCompleteCount + 1;
                Message msg = updateProgress.obtainMessage();//当下载完的时候就递增
                msg.obj = bean;
                updateProgress.sendMessage(msg);
            } else {

                bean.setDownloadState(STATE_ERROR);
                DataBaseUtil.UpdateDownLoadById(bean);
                notifyDownloadStateChanged(bean);
                bean.setCurrentSize(0L);
                file.delete();
            }


            mTaskMap.remove(this.bean.getSing_id());
        }
    }
}
