/*
 * Base class that listens to the MusicOption singleton and narrows its events to two abstract
 * hooks: a source change and the end of a track. It registers itself for both callback types in
 * its constructor, and every other event is an empty no-op that subclasses may override.
 */
package com.cyratra.music.cloudmusic.callback;

import android.os.Bundle;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayState;

/**
 * Music 信息
 */
public abstract class OnMusicStateCallback implements MusicOption.MusicOptionCallback ,MusicPlayState{
    private MusicOption musicOption = MusicOption.getInstance(MusicApplication.getInstance());


    public OnMusicStateCallback() {
        // Registration runs in the base constructor, before subclass fields are initialized, so a
        // callback that arrives before construction ends sees those fields unset.
        musicOption.addCallback(this);
        musicOption.addPlayStateCallBack(this);
    }

    @Override
    public void onStopRtsp() {

    }

    @Override
    public void onMusicDeleted() {

    }

    @Override
    public void onSearchLRCResult(int code, Bundle bundle) {

    }

    @Override
    public void onSetFavoteSuccess() {

    }

    @Override
    public void onChangeFocus() {

    }

    @Override
    public void onSourceChanged(int code) {
        OnMusicSourceChanged(code);
    }

    /**
     * 音源改变
     *
     * @param code
     */
    public abstract void OnMusicSourceChanged(int code);

    @Override
    public void onBassChanged(int bass) {

    }

    @Override
    public void onTrebleChanged(int treble) {

    }

    @Override
    public void onPlayModeChanged(int i) {

    }

    @Override
    public void onEQModeChanged() {

    }

    @Override
    public void OnPlayFinish(int index) {
        // The list size is read from MusicOption's current list when the track finishes, e.g. a
        // 10-song list finishing index 3 reports (10, 3).
        OnMusicPlayComplete(musicOption.getCurMusiclist().size(), index);
    }

    /**
     * 某一首播放完成后回调
     * 列表长度
     * 播放的索引
     *
     * @param listSize
     * @param playIndex
     */
    public abstract void OnMusicPlayComplete(int listSize, int playIndex);

}
