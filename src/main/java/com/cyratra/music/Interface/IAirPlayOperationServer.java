package com.cyratra.music.Interface;

/**
 * airPlay操作接口
 */
public interface IAirPlayOperationServer {

    /**
     * 获取airPlay设备名称
     * @return 名称
     */
    String getAirPlayName();

    /**
     * 设置airPlay设备名称
     *
     * @param name 名称
     * @return 是否设置成功
     */
    boolean setAirPlayName(String name);



    /**
     * 断开airPlay连接
     */
    void disConnectAirPlay();
}
