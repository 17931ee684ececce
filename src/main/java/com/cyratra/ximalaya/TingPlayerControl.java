/*
 * Wraps the Ximalaya SDK's XmPlayerManager as one app-wide player, passing play, pause, skip, seek
 * and mode commands on to it. The same object registers itself as the SDK's status listener, so
 * playback callbacks flow back through it into the shared TingPlayStatus singleton (list, index,
 * track, playing flag, position, duration). The callbacks also drive MuteOption: it is muted
 * whenever playback pauses or stops and unmuted when playback starts. Each command and query first
 * checks that a manager is present; queries return 0 or false when it is not.
 */
package com.cyratra.ximalaya;

import android.content.Context;
import android.util.Log;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.cyratra.music.MusicApplication;
import com.cyratra.proc4418.MuteOption;

import java.util.List;

public class TingPlayerControl implements IXmPlayer,IXmPlayerStatusListener{

    private static final String TAG = "TingPlayerControl";

    private XmPlayerManager xmPlayerManager;

    private Context mContext;

    /**
     * Created eagerly when the class loads, so MusicApplication.getInstance() must already return
     * a context the first time this class is touched.
     */
    private static final TingPlayerControl instance = new TingPlayerControl();

    private MuteOption muteOption;

    private TingPlayStatus tingPlayStatus;

    /**
     * Registering this object as the status listener is what links SDK callbacks to TingPlayStatus
     * and MuteOption; the shown code never removes the listener.
     */
    private TingPlayerControl(){
        mContext = MusicApplication.getInstance();
        xmPlayerManager = XmPlayerManager.getInstance(mContext);
        xmPlayerManager.addPlayerStatusListener(this);
        muteOption = MuteOption.getInstance();
        tingPlayStatus = TingPlayStatus.getInstance();
    }

    public static TingPlayerControl getInstance(){
        return instance;
    }

    /**
     * index must lie in 0..list.size()-1, because list.get(index) is called after playback is
     * requested. The list and index are stored in TingPlayStatus before playList, so the shared
     * status already describes the new queue when playback begins.
     */
    @Override
    public void playTrackList(List<Track> list,int index){
        if (xmPlayerManager != null){
            tingPlayStatus.attachPlayTrackList(list);
            tingPlayStatus.setPlayIndex(index);
            xmPlayerManager.playList(list,index);
            tingPlayStatus.setPlayTrack(list.get(index));
        }
    }

    @Override
    public void play() {
        if (xmPlayerManager != null){
            xmPlayerManager.play();
        }
    }

    @Override
    public void pause() {
        if (xmPlayerManager != null){
            xmPlayerManager.pause();
        }
    }

    /**
     * Toggles on the SDK's current isPlaying() answer: if it is playing it pauses, otherwise it
     * starts playing.
     */
    @Override
    public void pauseAndPlay() {
        if (xmPlayerManager != null){
            if (xmPlayerManager.isPlaying()) {
                xmPlayerManager.pause();
            }else {
                xmPlayerManager.play();
            }
        }
    }

    @Override
    public void next() {
        if (xmPlayerManager != null){
            xmPlayerManager.playNext();
        }
    }

    @Override
    public void pre() {
        if (xmPlayerManager != null){
            xmPlayerManager.playPre();
        }
    }

    @Override
    public void seek(int time) {
        if (xmPlayerManager !=null){
            xmPlayerManager.seekTo(time);
        }
    }

    /**
     * Maps 0 to list, 1 to random, 2 to single loop and 3 to list loop; any other index leaves
     * playMode null, and that null is what gets passed to the SDK.
     */
    @Override
    public void setPlayMode(int index) {
        XmPlayListControl.PlayMode playMode = null;
        switch (index){
            case 0:
                playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;
                break;
            case 1:
                playMode = XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM;
                break;
            case 2:
                playMode = XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP;
                break;
            case 3:
                playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP;
                break;
        }
        xmPlayerManager.setPlayMode(playMode);
    }

    /**
     * This and the two queries below return 0 or false when no manager is present, instead of
     * throwing.
     */
    @Override
    public long getTime() {
        return xmPlayerManager != null ? xmPlayerManager.getPlayCurrPositon() : 0;
    }

    @Override
    public long getDuration() {
        return xmPlayerManager != null ? xmPlayerManager.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return xmPlayerManager != null ? xmPlayerManager.isPlaying() : false;
    }

    /**
     * Start unmutes through MuteOption and pause or stop mute again, so the mute state follows the
     * SDK's reported playback.
     */
    @Override
    public void onPlayStart() {
        muteOption.cancelMute();
        tingPlayStatus.setPlayStatus(true);
    }

    @Override
    public void onPlayPause() {
        muteOption.setMute();
        tingPlayStatus.setPlayStatus(false);
    }

    @Override
    public void onPlayStop() {
        muteOption.setMute();
        tingPlayStatus.setPlayStatus(false);
    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onSoundPrepared() {

    }

    /**
     * Both model arguments are ignored; the new track is read back from the manager's current
     * index. For example, after playNext moves from index 2 to 3, the status receives getTrack(3).
     */
    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {
        if (xmPlayerManager != null){
            int currentIndex = xmPlayerManager.getCurrentIndex();
            Track track = xmPlayerManager.getTrack(currentIndex);
            tingPlayStatus.setPlayIndex(currentIndex);
            tingPlayStatus.setPlayTrack(track);
        }
    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int i) {

    }

    /**
     * The first value is stored as the current position and the second as the duration, pushed
     * into TingPlayStatus on every progress tick.
     */
    @Override
    public void onPlayProgress(int i, int i1) {
        Log.d(TAG,"i："+i + "   i1:"+ i1);
        tingPlayStatus.setTime(i);
        tingPlayStatus.setDuration(i1);
    }

    @Override
    public boolean onError(XmPlayerException e) {
        return false;
    }
}
