/*
 * Declares the update operations callers can trigger: checking for an upgrade, downloading with or
 * without an UpdateConfig, switching to another version, and runAlarmUpdate.
 */
package com.cyratra.music.huateng.update;

import com.cyratra.music.huateng.update.entry.UpdateConfig;

public interface IUpdate {
    //开始检测升级
    void checkUpdate();
    //开始下载文件
    void startDownload(UpdateConfig updateConfig);
    void startDownload();

    //切换音源
    void startDownloadSwitchVersion(UpdateConfig config);
    void versionSwitch(String weektype);
    //引刷流程开始
    void runAlarmUpdate();
}
