/*
 * Turns the play-mode and EQ callbacks of MusicOptionDefault.OnMusicOptionListener into two
 * abstract methods. All other option callbacks, such as bass, treble, favorite and download, are
 * ignored, so a subclass has to handle only those two events.
 */
package com.cyratra.music.adapter;

import android.util.Log;

import com.cyratra.music.mainarea.MusicOptionDefault;

/**
 * 分区播放器模式相关adapter
 */
public abstract class MusicArea1ModeAdapter implements MusicOptionDefault.OnMusicOptionListener{
    @Override
    public void OnArea1PlayModeChanged(int playMode) {
        // Logs each play mode value before forwarding it, which helps trace mode changes reported
        // by area 1.
        Log.d("MusicArea1ModeAdapter","playMode : "+playMode);
        onArea1PlayModeChanged(playMode);
    }

    @Override
    public void OnArea1EQModelChanged(int EQModel) {
        // The EQ value is passed through unchanged.
        onArea1EQModeChanged(EQModel);
    }

    @Override
    public void OnArea1BassChanged(int bass) {

    }
    @Override
    public void OnArea1TrebleChanged(int treble) {

    }

    @Override
    public void OnSetFavoriteSuccess() {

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

    public abstract void onArea1PlayModeChanged(int playMode);

    public abstract void onArea1EQModeChanged(int EQMode);

}
