/*
 * Callback pair for changed RS-485 device ID and group ID strings.
 */
package com.cyratra.settings.Interface;

/**
 * 485消息改变监听
 */

public interface OnRs485MessageChangedListener {

    void onDeviceIDChanged(String deviceID);

    void onGroupIDChanged(String groudID);
}
