/*
 * Singleton snapshot of Ximalaya playback: play type, play flag, progress, duration, current
 * track, list and index. Setters are protected, so only code in this package or in subclasses
 * updates it. Readers call getInstance and the public getters, which return "" for the name and
 * artist while no track is set.
 */
package com.cyratra.ximalaya;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * 喜马拉雅播放状态
 */
public class TingPlayStatus{

    private static final String TAG = "TingPlayStatus";
    public static final int play_track = 10;
    public static final int play_radio = 11;
    /**
     * No setter exists, so getPlayType always returns play_track.
     */
    private int playType = play_track;
    private boolean isPlay = false;
    private int time;
    private long duration;
    private Track mCurrentTrack;
    private List<Track> playTrackList;
    private int playIndex;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final TingPlayStatus instance = new TingPlayStatus();

    private TingPlayStatus(){

    }

    public static TingPlayStatus getInstance(){
        return instance;
    }

    protected void setTime(int time){
        this.time = time;
    }

    protected void setDuration(long duration){
        this.duration = duration;
    }

    /** 获取进度 **/
    public int getTime(){
        return time;
    }

    /** 获取总时长 **/
    public long getDuration(){
        return duration;
    }

    /** 获取播放状态 **/
    public boolean isPlaying(){
        return isPlay;
    }

    protected void setPlayStatus(boolean isPlay){
        this.isPlay = isPlay;
    }

    protected void attachPlayTrackList(List<Track> playTrackList){
        this.playTrackList = playTrackList;
    }

    /** 获取播放名称 **/
    public String getPlayName(){
        if (mCurrentTrack != null){
            return mCurrentTrack.getTrackTitle();
        }
        return "";
    }

    /** 获取播放主播 **/
    public String getArtist(){
        // Assumes a set track always has an announcer.
        if (mCurrentTrack != null){
            return mCurrentTrack.getAnnouncer().getNickname();
        }
        return "";
    }

    protected void setPlayIndex(int index){
        this.playIndex = index;
    }

    /** 获取播放索引 **/
    public int getPlayIndex(){
        return playIndex;
    }

    protected void setPlayTrack(Track track){
        this.mCurrentTrack = track;
    }

    public Track getPlayTrack(){
        return mCurrentTrack;
    }

    public int getPlayType(){
        return playType;
    }

}
