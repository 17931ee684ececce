/*
 * Stand-in for the Migu SDK's core PlaybackController (com.rich.player; no registry serves the
 * SDK): the engine MediaPlayerService drives, handing each call to the player it wraps.
 */
package com.rich.player.core;

import com.rich.czlylibary.bean.MusicInfo;

import java.util.LinkedList;

public class PlaybackController {
    private final com.rich.player.playback.PlaybackController<MusicInfo> player;

    public PlaybackController(com.rich.player.playback.PlaybackController<MusicInfo> player) {
        this.player = player;
    }

    public void play(MusicInfo music, boolean append) {
        player.play(music, append);
    }

    public void setPlaylist(LinkedList<MusicInfo> playlist, MusicInfo firstPlay, int pos) {
        player.setPlaylist(playlist, firstPlay, pos);
    }

    public LinkedList<MusicInfo> getPlaylist() {
        return player.getPlaylist();
    }

    public int getPlaylistSize() {
        return player.getPlaylistSize();
    }

    public int getCurrentIndex() {
        return player.getCurrentIndex();
    }

    public boolean removeMusic(MusicInfo music) {
        return player.removeMusic(music);
    }

    public void moveItem(int oldPos, int newPos) {
        player.moveItem(oldPos, newPos);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void stop() {
        player.stop();
    }

    public void stopKeepingState() {
        player.stopKeepingState();
    }

    public void restart() {
        player.restart();
    }

    public void playNext(boolean byUser) {
        player.playNext(byUser);
    }

    public void playPrevious(boolean byUser) {
        player.playPrevious(byUser);
    }

    public void seekTo(long ms) {
        player.seekTo(ms);
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public void setPlayMode(int mode) {
        player.setPlayMode(mode);
    }

    public int getPlayMode() {
        return player.getPlayMode();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPrepared() {
        return player.isPrepared();
    }

    public boolean isCurrentLocal() {
        return player.isCurrentLocal();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void restoreState() {
        player.restoreState();
    }

    public void release() {
        player.release();
    }
}
