/*
 * Gives IoT handlers a default control action that ignores the voice text and hands the scene to
 * the shared scene music player.
 */
package com.cyratra.smart.service;

import com.cyratra.music.bean.SmartScene;

public abstract class AbstractIotHandler implements IotHandler {
  private SmartSceneMusicPlayer sceneMusicPlayer = null;

  public AbstractIotHandler() {
    sceneMusicPlayer = SmartSceneMusicPlayer.getInstance();
  }

  /**
   * 默认的控制方法，子类可以不用实现
   */
  public void control(SmartScene scene, String voiceStr) {
    sceneMusicPlayer.playSceneMusic(scene);    // 默认播放场景音乐
  }
}
