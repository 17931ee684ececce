/*
 * A music alarm row (table of HuatengAlarmDao): its name, time of day, the trigger time in milliseconds and the track it plays.
 */
package com.cyratra.music.huateng.bean;

public class HuatengAlarm {
    private Long id;
    private String alarmName;
    private int hour;
    private int minute;
    private long time;
    private int audioSrc;
    private int musicId;
    private String name;
    private String artist;
    private String fileLink;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getAudioSrc() {
        return audioSrc;
    }

    public void setAudioSrc(int audioSrc) {
        this.audioSrc = audioSrc;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }
}
