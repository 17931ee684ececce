/*
 * Builds the URLs for over-the-air update checks and downloads, each as the fixed server base,
 * then a folder name read from a system property, then "/" and a file part. At class load the
 * single instance parses the locally configured software version into configMap, once.
 * makeCheckUrl() draws on that map through makeUpdateDesc to name the update description file,
 * while the other builders take the file part from the caller. The map is never refreshed after
 * construction.
 */
package com.cyratra.music.huateng.update;

import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SystemPropertiesUtils;
import com.cyratra.settings.ReadConfigFile;

import java.util.HashMap;
import java.util.Map;

public class UrlFactory {
    public static final String CUSTOM_CODE_KEY = "custom_code_key";
    public static final String DEVICE_MODEL_KEY = "device_model_key";
    public static final String HARDWARE_VERSION_KEY = "hardware_version_key";
    public static final String SOFTWARE_VERSION_KEY = "software_version_key";
    private static final String OTA_SERVER = "https://vendor.example/update/";
    private static final String TAG = "UrlFactory";
    /**
     * Eager creation runs the constructor at class load, so the property helper is fetched and the
     * version is parsed before any caller can use getInstance.
     */
    private static UrlFactory instance = new UrlFactory();
    private StringBuilder builder = null;
    private Map<String, String> configMap = new HashMap<>();
    private SystemPropertiesUtils propertiesUtils = null;

    private UrlFactory() {
        propertiesUtils = SystemPropertiesUtils.getInstance(MusicApplication.getInstance());
        handleVersion();
    }

    protected static UrlFactory getInstance() {
        return instance;
    }

    public String makeCheckUrl(String mPropertyKey) {
        Log.d(TAG, "生成自定义的：" + mPropertyKey);
        // The folder property is read on every call, so a changed property takes effect at once;
        // when it is unset the default "" yields the server base followed directly by "/".
        String folder_name = propertiesUtils.getString("ro.yz.update.folder.name", "");
        builder = new StringBuilder();
        builder.append(OTA_SERVER);
        builder.append(folder_name);
        builder.append("/");
        builder.append(mPropertyKey);
        return builder.toString();
    }

    public String makeCheckUrl() {
        String folder_name = propertiesUtils.getString("ro.yz.update.folder.name", "");

        builder = new StringBuilder();
        builder.append(OTA_SERVER);
        builder.append(folder_name);
        builder.append("/");
        // With model "A" and custom code "B" this gives the server base, the folder, then
        // "/A_B_update.info".
        builder.append(makeUpdateDesc());
        return builder.toString();
    }

    public String makeDownloadUrl(String fileName) {
        builder = new StringBuilder();
        builder.append(OTA_SERVER);
        String folder_name = propertiesUtils.getString("ro.yz.update.folder.name", "");
        builder.append(folder_name);
        builder.append("/");
        builder.append(fileName);
        return builder.toString();
    }

    public String makeUpdateDescUrl(String fileName) {
        builder = new StringBuilder();
        builder.append(OTA_SERVER);
        String folder_name = propertiesUtils.getString("ro.yz.update.folder.name", "");
        builder.append(folder_name);
        builder.append("/");
        builder.append(fileName);
        return builder.toString();
    }

    private void handleVersion() {
        ReadConfigFile configFile = ReadConfigFile.getInstance();
        String local_version = configFile.getSoftwareVersion();
        Log.d(TAG, "获取到的本地版本号：" + local_version);
        // When the version is empty, configMap stays empty and every get returns null.
        if (!TextUtils.isEmpty(local_version)) {
            // The version needs at least five dash-separated parts, and part 3 is skipped:
            // "A-B-C-D-E" maps model A, custom code B, hardware C and software E. Fewer parts
            // leave configMap empty, as an empty version does.
            String[] configArray = local_version.split("-");
            if (configArray.length >= 5) {
                configMap.put(DEVICE_MODEL_KEY, configArray[0]);
                configMap.put(CUSTOM_CODE_KEY, configArray[1]);
                configMap.put(HARDWARE_VERSION_KEY, configArray[2]);
                configMap.put(SOFTWARE_VERSION_KEY, configArray[4]);
            }
        }
    }

    private String makeUpdateDesc() {
        StringBuffer stringBuffer = new StringBuffer();
        String device_model = get(DEVICE_MODEL_KEY);
        // A missing key makes get return null, which StringBuffer appends as the text "null", for
        // example "null_null_update.info".
        stringBuffer.append(device_model);
        stringBuffer.append("_");
        String custom_code = get(CUSTOM_CODE_KEY);
        stringBuffer.append(custom_code);
        stringBuffer.append("_");
        stringBuffer.append("update.info");
        return stringBuffer.toString();
    }

    public String get(String key) {
        return configMap.get(key);
    }
}
