/*
 * Static helpers built on Android's PackageManager and ActivityManager. They launch an app through
 * its launch intent, check whether a package is installed by scanning the installed list, and read
 * either the top activity's class name or the label of the app behind this app's tasks.
 */
package com.cyratra.api;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyratra.music.MusicApplication;

import java.util.List;

public class AppUtils {
	public static void startApp(String packageName){
        // Precondition: the package must be installed and have a launcher activity, or this intent
        // is null.
        Intent intent = MusicApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName); 
        // NEW_TASK is needed because the launch comes from the application context, not from an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MusicApplication.getInstance().startActivity(intent);
	}
	//判断是否安装了该app
	public static boolean IsInstallApk(Context context,String packageName) {  

		PackageManager manager = context.getPackageManager();  
		// Linear scan of every installed package; flag 0 asks for no extra package details.
		List<PackageInfo> list = manager.getInstalledPackages(0);  
		for (int i = 0; i < list.size(); i++) {  
			PackageInfo info = list.get(i);   
			if (info.packageName.equals(packageName))  
				return true;  
		}  
		return false;
	}  
	
	//获取栈顶的Activity
	@Deprecated
    public static String getStackTopActivityName(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent; on newer Android releases the list is
        // limited to the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);

        ComponentName cn = runningTaskInfo.get(0).topActivity;
        String activityName = cn.getClassName();
        return activityName;
    }	
	
	//获取当前app别名
	public static String getStackTopActivityName2(Context context) throws PackageManager.NameNotFoundException {
		String label = null;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getAppTasks returns only tasks that belong to this app.
		List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
		if(appTaskList !=null && appTaskList.size()>0){
			// Each pass overwrites label, so the last task's app label is returned; it is null
			// when there are no tasks.
			for(ActivityManager.AppTask app : appTaskList){
				ActivityManager.RecentTaskInfo info = app.getTaskInfo();
				String packName = info.baseIntent.getComponent().getPackageName();
				PackageManager packageManager = context.getPackageManager();
				ApplicationInfo applicationInfo = null;
				applicationInfo = packageManager.getApplicationInfo(packName, PackageManager.GET_META_DATA);
				label = packageManager.getApplicationLabel(applicationInfo).toString();
			}
		}
		return label;
	}
	
}
