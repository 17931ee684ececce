/*
 * Declares the storage contract for scenes and the music entries attached to them: adding,
 * removing, updating and looking up scenes, seeding default scenes, and attaching or detaching
 * music one entry or a list at a time.
 */
package com.cyratra.music.scenemusic.inter;

import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneMusic;

import java.util.List;

public interface SceneInter {

    Long addScene(Scene scene);

    void removeScene(Scene scene);

    void changeScene(Scene scene);

    Scene getScene(Long scene_id);

    List<Scene> getAllScene();

    void initDefaultScene();

    void addSceneMusic(List<SceneMusic> sceneMusics);

    void addSceneMusic(SceneMusic sceneMusic);

    void removeSceneMusic(List<SceneMusic> musicList);

    void removeSceneMusic(SceneMusic sceneMusic);

}
