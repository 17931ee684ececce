/*
 * Holds one Wi-Fi scan entry, an android.net.wifi.ScanResult, together with the state a list needs
 * to show it: whether a configuration is saved, whether it is connected, a status message, a
 * signal level, a WIFIUtils cipher type, an int image id and a check-failure flag. It only stores
 * values through getters and setters and computes or checks nothing, so callers fill every field
 * themselves. Until set, the booleans are false, imageViewid is 0 and the references are null.
 */
package com.cyratra.settings.bean;

import android.net.wifi.ScanResult;

import com.cyratra.settings.settingsUtils.WIFIUtils;

public class CustomWifiScanResult {

    /**
     * Its getter is getmScanResult while its setter is setScanResult, so the two names do not
     * match.
     */
    private ScanResult mScanResult;
    private boolean isSaveConfig;
    private String stateMessage;
    private boolean isConnected;
    /**
     * The level is kept as text, so any numeric signal value must be formatted before setLevel.
     */
    private String level;
    private WIFIUtils.WifiCipherType capabilities;
    private int imageViewid;
    private boolean isCheckFailure;

    public ScanResult getmScanResult() {
        return mScanResult;
    }

    public void setScanResult(ScanResult mScanResult) {
        this.mScanResult = mScanResult;
    }

    public boolean isSaveConfig() {
        return isSaveConfig;
    }

    public void setSaveConfig(boolean saveConfig) {
        isSaveConfig = saveConfig;
    }

    public String getStateMessage() {
        return stateMessage;
    }

    public void setStateMessage(String stateMessage) {
        this.stateMessage = stateMessage;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public WIFIUtils.WifiCipherType getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(WIFIUtils.WifiCipherType capabilities) {
        this.capabilities = capabilities;
    }

    public int getImageViewid(){
        return imageViewid;
    }

    public void setImageViewid(int imageViewid) {
        this.imageViewid = imageViewid;
    }

    public boolean isCheckFailure() {
        return isCheckFailure;
    }

    public void setCheckFailure(boolean checkFailure) {
        isCheckFailure = checkFailure;
    }
}
