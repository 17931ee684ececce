/*
 * Reports whether a cloud track's play URL was obtained, with the NetMusic on success.
 */
package com.cyratra.music.Interface;

import com.cyratra.music.bean.music.NetMusic;

public interface CloudMusicPlayerInfosCallback {
    void OnCloudMusicURLComplete(NetMusic cloudMusic);
    void OnCloudMusicURLFail();
}
