/*
 * Transport contract driven by NetWorkSendDataManager: openNet before sendData, and closeNet
 * before a replacement; each send names its own ip and port.
 */
package com.cyratra.iotrs485.network;

public interface ISendDataProcess {
    /**
     * 打开网络
     */
    void openNet();

    /**
     * 关闭网络
     */
    void closeNet();

    /**
     * 发送数据
     *
     * @param data   待发送的数据
     * @param length 数据长度
     * @return 是否发送成功
     */
    boolean sendData(byte[] data, int length,String ip,int port);

}
