// 升级服务 (com.cyratra.update_service)
package com.cyratra.update;

interface IUpdateManager {
    void checkUpdate();
    void startUpdate();
    void release();
}
