/*
 * The JSON body of the LAN UDP "pause others" broadcast: the sender's IP and the command it sends.
 */
package com.cyratra.music.huateng.network.bean;

public class NetWorkCommand {
    private String localIP;
    private String command;

    public String getLocalIP() {
        return localIP;
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
