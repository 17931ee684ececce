/*
 * A phone's request to run one smart scene.
 */
package com.cyratra.settings.smartHome.phone.bean;

public class SmartSceneControl {
    private String sceneId;

    public String getSceneId() { return sceneId; }
    public void setSceneId(String sceneId) { this.sceneId = sceneId; }
}
