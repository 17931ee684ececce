/*
 * The outcome of running a smart scene, sent back to the phone.
 */
package com.cyratra.settings.smartHome.phone.bean;

public class SceneControlStatus {
    private String sceneName;
    private String sceneId;
    private int status;

    public String getSceneName() { return sceneName; }
    public void setSceneName(String sceneName) { this.sceneName = sceneName; }
    public String getSceneId() { return sceneId; }
    public void setSceneId(String sceneId) { this.sceneId = sceneId; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
