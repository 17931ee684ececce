/*
 * Holds one integer execution status. Unlike the other status entries, it does not extend
 * BaseEntry.
 */
package com.cyratra.hotelpad.entry;

public class ControlSceneEntry {

    private int executeStatus;

    public int getExecuteStatus() {
        return executeStatus;
    }

    public void setExecuteStatus(int executeStatus) {
        this.executeStatus = executeStatus;
    }
}
