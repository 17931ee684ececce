/*
 * Device control result pushed on the long socket (service 3, command 2).
 */
package com.cyratra.hotelpad.net.socket.entity;

public class CtrolData extends Message {
    private int result;
    private Data data;

    public int getResult() { return result; }
    public Data getData() { return data; }

    public static class Data {
        private String deviceId;

        public String getDeviceId() { return deviceId; }
    }
}
