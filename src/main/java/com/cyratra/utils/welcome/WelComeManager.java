/*
 * Plays welcome music from the inherited list, either by index or by matching a name prefix. Each
 * hit starts the song as local music through musicOptionDefault, then cancels the pause mute on
 * area 1. The completion callback clears the welcome flag, so isPlayWelComeMusic stays true only
 * from a play call until playback completes. Every loaded entry must be a LocalMusic, or the cast
 * throws.
 */
package com.cyratra.utils.welcome;

import android.util.Log;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;

/**
 * 描述：欢迎音乐播放管理者
 */

public class WelComeManager extends AbstractWelComeManager {
    
    private final static String TAG = "WelComeManager";
    
    private static WelComeManager instance = null;
    private WelComeManager(){}
    
    public static WelComeManager getInstance(){
        if (instance == null){
            synchronized (WelComeManager.class){
                if (instance == null){
                    instance = new WelComeManager();
                }
            }
        }
        return instance;
    }
    
    
    @Override
    public void playWelComeMusic(int position) {
        Music music = null;
        // With 3 songs, position 5 falls back to index 0 and position 1 plays index 1. Position 3
        // passes neither test, so nothing plays and the flag is unchanged.
        if (position > welComeMusicList.size() && welComeMusicList.size() > 0){
            music = welComeMusicList.get(0);
            isPlayWelComeMusic = true;
        } else if (welComeMusicList.size()>0){
            if (welComeMusicList.size() > position){
                music = welComeMusicList.get(position);
                isPlayWelComeMusic = true;
            }
        }
        if (music != null){
            Log.d(TAG,"playWelComeMusicByName: musicName = "+music.getMusic_name());
            LocalMusic localMusic = (LocalMusic) music;
            musicOptionDefault.playLocalMusic(localMusic, false);
            // Mute is lifted only after playback starts, and only when a song was found.
            MuteControl.getInstance().cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
        }
    }
    
    @Override
    public void onMusicPlayCompleted() {
        // This only resets the flag; it does not move on to another welcome song.
        if (isPlayWelComeMusic) {
            isPlayWelComeMusic = false;
        }
    }
    
    @Override
    public void playWelComeMusicByName(String musicName) {
        Log.d(TAG,"playWelComeMusicByName: value = "+musicName);
        Music music = null;
        if (welComeMusicList != null){
            if (welComeMusicList.size()>0){
                for (Music musicTemp : welComeMusicList){
                    // The incoming name is compared with the encoded form of each stored name. The
                    // first song whose encoded name is a prefix of the request wins, so load order
                    // settles overlaps, and an empty list plays nothing.
                    String tempName = FormatUtil.encode(musicTemp.getMusic_name());
                    Log.d(TAG,"playWelComeMusicByName: 当前对比的歌曲名称 = "+musicTemp.getMusic_name());
                    if (musicName.startsWith(tempName)){
                        music = musicTemp;
                        Log.d(TAG,"playWelComeMusicByName: 匹配的音乐为：musicName = "+music.getMusic_name());
                        break;
                    }
                }
            }
        }
        if (music != null){
            // On this path the flag is set just before playback, so a failed match leaves any
            // earlier value untouched.
            isPlayWelComeMusic = true;
            LocalMusic localMusic = (LocalMusic) music;
            musicOptionDefault.playLocalMusic(localMusic, false);
            MuteControl.getInstance().cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
        }
    }
}
