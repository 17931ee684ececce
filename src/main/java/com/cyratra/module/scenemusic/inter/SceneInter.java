/*
 * Declares the scene and scene-music operations: seeding defaults, adding, changing and removing
 * scenes or their music singly or in bulk, listing all scenes and loading one by key.
 */
package com.cyratra.module.scenemusic.inter;

import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneMusic;

import java.util.List;

public interface SceneInter {

    void initDefaultScene();

    Long addScene(Scene scene);

    void addSceneMusic(List<SceneMusic> sceneMusics);

    void addSceneMusic(SceneMusic sceneMusic);

    void changeScene(Scene scene);

    void removeScene(Scene scene);

    void removeSceneMusic(SceneMusic sceneMusic);

    void removeSceneMusic(List<SceneMusic> sceneMusic);

    List<Scene> getAllScene();

    Scene getScene(Long key);
}
