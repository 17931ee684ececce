/*
 * Receives each decoded TCP message and its sender's address from IotTCPInHandler.
 */
package com.cyratra.smartserver.tcp.netty.tcp;

import com.cyratra.smartserver.tcp.netty.UDPTCPIotData;

import java.net.SocketAddress;

public interface OnTCPListener {
    void onTCPRead(UDPTCPIotData iotData, SocketAddress remoteAddress);
}
