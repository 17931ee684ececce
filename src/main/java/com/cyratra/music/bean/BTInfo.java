/*
 * The Bluetooth sink name and PIN reported to remote control clients (sent as JSON).
 */
package com.cyratra.music.bean;

public class BTInfo {
    private String name;
    private String pin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
