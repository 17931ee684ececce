package com.cyratra.music.cloudmusic.musicinterface;

/** 歌曲下载状态 */
public interface DownloadStatusCallback {
    void onDownloadFailure();

    void onDownloadFinish();

    void onDownloadProgress(float progress, long downloadedSize);
}
