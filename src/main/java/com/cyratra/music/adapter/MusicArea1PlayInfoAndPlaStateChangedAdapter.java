/*
 * Narrows the play-info listener to play state, play info and cover changes, forwarding each to a
 * no-argument abstract method. Focus, progress and source callbacks do nothing here.
 */
package com.cyratra.music.adapter;

import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;

/**
 * 分区播放器当前音乐相关信息的播放器播放兼听adapter
 */
public abstract class MusicArea1PlayInfoAndPlaStateChangedAdapter implements MusicOptionDefault.OnPlayMusicInfoChangedListener {

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {
        // The PlayStateChnageType argument is dropped, so the subclass learns only that the state
        // changed, not how, and must query the current state itself.
        onArea1PlayStateChanged();
    }

    @Override
    public void onArea1FocusChanged() {

    }

    @Override
    public void OnArea1PlayInfoChange() {
        // Forwarded with no arguments; the subclass reads the current music info itself.
        onArea1PlayInfoChanged();
    }

    @Override
    public void OnArea1PlayProgressChange() {

    }

    @Override
    public void OnArea1CoverChanged() {
        onArea1CoverChanged();
    }

    @Override
    public void onArea1MusicSourceChanged(int sourceId) {

    }

    public abstract void onArea1PlayStateChanged();
    public abstract void onArea1PlayInfoChanged();
    public abstract void onArea1CoverChanged();

}
