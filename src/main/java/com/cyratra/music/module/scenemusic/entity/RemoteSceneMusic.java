package com.cyratra.music.module.scenemusic.entity;

import com.cyratra.music.bean.Music;

/**
 * 这个类只用于服务器交互时对应字段的处理
 */

public class RemoteSceneMusic extends Music {

}
