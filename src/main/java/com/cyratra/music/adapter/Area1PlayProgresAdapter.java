/*
 * Lets a listener react only to area 1 playback progress. Every play-info callback is an empty
 * no-op except the progress change, which is passed on to the abstract onArea1ProgressChanged.
 */
package com.cyratra.music.adapter;

import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;

public abstract class Area1PlayProgresAdapter implements MusicOptionDefault.OnPlayMusicInfoChangedListener {
    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {

    }

    @Override
    public void OnArea1PlayInfoChange() {

    }

    @Override
    public void OnArea1PlayProgressChange() {
        // Forwarding here is the only path to the subclass, so a subclass never sees play state,
        // info, cover, source or focus changes.
        onArea1ProgressChanged();
    }

    @Override
    public void OnArea1CoverChanged() {

    }

    @Override
    public void onArea1MusicSourceChanged(int sourceId) {

    }

    @Override
    public void onArea1FocusChanged() {

    }

    public abstract void onArea1ProgressChanged();
}
