/*
 * Adds four send/reply pairs to the inherited open and close commands: color temperature up and
 * down, and color-temperature brightness up and down. No field has an initializer, so each reads
 * null until set, and the pairs are stored independently with no checks.
 */
package com.cyratra.iotrs485.entry;

public class LampCtDevice extends DeviceInfo{


    /* 调节色温 升高*/
    private String ct_increase_send_cmd ;
    private String ct_increase_reply_cmd;

    public String getCt_increase_send_cmd() {
        return ct_increase_send_cmd;
    }

    public void setCt_increase_send_cmd(String ct_increase_send_cmd) {
        this.ct_increase_send_cmd = ct_increase_send_cmd;
    }

    public String getCt_increase_reply_cmd() {
        return ct_increase_reply_cmd;
    }

    public void setCt_increase_reply_cmd(String ct_increase_reply_cmd) {
        this.ct_increase_reply_cmd = ct_increase_reply_cmd;
    }

    /**
     * The decrease accessors come before their fields, which Java allows for members declared
     * later.
     */
    public String getCt_decrease_send_cmd() {
        return ct_decrease_send_cmd;
    }

    public void setCt_decrease_send_cmd(String ct_decrease_send_cmd) {
        this.ct_decrease_send_cmd = ct_decrease_send_cmd;
    }

    public String getCt_decrease_reply_cmd() {
        return ct_decrease_reply_cmd;
    }

    public void setCt_decrease_reply_cmd(String ct_decrease_reply_cmd) {
        this.ct_decrease_reply_cmd = ct_decrease_reply_cmd;
    }

    /**
     * The brightness pairs are stored apart from the temperature pairs, so changing one never
     * touches the other.
     */
    public String getCt_light_increase_send_cmd() {
        return ct_light_increase_send_cmd;
    }

    public void setCt_light_increase_send_cmd(String ct_light_increase_send_cmd) {
        this.ct_light_increase_send_cmd = ct_light_increase_send_cmd;
    }

    public String getCt_light_increase_reply_cmd() {
        return ct_light_increase_reply_cmd;
    }

    public void setCt_light_increase_reply_cmd(String ct_light_increase_reply_cmd) {
        this.ct_light_increase_reply_cmd = ct_light_increase_reply_cmd;
    }

    /**
     * Like every accessor here, this getter returns the string last stored, or null.
     */
    public String getCt_light_decrease_send_cmd() {
        return ct_light_decrease_send_cmd;
    }

    public void setCt_light_decrease_send_cmd(String ct_light_decrease_send_cmd) {
        this.ct_light_decrease_send_cmd = ct_light_decrease_send_cmd;
    }

    public String getCt_light_decrease_reply_cmd() {
        return ct_light_decrease_reply_cmd;
    }

    public void setCt_light_decrease_reply_cmd(String ct_light_decrease_reply_cmd) {
        this.ct_light_decrease_reply_cmd = ct_light_decrease_reply_cmd;
    }



// 调节色温 降低
    private String ct_decrease_send_cmd ;
    private String ct_decrease_reply_cmd;


    /* 调节色温亮度 升高*/
    private String ct_light_increase_send_cmd ;
    private String ct_light_increase_reply_cmd;


    /* 调节色温亮度 降低*/
    private String ct_light_decrease_send_cmd ;
    private String ct_light_decrease_reply_cmd;




}
