/*
 * Drives playback for the second audio area. It holds the active source in the static flag, along
 * with the current track list and the saved index, and routes play, pause, seek, next and previous
 * to one of three places: a bound remote playback service, the Bluetooth operation object, or the
 * audio switch chip for Aux. While area 2 is locked, a command passes only when its first key is
 * "system". Network tracks resolve asynchronously: setNetMusicPlayIndex sends a request, and the
 * EventBus answer in OnNetMusicCallBack starts playback. Callbacks from MusicPlayStatusOther drive
 * pending source switches, auto-advance and listener notices.
 */
package com.cyratra.music.otherarea;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cyratra.music.IMuiscServerOtherInterface;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.PlayMusic;
import com.cyratra.music.cloudmusic.bean.MusicPlayerBean;
import com.cyratra.music.cloudmusic.bean.NewApiMusicRadioPlayBean;
import com.cyratra.music.cloudmusic.bean.SearchPlayBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.data.CyratraDB;
import com.cyratra.music.lanmusic.LANMusicPageUtils;
import com.cyratra.music.mainarea.GetCover;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.music.module.bt.IBTOperation;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.BtCheckUtils;
import com.cyratra.music.utils.LrcSearchManager;
import com.cyratra.music.utils.PT2314Option;
import com.cyratra.music.utils.PlayUtils;
import com.cyratra.music.utils.Pt2314OptionType;
import com.cyratra.music.utils.RandomUtils;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.music.utils.YZMusicUtils;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton that receives play-state callbacks from MusicPlayStatusOther and control-power changes
 * from AreaManager; both registrations happen in init.
 */
public class MusicOptionOther implements IMusicOption,
        MusicPlayStatusOther.playStateChangeListener,
        AreaManager.OnControlPowerListener {

    private final static String TAG = MusicOptionOther.class.getName();
    private Context mContext = null;
    private static volatile MusicOptionOther instance = null;

    /**
     * Receivers of the play state, cover, source, focus and progress notices that the status
     * callbacks and setRemoteAPPFlag fire below.
     */
    private List<OnPlayMusicInfoChangedListener> playMusicInfoCallBack = new ArrayList<>();
    /**
     * The list that playByPosition indexes into. The doSwitch methods, playMusicList and
     * setCloudMusicList set it, and handlerPlayByPosition fills it from getMusicList when it is
     * still null.
     */
    private List<Music> currentMusicList; // 当前播放列表

    private SPUtil saveUtil = null;
    private PT2314Option pt2314Option = null;
    private MusicListData musicListData = null;
    private MusicServiceConnectionAidl musicServiceConnectionAidl = null;
    private IMuiscServerOtherInterface iMusicService = null;
    private CyratraDB cyratraDB = null;
    private YZMusicUtils yzMusicUtils = null;
    private NetMusicData mNetMusicData = null;
    private MuteControl muteControl = null;
    private VolumeOperationImp volumeOperation = null;
    private MusicOptionDefault musicOptionDefault = null;
    private List<OnLrcLoadStateListener> lrcCallBack = new ArrayList<>();
    private List<OnMusicOptionListener> musicOptionCallBack = new ArrayList<>();

    /**
     * Last index passed to setMusicIndex. Next, previous and completion read the persisted copy
     * through getMusicIndex, not this field.
     */
    public int index = 0;   // 当前播放的索引
    /**
     * Per-source positions. setMusicIndex updates them only for the local (0), favorites (6), TF
     * (1) and USB (2) sources.
     */
    private int localIndex = 0; // 本地模式 播放位置
    private int tfIndex = 0; // Tf模式 播放位置
    private int usbIndex = 0; // U盘模式播放位置
    private int favoriteIndex = 0; // 收藏模式播放位置


    private boolean isInited = false;
    private IBTOperation mBtOperation = null;
    /**
     * Source number published to listeners as the remote source. setFlag and doSwitchIntentSource
     * write it, and getIntentFlagMusicList picks its list from it.
     */
    private int mRemoteAPPFlag = 0;

    /**
     * Pending intended source, where 14 means nothing is pending. OnPlayStateChanged compares it
     * with flag once playback starts, switches to it when they differ, and then sets it back to
     * 14.
     */
    private static int mIntentFlag = 14;

    /**
     * 本地音乐：0
     * Tf 音乐：1
     * U盘音乐：2
     * 蓝牙音乐：5
     * 背景音乐： 11
     * Aux音乐：3
     * 其它来源 14
     * DLNA音乐 4
     * 少儿模式： 15
     * 收藏列表：6
     */
    private static int flag = 14; // 播放音乐的类型
    /**
     * Limit for ReConnectCount, which rises on each unexpected disconnect until it reaches this
     * value and returns to zero on every successful connection.
     */
    private static final int MAX_RECONNECT_COUNT = 3; // 最大重连接次数
    private static int ReConnectCount = 0; // 断开之后重连次数
    private EventLog eventLog = null;
    private ActivityHelper activityHelper = null;
    private MusicPlayStatusOther musicPlayStatusOther = null;
    private AreaManager mAreaManager = null;
    private LANMusicPageUtils lanMusicPageUtils = null;
    /**
     * openBt/closeBt and openAux/closeAux set these, so openOrCloseBt and openOrCloseAux know
     * which direction to toggle.
     */
    private boolean isOpenBt = false; // 记录是否打开蓝牙
    private boolean isOpenAux = false; // 记录是否打开Aux
    private boolean isChildren_Mode = false; // 记录启用少儿模式
    private boolean isXmlyRadio = false; // 标记是否为喜马拉雅电台
    private boolean needJumpToPage = true; // 是否需要跳转页面
    private BtCheckUtils checkUtils = null;

    /**
     * Read by doSwitchIntentSource. For source 15 it chooses between the network page and the
     * children page; for source 7 isClickXMLY chooses between the two radio pages.
     */
    private boolean isClickNetMusic = false;
    private boolean isClickXMLY = false;
    /**
     * Set just before a deliberate unbind so the disconnect handler does not count it; cleared
     * again on the next successful connection.
     */
    private boolean isCancelConnect = false;
    private AreaManager areaManager = null;

    /**
     * Double-checked locking on the volatile instance. init runs inside the lock right after
     * construction, so the listener and EventBus registrations happen exactly once. Only the
     * application context is kept, so an Activity passed in is not retained.
     */
    public static MusicOptionOther getInstance(Context context) {
        if (instance == null) {
            synchronized (MusicOptionOther.class) {
                if (instance == null) {
                    instance = new MusicOptionOther(context.getApplicationContext());
                    instance.init();
                }
            }
        }
        return instance;
    }

    //构造函数
    private MusicOptionOther(Context context) {
        this.mContext = context;
    }

    /**
     * Fetches the shared helpers and registers this object with MusicPlayStatusOther, AreaManager
     * and EventBus. It then restores the area 2 treble from the saved HIGH_PITCH value, using 12
     * when nothing is stored.
     */
    private void init() {
        LogUtil.logd(this, TAG, "init.........");
        eventLog = EventLog.getDefault();
        pt2314Option = PT2314Option.getInstance();
        // The chip wrapper is initialised for the area 2 channel before any setTreble, setEQMode
        // or audioSwitch call is made on it.
        pt2314Option.init(Pt2314OptionType.OPERATION_CHANNEL_AREA_2);
        saveUtil = SPUtil.getIntance(mContext);
        musicListData = MusicListData.getInstance();
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
        musicPlayStatusOther.setPlayStateListener(this);
        yzMusicUtils = YZMusicUtils.getInstance();
        cyratraDB = CyratraDB.getInstance();
        mBtOperation = BtOperation.getInstance();
        mNetMusicData = NetMusicData.getInstance();
        mAreaManager = AreaManager.getInstance();
        mAreaManager.addControlPowerListener(this);
        muteControl = MuteControl.getInstance();
        lanMusicPageUtils = LANMusicPageUtils.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        volumeOperation = VolumeOperationImp.getInstance();
        activityHelper = ActivityHelper.getInstance();
        checkUtils = BtCheckUtils.getInstance();

        EventBus.getDefault().register(this);
        getIMusicServiceAidl();
        eventLog.d(TAG, "init......... finish");
        pt2314Option.setTreble(Pt2314OptionType.OPERATION_CHANNEL_AREA_2,
                SPUtil.getIntance(mContext).getInt("HIGH_PITCH", 12));
        // This is the same AreaManager singleton as mAreaManager; both fields are used
        // interchangeably below.
        areaManager = AreaManager.getInstance();
    }


    /**
     * 获取播放的aidl连接
     */
    public void getIMusicServiceAidl() {
        // Binds with auto-create. iMusicService stays null until onServiceConnected runs, and
        // every service command checks for null, so commands issued before the connection arrives
        // are dropped without error.
        Intent musicIntent = new Intent(mContext, MusicServerOtherAidl.class);
        musicServiceConnectionAidl = new MusicServiceConnectionAidl();
        mContext.bindService(musicIntent, musicServiceConnectionAidl, Context.BIND_AUTO_CREATE);
        eventLog.d(TAG, "getIMusicServiceAidl 绑定 播放进程");
    }

    public void cancelIMusicServiceAidl() {
        // Set before unbinding so a following disconnect is treated as deliberate and not counted.
        isCancelConnect = true;
        // musicServiceConnectionAidl must come from an earlier getIMusicServiceAidl call; the
        // field is null until then.
        mContext.unbindService(musicServiceConnectionAidl);
        eventLog.d(TAG, "cancelIMusicServiceAidl 取消绑定播放进程");
    }

    // 同步播放 服务连接类
    class MusicServiceConnectionAidl implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isCancelConnect = false;
            ReConnectCount = 0;
            LogUtil.logd(this, TAG, "区域二 播放服务 连接成功");
            // Wraps the binder in the AIDL proxy that every doPlay, doPause, doReset and doSeek
            // call below goes through.
            iMusicService = IMuiscServerOtherInterface.Stub.asInterface(service);
            eventLog.d(TAG, "Area2 播放服务 连接 成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.logd(this, TAG, "区域二 播放服务 断开");
            // Cleared so later commands skip the service rather than call a binder that is gone.
            iMusicService = null;
            eventLog.d(TAG, "播放服务 断开");

            // 主动取消绑定时不计入重连次数
            if (isCancelConnect) return;
            // Counts up to MAX_RECONNECT_COUNT unexpected disconnects; once the limit is reached,
            // further disconnects only write a log line.
            if (ReConnectCount < MAX_RECONNECT_COUNT) {
                ReConnectCount += 1;
            } else {
                eventLog.d(TAG, "重连次数已经超过了最大连接次数");
            }
        }
    }

    /**
     * Reacts only to the synchronised control type, in which area 2 copies area 1's source through
     * handlerSynMusicSource. The area 1 volume is read only for the log.
     */
    @Override
    public void OnControlPowerChange(ControlPowerType type) {
        if (type == ControlPowerType.CONTROL_POWER_TYPE_SYN) {
            if (volumeOperation != null) {
                int mArea1Volume = volumeOperation.getArea1Volume();
                LogUtil.logd(this, TAG, "同步获取到的房间1的音量大小：" + mArea1Volume);
            }
            handlerSynMusicSource();
        }
    }

    /**
     * Mirrors area 1's source onto area 2. Bluetooth (5) and Aux (3) open the same input here. For
     * any other source, area 2 pauses its own playback, closes Aux and Bluetooth, marks a sync
     * pause, lifts the pause mute and routes the audio switch to input 2.
     */
    public void handlerSynMusicSource() {
        int area1Source = musicOptionDefault.getFlag();
        LogUtil.logd(this, TAG, "要切换的音源为：" + area1Source);
        switch (area1Source) {
            case 5:
                openBt();
                break;
            case 3:
                openAux();
                break;
            default:
                pause();
                closeAux();
                closeBt();
                musicPlayStatusOther.isSynPause(true);

                if (muteControl != null) {
                    muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2,
                            MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
                }
                pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 2);
                break;
        }
    }

    /**
     * Null and duplicate listeners are ignored, so each registered listener hears a lyric event
     * once, however often it registers.
     */
    public void addLrcStateListener(OnLrcLoadStateListener lrcListener) {
        if (lrcListener != null)
            if (!lrcCallBack.contains(lrcListener))
                lrcCallBack.add(lrcListener);
    }

    public void removeStateListener(OnLrcLoadStateListener lrcListener) {
        if (lrcListener != null)
            if (lrcCallBack.contains(lrcListener))
                lrcCallBack.remove(lrcListener);
    }

    public void addPlayMusicInfoChangedListener(OnPlayMusicInfoChangedListener listener) {

    }

    public void removePlayMusicInfoChangedListener(OnPlayMusicInfoChangedListener listener) {

    }

    public void addMusicOptionListener(OnMusicOptionListener l) {
        if (l != null && musicOptionCallBack != null)
            if (!musicOptionCallBack.contains(l))
                musicOptionCallBack.add(l);
    }

    public void removeMusicOptionListener(OnMusicOptionListener l) {
        if (l != null && musicOptionCallBack != null)
            if (musicOptionCallBack.contains(l))
                musicOptionCallBack.remove(l);
    }


    /**
     * 设置兒童模式
     *
     * @param isChildren
     */
    public void setChildrenMode(boolean isChildren) {
        isChildren_Mode = isChildren;
    }

    /**
     * 获取是否为兒童模式
     *
     * @return
     */
    public boolean isChilderenMode() {
        return isChildren_Mode;
    }

    public void setClickNetMusicState(boolean isClick) {
        this.isClickNetMusic = isClick;
    }

    private boolean isClickNetMusics() {
        return isClickNetMusic;
    }

    public void setClickXMLY(boolean isClick) {
        this.isClickXMLY = isClick;
    }

    /**
     * 设置是否为喜马拉雅电台模式
     *
     * @param isXmly
     */
    public void setXmlyRadioMode(boolean isXmly) {
        isXmlyRadio = isXmly;
    }

    /**
     * 获取喜马拉雅电台模式
     *
     * @return
     */
    public boolean getXmlyRadioMode() {
        return isXmlyRadio;
    }

    private boolean isNetMusicNextOrPre = false;

    /**
     * Lock gate shared by most public commands. When area 2 is locked, a call with no keys only
     * shows the lock toast, a call whose first key is "system" goes through, and any other first
     * key does nothing. Unlocked, every call goes through. Example: setPlayMode(1, true) while
     * locked only toasts, but setPlayMode(1, true, "system") saves random mode.
     */
    public void setPlayMode(int type, boolean isNeedToToast, String... keys) {
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                notifyPlayMode(type, isNeedToToast);
            }
        } else {
            notifyPlayMode(type, isNeedToToast);
        }
    }

    /**
     * Persists the mode under "paly_mode_value2", which getPlayMode and onMusicPlayCompleted read
     * back. Values 0 to 3 show the sequence, random, repeat-one and loop toasts; any other value
     * is saved without a toast.
     */
    private void notifyPlayMode(int type, boolean isNeedToToast) {
        LogUtil.logd(this, TAG, "set playMode = :" + type);
        saveUtil.put("paly_mode_value2", type);
        if (isNeedToToast) {
            switch (type) {
                case 0:
                    UITools.showToast(mContext, R.string.play_mode_sequence);
                    break;
                case 1:
                    UITools.showToast(mContext, R.string.play_mode_random);
                    break;
                case 2:
                    UITools.showToast(mContext, R.string.play_mode_repeat_one);
                    break;
                case 3:
                    UITools.showToast(mContext, R.string.play_mode_loop);
                    break;
            }
        }

        // Listeners hear every accepted change, including changes made with isNeedToToast false.
        for (OnMusicOptionListener l : musicOptionCallBack) {
            l.OnArea2PlayModeChanged(type);
        }
    }

    /**
     * 设置EQ模式
     *
     * @param type
     */
    public void setEQMode(int type, boolean isNeedToToast, String... keys) {
        // Same lock gate as setPlayMode; only a call that passes reaches the chip and the saved
        // preference.
        LogUtil.logd(this, TAG, "设置EQ模式：" + type);
        if (mAreaManager.getArea2LockState()) {
            if (keys.length <= 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                notifyEQMode(type, isNeedToToast);
            }
        } else {
            notifyEQMode(type, isNeedToToast);
        }
    }

    /**
     * Persists under "music_eq_mode2" before pushing the value to the chip's area 2 channel, so
     * getEQMode reports the new mode even when the chip wrapper is null. Toasts exist for values 0
     * to 4 only.
     */
    private void notifyEQMode(int type, boolean isNeedToToast) {
        LogUtil.logd(this, TAG, "设置EQ模式：" + type);
        saveUtil.put("music_eq_mode2", type);
        if (pt2314Option != null) {
            pt2314Option.setEQMode(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, type);
        }

        if (isNeedToToast) {
            switch (type) {
                case 0:
                    UITools.showToast(mContext, R.string.normal);
                    break;
                case 1:
                    UITools.showToast(mContext, R.string.classic);
                    break;
                case 2:
                    UITools.showToast(mContext, R.string.jazz);
                    break;
                case 3:
                    UITools.showToast(mContext, R.string.rock);
                    break;
                case 4:
                    UITools.showToast(mContext, R.string.pop);
                    break;
            }
        }

        for (OnMusicOptionListener l : musicOptionCallBack) {
            l.OnArea2EQModelChanged(type);
        }
    }

    /**
     * Falls back to sequence mode (0) when nothing has been saved.
     */
    public int getPlayMode() {
        return saveUtil.getInt("paly_mode_value2", 0);
    }

    /**
     * 获取当前的音效模式
     */
    public int getEQMode() {
        return saveUtil.getInt("music_eq_mode2", 0);
    }

    /**
     * 设置当前播放云音乐数据
     * @param mDatas 云音乐集合
     */
    public void setCloudMusicList(List<Music> mDatas,int intentFlg) {
        // A null list is ignored and leaves the intent flag and current list unchanged. Otherwise
        // the same list object becomes both the stored cloud list and the list playByPosition
        // indexes.
        if (mDatas != null) {
            setIntentFlag(intentFlg);
            musicListData.setCloudMusic(mDatas);
            currentMusicList = mDatas;
        }
    }

    /**
     * 是否需要跳转音源页面
     *
     * @param isNeed
     */
    public void setNeedJumpToPage(boolean isNeed) {
        this.needJumpToPage = isNeed;
    }

    /**
     * Records flg as both the pending intent source and the remote source. Then, unless
     * setNeedJumpToPage(false) was called, it opens the page for that source. Bluetooth opens its
     * page only while area 2 holds control. Source 15 opens the network page when a network click
     * was flagged, otherwise the children page when that mode is on, otherwise nothing. Unknown
     * values fall back to the local page.
     */
    public void doSwitchIntentSource(int flg) {
        setIntentFlag(flg);
        setRemoteAPPFlag(flg);
        if (needJumpToPage) {
            switch (flg) {
                case 0: // 本地音乐
                    activityHelper.toLocalMusic();
                    break;
                case 1: // Tf卡
                    activityHelper.toSdcardMusic();
                    break;
                case 6: // 收藏列表
                    activityHelper.toFavorite();
                    break;
                case 5: // 蓝牙音乐
                    if (areaManager.isArea2Control()) {
                        activityHelper.toBtMusic();
                    }
                    break;
                case 3: // Aux音乐
                    activityHelper.toAuxMusic();
                    break;
                case 11: // 在线音乐 背景音乐
                    activityHelper.toSceneMusic();
                    break;
                case 7: // 喜马拉电台
                    // Radio mode set and no explicit click flagged opens the radio page; if either
                    // condition fails, the other page opens.
                    if (isXmlyRadio && !isClickXMLY) {
                        activityHelper.toRadioMusic();
                    } else {
                        activityHelper.toXmlyMusic();
                    }
                    break;
                case 15: // 网络音乐或少儿模式
                    if (isClickNetMusics()) {
                        activityHelper.toNetMusic();
                    } else {
                        if (isChilderenMode()) {
                            activityHelper.toChildrenMusic();
                        }
                    }
                    break;
                default: // 默认本地音乐
                    activityHelper.toLocalMusic();
                    break;
            }
        }
    }

    /**
     * Only records the pending intent source: no remote-source notice is sent and no page opens.
     */
    public void doSwitchNotStatePageIntentSource(int flg) {
        setIntentFlag(flg);
    }


    public int getFlag() {
        return flag;
    }


    /**
     * 当前播放音乐的播放索引（参照音乐列表进行的）
     *
     * @param position 音乐列表的指定位置
     */
    public void playByPosition(int position, String... keys) {
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                handlerPlayByPosition(position);
            }
        } else {
            handlerPlayByPosition(position);
        }
    }

    /**
     * Takes the list from the current source if none is set, clamps the position into range,
     * records the track and index, requests its lyrics, and dispatches by music type. Example:
     * with five tracks, position -2 plays index 0 and position 7 plays index 4. A null or empty
     * list, or a null entry, does nothing.
     */
    private void handlerPlayByPosition(int position) {
        if (currentMusicList == null) {
            currentMusicList = getMusicList();
        }
        if (currentMusicList != null && currentMusicList.size() > 0) {
            if (position < 0) {
                position = 0;
            } else if (position >= currentMusicList.size()) {
                position = currentMusicList.size() - 1;
            }
            // 获取音乐信息
            Music music = currentMusicList.get(position);
            if (music != null) {
                //主动获取歌词
                LrcSearchManager.getInstance().searchMusicLrc(music);
                // The track is published and its index persisted before the play request, so next
                // and previous already work from this position while a network track is still
                // being resolved.
                musicPlayStatusOther.setMusic(music);
                setMusicIndex(position);
                int musicType = music.getMusic_type();
                LogUtil.logd(this, TAG, "Play Music Type is :" + musicType);
                // Types 0 to 2 are cast to LocalMusic and types 3 to 4 to NetMusic. Any other type
                // has its index recorded but starts no playback.
                switch (musicType) {
                    case 0:
                    case 1:
                    case 2:
                        playLocalMusic((LocalMusic) music, true);
                        break;
                    case 3:
                    case 4:
                        setNetMusicPlayIndex((NetMusic) music, position, true);
                        break;
                }
            }
        }
    }

    /**
     * 根据音乐播放模式进行播放
     *
     * @param musicFlag 模式
     * @param musicId   音乐Id
     */
    public void playMusicId(int musicFlag, int musicId) {
        // Only the local (0), favorites (6) and TF (1) lists are searched; other flags leave the
        // list null, so nothing plays. Every entry whose id matches starts playMusicList at its
        // position.
        List<Music> musicList = null;
        switch (musicFlag) {
            case 0:
                musicList = musicListData.getLocalMusicList();
                break;
            case 6:
                musicList = musicListData.getFavMusiclist();
                break;
            case 1:
                musicList = musicListData.getSdMusiclist();
                break;
        }
        if (musicList != null) {
            for (int index = 0; index < musicList.size(); index++) {
                Music mc = musicList.get(index);
                if (mc.getMusic_id() == musicId) {
                    playMusicList(musicList, musicFlag, index);
                }
            }
        }
    }

    /**
     * 播放本地音乐
     *
     * @param mc
     */
    public void playLocalMusic(LocalMusic mc, boolean needStopCurrentMusic) {
        // Needs both a track and a connected service. A track that is already playing is paused
        // first, using the "switch" key when needStopCurrentMusic is set, before the new one is
        // sent.
        if (mc != null && iMusicService != null) {
            if (musicPlayStatusOther.getPlayState()) {
                if (needStopCurrentMusic) {
                    pause("switch");
                } else {
                    pause();
                }
            }
            try {
                // The LocalMusic is converted to the PlayMusic form the service takes. The object
                // is handed back to PlayUtils after the remote call, whether or not it was null.
                PlayMusic pc = PlayUtils.getInstance().getPlayMusic(mc);
                if (pc != null)
                    iMusicService.doPlay(pc);
                PlayUtils.getInstance().release(pc);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放指定音乐列表
     *
     * @param musicList  指定音乐列表
     * @param index      开始播放的位置
     * @param intentFlag 意图音源
     * @param keys       播放类型 是系统调用还是 其他调用
     */
    public void playMusicList(List<Music> musicList, int intentFlag, int index, String... keys) {
        // The caller's class and method come from a fresh stack trace, where index 1 is the direct
        // caller; they are used only for this log line.
        LogUtil.logd(this, TAG, "playMusicList  intentFlag的值为:" + intentFlag + "调用地点为:"
                + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());
        // The intent source is recorded only when the gate lets the call through; a blocked call
        // keeps the previous one.
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                setIntentFlag(intentFlag);
                handlerMusicList(musicList, index, keys);
            }
        } else {
            setIntentFlag(intentFlag);
            handlerMusicList(musicList, index, keys);
        }
    }

    /**
     * A null or empty list is ignored and the current list stays. A negative index switches the
     * list without starting playback. The keys are forwarded so that a "system" call passes the
     * lock again inside playByPosition.
     */
    private void handlerMusicList(List<Music> musicList, int index, String... keys) {
        if (musicList != null && musicList.size() > 0) {
            currentMusicList = musicList;
            if (index >= 0) {
                playByPosition(index, keys);
            }
        }
    }

    /**
     * Network tracks need their stream resolved first. The request is tagged with area 12, and the
     * answer returns to OnNetMusicCallBack, which starts playback. isNextOrPre is stored here
     * because that answer arrives later. A source string other than the three handled sends no
     * request, so nothing plays.
     */
    private void setNetMusicPlayIndex(NetMusic netMusic, int index, boolean isNextOrPre) {
        if (netMusic != null) {
            isNetMusicNextOrPre = isNextOrPre;
            switch (netMusic.getSource()) {
                case "baidu":
                    mNetMusicData.getNetMusic(MusicPlayerBean.class, netMusic.getSong_id(), 12);
                    break;
                case "net":
                    mNetMusicData.getNetMusic(SearchPlayBean.class, netMusic, 12);
                    break;
                case "baiduRadio":
                    mNetMusicData.postNetMusic(NewApiMusicRadioPlayBean.class, netMusic, 12);
                    break;
            }
        }
    }

    /**
     * 获取当前的播放流程 意图音源
     */
    public int getIntentFlag() {
        return mIntentFlag;
    }

    /**
     * 获取当前播放的音乐列表
     */
    public List<Music> getCurrentMusicList() {
        return currentMusicList;
    }

    /**
     * 获取对应音源的音乐列表数据
     */
    public List<Music> getMusicList() {
        // Maps the current source to its list in MusicListData. Aux, Bluetooth, DLNA and any
        // unlisted source return null, which makes handlerPlayByPosition do nothing.
        switch (getFlag()) {
            case 0: // 本地音乐
                return musicListData.getLocalMusicList(); // 获取本地音乐列表
            case 6: // 收藏列表
                return musicListData.getFavMusiclist();// 获取收藏列表
            case 1: // Tf卡音乐
                return musicListData.getSdMusiclist(); // 获取Sd音乐列表
            case 15: // 云音乐列表
                return musicListData.getCloudMusicList();
            case 9: // 上次播放
                return musicListData.getHistoryMusiclist();// 获取上次播放列表
            case 2: // USB音乐列表
                return musicListData.getUsbMusiclist();
            case 11: // 背景音乐
                return musicListData.getSceneMusicList();
            case 8:
                return musicListData.getAllMusiclist();
            default:
                break;
        }
        return null;
    }

    public List<Music> getIntentFlagMusicList() {
        LogUtil.logd(this, TAG, "获取列表得意图音源为:" + mRemoteAPPFlag);
        // Same mapping as getMusicList, but keyed on the remote source, which doSwitchIntentSource
        // can change without touching flag.
        switch (mRemoteAPPFlag) {
            case 0: // 本地音乐
                return musicListData.getLocalMusicList(); // 获取本地音乐列表
            case 6: // 收藏列表
                return musicListData.getFavMusiclist();// 获取收藏列表
            case 1: // Tf卡音乐
                return musicListData.getSdMusiclist(); // 获取Sd音乐列表
            case 15: // 云音乐列表
                return musicListData.getCloudMusicList();
            case 9: // 上次播放
                return musicListData.getHistoryMusiclist();// 获取上次播放列表
            case 2: // USB音乐列表
                return musicListData.getUsbMusiclist();
            case 11: // 背景音乐
                return musicListData.getSceneMusicList();
            case 8:
                return musicListData.getAllMusiclist();
            default:
                break;
        }
        return null;
    }

    /**
     * Writes the index both to the field and to preferences. getMusicIndex reads the saved value,
     * so next, previous and completion depend on this write.
     */
    public void setMusicIndex(int index) {
        this.index = index;
        saveUtil.put("area2_music_index_value", index);
        switch (getFlag()) {
            case 0:
                localIndex = index;
                break;
            case 6:
                favoriteIndex = index;
                break;
            case 1:
                tfIndex = index;
                break;
            case 2:
                usbIndex = index;
                break;
        }
    }

    /**
     * 获取当前播放的音乐的播放索引
     *
     * @return
     */
    public int getMusicIndex() {
        // Read back from preferences, not from the index field.
        return saveUtil.getInt("area2_music_index_value");
    }

    // 网络音乐事件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        // Runs on the main thread for every NetMusicData event. Types 4 and 5 are handled only
        // when tagged for area 12, the tag setNetMusicPlayIndex sends. Lyric events 9 to 11 reach
        // listeners only while area 2 holds control. Type 12 shows a toast and skips to the next
        // track whatever the area.
        switch (type.getEventType()) {
            case 4:
                if (type.getData() != null && type.getData() instanceof NetMusic) {
                    if (type.getPlayArea() == 12) {
                        NetMusic music = (NetMusic) type.getData();
                        musicPlayStatusOther.setMusic(music);
                        LogUtil.logd(this, TAG, "房间2播放：" + music.getMusic_name());
                        // Uses the direction flag saved when the request was sent.
                        playNetMusic(music, isNetMusicNextOrPre);
                    }
                }
                break;
            case 5:
                if (type.getPlayArea() == 12) {
                    handlerPlayError();
                }
                break;
            case 9:
                if (mAreaManager.isArea2Control()) {
                    for (OnLrcLoadStateListener l : lrcCallBack) {
                        l.onArea2LrcStartLoad();
                    }
                }
                break;
            case 10:
                if (mAreaManager.isArea2Control()) {
                    for (OnLrcLoadStateListener l : lrcCallBack) {
                        l.onArea2LrcLoadFailure();
                    }
                }
                break;
            case 11:
                if (mAreaManager.isArea2Control()) {
                    if (type != null) {
                        if (type.getData() != null) {
                            // A lyric success carries its data as a String; any other data type
                            // would fail this cast.
                            String lrcUrl = (String) type.getData();
                            LogUtil.logd(this, TAG, "歌曲歌词回调：" + lrcUrl);
                            for (OnLrcLoadStateListener l : lrcCallBack) {
                                l.onArea2LrcLoadSuccess(lrcUrl);
                            }
                        }
                    }
                }
                break;
            case 12:
                UITools.showToast(mContext, "歌曲加载失败");
                next();
                break;
        }
        // Every event is handed back to NetMusicData after handling, so type must not be kept
        // beyond this method.
        mNetMusicData.releaseNetMusicEventType(type);
    }

    /**
     * Pauses whatever is playing, using "switch" and clearing the direction flag when isNext. It
     * then starts the cover download or clears the cover, and sends the track to the service. An
     * empty link or a null track goes to handlerPlayError; the empty-link case also shows a toast
     * and calls next unless handlerPlayError already did.
     */
    public void playNetMusic(NetMusic mc, boolean isNext) {
        if (mc != null) {
            //先 停止当前播放音乐

            if (musicPlayStatusOther.getPlayState()) {
                if (isNext) {
                    pause("switch");
                    isNetMusicNextOrPre = false;
                } else {
                    pause();
                }
            }
            //创建播放图片
            String picUrl = mc.getBigPicUrl();
            if (!TextUtils.isEmpty(picUrl)) {
                // The cover is fetched on its own thread, and GetCover is told which area it
                // belongs to.
                new Thread(new GetCover(picUrl, ControlPowerType.CONTROL_POWER_TYPE_AREA2)).start();
            } else {
                musicPlayStatusOther.setBitmap(null);
            }

            LogUtil.logd(this, TAG, "歌曲链接：" + mc.getFilelink());

            // Tracks whose source is "dlna" are published to the status here; the other paths have
            // already set the track. getSource must not be null, or this comparison throws.
            if (mc.getSource().equals("dlna")) {
                musicPlayStatusOther.setMusic(mc);
            }

            if (!TextUtils.isEmpty(mc.getFilelink())) {
                //do play
                if (iMusicService != null) {
                    try {
                        PlayMusic pc = PlayUtils.getInstance().getPlayMusic(mc);
                        if (pc != null) {
                            iMusicService.doPlayNetMusic(pc);
                        }
                        PlayUtils.getInstance().release(pc);
                    } catch (RemoteException e) {
                        LogUtil.logd(this, TAG, "播放网络音乐异常：" + e.toString());
                        e.printStackTrace();
                    }
                }
            } else {
                boolean errorSkipped = getMusicIndex() != 0;
                handlerPlayError();
                UITools.showToast(mContext, R.string.this_music_no_power_play);
                if (!errorSkipped) {
                    next();
                }
            }
        } else {
            handlerPlayError();
        }
    }

    /**
     * Same lock gate as setPlayMode, followed by the per-source toggle in handlerPauseAndPlay.
     */
    @Override
    public void pauseAndPlay(String... keys) {
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                handlerPauseAndPlay();
            }
        } else {
            handlerPauseAndPlay();
        }
    }

    /**
     * Toggles by source. Bluetooth toggles its link, and Aux flips the audio switch between inputs
     * 3 and 5. DLNA brings its page forward before toggling the service, and every other source
     * toggles the remote service.
     */
    private void handlerPauseAndPlay() {
        LogUtil.logd(this, TAG, "暂停或者播放,获取当前的音源：" + getFlag());
        switch (getFlag()) {
            default:
                if (iMusicService != null) {
                    try {
                        iMusicService.doPauseAndResume(); //  暂停 播放 和同步缓冲
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 5:
                mBtOperation.pauseAndPlayBT(); // 暂停 或者播放 蓝牙
                break;
            case 3:
                // Under synchronised control, Aux does not toggle its own state; it follows area
                // 1's Aux play state. Area 1 playing selects input 3, and area 1 stopped selects
                // input 5.
                if (AreaManager.getInstance().isSynControl()) {
                    if (MusicPlayStatusDefault.getInstance().getAuxPlayState()) {
                        pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 3);
                        musicPlayStatusOther.setAuxIsPlay(true);
                    } else {
                        pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 5);
                        musicPlayStatusOther.setAuxIsPlay(false);
                    }
                } else {
                    // With independent control, a playing Aux switches to input 5 and a stopped
                    // one to input 3, the same values handlerPause and openAux use.
                    if (musicPlayStatusOther.getAuxPlayState()) {
                        pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 5);
                        musicPlayStatusOther.setAuxIsPlay(false);
                    } else {
                        pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 3);
                        musicPlayStatusOther.setAuxIsPlay(true);
                    }
                }
                break;
            case 4:
                activityHelper.clearFragmentTop();
                lanMusicPageUtils.showDlnaPage();
                if (iMusicService != null) {
                    try {
                        iMusicService.doPauseAndResume(); //  暂停 播放 和同步缓冲
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void start(String... keys) {
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                handlerStart();
            }
        } else {
            handlerStart();
        }
    }

    /**
     * Starts without toggling. Aux marks itself playing and selects input 3, Bluetooth uses its
     * toggle call, and every other source asks the service to start.
     */
    private void handlerStart() {
        switch (getFlag()) {
            default:
                if (iMusicService != null) {
                    try {
                        iMusicService.doStart();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                musicPlayStatusOther.setAuxIsPlay(true);
                pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 3);
                break;
            case 5:
                mBtOperation.pauseAndPlayBT();
                break;
        }
    }

    @Override
    public void playStartMusic(int index) {

    }

    @Override
    public void setStartMusic(List<Music> mc) {

    }

    @Override
    public void resume(String... keys) {
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                handlerResume();
            }
        } else {
            handlerResume();
        }
    }

    /**
     * Aux has nothing to resume; sources without their own case resume through the service.
     */
    private void handlerResume() {
        switch (getFlag()) {
            default:
                if (iMusicService != null) {
                    try {
                        iMusicService.doResume();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                break;
            case 5:
                mBtOperation.play();
                break;
        }
    }

    /**
     * The key forwarded to the service depends on lock state. Locked: no key shows the toast,
     * "system" and "switch" pass through unchanged, and any other key becomes "other". Unlocked:
     * both "switch" and "system" become "switch", and everything else, including no key, becomes
     * "other".
     */
    @Override
    public void pause(String... keys) {
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                handlerPause("system");
            } else if (keys.length > 0 && keys[0].equals("switch")) {
                handlerPause("switch");
            } else {
                handlerPause("other");
            }
        } else {
            if (keys.length > 0 && keys[0].equals("switch")) {
                handlerPause("switch");
            } else if (keys.length > 0 && keys[0].equals("system")) {
                handlerPause("switch");
            } else {
                handlerPause("other");
            }
        }
    }

    /**
     * Aux pauses by selecting input 5 and clearing its play state, and Bluetooth uses its toggle
     * call. Other sources forward the key to the service.
     */
    private void handlerPause(String key) {
        switch (getFlag()) {
            default:
                if (iMusicService != null) {
                    try {
                        iMusicService.doPause(key);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 5);
                musicPlayStatusOther.setAuxIsPlay(false);
                break;
            case 5:
                mBtOperation.pauseAndPlayBT();
                break;
        }
    }

    /**
     * The single toast every gated command shows when the lock blocks it.
     */
    public void showLockMessage() {
        UITools.showToast(mContext, R.string.lock_state_message);
    }

    @Override
    public void next(String... keys) {
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                handlerNext();
            }
        } else {
            handlerNext();
        }
    }


    /**
     * Advances from the saved index and wraps to 0 past the end, resetting the service with
     * "switch" before the new position plays. Example: five tracks at index 4 give 5, which wraps
     * to 0. Bluetooth forwards to its own next, while Aux and sources 7 and 16 do nothing.
     */
    private void handlerNext() {
        switch (getFlag()) {
            default:
                int mIndex = getMusicIndex();
                mIndex += 1;
                if (mIndex >= getCurrentMusicListSize()) {
                    mIndex = 0;
                    reset("switch");
                    playByPosition(mIndex, "system");
                } else {
                    reset("switch");
                    playByPosition(mIndex, "system");
                }
                break;
            case 5:
                mBtOperation.nextBT();
                break;
            case 3:
                return;
            case 7:
            case 16:
                return;
        }
    }

    /**
     * Size of the list being played, or 0 when none is set; next, previous and completion wrap
     * against it.
     */
    private int getCurrentMusicListSize() {
        if (currentMusicList != null) {
            return currentMusicList.size();
        }
        return 0;
    }

    /**
     * Forwards a reset key to the service. Locked: no key shows the toast, "system" and "switch"
     * pass through, and other keys do nothing. Unlocked: "switch" passes through, and any other
     * call, including one with no keys, sends "other".
     */
    public void reset(String... keys) {
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                if (iMusicService != null) {
                    try {
                        iMusicService.doReset("system");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } else if (keys.length > 0 && keys[0].equals("switch")) {
                if (iMusicService != null) {
                    try {
                        iMusicService.doReset("switch");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (keys.length > 0 && keys[0].equals("switch")) {
                if (iMusicService != null) {
                    try {
                        iMusicService.doReset("switch");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (iMusicService != null) {
                    try {
                        iMusicService.doReset("other");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void pre(String... keys) {
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                handlerPre();
            }
        } else {
            handlerPre();
        }
    }

    /**
     * Steps back from the saved index. Below zero it jumps to the list size, which
     * handlerPlayByPosition clamps to the last track. Example: five tracks at index 0 give -1,
     * then 5, which plays index 4.
     */
    private void handlerPre() {
        switch (getFlag()) {
            default:
                int preIndex = getMusicIndex();
                preIndex -= 1;
                if (preIndex < 0) {
                    preIndex = getCurrentMusicListSize();
                    reset("switch");
                    playByPosition(preIndex, "system");
                } else {
                    reset("switch");
                    playByPosition(preIndex, "system");
                }
                break;
            case 5:
                mBtOperation.preBT();
                break;
            case 3:
                return;
            case 7:
            case 16:
                return;
        }
    }

    @Override
    public void seek(int progress, String... keys) {
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                handlerSeek(progress);
            }
        } else {
            handlerSeek(progress);
        }
    }

    @Override
    public void exitApp() {

    }

    /**
     * Seek goes straight to the service whatever the current source.
     */
    private void handlerSeek(int progress) {
        if (iMusicService != null) {
            try {
                iMusicService.doSeek(progress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭Aux 音乐
     */
    public void closeAux() {
        // Leaving Aux restores the source saved by setLastFlag. The audio switch returns to input
        // 2 either way, even when Aux was not the active source.
        if (getFlag() == 3) {
            setFlag(getLastFlag());
        }
        pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 2);
        musicPlayStatusOther.setAuxIsPlay(false);
        isOpenAux = false;
    }

    /**
     * 关闭蓝牙音乐
     */
    public void closeBt() {
        // The Bluetooth link is closed only when BtCheckUtils allows it; the source rollback and
        // input reset run in every case.
        if (checkUtils.checkOutBtClose()) {
            mBtOperation.closeBT();
        }
        if (getFlag() == 5) {
            setFlag(getLastFlag());
        }
        pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 2);
        musicPlayStatusOther.setBtPlayState(false);
        isOpenBt = false;
    }

    /**
     * The direction comes from isOpenBt, which only openBt and closeBt change.
     */
    public void openOrCloseBt() {
        if (isOpenBt) {
            closeBt();
        } else {
            openBt();
        }
    }

    public void openOrCloseAux() {
        if (isOpenAux) {
            closeAux();
        } else {
            openAux();
        }
    }


    /**
     * 设置喜欢
     */
    @Override
    @Deprecated
    public void setMusicFavorite() {

    }

    /**
     * 验证音乐是否存在于本地
     *
     * @return
     */
    public boolean verifyMusicLocalExistence() {
        // Looks for a downloaded copy of the current track at the path built from its name and
        // artist. No track or an empty name gives false.
        Music mc = musicPlayStatusOther.getMusic();
        if (mc != null) {
            String name = mc.getMusic_name();
            String artist = mc.getArtist();
            if (!TextUtils.isEmpty(name)) {
                String localMusicPath = getMusicLocalPath(name, artist);
                LogUtil.logd(this, TAG, "创建本地音乐地址：" + localMusicPath);
                File file = new File(localMusicPath);
                if (file.exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires a current track in the status; a null track throws here.
     */
    public void broadCastMusicName() {
        Intent infoIntent = new Intent("action.music.intent.info");
        infoIntent.putExtra("music_name", musicPlayStatusOther.getMusic().getMusic_name());
        mContext.sendBroadcast(infoIntent);
    }

    /**
     * Builds a fixed path under the shared Music folder. Example: name "Song" and singer "Band"
     * give /storage/emulated/0/Music/music/Song-Band.mp3. A null singer is appended as the text
     * null.
     */
    private String getMusicLocalPath(String name, String singer) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/storage/emulated/0/Music/music/");
        buffer.append(name);
        buffer.append("-");
        buffer.append(singer);
        buffer.append(".mp3");
        return buffer.toString();
    }

    /**
     * 判断当前播放的歌曲是否喜欢
     *
     * @return
     */
    @Override
    public boolean verifyFavorite() {
        switch (getFlag()) {
            case 14:
                break;
        }
        // The database check receives only the track name.
        Music mc = musicPlayStatusOther.getMusic();
        if (mc != null) {
            return cyratraDB.checkOutMusicIsFavorite(mc.getMusic_name());
        }
        return false;
    }

    /**
     * 切换音源
     *
     * @param flg 目标音源
     */
    @Override
    public void doSwitchSource(int flg, String... keys) {
        LogUtil.logd(this, TAG, "doSwitchSource    设置的音源为:" + flg
                + "   调用的位置为:" + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());
        if (mAreaManager.getArea2LockState()) {
            if (keys.length == 0) {
                showLockMessage();
            } else if (keys.length > 0 && keys[0].equals("system")) {
                handlerSource(flg);
            }
        } else {
            handlerSource(flg);
        }

    }

    /**
     * Clears the pending intent source first, so OnPlayStateChanged does not switch again on the
     * next play report. It then dispatches per source and tells listeners about the new source and
     * focus. Sources 9 and 8 reach empty methods, and unlisted values only notify listeners.
     */
    private void handlerSource(int flg) {
        setIntentFlag(14);
        switch (flg) {
            case 9: // 上次播放
                doSwitchHistory();
                break;
            case 8: // 全部音乐
                doSwitchAllMusic();
                break;
            case 0: // 本地音乐
                doSwitchLocal();
                break;
            case 1: // Tf 卡音乐
                doSwitchSD();
                break;
            case 2: // USB 音乐
                doSwitchUSB();
                break;
            case 4: // DLNA音乐
                doSwitchDLNA();
                break;
            case 6: // 收藏音乐
                doSwitchFavorite();
                break;
            case 5: // 蓝牙音乐
                doSwitchBT();
                // The Bluetooth and Aux pages open only while area 2 holds control.
                if (areaManager.isArea2Control()) {
                    activityHelper.toBtMusic();
                }
                break;
            case 11: // 在线音乐 背景音乐
                doSwitchScene();
                break;
            case 10: // 本地搜索
                doSwitchSearchMusic();
                break;
            case 15: // 云音乐
                doSwitchCloudMusic();
                break;
            case 3: // Aux音乐
                openAux();
                if (areaManager.isArea2Control()) {
                    activityHelper.toAuxMusic();
                }
                break;
        }
        for (OnPlayMusicInfoChangedListener listener : playMusicInfoCallBack) {
            listener.onArea2MusicSourceChanged(flg);
        }
        for (OnPlayMusicInfoChangedListener listener : playMusicInfoCallBack) {
            listener.onArea2FocusChanged();
        }
    }

    /**
     * 切换背景音乐页面
     */
    private void doSwitchScene() {
        closeBt();
        closeAux();
        if (getFlag() != 11) {
            setFlag(11);
        }
    }

    /**
     * 切换搜索音乐页面
     */
    private void doSwitchSearchMusic() {
        // Each list source follows the same order. First it closes Aux and Bluetooth, which may
        // roll flag back to the last source. Then, only if flag actually changes, it sets flag and
        // points currentMusicList at that source's list. Choosing the source that is already
        // active keeps the current list.
        closeAux();
        closeBt();
        if (getFlag() != 10) {
            setFlag(10);
            currentMusicList = musicListData.getSearchMusicList();
        }
    }

    /**
     * 开启Aux 音源
     */
    public void openAux() {
        // This reset carries no key: unlocked it sends "other" to the service, and locked it only
        // shows the lock message.
        reset();  // 切换 重置歌曲
        // closeBt runs before flag becomes 3, so a Bluetooth source is first rolled back to the
        // saved last source. Example: flag 5 with 0 saved becomes 0, and setFlag(3) then saves 0,
        // not 5, as the source to return to.
        closeBt(); // 关闭蓝牙
        if (getFlag() != 3) {
            setFlag(3);
            pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 3);
        } else {
            pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 3);
            musicPlayStatusOther.setAuxIsPlay(true);
        }
        // 同步模式下跟随区域一的Aux状态
        if (AreaManager.getInstance().isSynControl()) {
            // Synchronised control mirrors area 1's Aux play state and overrides the value set
            // just above; otherwise Aux is marked playing.
            if (MusicPlayStatusDefault.getInstance().getAuxPlayState()) {
                musicPlayStatusOther.setAuxIsPlay(true);
            } else {
                musicPlayStatusOther.setAuxIsPlay(false);
            }
        } else {
            musicPlayStatusOther.setAuxIsPlay(true);
        }
        isOpenAux = true;
    }

    /**
     * 开启蓝牙 音源
     */
    public void openBt() {
        // Opens the link and routes input 2 but leaves flag untouched. doSwitchBT sets flag 5
        // before calling this; handlerSynMusicSource does not.
        mBtOperation.openBT(); // 打开蓝牙
        musicPlayStatusOther.setBtPlayState(true);
        pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, 2);
        isOpenBt = true;
    }

    /**
     * 切换蓝牙音源
     */
    private void doSwitchBT() {
        reset(); // 切换 重置歌曲
        closeAux(); // 关闭Aux
        // Bluetooth opens only when it was not already the source; choosing it again just resets
        // and closes Aux.
        if (getFlag() != 5) {
            setFlag(5);
            openBt();
        }
    }

    /**
     * 切换云音乐列表
     */
    private void doSwitchCloudMusic() {

        closeAux();
        closeBt();
        if (getFlag() != 15) {
            setFlag(15);
            currentMusicList = musicListData.getCloudMusicList();
        }
    }

    /**
     * 切换历史列表
     */
    private void doSwitchHistory() {

    }

    /**
     * 切换DLNA 页面
     */
    private void doSwitchDLNA() {
        closeBt();
        closeAux();
        // The DLNA page is shown only on an actual change to source 4.
        if (getFlag() != 4) {
            setFlag(4);
            activityHelper.clearFragmentTop();
            lanMusicPageUtils.showDlnaPage();
        }
    }

    /**
     * 切换全部音乐列表
     */
    private void doSwitchAllMusic() {

    }

    /**
     * 切换我的喜欢列表
     */
    private void doSwitchFavorite() {
        closeAux();
        closeBt();
        if (getFlag() != 6) {
            setFlag(6);
            currentMusicList = musicListData.getFavMusiclist();
        }
    }

    /**
     * 切换U盘列表
     */
    private void doSwitchUSB() {
        closeAux();
        closeBt();
        if (getFlag() != 2) {
            setFlag(2);
            currentMusicList = musicListData.getUsbMusiclist();
        }
    }

    /**
     * 设置当前音源模式
     *
     * @param flg
     */
    public synchronized void setFlag(int flg) {
        LogUtil.logd(this, TAG, "setFlag    设置的音源为:" + flg
                + "   调用setFlag()的位置为:" + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());
        // The previous source is saved before flag is overwritten, and setLastFlag tests getFlag
        // at that moment, so it judges the source being left. Example: going from local (0) to Aux
        // (3) saves 0. Going from Aux back to 0 skips the save because the source being left is
        // Aux, so 0 stays stored.
        setLastFlag(flag);
        flag = flg;
        // Every source change is also published to listeners as the remote source.
        setRemoteAPPFlag(flg);
    }

    /**
     * Only stores the pending intent; no listener is told.
     */
    private synchronized void setIntentFlag(int flg) {
        LogUtil.logd(this, TAG, "setIntentFlag    设置的意图音源为:" + flag
                + "   调用的位置为:" + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());
        mIntentFlag = flg;
    }

    public synchronized int getRemoteAPPFlag() {
        return mRemoteAPPFlag;
    }

    /**
     * Listeners hear the remote source on every setFlag and doSwitchIntentSource call, even when
     * the value is unchanged.
     */
    public void setRemoteAPPFlag(int flg) {
        LogUtil.logd(this, TAG, "设置的意图音源为:" + flg
                + "   调用setFlag()的位置为:" + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());
        mRemoteAPPFlag = flg;
        for (OnPlayMusicInfoChangedListener listener : playMusicInfoCallBack) {
            listener.onArea2MusicRemoteSourceChanged(flg);
        }
    }

    /**
     * Saves flg as the source to return to, except while the current source is Aux (3), Bluetooth
     * (5), DLNA (4) or 16. Through setFlag, the stored value is therefore never one of these
     * sources, so closing Aux or Bluetooth returns to a list source.
     */
    public void setLastFlag(int flg) {
        if (getFlag() != 3 && getFlag() != 5
                && getFlag() != 16 && getFlag() != 4) {
            saveUtil.put("Last2_Music_Flg", flg);
        }
    }

    public int getLastFlag() {
        // Falls back to 0, the local source, when nothing has been saved.
        return saveUtil.getInt("Last2_Music_Flg", 0);
    }

    private void doSwitchSD() {
        closeAux();
        closeBt();
        if (getFlag() != 1) {
            setFlag(1);
            currentMusicList = musicListData.getSdMusiclist();
        }
    }

    private void doSwitchLocal() {
        closeAux();
        closeBt();
        if (getFlag() != 0) {
            setFlag(0);
            currentMusicList = musicListData.getLocalMusicList();
        }
    }


    /**
     * 重置区域二音源，关闭Aux和蓝牙
     */
    public void resetMusicSource() {
        // Acts only while Aux or Bluetooth is the source, and closes both.
        if (getFlag() == 3 || getFlag() == 5) {
            closeAux();
            closeBt();
        }
    }

    /**
     * 下载当前播放音乐
     */
    @Override
    @Deprecated
    public void downloadMusic() {

    }

    /**
     * 是否需要跳转 播放界面
     *
     * @return
     */
    public boolean isGoPlayActivity() {
        // Aux, Bluetooth, DLNA and source 16 have no play page to open; every other source does.
        if (getFlag() == 16 || getFlag() == 4
                || getFlag() == 5 || getFlag() == 3) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 当播放出现异常时 进行的操作
     */
    private void handlerPlayError() {
        // Skips to the next track only when the saved index is not 0. Then, if an intent source is
        // pending, it switches to it with the "system" key so the lock cannot block the switch.
        if (getMusicIndex() != 0) {
            UITools.showToast(mContext, mContext.getResources().getString(R.string.play_err_to_next));
            next();
        }
        if (getIntentFlag() != 14) {
            doSwitchSource(getIntentFlag(), "system");
        }
    }

    /**
     * Once playback has actually started, a pending intent source that differs from the current
     * one is applied and then cleared to 14. Bluetooth and DLNA reports act only on a matching
     * intent (5 or 4), while a music report applies any pending intent. All listeners are told of
     * the change afterwards.
     */
    @Override
    public void OnPlayStateChanged(PlayStateChnageType type) {
        switch (type) {
            case BT_PLAY_STATE_CHANGED:
                if (musicPlayStatusOther.getBtPlayState()) {
                    if (getIntentFlag() != getFlag() && getIntentFlag() != 14) {
                        //只判断蓝牙
                        if (getIntentFlag() == 5) {
                            doSwitchSource(getIntentFlag());
                            setIntentFlag(14);
                        }
                    }
                }
                break;
            case DLNA_PLAY_STATE_CHANED:
                if (musicPlayStatusOther.getDlnaPlayState()) {
                    if (getIntentFlag() != getFlag() && getIntentFlag() != 14) {
                        if (getIntentFlag() == 4) {
                            doSwitchSource(getIntentFlag());
                            setIntentFlag(14);
                        }
                    }

                }
                break;
            case MUSIC_PLAY_STATE_CHANGED:
                //播放其它列表的音乐
                if (musicPlayStatusOther.getMusicPlayState()) {
                    if (getIntentFlag() != getFlag() && getIntentFlag() != 14) {
                        doSwitchSource(getIntentFlag());
                        setIntentFlag(14);
                    }
                }
                break;
        }

        for (OnPlayMusicInfoChangedListener listener : playMusicInfoCallBack) {
            listener.OnArea2PlayStateChanged(type);
        }
    }

    @Override
    public void OnPlayInfoChange() {
        for (OnPlayMusicInfoChangedListener listener : playMusicInfoCallBack) {
            listener.OnArea2PlayInfoChange();
        }
    }

    @Override
    public void OnPlayProgressChange() {
        for (OnPlayMusicInfoChangedListener listener : playMusicInfoCallBack) {
            listener.OnArea2PlayProgressChange();
        }
    }

    /**
     * DLNA (4) does not auto-advance on completion; every other source picks its next track by
     * play mode.
     */
    @Override
    public void OnPlayCompleted() {
        LogUtil.logd(this, TAG, "歌曲播放完成");
        if (getFlag() != 4) {
            onMusicPlayCompleted();
        }
    }

    /**
     * 本地模式 播放完成 根据播放列模式进行播放
     */
    private void onMusicPlayCompleted() {
        // Picks the next index from the saved one according to play mode. Sequence (0) stops after
        // the last track: with five tracks, index 3 moves to 4, but at index 4 it pauses and
        // returns. Repeat-one (2) replays the same index, random (1) and loop (3) pass the index
        // and list size to their helpers, and an unknown mode restarts at 0.
        int playMode = getPlayMode();
        int musicPreIndex = getMusicIndex();
        switch (playMode) {
            case 0:
                if (musicPreIndex < getCurrentMusicListSize() - 1) {
                    musicPreIndex++;
                } else {
                    LogUtil.logd(this, TAG, "顺序播放完成");
                    pause();
                    return;
                }
                break;
            case 1:
                musicPreIndex = RandomUtils.getIntByRandom(musicPreIndex, getCurrentMusicListSize());
                break;
            case 2:
                break;
            case 3:
                musicPreIndex = yzMusicUtils.getIntByloop(musicPreIndex, getCurrentMusicListSize());
                break;
            default:
                musicPreIndex = 0;
                break;
        }
        playByPosition(musicPreIndex);
    }

    @Override
    public void OnCoverChanged() {
        for (OnPlayMusicInfoChangedListener listener : playMusicInfoCallBack) {
            listener.OnArea2CoverChanged();
        }
    }


    //歌曲信息
    public interface OnPlayMusicInfoChangedListener {
        /**
         * Area 2 status callbacks, fired from the MusicPlayStatusOther callbacks, setRemoteAPPFlag
         * and handlerSource.
         */
        void OnArea2PlayStateChanged(PlayStateChnageType type);

        void OnArea2CoverChanged();

        void onArea2MusicSourceChanged(int source);

        void onArea2MusicRemoteSourceChanged(int source);

        void OnArea2PlayInfoChange();

        void OnArea2PlayProgressChange();

        void onArea2FocusChanged();
    }

    //音乐选项操作
    public interface OnMusicOptionListener {
        /**
         * Play mode and EQ changes reach these listeners from notifyPlayMode and notifyEQMode
         * after the new value has been saved.
         */
        void OnArea2BassChanged(int bass);  // 低频回调

        void OnArea2TrebleChanged(int treble);  //高频回调

        void OnArea2PlayModeChanged(int playmode);

        void OnArea2EQModelChanged(int eqModel);
    }

    //歌词读取
    public interface OnLrcLoadStateListener {

        // 开始读取歌词
        void onArea2LrcStartLoad();

        // 读取歌词成功
        void onArea2LrcLoadSuccess(String lrc);

        // 读取歌词失败
        void onArea2LrcLoadFailure();
    }
}
