/*
 * The cloud's scene-music answer: the list of tracks of one scene, each with its id, name, singer,
 * album, length in seconds, music type (the folder of its file) and file format.
 */
package com.cyratra.music.ui.scene.bean;

import java.util.List;

public class YZCloudMusic {
    private List<MusicBean> music;

    public List<MusicBean> getMusic() { return music; }
    public void setMusic(List<MusicBean> music) { this.music = music; }

    public static class MusicBean {
        private String musicID;
        private String musicName;
        private String singer;
        private String album;
        private String time;
        private String musicType;
        private String format;

        public String getMusicID() { return musicID; }
        public void setMusicID(String musicID) { this.musicID = musicID; }
        public String getMusicName() { return musicName; }
        public void setMusicName(String musicName) { this.musicName = musicName; }
        public String getSinger() { return singer; }
        public void setSinger(String singer) { this.singer = singer; }
        public String getAlbum() { return album; }
        public void setAlbum(String album) { this.album = album; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getMusicType() { return musicType; }
        public void setMusicType(String musicType) { this.musicType = musicType; }
        public String getFormat() { return format; }
        public void setFormat(String format) { this.format = format; }
    }
}
