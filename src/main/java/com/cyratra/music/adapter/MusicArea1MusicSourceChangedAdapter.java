/*
 * Reduces the play-info listener to a single event: a change of the area 1 music source, passed on
 * with its id to area1MusicSourceChanged. Every other callback is an empty no-op.
 */
package com.cyratra.music.adapter;

import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;

/**
 * 分区音源改变adapter
 */
public abstract class MusicArea1MusicSourceChangedAdapter implements MusicOptionDefault.OnPlayMusicInfoChangedListener {

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {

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
        // The source id is forwarded unchanged.
        area1MusicSourceChanged(sourceId);
    }


    public abstract void area1MusicSourceChanged(int sourceId);
}
