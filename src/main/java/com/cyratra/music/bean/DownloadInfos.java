/*
 * Mutable record for one song download: name, singer, song and lyric links, total and current
 * sizes, a state code and an id. getPath computes the file location from the global Config instead
 * of returning a stored value.
 */
package com.cyratra.music.bean;

import com.cyratra.config.Config;

public class DownloadInfos {
    private String Music_Nmae;//歌曲名称
    private String Sing_Name;//歌手名称
    private String Download_Url;//歌曲下载链接
    private String Download_Lrc_Url;//歌词下载链接
    private long Music_size = 0;
    private String path;

    private long currentSize = 0;//当前大小
    /**
     * Starts at -1 until setDownloadState stores another value.
     */
    private int downloadState = -1;
    public String getSing_id() {
        return sing_id;
    }

    public long getMusic_size() {
        return Music_size;
    }

    public void setMusic_size(long music_size) {
        Music_size = music_size;
    }

    public void setSing_id(String sing_id) {
        this.sing_id = sing_id;
    }

    private String sing_id;

    public String getMusic_Nmae() {
        return Music_Nmae;
    }
    public void setMusic_Nmae(String music_Nmae) {
        Music_Nmae = music_Nmae;
    }
    public String getSing_Name() {
        return Sing_Name;
    }
    public void setSing_Name(String sing_Name) {
        Sing_Name = sing_Name;
    }
    public String getDownload_Url() {
        return Download_Url;
    }
    public void setDownload_Url(String download_Url) {
        Download_Url = download_Url;
    }
    public String getDownload_Lrc_Url() {
        return Download_Lrc_Url;
    }
    public void setDownload_Lrc_Url(String download_Lrc_Url) {
        Download_Lrc_Url = download_Lrc_Url;
    }
    /**
     * Builds the path on every call by appending the song name and .mp3 to
     * Config.config.getDownloadPath() with no separator, so the directory string must end with
     * one. For example, /sdcard/music/ and a name of Song give /sdcard/music/Song.mp3. A null name
     * yields null.mp3, and the value passed to setPath plays no part.
     */
    public String getPath() {
        return Config.config.getDownloadPath()+getMusic_Nmae()+".mp3";
    }
    public void setPath(String path) {
        this.path = path;
    }
    public long getCurrentSize() {
        return currentSize;
    }
    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }
    public int getDownloadState() {
        return downloadState;
    }
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
}
