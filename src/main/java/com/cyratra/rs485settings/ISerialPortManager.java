/*
 * Declares what a serial port manager offers: open a device at a baud rate, close, write strings
 * or bytes, start reading, change the rate, and register a callback for read messages and finished
 * writes.
 */
package com.cyratra.rs485settings;

public interface ISerialPortManager {
    void init(String serialPortAddress, int baudrate, int flags);
    void close();
    void write(String data);
    void write(byte[] data);
    void read();
    void changedBaudRate(int baudRate);
    void removeReadResultCallback(onReadResultCallback onReadResultCallback);
    void setReadResultCallback(onReadResultCallback onReadResultCallback);
    interface onReadResultCallback{
        void onReadMessage(String result);
        void onWriteFinish();
    }
}
