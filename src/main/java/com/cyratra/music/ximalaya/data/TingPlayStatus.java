/*
 * Holds what is playing now in one process-wide instance. This covers whether playback runs,
 * whether the source is a radio, a program or nothing, the track list and current index, the radio
 * with its schedules and live index, and progress and duration. Changes to the playing flag and
 * progress are passed on to MusicPlayStatusDefault and TingPhoneUtil as they are set. getArtist
 * and getName derive display text from the mode, and release resets position and mode.
 */
package com.cyratra.music.ximalaya.data;

import android.graphics.drawable.Drawable;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.ximalaya.Utils.TingPhoneUtil;
import com.cyratra.music.ximalaya.entity.XMLYSource;

import java.util.List;

/**
 * 喜马拉雅播放状态的数据
 */

public class TingPlayStatus {
    /**
     * 节目模式
     */
    public static final int TING_PLAY_STATE_PROGRAM = 1;
    /**
     * 电台模式
     */
    public static final int TING_PLAY_STATE_RADIO = 0;
    /**
     * 无模式
     */
    public static final int TING_PLAY_STATE_NONE = 2;
    /**
     * 是否在播放
     */
    private boolean isPlaying;
    /**
     * 当前播放的状态
     */
    private int playState = TING_PLAY_STATE_NONE;
    /**
     * 当前的列表
     */
    private List<Track> tracks ;
    /**
     * 当前播放的专辑
     */
    private Album album;
    /**
     * 播放专辑名字
     */
    private String albumName = "";
    /**
     * 播放节目的名字
     */
    private String trackName = "";
    /**
     * 当前的位置
     */
    private int curPsotion ;
    /**
     * 当前的播放进度
     */
    private int progress;
    /**
     * 当前的总长度
     */
    private int duration;
    /**
     * 电台集合
     */
    private List<Schedule> schedules;
    /**
     * 当前播放的电台
     */
    private Radio radio;
    /**
     * 直播播放的位置
     */
    private int livePostion;

    public int getLivePostion() {
        return livePostion;
    }

    public void setLivePostion(int livePostion) {
        this.livePostion = livePostion;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * playMode is a value separate from playState; nothing in this class reads it except its
     * getter.
     */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * 播放模式
     */
    private int playMode;
    /**
     * 是否是直播播放
     */
    private boolean isLive;
    /**
     * Package-private, so classes in this package can read or write the cover directly as well as
     * through the accessors.
     */
    Drawable cover;

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public Drawable getCover() {
        return cover;
    }

    public void setCover(Drawable cover) {
        this.cover = cover;
    }

    public Radio getRadio() {
        return radio;
    }

    public void setRadio(Radio radio) {
        this.radio = radio;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    /**
     * Recomputes the live index from the current radio, so setRadio should come first. When isLive
     * is set, the current position jumps to that index, which is -1 when no schedule matches.
     */
    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
        livePostion = calLivePosition();
        if (isLive) {
            curPsotion = livePostion;
        }
    }


    private TingPhoneUtil tingPhoneUtil;

    private TingPlayStatus() {

    }

    private static TingPlayStatus instance;

    public static TingPlayStatus getInstance() {
        if (instance == null) {
            instance = new TingPlayStatus();
        }
        return instance;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public boolean getPlaying() {
        return isPlaying;
    }

    /**
     * The shared default state is updated first, then the field, and only then is updatePlayState
     * called. Anything it reads from this object therefore already sees the new value.
     * TingPhoneUtil is fetched once and cached.
     */
    public void setPlaying(boolean playing) {
        MusicPlayStatusDefault.getInstance().setXmlyPlayState(playing);
        isPlaying = playing;
        if (tingPhoneUtil == null) {
            tingPhoneUtil = TingPhoneUtil.getInstance();
        }
        tingPhoneUtil.updatePlayState();
    }

    public int getPlayState() {
        return playState;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public int getCurPsotion() {
        return curPsotion;
    }

    public void setCurPsotion(int curPsotion) {
        this.curPsotion = curPsotion;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Every progress update also calls startSendProgress; setDuration alone does not.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (tingPhoneUtil == null) {
            tingPhoneUtil = TingPhoneUtil.getInstance();
        }
        tingPhoneUtil.startSendProgress();
    }

    /**
     * Both values are assigned before startSendProgress is called, so anything reached from that
     * call sees a matching pair.
     */
    public void setProgressAndDuration(int progress, int duration) {
        this.progress = progress;
        this.duration = duration;
        if (tingPhoneUtil == null) {
            tingPhoneUtil = TingPhoneUtil.getInstance();
        }
        tingPhoneUtil.startSendProgress();
    }
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * In radio mode the artist is the radio name, so radio must be set. In program mode it is the
     * album title, falling back to XMLYSource's albumTitle when no album is set. With no mode it
     * is empty.
     */
    public String getArtist(){
        String artist = "";
        switch (playState) {
            case TING_PLAY_STATE_RADIO:
                artist = radio.getRadioName();
                break;
            case TING_PLAY_STATE_PROGRAM:
                if (album!=null) {
                    artist = album.getAlbumTitle();
                }else {
                    artist = XMLYSource.getInstance().albumTitle;
                }
                break;
            case TING_PLAY_STATE_NONE:
                break;
        }
        return artist;
    }
    /**
     * Radio mode gives the radio's program name whether or not isLive is set. Program mode reads
     * the track at curPsotion, so tracks must be set and the index in range; for example,
     * curPsotion 2 over three tracks gives the third title.
     */
    public String getName(){
        String name = "";
        switch (playState) {
            case TING_PLAY_STATE_RADIO:
                if (isLive) {
                    name = radio.getProgramName();
                }else {
                    name = radio.getProgramName();
                }
                break;
            case TING_PLAY_STATE_PROGRAM:
                name = getTracks().get(curPsotion).getTrackTitle();
                break;
            case TING_PLAY_STATE_NONE:
                break;
        }
        return name;
    }
    /**
     * Returns the index of the first schedule whose id equals the radio's schedule ID, or -1
     * when there are no schedules or none matches. For example, schedule ids 5, 7, 9 against 7 give
     * 1. radio must be non-null whenever schedules are.
     */
    private int calLivePosition(){
        if (schedules == null) {
            return -1;
        }
        for (int i = 0; i < schedules.size(); i++) {
            if (schedules.get(i).getDataId() == radio.getScheduleID()){
                return i;
            }
        }
        return -1;
    }
    /**
     * Empties the track and schedule lists in place, which also empties the lists handed to the
     * setters. It then resets both positions to 0 and the mode to none, after which getName and
     * getArtist return empty strings. The playing flag, radio, album, names and progress are kept.
     */
    public void release(){
        if (tracks!=null) {
            tracks.clear();
        }
        if (schedules!=null) {
            schedules.clear();
        }
        curPsotion = 0;
        livePostion = 0;
        playState = TING_PLAY_STATE_NONE;
    }
}
