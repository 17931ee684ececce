/*
 * Holds a static Ethernet request as PCControlHandle.setStaticEthernet parses it from an incoming
 * JSON string. isUserStaticIp decides whether the address fields are applied at all. When it is
 * false, only the flag reaches the manager. The accessors use isIs and getM names.
 */
package com.cyratra.settings.ethernet;

public class StaticEthernetEntry {

    /**
     * Typed as Object, so parsing accepts whatever value the JSON holds here. createEthernet never
     * copies it into EthrnethInfo.
     */
    private Object mEthHwAddress;
    /**
     * The only field setStaticEthernet checks before it applies the address fields.
     */
    private boolean isUserStaticIp;
    private String mEthIpAddress;
    private String mEthGateway;
    private String mEthNetmask;
    private String mEthdns1;
    private String mEthdns2;
    /**
     * Copied into EthrnethInfo's openEth when the address fields are applied.
     */
    private boolean isOpenEth;

    public boolean isIsOpenEth() {
        return isOpenEth;
    }

    public void setIsOpenEth(boolean isOpenEth) {
        this.isOpenEth = isOpenEth;
    }

    public boolean isIsUserStaticIp() {
        return isUserStaticIp;
    }

    public void setIsUserStaticIp(boolean isUserStaticIp) {
        this.isUserStaticIp = isUserStaticIp;
    }

    public Object getMEthHwAddress() {
        return mEthHwAddress;
    }

    public void setMEthHwAddress(Object mEthHwAddress) {
        this.mEthHwAddress = mEthHwAddress;
    }

    public String getMEthIpAddress() {
        return mEthIpAddress;
    }

    public void setMEthIpAddress(String mEthIpAddress) {
        this.mEthIpAddress = mEthIpAddress;
    }

    public String getMEthGateway() {
        return mEthGateway;
    }

    public void setMEthGateway(String mEthGateway) {
        this.mEthGateway = mEthGateway;
    }

    public String getMEthNetmask() {
        return mEthNetmask;
    }

    public void setMEthNetmask(String mEthNetmask) {
        this.mEthNetmask = mEthNetmask;
    }

    public String getMEthdns1() {
        return mEthdns1;
    }

    public void setMEthdns1(String mEthdns1) {
        this.mEthdns1 = mEthdns1;
    }

    public String getMEthdns2() {
        return mEthdns2;
    }

    public void setMEthdns2(String mEthdns2) {
        this.mEthdns2 = mEthdns2;
    }
}
