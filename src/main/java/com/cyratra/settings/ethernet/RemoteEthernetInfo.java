/*
 * Carries Ethernet address values: hardware, IP, gateway, netmask and two DNS entries, plus one
 * isOpen flag. Unlike EthernetEntry, it has no static-IP flag.
 */
package com.cyratra.settings.ethernet;

public class RemoteEthernetInfo {

    private String mEthHwAddress;
    private String mEthIpAddress;
    private String mEthGateway;
    private String mEthNetmask;
    private String mEthdns1;
    private String mEthdns2;
    /**
     * Public as well as wrapped by accessors, so code can change it directly without going through
     * setOpen.
     */
    public boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * The accessors copy the m-prefixed field names directly, like those in EthernetEntry.
     */
    public String getmEthHwAddress() {
        return mEthHwAddress;
    }

    public void setmEthHwAddress(String mEthHwAddress) {
        this.mEthHwAddress = mEthHwAddress;
    }

    public String getmEthIpAddress() {
        return mEthIpAddress;
    }

    public void setmEthIpAddress(String mEthIpAddress) {
        this.mEthIpAddress = mEthIpAddress;
    }

    public String getmEthGateway() {
        return mEthGateway;
    }

    public void setmEthGateway(String mEthGateway) {
        this.mEthGateway = mEthGateway;
    }

    public String getmEthNetmask() {
        return mEthNetmask;
    }

    public void setmEthNetmask(String mEthNetmask) {
        this.mEthNetmask = mEthNetmask;
    }

    public String getmEthdns1() {
        return mEthdns1;
    }

    public void setmEthdns1(String mEthdns1) {
        this.mEthdns1 = mEthdns1;
    }

    public String getmEthdns2() {
        return mEthdns2;
    }

    public void setmEthdns2(String mEthdns2) {
        this.mEthdns2 = mEthdns2;
    }
}
