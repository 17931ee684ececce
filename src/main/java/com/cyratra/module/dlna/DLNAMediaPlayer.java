/*
 * Bridges DLNA rendering commands and the app's MusicOption player through one broadcast action,
 * DMR. PlayBrocastReceiver reads the helpAction extra and calls setUri, start, pause, seek, volume
 * or stop, and these methods echo an ON_* status back on the same action. As a MusicOptionCallback
 * it also reports playback state and time, but only while MusicOption.flag equals 4, the value
 * setUri passes to doSwitchSource. getInstance registers the receiver and the callback once;
 * release undoes both and clears the instance, so the next getInstance builds a fresh one.
 */
package com.cyratra.module.dlna;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.MusicOption;
import com.cyratra.music.MusicService;
import com.cyratra.music.R;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.proc4418.MuteOption;
import com.cyratra.util.LogUtil;
import com.cyratra.util.YZUtil;

public class DLNAMediaPlayer implements MusicOption.MusicOptionCallback {
    protected static final String LOGTAG = DLNAMediaPlayer.class.getName();
    /**
     * Last position and duration sent in position and seek broadcasts; onChangeFocus resets both
     * to 0.
     */
    private int mPosition = 0;
    private int mDuration = 0;

    MusicOption musicOption;
    Context mContext;
    NetMusic netMusic;
    private PlayBrocastReceiver playRecevieBrocast = new PlayBrocastReceiver();

    private static DLNAMediaPlayer instance;

    private DLNAMediaPlayer(Context context) {
        mContext = context;
    }

    public static DLNAMediaPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new DLNAMediaPlayer(context.getApplicationContext());
            instance.init();
        }
        return instance;
    }

    private void init() {
        musicOption = MusicOption.getInstance(mContext);
        musicOption.addCallback(this);
        registerBrocast();
    }

    public void release() {
        unregisterBrocast();
        musicOption.removeCallback(this);
        instance = null;
    }

    private void doPauseResume() {
        musicOption.pauseAndPlay();
    }

    /**
     * Sends ON_PREPARED, restarts airplay, switches the source to 4 and then plays. The album name
     * is always overwritten with the localized unknown string. A null music throws at
     * setAlbumName.
     */
    public void setUri(NetMusic music) {
        notifyDMP(Action.ON_PREPARED);
        netMusic = music;
        AirplayModule.getInstance(mContext).stopAirPlay();
        netMusic.setAlbumName(mContext.getResources().getString(R.string.unknow));
        musicOption.doSwitchSource(4);
        musicOption.playNetMusic(netMusic);
    }

    /**
     * When another source is active, replays the stored track through setUri instead of resuming;
     * if no track is stored it only sends ON_START. When already on 4, it resumes and cancels the
     * mute.
     */
    public void start() {
        notifyDMP(Action.ON_START);
        if(MusicOption.flag != 4) {
            if (netMusic != null) {
                setUri(netMusic);
            }
        }else {
            musicOption.resume();
            MuteOption mp = MuteOption.getInstance();
            mp.cancelMute();
        }
    }

    /**
     * Resets the player only while source 4 is active, so a controller stop after a source change
     * leaves the new source playing; exceptions are logged, not thrown.
     */
    public void stop(){
        Log.e(LOGTAG, "YDQ: stop");
        try {
            notifyDMP(Action.ON_STOP);
            if(MusicOption.flag == 4) {
                musicOption.reset();
            }
        }catch (Exception e){
            Log.e(LOGTAG, "stop()", e);
        }
    }

    public void pause() {
        try {
            notifyDMP(Action.ON_PAUSE);
            musicOption.pause();
        } catch (Exception e) {
            Log.e(LOGTAG, "pause()", e);
        }
    }

    /**
     * Sent on the same DMR action this class listens on; the receiver ignores these ON_* values
     * because none matches a command branch.
     */
    private void notifyDMP(String action){
        Intent intent = new Intent();
        intent.setAction(Action.DMR);
        intent.putExtra("helpAction", action);
        mContext.sendBroadcast(intent);
    }

    private void notifyDMPSeek(){
        Intent intent = new Intent();
        intent.setAction(Action.DMR);
        intent.putExtra("helpAction", Action.ON_SEEK);
        intent.putExtra("position", mPosition);
        intent.putExtra("duration", mDuration);
        mContext.sendBroadcast(intent);
    }

    private void notifyDMPPos(){
        Intent intent = new Intent();
        intent.setAction(Action.DMR);
        intent.putExtra("helpAction", Action.ON_POSITION_CHANGED);
        intent.putExtra("position", mPosition);
        intent.putExtra("duration", mDuration);
        mContext.sendBroadcast(intent);
    }

    /**
     * Broadcasts ON_SEEK with the target and the current duration before seeking. For example,
     * seekTo(30000) on a track of 200000 sends position 30000 and duration 200000.
     */
    public void seekTo(int msec) {
        try {
            mPosition = msec;
            mDuration = (int)musicOption.playStatus.getDuration();
            notifyDMPSeek();
            musicOption.seek(msec);
        } catch (Exception e) {
            Log.e(LOGTAG, "pause()", e);
        }
    }

    /**
     * Registered with a package-scoped permission, so only broadcasts from senders that hold it
     * are delivered.
     */
    public void registerBrocast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Action.DMR);
        mContext.registerReceiver(playRecevieBrocast, filter,
                mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    public void unregisterBrocast() {
        mContext.unregisterReceiver(playRecevieBrocast);
    }

    @Override
    public void onEQModeChanged() {

    }

    /**
     * 音源切换后通知dlna停止播放
     */
    @Override
    public void onChangeFocus() {
        // Zeroes position and duration and reports a pause, so the renderer stops showing progress
        // once another source takes over.
        if(MusicOption.flag != 4){
            LogUtil.logd(this,"dlna"," 通知dlna已停止");
            mPosition=0;
            mDuration=0;
            notifyDMPPos();
            notifyDMP(Action.ON_PAUSE);
        }
    }

    /**
     * 音乐状态改变
     */
    @Override
    public void onMusicStateChanged() {
        // Reports a pause only when MusicService.mPlayerStatus is 4; other non-playing states send
        // nothing.
        if(MusicOption.flag==4) {

            if (musicOption.playStatus.getPlaying()){
               notifyDMP(Action.ON_START);
            }else if (MusicService.mPlayerStatus == 4){
                notifyDMP(Action.ON_PAUSE);
            }
        }
    }

    @Override
    public void onMusicInfoUpdate(int type, String album, String title, String name, long cover) {

    }

    @Override
    public void onMusicTimeUpdate(int current, long total) {
        // Forwards each time tick as a position broadcast, but only while source 4 is active.
        if(MusicOption.flag==4) {
            mPosition = current;
            mDuration = (int)total;
            notifyDMPPos();
        }
    }

    @Override
    public void onMusicListRefreshStart() {

    }

    @Override
    public void onMusicListRefreshFinish() {

    }

    @Override
    public void volumeChange(int volume) {

    }

    @Override
    public void onCloudMusicInfosFinish(NetMusic netMusic) {

    }

    @Override
    public void onSetFavoteSuccess() {

    }

    @Override
    public void onMusicDeleted() {

    }

    @Override
    public void onSearchLRCResult(int dataType, Bundle params) {

    }

    @Override
    public void onStopRtsp() {

    }

    @Override
    public void onBassChanged(int value) {

    }

    @Override
    public void onTrebleChanged(int value) {

    }

    class PlayBrocastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String strl = intent.getStringExtra("helpAction");
            LogUtil.logd(this,"dlna","收到播放控制 strl="+strl);
            if(Action.SET_URI.equals(strl)){
                Gson gson = new Gson();
                String uriString = intent.getStringExtra("uri");
                NetMusic music = gson.fromJson(uriString, NetMusic.class);
                setUri(music);
            }else if(Action.PLAY.equals(strl)){
                start();
            }else if(Action.PAUSE.equals(strl)){
                pause();
            }else if(Action.SEEK.equals(strl)){
                // Records the playing state before seeking and then restores it: a paused player
                // goes through pause, a playing one through start. This path calls
                // musicOption.seek directly and sends no ON_SEEK, and a missing position seeks to
                // 0.
                boolean isPause = false;
                if(!musicOption.playStatus.getPlaying()) {
                    isPause = true;
                }
                int pos = intent.getIntExtra("position", 0);
                musicOption.seek(pos);
                if(isPause) {
                    pause();
                }else {
                    start();
                }
            }else if(Action.SET_VOLUME.equals(strl)){
                // Reads the volume as a double, defaulting to 0 when the extra is absent, and
                // hands it to YZUtil unchanged.
                double vol = intent.getDoubleExtra("volume", 0);
                LogUtil.logd(this, "PlayBrocastReceiver", " vol ="+vol);
                YZUtil.getInstance(mContext).setVolume(vol);
            }else if(Action.STOP.equals(strl)) {
                stop();
            }
        }
    }
}
