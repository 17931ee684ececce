/*
 * A model-music category found on the TF card: the category and the music files of its folder.
 */
package com.cyratra.music.modelplay.bean;

import java.io.File;

public class FolderMusic {
    private Folder mFolder;//分类
    private File[] musicFile;//分类目录下的歌曲文件

    public Folder getmFolder() {
        return mFolder;
    }

    public void setmFolder(Folder mFolder) {
        this.mFolder = mFolder;
    }

    public File[] getMusicFile() {
        return musicFile;
    }

    public void setMusicFile(File[] musicFile) {
        this.musicFile = musicFile;
    }
}
