/*
 * A batch of tracks the PC control sends to be played at once (JSON): each with a name and a URL.
 */
package com.cyratra.music.bean;

import java.util.List;

public class BatchMusic {

    private List<BatchMusicItem> musicArray;

    public List<BatchMusicItem> getMusicArray() {
        return musicArray;
    }

    public static class BatchMusicItem {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
