/*
 * Shared UDP constants: limited-broadcast address, port as text, pause command.
 */
package com.cyratra.music.huateng.network;

public interface Config {
    String broadcastIp = "255.255.255.255";
    String mPort = "8012";

    String PAUSE_COMMAND = "PAUSE";
}
