/*
 * Defines the JSON key names read from voice semantic results, and the local IoT type values that
 * pick a control path.
 */
package com.cyratra.DUIVoice.constants;

public class SmartHomeConstant {

    // host and operation
    public static final String __ACT__ = "__act__";
    public static final String __TGT__ = "__tgt__";

    // slot
    public static final String INTENT_NAME = "intentName";
    /**
     * Readers check each of these slot keys with has() before getString(), so a missing key leaves
     * their local as an empty string.
     */
    public static final String SKILL_NAME = "skillName";
    public static final String DEVICE_TYPE = "deviceType";
    public static final String DEVICE_NAME = "deviceName";
    public static final String LOCATION = "location";
    public static final String DATE = "date";

    public static final String DURATION = "duration";

    public static final String OPERATE = "operate";
    public static final String TIME = "time";
    public static final String VALUE = "value";


    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";

    // parameter
    public static final String OBJECT = "object";
    /**
     * The "object" key under OBJECT is read into a local named operate by SmartHomeParaMeterSetUp.
     */
    public static final String SUB_DEVICE = "subDevice";
    public static final String NUMBER = "number";
    public static final String TEMPERATURE = "temperature";
    public static final String HUMIDITY = "humidity";
    public static final String WIND_SPEED = "windSpeed";
    public static final String FIRE_POWER = "firePower";
    public static final String EXTENT = "extent";
    public static final String ANGLE = "angle";
    public static final String DIRECTION = "direction";
    public static final String COLOR = "color";
    public static final String VOLUME = "volume";
    public static final String BRIGHTNESS = "brightness";
    public static final String COLOR_TEMPER = "colorTemper_ature"; //色温
    public static final String MODE ="mode";

    // local iot control
    public static final String LOCAL_IOT_ON_OFF = "on-off";
    /**
     * The LOCAL_IOT values are compared with the "type" field and used as switch case labels in
     * SmartHomeLocalIot, so they must stay compile-time constant strings.
     */
    public static final String LOCAL_IOT_TEMPERATURE = "temperature";
    public static final String LOCAL_IOT_MODE = "mode";

    /**
     * SmartHomeParaMeterSetUp checks the value under this key for an exact match with "参数调节"
     * before it applies any parameter.
     */
    public static final String INTENT = "intent";


}
