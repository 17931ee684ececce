/*
 * Checks a server for newer software, downloads the package, verifies its MD5, unzips it and then
 * restarts the app service. checkUpdate fetches a JSON config, and handleUpdate parses it and
 * fills cloudVersionMap from the dash-separated version string. It can then require a matching
 * device SN before checkVersion compares the custom code and a two-digit version against local
 * values from UrlFactory. A newer version is either downloaded and installed silently, or
 * announced to updateListener while its description text is cached in SPUtil. Version switching
 * fetches a ".info" config for a named version and can download that package, renamed to
 * update.zip, before installing it. Every successful unzip posts a delayed message to mHandler,
 * which clears the pending-update state and starts the service.
 */
package com.cyratra.music.huateng.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.huateng.update.entry.UpdateConfig;
import com.cyratra.music.huateng.update.utils.Md5Utils;
import com.cyratra.music.huateng.update.utils.Zip;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.utils.FileUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.ReadConfigFile;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UpdateManager implements IUpdate {

    private static final String TAG = "UpdateManager";
    /**
     * Action put on the broadcast intent that runAlarmUpdate schedules; it is public so a receiver
     * can match the same string.
     */
    public static final String CHECK_UPDATE_ALARM_ACTION = "com.cyratra.music.CHECK_UPDATE";
    private Context mContext;
    /**
     * Message code mHandler reacts to by clearing update state and starting the service.
     */
    private static final int REBOOT_SYSTEM = 0;
    /**
     * Name of the default package, and the name a downloaded switch package is renamed to.
     */
    private static final String DEFAULT_UPDATE_FILE_NAME = "update.zip";
    /**
     * Directory packages are downloaded into; getDownloadPath creates it on demand.
     */
    private static final String OTA_PACKAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "updatePackage";
    /**
     * Directory packages are extracted into; it is deleted before each unzip so no files from an
     * earlier package remain.
     */
    private static final String UN_ZIP_PATH = Environment.getExternalStorageDirectory() + File.separator + "unzipPackage";
    private UrlFactory urlFactory = null;
    private OnCheckUpdateListener updateListener;
    private OnDownloadStatusListener downloadStatusListener;
    private OnVersionSwitchListener versionSwitchListener;
    /**
     * Built lazily by getUpdateFile and deleted at the start of each download, so an old
     * update.zip does not linger next to a new package.
     */
    private File mUpdateFile = null;
    /**
     * Filled by handleSoftwareVersion from the cloud version string and read through get() in
     * checkVersion; it is cleared on each parse so values from an earlier check never survive.
     */
    private Map<String, String> cloudVersionMap = new HashMap<>();
    private SPUtil spUtil;

    /**
     * Private so only the eager singleton exists; MusicApplication.getInstance() must already
     * return a context when this class is first loaded, since getSystemService is called on it
     * here.
     */
    private UpdateManager() {
        urlFactory = UrlFactory.getInstance();
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        mContext = MusicApplication.getInstance();
        alarmManager = (AlarmManager) MusicApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Created at class initialization. alarmManager is declared later without an initializer, so
     * the assignment made in the constructor is not overwritten.
     */
    private static final UpdateManager instance = new UpdateManager();

    public static UpdateManager getInstance() {
        return instance;
    }

    public void setOnDownloadStatusListener(OnDownloadStatusListener listener) {
        this.downloadStatusListener = listener;
    }

    public void setOnCheckUpdateListener(OnCheckUpdateListener listener) {
        this.updateListener = listener;
    }

    public void setOnVersionSwitchListener(OnVersionSwitchListener listener) {
        this.versionSwitchListener = listener;
    }


    @Override
    public void checkUpdate() {
        String url = urlFactory.makeCheckUrl();
        Log.d(TAG, "检查更新的链接：" + url);
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "检查更新失败：" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "检查更新成功：" + response);
                handleUpdate(response);
            }
        });
    }


    @Override
    public void startDownload() {
        downloadUpdatePackage();
    }

    @Override
    public void startDownload(UpdateConfig config) {
        downloadUpdatePackage(config, true);
    }

    @Override
    public void versionSwitch(String version) {
        if (!TextUtils.isEmpty(version)) {
            Log.d(TAG, "切换的版本号：" + version);
            handleVersionSwitch(version);
        }
    }

    @Override
    public void startDownloadSwitchVersion(UpdateConfig config) {
        if (config != null) {
            downloadSwitchPackage(config);
        }
    }


    /*检查是否需要升级-检测时间2小时一次*/
    private AlarmManager alarmManager;

    /*运行闹钟升级设置*/
    @Override
    public void runAlarmUpdate() {
        // Re-fetched here if it is still null, although the constructor normally sets it.
        if (alarmManager == null) {
            alarmManager = (AlarmManager) MusicApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        }
        // 2 × 60 × 60 × 1000 = 7,200,000 ms. The alarm is one-shot, so another check is scheduled
        // only when runAlarmUpdate is called again.
        int anHour = 2 * 60 * 60 * 1000;//2小时
        Intent intent = new Intent();
        intent.setAction(CHECK_UPDATE_ALARM_ACTION);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent built from the same intent and
        // request code 0, so repeated calls leave only the newest alarm able to fire.
        PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        long time = System.currentTimeMillis() + anHour;
        // From KITKAT on, set() may be delivered late, so setExact is used to keep the two-hour
        // timing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, sender);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, sender);
        }
    }


    /**
     * 处理切换版本号
     *
     * @param version
     */
    private void handleVersionSwitch(String version) {
        // The per-version config sits at the version's check URL with ".info" appended.
        String url = urlFactory.makeCheckUrl(version) + ".info";
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "版本切换失败：" + e.toString());
                if (versionSwitchListener != null) {
                    versionSwitchListener.onVersionSwitchFailure();
                }
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "版本切换成功：" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        UpdateConfig mSwitchConfig = GsonUtil.fromJson(response, UpdateConfig.class);
                        if (mSwitchConfig != null) {
                            handleVersionSwitchData(mSwitchConfig);
                        } else {
                            if (versionSwitchListener != null) {
                                versionSwitchListener.onVersionSwitchFailure();
                            }
                        }
                    } catch (Exception e) {
                        if (versionSwitchListener != null) {
                            versionSwitchListener.onVersionSwitchFailure();
                        }
                        e.printStackTrace();
                    }
                } else {
                    if (versionSwitchListener != null) {
                        versionSwitchListener.onVersionIsNull();
                    }
                }
            }
        });
    }

    /**
     * 处理版本切换成功数据
     *
     * @param mSwitchConfig
     */
    private void handleVersionSwitchData(UpdateConfig mSwitchConfig) {
        if (versionSwitchListener != null) {
            versionSwitchListener.onVersionSwitchSuccess(mSwitchConfig);
        }
        if (updateListener != null) {
            updateListener.onAttachSwitchVersion(mSwitchConfig);
        }
        loadVersionSwitchDescFile(mSwitchConfig);

    }

    /**
     * 加载版本切换升级包的描述文件
     *
     * @param config
     */
    private void loadVersionSwitchDescFile(UpdateConfig config) {
        String descFileName = config.getDescFileName();
        Log.d(TAG, "版本切换的描述文件：" + descFileName);
        String descUrl = urlFactory.makeUpdateDescUrl(descFileName);
        OkhttpUtil.okHttpGet(descUrl, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "版本切换描述文件加载失败：" + e.toString());
                if (versionSwitchListener != null) {
                    versionSwitchListener.onVersionSwitchDescLoadFailure();
                }
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "版本切换描述文件加载成功：" + response);
                if (versionSwitchListener != null) {
                    versionSwitchListener.onVersionSwitchDescLoadSuccess(response);
                }
            }
        });
    }

    /**
     * 处理更新的信息
     */
    private void handleUpdate(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                UpdateConfig config = GsonUtil.fromJson(response, UpdateConfig.class);
                if (config != null) {
                    String softwareVersion = config.getSoftware_Version();
                    Log.d(TAG, "云端软件版本号：" + softwareVersion);
                    handleSoftwareVersion(softwareVersion);
                    String cloudSn = config.getSn();
                    Log.d(TAG, "云端SN号：" + cloudSn);
                    if (!TextUtils.isEmpty(cloudSn)) {
                        handleTestSn(config, cloudSn);
                    } else {
                        checkVersion(config);
                    }
                } else {
                    if (updateListener != null) {
                        updateListener.onUpdateNotAvailable();
                    }
                }
            } catch (Exception e) {
                if (updateListener != null) {
                    updateListener.onUpdateNotAvailable();
                }
                e.printStackTrace();
            }
        } else {
            if (updateListener != null) {
                updateListener.onUpdateNotAvailable();
            }

        }
    }

    /**
     * cloudSn is non-empty here, so calling equals on it cannot throw. A null local SN simply
     * fails to match.
     */
    private void handleTestSn(UpdateConfig config, String cloudSn) {
        String localSN = ReadConfigFile.getInstance().getYZ150S_SN();
        if (cloudSn.equals(localSN)) {
            checkVersion(config);
        } else {
            if (updateListener != null) {
                updateListener.onUpdateNotAvailable();
            }
            Log.d(TAG, "SN号不匹配");
        }
    }

    /**
     * Both the custom code and a two-digit version must pass before a package is offered. If a key
     * is missing, get() returns null, and the resulting exception is caught and reported as
     * onUpdateNotAvailable. A version shorter than three characters is handled the same way.
     */
    private void checkVersion(UpdateConfig config) {
        try {
            String localVersion = urlFactory.get("software_version_key");//系统的版本号
            String cloudVersion = get("software_version_key");

            String localCustomCode = urlFactory.get("custom_code_key");//系统的客户码
            String cloudCustomCode = get("custom_code_key");
            if (localCustomCode.equals(cloudCustomCode) || cloudCustomCode.equals(localCustomCode)) {
                // substring(1, 3) takes the characters at indexes 1 and 2. For local "V12" and
                // cloud "V15" this gives "12" and "15", and 15 > 12 counts as a new version. A
                // change outside those two digits is not detected.
                String strLocalVersion = localVersion.substring(1, 3);
                String strCloudVersion = cloudVersion.substring(1, 3);
                int mLocalVersion = Integer.parseInt(strLocalVersion);
                int mCloudVersion = Integer.parseInt(strCloudVersion);
                // Only a strictly greater cloud value counts, so equal versions report no update.
                if (mCloudVersion > mLocalVersion) {//检测到新版本
                    // The config's flag picks between silent download and install, and notifying
                    // the UI so it can start the download itself.
                    boolean isAutoUpdate = config.isAutoUpdate();
                    if (isAutoUpdate) {
                        handleAutoUpdate(config);
                    } else {
                        handleCustomUpdate(config);
                    }
                } else {//没有检测到新版本
                    if (updateListener != null) {
                        updateListener.onUpdateNotAvailable();
                    }
                }
            } else {//没有检测到新版本
                if (updateListener != null) {
                    updateListener.onUpdateNotAvailable();
                }
            }
        } catch (Exception e) {
            if (updateListener != null) {
                updateListener.onUpdateNotAvailable();
            }
            e.printStackTrace();
        }
    }

    /**
     * 处理自定义的更新
     *
     * @param config
     */
    private void handleCustomUpdate(UpdateConfig config) {
        Log.d(TAG, "处理显示UI更新");
        if (updateListener != null) {
            updateListener.onUpdateAvailable(config);
        }
        SystemProperties.set("persist.yz.update", "true");
        //自定义更新需要将具体的描述文件下载下来
        loadUpdateDesc(config);
    }

    /**
     * 加载描述文件
     *
     * @param config
     */
    private void loadUpdateDesc(UpdateConfig config) {
        String descUrl = urlFactory.makeUpdateDescUrl(config.getDescFileName());
        Log.d(TAG, "更新描述文件：" + descUrl);
        OkhttpUtil.okHttpGet(descUrl, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "描述文件加载失败：" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "描述文件加载成功：" + response);
                if (!TextUtils.isEmpty(response)) {
                    spUtil.put("update_desc", response);
                }
            }
        });
    }


    /**
     * 处理自动更新
     *
     * @param config
     */
    private void handleAutoUpdate(UpdateConfig config) {
        Log.d(TAG, "正在处理自动升级");
        downloadUpdatePackage(config, false);
    }

    /**
     * 下载版本切换的升级包
     */
    private void downloadSwitchPackage(UpdateConfig config) {
        String url = urlFactory.makeDownloadUrl(config.getPackageName());
        OkhttpUtil.okHttpDownloadFile(url, new CallBackUtil.CallBackFile(getDownloadPath(), config.getPackageName()) {
            @Override
            public void onFailure(Call call, Exception e) {
                if (downloadStatusListener != null) {
                    downloadStatusListener.onDownloadFailure();
                }
            }

            @Override
            public void onResponse(File response) {
                if (response != null) {
                    // Always OTA_PACKAGE_PATH/update.zip, the same path getUpdateFile returns.
                    File tartGetFile = getUpdateFileName();
                    response.renameTo(tartGetFile);
                    if (downloadStatusListener != null) {
                        downloadStatusListener.onDownloadSuccess(tartGetFile);
                    }
                    handleInstallUpdate(config, tartGetFile);

                }
            }

            @Override
            public void onProgress(final float progress, long total) {
                super.onProgress(progress, total);
                if (downloadStatusListener != null) {
                    downloadStatusListener.onDownloadProgress(total, progress);
                }
            }
        });
    }

    /**
     * 默认的下载
     */
    private void downloadUpdatePackage() {
        // Called for its side effect of setting mUpdateFile, so the deletion below has a target.
        getUpdateFile();
        FileUtils.deleteFile(mUpdateFile);

        String packageUrl = urlFactory.makeDownloadUrl(DEFAULT_UPDATE_FILE_NAME);
        Log.d(TAG, "升级包下载地址：" + packageUrl);
        OkhttpUtil.okHttpDownloadFile(packageUrl, new CallBackUtil.CallBackFile(getDownloadPath(), DEFAULT_UPDATE_FILE_NAME) {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "升级包下载异常：" + e.toString());
                if (downloadStatusListener != null) {
                    downloadStatusListener.onDownloadFailure();
                }
            }

            @Override
            public void onResponse(File response) {
                Log.d(TAG, "升级包下载成功：" + response);
                if (downloadStatusListener != null) {
                    downloadStatusListener.onDownloadSuccess(response);
                }

            }

            @Override
            public void onProgress(float progress, long total) {
                super.onProgress(progress, total);
                if (downloadStatusListener != null) {
                    downloadStatusListener.onDownloadProgress(total, progress);
                }
            }
        });
    }

    /**
     * 下载
     *
     * @param config
     * @param isCallback 是否需要回调更新结果
     */
    private void downloadUpdatePackage(final UpdateConfig config, final boolean isCallback) {
        getUpdateFile();
        FileUtils.deleteFile(mUpdateFile);
        if (config != null) {
            String packageUrl = urlFactory.makeDownloadUrl(config.getPackageName());
            Log.d(TAG, "升级包下载地址：" + packageUrl);
            OkhttpUtil.okHttpDownloadFile(packageUrl, new CallBackUtil.CallBackFile(getDownloadPath(), config.getPackageName()) {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.d(TAG, "升级包下载异常：" + e.toString());
                    if (isCallback) {
                        if (downloadStatusListener != null) {
                            downloadStatusListener.onDownloadFailure();
                        }
                    }
                }

                @Override
                public void onResponse(File response) {
                    Log.d(TAG, "升级包下载成功：" + response);
                    // Only the callback path reports to the listener; the auto path goes straight
                    // to autoInstallUpdate.
                    if (isCallback) {
                        if (downloadStatusListener != null) {
                            downloadStatusListener.onDownloadSuccess(response);
                        }
                        //处理安装
                        handleInstallUpdate(config, response);
                    } else {
                        autoInstallUpdate(config, response);
                    }
                }

                @Override
                public void onProgress(float progress, long total) {
                    super.onProgress(progress, total);
                    if (isCallback) {
                        if (downloadStatusListener != null) {
                            downloadStatusListener.onDownloadProgress(total, progress);
                        }
                    }
                }
            });
        }
    }


    /**
     * 处理安装更新
     *
     * @param config
     * @param response
     */
    private void handleInstallUpdate(UpdateConfig config, final File response) {
        boolean isCheckMd5 = checkMd5Result(config.getMd5sum(), response);
        if (isCheckMd5) {//md5校验通过
            File unZipFile = new File(UN_ZIP_PATH);
            FileUtils.deleteFile(unZipFile);
            if (downloadStatusListener != null) {
                downloadStatusListener.onStartUnzip();
            }
            Zip.unZip(response, unZipFile, new Zip.onUnZipListener() {
                @Override
                public void onUnZipSuccess(String flag) {
                    if (downloadStatusListener != null) {
                        downloadStatusListener.onUnzipSuccess();
                    }
                    // Posts REBOOT_SYSTEM to mHandler with a 5 × 1000 = 5000 ms delay.
                    mHandler.sendEmptyMessageDelayed(REBOOT_SYSTEM, 5 * 1000);//5秒后重启服务
                }

                @Override
                public void onUnZipFailure(Exception e) {
                    if (downloadStatusListener != null) {
                        downloadStatusListener.onUnzipFailure();
                    }
                }
            });
        } else {
            Log.d(TAG, "Md5校验不通过");
            FileUtils.deleteFile(response);
            spUtil.put("update_desc", "");
            SystemProperties.set("persist.yz.update", "false");
            if (downloadStatusListener != null) {
                downloadStatusListener.onMd5Error();
            }

        }
    }

    /**
     * An empty cloud MD5 returns false, so a config without a hash never installs. A hashing
     * exception also returns false. The check is plain String.equals, so a hash written in
     * different letter case fails.
     */
    private boolean checkMd5Result(String cloudMd5, File mTargetFile) {
        boolean isCheckMd5 = false;
        if (!TextUtils.isEmpty(cloudMd5)) {
            try {
                String localMd5 = Md5Utils.getFileMD5(mTargetFile);
                Log.d(TAG, "localMd5：" + localMd5 + " cloudMd5:" + cloudMd5);
                if (cloudMd5.equals(localMd5) || localMd5.equals(cloudMd5)) {
                    isCheckMd5 = true;
                } else {
                    isCheckMd5 = false;
                }
            } catch (NoSuchAlgorithmException e) {
                isCheckMd5 = false;
                e.printStackTrace();
            } catch (IOException e) {
                isCheckMd5 = false;
                e.printStackTrace();
            }
        }
        return isCheckMd5;
    }

    /**
     * 处理自动安装
     *
     * @param config
     * @param response
     */
    private void autoInstallUpdate(UpdateConfig config, final File response) {
        boolean isCheckMd5 = checkMd5Result(config.getMd5sum(), response);
        if (isCheckMd5) {
            File unZipFile = new File(UN_ZIP_PATH);
            FileUtils.deleteFile(unZipFile);
            Zip.unZip(response, unZipFile, new Zip.onUnZipListener() {
                @Override
                public void onUnZipSuccess(String flag) {
                    Log.d(TAG, "文件解压成功");
                    mHandler.sendEmptyMessageDelayed(REBOOT_SYSTEM, 3 * 1000);
                }

                @Override
                public void onUnZipFailure(Exception e) {
                    Log.d(TAG, "文件解压失败：" + e.toString());
                }
            });
        } else {
            Log.d(TAG, "md5校验不通过,不能升级");
            FileUtils.deleteFile(response);
            spUtil.put("update_desc", "");
            SystemProperties.set("persist.yz.update", "false");
        }
    }

    /**
     * Creates the directory first, so every download target directory exists before OkhttpUtil
     * writes to it.
     */
    private String getDownloadPath() {
        createOTAPath();
        return OTA_PACKAGE_PATH;
    }

    /**
     * Returns a new File each call, unlike getUpdateFile, which caches one in mUpdateFile.
     */
    private File getUpdateFileName() {
        String path = OTA_PACKAGE_PATH + File.separator + DEFAULT_UPDATE_FILE_NAME;
        File file = new File(path);
        return file;
    }


    /**
     * mkdirs also creates any missing parent directories.
     */
    private void createOTAPath() {
        File mOTAFile = new File(OTA_PACKAGE_PATH);
        if (!mOTAFile.exists()) {
            mOTAFile.mkdirs();
        }
    }

    private File getUpdateFile() {
        if (mUpdateFile == null) {
            String path = OTA_PACKAGE_PATH + File.separator + DEFAULT_UPDATE_FILE_NAME;
            mUpdateFile = new File(path);
        }
        return mUpdateFile;
    }

    /**
     * Returns null for a key that handleSoftwareVersion did not fill, including after an empty
     * version string.
     */
    private String get(String key) {
        return cloudVersionMap.get(key);
    }

    /**
     * Splits on "-" and keeps parts 0, 1, 2 and 4; part 3 is skipped. For "A-B-C-D-V12" the map
     * gets model A, custom code B, hardware C and software V12. Fewer than five parts throws
     * ArrayIndexOutOfBoundsException, which handleUpdate's catch turns into onUpdateNotAvailable.
     */
    private void handleSoftwareVersion(String softwareVersion) {
        cloudVersionMap.clear();
        if (!TextUtils.isEmpty(softwareVersion)) {
            String[] array = softwareVersion.split("-");
            cloudVersionMap.put("device_model_key", array[0]);
            cloudVersionMap.put("custom_code_key", array[1]);
            cloudVersionMap.put("hardware_version_key", array[2]);
            cloudVersionMap.put("software_version_key", array[4]);
        }
    }

    /**
     * Bound to the looper of the thread that initializes the singleton. On REBOOT_SYSTEM it clears
     * the pending flag and cached description, then writes ctl.start, asking Android init to start
     * the service named "cyratra".
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REBOOT_SYSTEM) {
                SystemProperties.set("persist.yz.update", "false");
                spUtil.put("update_desc", "");
                //只重启应用服务，不重启系统
                SystemProperties.set("ctl.start", "cyratra");
            }

        }
    };


    /**
     * Results of handleVersionSwitch and loadVersionSwitchDescFile. onVersionIsNull means the
     * server returned an empty body for that version.
     */
    public interface OnVersionSwitchListener {
        void onVersionSwitchSuccess(UpdateConfig config);

        void onVersionSwitchFailure();

        void onVersionSwitchDescLoadSuccess(String descInfo);

        void onVersionSwitchDescLoadFailure();

        void onVersionIsNull();
    }


    /**
     * onAttachSwitchVersion comes only from the version-switch path, not from checkUpdate.
     */
    public interface OnCheckUpdateListener {
        void onUpdateAvailable(UpdateConfig config);

        void onUpdateNotAvailable();

        void onAttachSwitchVersion(UpdateConfig config);
    }


    /**
     * The unzip and MD5 callbacks come only from handleInstallUpdate; the silent auto-update path
     * calls none of these methods.
     */
    public interface OnDownloadStatusListener {
        void onDownloadSuccess(File file);

        void onDownloadProgress(long total, float progress);

        void onDownloadFailure();

        void onStartUnzip();

        void onUnzipSuccess();

        void onUnzipFailure();

        void onMd5Error();
    }
}
