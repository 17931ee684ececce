/*
 * Adds no members; it is a distinct type that behaves exactly like Music.
 */
package com.cyratra.music.scenemusic.entity;

import com.cyratra.music.bean.Music;

public class RemoteSceneMusic extends Music {
}
