/*
 * Parcelable carrier for the playing song's info that RemoteMusicUpdateInfoImp sends through the
 * RemoteMusicUpdateInfo AIDL (onPlayInfoChange). Filled by MusicPlayStatusDefault.sendMessageToApi.
 */
package com.cyratra.music;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayMusicInfo implements Parcelable {
    private String artist;
    private String musicName;
    private String playPath;
    private int musicId;
    private String albumName;
    private int maxVolume;
    private int EQMode;
    private int playMode;
    private int currentVolume;
    private int musicSource;
    private int isPlay;
    private String lrcLink;
    private String imageUrl;

    public PlayMusicInfo() {
    }

    protected PlayMusicInfo(Parcel in) {
        artist = in.readString();
        musicName = in.readString();
        playPath = in.readString();
        musicId = in.readInt();
        albumName = in.readString();
        maxVolume = in.readInt();
        EQMode = in.readInt();
        playMode = in.readInt();
        currentVolume = in.readInt();
        musicSource = in.readInt();
        isPlay = in.readInt();
        lrcLink = in.readString();
        imageUrl = in.readString();
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public void setEQMode(int EQMode) {
        this.EQMode = EQMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setCurrentVolume(int currentVolume) {
        this.currentVolume = currentVolume;
    }

    public void setMusicSource(int musicSource) {
        this.musicSource = musicSource;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public void setLrcLink(String lrcLink) {
        this.lrcLink = lrcLink;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(artist);
        dest.writeString(musicName);
        dest.writeString(playPath);
        dest.writeInt(musicId);
        dest.writeString(albumName);
        dest.writeInt(maxVolume);
        dest.writeInt(EQMode);
        dest.writeInt(playMode);
        dest.writeInt(currentVolume);
        dest.writeInt(musicSource);
        dest.writeInt(isPlay);
        dest.writeString(lrcLink);
        dest.writeString(imageUrl);
    }

    public static final Creator<PlayMusicInfo> CREATOR = new Creator<PlayMusicInfo>() {
        @Override
        public PlayMusicInfo createFromParcel(Parcel in) {
            return new PlayMusicInfo(in);
        }

        @Override
        public PlayMusicInfo[] newArray(int size) {
            return new PlayMusicInfo[size];
        }
    };
}
