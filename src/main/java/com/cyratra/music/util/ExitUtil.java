/*
 * Keeps a list of live activities so the app can finish all of them, all but the Launcher, or only
 * specific screens, and can end its own process. Callers must add and remove activities
 * themselves. The lazily created singleton holds the list. The finish methods walk the list but
 * never remove entries from it.
 */
package com.cyratra.music.util;

import android.app.Activity;

import com.cyratra.launcher.Launcher;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.activity.AirPlayActivity;
import com.cyratra.music.activity.DLNAActivity;
import com.cyratra.music.activity.ting.TingMainActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * APP退出工具类
 *
 */
public class ExitUtil {

    private List<Activity> mList = new LinkedList<>();
    private static ExitUtil instance;

    private ExitUtil() {
    }

    public static ExitUtil getInstance() {
        if (instance == null) {
            instance = new ExitUtil();
        }
        return instance;
    }

    /**
     * Returns the live list itself, so changes made through it affect every other method.
     */
    public List<Activity> getActivityList() {
        return mList;
    }

    /**
     * 添加Activity
     */
    public synchronized void addActivity(Activity activity) {
        // Duplicates are not checked, so an activity added twice is held twice and needs two
        // removals.
        mList.add(activity);
    }

    /**
     * 移除Activity
     */
    public synchronized void remove(Activity activity) {
        mList.remove(activity);
    }

    /**
     * 关闭所有activity
     */
    public void exit() {
        try {
            // Entries stay in the list after finish() and leave it only through remove. Any
            // exception while iterating is printed and ends the loop.
            for (Activity activity : mList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭除Launcher的所有activity
     */
    public void exitToLauncher() {
        try {
            for (Activity activity : mList) {
                // Launcher instances, including subclasses, are left open.
                if (activity != null && !(activity instanceof  Launcher)) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 杀进程操作
     */
    public void kill() {
        // Music resources are released first because nothing runs after killProcess ends this
        // process.
        MusicOption.getInstance(MusicApplication.getInstance()).release();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * 关闭AirPlayActivity
     */
    public void killAirPlayActitivity() {
        // Every matching entry is finished, not just the first one.
        for (Activity activity : mList) {
            if (activity instanceof AirPlayActivity) {
                activity.finish();
            }
        }
    }
    /**
     * 关闭DLNAActitivity
     */
    public void killDLNAActitivity() {
        for (Activity activity : mList) {
            if (activity instanceof DLNAActivity) {
                activity.finish();
            }
        }
    }
    /**
     * 获取TingActivity对象
     */
    public TingMainActivity getTingMainActivity() {
        // Returns the first registered TingMainActivity, or null when none is in the list.
        for (Activity activity : mList) {
            if (activity instanceof TingMainActivity) {
                return (TingMainActivity) activity;
            }
        }
        return null;
    }
}
