/*
 * Control surface for AirPlay: read or change its name, and switch it on or off, with
 * setAirPlayName reporting success.
 */
package com.cyratra.music.Interface;

public interface IAirPlayControlServer {

    /**
     * 设置airplay名称
     * @param airPlayName 名称字符串
     * @return true：执行成功  反之执行失败
     */
    boolean setAirPlayName(String airPlayName);

    /**
     * 获取airplay名称
     */
    String getAirPlayName();

    /**
     * 使能AirPlay
     */
    void airPlayConnect();

    /**
     * 关闭AirPlay
     */
    void disConnectAirPlay();

}
