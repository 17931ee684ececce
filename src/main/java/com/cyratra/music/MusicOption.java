/*
 * Central controller for playback across every audio source. The current source is the integer
 * `flag`: 0 local, 1 TF, 2 USB, 3 AUX, 4 DLNA, 5 BT, 6 favorites, 7 Ting, 8 all music, 9 history,
 * 10 search, 11 scene, 12 RTSP, 13 FM, 15 cloud, 16 Airplay and 19 Migu. Play, pause, seek, next
 * and previous go to the bound MusicService, the Ting or Migu players, the RTSP client or the
 * PT2314 input switch, depending on the flag. `getInstance` builds one instance and `init` binds
 * MusicService asynchronously, so every `iMusicService` call waits on `isInited`. Player, list and
 * cloud-request events come back through the implemented interfaces and go out to the registered
 * UI callback lists. Positions are saved in SPUtil and copied into per-source fields, so returning
 * to a source resumes its last track.
 */
package com.cyratra.music;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.Interface.IAirplayStateListener;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.Interface.IMusicService;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.MusicPlayStatusValues;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.CloudTypeUtil;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.cloudmusic.Utils.NetSceneMusicManager;
import com.cyratra.music.cloudmusic.Utils.PlayLogUtils;
import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.cloudmusic.musicinterface.CloudMusicPlayerInfosCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicListChangeCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayState;
import com.cyratra.music.cloudmusic.musicinterface.MusicRequestFailState;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.config.Config;
import com.cyratra.music.constant.Rs485Constant;
import com.cyratra.music.data.BTStatus;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.db.CyratraDB;
import com.cyratra.music.module.BTModule;
import com.cyratra.music.module.SearchModule.LRCSearchUtil;
import com.cyratra.music.module.SearchModule.MusicSearch;
import com.cyratra.music.module.SearchModule.SearchInfo;
import com.cyratra.music.module.UpdateModule.RemoteListUpdateModule;
import com.cyratra.music.module.alarm.BootHelper;
import com.cyratra.music.module.dlna.DLNAModule;
import com.cyratra.music.module.rtspclient.RtspClient;
import com.cyratra.music.module.rtspclient.client.RDevice;
import com.cyratra.music.module.rtspclient.client.RemoteDeviceManager;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.module.sntron.PT2314Option;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.ting.struct.TingPlayService;
import com.cyratra.music.ting.struct.data.TingPlayStatus;
import com.cyratra.music.util.AlbumUtil;
import com.cyratra.music.util.ContextUtil;
import com.cyratra.music.util.ExitUtil;
import com.cyratra.music.util.FileUtil;
import com.cyratra.music.util.FormatUtil;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.MessageUtils;
import com.cyratra.music.util.MusicPlayHandlerHelper;
import com.cyratra.music.util.NetUtil;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.utils.TypeFilter;
import com.cyratra.music.util.UITools;
import com.cyratra.music.util.YZCheckUtil;
import com.cyratra.music.util.YZMusicUtil;
import com.cyratra.music.util.YZRemoteUtil;
import com.cyratra.search.Interface.onSearchMusicPlayPositionChanged;
import com.cyratra.search.data.Constants;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐播放类
 * 本类用于控制音乐播放
 * 音乐概要：该类与MusicService与MusicData对相互交互，控制着MusicService对列表的选择和音乐的播放
 */

public class MusicOption implements IMusicOption, MusicSearch.MusicSearchCallback,
        MusicPlayStatus.PlayStateChangeListener, CloudMusicPlayerInfosCallback,
        MusicListChangeCallback, MusicListData.ListChangeListener, MiguPlayMusic.IPlayStateListener, IAirplayStateListener, MusicService.onPlayNetMusicException {

    /**
     * Set to 1 by doSwitchDLNA when it is entered from AUX (3). When openAux is called while AUX
     * is already active and this is 1, it re-selects PT2314 channel 1 and clears the flag.
     */
    public static int backflag = 0;//从AUX切换到DLNA时置1
    DLNAModule dlnaOption;
    LRCSearchUtil lrcSearchUtil;
    /**
     * Target position of the latest remotePlayClassifyMusicUrl call. The asynchronous onSuccess
     * callback reads it, so a newer call replaces the target of a request that is still pending.
     */
    private int newPosition;
    private int offset;
    /**
     * Cache of classify-music results for the classify key in `key`. It is cleared when a
     * different key is requested and reused when the same key comes again.
     */
    private List<Music> playmusicList1 = new ArrayList<Music>();
    /**
     * Classify key that playmusicList1 belongs to. Each classify request compares its key with
     * this one to decide whether the cached list can be reused.
     */
    private String key = "";
    private SPUtil saveUtil;
    MusicListData musicListData;
    /**
     * Kept so the binding made in getIMusicService stays referenced. Its callbacks fill
     * musicBinder and iMusicService and toggle isInited.
     */
    MusicServiceConnection musicConn;
    MusicService.MusicServiceBinder musicBinder;

    public static String TAG = "MusicOption";

    public static final String WAKE = "YZ_RESUME";

    /**
     * Last network cover loaded by handler case 5, scaled to 480x320 and converted to a bitmap.
     * Both fields are static, so they are shared by every instance created after release.
     */
    private static Bitmap mBitmap;
    private static Drawable mDrawable;

    /**
     * 远程列表更新模块
     */
    RemoteListUpdateModule remoteListUpdateModule;

    /**
     * 当前播放列表
     */
    private List<Music> curMusiclist;

    /**
     * Set only through setAUXStatus and read in getBTAndAUXStutus. openAux and closeAux do not
     * change it.
     */
    private boolean AUXStatus = false;

    /**
     * Page size taken from the fourth "classify:" segment of a classify URL and passed to every
     * getScennMusic request.
     */
    private int limit;

    /**
     * 当前播放的位置
     */
    public int index = 0;

    /**
     * 本地音乐上次播放的曲目
     */
    private int localIndex = 0;

    /**
     * TF卡音乐上次播放的曲目
     */
    private int tfIndex = 0;

    /**
     * USB卡音乐上次播放的曲目
     */
    private int usbIndex = 0;
    /**
     * 我的收藏上次播放的曲目
     */
    private int favoriteIndex = 0;

    /**
     * 是否开机
     */
    private boolean powerState = false;

    /**
     * Database behind the favorite checks and the favorite add/remove calls. Favorites are stored
     * under list id -2.
     */
    private CyratraDB youzhuandb;
    /**
     * 音乐模块操作
     */
    IMusicService iMusicService;

    /**
     * 咪咕音乐播放工具类
     */
    private PlayMusic miguPlayMusic;

    /**
     * 调用数据模块
     */
    Data mdata = Data.getInstance();

    /**
     * 音量渐入
     */
    public boolean isFadeOut = true;
    /**
     * 当前音源
     */
    public int flag = 14;

    // 欢迎宾模式
    private boolean WelcomeGuestsMode = false;
    /**
     * 本类界面的回调
     */
    List<MusicOptionCallback> listeners = new ArrayList<MusicOptionCallback>();

    /**
     * 对搜索音乐播放位置的回调
     */
    List<onSearchMusicPlayPositionChanged> searchCallBackList = new ArrayList<>();

    /**
     * 当前播放状态的回调
     */
    List<MusicStatusCallback> statusListeners = new ArrayList<MusicStatusCallback>();

    /**
     * 列表变化的回调
     */
    List<MusicListChangeListener> listListeners = new ArrayList<MusicListChangeListener>();

    /**
     * 播放完成状态的回调
     */
    List<MusicPlayState> playStatesList = new ArrayList<>();

    /**
     * 搜索信息
     */
    private SearchInfo playingInfo;


    /**
     * 搜索模块
     */
    private MusicSearch musicSearch;

    /**
     * 是否是自动播放
     */
    private boolean isAutoPlay = false;

    /**
     * Prefix of the mode message sent through Utils.sendMsg, with the source flag appended. For
     * example, a switch to USB sends the prefix followed by 2.
     */
    private String MODE_FLAGE = "YZ_MODE_";


    /**
     * 音效模块
     */
    private PT2314Option ptOption;

    /**
     * Helper used for LED updates, source and lyric broadcasts, and the random, repeat-one and
     * loop index calculations in doPlayMode.
     */
    private YZMusicUtil yzUtil;

    TingPlayControl tingPlayControl;
    /**
     * Intent of the started TingPlayService, kept so that release can stop the same service.
     */
    private Intent tingService;

    /**
     * 专辑
     */
    private AlbumUtil albumUtil;

    /**
     * Bluetooth module. The BT transport methods below delegate to it without checking the current
     * source.
     */
    private BTModule pBTModule;


    private int audioSessionId;


    // 日志模块
    private PlayLogUtils playLogUtils = null;


    // 是否降低功耗
    private boolean isLowPowerConsumption = false;

    /**
     * Created in init only when Config.config.module_rtsp is true. Every RTSP method checks that
     * same flag before using the client.
     */
    private RtspClient rtspClient;

    /**
     * Receives onMusicSourceSwitch after each real source change.
     */
    private MusicPlayHandlerHelper handlerHelper = null;

    /**
     * 试听网络歌曲出错后的重试次数
     */
    private int netMusicRequestCount = 0;

    /**
     * 最大重试次数
     */
    private int netMusicRequestMax = 3;
    /**
     * Holds the application context that getInstance passes in, not an Activity, because the
     * singleton outlives screens.
     */
    private Context mContext = null;


    /**
     * Hardware mute. It is set on pause and reset and cancelled just before any playback starts.
     */
    private MuteOption muteOption = null;

    /**
     * Volatile for the double-checked locking in getInstance. release sets it to null, so the next
     * getInstance constructs and initialises a new instance.
     */
    private static volatile MusicOption musicOption;

    // 歌词搜索结果的处理
    private Handler lrcHandler = new Handler() {
        // Handles lyric search result codes. Codes 0 and 3 carry a lyric file path under "path"
        // and broadcast it with state 0. Codes 1 and 4 broadcast state 2 with no path. Every code,
        // including unlisted ones, is then forwarded with its Bundle to each MusicOptionCallback.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    yzUtil.broadcastLRC(0, (String) msg.getData().get("path"));
                    break;
                case 1:
                    yzUtil.broadcastLRC(2, null);
                    break;
                case 3:
                    yzUtil.broadcastLRC(0, (String) msg.getData().get("path"));
                    break;
                case 4:
                    yzUtil.broadcastLRC(2, null);
                    break;
            }
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSearchLRCResult(msg.what, msg.getData());
            }
        }
    };

    // AUX或蓝牙失去音频焦点时恢复安卓音源
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        // Registered when AUX or Bluetooth requests transient focus. Only a permanent loss
        // switches the hardware back to the Android channel through restoreAndroid. Transient
        // losses are ignored, so the external input keeps playing.
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    restoreAndroid();
                    LogUtil.logd(MusicOption.this, "aux或者蓝牙失去焦点");
                    break;
            }
        }
    };

    /**
     * Returns the live list reference, not a copy. It stays null until a source switch,
     * prepareSpecifiedList or playPosition assigns a list.
     */
    public List<Music> getCurMusiclist() {
        return curMusiclist;
    }

    /**
     * 单例模式
     *
     * @param context
     * @return
     */
    public static MusicOption getInstance(Context context) {
        // The outer null test avoids taking the lock once the instance exists. The inner test
        // stops two threads that both saw null from creating two instances. init runs inside the
        // lock right after construction, so service binding and listener registration happen once
        // per instance.
        if (musicOption == null) {
            synchronized (MusicOption.class) {
                if (musicOption == null) {
                    LogUtil.logd(1, "MusicOption", "musicOption==null");
                    musicOption = new MusicOption(context.getApplicationContext());
                    musicOption.init();
                }
            }
        }
        return musicOption;
    }

    /**
     * 构造方法
     *
     * @param context
     */
    private MusicOption(Context context) {
        // Only the context and two singletons are set here. All module wiring is left to init,
        // which getInstance calls immediately after construction.
        this.mContext = context;

        playLogUtils = PlayLogUtils.getInstance();
        muteOption = MuteOption.getInstance();

        LogUtil.logd(this, "MusicOption", "init");

    }

    /**
     * 初始化方法
     */

    private void init() {
        // Binding starts first but completes later on the main thread. Until onServiceConnected
        // runs, isInited is false and every play request through iMusicService is skipped without
        // error.
        getIMusicService();
        handlerHelper = MusicPlayHandlerHelper.getDefault();
        // Must be assigned before the setPlayStateListener registration below and before any
        // callback reads musicPlayStatus.
        musicPlayStatus = MusicPlayStatus.getInstance();

        // 远程列表更新模块
        remoteListUpdateModule = RemoteListUpdateModule.getInstance(mContext);
        musicSearch = MusicSearch.getInstance(mContext);
        lrcSearchUtil = LRCSearchUtil.getInstance(mContext);
        yzUtil = YZMusicUtil.getInstance(mContext);
        youzhuandb = CyratraDB.getCyratraDB(mContext);
        pBTModule = BTModule.getInstance(mContext);
        ptOption = PT2314Option.getPT2314Option(mContext);
        tingPlayControl = TingPlayControl.getTingOption();

        albumUtil = new AlbumUtil();
        saveUtil = SPUtil.getIntance(mContext);
        // The RTSP client exists only when the module is enabled in the configuration.
        if (Config.config.module_rtsp)
            rtspClient = RtspClient.getInstatce(mContext, this);
        musicListData = MusicListData.getInstance(mContext);
        // Must run after saveUtil and yzUtil are assigned, because it reads the saved device name
        // and notifies the music server.
        initDeviceName();


        // The Ting cache is cleared here at start-up and again in exitApp.
        yzUtil.cleanXMLYCache();//清除喜马拉雅缓存
        startRelatedService();

        // Listeners are registered only after every module field is set, because the callbacks use
        // them (for example, onPlayerInfoChanged calls lrcSearchUtil).
        musicListData.setListener(this);//注册音乐数据model列表改变回调
        musicPlayStatus.setPlayStateListener(this);//注册音乐播放状态回调
        setMusicSerarchCallback(this);//注册网络试听歌曲搜索回调
        SettingsReceiver.registAirplayListener(this);
        // Output starts muted. playLocal, playNet, play and start cancel the mute when playback is
        // actually requested.
        muteOption.setMute();
        miguPlayMusic = PlayMusic.getInstance();
        // Migu player events (onPlaying, onPlayPause, onPlayChange and the others near the end of
        // this class) are delivered back to this object.
        miguPlayMusic.registerPlayEventListener(this);
    }

    public boolean isInited() {
        return this.isInited;
    }

    /**
     * BIND_AUTO_CREATE starts MusicService if it is not running. A fresh connection object is
     * created for this call, and its callbacks deliver the binder later.
     */
    public void getIMusicService() {
        Intent intent = new Intent(mContext, MusicService.class);
        musicConn = new MusicServiceConnection();
        mContext.bindService(intent, musicConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Starts the Ting playback service and the remote-control service. The Ting intent is kept for
     * release.
     */
    private void startRelatedService() {
        tingService = new Intent(mContext, TingPlayService.class);
        mContext.startService(tingService);
        yzUtil.startRemoteService();
    }

    @Override
    public void exitApp() {
        // The steps run in order: pause Ting, stop RTSP, clear the cache, broadcast the exit, run
        // ExitUtil, then release. release also drops the singleton, so a later getInstance starts
        // fresh.
        stopXMLY();
        pauseRTSP();
        yzUtil.cleanXMLYCache();
        yzUtil.broadcastMusicExit(true);
        ExitUtil.getInstance().exit();
        release();

    }

    /**
     * 初始化设备名
     */
    private void initDeviceName() {
        // The name saved under MATHINE_NAME (written by setDeviceName), or a built-in default, is
        // sent to the music server before the DLNA module is created.
        String str = saveUtil.getString("MATHINE_NAME", "62测试名字");
        LogUtil.logd(this, "设备名是 zzz=" + str);
        yzUtil.notifyMusicServer(str);
        dlnaOption = DLNAModule.getInstance(mContext);
    }

    /**
     * Play state captured by openAux and doSwitchBT before they switch to the external input.
     * closeAux, closeBt and resetLastSource call start() when it is true and then clear it.
     */
    private boolean isPlay = false;

    class MusicServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The binder comes from MusicService, so the cast gives direct access to the service
            // object. From here on iMusicService carries every play, pause and seek request.
            musicBinder = (MusicService.MusicServiceBinder) service;
            iMusicService = musicBinder.getService();
            isInited = true;
            LogUtil.logd(this, "播放服务 连接");
            playLogUtils.addPlayLog("播放服务 连接", Config.isAddPlayNetMusicLog);

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clearing all three fields makes every isInited-guarded method stop calling into the
            // dead service until it reconnects.
            musicBinder = null;
            iMusicService = null;
            isInited = false;

            LogUtil.logd(this, "播放服务 断开");
            playLogUtils.addPlayLog("播放服务 断开", Config.isAddPlayNetMusicLog);

        }
    }

    /**
     * Guard for iMusicService calls. It is true only between onServiceConnected and
     * onServiceDisconnected.
     */
    private boolean isInited = false;
    MusicPlayStatus musicPlayStatus;

    /**
     * 播放和是否播放不同状态
     */
    @Override
    public void onPlayerStateChanged() {
        // Player state changes from MusicPlayStatus are forwarded unchanged to every status
        // listener, in registration order.
        for (int i = 0; i < statusListeners.size(); i++) {
            statusListeners.get(i).onPlayerStateChanged();
        }
    }

    /**
     * 音乐信息变化了
     */

    @Override
    public void onPlayerInfoChanged() {
        // Message 5 makes the main-thread handler start loading the new net track's cover.
        // Listeners are then refreshed, and the lyric search for the new track starts last.
        handler.sendEmptyMessage(5);

        for (int i = 0; i < statusListeners.size(); i++) {
            statusListeners.get(i).onPlayerInfoChanged();
        }

        lrcSearchUtil.searchLrc(musicPlayStatus.getMusic());
    }

    /**
     * 播放进度变化
     */
    @Override
    public void onPlayerProgressChanged() {

        for (int i = 0; i < statusListeners.size(); i++) {
            statusListeners.get(i).onPlayerProgressChanged();
        }

    }

    /**
     * 播放完成
     */
    @Override
    public void onPlayerCompleted() {
        // Normally the next track comes from doPlayMode, except under DLNA (4). In welcome-guests
        // mode, set by playLocal(String, true), only that one track plays: the status is cleared
        // to no music, time 0 and duration 100. The mode is then turned off, so the next
        // completion advances normally.
        if (!WelcomeGuestsMode) {
            if (flag != 4) // DLNA
                doPlayMode();
        } else {
            musicPlayStatus.setMusic(null);
            musicPlayStatus.setpTime(0);
            musicPlayStatus.setpDuration(100L);
            WelcomeGuestsMode = false;
        }
    }

    /**
     * 专辑图片变化
     */
    @Override
    public void onCoverChanged() {
        // Cover changes are forwarded to every status listener.
        for (int i = 0; i < statusListeners.size(); i++) {
            statusListeners.get(i).onCoverChanged();
        }
    }

    /**
     * 音源切换回调接口
     */
    public interface MusicOptionCallback {
        /**
         * 焦点发生变化
         */
        void onChangeFocus();

        /**
         * 高音改变
         *
         * @param value
         */
        void onTrebleChanged(int value);

        /**
         * 低音改变
         *
         * @param value
         */
        void onBassChanged(int value);

        /**
         * @param source 当音源切换时回调
         */
        void onSourceChanged(int source);

        /**
         * EQ模式发生改变
         */
        void onEQModeChanged();

        /**
         * 播放模式发生变化
         */
        void onPlayModeChanged(int playMode);


        /**
         * 停止rtsp模式
         */
        void onStopRtsp();

        /**
         * Called by setMusicFavorite after a favorite toggle.
         */
        void onSetFavoteSuccess();

        void onMusicDeleted();

        /**
         * Receives every message code and Bundle that lrcHandler handles, including codes it does
         * not broadcast.
         */
        void onSearchLRCResult(int what, Bundle data);


    }

    /**
     * 增加播放状态回调
     *
     * @param playState
     */
    public void addPlayStateCallBack(MusicPlayState playState) {
        // Null and duplicate registrations are ignored. Registered listeners receive OnPlayFinish
        // with the index doPlayMode chose, just before that index is played.
        if (playState != null && !playStatesList.contains(playState)) {
            playStatesList.add(playState);
        }
    }

    /**
     * 移除播放状态回调
     *
     * @param playState
     */
    public void removePlayStateCallBack(MusicPlayState playState) {
        if (playState != null && playStatesList.contains(playState)) {
            playStatesList.remove(playState);
        }
    }

    /**
     * 增加界面回调
     *
     * @param listener
     */
    public void addCallback(MusicOptionCallback listener) {
        // Null and duplicate UI callbacks are ignored. These callbacks receive focus, source,
        // mode, EQ, RTSP, favorite and lyric events.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    /**
     * Null and duplicate registrations are ignored. These callbacks receive the index whenever a
     * cloud or search track position is set.
     */
    public void addSearchMusicCallBack(onSearchMusicPlayPositionChanged musicPlayPositionChanged) {
        if (musicPlayPositionChanged != null && !searchCallBackList.contains(musicPlayPositionChanged)) {
            searchCallBackList.add(musicPlayPositionChanged);
        }
    }

    public void removeSearchMusicCallBack(onSearchMusicPlayPositionChanged musicPlayPositionChanged) {
        if (musicPlayPositionChanged != null && searchCallBackList.contains(musicPlayPositionChanged)) {
            searchCallBackList.remove(musicPlayPositionChanged);
        }
    }

    /**
     * 移除界面回调
     *
     * @param listener
     */
    public void removeCallback(MusicOptionCallback listener) {
        // Removing a callback that was never added has no effect.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 增加状态回调
     *
     * @param listener
     */
    public void addStatusCallback(MusicStatusCallback listener) {

        // Duplicates are ignored. These listeners receive state, info, progress, cover and
        // cloud-request events.
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    /**
     * 移除状态回调
     *
     * @param listener
     */
    public void removeStatusCallback(MusicStatusCallback listener) {
        if (statusListeners.contains(listener)) {
            statusListeners.remove(listener);
        }
    }

    /**
     * 增加列表回调
     *
     * @param listener
     */
    public void addListCallback(MusicListChangeListener listener) {
        // Duplicates are ignored. These listeners receive every list-change and scan event
        // forwarded from MusicListData.
        if (!listListeners.contains(listener)) {
            listListeners.add(listener);
        }
    }

    /**
     * 移除列表回调
     *
     * @param listener
     */
    public void removeListCallback(MusicListChangeListener listener) {
        if (listListeners.contains(listener)) {
            listListeners.remove(listener);
        }
    }

    public interface MusicStatusCallback {
        /**
         * Player播放状态变化
         */
        void onPlayerStateChanged();

        /**
         * Player播放音乐变化
         */
        void onPlayerInfoChanged();

        /**
         * Player进度发生变化
         */
        void onPlayerProgressChanged();

        /**
         * 专辑发生变化回调
         */
        void onCoverChanged();

        /**
         * Fired after a cloud URL request finishes. It also fires when the link was empty and the
         * next track was requested instead.
         */
        void OnCloudMusicURLComplete();

        /**
         * Fired whenever a cloud, scene or search URL request is started.
         */
        void OnCloudMusicStartRequest();

        /**
         * Fired by OnCloudMusicURLFail after its retry or skip handling.
         */
        void OnCloudMusicURLFail();

    }

    public interface MusicListChangeListener {

        void onLocalListChange();

        void onTFListChange();

        void onUSBListChange();

        void onFavListChange();

        void onHisListChange();

        void onNetListChange();

        void onSceneListChange();

        //开始扫描了
        void onMusicScanStart();

        //结束了
        void onMusicScanFinsh();
    }

    /**
     * Builds the hex string sent over RS485 when paging a list. It handles only local (0), TF (1)
     * and USB (2). The result is the list size as 8 hex digits, then one record per existing index
     * from start to maxnum. Each record is length, 3A, id, 20, name, AE55.
     */
    public String getEightMusicData(int start, int maxnum) {

        StringBuffer buff = new StringBuffer();
        Log.i("RS485", "FLG=" + flag);
        List<Music> listdata = new ArrayList<Music>();
        switch (flag) {
            case 1: // TF卡
                listdata = musicListData.getSdMusiclist();
                break;
            case 0: // 本地
                listdata = musicListData.getLocalMusicList();
                break;
            case 2: // USB
                listdata = musicListData.getUsbMusiclist();
                break;
        }

        int len = listdata.size();
        // The count is the size of the whole list, not the number of records emitted, so the
        // receiver can work out how many pages exist.
        String count = FormatUtil.intToHexString(len, 8);
        buff.append(count);
        // maxnum is an inclusive index. For example, start=0 and maxnum=7 on a 3-song list emits
        // records 0 to 2 and skips 3 to 7.
        for (int i = start; i <= maxnum; i++) {
            if (i < len) {
                String musicname = FormatUtil.encode(listdata.get(i).getMusic_name());
                // Length field is half the encoded name's length, zero-padded to three digits and
                // then encoded. For example, an encoded name of 10 characters gives "005". The id
                // is the list index padded to four digits, so index 12 becomes "0012".
                String musiclen = FormatUtil.encode(String.format("%03d", musicname.length() / 2));
                String musicid = FormatUtil.encode(String.format("%04d", i));
                buff.append(musiclen);
                buff.append("3A");
                buff.append(musicid);
                buff.append("20");
                buff.append(musicname);
                buff.append("AE55");
            }

        }
        return buff.toString();
    }

    public String getSceneMusic(int start, int maxnum) {
        SceneMusicUtil.getInstance(mContext).getAllScene();
        return null;

    }

    /**
     * Serialises every scene as encoded name, 3A, encoded id and 3B, in the order SceneMusicUtil
     * returns them. With no scenes the result is an empty string.
     */
    public String getAllScene() {
        List<Scene> listscene = SceneMusicUtil.getInstance(mContext).getAllScene();
        StringBuilder buff = new StringBuilder();
        for (Scene scene : listscene) {
            String scene_name = scene.getScene_name();
            String scene_id = scene.get_id().toString();
            scene_name = FormatUtil.encode(scene_name);
            scene_id = FormatUtil.encode(scene_id);
            buff.append(scene_name).append("3A").append(scene_id);
            buff.append("3B");

        }
        return buff.toString();
    }

    /**
     * 获取列表
     *
     * @return
     */
    public List<Music> getList() {
        // Maps the source flag to its MusicListData list. AUX, DLNA, BT, Ting, search, RTSP, FM,
        // Airplay and Migu get null, which playPosition and playMusicByID check for.
        List<Music> list = null;
        switch (flag) {
            case 1: // TF卡
                list = musicListData.getSdMusiclist();
                break;
            case 0: // 本地
                list = musicListData.getLocalMusicList();
                break;
            case 2: // USB
                list = musicListData.getUsbMusiclist();
                break;
            case 8: // 全部音乐
                list = musicListData.getAllMusiclist();
                break;
            case 9: // 历史
                list = musicListData.getHistoryMusiclist();
                break;
            case 6: // 收藏
                list = musicListData.getFavMusiclist();
                break;
            case 11: // 场景音乐
                list = musicListData.getSceneMusiclist();
                break;
            case 15: // 云音乐
                list = musicListData.getCloudMusicList();
                break;
        }
        return list;
    }

    @Override
    public void setMusicFavorite() {

        // DLNA、喜马拉雅、咪咕不能收藏
        if (flag == 4 || flag == 7 || flag == 19) {
            return;
        }
        Music player = musicPlayStatus.getMusic();
        if (player != null) {
            // Local types 0 to 2 are toggled by track name. If a favorite with the same name
            // exists it is deleted; otherwise the track is stored with list id -2, the favorites
            // id that verificationFavorite queries.
            switch (player.getMusic_type()) {
                case 0:
                case 1:
                case 2:
                    if (verificationNetMusicFavorite(player.getMusic_name())) {
                        youzhuandb.deleteNetfavoriteMusic(player.getMusic_name());
                        UITools.showToast(MusicApplication.getInstance(), MusicApplication.getInstance().getResources().getString(R.string.cancel_enshrine));
                    } else {
                        player.setListId(-2);
                        youzhuandb.addMusic((LocalMusic) player);
                        UITools.showToast(MusicApplication.getInstance(), MusicApplication.getInstance().getResources().getString(R.string.enshrine_success));
                    }
                    break;
                case 3:
                    // 网络音乐
                    NetMusic onlineMusic = (NetMusic) player;
                    // A net track needs both a player name and a singer name before
                    // addOrRemoveNetMusic (list id -2) is asked to toggle it.
                    if (onlineMusic != null && !TextUtils.isEmpty(onlineMusic.getPlayer_name()) && !TextUtils.isEmpty(onlineMusic.getSinger_name())) {
                        if ("baidu".equals(onlineMusic.getSource())) {
                            String source = onlineMusic.getSource();
                            if (source.equals("baidu")) {
                                onlineMusic.setListId(-2);
                                youzhuandb.addOrRemoveNetMusic(onlineMusic);
                            } else if (source.equals("net")) {
                                UITools.showToast(mContext, R.string.favorite_error);
                                return;
                            }

                        } else if ("net".equals(onlineMusic.getSource())) {
                            onlineMusic.setListId(-2);
                            youzhuandb.addOrRemoveNetMusic(onlineMusic);

                        }
                    }

                    break;
            }

            // The favorites list is rebuilt, and onSetFavoteSuccess fires, after every toggle
            // attempt on a non-null track.
            refreshFavMusicList();
            // 回调设置成功
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSetFavoteSuccess();
            }
        }

    }

    public boolean vertifyFavorite() {
        // Checks the track currently held by MusicPlayStatus.
        return verificationFavorite(musicPlayStatus.getMusic());
    }

    /**
     * 验证音乐是否被收藏
     *
     * @return 是否被收藏
     */
    public boolean verificationFavorite(Music player) {
        // Local tracks are matched by file path and net tracks by music id, both in list -2. Type
        // 4 tracks are matched according to their runtime class. Null or any other type returns
        // false.
        if (player == null) {
            return false;
        }
        switch (player.getMusic_type()) {
            case 0:
            case 1:
            case 2:
                String soundPath = ((LocalMusic) player).getPath();
                return youzhuandb.verificationFavorite(soundPath, -2);

            case 3:
                String songId = String.valueOf(player.getMusic_id());
                return youzhuandb.verificationNetFavorite(songId, -2);

            case 4:
                if (player instanceof LocalMusic) {
                    String path = ((LocalMusic) player).getPath();
                    return youzhuandb.verificationFavorite(path, -2);
                } else if (player instanceof NetMusic) {
                    String songId_dlna = String.valueOf(player.getMusic_id());
                    return youzhuandb.verificationNetFavorite(songId_dlna, -2);
                }
                break;


        }
        return false;
    }

    /**
     * 按歌名验证是否被收藏
     *
     * @param playerName
     * @return
     */
    public boolean verificationNetMusicFavorite(String playerName) {

        // Null or empty names count as not favorite, and no database query is made.
        if (playerName != null && !playerName.equals("")) {
            return youzhuandb.verificationNetMusicFavorite(playerName);
        } else {
            return false;
        }
    }

    /**
     * 发生状态变化后回调到此,用于通知界面
     */
    public void onStateChanged() {
        // Used after RTSP pause/resume, where no MusicPlayStatus event fires, so the UI still
        // refreshes its play state.
        for (int i = 0; i < statusListeners.size(); i++) {
            statusListeners.get(i).onPlayerStateChanged();
        }
    }

    /**
     * 获取列表长度
     *
     * @return
     */
    public int getLength() {
        // Returns 0 when no list is selected. The wrap-around code in pre, nextMusic and nextCloud
        // then treats the list as empty.
        int result = 0;
        if (curMusiclist != null)
            result = curMusiclist.size();

        return result;
    }

    /**
     * 设置sessionid
     *
     * @param sessionId
     */
    public void setAudioSessoinId(int sessionId) {
        this.audioSessionId = sessionId;
    }

    /**
     * 设置开机音乐
     */
    public void setStartMusic() {
        // Only a LocalMusic path can become the boot track. Ting and Migu show an error and DLNA
        // shows its notice. A net track or no track returns without a message.
        if (flag == 7 || flag == 19) {
            UITools.showToast(mContext, R.string.set_boot_music_fault);
            return;
        }

        if (flag == 4) {
            UITools.showToast(mContext, R.string.audioSource_dlna);
            return;
        }


        Music mInfo = musicPlayStatus.getMusic();
        if (mInfo == null) {
            return;
        }
        if (mInfo instanceof LocalMusic) {
            String path = ((LocalMusic) mInfo).getPath();
            // Read back by playStartMusic under the same key.
            saveUtil.put("boot_music_path", path);
            UITools.showToast(mContext, R.string.set_success);
        }


    }

    /**
     * 开机播放音乐
     */
    public void playStartMusic() {


        // If something is already playing, the boot request only refreshes UI focus. Otherwise a
        // saved boot file that still exists is played by path. Anything else falls back to
        // initPlay with the remembered source and index.
        if (musicPlayStatus.ispPlaying()) {
            LogUtil.logd(this, "正在播放");
            setEnable();
            return;
        }
        String bootMusicPath = saveUtil.getString("boot_music_path");
        if (bootMusicPath != null && new File(bootMusicPath).exists()) {
            LogUtil.logd(this, "boot netMusic path play" + bootMusicPath);
            playLocal(bootMusicPath);

        } else {
            LogUtil.logd(this, "boot netMusic path null");
            initPlay();
        }
    }


    @Override
    public boolean verifyFavorite() {
        return vertifyFavorite();
    }

    /**
     * 远程设置的开机音乐列表: 取第一首本地歌曲的路径作为开机音乐
     */
    @Override
    public void setStartMusic(List<Music> remoteMusicList) {
        if (remoteMusicList != null && remoteMusicList.size() > 0 && remoteMusicList.get(0) instanceof LocalMusic) {
            saveUtil.put("boot_music_path", ((LocalMusic) remoteMusicList.get(0)).getPath());
        }
    }

    @Override
    public void playStartMusic(int position) {
        playStartMusic();
    }

    /**
     * 开机后初始化播放一首歌
     */
    private void initPlay() {
        // Picks the list of the remembered source and falls back through the other storage lists
        // when it is empty. For example, flag 2 with an empty USB list and 5 local songs plays
        // from the local list and sets the source to 0.
        int newFlg = 0;
        // Saved index under music_index_value, or 0 when nothing was stored.
        index = getMusicIndex(0);
        List<Music> list = null;
        switch (flag) {
            case 1:
                list = musicListData.getSdMusiclist();
                newFlg = 1;
                if (list.size() <= 0) {
                    list = musicListData.getUsbMusiclist();
                    newFlg = 2;
                    if (list.size() <= 0) {
                        list = musicListData.getLocalMusicList();
                        newFlg = 0;
                        if (list.size() < 0)
                            return;
                    }
                }
                break;

            case 6:
                list = musicListData.getFavMusiclist();
                newFlg = 6;

                if (list.size() <= 0) {
                    list = musicListData.getUsbMusiclist();
                    newFlg = 2;

                    if (list.size() <= 0) {
                        list = musicListData.getLocalMusicList();
                        newFlg = 0;
                        if (list.size() <= 0) {
                            list = musicListData.getSdMusiclist();
                            newFlg = 1;
                            if (list.size() <= 0)
                                return;
                        }
                    }
                }

                break;
            case 2:
                list = musicListData.getUsbMusiclist();
                newFlg = 2;
                if (list.size() <= 0) {
                    list = musicListData.getLocalMusicList();
                    newFlg = 0;

                    if (list.size() <= 0) {
                        list = musicListData.getSdMusiclist();
                        newFlg = 1;
                        if (list.size() <= 0)
                            return;
                    }

                }
                break;
            case 0:
                list = musicListData.getLocalMusicList();
                newFlg = 0;
                if (list.size() <= 0) {
                    list = musicListData.getSdMusiclist();
                    newFlg = 1;

                    if (list.size() <= 0) {
                        list = musicListData.getUsbMusiclist();
                        newFlg = 2;

                        if (list.size() <= 0)
                            return;
                    }

                }
                break;


            // All music (8) has no fallback. An empty list is stopped by the null/size check
            // below.
            case 8:
                list = musicListData.getAllMusiclist();
                newFlg = 8;

                break;

            default:
                list = musicListData.getLocalMusicList();
                newFlg = 0;

                if (list.size() <= 0) {
                    list = musicListData.getSdMusiclist();
                    newFlg = 1;

                    if (list.size() <= 0) {
                        list = musicListData.getUsbMusiclist();
                        newFlg = 2;

                        if (list.size() <= 0)
                            return;

                    }

                }
                break;

        }

        // Covers both the all-music case and any list that was null or empty.
        if (list == null || list.size() == 0)
            return;
        Music mInfo;
        // The saved index may belong to another list after a fallback. If it is out of range, the
        // first track is played instead; for example, index 12 in a 5-song list plays entry 0.
        if (list.size() > index && index >= 0) {
            mInfo = list.get(index);
        } else {
            mInfo = list.get(0);
        }
        // Source and index are set before playback, so setMusicIndex writes the index into the
        // right per-source field.
        setFlg(newFlg);
        setMusicIndex(index);
        setEnable();
        saveToHistoryList(mInfo);

        // The chosen list is treated as LocalMusic. If the service is not yet bound, source, index
        // and history are updated but nothing plays.
        if (isInited) {
            iMusicService.doPlay((LocalMusic) mInfo);
        }

    }


    /**
     * Restores the stored source through setFlg only, skipping the stop and list work of
     * doSwitchSource. Playback resumes when isPlay was captured as true.
     */
    private void resetLastSource() {

        setFlg(readFlag());

        if (isPlay) {
            start();
            isPlay = false;
        }
    }

    /**
     * 试听音乐
     *
     * @param index
     */
    public void playNetMusic(int index) {
        // Drops any external input, pauses current playback, then requests the stream and lyric
        // URLs of the chosen search result. Playback starts later in onSearchMusicUriSuccess.
        // index must be valid for the current search results.
        restoreAndroid();
        pause();

        playingInfo = musicSearch.getSearchResult().get(index);

        musicSearch.getMusicUrl(playingInfo);
        musicSearch.getLrcUrl(playingInfo); // 获取歌词url


    }

    public void playMusicByNetSearch(SearchInfo info) {

        // playingInfo is remembered for startDownLoadMusic. This path does not call
        // restoreAndroid, and A33 builds skip the lyric lookup.
        this.playingInfo = info;
        pause();
        musicSearch.getMusicUrl(info);
        if (!Config.config.isA33()) {
            musicSearch.getLrcUrl(info); // 获取歌词url
        }
    }

    /**
     * 播放某一个音乐
     *
     * @param position
     */
    public void playPosition(int position) {

        // When no list has been selected yet, the list of the current source is used instead.
        if (curMusiclist == null) { // 当本地为空的时候，根据音源去获取当前的列表
            curMusiclist = getList();
        }

        if (curMusiclist != null && curMusiclist.size() > 0) {
            // Out-of-range positions are clamped. For example, 7 in a 5-song list plays index 4,
            // and -1 plays index 0.
            if (position < 0) {
                position = 0;
            } else if (position >= curMusiclist.size()) {
                position = curMusiclist.size() - 1;
            }

            Music mInfo = curMusiclist.get(position);
            // The status is updated before playback, so listeners see the new track even when the
            // net branch only starts an asynchronous URL request.
            musicPlayStatus.setMusic(mInfo);
            if (mInfo != null) { // 当播放的Music 不为空时
                setMusicIndex(position);
                // Playing a list track while Airplay (16) is active first returns to the stored
                // source.
                if (flag == 16) { // AirPlay
                    recoverLastSource();
                }

                // Local types play at once. Net tracks under cloud (15) or scene (11) go through
                // setCloudMusicPlayerIndex, which must fetch a playable URL first.
                switch (mInfo.getMusic_type()) {
                    case 0:
                    case 1:
                    case 2:
                        playLogUtils.addPlayLog("播放本地音乐：" + flag, Config.isAddPlayNetMusicLog);
                        playLocal((LocalMusic) mInfo);
                        break;
                    case 3:   // 网络音乐
                        playLogUtils.addPlayLog("当前的音源为：" + flag, Config.isAddPlayNetMusicLog);
                        if (flag == 15 || flag == 11) { // 当前处于云音乐或场景音乐模式
                            setCloudMusicPlayerIndex(position);
                            playLogUtils.addPlayLog("播放完成;云音乐往下一曲播", Config.isAddPlayNetMusicLog);
                        } else if (flag == 11) { // 当前是场景音乐
                            playLogUtils.addPlayLog("播放完成;场景音乐往下一曲播", Config.isAddPlayNetMusicLog);
                            setScenePlayerIndex(position);
                        } else if (flag == 6) {// 当前的模式为我的收藏
                            if (mInfo instanceof NetMusic) {
                                NetMusic onlineMusic = (NetMusic) mInfo;
                                musicPlayStatus.setMusic(onlineMusic);
                                // 判断网络是否可用，可用再去加载，否则不加载

                                if (NetUtil.isNetworkAvailable(MusicApplication.getInstance())) {
                                    setCloudMusicHistoryPlayer(onlineMusic.getSong_id(), position, onlineMusic);
                                    playLogUtils.addPlayLog("加载百度接口的云音乐", Config.isAddPlayNetMusicLog);
                                } else {
                                    UITools.showToast(MusicApplication.getInstance(), R.string.network_error_not_play_music);
                                    playLogUtils.addPlayLog("加载音乐时网络不可用", Config.isAddPlayNetMusicLog);
                                }
                            }
                        }
                        break;
                    // Type 4 entries are not played from here. Under the search source only a log
                    // line is written.
                    case 4:
                        if (flag == 10) {
                            playLogUtils.addPlayLog("播放完成;搜索音乐往下一曲播", Config.isAddPlayNetMusicLog);
                        }

                        break;
                }

            }

        } else {
            // No list for the current source, for example AUX or DLNA, so nothing is played.
            playLogUtils.addPlayLog("根据音源获取到的列表为空：" + flag, Config.isAddPlayNetMusicLog);
        }

    }


    /**
     * Resolves and plays the path like the one-argument version, then records welcome-guests mode.
     * When that mode is on, the source is forced to 14 after playback starts, and
     * onPlayerCompleted stops after this track instead of advancing.
     */
    public void playLocal(String source, boolean welcomeGuestsMode) {
        if (flag == 16) {
            recoverLastSource();
        }


        File file = new File(source);

        if (!file.exists())
            return;

        // The source is inferred from the storage root contained in the path. A path under none of
        // them keeps the current source and is looked up in its list.
        if (source.contains(Config.config.getLocalPath())) {
            setFlg(0);
            index = getIndexByPath(source);
        } else if (source.contains(Config.config.getTFPath())) {
            setFlg(1);
            index = getIndexByPath(source);
        } else if (source.contains(Config.config.getUSBPath())) {
            setFlg(2);
            index = getIndexByPath(source);
        } else {
            index = getIndexByPath(source);
        }

        // A path found in the list plays that entry. Otherwise a bare LocalMusic with only the
        // path is played, for example a file outside any scanned list.
        if (getList().size() > index && index >= 0) {// 找到了该路径的歌曲
            LogUtil.logd(this, "找到了该路径的歌曲");
            playLogUtils.addPlayLog("根据路径播放，找到了该路径的歌曲" + flag, Config.isAddPlayNetMusicLog);
            playLocal((LocalMusic) getList().get(index));
        } else {// 无论找没找到该路径的歌曲，也都去播放
            playLogUtils.addPlayLog("根据路径播放，找不到该路径的歌曲" + flag, Config.isAddPlayNetMusicLog);
            LocalMusic lm = new LocalMusic();
            lm.setPath(source);
            playLocal(lm);
        }

        this.WelcomeGuestsMode = welcomeGuestsMode;
        if (WelcomeGuestsMode) setFlg(14);

    }

    /**
     * Unlike the two-argument version, a path found in the list also updates the saved index and
     * the status before playback.
     */
    public void playLocal(String source) {
        if (flag == 16) {
            recoverLastSource();
        }

        File file = new File(source);

        // A file that does not exist is ignored without a message.
        if (!file.exists())
            return;

        if (source.contains(Config.config.getLocalPath())) {
            setFlg(0);
            index = getIndexByPath(source);
        } else if (source.contains(Config.config.getTFPath())) {
            setFlg(1);
            index = getIndexByPath(source);
        } else if (source.contains(Config.config.getUSBPath())) {
            setFlg(2);
            index = getIndexByPath(source);
        } else {
            index = getIndexByPath(source);
        }

        if (getList().size() > index && index >= 0) {// 找到了该路径的歌曲
            LogUtil.logd(this, "找到了该路径的歌曲");
            playLogUtils.addPlayLog("根据路径播放，找到了该路径的歌曲" + flag, Config.isAddPlayNetMusicLog);
            Music music = getList().get(index);
            setMusicIndex(index);
            musicPlayStatus.setMusic(music);
            playLocal((LocalMusic) music);
        } else {// 无论找没找到该路径的歌曲，也都去播放
            LogUtil.logd(this, "找到了该路径的歌曲");
            playLogUtils.addPlayLog("根据路径播放，找不到该路径的歌曲" + flag, Config.isAddPlayNetMusicLog);
            LocalMusic lm = new LocalMusic();
            lm.setPath(source);
            playLocal(lm);
        }
    }

    /**
     * 播放本地音乐
     *
     * @param player
     */
    public void playLocal(LocalMusic player) {
        // Clears isAutoPlay, adds the track to history and unmutes before MusicService plays it.
        // The index is not changed here; callers set it themselves.
        if (flag == 16) {
            recoverLastSource();
        }

        if (isInited) {
            isAutoPlay = false;
            Log.d(TAG, "歌曲路劲：" + player.getPath());
            saveToHistoryList(player);
            muteOption.cancelMute();//取消静音

            iMusicService.doPlay(player);
        }
    }

    /**
     * The cover starts loading from the big picture URL, or is cleared when there is none. The
     * Migu player is paused and the mute cancelled before MusicService streams the track.
     */
    public void playNet(NetMusic mMusic) {

        if (flag == 16) {
            recoverLastSource();
        }

        if (isInited) {
            String url = mMusic.getBigPicUrl();
            if (!TextUtils.isEmpty(url)) {
                loadCover(url);
            } else {
                musicPlayStatus.setCover(null);
            }
            miguPlayMusic.pause();
            muteOption.cancelMute();
            iMusicService.doPlayNetMusic(mMusic);
        }
    }

    /**
     * 播放id对应的歌曲
     *
     * @param srctype 歌曲所在列表的类型
     * @param id      歌曲的id
     */
    public void playMusicId(int srctype, int id) {
        // Only TF (1), local (0) and favorites (6) are searched, and entries are treated as
        // LocalMusic. The first id match sets the index and plays; no match does nothing.
        List<Music> list = null;
        switch (srctype) {
            case 1:
                list = musicListData.getSdMusiclist();
                break;
            case 0:
                list = musicListData.getLocalMusicList();
                break;
            case 6:
                list = musicListData.getFavMusiclist();
                break;
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                LocalMusic m = (LocalMusic) list.get(i);
                // Music ids are cut from long to int before the comparison.
                int vid = m.getMusic_id();
                if (vid == id) {
                    setMusicIndex(i);
                    playLocal(m);
                    return;
                }
            }
        }

    }


    /**
     * 播放id对应的歌曲，当前列表找不到时依次在本地、TF卡、USB列表中查找
     *
     * @param id 歌曲的id
     */

    public void playMusicByID(int id) {
        // Searches the current source's list first, then the local, TF and USB lists in that
        // order, skipping the list of the current source. When the id is found in one of them, the
        // source switches to that list.
        if (flag == 16) {
            recoverLastSource();
        }
        List<Music> list;
        try {
            list = getList();  //根据当前播放列表进行遍历播放
            if (list != null) {
                //继续通过id去播放歌曲
                if (playMusicByIDInList(id, list)) {
                    return;
                }
            }

            if (flag != 0) {
                list = musicListData.getLocalMusicList();  //继续在本地查找对应的歌曲
                if (list != null && playMusicByIDInList(id, list)) {
                    // The source is switched only after playback has started from the matching
                    // list.
                    doSwitchSource(0);
                    return;
                }//本地未查找到对应的ID，继续在TF卡播放列表中查找
            }


            if (flag != 1) { //播放列表不是SD卡播放列表
                list = musicListData.getSdMusiclist(); //获取TF卡播放列表，通过id来查找播放
                if (list != null && playMusicByIDInList(id, list)) {
                    doSwitchSource(1);
                    return;
                }//TF卡播放列表未查找到对应的ID，继续在USB播放列表中查找
            }

            if (flag != 2) {
                list = musicListData.getUsbMusiclist(); //获取USB播放列表，通过id来查找播放
                if (list != null && playMusicByIDInList(id, list)) {
                    doSwitchSource(2);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过id去播放列表中查找播放的歌曲
     *
     * @param id   歌曲id
     * @param list 列表
     */
    private boolean playMusicByIDInList(int id, List<Music> list) {
        // Returns true once a matching id has been handed to playLocal (types 0 to 2) or playNet
        // (type 3). A match of any other type also returns true, without playing anything.
        if (flag == 16) {
            recoverLastSource();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Music m = list.get(i);
                int vid = m.getMusic_id();
                LogUtil.logd(this, "test", " 遍历播放列表去寻找歌曲  id=" + vid);
                if (id == vid) {
                    LogUtil.logd(this, "test", " 找到遍历播放列表去寻找歌曲");
                    switch (m.getMusic_type()) {
                        case 0:
                        case 1:
                        case 2:
                            playLocal((LocalMusic) m);
                            break;
                        case 3:
                            playNet((NetMusic) m);
                            break;
                    }
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * 播放并记录位置
     *
     * @param newIndex
     */
    public void play(LocalMusic music, int newIndex) {
        // Plays the track, then records newIndex and history, but only when the service is bound.
        // If it is not bound, nothing changes, including the index.
        Log.i("test", "play(Map<String, Object> music, int index)");
        if (flag == 16) {
            recoverLastSource();
        }

        if (isInited) {
            muteOption.cancelMute();
            iMusicService.doPlay(music);
            setMusicIndex(newIndex);
            saveToHistoryList(music);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Releases list data and clears the singleton, so the next getInstance constructs and
        // initialises a new instance. A failure while unbinding or stopping the Ting service is
        // only logged.
        musicListData.release();
        musicOption = null;
        removeMusicSerarchCallback(this);
        musicPlayStatus.removePlayStateListener(this);
        SettingsReceiver.unRegistAirplayListener();
        try {
            if (musicConn != null) mContext.unbindService(musicConn);
            if (tingService != null) mContext.stopService(tingService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 引起焦点变化
     */
    private void setEnable() {

        // Each UI callback re-reads the source and index to move its selection.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onChangeFocus();
        }
    }

    /**
     * 通过地址获取到在当前列表中的位置
     *
     * @param fullPath 歌曲地址
     */
    private int getIndexByPath(String fullPath) {
        // Linear scan of the current source's list that keeps the last path match. -1 means not
        // found, which updateFocus uses to detect a track outside the list.
        List<Music> list;
        list = getList();

        int len = list.size();
        int newIndex = -1;
        for (int i = 0; i < len; i++) {

            Music m = list.get(i);
            if (m instanceof LocalMusic && fullPath.equals(((LocalMusic) m).getPath()))
                newIndex = i;
        }
        return newIndex;
    }

    /**
     * 获取当前播放歌曲在列表中的位置
     */

    private int getIndexInlist(List<? extends Music> list) {

        // Finds the playing track in the given list. Local types match by path and fall through to
        // the id match when no path matches; net tracks match by id only. Returns -1 for no list,
        // no track, type 4 or no match.
        Music info = musicPlayStatus.getMusic();

        if (list == null || info == null) return -1;

        int len = list.size();

        switch (info.getMusic_type()) {
            case 0:
            case 1:
            case 2:
                String fullPath = ((LocalMusic) info).getPath();
                for (int i = 0; i < len; i++) {
                    Music m = list.get(i);
                    if (m instanceof LocalMusic && fullPath.equals(((LocalMusic) m).getPath()))
                        return i;
                }
                // 按路径找不到时继续按id查找
            case 3:
                // Ids are cut to int on both sides, as in playMusicByIDInList.
                int sid = info.getMusic_id();
                for (int i = 0; i < len; i++) {
                    int m = list.get(i).getMusic_id();
                    if (sid == m)
                        return i;
                }
                break;
            default:
                break;
        }

        return -1;
    }

    /**
     * 重置方法
     */
    public void reset() {

        // Mutes first, then resets the service player when bound. Used when a list source should
        // not continue playing and before each cloud track request.
        muteOption.setMute();
        if (isInited)
            iMusicService.doReset();
    }

    /**
     * 停止歌词
     */
    public void StopLrc() {

        if (isInited)
            iMusicService.doStopLRC();
    }

    /**
     * 开始歌词
     */
    public void StartLrc() {

        if (isInited)
            iMusicService.doStartLRC();
    }

    /**
     * Calls the switch method for the source, then always logs, opens that source's activity and
     * tells every UI callback to refocus and show the new source. This happens even when the
     * switch method returned early, for example RTSP without Ethernet. Codes without a case (11,
     * 13, 14, 17, 18) only trigger these notifications.
     */
    @Override
    public void doSwitchSource(int source, String... extra) {

        LogUtil.logd(this, "doSwitchSource flag " + source);

        switch (source) {
            case 0:
                doSwitchLocal();
                break;
            case 1:
                doSwitchSD();
                break;
            case 2:
                doSwitchUSB();
                break;
            case 3:
                openAux();
                break;
            case 4:
                doSwitchDLNA();
                break;
            case 5:
                doSwitchBT();
                break;
            case 6:
                doSwitchFavorite();
                break;
            case 7:
                doSwitchXMLY();
                break;
            case 8:
                doSwitchAllMusic();
                break;
            case 9:
                doSwitchHistory();
                break;
            case 10:
                doSwitchSearchMusic();
                break;
            case 12:
                doSwitchRTSP();
                break;
            case 15:
                doSwitchCloudMusic();
                break;
            case 16:
                doSwitchAirplay();
                break;
            case 19:
                toMigu();
                break;
        }

        playLogUtils.addPlayLog("音源切换：" + source, Config.isAddPlayNetMusicLog);
        ActivityHelper.goSpecActivity(source);
        for (int i = 0; i < listeners.size(); i++) {
            // 切换焦点，选定位置
            listeners.get(i).onChangeFocus();
            listeners.get(i).onSourceChanged(source);
        }
    }

    public void doSwitchAux2OtherSource(int source) {
        // Sends the mode message for the given code without changing any local state.
        Utils.sendMsg(MODE_FLAGE + source);
    }

    /**
     * Same dispatch as doSwitchSource(int). isAc decides whether the activity opens and isVib
     * whether callbacks fire, so closeAux2 and closeBt can return to the stored source without UI
     * changes.
     */
    public void doSwitchSource(int source, boolean isAc, boolean isVib) {

        LogUtil.logd(this, "doSwitchSource flag " + source);

        switch (source) {
            case 0:
                doSwitchLocal();
                break;
            case 1:
                doSwitchSD();
                break;
            case 2:
                doSwitchUSB();
                break;
            case 3:
                openAux();
                break;
            case 4:
                doSwitchDLNA();
                break;
            case 5:
                doSwitchBT();
                break;
            case 6:
                doSwitchFavorite();
                break;
            case 7:
                doSwitchXMLY();
                break;
            case 8:
                doSwitchAllMusic();
                break;
            case 9:
                doSwitchHistory();
                break;
            case 10:
                doSwitchSearchMusic();
                break;
            case 12:
                doSwitchRTSP();
                break;
            case 15:
                doSwitchCloudMusic();
                break;
            case 16:
                doSwitchAirplay();
                break;
            case 19:
                toMigu();
                break;
        }

        playLogUtils.addPlayLog("音源切换：" + source, Config.isAddPlayNetMusicLog);
        if (isAc)
            ActivityHelper.goSpecActivity(source);
        if (isVib) {
            for (int i = 0; i < listeners.size(); i++) {
                // 切换焦点，选定位置
                listeners.get(i).onChangeFocus();
                listeners.get(i).onSourceChanged(source);
            }
        }
    }


    @Override
    public void downloadMusic() {
        if (flag == 4) {
            return;
        }
    }


    /**
     * Used when RTSP stops or resets. It leaves DLNA, Ting and RTSP reception and selects the
     * local list without starting playback. The index is re-derived only when the previous source
     * was not local, and onStopRtsp is then sent.
     */
    public void fromRTSP2Local() {
        stopDlna();
        stopXMLY();
        stopReceiveRTSP();
        curMusiclist = musicListData.getLocalMusicList();
        if (flag != 0)
            setMusicIndex(getIndexInlist(curMusiclist));
        setFlg(0);

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStopRtsp();
        }
    }

    /**
     * 切换到local
     */
    private void doSwitchLocal() {

        // A real switch stops DLNA, Ting, RTSP reception and Migu, selects the local list and
        // stores the playing track's position in it (-1 if absent). With auto-play configured,
        // localIndex is played when something was playing (including AUX); otherwise the player is
        // reset. Choosing the active source again only refreshes the LED.
        if (flag != 0) {

            stopDlna();
            stopXMLY();
            stopReceiveRTSP();

            miguPlayMusic.pause();
            curMusiclist = musicListData.getLocalMusicList();
            setMusicIndex(getIndexInlist(curMusiclist));
            setFlg(0);

            if (Config.config.autoPlay()) {
                if (curMusiclist.size() > 0 && (musicPlayStatus.ispPlaying()
                        || musicPlayStatus.isAuxIsPlaying())) {
                    playPosition(localIndex);
                } else {
                    reset();
                }
            }

            // Switch hooks and the mode message run only on a real source change.
            handlerHelper.onMusicSourceSwitch();
            Utils.sendMsg(MODE_FLAGE + flag);

        } else {
            yzUtil.updateLED(flag);
            LogUtil.logd(this, "已经是该音源，终止切换");
        }
    }


    /**
     * 切换到SD卡
     */
    private void doSwitchSD() {

        // Same sequence as doSwitchLocal for the TF list, resuming at tfIndex when auto-play
        // applies.
        if (flag != 1) {

            stopDlna();
            stopXMLY();
            stopReceiveRTSP();

            miguPlayMusic.pause();
            // 切换列表
            curMusiclist = musicListData.getSdMusiclist();
            // 切换index
            setMusicIndex(getIndexInlist(curMusiclist));
            setFlg(1);
            if (Config.config.autoPlay()) {
                if (curMusiclist.size() > 0 && (musicPlayStatus.ispPlaying()
                        || musicPlayStatus.isAuxIsPlaying())) {
                    playPosition(tfIndex);
                } else {
                    reset();
                }
            }


            handlerHelper.onMusicSourceSwitch();
            Utils.sendMsg(MODE_FLAGE + flag);
        } else {
            yzUtil.updateLED(flag);
            LogUtil.logd(this, "已经是该音源，终止切换");
        }
    }

    /**
     * 切换到USB
     */
    private void doSwitchUSB() {

        // USB version of the same sequence, resuming at usbIndex when auto-play applies.
        if (flag != 2) {

            stopDlna();
            stopXMLY();
            stopReceiveRTSP();


            // 切换列表
            curMusiclist = musicListData.getUsbMusiclist();
            // 切换index
            setMusicIndex(getIndexInlist(curMusiclist));
            setFlg(2);
            if (Config.config.autoPlay()) {
                if (curMusiclist.size() > 0 && (musicPlayStatus.ispPlaying()
                        || musicPlayStatus.isAuxIsPlaying())) {
                    playPosition(usbIndex);
                } else {
                    reset();
                }
            }


            handlerHelper.onMusicSourceSwitch();
            Utils.sendMsg(MODE_FLAGE + flag);
        } else {
            yzUtil.updateLED(flag);
            LogUtil.logd(this, "已经是该音源，终止切换");
        }
    }


    /**
     * 切换到我的收藏
     */
    private void doSwitchFavorite() {

        // Favorites version of the same sequence, resuming at favoriteIndex when auto-play
        // applies.
        if (flag != 6) {

            stopDlna();
            stopXMLY();
            stopReceiveRTSP();

            miguPlayMusic.pause();
            // 切换列表
            curMusiclist = musicListData.getFavMusiclist();
            // 切换index
            setMusicIndex(getIndexInlist(curMusiclist));
            setFlg(6);
            if (Config.config.autoPlay()) {
                if (curMusiclist.size() > 0 && (musicPlayStatus.ispPlaying()
                        || musicPlayStatus.isAuxIsPlaying())) {
                    playPosition(favoriteIndex);
                } else {
                    reset();
                }
            }


            handlerHelper.onMusicSourceSwitch();
            Utils.sendMsg(MODE_FLAGE + flag);
        } else {
            yzUtil.updateLED(flag);
            LogUtil.logd(this, "已经是该音源，终止切换");
        }
    }

    /**
     * 切换到全部音乐
     */
    private void doSwitchAllMusic() {


        // Unlike the storage sources, all music never starts playback or resets the player; it
        // only selects the list and the index.
        LogUtil.logd(this, "doSwitchAllMusic flag==" + flag);
        if (flag != 8) {

            stopDlna();
            stopXMLY();
            stopReceiveRTSP();
            miguPlayMusic.pause();
            //切换列表
            curMusiclist = musicListData.getAllMusiclist();
            //index
            setMusicIndex(getIndexInlist(curMusiclist));
            //Source
            setFlg(8);

            handlerHelper.onMusicSourceSwitch();

            Utils.sendMsg(MODE_FLAGE + flag);
        } else {

            LogUtil.logd(this, "已经是该音源，终止切换");
            yzUtil.updateLED(flag);
        }


    }

    /**
     * 切换到DLNA
     */
    private void doSwitchDLNA() {


        LogUtil.logd(this, "doSwitchAllMusic flag==" + flag);
        // Coming from AUX sets backflag for openAux. On a real switch the service player is
        // paused, not stopped. With auto-play configured, focus held for AUX or BT is abandoned
        // and the hardware returns to the Android channel.
        if (flag == 3)//如果上次模式为AUX
            backflag = 1;
        // There is no else branch, so choosing DLNA again neither refreshes the LED nor logs.
        if (flag != 4) {

            stopXMLY();
            stopReceiveRTSP();
            miguPlayMusic.pause();
            setFlg(4);


            if (Config.config.autoPlay()) {
                AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                am.abandonAudioFocus(mAudioFocusChangeListener);

                restoreAndroid();
                pause();
            }

            handlerHelper.onMusicSourceSwitch();
            Utils.sendMsg(MODE_FLAGE + flag);

        }


    }

    /**
     * 切换到AirPlay
     */
    private void doSwitchAirplay() {

        // Runs in full even when Airplay is already active. It unmutes, sets source 16, pauses
        // Migu, takes full audio focus without a listener and reports play state 0.
        LogUtil.logd(this, "doSwitchAirplay flag==" + flag);
        muteOption.cancelMute();
        setFlg(16);
        miguPlayMusic.pause();

        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        //enter airplayer should not ducking.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        handlerHelper.onMusicSourceSwitch();
        Utils.sendMsg(MODE_FLAGE + flag);
        Utils.sendMsg("YZ_PLAY_STATE_0");
    }

    /**
     * 退出AirPlay
     */
    private void stopAirplay() {

        // Only closes the Airplay activity. The source flag is put back by recoverLastSource.
        LogUtil.logd(this, "doSwitchAirplay flag==" + flag);
        ExitUtil.getInstance().killAirPlayActitivity();
    }

    /**
     * 切换到History
     */
    private void doSwitchHistory() {


        // History switch that stops Ting and RTSP reception but not DLNA, and never auto-plays.
        if (flag != 9) {
            stopXMLY();
            stopReceiveRTSP();
            // 切换列表
            curMusiclist = musicListData.getHistoryMusiclist();
            miguPlayMusic.pause();
            // 切换index
            setMusicIndex(getIndexInlist(curMusiclist));
            setFlg(9);

            handlerHelper.onMusicSourceSwitch();
            Utils.sendMsg(MODE_FLAGE + flag);
        } else {
            LogUtil.logd(this, "已经是该音源，终止切换");
            yzUtil.updateLED(flag);
        }
    }


    /**
     * 设置低功耗状态
     */
    public void setLowPowerConsumptionState(boolean state) {
        // Only stored and logged here. Other code reads it through getLowPowerConsumptionState.
        this.isLowPowerConsumption = state;
        if (isLowPowerConsumption) {
            playLogUtils.addPlayLog("接收到进入低功耗状态", Config.isAddPlayNetMusicLog);
        } else {
            playLogUtils.addPlayLog("接收到正常状态", Config.isAddPlayNetMusicLog);
        }
    }

    public boolean getLowPowerConsumptionState() {
        return this.isLowPowerConsumption;
    }

    /**
     * 切换到SearchMusic
     */
    private void doSwitchSearch() {
        // Index -1 marks that no list position is selected under the search source.
        if (flag != 10) {
            stopXMLY();
            stopReceiveRTSP();

            index = -1;

            setFlg(10);
        } else {

            LogUtil.logd(this, "已经是该音源，终止切换");
            yzUtil.updateLED(flag);
        }
    }


    /**
     * 切换到XMLY
     */
    private void doSwitchXMLY() {

        // Always closes the DLNA activity and sends the mode message again. The current player is
        // paused only when arriving from another source.
        ActivityHelper.finishDLNAActivity();
        if (flag != 7) {
            pause();
        }

        stopReceiveRTSP();
        miguPlayMusic.pause();
        setFlg(7);

        handlerHelper.onMusicSourceSwitch();
        Utils.sendMsg(MODE_FLAGE + flag);
    }

    public void doSwitchCloudMusic() {
        // Choosing cloud again resets the player if it is idle. In every case DLNA, Ting, RTSP
        // reception and Migu are stopped afterwards.
        if (flag != 15) {
            setFlg(15);
            handlerHelper.onMusicSourceSwitch();
            Utils.sendMsg(MODE_FLAGE + flag);
        } else if (!MusicPlayStatus.getInstance().ispPlaying()) {
            this.reset();
        }
        stopDlna();
        stopXMLY();
        stopReceiveRTSP();
        miguPlayMusic.pause();

    }

    /**
     * 切换到搜索音乐
     */
    public void doSwitchSearchMusic() {

        // Nothing happens from Migu (19) or when search is already active. The pause goes straight
        // to iMusicService without an isInited check, so the service must already be bound.
        if (flag != 10 && flag != 19) {

            stopDlna();
            stopXMLY();
            stopReceiveRTSP();

            iMusicService.doPause();

            setFlg(10);

            handlerHelper.onMusicSourceSwitch();
            Utils.sendMsg(MODE_FLAGE + flag);
        }
    }

    /**
     * 切换到RTSP
     */
    private void doSwitchRTSP() {

        // Needs the RTSP module, Ethernet and a configured server address. Each missing condition
        // shows a toast and leaves the source unchanged.
        if (!Config.config.module_rtsp) return;

        if (!NetUtil.isEthernetAvailable(mContext)) {
            UITools.showToast(mContext, R.string.rtsp_error1);
            return;
        }

        String src = rtspClient.getmAddr();
        if (src.equals("")) {
            UITools.showToast(mContext, R.string.rtsp_error2);
            return;
        }

        pause();

        setFlg(12);
        stopXMLY();
        resumeRTSP();
        handlerHelper.onMusicSourceSwitch();
        Utils.sendMsg(MODE_FLAGE + flag);
    }


    /**
     * AUX的音量渐入
     */
    private int volume = 0;

    /**
     * Ramps the PT2314 volume from 0 to musicvolume. Each step sets the level directly and also
     * queues handler message 7 with that level, 50 ms later than the step before. For musicvolume
     * 3 the queued messages set 0, 1, 2 and 3 at 0, 50, 100 and 150 ms.
     */
    public void volAUXSlowIn(int musicvolume) {

        LogUtil.logd(this, "TAG_zero", "AUX砰的一声     调节AUX声音渐入:" + musicvolume);
        volume = 0;
        LogUtil.logd(this, "volTAG", "VH volSlowIn");
        while (volume <= musicvolume) {
            LogUtil.logd(this, "TAG_zero", "AUX砰的一声     调节AUX声音渐入qqqqqqq:" + volume);
            PT2314Option.getPT2314Option(mContext).setVolume(volume);
            Message sms = new Message();
            sms.what = 7;
            sms.arg1 = volume;
            handler.sendMessageDelayed(sms, time);

            time = time + 50;
            volume = volume + 1;
        }
        LogUtil.logd(this, "TAG_zero", "AUX砰的一声     调节AUX声音渐入完成");
        // Reset so the next ramp's first message is sent without delay.
        time = 0;
    }

    /**
     * Delay accumulator for volAUXSlowIn. It is 0 between ramps.
     */
    private int time = 0;

    /**
     * 切换到Aux
     */
    private void openAux() {
        // Records whether playback was active (used later by closeAux). It then takes transient
        // focus with the listener, so a permanent loss calls restoreAndroid, and ramps to the
        // current music volume. AUX state is marked, and 500 ms later handler message 6 selects
        // PT2314 channel 1.
        LogUtil.logd(this, "TAG_zero", "AUX砰的一声     进入打开AUX的方法");
        isPlay = getPlayState();
        if (flag != 3) {
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(mAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            int vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            setFlg(3);
            volAUXSlowIn(vol);

            // Tells the Bluetooth side it is no longer the input.
            mContext.sendBroadcast(new Intent("com.cyratra.alter_bt_state").putExtra("bt_state", false));
            handler.sendEmptyMessageDelayed(6, 500);
            musicPlayStatus.setpAuxState(true);
            musicPlayStatus.setpBtState(false);
            musicPlayStatus.setAuxIsPlaying(true);
            // BootHelper receives the last PT2314 channel that was active before AUX.
            BootHelper.getInstance(mContext).auxIsOpen(ptOption.lastAudio);

            handlerHelper.onMusicSourceSwitch();
            miguPlayMusic.pause();
            Utils.sendMsg(MODE_FLAGE + flag);
            muteOption.cancelMute();
        } else {
            // AUX is already active: only when DLNA set backflag is channel 1 selected again.
            if (backflag == 1) {
                ptOption.setPt2314Audio(1, false);
                backflag = 0;
            }
            LogUtil.logd(this, "已经是该音源，终止切换");
            yzUtil.updateLED(flag);
        }

    }

    private void toMigu() {
        // Source 19 is set only once, but DLNA, Ting and RTSP reception are stopped on every call.
        if (flag != 19) {
            setFlg(19);
            handlerHelper.onMusicSourceSwitch();
            Utils.sendMsg(MODE_FLAGE + flag);
        }
        stopDlna();
        stopXMLY();
        stopReceiveRTSP();
    }


    /**
     * 关闭Aux
     */
    public void closeAux() {
        // Does nothing unless AUX state is set. It drops focus, selects PT2314 channel 3 and
        // clears the AUX and FM flags. If AUX was the active source, it returns to the stored
        // source with UI callbacks but no activity, and restarts playback when openAux found it
        // playing.
        if (musicPlayStatus.ispAuxState()) {
            LogUtil.logd(this, TAG, "AUX关闭中");
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(mAudioFocusChangeListener);

            // 通知关闭
            ptOption.setPt2314Audio(3, false);
            musicPlayStatus.setpAuxState(false);
            musicPlayStatus.setAuxIsPlaying(false);
            musicPlayStatus.setpFMState(false);
            BootHelper.getInstance(mContext).auxIsClose();

            if (flag == 3) {
                int sce = readFlag();
                doSwitchSource(sce, false, true);
                if (isPlay) {
                    start();
                    isPlay = false;
                }

            }
        } else
            LogUtil.logd(this, TAG, "AUX已关闭，关闭失败");

    }

    /**
     * 关闭Aux
     */
    public void closeAux2() {
        // Same as closeAux, except the return switch sends no UI callbacks and playback is not
        // restarted.
        if (musicPlayStatus.ispAuxState()) {
            LogUtil.logd(this, TAG, "AUX关闭中");
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(mAudioFocusChangeListener);

            // 通知关闭
            ptOption.setPt2314Audio(3, false);
            musicPlayStatus.setpAuxState(false);
            musicPlayStatus.setAuxIsPlaying(false);
            musicPlayStatus.setpFMState(false);
            BootHelper.getInstance(mContext).auxIsClose();

            if (flag == 3) {
                int sce = readFlag();
                doSwitchSource(sce, false, false);
            }
        } else
            LogUtil.logd(this, TAG, "AUX已关闭，关闭失败");

    }


    /**
     * 暂停AUX
     */
    public void pauseAUX() {
        // AUX stays the selected input. Only the mute, the PT2314 pause and the playing flag read
        // by getPlayState change.
        muteOption.setMute();
        ptOption.pauseAUX();
        musicPlayStatus.setAuxIsPlaying(false);
    }


    /**
     * 恢复AUX(播放AUX)
     */
    public void resumeAUX() {
        // Sets the playing flag that pauseAndResumeAUX and getPlayState read, and sends the mode
        // message again.
        muteOption.setMute();
        ptOption.resumeAUX();
        musicPlayStatus.setAuxIsPlaying(true);
        Utils.sendMsg(MODE_FLAGE + flag);
    }


    /**
     * 暂停或恢复AUX(暂停和播放切换)
     */
    public void pauseAndResumeAUX() {
        if (musicPlayStatus.isAuxIsPlaying())
            pauseAUX();
        else
            resumeAUX();
    }


    /**
     * 切回之前的状态
     */
    public void resumeState(int i) {
        // Value 4 returns to Bluetooth. Any other value is written as the PT2314 channel, AUX
        // state is cleared and the stored source is restored.
        if (i == 4) {
            doSwitchBT();
        } else {
            ptOption.setPt2314Audio(i, false);
            musicPlayStatus.setpAuxState(false);
            setFlg(readFlag());
        }
        BootHelper.getInstance(mContext).resumeState();
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(mAudioFocusChangeListener);
    }


    /**
     * 打开或者关闭Aux
     */
    public void openOrCloseAux() {
        // Toggles on the AUX state flag, not on the source flag.
        if (musicPlayStatus.ispAuxState()) {
            closeAux();
        } else {
            doSwitchSource(3);
        }
    }

    /**
     * 打开蓝牙
     */
    private void doSwitchBT() {
        // Records the play state for closeBt and takes transient focus. BT is marked active but
        // not yet playing. PT2314 channel 3 is selected on A33 builds and 4 otherwise, with the
        // second argument true.
        isPlay = getPlayState();
        if (flag == 5) {
            LogUtil.logd(this, TAG, "已经是该音源，终止切换");
            yzUtil.updateLED(flag);
        } else {
            LogUtil.logd(this, TAG, "打开蓝牙");
            muteOption.cancelMute();

            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(mAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            setFlg(5);


            mContext.sendBroadcast(new Intent("com.cyratra.alter_bt_state").putExtra("bt_state", true));

            musicPlayStatus.setpAuxState(false);
            musicPlayStatus.setpBtState(true);

            musicPlayStatus.setBtIsPlaying(false);

            BootHelper.getInstance(mContext).auxIsClose();
            miguPlayMusic.pause();
            if (Config.config.isA33()) {  //兼容 a33
                ptOption.setPt2314Audio(3, true);
            } else {

                ptOption.setPt2314Audio(4, true);
            }
            handlerHelper.onMusicSourceSwitch();
            Utils.sendMsg(MODE_FLAGE + flag);
        }
    }

    /**
     * 关闭蓝牙
     */
    public void closeBt() {
        // Does nothing unless BT state is set. It drops focus, selects channel 3 and clears the
        // flags. If BT was the active source, it returns to the stored source silently and
        // restarts playback when doSwitchBT found it playing.
        if (musicPlayStatus.ispBtState()) {
            LogUtil.logd(this, TAG, "蓝牙关闭中");
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(mAudioFocusChangeListener);

            // 通知蓝牙关闭
            ptOption.setPt2314Audio(3, false);
            musicPlayStatus.setpBtState(false);
            musicPlayStatus.setpFMState(false);
            mContext.sendBroadcast(new Intent("com.cyratra.alter_bt_state").putExtra("bt_state", false));

            BootHelper.getInstance(mContext).auxIsClose();

            if (flag == 5) {

                doSwitchSource(readFlag(), false, false);
                if (isPlay) {
                    start();
                    isPlay = false;
                }

            }
        } else
            LogUtil.logd(this, TAG, "蓝牙并未打开，关闭失败");
    }


    /**
     * FM (13) uses PT2314 channel 2 and broadcasts the AUX volume intent. setFlg does not save 13,
     * so readFlag later restores the source used before FM.
     */
    public void openFM() {

        if (flag == 13) {
            return;
        }
        setFlg(13);
        ptOption.setPt2314Audio(2, false);
        mContext.sendBroadcast(new Intent("action.intent.volume.aux1").putExtra("isAux", true));
        musicPlayStatus.setpAuxState(false);
        musicPlayStatus.setpBtState(false);
        musicPlayStatus.setpFMState(true);
        mContext.sendBroadcast(new Intent("com.cyratra.alter_bt_state").putExtra("bt_state", false));

        BootHelper.getInstance(mContext).auxIsClose();

        ActivityHelper.goSpecActivity(flag);
    }

    public void closeFM() {

        // Skipped when the last PT2314 channel is 1, the channel openAux's delayed message
        // selects. Otherwise channel 3 and the stored source are restored.
        if (ptOption.lastAudio == 1) {
            return;
        }


        ptOption.setPt2314Audio(3, false);

        musicPlayStatus.setpAuxState(false);
        musicPlayStatus.setpBtState(false);
        musicPlayStatus.setpFMState(false);
        mContext.sendBroadcast(new Intent("com.cyratra.alter_bt_state").putExtra("bt_state", false));
        setFlg(readFlag());
        BootHelper.getInstance(mContext).auxIsClose();
    }

    /**
     * 恢复安卓
     */
    public void restoreAndroid() {

        // Resets away from external inputs, and only when the AUX, BT or FM state is set. It drops
        // focus, selects PT2314 channel 3, sends AUX_OFF on 52 builds and clears every external
        // flag. If an external source is active, the stored source is restored through setFlg
        // alone.
        if (musicPlayStatus.ispAuxState() || musicPlayStatus.ispBtState()
                || musicPlayStatus.ispFMState()) {
            LogUtil.logd(this, TAG, "restoreAndroid");

            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(mAudioFocusChangeListener);

            ptOption.setPt2314Audio(3, false);
            if (Config.config.is52()) {
                Utils.sendMsg(Utils.AUX_OFF);
            }
            musicPlayStatus.setpAuxState(false);
            musicPlayStatus.setpBtState(false);
            musicPlayStatus.setpFMState(false);
            musicPlayStatus.setAuxIsPlaying(false);
            mContext.sendBroadcast(new Intent("com.cyratra.alter_bt_state").putExtra("bt_state", false));

            BootHelper.getInstance(mContext).auxIsClose();

            if (flag == 3 || // AUX
                    flag == 5 || // 蓝牙
                    flag == 13) { // FM
                setFlg(readFlag());
            }


        }

    }

    public void showLauncher() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        mContext.startActivity(intent);
    }

    /**
     * 开启或关闭蓝牙
     */
    public void openOrCloseBt() {
        // Bluetooth transport controls are passed to BTModule without checking the current source.
        pBTModule.openOrCloseBt();
    }

    /**
     * 播放或者暂停蓝牙播放
     */
    public void pauseAndPlayBT() {
        pBTModule.pauseAndPlayBT();
    }

    /**
     * 上一首蓝牙
     */
    public void preBT() {
        pBTModule.preBT();
    }


    /**
     * 下一首蓝牙
     */
    public void nextBT() {
        pBTModule.nextBT();
    }

    //pause play的单指令
    public void pauseBT() {
        pBTModule.pause();
    }

    public void playBT() {
        pBTModule.play();
    }

    /**
     * Screen id and key of the last scene started by getSceneMusic. A stop command ("1") pauses
     * only when it names this scene.
     */
    private String sceneID = "";
    private String sceneKey = "";
    /**
     * Pending handler message 1 that pauses playback when the scene duration ends. It is non-null
     * once any scene has been started.
     */
    private Message ms;

    public void doSwitchSceneMusic(String id, String key, String value) {
        stopXMLY();
        stopReceiveRTSP();
        // Value "1" means stop: a matching scene has its timer removed and playback paused. Any
        // other value loads and configures the scene through getSceneMusic and, on success, plays
        // its first track as source 11.
        if ("1".equals(value)) {

            if (id.equals(sceneID) && key.equals(sceneKey)) {
                if (ms != null) {

                    handler.removeMessages(1);
                }
                pause();
            }
        } else {
            boolean isTure = getSceneMusic(id, key, value);
            if (isTure) {
                stopDlna();
                curMusiclist = musicListData.getSceneMusiclist();
                setFlg(11);//输入场景模式
                playPosition(0);
                ActivityHelper.goSpecActivity(flag);
                for (int i = 0; i < listeners.size(); i++) {
                    // 切换焦点，选定位置
                    listeners.get(i).onChangeFocus();
                }

            }

        }

    }

    /**
     * 切换到场景音乐
     *
     * @param SceneId
     */
    public void doSwitchYZSceneMusic(Long SceneId) {


        // Loads the scene's tracks as the current list and sets source 11, but does not start
        // playback. A null id or unknown scene only shows an error.
        if (SceneId == null) {
            UITools.showToast(mContext, R.string.scene_erro);
            return;
        }

        Scene scene = SceneMusicUtil.getInstance(mContext).getScene(SceneId);

        if (scene == null) {
            UITools.showToast(mContext, R.string.scene_erro);
            return;
        }


        stopXMLY();
        stopReceiveRTSP();
        curMusiclist = SceneFactory.sceneMusic2Music(scene.getMusics());
        setFlg(11);//输入场景模式


        for (int i = 0; i < listeners.size(); i++) {
            // 切换焦点，选定位置
            listeners.get(i).onChangeFocus();
        }
    }

    /**
     * 播放指定列表中的某一首
     *
     * @param list
     * @param position
     */
    public void playMusic(List<Music> list, int position) {
        // Rejects a null list or a position past its end. The list also replaces the cloud list,
        // so setCloudMusicPlayerIndex, which playPosition uses for net tracks under source 11,
        // resolves the same entries.
        if (list == null || list.size() <= position) return;
        miguPlayMusic.pause();
        stopXMLY();
        stopReceiveRTSP();
        curMusiclist = list; //设置当前的播放音乐
        musicListData.setCloudMusic(curMusiclist);
        setFlg(11);//输入场景模式
        for (int i = 0; i < listeners.size(); i++) {
            // 切换焦点，选定位置
            listeners.get(i).onChangeFocus();
        }
        playPosition(position);
    }


    /**
     * DLNA的关闭
     */
    private void stopDlna() {
        // Restores the Airplay name to the saved device name. Only on 300 builds with DLNA active
        // is the player reset as well.
        yzUtil.changeAirplayName(saveUtil.getString("MATHINE_NAME"));
        if (Config.config.is300() && flag == 4) {
            reset();
        }

    }


    public void startRTSP(String addr) {
        LogUtil.logd(this, "rtsp地址=" + addr);
        // Needs the RTSP module and Ethernet. Other playback is paused before the client is
        // pointed at addr and started.
        if (!Config.config.module_rtsp) return;
        if (!NetUtil.isEthernetAvailable(mContext)) {
            UITools.showToast(mContext, R.string.rtsp_error1);
            return;
        }
        stopXMLY();
        pause();
        setFlg(12);
        rtspClient.setAddr(addr);
        rtspClient.start();

        ActivityHelper.goSpecActivity(flag);
        for (int i = 0; i < listeners.size(); i++) {
            // 切换焦点，选定位置
            listeners.get(i).onChangeFocus();
        }
    }

    private void resumeRTSP() {
        if (!Config.config.module_rtsp) return;
        rtspClient.start();
    }

    private void pauseRTSP() {
        if (!Config.config.module_rtsp) return;
        rtspClient.stop();

    }

    private void stopReceiveRTSP() {
        if (!Config.config.module_rtsp) return;
        // Stops the local client, then asks every known remote device to stop sending RTSP to this
        // device's WiFi MAC.
        rtspClient.stop();

        List<RDevice> list = RemoteDeviceManager.getInstance(mContext).doGetDevices();
        for (RDevice rd : list) {
            rd.doStopRecRTSP(RemoteDeviceManager.getInstance(mContext).getWifiMac());
        }
    }

    /**
     * stop the rtsp music.
     */

    public void stopRTSP() {

        if (!Config.config.module_rtsp)
            return;

        // Stop and reset act only while RTSP is the source, and both then return to the local list
        // through fromRTSP2Local.
        if (flag == 12) {
            rtspClient.stop();
            fromRTSP2Local();

        }
    }

    public void resetRTSP() {
        if (!Config.config.module_rtsp)
            return;

        if (flag == 12) {
            rtspClient.reset();
            fromRTSP2Local();

        }
    }

    /**
     * 设置设备名
     *
     * @param name
     */
    public void setDeviceName(String name) {
        // 保存
        saveUtil.put("MATHINE_NAME", name);
        // 通知，并发广播
        yzUtil.notifyMusicServer(name);
        // The new name is saved, sent to the music server, given to Airplay and applied to DLNA by
        // restarting the module.
        yzUtil.changeAirplayName(name);
        changeDLNAName();
    }

    /**
     * 设置重启
     *
     * @param isReboot
     */
    public void setIsReBoot(boolean isReboot) {

        saveUtil.put("is_reboot", isReboot);
    }

    /**
     * 改变deviceName
     */
    private void changeDLNAName() {

        // The DLNA module is restarted so the new device name takes effect.
        dlnaOption.restart();

    }

    /**
     * 上一首
     */

    @Override
    public void pre(String... extra) {
        // The retry counter for failed net requests is cleared on every manual skip.
        netMusicRequestCount = 0; // 试听歌曲请求次数

        // The mode message for the current source is sent before the skip is handled.
        doSwitchAux2OtherSource(flag);

        switch (flag) {
            case 4: // DLNA
                UITools.showToast(mContext, R.string.audioSource_dlna);
                break;
            case 3: // AUX
                break;
            case 7: // 喜马拉雅
                restoreAndroid();
                tingPlayControl.prev();
                break;
            case 10: // 搜索音乐

                preSearch();

                break;
            case 15: // 云音乐

                // Cloud wrap-around, for example index 0 in a 5-track list becomes 4. With an
                // empty list it stays 0 and the request finds nothing.
                index = index - 1;
                if (index < 0) {
                    if (getLength() > 0) { // 列表有数据
                        index = getLength() - 1; // 跳到列表最后一首
                    } else {
                        index = 0; //  赋值0
                    }

                }


                reset();
                setCloudMusicPlayerIndex(index);
                break;
            case 19: // 咪咕
                miguPlayMusic.preSong(true);

                break;
            default:
                restoreAndroid();

                // Same wrap-around for list sources. isAutoPlay marks the move as a skip;
                // playLocal or setCloudMusicPlayerIndex clears it again.
                index = index - 1; // 返回上一首
                if (index < 0) {
                    if (getLength() > 0) {
                        index = getLength() - 1;
                    } else {
                        index = 0;
                    }
                }

                isAutoPlay = true;
                playPosition(index);

                break;
        }
    }

    /**
     * 根据当前列表，设置当前的flag
     */
    public void updateFlagByCurList() {
        // Uses List.equals, so a list with the same contents as an earlier-checked source list
        // matches that source. No match keeps the flag as it is.
        if (curMusiclist.equals(musicListData.getLocalMusicList())) {
            setFlg(0);
        } else if (curMusiclist.equals(musicListData.getSdMusiclist())) {
            setFlg(1);
        } else if (curMusiclist.equals(musicListData.getUsbMusiclist())) {
            setFlg(2);
        } else if (curMusiclist.equals(musicListData.getAllMusiclist())) {
            setFlg(8);
        } else if (curMusiclist.equals(musicListData.getFavMusiclist())) {
            setFlg(6);
        } else if (curMusiclist.equals(musicListData.getHistoryMusiclist())) {
            setFlg(9);
        }
    }


    /**
     * 设置开关机状态
     *
     * @param state
     */
    public void setPowerState(boolean state) {
        this.powerState = state;
    }

    /**
     * 获取开关机状态
     *
     * @return
     */
    public boolean getPowerState() {
        return this.powerState;
    }


    /**
     * 下一首
     */
    @Override
    public void next(String... extra) {

        // Same routing as pre: DLNA only shows a notice, AUX is ignored, and the remaining sources
        // go to their own next handlers.
        doSwitchAux2OtherSource(flag);

        netMusicRequestCount = 0; // 试听歌曲请求次数
        switch (flag) {

            case 4: // DLNA
                UITools.showToast(mContext, R.string.audioSource_dlna);
                break;

            case 3: // AUX
                break;
            case 7: // 喜马拉雅
                nextTing();

                break;
            case 10:
                // 搜索歌曲

                nextSearch();
                break;
            case 15: // 云音乐
                nextCloud();
                break;
            case 19: // 咪咕
                miguPlayMusic.next(true);

                break;
            default:
                nextMusic();
                break;
        }
    }

    /**
     * 下一首music
     */
    private void nextMusic() {
        // For example, index 4 in a 5-track list wraps to 0. isAutoPlay is set as in pre.
        restoreAndroid();
        index = index + 1;
        if (index >= getLength()) {
            index = 0;
        }
        isAutoPlay = true;
        playPosition(index);


    }

    /**
     * 下一首cloud
     */
    private void nextCloud() {

        // Both branches reset the player and request the new index; only the wrap to 0 differs.
        index = index + 1;
        if (index >= getLength()) {
            index = 0;
            reset();

            setCloudMusicPlayerIndex(index);
        } else {
            reset();
            setCloudMusicPlayerIndex(index);
        }
    }


    /**
     * 搜索界面的上一首
     */
    private void preSearch() {

        // Search tracks are played by the Migu player, so previous and next go to it as well.
        miguPlayMusic.preSong(true);
    }

    /**
     * 搜索界面的下一首
     */
    private void nextSearch() {

        miguPlayMusic.next(true);
    }


    /**
     * 喜马拉雅下一首
     */
    private void nextTing() {

        restoreAndroid();
        tingPlayControl.next();

    }

    private void stopXMLY() {
        // Ting playback is paused, not stopped, whenever another source takes over.
        tingPlayControl.pause();
    }

    public void miguPlayPauseOther() {
        // Called before Migu plays. It pauses the service player (so the service must be bound)
        // and closes Airplay, DLNA, RTSP reception and Ting.
        iMusicService.doPause();
        stopAirplay();
        stopDlna();
        stopReceiveRTSP();
        stopXMLY();
    }

    /**
     * 播放的暂停和播放
     */
    @Override
    public void pauseAndPlay(String... extra) {

        // The mode message uses the stored source, not the current flag.
        doSwitchAux2OtherSource(readFlag());

        switch (flag) {

            // RTSP toggles on the client's running state, and onStateChanged refreshes the UI
            // because MusicPlayStatus does not fire for it.
            case 12: // RTSP
                if (Config.config.module_rtsp) {
                    if (rtspClient.isRunning) {
                        pauseRTSP();
                    } else {

                        resumeRTSP();
                    }
                }

                onStateChanged();
                break;
            case 10:
            case 19:

                miguPlayMusic.playOrPause();
                break;

            // The mute follows the state being left: a playing track is muted before pausing, and
            // a paused one is unmuted before resuming.
            case 7:

                if (this.flag == 16) {
                    recoverLastSource();
                }

                restoreAndroid();
                if (musicPlayStatus.isPlay()) {
                    muteOption.setMute();
                } else {
                    muteOption.cancelMute();
                }

                tingPlayControl.playOrPause();
                break;

            default:
                // Same mute handling for the service player, which toggles through
                // doPauseAndResume.
                if (isInited) {
                    if (this.flag == 16) {
                        recoverLastSource();
                    }

                    if (musicPlayStatus.isPlay()) {
                        muteOption.setMute();
                    } else {
                        muteOption.cancelMute();
                    }
                    restoreAndroid();

                    iMusicService.doPauseAndResume();
                }
                break;
        }
    }

    /**
     * 播放的暂停和播放
     */
    public void pauseAndPlay2() {

        // Variant without mute handling and without the Ting and Migu branches; every non-RTSP
        // source goes to the service player.
        doSwitchAux2OtherSource(readFlag());

        switch (flag) {

            case 12:
                if (Config.config.module_rtsp) {
                    if (rtspClient.isRunning)
                        pauseRTSP();
                    else
                        resumeRTSP();
                }

                onStateChanged();
                break;
            default:

                if (isInited) {
                    restoreAndroid();

                    iMusicService.doPauseAndResume();
                }
                break;
        }
    }

    /**
     * 播放
     */
    @Override
    public void start(String... extra) {

        // External inputs are dropped and the mute is cancelled before the active source is
        // resumed.
        restoreAndroid();
        muteOption.cancelMute();

        switch (flag) {
            case 7:

                if (this.flag == 16) {
                    recoverLastSource();
                }

                tingPlayControl.resume();

                break;
            case 12:
                resumeRTSP();

                break;
            case 19:
                miguPlayMusic.play();
                break;

            default:
                if (isInited) {
                    if (this.flag == 16) {
                        recoverLastSource();
                    }

                    iMusicService.doStart();
                }
                break;
        }

    }

    @Override
    public void resume(String... extra) {
        // Resumes the service player only, whatever the current source.
        if (isInited) iMusicService.doResume();
    }

    @Override
    public void pause(String... extra) {

        // Mutes before pausing. The next log line reads the caller's class and method from the
        // stack.
        restoreAndroid();

        // 暂停时静音
        muteOption.setMute();

        Log.d(TAG, "pause: 调用地点 = " + new Exception().getStackTrace()[1].getClassName() + "." + new Exception().getStackTrace()[1].getMethodName());
        switch (flag) {
            case 7:
                stopXMLY();

                break;
            case 12:
                pauseRTSP();

                break;
            case 19:
                miguPlayMusic.pause();
                break;

            default:
                if (isInited) iMusicService.doPause();
                break;

        }

    }

    /**
     * 由seekbar控制的播放进度
     */
    @Override
    public void seek(int offSet, String... extra) {
        // AUX and BT have no position, and FM and Airplay are ignored. Ting and Migu seek in their
        // own players; every other source seeks in MusicService.
        if (flag == 3 || flag == 5) {
            return;
        }
        if (flag == 3 || flag == 5) {
            return;
        }
        switch (flag) {
            case 7:

                tingPlayControl.seek(offSet);

                break;
            case 19:
                miguPlayMusic.seek(offSet);
                break;

            case 13:
            case 16:
                break;

            default:
                if (isInited) iMusicService.doSeek(offSet);
                break;

        }
    }

    /**
     * 按百分比控制播放进度
     */
    public void seekPercent(int percent) {
        // Divides before multiplying, so 185000 ms at 50% gives 1850 * 50 = 92500. A result of 0
        // (percent 0 or duration under 100) does not seek.
        long duration = MusicPlayStatus.getInstance().getpDuration();
        long offSet = duration / 100L * percent;
        if (offSet > 0L) {
            seek((int) offSet);
        }
    }


    /**
     * 按场景配置播放场景音乐（音量、播放模式与时长）
     *
     * @param screenId
     * @param screenkey
     * @param flg
     */

    public boolean getSceneMusic(String screenId, String screenkey, String flg) {
        // Reads the first row for the screen id and key from the RS485 provider. The longest of
        // the three durations, as converted by YZCheckUtil.verifyTime, decides how long the scene
        // plays; for example 60000, 0 and 120000 give 120000. A total of 0, or no row, shows a
        // toast and returns false.
        int playmode;// 场景播放模式
        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = resolver.query(Rs485Constant.CONTENT_QUERY_GROUP_URI, null, "screen_id=? and screen_key=?", new String[]{screenId, screenkey}, null);
        //判断是否为空
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            cursor.getString(cursor.getColumnIndex("scene_name"));
            int scene_volume = cursor.getInt(cursor.getColumnIndex("scene_volume"));
            playmode = cursor.getInt(cursor.getColumnIndex("scene_play_mode"));
            String duration1 = cursor.getString(cursor.getColumnIndex("duration_1"));
            String duration2 = cursor.getString(cursor.getColumnIndex("duration_2"));
            String duration3 = cursor.getString(cursor.getColumnIndex("duration_3"));
            cursor.close();
            int duration1s = YZCheckUtil.verifyTime(duration1);
            int duration2s = YZCheckUtil.verifyTime(duration2);
            int duration3s = YZCheckUtil.verifyTime(duration3);
            int alltime = duration1s;
            if (alltime < duration2s) {
                alltime = duration2s;
            }
            if (alltime < duration3s) {
                alltime = duration3s;
            }
            if (alltime == 0) {
                UITools.showToast(mContext, R.string.can_not_play);
                return false;
            }

            // On success the scene list is refreshed and the ids are kept for the stop command.
            // The scene's play mode and volume are applied before the timer is armed.
            musicListData.updateSceneMusic(screenId, screenkey);
            this.sceneID = screenId;
            this.sceneKey = screenkey;
            setPlayMode(playmode, false);
            ContextUtil.setVolume(scene_volume);

            // Any earlier scene timer is removed, so only the newest scene pauses playback when
            // its time ends.
            if (ms != null)
                handler.removeMessages(1);
            ms = new Message();
            ms.what = 1;

            // 到时间后暂停
            handler.sendMessageDelayed(ms, alltime);


            UITools.showToast(mContext, R.string.start_play);
            return true;
        } else {
            if (cursor != null) cursor.close();
            UITools.showToast(mContext, R.string.have_no_scene);
            return false;
        }

    }

    /**
     * 获取低音的值
     */
    public int getBass() {
        return ptOption.getBass();
    }

    /**
     * 设置低音的值
     */
    public void setBass(int bass) {
        ptOption.setBass(bass);
    }

    /**
     * 获取高音的值
     */
    public int getTreble() {
        // Returns 12 when no PT2314 option exists.
        if (ptOption != null) {
            return ptOption.getTreble();
        } else {
            return 12;
        }
    }

    /**
     * 获取当前的专辑
     */
    public Object getCover() {

        // Returns a resource id, a Drawable or a URL string, depending on the source. Local tracks
        // always get the default icon here; getCover2 returns the loaded bitmap instead.
        switch (flag) {

            case 4:
                return R.mipmap.home_dlna;

            case 7: {
                Drawable drawable = TingPlayStatus.getInstance().getCover();
                if (drawable != null) {
                    return drawable;
                } else {
                    return R.mipmap.cover_default_icon;
                }
            }

            case 16:
                return R.mipmap.home_airplay;

            case 19:
                MusicInfo musicInfo = miguPlayMusic.getPlayingMusic();
                if (musicInfo != null) {
                    return musicInfo.getPicUrl();
                }
                return R.mipmap.cover_default_icon;
            default: {
                Music info = musicPlayStatus.getMusic();
                if (info != null) {
                    if (info instanceof NetMusic) {
                        NetMusic sm = ((NetMusic) info);
                        if (sm != null && !TextUtils.isEmpty(sm.getBigPicUrl())) {
                            return sm.getBigPicUrl();
                        } else {
                            return R.mipmap.cover_default_icon;
                        }
                    } else if (info instanceof LocalMusic) {
                        Log.d(TAG, "获取本地图片");
                        return R.mipmap.cover_default_icon;

                    }
                } else {
                    return R.mipmap.cover_default_icon;
                }
            }

            break;
        }
        return R.mipmap.cover_default_icon;

    }

    public Object getCover2() {

        // The default branch returns the bitmap held in MusicPlayStatus, for example the one
        // stored by handler case 5, and falls back to the default icon.
        switch (flag) {

            case 4:
                return R.mipmap.home_dlna;

            case 7: {
                Drawable drawable = TingPlayStatus.getInstance().getCover();
                if (drawable != null) {
                    return drawable;
                } else {
                    return R.mipmap.cover_default_icon;
                }
            }

            case 16:
                return R.mipmap.home_airplay;

            case 19:
                MusicInfo musicInfo = miguPlayMusic.getPlayingMusic();
                if (musicInfo != null) {
                    return musicInfo.getPicUrl();
                }
                return R.mipmap.cover_default_icon;
            default: {
                if (musicPlayStatus.getMusic() != null) {
                    if (musicPlayStatus.getCover() != null) {

                        return musicPlayStatus.getCover();
                    } else {
                        return R.mipmap.cover_default_icon;
                    }
                } else {
                    return R.mipmap.cover_default_icon;
                }
            }
        }

    }

    /**
     * 获取进度
     */
    public int getProgress() {

        // Ting and Migu keep their own progress; every other source reads the time from
        // MusicPlayStatus.
        if (flag == 7) {
            return TingPlayStatus.getInstance().getProgress();
        }

        if (flag == 19) {
            return (int) miguPlayMusic.getCurPlayingTime();
        }

        return musicPlayStatus.getpTime();
    }

    /**
     * 获取音乐的总时长
     */
    public int getDuration() {

        // Ting and Migu report their own duration; otherwise MusicPlayStatus's long duration is
        // cut to int.
        if (flag == 7) {
            return TingPlayStatus.getInstance().getDuration();
        }

        if (flag == 19) {
            return (int) miguPlayMusic.getDuration();
        }

        if (musicPlayStatus != null)
            return (int) musicPlayStatus.getpDuration();
        else
            return 0;
    }

    /**
     * 播放器播放状态
     */
    public boolean getPlayState() {

        // AUX and BT report their own playing flags. openAux and doSwitchBT call this before
        // changing the flag, so they capture the previous source's state.
        if (flag == 7) {
            return TingPlayStatus.getInstance().getPlaying();
        }

        if (flag == 19) {
            return miguPlayMusic.isPlaying();
        }

        if (flag == 3) {
            return musicPlayStatus.isAuxIsPlaying();
        }

        if (flag == 5) {
            return musicPlayStatus.isBtIsPlaying();
        }

        return musicPlayStatus.ispPlaying();
    }

    /**
     * 获取当前播放歌曲的歌手
     */
    public String getArtist() {

        // Never returns null for Ting's absence, Migu gaps or AUX; missing data gives an empty
        // string.
        if (flag == 7) {
            return TingPlayStatus.getInstance().getArtist();
        }

        if (flag == 19) {

            MusicInfo musicInfo = miguPlayMusic.getPlayingMusic();
            if (musicInfo == null) return "";
            if (musicInfo.getSingerName() == null) return "";
            return musicInfo.getSingerName();

        }

        if (flag == 3) return "";

        Music musicInfo = musicPlayStatus.getMusic();
        if (musicInfo != null)
            return musicInfo.getArtist();
        else
            return "";
    }

    /**
     * 获取当前播放歌曲的歌名
     */
    public String getName() {

        // Same source rules as getArtist, returning the track name.
        if (flag == 7) {
            return TingPlayStatus.getInstance().getName();
        }

        if (flag == 19) {

            MusicInfo musicInfo = miguPlayMusic.getPlayingMusic();
            if (musicInfo == null) return "";
            if (musicInfo.getMusicName() == null) return "";
            return musicInfo.getMusicName();

        }

        if (flag == 3) return "";

        Music musicInfo = musicPlayStatus.getMusic();
        if (musicInfo != null)
            return musicInfo.getMusic_name();
        else
            return "";

    }

    /**
     * 设置高音
     */
    public void setTreble(int treble) {
        ptOption.setTreble(treble);
    }

    /**
     * 设置与切换全局播放的EQ模式 模式解释 0 ：平直 1 ：古典 2 ：摇滚 3 ：人声 4 ：流行
     */
    public void setEQMode(int flag, boolean isAc) {

        // The EQ mode goes to PT2314 first, then listeners are told. The parameter flag here is
        // the EQ mode, not the source.
        ptOption.setEQMode(flag, isAc);


        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onEQModeChanged();
        }
    }

    /**
     * 获取当前设置的EQ模式
     */
    public int getEQMode() {
        return ptOption.getEQMode();
    }

    /**
     * 设置播放模式
     */
    public void setPlayMode(int flag, boolean isAc) {
        // The mode is saved under paly_mode_value and copied to the Ting and Migu players. A toast
        // shows only when isAc is true.
        LogUtil.logd(this, "setPlayMode  =" + flag);
        saveUtil.put("paly_mode_value", flag);
        // 显示当前播放模式：
        if (isAc) {
            switch (flag) {
                case 0://顺序播放
                    UITools.showToast(mContext, R.string.play_mode_sequence);
                    break;
                case 1://随机播放
                    UITools.showToast(mContext, R.string.play_mode_random);
                    break;
                case 2: // 单曲循环
                    UITools.showToast(mContext, R.string.play_mode_repeat_one);
                    break;
                case 3://循环模式

                    UITools.showToast(mContext, R.string.play_mode_loop);

                    break;
            }
        }

        tingPlayControl.setPlayMode(flag);
        miguPlayMusic.setPlayMode(flag);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPlayModeChanged(flag);
        }
    }

    /**
     * 切换到下一个EQ模式
     */
    public void changeEQMode(boolean isAc) {

        // Cycles 0 to 4 and back to 0; a stored value above 4 also restarts at 0.
        int flag = getEQMode();
        if (flag >= 4) {
            flag = 0;
        } else {
            flag += 1;
        }
        setEQMode(flag, isAc);
    }

    /**
     * 切换到下一个播放模式
     */
    public void changePlayMode(boolean isAc) {

        // For example, 1 becomes 2, and 3 wraps to 0.
        int pmode = saveUtil.getInt("paly_mode_value");
        pmode = pmode + 1; //0----1----2---3------0
        if (pmode > 3) {
            pmode = 0;
        }
        setPlayMode(pmode, isAc);
    }

    /**
     * 获取播放模式
     */
    public int getPlayMode() {

        // Returns 3 when nothing is stored or SPUtil is unavailable.
        if (saveUtil != null) {
            return saveUtil.getInt("paly_mode_value", 3);
        } else {
            return 3;
        }
    }

    public int getFlg() {
        return flag;
    }

    /**
     * 设置当前音源
     */

    private void setFlg(int flag) {
        // Every source change updates the LED and is broadcast. Only list and network sources (0,
        // 1, 2, 6, 7, 8, 10, 11, 15, 19) are saved, so AUX, DLNA, BT, RTSP, FM, 14 and Airplay are
        // never remembered.
        Log.d(TAG, "setFlg: 当前设置的音源为 ：" + flag + new Exception().getStackTrace()[1].getClassName() + "." + new Exception().getStackTrace()[1].getMethodName());

        this.flag = flag;
        yzUtil.updateLED(this.flag);
        yzUtil.broadCastMusicSource(flag);
        switch (this.flag) {
            case 0:
            case 1:
            case 2:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 15:
            case 19:
                saveFlg();
                break;

        }
    }

    /**
     * 音源记忆
     */
    private void saveFlg() {
        saveUtil.put("music_flg_value", flag);
    }

    /**
     * 读取上一次的音源
     */
    public int readFlag() {

        // Returns 0 (local) when nothing has been stored under this key.
        int result = saveUtil.getInt("music_flg_value", 0);

        return result;
    }

    /**
     * 获取蓝牙模式状态
     */
    public boolean getBTState() {
        return saveUtil.getBoolean("bt_state");

    }

    public void setBTState(boolean state) {
        saveUtil.put("bt_state", state);

    }

    /**
     * 设置当前播放的数据列表，与界面交互时请首先调用此方法
     *
     * @param list
     */
    public void prepareSpecifiedList(List<Music> list) {

        // A new list replaces the current one without touching index. Passing the current list
        // again re-derives the index from the playing track and stores -1 when it is absent.
        if (!list.equals(curMusiclist)) {
            this.curMusiclist = list;
        } else {//相当于刷新列表
            index = getIndexInlist(curMusiclist);
            setMusicIndex(index);
        }

    }

    /**
     * 音乐播放完成调用此方法 播放下一首音乐保持现有的播放模式
     */
    public void doPlayMode() {
        // Uses the saved index, not the field. Sequential mode pauses after the last track, the
        // other modes use YZMusicUtil, and an unknown mode restarts at 0. OnPlayFinish gets the
        // chosen index before playPosition clamps and plays it.
        LogUtil.logd(this, "播放完成，按照播放模式准备下一曲  mode");
        int mode = getPlayMode();
        int id = getMusicIndex();

        playLogUtils.addPlayLog("播放完成 按照播放模式准备下一曲,当前的播放模式为：" + mode, Config.isAddPlayNetMusicLog);

        switch (mode) {
            case 0://顺序模式
                // For example, saved index 4 in a 5-track list pauses, while index 2 moves on to
                // 3.
                if (id >= getLength() - 1) {
                    LogUtil.logd(this, "顺序播放完成");
                    playLogUtils.addPlayLog("顺序播放完成：" + mode, Config.isAddPlayNetMusicLog);

                    pause();

                    return;
                } else {
                    id++;
                }
                break;
            case 1:
                id = yzUtil.getIntByRandom(id, getLength());
                playLogUtils.addPlayLog("随机播放完成：" + mode, Config.isAddPlayNetMusicLog);

                break;
            case 2:
                id = yzUtil.getIntByRepeatOne(id);
                playLogUtils.addPlayLog("单曲循环播放完成：" + mode, Config.isAddPlayNetMusicLog);

                break;
            case 3:
                id = yzUtil.getIntByloop(id, getLength());
                playLogUtils.addPlayLog("列表循环播放完成：" + mode, Config.isAddPlayNetMusicLog);

                break;

            default: // 从第一首开始
                id = 0;
                playLogUtils.addPlayLog("未检测到循环模式，从第1首开始播放：" + mode, Config.isAddPlayNetMusicLog);
                break;
        }


        for (MusicPlayState playState : playStatesList) {
            playState.OnPlayFinish(id);
        }

        playPosition(id);


    }

    /**
     * 获取播放曲目的位置
     *
     * @return
     */
    public int getMusicIndex() {
        return saveUtil.getInt("music_index_value");
    }

    /**
     * 保存播放曲目的位置
     *
     * @param changeValue
     */
    public void setMusicIndex(int changeValue) {
        // Updates the field and the saved value. For sources 0, 1, 2 and 6 it also updates the
        // per-source index used when switching back to that source, chosen by the flag at call
        // time.
        this.index = changeValue;
        saveUtil.put("music_index_value", changeValue);
        switch (flag) {
            case 0:
                this.localIndex = changeValue;
                break;
            case 1:
                this.tfIndex = changeValue;
                break;
            case 2:
                this.usbIndex = changeValue;
                break;
            case 6:
                this.favoriteIndex = changeValue;
                break;
        }

    }

    /**
     * 获取播放曲目的位置
     *
     * @return
     */
    public int getMusicIndex(int defvalue) {
        return saveUtil.getInt("music_index_value", defvalue);
    }

    /**
     * 设置云音乐播放列表
     *
     * @param list
     */
    public void setCloudMusic(List<Music> list) {
        // A null list is ignored. Otherwise it becomes both the cloud list and the current list.
        if (list != null) {
            this.musicListData.setCloudMusic(list);
            this.curMusiclist = list;
        }
    }

    public void setSearchMusic(List<Music> list) {
        // A null list is ignored. Otherwise it becomes both the search list and the current list.
        if (list != null) {
            this.musicListData.setSearchMusicList(new ArrayList<>(list));
            this.curMusiclist = list;
        }
    }

    /**
     * 播放单首云音乐
     *
     * @param mus
     */
    public void setCloudMusicPlayer(NetMusic mus) {
        // Starts the URL request for one track; the result arrives in OnCloudMusicURLComplete or
        // OnCloudMusicURLFail. Listeners are told a request started.
        if (mus != null) {
            if ("baidu".equals(mus.getSource())) {
                mdata.getNetMusic(mus.getSong_id(), this);
                playLogUtils.addPlayLog("播放云音乐,百度接口：当前列表大小：" + musicListData.getCloudMusicList().size(), Config.isAddPlayNetMusicLog);
            } else if ("net".equals(mus.getSource())) {
                mdata.getNetMusic(mus, this);
                playLogUtils.addPlayLog("播放云音乐,网易接口：当前列表大小：" + musicListData.getCloudMusicList().size(), Config.isAddPlayNetMusicLog);

            }
            for (int i = 0; i < statusListeners.size(); i++) {
                statusListeners.get(i).OnCloudMusicStartRequest();

            }
        }
    }


    /**
     * 播放云音乐列表中的某一首
     *
     * @param postion
     */

    public void setCloudMusicPlayerIndex(int postion) {

        // A position outside the cloud list is ignored. A valid one is saved, passed to the cache
        // and the search callbacks, and its URL is requested. Tracks with source "scene" play
        // directly.
        playLogUtils.addPlayLog("播放云音乐：播放位置：" + postion, Config.isAddPlayNetMusicLog);
        if (postion < musicListData.getCloudMusicList().size()) {
            if (musicListData.getCloudMusicList() != null && musicListData.getCloudMusicList().size() > 0) {
                playLogUtils.addPlayLog("播放云音乐：当前列表大小：" + musicListData.getCloudMusicList().size(), Config.isAddPlayNetMusicLog);

                setMusicIndex(postion);
                cacheUtils.getInstance().setPlayIndex(postion);
                for (onSearchMusicPlayPositionChanged positionChanged : searchCallBackList) {
                    positionChanged.onPositionChanged(getMusicIndex());
                }
                // The cloud list is read as NetMusic only.
                NetMusic mus = (NetMusic) musicListData.getCloudMusicList().get(postion);

                if (mus != null) {
                    // On a skip the status keeps the old track until the new URL arrives;
                    // otherwise the new track shows at once.
                    if (!isAutoPlay) {
                        musicPlayStatus.setMusic(mus);
                    } else {
                        isAutoPlay = false;
                    }


                    if ("baidu".equals(mus.getSource())) {
                        mdata.getNetMusic(mus.getSong_id(), this);
                        playLogUtils.addPlayLog("播放云音乐,百度接口：当前列表大小：" + musicListData.getCloudMusicList().size(), Config.isAddPlayNetMusicLog);
                    } else if ("net".equals(mus.getSource())) {
                        mdata.getNetMusic(mus, this);
                        playLogUtils.addPlayLog("播放云音乐,网易接口：当前列表大小：" + musicListData.getCloudMusicList().size(), Config.isAddPlayNetMusicLog);

                    } else if ("scene".equals(mus.getSource())) {
                        playNet(mus);
                    }
                    for (int i = 0; i < statusListeners.size(); i++) {
                        statusListeners.get(i).OnCloudMusicStartRequest();

                    }
                }
            }
        }

    }


    /**
     * 设置场景音乐列表的播放
     *
     * @param postion
     */
    public void setScenePlayerIndex(int postion) {
        // Plays from curMusiclist, not the cloud list. Sources "net" and "scene" request a URL for
        // the track, while "baidu" requests by song id. postion must be within the list.
        playLogUtils.addPlayLog("播放场景音乐：播放位置：" + postion, Config.isAddPlayNetMusicLog);
        if (curMusiclist != null) {
            playLogUtils.addPlayLog("播放场景音乐,当前的播放列表大小为：" + curMusiclist.size(), Config.isAddPlayNetMusicLog);
            Music music = curMusiclist.get(postion);
            if (music != null) {
                if (music instanceof NetMusic) {

                    NetMusic mus = (NetMusic) music;

                    LogUtil.logd(this, TAG, "播放的场景音乐:" + mus.toString());

                    musicPlayStatus.setMusic(mus);
                    if (mus.getSource().equals("net") || mus.getSource().equals("scene")) {
                        playLogUtils.addPlayLog("场景音乐,开始请求音乐：" + curMusiclist.size(), Config.isAddPlayNetMusicLog);
                        mdata.getNetMusic(mus, this);//异步加载音乐
                    } else if (mus.getSource().equals("baidu")) {
                        mdata.getNetMusic(mus.getSong_id(), this);
                    }

                }
            }
        }

        // Start notifications are sent even when curMusiclist was null.
        for (int i = 0; i < statusListeners.size(); i++) {
            if (statusListeners.size() > i)
                statusListeners.get(i).OnCloudMusicStartRequest();
        }

    }

    /**
     * 设置搜索列表的播放
     *
     * @param position
     */
    public void setSearchMusicPlayIndex(int position) {


        // Positions past the end of the search list play its last item. Net items request a URL
        // first, and local items play at once.
        playLogUtils.addPlayLog("播放搜索音乐：播放位置：" + position, Config.isAddPlayNetMusicLog);

        if (musicListData.getSearchMusicList() != null && musicListData.getSearchMusicList().size() > 0) {

            setMusicIndex(position);
            playLogUtils.addPlayLog("播放搜索音乐：当前列表大小：" + musicListData.getSearchMusicList().size(), Config.isAddPlayNetMusicLog);
            for (onSearchMusicPlayPositionChanged positionChanged : searchCallBackList) {
                positionChanged.onPositionChanged(position);
            }

            if (position >= musicListData.getSearchMusicList().size()) {
                position = musicListData.getSearchMusicList().size() - 1;
            }

            Music music = musicListData.getSearchMusicList().get(position);
            if (music instanceof NetMusic) {
                NetMusic mus = (NetMusic) music;

                if (mus != null) {
                    musicPlayStatus.setMusic(mus);
                    mdata.getNetMusic(mus, this);
                    for (int i = 0; i < statusListeners.size(); i++) {
                        statusListeners.get(i).OnCloudMusicStartRequest();
                    }
                }
            } else if (music instanceof LocalMusic) {
                LocalMusic mus = (LocalMusic) music;
                if (mus != null) {
                    playLocal(mus);
                    for (onSearchMusicPlayPositionChanged positionChanged : searchCallBackList) {
                        positionChanged.onPositionChanged(getMusicIndex());
                    }
                }
            }


        }
    }

    /**
     * 设置搜索列表的播放
     *
     * @param info
     */
    public void setSearchMusicPlay(SearchInfo info) {

        // Needs a non-empty file link. Playback then waits for the URL callback.
        if (info != null && !TextUtils.isEmpty(info.getFilelink()) && mdata != null) {
            mdata.getNetMusic(info, this);
            for (int i = 0; i < statusListeners.size(); i++) {
                statusListeners.get(i).OnCloudMusicStartRequest();
            }
        }

    }


    /**
     * 播放云的音乐列表
     *
     * @param url
     * @param position 播放位置
     */
    public void remotePlayCloudUrl(String url, int position) {

        // URL type from CloudTypeUtil: 0 music list, 1 carousel list, 2 artist list, 3 radio. Any
        // other type is ignored.
        int urlType = CloudTypeUtil.getURLType(url);
        switch (urlType) {
            case 0: // 音乐列表
                remotePlayCloudMusicUrl(url, position);
                break;
            case 1: // 轮播图列表
                remotePlayDvdMusicUrl(url, position);
                break;
            case 2: // 艺人列表
                remotePlayArtistMusicUrl(url, position);
                break;
            case 3: // 电台列表
                remotePlayCloudRadioUrl(url);
                break;
        }
    }

    /**
     * 播放云的音乐管理列表
     *
     * @param url
     * @param position 播放位置
     */
    private void remotePlayCloudMusicUrl(String url, final int position) {

        // Two list requests run in parallel. Each one replaces the cloud list and plays position
        // when it finishes, so the one that finishes last decides what plays.
        mdata.getMusicList(url, new RequestInterfaceCallBack() {

            @Override
            public void OnRequestFinish() {

                musicOption.setCloudMusic(com.cyratra.music.cloudmusic.Utils.Utils.getPlayerMusicList(mdata.MusicList));
                musicOption.setCloudMusicPlayerIndex(position);
            }

            @Override
            public void OnRequestFailure() {

            }

            @Override
            public void UpdateView(String info) {

            }
        });

        mdata.getNewMusicList2ForPhone(url, new RequestInterfaceCallBack() {

            @Override
            public void OnRequestFinish() {

                musicOption.setCloudMusic(com.cyratra.music.cloudmusic.Utils.Utils.getPlayerNewMusicList(mdata.newMusicList));
                musicOption.setCloudMusicPlayerIndex(position);
            }

            @Override
            public void OnRequestFailure() {

            }

            @Override
            public void UpdateView(String info) {

            }
        });
    }


    /**
     * 播放云艺人的音乐管理列表
     *
     * @param url
     * @param position 播放位置
     */
    private void remotePlayArtistMusicUrl(String url, final int position) {
        // Artist list: when it finishes, the cloud list is replaced and position is played.
        // Failures are ignored.
        mdata.getAritstMusicList(url, new RequestInterfaceCallBack() {

            @Override
            public void OnRequestFinish() {

                musicOption.setCloudMusic(com.cyratra.music.cloudmusic.Utils.Utils.getPlayerMusicList(mdata.MusicList));
                musicOption.setCloudMusicPlayerIndex(position);
            }

            @Override
            public void OnRequestFailure() {

            }

            @Override
            public void UpdateView(String info) {

            }
        });
    }

    /**
     * 播放轮播图音乐列表
     *
     * @param url
     * @param position 播放位置
     */
    private void remotePlayDvdMusicUrl(String url, final int position) {

        // Carousel list, handled the same way as the artist list.
        mdata.getDVDMusicList(url, new RequestInterfaceCallBack() {

            @Override
            public void OnRequestFinish() {
                musicOption.setCloudMusic(com.cyratra.music.cloudmusic.Utils.Utils.getPlayerMusicList(mdata.MusicList));
                musicOption.setCloudMusicPlayerIndex(position);

            }

            @Override
            public void OnRequestFailure() {

            }

            @Override
            public void UpdateView(String info) {

            }
        });
    }

    //播放分类的音乐
    public void remotePlayClassifyMusicUrl(String url, int newPosition) {
        // url holds segments split by "classify:". For example,
        // "classify:popclassify:0classify:20" gives key "pop", offset 0 and page size 20. The same
        // key reuses the cache or asks for more from its current size; a new key clears the cache
        // and starts at 0.
        this.newPosition = newPosition;
        // A listener for request id 17 is registered on every call.
        NetSceneMusicManager.getInstance().addMusicListStateListener(17, new NetSceneMusicManager.onNetSceneMusicStateListener() {

            @Override
            public void onStartGetMusic() {

            }

            @Override
            public void onUpdateMessage(String msg) {

            }

            @Override
            public void onSuccess(List<Music> list) {
                // Each page replaces the cache. If newPosition is still past the end, the next
                // page is requested from list.size(); otherwise the player is reset and that
                // position is played from the cloud list.
                if (playmusicList1.size() > 0) {
                    playmusicList1.clear();
                }
                playmusicList1.addAll(list);
                if (list != null && list.size() > 0) {
                    if (MusicOption.this.newPosition >= list.size()) {
                        getScennMusic(key, list.size(), limit);
                    } else {
                        setCloudMusic(playmusicList1);
                        pause();
                        reset();
                        setCloudMusicPlayerIndex(MusicOption.this.newPosition);
                    }
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onOverTime() {

            }
        });
        String string = url.split("classify:")[1];
        offset = Integer.parseInt(url.split("classify:")[2]);
        limit = Integer.parseInt(url.split("classify:")[3]);
        if (key.equals(string)) {
            if (playmusicList1 != null && playmusicList1.size() > newPosition) {
                setCloudMusicPlayerIndex(newPosition);
            } else {
                getScennMusic(key, playmusicList1.size(), limit);
            }

        } else {
            key = string;
            playmusicList1.clear();
            int size = playmusicList1.size();
            getScennMusic(key, size, limit);
        }
    }

    private void getScennMusic(String value, int size, int limit) {
        // size is the offset of the next page and limit its length, under request id 17.
        NetSceneMusicManager.getInstance().getNetSceneMusic(key, 17, size, limit);
    }

    /**
     * 播放云音乐电台列表
     *
     * @param url
     */
    private void remotePlayCloudRadioUrl(String url) {

        // A finished radio request replaces the cloud list and plays its first entry. An empty
        // playlist field plays nothing.
        mdata.getNetMusicRadioPlayList(url, new RequestInterfaceCallBack() {
            @Override
            public void OnRequestFinish() {
                if (mdata.mNetMusicRadioPlayList != null) {

                    setCloudMusic(com.cyratra.music.cloudmusic.Utils.Utils.netMusicRadioConvertMusic(mdata.mNetMusicRadioPlayList));
                    setCloudMusicPlayerIndex(0);
                }
            }

            @Override
            public void OnRequestFailure() {
            }

            @Override
            public void UpdateView(String s) {
            }
        });
    }

    /**
     * 播放远程推送的音乐数据
     *
     * @param strJson
     * @param position 播放曲目的位置
     */
    public void remotePlayCloudMusicData(String strJson, int position) {
        // Parses the pushed JSON synchronously, then replaces the cloud list and plays position.
        mdata.getMusicListFromData(strJson);
        musicOption.setCloudMusic(com.cyratra.music.cloudmusic.Utils.Utils.getPlayerMusicList(mdata.MusicList));
        musicOption.setCloudMusicPlayerIndex(position);
    }

    @Override
    public void OnCloudMusicURLComplete(NetMusic music) {

        playLogUtils.addPlayLog("请求：" + music.getMusic_name() + "完成，开始播放", Config.isAddPlayNetMusicLog);
        // The retry counter is cleared on every completed request.
        netMusicRequestCount = 0;
        if (music != null && !TextUtils.isEmpty(music.getFilelink())) { // 确定链接是可以播放的
            Log.d("MusicOption", "音乐链接：" + music.getFilelink());
            musicPlayStatus.setMusic(music);

            playNet(music);
            MessageUtils.getInstance().setIsVoicePlay(false);//云音乐播放后状态变为非语音播放

            for (int i = 0; i < statusListeners.size(); i++) {
                statusListeners.get(i).OnCloudMusicURLComplete();
            }
        } else {
            // 链接为空
            playLogUtils.addPlayLog("请求：" + music.getMusic_name() + "完成，播放链接是空，不能播放", Config.isAddPlayNetMusicLog);
            UITools.showToast(mContext, mContext.getResources().getString(R.string.music_copyright));

            if (MessageUtils.getInstance().getIsVoicePlay()) {
                MessageUtils.getInstance().TTSPlay(mContext, "抱歉，由于版权问题播放出错，请听其他歌曲");
            } else {
                int start = getMusicIndex() + 1;

                switch (flag) {
                    case 15:
                        setCloudMusicPlayerIndex(start);
                        break;
                    case 11:
                        setScenePlayerIndex(start);
                        break;
                }
                for (onSearchMusicPlayPositionChanged positionChanged : searchCallBackList) {
                    positionChanged.onPositionChanged(getMusicIndex());
                }
                for (int i = 0; i < statusListeners.size(); i++) {
                    statusListeners.get(i).OnCloudMusicURLComplete();
                }
            }
        }
    }


    @Override
    public void OnCloudMusicURLFail(MusicRequestFailState state) {

        playLogUtils.addPlayLog("网络歌曲请求失败", Config.isAddPlayNetMusicLog);
        if (state == MusicRequestFailState.Request_State_Fail_is_Exception) {
            UITools.showToast(mContext, R.string.play_error);
            if (NetUtil.isNetworkAvailable(MusicApplication.getInstance())) {
                if (netMusicRequestCount < netMusicRequestMax) {
                    playPosition(getMusicIndex() + 1);
                    netMusicRequestCount++;
                } else {
                    playPosition(getMusicIndex());
                }
            }
        } else {
            Log.d(TAG, "出错类型：" + state);
            UITools.showToast(mContext, R.string.music_copyright);

            pause();
            if (NetUtil.isNetworkAvailable(MusicApplication.getInstance())) {
                Log.d(TAG, "无版权，下一曲");
                int index = getMusicIndex();
                if (index != 1) {
                    playPosition(index + 1);
                }
            }
        }

        for (int i = 0; i < statusListeners.size(); i++) {
            statusListeners.get(i).OnCloudMusicURLFail();

        }
    }

    /**
     * 当改变列表的时候，回调这里
     *
     * @param list
     */
    @Override
    public void OnMusicListSizeChange(List<Music> list) {
        // A resized cloud list from MusicListChangeCallback replaces the stored cloud list.
        playLogUtils.addPlayLog("云音乐列表大小发生改变", Config.isAddPlayNetMusicLog);
        this.musicListData.setCloudMusic(list);
    }


    /**
     * 设置收藏列表中云音乐的播放
     *
     * @param id
     * @param position 播放曲目的位置
     * @param info
     */
    private void setCloudMusicHistoryPlayer(int id, int position, NetMusic info) {
        // The index is saved first. For "net" tracks the play and lyric links are rebuilt from the
        // song id before the request.
        setMusicIndex(position);
        String str = info.getSource();

        if (str.equals("baidu")) { // 百度
            mdata.getNetMusic(id, this);
        } else if (str.equals("net")) {// 网易
            info.setFilelink(Constants.getPlayLink(info.getSong_id()));
            info.setLrclink(Constants.getLrcLink(info.getSong_id()));
            mdata.getNetMusic(info, this);
        }
    }


    /**
     * 根据当前播放歌曲的路径更新音源和焦点
     */
    private void updateFocus() {

        // Does nothing for net tracks or when the path is already in the current list. Otherwise
        // it picks the source whose storage type matches the path, refocuses the UI and looks the
        // path up in that list.
        Music player = musicPlayStatus.getMusic();
        if (!(player instanceof LocalMusic))
            return;
        String fullPath = ((LocalMusic) player).getPath();
        int i = getIndexByPath(fullPath);
        if (i != -1)
            return;


        if (TypeFilter.isLocalMusic(fullPath)) {
            setFlg(0);
            for (int j = 0; j < listeners.size(); j++) {
                // 切换焦点，选定位置
                listeners.get(j).onChangeFocus();
            }

            index = getIndexByPath(fullPath);
        }
        if (TypeFilter.isTFMusic(fullPath)) {
            setFlg(1);

            for (int j = 0; j < listeners.size(); j++) {
                // 切换焦点，选定位置
                listeners.get(j).onChangeFocus();
            }
            index = getIndexByPath(fullPath);
        }

        if (TypeFilter.isUSBMusic(fullPath)) {
            setFlg(2);
            for (int j = 0; j < listeners.size(); j++) {
                // 切换焦点，选定位置
                listeners.get(j).onChangeFocus();
            }
            index = getIndexByPath(fullPath);

        }


    }

    /**
     * 设置搜索回调
     */
    public void setMusicSerarchCallback(MusicSearch.MusicSearchCallback musicSerarchCallback) {

        // MusicSearch keeps the callback; init registers this object through this method.
        musicSearch.setMusicSerarchCallback(musicSerarchCallback);
    }

    /**
     * 移除搜索回调
     */
    public void removeMusicSerarchCallback(MusicSearch.MusicSearchCallback musicSerarchCallback) {

        musicSearch.removeMusicSerarchCallback(musicSerarchCallback);
    }

    /**
     * 搜索音乐
     */
    public void searchNetMusic(String queryString) {
        //the song-name has blank, while the regex needes connect the blank. so it can execut.
        queryString = queryString.replace(" ", "");
        musicSearch.searchMusic(queryString);
    }

    /**
     * 搜索的结果
     */
    public List<SearchInfo> getNetSearchResult() {

        return musicSearch.getSearchResult();
    }

    /**
     * 下载音乐
     */
    public void startDownLoadMusic() {

        // "baidu" tracks go to downloadNetMusic with their file link. "net" tracks download the
        // last search result in playingInfo, not the playing NetMusic. Other sources show an
        // error.
        Music m = musicPlayStatus.getMusic();
        if (m instanceof NetMusic) {
            NetMusic netMusic = (NetMusic) m;
            String str = netMusic.getSource();
            if (str.equals("baidu")) {
                downloadNetMusic(netMusic.getFilelink());
            } else if (str.equals("net")) {

                musicSearch.downloadMusic(playingInfo);
            } else {

                UITools.showToast(mContext, R.string.down_error);
            }

        }
    }

    /**
     * 下载音乐
     */
    public void downloadMusic(SearchInfo searchInfo) {

        musicSearch.downloadCacheMusic(searchInfo);
    }

    private void downloadNetMusic(String filelink) {
    }

    /**
     * 设置网络回来的背景
     */
    public void loadCover(String url) {

        musicSearch.loadCoverUrl(url);
    }

    /**
     * 查询蓝牙信息
     */
    public void queryBTInfo() {

        // Sends the Bluetooth name and PIN to the remote side.
        YZRemoteUtil.updateBTInfo(mContext, pBTModule.getBTName(), pBTModule.getBTPin());
    }

    /**
     * 发送播放信息
     */
    public void querPlayState() {
        // Builds a status snapshot for the remote side, with ismute 1 when the music stream is
        // muted. With no track, a default MusicPlayStatusValues is sent without source, volume,
        // mode or time fields.
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        boolean isMute = am.isStreamMute(AudioManager.STREAM_MUSIC);
        int ismute = 0;
        if (isMute)
            ismute = 1;
        MusicPlayStatusValues values = new MusicPlayStatusValues();
        Music music = musicPlayStatus.getMusic();
        if (music != null) {
            switch (music.getMusic_type()) {
                case 0:
                case 1:
                case 2:
                    LocalMusic lm = (LocalMusic) music;
                    values.musicid = lm.getMusic_id();
                    values.name = lm.getMusic_name();
                    values.artist = lm.getArtist();
                    values.path = lm.getPath();
                    break;
                case 3:
                    NetMusic nm = (NetMusic) music;
                    values.musicid = nm.getMusic_id();
                    values.name = nm.getMusic_name();
                    values.artist = nm.getArtist();
                    values.path = nm.getFilelink();
                    break;
            }

            values.ex_FlagLocal = flag;
            values.ex_EQMode = getEQMode();
            values.ex_PlayMode = getPlayMode();
            values.ex_VolumeMax = max;
            values.ex_VolumeCur = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            values.ex_Mute = ismute;
            values.playing = musicPlayStatus.ispPlaying() ? 1 : 0;
            values.time = musicPlayStatus.getpTime();
            values.duration = (int) musicPlayStatus.getpDuration();
        }
        YZRemoteUtil.updatePlayState(mContext, values);
    }

    /**
     * 刷新我的收藏音乐列表
     */
    public synchronized void refreshFavMusicList() {

        // Synchronized so that concurrent favorite changes rebuild the list one at a time.
        musicListData.updateFavMusicList();
    }

    /**
     * 删除本地音乐
     */
    public void deleteMusic() {

        // Ting, Migu and DLNA refuse. Otherwise playback pauses, the track is unfavorited if
        // needed, and a local file is deleted and rescanned; net tracks are only unfavorited.
        if (flag == 7 || flag == 19) {
            UITools.showToast(mContext, R.string.set_boot_music_fault);
            return;
        }

        if (flag == 4) {
            UITools.showToast(mContext, R.string.audioSource_dlna);
            return;
        }

        pause();
        Music mInfo = musicPlayStatus.getMusic();
        boolean bs = verificationFavorite(mInfo);
        if (bs) {
            setMusicFavorite();
        }

        if (mInfo != null && mInfo instanceof LocalMusic) {
            String path = ((LocalMusic) mInfo).getPath();
            FileUtil.deleteFile(path);
            musicListData.scanMusic();
        }

    }

    /**
     * Same steps for a given track, synchronized against concurrent deletes.
     */
    public synchronized void deleteMusic(Music music) {

        if (flag == 7 || flag == 19) {
            UITools.showToast(mContext, R.string.set_boot_music_fault);
            return;
        }

        if (flag == 4) {
            UITools.showToast(mContext, R.string.audioSource_dlna);
            return;
        }


        pause();

        boolean bs = verificationFavorite(music);
        if (bs) {
            if (music == musicPlayStatus.getMusic()) {
                setMusicFavorite();
            } else if (music instanceof LocalMusic) {
                youzhuandb.deleteNetfavoriteMusic(music.getMusic_name());
                refreshFavMusicList();
            } else if (music instanceof NetMusic) {
                music.setListId(-2);
                youzhuandb.addOrRemoveNetMusic((NetMusic) music);
                refreshFavMusicList();
            }
        }

        if (music != null && music instanceof LocalMusic) {
            String path = ((LocalMusic) music).getPath();
            FileUtil.deleteFile(path);
            musicListData.scanMusic();
        }

    }

    /**
     * 扫描音乐
     */
    public void scanMusic() {

        musicListData.scanMusic();
    }

    /**
     * 恢复上次播放的音源
     */
    public void recoverLastSource() {

        // Closes Airplay and switches to the stored source with full UI notification.
        stopAirplay();
        doSwitchSource(readFlag());
    }

    /**
     * 保存到历史播放列表
     */
    public void saveToHistoryList(Music player) {
        LogUtil.logd(this, "播放，收藏到历史列表  id=");
        // MusicListData adds the track to the history list; playLocal and initPlay call this
        // before playback.
        musicListData.refreshHisList(player);
    }

    @Override
    public void onSearchMusicUriSuccess(List<String> urls, SearchInfo info) {


        // Any non-empty URL list plays the search result directly. SearchInfo is accepted by
        // playNet, so it is a NetMusic subtype.
        if (urls.size() >= 1) { // 存在搜索的歌曲链接
            playNet(info);

            Config.config.existScreen();
        }
    }

    @Override
    public void onSearchMusicSuccess(int nums) {


    }

    @Override
    public void onSearchMusicError() {
    }

    @Override
    public void onSearchMusicUriError() {
    }

    @Override
    public void onLoadCoverSuccess() {

    }

    @Override
    public void onLoadCoverError() {

    }

    @Override
    public void onShowDialog() {

    }

    @Override
    public void onCancelDialog() {

    }

    @Override
    public void onSearchLrcNetEasySuccess(String musicName, String lrcLink) {

        // Lyric link cached by music name for later lookups.
        LRCSearchUtil.getInstance(mContext).getLrcCache().put(musicName, lrcLink);
    }

    @Override
    public void onSearchNetEasyLrcError() {

        Log.d("TAG", "没有歌词");

        // State 2 is the same no-lyrics broadcast lrcHandler sends for codes 1 and 4.
        yzUtil.broadcastLRC(2, null);
    }

    @Override
    public void onLocalListChange() {
        // Each MusicListData list event is forwarded unchanged to every MusicListChangeListener,
        // in registration order.
        for (int i = 0; i < listListeners.size(); i++) {

            listListeners.get(i).onLocalListChange();
        }
    }

    @Override
    public void onTFListChange() {
        for (int i = 0; i < listListeners.size(); i++) {

            listListeners.get(i).onTFListChange();
        }
    }

    @Override
    public void onUSBListChange() {
        for (int i = 0; i < listListeners.size(); i++) {

            listListeners.get(i).onUSBListChange();
        }
    }

    @Override
    public void onFavListChange() {
        for (int i = 0; i < listListeners.size(); i++) {

            listListeners.get(i).onFavListChange();
        }
    }

    @Override
    public void onHisListChange() {
        for (int i = 0; i < listListeners.size(); i++) {

            listListeners.get(i).onHisListChange();
        }
    }

    @Override
    public void onNetListChange() {

        for (int i = 0; i < listListeners.size(); i++) {

            listListeners.get(i).onNetListChange();
        }
    }

    @Override
    public void onSceneListChange() {
        for (int i = 0; i < listListeners.size(); i++) {

            listListeners.get(i).onSceneListChange();
        }
    }

    @Override
    public void onMusicScanStart() {
        for (int i = 0; i < listListeners.size(); i++) {

            listListeners.get(i).onMusicScanStart();
        }
    }

    @Override
    public void onMusicScanFinsh() {
        for (int i = 0; i < listListeners.size(); i++) {

            listListeners.get(i).onMusicScanFinsh();
        }
    }


    @Override
    public void onAirplayConnected() {
        // Connection unmutes, reports state 0 and switches to source 16 with UI notification.
        muteOption.cancelMute();
        Utils.sendMsg("YZ_PLAY_STATE_0");
        doSwitchSource(16);
    }

    @Override
    public void onAirplayDisConnected() {
        // Disconnection mutes, reports state 1 and closes the Airplay activity without restoring
        // the previous source.
        muteOption.setMute();
        Utils.sendMsg("YZ_PLAY_STATE_1");
        stopAirplay();
    }


    // to refresh the ui.
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Main-looper handler. Codes: 1 ends a scene, 3 plays boot music, 4 switches to all music,
        // 5 loads a cover, 6 selects PT2314 channel 1 after AUX opens, 7 applies one volume ramp
        // step.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    pause();
                    break;
                case 3:
                    playStartMusic();
                    break;
                case 4:
                    doSwitchAllMusic();
                    break;
                case 5:
                    // 加载网络歌曲的封面
                    Music player = musicPlayStatus.getMusic();
                    if (player instanceof NetMusic) {
                        NetMusic netMusic = (NetMusic) player;
                        String url = netMusic.getBigPicUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // Glide loads the image asynchronously. The callback scales it to
                            // 480x320, converts it to a bitmap and stores it as the current cover.
                            GlideApp.with(MusicApplication.getInstance())
                                    .load(url.toString())
                                    .into((new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            if (resource != null) {
                                                mDrawable = ImageUtil.zoomDrawable(resource, 480, 320);
                                                mBitmap = ImageUtil.drawableToBitmap(mDrawable);
                                                musicPlayStatus.setCover(mBitmap);
                                            }
                                        }
                                    }));

                        }
                    }

                    break;

                case 6:// 切换PT2314音频通道
                    ptOption.setPt2314Audio(1, false);
                    break;
                case 7:
                    PT2314Option.getPT2314Option(mContext).setVolume(msg.arg1);
                    break;
            }

        }
    };

    /**
     * 网络原因播放失败的自动下一曲
     *
     * @param errorMode
     * @param media_id
     */
    @Override
    public void onPlayError(String errorMode, String media_id) {
        // Network playback errors skip to the next track through the normal next() routing for the
        // current source.
        next();
        UITools.showToast(mContext, "无法播放该歌曲，自动下一首");
    }

    /***
     * 咪咕播放中的回调
     */

    @Override
    public void onPlaying() {
        //咪咕刷新播放状态
        musicPlayStatus.setpPlaying(true);
        // Migu playing state is copied into MusicPlayStatus so the shared getters and listeners
        // reflect it.
        onPlayerStateChanged();

    }

    @Override
    public void onPlayError() {
        playLogUtils.addPlayLog("播放异常：MusicOption:", Config.isAddPlayNetMusicLog);
    }

    @Override
    public void onPlayPause() {

        musicPlayStatus.setpPlaying(false);
        onPlayerStateChanged();
    }

    @Override
    public void onPlayChange() {

        MusicInfo miguInfo = miguPlayMusic.getPlayingMusic();
        // The Migu track is converted to NetMusic so MusicPlayStatus holds it. onPlayerInfoChanged
        // then loads its cover and searches its lyrics.
        NetMusic playerMusic = BeanUtils.getInstance().toNetMusic(miguInfo, 1000000);
        musicPlayStatus.setMusic(playerMusic);
        onPlayerInfoChanged();
    }

    @Override
    public void onStopPlay() {
        onPlayerStateChanged();
    }

    @Override
    public void onResumePlay() {
        onPlayerStateChanged();
    }

    public void setAUXStatus(boolean AUXStatus) {
        this.AUXStatus = AUXStatus;
    }

    public boolean getBTAndAUXStutus() {
        // True only when neither the AUX status (setAUXStatus) nor BTStatus is set.
        return !(AUXStatus || BTStatus.getInstance().isState());
    }

    @Override
    public void onPlayListEnd() {
    }

    @Override
    public void onPlayModeCustom(int mode) {
    }

    @Override
    public void onBufferChange(String s) {

    }

    @Override
    public void onOtherMessage(String code, String message) {

    }


}
