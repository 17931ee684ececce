/*
 * Holds a TV's RS485 command strings on top of the fields inherited from DeviceInfo. Each of five
 * actions (channel up, channel down, volume up, volume down and mute) has a send string and a
 * matching reply string. Each string has a plain getter and setter that stores the value as given,
 * with no checks. Because the class extends DeviceInfo, an instance can be passed to
 * DeviceFactory.build(DeviceInfo), which turns it into JSON and stores that as a Device's control
 * data.
 */
package com.cyratra.iotrs485.entry;

public class TVDevice extends DeviceInfo {

    /**
     * Fields come in pairs: a _Send_ string and the _Reply_ string for the same action. All of
     * them start as null until a setter fills them.
     */
    private String up_Channel_Send_Cmd;
    private String up_Channel_Reply_Cmd;

    private String down_Channel_Send_Cmd;
    private String down_Channel_Reply_Cmd;

    private String up_Volume_Send_Cmd;
    private String up_Volume_Reply_Cmd;

    private String down_Volume_Send_Cmd;
    private String down_Volume_Reply_Cmd;

    /**
     * The mute pair follows the same send/reply pattern. Null or empty values are stored unchanged
     * and would be serialized as they are.
     */
    private String set_Mute_Send_Cmd;
    private String set_Mute_Reply_Cmd;

    public String getUp_Channel_Send_Cmd() {
        return up_Channel_Send_Cmd;
    }

    public void setUp_Channel_Send_Cmd(String up_Channel_Send_Cmd) {
        this.up_Channel_Send_Cmd = up_Channel_Send_Cmd;
    }

    public String getUp_Channel_Reply_Cmd() {
        return up_Channel_Reply_Cmd;
    }

    public void setUp_Channel_Reply_Cmd(String up_Channel_Reply_Cmd) {
        this.up_Channel_Reply_Cmd = up_Channel_Reply_Cmd;
    }

    public String getDown_Channel_Send_Cmd() {
        return down_Channel_Send_Cmd;
    }

    public void setDown_Channel_Send_Cmd(String down_Channel_Send_Cmd) {
        this.down_Channel_Send_Cmd = down_Channel_Send_Cmd;
    }

    public String getDown_Channel_Reply_Cmd() {
        return down_Channel_Reply_Cmd;
    }

    public void setDown_Channel_Reply_Cmd(String down_Channel_Reply_Cmd) {
        this.down_Channel_Reply_Cmd = down_Channel_Reply_Cmd;
    }

    public String getUp_Volume_Send_Cmd() {
        return up_Volume_Send_Cmd;
    }

    public void setUp_Volume_Send_Cmd(String up_Volume_Send_Cmd) {
        this.up_Volume_Send_Cmd = up_Volume_Send_Cmd;
    }

    public String getUp_Volume_Reply_Cmd() {
        return up_Volume_Reply_Cmd;
    }

    public void setUp_Volume_Reply_Cmd(String up_Volume_Reply_Cmd) {
        this.up_Volume_Reply_Cmd = up_Volume_Reply_Cmd;
    }

    public String getDown_Volume_Send_Cmd() {
        return down_Volume_Send_Cmd;
    }

    public void setDown_Volume_Send_Cmd(String down_Volume_Send_Cmd) {
        this.down_Volume_Send_Cmd = down_Volume_Send_Cmd;
    }

    public String getDown_Volume_Reply_Cmd() {
        return down_Volume_Reply_Cmd;
    }

    public void setDown_Volume_Reply_Cmd(String down_Volume_Reply_Cmd) {
        this.down_Volume_Reply_Cmd = down_Volume_Reply_Cmd;
    }

    public String getSet_Mute_Send_Cmd() {
        return set_Mute_Send_Cmd;
    }

    public void setSet_Mute_Send_Cmd(String set_Mute_Send_Cmd) {
        this.set_Mute_Send_Cmd = set_Mute_Send_Cmd;
    }

    public String getSet_Mute_Reply_Cmd() {
        return set_Mute_Reply_Cmd;
    }

    public void setSet_Mute_Reply_Cmd(String set_Mute_Reply_Cmd) {
        this.set_Mute_Reply_Cmd = set_Mute_Reply_Cmd;
    }
}
