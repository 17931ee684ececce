/*
 * Holds six numbered, independent pairs of command strings for a custom device, on top of whatever
 * DeviceInfo carries: for each slot c1 to c6, the string to send and the reply expected back. The
 * pairs are read and written only through their getters and setters, and no format or length is
 * checked.
 */
package com.cyratra.iotrs485.entry;

public class CustomDevice extends DeviceInfo {

    /**
     * Every slot starts as an empty string, so an unset slot reads back as "" rather than null; a
     * setter replaces it with whatever it is given, null included.
     */
    private String c1_Send_Cmd = "";
    private String c1_Reply_Cmd = "";
    private String c2_Send_Cmd = "";
    private String c2_Reply_Cmd = "";
    private String c3_Send_Cmd = "";
    private String c3_Reply_Cmd = "";
    private String c4_Send_Cmd = "";
    private String c4_Reply_Cmd = "";
    private String c5_Send_Cmd = "";
    private String c5_Reply_Cmd = "";
    private String c6_Send_Cmd = "";
    private String c6_Reply_Cmd = "";

    /**
     * These names match the JSON key constants in CustomDeviceActionFactory, but nothing here ties
     * the two together, so renaming one leaves the other unchanged.
     */
    public String getC1_Send_Cmd() {
        return c1_Send_Cmd;
    }

    public void setC1_Send_Cmd(String c1_Send_Cmd) {
        this.c1_Send_Cmd = c1_Send_Cmd;
    }

    public String getC1_Reply_Cmd() {
        return c1_Reply_Cmd;
    }

    public void setC1_Reply_Cmd(String c1_Reply_Cmd) {
        this.c1_Reply_Cmd = c1_Reply_Cmd;
    }

    public String getC2_Send_Cmd() {
        return c2_Send_Cmd;
    }

    public void setC2_Send_Cmd(String c2_Send_Cmd) {
        this.c2_Send_Cmd = c2_Send_Cmd;
    }

    public String getC2_Reply_Cmd() {
        return c2_Reply_Cmd;
    }

    public void setC2_Reply_Cmd(String c2_Reply_Cmd) {
        this.c2_Reply_Cmd = c2_Reply_Cmd;
    }

    public String getC3_Send_Cmd() {
        return c3_Send_Cmd;
    }

    public void setC3_Send_Cmd(String c3_Send_Cmd) {
        this.c3_Send_Cmd = c3_Send_Cmd;
    }

    public String getC3_Reply_Cmd() {
        return c3_Reply_Cmd;
    }

    public void setC3_Reply_Cmd(String c3_Reply_Cmd) {
        this.c3_Reply_Cmd = c3_Reply_Cmd;
    }

    public String getC4_Send_Cmd() {
        return c4_Send_Cmd;
    }

    public void setC4_Send_Cmd(String c4_Send_Cmd) {
        this.c4_Send_Cmd = c4_Send_Cmd;
    }

    public String getC4_Reply_Cmd() {
        return c4_Reply_Cmd;
    }

    public void setC4_Reply_Cmd(String c4_Reply_Cmd) {
        this.c4_Reply_Cmd = c4_Reply_Cmd;
    }

    public String getC5_Send_Cmd() {
        return c5_Send_Cmd;
    }

    public void setC5_Send_Cmd(String c5_Send_Cmd) {
        this.c5_Send_Cmd = c5_Send_Cmd;
    }

    public String getC5_Reply_Cmd() {
        return c5_Reply_Cmd;
    }

    public void setC5_Reply_Cmd(String c5_Reply_Cmd) {
        this.c5_Reply_Cmd = c5_Reply_Cmd;
    }

    public String getC6_Send_Cmd() {
        return c6_Send_Cmd;
    }

    public void setC6_Send_Cmd(String c6_Send_Cmd) {
        this.c6_Send_Cmd = c6_Send_Cmd;
    }

    public String getC6_Reply_Cmd() {
        return c6_Reply_Cmd;
    }

    public void setC6_Reply_Cmd(String c6_Reply_Cmd) {
        this.c6_Reply_Cmd = c6_Reply_Cmd;
    }
}
