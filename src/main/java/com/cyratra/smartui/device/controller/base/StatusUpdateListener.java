/*
 * Callback that delivers a new integer status whenever it changes.
 */
package com.cyratra.smartui.device.controller.base;

public interface StatusUpdateListener {
    void onStatusChanged(int status);
}
