/*
 * Single-method callback invoked with four ints when a scroll swipe changes.
 */
package com.cyratra.music.Interface;

public interface ScrollChangedCallback {

    void onScrollSwipeChanged(int count, int final_layout_height, int Y_distance, int oldTransY);


}
