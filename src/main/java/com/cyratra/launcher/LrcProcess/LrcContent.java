/*
 * One lyric line: its text and the time in milliseconds at which it starts.
 */
package com.cyratra.launcher.LrcProcess;

public class LrcContent {
    private String lrcStr;
    private int lrcTime;

    public String getLrcStr() {
        return lrcStr;
    }

    public void setLrcStr(String lrcStr) {
        this.lrcStr = lrcStr;
    }

    public int getLrcTime() {
        return lrcTime;
    }

    public void setLrcTime(int lrcTime) {
        this.lrcTime = lrcTime;
    }
}
