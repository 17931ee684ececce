/*
 * Stores the execution status as an int, while the setter takes a boolean: true becomes 1 and
 * false becomes 0.
 */
package com.cyratra.hotelpad.entry;

public class ReplaceGroupModeEntry extends BaseEntry {

    private int executeStatus;

    public int getExecuteStatus() {
        return executeStatus;
    }

    public void setExecuteStatus(boolean executeStatus) {
        this.executeStatus = executeStatus ? 1 : 0;
    }

}
