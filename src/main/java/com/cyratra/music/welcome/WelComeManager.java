/*
 * Lazily created singleton that plays welcome songs from the inherited list, chosen by index or by
 * encoded file name. Each start plays the song as local music, sets the welcome flag and cancels
 * the area 1 pause mute. When a welcome song finishes, onMusicPlayCompleted clears the flag, moves
 * to source 1 and plays position 0. Playback thus hands over from the welcome song to the normal
 * local list.
 */
package com.cyratra.music.welcome;

import android.util.Log;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;

public class WelComeManager extends AbstractWelComeManager {

    private static final String TAG = "WelComeManager";
    private static WelComeManager instance = null;


    private WelComeManager() {
    }

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * building an instance.
     */
    public static WelComeManager getInstance() {
        if (instance == null) {
            synchronized (WelComeManager.class) {
                if (instance == null)
                    instance = new WelComeManager();
            }
        }
        return instance;
    }


    @Override
    public void playWelComeMusic(int index) {
        Music music = null;
        // An index at or above the size falls back to the first song. With 3 songs, index 5 plays
        // song 0 and index 2 plays song 2. Index 3 equals the size and also plays song 0.
        if (index >= welComeMusicList.size()){
            //超出范围时播放第一首
            if (welComeMusicList.size() > 0) {
                music = welComeMusicList.get(0);
                isPlayWelComeMusic = true;
            }
        } else {
            if (welComeMusicList.size() > 0 && welComeMusicList.size() > index) {
                music = welComeMusicList.get(index);
                isPlayWelComeMusic = true;
            }
        }

        if (music != null) {
            // Every loaded song must be a LocalMusic. Any other Music subtype makes this cast
            // throw ClassCastException.
            LocalMusic localMusic = (LocalMusic) music;
            musicOptionDefault.playLocalMusic(localMusic, false);
            //取消静音
           MuteControl.getInstance().cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);

        }

    }


    @Override
    public void onMusicPlayCompleted() {
        // Completions that follow no welcome song are ignored. Clearing the flag first means the
        // playlist song started below does not trigger this handover again when it ends.
        if (isPlayWelComeMusic) {


            isPlayWelComeMusic = false;


            //切换到标准的本地音乐播放器通道，即第1路通道
            if (musicOptionDefault.getFlag() != 1) {
                musicOptionDefault.doSwitchSource(1);
            }

            //播放第一首
            musicOptionDefault.playByPosition(0);

            //取消静音
            MuteControl.getInstance().cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);

        }
    }


    @Override
    public void playWelComeMusicByName(String musicName) {
        Log.d(TAG, "playWelComeMusicByName: value = " + musicName);
        Music targetMusic = null;
        if (welComeMusicList != null && welComeMusicList.size() > 0) {
            for (Music music : welComeMusicList) {
                //这里要根据name来进行对比
                if (musicName.equals(FormatUtil.encode(music.getMusic_name()+".mp3"))) {
                    targetMusic = music;
                    Log.d(TAG, "playWelComeMusicByName: 匹配的音乐为：" + "musicName = " + music.getMusic_name());
                    break;
                }
            }
        }
        if (targetMusic != null) {
             isPlayWelComeMusic = true;
            LocalMusic localMusic = (LocalMusic) targetMusic;
            musicOptionDefault.playLocalMusic(localMusic, false);
            //取消静音
            MuteControl.getInstance().cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
        }
    }
}
