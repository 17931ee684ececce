/*
 * Adds one send/reply command string pair for the stop action to the fields inherited from
 * DeviceInfo, with plain getters and setters.
 */
package com.cyratra.iotrs485.entry;

public class WindowCurtainsDevice extends DeviceInfo {
    private String stop_Send_Cmd;
    private String stop_Reply_Cmd;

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
