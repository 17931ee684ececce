/*
 * Mutable pair of a scene name and a boxed Long id. Both start null, so unboxing getSceneID()
 * before setSceneID has been called throws NullPointerException.
 */
package com.cyratra.music.bean;

public class SimpleScene {
    private String sceneName;
    private Long sceneID;

    public String getSceneName() {
        return sceneName;
    }

    public Long getSceneID() {
        return sceneID;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneID(Long sceneID) {
        this.sceneID = sceneID;
    }
}
