/*
 * Play request holding a folder under the JSON key "Play" and a zero-based track index into that
 * folder's list.
 */
package com.cyratra.music.modelplay.bean;

public class PlayBean {
    private Folder Play;
    private int position;

    public Folder getPlay() {
        return Play;
    }

    public void setPlay(Folder play) {
        Play = play;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
