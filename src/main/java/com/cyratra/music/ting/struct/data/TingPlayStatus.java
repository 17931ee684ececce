/*
 * Keeps one shared record of what the Ximalaya player is doing. It notes whether a radio or an
 * album's track list is playing, or nothing, and holds the radio with its schedule or the album
 * with its tracks. It also keeps the current and live index, the play flag, the progress and the
 * duration. getArtist and getName turn this into display text by switching on playState, so the
 * play state must agree with the radio or tracks that were set. Changes to the play flag, progress
 * or duration are pushed at once to MusicPlayStatus and TingPhoneUtil.
 */
package com.cyratra.music.ting.struct.data;

import android.graphics.drawable.Drawable;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.ting.entity.XMLYSource;
import com.cyratra.music.ting.struct.TingPhoneUtil;

import java.util.List;

public class TingPlayStatus {
    /**
     * Values of playState. NONE is the starting value and the one release restores.
     */
    public   static  final  int TING_PLAY_STATE_RADIO=0;
    public   static  final  int TING_PLAY_STATE_PROGRAM=1;
    public   static  final  int TING_PLAY_STATE_NONE=2;

    private  static TingPlayStatus instance;


    private  int playState=TING_PLAY_STATE_NONE;
    /**
     * Index into schedules in radio mode or into tracks in program mode. getName indexes with it
     * directly, so it must be within the list for the current mode.
     */
    private  int curPsotion;
    private  int livePostion;
    private   boolean isPlaying;
    private   int  playMode;
    private   boolean  isLive;
    private   Radio radio;
    private   List<Schedule> schedules;
    private  List<Track> tracks;
    private  Album album;
    private  String albumName="";
    private  String trackName="";
    private  int        progress;
    private  int        duration;
    private  TingPhoneUtil  tingPhoneUtil;

    private TingPlayStatus(){

    }
    public   static  TingPlayStatus getInstance(){
        if(instance==null){
            instance=new TingPlayStatus();
        }
        return  instance;
    }

    public boolean isLive() {
        return isLive;
    }


    public void setLive(boolean live) {
        isLive = live;
    }

    Drawable cover;


    public Drawable getCover() {
        return cover;
    }

    public void setCover(Drawable cover) {
        this.cover = cover;
    }

    public int getLivePostion() {
        return livePostion;
    }


    public void setLivePostion(int livePostion) {
        this.livePostion = livePostion;
    }


    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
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
     * The live index is recomputed every time the schedule list changes. While live, the current
     * index also jumps to it and can become -1 if no entry matches. Radio must be set before a
     * non-null list arrives, because calLivePosition reads it.
     */
    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
        livePostion =calLivePosition();
        if(isLive){
            curPsotion=livePostion;
        }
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
     * Mirrors the flag into MusicPlayStatus first, then records it. It then asks TingPhoneUtil,
     * which is created on first use, to refresh the play state.
     */
    public void setPlaying(boolean playing) {
        MusicPlayStatus.getInstance().playStateSystemProperties(playing);
        MusicPlayStatus.getInstance().setpPlaying(playing);
        isPlaying = playing;
        if(tingPhoneUtil==null){
            tingPhoneUtil=TingPhoneUtil.getInstance();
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

    public void setProgress(int progress) {
        this.progress = progress;
        if(tingPhoneUtil==null){
            tingPhoneUtil=TingPhoneUtil.getInstance();
        }
        tingPhoneUtil.startSendProgress();
    }

    /**
     * Sets both values before a single startSendProgress call. Calling setProgress and then
     * setDuration would trigger it twice.
     */
    public void setProgressAndDuration(int progress,int duration){
        this.progress=progress;
        this.duration=duration;
        if(tingPhoneUtil==null){
            tingPhoneUtil=TingPhoneUtil.getInstance();
        }
        tingPhoneUtil.startSendProgress();
    }

    public int getDuration() {
        return duration;

    }

    public void setDuration(int duration) {
        this.duration = duration;
        if(tingPhoneUtil==null){
            tingPhoneUtil=TingPhoneUtil.getInstance();
        }
        tingPhoneUtil.startSendProgress();
    }

    /**
     * Radio mode needs radio to be non-null. Program mode falls back to XMLYSource's albumTitle
     * when no album is set, and NONE gives an empty string.
     */
    public  String  getArtist(){
        switch (playState){
            case TING_PLAY_STATE_RADIO:
                return  radio.getRadioName();
            case TING_PLAY_STATE_PROGRAM:
                if(album!=null){
                    return  album.getAlbumTitle();
                }else {
                    return XMLYSource.getInstance().albumTitle;
                }
        }
        return  "";
    }

    /**
     * Live radio takes the name from the radio itself, so curPsotion is not read in that case.
     * Otherwise the name comes from the schedule or track at curPsotion.
     */
    public  String getName(){
        switch (playState){
            case TING_PLAY_STATE_RADIO:
                if(isLive){
                    return  radio.getProgramName();
                }else{
                    return   schedules.get(curPsotion).getRelatedProgram().getProgramName();
                }
            case TING_PLAY_STATE_PROGRAM:
                    return  getTracks().get(curPsotion).getTrackTitle();
        }
        return  "";
    }


    /**
     * Returns the index of the first schedule whose getDataId equals the radio's getScheduleID.
     * It returns -1 when schedules is null or nothing matches, and radio must not be null when
     * schedules is set.
     */
    private   int calLivePosition(){
        if(schedules==null){
            return  -1;
        }

        for(int i=0;i<schedules.size();i++){
            if(
                    schedules.get(i).getDataId()==radio.getScheduleID()) {
                return  i;
            }
        }

        return  -1;
    }



    /**
     * Empties the track and schedule lists in place, which also empties any list the caller passed
     * to setTracks or setSchedules. It returns to NONE, so getArtist and getName give empty
     * strings. Radio, album, names, play flag, progress and duration stay as they were.
     */
    public   void  release(){
        if(tracks!=null){
            tracks.clear();
        }
        if(schedules!=null){
            schedules.clear();
        }
        curPsotion=0;
        livePostion=0;
        playState=TING_PLAY_STATE_NONE;
    }


}
