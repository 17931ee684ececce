/*
 * A scene mode shown in the music scene list: its id, name and two icons.
 */
package com.cyratra.music.huateng.bean;

public class SceneModeEntry {
    private String sceneId;
    private String name;
    private int iconId;
    private int listIconId;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getListIconId() {
        return listIconId;
    }

    public void setListIconId(int listIconId) {
        this.listIconId = listIconId;
    }
}
