/*
 * Holds string constants naming three ROM variants, for comparison elsewhere.
 */
package com.cyratra.config;

public class CustomRom {

    public static final String LIGHT_ROM = "LIGHT_300Q_CHINA";
    public static final String SMART_HOME_ROM = "SMART_HOME_YZ300Q_CHINA";
    public static final String HUA_JI_ROM = "HUA_JI300Q_CHINA";

}
