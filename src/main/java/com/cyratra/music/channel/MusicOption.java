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
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.renderscript.RenderScript;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;
import com.cyratra.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.activity.AirPlayActivity;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.activity.CloudMusicLrcActivity;
import com.cyratra.music.activity.MainActivity;
import com.cyratra.music.bean.CloudMusicLrcInfos;
import com.cyratra.music.bean.CloudMusicSearchInfos;
import com.cyratra.music.bean.CoverList2;
import com.cyratra.music.bean.CoverList;
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.bean.NewDvDPlayerInfos1;
import com.cyratra.music.bean.NewMusicInfos;
import com.cyratra.music.bean.RadioMusicInfos;
import com.cyratra.music.bean.RecommendInfos;
import com.cyratra.music.bean.SingerMusicInfos;
import com.cyratra.music.bean.music.LocalMusic;
import com.cyratra.music.bean.music.SearchPlayBean;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.bean.scene.SceneFactory;
import com.cyratra.music.cloudmusicutlis.CloudTypeUtil;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.music.constant.Rs485Constant;
import com.cyratra.music.libs.OkHttpUtils.CallBackUtil;
import com.cyratra.music.libs.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.typemusic.data.Constants;
import com.cyratra.netData.NetMusicData;
import com.cyratra.rtspclient.client.RDevice;
import com.cyratra.rtspclient.client.RemoteDeviceManager;
import com.cyratra.util.FormatUtil;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.music.util.NetUtil;
import com.cyratra.util.UITools;
import com.cyratra.util.YZCheckUtil;
import com.cyratra.util.YZRemoteUtil;
import com.cyratra.utils.MuteOption_MUTE2;
import com.cyratra.voice.VoiceControl;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.yz_migumusic.view.MiguMusicActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.rich.czlylibary.bean.MusicInfo;
import java.io.File;
import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Random;
import okhttp3.Call;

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


    // ---- from MusicOption.2.java ----
    /*
     * Keeps the player's current-track state (id, name, path, artist, time, duration) and a static
     * source selector, `flag`, that every instance shares. Play requests from list taps, voice
     * commands, network search and boot arrive here. They are dispatched on `flag` and on each item's
     * music type to local, cloud or net playback. Favorites are written to CyratraDB under list id
     * -2; the favorite list in MusicListData is then refreshed and each MusicOptionCallback gets
     * onSetFavoteSuccess. List readers dereference `musicListData`, `youzhuandb` and `saveUtil`, so
     * those fields must be non-null before any of them run.
     */

    /**
     * Reads the `flg` argument, not the static flag. Codes without a case return 0, and code 0
     * asks MusicListData for its length instead of taking a list size.
     */
    public int getListSize(int flg) {
        switch (flg) {
            case 0:
                return musicListData.getLocalMusicListLen();
            case 1:
                return musicListData.getSdMusiclist().size();
            case 2:
                return musicListData.getUsbMusiclist().size();
            case 6:
                return musicListData.getFavMusiclist().size();
            case 11:
                return musicListData.getSceneMusiclist().size();
            case 9:
                return musicListData.getHistoryMusiclist().size();
            case 8:
                return musicListData.getAllMusiclist().size();
            default:
                return 0;
        }

    }

    /**
     * 得到可以播放的音乐列表（歌曲总数后接每首歌的编码名称）
     */
    public String getEightMusicData(int beginIndex, int end) {

        // The output starts with the total list size as 8 hex characters, whatever range is
        // requested. After it come the entries from beginIndex to end inclusive, and indices at or
        // past the count are skipped. With 3 songs and a range of 0..7, the result is the header
        // plus three entries.
        StringBuffer result =new StringBuffer();
        Log.i("RS485","FLG="+flag);
        List<Music> s=new ArrayList<Music>();
        // Only flags 0, 1 and 2 pick a list here: local, SD and USB.
        switch (flag){
            case 0:
                s=musicListData.getLocalMusicList();
                break;
            case 1:
                s=musicListData.getSdMusiclist();
                break;
            case 2:
                s=musicListData.getUsbMusiclist();
                break;
        }
        int count =s.size();
          result.append(FormatUtil.intToHexString(count,8));
        // The upper bound is inclusive, so a range of 0..7 asks for eight entries.
        for (int i = beginIndex; i <= end; i++)
        {
            if(i<count){
                String musicName = s.get(i).getMusic_name();
                String b = FormatUtil.encode(musicName);
                // The encoded name length is halved and zero-padded to three digits before it is
                // encoded itself. A name encoded to 12 characters yields "006".
                String musicNameLen = FormatUtil.encode(String.format("%03d",b.length()/2));
                // The index is zero-padded to four digits, so i=5 becomes "0005".
                String musicNo = FormatUtil.encode(String.format("%04d",i));
                // 名称长度 + ':' + 序号 + ' ' + 名称 + 结束标记
                result.append(musicNameLen).append("3A").append(musicNo).append("20").append(b).append("AE55");

            }
        }
        return result.toString();
    }


    /**
     * 获取当前音源的音乐列表
     */
    public List<Map<String, Object>> getList() {
        // Flags without a case, including 0, fall back to the local list, so callers never get
        // null from a flag value alone.
        List<Map<String, Object>> list = null;
        switch (flag) {
            case 1:
                list = getSdMusiclist();
                break;
            case 6:
                list = getFavMusiclist();
                break;
            case 2:
                list = getUsbMusiclist();
                break;
            case 8:
                list = getAllMusiclist();
                break;
            case 9:
                list = getHistoryMusiclist();
                break;
            case 11:
                list = getSceneMusiclist();
                break;
            case 0:
                list = getLocalMusicList();
                break;
            default:
                list = getLocalMusicList();
                break;
        }
        return list;
    }


    /**
     * Only flag 7 behaves differently: it converts the XMLYSource drawable and returns null when
     * that is absent. Every other value returns CoverList.getCover().
     */
    public Bitmap getCover() {
        switch (flag) {
            case 4:
            case 10:
                return CoverList.getCover();
            case 7:
                if (XMLYSource.getInstance().cover != null) {
                    Bitmap b = ImageUtil.drawableToBitmap(XMLYSource.getInstance().cover);
                    return b;
                }
                return null;
            case 15:
                return CoverList.getCover();
            case 0:
            case 1:
            case 2:
                return CoverList.getCover();
            default:
                return CoverList.getCover();
        }

    }

    public Context getmContext() {
        return mContext;
    }


    /**
     * Copies the track into a type-3 bean under favorites list -2. Integer.parseInt throws
     * NumberFormatException if the sing id is not numeric.
     */
    public void setMusicFavorite(NetMusic netMusic, boolean isSend, boolean isChange) {
        if (netMusic != null) {
            com.cyratra.music.bean.music.NetMusic mmu = new com.cyratra.music.bean.music.NetMusic();
            mmu.setSong_id(Integer.parseInt(netMusic.getSing_id()));
            mmu.setMusic_type(3);
            mmu.setBigPicUrl(netMusic.getPlayer_Bg());
            mmu.setSinger_name(netMusic.getSinger_name());
            mmu.setLrclink(netMusic.getLrcUrl());
            mmu.setFilelink(netMusic.getFilelink());
            mmu.setMusic_name(netMusic.getPlayer_name());
            mmu.setListId(-2);
            youzhuandb.addNetMusic(mmu, isChange);
            if(isSend){
                // The refresh and the listener calls run through the handler, on the thread whose
                // Looper it is bound to, not inline.
                upddateFavoriteView.sendEmptyMessage(0);
            }
        }
    }

    public void setBootPlay(boolean bootPlay) {
        saveUtil.put("boot_play", bootPlay);
    }


    /**
     * 收藏
     */
    public void setMusicFavorite() {
        // Flag 15 always goes to the cloud favorite. The listed flags try the "baidu" path first.
        // A "net" path then shows an error toast, and any other path is stored as a local
        // favorite. Flags not listed do nothing.
        switch (flag) {
            case 15:
                setCloudFavorite();
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
                if (!setBDFavorite()) {
                    if (path != null && path.equals("net")) {
                        Utils.showToast(mContext, R.string.favorite_error);
                    } else {
                        setLocalFavorite();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns true only after a cloud favorite was attempted for a "baidu" path. False tells the
     * caller to try the other routes.
     */
    private boolean setBDFavorite() {
        if (path != null && path.equals("baidu")) {
            setCloudFavorite();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Does nothing unless netMusic is set and has a non-empty file link. The stored link is
     * rebuilt from the song id with Constants.getPlayLink, and the name falls back to
     * CoverList2.music_name when the player name is null.
     */
    public void setTypeFavorite() {
        if (netMusic != null && !TextUtils.isEmpty(netMusic.getFilelink())) {
            com.cyratra.music.bean.Music music = new com.cyratra.music.bean.Music();
            music.setMusic_id(netMusic.getSong_id() + "");
            music.setMusic_type("6");
            music.setPic_radio(netMusic.getSmall_pic_url());
            music.setLrclink(netMusic.getLrcUrl());
            music.setFilelink(Constants.getPlayLink(netMusic.getSong_id()));
            music.setMusic_name(netMusic.getPlayer_name()!=null?netMusic.getPlayer_name():CoverList2.music_name);
            music.setSinger_name(netMusic.getSinger_name());
            music.setPic_bg(netMusic.getBigPicUrl());
            music.setListId(-2);
            youzhuandb.addOrRemoveNetMusic(music);
            refreshFavMusicList();
            for (MusicOptionCallback c : listeners) {
                c.onSetFavoteSuccess();
            }
        }
    }

    /**
     * Does nothing when the `music` field is null. Otherwise it stores a type-3 bean and then
     * refreshes the list and notifies listeners, in the same order as setTypeFavorite.
     */
    private void setCloudFavorite() {
        if (this.music != null) {
            com.cyratra.music.bean.Music music = new com.cyratra.music.bean.Music();
            music.setMusic_id(this.music.getSing_id());
            music.setMusic_type("3");
            music.setPic_radio(this.music.getPic_radio());
            music.setLrclink(this.music.getLrcUrl());
            music.setFilelink(this.music.getFilelink());
            music.setMusic_name(this.music.getPlayer_name());
            music.setSinger_name(this.music.getSinger_name());
            music.setPic_bg(this.music.getPlayer_Bg());
            music.setListId(-2);
            youzhuandb.addOrRemoveNetMusic(music);
            refreshFavMusicList();
            for (MusicOptionCallback c : listeners) {
                c.onSetFavoteSuccess();
            }
        }

    }

    /**
     * 设置本地歌曲的收藏
     */
    private void setLocalFavorite() {
        // The local favorite is keyed by musicId and path with type "0". It goes through addMusic,
        // unlike the net routes, which use addOrRemoveNetMusic.
        com.cyratra.music.bean.Music music = new com.cyratra.music.bean.Music();
        music.setListId(-2);
        music.setMusic_id(musicId + "");
        music.setMusic_type("0");
        music.setPath(path);

        youzhuandb.addMusic(music);
        refreshFavMusicList();
        for (MusicOptionCallback c : listeners) {
            c.onSetFavoteSuccess();
        }
    }

    /**
     * Synchronized on this instance, so concurrent refresh calls run one at a time.
     */
    public synchronized void refreshFavMusicList() {
        musicListData.updateFavMusicList();
    }

    /**
     * 检验音乐是否已收藏
     *
     * @param path 音乐文件路径
     * @return true 已存在 false 未收藏
     */
    public boolean verificationFavorite(String path) {
        // The markers "wangyi" and "baidu", and any "http" path, are checked by musicId in the net
        // table. Every other non-empty path is checked as a file path; both checks use list -2.
        if (!TextUtils.isEmpty(path)) {
            LogUtil.logd(this, "验证我的收藏  path=" + path);
            if (path.equals("wangyi") || path.equals("baidu") || path.startsWith("http")) {
                return youzhuandb.verificationNetFavorite(String
                        .valueOf(musicId), -2);
            } else {
                return youzhuandb.verificationFavorite(path, -2);
            }

        } else {
            return false;
        }

    }

    /**
     * 验证网络音乐是否收藏
     *
     * @param musicId 音乐ID
     * @return true 已存在 false 未收藏
     */
    public boolean verificationNetMusicFavorite(String musicId) {
        // A null or empty id returns false without querying the database.
        if (musicId != null && !musicId.equals("")) {
            return youzhuandb.verificationNetMusicFavorite(musicId);
        } else {
            return false;
        }

    }


    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Time and duration are stored even for flag 7, which returns before any notification. Flags
     * 3, 5 and 13 skip the progress broadcast but still notify listeners.
     */
    public void updateTime(int pos, long duration) {
        time = pos;
        this.duration = duration;
        if (flag == 7) {
            return;
        }

        if (flag != 3 && flag != 5 && flag != 13) {
            broadcastMusicProress(pos, duration);
        }
        try {
            for (MusicOptionCallback c : listeners) {
                c.onMusicTimeUpdate(pos, duration, 1);
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lyric search starts only after every listener has the new info.
     */
    public void updateMusicInfo(int index, String title, String name, String path, long duration) {
        for (MusicOptionCallback c : listeners) {
            c.onMusicInfoUpdate(index, title, name, path, duration, 1);
        }
        searchLrc();
    }

    /**
     * Dereferences miguPlayMusic on every call, so that field must be set before state changes
     * arrive.
     */
    public void onStateChanged(boolean state) {
        isPlaying = state;

        for (MusicOptionCallback c : listeners) {
            c.onMusicStateChanged();
        }

        if (miguPlayMusic.getPlayingMusic() != null) {
            playStatus.sendMiguInfo();
        }

    }

    public boolean getState() {
        return isPlaying;
    }


    public boolean isScanned() {
        return isScanned;
    }

    public int getLength() {
        return maxLength;
    }

    public void setAudioSessoinId(int id) {
        audioSessionId = id;
    }

    /**
     * 播放开机音乐
     */
    public void playStartMusic() {
        // When already playing, this only calls setEnable. Otherwise it uses the saved boot path
        // if that file exists, and falls back to initPlay.
        if (isPlaying) {
            LogUtil.logd(this, "正在播放");
            setEnable();
        } else {
            String path = saveUtil.getString("boot_music_path");
            if (path != null && new File(path).exists()) {
                LogUtil.logd(this, "boot music path play" + path);
                play(path);
            } else {
                LogUtil.logd(this, "boot music path null");
                initPlay();
            }
        }

    }

    /**
     * Refuses flags 7 and 4 with a toast. Otherwise it saves the current path, which may be a
     * marker such as "wangyi"; playStartMusic then finds no such file and falls back to initPlay.
     */
    public void setStartMusic() {

        if (flag == 7) {
            Utils.showToast(mContext, R.string.set_boot_music_fault);
            return;
        }
        if (flag == 4) {
            Utils.showToast(mContext, R.string.audioSource_dlna);
            return;
        }
        saveUtil.put("boot_music_path", path);
        Utils.showToast(mContext, R.string.set_success);

    }

    /**
     * The local `flag` shadows the static one, which is read as MusicOption.flag. Each case walks
     * a fallback chain of non-empty lists. For example, static flag 6 with no favorites but 4 USB
     * songs gives maxLength 4 and flag 2. If every list in the chain is empty, the method returns
     * with nothing changed.
     */
    private void initPlay() {
        index = getMusicIndex(0);
        maxLength = curMusiclist.size();
        int flag = 2;
        switch (MusicOption.flag) {
            case 6:
                maxLength = getFavMusiclist().size();
                if (maxLength > 0) {
                    flag = 6;
                } else {
                    maxLength = getUsbMusiclist().size();
                    if (maxLength > 0) {
                        flag = 2;
                    } else {
                        maxLength = getLocalMusicList().size();
                        if (maxLength > 0) {
                            flag = 0;
                        } else {
                            maxLength = getSdMusiclist().size();
                            if (maxLength > 0) {
                                flag = 1;
                            } else {
                                return;
                            }

                        }
                    }
                }
                break;
            case 8:
                maxLength = getAllMusiclist().size();
                flag = 8;
                break;
            case 1:
                // In cases 1 and 2, maxLength still holds curMusiclist's size, so a non-empty
                // current list keeps the source.
                if (maxLength > 0) {
                    flag = 1;
                } else {
                    maxLength = getUsbMusiclist().size();
                    if (maxLength > 0) {
                        flag = 2;
                    } else {
                        maxLength = getLocalMusicList().size();
                        if (maxLength > 0) {
                            flag = 0;
                        } else {
                            return;
                        }
                    }
                }
                break;
            case 2:
                if (maxLength <= 0) {
                    maxLength = getLocalMusicList().size();
                    if (maxLength > 0) {
                        flag = 0;
                    } else {
                        maxLength = getSdMusiclist().size();
                        if (maxLength > 0) {
                            flag = 1;

                        } else {
                            return;
                        }

                    }
                }
                break;
            default:
                maxLength = getLocalMusicList().size();
                if (maxLength > 0) {
                    flag = 0;
                } else {
                    maxLength = getSdMusiclist().size();
                    if (maxLength > 0) {
                        flag = 1;
                    } else {
                        maxLength = getUsbMusiclist().size();
                        // When local and SD are empty but USB is not, flag keeps its initial value
                        // of 2.
                        if (maxLength <= 0) {
                            return;
                        }

                    }

                }
                break;

        }

        // The flag must be set before the list is rebuilt, so that play(index) reads the list of
        // the chosen source.
        setFlg(flag, this.getClass().getName() + ".initPlay");
        updateListByFlag();
        play(index);
    }

    /**
     * Pauses first, then asks for the URL and lyrics of the search result at pos. The pos must be
     * valid for getSearchResult().
     */
    public void playNetMusic(int pos) {
        pause();
        playingInfo = (SearchInfo) musicSearch.getSearchResult().get(pos);
        musicSearch.getMusicUrl(playingInfo);
        musicSearch.getLrcUrl(playingInfo);
    }

    /**
     * Loads the cover or clears it. A non-numeric sing id becomes 0 instead of failing, and the
     * track is played under the "dlna" path marker.
     */
    public void playNetMusic(NetMusic music) {
        String bigCoverUrl = music.getPic_radio();
        if (!TextUtils.isEmpty(bigCoverUrl)) {
            loadCover(bigCoverUrl);
        } else {
            CoverList.setCover(null);
        }
        int id;
        try {
            id = Integer.valueOf(music.getSing_id());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            id = 0;
        }
        play(Uri.parse(music.getFilelink()), "dlna", music.getSinger_name(),
                 music.getPlayer_name(), id);
    }

    public void playNetMusic(com.cyratra.music.bean.music.NetMusic netMusic) {
        String bigCoverUrl = netMusic.getBigPicUrl();
        if (!TextUtils.isEmpty(bigCoverUrl)) {
            loadCover(bigCoverUrl);
        } else {
            CoverList.setCover(null);
        }
        musicId = netMusic.getMusic_id();
        name = netMusic.getMusic_name();
        // With the "wangyi" marker, verificationFavorite checks this track by musicId.
        path = "wangyi";
        artist=netMusic.getArtist();
        title="null";
        setEnable();

        // In voice mode, an empty file link triggers a spoken message, clears isVoicePlay and
        // closes both cloud activities. When iMusicService is null, neither branch plays anything.
        if (isVoicePlay) {
            if (TextUtils.isEmpty(netMusic.getFilelink())) {
                VoiceControl.getInstance(mContext).TTSPlay("因为版权原因不能播放该音乐");
                isVoicePlay = false;
                closeCloudMainPlayActivity();
                closeCloudMainActivity();
            } else {
                if(iMusicService!=null){
                    iMusicService.doPlayNetMusic(netMusic.getFilelink(),name,artist);
                }
            }
        } else {

            if(iMusicService!=null){
                iMusicService.doPlayNetMusic(netMusic.getFilelink(),name,artist);
            }

        }

    }

    /**
     * Cycles the mode through 0..4. Mode 2 becomes 3, and mode 4 or above wraps to 0.
     */
    public void changeEQMode(boolean save) {
        int mode = getEQMode();
        if (mode >= 4) {
            mode = 0;
        } else {
            mode++;
        }
        setEQMode(mode, save);
    }

    public void playMusicByNetSearch(SearchInfo searchInfo) {
        playingInfo = searchInfo;
        pause();
        musicSearch.getMusicUrl(playingInfo);
        // Lyrics are fetched only when Config.config.device is not 1.
        if (Config.config.device != 1)
            musicSearch.getLrcUrl(playingInfo);
    }

    /**
     * Flags 3, 4 and 5 are first re-derived from the current list. Flag 15 hands the position to
     * the cloud player. An empty list falls back to play(position). An out-of-range position
     * becomes 0: a list of size 5 with position 7 plays index 0.
     */
    public void play(int position, List<Map<String, Object>> list) {
        if (flag == 3 || flag == 4
                || flag == 5) {
            updateFlagByCurList();
        }

        LogUtil.logd(this, "播放歌曲index =  " + position);

        if (flag == 15) {
            setCloudMusicPlayerIndex(position);
        } else {

            if (YZCheckUtil.isEmpty(list)) {
                play(position);
                return;
            }

            if (list.size() > position && position >= 0) {
                setMusicIndex(position);
                map = list.get(position);
            } else {
                position = 0;
                setMusicIndex(position);
                map = list.get(position);
            }

            // Types 0–2 play locally, type 3 replays from cloud history by id, and type 6 builds a
            // net track from the map's "_data" link. Other types set the index but play nothing.
            int musictype = (int) map.get("musictype");
            switch (musictype) {
                case 0:
                case 1:
                case 2:
                    play(map, position);
                    break;
                case 3:
                    name = (String) map.get("name");
                    String id = map.get("id").toString();
                    // Integer.parseInt throws NumberFormatException on a non-numeric "id".
                    musicId = Integer.parseInt(id);
                    setCloudMusicHistoryPlayer(id);
                    break;
                case 6:
                    name = (String) map.get("name");
                    String _data = map.get("_data").toString();
                    netMusic= new com.cyratra.music.bean.music.NetMusic();
                    netMusic.setFilelink(_data);
                    netMusic.setPlayer_name(name);
                    netMusic.setSource("net");
                    netMusic.setSinger_name((String) map.get("artist"));
                    // This instance is passed as the callback that receives the resolved track.
                    getNetMusic(netMusic,this);
                    break;

            }
        }

    }

    /**
     * isVoicePlay is stored before the empty check, so it stays set even when nothing plays. An
     * index out of range becomes 0.
     */
    public void voicePlay(int index, boolean isVoicePlay) {
        this.isVoicePlay = isVoicePlay;

        if (YZCheckUtil.isEmpty(curMusiclist))
            return;

        if (index >= curMusiclist.size() || index < 0) {
            index = 0;
        }
        setMusicIndex(index);

        Music info = curMusiclist.get(index);
        switch (info.getMusic_type()) {
            case 0:
            case 1:
            case 2:
                playLocalMusic((LocalMusic) info);
                break;
            case 3:
                // Type-3 items play only if they are NetMusic instances with source "baidu" or
                // "net"; anything else is ignored after the index is set.
                if (info instanceof com.cyratra.music.bean.music.NetMusic) {
                    com.cyratra.music.bean.music.NetMusic mnn = (com.cyratra.music.bean.music.NetMusic) info;
                    if ("baidu".equals(mnn.getSource()))
                        setCloudMusicPlayerIndex(index);
                    else if ("net".equals(mnn.getSource()))
                        getNetMusic(mnn, this);
                }

                break;
        }
    }

    // ---- from MusicOption.3.java ----
    /*
     * Drives music playback and lyric lookup on top of a bound IMusicService. A playback request
     * arrives as a file path, a list index or a stream Uri. Each kind stores the current track's id,
     * name, artist, title, path and duration in public fields, then hands the track to the service.
     * searchLrc later reads those same fields on a worker thread and looks for lyrics in order: the
     * database, a local lyric directory, then an HTTP search followed by getNetLrc. Results go to
     * registered MusicOptionCallback listeners and are also sent as broadcasts, so a track must be
     * started before its lyrics are searched.
     */

    public void play(String path) {
        // Looks for a MediaStore row whose data column equals the path exactly. A file the media
        // scanner has not indexed therefore returns without playing anything.
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, CURSOR_COLS, MediaStore.Audio.Media.DATA + "=?", new String[]{path}, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            try {
            if (cursor.moveToFirst()) {
                int count = cursor.getCount();
                if (count <= 0) {
                    return;
                }

                // The storage source is picked by which configured root the path contains. If none
                // matches, index keeps its previous value and that track is played.
                if (path.contains(Config.config.getLocalPath())) {
                    doSwitchLocal();
                    index = getIndexByPath(path);
                }
                if (path.contains(Config.config.getTFPath())) {           //TF卡
                    doSwitchSD();
                    index = getIndexByPath(path);
                }
                if (path.contains(Config.config.getUSBPath())) {          //USB
                    doSwitchUSB();
                    index = getIndexByPath(path);
                }

                play(index, null);
            }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Plays entry index of the list selected by flag. The Migu player is paused first so two
     * players never sound at once.
     */
    public void play(int index) {
        miguPlayMusic.pause();
        if (flag == 15 && curMusiclist.size() <= 0 || flag == 11 || flag == 11) {
            curMusiclist = musicListData.getCloudMusicList();
        }
        if ((flag == 6)) { //喜爱
            curMusiclist = musicListData.getFavMusiclist();
        }
        if (YZCheckUtil.isEmpty(curMusiclist)) {
            return;
        }

        // Out-of-range indexes wrap to the start. With five songs, index 7 or index -1 both play
        // entry 0.
        if (index >= curMusiclist.size() || index < 0) {
            index = 0;
        }

        setMusicIndex(index);
        Music music = curMusiclist.get(index);
        int music_type = music.getMusic_type();
        // Music types 0 to 2 are handled as LocalMusic. Types 3 and 6 are network tracks whose
        // source string decides the path they take.
        switch (music_type) {
            case 0:
            case 1:
            case 2:
                playLocalMusic((LocalMusic) music);
                break;

            case 3:
            case 6:

                musicId = music.getMusic_id();
                if (flag == 11) {
                    setCloudMusicPlayerIndex(index);
                }

                if (music instanceof com.cyratra.music.bean.music.NetMusic) {
                    com.cyratra.music.bean.music.NetMusic netMusic = (com.cyratra.music.bean.music.NetMusic) music;
                    // A "baidu" source only records the cloud player index. A "net" source goes
                    // through getNetMusic with this object as the callback.
                    if ("baidu".equals(netMusic.getSource())) {
                        setCloudMusicPlayerIndex(index);
                    } else if ("net".equals(netMusic.getSource())) {
                        getNetMusic(netMusic, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the track's metadata into the public fields before playing, so later lyric searches
     * and status updates describe this track. If the service is not yet bound, the fields and
     * history still change but nothing is played.
     */
    public void playLocalMusic(LocalMusic localMusic) {
        musicId = localMusic.getMusic_id();
        alumid = localMusic.getAlumId();
        title = localMusic.getFile_name();
        name = localMusic.getMusic_name();
        path = localMusic.getPath();
        LogUtil.logd(this, "playLocalMusic path=" + path);
        artist = localMusic.getArtist();
        duration = localMusic.getDuration();

        setEnable();
        saveToHistoryList(localMusic);
        if (iMusicService != null) {
            LogUtil.logd(this, "playLocalMusic  doPlaypath=" + path);
            iMusicService.doPlay(musicId, path, name, artist, duration);
        }
    }

    /**
     * Packs the arguments into the key/value shape the map-based play overload reads. The file
     * path goes under the MediaStore data column key.
     */
    public void play(String path, int id, String fileName, String musicName, String singer, long duration) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", musicName);
        map.put("title", fileName);
        map.put("duration", duration);
        map.put("artist", singer);
        map.put(MediaStore.Audio.Media.DATA, path);
        play(map);
    }

    /**
     * Stores the caller's path argument as the display name and marks the track with path "net".
     * The "net" marker sends searchLrc to the lyric cache only.
     */
    public void play(Uri uri, String path) {
        this.name = path;
        this.path = "net";
        this.artist = "unknow";
        this.title = "null";
        iMusicService.doPlayNetMusic(uri.toString(), name, artist);
    }

    /**
     * The path argument becomes the source marker read by searchLrc. "baidu", "dlna" and "wangyi"
     * each select their own lyric branch, and any other value falls through to the database and
     * file search.
     */
    public void play(Uri uri, String path, String musichName, String artist, int musicID) {
        this.name = musichName;
        this.path = path;
        this.artist = artist;
        this.title = "null";
        this.musicId = musicID;
        iMusicService.doPlayNetMusic(uri.toString(), musichName, artist);
    }

    public void play(Uri uri, int musicID, String path, String title, String artist) {
        this.name = title;
        this.path = path;
        this.artist = artist;
        this.title = "null";
        this.musicId = musicID;
        iMusicService.doPlayNetMusic(uri.toString(), title, artist);
    }

    /**
     * Unbinds first and then stops TingPlayService. It must follow a successful bind, since
     * Android's unbindService rejects a connection that was never registered.
     */
    public void stopService() {
        mContext.unbindService(musicConn);
        Intent service = new Intent(mContext, TingPlayService.class);
        mContext.stopService(service);
    }

    private void setEnable() {
        // Passes playStatus its own current p-fields, so its state is refreshed without any new
        // values.
        playStatus.updateInfo(playStatus.pMusicid, playStatus.pPath, playStatus.pName, playStatus.pArtist, playStatus.pDuration);
    }

    /**
     * Compares against the list from getList() by substring. The last matching entry wins, and -1
     * means no entry matched.
     */
    private int getIndexByPath(String path) {
        List<Map<String, Object>> list = getList();
        if (list == null) return -1;
        int index = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            Map<String, Object> m = list.get(i);
            String s = (String) m.get(MediaStore.Audio.Media.DATA);
            if (path.contains(s)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * For the "net" and "baidu" markers, a track is found by comparing each entry's "id" with
     * musicId. Otherwise the first entry whose data path is contained in path is returned.
     * Returning 0 for "not found" makes a miss look the same as entry 0.
     */
    private int getIndexByPath(String path, List<Map<String, Object>> curr_list) {
        if (curr_list == null || path.equals(null)) {
            return 0;
        } else {

            int size = curr_list.size();
            if (path.equals("net") || path.equals("baidu")) {
                for (int j = 0; j < size; j++) {
                    String idString = curr_list.get(j).get("id").toString();
                    // The id is read as text and parsed, so entries may store it as an Integer or
                    // a String. For example, musicId 42 matches an entry whose id is "42".
                    if (musicId == Integer.parseInt(idString)) {
                        return j;
                    }
                }
            } else {
                for (int j = 0; j < size; j++) {
                    Map<String, Object> map = curr_list.get(j);
                    String s = (String) map.get(MediaStore.Audio.Media.DATA);
                    if (!TextUtils.isEmpty(s)) {
                        if (path.contains(s)) {
                            return j;
                        }
                    }
                }
            }
            return 0;
        }
    }

    /**
     * Works like the map-based lookup but over Music objects. In path mode only local types 0 to 2
     * can match, because network entries carry no file path here.
     */
    private int getIndexByPath2(String path, List<? extends Music> curr_list) {
        if (YZCheckUtil.isEmpty(curr_list) || TextUtils.isEmpty(path))
            return 0;
        else {
            if (path.equals("net") || path.equals("baidu")) {
                for (int j = 0; j < curr_list.size(); j++) {
                    int musicId = curr_list.get(j).getMusic_id();
                    if (this.musicId == musicId) {
                        return j;
                    }
                }
            } else {
                for (int j = 0; j < curr_list.size(); j++) {
                    Music music = curr_list.get(j);
                    int type = music.getMusic_type();
                    switch (type) {
                        case 0:
                        case 1:
                        case 2:
                            LocalMusic localMusic = (LocalMusic) music;
                            String filePath = localMusic.getPath();
                            if (!TextUtils.isEmpty(filePath)) {
                                if (path.contains(filePath)) {
                                    return j;
                                }
                            }
                            break;

                        default:
                            break;
                    }

                }
            }
            return 0;
        }
    }

    public void reset() {
        iMusicService.doReset();
    }

    public void StopLrc() {
        iMusicService.doStopLRC();
    }

    public void StartLrc() {
        iMusicService.doStartLRC();
    }


    /**
     * 开启异步去查询所有歌词
     */
    public void searchLrc() {
        // Lyrics are only looked up on devices that report a screen. The database and a
        // three-thread pool are created on first use and then reused.
        if (!Config.config.existScreen()) {
            return;
        }
        if (db == null) {
            db = DatabaseUtil.getDatabaseUtil(mContext);
        }
        if (pool == null) {
            pool = Executors.newFixedThreadPool(3);
        }

        // The task reads path, name, title, artist and musicId when it runs, not when it is
        // submitted. A song change in between makes it search for the new track.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logd(this, "TAG", "开始搜索歌词");
                if (path.equals("net")) {   //是网络歌曲
                    // Network tracks only use lyrics already cached under their name. With no
                    // cached entry the task ends without notifying anyone.
                    if (CoverList.lrcCache.containsKey(name)) {  //有歌词
                        LogUtil.logd(this, "TAG", "歌词目录搜索1");
                        for (MusicOptionCallback l : listeners) {
                            l.onSearchLRCResult(5, null);
                        }
                        broadcastLRC(1, CoverList.lrcCache.get(name));
                        return;
                    }
                    return;
                } else if (path.equals("baidu")) {   //百度歌曲
                    // A cached value that starts with "http" is a lyric URL. It is downloaded here
                    // and the cache entry is overwritten with the text, so later calls skip the
                    // download.
                    if (CoverList.lrcCache.get(name).startsWith("http")) {
                        String downloadLrc = Utils.DownloadLrc(CoverList.lrcCache.get(name));
                        CoverList.lrcCache.put(name, downloadLrc);
                    }
                    for (MusicOptionCallback l : listeners) {
                        l.onSearchLRCResult(5, null);
                    }
                    broadcastLRC(1, CoverList.lrcCache.get(name));
                    return;
                } else if (path.equals("dlna")) {
                    searchNetLrc(name);
                    return;
                } else if (path.equals("wangyi")) {
                    // The "wangyi" branch registers this object for the result and asks
                    // NetSceneMusicManager, using CoverList's current music name rather than this
                    // object's name field.
                    NetSceneMusicManager.getInstance().addTypeMusicListStateListener(MusicOption.this);
                    NetSceneMusicManager.getInstance().getTypeMusicLrc(CoverList.music_name, CoverList.lrcCache.get(CoverList.music_name));
                    return;
                }
                // Falls back to the database link between musicId and a lyric file. The link
                // counts only if the file still exists and its path contains the title without its
                // extension, so "song.mp3" must match a path containing "song".
                String lrcPath = db.getLrcById(musicId);
                String fileName = title;
                if (fileName.contains(".")) {
                    int point = fileName.lastIndexOf(".");
                    fileName = fileName.substring(0, point);
                }
                LogUtil.logd(this, "TAG", "歌词目录搜索:" + lrcPath + "  fileName:" + fileName);
                if (lrcPath != null) {
                    File file = new File(lrcPath);
                    if (file.exists() && lrcPath.contains(fileName)) {

                        Bundle data = new Bundle();
                        data.putString("path", file.getAbsolutePath());
                        data.putString("musicName", name);
                        data.putString("singerName", artist);
                        data.putInt("musicId", musicId);
                        for (MusicOptionCallback l : listeners) {
                            l.onSearchLRCResult(0, data);
                        }
                        broadcastLRC(0, file.getAbsolutePath());
                        LogUtil.logd(this, "TAG", "有关联歌词");
                        return;
                    }
                }

                LogUtil.logd(this, "TAG", "没有从数据库中获取到歌词路径");
                boolean hasLrc = false;
                // The lyric directory is created if missing so searchLocalLrc always has a folder
                // to scan. When the local scan finds nothing, the network search runs.
                File file = new File(Config.config.getPath());
                if (!file.exists()) {
                    file.mkdir();
                }
                hasLrc = searchLocalLrc(fileName, file);
                if (hasLrc) {
                    LogUtil.logd(this, "TAG", "搜索到本地歌词");

                    return;
                } else {
                    searchNetLrc(name);
                }

            }

            /**
             * 搜索网络歌词
             */
            private void searchNetLrc(String musicName) {

                // Without a network, listeners get result 4 and a type-2 broadcast at once. A
                // cached lyric for the cleaned search key is used before any request is made.
                if (NetUtil.isNetworkAvailable(mContext)) {
                    String  keyWord = dealSearchKey(musicName);
                    if (CoverList.lrcCache.get(keyWord) != null) {
                        LogUtil.logd(this, "TAG", "已经有缓存");
                        for (MusicOptionCallback l : listeners) {
                            l.onSearchLRCResult(5, null);
                        }
                        broadcastLRC(1, CoverList.lrcCache.get(keyWord));
                    } else {
                        String method = MethodUtils.getSearchMehtod(keyWord);
                        String url = com.cyratra.music.cloudmusicutlis.Constants.path + method;
                        Log.d("TAG", "请求歌曲地址为：" + url);
                        MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                String result = responseInfo.result;
                                // An HTML page in place of JSON is treated as a failed search.
                                if (result.startsWith("<!DOCTYPE html>")) {
                                    for (MusicOptionCallback l : listeners) {
                                        l.onSearchLRCResult(4, null);
                                    }
                                    broadcastLRC(2, null);
                                } else {
                                    try {
                                        CloudMusicSearchInfos bean = gson.fromJson(result, CloudMusicSearchInfos.class);
                                        if (bean != null) {

                                            if (bean.getSong() != null) {
//按歌手拼接验证


                                                if (!TextUtils.isEmpty(artist)) {

                                                    // Prefers the first result whose artist name
                                                    // contains the current artist, or is contained in
                                                    // it. For example, artist "Jay" matches result
                                                    // artist "Jay Chou". Without a match, or with no
                                                    // artist known, the first result is used.
                                                    for (int i = 0; i < bean.getSong().size(); i++) {
                                                        String art = bean.getSong().get(i).getArtistname();
                                                        LogUtil.logd(this, "网络歌词遍历验证  art=" + art + "  index=" + i + " artist=" + artist);
                                                        if (art.contains(artist) || artist.contains(art)) {
                                                            LogUtil.logd(this, "网络歌词遍历搜索到符合的歌词");
                                                            getNetLrc(bean.getSong().get(i).getSongid(), bean.getSong().get(i).getSongname());
                                                            return;
                                                        }

                                                    }
                                                }

                                                LogUtil.logd(this, "网络歌词遍历没有搜索到符合的歌词");
                                                getNetLrc(bean.getSong().get(0).getSongid(), bean.getSong().get(0).getSongname());
                                            } else {    //未搜多到歌词
                                                for (MusicOptionCallback l : listeners) {
                                                    l.onSearchLRCResult(4, null);
                                                }
                                                broadcastLRC(2, null);
                                            }
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                for (MusicOptionCallback l : listeners) {
                                    l.onSearchLRCResult(4, null);
                                }
                                broadcastLRC(2, null);
                            }
                        });
                    }
                } else {
                    for (MusicOptionCallback l : listeners) {
                        l.onSearchLRCResult(4, null);
                    }
                    broadcastLRC(2, null);

                }
            }

            @NonNull
            private String dealSearchKey(String keyWord) {
                String name = keyWord.replace(" ", "");

                if (name.contains(artist)) {
                    name = name.replace(artist, "");
                }
                if (name.contains("-")) {
                    name = name.substring(name.indexOf("-") + 1);
                }
                if (name.contains("-")) {
                    name = name.substring(0, name.indexOf("-"));
                }
                keyWord = FormatUtil.stringFilter(name);
                return keyWord;
            }
        });

    }

    /**
     * Fetches lyric text for a song id chosen by searchNetLrc. On success the text is cached,
     * listeners get result 5, and a type-1 broadcast carries the text.
     */
    public void getNetLrc(String songid, final String songName) {
        String method = MethodUtils.getPlaerMusicLrcMethod(songid);
        String url = com.cyratra.music.cloudmusicutlis.Constants.path + method;
        MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    CloudMusicLrcInfos bean = gson.fromJson(result, CloudMusicLrcInfos.class);
                    if (bean != null) {
                        String lrcContent = bean.getLrcContent();
                        // The cache key is the shared instance's current name, not songName, so
                        // later lookups by the playing track's name find it.
                        CoverList.lrcCache.put(MusicOption.musicOption.name, lrcContent);
                        LogUtil.logd(this, "TAG", "歌词zzz=" + lrcContent);
                        for (MusicOptionCallback l : listeners) {
                            LogUtil.logd(this, "TAG", "回调onSearchLRCResult  name =" + songName);

                            l.onSearchLRCResult(5, null);
                        }

                        broadcastLRC(1, lrcContent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                for (MusicOptionCallback l : listeners) {
                    l.onSearchLRCResult(4, null);
                }
                broadcastLRC(2, null);
            }
        });
    }



    /**
     * Tells other components whether the player is closing via the music_isclose extra.
     */
    public void broadcastMusicExit(boolean isClose) {
        Intent intent = new Intent("com.cyratra.music.ACTION_UPDATE_MUSIC_STAE");
        intent.putExtra("music_isclose", isClose);
        mContext.sendBroadcast(intent);
    }

    /**
     * Broadcast type 0 carries a lyric file path, 1 carries lyric text, and 2 carries null for "no
     * lyric". Room is always 1. The log line builds exceptions only to name the calling class and
     * method.
     */
    private void broadcastLRC(int type, String lrc) {
        LogUtil.logd(this, "TAG_zero", "发送广播的MusicOption   type:" + type + "    ,data:" + lrc+"\n调用的地方为:"+new Exception().getStackTrace()[1].getClassName()+"."+new Exception().getStackTrace()[1].getMethodName());
        Intent intent = new Intent("com.cyratra.music.ACTION_UPDATE_LRC");
        intent.putExtra("type", type);
        intent.putExtra("lrc", lrc);
        intent.putExtra("room", 1);
        mContext.sendBroadcast(intent);
    }

    /**
     * Publishes the playback position as "progress" alongside the track duration.
     */
    private void broadcastMusicProress(int cPosition, long duration) {
        Intent intent = new Intent("com.cyratra.music.ACTION_UPDATE_TIME");
        intent.putExtra("progress", cPosition);
        intent.putExtra("duration", duration);
        mContext.sendBroadcast(intent);
    }

    // ---- from MusicOption.4.java ----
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

                    // The broadcast carries the path of the matched lyric file.
                    broadcastLRC(0, file.getAbsolutePath());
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

    // ---- from MusicOption.5.java ----
    /*
     * Routes playback between sources on a two-room player: local and scene music lists, an RTSP
     * stream, the pt2314 input paths and a Bluetooth module. It keeps that state in RoomStatu channel
     * numbers and PlayStatus flags, and handles room 2 through a MusicOption2 instance. Sources change
     * through setFlg and setLastFlg, so closing a temporary source can go back via getLastFlg.
     * Requests made while the flag is 13 are stored in isFmOpenBt or isFmOpenAUX and replayed later by
     * closeFM. Registered MusicOptionCallback listeners get onChangeFocus whenever a new source takes
     * over.
     */

	/**
	 * 用当前rtsp地址切换音乐
	 */
	public void doSwitchRTSP() {
		// Checks run in order: module disabled returns silently, no Ethernet shows rtsp_error1,
		// and an empty stored address shows rtsp_error2; only then does playback change.
		if(!Config.config.module_rtsp){
			return;
		}
		if(!NetUtil.isEthernetAvailable(mContext)){
			Utils.showToast(mContext,R.string.rtsp_error1);
			return;
		}
		if(rtspClient.getmAddr().equals("")){
			Utils.showToast(mContext,R.string.rtsp_error2);
			return;
		}
		// Local playback pauses before the flag changes. Setting both the current and the last
		// flag to 12 means a later restore through getLastFlg comes back to the stream, not to the
		// earlier source.
		pause();
		setFlg(12, getClass().getName()+".doSwitchRTSP");
		setLastFlg(12);
		stopXMLY();
		resumeRTSP();
		for (MusicOptionCallback callback : listeners) {
			callback.onChangeFocus();
		}
	}
	/**
	 * 主页按钮切换AUX
	 */

	public void openAux(int room) {
		LogUtil.logd(this,"TAG_zero_qgn","AUX播放的的房间为：" + room);
		// Records whether music was playing before the switch.
		isPlay = playStatus.pPlaying;
		// With flag 13 the method only returns home and records the request; the actual AUX switch
		// happens when closeFM calls openAux(1).
		if (getFlg() == 13) {
			backHome();
			isFmOpenAUX = true;
		} else {
			backHome();
			// && binds tighter than ||, so this reads (room 1 on channel 1 and room is 1) or (room
			// 2 on channel 1 and room is 2); a room already on that channel only refreshes the
			// LED.
			if (roomStatu.getRoom1Channel() == 1&&room == 1 || roomStatu.getRoom2Channel() == 1
					&&room == 2) {
				updateLED();
				return;
			}
			mContext.sendBroadcast(new Intent(
					"com.cyratra.alter_bt_state").putExtra(
					"bt_state", false));

			
			roomStatu.setAuxRoom(room);
			
			LogUtil.logd(this,"TAG_zero_qgn","打开AUX");
			boolean isBtStatusChanging = false;

			// If either room is on channel 4, PlayStatus is told that the other state changes too,
			// so both flags move together.
			if(roomStatu.getRoom1Channel() == 4||roomStatu.getRoom2Channel()== 4){
				isBtStatusChanging = true;
			}

			playStatus.updateAUXAndBtState(true,isBtStatusChanging);
			playStatus.updateAUXPlayState(true);

			// Room 0 and room 1 both post handler message 7 one second later; room 2 does not.
			if(room == 1||room == 0){
				handler.sendEmptyMessageDelayed(MSG_SEND_PLAY_STATU,1000);
			}
			btModule.pause();
			// The AUX listening thread runs only when module_auto_aux is enabled.
			if (Config.config.module_auto_aux) {
				auxThread.setIsListen(true);
			}
		}
	}

	/**
	 * 主页按钮关闭AUX
	 *
	 * 两个房间中处于AUX通道的房间都会切回原来的音源
	 */
	public void closeAux(){
		LogUtil.logd(this,"TAG_zero","进去关闭AUX的方法   当前的房间一的通道为："
		+roomStatu.getRoom1Channel()+"    房间二的通道为:"+roomStatu.getRoom2Channel());
		// The current room is saved before any channel is switched.
		spUtils.setInt("sys_current_room", roomStatu.getCurrRoom(),getClass().getName()+".closeAux");
		// Each room on channel 1 switches on its own: room 1 through this object and pt2314, room
		// 2 through musicOption2 and pt2314_2. Each gets back its own last flag.
		if(roomStatu.getRoom1Channel()==1){
			playStatus.updateWidgetState(false, "aux");
			doSwitchSource(14);
			pt2314.closeBt();
			setFlg(getLastFlg(),getClass().getName()+".closeAux");
		}
		if (roomStatu.getRoom2Channel() == 1) {
			musicOption2.doSwitchSource(14);
			pt2314_2.closeBt();
			musicOption2.setFlg(musicOption2.getLastFlg(),getClass().getName()+".closeAux");
		}
		// Channels are read again after the switches above; global AUX state is cleared only when
		// neither room reports channel 1.
		if(roomStatu.getRoom2Channel() != 1 && roomStatu.getRoom1Channel() != 1){
			playStatus.updateAUXPlayState(false);
			playStatus.updateAUXState(false);
		}
		if (Config.config.module_auto_aux) {
			auxThread.setIsListen(false);
			auxThread.setAutoSleep(false);
		}
	}

	
	/**
	 * 暂停AUX
	 */
	public void pauseAUX(int... channel) {
		// With an argument of 1 or 2, only that channel's MuteOption singleton mutes and
		// PlayStatus is left alone. With no argument, rooms on channel 1 get a synced volume of 0
		// and AUX is marked as not playing.
		if (channel!= null &&channel.length > 0) {
			if(channel[0] == 1){
				MuteOption_MUTE1.getInstance().setMute();
			}else if(channel[0] == 2){
				MuteOption_MUTE2.getInstance().setMute();
			}
		}else{
			LogUtil.logd(this, "TAG_zero", "暂停AUX");
			if (roomStatu.getRoom1Channel() == 1) {
				musicOption.setSynRoom1Volume(0);
			}
			if (roomStatu.getRoom2Channel() == 1) {
				musicOption2.setSynRoom2Volume(0);
			}

			playStatus.updateAUXPlayState(false);
		}
	}

	/**
	 * 播放AUX
	 */
	public void resumeAUX(){
		LogUtil.logd(this,"TAG_zero", "播放AUX");

		if(roomStatu.getRoom1Channel() == 1){
			// Only room 1 sets the AUX play state back to true; room 2 is just unmuted.
			MuteOption_MUTE1.getInstance().cancelMute();
			playStatus.updateAUXPlayState(true);
		}
		if (roomStatu.getRoom2Channel() == 1) {
			MuteOption_MUTE2.getInstance().cancelMute();
		}
		// 拉起RenderScript
		RenderScript.create(mContext);
	}
	
	/**
	 * 暂停或恢复AUX
	 */
	public void pauseAndResumeAUX(){
		LogUtil.logd(this,"TAG_zero","pauseAndResumeAUX   AUX的状态为:"+playStatus.auxIsPlaying);
		// Resuming restores each room's stored volume and clears its mute flag in RoomStatu. It
		// does not use the MuteOption singletons that resumeAUX uses.
		if(playStatus.auxIsPlaying){
			pauseAUX();
		}else{
			if (roomStatu.getRoom1Channel() == 1) {
				musicOption.setSynRoom1Volume(getRoom1Volume());
				roomStatu.setRoom1IsMute(false, "MusicOption.pauseAndResumeAUX");
			}
			if (roomStatu.getRoom2Channel() == 1) {
				musicOption2.setSynRoom2Volume(musicOption2.getRoom2Volume());
				roomStatu.setRoom2IsMute(false, "MusicOption.pauseAndResumeAUX");
			}
			playStatus.updateAUXPlayState(true);
		}
	}

	/**
	 * 借助音频切换切回原来的频道音源
	 * @param who
	 */
	public void resumeState(int who) {
		// who 4 hands off to openBt(1), which does its own flag handling; other values set the
		// pt2314 path, clear AUX state and restore the last flag.
		if (who == 4) {
			openBt(1);
		}else{
			if (who == 1) {
				pt2314.openAUX();
			} else if (who == 4) {
				pt2314.openBt();
			}else if(who == 3){
				pt2314.closeBt();
			}
			playStatus.updateAUXState(false);
			setFlg(getLastFlg(), getClass().getName()+".resumeState");
		}
		// Whatever the who value, AUX listening is switched back on and auto sleep off when
		// module_auto_aux is set.
		if (Config.config.module_auto_aux) {
			auxThread.setIsListen(true);
			auxThread.setAutoSleep(false);
		}
	}

	/**
	 * 开关AUX
	 */
	public void openOrCloseAux() {
		// Opening always targets room 1.
		if (playStatus.getAuxState()) {
			closeAux();
		} else {
			openAux(1);
		}
	}

	/**
	 * 返回桌面
	 */
	public void backHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity, and starting
		// an activity from a non-Activity context without it fails.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		mContext.startActivity(intent);
	}

	private void closeFmPage() {
		Intent intent = new Intent();
		intent.setAction("COM.CYRATRA.MUSIC.WIDGET_CLOSE_FM_PAGE");
		mContext.sendBroadcast(intent);
	}

	/**
	 * 播放BT
	 */
	public void openBt(int room) {
		LogUtil.logd(this,"TAG_zero_qgn","BT播放的的房间为:" + room);
		//先静音BT
		bt_onoff.setMute();
		LogUtil.logd(this,"TAG_zero_qgn","打开蓝牙");
			isPlay = playStatus.pPlaying;
			if (getFlg() == 13) {
				backHome();
				isFmOpenBt = true;
			} else {
				backHome();
				if(flag==5){
					updateLED();
					mContext.sendBroadcast(new Intent(
							"com.cyratra.alter_bt_state").putExtra("bt_state",
							true));
				}
				// On A33 the pt2314 path is closed and AUX_OFF is sent to the board; other devices
				// record the BT room in RoomStatu instead.
				if (Config.config.isA33()) {
					pt2314.closeBt();
					//关闭主板的AUX
					com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.AUX_OFF);
				}else{
					roomStatu.setBtRoom(room);
				}
				mContext.sendBroadcast(new Intent(
						"com.cyratra.alter_bt_state").putExtra("bt_state", true));

				boolean isAUXStatusChanging = false;

				// If any room is on channel 1, AUX is reported as changing and handler message 5
				// is posted after 500 ms.
				if(roomStatu.getRoom1Channel()==1||roomStatu.getRoom2Channel()==1){
					isAUXStatusChanging = true;
					handler.sendEmptyMessageDelayed(MSG_OPEN_MUTE1,500);
				}

				playStatus.updateAUXAndBtState(isAUXStatusChanging,true);

				if(room == 1||room==0){
					playStatus.updateBTPlayState(false);
				}
			// AUX auto listening stops while Bluetooth is opened.
			if (Config.config.module_auto_aux) {
				auxThread.setIsListen(false);
				auxThread.setAutoSleep(false);
			}
		}
	}
	
	/**
	 * 关闭BT
	 */
	public void closeBt() {
		spUtils.setInt("sys_current_room", roomStatu.getCurrRoom(), getClass().getName()+".closeBt");

		// Rooms on channel 4 are muted and get their last flag back. The channels are read again
		// further down, so code that changes the channel in between also changes which cleanup
		// runs.
		if(roomStatu.getRoom1Channel()==4){
			roomStatu.setRoom1IsMute(true, getClass().getName()+".closeBt");
				setFlg(getLastFlg());
		}
		if(roomStatu.getRoom2Channel()==4){
			roomStatu.setRoom2IsMute(true, getClass().getName()+".closeBt");
			musicOption2.setFlg(musicOption2.getLastFlg());
		}

		LogUtil.logd(this,"TAG_zero_qgn", "进入关闭蓝牙的方法");
		if(roomStatu.getRoom1Channel()==4) {
			playStatus.updateBTPlayState(false);
			pt2314.closeBt();
			broadCastMusicSource(getLastFlg());
			mContext.sendBroadcast(new Intent(
					"com.cyratra.alter_bt_state").putExtra("bt_state", false));
		}

		if(roomStatu.getRoom2Channel()==4) {
			musicOption2.setRoom2Volume(musicOption2.getRoom2Volume());
			pt2314_2.closeBt();
		}

		// Undoes the setMute made in openBt, whatever the room channels were.
		bt_onoff.cancelMute();
			playStatus.updateBtState(false);
			playStatus.setFMState(false);

		if (Config.config.module_auto_aux) {
			auxThread.setIsListen(false);
			auxThread.setAutoSleep(false);
		}
	}

	/**
	 * 关闭FM后打开在FM中请求的BT或AUX
	 */
	public void closeFM() {
		// Bluetooth is replayed before AUX, and each flag is cleared after use, so a second
		// closeFM does nothing.
		if(isFmOpenBt){
			openBt(1);
			isFmOpenBt = false;
		}
		if(isFmOpenAUX){
			openAux(1);
			isFmOpenAUX = false;
		}
	}

	/**
	 * 失去蓝牙焦点
	 */
	public void lossBTFocus() {
		// The recorded tmpAudio follows priority aux, then bt, then FM; with aux and bt both set
		// it becomes 2. If no state is set the method does nothing.
		if (playStatus.pAuxState || playStatus.pBtState || playStatus.pFMState) {
			if (playStatus.pAuxState) {
				tmpAudio = 2;
			} else if (playStatus.pBtState) {
				tmpAudio = 1;
			} else if (playStatus.pFMState) {
				tmpAudio = 3;
			}
			
			pt2314.closeBt();
			// Only device type 1 also sends AUX_OFF to the knob board.
			if (Config.config.device == 1) {
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.AUX_OFF);
			}
						
			
			playStatus.updateAUXAndBtState(false,false);
			playStatus.setFMState(false);
			playStatus.updateAUXPlayState(false);

			mContext.sendBroadcast(new Intent(
					"com.cyratra.alter_bt_state").putExtra("bt_state", false));

			// Playback falls back to the last recorded flag.
			setFlg(getLastFlg(),getClass().getName()+".lossBTFocus");
			if (Config.config.module_auto_aux) {
				auxThread.setIsListen(false);
				auxThread.setAutoSleep(false);
			}

		}
	}

	/**
	 * 恢复蓝牙焦点
	 */
	public void restoreBTFocus() {
		// Values come from lossBTFocus: 1 switches source 5 and 2 switches source 3; 3, recorded
		// for FM, and any other value restore nothing.
		switch (tmpAudio) {
		case 1:
			doSwitchSource(5);
			break;
		case 2:
			doSwitchSource(3);
			break;

		default:
			break;
		}
	}

	/**
	 * 恢复系统原生状态
	 */
	public void restoreAndroid() {
		LogUtil.logd(this, "TAG_zero","进入restoreAndroid()方法中");

		// An AUX state closes AUX; a BT state or an FM-only state both go through closeBt.
		if (playStatus.pAuxState || playStatus.pBtState || playStatus.pFMState) {
			if (playStatus.pAuxState) {
				musicOption.closeAux();
			} else {
				musicOption.closeBt();

			}
			if (Config.config.isA33()) {
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.AUX_OFF);
			}
			playStatus.updateAUXAndBtState(false,false);
			playStatus.setFMState(false);
			playStatus.updateAUXPlayState(false);

			mContext.sendBroadcast(new Intent(
					"com.cyratra.alter_bt_state").putExtra("bt_state", false));

			if (Config.config.module_auto_aux) {
				auxThread.setIsListen(false);
				auxThread.setAutoSleep(false);
			}
		}



	}
	

	/**
	 * 根据房间id 恢复系统原生状态
	 *
	 * @param who
	 */
	public void restoreAndroid(int who) {
		//当前房间1通道
		int state = roomStatu.getRoom1Channel();
		//当前房间2通道
		int mCurChannel = roomStatu.getRoom2Channel();

		// Example: who 1 with room 1 on channel 4 and room 2 on channel 0. The AUX check fails, so
		// audioSwtich(3,2) runs; then the BT check passes and closeBt runs. who values other than
		// 1 and 2 do nothing, as does channel 3.
		if (who == 1) {

			if (state != 3) {
				if (state == 1 && mCurChannel != 1) {
					closeAux();
				} else {
					pt2314.audioSwtich(3, 2);
				}

				if (state == 4 && mCurChannel != 4) {
					closeBt();
				} else {
					pt2314.audioSwtich(3, 2);
				}
			}
		} else if (who == 2) {

			if (mCurChannel != 3) {

				if (mCurChannel == 1 && state != 1) {
					closeAux();
				} else {
					pt2314_2.audioSwtich(2, 2);
				}

				if (mCurChannel == 4 && state != 4) {
					closeBt();
				} else {
					pt2314_2.audioSwtich(2, 2);
				}

			}
		}

	}

	
	/**
	 * 修改蓝牙名字
	 *
	 * @param name
	 */
	public void changeBTName(final String name) {
		// The work runs on a new thread and locks on this instance, so rename and PIN changes
		// never overlap. Unless flag is 5, the module is opened, given 3 s, changed, given 500 ms
		// and closed again.
		new Thread() {
			@Override
			public void run() {
				super.run();
				synchronized (MusicOption.this) {
					if (flag != 5) {
						btModule.openBT();
						SystemClock.sleep(3000);
					}
					LogUtil.logd(this, "修改,接收到的蓝牙名：" + name);
					btModule.changeBTName(name);

					if (flag != 5) {
						SystemClock.sleep(500);
						btModule.closeBT();
					}
				}
			}
		}.start();

	}

	/**
	 * 修改蓝牙密码
	 *
	 * @param pin
	 */
	public void changeBTPin(final String pin) {
		LogUtil.logd(this, "changeBTPin修改,接收到的蓝牙密码");
		// Uses the same lock and open, wait, change, close order as changeBTName; with flag 5 the
		// module is left open.
		new Thread() {
			@Override
			public void run() {
				super.run();
				synchronized (MusicOption.this) {
					if (flag != 5) {
						btModule.openBT();
						SystemClock.sleep(3000);
					}

					LogUtil.logd(this, "修改,接收到的蓝牙密码");
					btModule.changeBTPin(pin);
					if (flag != 5) {
						SystemClock.sleep(500);
						btModule.closeBT();
					}
				}
			}
		}.start();
	}

	/**
	 * 查询蓝牙信息
	 */
	public void queryBTInfo() {
		// Pushes the module's current name and PIN to YZRemoteUtil.
		YZRemoteUtil.updateBTInfo(mContext, btModule.getBtName(),
				btModule.getBtPin());
	}

	/**
	 * 播放或退出BT
	 */
	public void openOrCloseBt() {
		LogUtil.logd(this, "TAG_zero_qgn", "进入操作蓝牙的方法：" + playStatus.getBtState());
		// A true getBtState leads to closeBt; false leads to openBt(1).
		if (playStatus.getBtState()) {
			closeBt();
		} else {
			openBt(1);
		}
	}

	/**
	 * 关机
	 */
	public void shutDown() {
		Intent intent = new Intent("android.intent.action.ACTION_REQUEST_SHUTDOWN");
		// KEY_CONFIRM false asks for shutdown without a confirmation prompt.
		intent.putExtra("android.intent.extra.KEY_CONFIRM", false);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 播放暂停音乐
	 */
	public void pauseAndPlayBT() {
		
		// Transport controls pass straight to btModule without checking the current flag.
		btModule.pauseAndPlayBT();
	}


	/**
	 * 上一首BT
	 */
	public void preBT() {
		btModule.preBT();
	}

	/**
	 * 下一首BT
	 */
	public void nextBT() {
		btModule.nextBT();
	}
	
	
	/**
	 * 把获取场景音乐和播放其作为一步
	 * @param sceneId
	 * @param key
	 * @param type
	 */
	public void doSwitchSceneMusic(String sceneId,String key, String type){
		// XMLY and RTSP stop for every type. For a non-null sceneId, type "1" pauses only when
		// sceneId and key match the stored scene. Other types play index 0 only if getSceneMusic
		// succeeds.
		stopXMLY();
		stopReceiveRTSP();
		if ("1".equals(type)) {
			if (sceneId.equals(sceneID) && key.equals(sceneKey)) {
				if(ms != null){
					handler.removeMessages(MSG_SCENE_SCHEDULE_TIME);
				}
				pause();
			}
		}else{
			if (getSceneMusic(sceneId, key, type)) { 
				// DLNA and AirPlay stop before the scene list is installed and flag 11 is set.
				stopOutMusic();
				curMusiclist = musicListData.getSceneMusiclist();
				
					setFlg(11, getClass().getName()+".doSwitchSceneMusic");
					play(0);
					for (MusicOptionCallback callback : listeners) {
						callback.onChangeFocus();
					}
				
			}
			
		}
	}
	/**
	 * 切换到指定的场景音乐
	 * @param sceneId
	 */
	public void doSwitchYZSceneMusic(Long sceneId) {
		// A null id and an unknown scene both show scene_erro and change nothing.
		if (sceneId == null) {
			//传入的场景ID空
			UITools.showToast(mContext, R.string.scene_erro);
			return;
		}
		Scene s = SceneMusicUtil.getInstance(mContext).getScene(sceneId);
		if (s == null) {
			//无效的场景
			UITools.showToast(mContext, R.string.scene_erro);
			return;
		}
		stopXMLY();
		stopReceiveRTSP();
		curMusiclist = SceneFactory.sceneMusic2Music(s.getMusics());
		maxLength = curMusiclist.size();
		setFlg(11, getClass().getName()+".doSwitchYZSceneMusic");
		// The list is installed and the flag set to 11, but the index is set to -1 without calling
		// play.
		setMusicIndex(-1);
	}
	/**
	 * 检查其他音乐服务，如果有停止
	 */
	private void stopOutMusic() {
		stopDlna(); //停止DLNA
		stopAirplay(); // 停止airplay
	}

	/**
	 * 停止DLAN
	 */
	private void stopDlna() {
		// Reset happens only on non-A33 devices whose flag is 4.
		if ( !Config.config.isA33() && flag == 4) {
			reset();
		}
	}

	/**
	 * 用新的rtsp地址播放
	 * @param addr
     */
	public void startRTSP(String addr){
		// Unlike doSwitchRTSP, this logs before the module check and does not reject an empty
		// address; the address is stored before start.
		LogUtil.logd(this,"rtsp地址="+addr);
		if(!Config.config.module_rtsp){
			return;
		}
		if(!NetUtil.isEthernetAvailable(mContext)){
			Utils.showToast(mContext,R.string.rtsp_error1);
			return;
		}
		stopXMLY();
		pause();
		setFlg(12,getClass().getName()+".startRTSP");
		setLastFlg(12);
		rtspClient.setAddr(addr);
		rtspClient.start();
		for (MusicOptionCallback callback : listeners) {
			callback.onChangeFocus();
		}
	}
	/**
	 * Both helpers do nothing when module_rtsp is disabled, so callers need no guard of their own.
	 */
	private void resumeRTSP(){
		if(!Config.config.module_rtsp){
			return;
		}
		rtspClient.start();
	}
	private void pauseRTSP(){
		if(!Config.config.module_rtsp){
			return;
		}
		rtspClient.stop();
	}

    // ---- from MusicOption.6.java ----
    /*
     * Acts as the central playback controller: it tracks the active audio source in the static flag
     * and routes transport commands (previous, next, play/pause, start, pause, seek) either to the
     * RTSP client, to broadcasts and service intents, to the PlayMusic player, or by default to
     * IMusicService. For list-based sources it walks curMusiclist by index and maxLength, wrapping at
     * both ends, and builds LocalMusic objects from the maps returned by the list queries. It also
     * applies and persists tone, EQ and play-mode settings through pt2314 and saveUtil, notifying the
     * two listener lists afterwards. Scene playback and device-wide actions (rename, power, RTSP stop)
     * are handled here too.
     */

    private void stopReceiveRTSP() {
        // All RTSP helpers return immediately when the RTSP module is disabled in Config, so
        // rtspClient is only touched when that module is on.
        if (!Config.config.module_rtsp) return;
        //停止本机rtsp服务
        rtspClient.stop();

        //停止其他
        List<RDevice> rDevices = RemoteDeviceManager.getInstance(mContext).doGetDevices();
        // Every known remote device is asked to stop receiving this device's stream, identified by
        // this device's Wi-Fi MAC.
        for (RDevice rDevice : rDevices) {
            rDevice.doStopRecRTSP(RemoteDeviceManager.getInstance(mContext).getWifiMac());
        }
    }

    public void stopRTSP() {
        if (!Config.config.module_rtsp) return;
        // Only acts while the RTSP source (flag 12) is active; after stopping, fromRTSP2Local
        // switches back to local playback.
        if (MusicOption.flag == 12) {
            rtspClient.stop();
            fromRTSP2Local();
        }
    }

    public void resetRTSP() {
        if (!Config.config.module_rtsp) return;
        // Same guard as stopRTSP, but resets the client instead of stopping it before returning to
        // local playback.
        if (MusicOption.flag == 12) {
            rtspClient.reset();
            fromRTSP2Local();
        }
    }

    /**
     * The rename reaches three places in turn (the music control server broadcast, the AirPlay
     * rename broadcast, a DLNA restart) and is then persisted under "MATHINE_NAME".
     */
    public void setDeviceName(String name) {
        // manage音乐服务
        notifyMusicServer(name);
        // airplay
        changeAirplayName(name);
        // dlna
        changeDLNAName();
        saveUtil.put("MATHINE_NAME", name);
    }

    // 更换DLNA名称
    private void changeDLNAName() {
        // No name is passed; the DLNA module is only restarted.
        dlnaOption.restart();
    }

    public void notifyMusicServer(String name) {
        mContext.sendBroadcast(new Intent("com.cyratra.musicControl.editServerName").putExtra("musicControl_ServerName", name));
    }

    private void changeAirplayName(String name) {
        Intent intent = new Intent("com.sntron.action.AIRPLAY_RENAME");
        intent.putExtra("airplay_name", name);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void pre() {
        // Flag 3 ignores the command, flag 4 only shows a toast, flag 7 sends OPTION 2 in a
        // broadcast, flag 19 goes to the PlayMusic player, and every other flag steps back through
        // the list.
        switch (MusicOption.flag) {
            case 3:
                break;
            case 4:
                Utils.showToast(mContext,R.string.audioSource_dlna);
                break;
            case 7:
                Intent intent = new Intent();
                intent.setAction("ACTION_TING_PLAY_CONTROTL");
                intent.putExtra("OPTION", 2);
                mContext.sendBroadcast(intent);
                break;
            case 19:
                miguPlayMusic.preSong(true);
                break;
            default:
                index--;
                // Wraps to the last track, e.g. index 0 with maxLength 5 becomes -1 and then 4.
                if (index < 0) {
                    index = maxLength - 1;
                }
                play(index);
                break;
        }
    }

    /**
     * 根据当前播放列表更新音源
     */
    public void updateFlagByCurList(){
        // List.equals compares contents in order, so the first list that matches wins (local, SD,
        // USB, all, favourites, history). If none matches, flag keeps its value; search and scene
        // lists (flags 10 and 11) are never chosen here.
        if (curMusiclist.equals(musicListData.getLocalMusicList())) {
            setFlg(0,getClass().getName()+".updateFlagByCurList");
        } else if (curMusiclist.equals(musicListData.getSdMusiclist())) {
            setFlg(1,getClass().getName()+".updateFlagByCurList");
        } else if (curMusiclist.equals(musicListData.getUsbMusiclist())) {
            setFlg(2,getClass().getName()+".updateFlagByCurList");
        } else if (curMusiclist.equals(musicListData.getAllMusiclist())) {
            setFlg(8,getClass().getName()+".updateFlagByCurList");
        } else if (curMusiclist.equals(musicListData.getFavMusiclist())) {
            setFlg(6,getClass().getName()+".updateFlagByCurList");
        } else if (curMusiclist.equals(musicListData.getHistoryMusiclist())) {
            setFlg(9,getClass().getName()+".updateFlagByCurList");
        }

    }

    /**
     * 更新当前播放列表
     */
    public void updateListByFlag(){
        // Flags without a case here (such as 3, 4, 7, 12, 19) leave curMusiclist unchanged.
        switch(flag){
            case 0:
                curMusiclist= musicListData.getLocalMusicList();
                break;
            case 2:
                curMusiclist= musicListData.getUsbMusiclist();
                break;
            case 1:
                curMusiclist= musicListData.getSdMusiclist();
                break;
            case 8:
                curMusiclist= musicListData.getAllMusiclist();
                break;
            case 6:
                curMusiclist= musicListData.getFavMusiclist();
                break;
            case 9:
                curMusiclist= musicListData.getHistoryMusiclist();
                break;
            case 10:
                curMusiclist= musicListData.getSearchMusicList();
                break;
            case 11:
                curMusiclist= musicListData.getSceneMusiclist();
                break;
        }
    }



    @Override
    public void next() {
        // Stack frame 1 is the method that called next(), so the log records which class and
        // method triggered the skip.
        Log.d("yz_lrc","next: ddddddddddd"+new Exception().getStackTrace()[1].getClassName()+"."+ new Exception().getStackTrace()[1].getMethodName());
        // When the length is unknown, the source is first inferred from curMusiclist and maxLength
        // is taken from its size; flag 19 keeps its own queue and skips this.
        if (maxLength == 0 && MusicOption.flag != 19){
            updateFlagByCurList();
            maxLength = curMusiclist.size();
        }
        switch (MusicOption.flag) {
            case 3:
                break;
            case 4:
                Utils.showToast(mContext,R.string.audioSource_dlna);
                break;
            case 7:
                Intent intent = new Intent();
                intent.setAction("ACTION_TING_PLAY_CONTROTL");
                intent.putExtra("OPTION", 3);
                mContext.sendBroadcast(intent);
                break;
            case 19:
                miguPlayMusic.next(true);
                break;
            default:
                index++;
                LogUtil.logd(this, "index =  " + index + " size==" + maxLength);
                // Wraps to the first track, e.g. index 4 with maxLength 5 becomes 5, which is not
                // below 5, so index resets to 0. If maxLength is still 0, the cloud music list
                // size is used as the bound.
                if (index >= (maxLength == 0 ? musicListData.getCloudMusicList().size() : maxLength)) {
                    index = 0;
                }
                play(index);
                break;
        }

    }

    @Override
    public void pauseAndPlay() {
        // Any running AirPlay session is stopped before the toggle, whichever source is active.
        AirplayModule.getInstance(mContext).stopAirPlay();
        switch (MusicOption.flag) {
            case 12:
                if (Config.config.module_rtsp) {
                    if (rtspClient.isRunning) {
                        pauseRTSP();
                    } else {
                        resumeRTSP();
                    }
                }
                // Listeners get the client's running state after the toggle; this runs even when
                // the RTSP module is disabled.
                onStateChanged(rtspClient.isRunning);
                break;
            case 7:
                Intent intent = new Intent();
                intent.setAction("ACTION_TING_PLAY_CONTROTL");
                intent.putExtra("OPTION", 4);
                mContext.sendBroadcast(intent);
                break;
            case 19:
                miguPlayMusic.playOrPause();
                break;
            default:
                // With no current path there is nothing to resume, so initPlay starts playback
                // instead of toggling the service.
                if(TextUtils.isEmpty(playStatus.getPath())) {
                    initPlay();
                }else{
                    iMusicService.doPauseAndResume();
                }
                break;
        }
    }

    private void stopXMLY() {
        Intent intent = new Intent("ACTION_TING_PLAY_CONTROTL");
        // OPTION 1 in this broadcast is what pause and pauseMsuic send for flag 7, while start
        // sends 0 and pauseAndPlay sends 4.
        intent.putExtra("OPTION", 1);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void start() {
        switch(flag){
            case 12:
                resumeRTSP();
                break;
            case 7:
                Intent intent = new Intent();
                intent.setAction("ACTION_TING_PLAY_CONTROTL");
                intent.putExtra("OPTION", 0);
                mContext.sendBroadcast(intent);
                break;
            case 19:
                miguPlayMusic.play();
                break;
            default:
                // As in pauseAndPlay, an empty path means playback has not been set up, so
                // initPlay runs instead of doStart.
                if(TextUtils.isEmpty(playStatus.getPath()) ) {
                    initPlay();
                }else{
                    iMusicService.doStart();
                }
                break;
        }

    }

    @Override
    public void resume() {
        // Goes straight to the service whatever the flag is, unlike start() and pause().
        iMusicService.doResume();
    }

    @Override
    public void pause() {
        switch (flag){
            case 12:
                pauseRTSP();
                break;
            case 7:
                stopXMLY();
                break;
            case 16:
                AirplayModule.getInstance(mContext ).stopAirPlay();
                break;
            case 19:
                miguPlayMusic.pause();
                break;
            default:
                iMusicService.doPause();
                break;
        }
    }

    /**
     * Matches pause() except that iMusicService is null-checked and flag 19 is not special-cased,
     * so for flag 19 it falls through to the service pause.
     */
    public void pauseMsuic() {//停止播放
        switch (flag) {
            case 12:
                pauseRTSP();
                break;
            case 7:
                stopXMLY();
                break;
            case 16:
                AirplayModule.getInstance(mContext ).stopAirPlay();
                break;
            default:
                if(iMusicService != null)
                    iMusicService.doPause();
                break;
        }


    }

    @Override
    public void broadCastMusicTime() {
        // Progress and duration are both sent as strings, and duration is also sent as a long
        // under "duration", on the same action that broadCastMusicName uses.
        Intent intent = new Intent("action.music.intent.info");
        intent.putExtra("duration", duration);
        intent.putExtra("Progress", String.valueOf(time));
        intent.putExtra("Duration_string", String.valueOf(duration));
        mContext.sendBroadcast(intent);
    }

    @Override
    public void broadCastMusicName() {
        Intent intent = new Intent("action.music.intent.info");
        intent.putExtra("music_name", name);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void playMusicByID(int id) {
        // Search order is the list from getList() first, then local (0), SD (1) and USB (2),
        // skipping the list of the current flag. A match in another list plays the track and then
        // switches the source. Any exception, such as a bad cast of a map value, is only printed.
        try {
            List<Map<String, Object>> list = getList();
            if(list != null && playMusicByIDInList(id,list)){
                return ;
            }

            if (flag != 0) {
                list = getLocalMusicList();
                if(list != null  && playMusicByIDInList(id,list)){
                    doSwitchSource(0);
                    return ;
                }
            }

            if (flag != 1) {
                list = getSdMusiclist();
                if(list != null  && playMusicByIDInList(id,list)){
                    doSwitchSource(1);
                    return ;
                }
            }

            if (flag != 2) {
                list = getUsbMusiclist();
                if(list != null && playMusicByIDInList(id,list)){
                    doSwitchSource(2);
                    return ;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first entry whose "id" equals the given id is played at its position; an empty or null
     * list returns false so the caller tries the next list.
     */
    private boolean playMusicByIDInList(int id,List<Map<String, Object>> list){
        if (list == null || list.size() <= 0) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> temp = list.get(i);
            // Unboxing the "id" value fails if an entry has no id; playMusicByID catches that.
            int temp_id = (int) temp.get("id");

            LogUtil.logd(this, "test", " 遍历播放列表去寻找歌曲  id=" + temp_id);
            if (id == temp_id) {
                LogUtil.logd(this, "test", " 找到遍历播放列表去寻找歌曲");
                play(temp, i);
                return true;
            }
        }

        return false;
    }

    public void play(Map<String, Object> map, int index) {
        Log.i("test", "play(Map<String, Object> map, int index)");
        // The index is set before playing so a later next() or pre() steps from the chosen track.
        setMusicIndex(index);
        play(map);
    }

    /**
     * 根据Map 构建一个music 对象
     */
    private void play(Map<String, Object> map) {
        try{
            // Map keys follow the list query columns: "id", "alumid", "title", "name", "_data" for
            // the path, "artist" and "duration"; a missing or wrongly typed value throws and lands
            // in the catch.
            LocalMusic music = new LocalMusic();
            music.setMusic_id((Integer) map.get("id"));
            music.setAlumId((Integer)map.get("alumid"));
            music.setFile_name((String) map.get("title"));
            music.setMusic_name((String) map.get("name"));
            music.setPath((String) map.get("_data"));
            music.setArtist((String) map.get("artist"));
            music.setDuration(((Number) map.get("duration")).intValue());
            playLocalMusic(music);
        }catch (Exception e){

           // A failure on an entry with a real duration is only printed. When duration is null or
           // 0, the same id is looked up in the favourites list and each matching position is
           // played from the favourites list.
           if(map.get("duration") != null && ((Number) map.get("duration")).intValue() != 0){
               e.printStackTrace();
           }else{
               List<Music> list = musicListData.getFavMusiclist();
               for (int i = 0; i < list.size(); i++) {
                   if(list.get(i).getMusic_id() == ((Integer) map.get("id")).intValue()){
                       play(i,musicOption.getFavMusiclist());
                   }
               }
           }
        }


    }

    @Override
    public void playMusicByPosition(int position) {
        // The null list argument is passed on to the position-based play overload.
        play(position,null);
    }

    @Override
    public void seek(int seek) {
        switch (flag) {
            // Flags 3 and 5 ignore seek requests; every other flag seeks through the service.
            case 3:
            case 5:
                break;
            default:
                iMusicService.doSeek(seek);
                break;
        }
    }

    @Override
    public boolean getSceneMusic(String id, String sceneKey, String sceneName) {

        // The scene row is selected by screen_id and screen_key, and only the first matching row
        // is read.
        Cursor cursor = mContext.getContentResolver().query(Rs485Constant.CONTENT_QUERY_GROUP_URI,null,"screen_id=? and screen_key=?",new String[]{id,sceneKey},null);
        if (cursor == null || cursor.getCount() <=0){
            if (cursor != null) {
                cursor.close();
            }
            UITools.showToast(mContext,R.string.have_no_scene);
            return false;
        }
        cursor.moveToFirst();

        String scene_name = cursor.getString(cursor.getColumnIndex("scene_name"));
        int scene_volume = cursor.getInt(cursor.getColumnIndex("scene_volume"));
        int scene_mode = cursor.getInt(cursor.getColumnIndex("scene_play_mode"));
        String duration_1 = cursor.getString(cursor.getColumnIndex("duration_1"));
        String duration_2 = cursor.getString(cursor.getColumnIndex("duration_2"));
        String duration_3 = cursor.getString(cursor.getColumnIndex("duration_3"));
        cursor.close();
        int time1 = YZCheckUtil.verifyTime(duration_1);
        int time2 = YZCheckUtil.verifyTime(duration_2);
        int time3 = YZCheckUtil.verifyTime(duration_3);
        // The scene runs for the longest of the three durations, e.g. 0, 30000 and 12000 give
        // 30000. If all three are 0, the scene is refused.
        time1 = time1 >= time2 ? time1 : time2;
        time1 = time1 >= time3 ? time1 : time3;
        if (time1 == 0) {
            UITools.showToast(mContext, R.string.can_not_play);
            return false;
        }

        musicListData.updateSceneMusic(id, sceneKey);
        sceneID = id;
        this.sceneKey = sceneKey;

        // The scene's play mode and volume are applied without a toast before the stop timer is
        // armed.
        setPlayMode(scene_mode, false);

        setRoom1Volume(scene_volume);

        // 关闭情景
        if (ms != null) {
            // Any earlier scene timer is dropped so that only the newest scene's stop message
            // stays pending.
            handler.removeMessages(MSG_SCENE_SCHEDULE_TIME);
        }
        ms = new Message();
        ms.what = MSG_SCENE_SCHEDULE_TIME;
        // The delay is in milliseconds, so the message arrives time1 ms after the scene
        // starts.
        handler.sendMessageDelayed(ms, time1);
        UITools.showToast(mContext, R.string.start_play);

        return true;
    }

    /** 》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》》《》》》》》》》》》》》》》》 三、均衡、重低音、高音 */
    @Override
    public int getBass() {
        // Falls back to 12, the value loadPTConfig applies, when no bass value has been stored yet.
        return saveUtil.getInt("bass", 12);
    }

    @Override
    public void setBass(int bass) {

        // The hardware is set first and the value then persisted, so getBass returns the last
        // value sent.
        pt2314.setBass(bass);
        saveUtil.put("bass", bass);
    }

    /** 高音 */
    @Override
    public int getTreble() {
        // Falls back to 12 when no treble value has been stored.
        return saveUtil.getInt("treble", 12);
    }

    @Override
    public void setTreble(int treble) {

        pt2314.setTreble(treble);
        saveUtil.put("treble", treble);
    }

    @Override
    public void setEQMode(int mode, boolean isToast) {

        // 设置硬件pt2314的EQ
        pt2314.setEQMode(mode);
        // 保存EQ设置
        saveUtil.put("music_eq_mode", mode);

        if (isToast) {

            // Only modes 0 to 4 show a toast; any other mode is still sent to the hardware, saved
            // and reported to listeners, just silently.
            switch (mode) {
                case 0:
                    Utils.showToast(this.mContext,R.string.normal);
                    break;
                case 1:
                    Utils.showToast(this.mContext,R.string.classic);
                    break;
                case 2:
                    Utils.showToast(this.mContext,R.string.jazz);
                    break;
                case 3:
                    Utils.showToast(this.mContext,R.string.rock);
                    break;
                case 4:
                    Utils.showToast(this.mContext,R.string.pop);
                    break;
            }
        }
        // 通知所有的注册监听器
        for (MusicOptionCallback listener : listeners) {
            listener.onEQModeChanged();
        }
    }

    @Override
    public void changePlayMode(boolean isToast) {
        // Shares the "paly_mode_value" key (spelled this way) with setPlayMode and getPlayMode.
        // The mode cycles 0, 1, 2, 3 and back to 0, e.g. 3 becomes 4 and wraps to 0.
        int pos = saveUtil.getInt("paly_mode_value");
        pos++;
        if (pos > 3)
            pos = 0;
        setPlayMode(pos,isToast);
    }

    @Override
    public int getEQMode() {
        return saveUtil.getInt("music_eq_mode", 0);
    }

    @Override
    public void setPlayMode(int playMode, boolean isToast) {
        LogUtil.logd(this, "setPlayMode  =" + playMode);
        // The mode is persisted before the toast and notifications, so listeners reading
        // getPlayMode see the new value.
        saveUtil.put("paly_mode_value", playMode);

        if (isToast) {
            switch (playMode) {
                case 0:
                    Utils.showToast(this.mContext,R.string.play_mode_sequence);
                    break;
                case 1:
                    Utils.showToast(this.mContext,R.string.play_mode_random);
                    break;
                case 2:
                    Utils.showToast(this.mContext,R.string.play_mode_repeat_one);
                    break;
                case 3:
                    Utils.showToast(this.mContext,R.string.play_mode_loop);
                    break;
            }
        }


        // For flag 7 the mode is also forwarded to TingPlayService as option 102, with the mode
        // under "position".
        if (MusicOption.flag == 7) {
            Intent intent = new Intent(mContext, TingPlayService.class);
            //用Bundle携带数据
            Bundle bundle = new Bundle();
            bundle.putInt("option", 102);
            bundle.putInt("position", playMode);
            intent.putExtras(bundle);
            //启动Service
            mContext.startService(intent);
        }

        // 通知所有的注册监听器
        for (MusicOptionStateCallback listener : stateListeners) {
            listener.onPlayModeChanged(playMode);
        }
    }

    public void setPowerOnOrOff (String power){
        // "off" mutes both rooms, clears the running property, sends the backlight-off message,
        // stops AirPlay and exits the app. "on" sends the backlight-on message and relaunches
        // MainActivity. Any other string is only logged.
        if(power.equals("off")){
            roomStatu.setRoom1IsMute(true,getClass().getName()+".setPowerOnOrOff");
            roomStatu.setRoom2IsMute(true,getClass().getName()+".setPowerOnOrOff");
            spUtils.setBoolean("sys.music_is_runing",false);
            LogUtil.logd(this,"TAG_zero","写入成功，即将关机");
            com.cyratra.knob.utils.Utils.sendMsg("YZ_BACKLIGHT_0");
            AirplayModule.getInstance(mContext ).stopAirPlay();
            musicOption.exitApp();
        }else if(power.equals("on")){
            com.cyratra.knob.utils.Utils.sendMsg("YZ_BACKLIGHT_1");
            Intent intent = new Intent(mContext, MainActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity
            // is started from a context that is not an activity.
            intent.setFlags(268435456);
            mContext.startActivity(intent);
        }else {
            Log.e("TAG_错误指令","没有\""+power+"\"这个指令");
        }
    }

    @Override
    public String getAllScene() {

        // Each scene is written as its encoded name, the literal "3A", its encoded id, then the
        // literal "3B"; no scenes give an empty string.
        List<Scene> sceneList = SceneMusicUtil.getInstance(mContext).getAllScene();
        StringBuilder sb = new StringBuilder();
        for (Scene scene : sceneList) {
            String scene_name = scene.getScene_name();
            scene_name = FormatUtil.encode(scene_name);
            String scene_id = scene.get_id().toString();
            scene_id = FormatUtil.encode(scene_id);
            sb.append(scene_name);
            sb.append("3A");
            sb.append(scene_id);
            sb.append("3B");

        }
        return sb.toString();

    }

    public int getPlayMode() {
        // Defaults to 3, the mode that setPlayMode labels play_mode_loop.
        return saveUtil.getInt("paly_mode_value", 3);
    }

    @Override
    public int getFlg() {
        // Returns the shared static source flag, logging it on every read.
        LogUtil.logd(this,"TAG_zero","获取当前设置的音源为1：  "+flag);
        return flag;
    }

    // ---- from MusicOption.7.java ----
    /*
     * Manages the player's state: which audio source is active, which track is playing in which list,
     * and how cloud tracks are turned into playable URLs. The source number lives in the static flag,
     * and the current list lives in the static curMusiclist, so every instance shares both; the source
     * number and the track index are also saved through SPUtil. Source switches go through setFlg, and
     * doPlayMode picks the next index by play mode and calls play. Cloud tracks are resolved over
     * HTTP, either by getNetMusic with OkHttp or by setCloudMusicPlayerIndex with xUtils. Each result
     * fills the static CoverList, sends the album image through playStatus and notifies listeners.
     */

	public void setFlg(int playFlg, String... str) {
		// Pauses only when the source really changes and the old source is not 14: switching from
		// 14 to 1 does not pause, but switching from 1 to 2 does.
		if (flag != playFlg)
			if (flag != 14)
				pause();
		flag = playFlg;
		com.cyratra.knob.utils.Utils.sendMsg("YZ_MODE_" + flag);
		if(str.length > 0){
			LogUtil.logd(this,"TAG_zero","当前设置的音源为  设置音源:" + flag + "   当前设置的音源为:" + str[0]);

		}else{
			// When no caller name is given, frame 1 of a new stack trace names the method that
			// called setFlg, so the log still shows who set the source.
			LogUtil.logd(this,"TAG_zero","当前设置的音源为  设置音源:" + flag + "   当前设置的音源为:" + new Exception().getStackTrace()[1].getClassName()+ "."+
					new Exception().getStackTrace()[1].getMethodName());

		}
		// Saving under "music_flg_value" keeps the source across restarts.
		saveUtil.put("music_flg_value", flag);

		updateLED();

		// When room 1's channel is 3 or 4, only the source broadcast is skipped; the saved value
		// and the LED were already updated. roomStatu must not be null here.
		if (roomStatu.getRoom1Channel() == 4 || roomStatu.getRoom1Channel() == 3) {
			return;
		} else {
			broadCastMusicSource(flag);
		}

	}
	public void updateLED() {
		// Runs only on A33 hardware: 1 sends TF, 2 USB, 3 AUX, 5 BT, and 0, 4, 6, 7, 10 and 15
		// send LOCAL; any other source sends nothing.
		if (Config.config.isA33()) {
			switch (flag) {
			case 1:
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.TF_ON);
				break;
			case 2:
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.USB_ON);
				break;
			case 3:
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.AUX_ON);
				break;
			case 5:
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.BT_ON);
				break;
			case 0:
			case 4:
			case 6:
			case 7:
			case 15:
			case 10:
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.LOCAL_ON);
				break;
			default:
				break;
			}
		}
	}

	public boolean getBTState() {
		return saveUtil.getBoolean("bt_state");
	}

	public void setBTState(boolean isConnected){
		saveUtil.put("bt_state", isConnected);
	}

	public int getLastFlg() {
		// Returns 0 when no source has been saved yet.
		return saveUtil.getInt("Last_Music_Flg", 0);
	}

	public void setLastFlg(int flag) {
		// 音源 3 和 5 不记录为上一次的音源
		if(flag == 3 || flag == 5){
			return;
		}
		saveUtil.put("Last_Music_Flg", flag);
	}

	public void prepareSpecifiedList(List<Map<String, Object>> list) {
		// When the lists are equal, the list is kept and the index is found again by path;
		// otherwise curMusiclist is replaced, and maxLength and index are left as they were.
		if (!(list.equals(curMusiclist))) {
			curMusiclist = ConvertUtil.map2LMusics(list);
		} else {
			maxLength = list.size();
			index = getIndexByPath2(path, curMusiclist);
		}

	}

	public void doPlayMode() {
		// A count of 0 means the list has not been measured, so updateFlagByCurList runs before
		// the size is read.
		if (maxLength == 0) {
			updateFlagByCurList();
			maxLength = curMusiclist.size();
		}
		LogUtil.logd(this,"播放完成，按照播放模式准备下一曲  mode");
		// If the list is still empty, the method stops without calling play, because every
		// next-index rule needs at least one track.
		if(maxLength == 0){
			LogUtil.logd(this, "播放歌曲跟踪1", "播放完成，按照播放模式  无歌曲，停止播放");
			return;
		}
		int mode = getPlayMode();
		// The next index is computed from the saved index rather than the index field; the two
		// match whenever setMusicIndex was used.
		int tempIndex = getMusicIndex();

		int playIndex = 0;
		switch (mode) {
		case 1:
			LogUtil.logd(this, "播放歌曲跟踪1","play_mode_random");
			playIndex = getIntByRandom(tempIndex);
			break;
		case 0:
			// Plays in order: with maxLength 5, tempIndex 4 pauses and returns, while tempIndex 2
			// plays track 3.
			if (tempIndex >= maxLength - 1) {
				LogUtil.logd(this, "播放歌曲跟踪1","顺序播放完成");
				pause();
				return;
			} else {
				playIndex = (tempIndex + 1);
			}
			break;
		case 3:
			LogUtil.logd(this, "播放歌曲跟踪1","play_mode_loop");
			// Wraps around: with maxLength 5, tempIndex 4 goes to 0 and tempIndex 1 goes to 2.
			playIndex = getIntByloop(tempIndex);
			break;
		case 2:
			LogUtil.logd(this, "播放歌曲跟踪1","play_mode_repeat_one");
			playIndex = getIntByRepeatOne(tempIndex);
			break;
		}
		// A mode not listed above leaves playIndex at 0, so playback starts again from the first
		// track.
		play(playIndex);
		LogUtil.logd(this, "播放歌曲跟踪1","即将播放的坐标index:" + playIndex);
	}

	private int getIntByloop(int index2) {
		int playIndex = index2 + 1;
		if (playIndex >= maxLength)
			playIndex = 0;
		return playIndex;
	}

	private int getIntByRandom(int tempIndex) {
		// Picks evenly from 0 to maxLength-1 and may choose the same track again; the check avoids
		// nextInt, which throws for a bound of 0 or less.
		int playIndex = 0;
		if (maxLength > 0)
			playIndex = new Random().nextInt(maxLength);
		else
			playIndex = 0;
		return playIndex;
	}

	public int getMusicIndex() {
		return saveUtil.getInt("music_index_value2");
	}

	public void setMusicIndex(int index) {
		// Sets the field and saves it, then copies it into the per-source field for flags 0, 1, 2
		// and 6; any other source keeps only the shared index.
		this.index = index;
		saveUtil.put("music_index_value2", index);
		switch (flag) {
		case 0:
			localIndex = index;
			break;
		case 1:
			tfIndex = index;
			break;
		case 2:
			usbIndex = index;
			break;
		case 6:
			favoriteIndex = index;
			break;

		default:
			break;
		}
	}

	public int getMusicIndex(int musicIndex) {
		// Returns musicIndex when no index has been saved.
		return saveUtil.getInt("music_index_value2", musicIndex);
	}



	public void scanMusic(boolean neetPlay) {
		// Stores the caller's choice before the scan starts, so it is already set when the scan
		// reports back.
		this.neetPlay = neetPlay;
		musicListData.scanMusic();
	}

	public void setCloudMusic(List<Map<String, Object>> list) {
		// Converts the maps to NetMusic items and resets maxLength to the new size; the index is
		// not reset, so the caller must choose a position.
		curMusiclist = ConvertUtil.map2NetMusics(list);
		maxLength = curMusiclist.size();
		musicListData.setCloudMusic(curMusiclist);
	}

	public void setCloudMusicTypeMusicList(List<Music> curMusiclist) {
		// Installs the list it is given as the shared list, so later changes the caller makes to
		// that list also change playback.
		MusicOption.curMusiclist = curMusiclist;
		maxLength = MusicOption.curMusiclist.size();
		musicListData.setCloudMusic(MusicOption.curMusiclist);
	}

	public com.cyratra.music.bean.music.NetMusic getNetMusic() {
		return netMusic;
	}

	/**
	 * 取得当前的云音乐地址
	 */
	public com.cyratra.music.bean.music.NetMusic getNetMusic(com.cyratra.music.bean.music.NetMusic netMusic2, final CloudMusicPlayerInfosCallback callback) {
		// Returns a new empty NetMusic at once; its fields are filled only later, when the GET on
		// filelink returns a SearchPlayBean with at least one data entry. The callback and the
		// type-music listeners get that same object. A null music or an empty link sends no
		// request and calls no callback.
		final com.cyratra.music.bean.music.NetMusic music = netMusic2;
		this.netMusic = new com.cyratra.music.bean.music.NetMusic();
		if (music != null) {
			String url = music.getFilelink();
			if (!TextUtils.isEmpty(url)) {
				OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
					@Override
					public void onFailure(Call call, Exception e) {
						callback.OnCloudMusicURLFail();
						playStatus.sendAlbumImageUrl("");

					}

					@Override
					public void onResponse(String response) {
						SearchPlayBean searchPlayBean;
						try {
							searchPlayBean = gson.fromJson(response, SearchPlayBean.class);
						} catch (Exception e) {
							e.printStackTrace();
							searchPlayBean = null;
						}
						if (searchPlayBean != null && searchPlayBean.getData() != null && !searchPlayBean.getData().isEmpty()) {
							// The first data entry supplies the id and the play URL, and the
							// passed-in music supplies the titles, artist, lyrics and pictures;
							// the small picture also uses the big picture URL.
							netMusic.setSong_id(searchPlayBean.getData().get(0).getId());
							netMusic.setMusic_id(searchPlayBean.getData().get(0).getId());
							netMusic.setPlayer_name(music.getPlayer_name());
							netMusic.setArtist(music.getArtist());
							netMusic.setMusic_name(music.getMusic_name());
							netMusic.setSinger_name(music.getSinger_name());
							netMusic.setFilelink(searchPlayBean.getData().get(0).getUrl());
							netMusic.setLrclink(music.getLrclink());
							netMusic.setBigPicUrl(music.getBigPicUrl());
							netMusic.setSmall_pic_url(music.getBigPicUrl());
							netMusic.setSource("net");
							netMusic.setMusic_type(3);

							// 封面数据
							CoverList.ImageUrl = music.getBigPicUrl();
							CoverList.singer = music.getSinger_name();
							CoverList.music_name = music.getPlayer_name();
							CoverList.image_radio = music.getBigPicUrl();
							// The lyrics link is cached under the track title, so a later lookup
							// by name can find it.
							CoverList.lrcCache.put(music.getPlayer_name(), music.getLrclink());
							CoverList.source = "net";

							playStatus.sendAlbumImageUrl(music.getBigPicUrl());
							callback.OnCloudMusicURLComplete(netMusic);
							for (onTypeMusicInfoListener listener : typeMusicCallBack) {
								listener.onTypeMusicRefreshFinish(netMusic);
							}

						} else {
							// A reply that cannot be parsed, or one with no data, clears the album
							// image and reports failure.
							playStatus.sendAlbumImageUrl("");
							callback.OnCloudMusicURLFail();
						}

					}
				});
			}
		}

		return netMusic;
	}

	public void setCloudMusicPlayerIndex(final int index) {
		// Bounds are checked before anything is saved: with 10 tracks, index 10 or -1 shows a
		// toast and clears the image.
		if (curMusiclist.size() == 0 || index >= curMusiclist.size() || index < 0) {
			Utils.showToast(mContext, R.string.data_is_not_valid);
			playStatus.sendAlbumImageUrl("");
			return;
		}
		setMusicIndex(index);
		Music curMusic = curMusiclist.get(this.index);
		String id = "";
		boolean isNetMusic = curMusic instanceof com.cyratra.music.bean.music.NetMusic;
		if (isNetMusic) {
			id = ((com.cyratra.music.bean.music.NetMusic) curMusic).getSong_id() + "";
		}
		// The id is built by string concatenation, so a missing song id becomes the text "null"
		// and is rejected here.
		if (id == null || id.equals("null") || id.equals("")) {
			Utils.showToast(mContext, R.string.data_is_not_valid);
			return;

		}
		this.music = new NetMusic();
		// With source 11, a NetMusic item goes to playNetMusic and skips the HTTP lookup.
		if (getFlg() == 11 && isNetMusic) {

			playNetMusic((com.cyratra.music.bean.music.NetMusic) curMusic);
			return;
		}

		String path = com.cyratra.music.cloudmusicutlis.Constants.path;
		// parseInt throws if the id is not numeric, and the request is then never sent.
		String method = MethodUtils.getPlayerMusicMethod(Integer.parseInt(id));
		String url = path + method;

		MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				String result = responseInfo.result;
				LogUtil.logd(this, "yz_lrc", "播放歌曲的信息为:" + result);
				try {
					infos = gson.fromJson(result, MusicPlayerInfos.class);
				}catch (Exception e){
					infos = null;
					e.printStackTrace();
					Utils.showToast(mContext, R.string.player_infos_error_next);
					// After a parse failure, the player skips to the next track unless it is at
					// index 0.
					if(index != 0) {
						next();
					}
					playStatus.sendAlbumImageUrl("");
				}
				if (infos != null) {
					// A reply without bitrate information cannot be played, so an error toast is
					// shown and the method returns.
					if (infos.bitrate == null) {
						playStatus.sendAlbumImageUrl("");
						Utils.showToast(mContext, R.string.player_infos_error);
						return;
					}
					if (infos.bitrate.getFile_link() != null) {
						// Copies the play link, lyrics, titles and pictures from the reply into
						// music before they are shared with the cover, the player and the
						// listeners.
						music.setFilelink(infos.bitrate.getFile_link());
						music.setLrcUrl(infos.songinfo.getLrclink());
						music.setPlayer_name(infos.songinfo.getTitle());
						music.setSinger_name(infos.songinfo.getAuthor());
						music.setPic_radio(infos.songinfo.getPic_radio());
						music.setPlayer_Bg(infos.songinfo.getPic_big());
						music.setSing_id(infos.songinfo.getSong_id());

						// 封面数据
						CoverList.ImageUrl = music.getPlayer_Bg();
						CoverList.singer = music.getSinger_name();
						CoverList.music_name = music.getPlayer_name();
						CoverList.image_radio = music.getPic_radio();
						CoverList.source = "baidu";
						CoverList.lrcCache.put(music.getPlayer_name(), music.getLrcUrl());

						name = music.getPlayer_name();
						Uri uri = Uri.parse(music.getFilelink());
						// The song id is parsed from the reply's string, so a non-numeric value
						// throws before play is called.
						int musicId2 = Integer.valueOf(infos.songinfo.getSong_id());
						play(uri, "baidu", music.getPlayer_name(), music.getSinger_name(), musicId2);
						playStatus.sendAlbumImageUrl(music.getPlayer_Bg());
						for (MusicOptionCallback listener : listeners) {
							listener.onCloudMusicInfosFinish(music);
						}
						// The cover is loaded last, after play and the listener calls.
						loadCover(CoverList.ImageUrl);
					} else {
						Utils.showToast(mContext, R.string.player_infos_error);
						playStatus.sendAlbumImageUrl("");
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

				// A network failure only clears the image and shows a toast; the index saved
				// earlier remains.
				playStatus.sendAlbumImageUrl("");
				Utils.showToast(mContext, R.string.player_failure);
			}

		});

	}

	public void remotePlayCloudUrl(String path, int index) {
		HttpUtils httpUtils = MusicApplication.getHttpUtils();
		// CloudTypeUtil sorts the URL into types 0 to 4, each with its own loader; any other type
		// does nothing.
		switch (CloudTypeUtil.getURLType(path)) {
		case 0:
			Log.d("TAG", "榜单请求地址为" + this.path);
			remotePlayList(path, index, httpUtils);
			break;
		case 1:
			remotePlayDvd(path, index, httpUtils);
			break;
		case 2:
			remotePlayArtist(path, index, httpUtils);
			break;
		case 3:
			remotePlayRadio(path, index, httpUtils);
			break;
		case 4:
			remoteNetMusicRadio(path);
			break;
		default:
			break;
		}

	}

	private void remoteNetMusicRadio(String path) {
		// A null reply or a null converted list leaves the current list unchanged; otherwise the
		// new list is installed and playback starts at a random index.
		NetMusicData.getInstance().getNetMusicRadioMusicList(path, NetMusicRadioPlayList.class, new NetMusicData.OnMusicListListener<NetMusicRadioPlayList>() {

			@Override
			public void onRadioMusicList(NetMusicRadioPlayList data) {
				if (data != null) {
					List<Music> curMusiclist = ConvertUtil.getNetMusicRadioMusicList(data);
					if (curMusiclist == null)
						return;
					setCloudMusicTypeMusicList(curMusiclist);
					play(getIntByRandom(curMusiclist.size()));
				}

			}

			@Override
			public void onRadioFailure(Exception e) {

			}
		});
	}

    // ---- from MusicOption.8.java ----

	private int newPosition;

	//云音乐时获取榜单
	private void remotePlayList(String listInfo, int index,HttpUtils httpUtils) {
		httpUtils.send(HttpRequest.HttpMethod.GET,listInfo,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d("TAG","\u699c\u5355\u8fd4\u56de\u7ed3\u679c"+result);
				List<Map<String,Object>>datalist = new ArrayList<Map<String,Object>>();
				NewMusicInfos bean = gson.fromJson(result,NewMusicInfos.class);
				if (bean!=null) {
					for (int i = 0; i < bean.getSong_list().size(); i++) {
						Map<String, Object> map = new HashMap<String,Object>();
						map.put("sing_id",((NewMusicInfos.songlist) bean.getSong_list().get(i)).getSong_id());
						datalist.add(map);
					}
				}
				MusicOption.musicOption.setCloudMusic(datalist);
				setCloudMusicPlayerIndex(index);
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	//云音乐时获取电台
	private void remotePlayRadio(String radioInfo, int index,HttpUtils httpUtils) {
		httpUtils.send(HttpRequest.HttpMethod.GET,radioInfo,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d("TAG","\u7535\u53f0\u8fd4\u56de\u7ed3\u679c"+result);
				List<Map<String,Object>>datalist = new ArrayList<Map<String,Object>>();
				RadioMusicInfos info = gson.fromJson(result,RadioMusicInfos.class);
				for (int i = 0; i < info.result.getSonglist().size(); i++) {
					if(((RadioMusicInfos.songlists) info.result.getSonglist().get(i)).getSongid()!=null){
						Map<String, Object> map = new HashMap<String,Object>();
						map.put("sing_id",((RadioMusicInfos.songlists) info.result.getSonglist().get(i)).getSongid());
						datalist.add(map);
					}
				}
				MusicOption.musicOption.setCloudMusic(datalist);
				setCloudMusicPlayerIndex(index);
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	//云音乐时获音碟
	private void remotePlayDvd(String dvdInfo, int index,HttpUtils httpUtils) {
		httpUtils.send(HttpRequest.HttpMethod.GET,dvdInfo,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				List<Map<String,Object>>datalist = new ArrayList<Map<String,Object>>();
				Log.d("TAG","\u65b0\u789f\u4e0a\u67b6\u70b9\u51fb\u8fd4\u56de\u5217\u8868\uff1a"+result);
				NewDvDPlayerInfos1 info = gson.fromJson(result,NewDvDPlayerInfos1.class);
				if(info != null){
					for (int i = 0; i < info.songlist.size(); i++) {
						Map<String, Object> map = new HashMap<String,Object>();
						map.put("sing_id",info.songlist.get(i).getSong_id());
						datalist.add(map);
					}
				}
				MusicOption.musicOption.setCloudMusic(datalist);
				setCloudMusicPlayerIndex(index);
			}

			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}

	//云音乐时获歌手
	private void remotePlayArtist(String artistInfo, int index,HttpUtils httpUtils) {
		httpUtils.send(HttpRequest.HttpMethod.GET,artistInfo,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				List<Map<String,Object>>datalist = new ArrayList<Map<String,Object>>();
				String result = responseInfo.result;
				Log.d("TAG","\u6b4c\u624b\u6b4c\u66f2\u8fd4\u56de\uff1a"+result);
				SingerMusicInfos singerinfo = gson.fromJson(result,SingerMusicInfos.class);
				if (singerinfo!=null&&singerinfo.getSonglist()!=null) {
					for (int i = 0; i < singerinfo.getSonglist().size(); i++) {
						Map<String, Object> map = new HashMap<String,Object>();
						map.put("sing_id",((SingerMusicInfos.singlists) singerinfo.getSonglist().get(i)).getSong_id());
						datalist.add(map);
					}
				}
				MusicOption.musicOption.setCloudMusic(datalist);
				setCloudMusicPlayerIndex(index);
			}

			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}
	//云音乐播放点击推荐
	public void remotePlayCloudMusicData(String info,int index) {
		List<Map<String,Object>>datalist = new ArrayList<Map<String,Object>>();
		RecommendInfos bean = gson.fromJson(info,RecommendInfos.class);
		for (int i = 0; i < bean.result.list.size(); i++) {
			Map<String, Object> map = new HashMap<String,Object>();
			map.put("sing_id",bean.result.list.get(i).song_id);
			datalist.add(map);
		}
		setCloudMusic(datalist);
		setCloudMusicPlayerIndex(index);
	}
	//播放分类音乐
	public void remotePlayClassifyMusicUrl(String musicUrl, int index) {
		newPosition = index;
		//获取分类音乐列表
		NetSceneMusicManager.getInstance().addMusicListStateListener(17, new NetSceneMusicManager.onNetSceneMusicStateListener() {
			@Override
			public void onUpdateMessage(String message) {
			}
			@Override
			public void onStartGetMusic() {
			}
			@Override
			public void onSuccess(List<Music> list) {
				if (playmusicList1.size() > 0) {
					playmusicList1.clear();
				}
				playmusicList1.addAll(list);
				if(list == null || list.size() <= 0){
					return;
				}
				if (newPosition >= list.size()) {
					getScennMusic(key, list.size(), limit);
				} else {
					MusicOption.this.setCloudMusicTypeMusicList(playmusicList1);
					LogUtil.logd(this, "TAG_zero", "1,playmusicList1\u7684\u957f\u5ea6:" + playmusicList1.size());
					for (Music m : playmusicList1) {
						LogUtil.logd(this, "TAG_zero", "name:" + m.getMusic_name());
					}
					MusicOption.this.pause();
					MusicOption.this.reset();
					MusicOption.this.play(newPosition);
				}
			}
			@Override
			public void onFailure() {
			}
			@Override
			public void onOverTime() {
			}
		});

		String classify = musicUrl.split("classify:")[1];
		offset = Integer.parseInt(musicUrl.split("classify:")[2]);
		limit = Integer.parseInt(musicUrl.split("classify:")[3]);

		if (key.equals(classify)) {
			if (playmusicList1 != null && playmusicList1.size() > newPosition) {
				LogUtil.logd(this, "TAG_zero", "1,playmusicList1\u7684\u957f\u5ea6:" + playmusicList1.size());
				play(newPosition);
			} else {
				getScennMusic(key, playmusicList1.size(), limit);
			}
		} else {
			key = classify;
			playmusicList1.clear();
			int size = playmusicList1.size();
			getScennMusic(key, size, limit);
		}
	}

	// Requests the scene music list for the current key
	private void getScennMusic(String key, int offset, int limit) {
		//网络请求
		NetSceneMusicManager.getInstance().getNetSceneMusic(this.key, 17, offset, limit);
	}

	private void downloadNetMusic(String url) {
		if (url != null){
			if(music!=null){
				File file = new File(Config.config.getDownloadPath()+music.getPlayer_name()+".mp3");
				if (!isInDownloadPath(file)) {
					Utils.showToast(mContext, R.string.download_failure);
					return;
				}
				if (file.exists()){//本地曾下载过该歌曲，则return
					Utils.showToast(mContext, R.string.file_exist);
					return;
				}
				Utils.showToast(mContext, R.string.start_download);
				Utils.DowanLoadLrcFromLoad(music.getLrcUrl(), Config.config.getDownloadPath()+music.getPlayer_name()+".lrc");
				String downLoadUrl = music.getFilelink();
				//	开始下载
				MusicApplication.getHttpUtils().download(downLoadUrl, Config.config.getDownloadPath()+music.getPlayer_name()
						+ ".mp3", new RequestCallBack<File>() {
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
				Utils.showToast(mContext, R.string.download_success_net);
				MediaScannerConnection.scanFile(mContext, new String[] { Config.config.getDownloadPath()+music.getPlayer_name()+ ".mp3"}, null, null);
						Log.d("TAG","\u4e0b\u8f7d\u6210\u529f\uff1a"+music.getPlayer_name());
					}

					@Override
					public void onFailure(HttpException e, String msg) {
					Utils.showToast(mContext, R.string.download_failure);
					Log.d("TAG","\u4e0b\u8f7d\u5931\u8d25\uff1a"+msg);
					}
				});
			}
		}
	}

	public void downloadNetMusic(com.cyratra.music.bean.music.NetMusic music) {
		if (music != null){
			File file = new File(Config.config.getDownloadPath()+music.getPlayer_name()+".mp3");
			if (!isInDownloadPath(file)) {
				Utils.showToast(mContext, R.string.download_failure);
				return;
			}
			if (file.exists()){//本地曾下载过该歌曲，则return
				Utils.showToast(mContext, R.string.file_exist);
				return;
			}
			Utils.showToast(mContext, R.string.start_download);
			String downLoadUrl = music.getFilelink();
			//	开始下载
			MusicApplication.getHttpUtils().download(downLoadUrl, Config.config.getDownloadPath()+music.getPlayer_name()
					+ ".mp3", new RequestCallBack<File>() {
				@Override
				public void onSuccess(ResponseInfo<File> responseInfo) {
			Utils.showToast(mContext, R.string.download_success_net);
			MediaScannerConnection.scanFile(mContext, new String[] { Config.config.getDownloadPath()+music.getPlayer_name()+ ".mp3"}, null, null);
					Log.d("TAG","\u4e0b\u8f7d\u6210\u529f\uff1a"+music.getPlayer_name());
				}

				@Override
				public void onFailure(HttpException e, String msg) {
				Utils.showToast(mContext, R.string.download_failure);
				Log.d("TAG","\u4e0b\u8f7d\u5931\u8d25\uff1a"+msg);
				}
			});
		}
	}

	public void setCloudMusicHistoryPlayer(String sing_id) {//历史记录
		//网络请求
		String url = com.cyratra.music.cloudmusicutlis.Constants.path + MethodUtils.getPlayerMusicMethod(Integer.parseInt(sing_id));
		LogUtil.logd(this,"TAG_zero",url);
		music = new NetMusic();
		MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET,url,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
			Utils.showToast(mContext, R.string.player_failure);
			}
			@Override
			public void onSuccess(ResponseInfo<String> result) {
				String info = result.result;
				LogUtil.logd(this, "TAG_zero", info);
				try {
					infos = gson.fromJson(info, MusicPlayerInfos.class);
					music.setFilelink(infos.bitrate.getFile_link());
					music.setLrcUrl(infos.songinfo.getLrclink());
					music.setPlayer_name(infos.songinfo.getTitle());
					music.setSinger_name(infos.songinfo.getAuthor());
					music.setPic_radio(infos.songinfo.getPic_radio());
					music.setPlayer_Bg(infos.songinfo.getPic_big());
					music.setSing_id(infos.songinfo.getSong_id());
					//封面处理
					CoverList.ImageUrl=music.getPlayer_Bg();
					CoverList.singer= music.getSinger_name();
					CoverList.music_name=music.getPlayer_name();
					CoverList.image_radio=music.getPic_radio();
					CoverList.source="baidu";
					CoverList.lrcCache.put(music.getPlayer_name(), music.getLrcUrl());
					name = music.getPlayer_name();
					musicId = Integer.parseInt(sing_id);
					Uri music_data = Uri.parse(music.getFilelink());
					int sing_idd=Integer.valueOf(infos.songinfo.getSong_id());
					//直接播放点击的音乐
					play(music_data,"baidu",music.getPlayer_name(), music.getSinger_name(),sing_idd);
					for (MusicOptionCallback callback : listeners) {
						callback.onCloudMusicInfosFinish(music);
					}
					loadCover(CoverList.ImageUrl);
				} catch (Exception e) {
					Toast.makeText(mContext, R.string.player_failure, Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		});
	}

	private void changFocus(String path) {
		if(getIndexByPath(path)!=-1)//如果本地列表中能查到路径则return
			return;
		if (path.contains(Config.config.getLocalPath())) {
			setFlg(0, getClass().getName() + ".changFocus");
			for (MusicOptionCallback callback : listeners) {
				callback.onChangeFocus();
			}
			index = getIndexByPath(path);
		}
		if (path.contains(Config.config.getTFPath())) {
			setFlg(1, getClass().getName() + ".changFocus");
			for (MusicOptionCallback callback : listeners) {
				callback.onChangeFocus();
			}
			index = getIndexByPath(path);
		}
		if (path.contains(Config.config.getUSBPath())) {
			setFlg(2, getClass().getName() + ".changFocus");
			for (MusicOptionCallback callback : listeners) {
				callback.onChangeFocus();
			}
			index = getIndexByPath(path);
		}
	}

	public List<Map<String, Object>> searchMusic(String serachInfo) {
		return ConvertUtil.musics2List(musicListData.searchMusic(serachInfo));
	}

	public void setMusicSerarchCallback(MusicSearch.MusicSearchCallback callback) {
		musicSearch.setMusicSerarchCallback(callback);
	}

	public void removeMusicSerarchCallback(MusicSearch.MusicSearchCallback callback) {
		musicSearch.removeMusicSerarchCallback(callback);
	}

	public void searchNetMusic(String serachInfo) {
		serachInfo = serachInfo.replace(" ", "");
		musicSearch.searchMusic(serachInfo);
	}

	public List<SearchInfo> getNetSearchResult() {
		return musicSearch.getSearchResult();
	}

	public void startDownLoadMusic() {
		if (path.equals("baidu")) {//百度
			downloadNetMusic(music.getFilelink());
		} else if (path.equals("net")) {//搜索列表
			musicSearch.downloadMusic(playingInfo);
		} else {
			Utils.showToast(mContext, R.string.down_error);
		}
	}
	public void startDownLoadMusic(String path) {
		if(!TextUtils.isEmpty(path)){
			if (path.equals("baidu")) {//百度
				downloadNetMusic(music.getFilelink());
			} else if (path.equals("net")) {//分类的歌
				if(netMusic!=null)
					NetSceneMusicManager.getInstance().downloadTypeMusic(mContext,netMusic);
			}
		}
	}

	public void startDownLoadNetMusic() {
		if(YZCheckUtil.isEmpty(MusicOption.curMusiclist)){
			UITools.showToast(mContext, R.string.download_failure);
			return;
		}
		int musicIndex = getMusicIndex();
		if (musicIndex<0||musicIndex>=curMusiclist.size()) {
			UITools.showToast(mContext, R.string.download_failure);
			return;
		}
		Music currentMusic = MusicOption.curMusiclist.get(getMusicIndex());
		switch (currentMusic.getMusic_type()) {
			case 0://本地音乐
			case 1:
			case 2:
				Utils.showToast(mContext, R.string.down_error);
				break;
			case 3://类型
				File file = new File(Config.config.getDownloadPath()+netMusic.getPlayer_name()+".mp3");
				if (!isInDownloadPath(file)
						|| !isInDownloadPath(new File(Config.config.getDownloadPath()+currentMusic.getMusic_name()+".lrc"))) {
					Utils.showToast(mContext, R.string.download_failure);
					return;
				}
				if (file.exists()){//本地曾下载过该歌曲，则return
					Utils.showToast(mContext, R.string.file_exist);
					return;
				}
				Utils.showToast(mContext, R.string.start_download);
				Utils.DowanLoadLrcFromLoad(netMusic.getLrcUrl(), Config.config.getDownloadPath()+currentMusic.getMusic_name()+".lrc");
				String downLoadUrl = netMusic.getFilelink();
				Log.d("TAG","\u4e0b\u8f7d\u6210\u529f\uff1a url"+downLoadUrl);
				if(!TextUtils.isEmpty(downLoadUrl)){
					//	开始下载
					MusicApplication.getHttpUtils().download(downLoadUrl, Config.config.getDownloadPath()+netMusic.getPlayer_name()
							+ ".mp3", new RequestCallBack<File>() {
						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							Utils.showToast(mContext, R.string.download_success_net);
							MediaScannerConnection.scanFile(mContext, new String[] { Config.config.getDownloadPath()+netMusic.getPlayer_name()	+ ".mp3"}, null, null);
							Log.d("TAG","\u4e0b\u8f7d\u6210\u529f\uff1a"+netMusic.getPlayer_name());
						}
						@Override
						public void onFailure(HttpException e, String msg) {
							Utils.showToast(mContext, R.string.download_failure);
							Log.d("TAG","\u4e0b\u8f7d\u5931\u8d25\uff1a"+msg);
						}
					});
				}
				break;
			default:
				break;
		}
	}

	private static boolean isInDownloadPath(File target) {
		try {
			String base = new File(Config.config.getDownloadPath()).getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return target.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

    // ---- from MusicOption.9.java ----
    /*
     * Ties playback for the device together: it holds the current track and source, reacts to scan,
     * search, lyric, AirPlay, cloud URL and Migu player callbacks, and passes results on to registered
     * MusicOptionCallback listeners and to widget broadcasts. The static flag selects the active
     * source, and deleteMusic, supportPlayMode and the widget senders all check it before acting. A
     * playback service is bound through MusicServiceConnection, which sets musicBinder, iMusicService
     * and isInited together. Completion arrives as an "ACTION.MUSIC.COMPLETION" broadcast that
     * MusicReceiver turns into doPlayMode, and PlayStatus keeps the last reported track, time and
     * input states and pushes them outward.
     */

	public void downloadMusic(SearchInfo searchInfo){
		musicSearch.downloadCacheMusic(searchInfo);
	}

	public void loadCover(String url){
		musicSearch.loadCoverUrl(url,1);
	}

	private void registMusicReceiver() {

		LogUtil.loge(this, "registMusicReceiver");
		// Unregistering first means repeated calls leave only one receiver on the context instead
		// of stacking duplicates.
		unregistMusicReceiver();
		musicReceiver = new MusicReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION.MUSIC.COMPLETION");
		mContext.registerReceiver(musicReceiver, filter);
	}

	private boolean supportPlayMode() {

		// Only these source values let a completion broadcast move on by play mode. Any other
		// flag, including the initial 14, makes MusicReceiver ignore completion.
		return (flag == 0 || flag == 1 || flag == 2 || flag == 6 || flag == 8 ||
				flag == 9 || flag == 11 || flag == 15|| flag ==11);
	}

	private void unregistMusicReceiver() {

		// Nulling the field after unregistering makes a second call a no-op, because
		// Context.unregisterReceiver throws for a receiver that is not registered.
		if (musicReceiver != null) {
			mContext.unregisterReceiver(musicReceiver);
			musicReceiver = null;
		}
	}

	/** 删除当前歌曲文件并重新扫描 */
	public void deleteMusic() {
		LogUtil.logd(this, "删除music " + path);
		// Sources 7 and 4 refuse before pause() runs, so playback is not interrupted by a rejected
		// delete.
		if (flag == 7) {
			Utils.showToast(mContext, R.string.set_boot_music_fault);
			return;
		}
		if (flag == 4) {
			Utils.showToast(mContext, R.string.audioSource_dlna);
			return;
		}
		pause();
		if (path.equals("baidu")) {
			Utils.showToast(mContext, R.string.delete_fault);
		} else {
			// Favorite state is updated while the file still exists, then the file is deleted and
			// a rescan runs with true.
			if (verificationFavorite(path)) {
				setMusicFavorite();
			}
			FileUtil.deleteFile(path);
			scanMusic(true);
		}
	}


	public void saveToHistoryList(LocalMusic music){
		LogUtil.logd(this, "播放，收藏到历史列表"+ "  id=" + musicId);
		musicListData.refreshHisList(music);
	}

	@Override
	public void onSearchMusicUriSuccess(List<String> list, SearchInfo searchInfo) {
		// Only the first URI is played; an empty list does nothing. Integer.parseInt throws
		// NumberFormatException if the music id is not numeric, so play is never reached for such
		// a result.
		if (list.size() >= 1) {
			play(Uri.parse(list.get(0)), Integer.parseInt(searchInfo.getMusic_id()), "net",
					searchInfo.getMusic_name(), searchInfo.getSinger_name());
			// Cover loading is skipped only when Config.config.device is 1.
			if(Config.config.device!=1){
				loadCover(searchInfo.getPic_bg());
			}


		}

	}

	@Override
	public void onSearchLrcNetEasySuccess(String songname,String path) {
		// Every result is cached by song name, even when it is not for the current track, so a
		// later lookup can reuse it.
		CoverList.lrcCache.put(songname, path);

		// Listeners and the broadcast are updated only when the current track is a network one
		// with the same name. For example, a result for "A" while "B" plays is cached but not
		// shown.
		if (musicOption.path.equals("net")&& musicOption.name.equals(songname)) {
			Log.i("test", "search title=" + songname+"  name="+name+" option name="+musicOption.name);
			for (MusicOptionCallback callback : listeners) {
				Log.i("test", "search title=" + callback.toString());
				callback.onSearchLRCResult(5, null);
			}
			// Looks up by this.name after caching, so the path just stored is found only when
			// this.name also equals songname.
			broadcastLRC(1, CoverList.lrcCache.get(name));
		}
	}

	@Override
	public void onSearchNetEasyLrcError() {
		Log.d("TAG","没有歌词");
		// State 2 with no text marks failure; the success paths broadcast state 1 with the lyric.
		broadcastLRC(2, null);
	}

	@Override
	public void onSearchMusicUriError() {
	}

	@Override
	public void onAirStart() {
		// On A33 devices AirPlayActivity is started with FLAG_ACTIVITY_NEW_TASK, which
		// startActivity needs when mContext is not an Activity. Other devices switch to source 16
		// instead.
		if (Config.config.isA33()) {
			Intent intent = new Intent(mContext, AirPlayActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		} else {
			doSwitchSource(16);
		}
	}

	@Override
	public void onAirStoped() {
	}

	private void stopAirplay() {
	}


	@Override
	public void onMusicScanStart() {

		// Only a playing local track whose file vanished is reset; paths accepted by isNetMusic
		// are never checked on disk.
		if (isPlaying) {
			if (!isNetMusic(path) && !new File(path).exists()) {
				reset();
			}
		}

		for (MusicOptionCallback callback : listeners) {
			callback.onMusicListRefreshStart();
		}
	}

	@Override
	public void onMusicScanFinsh() {

		// The two branches exclude each other: auto-play message 3 wins, and the one-time message
		// 4 is considered only on non-A33 devices.
		if (neetPlay && !isPlaying) {
			handler.sendEmptyMessage(MSG_PLAY_START_MUSIC);
		} else if (!Config.config.isA33()) {
			if(!isScanned){
				isScanned = true;
				handler.sendEmptyMessage(MSG_INIT_SOURCE);
			}
		}
		for (MusicOptionCallback callback : listeners) {
			callback.onMusicListRefreshFinish();
		}
		if(curMusiclist!=null){
			maxLength = curMusiclist.size();
		}
		LogUtil.logd(this, "扫描音乐线程结束");
	}

	@Override
	public void OnCloudMusicURLComplete(com.cyratra.music.bean.music.NetMusic music) {
		// A null result is ignored, and nothing else is notified.
		if (music != null) {
			playNetMusic(music);
		}
	}

	@Override
	public void OnCloudMusicURLFail() {
		if (isVoicePlay) {
			VoiceControl.getInstance(mContext).TTSPlay("因为版权原因不能播放该音乐");
			isVoicePlay = false;
			closeCloudMainPlayActivity();
			closeCloudMainActivity();
		}
	}

	@Override
	public void onLrcLoadSuccess(String lrc) {
		Log.d("yz_lrc", "网易歌词：" + lrc);
		// The listener removes itself on success and on failure, so each registration delivers
		// exactly one lyric result.
		NetSceneMusicManager.getInstance().removeTypeMusicListStateListener(this);
		broadcastLRC(1, lrc);
	}

	@Override
	public void onLrcLoadFailure() {
		NetSceneMusicManager.getInstance().removeTypeMusicListStateListener(this);
		broadcastLRC(2, null);
	}


	@Override
	public void onPlaying() {
		onStateChanged(true);
		// Widget info is sent only while the Migu player reports a current track; otherwise only
		// the state change is recorded.
		if(miguPlayMusic.getPlayingMusic() != null){
			playStatus.sendMiguInfo();
		}

	}

	@Override
	public void onPlayError(String errCode, String errInfo) {
		onStateChanged(false);
		// Logs the calling class and method, taken from stack frame 1 of a fresh Exception.
		Log.d("yz_lrc","next: "+ "ddddddddddd    " + "2" +new Exception().getStackTrace()[1].getClassName()+"."+new Exception().getStackTrace()[1].getMethodName());
		UITools.showToast(mContext, "无法播放该歌曲，即将为您下一曲");
		// Handler message 8 is posted 2000 ms later, which leaves time for the toast to show
		// first.
		handler.sendEmptyMessageDelayed(MSG_SEND_NEXT, 2000);
	}

	@Override
	public void onPlayPause() {
		onStateChanged(false);

	}

	@Override
	public void onStopPlay() {
		onStateChanged(false);

	}

	@Override
	public void onResumePlay() {
		onStateChanged(true);

	}

	private int getIntByRepeatOne(int value) {
		// Returns its argument unchanged.
		return value;
	}

	@Override
	public void onBufferChange(String progress) {
	}

	@Override
	public void onCancelDialog() {
	}

	@Override
	public void onFavListChange() {
	}

	@Override
	public void onHisListChange() {
	}

	@Override
	public void onLoadCoverError() {
	}

	@Override
	public void onLoadCoverSuccess() {
	}

	@Override
	public void onLocalListChange() {
	}

	@Override
	public void onNetListChange() {
	}

	@Override
	public void onOtherMessage(String type, String message) {
	}

	@Override
	public void onPlayChange() {
	}

	@Override
	public void onPlayListEnd() {
	}

	@Override
	public void onPlayModeCustom(int mode) {
	}

	@Override
	public void onSceneListChange() {
	}

	@Override
	public void onSearchMusicError() {
	}

	@Override
	public void onSearchMusicSuccess(int count) {
	}

	@Override
	public void onShowDialog() {
	}

	@Override
	public void onTFListChange() {
	}

	@Override
	public void onUSBListChange() {
	}

	@Override
	public void onUpdateTime(int time1,int bufferPoints) {
	}

	/**
	 * 广播 和 状态变更
	 */
	public class PlayStatus {

		private String pPath = "";
		private String pName = "";
		private String pArtist = "";
		private int pMusicid;
		private int pAlumid;

		/**
		 * The aux, BT and local playing flags are kept apart; getPlaying combines them with OR.
		 */
		private boolean auxIsPlaying = false;
		private boolean btIsPlaying = false;
		private boolean pPlaying;

		private int pTime = 0; // music time
		private long pDuration = 0; // music duration
		private boolean pAuxState = false;
		private boolean pBtState = false;
		private boolean pFMState = false;
		/**
		 * Written by the Ximalaya and Migu widget senders, not by updatePlayState.
		 */
		private boolean pxmlyState = false;


		// 是否在播放AUX输入源
		public boolean getAuxIsPlaying() {

			return auxIsPlaying;
		}

		// 当前播放的url
		public String getPath() {

			return pPath;
		}

		public void setPath(String path) {

			pPath = path;
		}

		public boolean getAuxState() {

			return pAuxState;
		}

		public boolean getBtState() {

			return pBtState;
		}

		// 获取FM电台
		public boolean getFMState() {

			return pFMState;
		}

		public void setFMState(boolean state) {

			pFMState = state;
		}



		public String getName() {

			return pName;
		}

		public void setName(String name) {

			pName = name;
		}

		public int getMusicid() {

			return pMusicid;
		}

		public void setMusicid(int pMusicid) {

			this.pMusicid = pMusicid;
		}

		public String getArtist() {

			return pArtist;
		}

		public void setArtist(String pArtist) {

			this.pArtist = pArtist;
		}

		public int getAlumid() {

			return pAlumid;
		}

		public void setAlumid(int pAlumid) {

			this.pAlumid = pAlumid;
		}

		public boolean getPlaying() {

			// True if any input is active. For example, BT playing with local paused still returns
			// true.
			return pPlaying || auxIsPlaying || btIsPlaying;
		}

		// 当前蓝牙播放状态
		public boolean isBTPlaying() {

			return btIsPlaying;
		}

		public long getDuration() {

			return pDuration;
		}

		public void setDuration(int pDuration) {

			this.pDuration = pDuration;
		}

		public boolean isPxmlyState() {
			return pxmlyState;
		}

		public int getTime() {

			return time;
		}

		/** 更新播放状态 */
		public void updatePlayState(boolean playing) {

			// The state is stored before the outer class and the widget are told, so both read the
			// new value.
			pPlaying = playing;
			onStateChanged(pPlaying);
			sendWidgetInfo();
		}

		/**
		 * 更新aux播放状态
		 */
		public void updateAUXPlayState(boolean pAuxIsPlaying) {
			auxIsPlaying = pAuxIsPlaying;
			// AUX播放状态 更新
			updateWidgetState(auxIsPlaying, "aux");

		}


		/**
		 * 更新BT播放状态
		 * 
		 */
		public void updateBTPlayState(boolean pBTIsPlaying) {
			// The state is stored even when the room check returns early, so isBTPlaying and
			// getPlaying still reflect it.
			btIsPlaying = pBTIsPlaying;
			LogUtil.logd(this, "TAG_zero_qgn", "当前的音源为：" + flag);
			// 房间一的通道为4时是蓝牙
			if (roomStatu.getRoom1Channel() != 4) {
				return;
			}
			// BT播放状态 更新
			updateWidgetState(btIsPlaying, "bt");
		}

		/**
		 * updata now time
		 * 
		 */
		public void updateTime(int time, int maxtime) {

			pTime = time;
			// The int maxtime is widened into the long duration and then forwarded to the outer
			// updateTime.
			pDuration = maxtime;
			MusicOption.this.updateTime(pTime, pDuration);
		}


		/**
		 * update aux bt state
		 * 
		 */
		public void updateAUXAndBtState(boolean aux, boolean bt) {

			pAuxState = aux;
			pBtState = bt;
			// Only the BT state goes on to the outer class; the AUX state stays local.
			MusicOption.this.setBTState(pBtState);
		}

		public void updateAUXState(boolean state) {

			pAuxState = state;
		}

		public void updateBtState(boolean state) {

			pBtState = state;
			MusicOption.this.setBTState(pBtState);
		}

		public void updateInfo(int musicId, String path, String name, String artist, long duration){
			pMusicid = musicId;
			pPath = path;
			pName = name;
			pDuration = duration;
			pArtist = artist;
			MusicOption.this.updateMusicInfo(pMusicid, pPath, pName, pArtist, pDuration);
			sendWidgetInfo();
		}

		public void updateInfo(String path, String name, String artist){
			// This overload takes musicId from the outer field and keeps the previous pDuration,
			// since no duration is passed.
			pMusicid = musicId;
			pPath = path;
			pName = name;
			pArtist = artist;
			MusicOption.this.updateMusicInfo(pMusicid, pPath, pName, pArtist, pDuration);
			sendWidgetInfo();
		}

		public void sendWidgetInfo() {
			LogUtil.logd(this, "TAG_zero", "发送播放通知，以便widget改变图标样式1");
			// Room-1 channels 1 and 4 are skipped here because updateWidgetState sends its own
			// text for them.
			if(roomStatu.getRoom1Channel() == 1 || roomStatu.getRoom1Channel() == 4){
				return;
			}
			LogUtil.logd(this, "TAG_zero", "发送播放通知，以便widget改变图标样式2");
			Intent intent;
			intent = new Intent("widgetmusic_info");
			intent.putExtra("Music_Name", pName );
			intent.putExtra("Music_artist", pArtist);
			intent.putExtra("curr_room", 1);
			intent.putExtra("Music_state", pPlaying);
			mContext.sendBroadcast(intent);
		}

		//发送专辑封面图
		public void sendAlbumImageUrl(String albumImageUrl) {
			// Sources 3 and 5 suppress cover broadcasts; the Ximalaya and Migu senders below check
			// the same pair.
			if(flag == 3 || flag == 5)
				return;
			Intent intent = new Intent("launcher_image_url");
			intent.putExtra("image_url", albumImageUrl);
			mContext.sendBroadcast(intent);
		}

		//喜马拉雅的name, artist 和自己播放状态
		public void sendWidgetInfo(String music_name, String music_artist, boolean isPlay) {
			if(flag == 3 || flag == 5)
				return;
			Log.d("yz_lrc","喜马拉雅播发状态："+isPlay);

				// Writes through the outer playStatus field, which is this object only when
				// playStatus refers to it.
				playStatus.pxmlyState = isPlay;
				Intent intent;
				intent = new Intent("widgetmusic_info");
				intent.putExtra("Music_Name", music_name);
				intent.putExtra("Music_artist", music_artist);
				intent.putExtra("curr_room", 1);
				intent.putExtra("Music_state", isPlay);
				mContext.sendBroadcast(intent);
		}

		// 咪咕音乐发送
		public void sendMiguInfo() {
			// Nothing is sent when Migu has no current track, and the flag check comes after the
			// null check.
			MusicInfo musicInfo = miguPlayMusic.getPlayingMusic();
			if(musicInfo != null ){
				if(flag == 3 || flag == 5)
					return;

					Log.d("yz_lrc","咪咕音乐发送播放信息和状态："+miguPlayMusic.isPlaying());
					playStatus.pxmlyState = miguPlayMusic.isPlaying();
					Intent intent;
					intent = new Intent("widgetmusic_info");
					intent.putExtra("Music_Name", musicInfo.getMusicName());
					intent.putExtra("Music_artist", musicInfo.getSingerName());
					intent.putExtra("curr_room", 1);
					intent.putExtra("Music_state", miguPlayMusic.isPlaying());
					mContext.sendBroadcast(intent);

			}
		}

		private void updateWidgetState(boolean isPlaying, String kind) {
			LogUtil.logd(this, "TAG_zero", "当前的音源为：" + flag);
			// Only room-1 channels 4 and 1 pass. The kind must then match: "bt" with channel 4,
			// "aux" with channel 1; "aux" on channel 4 returns without a broadcast.
			if (roomStatu.getRoom1Channel() != 4 && roomStatu.getRoom1Channel() != 1) {
				LogUtil.logd(this, "TAG_zero", "不满足条件不更新aux状态"+"    当前房间一的通道为:"+roomStatu.getRoom1Channel());
				return;
			}
			LogUtil.logd(this, "TAG_zero", "需要发送状态"+"      当前的音源为："+flag+"    当前的是:"+kind);
			Intent intent = new Intent("widgetmusic_info");
			if (kind.equals("bt") && roomStatu.getRoom1Channel() == 4) {
				intent.putExtra("Music_Name", "当前音源为蓝牙");
				intent.putExtra("curr_room", 1);
			} else if (kind.equals("aux") && roomStatu.getRoom1Channel() == 1) {
				intent.putExtra("Music_Name", "当前音源为AUX");
				intent.putExtra("curr_room", 1);
			} else {
				return;
			}
			// The artist is sent empty because the name extra already carries the source text.
			intent.putExtra("Music_artist", "");
			intent.putExtra("Music_state", isPlaying);
			mContext.sendBroadcast(intent);
			LogUtil.logd(this, "TAG_zero", "发送广播成功"+"      当前的音源为："+flag);
		}
	}
}
