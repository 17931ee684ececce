/*
 * Extends the inherited open and close commands with fifteen send/reply pairs named t16C through
 * t30C, plus three pairs for auto, sleep and manual modes, 36 strings in all. Each one is a plain
 * stored value with no initializer, so it reads null until set. No member reads, checks or clears
 * any other, and choosing which pair to use is left to callers.
 */
package com.cyratra.iotrs485.entry;

public class FloorWarmDevice extends DeviceInfo{
    /**
     * First of the fifteen pairs; the other t-fields are declared further down, which Java allows
     * because methods may use fields declared later in the class.
     */
    private String t16C_Send_Cmd;

    /**
     * Returns the string last stored, or null if setT16C_Send_Cmd was never called.
     */
    public String getT16C_Send_Cmd() {
        return t16C_Send_Cmd;
    }

    /**
     * Overwrites any earlier value without a check, so passing null puts the field back in its
     * unset state.
     */
    public void setT16C_Send_Cmd(String t16C_Send_Cmd) {
        this.t16C_Send_Cmd = t16C_Send_Cmd;
    }

    /**
     * The reply half of the t16C pair is kept apart from the send half; setting one never fills in
     * the other.
     */
    public String getT16C_Reply_Cmd() {
        return t16C_Reply_Cmd;
    }

    public void setT16C_Reply_Cmd(String t16C_Reply_Cmd) {
        this.t16C_Reply_Cmd = t16C_Reply_Cmd;
    }

    /**
     * Each later t-pair repeats this pattern one step up in the name: 16 through 30 inclusive
     * gives 30 - 16 + 1 = 15 pairs.
     */
    public String getT17C_Send_Cmd() {
        return t17C_Send_Cmd;
    }

    public void setT17C_Send_Cmd(String t17C_Send_Cmd) {
        this.t17C_Send_Cmd = t17C_Send_Cmd;
    }

    public String getT17C_Reply_Cmd() {
        return t17C_Reply_Cmd;
    }

    public void setT17C_Reply_Cmd(String t17C_Reply_Cmd) {
        this.t17C_Reply_Cmd = t17C_Reply_Cmd;
    }

    /**
     * Independent of every other pair; storing t18C leaves t17C and t19C as they were.
     */
    public String getT18C_Send_Cmd() {
        return t18C_Send_Cmd;
    }

    public void setT18C_Send_Cmd(String t18C_Send_Cmd) {
        this.t18C_Send_Cmd = t18C_Send_Cmd;
    }

    public String getT18C_Reply_Cmd() {
        return t18C_Reply_Cmd;
    }

    public void setT18C_Reply_Cmd(String t18C_Reply_Cmd) {
        this.t18C_Reply_Cmd = t18C_Reply_Cmd;
    }

    public String getT19C_Send_Cmd() {
        return t19C_Send_Cmd;
    }

    public void setT19C_Send_Cmd(String t19C_Send_Cmd) {
        this.t19C_Send_Cmd = t19C_Send_Cmd;
    }

    public String getT19C_Reply_Cmd() {
        return t19C_Reply_Cmd;
    }

    public void setT19C_Reply_Cmd(String t19C_Reply_Cmd) {
        this.t19C_Reply_Cmd = t19C_Reply_Cmd;
    }

    /**
     * For example, a device set up with only the two t20C strings still holds 28 null strings
     * among the 30 t-fields, and each of those getters returns null.
     */
    public String getT20C_Send_Cmd() {
        return t20C_Send_Cmd;
    }

    public void setT20C_Send_Cmd(String t20C_Send_Cmd) {
        this.t20C_Send_Cmd = t20C_Send_Cmd;
    }

    public String getT20C_Reply_Cmd() {
        return t20C_Reply_Cmd;
    }

    public void setT20C_Reply_Cmd(String t20C_Reply_Cmd) {
        this.t20C_Reply_Cmd = t20C_Reply_Cmd;
    }

    public String getT21C_Send_Cmd() {
        return t21C_Send_Cmd;
    }

    public void setT21C_Send_Cmd(String t21C_Send_Cmd) {
        this.t21C_Send_Cmd = t21C_Send_Cmd;
    }

    public String getT21C_Reply_Cmd() {
        return t21C_Reply_Cmd;
    }

    public void setT21C_Reply_Cmd(String t21C_Reply_Cmd) {
        this.t21C_Reply_Cmd = t21C_Reply_Cmd;
    }

    /**
     * No check ties a t-name to any value; any string is accepted, including one meant for another
     * pair.
     */
    public String getT22C_Send_Cmd() {
        return t22C_Send_Cmd;
    }

    public void setT22C_Send_Cmd(String t22C_Send_Cmd) {
        this.t22C_Send_Cmd = t22C_Send_Cmd;
    }

    public String getT22C_Reply_Cmd() {
        return t22C_Reply_Cmd;
    }

    public void setT22C_Reply_Cmd(String t22C_Reply_Cmd) {
        this.t22C_Reply_Cmd = t22C_Reply_Cmd;
    }

    public String getT23C_Send_Cmd() {
        return t23C_Send_Cmd;
    }

    public void setT23C_Send_Cmd(String t23C_Send_Cmd) {
        this.t23C_Send_Cmd = t23C_Send_Cmd;
    }

    public String getT23C_Reply_Cmd() {
        return t23C_Reply_Cmd;
    }

    public void setT23C_Reply_Cmd(String t23C_Reply_Cmd) {
        this.t23C_Reply_Cmd = t23C_Reply_Cmd;
    }

    /**
     * Returns the stored reference as is; the class keeps no history of earlier values.
     */
    public String getT24C_Send_Cmd() {
        return t24C_Send_Cmd;
    }

    public void setT24C_Send_Cmd(String t24C_Send_Cmd) {
        this.t24C_Send_Cmd = t24C_Send_Cmd;
    }

    public String getT24C_Reply_Cmd() {
        return t24C_Reply_Cmd;
    }

    public void setT24C_Reply_Cmd(String t24C_Reply_Cmd) {
        this.t24C_Reply_Cmd = t24C_Reply_Cmd;
    }

    public String getT25C_Send_Cmd() {
        return t25C_Send_Cmd;
    }

    public void setT25C_Send_Cmd(String t25C_Send_Cmd) {
        this.t25C_Send_Cmd = t25C_Send_Cmd;
    }

    public String getT25C_Reply_Cmd() {
        return t25C_Reply_Cmd;
    }

    public void setT25C_Reply_Cmd(String t25C_Reply_Cmd) {
        this.t25C_Reply_Cmd = t25C_Reply_Cmd;
    }

    /**
     * Reading this before any setter call gives null, not the empty string that the inherited open
     * and close getters give on a fresh object.
     */
    public String getT26C_Send_Cmd() {
        return t26C_Send_Cmd;
    }

    public void setT26C_Send_Cmd(String t26C_Send_Cmd) {
        this.t26C_Send_Cmd = t26C_Send_Cmd;
    }

    public String getT26C_Reply_Cmd() {
        return t26C_Reply_Cmd;
    }

    public void setT26C_Reply_Cmd(String t26C_Reply_Cmd) {
        this.t26C_Reply_Cmd = t26C_Reply_Cmd;
    }

    public String getT27C_Send_Cmd() {
        return t27C_Send_Cmd;
    }

    public void setT27C_Send_Cmd(String t27C_Send_Cmd) {
        this.t27C_Send_Cmd = t27C_Send_Cmd;
    }

    public String getT27C_Reply_Cmd() {
        return t27C_Reply_Cmd;
    }

    public void setT27C_Reply_Cmd(String t27C_Reply_Cmd) {
        this.t27C_Reply_Cmd = t27C_Reply_Cmd;
    }

    /**
     * Setters return void, so filling several pairs takes one call per string, and the calls
     * cannot be chained.
     */
    public String getT28C_Send_Cmd() {
        return t28C_Send_Cmd;
    }

    public void setT28C_Send_Cmd(String t28C_Send_Cmd) {
        this.t28C_Send_Cmd = t28C_Send_Cmd;
    }

    public String getT28C_Reply_Cmd() {
        return t28C_Reply_Cmd;
    }

    public void setT28C_Reply_Cmd(String t28C_Reply_Cmd) {
        this.t28C_Reply_Cmd = t28C_Reply_Cmd;
    }

    public String getT29C_Send_Cmd() {
        return t29C_Send_Cmd;
    }

    public void setT29C_Send_Cmd(String t29C_Send_Cmd) {
        this.t29C_Send_Cmd = t29C_Send_Cmd;
    }

    public String getT29C_Reply_Cmd() {
        return t29C_Reply_Cmd;
    }

    public void setT29C_Reply_Cmd(String t29C_Reply_Cmd) {
        this.t29C_Reply_Cmd = t29C_Reply_Cmd;
    }

    /**
     * t30C is the last of the fifteen pairs; there is no t-field above it or below t16C.
     */
    public String getT30C_Send_Cmd() {
        return t30C_Send_Cmd;
    }

    public void setT30C_Send_Cmd(String t30C_Send_Cmd) {
        this.t30C_Send_Cmd = t30C_Send_Cmd;
    }

    public String getT30C_Reply_Cmd() {
        return t30C_Reply_Cmd;
    }

    public void setT30C_Reply_Cmd(String t30C_Reply_Cmd) {
        this.t30C_Reply_Cmd = t30C_Reply_Cmd;
    }

    /**
     * Remaining fields for the t-pairs, declared after their accessors; their order here has no
     * effect on behavior.
     */
    private String t16C_Reply_Cmd;
    private String t17C_Send_Cmd;
    private String t17C_Reply_Cmd;
    private String t18C_Send_Cmd;
    private String t18C_Reply_Cmd;
    private String t19C_Send_Cmd;
    private String t19C_Reply_Cmd;
    private String t20C_Send_Cmd;
    private String t20C_Reply_Cmd;
    private String t21C_Send_Cmd;
    private String t21C_Reply_Cmd;
    private String t22C_Send_Cmd;
    private String t22C_Reply_Cmd;
    private String t23C_Send_Cmd;
    private String t23C_Reply_Cmd;
    private String t24C_Send_Cmd;
    private String t24C_Reply_Cmd;
    private String t25C_Send_Cmd;
    private String t25C_Reply_Cmd;
    private String t26C_Send_Cmd;
    private String t26C_Reply_Cmd;
    private String t27C_Send_Cmd;
    private String t27C_Reply_Cmd;
    private String t28C_Send_Cmd;
    private String t28C_Reply_Cmd;
    private String t29C_Send_Cmd;
    private String t29C_Reply_Cmd;
    private String t30C_Send_Cmd;
    private String t30C_Reply_Cmd;
    /**
     * 自动模式
     */
    private String mode_Auto_Send_Cmd ;
    /**
     * Reply half of the auto-mode pair; like the t-pairs, it starts null.
     */
    private String mode_Auto_Reply_Cmd;

    /**
     * The three mode pairs are stored exactly like the t-pairs, and nothing here marks one mode as
     * current or makes the modes exclusive.
     */
    public String getMode_Auto_Send_Cmd() {
        return mode_Auto_Send_Cmd;
    }

    public void setMode_Auto_Send_Cmd(String mode_Auto_Send_Cmd) {
        this.mode_Auto_Send_Cmd = mode_Auto_Send_Cmd;
    }

    public String getMode_Auto_Reply_Cmd() {
        return mode_Auto_Reply_Cmd;
    }

    public void setMode_Auto_Reply_Cmd(String mode_Auto_Reply_Cmd) {
        this.mode_Auto_Reply_Cmd = mode_Auto_Reply_Cmd;
    }

    /**
     * The sleep-mode accessors come before their fields, which are declared further down in the
     * class.
     */
    public String getMode_Sleep_Send_Cmd() {
        return mode_Sleep_Send_Cmd;
    }

    public void setMode_Sleep_Send_Cmd(String mode_Sleep_Send_Cmd) {
        this.mode_Sleep_Send_Cmd = mode_Sleep_Send_Cmd;
    }

    public String getMode_Sleep_Reply_Cmd() {
        return mode_Sleep_Reply_Cmd;
    }

    public void setMode_Sleep_Reply_Cmd(String mode_Sleep_Reply_Cmd) {
        this.mode_Sleep_Reply_Cmd = mode_Sleep_Reply_Cmd;
    }

    /**
     * The manual-mode getter returns null until setMode_Manual_Send_Cmd stores a value.
     */
    public String getMode_Manual_Send_Cmd() {
        return mode_Manual_Send_Cmd;
    }

    public void setMode_Manual_Send_Cmd(String mode_Manual_Send_Cmd) {
        this.mode_Manual_Send_Cmd = mode_Manual_Send_Cmd;
    }

    public String getMode_Manual_Reply_Cmd() {
        return mode_Manual_Reply_Cmd;
    }

    public void setMode_Manual_Reply_Cmd(String mode_Manual_Reply_Cmd) {
        this.mode_Manual_Reply_Cmd = mode_Manual_Reply_Cmd;
    }

    /**
     * 睡眠模式
     */
    private String mode_Sleep_Send_Cmd ;
    /**
     * Setting the sleep pair changes neither the auto pair nor the manual pair.
     */
    private String mode_Sleep_Reply_Cmd;

    /**
     * 手动模式
     */
    private String mode_Manual_Send_Cmd ;
    /**
     * Last field of the class; the inherited deviceId and the open and close strings complete the
     * object's state.
     */
    private String mode_Manual_Reply_Cmd;


}
