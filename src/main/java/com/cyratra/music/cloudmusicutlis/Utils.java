package com.cyratra.music.cloudmusicutlis;

import android.content.Context;
import android.widget.Toast;

import com.cyratra.music.Interface.CloudMusicInterface;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.DownloadInfos;
import com.cyratra.music.fragment.DownloadFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 云音乐界面公用工具：提示、当前界面的云音乐接口、下载列表与歌词下载。
 */
public class Utils {

    /** 推荐页第一次打开 */
    public static boolean RECOMMEND_FRAGMENT_FIRST_OPENT = true;

    private static Toast toast;
    private static CloudMusicInterface cloudMusicInterface;
    private static CloudMusicInterface cloudMusicLrcInterface;
    private static ArrayList<DownloadInfos> dowloadList;
    private static DownloadFragment downloadFragment;

    public static void showToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static String[] getStringArray(int id) {
        return MusicApplication.getInstance().getResources().getStringArray(id);
    }

    public static CloudMusicInterface getCloudMusicInterface() {
        return cloudMusicInterface;
    }

    public static void setCloudMusicInterface(CloudMusicInterface musicInterface) {
        cloudMusicInterface = musicInterface;
    }

    public static CloudMusicInterface getCloudMusicLrcInterface() {
        return cloudMusicLrcInterface;
    }

    public static void setCloudMusicLrcInterface(CloudMusicInterface musicInterface) {
        cloudMusicLrcInterface = musicInterface;
    }

    /** 云音乐主界面退出 */
    public static void cancle() {
        cloudMusicInterface = null;
    }

    /** 歌词界面退出 */
    public static void canclelrc() {
        cloudMusicLrcInterface = null;
    }

    public static void free() {
        cloudMusicInterface = null;
        cloudMusicLrcInterface = null;
        downloadFragment = null;
    }

    public static ArrayList<DownloadInfos> getDowloadList() {
        return dowloadList;
    }

    public static void setDowloadList(ArrayList<DownloadInfos> list) {
        dowloadList = list;
    }

    public static DownloadFragment getDownloadFragment() {
        return downloadFragment;
    }

    public static void setDownloadFragment(DownloadFragment fragment) {
        downloadFragment = fragment;
    }

    /** 读取歌词地址的内容，失败返回 null */
    public static String DownloadLrc(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            try (InputStream in = conn.getInputStream()) {
                return com.cyratra.music.cloudmusic.Utils.Utils.readStream(in);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** 把歌词下载到 path */
    public static void DowanLoadLrcFromLoad(final String url, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String lrc = DownloadLrc(url);
                if (lrc == null) {
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(new File(path))) {
                    out.write(lrc.getBytes("UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
