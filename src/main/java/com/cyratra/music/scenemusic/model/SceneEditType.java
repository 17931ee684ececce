/*
 * Tells SceneNameDialog whether it is renaming an existing scene or naming a new one.
 */
package com.cyratra.music.scenemusic.model;

public enum SceneEditType {
    UPDATE,   //更新现有情景音乐
    CREATE    //创建新的情景音乐
}
