/*
 * One scene of the HuaJi smart-home account: its id, name and type (which picks its icon).
 */
package com.cyratra.huaji.entity;

public class SceneModeItem {
    private int sceneId;
    private String sceneName;
    private String sceneType;

    public int getSceneId() { return sceneId; }
    public void setSceneId(int sceneId) { this.sceneId = sceneId; }
    public String getSceneName() { return sceneName; }
    public void setSceneName(String sceneName) { this.sceneName = sceneName; }
    public String getSceneType() { return sceneType; }
    public void setSceneType(String sceneType) { this.sceneType = sceneType; }
}
