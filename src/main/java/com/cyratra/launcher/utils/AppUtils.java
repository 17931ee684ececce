/*
 * Wraps PackageManager queries to launch apps by package name and to list installed apps as
 * AppInfo objects. The launch methods start activities from the MusicApplication context rather
 * than an Activity, which is why they add FLAG_ACTIVITY_NEW_TASK. getAppInfos builds a fresh list
 * on each call and marks system apps. getUserAppInfo refills one static list, drops system apps,
 * and hands every caller that same list.
 */
package com.cyratra.launcher.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.cyratra.music.MusicApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用工具类
 */

public class AppUtils {
    /**
     * Shared by every getUserAppInfo call; a list a caller already holds is cleared and refilled
     * on the next call.
     */
    private static List<AppInfo> appInfoList;

    //打开应用
    public static void startApplication(String pkg) {
        PackageManager pi = MusicApplication.getInstance().getPackageManager();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and the next line then throws NullPointerException, so only
        // launchable package names belong here.
        Intent actStartTry = pi.getLaunchIntentForPackage(pkg);
        // Required because the activity is started from the application context, which has no task
        // of its own.
        actStartTry.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MusicApplication.getInstance().startActivity(actStartTry);
    }

    //打开APK
    public static void startApp(String packageName) {
        Log.d("TAG", "打开包名为:" + packageName);
        PackageManager packageManager = MusicApplication.getInstance().getPackageManager();
        // Behaves like startApplication, including the null intent for unknown or non-launchable
        // packages, and adds a debug log line.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MusicApplication.getInstance().startActivity(intent);
    }

    /**
     * 判断手机是否安装指定的软件
     */
    public static boolean IsInstallApk(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        //获取手机中已安装的应用程序集合
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);

        // Linear scan over every installed package with an exact, case-sensitive equals; returns
        // false when the list has no match.
        for (int i = 0; i < installedPackages.size(); i++) {
            if (installedPackages.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取手机中所有应用的信息
     * 基本包含都有: packageName, icon, appName
     */
    public static List<AppInfo> getAppInfos(Context context) {
        PackageManager pm = context.getPackageManager();
        //获取手机中已安装的应用程序集合
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);


        List<AppInfo> appInfos = new ArrayList<AppInfo>();
        AppInfo appInfo = null;
        //遍历应用程序集合，获取相应内容
        for (PackageInfo packageInfo : installedPackages) {
            // A new AppInfo per package, so the returned list shares no objects between calls.
            appInfo = new AppInfo();
            //应用程序的包名
            String packageName = packageInfo.packageName;
            //获取应用程序图标
            Drawable icon = packageInfo.applicationInfo.loadIcon(pm);
            //应用程序的标签
            String appName = packageInfo.applicationInfo.loadLabel(pm).toString();

            //应用程序信息的标签（是否为系统应用）
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                //系统应用
                appInfo.setSystem_App(true);
            } else {
                appInfo.setSystem_App(false);
            }
            appInfo.setApp_Name(appName);
            appInfo.setApp_Packager_Name(packageName);
            appInfo.setIcon_laucher(icon);
            appInfos.add(appInfo);
        }
        return appInfos;
    }


    /**
     * 获取手机中的用户应用，过滤掉系统应用
     * 基本包含都有: packageName, icon, appName
     */
    public static List<AppInfo> getUserAppInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        //获取手机中已安装的应用程序集合
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);

        // Created on first use and cleared afterwards, so repeated calls never append duplicates.
        if (appInfoList == null) {
            appInfoList = new ArrayList<>();
        } else {
            //如果App不为空，且有缓存数据，清空重新获取
            appInfoList.clear();
        }
        //遍历应用程序集合，获取相应内容
        for (PackageInfo packageInfo : installedPackages) {
            //应用程序的包名
            String packageName = packageInfo.packageName;
            //获取应用程序图标
            Drawable icon = packageInfo.applicationInfo.loadIcon(pm);
            //应用程序的标签
            String appName = packageInfo.applicationInfo.loadLabel(pm).toString();

            //应用程序信息的标签（是否为系统应用）
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                //系统应用 暂且丢弃
            } else {
                //用户应用
                AppInfo appInfo = new AppInfo();
                appInfo.setApp_Name(appName);
                appInfo.setApp_Packager_Name(packageName);
                appInfo.setIcon_laucher(icon);
                appInfoList.add(appInfo);
            }
        }
        // Returns the shared static list itself, not a copy.
        return appInfoList;
    }
}
