/*
 * Holds one device's identifier plus open and close commands, each kept as a send string and a
 * reply string. The device subclasses add more pairs of the same shape, and no code here sends,
 * parses or compares any of them.
 */
package com.cyratra.iotrs485.entry;

public class DeviceInfo {

    /* 设备编号 */
    private String deviceId;
    /**
     * The command strings start as empty strings rather than null, so an unset pair reads back
     * empty. deviceId has no initializer and reads null until it is set.
     */
    private String open_Send_Cmd = "";
    /* 以上为服务器下发， 以下为设备返回状态*/
    private String open_Reply_cmd = "";

    private String close_Send_cmd = "";
    /* 以上为服务器下发， 以下为设备返回状态*/
    private String close_Reply_cmd = "";


    public String getOpen_Send_Cmd() {
        return open_Send_Cmd;
    }

    public void setOpen_Send_Cmd(String open_Send_Cmd) {
        this.open_Send_Cmd = open_Send_Cmd;
    }

    public String getOpen_Reply_cmd() {
        return open_Reply_cmd;
    }

    public void setOpen_Reply_Cmd(String open_Reply_cmd) {
        this.open_Reply_cmd = open_Reply_cmd;
    }

    public String getClose_Send_cmd() {
        return close_Send_cmd;
    }

    public void setClose_Send_cmd(String close_Send_cmd) {
        this.close_Send_cmd = close_Send_cmd;
    }

    public String getClose_Reply_cmd() {
        return close_Reply_cmd;
    }

    public void setClose_Reply_cmd(String close_Reply_cmd) {
        this.close_Reply_cmd = close_Reply_cmd;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
