/*
 * Holds one Ethernet configuration as plain strings, with no checks on the values.
 * EthernetManagerImp fills it from SystemServer JSON through GsonUtil, or through the setters, so
 * renaming a field may change which JSON key fills it. EthernetManagerImp writes toString into its
 * log lines.
 */
package com.cyratra.settings.ethernet;

public class EthrnethInfo {
    private String mEthHwAddress;
    private String mEthIpAddress;
    private String mEthGateway;
    private String mEthNetmask;
    private String mEthdns1;
    private String mEthdns2;
    /**
     * Set and read only through its accessors here; nothing shown checks it against the constants
     * below.
     */
    private String mEthState;
    private boolean openEth;
    private boolean userStaticIp;

    /**
     * These codes are strings, so compare them with equals, not as numbers.
     */
    public static final String ETH_OPEN = "2";
    public static final String ETH_STATIC_OPEN = "1";
    public static final String ETH_OFF = "0";

    public EthrnethInfo() {
    }

    public String getEthHwAddress() {
        return mEthHwAddress;
    }

    public void setEthHwAddress(String mEthHwAddress) {
        this.mEthHwAddress = mEthHwAddress;
    }

    public String getEthIpAddress() {
        return mEthIpAddress;
    }

    public void setEthIpAddress(String mEthIpAddress) {
        this.mEthIpAddress = mEthIpAddress;
    }

    public String getEthGateway() {
        return mEthGateway;
    }

    public void setEthGateway(String mEthGateway) {
        this.mEthGateway = mEthGateway;
    }

    public String getEthdns1() {
        return mEthdns1;
    }

    public void setEthdns1(String mEthdns1) {
        this.mEthdns1 = mEthdns1;
    }

    public String getEthdns2() {
        return mEthdns2;
    }

    public void setEthdns2(String mEthdns2) {
        this.mEthdns2 = mEthdns2;
    }

    public String getmEthNetmask() {
        return mEthNetmask;
    }

    public void setEthNetmask(String mEthNetmask) {
        this.mEthNetmask = mEthNetmask;
    }

    public String getmEthState() {
        return mEthState;
    }

    public void setmEthState(String mEthState) {
        this.mEthState = mEthState;
    }

    public boolean isOpenEth() {
        return openEth;
    }

    public void setOpenEth(boolean openEth) {
        this.openEth = openEth;
    }

    public boolean isUserStaticIp() {
        return userStaticIp;
    }

    public void setUserStaticIp(boolean userStaticIp) {
        this.userStaticIp = userStaticIp;
    }

    @Override
    public String toString() {
        // Every field is printed, and unset fields appear as 'null'.
        return "EthrnethInfo{" +
                "mEthHwAddress='" + mEthHwAddress + '\'' +
                ", mEthIpAddress='" + mEthIpAddress + '\'' +
                ", mEthGateway='" + mEthGateway + '\'' +
                ", mEthNetmask='" + mEthNetmask + '\'' +
                ", mEthdns1='" + mEthdns1 + '\'' +
                ", mEthdns2='" + mEthdns2 + '\'' +
                ", mEthState='" + mEthState + '\'' +
                '}';
    }
}
