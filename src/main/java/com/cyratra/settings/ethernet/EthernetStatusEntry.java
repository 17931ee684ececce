/*
 * The PC control's request to open (status true) or close (false) the Ethernet port (JSON).
 */
package com.cyratra.settings.ethernet;

public class EthernetStatusEntry {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
