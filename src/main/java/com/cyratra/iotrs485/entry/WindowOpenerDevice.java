/*
 * Adds to DeviceInfo, for a window opener, the stop command to send and the reply expected; both
 * start as empty strings until set.
 */
package com.cyratra.iotrs485.entry;

public class WindowOpenerDevice extends DeviceInfo {

    private String stop_Send_Cmd = "";
    private String stop_Reply_Cmd = "";

    public String getStop_Send_Cmd() {
        return stop_Send_Cmd;
    }

    public void setStop_Send_Cmd(String stop_Send_Cmd) {
        this.stop_Send_Cmd = stop_Send_Cmd;
    }

    public String getStop_Reply_Cmd() {
        return stop_Reply_Cmd;
    }

    public void setStop_Reply_Cmd(String stop_Reply_Cmd) {
        this.stop_Reply_Cmd = stop_Reply_Cmd;
    }
}
