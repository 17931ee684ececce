/*
 * Lets a caller react only to a successful favorite action by implementing onSetFavoriteSuccess.
 * All play-mode, EQ, bass, treble and download callbacks of the option listener are ignored.
 */
package com.cyratra.music.adapter;

import com.cyratra.music.mainarea.MusicOptionDefault;

public abstract class MusicFavoriteAdapter implements MusicOptionDefault.OnMusicOptionListener{
    @Override
    public void OnArea1PlayModeChanged(int playMode) {

    }

    @Override
    public void OnArea1EQModelChanged(int EQModel) {

    }

    @Override
    public void OnArea1BassChanged(int bass) {

    }

    @Override
    public void OnArea1TrebleChanged(int treble) {

    }

    @Override
    public void OnSetFavoriteSuccess() {
        // Forwarding happens only on success, so no failure callback reaches the subclass.
        onSetFavoriteSuccess();
    }

    @Override
    public void onDownloadMusicStart() {

    }

    @Override
    public void onDownloadMusicFailure() {

    }

    @Override
    public void onDownloadMusicSuccess() {

    }

    @Override
    public void onDownloadMusicProgress(int progress, int total) {

    }

    public abstract void onSetFavoriteSuccess();
}
