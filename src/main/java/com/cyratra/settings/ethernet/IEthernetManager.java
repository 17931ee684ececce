/*
 * Lists the Ethernet operations that EthernetManagerImp provides. Interface fields are implicitly
 * public static final.
 */
package com.cyratra.settings.ethernet;

public interface IEthernetManager {

    /**
     * createNullEthernetInfo uses these values when the system reports no static configuration.
     */
    String Default_Static_EthIpAddress = "192.168.1.11";
    String Default_Static_EthGateway = "192.168.1.1";
    String Default_Static_NetMask = "255.255.255.0";
    String Default_Static_EthDns = "192.168.1.1";

    boolean open();
    boolean close();
    boolean isAvailable();
    boolean isOpen();
    boolean isUseStaticIp();
    void setIpConfiguration(EthrnethInfo info);
    void setUserStaticIp(boolean enable);
    EthrnethInfo getStaticEthernetInfo();
    EthrnethInfo getEthernetInfo();
    boolean validateAddresses(String ipInfo,boolean isGateWay);
    boolean isValidIpAddress(String ipInfo);
    EthrnethInfo createEthernetInfo(EthernetUpdataMode mode,String value);
}
