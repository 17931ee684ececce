/*
 * Lets a screen react when the user presses back.
 */
package com.cyratra.music.search.interfaces;

public interface OnBackPress {
    void onBackPress();
}
