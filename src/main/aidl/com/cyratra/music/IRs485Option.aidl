// 485 服务 (com.cyratra.service_RemoteRs485OptionService)
package com.cyratra.music;

interface IRs485Option {
    void setGroupID(String groupID);
    void setDeviceID(String deviceID);
    String getGroupID();
    String getDeviceID();
    void power(boolean isPower);
}
