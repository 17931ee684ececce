/*
 * Starts music automatically after the first media scan and handles playback for music alarms. At
 * construction the singleton registers itself as both the scan listener and the play-state
 * listener. When the first scan finishes, it reads two saved preferences and plays either the
 * attached welcome track or the whole local list. When that playback completes, it may continue
 * from welcome into the local list. It then clears its flags, turns playback interception back on,
 * and two seconds later stops listening to play-state events; an alarm's playback listens again.
 * Interception is switched off before each playback it starts, so those plays are not blocked.
 */
package com.cyratra.music.stg.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.huateng.bean.HuatengAlarm;
import com.cyratra.music.stg.db.HuatengAlarmManager;
import com.cyratra.music.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class HuatengAutoPlayManager implements MusicListData.ScanListener, MusicPlayStatusDefault.playStateChangeListener {


    private static final String TAG = HuatengAutoPlayManager.class.getName();

    /**
     * Holds at most one track, because attachWelcomeMusic clears the list before adding.
     */
    private List<Music> welcomeMusic = new ArrayList<>();
    private static final HuatengAutoPlayManager instance = new HuatengAutoPlayManager();
    private SPUtil saveUtils = null;
    private MusicListData musicListData = null;
    private Context mContext = null;

    /**
     * Copied from the huateng_welcome preference (default true) on each scan finish.
     */
    private boolean isPlayWelcome = false;

    /**
     * Copied from the huateng_auto_play preference (default false). It is cleared again after the
     * first completed playback.
     */
    private boolean isAutoPlay = false;
    private boolean isScanMusicFinish = false;
    /**
     * True from the start of the welcome track until the next completion. isPlayWelcome() reports
     * this flag.
     */
    private boolean playingWelcome = false;
    private MusicOptionDefault musicOptionDefault = null;
    private static final String AUTO_PLAY_FOLDER_NAME = "welcome";
    private MusicPlayStatusDefault musicPlayStatusDefault = null;
    /**
     * Makes autoPlay run only on the first scan finish of the process. Later scans still refresh
     * the preference flags.
     */
    private boolean isPlayedWelcomeMusic = false;
    private HuatengAlarmManager alarmManager;
    private MusicInterceptManager interceptManager;

    private HuatengAutoPlayManager() {
        mContext = MusicApplication.getInstance();
        musicListData = MusicListData.getInstance();
        alarmManager = HuatengAlarmManager.getInstance();
        saveUtils = SPUtil.getIntance(mContext);
        musicListData.setScanState(this);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        musicPlayStatusDefault.setPlayStateListener(this);
        interceptManager = MusicInterceptManager.getInstance();

    }


    public static HuatengAutoPlayManager getInstance() {
        return instance;
    }

    public void onBootComplete() {
        Log.d(TAG, "开机完成");
    }

    public void attachWelcomeMusic(Music music) {
        welcomeMusic.clear();
        welcomeMusic.add(music);

    }


    private static final int REMOVE_PLAY_FINISH = 0;
    /**
     * Runs on the main looper. It removes the static instance, the same object registered as the
     * play-state listener in the constructor.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REMOVE_PLAY_FINISH:
                    musicPlayStatusDefault.removePlayStateLisener(instance);
                    break;
            }
        }
    };

    /**
     * Plays the stored alarm's track as a one-item list. The alarm is deleted and the next alert
     * recalculated even when it has no file link, in which case nothing plays.
     */
    public void attachHuatengAlarm(long id) {
        Log.d(TAG, "音乐闹钟的ID为：" + id);
        List<Music> playMusicList = new ArrayList<>();
        HuatengAlarm alarm = alarmManager.getAlarm(id);
        if (alarm != null) {
            playMusicList.clear();
            String name = alarm.getName();
            String artist = alarm.getArtist();
            String fileLink = alarm.getFileLink();
            int musicId = alarm.getMusicId();
            if (!TextUtils.isEmpty(fileLink)) {
                LocalMusic music = new LocalMusic();
                music.setMusic_name(name);
                Log.d(TAG, "播放的歌曲名：" + name);
                music.setArtist(artist);
                music.setPath(fileLink);
                music.setMusic_id(musicId);

                playMusicList.add(music);
                // Listens again for play-state events, so this playback's completion turns
                // interception back on.
                mHandler.removeMessages(REMOVE_PLAY_FINISH);
                musicPlayStatusDefault.removePlayStateLisener(this);
                musicPlayStatusDefault.setPlayStateListener(this);
                // Turns interception off so playMusicIsAvailable lets this playback through at any
                // hour.
                interceptManager.setIsIntercept(false);
                musicOptionDefault.doSwitchIntentSource(0);
                musicOptionDefault.playMusicList(playMusicList, 0, 0);
            }
            alarmManager.deleteAlarm(alarm);
            alarmManager.calculateNextAlert();
        } else {
            Log.d(TAG, "alarm为空");
        }
    }


    /**
     * musicId is an index into the welcome list. With one attached track, 0 plays it and any value
     * of 1 or more does nothing.
     */
    public void playWelcomeMusic(int musicId) {
        List<Music> playList = new ArrayList<>();
        if (welcomeMusic != null && welcomeMusic.size() > musicId) {
            playList.add(welcomeMusic.get(musicId));
            musicOptionDefault.doSwitchIntentSource(0);
            musicOptionDefault.playMusicList(playList, 0, 0);
        }
    }

    @Override
    public void onMusicScanStart() {

    }

    @Override
    public void onMusicScanFinish() {
        Log.d(TAG, "歌曲扫描完成");
        isScanMusicFinish = true;
        isPlayWelcome = saveUtils.getBoolean("huateng_welcome", true);
        isAutoPlay = saveUtils.getBoolean("huateng_auto_play", false);
        // The guard is checked before autoPlay runs, so a welcome track already playing is not
        // restarted by a repeated scan.
        if (!playingWelcome && !isPlayedWelcomeMusic) {
            autoPlay();
            isPlayedWelcomeMusic = true;
        }

    }

    private void autoPlay() {
        // Welcome takes priority over auto play. Example: welcome enabled with no attached track
        // plays nothing, and the auto-play branch is skipped.
        if (isPlayWelcome && !playingWelcome) {
            Log.d(TAG, "playingWelcome:" + playingWelcome);
            if (welcomeMusic != null && welcomeMusic.size() > 0) {
                Log.d(TAG, "welcomeMusic.size()");
                interceptManager.setIsIntercept(false);
                // Only the welcome path uses the NotUI source switch. The other paths use
                // doSwitchIntentSource.
                musicOptionDefault.doSwitchIntentSourceNotUI(0);
                musicOptionDefault.playMusicList(welcomeMusic, 0, 0);
                playingWelcome = true;
            }

        } else if (isAutoPlay) {
            interceptManager.setIsIntercept(false);
            musicOptionDefault.doSwitchIntentSource(0);
            List<Music> playMuisc = musicListData.getLocalMusicList();
            musicOptionDefault.playMusicList(playMuisc, 0, 0);
        }
    }

    public boolean isPlayWelcome() {
        return playingWelcome;
    }


    @Override
    public void OnPlayStateChanged(PlayStateChnageType playStateChnageType) {

    }

    @Override
    public void OnPlayInfoChange() {

    }

    @Override
    public void OnPlayProgressChange() {

    }

    @Override
    public void OnPlayCompleted() {
        handlePlayCompleted();
    }

    @Override
    public void OnCoverChanged() {

    }


    /**
     * Example with both preferences on: the first completion after the welcome track starts the
     * local list, clears both flags and re-enables interception. Two seconds later the listener is
     * removed, so later completions no longer reach this method until an alarm plays.
     */
    private void handlePlayCompleted() {
        Log.d(TAG, "播放完成：" + isAutoPlay);
        if (isAutoPlay && playingWelcome) {
            musicOptionDefault.doSwitchIntentSource(0);
            List<Music> playMuisc = musicListData.getLocalMusicList();
            musicOptionDefault.playMusicList(playMuisc, 0, 0);
        }
        if (playingWelcome) {
            playingWelcome = false;
        }
        if (isAutoPlay) {
            isAutoPlay = false;
        }

        interceptManager.setIsIntercept(true);
        // The 2000 ms delay happens before the listener is removed. It is a delayed message rather
        // than a direct call.
        mHandler.sendEmptyMessageDelayed(REMOVE_PLAY_FINISH, 2 * 1000l);
    }


}
