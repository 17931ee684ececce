/*
 * Receives numbered commands in start intents under the "music_option" extra and turns each into
 * an action: playback control, source switching, driving whichever activity or fragment is on
 * screen, syncing alarms, Bluetooth settings, copying a file into the music folder, or reporting
 * device data back. onCreate caches the shared objects that both the command switch and the bound
 * interface use; the platform calls it before onStartCommand or onBind. Most playback commands act
 * only while area 1 holds control and are otherwise dropped. UI steps that need a page to open
 * first are deferred through a main-looper handler. File copies run on a small thread pool, and
 * the bound stub answers state queries from other processes.
 */
package com.cyratra.music;

import android.app.Activity;
import android.app.ActivityManagerNative;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.cyratra.alarm.YZAlarmManager;
import com.cyratra.config.Config;
import com.cyratra.config.ConfigSubfield;
import com.cyratra.delete.DeleteMusicManager;
import com.cyratra.download.MusicDownloadManager;
import com.cyratra.music.activity.XmlyAlbumActivity;
import com.cyratra.music.activity.XmlyMainFragment;
import com.cyratra.music.activity.online.OnlineMusicActivity;
import com.cyratra.music.auxmusic.fragment.AuxFragment;
import com.cyratra.music.bean.Music;
import com.cyratra.music.constant.BC;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.music.remote.utils.YZRemoteUtil;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SimpleScene;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.FileUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.LrcSearchManager;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.ximalaya.Utils.TingPhoneUtil;
import com.cyratra.music.ximalaya.data.TingCacheData;
import com.cyratra.music.ximalaya.fragment.XmlyRadioFragment;
import com.cyratra.music.ximalaya.fragment.XmlyShowClassifyFragment;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.remote.PCControlHandle;
import com.cyratra.settings.routine.operation.bean.PhoneSettingAlarm;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.update.remote.RemoteUpdateManager;
import com.cyratra.utils.GlobalHandler;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.SceneMusicData;
import com.cyratra.volume.VolumeOperationImp;
import com.cyratra.xmlyPhoneLib.XmlyPhoneDataManager;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;
import com.cyratra.yz_migumusic.MiguPhoneDataManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Commands arrive as integer codes from intents and as calls on the bound stub. Both paths read
 * the same cached fields, so a change in one path's state handling is visible to the other.
 */
public class MusicOptionService extends Service {

    private static final String TAG = "MusicOptionService";

    private ActivityHelper activityHelper;
    public static final String EXTRA_INFO = "data";
    /**
     * Extra key for a target room. onStartCommand reads it with -1 as the default but only logs
     * it; no branch below uses it.
     */
    public static final String OPERATION_ROOM = "operation_room";
    /**
     * Extra key for the power string that command 261 passes unchanged to setPowerOnOrOff.
     */
    public static final String SHUTDOWN = "shutdown_key";
    /**
     * Extra key read by command 11. When it is missing the default is 33, which lands in that
     * command's "any other room" branch.
     */
    public static final String BT_ROOM_SELECT = "bt_room_select";
    /**
     * Extra key read by command 7. When it is missing the default is 33, which lands in that
     * command's last branch and switches to source 3.
     */
    public static final String AUX_ROOM_SELECT = "aux_room_select";

    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private AreaManager areaManager;
    private BtOperation btOperation;
    private MusicListData musicListData;
    private MuteControl muteControl;
    private PageManager pageManager;
    private VolumeOperationImp volumeOperationImp;
    private YZAlarmManager yzAlarmManager;
    /**
     * Two-thread pool used by command 72, so file copying runs off the main thread. onDestroy
     * shuts it down.
     */
    private ExecutorService pool;
    private TingCacheData tingCacheData;
    private TingPhoneUtil tingPhoneUtil;

    /**
     * Created in onCreate without a looper argument, so it binds to the thread running onCreate,
     * which is the main thread for a service. setRoomNumber posts to it from binder threads.
     */
    private Handler mHandler = null;
    private static final int volume = 5;

    private static final int MUTE_ON_1 = 301;
    private static final int MUTE_ON_2 = 302;
    /**
     * what codes for the delayed UI steps scheduled by commands 25 and 26. arg1 carries the
     * position the phone selected.
     */
    private static final int PHONE_OPEN_XMLY_TAG = 303;
    private static final int PHONE_OPEN_XMLY_RADIO = 304;

    /**
     * Holds the last airplay pair scheduled by command 54. A non-null value tells the next command
     * 54 that earlier messages may still be pending and must be removed.
     */
    Message ms1, ms2;

    /**
     * what codes for the airplay pair from command 54. The handler only logs when they fire.
     */
    private static final int STOP_SERVICE = 100;
    private static final int START_SERVICE = 200;

    /**
     * Bound to the main looper, so the delayed messages can safely call into activities and
     * fragments, which must be touched on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_SERVICE:
                    Log.i("airplay", "关闭airplay");
                    break;
                case START_SERVICE:
                    Log.i("airplay", "打开airplay");
                    break;
                // Fires about one second after command 25 when the classify page was not ready
                // yet. It acts only if that fragment is now on top of the page stack. It then
                // clicks the cached category at arg1, so arg1 must be a valid index into that
                // cached list.
                case PHONE_OPEN_XMLY_TAG:
                    int positionss = msg.arg1;
                    if (pageManager.getTopStackFragment() != null) {
                        if (pageManager.getTopStackFragment() instanceof XmlyShowClassifyFragment) {
                            XmlyShowClassifyFragment xyf = (XmlyShowClassifyFragment) pageManager.getTopStackFragment();
                            xyf.onClassifyClickListener(null, positionss, TingCacheData.getInstance().getCateList().get(positionss));
                        }
                    }
                    break;
                // Follows command 26. If the online activity is showing the radio fragment, arg1
                // picks the tab: 0 network, 1 provincial, 2 national. Any other value, including
                // the -1 default, changes nothing.
                case PHONE_OPEN_XMLY_RADIO:
                    int radioPosition = msg.arg1;
                    if (activityHelper.getTopActivity() instanceof OnlineMusicActivity) {
                        OnlineMusicActivity xml = (OnlineMusicActivity) activityHelper.getTopActivity();
                        if (xml.getCurrShowFragment() instanceof XmlyRadioFragment) {
                            XmlyRadioFragment xmlyRadioFragment = (XmlyRadioFragment) xml.getCurrShowFragment();
                            if (xmlyRadioFragment != null){
                                switch (radioPosition){
                                    case 0:
                                        xmlyRadioFragment.onCheckedChanged(null, R.id.network_radio_rb);
                                    break;    
                                    case 1:
                                        xmlyRadioFragment.onCheckedChanged(null, R.id.provincial_radio_rb);
                                    break;
                                    case 2:
                                        xmlyRadioFragment.onCheckedChanged(null, R.id.national_radio_rb);
                                    break;
                                }
                            }
                        }
                    }
            }

        }

    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Every field set here is read later by the command switch and by the binder stub. They
        // must be in place before either runs, and the platform guarantees this by calling
        // onCreate first.
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        areaManager = AreaManager.getInstance();
        musicListData = MusicListData.getInstance();
        btOperation = BtOperation.getInstance();
        muteControl = MuteControl.getInstance();
        pageManager = PageManager.getInstance();
        volumeOperationImp = VolumeOperationImp.getInstance();
        ActivityManagerNative.getDefault();
        // With two workers, at most two copies from command 72 run at the same time. Further
        // submissions wait in the pool's queue.
        pool = Executors.newFixedThreadPool(2);
        // No looper is passed, so the handler takes the looper of the calling thread. onCreate
        // runs on the main thread, so that is the looper used.
        mHandler = new Handler();
        yzAlarmManager = YZAlarmManager.getInstance(getApplicationContext());
        tingCacheData = TingCacheData.getInstance();
        tingPhoneUtil = TingPhoneUtil.getInstance();
        activityHelper = ActivityHelper.getInstance();

    }

    @Override
    public void onDestroy() {
        if (pool != null) {
            // shutdown refuses new tasks but lets copies already submitted run to the end. A
            // command 72 arriving after this point would be rejected by the pool.
            pool.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The platform can restart a service with a null intent. That case goes straight to the
        // base class and no command runs.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Later branches read the same extras either through this bundle or through
        // intent.getXxxExtra. Both return the same values.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent. A start intent that has extras but no
            // music_option is therefore handled as command 0, which starts playback.
            int option = bundle.getInt("music_option");
            int operationRoom = bundle.getInt(OPERATION_ROOM, -1);
            Log.d("TAG_zero", "启动音乐操作服务" + option + "    operationRoom:" + operationRoom);
            // Codes are fixed numbers shared with the sender. Branches that check isArea1Control
            // ignore the command completely when area 1 does not hold control. Codes not listed
            // fall to default and do nothing.
            switch (option) {
                case 0:
                    if (areaManager.isArea1Control()) {
                        // Flag 16 blocks the start: while that source is current, command 0 does
                        // nothing even with control.
                        if (musicOptionDefault.getFlag() != 16) {
                            musicOptionDefault.start();
                        }
                    }
                    break;
                case 1:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.pause();
                    }
                    break;
                case 2:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.pre();
                    }
                    break;
                case 3:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.next();
                    }
                    break;
                case 4:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.pauseAndPlay();
                    }
                    break;
                case 5:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.setMusicFavorite();
                    }
                    break;
                case 6:
                    if (areaManager.isArea1Control()) {
                        // Returns to the previous source recorded by getLastFlag. Commands 8 and 9
                        // use the same call for their "go back" step.
                        musicOptionDefault.doSwitchIntentSource(musicOptionDefault.getLastFlag());
                    }
                    break;
                case 7: {
                    // Room 0, room 1 and any value other than 2 (including the default 33) switch
                    // to source 3 without checking area control. Room 2 only logs.
                    int aux_room = bundle.getInt(AUX_ROOM_SELECT, 33);
                    LogUtil.logd(this, TAG, "AUX播放的的房间为：" + aux_room);
                    if (aux_room == 0) {
                        musicOptionDefault.doSwitchSource(3);
                        LogUtil.logd(this, TAG, "AUX播放的的房间为：一键同步");
                    } else if (aux_room == 1) {
                        musicOptionDefault.doSwitchSource(3);
                        LogUtil.logd(this, TAG, "AUX播放的的房间为：房间一");
                    } else if (aux_room == 2) {
                        LogUtil.logd(this, TAG, "AUX播放的的房间为：房间二");
                    } else {
                        musicOptionDefault.doSwitchSource(3);
                    }
                    break;
                }
                case 8: {
                    // Only "aux" or "bt" close anything. A missing, empty or other value leaves
                    // both sources as they are. isEmpty is tested first, so a null extra never
                    // reaches equals.
                    String btOrAux = intent.getStringExtra("close_bt_or_aux");
                    LogUtil.logd(this, TAG, "当前关闭的是：" + btOrAux);
                    if (!TextUtils.isEmpty(btOrAux) && btOrAux.equals("aux")) {
                        // Aux is closed only when it is the current source (flag 3) and area 1
                        // holds control. Otherwise the command does nothing.
                        if (areaManager.isArea1Control() && musicOptionDefault.getFlag() == 3) {
                            musicOptionDefault.closeAux();
                            // If a fragment is on the page stack, the source goes back only when
                            // that fragment is the aux page. With an empty stack it always goes
                            // back to the last source.
                            if (pageManager.getTopStackFragment() != null) {
                                if (pageManager.getTopStackFragment() instanceof AuxFragment) {
                                    musicOptionDefault.doSwitchIntentSource(musicOptionDefault.getLastFlag());
                                }
                            } else {
                                musicOptionDefault.doSwitchIntentSource(musicOptionDefault.getLastFlag());
                            }
                        }
                    } else if (!TextUtils.isEmpty(btOrAux) && btOrAux.equals("bt")) {
                        // Bluetooth follows the same rule at flag 5, but after closing it always
                        // returns to the last source, whatever page is on top.
                        if (areaManager.isArea1Control() && musicOptionDefault.getFlag() == 5) {
                            musicOptionDefault.closeBt();
                            musicOptionDefault.doSwitchIntentSource(musicOptionDefault.getLastFlag());
                        }
                    }
                    break;
                }
                case 9:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.doSwitchIntentSource(1);
                    }
                    break;
                case 11: {
                    // Rooms 0 and 1 open Bluetooth (source 5) without checking area control. Room
                    // 2 only logs. Any other value, including the default 33, opens it only while
                    // area 1 holds control.
                    int bt_room = bundle.getInt(BT_ROOM_SELECT, 33);
                    LogUtil.logd(this, TAG, "当前打开蓝牙的房间为:" + bt_room);
                    if (bt_room == 0) {
                        musicOptionDefault.doSwitchSource(5);
                        LogUtil.logd(this, TAG, "当前打开蓝牙的房间为:一件同步");
                    } else if (bt_room == 1) {
                        musicOptionDefault.doSwitchSource(5);
                        LogUtil.logd(this, TAG, "当前打开蓝牙的房间为:房间一");
                    } else if (bt_room == 2) {
                        LogUtil.logd(this, TAG, "当前打开蓝牙的房间为:房间二");
                    } else {
                        LogUtil.logd(this, TAG, "当前打开蓝牙的房间为:其他");
                        if (areaManager.isArea1Control()) {
                            musicOptionDefault.doSwitchSource(5);
                        }
                    }
                    break;
                }
                case 12:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.broadCastMusicName();
                    }
                    break;
                // Commands 14 to 18 map to play modes 2, 2, 3, 0 and 1, so 14 and 15 do the same
                // thing. Commands 19 to 23 map to EQ modes 0, 3, 4, 2 and 1. All of them pass true
                // as the second argument.
                case 14:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.setPlayMode(2, true);
                    }
                    break;
                case 15:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.setPlayMode(2, true);
                    }
                    break;
                case 16:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.setPlayMode(3, true);
                    }
                    break;
                case 17:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.setPlayMode(0, true);
                    }
                    break;
                case 18:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.setPlayMode(1, true);
                    }
                    break;
                case 19:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.setEQMode(0, true);
                    }
                    break;
                case 20:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.setEQMode(3, true);
                    }
                    break;
                case 21:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.setEQMode(4, true);
                    }
                    break;
                case 22:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.setEQMode(2, true);
                    }
                    break;
                case 23:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.setEQMode(1, true);
                    }
                    break;
                // Commands 24 to 31 do not check area control. Command 24 clears children mode and
                // radio mode and marks the click before switching to source 7. The flags are set
                // first so the switch can read them.
                case 24:
                    musicOptionDefault.setChildrenMode(false);
                    musicOptionDefault.setXmlyRadioMode(false);
                    musicOptionDefault.setClickXMLY(true);
                    musicOptionDefault.doSwitchIntentSource(7);
                    break;
                case 25: {
                    // The switch to source 7 happens only when the classify page is not already on
                    // top, so an open classify page is left as it is.
                    if (!(pageManager.getTopStackFragment() instanceof XmlyShowClassifyFragment)) {
                        musicOptionDefault.setChildrenMode(false);
                        musicOptionDefault.setXmlyRadioMode(false);
                        musicOptionDefault.doSwitchIntentSource(7);
                    }
                    // Defaults to -1 when the phone sends no position.
                    int positionss = intent.getIntExtra("cate_position", -1);
                    LogUtil.logd(this, TAG, "当前的position是:" + positionss);
                    // If the online activity's main fragment is showing, the position is clicked
                    // at once. Otherwise the click is handed to the handler.
                    if (activityHelper.getTopActivity() instanceof OnlineMusicActivity) {
                        OnlineMusicActivity xml = (OnlineMusicActivity) activityHelper.getTopActivity();
                        if (xml.getCurrShowFragment() instanceof XmlyMainFragment) {
                            XmlyMainFragment xmlyMainFragment = (XmlyMainFragment) xml.getCurrShowFragment();
                            xmlyMainFragment.onClickTextListener("", positionss);
                        }
                        LogUtil.logd(this, TAG, "当前是喜马拉雅的主界面");
                    } else {
                        // the classify page is not shown yet, open it after the source switch
                        Message message = Message.obtain();
                        message.what = PHONE_OPEN_XMLY_TAG;
                        message.arg1 = positionss;
                        // One second later the handler tries again with the same position. If the
                        // classify page is still not on top by then, the click is dropped with no
                        // further retry.
                        handler.sendMessageDelayed(message, 1000);
                        LogUtil.logd(this, TAG, "当前是其他的Fragment");
                    }
                    break;
                }
                case 26: {
                    int radioPosition = intent.getIntExtra("cate_position", -1);
                    LogUtil.logd(this, TAG, "curr radioPosition = " + radioPosition);
                    Message message = Message.obtain();
                    message.what = PHONE_OPEN_XMLY_RADIO;
                    message.arg1 = radioPosition;
                    Activity radioActivity = activityHelper.getTopActivity();
                    // If the radio fragment is already visible, the tab message is sent at once.
                    // Otherwise the click flag is cleared, radio mode is set and source 7 opened,
                    // and the tab message waits one second for the page.
                    if (radioActivity instanceof OnlineMusicActivity
                            && ((OnlineMusicActivity) radioActivity).getCurrShowFragment() instanceof XmlyRadioFragment) {
                        handler.sendMessage(message);
                    } else {
                        musicOptionDefault.setClickXMLY(false);
                        musicOptionDefault.setXmlyRadioMode(true);
                        musicOptionDefault.doSwitchIntentSource(7);
                        handler.sendMessageDelayed(message, 1000);
                    }
                    break;
                }
                case 27: {
                    // Commands 27 and 28 act on whichever list is on top: the album activity, or
                    // the radio fragment inside the online activity. Any other screen ignores
                    // them. Command 27 clicks an album or radio entry; command 28 plays by
                    // position on the album page.
                    Activity albumActivity = activityHelper.getTopActivity();
                    int albumPosition = intent.getIntExtra("cate_position", -1);
                    LogUtil.logd(this, TAG, "ACTION_CLICK_ALBUM:" + albumPosition);
                    if (albumActivity instanceof XmlyAlbumActivity) {
                        XmlyAlbumActivity xmlyAlbumActivity = (XmlyAlbumActivity) albumActivity;
                        xmlyAlbumActivity.onAlbumClickListener(null, albumPosition, null);
                    } else if (albumActivity instanceof OnlineMusicActivity) {
                        OnlineMusicActivity onlineMusicActivity = (OnlineMusicActivity) albumActivity;
                        if (onlineMusicActivity.getCurrShowFragment() instanceof XmlyRadioFragment) {
                            XmlyRadioFragment xmlyRadioFragment = (XmlyRadioFragment) onlineMusicActivity.getCurrShowFragment();
                            xmlyRadioFragment.onRadioClickListener(null, albumPosition, null);
                        }
                    }
                    break;
                }
                case 28: {
                    int playPosition = intent.getIntExtra("cate_position", -1);
                    Activity playActivity = activityHelper.getTopActivity();
                    if (playActivity instanceof XmlyAlbumActivity) {
                        XmlyAlbumActivity xmlyAlbumActivity = (XmlyAlbumActivity) playActivity;
                        xmlyAlbumActivity.phonePlayPosition(playPosition);
                    } else if (playActivity instanceof OnlineMusicActivity) {
                        OnlineMusicActivity onlineMusicActivity = (OnlineMusicActivity) playActivity;
                        if (onlineMusicActivity.getCurrShowFragment() instanceof XmlyRadioFragment) {
                            XmlyRadioFragment xmlyRadioFragment = (XmlyRadioFragment) onlineMusicActivity.getCurrShowFragment();
                            xmlyRadioFragment.onRadioClickListener(null, playPosition, null);
                        }
                    }
                    break;
                }
                case 29: {
                    // Command 29 leaves the view the phone was driving. For the radio fragment it
                    // calls updateUI(0); for the album activity it calls phoneOutUI. Other screens
                    // do nothing.
                    Activity outActivity = activityHelper.getTopActivity();
                    if (outActivity instanceof OnlineMusicActivity) {
                        OnlineMusicActivity onlineMusicActivity = (OnlineMusicActivity) outActivity;
                        if (onlineMusicActivity.getCurrShowFragment() instanceof XmlyRadioFragment) {
                            tingPhoneUtil.updateUI(0);
                        }
                    } else if (outActivity instanceof XmlyAlbumActivity) {
                        XmlyAlbumActivity xmlyAlbumActivity = (XmlyAlbumActivity) outActivity;
                        xmlyAlbumActivity.phoneOutUI();
                    }
                    break;
                }
                case 30: {
                    // On the album page, a non-empty loadMore value is passed on to load more
                    // items. A missing or empty value shows the loading state instead.
                    String moreFlag = intent.getStringExtra("loadMore");
                    Activity loadActivity = activityHelper.getTopActivity();
                    if (loadActivity instanceof XmlyAlbumActivity) {
                        XmlyAlbumActivity xmlyAlbumActivity = (XmlyAlbumActivity) loadActivity;
                        if (!TextUtils.isEmpty(moreFlag)) {
                            xmlyAlbumActivity.onLoadMore(moreFlag);
                        } else {
                            xmlyAlbumActivity.phoneLoading();
                        }
                    }
                    break;
                }
                case 31: {
                    // Playback control from the phone: 0 start, 1 pause, 2 previous, 3 next. Any
                    // other value, including the -1 default, does nothing. Unlike commands 0 to 3,
                    // this does not check area control.
                    int statu = intent.getIntExtra("cate_position", -1);
                    LogUtil.logd(this, TAG, "当前的播放状态为:" + statu);
                    switch (statu) {
                        case 0:
                            musicOptionDefault.start();
                            break;
                        case 1:
                            musicOptionDefault.pause();
                            break;
                        case 2:
                            musicOptionDefault.pre();
                            break;
                        case 3:
                            musicOptionDefault.next();
                            break;
                    }
                    break;
                }
                case 33:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.downloadMusic();
                    }
                    break;
                case 34:
                    if (areaManager.isArea1Control()) {
                        // The net-music click state is true only while the switch to source 15
                        // runs. doSwitchIntentSource can see it, and it is cleared again before
                        // any later switch.
                        musicOptionDefault.setClickNetMusicState(true);
                        musicOptionDefault.doSwitchIntentSource(15);
                        musicOptionDefault.setClickNetMusicState(false);
                    }
                    break;
                case 36: {
                    // Forwards a seek as a broadcast. OPTION is 2001 and the progress extra is
                    // copied across, defaulting to 0 when absent.
                    Intent playControl = new Intent();
                    playControl.setAction("ACTION_TING_PLAY_CONTROTL");
                    playControl.putExtra("OPTION", 2001);
                    playControl.putExtra("progress", intent.getIntExtra("progress", 0));
                    sendBroadcast(playControl);
                    break;
                }
                case 37: {
                    Intent accessToPlay = new Intent();
                    // Broadcast with no extras; the action name alone is the signal.
                    accessToPlay.setAction("ACTION_TING_ACCESS_TO_PLAY");
                    sendBroadcast(accessToPlay);
                    break;
                }
                case 38: {
                    Activity provinceActivity = activityHelper.getTopActivity();
                    int provincePosition = intent.getIntExtra("cate_position", -1);
                    // The album activity is used only for a real position; with -1 the album
                    // branch is skipped. The radio fragment, however, receives the position as it
                    // came, including -1.
                    if (provinceActivity instanceof XmlyAlbumActivity && provincePosition != -1) {
                        XmlyAlbumActivity xmlyAlbumActivity = (XmlyAlbumActivity) provinceActivity;
                        xmlyAlbumActivity.onClickTextListener("", provincePosition);
                    } else if (provinceActivity instanceof OnlineMusicActivity) {
                        OnlineMusicActivity onlineMusicActivity = (OnlineMusicActivity) provinceActivity;
                        if (onlineMusicActivity.getCurrShowFragment() instanceof XmlyRadioFragment) {
                            XmlyRadioFragment xmlyRadioFragment = (XmlyRadioFragment) onlineMusicActivity.getCurrShowFragment();
                            xmlyRadioFragment.onProvinceClickListener(null, provincePosition);
                        }
                    }
                    break;
                }
                case 40:
                    intent.getStringExtra("data");
                    break;
                case 41:
                    Log.i("test", "停止播放");
                    break;
                case 42:
                    intent.getStringExtra("data");
                    break;
                case 54:
                    // restart the delayed airplay stop/start messages
                    if (ms1 != null) {
                        // removeMessages drops every pending message with this what code. Repeated
                        // commands inside the window therefore push the whole pair back instead of
                        // stacking more messages.
                        handler.removeMessages(STOP_SERVICE);
                    }
                    if (ms2 != null) {
                        handler.removeMessages(START_SERVICE);
                    }
                    // New messages are made each time. STOP fires 5000 ms and START 15000 ms after
                    // the latest command 54.
                    ms1 = new Message();
                    ms1.what = STOP_SERVICE;
                    ms2 = new Message();
                    ms2.what = START_SERVICE;
                    handler.sendMessageDelayed(ms1, 5000);
                    handler.sendMessageDelayed(ms2, 15000);
                    break;
                case 55:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.openOrCloseBt();
                    }
                    break;
                case 56:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.openOrCloseAux();
                    }
                    break;
                case 57:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.pauseAndPlay();
                    }
                    break;
                case 58:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.next();
                    }
                    break;
                case 59:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.pre();
                    }
                    break;
                case 63:
                case 64:
                    bundle.getBoolean("data");
                    break;
                case 67: {
                    // The phone sends a 1-based number, defaulting to 1, and it becomes a 0-based
                    // index. For example, 5 becomes 4 and the default 1 becomes 0. Zero and
                    // negative values are left unchanged.
                    int num = intent.getIntExtra("Music_num", 1);
                    if (num > 0){
                        num = num - 1;
                    }
                    if (areaManager.isArea1Control()) {
                        // Plays the list chosen by the current intent flag, starting at that
                        // index, with the remote app flag as the source code.
                        List<Music> playMusicList = musicOptionDefault.getIntentFlagMusicList();
                        musicOptionDefault.playMusicList(playMusicList, musicOptionDefault.getRemoteAPPFlag(), num);
                    }
                    break;
                }
                case 70:
                    // Command 70 sets the Bluetooth name and command 71 the PIN. Each is taken as
                    // a plain string from the data extra.
                    btOperation.changeBTName(bundle.getString("data"));
                    break;
                case 71:
                    btOperation.changeBTPin(bundle.getString("data"));
                    break;
                case 72: {
                    final String sourcePath = bundle.getString("data");
                    // copy the file into the music folder and let the media scanner pick it up
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on a pool thread. The path is made canonical, and null comes
                            // back if it lies inside the app's own data directory or cannot be
                            // resolved. In that case the copy is skipped and only a warning is
                            // logged.
                            String sourceFile = resolveSharedSourcePath(sourcePath);
                            if (sourceFile == null) {
                                Log.w(TAG, "copy source rejected: " + sourcePath);
                                return;
                            }
                            String path = Config.config.getPath();
                            // The target keeps only the last segment of the requested path, slash
                            // included. For /sdcard/a/song.mp3 the target is the configured music
                            // path plus /song.mp3. Bytes are read from the canonical path, but the
                            // name comes from the original string.
                            String targetPath = path + sourcePath.substring(sourcePath.lastIndexOf("/"));
                            FileUtil.copyFile(sourceFile, targetPath);
                            // Asks the media scanner to index the single new file so it appears in
                            // media queries.
                            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            scanIntent.setData(Uri.fromFile(new File(targetPath)));
                            sendBroadcast(scanIntent);
                        }
                    });
                    break;
                }
                case 73:
                    // Asks the Bluetooth module for its info. Nothing comes back here; any reply
                    // is left to btOperation.
                    btOperation.getBtInfo();
                    break;
                case 80: {
                    String allData = intent.getStringExtra("data");
                    String s = allData.split(",Scene:")[0];
                    String s1 = allData.split(",Scene:")[1];
                    break;
                }
                case 82: {
                    // The list starts empty, so the size test is true whenever at least one scene
                    // exists, and the list is then rebuilt from every scene. With no scenes, an
                    // empty list is serialized and sent.
                    List<SimpleScene> simpleScenes = new ArrayList<>();
                    if (SceneMusicUtil.getInstance(this).getAllScene().size() != simpleScenes.size()) {
                        simpleScenes = new ArrayList<>();
                        List<Scene> scenes = SceneMusicUtil.getInstance(this).getAllScene();
                        for (Scene scene : scenes) {
                            SimpleScene simpleScene = new SimpleScene();
                            simpleScene.setScene_name(scene.getScene_name());
                            // The id goes through a string into an int, so it must fit in int
                            // range or parseInt throws.
                            simpleScene.setScene_id(Integer.parseInt("" + scene.get_id()));
                            simpleScenes.add(simpleScene);
                        }
                    }
                    // Sends the id and name pairs as JSON through the remote utility.
                    YZRemoteUtil.sendAllScene(this, GsonUtil.toJson(simpleScenes));
                    break;
                }
                case 85: {
                    String allData = intent.getStringExtra("data");
                    allData.split(",split:");
                    break;
                }
                case 86: {
                    String data = intent.getStringExtra("data");
                    LogUtil.logd(this, TAG, "接收到请求数据:  " + data);
                    // Request code "0" to "4" maps to 0 to 4, and "6" maps to 5. Anything else,
                    // including "5", leaves -1. For code "6" the second field must parse as an
                    // integer.
                    String[] allData = data.split(",split:");
                    int requestType = -1;
                    switch (allData[0]) {
                        case "0":
                            requestType = 0;
                            break;
                        case "1":
                            requestType = 1;
                            break;
                        case "2":
                            requestType = 2;
                            break;
                        case "3":
                            requestType = 3;
                            break;
                        case "4":
                            requestType = 4;
                            break;
                        case "6":
                            requestType = 5;
                            break;
                        default:
                            break;
                    }
                    if (requestType == 5) {
                        Integer.parseInt(allData[1]);
                    }
                    break;
                }
                case 103:
                    // Stores false under the automatic time-and-date key, then posts message 1 to
                    // the global handler so it can react.
                    SPUtil.getIntance(getApplicationContext()).put("auto_settings_time_adn_date", false);
                    GlobalHandler.getInstance().sendEmptyMessage(1);
                    break;
                case 104: {
                    String alarmsJson = intent.getStringExtra("ALARMS_DATA");
                    // The phone sends a batch of alarm changes. Each entry carries its own action
                    // in getType, matched against the PhoneAlarmParam strings. Entries with any
                    // other type are skipped.
                    PhoneSettingAlarm phoneSettingAlarm = GsonUtil.fromJson(alarmsJson, PhoneSettingAlarm.class);
                    Log.d(TAG, "ACTION_ALARMS _ alarmsJson:" + alarmsJson);
                    // A null or empty list changes nothing.
                    if (phoneSettingAlarm.getList() != null && phoneSettingAlarm.getList().size() > 0) {
                        for (PhoneSettingAlarm.ListBean listBean : phoneSettingAlarm.getList()) {
                            switch (listBean.getType()) {
                                case PhoneAlarmParam.DEL: {
                                    LogUtil.logd(this, "手机端删除开关机Alarm");
                                    // A delete for an unknown id is logged and skipped.
                                    YZAlarm yzAlarm = yzAlarmManager.getAlarm(listBean.getId());
                                    if (yzAlarm != null) {
                                        yzAlarmManager.deleteAlarm(yzAlarm);
                                    } else {
                                        LogUtil.logd(this, "手机端删除Alarm失败 id" + listBean.getId());
                                    }
                                    break;
                                }
                                case PhoneAlarmParam.ADD: {
                                    YZAlarm alarm;
                                    // createAlarm(1) builds a shutdown alarm and createAlarm(0)
                                    // any other. The phone's id is kept, so later modify and
                                    // delete entries find the same alarm.
                                    if (listBean.isIsShutDown()) {
                                        alarm = YZAlarmManager.createAlarm(1);
                                    } else {
                                        alarm = YZAlarmManager.createAlarm(0);
                                    }
                                    alarm.setId(listBean.getId());
                                    alarm.setEnabled(listBean.isEnabled());
                                    alarm.setDaysOfWeek(listBean.getDaysOfWeek());
                                    alarm.setHour(listBean.getHour());
                                    alarm.setMinute(listBean.getMinutes());
                                    alarm.setAudiosrc(listBean.getAudiosrc());
                                    alarm.setVolume(listBean.getVolume());
                                    // Every field is copied from the entry before the alarm is
                                    // added, so the new alarm matches what the phone shows.
                                    yzAlarmManager.addAlarm(alarm, true);
                                    LogUtil.logd(this, "手机端添加开关机Alarm");
                                    break;
                                }
                                case PhoneAlarmParam.UPDATE: {
                                    // A modify only edits an existing alarm with that id. An
                                    // unknown id is logged and skipped, not added.
                                    YZAlarm update = yzAlarmManager.getAlarm(listBean.getId());
                                    if (update != null) {
                                        update.setId(listBean.getId());
                                        update.setEnabled(listBean.isEnabled());
                                        update.setDaysOfWeek(listBean.getDaysOfWeek());
                                        update.setHour(listBean.getHour());
                                        update.setMinute(listBean.getMinutes());
                                        update.setAudiosrc(listBean.getAudiosrc());
                                        update.setVolume(listBean.getVolume());
                                        yzAlarmManager.updateAlarm(update);
                                        LogUtil.logd(this, "手机端更新开关机Alarm成功");
                                    } else {
                                        LogUtil.logd(this, "手机端更新开关机Alarm失败");
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                }
                case 121:
                    if (areaManager.isArea1Control()) {
                        // Resets the player only when area 1 holds control.
                        musicOptionDefault.reset();
                    }
                    break;
                case 123: {
                    String data_download = intent.getStringExtra("data");
                    // The raw data string is handed on unparsed; the download manager decides its
                    // format.
                    MusicDownloadManager.getInstance().handleDownloadData(data_download);
                    break;
                }
                case 127: {
                    String deleteData = intent.getStringExtra("data");
                    // The delete request is passed on as a raw string for the delete manager to
                    // parse.
                    DeleteMusicManager.getInstance().attachDeleteMusicData(deleteData);
                    break;
                }
                case 137: {
                    String miguData = intent.getStringExtra("data");
                    Log.d(TAG, "onStartCommand: miguData = " + miguData);
                    // The raw data string is passed unparsed to the phone data manager for
                    // playback.
                    MiguPhoneDataManager.getInstance().playMiguMusicLis(miguData);
                    break;
                }
                // The BC constants share this switch with the literal codes. As case labels they
                // must be compile-time constants different from every literal here, or the switch
                // does not compile.
                case BC.ACTION_GET_ETHERNET_INFO:
                    PCControlHandle.getInstance().sendEthernetInfo();
                    break;
                case BC.ACTION_SET_STATIC_ETHERNET_INFO:
                    PCControlHandle.getInstance().setStaticEthernet(intent.getStringExtra("data"));
                    break;
                case BC.ACTION_SET_ETHERNET_STATUS:
                    PCControlHandle.getInstance().setEthernetStatus(intent.getStringExtra("data"));
                    break;
                case 138:
                    // Codes 138, 139, 140, 200 and 202 each trigger one report through the remote
                    // utility. None of them takes extras.
                    YZRemoteUtil.updateDeviceSN();
                    break;
                case 139:
                    YZRemoteUtil.sendNetWorkType();
                    break;
                case 140:
                    YZRemoteUtil.send485Info();
                    break;
                case 143: {
                    String data_485 = intent.getStringExtra("data");
                    // The 485 settings arrive as a raw string and are parsed by SettingUtils.
                    SettingUtils.getInstance(MusicOptionService.this).handleSet485Info(data_485);
                    break;
                }
                case 200:
                    YZRemoteUtil.sendDeviceVersion();
                    break;
                case 201:
                    RemoteUpdateManager.getInstance().startUpdate();
                    break;
                case 202:
                    YZRemoteUtil.sendOnLineStatus();
                    break;
                case 205:
                    // Re-runs the SDK info setup with false and no callback.
                    MiguInitSDKUtils.getInstance(this).initMiguMusicInfoSDK(false, null);
                    break;
                case 209: {
                    String xmlyData = intent.getStringExtra("data");
                    // Command 209 hands raw remote data to the phone data manager; command 210
                    // hands it a track list to play.
                    XmlyPhoneDataManager.getInstance().handleRemoteData(xmlyData);
                    break;
                }
                case 210: {
                    String xmlyTrack = intent.getStringExtra("data");
                    XmlyPhoneDataManager.getInstance().playTrackList(xmlyTrack);
                    break;
                }
                case 261: {
                    String shutDownData = intent.getStringExtra(SHUTDOWN);
                    LogUtil.logd(this, "TAG_zero", "接收到假开关机的指令：" + shutDownData);
                    // The power string is passed on as it came, including null when the extra is
                    // missing.
                    musicOptionDefault.setPowerOnOrOff(shutDownData);
                    break;
                }
                case 321: {
                    LogUtil.logd(this, "TAG_zero", "接收到600B的广播");
                    // Commands 321 and 2003 send the same mute-state broadcast with no extras, so
                    // the action alone is the signal.
                    Intent intent600B = new Intent("com.cyratra.action.CHANGE_MUTE_STATE");
                    sendBroadcast(intent600B);
                    break;
                }
                case 322:
                    // Pauses, then resets, then sets flag 14. The flag is written last, so after
                    // this command the current source reads as 14.
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.pause();
                        musicOptionDefault.reset();
                        musicOptionDefault.setFlag(14);
                    }
                    break;
                case 2000: {
                    // Defaults to 0 when the id extra is missing. The id is played from the list
                    // selected by the remote app flag.
                    int curr_music_id = intent.getIntExtra("play_play_musicid", 0);
                    LogUtil.logd(this, TAG, "当前播放歌曲得数据为:" + curr_music_id);
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.playMusicId(musicOptionDefault.getRemoteAPPFlag(), curr_music_id);
                    }
                    break;
                }
                case 2001: {
                    int seek_position = intent.getIntExtra("seekbar_position", 0);
                    if (areaManager.isArea1Control()) {
                        // Seek position from the phone's slider, applied as received. It defaults
                        // to 0.
                        musicOptionDefault.seek(seek_position);
                    }
                    break;
                }
                case 2002: {
                    // This local variable shadows the static volume constant. The slider value is
                    // applied as given, with no bounds here.
                    int volume = intent.getIntExtra("seekbar_position", 0);
                    if (areaManager.isArea1Control()) {
                        volumeOperationImp.setArea1Volume(volume);
                    }
                    break;
                }
                case 2003: {
                    intent.getIntExtra("SOUND_MUTE", 0);
                    Intent mii = new Intent("com.cyratra.action.CHANGE_MUTE_STATE");
                    sendBroadcast(mii);
                    break;
                }
                case 2004: {
                    String slaveDeviceName = intent.getStringExtra("SUB_DEVICE_NEWNAME");
                    LogUtil.logd(this, "修改设备名 " + slaveDeviceName);
                    // Renames area 1 to the name sent from the phone. A missing extra passes null.
                    SettingUtils.getInstance(MusicOptionService.this).areaNameChange(ControlPowerType.CONTROL_POWER_TYPE_AREA1, slaveDeviceName);
                    break;
                }
                case 2005: {
                    int position = intent.getIntExtra("play_play_musicid", 0);
                    if (areaManager.isArea1Control()) {
                        // Plays by index in the current list. A missing extra means index 0.
                        musicOptionDefault.playByPosition(position);
                    }
                    break;
                }
                case 2006:
                    if (areaManager.isArea1Control()) {
                        // Steps of 3 from the current area-1 volume, so 10 becomes 13 here and 7
                        // in command 2007. No bounds are applied in this class.
                        volumeOperationImp.setArea1Volume(volumeOperationImp.getArea1Volume() + 3);
                    }
                    break;
                case 2007:
                    if (areaManager.isArea1Control()) {
                        volumeOperationImp.setArea1Volume(volumeOperationImp.getArea1Volume() - 3);
                    }
                    break;
                case 2026:
                    // Switches to source 11 without checking area control.
                    musicOptionDefault.doSwitchIntentSource(11);
                    break;
                case 2027: {
                    String data = intent.getExtras().getString("data");
                    LogUtil.logd(this, TAG, "传过来的数据为:" + data);
                    // hex data: scene id in the first two chars, optional 1-based play position in the next two
                    int sceneID = Integer.parseInt(data.substring(0, 2), 16);
                    musicOptionDefault.setRs485OptionScenePlayPosition(-1); // none left from an earlier command
                    // For example, "0A03" gives scene 10 and stored position 2. "0A00" and "0A"
                    // both keep -1. data must be non-null with at least two hex characters, or
                    // parsing throws.
                    if (data.length() >= 4) {
                        int playPosition = Integer.parseInt(data.substring(2, 4), 16);
                        if (playPosition > 0) {
                            musicOptionDefault.setRs485OptionScenePlayPosition(playPosition - 1);
                        }
                    }
                    try {
                        // A failure while opening the scene is printed and swallowed so the
                        // service keeps handling commands. The play position stored above stays
                        // set.
                        ActivityHelper.getInstance().toMusicScene(sceneID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 3002:
                    if (areaManager.isArea1Control()) {
                        // Switches to the local source, then plays the local list from index 0
                        // under source 0. The switch comes first so the list plays under the new
                        // source.
                        musicOptionDefault.doSwitchIntentSource(0);
                        musicOptionDefault.playMusicList(musicListData.getLocalMusicList(), 0, 0);
                    }
                    break;
                case 3003:
                    if (areaManager.isArea1Control() && !musicListData.getFavMusiclist().isEmpty()) { // none: nothing parked
                        // Favorites play only when their list is non-empty. Otherwise both the
                        // source and playback stay as they were.
                        musicOptionDefault.doSwitchIntentSource(6);
                        musicOptionDefault.playMusicList(musicListData.getFavMusiclist(), 6, 0);
                    }
                    break;
                case 6600:
                    // Commands 6600 and 6601 only log.
                    LogUtil.logd(this, "TAG_zero", "接收到Contoso开机的广播");
                    break;
                case 6601:
                    LogUtil.logd(this, "TAG_zero", "接收到Contoso开机的广播");
                    break;
                case 8010: {
                    LogUtil.logd(this, "TAG_zero", "接收到8010广播");
                    String data_request_music = intent.getExtras().getString("data");
                    // Four hex characters: type, then page. For example, "0102" gives type 1 and
                    // page 2. Shorter data makes substring throw.
                    int type = Integer.parseInt(data_request_music.substring(0, 2), 16);
                    int curpage = Integer.parseInt(data_request_music.substring(2, 4), 16);
                    LogUtil.logd(this, "TAG_zero", "type:" + type + ",curpage:" + curpage);
                    SceneMusicData.getInstance(this).gainMusic(type, curpage);
                    break;
                }
                case 11011:
                    // Commands 11011 to 11014 pick sources 0, 4, 6 and 8. Sources 4 and 8 go
                    // through doSwitchSource rather than doSwitchIntentSource.
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.doSwitchIntentSource(0);
                    }
                    break;
                case 11012:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.doSwitchSource(4);
                    }
                    break;
                case 11013:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.doSwitchIntentSource(6);
                    }
                    break;
                case 11014:
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.doSwitchSource(8);
                    }
                    break;
                default:
                    break;
            }
        }

        // Every path, known or unknown command, returns the base class result.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new stub is built on each bind. Calls from other processes run on binder threads, not
        // the main thread.
        IBinder iBinder = new IMusicOptionService.Stub() {
            @Override
            public int getSource() throws RemoteException {
                // Most getters fall back to a neutral value (0, false or "") when area 1 lacks
                // control. A caller cannot tell that apart from a real 0 or empty value.
                int source = 0;
                if (areaManager.isArea1Control()) {
                    source = musicOptionDefault.getFlag();
                }
                return source;
            }

            @Override
            public int getlastSource() throws RemoteException {
                int source = 0;
                if (areaManager.isArea1Control()) {
                    source = musicOptionDefault.getLastFlag();
                }
                return source;
            }

            @Override
            public boolean getPlayState() throws RemoteException {
                boolean playState = false;
                if (areaManager.isArea1Control()) {
                    playState = musicPlayStatusDefault.getPlayState();
                }
                return playState;
            }

            @Override
            public int getEQMode() throws RemoteException {
                int eqMode = 0;
                if (areaManager.isArea1Control()) {
                    eqMode = musicOptionDefault.getEQMode();
                }
                return eqMode;
            }

            @Override
            public int getPlayMode() throws RemoteException {
                int playMode = 0;
                if (areaManager.isArea1Control()) {
                    playMode = musicOptionDefault.getPlayMode();
                }
                return playMode;
            }

            @Override
            public int getSongSize(int source) throws RemoteException {
                int songSize = 0;
                // Does not check area control. Source codes 0, 1, 2, 6, 8 and 9 map to lists, and
                // any other code returns 0. The local list uses a length getter; the others use
                // list size.
                switch (source) {
                    case 0:
                        songSize = musicListData.getLocalMusicListLen();
                        break;
                    case 1:
                        songSize = musicListData.getSdMusiclist().size();
                        break;
                    case 2:
                        songSize = musicListData.getUsbMusiclist().size();
                        break;
                    case 6:
                        songSize = musicListData.getFavMusiclist().size();
                        break;
                    case 8:
                        songSize = musicListData.getAllMusiclist().size();
                        break;
                    case 9:
                        songSize = musicListData.getHistoryMusiclist().size();
                        break;
                }
                return songSize;
            }

            @Override
            public String getMusicName() throws RemoteException {
                String getName = "";
                if (areaManager.isArea1Control()) {
                    // With control held, this expects getMusic to return a track; only
                    // getPlayState2 checks it for null.
                    getName = musicPlayStatusDefault.getMusic().getMusic_name();
                }
                return getName;
            }

            @Override
            public String getEightMusicData(int start, int last) throws RemoteException {
                // Not gated on control; the start and last bounds are passed through unchanged.
                String data = musicOptionDefault.getEightMusicData(start, last);
                return data;
            }

            @Override
            public void playMusicByPosition(int position) throws RemoteException {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.playByPosition(position);
                }
            }

            @Override
            public void getLRCPathOrLRCStr() throws RemoteException {
                // Only starts a lyric search for the current track. Nothing is returned through
                // this call.
                LrcSearchManager.getInstance().searchMusicLrc(MusicPlayStatusDefault.getInstance().getMusic());
            }

            @Override
            public int getPlayState2() throws RemoteException {
                // Returns 1 while playing. When stopped, it returns 3 if a track is set but has an
                // empty name, and 2 otherwise, which also covers having no track.
                boolean playState = musicPlayStatusDefault.getPlayState();
                if (playState) {
                    return 1;
                } else {
                    Music music = musicPlayStatusDefault.getMusic();
                    if (music != null && TextUtils.isEmpty(music.getMusic_name())) {
                        return 3;
                    }
                    return 2;
                }
            }

            @Override
            public int getPlayMusicIndex() throws RemoteException {
                // Not gated on control, unlike the other play getters.
                return musicOptionDefault.getMusicIndex();
            }

            @Override
            public void setPlayMode(int playMode) throws RemoteException {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.setPlayMode(playMode, true);
                }
            }

            @Override
            public boolean getxmlPlayState() throws RemoteException {
                return musicPlayStatusDefault.getXmlyPlayState();
            }

            @Override
            public void setPowerOnOrOff(String mode) throws RemoteException {
            }

            @Override
            public String getScene() throws RemoteException {
                LogUtil.logd(this, "TAG_zero", "AIDL调用getScene");
                return musicOptionDefault.getAllScene();
            }

            @Override
            public boolean getIsAtMusic() throws RemoteException {
                return musicOptionDefault.isAtMusic();
            }

            @Override
            public void setRoomNumber(final int roomNumber) throws RemoteException {
                // Posted to the main-thread handler so the body runs on the UI thread instead of
                // the binder thread. The room number is only logged.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logd(this, "TAG_zero_qgn", "调用了播放器的AIDL  设置房间：" + roomNumber);
                        ConfigSubfield.isSFQ();
                    }
                });

            }

            @Override
            public int getRoomNumber() throws RemoteException {
                // Returns 1 when area 1 holds control and -1 otherwise. No other room number is
                // ever returned.
                if (areaManager.isArea1Control()) {
                    return 1;
                } else {
                    return -1;
                }
            }

            @Override
            public boolean getRoom2IsMute() throws RemoteException {
                // Reads the area-2 mute state without any area-control check.
                boolean mute = muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA2);
                return mute;
            }

            @Override
            public void openBt(int chancel) throws RemoteException {
                // The channel argument is only logged. The switch to Bluetooth (source 5) depends
                // only on area-1 control.
                LogUtil.logd(this, "TAG_zero_qgn", "aidl打开蓝牙：" + chancel);
                if (areaManager.isArea1Control()){
                    musicOptionDefault.doSwitchSource(5);
                }

            }
        };
        return iBinder;
    }

    /**
     * Returns the canonical form of sourcePath, or null when it resolves to the app's data
     * directory or anything below it, or when canonicalization throws. Because canonical paths
     * resolve ".." and symbolic links first, something like dataDir/files/../x is judged by where
     * it really points.
     */
    private String resolveSharedSourcePath(String sourcePath) {
        try {
            String canonical = new File(sourcePath).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            // The separator suffix stops a sibling such as a directory named dataDir plus "2" from
            // passing the prefix test. The equality test covers the data directory itself.
            if (canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator)) {
                return null;
            }
            return canonical;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * String types matched by command 104 against each alarm entry's getType. The update action is
     * spelled "modify", so the sender must use that word.
     */
    interface PhoneAlarmParam {
        String ADD = "add";
        String UPDATE = "modify";
        String DEL = "delete";
    }
}
