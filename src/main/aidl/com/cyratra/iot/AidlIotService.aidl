// IOT SDK 服务
package com.cyratra.iot;

import com.cyratra.iot.AidlIotCallback;

interface AidlIotService {
    void register(AidlIotCallback callback);
    void executor(int action, String data);
}
