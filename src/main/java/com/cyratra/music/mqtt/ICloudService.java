package com.cyratra.music.mqtt;

/**
 * 上报数据给云端接口
 */

public interface ICloudService{

    /**
     * 上报IOT透传消息
     * @param iotJsonMessage json串
     */
    void pushIOTMessage(String iotJsonMessage);

    /**
     * 上报歌单列表
     * @param playListJsonMessage json串
     */
    void pushMusicList(String playListJsonMessage);

}
