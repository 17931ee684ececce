/*
 * Hides the system's bottom navigation bar for a screen: immersive full screen on its decor view,
 * so a swipe shows the bar only for a moment.
 */
package com.cyratra.utils;

import android.view.View;

public class ButtonUIMenuUtils {
    private static final ButtonUIMenuUtils instance = new ButtonUIMenuUtils();

    public static ButtonUIMenuUtils getInstance() {
        return instance;
    }

    public void hideBottomUIMenu(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void showBottomUIMenu(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
