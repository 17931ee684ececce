/*
 * Holds, for one clothes-hanger device, two strings per action on top of whatever DeviceInfo
 * carries: the command to send and the reply to expect, for each of up, pause and down. Every
 * field starts as an empty string, so a getter returns "" rather than null until a setter runs.
 * The setters store the value exactly as given, null included, with no checking of format.
 */
package com.cyratra.iotrs485.entry;

public class ClothesHangerDevice extends DeviceInfo {

    private String up_Send_cmd = "";
    private String up_Reply_cmd = "";
    private String pause_Send_cmd = "";
    private String pause_Reply_cmd = "";
    private String down_Send_cmd = "";
    private String down_Reply_cmd = "";

    public String getUp_Send_cmd() {
        return up_Send_cmd;
    }

    public void setUp_Send_cmd(String up_Send_cmd) {
        this.up_Send_cmd = up_Send_cmd;
    }

    public String getUp_Reply_cmd() {
        return up_Reply_cmd;
    }

    public void setUp_Reply_cmd(String up_Reply_cmd) {
        this.up_Reply_cmd = up_Reply_cmd;
    }

    public String getPause_Send_cmd() {
        return pause_Send_cmd;
    }

    public void setPause_Send_cmd(String pause_Send_cmd) {
        this.pause_Send_cmd = pause_Send_cmd;
    }

    public String getPause_Reply_cmd() {
        return pause_Reply_cmd;
    }

    public void setPause_Reply_cmd(String pause_Reply_cmd) {
        this.pause_Reply_cmd = pause_Reply_cmd;
    }

    public String getDown_Send_cmd() {
        return down_Send_cmd;
    }

    public void setDown_Send_cmd(String down_Send_cmd) {
        this.down_Send_cmd = down_Send_cmd;
    }

    public String getDown_Reply_cmd() {
        return down_Reply_cmd;
    }

    public void setDown_Reply_cmd(String down_Reply_cmd) {
        this.down_Reply_cmd = down_Reply_cmd;
    }

}
