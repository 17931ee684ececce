/*
 * One action of a device being edited: the action's attribute key, its shown name, and the control
 * code sent for it with the reply code the device answers.
 */
package com.cyratra.iotrs485.entry;

public class EditDevice {
    private String attr;
    private String value;
    private String controlCode;
    private String resultCode;
    private DeviceItem deviceItem;

    public String getAttr() { return attr; }
    public void setAttr(String attr) { this.attr = attr; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getControlCode() { return controlCode; }
    public void setControlCode(String controlCode) { this.controlCode = controlCode; }
    public String getResultCode() { return resultCode; }
    public void setResultCode(String resultCode) { this.resultCode = resultCode; }
    public DeviceItem getDeviceItem() { return deviceItem; }
    public void setDeviceItem(DeviceItem deviceItem) { this.deviceItem = deviceItem; }

    @Override
    public String toString() {
        return "EditDevice{attr='" + attr + "', value='" + value + "', controlCode='" + controlCode + "', resultCode='" + resultCode + "'}";
    }
}
