/*
 * Holds device settings in one shared object, filled by a background thread from two JSON files on
 * the system partition. The device file is read first and sets the model, the serial number and
 * the Bluetooth flag; the configuration file is read next and sets the Bluetooth flag, the
 * software and hardware versions and the update folder name. Each serial number, version or folder
 * value that is found is also passed to the UpdateData singleton. Keys missing from a file leave
 * the field defaults in place, and until the thread finishes the getters return those defaults.
 */
package com.cyratra.settings;

import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.utils.FileUtil;
import com.cyratra.update.UpdateData;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadConfigFile {
    private static final String TAG = ReadConfigFile.class.getName();

    /**
     * Starts equal to DEFAULT_SN and is replaced only when the device file has an "SN" key.
     */
    private volatile String YZ150S_SN = "202011150S0000199";
    public static final String DEFAULT_SN = "202011150S0000199";
    private volatile String model = "64";
    /**
     * Defaults to true. Both files may set this flag, and the configuration file is read second,
     * so its value wins in this field.
     */
    private volatile boolean bluetooth_states = true;
    /**
     * Stays null unless the configuration file has the key, so callers of the matching getter must
     * handle null.
     */
    private volatile String softwareVersion = null;
    private volatile String hardwareVersion = null;
    private volatile String folderName = null;

    private static volatile ReadConfigFile instance = null;
    private UpdateData updateData = null;

    private ReadConfigFile() {
        // must be set before the loader thread uses it
        updateData = UpdateData.getInstance();
        // Loading runs on its own thread, so getInstance returns before any file is read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initConfigInfo();
            }
        }).start();
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each building an instance and each starting
     * a loader thread.
     */
    public static ReadConfigFile getInstance() {
        if (instance == null) {
            synchronized (ReadConfigFile.class) {
                if (instance == null) {
                    instance = new ReadConfigFile();
                }
            }
        }
        return instance;
    }

    private void initConfigInfo() {
        // The device file must be read first. A "bluetooth_states" value in the configuration file
        // then overrides this field, but the system properties keep the value taken from the
        // device file.
        loadDeviceSN();
        String configJSON = FileUtil.readFileContent("/system/app/configuration.config");
        Log.d(TAG, "initConfigInfo: configJSON = " + configJSON);
        // An empty read leaves every configuration field at its previous value.
        if (!TextUtils.isEmpty(configJSON)) {
            // A value of the wrong type throws from its getter and skips the remaining keys, while
            // the keys already applied keep their new values.
            try {
                JSONObject jsonObject = new JSONObject(configJSON);
                if (jsonObject.has("bluetooth_states")) {
                    bluetooth_states = jsonObject.getBoolean("bluetooth_states");
                }
                if (jsonObject.has("software_version")) {
                    softwareVersion = jsonObject.getString("software_version");
                    Log.d(TAG, "initConfigInfo: softwareVersion = " + softwareVersion);
                    updateData.setSoftwareVersion(softwareVersion);
                }
                if (jsonObject.has("hardware_version")) {
                    hardwareVersion = jsonObject.getString("hardware_version");
                    Log.d(TAG, "initConfigInfo: hardwareVersion = " + hardwareVersion);
                    updateData.setHardwareVersion(hardwareVersion);
                }
                if (jsonObject.has("folderName")) {
                    folderName = jsonObject.getString("folderName");
                    Log.d(TAG, "initConfigInfo: hardware_version = " + folderName);
                    updateData.setUpdateFolderName(folderName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadDeviceSN() {
        String configJSON = FileUtil.readFileContent("/system/app/device.config");
        Log.d(TAG, "SN  configJSON:" + configJSON);
        if (!TextUtils.isEmpty(configJSON)) {
            try {
                JSONObject jsonObject = new JSONObject(configJSON);
                if (jsonObject.has("model")) {
                    model = jsonObject.getString("model");
                    Log.d(TAG, "loadDeviceModel : " + model);
                }
                if (jsonObject.has("SN")) {
                    YZ150S_SN = jsonObject.getString("SN");
                    Log.d(TAG, "loadDeviceSN:" + YZ150S_SN);
                    updateData.setDeviceSn(YZ150S_SN);
                }
                if (jsonObject.has("bluetooth_states")) {
                    bluetooth_states = jsonObject.getBoolean("bluetooth_states");
                    Log.d(TAG, "loadDevice " + " bluetooth_states:" + bluetooth_states);
                    // The property is stored as the text "true" or "false". The volume property
                    // below takes the opposite sense: false gives "1" and true gives "0".
                    SystemProperties.set("persist.bluetooth.a2dp.sink", "" + bluetooth_states);

                    if (!bluetooth_states) {
                        SystemProperties.set("cyratra.audio.setvolume", "1");
                    } else {
                        SystemProperties.set("cyratra.audio.setvolume", "0");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The getters return whatever the loader thread has written so far, so a call made right after
     * getInstance may still see the defaults.
     */
    public String getYZ150S_SN() {
        return YZ150S_SN;
    }

    public boolean getBluetoothStates() {
        Log.d(TAG, "getBluetoothStates: bluetooth_states = " + bluetooth_states);
        return bluetooth_states;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getModel() {
        return model;
    }

    public String getSN() {
        return YZ150S_SN;
    }

    public String getFolderName() {
        return folderName;
    }
}
