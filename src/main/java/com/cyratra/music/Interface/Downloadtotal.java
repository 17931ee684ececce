/*
 * Reports a progress value together with the DownloadInfos it belongs to.
 */
package com.cyratra.music.Interface;

import com.cyratra.music.bean.DownloadInfos;

public interface Downloadtotal {
    public void UpdateProgress(int progress, DownloadInfos mDownloadInfos);
}
