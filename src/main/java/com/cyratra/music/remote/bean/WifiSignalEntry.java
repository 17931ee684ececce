/*
 * Plain data holder for one Wi-Fi reading. It stores the access point's SSID, BSSID, signal
 * strength and frequency, and this device's MAC address, IP and link speed. It also carries a code
 * and message pair. Each field has a plain getter and setter with no checks.
 */
package com.cyratra.music.remote.bean;

public class WifiSignalEntry {
    /**
     * Used as the starting value of mMacAddress, so getmMacAddress returns this constant until
     * setmMacAddress replaces it.
     */
    public static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";
    private String mSsid; // AP名称
    private String mBSSID;// AP地址
    private int mRssi;
    private int mFrequency;//频率
    private String mMacAddress = DEFAULT_MAC_ADDRESS;//本机MAC地址
    private String ip;//本机IP
    private int mLinkSpeed;//连接速度
    private String code;
    private String msg;


    public String getmSsid() {
        return mSsid;
    }

    public void setmSsid(String mSsid) {
        this.mSsid = mSsid;
    }

    public String getmBSSID() {
        return mBSSID;
    }

    public void setmBSSID(String mBSSID) {
        this.mBSSID = mBSSID;
    }

    public int getmRssi() {
        return mRssi;
    }

    public void setmRssi(int mRssi) {
        this.mRssi = mRssi;
    }

    public int getmFrequency() {
        return mFrequency;
    }

    public void setmFrequency(int mFrequency) {
        this.mFrequency = mFrequency;
    }

    public String getmMacAddress() {
        return mMacAddress;
    }

    public void setmMacAddress(String mMacAddress) {
        this.mMacAddress = mMacAddress;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getmLinkSpeed() {
        return mLinkSpeed;
    }

    public void setmLinkSpeed(int mLinkSpeed) {
        this.mLinkSpeed = mLinkSpeed;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only the four access point fields are printed. MAC, IP, link speed, code and message never
     * appear in log output.
     */
    @Override
    public String toString() {
        return "WifiSignalEntry{" +
                "mSsid='" + mSsid + '\'' +
                ", mBSSID='" + mBSSID + '\'' +
                ", mRssi=" + mRssi +
                ", mFrequency=" + mFrequency +
                '}';
    }
}
