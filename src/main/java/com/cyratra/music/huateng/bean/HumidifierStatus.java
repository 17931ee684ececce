/*
 * Mutable holder for a humidifier's state: power, temperature, measured and target humidity,
 * drainage mode and a warning flag, plus the string codes used for them.
 */
package com.cyratra.music.huateng.bean;

public class HumidifierStatus {

    public static final String POWER_OFF = "00";
    /**
     * POWER_ON and OPEN_WARNING are both "01", so a code by itself does not tell which field it
     * belongs to.
     */
    public static final String POWER_ON = "01";

    public static final String OPEN_WARNING = "01";
    public static final String CLOSE_WARNING = "00";

    /**
     * These bounds are only declared; the setters accept any int.
     */
    public static final int MAX_HUMIDIFY = 100;
    public static final int MINI_HUMIDITY = 0;

    public static final String TYPE_MANUAL = "00";
    public static final String TYPE_AUTO = "01";

    /**
     * powerStatus stays null until set, unlike the other fields, which have defaults (26, 56, 60,
     * TYPE_AUTO, false).
     */
    private String powerStatus;
    private int temperature = 26;
    private int humidity = 56;
    private int customHumidity = 60;
    private String drainageType = TYPE_AUTO;
    /**
     * The warning is kept as a boolean, and the OPEN_WARNING and CLOSE_WARNING strings are not
     * used by this class.
     */
    private boolean isWarning = false;

    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getCustomHumidity() {
        return customHumidity;
    }

    public void setCustomHumidity(int customHumidity) {
        this.customHumidity = customHumidity;
    }

    public String getDrainageType() {
        return drainageType;
    }

    public void setDrainageType(String drainageType) {
        this.drainageType = drainageType;
    }

    public boolean isWarning() {
        return isWarning;
    }

    public void setWarning(boolean warning) {
        isWarning = warning;
    }
}
