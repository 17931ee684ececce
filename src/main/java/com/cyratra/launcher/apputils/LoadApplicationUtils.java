/*
 * Keeps the launcher's list of launchable apps. A singleton queries all MAIN/LAUNCHER activities
 * on an AsyncTask and drops entries whose labels appear in a fixed name list. Then, on the main
 * thread, it also removes this app's own entry and one fixed music package, and hands the result
 * to every registered OnLoadApkStateListener. The filtered list stays in installApkList, where
 * openApp searches it by label, and install or uninstall notices simply rerun the load. If that
 * music package is absent, the music source setting is set to SELECT_MIGU.
 */
package com.cyratra.launcher.apputils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.cyratra.launcher.Interface.AppInstallStateListener;
import com.cyratra.music.MusicApplication;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.utils.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadApplicationUtils {

    /**
     * Created eagerly when the class loads, so MusicApplication.getInstance() must already return
     * the application on first use.
     */
    private static final LoadApplicationUtils instance = new LoadApplicationUtils();

    private static final String TAG = LoadApplicationUtils.class.getName();

    private static final String TOUCH_APK_PATH = "/storage/extsd/MultitouchTest2.2.apk";
    /**
     * Each app's loaded label is compared exactly and case-sensitively against these names, and
     * any match removes the entry.
     */
    private static String[] removeApkName = {"AirPlay Music", "升级", "UPDATE", "天气时钟",
            "百度输入法", "Weather Clock", "ScreenSaver", "壁纸", "音乐", "视频播放器",
            "设置","Music", "Settings", "Videos", "Wallpapers"};

    private List<OnLoadApkStateListener> apkCallBackList = null;
    private List<ResolveInfo> installApkList = null;
    private List<ResolveInfo> loadingApkList = null;
    private WeakReference<AppInstallStateListener> appInstallStateCallBack = null;

    private Context mContext = null;
    /**
     * Set only in onPostExecute, recomputed on every non-empty load.
     */
    private boolean isContainQQMusic = false;

    private LoadApplicationUtils() {
        mContext = MusicApplication.getInstance();
        apkCallBackList = new ArrayList<>();
    }

    public static LoadApplicationUtils getInstance() {
        return instance;
    }

    public void startLoadApplication() {
        SynceLoadApplicationTask task = new SynceLoadApplicationTask();
        task.execute();
    }

    /**
     * Listeners accumulate: adding the same one twice means it is called twice per load, and only
     * remoteOnLoadApkStateListener removes them, all at once.
     */
    public void setOnLoadApkStateListener(OnLoadApkStateListener listener) {
        if (listener != null && apkCallBackList != null) {
            apkCallBackList.add(listener);
        }
    }

    public void remoteOnLoadApkStateListener() {
        apkCallBackList.clear();
    }

    public void setAppInstallStateCallBack(AppInstallStateListener listener) {
        if (listener != null)
            appInstallStateCallBack = new WeakReference<>(listener);
    }

    /**
     * Starts the first app whose label contains name; for example, "Cam" matches a label "Camera".
     * A load must have finished its background step first, because installApkList is iterated
     * without a null check.
     */
    public void openApp(String name) {
        if (TextUtils.isEmpty(name))
            return;
        String packageName = null;
        for (ResolveInfo resolveInfo : installApkList) {
            if (resolveInfo.loadLabel(MusicApplication.getInstance().getPackageManager()).toString().contains(name)) {
                packageName = resolveInfo.activityInfo.packageName;
                break;
            }
        }
        if (!TextUtils.isEmpty(packageName)) {
            AppUtils.startApp(packageName);
        } else {
            Log.d(TAG, "没有找到该App");
        }
    }

    // 加载应用程序
    private List<ResolveInfo> loadApk() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        new ImageView(mContext);
         // The query result is filtered in place by handlerAppInfo, which returns the same list,
         // so loadingApkList and the return value are one object.
         loadingApkList =  mContext.getPackageManager().queryIntentActivities(mainIntent, 0);
        loadingApkList = handlerAppInfo();
        return loadingApkList;
    }


    // 移除名称在 removeApkName 中的应用
    private List<ResolveInfo> handlerAppInfo() {
        if (loadingApkList != null){
            // Removal goes through the iterator so the list can shrink while it is being walked.
            // The names in removeApkName are distinct, so each entry is removed at most once; a
            // second remove on the same step would throw IllegalStateException.
            for (Iterator<ResolveInfo> iterator = loadingApkList.iterator(); iterator.hasNext(); ) {
                ResolveInfo resolveInfo = iterator.next();
                String name = resolveInfo.loadLabel(MusicApplication.getInstance().getPackageManager()).toString();
                for (String testName: removeApkName){
                    if(name.equals(testName) || testName.equals(name)){
                        iterator.remove();
                    }
                }
            }
        }
        return loadingApkList;
    }



    /**
     * Starts the system installer for the APK at TOUCH_APK_PATH through AppUtils.installApk.
     */
    public void installTouchApk() {
        AppUtils.installApk(new File(TOUCH_APK_PATH));
    }

    /**
     * Install and uninstall both rerun the full load, so listeners receive a freshly filtered
     * list.
     */
    public void setApkInstallSuccess(){
        LogUtil.logd(this,TAG,"APK安装成功");
        startLoadApplication();
    }

    public void setApkUnInstallSuccess(){
        LogUtil.logd(this,TAG,"APK卸载成功");
        startLoadApplication();
    }

    class SynceLoadApplicationTask extends AsyncTask<Void, Void,  List<ResolveInfo>> {

        @Override
        protected List<ResolveInfo> doInBackground(Void... voids) {

            List<ResolveInfo> moreApplication = loadApk();
            return moreApplication;
        }

        @Override
        protected void onPostExecute( List<ResolveInfo> appInfos) {
            super.onPostExecute(appInfos);
            installApkList = appInfos;
            // A null or empty result skips everything below, including the setting switch and the
            // listener callbacks.
            if (appInfos != null && appInfos.size() > 0) {
                isContainQQMusic = false;
                for (Iterator<ResolveInfo> iterator = appInfos.iterator(); iterator.hasNext(); ) {
                    ResolveInfo info = iterator.next();
                    Log.d(TAG, "onPostExecute: packageName = " + info.activityInfo.packageName);
                    // Removes this app's own launcher entry so the list never shows itself.
                    if (info.activityInfo.packageName.equals(getPakegerName())) {
                        iterator.remove();
                    }

                    if (info.activityInfo.packageName.equals("com.tencent.qqmusiccar")) {
                        iterator.remove();
                        // Seeing the package in this load marks it as present.
                        isContainQQMusic = true;
                    }
                }

                //如果不包含qq音乐则切换为咪咕
                if (!isContainQQMusic) {
                    SettingUtils.getInstance(mContext).setMusicVersion("SELECT_MIGU");
                }

                // Listeners get the filtered list itself, the same object held in installApkList,
                // so the removals above also hide those packages from openApp.
                if (apkCallBackList != null && apkCallBackList.size() > 0) {
                    for (OnLoadApkStateListener listener : apkCallBackList) {
                        listener.OnLoadApkSuccess(appInfos);
                    }
                }
            }
        }
    }

    private String getPakegerName(){
        return MusicApplication.getInstance().getApplicationInfo().packageName;
    }

    public boolean getIsContainQQMusic() {
        return isContainQQMusic;
    }


    public interface OnLoadApkStateListener {
        void OnLoadApkSuccess( List<ResolveInfo> apps);
    }
}
