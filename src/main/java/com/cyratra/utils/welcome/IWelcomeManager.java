package com.cyratra.utils.welcome;

import com.cyratra.music.bean.Music;

/**
 * 描述：欢迎音乐播放管理者接口
 */

public interface IWelcomeManager {
    
    /**
     * 加载欢迎音乐
     */
    void loadWelComeMusic(Music music);
    
    /**
     * 播放欢迎音乐
     */
    void playWelComeMusic(int position);
    
    /**
     * 当歌曲播放完成时被调用
     */
    void onMusicPlayCompleted();
    
    /**
     * 根据唤醒歌曲名称播放欢迎音乐
     */
    void playWelComeMusicByName(String value);
}
