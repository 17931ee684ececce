/*
 * Holds string command values for an air conditioner: one per whole-degree setpoint from 16 to 28,
 * plus commands for cooling, heating, auto mode and three wind speeds. It extends
 * BaseDeviceCommand, so Config can store it as a control command. It is only fields with plain
 * getters and setters that do no checking.
 */
package com.cyratra.music.stg.bean;

public class AirConditionCommand extends BaseDeviceCommand{

    /**
     * Thirteen setpoint fields, 16 through 28 inclusive; there is no field for 29 or 30.
     */
    private String T_16;
    private String T_17;
    private String T_18;
    private String T_19;
    private String T_20;
    private String T_21;
    private String T_22;
    private String T_23;
    private String T_24;
    private String T_25;
    private String T_26;
    private String T_27;
    private String T_28;

    /**
     * Mode and wind-speed command strings, kept apart from the setpoint values.
     */
    private String coldMode;
    private String hotMode;
    private String highWind;
    private String middleWind;
    private String lowWind;
    private String autoMode;

    /**
     * Every getter returns the stored string as set, or null if it was never set; nothing checks
     * its format or content.
     */
    public String getT_16() {
        return T_16;
    }

    /**
     * Setters replace the value outright and accept null, so a caller can clear a command by
     * passing null.
     */
    public void setT_16(String t_16) {
        T_16 = t_16;
    }

    public String getT_17() {
        return T_17;
    }

    public void setT_17(String t_17) {
        T_17 = t_17;
    }

    public String getT_18() {
        return T_18;
    }

    public void setT_18(String t_18) {
        T_18 = t_18;
    }

    public String getT_19() {
        return T_19;
    }

    public void setT_19(String t_19) {
        T_19 = t_19;
    }

    public String getT_20() {
        return T_20;
    }

    public void setT_20(String t_20) {
        T_20 = t_20;
    }

    public String getT_21() {
        return T_21;
    }

    public void setT_21(String t_21) {
        T_21 = t_21;
    }

    public String getT_22() {
        return T_22;
    }

    public void setT_22(String t_22) {
        T_22 = t_22;
    }

    public String getT_23() {
        return T_23;
    }

    public void setT_23(String t_23) {
        T_23 = t_23;
    }

    public String getT_24() {
        return T_24;
    }

    public void setT_24(String t_24) {
        T_24 = t_24;
    }

    public String getT_25() {
        return T_25;
    }

    public void setT_25(String t_25) {
        T_25 = t_25;
    }

    public String getT_26() {
        return T_26;
    }

    public void setT_26(String t_26) {
        T_26 = t_26;
    }

    public String getT_27() {
        return T_27;
    }

    public void setT_27(String t_27) {
        T_27 = t_27;
    }

    public String getT_28() {
        return T_28;
    }

    public void setT_28(String t_28) {
        T_28 = t_28;
    }

    public String getColdMode() {
        return coldMode;
    }

    public void setColdMode(String coldMode) {
        this.coldMode = coldMode;
    }

    public String getHotMode() {
        return hotMode;
    }

    public void setHotMode(String hotMode) {
        this.hotMode = hotMode;
    }

    public String getHighWind() {
        return highWind;
    }

    public void setHighWind(String highWind) {
        this.highWind = highWind;
    }

    public String getMiddleWind() {
        return middleWind;
    }

    public void setMiddleWind(String middleWind) {
        this.middleWind = middleWind;
    }

    public String getLowWind() {
        return lowWind;
    }

    public void setLowWind(String lowWind) {
        this.lowWind = lowWind;
    }

    public String getAutoMode() {
        return autoMode;
    }

    public void setAutoMode(String autoMode) {
        this.autoMode = autoMode;
    }
}
