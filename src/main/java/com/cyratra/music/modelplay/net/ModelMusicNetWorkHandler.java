/*
 * Declares the model-music network steps: read the server config, set the base URL, build the
 * config URLs, download, and enrich the downloaded entries.
 */
package com.cyratra.music.modelplay.net;

import com.cyratra.music.modelplay.bean.Folder;
import com.cyratra.music.modelplay.bean.ModelMusic;

import java.util.List;

public interface ModelMusicNetWorkHandler {
    void readNetWorkConfig();
    void DownLoadMusic();
    void setServerUrl(String url);
    List<String>getNetUrl(List<Folder> folderList, String folderName);
    void addModelMusicMoreInfo(List<ModelMusic> modelMusics);
}
