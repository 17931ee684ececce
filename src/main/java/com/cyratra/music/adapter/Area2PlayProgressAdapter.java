/*
 * Turns the play-info listener into a progress-only callback. Of the six listener events, only a
 * progress change does anything, and it forwards to onArea2ProgressChanged. Every other event is
 * ignored, so a subclass implements just that one method.
 */
package com.cyratra.music.adapter;

import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.otherarea.MusicOptionOther;

public abstract class Area2PlayProgressAdapter implements MusicOptionOther.OnPlayMusicInfoChangedListener {
    @Override
    public void OnArea2PlayStateChanged(PlayStateChnageType InType) {
    }

    @Override
    public void OnArea2PlayInfoChange() {
    }

    @Override
    public void OnArea2PlayProgressChange() {
        this.onArea2ProgressChanged();
    }

    public abstract void onArea2ProgressChanged();

    @Override
    public void OnArea2CoverChanged() {
    }

    @Override
    public void onArea2MusicSourceChanged(int sourceFlag) {

    }

    @Override
    public void onArea2FocusChanged() {

    }
}
