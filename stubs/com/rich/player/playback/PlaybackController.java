/*
 * Stand-in for the Migu SDK's playback PlaybackController interface (com.rich.player; missing from
 * the partial copy, no registry serves the SDK): what a player engine such as the copied
 * MusicPlayer offers the service.
 */
package com.rich.player.playback;

import java.util.LinkedList;

public interface PlaybackController<T> {
    void play(T music, boolean append);

    void setPlaylist(LinkedList<T> playlist, T firstPlay, int pos);

    LinkedList<T> getPlaylist();

    int getPlaylistSize();

    int getCurrentIndex();

    boolean removeMusic(T music);

    void moveItem(int oldPos, int newPos);

    void pause();

    void resume();

    void stop();

    void stopKeepingState();

    void restart();

    void playNext(boolean byUser);

    void playPrevious(boolean byUser);

    void seekTo(long mesc);

    void setVolume(float volume);

    void setPlayMode(int mode);

    int getPlayMode();

    boolean isPlaying();

    boolean isPrepared();

    boolean isCurrentLocal();

    long getDuration();

    long getCurrentPosition();

    void restoreState();

    void release();
}
