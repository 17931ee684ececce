/*
 * Callbacks that follow one update through its MD5 check, download progress, download outcome and
 * unzip outcome.
 */
package com.cyratra.update.Interface;

public interface ReceivedUpdateListener {
    void onNoUpdate();

    void onMd5CheckError();

    void onDownloadProgress(float progress, long size);

    void onDownloadFailure();

    void onDownloadSuccess();

    void onUnZipSuccess();

    void onUnZipFailure();
}
