/*
 * Single no-argument callback fired when boot information changes.
 */
package com.cyratra.settings.Interface;

/**
 * 开机启动回调
 */

public interface SettingsAutoPlayCallback {
    void onBootInfoChange();
}
