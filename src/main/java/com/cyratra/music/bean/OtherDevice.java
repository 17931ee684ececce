/*
 * A custom RS485 device's own names: the device's name and the labels of its six custom keys.
 * Stored by OtherDeviceDao, one row per device id.
 */
package com.cyratra.music.bean;

public class OtherDevice {
    private Long Id;
    private String deviceId;
    private String name;
    private String btnName1;
    private String btnName2;
    private String btnName3;
    private String btnName4;
    private String btnName5;
    private String btnName6;

    public OtherDevice() {
    }

    public OtherDevice(Long id, String deviceId, String name, String btnName1, String btnName2, String btnName3, String btnName4, String btnName5, String btnName6) {
        Id = id;
        this.deviceId = deviceId;
        this.name = name;
        this.btnName1 = btnName1;
        this.btnName2 = btnName2;
        this.btnName3 = btnName3;
        this.btnName4 = btnName4;
        this.btnName5 = btnName5;
        this.btnName6 = btnName6;
    }

    public Long getId() { return Id; }
    public void setId(Long id) { Id = id; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBtnName1() { return btnName1; }
    public void setBtnName1(String btnName1) { this.btnName1 = btnName1; }
    public String getBtnName2() { return btnName2; }
    public void setBtnName2(String btnName2) { this.btnName2 = btnName2; }
    public String getBtnName3() { return btnName3; }
    public void setBtnName3(String btnName3) { this.btnName3 = btnName3; }
    public String getBtnName4() { return btnName4; }
    public void setBtnName4(String btnName4) { this.btnName4 = btnName4; }
    public String getBtnName5() { return btnName5; }
    public void setBtnName5(String btnName5) { this.btnName5 = btnName5; }
    public String getBtnName6() { return btnName6; }
    public void setBtnName6(String btnName6) { this.btnName6 = btnName6; }
}
