/*
 * Stand-in for the Migu SDK's MusicFolder bean (com.rich.czlylibary; no registry serves the SDK): a
 * folder of local songs.
 */
package com.rich.czlylibary.bean;

public class MusicFolder {
    private String folderName;
    private String folderPath;
    private int musicCount;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public int getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    @Override
    public String toString() {
        return "MusicFolder{folderName='" + folderName + "', folderPath='" + folderPath + "', musicCount=" + musicCount + "}";
    }
}
