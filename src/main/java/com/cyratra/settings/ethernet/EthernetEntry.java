/*
 * Holds one Ethernet configuration as plain fields: hardware, IP, gateway, netmask, two DNS
 * addresses, and flags for Ethernet enabled and static IP. The createEthernet overload in
 * PCControlHandle reads everything except the hardware address.
 */
package com.cyratra.settings.ethernet;

public class EthernetEntry {

    private String mEthHwAddress;
    private String mEthIpAddress;
    private String mEthGateway;
    private String mEthNetmask;
    private String mEthdns1;
    private String mEthdns2;
    private boolean isOpenEth;
    /**
     * PCControlHandle copies this flag into EthrnethInfo's userStaticIp, so here it means static
     * addressing is in use.
     */
    private boolean isOpenStaticIp;

    public boolean isOpenStaticIp() {
        return isOpenStaticIp;
    }

    public void setOpenStaticIp(boolean openStaticIp) {
        isOpenStaticIp = openStaticIp;
    }

    /**
     * The accessor names keep the lowercase m prefix of the fields, unlike the getM style used in
     * StaticEthernetEntry.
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

    public boolean isOpenEth() {
        return isOpenEth;
    }

    public void setOpenEth(boolean openEth) {
        isOpenEth = openEth;
    }
}
