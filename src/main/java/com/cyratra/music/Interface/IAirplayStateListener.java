/*
 * Callback pair reporting when an Airplay connection is made or lost.
 */
package com.cyratra.music.Interface;

public interface IAirplayStateListener {
    void onAirplayConnected();
    void onAirplayDisConnected();
}
