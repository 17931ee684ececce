/*
 * Listener for the lifecycle of one download; every event, from preparation through progress to
 * finish, error or deletion, gets the DownloadInfos it concerns.
 */
package com.cyratra.music.Interface;

import com.cyratra.music.bean.DownloadInfos;

public interface DownloadStateInterFace {
    public void onPrepare(DownloadInfos mDownloadInfos);

    public void onStart(DownloadInfos mDownloadInfos);

    public void onStop(DownloadInfos mDownloadInfos);

    public void onFinish(DownloadInfos mDownloadInfos);

    public void onError(DownloadInfos mDownloadInfos);

    public void onProgress(DownloadInfos mDownloadInfos);

    public void onDelete(DownloadInfos mDownloadInfos);
}
