// RemoteEthernetService
package com.cyratra.system;

interface IRemoteEthernetService {
    boolean isOpen();
    boolean isUserStaticIp();
    void updateEthernetInfo(String ethernetInfo);
    void updateEthernetState(boolean isOpenNet);
}
