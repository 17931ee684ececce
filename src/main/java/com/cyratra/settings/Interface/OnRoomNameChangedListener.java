/*
 * Callback that delivers a changed room name as a string.
 */
package com.cyratra.settings.Interface;

public interface OnRoomNameChangedListener {
    void onRoomNameChanged(String roomName);
}
