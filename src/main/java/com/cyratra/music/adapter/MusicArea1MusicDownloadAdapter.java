/*
 * Exposes only the download events of MusicOptionDefault.OnMusicOptionListener. Start, failure,
 * success and progress are each forwarded to an abstract method, and the mode, EQ, bass, treble
 * and favorite callbacks do nothing.
 */
package com.cyratra.music.adapter;

import com.cyratra.music.mainarea.MusicOptionDefault;

/**
 * 音乐下载进度的adapter
 */
public abstract class MusicArea1MusicDownloadAdapter implements MusicOptionDefault.OnMusicOptionListener{

    @Override
    public void OnArea1PlayModeChanged(int playMode) {

    }

    @Override
    public void OnArea1EQModelChanged(int EQMode) {

    }

    @Override
    public void OnArea1BassChanged(int progress) {

    }

    @Override
    public void OnArea1TrebleChanged(int progress) {

    }

    @Override
    public void OnSetFavoriteSuccess() {

    }

    @Override
    public void onDownloadMusicStart() {
        onArea1MusicDownloadStart();
    }

    @Override
    public void onDownloadMusicFailure() {
        onArea1MusicDownloadFailure();
    }

    @Override
    public void onDownloadMusicSuccess() {
        // Download success is forwarded to onArea1MusicSuccess; that is the method a subclass
        // overrides to react to a completed download.
        onArea1MusicSuccess();
    }

    @Override
    public void onDownloadMusicProgress(int progress, int total) {
        // Progress and total are passed through as given, and any percentage is left to the
        // subclass.
        onArea1MusicDownloadProgress(progress,total);
    }

    public abstract void onArea1MusicDownloadStart();

    public abstract void onArea1MusicDownloadFailure();

    public abstract void onArea1MusicSuccess();

    public abstract void onArea1MusicDownloadProgress(int progress,int total);

}
