/*
 * Acts as the single, process-wide controller for music playback and room audio. getInstance
 * builds it on the application context, and init wires it to the bound MusicService, the Pt2314
 * tone and volume chips, RoomStatu, Bluetooth, AirPlay, RTSP, the list data and the search module,
 * then starts a scan. Volume requests go through setRoom1Volume or setSynRoom1Volume, which clamp
 * to a persisted maximum, mute or unmute room 1 through RoomStatu, and then program the chip.
 * Deferred actions arrive as MSG_ codes on the internal handler. Listeners kept in the callback
 * lists are told about volume, favorites and list changes, and isInited shows whether the service
 * binding is live.
 */
package com.cyratra.music.channel;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.cyratra.config.Config;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.module.bt.BTModule;
import com.cyratra.module.bt.inter.BTModuleInter;
import com.cyratra.module.dlna.DLNAModule;
import com.cyratra.music.IMusicService;
import com.cyratra.music.Interface.CloudMusicPlayerInfosCallback;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.StdMusicReceiver;
import com.cyratra.music.VolumeThread;
import com.cyratra.music.bean.MusicPlayerInfos;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.music.ConvertUtil;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.db.DatabaseUtil;
import com.cyratra.music.db.CyratraDB;
import com.cyratra.music.search.MusicSearch;
import com.cyratra.music.search.SearchInfo;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.proc4418.AuxListenThread;
import com.cyratra.rtspclient.RtspClient;
import com.cyratra.util.AlbumUtil;
import com.cyratra.util.FileUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.utils.MuteOption_BT_ONOFF;
import com.cyratra.utils.MuteOption_MUTE1;
import com.cyratra.ximalaya.TingPlayService;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MusicOption implements IMusicOption, MusicSearch.MusicSearchCallback,
        AirplayModule.OnAirStateChangeListener, MusicListData.ListChangeListener,
        CloudMusicPlayerInfosCallback, NetSceneMusicManager.onTypeMusicLrcStateListener,
        MiguPlayMusic.IPlayStateListener {

    /**
     * Codes for the internal handler. Only message.what is compared, so each value must stay
     * distinct.
     */
    private static final int MSG_SCENE_SCHEDULE_TIME = 1;
    private static final int MSG_PLAY_START_MUSIC = 3;
    private static final int MSG_INIT_SOURCE = 4;
    private static final int MSG_OPEN_MUTE1 = 5;
    private static final int MSG_CLOSE_MUTE1 = 6;
    private static final int MSG_SEND_PLAY_STATU = 7;
    private static final int MSG_SEND_NEXT = 8;

    // 房间
    public static final int room = 1;
    // 蓝牙
    public static final int bt = 1;
    // AUX
    public static final int aux = 2;
    // 收音机
    public static final int fm = 3;

    /**
     * Column names, in order, for a cursor projection over audio rows. It is package-visible so
     * other classes in the package can share it.
     */
    static final String[] CURSOR_COLS = {"_id", "title", "title_key", "_data", "album", "artist", "artist_id",
            "duration", "track", "_display_name"};
    /**
     * Static, so it belongs to the class rather than to the single instance.
     */
    private static List<Music> curMusiclist = new ArrayList<Music>();

    /**
     * Public playback positions, one per source list. Other classes read and write them directly,
     * with no bounds checks here.
     */
    public int index = 0;
    public int localIndex = 0;
    public int tfIndex = 0;
    public int usbIndex = 0;
    public int favoriteIndex = 0;
    public int maxLength = 0;
    public long duration = 0l;
    public String title = "";
    public String name = "";
    public String path = "";

    public String artist = "";
    /**
     * Plain ArrayLists with no locking. Registration and the notify loops should run on one
     * thread. A listener that removes itself inside a for-each notify loop makes the loop throw
     * ConcurrentModificationException.
     */
    List<MusicOptionCallback> listeners = new ArrayList<MusicOptionCallback>();
    List<onTypeMusicInfoListener> typeMusicCallBack = new ArrayList<onTypeMusicInfoListener>();
    List<MusicOptionStateCallback> stateListeners = new ArrayList<MusicOptionStateCallback>();
    private Gson gson = new Gson();
    private List<Map<String, Object>> MusicList = new ArrayList<Map<String, Object>>();
    private Context mContext = null;
    private Map<String, Object> map = null;
    private boolean isPlaying = false;
    private boolean isScanned = false;
    private VolumeThread volumeThread = null;
    /**
     * Set true in onServiceConnected and false in onServiceDisconnected, so it follows the
     * MusicService binding and not the end of init.
     */
    private boolean isInited = false;
    /**
     * 蓝牙播放时切换为其他音源前 切换前是否是蓝牙连接的
     */
    private boolean isFmOpenBt = false;
    /**
     * 蓝牙播放时切换为其他音源前 切换前的AUX是否是连接的
     */
    private boolean isFmOpenAUX = false;

    private MusicReceiver musicReceiver = null;
    private String sceneID = "";
    private String sceneKey = "";
    /**
     * 语音控制 获取当前是否是在播放动作
     **/
    private boolean isVoicePlay = false;
    private boolean isPlay = false;
    /**
     * 判断音乐详情页是否打开
     **/
    private boolean isOpenPlayPage = false;
    /**
     * 开启是否自动播放音乐
     **/
    private boolean neetPlay = true;
    /**
     * 蓝牙控制logic
     **/
    private BTModuleInter btModule;
    String[] array;
    /**
     * AUX监听线程
     **/
    private AuxListenThread auxThread;
    private RoomStatu roomStatu;
    private SystemPropertiesUtils spUtils;
    private int audioSessionId;
    private PlayMusic miguPlayMusic;
    private Message ms;
    public int musicId;
    private MuteOption_MUTE1 mute1;
    private RtspClient rtspClient;
    /**
     * BT下关闭MUTE1相关
     **/
    private MuteOption_BT_ONOFF bt_onoff;
    DLNAModule dlnaOption;

    /**
     * Read here only by the MusicReceiver log line.
     */
    private static int flag = 14;

    /**
     * 播放器信息
     */
    public PlayStatus playStatus;

    /**
     * Holds the one instance that getInstance creates and initialises.
     */
    private static MusicOption musicOption;

    public AlbumUtil albumUtil;
    public int alumid;
    private DatabaseUtil db;
    private MusicPlayerInfos infos;
    private int limit;
    private NetMusic music;
    com.cyratra.music.bean.music.NetMusic netMusic;
    private int offset;
    private SearchInfo playingInfo;
    private Pt2314Channel1Utils pt2314;
    private Pt2314Channel2Utils pt2314_2;
    public SPUtil saveUtil;
    Handler scanHandler;
    HandlerThread scanThread;
    private MusicSearch musicSearch;
    public int time;
    public int tmpAudio;
    public CyratraDB youzhuandb;
    private List<Music> playmusicList1 = new ArrayList<Music>();
    private String key = "";

    /**
     * 音频焦点变化监听
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        // Remembers that the last focus loss was transient. restoreBTFocus then runs only when
        // focus returns after such a loss, and a permanent loss clears the flag so a later gain
        // does nothing.
        boolean mPausedByTransientLossOfFocus = false;

        @Override
        public void onAudioFocusChange(int focusChange) {
            // A duckable loss is handled exactly like a plain transient loss: no volume ducking,
            // just lossBTFocus.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (mPausedByTransientLossOfFocus) {
                        restoreBTFocus();
                    }
                    mPausedByTransientLossOfFocus = false;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    mPausedByTransientLossOfFocus = true;
                    lossBTFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    mPausedByTransientLossOfFocus = false;
                    // A permanent loss hands audio back to Android through restoreAndroid instead
                    // of waiting for focus to come back.
                    restoreAndroid();
                    LogUtil.logd(MusicOption.this, "aux或者蓝牙失去焦点");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * created the singleton, and every MSG_ action runs on that thread. That thread must have a
     * Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case MSG_SCENE_SCHEDULE_TIME:
                    pause();
                    break;
                case MSG_PLAY_START_MUSIC:
                    playStartMusic();
                    break;
                case MSG_INIT_SOURCE:
                    doSwitchAllMusic();
                    break;
                case MSG_OPEN_MUTE1:
                    // OPEN means lifting the mute (false) and CLOSE means applying it (true), both
                    // tagged with this class name as the caller.
                    roomStatu.setRoom1IsMute(false, getClass().getName() + ".handler");
                    break;
                case MSG_CLOSE_MUTE1:
                    roomStatu.setRoom1IsMute(true, getClass().getName() + ".handler");
                    break;
                case MSG_SEND_PLAY_STATU:
                    // Marks AUX as playing in playStatus. setRoom1Volume reads auxIsPlaying to
                    // decide whether room 1 on channel 1 may be unmuted.
                    playStatus.updateAUXPlayState(true);
                    break;
                case MSG_SEND_NEXT:
                    next();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 刷新收藏列表并通知收藏成功
     */
    private Handler upddateFavoriteView = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Ignores message.what: any message posted here first refreshes the favorites list,
            // then tells every callback that the favorite was saved.
            refreshFavMusicList();
            for (MusicOptionCallback listener : listeners) {
                listener.onSetFavoteSuccess();
            }
        }
    };

    /**
     * Exact, case-sensitive match against four source tags. For example, "dlna" gives true and
     * "Net" gives false. A null argument throws NullPointerException.
     */
    public static boolean isNetMusic(String s) {
        return s.equals("net") || s.equals("baidu") || s.equals("dlna") || s.equals("wangyi");
    }

    /**
     * 初始参数类
     *
     * @param ctx
     */
    private MusicOption(Context ctx) {
        // Only stores the context. init must run before any other member is used, and getInstance
        // does both in that order.
        mContext = ctx;
    }

    /**
     * 房间2蓝牙还是AUX动作控制类
     */
    private MusicOption2 musicOption2;

    /**
     * Order matters. roomStatu, spUtils, saveUtil and playStatus are assigned before the
     * boot-volume and final mute calls use them. The service bind starts early but completes
     * asynchronously, so isInited may still be false when init returns.
     */
    private void init() {
        musicOption2 = MusicOption2.getInstance(mContext);
        mute1 = MuteOption_MUTE1.getInstance();
        bt_onoff = MuteOption_BT_ONOFF.getInstance();
        AudioManager manager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        /***重置最初音量***/
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, manager.getMasterMaxVolume(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

        pt2314 = Pt2314Channel1Utils.getInstance(mContext);
        pt2314_2 = Pt2314Channel2Utils.getInstance(mContext);
        // closeBt is called here and again in loadPTConfig a few steps later.
        pt2314.closeBt();
        getIMusicService();

        roomStatu = RoomStatu.getInstance(mContext);
        // If the synced state was persisted, a broadcast with is_syn=true is sent so receivers can
        // show it.
        if (roomStatu.getIsSyn()) {
            Intent intent = new Intent();
            intent.setAction("com.cyratra.music.show.syn");
            intent.putExtra("is_syn", true);
            mContext.sendBroadcast(intent);
        }

        spUtils = SystemPropertiesUtils.getInstance(mContext);
        youzhuandb = CyratraDB.getCyratraDB(mContext);
        albumUtil = new AlbumUtil();
        playStatus = new PlayStatus();
        saveUtil = SPUtil.getIntance(mContext);
        musicSearch = MusicSearch.getInstance(mContext);
        /** 传入蓝牙启动类**/
        btModule = BTModule.getBTImp(mContext);
        /**注册Airplay服务监听**/
        AirplayModule.getInstance(mContext).setAirListener(this);
        // rtspClient stays null unless the RTSP module is enabled in Config, so any use of it
        // depends on that flag.
        if (Config.config.module_rtsp) {
            rtspClient = RtspClient.getInstatce(mContext, this);
        }
        musicListData = MusicListData.getInstance(mContext);
        // Registers this object for list changes from the shared MusicListData instance.
        musicListData.setListener(this);
        loadPTConfig();
        // 启动后台云平台服务
        startRelatedService();
        startRemoteService();
        registMusicReceiver();
        // 扫描音乐，开机播放时扫描后播放
        if (saveUtil.getBoolean("boot_play") && saveUtil.getBoolean("is_boot")) {
            saveUtil.put("is_boot", false);
            scanMusic(true);
        } else {
            scanMusic(false);
        }

        setMusicSerarchCallback(this);
        if (Config.config.module_auto_aux) {
            auxThread = new AuxListenThread(this);
            auxThread.start();
        }

        initDeviceName();
        // Reached with is_boot still true only when boot_play was false. It just logs and clears
        // the flag so the next start is not treated as a boot.
        if (saveUtil.getBoolean("is_boot")) {
            Log.i("test", "开机静音");
            saveUtil.put("is_boot", false);
        }
        // Applies the persisted boot volume (default 15) only when StdMusicReceiver's static flag
        // is set. The value still passes through the clamp and mute rules of setRoom1Volume.
        if (StdMusicReceiver.isSettingVolume1)
            setRoom1Volume(spUtils.getInt("persist.yz.room1.bootvol", 15));
        // Room 1 always ends init muted, even after a boot volume that unmuted it. Something later
        // has to lift the mute.
        roomStatu.setRoom1IsMute(true, this.getClass().getName() + ".init");
        //注册咪咕音乐播放事件监听
        miguPlayMusic = PlayMusic.getInstance();
        // Registers this object for playback events from the PlayMusic singleton, through the
        // IPlayStateListener it implements.
        miguPlayMusic.registerPlayEventListener(this);
    }

    private void initDeviceName() {
        // Falls back to the built-in default name when MATHINE_NAME was never saved. The name is
        // pushed to the music server before the DLNA module instance is fetched.
        String deviceName = saveUtil.getString("MATHINE_NAME", "62测试名字");

        LogUtil.logd(this, "设备名是 zzz=" + deviceName);

        notifyMusicServer(deviceName);

        dlnaOption = DLNAModule.getInstance(mContext);

    }

    /**
     * 获取控制音乐的操作类
     *
     * @param ctx
     * @return
     */
    public static MusicOption getInstance(Context ctx) {
        // Wraps the argument in getApplicationContext so the singleton does not keep an Activity
        // alive. Later calls ignore ctx and return the existing instance.
        if (musicOption == null) {
            musicOption = new MusicOption(ctx.getApplicationContext());
            musicOption.init();
        }
        return musicOption;
    }

    /**
     * 是否初始化完成
     *
     * @return
     */
    public boolean isInited() {
        return isInited;
    }

    /**
     * 获取播放服务
     */
    private void getIMusicService() {
        // BIND_AUTO_CREATE starts MusicService if it is not running. The connection object is
        // stored so the binding can be matched later.
        Intent intent = new Intent(mContext, MusicService.class);
        musicConn = new MusicServiceConnection();
        mContext.bindService(intent, musicConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 播放服务管理
     */
    class MusicServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only when the service returns a MusicServiceBinder, which is the case
            // for a binding to the in-process MusicService.
            musicBinder = (MusicService.MusicServiceBinder) service;
            iMusicService = musicBinder.getService();
            isInited = true;
            LogUtil.logd(this, "播放服务 连接");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Both references are cleared on disconnect, so code that uses iMusicService must
            // handle null until the service reconnects.
            musicBinder = null;
            iMusicService = null;
            isInited = false;

            LogUtil.logd(this, "播放服务 断开");
        }

    }

    MusicServiceConnection musicConn;
    IMusicService iMusicService;
    MusicService.MusicServiceBinder musicBinder;
    /**
     * Created on first use by cleanXMLYCache with three worker threads and reused by later calls.
     */
    private ExecutorService pool;
    MusicListData musicListData;

    /**
     * 开启云平台喜马拉雅服务
     */
    private void startRelatedService() {

        //在第一次初始化喜马拉雅的服务的时候清除缓存
        cleanXMLYCache();
        // Deleting the cache is only submitted to the pool, so XmPlayerManager init and the
        // TingPlayService start do not wait for the directory removal to finish.
        XmPlayerManager.getInstance(mContext).init();

        Intent intent = new Intent(mContext, TingPlayService.class);
        mContext.startService(intent);
    }

    public PlayStatus getPlayStatus() {
        return playStatus;
    }

    /**
     * <p>Description:清除喜马拉雅中的缓存</p>
     */
    public void cleanXMLYCache() {

        if (pool == null) {
            pool = Executors.newFixedThreadPool(3);
        }

        // Runs asynchronously. exitApp also calls this, and System.exit there can end the process
        // before the deletion runs.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logd(this, "clear ting thread START");
                FileUtil.deleteDirectory(Config.config.getXMLYPath());
            }
        });
    }

    /**
     * 启动音量变化线程
     */
    public void startVolumeThread() {
        // Each call builds and starts a new VolumeThread and stores it here. exitVolumeThread
        // stops the stored thread, restores the volume and drops the reference.
        volumeThread = new VolumeThread(mContext);
        volumeThread.start();
    }

    /**
     * 退出音量变化线程
     */
    public void exitVolumeThread() {
        if (volumeThread != null) {
            volumeThread.stopThreadAndRestoryVolume();
            volumeThread = null;
        }

    }

    /**
     * 设置第一个房间音量
     *
     * @return
     */
    public int setRoom1Volume(int volume) {
        // Stack trace element 1 is the direct caller of this method, and it is logged together
        // with the requested volume.
        LogUtil.logd(this, "TAG_zero", "当前房间一的音量为:" + volume + "    调用者为:"
                + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());
        // Clamps to a persisted maximum (default 30). Example with max 30: 35 may unmute, becomes
        // 30, then is notified, saved and sent to the chip. -3 mutes and returns 0 without
        // notifying, saving or touching the chip. 0 mutes but still saves and sends 0. Values
        // 1..30 unmute only when room 1 is muted.
        int maxVolume = spUtils.getInt("persist.yz.room1.maxvol", 30);
        if (volume > maxVolume) {
            // Channel 1 is the one exitApp treats as AUX. A room on that channel stays muted
            // unless playStatus says AUX is actually playing.
            if (roomStatu.getRoom1Channel() != 1 || playStatus.auxIsPlaying) {
                roomStatu.setRoom1IsMute(false, this.getClass().getName() + ".setRoom1Volume");
            }
            volume = maxVolume;
        } else if (volume < 0) {
            if (!roomStatu.getRoom1IsMute()) {
                roomStatu.setRoom1IsMute(true, this.getClass().getName() + ".setRoom1Volume");
            }
            return 0;
        } else if (volume == 0) {
            if (!roomStatu.getRoom1IsMute()) {
                roomStatu.setRoom1IsMute(true, this.getClass().getName() + ".setRoom1Volume");
            }
        } else {
            if (roomStatu.getRoom1IsMute() && (roomStatu.getRoom1Channel() != 1 || playStatus.auxIsPlaying)) {
                roomStatu.setRoom1IsMute(false, this.getClass().getName() + ".setRoom1Volume");
            }
        }


        for (MusicOptionCallback listener : listeners) {
            // Listeners get the clamped value, with room number 1.
            listener.onVoiceChanged(volume, 1);
        }
        //保存变化的volume
        spUtils.setInt("persist.yz.room1.vol", volume, this.getClass().getName() + ".setRoom1Volume");
        // Returns whatever the chip call returns for the clamped value, not the value that was
        // requested.
        return pt2314.setMasterVolume(volume);
    }

    /**
     * Cached level, -1 until read or set. getRoom1Volume refreshes it from the persisted value.
     */
    private int currentVolume = -1;

    /**
     * Like setRoom1Volume, but it does not notify listeners or persist the value. A value above
     * the maximum returns the clamped number without programming the chip. 0 mutes
     * unconditionally, and in-range values unmute without checking the current mute state.
     */
    public int setSynRoom1Volume(int volume) {
        LogUtil.logd(this, "TAG_zero", "当前房间一的音量为:" + volume + "    调用者为:"
                + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());
        int maxVolume = spUtils.getInt("persist.yz.room1.maxvol", 30);
        if (volume > maxVolume) {
            if (roomStatu.getRoom1IsMute() && (roomStatu.getRoom1Channel() != 1 || playStatus.auxIsPlaying)) {
                roomStatu.setRoom1IsMute(false, this.getClass().getName() + ".setSynRoom1Volume");
            }
            volume = maxVolume;
            currentVolume = volume;
            return currentVolume;
        } else if (volume < 0) {
            if (!roomStatu.getRoom1IsMute()) {
                roomStatu.setRoom1IsMute(true, this.getClass().getName() + ".setSynRoom1Volume");
            }
            return 0;
        } else if (volume == 0) {
            roomStatu.setRoom1IsMute(true, this.getClass().getName() + ".setSynRoom1Volume");
        } else {
            if (roomStatu.getRoom1Channel() != 1 || playStatus.auxIsPlaying) {
                roomStatu.setRoom1IsMute(false, this.getClass().getName() + ".setSynRoom1Volume");
            }
        }
        return pt2314.setMasterVolume(volume);
    }

    public int getRoom1Volume() {
        // Reads the persisted level (default 15) rather than asking the chip, so it shows the last
        // value saved by setRoom1Volume.
        currentVolume = spUtils.getInt("persist.yz.room1.vol", 15);

        return currentVolume;
    }


    /**
     * Tears down in order and then ends the process, so nothing placed after System.exit ever
     * runs.
     */
    public void exitApp() {

        // 退出同步
        Intent intent = new Intent();
        intent.setAction("com.cyratra.music.show.syn");
        intent.putExtra("is_syn", false);
        mContext.sendBroadcast(intent);
        spUtils.setBoolean("sys.music_is_runing", false);

        // Only one source is closed. Example: room 1 on channel 4 and room 2 on channel 1 calls
        // closeBt, and closeAux is skipped.
        if (roomStatu.getRoom1Channel() == 4 || roomStatu.getRoom2Channel() == 4) {
            closeBt();
        } else if (roomStatu.getRoom1Channel() == 1 || roomStatu.getRoom2Channel() == 1) {
            closeAux();
        }

        Utils.free();
        broadcastMusicExit(true);
        exitVolumeThread();
        stopXMLY();
        reset();
        pauseRTSP();
        cleanXMLYCache();

        System.exit(0);

    }

    /**
     * 加载音效配置
     */
    private void loadPTConfig() {
        // Restores treble and bass from saved preferences, with a default of 12 for each.
        pt2314.setTreble(saveUtil.getInt("treble", 12));
        pt2314.setBass(saveUtil.getInt("bass", 12));
        pt2314.closeBt();
    }

    /**
     * 启动android远程控制
     */
    public void startRemoteService() {
        final Intent intent = new Intent("com.cyratra.music.remote.controlserver");
        // setPackage limits the intent to that one package, which Android requires for starting
        // services since Lollipop.
        intent.setPackage("com.cyratra.music.remote.controlserver");
        mContext.startService(intent);
    }

    /**
     * 添加回调接口
     *
     * @param listener
     */
    public void addCallback(MusicOptionCallback listener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    /**
     * 删除回调接口
     *
     * @param listener
     */
    public void removeCallback(MusicOptionCallback listener) {
        listeners.remove(listener);
    }

    /**
     * 添加当前类型歌词
     *
     * @param listener
     */
    public void addTypeMusicInfoCallBack(onTypeMusicInfoListener listener) {
        // Null and already-registered listeners are ignored here, unlike addCallback.
        if (listener == null) {
            return;
        }
        if (!typeMusicCallBack.contains(listener)) {
            typeMusicCallBack.add(listener);
        }

    }

    /**
     * 删除当前类型歌词
     *
     * @param listener
     */
    public void removeTypeMusicInfoCallBack(onTypeMusicInfoListener listener) {
        if (listener == null) {
            return;
        }
        if (typeMusicCallBack.contains(listener)) {
            typeMusicCallBack.remove(listener);
        }

    }

    /**
     * 添加状态回调接口
     *
     * @param listener
     */
    public void addStateCallback(MusicOptionStateCallback listener) {
        // Duplicates are not checked, so one remove call drops only one copy.
        stateListeners.add(listener);
    }

    /**
     * 删除状态回调接口
     *
     * @param listener
     */
    public void removeStateCallback(MusicOptionCallback listener) {
        stateListeners.remove(listener);
    }

    // ***********************************************************************//

    public List<Map<String, Object>> getSdMusiclist() {
        // Each getter converts the current Music list from MusicListData into maps through
        // ConvertUtil at call time.
        return ConvertUtil.musics2List(musicListData.getSdMusiclist());
    }

    public List<Map<String, Object>> getFavMusiclist() {
        return ConvertUtil.musics2List(musicListData.getFavMusiclist());
    }

    public List<Map<String, Object>> getUsbMusiclist() {
        return ConvertUtil.musics2List(musicListData.getUsbMusiclist());
    }

    public List<Map<String, Object>> getAllMusiclist() {
        return ConvertUtil.musics2List(musicListData.getAllMusiclist());
    }

    public List<Map<String, Object>> getHistoryMusiclist() {
        return ConvertUtil.musics2List(musicListData.getHistoryMusiclist());
    }

    public List<Map<String, Object>> getSearchResultList() {
        return ConvertUtil.musics2List(musicListData.getSearchMusicList());
    }

    // ***********************************************************************//

    public List<Map<String, Object>> getSceneMusiclist() {
        return ConvertUtil.musics2List(musicListData.getSceneMusiclist());
    }

    public List<Map<String, Object>> getLocalMusicList() {
        return ConvertUtil.musics2List(musicListData.getLocalMusicList());

    }

    private class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            LogUtil.logd(this, "收到播放完成广播 flag=" + flag);

            // Any broadcast delivered here advances play mode when the current mode supports it.
            // The intent's action and extras are not read.
            if (supportPlayMode())
                doPlayMode();

        }

    }

    /**
     * 类型音乐信息刷新回调
     */
    public interface onTypeMusicInfoListener {

        /**
         * 类型音乐信息刷新完成时调用
         */
        void onTypeMusicRefreshFinish(com.cyratra.music.bean.music.NetMusic netMusic);
    }

    /**
     * 回调接口类
     */
    public interface MusicOptionCallback {

        /**
         * 当播放时歌曲时间更新时调用
         */
        public void onMusicTimeUpdate(int index, long duration, int musicState);

        /**
         * 播放列表更新时调用
         */
        public void onMusicListRefreshStart();

        /**
         * 播放列表刷新完成时调用
         */
        public void onMusicListRefreshFinish();

        /**
         * 播放状态改变时调用
         */
        public void onMusicStateChanged();

        /**
         * 播放歌曲变化时调用
         */
        public void onMusicInfoUpdate(int index, String title, String album, String artist, long albumid, int musicid);

        /**
         * 焦点变化时调用
         */
        public void onChangeFocus();

        /**
         * 停止RTSP时调用
         */
        public void onStopRtsp();

        /**
         * 云音乐信息获取完成时调用
         */
        public void onCloudMusicInfosFinish(NetMusic music);

        /**
         * 搜索歌词结果
         */
        public void onSearchLRCResult(int result, Bundle msg);

        /**
         * 当均衡模式发生变化时调用
         */
        public void onEQModeChanged();

        /**
         * 当音量发生变化时调用
         */
        public void onVoiceChanged(int voice, int room);

        /**
         * 当高音音量发生变化时调用
         */
        public void onTrebleChanged(int treble);

        /**
         * 当低音音量发生变化时调用
         */
        public void onBassChanged(int bass);

        /**
         * 歌曲移除时调用
         */
        public void onMusicDeleted();

        /**
         * 当设置收藏成功时调用
         */
        public void onSetFavoteSuccess();
    }

    /**
     * 回调接口类
     */
    public interface MusicOptionStateCallback {

        /**
         * 播放模式变化时调用
         */
        public void onPlayModeChanged(int state);

    }
}
