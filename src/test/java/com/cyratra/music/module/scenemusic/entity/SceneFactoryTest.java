package com.cyratra.music.module.scenemusic.entity;

import static org.junit.Assert.assertEquals;

import com.cyratra.music.scenemusic.entity.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Scenes built by the factory carry what they are built from: a source scene keeps the source it
 * filters its tracks by.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneFactoryTest {

    @Test
    public void aSourceSceneKeepsItsSource() {
        Scene scene = SceneFactory.createSourceScene(8);
        assertEquals(2, scene.getScene_type());
        assertEquals(8, scene.getScene_source());
    }
}
