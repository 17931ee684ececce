/*
 * Single-method callback receiving an x value when a scroll view's position changes.
 */
package com.cyratra.music.Interface;

public interface SettingsScrollViewPositionChangedCallback {

    void onScrollViewPositionChanged(int x);



}
