/*
 * Adds twelve send/reply pairs to the inherited open and close commands: brightness up and down,
 * saturation up and down, and one pair each for orange, red, yellow, green, blue, purple, pink and
 * cyan. All 24 strings start null and are plain stored values. Nothing here picks a color, keeps
 * one selected, or clears the others when one is set.
 */
package com.cyratra.iotrs485.entry;

public class LampRgbDevice extends DeviceInfo{


    /**
     * Brightness-increase pair; send and reply are set by separate calls, so one may be set while
     * the other stays null.
     */
    private String light_increase_send_cmd ;
    private String light_increase_reply_cmd;

    /**
     * Returns the last string stored by setLight_increase_send_cmd, or null before any call.
     */
    public String getLight_increase_send_cmd() {
        return light_increase_send_cmd;
    }

    /**
     * Overwrites without a check, so null or an empty string is stored as given.
     */
    public void setLight_increase_send_cmd(String light_increase_send_cmd) {
        this.light_increase_send_cmd = light_increase_send_cmd;
    }

    public String getLight_increase_reply_cmd() {
        return light_increase_reply_cmd;
    }

    public void setLight_increase_reply_cmd(String light_increase_reply_cmd) {
        this.light_increase_reply_cmd = light_increase_reply_cmd;
    }

    /**
     * The decrease accessors use fields declared further down, which Java permits for members.
     */
    public String getLight_decrease_send_cmd() {
        return light_decrease_send_cmd;
    }

    public void setLight_decrease_send_cmd(String light_decrease_send_cmd) {
        this.light_decrease_send_cmd = light_decrease_send_cmd;
    }

    public String getLight_decrease_reply_cmd() {
        return light_decrease_reply_cmd;
    }

    public void setLight_decrease_reply_cmd(String light_decrease_reply_cmd) {
        this.light_decrease_reply_cmd = light_decrease_reply_cmd;
    }

    /**
     * The saturation pairs mirror the brightness pairs, and none of the four shares a field with
     * another.
     */
    public String getSaturation_increase_send_cmd() {
        return saturation_increase_send_cmd;
    }

    public void setSaturation_increase_send_cmd(String saturation_increase_send_cmd) {
        this.saturation_increase_send_cmd = saturation_increase_send_cmd;
    }

    public String getSaturation_increase_reply_cmd() {
        return saturation_increase_reply_cmd;
    }

    public void setSaturation_increase_reply_cmd(String saturation_increase_reply_cmd) {
        this.saturation_increase_reply_cmd = saturation_increase_reply_cmd;
    }

    /**
     * Setting the decrease pair leaves the increase pair's strings unchanged.
     */
    public String getSaturation_decrease_send_cmd() {
        return saturation_decrease_send_cmd;
    }

    public void setSaturation_decrease_send_cmd(String saturation_decrease_send_cmd) {
        this.saturation_decrease_send_cmd = saturation_decrease_send_cmd;
    }

    public String getSaturation_decrease_reply_cmd() {
        return saturation_decrease_reply_cmd;
    }

    public void setSaturation_decrease_reply_cmd(String saturation_decrease_reply_cmd) {
        this.saturation_decrease_reply_cmd = saturation_decrease_reply_cmd;
    }

    /**
     * Fields for the brightness-decrease pair, placed after their accessors; declaration order has
     * no effect.
     */
    private String light_decrease_send_cmd ;
    private String light_decrease_reply_cmd;


    /* 调节饱和度 升高*/
    private String saturation_increase_send_cmd ;
    private String saturation_increase_reply_cmd;


    /* 调节饱和度 降低*/
    private String saturation_decrease_send_cmd ;
    private String saturation_decrease_reply_cmd;






    /**
     * The color pairs start here: eight in all, each with its own send and reply string.
     */
    private String orange_send_cmd ;
    private String orange_reply_cmd;

    /**
     * Returns null until an orange send string is stored; storing red later does not clear it.
     */
    public String getOrange_send_cmd() {
        return orange_send_cmd;
    }

    public void setOrange_send_cmd(String orange_send_cmd) {
        this.orange_send_cmd = orange_send_cmd;
    }

    public String getOrange_reply_cmd() {
        return orange_reply_cmd;
    }

    public void setOrange_reply_cmd(String orange_reply_cmd) {
        this.orange_reply_cmd = orange_reply_cmd;
    }




    /**
     * Red pair; setting it after orange leaves both stored, so tracking which color is current is
     * up to callers.
     */
    private String red_send_cmd ;
    private String red_reply_cmd;

    public String getRed_send_cmd() {
        return red_send_cmd;
    }

    public void setRed_send_cmd(String red_send_cmd) {
        this.red_send_cmd = red_send_cmd;
    }

    public String getRed_reply_cmd() {
        return red_reply_cmd;
    }

    public void setRed_reply_cmd(String red_reply_cmd) {
        this.red_reply_cmd = red_reply_cmd;
    }




    /**
     * Yellow pair, with the same shape and defaults as the other colors.
     */
    private String yellow_send_cmd ;
    private String yellow_reply_cmd;

    public String getYellow_send_cmd() {
        return yellow_send_cmd;
    }

    public void setYellow_send_cmd(String yellow_send_cmd) {
        this.yellow_send_cmd = yellow_send_cmd;
    }

    public String getYellow_reply_cmd() {
        return yellow_reply_cmd;
    }

    public void setYellow_reply_cmd(String yellow_reply_cmd) {
        this.yellow_reply_cmd = yellow_reply_cmd;
    }



    /**
     * Green pair; like every color pair, its fields start null, unlike the inherited open and
     * close strings, which start empty.
     */
    private String green_send_cmd ;
    private String green_reply_cmd;

    public String getGreen_send_cmd() {
        return green_send_cmd;
    }

    public void setGreen_send_cmd(String green_send_cmd) {
        this.green_send_cmd = green_send_cmd;
    }

    public String getGreen_reply_cmd() {
        return green_reply_cmd;
    }

    public void setGreen_reply_cmd(String green_reply_cmd) {
        this.green_reply_cmd = green_reply_cmd;
    }



    /**
     * Blue pair; its getters return the stored reference as given, with no copy.
     */
    private String blue_send_cmd ;
    private String blue_reply_cmd;

    public String getBlue_send_cmd() {
        return blue_send_cmd;
    }

    public void setBlue_send_cmd(String blue_send_cmd) {
        this.blue_send_cmd = blue_send_cmd;
    }

    public String getBlue_reply_cmd() {
        return blue_reply_cmd;
    }

    public void setBlue_reply_cmd(String blue_reply_cmd) {
        this.blue_reply_cmd = blue_reply_cmd;
    }




    /**
     * Purple pair, stored independently of the pink pair that follows.
     */
    private String purple_send_cmd ;
    private String purple_reply_cmd;

    public String getPurple_send_cmd() {
        return purple_send_cmd;
    }

    public void setPurple_send_cmd(String purple_send_cmd) {
        this.purple_send_cmd = purple_send_cmd;
    }

    public String getPurple_reply_cmd() {
        return purple_reply_cmd;
    }

    public void setPurple_reply_cmd(String purple_reply_cmd) {
        this.purple_reply_cmd = purple_reply_cmd;
    }




    /**
     * Pink pair; eight colors at two strings each make up 16 of the 24 added fields.
     */
    private String pink_send_cmd ;
    private String pink_reply_cmd;

    public String getPink_send_cmd() {
        return pink_send_cmd;
    }

    public void setPink_send_cmd(String pink_send_cmd) {
        this.pink_send_cmd = pink_send_cmd;
    }

    public String getPink_reply_cmd() {
        return pink_reply_cmd;
    }

    public void setPink_reply_cmd(String pink_reply_cmd) {
        this.pink_reply_cmd = pink_reply_cmd;
    }




    /**
     * Cyan pair, the last color and the last added state in the class.
     */
    private String cyan_send_cmd ;
    private String cyan_reply_cmd;

    public String getCyan_send_cmd() {
        return cyan_send_cmd;
    }

    public void setCyan_send_cmd(String cyan_send_cmd) {
        this.cyan_send_cmd = cyan_send_cmd;
    }

    public String getCyan_reply_cmd() {
        return cyan_reply_cmd;
    }

    public void setCyan_reply_cmd(String cyan_reply_cmd) {
        this.cyan_reply_cmd = cyan_reply_cmd;
    }





}
