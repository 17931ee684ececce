/*
 * The smart-home code's handle on the application object. In this app the smart home runs inside
 * MusicApplication (which also answers getDevTypeDescription), so getInstance hands back that one
 * (null before its onCreate).
 */
package com.cyratra.music;

public class SmartApp {

    public static MusicApplication getInstance() {
        return MusicApplication.getInstance();
    }
}
