// 云服务 (com.cyratra.cloud_service)
package com.cyratra.mqttclient;

interface CloudService {
    void pushIOTMessage(String iotJsonMessage);
    void pushMusicList(String playListJsonMessage);
}
