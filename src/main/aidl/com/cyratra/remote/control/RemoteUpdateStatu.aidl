// 遥控服务的状态回报
package com.cyratra.remote.control;

interface RemoteUpdateStatu {
    void updatePlayStatu(String remoteIP, boolean isPlaying);
    void updatePlayInfo(String remoteIP, String playInfo);
    void updateEQMode(String remoteIP, int eqMode);
    void updatePlayMode(String remoteIP, int playMode);
    void updateCurrFlag(String remoteIP, int currFlag);
}
