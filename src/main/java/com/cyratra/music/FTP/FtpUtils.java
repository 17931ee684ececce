/*
 * Connects to an FTP server on a background thread, downloads every entry of the remote hn/TGP
 * directory into a local music folder, and tells registered KailanMusic callbacks as the files
 * arrive. getInstance keeps one shared instance, built from the first Context passed in.
 * connectFTPClient logs in, opens MainActivity, empties the local folder, then lists and retrieves
 * each remote file and asks the media scanner to index each successful download. Callbacks are
 * looked up in kailanMusicMap under kailanKeyLocal, so a caller must register with setKailanMusic
 * under that key before the loop reaches them.
 */
package com.cyratra.music.FTP;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.widget.Toast;

import com.cyratra.music.MusicOption;
import com.cyratra.music.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpUtils {
    public static String host = "music-server.example";
    public static String user = "ftpuser";
    public static String password = "YOUR_FTP_PASSWORD";
    public static int port = 21;
    private FTPClient ftpClient;
    private Context mContext;
    private static FtpUtils ftpUtils;
    /**
     * Playback trigger offset: the loop starts playback when its index equals count + 1, so with
     * count 0 it starts right after the second remote entry (index 1) is handled.
     */
    public int count = 0;
    FTPFile[] ftpFiles = null;
    public static final int kailanKeyLocal = 1000;
    public static final String kailanMusicRoute = "/storage/sdcard0/Music/TGP/";
    /**
     * Callbacks keyed by an int; the download loop only ever reads the entry under kailanKeyLocal.
     */
    private Map<Integer, KailanMusic> kailanMusicMap = new HashMap<>();

    /**
     * Double-checked locking: the outer check skips the lock once built, and the inner check stops
     * two threads that both saw null from each building an instance. Contexts passed on later
     * calls are ignored.
     */
    public static FtpUtils getInstance(Context pContext) {
        if (ftpUtils == null) {
            synchronized (FtpUtils.class) {
                if (ftpUtils == null) {
                    ftpUtils = new FtpUtils(pContext);
                }
            }
        }
        return ftpUtils;
    }

    private FtpUtils(Context pContext) {
        mContext = pContext;
    }

    public boolean connectFTPClient() {
        // Each call builds a new FTPClient and starts a new worker thread.
        ftpClient = new FTPClient();
        MusicOption.getInstance(mContext);
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                Log.d("FtpUtils", "FTPClient准备连接:music-server.example");
                try {
                    ftpClient.connect(host, port);
                    //判断服务器是否连接上
                    ftpClient.login(user, password);
                    int Replay = ftpClient.getReplyCode();
                    // Any reply outside the 2xx range counts as a failed login and ends the
                    // thread.
                    if (!FTPReply.isPositiveCompletion(Replay)) {
                        Log.d("FtpUtils", "FTPClient连接失败");
                        ftpClient.disconnect();
                        return;
                    }

                    // GBK applies to the commands that follow, so file names in the listing and in
                    // retrieve requests are sent and read as GBK.
                    ftpClient.setControlEncoding("GBK");
                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                    Log.d("FtpUtils", "FTPClient连接成功\n\n");

                    Intent mIntent = new Intent(mContext, MainActivity.class);
                    // NEW_TASK is needed to start an activity from a Context that is not an
                    // Activity; the activity opens once login succeeds, before any download.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(mIntent);


                    // Relative path, resolved against the directory the server gives after login.
                    boolean isChanage = ftpClient.changeWorkingDirectory("hn/TGP");
                    Log.d("FtpUtils", "跳转hn/TGP是否成功" + isChanage);
                    if (isChanage) {
                        //清空本地音频文件夹，不存在则创建
                        File file = new File(kailanMusicRoute);
                        if (!file.exists()) {
                            file.mkdirs();
                        } else {
                            File[] localFiles = file.listFiles();
                            for (File f : localFiles != null ? localFiles : new File[0]) {
                                f.delete();
                                Log.d("FtpUtils", "删除的路径为:" + f.toString());
                            }
                        }

                        if (ftpClient != null && ftpClient.isConnected()) {
                            try {

                                ftpFiles = ftpClient.listFiles();
                                KailanMusic mKailanMusic = null;
                                for (int i = 0; i < ftpFiles.length; i++) {
                                    FTPFile mFtpFile = ftpFiles[i];
                                    Log.d("FtpUtils", "路径:" + mFtpFile.getName() + "是否为文件夹:" + mFtpFile.isDirectory());
                                    File file1 = new File(kailanMusicRoute + mFtpFile.getName());
                                    Log.d("FtpUtils", "手机路径:" + file1.exists());
                                    // Rejects names that would resolve outside the music folder,
                                    // e.g. a name of ../x gives /storage/sdcard0/Music/x, which
                                    // lacks the folder prefix and is skipped.
                                    if (!isInsideMusicRoute(file1)) {
                                        Log.d("FtpUtils", "跳过不在音频目录内的路径:" + mFtpFile.getName());
                                    } else if (!file1.exists()) {
                                        //将音频保存至本地
                                        FileOutputStream fileOutputStream = new FileOutputStream(file1);
                                        // The name is relative to hn/TGP; the stream is closed
                                        // before the scan so the scanner sees the complete file.
                                        boolean isDownload;
                                        try {
                                            isDownload = ftpClient.retrieveFile(mFtpFile.getName(), fileOutputStream);
                                        } finally {
                                            fileOutputStream.close();
                                        }
                                        Log.d("FtpUtils", "是否下载成功:" + isDownload + "    文件是否存在:" + file1.exists());
                                        if (isDownload) {
                                            // Only successful downloads are handed to the media
                                            // scanner.
                                            MediaScannerConnection.scanFile(mContext, new String[]{file1.toString()}, null, null);
                                        }
                                    } else {
                                        Log.d("FtpUtils", "已存在，无需下载");
                                    }
                                    // Playback starts once, at index count + 1; before that
                                    // mKailanMusic is still null, so the update below only logs.
                                    if (i == count + 1) {
                                        //开始播放音乐
                                        mKailanMusic = kailanMusicMap.get(kailanKeyLocal);
                                        if (mKailanMusic != null) {
                                            mKailanMusic.playKailanMusic();
                                        } else {
                                            Log.d("FtpUtils", "kailanMusic为空");
                                        }
                                    }
                                    // From the playback index on, the callback is told after every
                                    // entry, including the one that started playback.
                                    if (mKailanMusic != null) {
                                        mKailanMusic.updateKailanMusic();
                                    } else {
                                        Log.d("FtpUtils", "kailanMusic为空");
                                    }


                                }
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                Log.d("FtpUtils", String.valueOf(ex.getMessage()));
                            }
                        } else {
                            Toast.makeText(mContext, "切换目录失败", Toast.LENGTH_LONG).show();
                        }

                    }
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                    Log.d("FtpUtils", String.valueOf(ex3.getMessage()));
                } finally {
                    if (ftpClient.isConnected()) {
                        try {
                            ftpClient.logout();
                        } catch (IOException ex4) {
                            ex4.printStackTrace();
                        }
                        try {
                            ftpClient.disconnect();
                        } catch (IOException ex5) {
                            ex5.printStackTrace();
                        }
                    }
                }

            }
        };
        // Returns true as soon as the thread starts; success of login and downloads is not
        // reported back.
        new Thread(runnable).start();
        return true;
    }

    /**
     * The separator appended to the base stops a sibling such as /storage/sdcard0/Music/TGPx from
     * passing the prefix test; any path that cannot be resolved counts as outside.
     */
    private static boolean isInsideMusicRoute(File file) {
        try {
            String base = new File(kailanMusicRoute).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * playKailanMusic is called once when playback starts; updateKailanMusic is then called after
     * each entry handled.
     */
    public interface KailanMusic {
        public void playKailanMusic();

        public void updateKailanMusic();
    }

    /**
     * Replaces any callback already stored under the same key.
     */
    public void setKailanMusic(KailanMusic KailanMusic, int i) {
        kailanMusicMap.put(i, KailanMusic);
    }

    public void removeKailanMusic(int i) {
        kailanMusicMap.remove(i);
    }

    public void kailanNext() {

    }

}
