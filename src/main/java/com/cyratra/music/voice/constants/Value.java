/*
 * Two source tags whose values equal their names, for exact-text checks.
 */
package com.cyratra.music.voice.constants;

public class Value {
    public final static String SOURCE_ONLINE = "SOURCE_ONLINE";
    public final static String SOURCE_LOCAL = "SOURCE_LOCAL";
}
