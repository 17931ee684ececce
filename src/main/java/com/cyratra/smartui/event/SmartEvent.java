/*
 * Event passed between the smartui screens (SharedViewModel or EventBus): 0 reloads the device
 * list, 1 marks floors added, 2 opens floor and zone editing.
 */
package com.cyratra.smartui.event;

public class SmartEvent {
    private int code;

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }
}
