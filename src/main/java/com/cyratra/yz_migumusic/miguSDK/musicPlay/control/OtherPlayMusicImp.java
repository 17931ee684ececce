/*
 * Exposes the MiguOtherPlayMusic controller through the IPlayMusic interface as an eagerly created
 * singleton. Every method delegates to that controller, and listener registration goes through it
 * too. The one exception is the list-based play, which skips list entries with no usable name
 * before starting playback.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay.control;

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayStateListener;

import java.util.LinkedList;

public class OtherPlayMusicImp implements IPlayMusic {

    private static final String TAG = OtherPlayMusicImp.class.getName();
    /**
     * Created when the class loads, so getInstance always returns the same object without locking.
     * Its constructor fetches the shared MiguOtherPlayMusic.
     */
    private static IPlayMusic iMiguPlayMusic = new OtherPlayMusicImp();
    private MiguOtherPlayMusic miguOtherPlayMusic=null;
    private OtherPlayMusicImp(){
        miguOtherPlayMusic = MiguOtherPlayMusic.getInstance();
    }

    public static IPlayMusic getInstance(){
        return iMiguPlayMusic;
    }

    /**
     * Plays at pos if that entry is non-null with a non-empty name, and otherwise retries at pos +
     * 1. For a 3-item list where entry 1 has an empty name, play(list, 1) calls play(list, 2),
     * which plays index 2. If every entry from pos to the end is blank, recursion stops once pos
     * reaches the size, and nothing plays. pos must be non-negative.
     */
    @Override
    public void play(LinkedList<MusicInfo> musicInfos, int pos) {
        if (pos < musicInfos.size()){
            MusicInfo musicInfo=musicInfos.get(pos);
            if (musicInfo!=null && !TextUtils.isEmpty(musicInfo.getMusicName())){
                miguOtherPlayMusic.play(musicInfos,pos);
            }else {
                if (pos<musicInfos.size())
                    play(musicInfos,pos+1);
                else
                    return;
            }
        }
    }

    @Override
    public void play(MusicInfo musicInfo, boolean flag) {
        miguOtherPlayMusic.play(musicInfo,flag);
    }

    @Override
    public void play() {
        miguOtherPlayMusic.play();
    }

    @Override
    public void stop() {
        miguOtherPlayMusic.stop();
    }

    @Override
    public void pause() {
        miguOtherPlayMusic.pause();
    }

    @Override
    public void preSong(boolean flag) {
        miguOtherPlayMusic.preSong(flag);
    }

    @Override
    public void next(boolean flag) {
        miguOtherPlayMusic.next(flag);
    }

    @Override
    public LinkedList<MusicInfo> getPlayingMusic() {
        return miguOtherPlayMusic.getPlayingMusic();
    }

    @Override
    public long getDuration() {
        return miguOtherPlayMusic.getDuration();
    }

    @Override
    public void rsetRepatMode(int mode) {
        miguOtherPlayMusic.rsetRepatMode(mode);
    }

    @Override
    public int getRepatMode() {
        return miguOtherPlayMusic.getRepatMode();
    }

    @Override
    public boolean isPlaying() {
        return miguOtherPlayMusic.isPlaying();
    }

    @Override
    public void isPreparing() {
        miguOtherPlayMusic.isPreparing();
    }

    @Override
    public int getPlayPos() {
        return miguOtherPlayMusic.getPlayPos();
    }

    @Override
    public void seek(long position) {
        miguOtherPlayMusic.seek(position);
    }

    @Override
    public boolean isLoaclMusic() {
        return miguOtherPlayMusic.isLoaclMusic();
    }

    @Override
    public void removeMusic(MusicInfo musicInfo) {
        miguOtherPlayMusic.removeMusic(musicInfo);
    }

    @Override
    public long getCurPlayingTime() {
        return miguOtherPlayMusic.getCurPlayingTime();
    }

    @Override
    public void setVolume(int volume) {
        miguOtherPlayMusic.setVolume(volume);
    }

    /**
     * Adding a listener through this wrapper also attaches the controller's relay to the client,
     * so this listener and every one already added receive play events.
     */
    @Override
    public void registerPlayEventListener(IPlayStateListener listener) {
        miguOtherPlayMusic.registerPlayEventListener(listener);
    }

    @Override
    public void unRegisterPlayEventListener(IPlayStateListener listener) {
        miguOtherPlayMusic.unRegisterPlayEventListener(listener);
    }
}
