/*
 * The outcome of controlling a device, with the device, sent back to the phone.
 */
package com.cyratra.settings.smartHome.phone.bean;

import com.cyratra.music.bean.Appliance;

public class DeviceControlStatus {
    private Appliance data;
    private int status;

    public Appliance getData() { return data; }
    public void setData(Appliance data) { this.data = data; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
