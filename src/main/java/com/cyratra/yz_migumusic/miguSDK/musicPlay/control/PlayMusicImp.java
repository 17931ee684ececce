/*
 * Exposes the IPlayMusic interface over the MiguPlayMusic singleton through one eagerly built
 * instance. Every method delegates unchanged except the list form of play, which first skips
 * entries that are null or have an empty name.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay.control;

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayMusic;

import java.util.LinkedList;

/**
 * 播放音乐实现类
 */

public class PlayMusicImp implements IPlayMusic {
    /**
     * Built when the class is first loaded, which also forces MiguPlayMusic and its SDK client
     * into existence at that point.
     */
    private static IPlayMusic iMiguPlayMusic = new PlayMusicImp();
    private MiguPlayMusic miguPlayMusic = null;

    private static final String TAG = PlayMusicImp.class.getName();

    private PlayMusicImp() {
        miguPlayMusic = MiguPlayMusic.getInstance();
    }

    public static IPlayMusic getInstance() {
        return iMiguPlayMusic;
    }

    @Override
    public void play(LinkedList<MusicInfo> musicInfos, int pos) {
        // Entries are checked from pos forward. For [A, null, C] with pos 1, the null entry causes
        // a recursive call with pos 2, and C is then played at index 2. If every remaining entry
        // is invalid, pos reaches size, this test fails and nothing plays.
        if (musicInfos.size() > pos) {
            MusicInfo musicInfo = musicInfos.get(pos);
            // An entry counts as invalid when it is null or TextUtils.isEmpty reports its name
            // empty. Recursion depth equals the number of consecutive invalid entries.
            if (musicInfo == null || TextUtils.isEmpty(musicInfo.getMusicName())) {
                if (pos >= musicInfos.size()) {
                    return;
                }
                // 跳过无效的歌曲，尝试播放下一首
                play(musicInfos, pos + 1);
            } else {
                // Passes the original list with the index of the first valid entry, so skipped
                // entries stay in the queue handed to the client.
                miguPlayMusic.play(musicInfos, pos);
            }
        }
    }

    /**
     * This and the remaining methods forward to MiguPlayMusic with no checks or logging of their
     * own.
     */
    @Override
    public void play(MusicInfo musicInfo, boolean isLocalMusic) {
        miguPlayMusic.play(musicInfo, isLocalMusic);
    }

    @Override
    public void play() {
        miguPlayMusic.play();
    }

    @Override
    public void stop() {
        miguPlayMusic.stop();
    }

    @Override
    public void pause() {
        miguPlayMusic.pause();
    }

    @Override
    public void preSong(boolean isAuto) {
        miguPlayMusic.preSong(isAuto);
    }

    @Override
    public void next(boolean isAuto) {
        miguPlayMusic.next(isAuto);
    }

    @Override
    public LinkedList<MusicInfo> getPlayingMusic() {
        return miguPlayMusic.getPlayingMusic();
    }

    @Override
    public long getDuration() {
        return miguPlayMusic.getDuration();
    }

    @Override
    public void rsetRepatMode(int mode) {
        miguPlayMusic.rsetRepatMode(mode);
    }

    @Override
    public int getRepatMode() {
        return miguPlayMusic.getRepatMode();
    }

    @Override
    public boolean isPlaying() {
        return miguPlayMusic.isPlaying();
    }

    @Override
    public void isPreparing() {
        miguPlayMusic.isPreparing();
    }

    @Override
    public int getPlayPos() {
        return miguPlayMusic.getPlayPos();
    }

    @Override
    public void seek(long position) {
        miguPlayMusic.seek(position);
    }

    @Override
    public boolean isLoaclMusic() {
        return miguPlayMusic.isLoaclMusic();
    }

    @Override
    public void removeMusic(MusicInfo musicInfo) {
        miguPlayMusic.removeMusic(musicInfo);
    }

    @Override
    public long getCurPlayingTime() {
        return miguPlayMusic.getCurPlayingTime();
    }

    @Override
    public void setVolume(int volume) {
        miguPlayMusic.setVolume(volume);
    }


    /**
     * Listeners go into the single shared list in MiguPlayMusic, so every holder of this instance
     * feeds the same fan-out.
     */
    @Override
    public void registerPlayEventListener(MiguPlayMusic.IPlayStateListener listener) {
        miguPlayMusic.registerPlayEventListener(listener);
    }


    @Override
    public void unRegisterPlayEventListener(MiguPlayMusic.IPlayStateListener listener) {
        miguPlayMusic.unRegisterPlayEventListener(listener);
    }

}
