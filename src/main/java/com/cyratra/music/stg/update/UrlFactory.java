/*
 * Builds the update-server URLs for this device and keeps the identity fields parsed from the
 * locally stored software version. A single instance is created when the class loads. Its
 * constructor gets the property helper and parses the version straight away, so get() and
 * makeCheckUrl() see the parsed fields from the first call. Every URL is the fixed server base,
 * then a folder name read from a system property, a slash and a file name. The no-argument check
 * URL builds that file name from the parsed model and custom code.
 */
package com.cyratra.music.stg.update;

import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SystemPropertiesUtils;
import com.cyratra.settings.ReadConfigFile;

import java.util.HashMap;
import java.util.Map;

public class UrlFactory {

    /**
     * Built during class initialisation, so MusicApplication.getInstance() is read at the moment
     * this class is first used.
     */
    private static UrlFactory instance = new UrlFactory();

    private static final String OTA_SERVER = "http://ota-server.example/update/";
    private static final String UPDATE_FOLDER_KEY = "ro.yz.update.folder.name";
    /**
     * Filled once by handleVersion(). If the stored version was empty it stays empty, and get()
     * returns null for every key.
     */
    private Map<String, String> configMap = new HashMap<String, String>();
    private static final String TAG = "UrlFactory";
    /**
     * Replaced by a new builder at the start of each URL method, so no text carries over from one
     * call to the next.
     */
    private StringBuilder builder = null;
    public static final String DEVICE_MODEL_KEY = "device_model_key";
    public static final String CUSTOM_CODE_KEY = "custom_code_key";
    public static final String HARDWARE_VERSION_KEY = "hardware_version_key";
    public static final String SOFTWARE_VERSION_KEY = "software_version_key";

    private SystemPropertiesUtils propertiesUtils = null;

    private UrlFactory() {
        propertiesUtils = SystemPropertiesUtils.getInstance(MusicApplication.getInstance());
        handleVersion();
    }

    protected static UrlFactory getInstance() {
        return instance;
    }

    /**
     * 生成要检查的URL
     */
    public String makeCheckUrl(String fileName) {
        Log.d(TAG, "生成自定义的：" + fileName);
        // The folder property is read again on every call, so a changed value takes effect without
        // rebuilding the instance.
        String folderName = propertiesUtils.getString(UPDATE_FOLDER_KEY, "");
        builder = new StringBuilder();
        builder.append(OTA_SERVER).append(folderName).append("/").append(fileName);
        return builder.toString();
    }

    /**
     * 生成检查的URL
     */
    public String makeCheckUrl() {
        String folderName = propertiesUtils.getString(UPDATE_FOLDER_KEY, "");
        builder = new StringBuilder();
        // Example: with model M1 and custom code C2 this gives the base, the folder, then
        // "/M1_C2_update.info".
        builder.append(OTA_SERVER).append(folderName).append("/").append(makeUpdateDesc());
        return builder.toString();
    }


    /**
     * 生成文件下载链接
     */
    public String makeDownloadUrl(String fileName) {
        // Produces the same base/folder/fileName shape as makeCheckUrl(String); only the order of
        // appends differs.
        builder = new StringBuilder();
        builder.append(OTA_SERVER);
        String folderName = propertiesUtils.getString(UPDATE_FOLDER_KEY, "");
        builder.append(folderName).append("/").append(fileName);
        return builder.toString();
    }

    /**
     * 生成主升级描述文件
     */
    public String makeUpdateDescUrl(String fileName) {
        // Identical in shape to makeDownloadUrl; the separate method just names the
        // description-file use.
        builder = new StringBuilder();
        builder.append(OTA_SERVER);
        String folderName = propertiesUtils.getString(UPDATE_FOLDER_KEY, "");
        builder.append(folderName).append("/").append(fileName);
        return builder.toString();
    }

    private void handleVersion() {
        //获取本地存储的版本号
        String localVersion = ReadConfigFile.getInstance().getSoftwareVersion();
        Log.d(TAG, "获取到的本地版本号：" + localVersion);
        if (!TextUtils.isEmpty(localVersion)) {
            // The version is split on dashes. Example: "A-B-C-D-E" stores model A, custom code B,
            // hardware version C and software version E.
            String[] strs = localVersion.split("-");
            configMap.put(DEVICE_MODEL_KEY, strs[0]);
            configMap.put(CUSTOM_CODE_KEY, strs[1]);
            configMap.put(HARDWARE_VERSION_KEY, strs[2]);
            // Index 3 is not stored, so the software version comes from the fifth field.
            configMap.put(SOFTWARE_VERSION_KEY, strs[4]);
        }
    }

    /**
     * 生成升级描述文件名：型号_客户码_update.info
     */
    private String makeUpdateDesc() {
        // Uses its own local buffer, so the shared builder field is left untouched. If the version
        // was empty, both lookups return null, and StringBuffer appends the text "null" for each
        // of them.
        StringBuffer descBuilder = new StringBuffer();
        String deviceModel = get(DEVICE_MODEL_KEY);
        descBuilder.append(deviceModel).append("_");
        String customCode = get(CUSTOM_CODE_KEY);
        descBuilder.append(customCode).append("_");
        descBuilder.append("update.info");
        return descBuilder.toString();
    }

    /**
     * Returns null for any key that handleVersion() did not store.
     */
    public String get(String key) {
        return configMap.get(key);
    }
}
