/*
 * Static helpers built on the PackageManager and the application context. They launch an app by
 * package, check whether a package is installed, list installed packages as AppInfo, and open the
 * system uninstall and install screens. Activities are started from the MusicApplication context
 * instead of an activity, so every intent carries FLAG_ACTIVITY_NEW_TASK. getUserAppInfo reuses a
 * single static list, clearing and refilling it on each call, so a list returned earlier changes
 * along with it.
 */
package com.cyratra.launcher.apputils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    private static List<AppInfo> appInfoList = null;

    /**
     * Precondition: the package must have a launcher activity, because the launch intent is used
     * without a null check; startApp is the checked variant.
     */
    public static void startApplication(String packageName) {
        Intent intent= MusicApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MusicApplication.getInstance().startActivity(intent);

    }

    /**
     * Does nothing for a null or empty name, or for a package with no launchable activity.
     */
    public static void startApp(String PackageName){
        if(!TextUtils.isEmpty(PackageName)){
            Log.d("TAG","打开包名为:" + PackageName);
            Intent startIntent = MusicApplication.getInstance().getPackageManager().getLaunchIntentForPackage(PackageName);
            if(startIntent!=null){
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MusicApplication.getInstance().startActivity(startIntent);
            }
        }
    }

    //判断App是否安装
    public static boolean IsInstallApk(Context context, String PackageName){

        // Scans every installed package with flags 0 and compares names exactly and
        // case-sensitively; a null name never matches.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for(int i=0; i<packageInfos.size();i++){
            String name = packageInfos.get(i).packageName;
            if(name.equals(PackageName)){
                return true;
            }
        }

        return false;
    }

    //获取手机内所有应用的信息
    public static List<AppInfo> getAppInfos(Context mContext){
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> packagerInfos = pm.getInstalledPackages(0);
        List<AppInfo> appInfos =new ArrayList<>();

        // Builds one AppInfo per package, system ones included, loading icon and label for each.
        for(PackageInfo infos: packagerInfos){
            //获得应用的包名
            AppInfo info =new AppInfo();
            String packager_name  = infos.packageName;
            Drawable icon_launcher = infos.applicationInfo.loadIcon(pm);
            String App_Name  = infos.applicationInfo.loadLabel(pm).toString();
            int flags = infos.applicationInfo.flags;

            // FLAG_SYSTEM is a single bit in flags, so any nonzero masked result marks a system
            // app.
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                info.setSystem_App(true);
            }else {
                info.setSystem_App(false);
            }

            info.setApp_Name(App_Name);
            info.setApp_Packager_Name(packager_name);
            info.setIcon_laucher(icon_launcher);
            appInfos.add(info);
        }

        return appInfos;

    }

    public static List<AppInfo> getUserAppInfo(Context mContext) {

        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> packagerInfos = pm.getInstalledPackages(0);
        // The static list is created once and cleared on later calls, so every returned reference
        // points to the same object, which is emptied and refilled here.
        if (appInfoList == null){
            appInfoList = new ArrayList<>();
        }else {
            appInfoList.clear();
        }

        for(PackageInfo infos: packagerInfos){

            //获得应用的包名
            String packager_name  = infos.packageName;
            // Icon and label are loaded before the system check, so this work is also done for the
            // packages skipped below.
            Drawable icon_launcher = infos.applicationInfo.loadIcon(pm);
            String App_Name  = infos.applicationInfo.loadLabel(pm).toString();
            int flags = infos.applicationInfo.flags;
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                continue;
            }else {
                AppInfo info = new AppInfo();
                info.setApp_Name(App_Name);
                info.setApp_Packager_Name(packager_name);
                info.setIcon_laucher(icon_launcher);
                appInfoList.add(info);
            }

        }
       return appInfoList;
    }

    /**
     * Ignores empty names and the com.tfx.activity package; otherwise it opens the system
     * uninstall prompt through ACTION_DELETE with a URI of the form "package:" plus the name.
     */
    public static void unInstallApk(String packageName){
        if (TextUtils.isEmpty(packageName))
            return;
        if (packageName.equals("com.tfx.activity")){
            return;
        }


        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MusicApplication.getInstance().startActivity(uninstallIntent);
    }


    public static void installApk(File binaryFile){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 从 Android N 起需通过 FileProvider 共享 apk 文件
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the app's package name plus ".fileProvider", and it must match a
            // provider declared for the app or getUriForFile throws IllegalArgumentException.
            String applicationId = MusicApplication.getInstance().getPackageName()+".fileProvider";
            Uri uri = FileProvider.getUriForFile(MusicApplication.getInstance(), applicationId, binaryFile);
            // Gives the receiving installer temporary read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            MusicApplication.getInstance().startActivity(intent);
        } else {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before N a plain file URI is passed straight to the installer, with no provider and
            // no permission grant.
            Uri uri = Uri.fromFile(binaryFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            MusicApplication.getInstance().startActivity(intent);
        }

    }



}
