/*
 * Fetches JSON descriptions of model music from a list of URLs and, once every URL has either
 * answered or failed, downloads every listed song into the configured local music path.
 * getMusicInfo queues one MusicInfoRunnable per URL on NetWorkMusicCopyExecutor. Each response or
 * failure bumps ModelNetMusicCount, and CheckOutMusicInfoFinish starts the downloads when that
 * count reaches modelMusicInfoUrlCount. Downloads are counted the same way: musicListCount holds
 * the expected songs, tempMusicListCount the settled ones, and onDownloadFinish fires when they
 * meet. setBaseSerVerUrl must be called before downloads start, because getDownloadUrl builds
 * every song URL from it.
 */
package com.cyratra.music.modelplay.net;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.config.Config;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.libs.OkHttpUtils.CallBackUtil;
import com.cyratra.music.libs.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.modelplay.bean.ModelNetMusic;
import com.cyratra.music.utils.GsonUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 网络音乐Copy 管理类
 */

public class NetWorkMusicCopyManager {

    private static final String TAG = NetWorkMusicCopyManager.class.getName();

    /**
     * Both listeners are held weakly, so a listener whose owner has been collected is skipped at
     * every callback site by the get() != null checks.
     */
    private WeakReference<onGetMusicInfoStateListener> musicInfoStateListenerWeakReference = null;

    private WeakReference<onDownMusicStateListener> downloadMusicListener = null;      //下载音乐监听器

    private static final NetWorkMusicCopyManager instance = new NetWorkMusicCopyManager();

    /**
     * Expected number of songs across all fetched descriptions; tempMusicListCount counts songs
     * already settled by success or failure, and both return to zero once the finish callback has
     * fired.
     */
    private static int musicListCount = 0;
    private static int tempMusicListCount = 0;

    /**
     * Number of info URLs in the current batch and how many of them have answered;
     * CheckOutMusicInfoFinish compares the two and resets both.
     */
    private static int modelMusicInfoUrlCount = 0;
    private static int ModelNetMusicCount = 0;

    private ModelNetMusic modelNetMusic = null;  //模板音乐的信息
    /**
     * Parsed descriptions accumulate here and are handed to startNetMusicCopy when every URL has
     * answered.
     */
    private List<ModelNetMusic> modelNetMusics = new ArrayList<>();  //模板音乐的信息数组

    private String mBase_Server_Url = null;

    private NetWorkMusicCopyManager() {

    }

    public static NetWorkMusicCopyManager getInstance() {
        return instance;
    }

    /**
     * 音乐信息回调接口
     */
    public interface onGetMusicInfoStateListener {
        void onGetMusicInfoFinish();   //完成信息加载

        void OnGetMusicInfoFailure(Exception e, String url);     //加载失败
    }

    /**
     * 音乐下载回调函数
     */
    public interface onDownMusicStateListener {

        void onDownloadMusicSuccess(File file, String modelNetMusicName, String folderName);  //下载成功

        void onDownloadMusicFailure(String modelNetMusicName, String folderName, Exception e);     //下载失败

        void onDownloadFinish(int currentTotalMusicSize); //下载结束

    }

    /**
     * 设置监听器
     */
    public void setMusicInfoStateListener(onGetMusicInfoStateListener musicInfoStateListener) {
        // A null argument is ignored, so passing null leaves the previous listener in place rather
        // than clearing it.
        if (musicInfoStateListener != null) {
            this.musicInfoStateListenerWeakReference = new WeakReference<onGetMusicInfoStateListener>(musicInfoStateListener);
        }
    }

    /**
     * 设置监听器
     *
     * @param downloadMusicListener
     */
    public void setDownloadStateListener(onDownMusicStateListener downloadMusicListener) {
        if (downloadMusicListener != null) {
            this.downloadMusicListener = new WeakReference<onDownMusicStateListener>(downloadMusicListener);
        }
    }

    /**
     * 设置歌曲下载的服务器地址
     *
     * @param base_Server_Url
     */
    public void setBaseSerVerUrl(String base_Server_Url) {
        // Used as a plain string prefix: getDownloadUrl appends the folder and file names
        // directly, so a base B with folder "pop" and file "a.mp3" yields B + "pop/a.mp3", and the
        // base must carry its own trailing separator.
        this.mBase_Server_Url = base_Server_Url;
    }


    /**
     * 开始拷贝网络音乐到本地
     *
     * @param modelNetMusics
     */
    private void startNetMusicCopy(List<ModelNetMusic> modelNetMusics) {
        // The expected total grows by each description's song count before that description's
        // songs are queued; two descriptions of 3 and 2 songs end with musicListCount at 5.
        if (modelNetMusics != null && modelNetMusics.size() > 0) {
            for (ModelNetMusic modelNetMusicList : modelNetMusics) {
                musicListCount += modelNetMusicList.getMusic().size();
                for (ModelNetMusic.MusicBean modelNetMusic : modelNetMusicList.getMusic()) {
                    // Each song gets its own task, which carries the folder name of the
                    // description it came from.
                    NetWorkMusicCopyExecutor.execute(new DownloadNetMusicRunnable(modelNetMusicList.getFolderName(), modelNetMusic));
                }
            }
        }
    }

    /**
     * 获取服务器信息
     *
     * @param modelMusicInfoUrls
     */
    public void getMusicInfo(List<String> modelMusicInfoUrls) {
        // A null or empty list does nothing, so no finish callback fires either.
        if (modelMusicInfoUrls != null && modelMusicInfoUrls.size() > 0) {
            // The counters are set before any task is queued, so an early response is compared
            // against this batch's total.
            modelMusicInfoUrlCount = modelMusicInfoUrls.size();
            ModelNetMusicCount = 0;

            for (String modelMusicInfoUrl : modelMusicInfoUrls) {
                Log.d(TAG, "请求链接为：" + modelMusicInfoUrl);
                NetWorkMusicCopyExecutor.execute(new MusicInfoRunnable(modelMusicInfoUrl));
            }
        }
    }


    private class MusicInfoRunnable implements Runnable {
        private String url = null;

        public MusicInfoRunnable(String url) {
            this.url = url;
        }

        @Override
        public void run() {

            // The HTTP result is routed to handlerMusicInfoFailure or handlerMusicInfo, and both
            // count this URL as answered.
            OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "请求失败：" + e);
                    handlerMusicInfoFailure(url, e);
                }

                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "请求成功：" + response);
                    handlerMusicInfo(url, response);
                }
            });
        }
    }

    /**
     * 音乐信息加载失败
     *
     * @param e
     */
    private void handlerMusicInfoFailure(String url, Exception e) {
        if (musicInfoStateListenerWeakReference != null && musicInfoStateListenerWeakReference.get() != null) {
            musicInfoStateListenerWeakReference.get().OnGetMusicInfoFailure(e, url);
        }
        // A failed URL still counts toward the batch, so one bad URL does not hold back the
        // others: with 3 URLs and 1 failure the count still reaches 3, and the 2 parsed
        // descriptions are copied.
        ModelNetMusicCount += 1;
        CheckOutMusicInfoFinish();
    }

    /**
     * 处理获取到的音乐信息
     */
    private synchronized void handlerMusicInfo(String url, String musicInfo) {
        // An empty body adds no description but still counts this URL as answered.
        if (!TextUtils.isEmpty(musicInfo)) {
            try {
                // Any exception thrown while parsing is reported to the listener as a failure for
                // this URL and still counted as an answer.
                modelNetMusic = GsonUtil.fromJson(musicInfo, ModelNetMusic.class);
                modelNetMusics.add(modelNetMusic);
                ModelNetMusicCount += 1;
                CheckOutMusicInfoFinish();
            } catch (Exception e) {
                Log.d(TAG, "歌曲信息解释失败：" + e + "===地址是：" + url);
                if (musicInfoStateListenerWeakReference != null && musicInfoStateListenerWeakReference.get() != null) {
                    musicInfoStateListenerWeakReference.get().OnGetMusicInfoFailure(e, url);
                }
                ModelNetMusicCount += 1;
                CheckOutMusicInfoFinish();
                e.printStackTrace();
            }
        } else {
            ModelNetMusicCount += 1;
            CheckOutMusicInfoFinish();
        }
    }

    /**
     * 判断是否获取完成音乐信息
     */
    private void CheckOutMusicInfoFinish() {
        // Fires once every URL has answered. Downloads are queued first, and only then is the
        // listener told that info loading has finished.
        if (ModelNetMusicCount >= modelMusicInfoUrlCount) { //表示加载完成
            //处理数据
            Log.d(TAG, "音乐信息加载完成");
            startNetMusicCopy(modelNetMusics);
            modelNetMusics.clear();
            if (musicInfoStateListenerWeakReference != null && musicInfoStateListenerWeakReference.get() != null) {
                musicInfoStateListenerWeakReference.get().onGetMusicInfoFinish();
            }

            // Resetting both counters lets a later getMusicInfo start a fresh count.
            ModelNetMusicCount = 0;
            modelMusicInfoUrlCount = 0;
        }
    }


    /**
     * 文件下载任务
     */
    private class DownloadNetMusicRunnable implements Runnable {

        private ModelNetMusic.MusicBean modelNetMusic = null;
        private String FolderName = null;

        public DownloadNetMusicRunnable(String folder_name, ModelNetMusic.MusicBean modelNetMusic) {
            this.modelNetMusic = modelNetMusic;
            this.FolderName = folder_name;
        }

        @Override
        public void run() {
            //开始下载
            final String musicName = modelNetMusic.getFileName();
            // getDownloadUrl returns null for ".xml" names, which takes the else branch; that
            // branch removes the song from the expected total instead of downloading it.
            String download_url = getDownloadUrl(FolderName, musicName);
            Log.d(TAG, "文件夹名：" + FolderName);
            if (!TextUtils.isEmpty(download_url)) {
                // The server-given file name is resolved against the local music path. A name that
                // would land outside it, such as "../x.mp3", is reported as a download failure
                // with an IOException and is not fetched.
                if (!isWithinFolder(Config.config.getPath(), musicName)) {
                    Log.d(TAG, "歌曲文件名无效：" + musicName);
                    downloadMusicFailure(musicName, FolderName, new IOException("invalid file name: " + musicName));
                    return;
                }
                Log.d(TAG, "下载的歌曲链接：" + download_url);
                // The file is written into Config.config.getPath() under the name given by the
                // description.
                OkhttpUtil.okHttpDownloadFile(download_url, new CallBackUtil.CallBackFile(Config.config.getPath(), modelNetMusic.getFileName()) {

                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.d(TAG, "歌曲下载失败：" + e);
                        downloadMusicFailure(musicName, FolderName, e);
                    }

                    @Override
                    public void onResponse(File response) {
                        Log.d(TAG, "下载完成：" + response.toString());
                        if (response != null) {
                            handlerDownloadFinishMusic(response, musicName, FolderName);
                        }
                    }
                });
            } else {
                //如果请求地址为空，则总数减去该歌曲
                musicListCount -= 1;
                checkOutDownloadMusicFinisState();
            }
        }
    }


    /**
     * 处理下载成功的歌曲数据
     */
    private void handlerDownloadFinishMusic(File destFile, String modelNetMusicName, String folderName) {
        // Success and failure both advance tempMusicListCount, so the finish check counts settled
        // songs, not only successful ones.
        tempMusicListCount += 1;
        Log.d(TAG, "歌曲下载成功：" + destFile + "当前计数：" + tempMusicListCount + "总计数：" + musicListCount);

        if (downloadMusicListener != null && downloadMusicListener.get() != null) {
            downloadMusicListener.get().onDownloadMusicSuccess(destFile, modelNetMusicName, folderName);
        }
        checkOutDownloadMusicFinisState();
    }

    /**
     * 下载失败
     */
    public synchronized void downloadMusicFailure(String musicName, String FolderName, Exception e) {
        // Public, so code outside this class can also settle a song as failed; it advances the
        // same counter as a success.
        tempMusicListCount += 1;
        if (downloadMusicListener != null && downloadMusicListener.get() != null) {
            downloadMusicListener.get().onDownloadMusicFailure(musicName, FolderName, e);
        }
        checkOutDownloadMusicFinisState();
    }


    /**
     * 判断文件名在目标文件夹内
     */
    private static boolean isWithinFolder(String folder, String fileName) {
        try {
            // Canonical paths resolve ".." and symbolic links. Adding a separator to the base
            // stops a sibling such as "music2" from passing as inside "music". Any resolution
            // error returns false, which the caller treats as an invalid name.
            String basePath = new File(folder, ".").getCanonicalPath();
            String filePath = new File(folder, fileName).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * 获取下载歌曲的路径
     */
    private synchronized String getDownloadUrl(String FolderName, String musicName) {
        // Returns null for names ending in ".xml". If the folder check passes, the URL is base +
        // folder + "/" + name; otherwise it is base + name, or null when the name is empty.
        String download_url = null;
        //检测歌曲的名字是不是.xml文件
        if (!musicName.endsWith(".xml")) {
            if (ModelMusicNetWorkHandlerImp.getInstance(MusicApplication.getInstance()).checkOutFolderIsExist(FolderName, false)) {
                //存在文件夹
                download_url = mBase_Server_Url + FolderName + "/" + musicName;
            } else {
                Log.d(TAG, "获取没有文件夹的歌曲名：" + musicName);
                //不存在文件夹
                if (!TextUtils.isEmpty(musicName)) {
                    download_url = mBase_Server_Url + musicName;
                }
            }
        }
        return download_url;
    }


    /**
     * 判断是否拷贝歌曲完成了提示一下 这里要判断成功失败总数和总数是否匹配
     */
    private void checkOutDownloadMusicFinisState() {
        //对比两个数
        if (tempMusicListCount >= musicListCount) {
            // Reached once every expected song has succeeded or failed. It reports musicListCount,
            // which by now excludes songs skipped for having no URL, then resets both counters for
            // the next run.
            Log.d(TAG, "checkOutDownloadMusicFinisState");
            if (downloadMusicListener != null && downloadMusicListener.get() != null) {
                downloadMusicListener.get().onDownloadFinish(musicListCount);
            } else {
                Log.d(TAG, "downloadMusicListener 不符合条件");
            }
            tempMusicListCount = 0;
            musicListCount = 0;
        }
    }

}
