package com.cyratra.music.mainarea;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rich.czlylibary.bean.MusicInfo;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.api.RemoteMusicUpdateInfoImp;
import com.cyratra.cloud.CloudServiceImp;
import com.cyratra.config.Config;
import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.cyratra.music.IMusicServerInterface;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.Interface.IMusicService;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.bean.SearchPlayBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.data.CyratraDB;
import com.cyratra.music.dlnamusicservice.DlnaServiceManager;
import com.cyratra.music.lanmusic.LANMusicPageUtils;
import com.cyratra.music.module.AirPlayOperationServerImp;
import com.cyratra.music.module.AirplayModule;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.module.bt.BTStatus;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.music.module.bt.IBTOperation;
import com.cyratra.music.receiver.BootReceiver;
import com.cyratra.music.remote.thread.MusicStateThread;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.BtCheckUtils;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.music.utils.LrcSearchManager;
import com.cyratra.music.utils.PT2314Option;
import com.cyratra.music.utils.PlayUtils;
import com.cyratra.music.utils.Pt2314OptionType;
import com.cyratra.music.utils.RandomUtils;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.music.utils.YZMusicUtils;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.qqMusic.tools.QQMusicControl;
import com.cyratra.remote.RemoteUpdateStatusImp;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.utils.NoDisturbModeUtils;
import com.cyratra.streamPlayer.PlayStreamRadio;
import com.cyratra.streamPlayer.PullStreamPlayer;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LocalLog;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.Rs485ControlAIDL;
import com.cyratra.utils.ScreenSaverControl;
import com.cyratra.utils.Utils;
import com.cyratra.volume.IVolumeOperation;
import com.cyratra.volume.VolumeOperationImp;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the play-state, AirPlay, MiguPlayMusic and stream-player listener interfaces, so
 * every backend reports directly into this one object, which then forwards to the UI listener
 * lists.
 */
public class MusicOptionDefault implements IMusicOption, MusicPlayStatusDefault.playStateChangeListener, AirplayModule.OnAirStateChangeListener, MiguPlayMusic.IPlayStateListener, PullStreamPlayer.onPlayCompleteListener {

    public final static String POWER_ON = "YZ_BACKLIGHT_21";
    public final static String POWER_OFF = "YZ_BACKLIGHT_20";
    /**
     * Prefix for the source broadcast: setFlag appends the new flag number, so setFlag(5) sends
     * "YZ_MODE_5" through Utils.sendMsg on the executor.
     */
    private static final String SYSTEM_MUSIC_FLAG = "YZ_MODE_";
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread the
     * reference before the assignment is visible.
     */
    private static volatile MusicOptionDefault musicOption = null;
    /**
     * Current area-1 source, read everywhere through getFlag. It is static and starts at 14; for
     * that value handlerPauseAndPlay replays the song saved under SAVE_CURR_PLAY_MUSIC.
     */
    private static int flag = 14;
    /**
     * Pending source requested by a list, cloud or remote call. 14 means nothing is pending;
     * OnPlayStateChanged switches to the parked value and resets it to 14 once the matching
     * backend starts playing, and handlerSource clears it on every switch.
     */
    private static int mIntentFlag = 14;
    /**
     * Source reported to remote listeners. getIntentFlagMusicList and getEightMusicData pick their
     * list from this value, not from flag, and doSwitchIntentSource can change it without changing
     * flag.
     */
    private static int mRemoteAPPFlag = 0;
    private static boolean isStartMusicStateThread = true;
    private static final String TAG = MusicOptionDefault.class.getName();
    private Context mContext = null;
    private MusicServiceConnectionAidl musicServiceConnectionAidl = null;
    private IMusicServerInterface musicServerInterface = null;
    private CyratraDB cyratraDB = null;
    private MusicListData musicListData = null;
    private MusicPlayStatusDefault musicPlayStatusDefault = null;
    private XimalayaOption ximalayaOption = null;
    private YZMusicUtils yzMusicUtils = null;
    private boolean isSwitchMusicSource = false;
    private boolean isAtMusicPage = true;
    private AirPlayOperationServerImp airPlayOperationServerImp = null;
    /**
     * Last index passed to setMusicIndex. getMusicIndex does not read this field but the persisted
     * preference, so the two agree only after setMusicIndex has run.
     */
    public int index = 0;
    /**
     * Per-source positions, written by setMusicIndex only while flag is 0, 1, 2 or 6.
     */
    private int localIndex = 0;
    private int tfIndex = 0;
    private int usbIndex = 0;
    private int favoriteIndex = 0;
    private int tempflag = 14;
    private IBTOperation mBtOperation = null;
    private ActivityHelper activityHelper = null;
    private AirplayModule airplayModule = null;
    private EventLog eventLog = null;
    private PT2314Option pt2314Option = null;
    /**
     * Set by setPowerStatu and returned by getPowerStatu; setPowerOnOrOff does not touch it.
     */
    private boolean powerStatu = true;
    private PlayStreamRadio playStreamRadio = null;
    private NetMusicData mNetMusicData = null;
    /**
     * The listener lists are plain ArrayLists walked with for-each, so a listener that adds or
     * removes itself during a callback triggers ConcurrentModificationException.
     */
    private List<OnMusicOptionListener> musicOptionCallBack = new ArrayList<>();
    private List<OnPlayMusicInfoChangedListener> playMusicInfoCallBack = new ArrayList<>();
    private List<OnLrcLoadStateListener> lrcCallBack = new ArrayList<>();
    /**
     * Created in init, so before init addTimerUpdateState returns false and updateState does
     * nothing.
     */
    private List<OnTimerUpdateState> timerUpdateStateList = null;
    private BTStatus mBtStatus = null;
    private AreaManager mAreaManger = null;
    private LANMusicPageUtils lanMusicPageUtils = null;
    private List<OnMusicPlayCompletedListener> playCompletedListeners = new ArrayList<>();
    /**
     * Toggle memory for openOrCloseBt and openOrCloseAux. openBt and openAux set these flags and
     * closeBt and closeAux clear them, whatever state the hardware reports.
     */
    private boolean btIsOpen = false;
    private boolean auxIsOpen = false;
    private SPUtil saveUtil;
    /**
     * True only between onServiceConnected and onServiceDisconnected. playNetMusic, playLocalMusic
     * and playStreamRadio check it before they use musicServerInterface.
     */
    private boolean isInited = false;
    private boolean isChildren_Mode = false;
    private boolean isXmlyRadio = false;
    /**
     * Song that could not be played while the service was unbound. onServiceConnected replays it
     * through handlePlayMusic, and a successful hand-off in playLocalMusic or playNetMusic clears
     * it.
     */
    private Music mReConnectMusic;
    private boolean isClickNetMusic = false;
    private boolean isClickXMLY = false;
    /**
     * When false, doSwitchIntentSource records the pending source but opens no page.
     */
    private boolean needJumpToPage = true;
    private BtCheckUtils checkUtils = null;
    private Handler mHandler = null;
    /**
     * Placeholder song published when Bluetooth or AUX take over, so the status object stops
     * pointing at the song that played before.
     */
    private Music emptyMusic;
    /**
     * List that playByPosition, next, previous and the completion logic index into. The switch
     * methods, setCloudMusicList, setStartMusic and handlerMusicList replace it with the caller's
     * own list object, not a copy.
     */
    private List<Music> currentMusicList;
    private static final int RE_CONNECT_PLAYER_SERVICE = 0;
    /**
     * The handler built in init reacts only to SHOW_TOAST and START_SCREEN_SAVER; any other
     * message code falls through to default and is ignored.
     */
    private static final int SHOW_TOAST = 1;
    private static final int START_SCREEN_SAVER = 2;
    private QQMusicControl qqMusicControl;
    private String remoteIP = null;
    private BootReceiver bootReceiver;
    private Rs485ControlAIDL rs485ControlAIDL;
    /**
     * Holds the isNoPlaying argument of setNetMusicPlayIndex, so the NetMusic result that arrives
     * later in OnNetMusicCallBack plays with the same choice. playNetMusic resets it to false
     * after a pause with the "switch" tag.
     */
    private boolean isNetMusicNext = false;
    private PlayMusic playMusic;
    private DlnaServiceManager dlnaServiceManager;
    private IMusicService iMusicService;
    private IDUIVoiceControl voiceControlAIDL;
    // 场景
    private int rs485OptionScenePlayPosition = -1;
    /**
     * Kept only for getXtllBitmap and setXtllBitmap callers; no method here reads it.
     */
    private Bitmap xtllBitmap = null;
    /**
     * 音量操作
     */
    private IVolumeOperation volumeOperation = null;
    private SPUtil spUtil;

    /**
     * Single-thread executor: the sendMsg calls, AUX channel switches and AirPlay disconnects
     * submitted to it run one at a time, in submission order, off the caller's thread.
     */
    private ExecutorService service = null;
    private RemoteMusicUpdateInfoImp updateInfoImp = null;

    /**
     * Every callback of this request listener has an empty body, so any album result delivered to
     * it is discarded.
     */
    MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>> miguMusicResultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>>() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<MiguAlbumBean> albums) {
        }

        @Override
        public void onFailed(String code, String message) {
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Only stores the context. All wiring happens in init, which getInstance calls exactly once.
     */
    private MusicOptionDefault(Context context) {
        mContext = context;
    }

    /**
     * Double-checked lazy singleton. It keeps the application context, so no Activity is held, and
     * it runs init inside the lock right after the field is assigned, which lets init pass
     * musicOption to other singletons. The lock object is MusicPlayStatusDefault.class, shared
     * with any other code that locks on that class.
     */
    public static MusicOptionDefault getInstance(Context context) {
        if (musicOption == null) {
            synchronized (MusicPlayStatusDefault.class) {
                if (musicOption == null) {
                    musicOption = new MusicOptionDefault(context.getApplicationContext());
                    musicOption.init();
                }
            }
        }
        return musicOption;
    }

    /**
     * Wires the singleton. Executor and lists come first, then the service bind, the handler, the
     * backend singletons and their listeners. The order matters: the executor must exist before
     * the first submit, mBtOperation and musicPlayStatusDefault before closeBt, and playMusic and
     * playStreamRadio before anything can reach setFlag or pause.
     */
    private void init() {
        // Logs the "test_name" entry of Settings.System; nothing else reads it.
        Log.d(TAG,"读取到的数据为:"+ Settings.System.getString(mContext.getContentResolver(),"test_name"));
        updateInfoImp = RemoteMusicUpdateInfoImp.getInstance(mContext);
        service = Executors.newSingleThreadExecutor();
        qqMusicControl = QQMusicControl.getInstance();
        currentMusicList = new ArrayList<>();
        timerUpdateStateList = new ArrayList<>();
        emptyMusic = new Music();
        service.submit(new Runnable() {
            @Override
            public void run() {
                Utils.sendMsg("YZ_ADBTCP_1");
            }
        });

        LogUtil.logd(this, TAG, "MusicOptionDefault init .... ");

        RemoteUpdateStatusImp.getInstance(mContext);
        eventLog = EventLog.getDefault();
        // Binding is asynchronous. musicServerInterface stays null and isInited false until
        // onServiceConnected fires; calls made before then either skip the service or park their
        // song in mReConnectMusic.
        getIMusicServiceAidl();
        // The handler uses the looper of the thread that first calls getInstance, so mainToast and
        // updateState run their work on that thread, and that thread must have a Looper.
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SHOW_TOAST:
                        String showString = (String) msg.obj;
                        UITools.showToast(mContext, showString);
                        break;
                    case START_SCREEN_SAVER:
                        ScreenSaverControl.getInstance().getSleepTime();
                        break;
                    default:
                        break;
                }
            }
        };
        // Starts the screen-saver sleep-time check 120000 ms (two minutes) after init.
        mHandler.sendEmptyMessageDelayed(START_SCREEN_SAVER, 120000);
        voiceControlAIDL = VoiceControlAIDL.getInstance(mContext);
        mBtOperation = BtOperation.getInstance();
        cyratraDB = CyratraDB.getInstance();
        mNetMusicData = NetMusicData.getInstance();
        musicListData = MusicListData.getInstance();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        // From here on, MusicPlayStatusDefault calls OnPlayStateChanged, OnPlayInfoChange,
        // OnPlayProgressChange, OnPlayCompleted and OnCoverChanged on this object.
        musicPlayStatusDefault.setPlayStateListener(this);
        ximalayaOption = XimalayaOption.getInstance(mContext);
        ximalayaOption.initTarget();
        saveUtil = SPUtil.getIntance(mContext);
        pt2314Option = PT2314Option.getInstance();
        // Every pt2314Option call in this class addresses OPERATION_CHANNEL_AREA_1.
        pt2314Option.init(Pt2314OptionType.OPERATION_CHANNEL_AREA_1);
        yzMusicUtils = YZMusicUtils.getInstance();
        mBtStatus = BTStatus.getInstance();
        mAreaManger = AreaManager.getInstance();
        lanMusicPageUtils = LANMusicPageUtils.getInstance();
        airplayModule = AirplayModule.getInstance(mContext);
        airPlayOperationServerImp = AirPlayOperationServerImp.getInstance();
        airplayModule.setAirListener(this);
        activityHelper = ActivityHelper.getInstance();
        // Registers OnNetMusicCallBack for NetMusicEventType events; nothing here unregisters it,
        // so it lives as long as the singleton.
        EventBus.getDefault().register(this);
        checkUtils = BtCheckUtils.getInstance();
        MusicStateThread musicStateThread = new MusicStateThread();
        // init runs once, so exactly one MusicStateThread is started here.
        musicStateThread.start();
        rs485ControlAIDL = new Rs485ControlAIDL(mContext);
        spUtil = SPUtil.getIntance(mContext);
        eventLog.d(TAG, "MusicOptionDefault init .... finish");
        // Restores the saved treble under HIGH_PITCH, defaulting to 12 when nothing is stored.
        pt2314Option.setTreble(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, spUtil.getInt("HIGH_PITCH", 12));
        CloudServiceImp.getInstance(mContext);
        playMusic = PlayMusic.getInstance();
        // From here on, playMusic reports through onPlaying, onPlayPause, onPlayChange,
        // onPlayError and the other MiguPlayMusic callbacks below.
        playMusic.registerPlayEventListener(this);
        //播放实时音乐
        playStreamRadio = PlayStreamRadio.getInstance();
        // The stream player reports through onSimplePlayState and onSimplePlayComplete.
        playStreamRadio.setStateListener(this);
        //初始化音量
        volumeOperation = VolumeOperationImp.getInstance();
        //关闭蓝牙
        closeBt();
        dlnaServiceManager = DlnaServiceManager.getInstance();
        // musicOption is already non-null here, because getInstance assigns the field before it
        // calls init.
        dlnaServiceManager.attachMusicOption(musicOption);
        MusicRequest.getInstance().initSheetMusicInfoList();

        // The boot broadcast reaches the manifest's BootReceiver; registering it here as well
        // (bootRegister) would run each boot twice.
        Log.d(TAG, "init: tf = " + Config.config.getTFPath());
    }


    /**
     * Replays the song saved as JSON under SAVE_CURR_PLAY_MUSIC. Type 0 is looked up by id in the
     * local list, type 2 in the source-1 list, and type 7 switches to source 19 and resumes
     * playMusic; any other type plays a random song from the local list. An empty preference or
     * malformed JSON changes nothing.
     */
    private void playBootMusic() {
        String musicJson = SPUtil.getIntance(mContext).getString("SAVE_CURR_PLAY_MUSIC");
        Log.d(TAG, "playBootMusic: 开始播放上次关机的歌曲 = " + musicJson);
        if (!TextUtils.isEmpty(musicJson)) {
            Music bootMusic = null;
            try {
                bootMusic = new Gson().fromJson(musicJson, Music.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (bootMusic != null) {
                int music_type = bootMusic.getMusic_type();
                switch (music_type) {
                    case 0:
                        playMusicId(0, bootMusic.getMusic_id());
                        break;
                    case 2:
                        playMusicId(1, bootMusic.getMusic_id());
                        break;
                    case 7:
                        setFlag(19);
                        playMusic.play();
                        break;
                    default:
                        // Fallback for saved types that have no lookup; a null or empty local list
                        // plays nothing.
                        List<Music> musicList = musicListData.getLocalMusicList();
                        if (musicList != null && musicList.size() > 0) {
                            int playIndex = RandomUtils.getIntByRandom(0, musicList.size());
                            playMusicList(musicList, 0, playIndex);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Registers BootReceiver at runtime for ACTION_BOOT_COMPLETED. A receiver registered this way
     * gets the broadcast only while this process is running and the registration is active.
     */
    public void bootRegister() {
        bootReceiver = new BootReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        mContext.registerReceiver(bootReceiver, filter);
    }

    /**
     * Changes the current source. controlPlayState and setLastFlag both run while flag still holds
     * the old value, which lets them pause the old backend and remember the old source; only then
     * is flag overwritten and mirrored into mRemoteAPPFlag and the listeners. Example: going from
     * 0 to 5 stores 0 as the last flag and pauses the player service, playMusic and the stream
     * player if they are playing; going back from 5 to 0 moves the amplifier to channel 2 but
     * stores nothing, because the outgoing flag is 5.
     */
    public void setFlag(final int flag) {
        controlPlayState(getFlag(), flag);
        setLastFlag(MusicOptionDefault.flag);
        service.submit(new Runnable() {
            @Override
            public void run() {
                Utils.sendMsg(SYSTEM_MUSIC_FLAG + flag);
            }
        });
        // Two throwaway exceptions are built only to log the caller's class and method from stack
        // frame 1.
        LogUtil.logd(this, TAG, "设置的音源为:" + flag + "   调用setFlag()的位置为:" +
                new Exception().getStackTrace()[1].getClassName() + "." +
                new Exception().getStackTrace()[1].getMethodName());
        MusicOptionDefault.flag = flag;
        // The remote source follows every local change here, but doSwitchIntentSource can also set
        // it alone without changing flag.
        setRemoteAPPFlag(flag);
        for (final OnPlayMusicInfoChangedListener onPlayMusicInfoChangedListener : playMusicInfoCallBack) {
            onPlayMusicInfoChangedListener.onArea1MusicSourceChanged(flag);
        }
    }

    /**
     * Stops whatever the target source does not share. It returns at once when the source is
     * unchanged, so re-selecting the current source never pauses it.
     */
    private void controlPlayState(int currFlag, int setFlag) {
        LogUtil.logd(TAG, "controlPlayState    currFlag = " + currFlag + "     setFlag = " + setFlag);

        if (currFlag == setFlag) {
            return;
        }

        //切换到手机音源或从蓝牙、AUX切出时切换功放通道
        if (setFlag == 16 || currFlag == 5 || currFlag == 3) {
            if (setFlag != 16 || setFlag != 5 || setFlag != 3) {
                //切换pt2314的通道
                pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 2);
            }
        }
        //判断是否需要停止喜马拉雅的播放
        if (setFlag != 7 && setFlag != 18) {
            if (ximalayaOption.isPlaying()) {
                ximalayaOption.pause();
            }
        }
        //判断是否停止当前的音乐
        if (setFlag != 0
                && setFlag != 1
                && setFlag != 2
                && setFlag != 6
                && setFlag != 8
                && setFlag != 9
                && setFlag != 10
                && setFlag != 11
                && setFlag != 15
                && setFlag != 17) {
            if (musicPlayStatusDefault.getMusicPlayState()) {
                try {
                    // The NullPointerException catch covers a call made before binding, while
                    // musicServerInterface is still null.
                    musicServerInterface.doPause("switch");
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            if (playMusic.isPlaying()) {
                playMusic.pause();
            }


            if (playStreamRadio.isPlaying()) {
                playStreamRadio.pause();
            }
        }
    }

    /**
     * Persists the given flag only while the current source is not 3, 5, 16 or 4. setFlag passes
     * the outgoing source, so leaving 6 for 3 stores 6, but leaving 3 for 0 stores nothing.
     */
    public void setLastFlag(int flag) {
        if (getFlag() != 3
                && getFlag() != 5
                && getFlag() != 16
                && getFlag() != 4) {
            saveUtil.put("Last_Music_Flg", flag);
        }
    }

    /**
     * Last remembered source, or 0 when none has been stored.
     */
    public int getLastFlag() {
        return saveUtil.getInt("Last_Music_Flg", 0);
    }

    /**
     * 设置儿童模式
     *
     * @param isChildren
     */
    public void setChildrenMode(boolean isChildren) {
        // Read by doSwitchIntentSource: for source 15 with no net-music click, the children page
        // opens only while this is true.
        isChildren_Mode = isChildren;
    }

    /**
     * 设置是否点击了网络音乐
     *
     * @param isClickNetMusic
     */
    public void setClickNetMusicState(boolean isClickNetMusic) {
        // While true, doSwitchIntentSource skips the children page for source 15.
        this.isClickNetMusic = isClickNetMusic;
    }

    /**
     * 是否点击了网络音乐
     *
     * @return
     */
    private boolean isClickNetMusics() {
        return isClickNetMusic;
    }

    /**
     * 设置是否点击了喜马拉雅
     *
     * @param isClickXMLY
     */
    public void setClickXMLY(boolean isClickXMLY) {
        // For source 7, doSwitchIntentSource opens the ximalaya page while this is true; otherwise
        // it opens the radio page when setXmlyRadioMode was set.
        this.isClickXMLY = isClickXMLY;
    }

    public boolean getClickXMLY() {
        return isClickXMLY;
    }

    public boolean isChilderenMode() {
        return isChildren_Mode;
    }

    public void setXmlyRadioMode(boolean isXmlyRadio) {
        this.isXmlyRadio = isXmlyRadio;
    }

    public boolean getXmlyRadioMode() {
        return isXmlyRadio;
    }

    /**
     * Stored for RS485 scene playback and returned by the getter; it starts at -1 and nothing in
     * this class acts on it.
     */
    public void setRs485OptionScenePlayPosition(int playPosition) {
        rs485OptionScenePlayPosition = playPosition;
    }

    public int getRs485OptionScenePlayPosition() {
        return rs485OptionScenePlayPosition;
    }


    public int getFlag() {
        return flag;
    }


    public void setAtMusic(boolean isInMusic) {
        isAtMusicPage = isInMusic;
    }

    public boolean isAtMusic() {
        return isAtMusicPage;
    }

    /**
     * Reuses one connection object and binds with BIND_AUTO_CREATE. playNetMusic and
     * playLocalMusic call this again when the service is not connected, and
     * cancelIMusicServiceAidl unbinds that one connection.
     */
    public void getIMusicServiceAidl() {
        Intent intent = new Intent(mContext, MusicServerDefaultAidl.class);
        if (musicServiceConnectionAidl == null) {
            musicServiceConnectionAidl = new MusicServiceConnectionAidl();
        }
        mContext.bindService(intent, musicServiceConnectionAidl, mContext.BIND_AUTO_CREATE);
        eventLog.d(TAG, "getIMusicServiceAidl 绑定播放进程服务");
    }

    /**
     * unbindService does not trigger onServiceDisconnected, so musicServerInterface and isInited
     * keep their old values after this call.
     */
    public void cancelIMusicServiceAidl() {
        mContext.unbindService(musicServiceConnectionAidl);
        eventLog.d(TAG, "cancelIMusicServiceAidl 取消播放进程连接");
    }

    /**
     * Null and duplicate registrations are ignored; the other add methods below follow the same
     * rule.
     */
    public void addMusicOptionListener(OnMusicOptionListener onMusicOptionListener) {
        if (onMusicOptionListener != null) {
            if (!musicOptionCallBack.contains(onMusicOptionListener)) {
                musicOptionCallBack.add(onMusicOptionListener);
            }
        }
    }

    public void removeMusicOptionListener(OnMusicOptionListener onMusicOptionListener) {
        if (onMusicOptionListener != null) {
            musicOptionCallBack.remove(onMusicOptionListener);
        }
    }

    public void addPlayMusicInfoChangeListener(OnPlayMusicInfoChangedListener infoChangedListener) {
        if (infoChangedListener != null && playMusicInfoCallBack != null) {
            if (!playMusicInfoCallBack.contains(infoChangedListener)) {
                playMusicInfoCallBack.add(infoChangedListener);
            }
        }
    }

    public void addLrcStateListener(OnLrcLoadStateListener listener) {
        if (listener != null && lrcCallBack != null) {
            if (!lrcCallBack.contains(listener)) {
                lrcCallBack.add(listener);
            }
        }
    }

    public void removeLrcStateListener(OnLrcLoadStateListener listener) {
        if (listener != null && lrcCallBack != null) {
            if (lrcCallBack.contains(listener)) {
                lrcCallBack.remove(listener);
            }
        }
    }

    public void removePlayMusicInfoChangeListener(OnPlayMusicInfoChangedListener infoChangedListener) {
        if (infoChangedListener != null) {
            playMusicInfoCallBack.remove(infoChangedListener);
        }
    }

    //*******************************************************************************
    //Music Option
    //*******************************************************************************


    public void setVoiceOperation(boolean isVoice) {
        Log.d(TAG, "语音操作静音：" + isVoice);
        musicPlayStatusDefault.setVoiceOperation(isVoice);
    }

    /**
     * 处理播放出错的情况
     */
    private void handlerPlayError() {
        // Handles a failed play. It skips to the next song when the saved index is not 0, and
        // always when the source is 19, then applies a pending source if one is parked. Example:
        // saved index 3 in source 0 calls next() and shows the skip toast, while saved index 0 in
        // source 0 does not skip.
        LogUtil.logd(this, TAG, "处理播放错误的时候:" + mIntentFlag);
        if (getMusicIndex() != 0 || getFlag() == 19) {
            next();
            UITools.showToast(mContext, mContext.getResources().getString(R.string.play_err_to_next));
        }
        //存在待切换的音源时，切换到该音源
        if (mIntentFlag != 14) {
            doSwitchSource(mIntentFlag, "system");
        }
    }

    /**
     * 播放状态改变的方法
     *
     * @param stateChnageType
     */
    @Override
    public void OnPlayStateChanged(PlayStateChnageType stateChnageType) {
        //播放状态改变统一处理方式
        LogUtil.logd(this, TAG, "OnPlayStateChanged   播放状态改变：" + stateChnageType +
                "   调用地方 = " + new Exception().getStackTrace()[1].getClassName() + "." +
                new Exception().getStackTrace()[1].getMethodName());
        // For each backend, the change is first reported to updateInfoImp. Then, if that backend
        // is now playing and a different source is parked in mIntentFlag, the parked source is
        // applied with the "system" tag and cleared. XMLY changes apply only a parked 7, DLNA only
        // 4, AirPlay only 16, and player-service changes any parked value. Example:
        // playMusicList(list, 6, 0) parks 6; once the service reports playing, doSwitchSource(6,
        // "system") runs and mIntentFlag returns to 14.
        switch (stateChnageType) {
            case XMLY_PLAY_STATE_CHANGED://喜马拉雅
                // Any ximalayaOption state change stops the player service's time updates;
                // playNetMusic and playLocalMusic start them again.
                stopMusicServerUpdateTime();
                updateInfoImp.onPlayStatusChanged(musicPlayStatusDefault.getMusicPlayState(), "XMLY_PLAY_STATE_CHANGED");
                if (musicPlayStatusDefault.getXmlyPlayState()) {
                    Log.d(TAG, "切换喜马拉雅的音源：" + getFlag() + "---mIntentFlag:" + MusicOptionDefault.mIntentFlag);
                    if (MusicOptionDefault.mIntentFlag != getFlag()) {
                        if (MusicOptionDefault.mIntentFlag != 14) {
                            switch (MusicOptionDefault.mIntentFlag) {
                                case 7:
                                    isSwitchMusicSource = true;
                                    doSwitchSource(MusicOptionDefault.mIntentFlag, "system");
                                    MusicOptionDefault.mIntentFlag = 14;
                                    break;
                            }
                        }
                    }
                }
                break;
            case MUSIC_PLAY_STATE_CHANGED://当前播放音频的源
                updateInfoImp.onPlayStatusChanged(musicPlayStatusDefault.getMusicPlayState(), "MUSIC_PLAY_STATE_CHANGED");
                if (musicPlayStatusDefault.getMusicPlayState()) {
                    if (MusicOptionDefault.mIntentFlag != getFlag() && MusicOptionDefault.mIntentFlag != 14) {
                        LogUtil.logd(this, TAG, "音乐音源切换：" + MusicOptionDefault.mIntentFlag);
                        isSwitchMusicSource = true;
                        doSwitchSource(MusicOptionDefault.mIntentFlag, "system");
                        MusicOptionDefault.mIntentFlag = 14;
                    }
                }
                break;
            case DLNA_PLAY_STATE_CHANED://dlan
                updateInfoImp.onPlayStatusChanged(musicPlayStatusDefault.getDlnaPlayState(), "DLNA_PLAY_STATE_CHANED");
                if (musicPlayStatusDefault.getDlnaPlayState()) {
                    if (MusicOptionDefault.mIntentFlag != getFlag()) {
                        if (MusicOptionDefault.mIntentFlag != 14) {
                            switch (MusicOptionDefault.mIntentFlag) {
                                case 4:
                                    isSwitchMusicSource = true;
                                    doSwitchSource(MusicOptionDefault.mIntentFlag, "system");
                                    MusicOptionDefault.mIntentFlag = 14;
                                    break;
                            }
                        }
                    }
                }
                break;
            case AIRPLAY_PLAY_STATE_CHANGED://airplay
                updateInfoImp.onPlayStatusChanged(musicPlayStatusDefault.getAirPlayState(), "AIRPLAY_PLAY_STATE_CHANGED");
                if (musicPlayStatusDefault.getAirPlayState()) {
                    if (MusicOptionDefault.mIntentFlag != getFlag()) {
                        if (MusicOptionDefault.mIntentFlag != 14) {
                            switch (MusicOptionDefault.mIntentFlag) {
                                case 16:
                                    doSwitchSource(MusicOptionDefault.mIntentFlag, "system");
                                    MusicOptionDefault.mIntentFlag = 14;
                                    break;
                            }
                        }
                    }
                }
                break;
            default:
                updateInfoImp.onPlayStatusChanged(musicPlayStatusDefault.getPlayState(), "MUSIC_PLAY_STATE_NORMAL");
                break;
        }


        // Listeners hear the change after any source switch above has run, so getFlag already
        // returns the new source inside their callbacks.
        for (final OnPlayMusicInfoChangedListener onPlayMusicInfoChangedListener : playMusicInfoCallBack) {
            onPlayMusicInfoChangedListener.OnArea1PlayStateChanged(stateChnageType);
        }
    }

    /**
     * Forwarded unchanged to every info listener; onPlayChange also calls this after loading a new
     * playMusic song.
     */
    @Override
    public void OnPlayInfoChange() {
        for (final OnPlayMusicInfoChangedListener onPlayMusicInfoChangedListener : playMusicInfoCallBack) {
            onPlayMusicInfoChangedListener.OnArea1PlayInfoChange();
        }
    }

    @Override
    public void OnPlayProgressChange() {
        for (final OnPlayMusicInfoChangedListener onPlayMusicInfoChangedListener : playMusicInfoCallBack) {
            onPlayMusicInfoChangedListener.OnArea1PlayProgressChange();
        }
    }

    /**
     * Natural end of a song, handled per source. Source 7 does nothing and source 4 never
     * auto-advances. Source 15 with a type-10 song publishes PLAY_DONE to the voice service
     * instead of advancing, and every other case goes to onMusicPlayCompleted.
     */
    @Override
    public void OnPlayCompleted() {
        //播放进程里歌曲正常播放完成的回调，根据当前音源处理自动切歌
        LogUtil.logd(this, TAG, "歌曲播放完成:" + getFlag());
        int muciLastObjFlag = getFlag();
        switch (muciLastObjFlag) {
            case 7:
                //喜马拉雅也有自动回调什么都不需要做
                break;
            case 15:
                //云端音乐播放需要根据是什么音乐播放的做出不同的处理
                Music music = musicPlayStatusDefault.getMusic();
                if (music != null && music.getMusic_type() == 10) {
                    voiceControlAIDL.publishMsg("PLAY_DONE", 1);
                } else {
                    onMusicPlayCompleted();
                }
                break;
            case 4: //Dlna播放不需要自动播放
                break;
            default:
                onMusicPlayCompleted();
                break;
        }
    }

    /**
     * 歌曲正常播放完成回调接口
     */
    private void onMusicPlayCompleted() {
        //音乐播放的之前获取音乐的播放模式
        int playMode = getPlayMode();
        //获取当前音乐播放的index,自动切换音乐需要根据当前记录的播放位置来
        int lastMusicIndex = getMusicIndex();
        //newIndex          每次记录的都是一会即将要播放歌曲的position值
        int newIndex = 0;

        // Picks the next index from the saved play mode and the saved index. Mode 0 stops at the
        // end: index 4 in a 5-song list pauses, while index 2 moves to 3. Mode 2 replays the same
        // index, mode 1 draws from RandomUtils over the whole list, mode 3 uses
        // getIntByloop, and an unknown mode restarts at 0.
        switch (playMode) {
            case 0:
                //顺序播放，播放到最后一首的时候停止
                if (lastMusicIndex >= getCurrentMusicListSize() - 1) {
                    LogUtil.logd(this, TAG, "顺序播放完成");
                    pause();
                    return;
                } else {
                    //在列表范围之内切换到下一首并且播放
                    newIndex = lastMusicIndex + 1;
                }
                break;
            case 1:
                newIndex = RandomUtils.getIntByRandom(0, getCurrentMusicListSize());
                break;
            case 2:
                newIndex = lastMusicIndex;
                break;
            case 3:
                newIndex = yzMusicUtils.getIntByloop(lastMusicIndex, getCurrentMusicListSize());
                break;
            default:
                newIndex = 0;
                break;
        }

        // Completion listeners receive the current flag, the list size and the chosen index before
        // playByPosition starts the song.
        for (OnMusicPlayCompletedListener playCompletedListener : playCompletedListeners) {
            if (playCompletedListener != null) {
                playCompletedListener.onArea1PlayCompleted(getFlag(), getCurrentMusicListSize(), newIndex);
            }
        }
        // The "system" tag lets auto-advance run even while area 1 is locked.
        playByPosition(newIndex, "system");
    }

    /**
     * Unlike pause, which follows flag, this checks each backend's own state and stops every one
     * that reports playing, then returns the amplifier to channel 2. AirPlay is disconnected
     * rather than paused, and AUX is faded out and marked stopped.
     */
    public void pauseAll() {
        if (musicPlayStatusDefault.getXmlyPlayState()) {
            //暂停喜马拉雅音乐
            ximalayaOption.pause();
        }
        if (musicPlayStatusDefault.getMusicPlayState() && musicServerInterface != null) {
            try {
                musicServerInterface.doPause("system");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (playMusic.isPlaying()) {
            playMusic.pause();
        }
        if (musicPlayStatusDefault.getBtPlayState()) {
            //暂停蓝牙
            mBtOperation.pause();
        }

        if (musicPlayStatusDefault.getAirPlayState()) {
            //暂停 AirPlay
            disConnectAirPlay();
        }
        if (musicPlayStatusDefault.getAuxPlayState()) {
            //缓慢关闭AUX
            volumeOperation.volumeArea1SlowlyOut();
            musicPlayStatusDefault.setAuxPlayState(false);
        }
        pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 2);
    }

    /**
     * Null-safe size used in all index math. A null list counts as 0, so next wraps straight to
     * index 0 and mode 0 in onMusicPlayCompleted pauses at once.
     */
    private int getCurrentMusicListSize() {
        if (currentMusicList != null) {
            return currentMusicList.size();
        }
        Log.d(TAG, "getCurrentMusicList: [449]");
        return 0;
    }

    /**
     * Returns the live list, not a copy, so a caller that modifies it changes what next and
     * previous walk; the log line dereferences it and throws if it is null.
     */
    public List<Music> getCurrentMusicList() {
        Log.d(TAG, "getCurrentMusicList: [455]" + currentMusicList.size());
        return currentMusicList;
    }

    /**
     * 封面改变的方法
     */
    @Override
    public void OnCoverChanged() {
        // The catch wraps the whole loop, so an exception from one listener stops delivery to the
        // listeners after it but never reaches the caller.
        try {
            for (final OnPlayMusicInfoChangedListener onPlayMusicInfoChangedListener : playMusicInfoCallBack) {
                onPlayMusicInfoChangedListener.OnArea1CoverChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开启 AirPlay 自动播放
     */
    @Override
    public void onAirplayConnected() {
        // Marks AirPlay as playing and switches to source 16 with no tag, so while area 1 is
        // locked only the lock toast appears and the source stays as it was.
        musicPlayStatusDefault.setAirPlayIsPlay(true);
        doSwitchSource(16);
    }

    /**
     * 断开 AirPlay 连接
     */
    @Override
    public void onAirplayDisConnected() {
        // Only clears the AirPlay play flag and, when area 1 has control, closes the AirPlay page;
        // flag keeps its value.
        stopAirPlay();
    }

    /**
     * Only the exact strings "off" and "on" act; any other value is ignored and a null command
     * throws. Power off also calls pause() and reset() without a tag, so while area 1 is locked
     * those two only show the lock toast.
     */
    public void setPowerOnOrOff(String powerCmd) {
        if (powerCmd.equals("off")) {
            BootUtils.getInstance().powerOff();
            pause();
            reset();
        } else if (powerCmd.equals("on")) {
            BootUtils.getInstance().powerOn();
        }
    }

    /**
     * 开关机切换: 当前开机则关机, 否则开机
     */
    public void setPowerOnOrOff() {
        setPowerOnOrOff(powerStatu ? "off" : "on");
    }

    public void setPowerStatu(boolean statu) {
        powerStatu = statu;
    }

    public boolean getPowerStatu() {
        return powerStatu;
    }


    @Override
    public void onOtherMessage(String msg, String data) {
    }

    @Override
    public void onPlaying() {
        // The MiguPlayMusic callbacks store playMusic's state as the general music play state
        // under the "system" tag and raise MUSIC_PLAY_STATE_CHANGED, which also applies any parked
        // source.
        musicPlayStatusDefault.setMusicPlayState("system", true);
        OnPlayStateChanged(PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED);
    }

    @Override
    public void onPlayError(String code, String message) {
        // Marks playback as stopped and runs the shared error path, which may skip to the next
        // song and apply a parked source.
        Log.d(TAG, "onPlayError: 咪咕音乐播放出错 var1 = " + code + "    var2 = " + message);
        musicPlayStatusDefault.setMusicPlayState("system",false);
        handlerPlayError();
    }

    @Override
    public void onPlayPause() {
        musicPlayStatusDefault.setMusicPlayState("system", false);
        OnPlayStateChanged(PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED);
    }

    /**
     * Converts the new playMusic song to a NetMusic and publishes it, then loads cover and lyrics.
     * Each cover is fetched on a new thread, and an empty cover URL clears the bitmap so the
     * previous cover does not stay. A null conversion still replaces the current song with null
     * but skips cover, lyrics and the info callback.
     */
    @Override
    public void onPlayChange() {
        Log.d(TAG, "playMusic.getPlayPos() = " + playMusic.getPlayPos());
        MusicInfo musicInfo = playMusic.getPlayingMusic();
        //更新music的方法
        NetMusic netMusic = BeanUtils.getInstance().toNetMusic(musicInfo, 1000000);
        musicPlayStatusDefault.setMusic(netMusic);

        //更新专辑封面,获取到图片地址url进行处理
        if (netMusic != null) {
            String url = netMusic.getBigPicUrl();
            if (!TextUtils.isEmpty(url)) {
                new Thread(new GetCover(url, ControlPowerType.CONTROL_POWER_TYPE_AREA1)).start();
            } else {
                musicPlayStatusDefault.setBitmap(null);
            }
            //获取歌词
            LrcSearchManager.getInstance().searchMusicLrc(netMusic);
            //动态设置音乐播放
            OnPlayInfoChange();
        }
    }

    @Override
    public void onBufferChange(String buffer) {

    }

    @Override
    public void onStopPlay() {
        musicPlayStatusDefault.setMusicPlayState("system",false);
        OnPlayStateChanged(PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED);
    }

    @Override
    public void onResumePlay() {
        musicPlayStatusDefault.setMusicPlayState("system",true);
        OnPlayStateChanged(PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED);
    }

    @Override
    public void onPlayListEnd() {

    }

    /**
     * Tops up playMusic's queue when few songs are left. Form 1 adds with false when the play
     * position is exactly 2. Form 0 adds with true when two or fewer songs remain after the
     * position: a 10-song list at position 8 gives 10 - 8 = 2, so one batch is added.
     */
    @Override
    public void onPlayModeCustom(int form) {
        //播放列表里面快播放完时，需要添加歌曲到播放列表中去
        Log.d(TAG, "playMusic.getPlayPos() = " + playMusic.getPlayPos());
        if (form == 1) {
            if (playMusic.getPlayPos() == 2) {
                playMusic.addMusic(false);
            }
        } else if (form == 0) {
            if (playMusic.getPlayingList().size() - playMusic.getPlayPos() <= 2) {
                playMusic.addMusic(true);
            }
        }

    }

    /*****************************************************************************/

    /**
     * 暂停播放进程的播放
     */
    public void mediaPlayerPause() {
        // Pauses only the player service, with the "switch" tag, and does nothing before binding.
        if (musicServerInterface != null) {
            try {
                musicServerInterface.doPause("switch");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSimplePlayComplete() {
    }

    @Override
    public void onSimplePlayState(boolean playState) {
        // Stream-player state goes into the same general music play state that the player service
        // and playMusic write, so whichever backend reported last decides that state.
        musicPlayStatusDefault.setMusicPlayState("system",playState);
        OnPlayStateChanged(PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED);
    }

    /**************************************************************************************/

    /**
     * 根据music的类型判断播放什么类型的音乐
     *
     * @param playMusic
     */
    private void handlePlayMusic(Music playMusic) {
        // Replays a song parked while the service was unbound. LocalMusic and NetMusic go to their
        // own play methods with true, so any playing source is paused with the "switch" tag; a
        // null song does nothing.
        if (playMusic != null) {
            if (playMusic instanceof LocalMusic) {
                LocalMusic localMusic = (LocalMusic) playMusic;
                playLocalMusic(localMusic, true);
            } else if (playMusic instanceof NetMusic) {
                NetMusic netMusic = (NetMusic) playMusic;

                playNetMusic(netMusic, true);
            }
        }
    }

    /**
     * 根据不同的音源获取响应的音乐列表
     *
     * @return 播放音乐列表
     */
    public List<Music> getMusicList() {
        // Returns the list for flag. Sources 7 and 19 build a fresh list from RequestXmlyAODData
        // track data or from playMusic's queue, so edits to those results are seen nowhere else;
        // source 7 without track data and every unlisted source return null.
        switch (flag) {
            case 0://本地音乐
                return musicListData.getLocalMusicList();
            case 1://SD卡音乐
                return musicListData.getSdMusiclist();
            case 2://USB音乐
                return musicListData.getUsbMusiclist();
            case 6://我的收藏
                return musicListData.getFavMusiclist();
            case 8://全部歌曲
                return musicListData.getAllMusiclist();
            case 9://历史播放
                return musicListData.getHistoryMusiclist();
            case 7://喜马拉雅
                TrackList trackList = RequestXmlyAODData.getInstance().getTrackData();
                if (trackList != null) {
                    List<Music> xmlyAlbumMusit = new ArrayList<>();
                    xmlyAlbumMusit.addAll(XimalayaOption.albumListToList(trackList));
                    return xmlyAlbumMusit;
                }
                break;
            case 11://场景音乐
                return musicListData.getSceneMusicList();
            case 15://云音乐
                return musicListData.getCloudMusicList();
            case 19://咪咕音乐
                LinkedList<MusicInfo> musicInfos = PlayMusic.getInstance().getPlayingList();
                List<Music> miguMusics = new ArrayList<>();
                miguMusics.addAll(BeanUtils.getInstance().toNetMusicList(musicInfos));
                return miguMusics;
            default:
                return null;
        }
        return null;
    }


    /**
     * 根据不同的音源获取响应的音乐列表
     *
     * @return 播放音乐列表
     */
    public List<Music> getIntentFlagMusicList() {
        // Same lookup keyed on mRemoteAPPFlag instead of flag, without cases for 7 and 19, which
        // return null here.
        switch (mRemoteAPPFlag) {
            case 0://本地音乐
                return musicListData.getLocalMusicList();
            case 1://SD卡音乐
                return musicListData.getSdMusiclist();
            case 2://USB音乐
                return musicListData.getUsbMusiclist();
            case 6://我的收藏
                return musicListData.getFavMusiclist();
            case 8://全部歌曲
                return musicListData.getAllMusiclist();
            case 9://历史播放
                return musicListData.getHistoryMusiclist();
            case 11://场景音乐
                return musicListData.getSceneMusicList();
            case 15://云音乐
                return musicListData.getCloudMusicList();
            default:
                return null;
        }
    }


    /**
     * 设置播放列表，云端控制配置的播放项目数据源
     *
     * @param cloudMusic
     */
    public void setCloudMusicList(List<Music> cloudMusic, int intentFlag) {
        // A null list changes nothing, not even the pending source. Otherwise the list becomes
        // both the stored cloud list and the current list, and intentFlag is parked so
        // OnPlayStateChanged switches the source once the service starts playing.
        if (cloudMusic != null) {
            mIntentFlag = intentFlag;
            musicListData.setCloudMusic(cloudMusic);
            currentMusicList = cloudMusic;
            Log.d(TAG, "getCurrentMusicList: [586]" + currentMusicList.size());
        }
    }


    /**
     * 根据下标播放当前列表中的歌曲
     *
     * @param position 外部点击列表当前的的身位置
     */
    public void playByPosition(final int position, String... select) {
        //根据锁定状态处理
        if (mAreaManger.getArea1LockState()) {
            // Lock rule shared by the public commands. Unlocked calls always play. Locked calls
            // show the lock toast with no tag, play with "system", and silently do nothing with
            // any other tag, such as the "switch" that handlerNext passes.
            if (select.length == 0) {
                //在锁定状态时点击操作提示
                showLockMessage();
            } else if (select.length > 0 && select[0].equals("system")) {
                handlerPlayByPosition(position);
            }
        } else {
            handlerPlayByPosition(position);
        }
    }

    /**
     * Falls back to getMusicList only when no current list exists, then clamps the position: -3
     * becomes 0, and 7 in a 5-song list becomes 4. Song and index are published before the
     * dispatch, so the status reflects the choice even for a type with no case below, which then
     * plays nothing.
     */
    private void handlerPlayByPosition(final int position) {
        if (currentMusicList == null) {
            currentMusicList = getMusicList();
        }
        if (currentMusicList != null && currentMusicList.size() > 0) {
            int startPosition = 0;
            if (position < 0) {
                startPosition = 0;
            } else if (position >= currentMusicList.size()) {
                startPosition = currentMusicList.size() - 1;
            } else {
                startPosition = position;
            }

            Music playMusic = currentMusicList.get(startPosition);
            //根据点击播放的数据源对象，进行相应处理
            if (playMusic != null) {
                //这里设置播放将要播放的歌曲
                musicPlayStatusDefault.setMusic(playMusic);
                setMusicIndex(startPosition);
                int musicType = playMusic.getMusic_type();
                LogUtil.logd(this, TAG, "Play Music Type is :" + musicType);
                switch (musicType) {
                    case 3:
                    case 4:
                    case 8:
                    case 10:
                        // Types 3, 4, 8 and 10 are cast to NetMusic and types 0, 1 and 2 to
                        // LocalMusic, so an entry whose type and class disagree throws
                        // ClassCastException.
                        setNetMusicPlayIndex((NetMusic) playMusic, startPosition, true);
                        break;
                    case 0:
                    case 1:
                    case 2:
                        //播放本地音乐
                        playLocalMusic((LocalMusic) playMusic, true);
                        break;
                    case 9:
                        //推流播放
                        if (playMusic instanceof NetMusic) {
                            NetMusic netMusic = (NetMusic) playMusic;
                            playStreamRadio(netMusic, true);
                        }
                        break;
                }
            } else {
                Log.d(TAG, "歌曲为空");
            }
        }

        if (currentMusicList != null) {
            Log.d(TAG, "getCurrentMusicList: [634]" + currentMusicList.size());
        }
    }

    public void addMusicPlayCompletedListener(OnMusicPlayCompletedListener playCompletedListener) {
        if (playCompletedListener != null) {
            if (!playCompletedListeners.contains(playCompletedListener)) {
                playCompletedListeners.add(playCompletedListener);
            }
        }
    }

    public void removeMusicPlayCompletedListener(OnMusicPlayCompletedListener playCompletedListener) {
        if (playCompletedListener != null) {
            playCompletedListeners.remove(playCompletedListener);
        }
    }

    /**
     * 设置NetMusic的点击播放的下标内容
     *
     * @param netMusic 网络音乐对象
     * @param index    播放内容下标
     */
    private void setNetMusicPlayIndex(NetMusic netMusic,
                                      int index,
                                      boolean isNoPlaying) {
        // Records isNoPlaying for the later OnNetMusicCallBack, then plays directly for the scene,
        // dui and dla sources, always passing false, so the current song is paused with no tag.
        // A "net" song asks for its play link, tagged area 11. Other sources play nothing here,
        // and a null source throws, because a switch on a String calls hashCode.
        this.isNetMusicNext = isNoPlaying;
        if (netMusic != null) {
            switch (netMusic.getSource()) {
                case "scene"://场景音乐
                    playNetMusic(netMusic, false);
                    break;
                case "dui":
                    playNetMusic(netMusic, false);

                    break;
                case "dla":
                    playNetMusic(netMusic, false);

                    break;
                case "net"://云音乐：先取播放链接，回答在 OnNetMusicCallBack 中播放
                    mNetMusicData.getNetMusic(SearchPlayBean.class, netMusic, 11);
                    break;
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. Only events for play area 11 start playback or
     * trigger the error path; download and lyric events go to their listener lists. The event is
     * handed back to mNetMusicData after every case, so no reference to it may be kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType netMusicEventType) {
        int eventType = netMusicEventType.getEventType();
        switch (eventType) {
            case 1://获取数据失败
                LogUtil.logd(TAG, "请求失败");
                break;
            case 4://获取数据成功
                LogUtil.logd(this, TAG, "歌曲回调的房间号：" + netMusicEventType.getPlayArea());
                if (netMusicEventType.getData() != null && netMusicEventType.getData() instanceof NetMusic) {
                    if (netMusicEventType.getPlayArea() == 11) {
                        NetMusic netMusic = (NetMusic) netMusicEventType.getData();
                        musicPlayStatusDefault.setMusic(netMusic);
                        // Plays with the choice that setNetMusicPlayIndex recorded.
                        playNetMusic(netMusic, isNetMusicNext);
                    }
                }
                break;
            case 5://播放失败
                if (netMusicEventType.getPlayArea() == 11) {
                    handlerPlayError();
                }
                break;
            case 6: //回调下载失败
                for (OnMusicOptionListener onMusicOptionListener : musicOptionCallBack) {
                    onMusicOptionListener.onDownloadMusicFailure();
                }
                break;
            case 7: //回调下载成功
                for (OnMusicOptionListener onMusicOptionListener : musicOptionCallBack) {
                    onMusicOptionListener.onDownloadMusicSuccess();
                }
                break;
            case 8://回调下载中
                Number nProgress = netMusicEventType.getProgress();
                Number nTotal = netMusicEventType.getTotal();
                // Progress and total arrive as Number and are narrowed with intValue, so values
                // beyond the int range wrap.
                int progress = nProgress.intValue();
                int total = nTotal.intValue();
                for (OnMusicOptionListener onMusicOptionListener : musicOptionCallBack) {
                    onMusicOptionListener.onDownloadMusicProgress(progress, total);
                }
                break;
            case 9://开始加载歌词
                // Lyric start and lyric failure are passed on only while area 1 has control; lyric
                // success is passed on regardless.
                if (mAreaManger.isArea1Control()) {
                    for (OnLrcLoadStateListener listener : lrcCallBack) {
                        listener.onArea1LrcStartLoad();
                    }
                }
                break;
            case 10://歌词加载失败
                if (mAreaManger.isArea1Control()) {
                    for (OnLrcLoadStateListener listener : lrcCallBack) {
                        listener.onArea1LrcLoadFailure();
                    }
                }
                break;
            case 11://歌词加载成功
                if (netMusicEventType != null && netMusicEventType.getData() != null) {
                    // The lyric payload is cast to String; any other payload type throws
                    // ClassCastException here.
                    String lrcData = (String) netMusicEventType.getData();
                    LogUtil.logd(this, TAG, "歌曲歌词回调：" + lrcData);
                    for (OnLrcLoadStateListener listener : lrcCallBack) {
                        listener.onArea1LrcLoadSuccess(lrcData);
                    }
                }
                break;
            case 12:
                //歌曲加载失败，播放下一曲
                UITools.showToast(mContext, "歌曲加载失败");
                // Unlike cases 4 and 5, this is not limited to play area 11, and next() without a
                // tag only shows the lock toast while area 1 is locked.
                next();
                break;
        }
        mNetMusicData.releaseNetMusicEventType(netMusicEventType);
    }

    /**
     * 设置播放模式
     *
     * @param mode
     */
    public void setPlayMode(int mode, boolean isShowTip, String... operationType) {
        // The mode is saved before the lock check, so even a blocked call changes what getPlayMode
        // and onMusicPlayCompleted use; only the backends, the toast and the listeners are
        // skipped.
        LogUtil.logd(this, TAG, "set playMode = :" + mode + "---操作类型：" + operationType.length);
        saveUtil.put("paly_mode_value1", mode);
        if (mAreaManger.getArea1LockState()) {
            if (operationType.length == 0) {
                //在锁定状态时点击操作提示
                showLockMessage();
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                notifyPlayMode(mode, isShowTip);
            }
        } else {
            notifyPlayMode(mode, isShowTip);
        }
    }

    public void showLockMessage() {
        UITools.showToast(mContext, R.string.lock_state_message);
    }

    /**
     * Pushes the mode to both ximalayaOption and playMusic, refreshes the API state and notifies
     * listeners. Values outside 0 to 3 get no toast but are still passed on.
     */
    private void notifyPlayMode(int mode, boolean isShowTip) {
        if (isShowTip) {
            switch (mode) {
                case 0://顺序播放
                    UITools.showToast(mContext, R.string.play_mode_sequence);
                    break;
                case 1://随机播放
                    UITools.showToast(mContext, R.string.play_mode_random);
                    break;
                case 2://单曲循环
                    UITools.showToast(mContext, R.string.play_mode_repeat_one);
                    break;
                case 3://列表循环
                    UITools.showToast(mContext, R.string.play_mode_loop);
                    break;
            }
        }
        ximalayaOption.setPlayMode(mode);

        playMusic.setPlayMode(mode);
        musicPlayStatusDefault.sendMessageToApi();

        for (final OnMusicOptionListener onMusicOptionListener : musicOptionCallBack) {
            onMusicOptionListener.OnArea1PlayModeChanged(mode);
        }
    }

    /**
     * Saved mode, 0 (sequence) when nothing is stored; onMusicPlayCompleted reads it at every song
     * end.
     */
    public int getPlayMode() {
        int mode = saveUtil.getInt("paly_mode_value1", 0);
        return mode;
    }

    /**
     * 设置EQ模式
     *
     * @param eqMode
     */
    public void setEQMode(int eqMode, boolean isShowTip, String... operationType) {
        // Unlike setPlayMode, the value is saved inside notifyEQMode, so a call blocked by the
        // lock changes nothing.
        LogUtil.logd(this, TAG, "设置EQ模式：" + eqMode);
        if (mAreaManger.getArea1LockState()) {
            if (operationType.length <= 0) {
                //在锁定状态时点击操作提示
                showLockMessage();
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                notifyEQMode(eqMode, isShowTip);
            }
        } else {
            notifyEQMode(eqMode, isShowTip);
        }
    }

    /**
     * Saves the mode, applies it to area 1's pt2314 channel and notifies listeners; modes outside
     * 0 to 4 are saved and applied without a toast.
     */
    private void notifyEQMode(int eqMode, boolean isShowTip) {
        saveUtil.put("music_eq_mode1", eqMode);
        if (pt2314Option != null) {
            pt2314Option.setEQMode(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, eqMode);
        }
        if (isShowTip) {
            switch (eqMode) {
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
        musicPlayStatusDefault.sendMessageToApi();

        for (final OnMusicOptionListener onMusicOptionListener : musicOptionCallBack) {
            onMusicOptionListener.OnArea1EQModelChanged(eqMode);
        }
    }

    public int getEQMode() {
        int mode = saveUtil.getInt("music_eq_mode1", 0);
        return mode;
    }


    /**
     * 验证音乐是否在本地存在
     *
     * @return
     */
    public boolean verifyMusicIsLocalExistence() {
        // Checks whether a file exists at the fixed download path built from the current song's
        // name and artist. A missing song or empty name returns false without touching the file
        // system.
        Music playMusic = musicPlayStatusDefault.getMusic();
        if (playMusic != null) {
            String musicName = playMusic.getMusic_name();
            String singer = playMusic.getArtist();
            if (!TextUtils.isEmpty(musicName)) {
                String path = getMusicLocalPath(musicName, singer);
                LogUtil.logd(this, TAG, "创建本地音乐地址：" + path);
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 获取当前播放的本地音乐地址
     * /storage/emulated/0/Music/music/
     *
     * @param musicName
     * @return
     */
    private String getMusicLocalPath(String musicName, String singer) {
        // Name "Song" and artist "Singer" give /storage/emulated/0/Music/music/Song-Singer.mp3; a
        // null artist is appended as the text "null".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("/storage/emulated/0/Music/music/");
        stringBuffer.append(musicName);
        stringBuffer.append("-");
        stringBuffer.append(singer);
        stringBuffer.append(".mp3");
        return stringBuffer.toString();
    }

    /**
     * 设置每种音源的播放下标
     *
     * @param index
     */
    public void setMusicIndex(int index) {
        this.index = index;
        /**
         * 点击列表之后，保存当前的index
         */
        saveUtil.put("area1_music_index_value", index);
        // The saved preference is what getMusicIndex returns, so the index survives restarts; the
        // per-source copies are kept only for sources 0, 1, 2 and 6.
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
        }
    }

    /**
     * 获取当前播放的下标
     *
     * @return
     */
    public int getMusicIndex() {
        // Reads the persisted index, not the index field, so next, previous, completion and
        // handlerPlayError all start from the last position passed to setMusicIndex.
        return saveUtil.getInt("area1_music_index_value");
    }

    /**
     * A null song goes straight to the error path. When bound, anything playing is paused
     * ("switch" tag when isNoPlaying, which also clears isNetMusicNext), lyrics and cover are
     * requested, and the song goes to the service. When unbound, it rebinds and runs the error
     * path without parking the song, unlike playLocalMusic.
     */
    public void playNetMusic(NetMusic netMusic, final boolean isNoPlaying) {
        if (netMusic == null) {
            Log.d(TAG, "NetMusic为空不能播放");
            handlerPlayError();
        } else if (isInited) {
            if (musicPlayStatusDefault.getPlayState()) {
                if (isNoPlaying) {
                    pause("switch");
                    isNetMusicNext = false;
                } else {
                    pause();
                }
                ximalayaOption.pause();
            }
            startMusicServerUpdateTime();
            LrcSearchManager.getInstance().searchMusicLrc(netMusic);
            String url = netMusic.getBigPicUrl();
            if (!TextUtils.isEmpty(url)) {
                new Thread(new GetCover(url, ControlPowerType.CONTROL_POWER_TYPE_AREA1)).start();
            } else {
                musicPlayStatusDefault.setBitmap(null);
            }
            LogUtil.logd(this, TAG, "歌曲链接：" + netMusic.getFilelink());
            // Only DLNA songs are published here; handlerPlayByPosition and OnNetMusicCallBack set
            // the current song before they call. A null source throws on equals.
            if (netMusic.getSource().equals("dlna")) {
                musicPlayStatusDefault.setMusic(netMusic);
            }
            // A song without a file link is parked for reconnect, reported through the error path
            // and the no-permission toast, and followed by next() unless the error path already
            // skipped.
            if (TextUtils.isEmpty(netMusic.getFilelink())) {
                mReConnectMusic = netMusic;
                boolean errorSkips = getMusicIndex() != 0 || getFlag() == 19;
                handlerPlayError();
                UITools.showToast(mContext, R.string.this_music_no_power_play);
                if (!errorSkips) {
                    next();
                }
            } else if (musicServerInterface != null) {
                // PlayUtils builds the AIDL parcel, which is released after the call whether or
                // not it was sent.
                com.cyratra.music.bean.PlayMusic music = PlayUtils.getInstance().getPlayMusic(netMusic);
                if (music != null) {
                    try {
                        musicServerInterface.doPlayNetMusic(music);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                mReConnectMusic = null;
                PlayUtils.getInstance().release(music);
            }
        } else {
            Log.d(TAG, "服务没有连接不能播放");
            getIMusicServiceAidl();
            handlerPlayError();

        }
    }

    /**
     * 点击列表播放音乐
     *
     * @param flg     播放音源
     * @param musicId 音乐id
     */
    public void playMusicId(int flg, int musicId) {
        // Maps flg 0, 1 and 6 to their lists and plays every entry whose id matches. The loop does
        // not stop at the first hit, so with duplicate ids the last match is the one left playing;
        // any other flg plays nothing.
        List<Music> musics = null;
        switch (flg) {
            case 0:
                musics = musicListData.getLocalMusicList();
                break;
            case 1:
                musics = musicListData.getSdMusiclist();
                break;
            case 6:
                musics = musicListData.getFavMusiclist();
                break;
        }
        if (musics != null) {
            for (int i = 0; i < musics.size(); i++) {
                Music music = musics.get(i);
                if (music.getMusic_id() == musicId) {
                    playMusicList(musics, flg, i);
                }
            }

        }

    }

    //*******************************************************************************
    //Play Control
    //*******************************************************************************

    public void playStreamRadio(NetMusic netMusic, boolean isNextOrPre) {
        // Before binding nothing happens. When bound, the old source is paused ("switch" tag when
        // isNextOrPre), the service's time updates are stopped, and a non-empty link is handed to
        // the stream player and published as the current song; an empty link pauses the old source
        // and starts nothing.
        if (netMusic == null) {
            return;
        }
        //先判断原来有没有播放，如果正在播放就先停止原来的播放
        if (isInited) {
            if (musicPlayStatusDefault.getPlayState()) {
                if (isNextOrPre) {
                    pause("switch");
                } else {
                    pause();
                }
                ximalayaOption.pause();
            }
            //停止同步播放时间
            stopMusicServerUpdateTime();
            if (netMusic != null && !TextUtils.isEmpty(netMusic.getFilelink())) {
                playStreamRadio.setRadioUrl(netMusic.getFilelink());
                //正在播放的电台
                musicPlayStatusDefault.setMusic(netMusic);
            }
        }
    }

    public Bitmap getXtllBitmap() {
        return xtllBitmap;
    }

    public void setXtllBitmap(Bitmap xtllBitmap) {
        this.xtllBitmap = xtllBitmap;
    }

    /**
     * 播放本地音乐
     *
     * @param localMusic 本地音乐地址
     */
    public void playLocalMusic(LocalMusic localMusic, boolean isNextOrPre) {
        // When unbound, the song is parked and a bind requested, so onServiceConnected plays it
        // later. When bound, the current source is paused ("switch" tag when isNextOrPre), lyrics
        // refresh, time updates restart and the service plays the parcel; mReConnectMusic is
        // cleared only on that path.
        if (localMusic == null) {
            return;
        }
        if (isInited) {
            if (musicPlayStatusDefault.getPlayState()) {
                if (isNextOrPre) {
                    pause("switch");
                } else {
                    pause();
                }
                ximalayaOption.pause();
            }
            //播放本地资源更新之前播放的歌词界面
            LrcSearchManager.getInstance().searchMusicLrc(localMusic);
            startMusicServerUpdateTime();
            if (musicServerInterface != null) {
                try {
                    com.cyratra.music.bean.PlayMusic music = PlayUtils.getInstance().getPlayMusic(localMusic);
                    if (music != null) {
                        musicServerInterface.doPlay(music);
                    }
                    PlayUtils.getInstance().release(music);
                    mReConnectMusic = null;

                } catch (RemoteException e) {
                    Log.d(TAG, "播放本地音乐出现异常：" + e.toString());
                    e.printStackTrace();
                }
            }
        } else {
            mReConnectMusic = localMusic;
            getIMusicServiceAidl();
        }
    }


    /**
     * 播放歌曲列表
     *
     * @param musicList
     */
    public void playMusicList(List<Music> musicList, int intentFlag, final int playIndex, String... operationType) {
        //根据锁定状态处理
        if (mAreaManger.getArea1LockState()) {
            // mIntentFlag is set only when the lock allows the call, so a blocked call leaves the
            // pending source alone. A locked "system" call passes the "system" tag on to
            // playByPosition, which then plays.
            if (operationType.length == 0) {
                //在锁定状态时点击操作提示
                showLockMessage();
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                mIntentFlag = intentFlag;
                handlerMusicList(musicList, playIndex);
            }
        } else {
            mIntentFlag = intentFlag;
            handlerMusicList(musicList, playIndex);
        }
    }

    /**
     * A null or empty list leaves the current list as it was; a negative playIndex installs the
     * list without playing anything.
     */
    private void handlerMusicList(List<Music> musicList, int playIndex) {
        if (musicList != null && musicList.size() > 0) {
            currentMusicList = musicList;
            if (playIndex >= 0) {
                playByPosition(playIndex, "system");
            }
        }

        if (currentMusicList != null) {
            Log.d(TAG, "getCurrentMusicList: [1001]" + currentMusicList.size());
        } else {
            Log.d(TAG, "getCurrentMusicList: [1001] is null");
        }
    }

    /**
     * 停止同步播放进程的时间
     */
    private void stopMusicServerUpdateTime() {
        // Both update-time wrappers do nothing before binding. playLocalMusic and playNetMusic
        // start the time updates, while playStreamRadio and ximalaya state changes stop them.
        try {
            if (musicServerInterface != null) {
                musicServerInterface.doStopUpdateTime();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /***
     * 开启播放进程更新更新时间
     */
    private void startMusicServerUpdateTime() {
        try {
            if (musicServerInterface != null) {
                musicServerInterface.doStartUpdateTime();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pauseAndPlay(String... operationType) {
        LogUtil.logd(this, TAG, "暂停或者播放,获取当前的音源：" + getFlag());
        if (mAreaManger.getArea1LockState()) {
            if (operationType.length == 0) {
                //在锁定状态时点击操作提示
                showLockMessage();
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                handlerPauseAndPlay();
            }
        } else {
            handlerPauseAndPlay();
        }
    }

    /**
     * 点击暂停或者播放
     */
    private void handlerPauseAndPlay() {
        // Toggles the backend of the current source. AUX has no player: playing AUX fades out and
        // moves to channel 5, stopped AUX mutes, moves to channel 3 and fades in. Source 14
        // replays the saved song, 16 only shows a toast, and unlisted sources route by song type:
        // 7 to playMusic, 9 to the stream player, anything else to the service.
        Log.d(TAG, "handlerPauseAndPlay: getFlag = " + getFlag());
        switch (getFlag()) {
            case 3://AUX
                if (musicPlayStatusDefault.getAuxPlayState()) {
                    volumeOperation.volumeArea1SlowlyOut();
                    musicPlayStatusDefault.setAuxPlayState(false);
                    //切换pt2314的通道
                    pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 5);
                } else {
                    MuteControl.getInstance().setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
                    //切换pt2314的通道
                    pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 3);
                    //开启全渐变音量
                    volumeOperation.volumeAuxSlowlyIn(false);
                }
                break;
            case 4://Dlna
                // For DLNA, the DLNA page is brought to the front before the service is toggled.
                activityHelper.clearFragmentTop();
                lanMusicPageUtils.showDlnaPage();
                if (this.musicServerInterface != null) {
                    try {
                        this.musicServerInterface.doPauseAndResume();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 5://蓝牙
                mBtOperation.pauseAndPlayBT();
                break;
            case 7://喜马拉雅
            case 18: {
                ximalayaOption.playOrPause();
                break;
            }
            case 10: {
                Music music = musicPlayStatusDefault.getMusic();
                if (music != null) {
                    int musicType = music.getMusic_type();
                    // Under source 10, song types 5 and 6 go to ximalayaOption and every other
                    // type to the service; with no current song nothing happens.
                    if (musicType == 6 || musicType == 5) {
                        ximalayaOption.playOrPause();
                    } else if (this.musicServerInterface != null) {
                        try {
                            this.musicServerInterface.doPauseAndResume();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 14:
                playBootMusic();
                break;
            case 16://AIRPLAY
                UITools.showToast(mContext, R.string.phone_music_source);
                break;
            case 19://咪咕音乐
                playMusic.playOrPause();
                break;

            default:
                LogUtil.logd(this, TAG, "调用默认的暂停或播放：" + getFlag());
                try {
                    Music musics = musicPlayStatusDefault.getMusic();
                    if (musics != null && musics.getMusic_type() == 7) {
                        playMusic.playOrPause();
                        return;
                    } else if (musics != null && musics.getMusic_type() == 9) {
                        playStreamRadio.pauseOrdPlay();
                        return;
                    }
                    if (this.musicServerInterface != null) {
                        this.musicServerInterface.doPauseAndResume();
                    }
                } catch (RemoteException e) {

                    e.printStackTrace();
                }
                break;

        }
    }

    public void setNeedJumpToPage(boolean needJumpToPage) {
        this.needJumpToPage = needJumpToPage;
    }

    /**
     * 直接控制内部来切换歌曲
     *
     * @param intentFlag
     */
    public void doSwitchIntentSource(int intentFlag) {
        // Records the requested source as pending and as the remote source, and opens its page
        // when needJumpToPage is set; flag itself is not changed here. The actual switch happens
        // later, when OnPlayStateChanged sees the matching backend start playing.
        Log.d(TAG, "doSwitchIntentSource: [inentflag]:" + intentFlag);
        Log.d(TAG, "doSwitchIntentSource: [needJumpToPage]:" + needJumpToPage);
        mIntentFlag = intentFlag;
        setRemoteAPPFlag(intentFlag);
        if (needJumpToPage) {
            switch (intentFlag) {
                case 1: //TF
                    activityHelper.toSdcardMusic();
                    break;
                case 5://蓝牙
                    // The Bluetooth and AUX pages open only while area 1 has control.
                    if (AreaManager.getInstance().isArea1Control()) {
                        activityHelper.toBtMusic();
                    }
                    break;
                case 7://喜马拉雅
                    if (isClickXMLY) {
                        activityHelper.toXmlyMusic();
                    } else if (isXmlyRadio) {
                        activityHelper.toRadioMusic();
                    }

                    break;
                case 3://AUX
                    if (AreaManager.getInstance().isArea1Control()) {
                        activityHelper.toAuxMusic();
                    }
                    break;
                case 6://我的收藏
                    activityHelper.toFavorite();
                    break;
                case 11://场景音乐
                    activityHelper.toSceneMusic();
                    break;
                case 15://云音乐
                    if (!isClickNetMusic) {
                        if (isChilderenMode()) {
                            activityHelper.toChildrenMusic();
                        }
                    }
                    break;
                case 19:
                    activityHelper.toMiguMusic();
                    break;
                case 20:
                    qqMusicControl.openQQMusic(mContext);
                    break;
                // Every unlisted value, including 0, opens the local music page.
                default://本地音乐
                    activityHelper.toLocalMusic();
                    break;
            }
        }

    }

    /**
     * 切换音源，不跳转页面
     */
    public void doSwitchIntentSourceNotUI(int intentFlag) {
        mIntentFlag = intentFlag;
        setRemoteAPPFlag(intentFlag);
    }

    public void setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
    }

    public String getRemoteIP() {
        return this.remoteIP;
    }

    /**
     * Static setter for the pending source; passing 14 clears it.
     */
    public static void setmIntentFlag(int mIntentFlag) {
        MusicOptionDefault.mIntentFlag = mIntentFlag;
    }

    /**
     * Parks the pending source without touching the remote flag and without opening a page.
     */
    public void doSwitchNotStatePageIntentSource(int flag) {
        mIntentFlag = flag;
    }

    /**
     * 启动播放
     */
    @Override
    public void start(String... operationType) {
        // Same lock rule as playByPosition: no tag shows the toast, "system" runs, other tags are
        // dropped.
        LogUtil.logd(TAG, "调用了开始播放的方法");
        if (mAreaManger.getArea1LockState()) {
            if (operationType.length == 0) {
                //在锁定状态时点击操作提示
                showLockMessage();
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                handlerStart();
            }
        } else {
            handlerStart();
        }
    }

    /**
     * Starts the backend of the current source. AUX is muted, faded in and routed to channel 3. In
     * the default branch the type 7 and type 9 checks sit inside the service null check, so before
     * binding even playMusic and the stream player are not started.
     */
    private void handlerStart() {
        switch (getFlag()) {
            case 5://蓝牙
                mBtOperation.play();
                break;
            case 3://AUX
                //开启静音
                MuteControl.getInstance().setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
                //开启全渐变音量
                volumeOperation.volumeAuxSlowlyIn(true);
                //开启aux
                pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 3);


                break;
            case 7://喜马拉雅
            case 18:
                ximalayaOption.play();
                break;
            case 10: {
                Music music = musicPlayStatusDefault.getMusic();
                if (music != null) {
                    int musicType = music.getMusic_type();
                    if (musicType == 6 || musicType == 5) {
                        ximalayaOption.play();
                    } else if (this.musicServerInterface != null) {
                        try {
                            this.musicServerInterface.doStart();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 19://咪咕音乐
                playMusic.play();
                break;
            case 20:
                qqMusicControl.play(mContext);
                break;
            default:

                if (this.musicServerInterface != null) {
                    try {
                        Music musics = musicPlayStatusDefault.getMusic();
                        if (musics != null && musics.getMusic_type() == 7) {

                            playMusic.play();
                            return;
                        } else if (musics != null && musics.getMusic_type() == 9) {
                            playStreamRadio.play();
                            return;
                        }
                        this.musicServerInterface.doStart();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    @Override
    public void playStartMusic(int position) {
    }

    @Override
    public void setStartMusic(List<Music> list) {
        // Replaces the current list with the caller's list, which may be null;
        // getCurrentMusicListSize then reports 0 and handlerPlayByPosition refills the list from
        // getMusicList.
        this.currentMusicList = list;
        if (list != null) {
            Log.d(TAG, "getCurrentMusicList: [1236]" + currentMusicList.size());
        } else {
            Log.d(TAG, "getCurrentMusicList: [1236] is null");
        }
    }

    /**
     * 恢复播放
     */
    @Override
    public void resume(String... operationType) {
        // Resumes only the player service, whatever the source; the lock rule matches
        // playByPosition.
        if (mAreaManger.getArea1LockState()) {
            if (operationType.length == 0) {
                //在锁定状态时点击操作提示
                showLockMessage();
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                if (this.musicServerInterface != null) {
                    try {
                        this.musicServerInterface.doResume();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (this.musicServerInterface != null) {
                try {
                    this.musicServerInterface.doResume();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 暂停方法
     */
    @Override
    public void pause(String... operationType) {
        // Chooses the tag handed on. Locked calls keep "system", "switch" or otherwise "other",
        // and a locked call with no tag only shows the lock toast. Unlocked calls turn "system"
        // into "switch", and no tag or any unknown tag becomes "other".
        LogUtil.logd(this, TAG, "暂停音源为：" + getFlag());
        if (mAreaManger.getArea1LockState()) {
            if (operationType.length == 0) {
                showLockMessage();
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                handlerPause("system");
            } else if (operationType.length > 0 && operationType[0].equals("switch")) {
                handlerPause("switch");
            } else {
                handlerPause("other");
            }
        } else {
            if (operationType.length > 0 && operationType[0].equals("switch")) {
                handlerPause("switch");
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                handlerPause("switch");
            } else {
                handlerPause("other");
            }

        }
    }


    private void handlerPause(String type) {
        LogUtil.logd(this, TAG, "音源为：" + getFlag());
        // Every pause first publishes PLAY_SUSPEND to the voice service, whichever source is
        // active.
        voiceControlAIDL.publishMsg("PLAY_SUSPEND", 0);
        switch (getFlag()) {
            case 5://蓝牙
                mBtOperation.pause();
                break;
            // AUX pause fades out and moves to channel 5, the reverse of the channel 3 that
            // handlerStart uses.
            case 3: {
                //开启渐变音量
                volumeOperation.volumeArea1SlowlyOut();
                //关闭AUX
                pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 5);

                musicPlayStatusDefault.setAuxPlayState(false);
                break;
            }
            case 7:
            case 18: {
                LogUtil.logd(this, TAG, "喜马拉雅暂停：" + getFlag());
                ximalayaOption.pause();
                break;
            }
            case 10: {
                try {
                    Music music = musicPlayStatusDefault.getMusic();
                    if (music != null) {
                        int musicType = music.getMusic_type();
                        switch (musicType) {
                            case 6:
                            case 5:
                                ximalayaOption.pause();
                                break;
                            case 9://推流播放
                                playStreamRadio.pause();
                                break;
                            default:
                                if (this.musicServerInterface != null) {
                                    this.musicServerInterface.doPause(type);
                                }
                                break;
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 19: {
                playMusic.pause();
                break;
            }
            case 20:
                qqMusicControl.pause(mContext);
                break;
            default:

                try {
                    Music musics = musicPlayStatusDefault.getMusic();
                    if (musics != null && musics.getMusic_type() == 7) {
                        playMusic.pause();
                        return;
                    } else if (musics != null && musics.getMusic_type() == 9) {
                        playStreamRadio.pause();
                        return;
                    }
                    if (this.musicServerInterface != null) {
                        this.musicServerInterface.doPause(type);
                    }
                } catch (RemoteException e) {

                    e.printStackTrace();
                }
                break;

        }
    }


    /**
     * 播放下一首
     */
    @Override
    public void next(String... operationType) {
        // Same lock rule as playByPosition.
        if (mAreaManger.getArea1LockState()) {
            if (operationType.length == 0) {
                //在锁定状态时点击操作提示
                showLockMessage();
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                handlerNext();
            }
        } else {
            handlerNext();
        }
    }

    /**
     * Sources 3, 16, 4 and 18 have no next. Type-7 songs go to playMusic and type-10 songs publish
     * PLAY_NEXT to the voice service. For list songs the saved index steps forward and wraps:
     * index 4 in a 5-song list becomes 0. The "switch" tag means a locked area does nothing here
     * even when next was called with "system", because playByPosition drops that tag.
     */
    private void handlerNext() {
        Log.d(TAG, "handlerNext: 下一曲的音源为 = " + getFlag());
        switch (getFlag()) {
            case 3://AUX
                break;
            case 16://Airplay
                break;
            case 4://Dnla
                break;
            case 5://蓝牙
                mBtOperation.nextBT();
                break;
            case 7://喜马拉雅
                ximalayaOption.playNext();
                break;
            case 18:
                break;
            case 20:
                qqMusicControl.next(mContext);
                break;
            case 19:
                playMusic.next(true);
                break;
            default:
                Music music1 = musicPlayStatusDefault.getMusic();
                if (music1 != null && music1.getMusic_type() == 7) {
                    playMusic.next(true);

                } else if (music1 != null && music1.getMusic_type() == 10) {
                    voiceControlAIDL.publishMsg("PLAY_NEXT", 1);
                } else {
                    int index = getMusicIndex();
                    index += 1;
                    if (index >= getCurrentMusicListSize()) {
                        index = 0;
                        playByPosition(index, "switch");
                    } else {
                        playByPosition(index, "switch");
                    }
                }
                break;


        }
    }

    public void setGroupID(String groupID){
        Log.d(TAG, "setGroupID: " + groupID);
        // The group ID is stored under GROUP_ID; getGroupID returns "00" when nothing is stored.
        spUtil.put("GROUP_ID", groupID);
    }

    public void setDeviceID(String deviceID){
        Log.d(TAG, "setDeviceID: " + deviceID);
        // The key is "MACHINE_ID " with a trailing space, and getDeviceID reads the same spelling,
        // defaulting to "01".
        spUtil.put("MACHINE_ID ", deviceID);
    }

    public String getGroupID(){
        Log.d(TAG, "getGroupID: " + spUtil.getString("GROUP_ID", "00"));
        return spUtil.getString("GROUP_ID", "00");
    }

    public String getDeviceID(){
        Log.d(TAG, "getDeviceID: " + spUtil.getString("MACHINE_ID ", "01"));
        return spUtil.getString("MACHINE_ID ", "01");
    }

    /**
     * 播放上一首
     */
    @Override
    public void pre(String... operationType) {
        // Same lock rule as playByPosition.
        if (mAreaManger.getArea1LockState()) {
            if (operationType.length == 0) {
                //在锁定状态时点击操作提示
                showLockMessage();
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                handlerPre();
            }
        } else {
            handlerPre();
        }
    }

    /**
     * Mirror of handlerNext, except that stepping back from index 0 sets the index to the list
     * size, e.g. 5 for a 5-song list, which handlerPlayByPosition clamps to 4, the last song.
     * playByPosition is called without a tag, so while area 1 is locked the lock toast appears
     * even for a "system" call.
     */
    private void handlerPre() {
        Log.d(TAG, "handlerPre: 上一曲的音源为 = " + getFlag());
        Music music;
        switch (getFlag()) {
            case 3://AUX
                break;
            case 16://Airplay
                break;
            case 4://Dnla
                break;
            case 5://蓝牙
                mBtOperation.preBT();
                break;
            case 7://喜马拉雅
                ximalayaOption.playPre();
                break;
            case 18:
                break;
            case 20:
                qqMusicControl.pre(mContext);
                break;
            case 19:
                playMusic.preSong(true);
                break;
            default:
                music = musicPlayStatusDefault.getMusic();
                if (music != null && music.getMusic_type() == 7) {
                    playMusic.preSong(true);
                } else if (music != null && music.getMusic_type() == 10) {
                    voiceControlAIDL.publishMsg("PLAY_PREV", 1);
                } else {
                    int index = getMusicIndex();
                    index -= 1;
                    if (index < 0) {
                        index = getCurrentMusicListSize();
                        playByPosition(index);
                    } else {
                        playByPosition(index);
                    }
                }

                break;

        }
    }


    /**
     * 滑动到制定的位置
     *
     * @param msec 滑动到多少毫秒
     */
    @Override
    public void seek(int msec, String... operationType) {
        // Same lock rule as playByPosition.
        if (mAreaManger.getArea1LockState()) {
            if (operationType.length == 0) {
                //在锁定状态时点击操作提示
                showLockMessage();
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                handlerSeek(msec);
            }
        } else {
            handlerSeek(msec);
        }
    }

    /**
     * msec goes to ximalayaOption, playMusic or the service depending on the source; Bluetooth,
     * AUX and AirPlay ignore it. In the default branch nothing happens before binding, even for a
     * type-7 song that playMusic would handle.
     */
    private void handlerSeek(int msec) {
        switch (getFlag()) {
            case 5://蓝牙
                break;
            case 3://AUX
                break;
            case 16://Airplay
                break;
            case 7://喜马拉雅
                ximalayaOption.seekTo(msec);
                break;
            case 19:
                playMusic.seek(msec);
                break;
            default:
                if (musicServerInterface != null) {
                    Music music = musicPlayStatusDefault.getMusic();
                    if (music != null && music.getMusic_type() == 7) {
                        playMusic.seek(msec);
                    } else {
                        try {
                            musicServerInterface.doSeek(msec);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    // *******************************************************************************
    ////FavoriteOption
    //*******************************************************************************

    public String getAllScene() {
        // Joins every scene as encoded name, "3A", encoded id, "3B"; with no scenes the result is
        // an empty string.
        List<Scene> sceneList = SceneMusicUtil.getInstance(mContext).getAllScene();
        StringBuilder sceneInfo = new StringBuilder();

        for (Scene scene : sceneList) {
            String name = FormatUtil.encode(scene.getScene_name());
            String id = FormatUtil.encode(scene.get_id().toString());
            sceneInfo.append(name).append("3A").append(id).append("3B");
        }
        return sceneInfo.toString();
    }


    @Override
    public void exitApp() {
    }

    /**
     * Toggles the current song in the favourites table, keyed by music name for local songs and by
     * player name for net songs. When area 1 has no control, flag is taken as 14 and no song is
     * read, so only the list refresh and the callbacks run. Sources 4 and 7 are skipped entirely,
     * callbacks included.
     */
    @Override
    public void setMusicFavorite() {
        //获取当前切换的音源
        int flag = 14;
        if (mAreaManger.isArea1Control()) {
            flag = getFlag();
        }
        switch (flag) {
            case 4:
                break;
            case 7:
                break;
            default:
                Music bean = null;
                if (mAreaManger.isArea1Control()) {
                    bean = musicPlayStatusDefault.getMusic();
                }
                if (bean != null) {
                    switch (bean.getMusic_type()) {
                        case 0:
                        case 1:
                        case 2:
                            // Types 0, 1 and 2 are cast to LocalMusic, so a mismatched class
                            // throws here.
                            LocalMusic localMusic = (LocalMusic) bean;
                            if (cyratraDB.checkOutMusicIsFavorite(bean.getMusic_name())) {
                                cyratraDB.deleteFavoriteMusic(bean);
                                try {
                                    UITools.showToast(mContext, R.string.cancel_enshrine);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (localMusic != null) {
                                    cyratraDB.addLocalMusic(localMusic);
                                    try {
                                        UITools.showToast(mContext, R.string.enshrine_success);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                        case 3:
                        case 8:
                        case 10:

                            NetMusic netMusic = (NetMusic) bean;
                            if (netMusic != null) {
                                // A net song without a player name or file link is neither added
                                // nor removed, yet the success callbacks below still fire.
                                if (!TextUtils.isEmpty(netMusic.getPlayer_name())
                                        && !TextUtils.isEmpty(netMusic.getFilelink())) {
                                    if (cyratraDB.checkOutMusicIsFavorite(netMusic.getMusic_name())) {
                                        cyratraDB.deleteFavoriteMusic(netMusic);
                                        // These toasts show only when mContext is an Activity;
                                        // getInstance stores the application context.
                                        if (mContext instanceof Activity) {
                                            UITools.showToast(mContext, R.string.cancel_enshrine);
                                        }
                                    } else {
                                        cyratraDB.addNetMusic(netMusic);
                                        if (mContext instanceof Activity) {
                                            UITools.showToast(mContext, mContext.getResources().getString(R.string.enshrine_success));
                                        }
                                    }
                                }
                            }
                            break;


                        default:
                            // Other song types get their toast through the handler, via mainToast.
                            mainToast(mContext.getResources().getString(R.string.not_favorite));
                            break;
                    }
                }

                refreshFavMusicList();
                for (OnMusicOptionListener callBack : musicOptionCallBack) {
                    callBack.OnSetFavoriteSuccess();
                }
        }

    }

    private void mainToast(String showString) {
        // Posts the text to the handler created in init, so the toast shows on that handler's
        // looper whichever thread calls this.
        Message message = mHandler.obtainMessage();
        message.what = SHOW_TOAST;
        message.obj = showString;
        mHandler.sendMessage(message);
    }

    /**
     * Synchronized on this instance, so concurrent refreshes of the favourites list run one after
     * another.
     */
    public synchronized void refreshFavMusicList() {
        musicListData.updateFavoriteMusicList();
    }

    public void broadCastMusicName() {
        Intent intent = new Intent("action.music.intent.info");
        // If getMusic() returns null, this line throws before anything is broadcast.
        String musicName = musicPlayStatusDefault.getMusic().getMusic_name();
        intent.putExtra("music_name", musicName);
        mContext.sendBroadcast(intent);
    }

    /**
     * 验证当前歌曲是否在收藏列表中存在
     *
     * @return
     */
    @Override
    public boolean verifyFavorite() {
        // Looks up the current song by music name only, so two songs with the same name share one
        // favourite state.
        getFlag();
        Music bean = musicPlayStatusDefault.getMusic();
        if (bean != null) {
            return cyratraDB.checkOutMusicIsFavorite(bean.getMusic_name());
        }
        return false;
    }


    private void stopAirPlay() {
        // Clears the play flag and, when area 1 has control, closes the AirPlay page; unlike
        // disConnectAirPlay it leaves the AirPlay module alone.
        musicPlayStatusDefault.setAirPlayIsPlay(false);
        if (mAreaManger.isArea1Control()) {
            lanMusicPageUtils.stopAirPlay();
        }
    }

    public void disConnectAirPlay() {
        // The flag is cleared at once. The AirPlay restart and disconnect run on the executor, off
        // the caller's thread and after any earlier queued tasks.
        musicPlayStatusDefault.setAirPlayIsPlay(false);
        service.submit(new Runnable() {
            @Override
            public void run() {
                AirplayModule.getInstance(mContext).stopAndStartAirPlay();
                if (airPlayOperationServerImp != null) {
                    airPlayOperationServerImp.disConnectAirPlay();
                }
            }
        });
    }

    @Override
    public void doSwitchSource(int flag, String... select) {

        // Writes the caller's frame to both LogUtil and LocalLog, then applies the usual lock
        // rule: no tag shows the toast, "system" switches, and other tags are dropped.
        LogUtil.logd(this, TAG, "切换音源：" + flag
                + "  调用地方 = " + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());
        LocalLog.getInstance().log(TAG, "切换音源：" + flag
                + "  调用地方 = " + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());
        if (mAreaManger.getArea1LockState()) {
            if (select.length == 0) {
                //在锁定状态时点击操作提示
                showLockMessage();
            } else if (select.length > 0 && select[0].equals("system")) {
                handlerSource(flag);
            }
        } else {
            handlerSource(flag);
        }
    }

    private void handlerSource(int flag) {

        // The pending source is cleared first, so an older request is not applied after this
        // switch. AUX and Bluetooth open their page on this thread and do the hardware work on a
        // new thread, so flag may change after this method returns. Values 8, 9 and 12 reach empty
        // methods and unlisted values such as 19 do nothing, yet focus listeners are notified for
        // every value.
        mIntentFlag = 14;
        switch (flag) {
            case 0://本地
                doSwitchLocal();
                break;
            case 1://sd
                doSwitchSD();
                break;
            case 2://usb
                doSwitchUSB();
                break;
            case 3://aux
                LogUtil.logd(this, TAG, " 打开AUX2:" + new Exception().getStackTrace()[1].getClassName() + "."
                        + new Exception().getStackTrace()[1].getMethodName());
                activityHelper.toAuxMusic();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        openAux();
                    }
                }).start();
                break;
            case 4://dnla
                doSwitchDLNA();
                break;
            case 5://bt
                activityHelper.toBtMusic();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        doSwitchBT();
                    }
                }).start();
                break;
            case 6://favorite
                doSwitchFavorite();
                break;
            case 7://xmly
                doSwitchXMLY();
                break;
            case 8://allmusic
                doSwitchAllMusic();
                break;
            case 9://history
                doSwitchHistory();
                break;
            case 10://search
                doSwitchSearchMusic();
                break;
            case 11://场景音乐
                doSwitchScene();
                break;
            case 12://RTSP
                doSwitchRTSP();
                break;
            case 15://cloud
                doSwitchCloudMusic();
                break;
            case 16://airplay
                doSwitchAirplay();
                break;
            default:
                break;
        }
        if (playMusicInfoCallBack != null && playMusicInfoCallBack.size() > 0) {
            for (final OnPlayMusicInfoChangedListener onPlayMusicInfoChangedListener : playMusicInfoCallBack) {
                onPlayMusicInfoChangedListener.onArea1FocusChanged();
            }
        }
        if (currentMusicList != null) {
            Log.d(TAG, "getCurrentMusicList: [1691]" + currentMusicList.size());
        } else {
            Log.d(TAG, "getCurrentMusicList: [1691] is null");
        }
    }

    private void doSwitchScene() {
        // Acts only when the source really changes; AirPlay, AUX and Bluetooth are torn down
        // before setFlag. Unlike the local, SD, USB and favourite switches, currentMusicList is
        // left as it is.
        if (getFlag() != 11) {
            disConnectAirPlay();
            closeAux();
            closeBt();
            setFlag(11);
        }
    }

    private void doSwitchSearchMusic() {
        // Same shape as doSwitchScene, for source 10.
        if (getFlag() != 10) {
            disConnectAirPlay();
            closeAux();
            closeBt();
            setFlag(10);
        }
    }

    public void openAux() {
        // Runs on the thread that handlerSource starts. It acts only when AUX is not already the
        // source and the config's getBluetoothStates() is true. It tears down AirPlay and
        // Bluetooth, resets the service without a tag, sets flag 3, mutes, routes channel 3,
        // broadcasts bt_state false, fades the AUX volume in and publishes the empty song.
        if (getFlag() != 3
                && ReadConfigFile.getInstance().getBluetoothStates()) {
            LogUtil.logd(this, TAG, "打开AUX1");
            disConnectAirPlay();
            closeBt();
            reset();
            mIntentFlag = 14;
            setFlag(3);
            //开启静音
            MuteControl.getInstance().setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
            //切换pt2314的通道
            pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 3);
            //通知关闭蓝牙状态
            mContext.sendBroadcast(new Intent("com.cyratra.alter_bt_state").putExtra("bt_state", false));
            auxIsOpen = true;
            VolumeOperationImp.getInstance().volumeAuxSlowlyIn(false);
            musicPlayStatusDefault.setMusic(emptyMusic);
        }
    }


    public void closeAux() {
        // The play state and toggle memory change at once; the switch back to channel 2 and the
        // pt2314 volume reset run later on the executor, while the area volume is reapplied right
        // away on the calling thread.
        musicPlayStatusDefault.setAuxPlayState(false);

        service.submit(new Runnable() {
            @Override
            public void run() {
                pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 2);
                volumeOperation.resetPt2314Volume();
            }
        });
        auxIsOpen = false;
        volumeOperation.setArea1Volume(volumeOperation.getArea1Volume());
    }

    /**
     * 开启和关闭aux
     */
    public void openOrCloseAux() {
        // Chooses by auxIsOpen, the toggle memory, not by the current flag.
        if (auxIsOpen) {
            closeAux();
        } else {
            openAux();
        }
    }

    /**
     * Returns the pending source; 14 means nothing is pending.
     */
    public int getIntentFlag() {
        return mIntentFlag;
    }

    public int getRemoteAPPFlag() {
        return mRemoteAPPFlag;
    }

    public void setRemoteAPPFlag(final int flg) {
        // The log line reads mRemoteAPPFlag before the assignment, so it records the old value;
        // then the new value is stored and the remote-source listeners are told.
        LogUtil.logd(this, TAG, "设置远端的音源为:" + mRemoteAPPFlag + "    调用地:" +
                new Exception().getStackTrace()[1].getClassName() + "." +
                new Exception().getStackTrace()[1].getMethodName());
        mRemoteAPPFlag = flg;
        for (final OnPlayMusicInfoChangedListener onPlayMusicInfoChangedListener : playMusicInfoCallBack) {
            onPlayMusicInfoChangedListener.onArea1MusicRemoteSourceChanged(flg);
        }
    }

    /***********************************************************************************************/

    //蓝牙
    private void doSwitchBT() {
        // Runs on handlerSource's background thread. pause() and reset() carry no tag here, so
        // while locked they only toast; openBt then resets again with "system" and sets flag 5.
        if (getFlag() != 5) {
            disConnectAirPlay();
            mIntentFlag = 14;
            pause();
            reset();
            closeAux();
            openBt();
        }
    }

    //Airplay
    private void doSwitchAirplay() {
        // Bluetooth and AUX close even when AirPlay is already the source. The pause and the flag
        // change happen only on a real change, and the AirPlay page opens only while area 1 has
        // control.
        closeBt();
        closeAux();
        if (getFlag() != 16) {
            pause();
            setFlag(16);
            musicPlayStatusDefault.setAirPlayIsPlay(true);
            if (mAreaManger.isArea1Control()) {
                lanMusicPageUtils.showAirplayPage();
            }
        }
    }

    //云音乐
    private void doSwitchCloudMusic() {
        // Cloud switch: closes AUX and Bluetooth every time, but disconnects AirPlay and sets flag
        // 15 only on a real change; the current list is left as it is.
        closeAux();
        closeBt();
        if (getFlag() != 15) {
            disConnectAirPlay();
            setFlag(15);
        }
    }

    //RTSP
    private void doSwitchRTSP() {

    }

    //XMLY
    private void doSwitchXMLY() {
        // After the unconditional close above, the second closeBt runs only when BTStatus still
        // reports Bluetooth as on.
        closeAux();
        closeBt();
        if (getFlag() != 7) {
            disConnectAirPlay();
            setFlag(7);
            if (mBtStatus.ismState()) {
                closeBt();
            }
        }
    }

    //历史播放
    private void doSwitchHistory() {

    }

    //DLNA
    private void doSwitchDLNA() {
        // DLNA switch: on a real change it sets flag 4 and brings the DLNA page to the front; the
        // stack frame is logged on every call.
        closeAux();
        closeBt();
        Log.d(TAG, "DLAN :"+new Exception().getStackTrace()[1].getClassName() + "." +
                new Exception().getStackTrace()[1].getMethodName());
        if (getFlag() != 4) {
            disConnectAirPlay();
            setFlag(4);
            activityHelper.clearFragmentTop();
            lanMusicPageUtils.showDlnaPage();
        }
    }

    //全部歌曲
    private void doSwitchAllMusic() {
    }


    //我的收藏
    private void doSwitchFavorite() {
        // After setFlag(6), currentMusicList becomes the stored favourites list. Re-selecting 6
        // keeps whatever list and index are current.
        closeAux();
        closeBt();
        if (getFlag() != 6) {
            disConnectAirPlay();
            setFlag(6);
            currentMusicList = musicListData.getFavMusiclist();
        }
    }

    //USB
    private void doSwitchUSB() {
        // USB, SD and local follow the same shape: the list is replaced only together with the
        // source, so re-selecting the active source keeps the current list.
        closeBt();
        closeAux();
        if (getFlag() != 2) {
            disConnectAirPlay();
            setFlag(2);
            currentMusicList = musicListData.getUsbMusiclist();
        }
    }

    //SD
    private void doSwitchSD() {
        closeAux();
        closeBt();
        if (getFlag() != 1) {
            disConnectAirPlay();
            setFlag(1);
            currentMusicList = musicListData.getSdMusiclist();
        }
    }

    //本地音乐
    private void doSwitchLocal() {
        closeAux();
        closeBt();
        if (getFlag() != 0) {
            disConnectAirPlay();
            setFlag(0);
            currentMusicList = musicListData.getLocalMusicList();
        }
    }


    public void openBt() {
        // Only logs when the config disallows Bluetooth. Otherwise reset runs with "system", so it
        // works while locked, and flag becomes 5, which pauses list playback through
        // controlPlayState. Then AUX closes, Bluetooth opens, the amplifier goes to channel 2, the
        // stream player is paused and the empty song is published.
        Log.d(TAG, "openBt: 打开蓝牙 = ");
        if (ReadConfigFile.getInstance().getBluetoothStates()) {
            reset("system");
            setFlag(5);
            closeAux();
            mBtOperation.openBT();
            pt2314Option.audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 2);
            if (playStreamRadio.isPlaying()) {
                playStreamRadio.pause();
            }
            btIsOpen = true;
            musicPlayStatusDefault.setMusic(emptyMusic);

        } else {
            LocalLog.getInstance().log(TAG, "config文件中禁止打开蓝牙");
        }
    }

    public void closeBt() {
        // Unconditional: always closes Bluetooth and clears its play state and toggle memory, even
        // when it was never opened. init and most source switches call it, and the stack-frame log
        // records the caller.
        Log.d(TAG, "closeBt: 关闭蓝牙的地方" + new Exception().getStackTrace()[1].getClassName() + "." +
                new Exception().getStackTrace()[1]);
        mBtOperation.closeBT();

        musicPlayStatusDefault.setBtPlayState(false);
        btIsOpen = false;
    }

    public void openOrCloseBt() {
        if (btIsOpen) {
            closeBt();
        } else {
            openBt();
        }
    }

    public void downloadMusic(Music music) {

        // Refuses anything that is not a NetMusic, and songs that are both from source "xmly" and
        // type 9; a null source throws on equals. Otherwise the download starts and listeners are
        // told, and progress and result arrive later through OnNetMusicCallBack.
        if (music == null || !(music instanceof NetMusic)) {
            return;
        }
        NetMusic netMusic = (NetMusic) music;
        if (netMusic == null) {
            return;
        }

        if (netMusic.getSource().equals("xmly")
                && music.getMusic_type() == 9) {
            //xmly不支持下载
            return;
        }
        LogUtil.logd(this, TAG, "下载音乐：" + netMusic.getMusic_name() + "   music.getMusic_type() = " + music.getMusic_type());
        mNetMusicData.DownloadMusic(netMusic);
        for (OnMusicOptionListener onMusicOptionListener : musicOptionCallBack) {
            onMusicOptionListener.onDownloadMusicStart();
        }
    }

    /**
     * 是否跳转到播放界面，Airplay、Dlna、蓝牙、AUX 不跳转
     *
     * @return
     */
    public boolean isGoPlayActivity() {
        // AirPlay, DLNA, Bluetooth and AUX return false; every other flag, including unlisted
        // ones, returns true.
        switch (getFlag()) {
            case 16://Airplay
            case 4://Dnla
            case 5://蓝牙
            case 3://AUX
                return false;
            default:
                return true;
        }
    }

    @Override
    public void downloadMusic() {

        // Works on the current song with a stricter filter: source "xmly", type 9 or type 7 is
        // refused with a toast, and a song that is not a NetMusic is silently ignored.
        Music music = musicPlayStatusDefault.getMusic();
        if (music == null) {
            return;
        }
        if (music instanceof NetMusic) {
            NetMusic netMusic = (NetMusic) music;
            LogUtil.logd(this, TAG, "下载音乐：" + netMusic.getMusic_name() + "   " + netMusic.getMusic_type());
            if (netMusic.getSource().equals("xmly") || netMusic.getMusic_type() == 9 || netMusic.getMusic_type() == 7) {
                //不支持下载
                mainToast(mContext.getResources().getString(R.string.can_not_download));
                return;
            }
            if (netMusic != null) {
                mNetMusicData.DownloadMusic(netMusic);
                for (OnMusicOptionListener onMusicOptionListener : musicOptionCallBack) {
                    onMusicOptionListener.onDownloadMusicStart();
                }
            }
        }
    }


    /**
     * 重置播放进程的参数
     */
    public void reset(String... operationType) {
        // Clears the published song, time and duration, resets ximalayaOption and tells the
        // service to reset, with the tag chosen like in pause: locked calls keep "system" or
        // "switch", and unlocked calls turn anything but "switch" into "other". Nothing is cleared
        // before binding, and a locked call with no tag only shows the toast.
        if (mAreaManger.getArea1LockState()) {
            if (operationType.length == 0) {
                showLockMessage();
            } else if (operationType.length > 0 && operationType[0].equals("system")) {
                if (musicServerInterface != null) {
                    try {
                        musicPlayStatusDefault.setMusic(null);
                        musicPlayStatusDefault.setTime(0);
                        musicPlayStatusDefault.setDuration(0);
                        ximalayaOption.resetPlayer();
                        musicServerInterface.doReset("system");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } else if (operationType.length > 0 && operationType[0].equals("switch")) {
                if (musicServerInterface != null) {
                    try {
                        musicPlayStatusDefault.setMusic(null);
                        musicPlayStatusDefault.setTime(0);
                        musicPlayStatusDefault.setDuration(0);
                        ximalayaOption.resetPlayer();
                        musicServerInterface.doReset("switch");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (musicServerInterface != null) {
                        try {
                            musicPlayStatusDefault.setMusic(null);
                            musicPlayStatusDefault.setTime(0);
                            musicPlayStatusDefault.setDuration(0);
                            ximalayaOption.resetPlayer();
                            musicServerInterface.doReset("other");
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (musicServerInterface != null) {
                    try {
                        musicPlayStatusDefault.setMusic(null);
                        musicPlayStatusDefault.setTime(0);
                        musicPlayStatusDefault.setDuration(0);
                        ximalayaOption.resetPlayer();
                        musicServerInterface.doReset("other");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (operationType.length > 0 && operationType[0].equals("switch")) {
                if (musicServerInterface != null) {
                    try {
                        musicPlayStatusDefault.setMusic(null);
                        musicPlayStatusDefault.setTime(0);
                        musicPlayStatusDefault.setDuration(0);
                        ximalayaOption.resetPlayer();
                        musicServerInterface.doReset("switch");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (musicServerInterface != null) {
                        try {
                            musicPlayStatusDefault.setMusic(null);
                            musicPlayStatusDefault.setTime(0);
                            musicPlayStatusDefault.setDuration(0);
                            ximalayaOption.resetPlayer();
                            musicServerInterface.doReset("other");
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (musicServerInterface != null) {
                    try {
                        musicPlayStatusDefault.setMusic(null);
                        musicPlayStatusDefault.setTime(0);
                        musicPlayStatusDefault.setDuration(0);
                        ximalayaOption.resetPlayer();
                        musicServerInterface.doReset("other");
                    } catch (RemoteException e) {
                        LogUtil.logd(this, TAG, "异常：" + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Serialises part of the list chosen by mRemoteAPPFlag; only 0, 1 and 2 have lists, and
     * anything else returns an empty string. The count comes first through
     * FormatUtil.intToHexString(count, 8), then each index from start to end inclusive until the
     * list ends. Example: start 0 and end 7 on a 5-song list emit entries 0 to 4.
     */
    public String getEightMusicData(int start, int end) {
        StringBuffer stringBuffer = new StringBuffer();
        List<Music> musics = null;
        Log.i("RS485", "mRemoteAPPFlag=" + mRemoteAPPFlag);
        switch (mRemoteAPPFlag) {
            case 0:
                musics = musicListData.getLocalMusicList();
                break;
            case 1:
                musics = musicListData.getSdMusiclist();
                break;
            case 2:
                musics = musicListData.getUsbMusiclist();
                break;
        }

        if (musics == null) {
            return "";
        }

        int musicCount = musics.size();
        String size = FormatUtil.intToHexString(musicCount, 8);
        stringBuffer.append(size);

        for (int i = start; i <= end; i++) {
            if (i >= musicCount) {
                break;
            }
            Music music = musics.get(i);
            String name = FormatUtil.encode(music.getMusic_name());
            // The length field is half the encoded name's length, padded to three digits, so an
            // encoded name of 12 characters gives "006"; the index is padded to four digits, so 3
            // gives "0003", and both are encoded as well.
            String nameLength = FormatUtil.encode(String.format("%03d", name.length() / 2));
            String musicIndex = FormatUtil.encode(String.format("%04d", i));
            // Each entry is length, "3A", index, "20", name, "AE55", appended in that order.
            stringBuffer.append(nameLength).append("3A").append(musicIndex).append("20").append(name).append("AE55");
        }
        return stringBuffer.toString();
    }

    /**
     * Returns true only when the listener was not yet registered; only duplicates are checked, not
     * null.
     */
    public boolean addTimerUpdateState(OnTimerUpdateState onTimerUpdateState) {
        if (timerUpdateStateList != null) {
            if (!timerUpdateStateList.contains(onTimerUpdateState)) {
                timerUpdateStateList.add(onTimerUpdateState);
                return true;
            }
        }
        return false;
    }

    public boolean removeTimerUpdateState(OnTimerUpdateState onTimerUpdateState) {
        if (timerUpdateStateList != null) {
            if (timerUpdateStateList.contains(onTimerUpdateState)) {
                timerUpdateStateList.remove(onTimerUpdateState);
                return true;
            }
        }
        return false;
    }

    /**
     * Posts to the handler thread, where every timer listener runs and then the no-disturb mode is
     * refreshed. With no listeners the no-disturb refresh is skipped too.
     */
    public void updateState() {
        if (timerUpdateStateList != null && timerUpdateStateList.size() > 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnTimerUpdateState onTimerUpdateState : timerUpdateStateList) {
                        onTimerUpdateState.onTimerUpdateState();
                    }
                    NoDisturbModeUtils.getInstance().updateNoDisturbMode();
                }
            });
        }
    }

    /**
     * An empty or null name is ignored. Otherwise the name is broadcast, saved under MATHINE_NAME,
     * and pushed to the AirPlay and DLNA services, so all three carry the same device name.
     */
    public void updateName(String name) {
        if (!TextUtils.isEmpty(name)) {
            Intent intent = new Intent("com.cyratra.action_set_name");
            intent.putExtra("DEVICE_NAME", name);
            mContext.sendBroadcast(intent);
            saveUtil.put("MATHINE_NAME", name);
            airPlayOperationServerImp.setAirPlayName(name);
            DlnaServiceManager.getInstance().setDlnaName(name);
        }
    }


    /**
     * 绑定播放进程的Service
     */
    class MusicServiceConnectionAidl implements ServiceConnection {

        /**
         * Stores the binder proxy, marks the service ready and replays the song parked while
         * unbound; a null parked song does nothing.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicServerInterface = IMusicServerInterface.Stub.asInterface(service);
            isInited = true;
            LogUtil.logd(this, TAG, "Area1 播放服务 连接 成功");
            eventLog.d(TAG, "Area1 播放服务 连接 成功");
            //服务连接成功后，播放连接前未能播放的歌曲
            handlePlayMusic(mReConnectMusic);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicServerInterface = null;
            isInited = false;
            LogUtil.logd(this, TAG, "播放服务 断开");
            eventLog.d(TAG, "Area1 播放服务 断开");
        }
    }

    /**
     * 数据更新的接口
     */
    public interface OnMusicOptionListener {
        /**
         * Play-mode, EQ, favourite and download events reach these listeners;
         * OnArea1PlayModeChanged fires from notifyPlayMode and OnArea1EQModelChanged from
         * notifyEQMode.
         */
        void OnArea1EQModelChanged(int eqMode);

        void OnArea1BassChanged(int bassValue);

        void OnArea1TrebleChanged(int trebleValue);

        void OnSetFavoriteSuccess();

        void onDownloadMusicSuccess();

        void onDownloadMusicFailure();

        void onDownloadMusicStart();

        void onDownloadMusicProgress(int progress, int total);

        /**
         * 区域1播放模式改变
         */
        void OnArea1PlayModeChanged(int playMode);
    }

    /**
     * onArea1LrcStartLoad and onArea1LrcLoadFailure fire only while area 1 has control;
     * onArea1LrcLoadSuccess fires regardless.
     */
    public interface OnLrcLoadStateListener {
        void onArea1LrcStartLoad();

        void onArea1LrcLoadSuccess(String lrc);

        void onArea1LrcLoadFailure();
    }

    /**
     * 数据更新的接口
     */
    public interface OnPlayMusicInfoChangedListener {
        /**
         * onArea1MusicSourceChanged fires from setFlag, onArea1MusicRemoteSourceChanged from
         * setRemoteAPPFlag, and onArea1FocusChanged after every handlerSource call.
         */
        void OnArea1CoverChanged();

        void OnArea1PlayInfoChange();

        void OnArea1PlayProgressChange();

        void OnArea1PlayStateChanged(PlayStateChnageType stateChnageType);

        /**
         * 切换音源后的焦点变化回调
         */
        void onArea1FocusChanged();

        void onArea1MusicSourceChanged(int sourceType);

        void onArea1MusicRemoteSourceChanged(int sourceType);
    }

    /**
     * 播放列表播放完成之后的回调接口
     */
    public interface OnMusicPlayCompletedListener {
        /**
         * 播放歌曲完成回调方法
         */
        void onArea1PlayCompleted(int musicType, int musicListSize, int musicIndex);
    }


    /**
     * Fired from updateState on the handler thread.
     */
    public interface OnTimerUpdateState {
        void onTimerUpdateState();
    }
}
