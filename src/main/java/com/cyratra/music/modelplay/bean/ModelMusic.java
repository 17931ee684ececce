/*
 * One track of a model-music category (a numbered folder): the common Music fields plus the file's
 * path and the number of the folder it belongs to. Gson fills it from the server's track JSON.
 */
package com.cyratra.music.modelplay.bean;

import com.cyratra.music.bean.music.Music;

public class ModelMusic extends Music {
    private String musicPath;//歌曲路径
    private int folderNumber;//分类编号

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public int getFolderNumber() {
        return folderNumber;
    }

    public void setFolderNumber(int folderNumber) {
        this.folderNumber = folderNumber;
    }
}
