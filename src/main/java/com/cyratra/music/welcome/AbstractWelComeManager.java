/*
 * Base for welcome-music managers. It holds the loaded welcome songs, the shared music option
 * taken in the constructor, and a flag saying whether a welcome song is playing. Songs are
 * appended in arrival order by loadWelComeMusic. Subclasses pick from the list and set or clear
 * the flag.
 */
package com.cyratra.music.welcome;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.mainarea.MusicOptionDefault;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎歌曲管理
 */
public abstract class AbstractWelComeManager  implements IWelcomeManager{

    private static final String TAG = AbstractWelComeManager.class.getName();
    public static final String WELCOME_MUSIC_INDEX = "SET_WELCOME_MUSIC_POSITION";
    protected List<Music> welComeMusicList = new ArrayList<>();
    protected MusicOptionDefault musicOptionDefault = null;
    private static final String mWelcomMusicPath = "/storage/extsd/welcomeMusic";//指定欢迎歌曲的路径
    protected boolean isPlayWelComeMusic = false;  //是否是在播放欢迎音乐

    public AbstractWelComeManager() {
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
    }

    public boolean isPlayWelComeMusic() {
        return isPlayWelComeMusic;
    }

    protected void setPlayWelComeMusicStatus(boolean playWelComeMusicStatus) {
        isPlayWelComeMusic = playWelComeMusicStatus;
    }

    @Override
    public void loadWelComeMusic(Music music){
        Log.d(TAG,"加载到的歌曲：" + (music != null ? music.getMusic_name() : null));
        // Null songs are logged and dropped. Duplicates are not checked, so loading one song twice
        // lists it twice and shifts later indexes.
        if (music != null)
            welComeMusicList.add(music);
    }
}
