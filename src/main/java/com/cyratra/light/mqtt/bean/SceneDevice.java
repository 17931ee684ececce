/*
 * Scene entry for the Scene list, adding the scene's icon id to the inherited id and name.
 */
package com.cyratra.light.mqtt.bean;

public class SceneDevice extends RemoteDevice {
    private String iconId;

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }
}
