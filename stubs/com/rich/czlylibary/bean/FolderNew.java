/*
 * Stand-in for the Migu SDK's FolderNew bean (com.rich.czlylibary; no registry serves the SDK).
 */
package com.rich.czlylibary.bean;

public class FolderNew {
    private String folderName;
    private String folderPath;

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
}
