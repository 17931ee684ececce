/*
 * Base for welcome-music managers: it collects songs one at a time into a list and keeps a flag
 * telling whether the current playback is welcome music. Subclasses pick from the list to play and
 * reset the flag. The constructor gets MusicOptionDefault from the application instance, so the
 * application must exist before any manager is built.
 */
package com.cyratra.utils.welcome;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.mainarea.MusicOptionDefault;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：欢迎音乐管理者抽象类
 */

public abstract class AbstractWelComeManager implements IWelcomeManager {
    
    //记忆音乐播放的位置
    public static final String WELCOME_MUSIC_INDEX = "SET_WELCOME_MUSIC_POSITION";
    
    //默认的欢迎音乐路径
    private static final String mWelcomMusicPath = "/storage/extsd/welcomeMusic";
    
    private final static String TAG = AbstractWelComeManager.class.getName();
    
    //欢迎音乐列表
    protected List<Music> welComeMusicList = new ArrayList<>();
    
    /**
     * This is the player that subclasses use to start local music.
     */
    protected MusicOptionDefault musicOptionDefault = null;
    
    //当前播放的音乐是否是欢迎音乐
    protected boolean isPlayWelComeMusic = false;
    
    public AbstractWelComeManager(){
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
    }
    
    public boolean isPlayWelComeMusic(){
        return isPlayWelComeMusic;
    }
    
    @Override
    public void loadWelComeMusic(Music music) {
        // A null song is skipped, and a repeated song is appended again, so the list may hold
        // duplicates.
        if (music != null){
            Log.d(TAG,"加载到的歌曲："+music.getMusic_name());
            welComeMusicList.add(music);
        }
    }
    
    public void setPlayWelComeMusicStatus(boolean status) {
        this.isPlayWelComeMusic = status;
    }
    
}
