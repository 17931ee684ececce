/*
 * Supplies a music-option manager whose playback, source, list, download and favorite operations
 * all return without acting, and whose queries return fixed values, so no state carries between
 * calls and call order never matters.
 */
package com.cyratra.music;

import android.content.Context;

import com.cyratra.music.bean.music.Music;
import com.cyratra.music.manager.AbstractMusicOptionManager;

import java.util.List;

public class MusicOptionManager extends AbstractMusicOptionManager {

    /**
     * Only passes the context to the superclass; this class stores nothing itself.
     */
    public MusicOptionManager(Context context) {
        super(context);
    }

    @Override
    public void playMusic(Music music) {
    }

    @Override
    public void playMusicList(List<Music> list, int playIdx) {
    }

    @Override
    public void setMusicSource(int source) {
    }

    /**
     * Always 0, even after setMusicSource, since that value is never kept.
     */
    @Override
    public int getMusicSource() {
        return 0;
    }

    @Override
    public void doSwitchSource(int source) {
    }

    @Override
    public void pre() {
    }

    @Override
    public void start() {
    }

    @Override
    public void pauseAndPlay() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Always 0, whatever index playMusicList received.
     */
    @Override
    public int getPlayIndex() {
        return 0;
    }

    @Override
    public void setPlayMusicList(List<Music> list) {
    }

    @Override
    public void download() {
    }

    /**
     * Always false, with no lookup made.
     */
    @Override
    public boolean verifyFavorite() {
        return false;
    }
}
