// AirPlay 服务 (com.cyratra.music_AirPlayServer)
package com.cyratra.music;

interface IAirPlayOperationServer {
    boolean setAirPlayName(String name);
    String getAirPlayName();
    void disConnectAirPlay();
    void airPlayConnect();
}
