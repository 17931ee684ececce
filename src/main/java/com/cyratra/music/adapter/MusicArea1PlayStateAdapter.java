/*
 * Reduces the play-info listener to play state changes only, calling onPlayStateChange each time.
 * The other callbacks are empty no-ops.
 */
package com.cyratra.music.adapter;

import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;

public abstract class MusicArea1PlayStateAdapter implements MusicOptionDefault.OnPlayMusicInfoChangedListener {
    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {
        // The change type is not passed on, so every kind of state change reaches the subclass as
        // the same call.
        onPlayStateChange();
    }

    @Override
    public void onArea1FocusChanged() {

    }

    @Override
    public void OnArea1PlayInfoChange() {

    }

    @Override
    public void OnArea1PlayProgressChange() {

    }

    @Override
    public void OnArea1CoverChanged() {

    }

    @Override
    public void onArea1MusicSourceChanged(int sourceId) {

    }

    public abstract void onPlayStateChange();
}
