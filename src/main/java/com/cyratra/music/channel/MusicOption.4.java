/*
 * Tracks which music source is active and switches the player between local, SD, USB, favorite,
 * all-music, history, search, DLNA, Airplay, XMLY, cloud, Migu, AUX, BT and RTSP sources. The
 * static flag holds the current source and the static curMusiclist holds the list being played.
 * Most doSwitch methods follow the same path: stop the other sources, load the matching list from
 * musicListData, find the current track in it by path, record the source with setFlg and
 * setLastFlg, then call onChangeFocus on every registered MusicOptionCallback. Other helpers
 * search folders for lyric files, broadcast the active source, and open or close the cloud, Migu
 * and lyric activities.
 */
package com.cyratra.music.channel;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import com.cyratra.config.Config;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.module.bt.inter.BTModuleInter;
import com.cyratra.music.IMusicService;
import com.cyratra.music.Interface.CloudMusicPlayerInfosCallback;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.activity.CloudMusicLrcActivity;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.db.DatabaseUtil;
import com.cyratra.music.search.MusicSearch;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.util.LogUtil;
import com.cyratra.util.NetUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;
import com.cyratra.yz_migumusic.view.MiguMusicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements several listener interfaces, so one instance receives search, Airplay, list-change,
 * cloud-music, lyric-state and Migu play-state events alongside its own switching logic.
 */
public class MusicOption implements IMusicOption, MusicSearch.MusicSearchCallback,
        AirplayModule.OnAirStateChangeListener, MusicListData.ListChangeListener, CloudMusicPlayerInfosCallback,
        NetSceneMusicManager.onTypeMusicLrcStateListener, MiguPlayMusic.IPlayStateListener {

    // 音乐源
    private static final int D_STUB = 0,
            D_SD = 1,
            D_USB = 2,
            D_AUX = 3,
            D_DLNA = 4,
            D_BT = 5,
            D_FAVORITE = 6,
            D_XMLY = 7,
            D_ONLINE = 8,//在线源
            D_HISTORY = 9,//历史歌单
            D_SEARCH = 10,//本地搜索源
            D_MIDI = 12,
            D_UNKNOWSTUB = 14,
            D_TYPEMUSIC = 15,
            D_AIRPLAY = 16,
            D_MIGU_MUSIC = 19;
    /**
     * Static, so every instance shares it. It starts at D_UNKNOWSTUB, so the first switch to any
     * real source never takes the "already on this source" early return.
     */
    private static int flag = D_UNKNOWSTUB;
    /**
     * Static and reassigned on every list-based switch; playMusic stores the caller's own list
     * reference here, so later changes the caller makes to that list are seen by this class.
     */
    private static List<Music> curMusiclist = new ArrayList<>();

    public int index = 0;
    /**
     * Per-source positions handed to play() when an A33 config resumes playback after a switch;
     * index itself is recomputed from path.
     */
    public int localIndex = 0, tfIndex = 0, usbIndex = 0, favoriteIndex = 0;
    /**
     * Set to curMusiclist.size() after a list-based switch; the cloud and Migu switches leave it
     * at 0.
     */
    public int maxLength = 0;
    public String name = "";
    /**
     * Path of the current track, used by getIndexByPath2 to find the same track again in a newly
     * loaded list.
     */
    public String path = "";
    public String artist = "";
    /**
     * Stored in db together with name when searchLocalLrc finds a lyric file, and passed to
     * listeners in the result bundle.
     */
    public int musicId;
    // 播放状态
    public PlayStatus playStatus;
    public SPUtil saveUtil;
    /**
     * Listeners are called synchronously, in the order they are held, on whichever thread runs the
     * switch.
     */
    List<MusicOptionCallback> listeners = new ArrayList<>();
    IMusicService iMusicService;

    private BTModuleInter btModule;
    private PlayMusic miguPlayMusic;
    private DatabaseUtil db;
    private Context mContext = null;
    /**
     * Read only when leaving BT or AUX: if true, the switch calls start() when the remembered last
     * source matches, and most branches then set it back to false.
     */
    private boolean isPlay = false;
    MusicListData musicListData;
    private RoomStatu roomStatu;
    /**
     * While true, goCloudMusicLRCActivity returns without opening the lyric page.
     */
    private boolean isOpenPlayPage = false;

    /**
     * Receives state changes from this class; the switch methods use onChangeFocus, fromRTSP2Local
     * uses onStopRtsp, and searchLocalLrc uses onSearchLRCResult.
     */
    public interface MusicOptionCallback {
        public void onMusicInfoUpdate(int index, String name, String singer, String path, long duration, int state);

        public void onMusicTimeUpdate(int cinemaIndex, long time, int state);


        public void onTrebleChanged(int treble);

        public void onBassChanged(int bass);

        public void onVoiceChanged(int type, int voice);

        public void onEQModeChanged();

        public void onChangeFocus();

        public void onMusicDeleted();

        public void onSetFavoteSuccess();

        public void onSearchLRCResult(int state, Bundle bundle);

        public void onMusicListRefreshStart();

        public void onMusicListRefreshFinish();

        public void onCloudMusicInfosFinish(NetMusic netMused);

        public void onMusicStateChanged();

        public void onStopRtsp();
    }

    /**
     * Sends the integer source code as the "source" extra. mContext starts as null, so it must be
     * assigned before this runs, or sendBroadcast throws NullPointerException.
     */
    public void broadCastMusicSource(int type) {
        Intent intent = new Intent("com.cyratra.music.ACTION_UPDATE_SOURCE");
        intent.putExtra("source", type);
        mContext.sendBroadcast(intent);
    }


    /**
     * Depth-first walk of musicDir that stops at the first matching lyric file. The name argument
     * is used only for matching, while db and the bundle get this.name.
     */
    private boolean searchLocalLrc(String name, File musicDir) {
        File[] list = musicDir.listFiles();
        // listFiles returns null when musicDir is not a directory or cannot be read; that case
        // counts as "not found".
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.length; i++) {
            File file = list[i];
            String fileName = file.getName();
            if (file.isFile()) {
                // Matches on the whole file name, extension included. Example: name "Song" matches
                // "Song.lrc" and "Song2.lrc", because both contain "Song".
                if (fileName.endsWith(".lrc") && (fileName.contains(name) || name.contains(fileName))) {
                    // A database failure is only printed; listeners are still told about the file
                    // and the method still returns true.
                    try {
                        db.put(musicId, this.name, file.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("yz_lrc", "歌词目录搜索4-1=" + file.getAbsolutePath());
                    Bundle data = new Bundle();
                    data.putString("path", file.getAbsolutePath());
                    data.putString("musicName", this.name);
                    data.putString("singerName", artist);
                    data.putInt("musicId", musicId);
                    // State 0 goes with a bundle holding path, musicName, singerName and musicId.
                    for (MusicOptionCallback listener : listeners)
                        listener.onSearchLRCResult(0, data);

                    // In a recursive call musicDir is the matched file's parent, so the broadcast
                    // carries the folder that directly holds the lyric file.
                    broadcastLRC(0, musicDir.getAbsolutePath());
                    return true;
                }
            } else {
                // A match in any subfolder ends the whole search at once; later siblings are not
                // visited.
                if (searchLocalLrc(name, file)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 选择音乐源
    public void doSwitchSource(int type) {
        LogUtil.logd(this, "doSwitchSource flag " + type);
        switch (type) {
            case D_STUB:
                doSwitchLocal();
                break;
            case D_SD:
                doSwitchSD();
                break;
            case D_USB:
                doSwitchUSB();
                break;
            case D_AUX:
                openAux(1);
                break;
            case D_DLNA:
                doSwitchDLNA();
                break;
            case D_BT:
                openBt(1);
                break;
            case D_FAVORITE:
                doSwitchFavorite();
                break;
            case D_XMLY:
                doSwitchXMLY();
                break;
            case D_ONLINE:
                doSwitchAllMusic();
                break;
            case D_HISTORY:
                doSwitchHistory();
                break;
            case D_SEARCH:
                doSwitchSearch();
                break;
            case D_MIDI:
                doSwitchRTSP();
                break;
            case D_UNKNOWSTUB:
                setFlg(D_UNKNOWSTUB, "doSwitchSource");
                break;
            case D_TYPEMUSIC:
                doSwitchCloudMusic();
                break;
            case D_AIRPLAY:
                // 切换到airplay
                doSwitchAirplay();
                break;
            case D_MIGU_MUSIC:
                doSwitchMiguMusic();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike doSwitchLocal, there is no early return, no BT pause and no A33 autoplay, and
     * listeners get onStopRtsp instead of onChangeFocus.
     */
    public void fromRTSP2Local() {
        stopOutMusic();
        stopXMLY();
        stopReceiveRTSP();
        curMusiclist = musicListData.getLocalMusicList();//根据读取目录地址获取要播放的媒体列表
        LogUtil.logd(this, "TAG_zero_qgn", "curMusiclist的长度为：" + curMusiclist.size());
        maxLength = curMusiclist.size();
        // When the source is already D_STUB, index is kept as it is; otherwise the current path is
        // looked up in the local list.
        if (flag != D_STUB)
            index = getIndexByPath2(path, curMusiclist);
        setFlg(D_STUB, getClass().getName() + ".fromRTSP2Local");
        setLastFlg(D_STUB);
        for (MusicOptionCallback listener : listeners) {
            listener.onStopRtsp();
        }
    }

    /**
     * Returns without touching any player when the list is null or position is not below its size.
     * Example: with 3 tracks, position 3 returns at once and position 2 goes ahead.
     */
    public void playMusic(List<Music> curMusiclist2, int position) {
        if (curMusiclist2 == null || curMusiclist2.size() <= position)
            return;
        miguPlayMusic.pause();
        stopXMLY();
        stopReceiveRTSP();
        // The list is stored and handed to musicListData before play(position) runs, after
        // listeners have been told of the focus change.
        curMusiclist = curMusiclist2;
        musicListData.setCloudMusic(curMusiclist);
        setFlg(11);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onChangeFocus();
        }
        play(position);
    }

    /**
     * Re-selecting the local source only calls updateLED. Otherwise it optionally resumes, stops
     * the other sources, loads the local list and, on A33, auto-plays or resets.
     */
    public void doSwitchLocal() {
        if (flag == D_STUB) {
            updateLED();
            return;
        }
        // When coming back from BT or AUX with isPlay set, start() runs only if the last recorded
        // source was local or D_ONLINE.
        if ((flag == D_BT || flag == D_AUX) && isPlay) {
            //上一个是这个源就直接播放
            if (getLastFlg() == D_STUB) {
                start();
                isPlay = false;
            } else if (getLastFlg() == D_ONLINE) {
                start();
                isPlay = false;
            }
        }
        stopOutMusic();
        // pauseAndPlayBT is skipped when either room channel reads 4 or 1.
        if (roomStatu.getRoom1Channel() != 4 && roomStatu.getRoom2Channel() != 4
                && roomStatu.getRoom1Channel() != 1 && roomStatu.getRoom2Channel() != 1) {
            pauseAndPlayBT();
        }
        stopXMLY();
        curMusiclist = musicListData.getLocalMusicList();//根据读取目录地址获取要播放的媒体列表
        maxLength = curMusiclist.size();
        // Looks up the track with the current path, so the same song keeps its place when it also
        // exists in the new list.
        index = getIndexByPath2(path, curMusiclist);
        setFlg(D_STUB, getClass().getName() + ".doSwitchLocal");
        setLastFlg(D_STUB);
        for (MusicOptionCallback listener : listeners) {
            listener.onChangeFocus();
        }
        // On A33 it plays localIndex, not index, and only when the list is not empty and media or
        // AUX was playing. Example: an empty list always leads to reset(), even while media was
        // playing.
        if (Config.config.isA33()) {
            if (curMusiclist.size() > 0 && (playStatus.pPlaying || playStatus.auxIsPlaying)) {
                play(localIndex);
            } else {
                reset();
            }
        }
    }

    /**
     * Same pattern as doSwitchLocal, but BT is always paused and RTSP reception is stopped before
     * the SD list is loaded, and auto-play uses tfIndex.
     */
    public void doSwitchSD() {
        if (flag == D_SD) {
            updateLED();
            LogUtil.logd(this, "已经是该音源，终止切换");
            return;
        }
        if ((flag == D_BT || flag == D_AUX) && isPlay) {
            if (getLastFlg() == D_SD) {
                start();
                isPlay = false;
            } else if (getLastFlg() == D_ONLINE) {
                start();
                isPlay = false;
            }
        }
        stopOutMusic();
        stopXMLY();
        btModule.pause();
        stopReceiveRTSP();
        curMusiclist = musicListData.getSdMusiclist();
        maxLength = curMusiclist.size();
        index = getIndexByPath2(path, curMusiclist);
        setFlg(D_SD, getClass().getName() + ".doSwitchSD");
        setLastFlg(D_SD);
        for (MusicOptionCallback listener : listeners) {
            listener.onChangeFocus();
        }
        if (Config.config.isA33()) {
            if (curMusiclist.size() > 0 && (playStatus.pPlaying || playStatus.auxIsPlaying)) {
                LogUtil.logd(this, "切换音源，并且自动播放  media=" + playStatus.pPlaying + "  aux=" + playStatus.auxIsPlaying);
                play(tfIndex);
            } else {
                LogUtil.logd(this, "切换音源，并且暂停");
                reset();
            }
        }
    }

    /**
     * Same pattern as doSwitchSD for the USB list, with auto-play on A33 starting from usbIndex.
     */
    public void doSwitchUSB() {
        if (flag == D_USB) {
            updateLED();
            LogUtil.logd(this, "已经是该音源，终止切换");
            return;
        }
        if ((flag == D_BT || flag == D_AUX) && (flag == D_BT || flag == D_AUX) && isPlay) {
            //上一个是这个源就直接播放
            if (getLastFlg() == D_USB) {
                start();
                isPlay = false;
            } else if (getLastFlg() == D_ONLINE) {
                start();
                isPlay = false;
            }
        }
        stopOutMusic();
        stopXMLY();
        btModule.pause();
        stopReceiveRTSP();
        curMusiclist = musicListData.getUsbMusiclist();
        maxLength = curMusiclist.size();
        index = getIndexByPath2(path, curMusiclist);
        setFlg(D_USB, getClass().getName() + ".doSwitchUSB");
        setLastFlg(D_USB);
        for (MusicOptionCallback listener : listeners) {
            listener.onChangeFocus();
        }
        if (Config.config.isA33()) {
            if (curMusiclist.size() > 0 && (playStatus.pPlaying || playStatus.auxIsPlaying)) {
                play(usbIndex);
            } else {
                reset();
            }
        }
    }

    /**
     * Same pattern as doSwitchSD for the favorite list, with auto-play on A33 starting from
     * favoriteIndex.
     */
    public void doSwitchFavorite() {
        if (flag == D_FAVORITE) {
            updateLED();
            LogUtil.logd(this, "已经是该音源，终止切换");
            return;
        }
        if ((flag == D_BT || flag == D_AUX) && isPlay) {
            //上一个是这个源就直接播放
            if (getLastFlg() == D_FAVORITE)
                {
                start();
                isPlay = false;
            } else if (getLastFlg() == D_ONLINE) {
                start();
                isPlay = false;
            }
        }
        stopOutMusic();
        stopXMLY();
        btModule.pause();
        stopReceiveRTSP();
        curMusiclist = musicListData.getFavMusiclist();
        maxLength = curMusiclist.size();
        index = getIndexByPath2(path, curMusiclist);
        setFlg(D_FAVORITE, getClass().getName() + ".doSwitchFavorite");
        setLastFlg(D_FAVORITE);
        for (MusicOptionCallback listener : listeners) {
            listener.onChangeFocus();
        }
        if (Config.config.isA33()) {
            if (curMusiclist.size() > 0 && (playStatus.pPlaying || playStatus.auxIsPlaying)) {
                play(favoriteIndex);
            } else {
                reset();
            }
        }
    }

    /**
     * Resumes from BT or AUX only when the last source was D_ONLINE itself, uses the same
     * room-channel check as doSwitchLocal, and never auto-plays on A33.
     */
    public void doSwitchAllMusic() {
        LogUtil.logd(this, "doSwitchAllMusic flag==" + flag);
        if (flag == D_ONLINE) {
            LogUtil.logd(this, "已经是该音源，终止切换");
            updateLED();
            return;
        }
        if ((flag == D_BT || flag == D_AUX) && isPlay) {
            if (getLastFlg() == D_ONLINE) {
                start();
                isPlay = false;
            }
        }
        stopOutMusic();
        stopXMLY();
        stopReceiveRTSP();
        if (roomStatu.getRoom1Channel() != 4 && roomStatu.getRoom2Channel() != 4
                && roomStatu.getRoom1Channel() != 1 && roomStatu.getRoom2Channel() != 1) {
            pauseAndPlayBT();
        }
        curMusiclist = musicListData.getAllMusiclist();
        maxLength = curMusiclist.size();
        index = getIndexByPath2(path, curMusiclist);
        setFlg(D_ONLINE, getClass().getName() + ".doSwitchAllMusic");
        setLastFlg(D_ONLINE);
        LogUtil.logd(this, "allmusic size==" + maxLength);
        for (MusicOptionCallback listener : listeners) {
            listener.onChangeFocus();
        }
    }

    /**
     * No list is loaded, so curMusiclist, maxLength and index keep their earlier values. On A33 it
     * gives up audio focus through mAudioFocusChangeListener, then calls restoreAndroid and pause
     * in that order.
     */
    public void doSwitchDLNA() {
        LogUtil.logd(this, "doSwitchAllMusic flag==" + flag);
        if (flag == D_DLNA) {
            LogUtil.logd(this, "已经是该音源，终止切换");
            return;
        }
        stopXMLY();
        stopReceiveRTSP();
        btModule.pause();
        setFlg(D_DLNA, getClass().getName() + ".doSwitchDLNA");
        setLastFlg(D_DLNA);
        for (MusicOptionCallback listener : listeners) {
            listener.onChangeFocus();
        }
        if (Config.config.isA33()) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(mAudioFocusChangeListener);
            restoreAndroid();
            pause();
        }
    }

    /**
     * Only sets the flag and notifies listeners. The last flag is not updated and no other source
     * is stopped here.
     */
    public void doSwitchAirplay() {
        LogUtil.logd(this, "doSwitchAllMusic flag==" + flag);
        if (flag == D_AIRPLAY) {
            LogUtil.logd(this, "已经是该音源，终止切换");
            return;
        }
        setFlg(D_AIRPLAY, getClass().getName() + ".doSwitchAirplay");
        for (MusicOptionCallback listener : listeners) {
            listener.onChangeFocus();
        }

    }

    /**
     * Does not call stopOutMusic. On the D_ONLINE branch with "is_boot" true, start() runs but
     * isPlay stays true.
     */
    public void doSwitchHistory() {
        if (flag == D_HISTORY) {
            LogUtil.logd(this, "已经是该音源，终止切换");
            updateLED();
            return;
        }
        if ((flag == D_BT || flag == D_AUX) && isPlay) {
            //上一个是这个源就直接播放
            if (getLastFlg() == D_HISTORY) {
                start();
                isPlay = false;
            } else if (getLastFlg() == D_ONLINE && saveUtil.getBoolean("is_boot")) {
                start();
            }
        }
        stopXMLY();
        btModule.pause();
        stopReceiveRTSP();
        curMusiclist = musicListData.getHistoryMusiclist();
        maxLength = curMusiclist.size();
        index = getIndexByPath2(path, curMusiclist);
        setFlg(D_HISTORY, getClass().getName() + ".doSwitchHistory");
        setLastFlg(D_HISTORY);
        for (MusicOptionCallback listener : listeners) {
            listener.onChangeFocus();
        }
    }


    /**
     * No list is loaded; index becomes -1, so no track counts as selected until a search result
     * supplies one.
     */
    public void doSwitchSearch() {
        if (flag == D_SEARCH) {
            LogUtil.logd(this, "已经是该音源，终止切换");
            updateLED();
            return;
        }
        if ((flag == D_BT || flag == D_AUX) && isPlay) {
            //上一个是这个源就直接播放
            if (getLastFlg() == D_SEARCH) {
                start();
                isPlay = false;
            } else if (getLastFlg() == D_ONLINE && saveUtil.getBoolean("is_boot")) {
                start();
            }
        }
        stopXMLY();
        stopReceiveRTSP();
        btModule.pause();
        // -1 lies outside any list position.
        index = -1;
        setFlg(D_SEARCH, getClass().getName() + ".doSwitchSearch");
        setLastFlg(D_SEARCH);
        for (MusicOptionCallback listener : listeners) {
            listener.onChangeFocus();
        }
    }


    /**
     * Voice entry to XMLY: no network check, no source broadcast and no call to iMusicService, and
     * the current source is paused only when it is not already XMLY.
     */
    public void voiceSwitchXMLY() {
        if (flag != D_XMLY) {
            pause();
        }
        stopReceiveRTSP();
        setFlg(D_XMLY, getClass().getName() + ".voiceSwitchXMLY");
        setLastFlg(D_XMLY);
    }


    /**
     * Refuses to switch, with a toast, when there is no network. Re-selecting XMLY has no early
     * return, so the broadcast and doSwitchTing still run each time.
     */
    public void doSwitchXMLY() {
        if (!NetUtil.isNetworkAvailable(mContext)) {
            LogUtil.logd("yz_lrc", "打开喜马拉雅失败，无网络连接");
            Utils.showToast(mContext, R.string.ting_net_closed_message);
            return;
        }
        broadCastMusicSource(D_XMLY);
        if (flag != D_XMLY) {
            pause();
        }
        if ((flag == D_BT || flag == D_AUX) && isPlay) {
            //上一个是这个源就直接播放
            if (getLastFlg() == D_XMLY) {
                start();
                isPlay = false;
            } else if (getLastFlg() == D_ONLINE && saveUtil.getBoolean("is_boot")) {
                start();
            }
        }
        stopReceiveRTSP();
        btModule.pause();
        setFlg(D_XMLY, getClass().getName() + ".doSwitchXMLY");
        setLastFlg(D_XMLY);
        iMusicService.doSwitchTing();
        for (MusicOptionCallback listener : listeners) {
            listener.onChangeFocus();
        }
    }


    /**
     * 切换到云音乐界面
     */
    private void doSwitchCloudMusic() {
        // When changing to this source, it stops the others and zeroes maxLength. The cloud
        // activity opens only when Config reports a screen, and re-selecting just reopens it.
        LogUtil.logd(this, "doSwitchCloudMusic flag==" + flag);
        if (flag != D_TYPEMUSIC) {
            stopOutMusic();
            stopXMLY();
            btModule.pause();
            stopReceiveRTSP();
            maxLength = curMusiclist.size();
            maxLength=0;
            setFlg(D_TYPEMUSIC, getClass().getName() + ".doSwitchCloudMusic");
            setLastFlg(D_TYPEMUSIC);
            for (MusicOptionCallback listener : listeners) {
                listener.onChangeFocus();
            }
            if (Config.config.existScreen()) {
                Intent intent = new Intent(mContext, CloudMusicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context such
                // as a service; without it Android throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } else if (Config.config.existScreen()) {
            Intent intent = new Intent(mContext, CloudMusicActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }


    /**
     * Besides stopping the other sources, it also pauses iMusicService. Unlike the cloud switch,
     * it opens MiguMusicActivity whether or not a screen exists.
     */
    private void doSwitchMiguMusic() {
        LogUtil.logd(this, "doSwitchMiguMusic flag==" + flag);
        if (flag != D_MIGU_MUSIC) {
            stopOutMusic();
            stopXMLY();
            btModule.pause();
            stopReceiveRTSP();
            iMusicService.doPause();
            maxLength = curMusiclist.size();
            maxLength=0;
            setFlg(D_MIGU_MUSIC, getClass().getName() + ".doSwitchCloudMusic");
            setLastFlg(D_MIGU_MUSIC);
            for (MusicOptionCallback listener : listeners) {
                listener.onChangeFocus();
            }
            Intent intent = new Intent(mContext, MiguMusicActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MiguMusicActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    public void setIsOpenPlayPage(boolean isOpenPlayPage) {
        this.isOpenPlayPage = isOpenPlayPage;
    }

    /**
     * Acts only on com.cyratra.music.bean.music.NetMusic instances; other Music types are
     * ignored. Both player_bg and pic_radio carry the big picture URL, and the song id is sent as
     * a string.
     */
    public void goCloudMusicLRCActivity(Music music) {
        if (music instanceof com.cyratra.music.bean.music.NetMusic) {
            if (isOpenPlayPage)
                return;
            com.cyratra.music.bean.music.NetMusic mNetMusic = (com.cyratra.music.bean.music.NetMusic) music;
            Intent intent = new Intent(mContext, CloudMusicLrcActivity.class);
            intent.putExtra("playername", mNetMusic.getPlayer_name());
            intent.putExtra("singername", mNetMusic.getSinger_name());
            intent.putExtra("player_bg", mNetMusic.getBigPicUrl());
            intent.putExtra("pic_radio", mNetMusic.getBigPicUrl());
            intent.putExtra("lrclink", mNetMusic.getLrclink());
            intent.putExtra("sing_id", "" + mNetMusic.getSong_id());//歌曲id
            intent.putExtra("filelink", mNetMusic.getFilelink());
            intent.putExtra("source", mNetMusic.getSource());//记录这是什么平台获取的
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Sends the close action as a broadcast; whatever receiver is registered for that action
     * closes the cloud main page.
     */
    public void closeCloudMainActivity() {
        Intent intent = new Intent("COM.CYRATRA.MUSIC_ACTION_CLOUD_MAIN_ACTIVITY_CLOSE");
        mContext.sendBroadcast(intent);
    }

    /**
     * Same as closeCloudMainActivity, but with the action for the cloud play page.
     */
    public void closeCloudMainPlayActivity() {
        Intent intent = new Intent("COM.CYRATRA.MUSIC_ACTION_CLOUD_PLAY_ACTIVITY_CLOSE");
        mContext.sendBroadcast(intent);
    }

    /**
     * 关闭喜马拉雅页面
     */
    public void closeXMlyActivity() {
        // Sends ACTION_CLOSE_TINGACTIVITY for any registered receiver to handle.
        Intent intent = new Intent("ACTION_CLOSE_TINGACTIVITY");
        mContext.sendBroadcast(intent);
    }
}
