/*
 * Finds music folders and a welcome track on a card and copies files into the local music path,
 * counting copies so it can report when all are done. getTFCardFolder scans the card's top level,
 * matches directories to the configured Folder names and adds their file counts to mFileCount;
 * loose files named "welcome…" are copied at once. copyFile decrements mFileCount for each
 * finished or already present song copy and calls onTFCardMusicCopyFinish with the starting total
 * when it reaches zero. isFindWelcomeMusicPath marks the next copy as the welcome track, which
 * keeps it out of that count.
 */
package com.cyratra.music.modelplay.utils;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.config.Config;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.modelplay.bean.Folder;
import com.cyratra.music.modelplay.bean.FolderMusic;
import com.cyratra.util.SPUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * TFCard 卡中 Copy 歌曲到本地的工具类
 */

public class ModelMusicFileUtils {

    private static final String TAG = ModelMusicFileUtils.class.getName();

    private File mFolders[] = null;     //文件夹

    /**
     * Number of song copies still outstanding; mFileCountTmp keeps the starting total so the
     * finish callback can report it.
     */
    private static int mFileCount = 0;    //总文件数
    private static int mFileCountTmp = 0;

    private File mFile = null;

    private FolderMusic mFolderMusic = null;

    /**
     * Matched folders accumulate across calls, because nothing in this class clears the list.
     */
    private List<FolderMusic> folderMusicList = new ArrayList<>();

    private final static ModelMusicFileUtils instance = new ModelMusicFileUtils();

    private onCopyStateListener copyStateListener = null;

    private boolean isFindWelcomeMusicPath = false;

    private SPUtil spUtil = null;  //保存数据的SP 工具类

    private ModelMusicFileUtils() {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
    }

    public interface onCopyStateListener {
        void onTFCardMusicCopyFinish(int totalMusiccount);

        void onTFCardMusicCopyFailure(String message);
    }

    public static ModelMusicFileUtils getInstance() {
        return instance;
    }

    public List<FolderMusic> getTFCardFolder(List<Folder> folderList) {
        mFileCount = 0;
        mFileCountTmp = 0;
        // Fixed card directory. If it is absent, the list is returned as it stands and both counts
        // stay zero.
        mFile = new File("/storage/extsd/");
        if (mFile.exists()) {
            mFolders = mFile.listFiles();

            for (int i = 0; i < mFolders.length; i++) {
                Log.d(TAG, "TFCard路径名：" + mFolders[i].getName());
                if (mFolders[i].isDirectory()) {
                    //文件夹名
                    loop:
                    for (Folder folder : folderList) {
                        // Exact, case-sensitive name match; the labeled break stops at the first
                        // matching Folder, so each directory is added once.
                        if (mFolders[i].getName().equals(folder.getFolder_Name())) {

                            Log.d(TAG, "取出来的文件夹名：" + mFolders[i].getName()
                                    + ";要对比的文件名：" + folder.getFolder_Name());
                            // Every entry in the directory counts, subdirectories included, so 4
                            // files and 1 subfolder give 5.
                            mFileCount += mFolders[i].listFiles().length;
                            mFolderMusic = new FolderMusic();
                            mFolderMusic.setmFolder(folder);
                            mFolderMusic.setMusicFile(mFolders[i].listFiles());
                            folderMusicList.add(mFolderMusic);
                            break loop;
                        }
                    }

                } else {
                    //文件
                    findWelcomeMusicPath(mFolders[i]);
                }
            }
        } else {
            Log.d(TAG, "TFCard路径不存在");
        }
        Log.d(TAG, "歌曲总数为：" + mFileCount);
        mFileCountTmp = mFileCount;
        return folderMusicList;
    }


    /**
     * 查找欢迎音乐的路径 并拷贝到本地
     */
    private void findWelcomeMusicPath(File file) {
        if (file != null) {
            Log.d(TAG, "findWelcomeMusicPath 文件是：" + file.getName());
            // Only names beginning with "welcome" qualify. The card path is saved in preferences
            // under "welcome_music_path" before the copy starts.
            if (file.getName().startsWith("welcome") && file.getName().contains("welcome")) {
                spUtil.put("welcome_music_path", file.toString());
                isFindWelcomeMusicPath = true;
                // The destination is built by string concatenation, so the result depends on
                // getPath() ending with a separator.
                File destFile1 = new File(Config.config.getPath() + file.getName());
                Log.d(TAG, "欢迎音乐的目标路径为：" + destFile1.toString());
                copyFile(file, destFile1);
            }
        }
    }


    protected void setOnCopyStateListener(onCopyStateListener copyStateListener) {
        // A null argument is ignored; only a non-null listener replaces the current one.
        if (copyStateListener != null) {
            this.copyStateListener = copyStateListener;
        }
    }

    protected void removeCopyStateListener() {
        this.copyStateListener = null;
    }

    public synchronized void copyFile(File originFile, File destFile) {
        //如果目标文件已经存在则不复制，否则复制
        if (destFile.exists()) {
            // An existing destination is counted as a finished copy: a song decrements mFileCount
            // and the welcome track clears its flag.
            if (isFindWelcomeMusicPath) {
                isFindWelcomeMusicPath = false;
            } else if (--mFileCount <= 0 && copyStateListener != null) {
                copyStateListener.onTFCardMusicCopyFinish(mFileCountTmp);
            }
            return;
        }
        //如果文件的路径不存在则创建该路径文件夹
        if (!destFile.getParentFile().exists()) {
            Log.d(TAG, "目标路径不存在");
            // Missing parent directories are created before the output stream is opened.
            destFile.getParentFile().mkdirs();
        }
        try (InputStream localInputStream = new FileInputStream(originFile);
             OutputStream localOutputStream = new FileOutputStream(destFile)) {

            byte[] arrayOfByte = new byte[4096];
            int i = -1;
            while ((i = localInputStream.read(arrayOfByte)) != -1) {
                localOutputStream.write(arrayOfByte, 0, i);
            }
            Log.d(TAG, "复制路径：" + destFile.toString() + "完成");
            //copy完成一个
            if (!isFindWelcomeMusicPath) {
                mFileCount -= 1;
                //copy所有歌曲完成通知一下
                if (mFileCount <= 0) {
                    if (copyStateListener != null) {
                        copyStateListener.onTFCardMusicCopyFinish(mFileCountTmp);
                    }
                }
            } else {
                isFindWelcomeMusicPath = false;
            }
            localOutputStream.flush();
            localOutputStream.close();
            localInputStream.close();
        } catch (Exception e) {
            // A failed song copy is reported to the listener but does not decrement mFileCount.
            // The partly written destination is removed, so a later copy does not skip it.
            destFile.delete();
            if (!isFindWelcomeMusicPath) {
                if (copyStateListener != null) {
                    copyStateListener.onTFCardMusicCopyFailure("copy file " + originFile.toString() + "failure");
                }
            } else {
                isFindWelcomeMusicPath = false;
            }
            e.printStackTrace();
        }
    }

    /**
     * Creates the directory at the given path, parents included, when the path is non-empty and
     * missing.
     */
    public void crateFile(String musicPath) {

        Log.d(TAG, "要创建的文件路径：" + musicPath);
        if (!TextUtils.isEmpty(musicPath)) {
            File Filedir = new File(musicPath);
            if (!Filedir.exists()) {
                Filedir.mkdirs();
            }
        }
    }
}
