/*
 * Hotel cloud reply to a control request: only its code is read (0 = done).
 */
package com.cyratra.hotelpad.entry;

public class ControlEntry {
    private int code;
    private String msg;

    public int getCode() { return code; }
}
