/*
 * Declares the operations on scenes and their scene music: list all scenes, add one (returning a
 * Long), fetch by Long id, remove, add or remove music singly or in bulk, set up default scenes
 * and change scene.
 */
package com.cyratra.music.module.scenemusic.inter;

import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneMusic;

import java.util.List;

public interface SceneInter {

    List<Scene> getAllScene();

    Long addScene(Scene scene);

    Scene getScene(Long id);

    void removeScene(Scene scene);

    void addSceneMusic(SceneMusic music);

    void addSceneMusic(List<SceneMusic> music);

    void removeSceneMusic(SceneMusic music);

    void removeSceneMusic(List<SceneMusic> music);

    void initDefaultScene();

    void changeScene(Scene scene);

}
