/*
 * Exposes playback, volume, source, list, alarm, mute, relay and device-setting commands to other
 * processes through the RemoteControl binder returned from onBind. Each command is forwarded to
 * shared singleton helpers cached in onCreate. Calls arrive on binder threads. Source switches,
 * volume changes, play-by-id and playMusic are turned into a Message or a posted Runnable for a
 * Handler on the main looper, so they run one at a time on the UI thread. Most playback commands
 * act only while areaManager reports area 1 control. List queries fill one shared map under a lock
 * and return it as JSON.
 */
package com.cyratra.remote;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.cloud.CloudServiceImp;
import com.cyratra.cloud.bean.CloudMusic;
import com.cyratra.ioControl.Utils.RelayControl;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.music.module.bt.IBTOperation;
import com.cyratra.music.remote.module.CloudStatusUpdate;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.PT2314Option;
import com.cyratra.music.utils.Pt2314OptionType;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.utils.ToastUtil;
import com.cyratra.util.UITools;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.remote.control.RemoteControl;
import com.cyratra.screencontorl.ScreenControl;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.CloudMusicUtils;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.Utils;
import com.cyratra.volume.IVolumeOperation;
import com.cyratra.volume.VolumeOperationImp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Remote control service exposed through the RemoteControl AIDL interface.
 */
public class RemoteControlService extends Service {

    private static final String TAG = RemoteControlService.class.getName();
    /**
     * Message what codes for the main-thread handler; the values only need to differ from each
     * other, because handleMessage switches on them.
     */
    private static final int PLAY_MUSIC_ID = 5;
    private static final int PLAY_MUSIC_POSITION = 6;
    private static final int SET_AREA = 1;
    private static final int VOLUME_REDUCE = 2;
    private static final int VOLUME_ADD = 3;
    private static final int SET_FLAG = 4;
    private static final int SET_VOLUME_BY_VALUE = 7;

    /**
     * The only key toString acts on; with any other key it returns null.
     */
    private static final String VOICE_INPUT_TEXT = "VOICE_INPUT_TEXT";
    /**
     * Singletons are fetched in init. Android calls onCreate before onBind, so the binder methods
     * can use these fields directly once a client is bound.
     */
    private MusicOptionDefault musicOptionDefault;
    private SystemServer systemServer;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private AreaManager areaManager;
    private MusicListData musicListData;

    private IVolumeOperation volumeOperation;

    /**
     * Scratch map reused by every getMusicList call. It is cleared and refilled under its own
     * monitor, so two concurrent binder calls cannot interleave their entries. It is created in
     * init, so it is non-null once the binder exists.
     */
    Map<String, Object> currList = null;

    private IBTOperation btOperation;
    private PT2314Option pt2314Option;
    private WIFIManager wifiManager;

    /**
     * Bound to the main looper, so every message sent from a binder thread runs on the UI thread
     * in send order, one at a time, however many clients call at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case SET_AREA:
                    int area = msg.arg1;
                    break;
                // msg.obj holds the Integer boxed by setVolume. A step of zero or less falls back
                // to one. Example: area 1 at 10 with step 3 asks for 7, and step 0 asks for 9.
                // Unlike SET_VOLUME_BY_VALUE, this case is not gated on area 1 control.
                case VOLUME_REDUCE:
                    int volume2 = (int) msg.obj;
                    if (volume2 <= 0) {
                        volumeOperation.setArea1Volume(volumeOperation.getArea1Volume() - 1);

                    } else {
                        volumeOperation.setArea1Volume(volumeOperation.getArea1Volume() - volume2);
                    }

                    break;
                // Mirror of the reduce case. From 10, a step of 5 asks for 15, while a step of -2
                // is treated as 1 and asks for 11. No clamping is applied here; the sum goes
                // straight to setArea1Volume.
                case VOLUME_ADD:
                    int volume1 = (int) msg.obj;
                    if (volume1 <= 0) {
                        volumeOperation.setArea1Volume(volumeOperation.getArea1Volume() + 1);

                    } else {
                        volumeOperation.setArea1Volume(volumeOperation.getArea1Volume() + volume1);
                    }
                    break;
                // Flags 5 and 3 go through doSwitchSource; every other value goes through
                // doSwitchIntentSource.
                case SET_FLAG:
                    int flag = msg.arg1;
                    Log.d(TAG, "handleMessage: 设置的音源为 = " + flag);
                    if (flag == 5 || flag == 3) {
                        musicOptionDefault.doSwitchSource(flag);
                    } else {
                        // For 15 or 7, a click state is raised only around doSwitchIntentSource.
                        // Both states are cleared straight after, so neither stays set past this
                        // message.
                        if (flag == 15) {
                            musicOptionDefault.setClickNetMusicState(true);
                        } else if (flag == 7) {
                            musicOptionDefault.setClickXMLY(true);
                        }
                        musicOptionDefault.doSwitchIntentSource(flag);
                        musicOptionDefault.setClickNetMusicState(false);
                        musicOptionDefault.setClickXMLY(false);
                    }

                    break;
                // Absolute volume, applied only while area 1 is under control; otherwise the
                // message has no effect.
                case SET_VOLUME_BY_VALUE:
                    int volume = (int) msg.obj;
                    if (areaManager.isArea1Control()) {
                        LogUtil.logd(this,TAG,"volume :" + volume);
                        volumeOperation.setArea1Volume(volume);
                    }
                    break;
                // Plays the id under the source returned by getRemoteAPPFlag. The area check is
                // made here, when the message is handled, not when playMusicById sent it.
                case PLAY_MUSIC_ID:
                    int musicId = msg.arg1;
                    if (areaManager.isArea1Control()) {
                        musicOptionDefault.playMusicId(musicOptionDefault.getRemoteAPPFlag(), musicId);
                    }
                    break;
                case PLAY_MUSIC_POSITION:
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // init must run here: the handler cases and every binder method rely on the fields it
        // sets, and the binder is only created later in onBind.
        init();
    }

    private void init() {
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        areaManager = AreaManager.getInstance();
        musicListData = MusicListData.getInstance();
        volumeOperation = VolumeOperationImp.getInstance();
        currList = new HashMap<>();
        btOperation = BtOperation.getInstance();
        pt2314Option = PT2314Option.getInstance();
        wifiManager = WIFIManager.getInstance();
        systemServer = SystemServer.getInstance();
    }


    /**
     * A new Stub is built on each bind, but all of them share this service's fields and handler,
     * so a change made by one client is seen by all.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new RemoteControl.Stub() {
            @Override
            public String getVersion() throws RemoteException {
                return null;
            }

            @Override
            public String getModule() throws RemoteException {
                return null;
            }

            // Null or empty addresses are ignored, which keeps the previously set address.
            @Override
            public void setRemoteIP(String IP) throws RemoteException {
                if (!TextUtils.isEmpty(IP))
                    musicOptionDefault.setRemoteIP(IP);
            }

            @Override
            public void setArea(int area) throws RemoteException {
                Message message = new Message();
                message.what = SET_AREA;
                message.arg1 = area;
                handler.sendMessage(message);
            }

            // Only queues the switch. The source actually changes later on the main thread, so a
            // getFlag right after this call may still report the old value.
            @Override
            public void setFlag(int flag) throws RemoteException {
                Message message = new Message();
                message.what = SET_FLAG;
                message.arg1 = flag;
                handler.sendMessage(message);
                Log.d(TAG, "setFlag: voice setting flag = " + flag);

            }

            @Override
            public int getFlag() throws RemoteException {
                return musicOptionDefault.getFlag();
            }

            // type selects the message: 1 raises, 2 lowers, 0 sets an absolute value. Any other
            // type is ignored. volume is boxed into msg.obj and unboxed by the handler.
            @Override
            public void setVolume(int type, int volume) throws RemoteException {
                Log.d(TAG, "setVolume: volume = " + volume);
                switch (type) {
                    case 1:
                        Message msgADD = handler.obtainMessage(VOLUME_ADD);
                        msgADD.obj = volume;
                        handler.sendMessage(msgADD);
                        break;
                    case 2:
                        Message msgReduce = handler.obtainMessage(VOLUME_REDUCE);
                        msgReduce.obj = volume;
                        handler.sendMessage(msgReduce);
                        break;
                    case 0:
                        Message msg = handler.obtainMessage(SET_VOLUME_BY_VALUE);
                        msg.obj = volume;
                        handler.sendMessage(msg);
                        break;
                }
            }

            // Transport commands like this one run directly on the calling binder thread, unlike
            // source and volume changes. They do nothing unless area 1 is under control.
            @Override
            public void next() throws RemoteException {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.next();
                }
            }

            @Override
            public void pre() throws RemoteException {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.pre();
                }
            }

            @Override
            public void pauseAndPlay() throws RemoteException {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.pauseAndPlay();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Log.d(TAG, "pause: 播放器接收到暂停播放");
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.pause();
                }
            }

            @Override
            public void play() throws RemoteException {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.start();
                }
            }


            // Runs immediately on the binder thread, whereas playMusicById goes through the
            // handler.
            @Override
            public void playMusicPosition(int position) throws RemoteException {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.playByPosition(position);
                }
            }

            // Queued so that the id is played on the main thread; the caller returns before
            // playback starts.
            @Override
            public void playMusicById(int musicId) throws RemoteException {
                LogUtil.logd(TAG, "playMusicById 播放的歌曲id为:" + musicId);
                Message playMusicMessage = new Message();
                playMusicMessage.what = PLAY_MUSIC_ID;
                playMusicMessage.arg1 = musicId;
                handler.sendMessage(playMusicMessage);

            }

            // Gated on area 1 control, while getEQ below reports the mode regardless of area.
            @Override
            public void setEQ(int eq) throws RemoteException {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.setEQMode(eq, true);
                }
            }

            @Override
            public int getEQ() throws RemoteException {
                return musicOptionDefault.getEQMode();
            }

            @Override
            public void setPlayMode(int playMode) throws RemoteException {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.setPlayMode(playMode, true);
                }
            }

            @Override
            public int getPlayMode() throws RemoteException {
                return musicOptionDefault.getPlayMode();
            }

            // room is not used; setMusicFavorite and verifyFavorite take no arguments, so the same
            // answer comes back for every room value.
            @Override
            public void setFavorite(int room) throws RemoteException {
                musicOptionDefault.setMusicFavorite();
            }

            @Override
            public boolean getCurrMusicFavorite(int room) throws RemoteException {
                return musicOptionDefault.verifyFavorite();

            }

            // listType 0 is the current list (area 1 only), 1 local, 2 SD and 4 favorites. Each of
            // these writes Source and MusicList only when the list is non-empty. Type 5 always
            // writes Source all, plus one key per non-empty list. Any other type, or an empty
            // list, yields an empty JSON object.
            @Override
            public String getMusicList(int listType) throws RemoteException {

                // The lock spans clear, fill and serialization, so the returned JSON never mixes
                // entries from two callers.
                synchronized (currList) {
                currList.clear();
                switch (listType) {
                    case 0:
                        if (areaManager.isArea1Control()) {
                            if (musicOptionDefault.getCurrentMusicList().size() > 0) {
                                currList.put("Source", "CURRENT");
                                currList.put("MusicList", musicOptionDefault.getCurrentMusicList());
                            }
                        }
                        break;
                    case 1:
                        if (musicListData.getLocalMusicList().size() > 0) {
                            currList.put("Source", "LOCAL");
                            currList.put("MusicList", musicListData.getLocalMusicList());
                        }
                        break;
                    case 2:
                        if (musicListData.getSdMusiclist().size() > 0) {
                            currList.put("Source", "SD");
                            currList.put("MusicList", musicListData.getSdMusiclist());
                        }
                        break;
                    case 4:
                        if (musicListData.getFavMusiclist().size() > 0) {
                            currList.put("Source", "FAVORITE");
                            currList.put("MusicList", musicListData.getFavMusiclist());
                        }
                        break;

                    // Example: with 2 local songs, no SD songs and 1 favorite, the result holds
                    // Source, LOCAL and FAVORITE but no SD key.
                    case 5:
                        currList.put("Source", "all");
                        if (musicListData.getLocalMusicList().size() > 0) {
                            currList.put("LOCAL", musicListData.getLocalMusicList());
                        }
                        if (musicListData.getSdMusiclist().size() > 0) {
                            currList.put("SD", musicListData.getSdMusiclist());
                        }
                        if (musicListData.getFavMusiclist().size() > 0) {
                            currList.put("FAVORITE", musicListData.getFavMusiclist());
                        }
                        break;

                }

                LogUtil.logd(TAG, "AIDL当前的数据:" + GsonUtil.toJson(currList));
                // Serialized while the lock is still held; the returned string does not change
                // when currList is cleared by a later call.
                return GsonUtil.toJson(currList);
                }
            }

            @Override
            public void download() throws RemoteException {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.downloadMusic();
                }

            }

            @Override
            public void seek(int seekData) throws RemoteException {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.seek(seekData);
                }

            }

            // Renames area 1 whether or not area 1 is under control; setRoomName makes the same
            // write but only under area 1 control.
            @Override
            public void setDeviceName(String name) throws RemoteException {
                if (!TextUtils.isEmpty(name)) {
                    areaManager.setArea1Name(name);
                }
            }

            @Override
            public void setRoomName(String roomName) throws RemoteException {
                if (TextUtils.isEmpty(roomName)) {
                    return;
                }
                if (areaManager.isArea1Control()) {
                    areaManager.setArea1Name(roomName);
                }
            }

            // Both values must be non-empty; otherwise neither the name nor the pin changes. The
            // name is changed before the pin.
            @Override
            public void setBtNameAndPwd(String name, String pwd) throws RemoteException {
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                    btOperation.changeBTName(name);
                    btOperation.changeBTPin(pwd);
                }
            }

            // Both the network name and the password must be non-empty. With an empty password,
            // connect is never called from here.
            @Override
            public void setWifiInfo(String name, String pwd) throws RemoteException {
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                    wifiManager.connect(name, pwd);
                }
            }

            // now is passed through unchanged, together with the screensaver type saved in SPUtil.
            @Override
            public void setSleepTime(long now) throws RemoteException {
                String screenType = SPUtil.getIntance(RemoteControlService.this).getScreenSaver();
                SystemServer.getInstance().setScreenSleep(now, screenType);
            }

            // Maps the boolean to the on and off strings that setPowerOnOrOff takes.
            @Override
            public void power(boolean on) throws RemoteException {
                Log.d(TAG, "power: isPower = " + on);
                if (on) {
                    musicOptionDefault.setPowerOnOrOff("on");
                } else {
                    musicOptionDefault.setPowerOnOrOff("off");
                }
            }


            @Override
            public void getDeviceVersion() throws RemoteException {

            }

            // Applies to the area 1 channel only, and only while area 1 is under control; the
            // value is passed to pt2314Option unchanged.
            @Override
            public void setBass(int BassVal) throws RemoteException {
                if (areaManager.isArea1Control()) {
                    pt2314Option.setBass(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, BassVal);
                }
            }

            @Override
            public void setTreble(int TrebleVal) throws RemoteException {
                if (areaManager.isArea1Control()) {
                    pt2314Option.setTreble(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, TrebleVal);
                }
            }

            // The system property persist.yz.update, false when unset, decides whether the update
            // command is sent through Utils.sendMsg. In both branches a toast shows the outcome.
            @Override
            public void update() throws RemoteException {
                boolean canUpdate = SystemProperties.getBoolean("persist.yz.update", false);
                if (canUpdate) {
                    UITools.showToast(RemoteControlService.this, R.string.currency_update_system);
                    Utils.sendMsg(Utils.CMD_UPDATE);
                } else {
                    UITools.showToast(RemoteControlService.this, R.string.setting_currency_click_update_off);
                }
            }

            // Pushes all three stored lists, converted to CloudMusic, as one JSON object under
            // LOCAL_MUSIC, SD_MUSIC and FAVORITE_MUSIC, with empty lists included. The cloud cover
            // is then refreshed only while area 1 is under control.
            @Override
            public void updatePlayInfo() throws RemoteException {
                Map<String, List<CloudMusic>> musicMap = new HashMap<>();
                musicMap.put("LOCAL_MUSIC", CloudMusicUtils.toCloudMusicList(musicListData.getLocalMusicList()));
                musicMap.put("SD_MUSIC", CloudMusicUtils.toCloudMusicList(musicListData.getSdMusiclist()));
                musicMap.put("FAVORITE_MUSIC", CloudMusicUtils.toCloudMusicList(musicListData.getFavMusiclist()));
                String musicListString = GsonUtil.toJson(musicMap);
                CloudServiceImp.getInstance().pushMusicList(musicListString);
                if (areaManager.isArea1Control()) {
                    CloudStatusUpdate.getInstance(RemoteControlService.this).OnArea1CoverChanged();
                }

            }


            @Override
            public boolean isPlaying() throws RemoteException {

                return musicPlayStatusDefault.getPlayState();
            }

            // Nothing is scheduled when the id or the time is empty; alarmRepeat and eventType may
            // be empty.
            @Override
            public void setDuiAlarm(final String alarmId, String alarmTime, String alarmRepeat, String eventType) throws RemoteException {

                Log.d(TAG, "fdasdfasdf id = " + alarmId + "   timestamp = " + alarmTime + "  repeat = " + alarmRepeat + "   event = " + eventType);
                if (TextUtils.isEmpty(alarmId) || TextUtils.isEmpty(alarmTime)) {
                    return;
                }
                // Each W-separated token from 1 to 7 sets day index 0 to 6. Any other token, and
                // an empty repeat, sets index 7. Example: 1W3W5 sets 0, 2 and 4, and 1W9 sets 0
                // and 7. W1 splits into an empty token and 1, so it sets 7 and 0.
                YZAlarm.DaysOfWeek daysOfWeekAlarm = new YZAlarm.DaysOfWeek(128);
                if (!TextUtils.isEmpty(alarmRepeat)) {
                    String[] repeats = alarmRepeat.split("W");
                    for (String s : repeats) {
                        switch (s) {
                            case "1":
                                daysOfWeekAlarm.set(0, true);
                                break;
                            case "2":
                                daysOfWeekAlarm.set(1, true);
                                break;
                            case "3":
                                daysOfWeekAlarm.set(2, true);
                                break;
                            case "4":
                                daysOfWeekAlarm.set(3, true);
                                break;
                            case "5":
                                daysOfWeekAlarm.set(4, true);
                                break;
                            case "6":
                                daysOfWeekAlarm.set(5, true);
                                break;
                            case "7":
                                daysOfWeekAlarm.set(6, true);
                                break;
                            default:
                                daysOfWeekAlarm.set(7, true);
                        }
                    }
                } else {
                    daysOfWeekAlarm.set(7, true);
                }
                // getCoded turns the set day indexes into the single int that AlarmHelper
                // receives.
                int daysOfWeek = daysOfWeekAlarm.getCoded();

                // the timestamp arrives in seconds
                long timestamp = Long.parseLong(alarmTime) * 1000;
                // A non-numeric alarmTime makes parseLong throw NumberFormatException, so no alarm
                // reaches AlarmHelper in that case. Example: 60 becomes 60000 ms.
                AlarmHelper.getInstance().setDuiAlarm(alarmId, timestamp, daysOfWeek, eventType);
            }


            @Override
            public void removeAlarm(String alarmId) throws RemoteException {
                Log.d(TAG, "语音删除提醒的id：" + alarmId);
                AlarmHelper.getInstance().deleteDuiAlarm(alarmId);


            }

            // Posted to the main looper, so the source switch and the list playback run in that
            // order on the UI thread, after this call has returned.
            @Override
            public void playMusic(final int flag, final int position) throws RemoteException {
                Log.d(TAG, "playMusic: flag = " + flag + "   position = " + position);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        musicOptionDefault.doSwitchIntentSource(flag);
                        List<Music> list = null;
                        int sourceType = flag;
                        // Flag 1 picks SD, 0 local and 6 favorites. Other flags leave list null,
                        // so only the source switch above takes effect.
                        switch (sourceType) {
                            case 1:
                                list = musicListData.getSdMusiclist();
                                break;
                            case 0:
                                list = musicListData.getLocalMusicList();
                                break;
                            case 6:
                                list = musicListData.getFavMusiclist();
                                break;
                            default:
                                break;
                        }
                        // A negative position picks a random index below the list size; for a list
                        // of 4 and position -1 the index is 0 to 3. An empty or null list plays
                        // nothing.
                        if (list != null && list.size() > 0) {
                            //随机播放
                            int index = position >= 0 ? position : new Random().nextInt(list.size());
                            musicOptionDefault.playMusicList(list, flag, index);
                        }
                    }
                });


            }

            @Override
            public String getScene() throws RemoteException {
                return musicOptionDefault.getAllScene();
            }

            @Override
            public String getMusicName() throws RemoteException {
                // Returns an empty string when the current flag is 3, 16 or 5, null when no track
                // is held, and the track name otherwise.
                if (musicOptionDefault.getFlag() == 3
                        || musicOptionDefault.getFlag() == 16
                        || musicOptionDefault.getFlag() == 5) {
                    return "";
                }
                String musicName = null;
                Music music = musicPlayStatusDefault.getMusic();
                if (music != null) {
                    musicName = music.getMusic_name();
                }
                return musicName;
            }

            @Override
            public void setScreenStatus(boolean isScreenOn) throws RemoteException {
                Log.d(TAG, "setScreenStatus: screenStatus = " + isScreenOn);
                ScreenControl.getInstance().setScreenState(isScreenOn);
            }


            // GET_MUTE_STATE answers on or off from the area 1 mute state. RS485_VERSION returns
            // the value saved under that key. Any other name returns null. The RS485 case runs on
            // into the default, which only breaks.
            @Override
            public String getString(String name) throws RemoteException {
                String result = null;
                switch (name) {
                    case "GET_MUTE_STATE":
                        if (MuteControl.getInstance().getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1)) {
                            result = "on";
                        } else {
                            result = "off";
                        }
                        break;
                    case "RS485_VERSION":
                        result = SPUtil.getIntance(getApplicationContext()).getString("RS485_VERSION");
                    default:
                        break;
                }
                return result;
            }

            // Only SET_MUTE_STATUS is handled: 0 mutes area 1 and 1 unmutes it, each with a toast.
            // Other keys do nothing.
            @Override
            public void setInt(String key, int value) throws RemoteException {
                Log.d(TAG, "setInt: 收到数据 key = " + key + "   value = " + value);
                switch (key) {
                    case "SET_MUTE_STATUS":
                        if (value == 0) {
                            MuteControl.getInstance().setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
                            boolean isShow = ToastUtil.getInstance().showToast(getResources().getString(R.string.mute));
                            Log.d(TAG, "setInt: isShow = " + isShow);
                        } else if (value == 1) {
                            MuteControl.getInstance().cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
                            boolean isShow = ToastUtil.getInstance().showToast(getResources().getString(R.string.unmute));
                            Log.d(TAG, "setInt: isShow = " + isShow);
                        } else {
                            // any other value toggles the current mute state
                            boolean isMuting = MuteControl.getInstance().getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1);
                            // The recursive call re-enters with 0 or 1, so it recurses exactly
                            // once. Example: with area 1 muted, value 2 ends up unmuted with the
                            // unmute toast.
                            if (isMuting) {
                                setInt("SET_MUTE_STATUS", 1);
                            } else {
                                setInt("SET_MUTE_STATUS", 0);
                            }
                        }

                    // The handled case runs on into this default, which does nothing more.
                    default:
                        break;
                }
            }

            // With key VOICE_INPUT_TEXT, the text is checked for the open phrase with relay 1's
            // name, then relay 2's, then the close phrase for relay 1 and relay 2. The first match
            // switches that relay and returns a spoken confirmation. No match, empty text or any
            // other key returns null.
            @Override
            public String toString(String key, String value) throws RemoteException {
                Log.d(TAG, "play toString: key = " + key + "   value = " + value);
                String playText = null;
                switch (key) {
                    case VOICE_INPUT_TEXT:
                        // Relay names are read fresh on each check, so a renamed relay matches at
                        // once. Only one relay changes per call: text that opens both relays acts
                        // on relay 1 alone, because of this order.
                        if (!TextUtils.isEmpty(value) && value.contains("打开" + RelayControl.getInstance().getRelay1Name())) {
                            RelayControl.getInstance().relay1Open();
                            playText = "好的，为您打开" + RelayControl.getInstance().getRelay1Name();
                        } else if (!TextUtils.isEmpty(value) && value.contains("打开" + RelayControl.getInstance().getRelay2Name())) {
                            RelayControl.getInstance().relay2Open();
                            playText = "好的，为您打开" + RelayControl.getInstance().getRelay2Name();
                        } else if (!TextUtils.isEmpty(value) && value.contains("关闭" + RelayControl.getInstance().getRelay1Name())) {
                            RelayControl.getInstance().relay1Close();
                            playText = "好的，为您关闭" + RelayControl.getInstance().getRelay1Name();
                        } else if (!TextUtils.isEmpty(value) && value.contains("关闭" + RelayControl.getInstance().getRelay2Name())) {
                            RelayControl.getInstance().relay2Close();
                            playText = "好的，为您关闭" + RelayControl.getInstance().getRelay2Name();
                        }

                    default:
                        break;
                }
                return playText;
            }


        };
    }
}
