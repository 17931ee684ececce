/*
 * String mode names whose values equal their constant names, so a match must use exact text.
 * Playback-order modes sit in the same set as the fog, wind-speed and loop names, and the class
 * has no grouping beyond the MODE_ and WIND_SPEED_ prefixes.
 */
package com.cyratra.music.voice.constants;

public class Mode {
    public final static String MODE_MAIN = "MODE_MAIN";
    public final static String MODE_HOME = "MODE_HOME";
    public final static String MODE_AUTO = "MODE_AUTO";
    public final static String MODE_READ = "MODE_READ";
    public final static String MODE_SLEEP = "MODE_SLEEP";
    public final static String MODE_ASSISTANT = "MODE_ASSISTANT";
    public final static String MODE_OUT = "MODE_OUT";
    public final static String MODE_ORDER = "MODE_ORDER";
    public final static String MODE_PARTY = "MODE_PARTY";
    public final static String MODE_ECO = "MODE_ECO";
    /**
     * MODE_SHUFFLE, MODE_REPEAT_ONCE and MODE_ALL_REPEAT are three separate strings, not flags to
     * be combined.
     */
    public final static String MODE_SHUFFLE = "MODE_SHUFFLE";
    public final static String MODE_REPEAT_ONCE = "MODE_REPEAT_ONCE";
    public final static String MODE_COOL = "MODE_COOL";
    public final static String MODE_AIR_SUPPLY = "MODE_AIR_SUPPLY";
    public final static String MODE_REAR_FOG = "MODE_REAR_FOG";
    public final static String MODE_FRONT_FOG = "MODE_FRONT_FOG";
    /**
     * The two wind speeds drop the MODE_ prefix, so a check by prefix would miss them.
     */
    public final static String WIND_SPEED_HIGH = "WIND_SPEED_HIGH";
    public final static String WIND_SPEED_LOW = "WIND_SPEED_LOW";
    public final static String MODE_ALL_REPEAT = "MODE_ALL_REPEAT";
    public final static String MODE_INNER_LOOP = "MODE_INNER_LOOP";
    public final static String MODE_OUTER_LOOP = "MODE_OUTER_LOOP";
}
