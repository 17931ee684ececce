/*
 * String codes stored in the screen-saver preference to record the chosen saver style.
 */
package com.cyratra.settings.show;

public interface ScreenType {
    String WEATHER_CLOCK="weather";
    String LOCK_MAGAZINE="MAGAZINE";
    String BLACK_SCREEN="normal";
}
