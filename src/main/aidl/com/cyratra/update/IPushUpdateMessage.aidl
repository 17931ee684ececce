// 升级进程推送的消息 (ReceivedUpdateService)
package com.cyratra.update;

interface IPushUpdateMessage {
    void onUpdate(String desc);
    void onNoUpdate();
    void notifyUpdateConfig(String config);
    void onDownloadProgress(float progress, long total);
    void onDownloadFailure();
    void onDownloadSuccess();
    void onUnZipSuccess();
    void onUnZipFailure();
    void onAutoUpdate();
    void onMd5CheckError();
}
