/*
 * Contract for the singleton sender: choose a transport with init using UDP or TCP, then send raw
 * bytes through it.
 */
package com.cyratra.iotrs485.network;

public interface INetWorkSendManager {
    //UDP协议
    static final int UDP = 1;
    //TCP协议
    static final int TCP = 2;

    /**
     * 初始化监听
     *
     * @param protocol
     */
    public void init(int protocol);

    /**
     * 发送数据
     *
     * @param data
     * @param length
     * @return
     */
    boolean sendData(byte[] data, int length);
}
