/*
 * Bean for a network music listing: a folder name plus a list of entries, each with a file path
 * and file name. Gson matches these capitalised field names to JSON keys, so renaming a field
 * stops it from being filled.
 */
package com.cyratra.music.modelplay.bean;

import java.util.List;

public class ModelNetMusic {
    private String FolderName;
    private List<MusicBean> Music;

    public String getFolderName() {
        return FolderName;
    }

    public void setFolderName(String folderName) {
        FolderName = folderName;
    }

    public List<MusicBean> getMusic() {
        return Music;
    }

    public void setMusic(List<MusicBean> Music) {
        this.Music = Music;
    }

    /**
     * Nested static class, so Gson can create entries without an outer instance.
     */
    public static class MusicBean {

        private String FilePath;
        private String FileName;

        public String getFilePath() {
            return FilePath;
        }

        public void setFilePath(String filePath) {
            FilePath = filePath;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }
    }
}
