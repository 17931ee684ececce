/*
 * Narrows the play-info listener so that subclasses react only to play-state, play-info and cover events,
 * each forwarded to an abstract method. Progress, source and focus events do nothing here.
 */
package com.cyratra.music.adapter;

import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.otherarea.MusicOptionOther;

public abstract class MusicArea2PlayInfoAndPlaStateChangedAdapter implements MusicOptionOther.OnPlayMusicInfoChangedListener {
    @Override
    public void OnArea2PlayStateChanged(PlayStateChnageType InType) {
        // The change type is discarded, so subclasses learn only that the state changed.
        this.onArea2PlayStateChanged();
    }

    public abstract void onArea2PlayStateChanged();

    @Override
    public void OnArea2PlayInfoChange() {
        this.onArea2PlayInfoChanged();
    }

    public abstract void onArea2PlayInfoChanged();

    @Override
    public void OnArea2PlayProgressChange() {
    }

    @Override
    public void OnArea2CoverChanged() {
        this.onArea2CoverChanged();
    }

    public abstract void onArea2CoverChanged();

    @Override
    public void onArea2MusicSourceChanged(int sourceFlag) {

    }

    @Override
    public void onArea2FocusChanged() {

    }

}
