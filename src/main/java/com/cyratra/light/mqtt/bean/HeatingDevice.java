/*
 * Floor-heating state sent in the Heating list, adding set temperature, room temperature, room
 * name and an anti-freeze flag to the inherited id and name.
 */
package com.cyratra.light.mqtt.bean;

public class HeatingDevice extends RemoteDevice {
    private boolean isOpen;
    private int roomTemp;
    private int temp;
    /**
     * Gson writes the field name as the JSON key, so renaming this changes the published
     * anti_Freezing key.
     */
    private boolean anti_Freezing;
    private String roomName;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getRoomTemp() {
        return roomTemp;
    }

    public void setRoomTemp(int roomTemp) {
        this.roomTemp = roomTemp;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public boolean isAnti_Freezing() {
        return anti_Freezing;
    }

    public void setAnti_Freezing(boolean anti_Freezing) {
        this.anti_Freezing = anti_Freezing;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
