/*
 * Serializable holder for one integer group status, read and written through a getter and setter.
 */
package com.cyratra.hotelpad.entry;

public class GroupStatusEntry extends BaseEntry {

    private int groupStatus;

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

}
