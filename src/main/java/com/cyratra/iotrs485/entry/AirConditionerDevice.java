/*
 * Plain data holder that adds thirty pairs of String fields to DeviceInfo, with getters and
 * setters and no other logic. Each pair is named as a command to send and a reply to expect.
 * Seventeen pairs cover whole-degree setpoints from 16 to 32, five cover modes, five cover fan
 * speeds and three cover swing direction. Nothing here sends, parses or compares these strings,
 * and the two halves of a pair are independent, so callers fill and read both themselves.
 */
package com.cyratra.iotrs485.entry;

/**
 * Anything beyond these command strings comes from DeviceInfo, and this class overrides nothing
 * from it.
 */
public class AirConditionerDevice extends DeviceInfo {

    /**
     * Every field starts as the empty string, not null, so an unset command reads as "" and an
     * isEmpty check, rather than a null check, shows whether a non-empty value has been stored.
     */
    private String t16C_Send_Cmd = "";
    private String t16C_Reply_Cmd = "";

    /**
     * The setpoint pairs go up in steps of one degree from 16 to 32 inclusive, which gives 32 - 16
     * + 1 = 17 pairs; a half degree or a value outside that span has no field at all.
     */
    private String t17C_Send_Cmd = "";
    private String t17C_Reply_Cmd = "";
    private String t18C_Send_Cmd = "";
    private String t18C_Reply_Cmd = "";

    private String t19C_Send_Cmd = "";
    private String t19C_Reply_Cmd = "";
    private String t20C_Send_Cmd = "";
    private String t20C_Reply_Cmd = "";

    private String t21C_Send_Cmd = "";
    private String t21C_Reply_Cmd = "";
    private String t22C_Send_Cmd = "";
    private String t22C_Reply_Cmd = "";

    private String t23C_Send_Cmd = "";
    private String t23C_Reply_Cmd = "";
    private String t24C_Send_Cmd = "";
    private String t24C_Reply_Cmd = "";

    private String t25C_Send_Cmd = "";
    private String t25C_Reply_Cmd = "";
    private String t26C_Send_Cmd = "";
    private String t26C_Reply_Cmd = "";

    private String t27C_Send_Cmd = "";
    private String t27C_Reply_Cmd = "";
    private String t28C_Send_Cmd = "";
    private String t28C_Reply_Cmd = "";

    private String t29C_Send_Cmd = "";
    private String t29C_Reply_Cmd = "";
    private String t30C_Send_Cmd = "";
    private String t30C_Reply_Cmd = "";

    private String t31C_Send_Cmd = "";
    private String t31C_Reply_Cmd = "";
    private String t32C_Send_Cmd = "";
    private String t32C_Reply_Cmd = "";


    /**
     * Mode pairs use the same send-and-reply layout as the setpoint pairs. No field combines a
     * mode with a setpoint, so each comes from its own pair.
     */
    private String mode_Cool_Send_Cmd = "";
    private String mode_Cool_Reply_Cmd = "";
    private String mode_Hot_Send_Cmd = "";
    private String mode_Hot_Reply_Cmd = "";

    private String mode_Auto_Send_Cmd = "";
    private String mode_Auto_Reply_Cmd = "";
    private String mode_Wind_Send_Cmd = "";
    private String mode_Wind_Reply_Cmd = "";

    private String mode_Dehumidify_Send_Cmd = "";
    private String mode_Dehumidify_Reply_Cmd = "";
    /**
     * The auto_Wind pair is separate from the mode_Wind pair above: the first belongs with the fan
     * speeds and the second with the modes, and setting one leaves the other untouched.
     */
    private String auto_Wind_Send_Cmd = "";
    private String auto_Wind_Reply_Cmd = "";

    private String high_Wind_Send_Cmd = "";
    private String high_Wind_Reply_Cmd = "";
    private String middle_Wind_Send_Cmd = "";
    private String middle_Wind_Reply_Cmd = "";

    private String low_Wind_Send_Cmd = "";
    private String low_Wind_Reply_Cmd = "";
    private String mute_Wind_Send_Cmd = "";
    private String mute_Wind_Reply_Cmd = "";

    /**
     * The three direction pairs share no state, so nothing here stops left_Right_Wind and
     * no_Direction_Wind from holding values at the same time.
     */
    private String left_Right_Wind_Send_Cmd = "";
    private String left_Right_Wind_Reply_Cmd = "";
    private String up_Down_Wind_Send_Cmd = "";
    private String up_Down_Wind_Reply_Cmd = "";

    private String no_Direction_Wind_Send_Cmd = "";
    private String no_Direction_Wind_Reply_Cmd = "";


    /**
     * There is no lookup by number: a caller holding the integer 24 must pick getT24C_Send_Cmd by
     * name. Adding a setpoint means one new field pair plus four accessors, and the send and reply
     * accessors sit in separate blocks of the class.
     */
    public String getT16C_Send_Cmd() {
        return t16C_Send_Cmd;
    }

    /**
     * Setters store the argument as given, with no trimming, format check or null guard, so
     * passing null replaces the default "" and later getters return null.
     */
    public void setT16C_Send_Cmd(String t16C_Send_Cmd) {
        this.t16C_Send_Cmd = t16C_Send_Cmd;
    }

    public String getT17C_Send_Cmd() {
        return t17C_Send_Cmd;
    }

    public void setT17C_Send_Cmd(String t17C_Send_Cmd) {
        this.t17C_Send_Cmd = t17C_Send_Cmd;
    }

    public String getT18C_Send_Cmd() {
        return t18C_Send_Cmd;
    }

    public void setT18C_Send_Cmd(String t18C_Send_Cmd) {
        this.t18C_Send_Cmd = t18C_Send_Cmd;
    }

    public String getT19C_Send_Cmd() {
        return t19C_Send_Cmd;
    }

    public void setT19C_Send_Cmd(String t19C_Send_Cmd) {
        this.t19C_Send_Cmd = t19C_Send_Cmd;
    }

    public String getT20C_Send_Cmd() {
        return t20C_Send_Cmd;
    }

    public void setT20C_Send_Cmd(String t20C_Send_Cmd) {
        this.t20C_Send_Cmd = t20C_Send_Cmd;
    }

    public String getT21C_Send_Cmd() {
        return t21C_Send_Cmd;
    }

    public void setT21C_Send_Cmd(String t21C_Send_Cmd) {
        this.t21C_Send_Cmd = t21C_Send_Cmd;
    }

    public String getT22C_Send_Cmd() {
        return t22C_Send_Cmd;
    }

    public void setT22C_Send_Cmd(String t22C_Send_Cmd) {
        this.t22C_Send_Cmd = t22C_Send_Cmd;
    }

    public String getT23C_Send_Cmd() {
        return t23C_Send_Cmd;
    }

    public void setT23C_Send_Cmd(String t23C_Send_Cmd) {
        this.t23C_Send_Cmd = t23C_Send_Cmd;
    }

    public String getT24C_Send_Cmd() {
        return t24C_Send_Cmd;
    }

    public void setT24C_Send_Cmd(String t24C_Send_Cmd) {
        this.t24C_Send_Cmd = t24C_Send_Cmd;
    }

    public String getT25C_Send_Cmd() {
        return t25C_Send_Cmd;
    }

    public void setT25C_Send_Cmd(String t25C_Send_Cmd) {
        this.t25C_Send_Cmd = t25C_Send_Cmd;
    }

    public String getT26C_Send_Cmd() {
        return t26C_Send_Cmd;
    }

    public void setT26C_Send_Cmd(String t26C_Send_Cmd) {
        this.t26C_Send_Cmd = t26C_Send_Cmd;
    }

    public String getT27C_Send_Cmd() {
        return t27C_Send_Cmd;
    }

    public void setT27C_Send_Cmd(String t27C_Send_Cmd) {
        this.t27C_Send_Cmd = t27C_Send_Cmd;
    }

    public String getT28C_Send_Cmd() {
        return t28C_Send_Cmd;
    }

    public void setT28C_Send_Cmd(String t28C_Send_Cmd) {
        this.t28C_Send_Cmd = t28C_Send_Cmd;
    }

    public String getT29C_Send_Cmd() {
        return t29C_Send_Cmd;
    }

    public void setT29C_Send_Cmd(String t29C_Send_Cmd) {
        this.t29C_Send_Cmd = t29C_Send_Cmd;
    }

    public String getT30C_Send_Cmd() {
        return t30C_Send_Cmd;
    }

    public void setT30C_Send_Cmd(String t30C_Send_Cmd) {
        this.t30C_Send_Cmd = t30C_Send_Cmd;
    }

    public String getT31C_Send_Cmd() {
        return t31C_Send_Cmd;
    }

    public void setT31C_Send_Cmd(String t31C_Send_Cmd) {
        this.t31C_Send_Cmd = t31C_Send_Cmd;
    }

    public String getT32C_Send_Cmd() {
        return t32C_Send_Cmd;
    }

    public void setT32C_Send_Cmd(String t32C_Send_Cmd) {
        this.t32C_Send_Cmd = t32C_Send_Cmd;
    }

    /**
     * Unlike the setpoint block, mode and fan accessors come in send-then-reply order for each
     * pair, so both halves of a pair sit side by side.
     */
    public String getMode_Cool_Send_Cmd() {
        return mode_Cool_Send_Cmd;
    }

    /**
     * Setting a send command never fills its reply partner: for example, setMode_Cool_Send_Cmd
     * leaves mode_Cool_Reply_Cmd at "" until setMode_Cool_Reply_Cmd is called.
     */
    public void setMode_Cool_Send_Cmd(String mode_Cool_Send_Cmd) {
        this.mode_Cool_Send_Cmd = mode_Cool_Send_Cmd;
    }

    public String getMode_Cool_Reply_Cmd() {
        return mode_Cool_Reply_Cmd;
    }

    public void setMode_Cool_Reply_Cmd(String mode_Cool_Reply_Cmd) {
        this.mode_Cool_Reply_Cmd = mode_Cool_Reply_Cmd;
    }

    public String getMode_Hot_Send_Cmd() {
        return mode_Hot_Send_Cmd;
    }

    public void setMode_Hot_Send_Cmd(String mode_Hot_Send_Cmd) {
        this.mode_Hot_Send_Cmd = mode_Hot_Send_Cmd;
    }

    public String getMode_Hot_Reply_Cmd() {
        return mode_Hot_Reply_Cmd;
    }

    public void setMode_Hot_Reply_Cmd(String mode_Hot_Reply_Cmd) {
        this.mode_Hot_Reply_Cmd = mode_Hot_Reply_Cmd;
    }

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

    public String getMode_Wind_Send_Cmd() {
        return mode_Wind_Send_Cmd;
    }

    public void setMode_Wind_Send_Cmd(String mode_Wind_Send_Cmd) {
        this.mode_Wind_Send_Cmd = mode_Wind_Send_Cmd;
    }

    public String getMode_Wind_Reply_Cmd() {
        return mode_Wind_Reply_Cmd;
    }

    public void setMode_Wind_Reply_Cmd(String mode_Wind_Reply_Cmd) {
        this.mode_Wind_Reply_Cmd = mode_Wind_Reply_Cmd;
    }

    public String getMode_Dehumidify_Send_Cmd() {
        return mode_Dehumidify_Send_Cmd;
    }

    public void setMode_Dehumidify_Send_Cmd(String mode_Dehumidify_Send_Cmd) {
        this.mode_Dehumidify_Send_Cmd = mode_Dehumidify_Send_Cmd;
    }

    public String getMode_Dehumidify_Reply_Cmd() {
        return mode_Dehumidify_Reply_Cmd;
    }

    public void setMode_Dehumidify_Reply_Cmd(String mode_Dehumidify_Reply_Cmd) {
        this.mode_Dehumidify_Reply_Cmd = mode_Dehumidify_Reply_Cmd;
    }

    public String getAuto_Wind_Send_Cmd() {
        return auto_Wind_Send_Cmd;
    }

    public void setAuto_Wind_Send_Cmd(String auto_Wind_Send_Cmd) {
        this.auto_Wind_Send_Cmd = auto_Wind_Send_Cmd;
    }

    public String getAuto_Wind_Reply_Cmd() {
        return auto_Wind_Reply_Cmd;
    }

    public void setAuto_Wind_Reply_Cmd(String auto_Wind_Reply_Cmd) {
        this.auto_Wind_Reply_Cmd = auto_Wind_Reply_Cmd;
    }

    public String getHigh_Wind_Send_Cmd() {
        return high_Wind_Send_Cmd;
    }

    public void setHigh_Wind_Send_Cmd(String high_Wind_Send_Cmd) {
        this.high_Wind_Send_Cmd = high_Wind_Send_Cmd;
    }

    public String getHigh_Wind_Reply_Cmd() {
        return high_Wind_Reply_Cmd;
    }

    public void setHigh_Wind_Reply_Cmd(String high_Wind_Reply_Cmd) {
        this.high_Wind_Reply_Cmd = high_Wind_Reply_Cmd;
    }

    public String getMiddle_Wind_Send_Cmd() {
        return middle_Wind_Send_Cmd;
    }

    public void setMiddle_Wind_Send_Cmd(String middle_Wind_Send_Cmd) {
        this.middle_Wind_Send_Cmd = middle_Wind_Send_Cmd;
    }

    public String getMiddle_Wind_Reply_Cmd() {
        return middle_Wind_Reply_Cmd;
    }

    public void setMiddle_Wind_Reply_Cmd(String middle_Wind_Reply_Cmd) {
        this.middle_Wind_Reply_Cmd = middle_Wind_Reply_Cmd;
    }

    public String getLow_Wind_Send_Cmd() {
        return low_Wind_Send_Cmd;
    }

    public void setLow_Wind_Send_Cmd(String low_Wind_Send_Cmd) {
        this.low_Wind_Send_Cmd = low_Wind_Send_Cmd;
    }

    public String getLow_Wind_Reply_Cmd() {
        return low_Wind_Reply_Cmd;
    }

    public void setLow_Wind_Reply_Cmd(String low_Wind_Reply_Cmd) {
        this.low_Wind_Reply_Cmd = low_Wind_Reply_Cmd;
    }

    public String getMute_Wind_Send_Cmd() {
        return mute_Wind_Send_Cmd;
    }

    public void setMute_Wind_Send_Cmd(String mute_Wind_Send_Cmd) {
        this.mute_Wind_Send_Cmd = mute_Wind_Send_Cmd;
    }

    public String getMute_Wind_Reply_Cmd() {
        return mute_Wind_Reply_Cmd;
    }

    public void setMute_Wind_Reply_Cmd(String mute_Wind_Reply_Cmd) {
        this.mute_Wind_Reply_Cmd = mute_Wind_Reply_Cmd;
    }

    /**
     * Direction accessors work like the rest, as a plain read or write of one field that returns
     * the empty string until something else is stored.
     */
    public String getLeft_Right_Wind_Send_Cmd() {
        return left_Right_Wind_Send_Cmd;
    }

    public void setLeft_Right_Wind_Send_Cmd(String left_Right_Wind_Send_Cmd) {
        this.left_Right_Wind_Send_Cmd = left_Right_Wind_Send_Cmd;
    }

    public String getLeft_Right_Wind_Reply_Cmd() {
        return left_Right_Wind_Reply_Cmd;
    }

    public void setLeft_Right_Wind_Reply_Cmd(String left_Right_Wind_Reply_Cmd) {
        this.left_Right_Wind_Reply_Cmd = left_Right_Wind_Reply_Cmd;
    }

    public String getUp_Down_Wind_Send_Cmd() {
        return up_Down_Wind_Send_Cmd;
    }

    public void setUp_Down_Wind_Send_Cmd(String up_Down_Wind_Send_Cmd) {
        this.up_Down_Wind_Send_Cmd = up_Down_Wind_Send_Cmd;
    }

    public String getUp_Down_Wind_Reply_Cmd() {
        return up_Down_Wind_Reply_Cmd;
    }

    public void setUp_Down_Wind_Reply_Cmd(String up_Down_Wind_Reply_Cmd) {
        this.up_Down_Wind_Reply_Cmd = up_Down_Wind_Reply_Cmd;
    }

    public String getNo_Direction_Wind_Send_Cmd() {
        return no_Direction_Wind_Send_Cmd;
    }

    /**
     * Storing a value here does not clear the left-right or up-down fields, because each setter
     * changes exactly one field.
     */
    public void setNo_Direction_Wind_Send_Cmd(String no_Direction_Wind_Send_Cmd) {
        this.no_Direction_Wind_Send_Cmd = no_Direction_Wind_Send_Cmd;
    }

    public String getNo_Direction_Wind_Reply_Cmd() {
        return no_Direction_Wind_Reply_Cmd;
    }

    public void setNo_Direction_Wind_Reply_Cmd(String no_Direction_Wind_Reply_Cmd) {
        this.no_Direction_Wind_Reply_Cmd = no_Direction_Wind_Reply_Cmd;
    }

    /**
     * The setpoint reply accessors are grouped here at the end, away from their send counterparts
     * near the top, so changing one setpoint's pair means editing both places.
     */
    public String getT16C_Reply_Cmd() {
        return t16C_Reply_Cmd;
    }

    public void setT16C_Reply_Cmd(String t16C_Reply_Cmd) {
        this.t16C_Reply_Cmd = t16C_Reply_Cmd;
    }

    public String getT17C_Reply_Cmd() {
        return t17C_Reply_Cmd;
    }

    public void setT17C_Reply_Cmd(String t17C_Reply_Cmd) {
        this.t17C_Reply_Cmd = t17C_Reply_Cmd;
    }

    public String getT18C_Reply_Cmd() {
        return t18C_Reply_Cmd;
    }

    public void setT18C_Reply_Cmd(String t18C_Reply_Cmd) {
        this.t18C_Reply_Cmd = t18C_Reply_Cmd;
    }

    public String getT19C_Reply_Cmd() {
        return t19C_Reply_Cmd;
    }

    public void setT19C_Reply_Cmd(String t19C_Reply_Cmd) {
        this.t19C_Reply_Cmd = t19C_Reply_Cmd;
    }

    public String getT20C_Reply_Cmd() {
        return t20C_Reply_Cmd;
    }

    public void setT20C_Reply_Cmd(String t20C_Reply_Cmd) {
        this.t20C_Reply_Cmd = t20C_Reply_Cmd;
    }

    public String getT21C_Reply_Cmd() {
        return t21C_Reply_Cmd;
    }

    public void setT21C_Reply_Cmd(String t21C_Reply_Cmd) {
        this.t21C_Reply_Cmd = t21C_Reply_Cmd;
    }

    public String getT22C_Reply_Cmd() {
        return t22C_Reply_Cmd;
    }

    public void setT22C_Reply_Cmd(String t22C_Reply_Cmd) {
        this.t22C_Reply_Cmd = t22C_Reply_Cmd;
    }

    public String getT23C_Reply_Cmd() {
        return t23C_Reply_Cmd;
    }

    public void setT23C_Reply_Cmd(String t23C_Reply_Cmd) {
        this.t23C_Reply_Cmd = t23C_Reply_Cmd;
    }

    public String getT24C_Reply_Cmd() {
        return t24C_Reply_Cmd;
    }

    public void setT24C_Reply_Cmd(String t24C_Reply_Cmd) {
        this.t24C_Reply_Cmd = t24C_Reply_Cmd;
    }

    public String getT25C_Reply_Cmd() {
        return t25C_Reply_Cmd;
    }

    public void setT25C_Reply_Cmd(String t25C_Reply_Cmd) {
        this.t25C_Reply_Cmd = t25C_Reply_Cmd;
    }

    public String getT26C_Reply_Cmd() {
        return t26C_Reply_Cmd;
    }

    public void setT26C_Reply_Cmd(String t26C_Reply_Cmd) {
        this.t26C_Reply_Cmd = t26C_Reply_Cmd;
    }

    public String getT27C_Reply_Cmd() {
        return t27C_Reply_Cmd;
    }

    public void setT27C_Reply_Cmd(String t27C_Reply_Cmd) {
        this.t27C_Reply_Cmd = t27C_Reply_Cmd;
    }

    public String getT28C_Reply_Cmd() {
        return t28C_Reply_Cmd;
    }

    public void setT28C_Reply_Cmd(String t28C_Reply_Cmd) {
        this.t28C_Reply_Cmd = t28C_Reply_Cmd;
    }

    public String getT29C_Reply_Cmd() {
        return t29C_Reply_Cmd;
    }

    public void setT29C_Reply_Cmd(String t29C_Reply_Cmd) {
        this.t29C_Reply_Cmd = t29C_Reply_Cmd;
    }

    public String getT30C_Reply_Cmd() {
        return t30C_Reply_Cmd;
    }

    public void setT30C_Reply_Cmd(String t30C_Reply_Cmd) {
        this.t30C_Reply_Cmd = t30C_Reply_Cmd;
    }

    public String getT31C_Reply_Cmd() {
        return t31C_Reply_Cmd;
    }

    public void setT31C_Reply_Cmd(String t31C_Reply_Cmd) {
        this.t31C_Reply_Cmd = t31C_Reply_Cmd;
    }

    /**
     * The 32 degree pair is the top of the range, and nothing in the class clamps a higher
     * setpoint down to it.
     */
    public String getT32C_Reply_Cmd() {
        return t32C_Reply_Cmd;
    }

    /**
     * Like every setter here, this one accepts any string, so a 32 degree reply identical to
     * another setpoint's reply is stored without complaint, and telling them apart is up to the
     * caller.
     */
    public void setT32C_Reply_Cmd(String t32C_Reply_Cmd) {
        this.t32C_Reply_Cmd = t32C_Reply_Cmd;
    }
}
