/*
 * Adds two send/reply pairs, pivot and stop pivot, to the inherited open and close commands, and
 * stores and returns them unchanged. Unlike the base pairs, these four fields have no initializer,
 * so each getter returns null until its setter runs.
 */
package com.cyratra.iotrs485.entry;

public class FanDevice extends DeviceInfo{


    /**
     * 设备指令下发
     */
    private String pivot_Send_Cmd ;

    public String getPivot_Send_Cmd() {
        return pivot_Send_Cmd;
    }

    public void setPivot_Send_Cmd(String pivot_Send_Cmd) {
        this.pivot_Send_Cmd = pivot_Send_Cmd;
    }

    public String getPivot_Reply_Cmd() {
        return pivot_Reply_Cmd;
    }

    public void setPivot_Reply_Cmd(String pivot_Reply_Cmd) {
        this.pivot_Reply_Cmd = pivot_Reply_Cmd;
    }

    public String getStop_Pivot_Send_Cmd() {
        return stop_Pivot_Send_Cmd;
    }

    public void setStop_Pivot_Send_Cmd(String stop_Pivot_Send_Cmd) {
        this.stop_Pivot_Send_Cmd = stop_Pivot_Send_Cmd;
    }

    public String getStop_Pivot_Reply_Cmd() {
        return stop_Pivot_Reply_Cmd;
    }

    public void setStop_Pivot_Reply_Cmd(String stop_Pivot_Reply_Cmd) {
        this.stop_Pivot_Reply_Cmd = stop_Pivot_Reply_Cmd;
    }

    /**
     * 设备指令返回
     */
    private String pivot_Reply_Cmd ;

    /**
     * Stop pivot pair; setting it leaves the pivot pair untouched, and nothing here links the two.
     */
    private String stop_Pivot_Send_Cmd ;
    private String stop_Pivot_Reply_Cmd ;

}
