/*
 * Plays music automatically after boot and for stored music alarms. The constructor registers this
 * singleton for scan and play-state events. onBootComplete reads two preference flags and, only if
 * the scan has already finished, starts either the single attached welcome track or the whole
 * local list. When a track completes after the welcome track, the local list starts if auto play
 * is on. Either way both flags are then cleared and the play-state listener is removed two seconds
 * later. When a boot arrives before the scan ends, onMusicScanFinish starts the deferred playback
 * on the first completed scan.
 */
package com.cyratra.music.huateng.utils;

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
import com.cyratra.music.huateng.bean.HuatengAlarm;
import com.cyratra.music.huateng.db.HuatengAlarmManager;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 话通自动播放音乐 定时器
 */

public class HuatengAutoPlayManager implements MusicListData.ScanListener, MusicPlayStatusDefault.playStateChangeListener {

    private static final String TAG = HuatengAutoPlayManager.class.getName();
    private Context mContext;
    private List<Music> welcomeMusic = new ArrayList<>();  //自定义播放的欢迎音乐

    /**
     * Created eagerly when the class first loads, so the constructor's calls to MusicApplication
     * and the other singletons run at that point.
     */
    private static final HuatengAutoPlayManager instance = new HuatengAutoPlayManager();
    private SPUtil saveUtils = null; //sharepreference
    private MusicListData musicListData = null;
    /**
     * Both flags stay false until onBootComplete loads them from preferences.
     */
    private boolean isPlayWelcome = false;
    private boolean isAutoPlay = false; //播放音乐
    private boolean isScanMusicFinish = false; //扫描音乐是否完成
    /**
     * Set only after autoPlay starts the welcome list. It stops autoPlay from restarting the
     * welcome track, and it tells handlePlayCompleted that the track that just ended was the
     * welcome track.
     */
    private boolean playingWelcome= false; // 是否正在播放欢迎曲
    private MusicOptionDefault musicOptionDefault = null;
    private MusicPlayStatusDefault musicPlayStatusDefault = null;
    private static final int REMOVE_PLAY_FINISH = 0;
    private static final String AUTO_PLAY_FOLDER_NAME = "welcome";

    /**
     * Bound to the main looper, so listener removal always runs on the UI thread, whichever thread
     * reported completion.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REMOVE_PLAY_FINISH){
                // The listener is added only in the constructor, so after this removal no later
                // completion reaches this manager.
                musicPlayStatusDefault.removePlayStateLisener(instance);
            }
        }
    };
    private HuatengAlarmManager alarmManager;

    public static HuatengAutoPlayManager getInstance() {
        return instance;
    }

    private HuatengAutoPlayManager() {
        this.mContext = MusicApplication.getInstance();
        this.musicListData = MusicListData.getInstance();
        this.alarmManager = HuatengAlarmManager.getInstance();
        saveUtils = SPUtil.getIntance(mContext);

        musicListData.setScanState(this);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        musicPlayStatusDefault.setPlayStateListener(this);
    }

    /**
     * 开机启动
     */
    public void onBootComplete() {
        Log.d(TAG, "开机完成");
        // Keys "huateng_welcome" and "huateng_auto_play". Both default to off when they were never
        // saved.
        isPlayWelcome = saveUtils.getBoolean("huateng_welcome", false);
        isAutoPlay = saveUtils.getBoolean("huateng_auto_play", false);

        // Playback needs the scan to be finished already. Otherwise only the flags are updated.
        if (isScanMusicFinish) {
            autoPlay();
        }
    }

    /**
     * add welcome music
     *
     * @param music
     */
    public void attachWelcomeMusic(Music music) {
        // Keeps at most one track, so only index 0 can ever be played by playWelcomeMusic.
        welcomeMusic.clear();
        welcomeMusic.add(music);
    }

    /**
     * 添加音乐闹钟
     */
    public void attachHuatengAlarm(long id) {
        Log.d(TAG, "音乐闹钟的ID为：" + id);
        List<Music> playMusicList = new ArrayList<>();
        HuatengAlarm alarm = alarmManager.getAlarm(id);
        if (alarm != null) {
            playMusicList.clear();
            String musicName = alarm.getName();
            String artist = alarm.getArtist();
            String path = alarm.getFileLink();
            int musicId = alarm.getMusicId();

            // An alarm with an empty file link plays nothing but is still deleted below, so every
            // alarm fires at most once.
            if (!TextUtils.isEmpty(path)) {
                final LocalMusic localMusic = new LocalMusic();
                localMusic.setMusic_name(musicName);
                Log.d(TAG, "播放的歌曲名：" + musicName);
                localMusic.setArtist(artist);
                localMusic.setPath(path);
                localMusic.setMusic_id(musicId);
                playMusicList.add(localMusic);

                // The source is switched to 0 before the list is queued. Every playback path in
                // this class uses this same order.
                musicOptionDefault.doSwitchIntentSource(0);
                musicOptionDefault.playMusicList(playMusicList, 0, 0);
            }
            alarmManager.deleteAlarm(alarm);
        } else {
            Log.d(TAG, "alarm为空");
        }
    }

    /**
     * 播放欢迎曲
     */
    public void playWelcomeMusic(int playIndex) {
        List<Music> customWelcomeMusicList = new ArrayList<>();
        // The index must be below the list size. With the single attached track, index 2 is
        // ignored and only 0 plays.
        if (welcomeMusic != null && welcomeMusic.size() > playIndex) {
            customWelcomeMusicList.add(welcomeMusic.get(playIndex));
            musicOptionDefault.doSwitchIntentSource(0);
            musicOptionDefault.playMusicList(customWelcomeMusicList, 0, 0);
        }
    }

    @Override
    public void onMusicScanStart() {

    }

    @Override
    public void onMusicScanFinish() {
        Log.d(TAG, "歌曲扫描完成");
        // Records completion and, on the first scan, starts any playback deferred by boot.
        boolean wasScanFinished = isScanMusicFinish;
        isScanMusicFinish = true;
        if (!wasScanFinished) {
            autoPlay();
        }
    }

    /**
     * 自动播放音乐
     */
    private void autoPlay() {
        // The welcome track has priority. If it is enabled but no track was attached, the else-if
        // branch is also skipped, so nothing plays at all.
        if (isPlayWelcome && !playingWelcome) {
            Log.d(TAG,"playingWelcome:"+playingWelcome);
            //播放欢迎音
            if (welcomeMusic != null && welcomeMusic.size() > 0) {
                Log.d(TAG, "welcomeMusic.size()");
                musicOptionDefault.doSwitchIntentSourceNotUI(0);
                musicOptionDefault.playMusicList(welcomeMusic, 0, 0);
                playingWelcome = true;
            }
        }
      else if (isAutoPlay) {
            //播放本地音乐
            musicOptionDefault.doSwitchIntentSource(0);
            List<Music> localMusicList = musicListData.getLocalMusicList();
            musicOptionDefault.playMusicList(localMusicList, 0, 0);
        }
    }

    @Override
    public void OnPlayStateChanged(PlayStateChnageType playState) {

    }

    @Override
    public void OnPlayInfoChange() {

    }

    @Override
    public void OnPlayProgressChange() {

    }

    @Override
    public void OnPlayCompleted() {
        // Runs on every completion, including tracks started by alarms or manual play, as long as
        // the listener is still registered.
        handlePlayCompleted();
    }

    @Override
    public void OnCoverChanged() {

    }

    /**
     * 处理播放完成
     */
    private void handlePlayCompleted() {
        Log.d(TAG, "播放完成：" + isAutoPlay);
        // Example: with both flags true, boot plays the welcome track. Its completion starts the
        // local list, clears both flags, and removes the listener after 2000 ms.
        if (isAutoPlay && playingWelcome) {
            musicOptionDefault.doSwitchIntentSource(0);
            List<Music> localMusicList = musicListData.getLocalMusicList();
            musicOptionDefault.playMusicList(localMusicList, 0, 0);
        }
            if (playingWelcome) {
                playingWelcome = false;
            }
            // With only auto play on, the end of the first local track clears the flag. Later
            // completions then trigger nothing besides this message.
            if (isAutoPlay) {
                isAutoPlay = false;
            }
            mHandler.sendEmptyMessageDelayed(REMOVE_PLAY_FINISH, 2000);
    }
}
