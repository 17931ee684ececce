package com.cyratra.music.view.lrcView;

/**
 * 一行歌词：开始时间（毫秒）和文字
 */
public class Lrc {
    private long time;
    private String text;

    public Lrc(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
