/*
 * Reduces the play-info listener to one callback: a play-state change calls onPlayStateChange
 * without the change type. Every other event, including source changes and their flag, is ignored.
 */
package com.cyratra.music.adapter;

import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.otherarea.MusicOptionOther;

public abstract class MusicArea2PlayStateAdapter implements MusicOptionOther.OnPlayMusicInfoChangedListener{
    @Override
    public void OnArea2PlayStateChanged(PlayStateChnageType InType) {
        this.onPlayStateChange();
    }

    @Override
    public void OnArea2PlayInfoChange() {

    }

    @Override
    public void OnArea2PlayProgressChange() {

    }

    @Override
    public void OnArea2CoverChanged() {

    }

    @Override
    public void onArea2MusicSourceChanged(int sourceFlag) {

    }

    @Override
    public void onArea2FocusChanged() {

    }
    public abstract void onPlayStateChange();
}
