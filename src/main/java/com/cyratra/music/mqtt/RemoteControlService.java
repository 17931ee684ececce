/*
 * Bound Android service whose binder lets other processes control music playback, volume, EQ, bass
 * and treble, Bluetooth name and PIN, power and updates on this device. Each binder method either
 * calls a shared singleton helper straight away on the calling binder thread or packs its argument
 * into a Message for a Handler that acts on the main thread. The singleton helpers are fetched in
 * onCreate, so every binder method relies on init having run first. Playlist queries and
 * updatePlayInfo turn the stored music lists into JSON, either returned to the caller or pushed to
 * the cloud service.
 */
package com.cyratra.music.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.BTModule;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.mqtt.utils.CloudMusicUtils;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.remote.control.RemoteControl;
import com.cyratra.settingsUtils.ScreenSaverUtils;
import com.cyratra.settingsUtils.VolumeUtils;
import com.cyratra.music.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteControlService extends Service{
    private static final String TAG = RemoteControlService.class.getCanonicalName();
    /**
     * One map is reused by every getMusicList call: it is cleared and refilled each time and also
     * serves as that method's lock, so it must stay the same object after init.
     */
    Map<String,Object> currList = null;
    private CloudStatusUpdate cloudStatusUpdate;
    private Data data;
    private MusicPlayStatus musicPlayStatus ;
    private MusicOption musicOption;
    private VolumeUtils volumeUtils;
    private MusicListData musicListData;
    private BTModule btModule;

    /**
     * Message "what" codes for the handler below; each code must stay distinct, and any parameter
     * travels in arg1.
     */
    private static final int SET_AREA = 1;
    private static final int VOLUME_REDUCE = 2;
    private static final int VOLUME_ADD = 3;
    private static final int SET_FLAG = 4;
    private static final int PLAY_MUSIC_ID = 5;
    private static final int PLAY_MUSIC_POSITION = 6;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, which
     * is the app's main thread, so handleMessage runs there rather than on a binder thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SET_AREA:
                    break;
                case VOLUME_ADD:
                    volumeUtils.volumeAdd();
                    break;
                case VOLUME_REDUCE:
                    volumeUtils.volumeReduce();
                    break;
                case PLAY_MUSIC_ID:
                    // arg1 holds the index passed to playMusicById.
                    int id = msg.arg1;
                    musicOption.playMusicByID(id);
                    break;
                case PLAY_MUSIC_POSITION:
                    int position = msg.arg1;
                    musicOption.playPosition(position);
                    break;
                case SET_FLAG:
                    // arg1 holds the value passed to setFlag.
                    int flag = msg.arg1;
                    // flag 11 opens the scene screen, other flags switch the source
                    if(flag == 11){
                        Intent intent = new Intent(RemoteControlService.this, SceneActvity.class);
                        // A Service has no activity task of its own, so starting an activity from
                        // it needs FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else{
                        musicOption.doSwitchSource(flag);
                    }

                    break;
            }

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * All helper fields are assigned here and the binder methods use them without null checks;
     * Android calls onCreate before onBind, which keeps that order.
     */
    private void init(){
        musicOption = MusicOption.getInstance(this);
        musicPlayStatus = MusicPlayStatus.getInstance();
        volumeUtils = VolumeUtils.getInstance();
        musicListData = MusicListData.getInstance(this);
        currList = new HashMap<>();
        cloudStatusUpdate = CloudStatusUpdate.getInstance(this);
        btModule = BTModule.getInstance(this);
        data = Data.getInstance();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new Stub is returned on each bind; its methods run on the binder thread pool, so
        // several calls can arrive at once.
        return new RemoteControl.Stub() {
            @Override
            public void setRemoteIP(String ip) throws RemoteException {
                if(TextUtils.isEmpty(ip)) return;

            }

            @Override
            public void setArea(int area) throws RemoteException {
                Message msg = new Message();
                msg.what = SET_AREA;
                msg.arg1 = area;
                handler.sendMessage(msg);
            }

            @Override
            public void setFlag(int flag) throws RemoteException {
                // The flag goes through the handler because it may start an activity or switch the
                // source, and both then happen on the main thread.
                Message msg = new Message();
                msg.what = SET_FLAG;
                msg.arg1 = flag;
                handler.sendMessage(msg);
            }

            @Override
            public void setVolume(int flag, int value) throws RemoteException {
                // Flag 0 sets the absolute volume directly on the binder thread; flags 1 and 2
                // step the volume up or down through the handler and ignore value; any other flag
                // does nothing. For example, setVolume(1, 50) raises the volume by one step and 50
                // is unused.
                switch (flag){
                    case 0:
                        volumeUtils.setVolume(value);
                        break;
                    case 1:
                        handler.sendEmptyMessage(VOLUME_ADD);
                        break;
                    case 2:
                        handler.sendEmptyMessage(VOLUME_REDUCE);
                }
            }

            @Override
            public void next() throws RemoteException {
                musicOption.next();
            }

            @Override
            public void pre() throws RemoteException {
                musicOption.pre();
            }

            @Override
            public void pauseAndPlay() throws RemoteException {
                musicOption.pauseAndPlay();
            }

            @Override
            public void pause() throws RemoteException {
                musicOption.pause();
            }

            @Override
            public void play() throws RemoteException {
                musicOption.start();
            }

            @Override
            public void playMusicPosition(int position) throws RemoteException {
                // Unlike playMusicById, this plays the position directly on the binder thread.
                musicOption.playPosition(position);
            }

            @Override
            public void playMusicById(int index) throws RemoteException {

                LogUtil.logd(TAG,"playMusicById 播放的歌曲id为:" + index);
                // The id goes into arg1 so the handler can play it on the main thread.
                Message msg = new Message();
                msg.what = PLAY_MUSIC_ID;
                msg.arg1 = index;
                handler.sendMessage(msg);

            }

            @Override
            public void setEQ(int mode) throws RemoteException {
                musicOption.setEQMode(mode,true);
            }

            @Override
            public void setPlayMode(int mode) throws RemoteException {
                musicOption.setPlayMode(mode,true);
            }

            @Override
            public void setFavorite(int mode) throws RemoteException {
                // mode is not read; the call relies only on setMusicFavorite.
                musicOption.setMusicFavorite();
            }

            @Override
            public boolean getCurrMusicFavorite(int mode) throws RemoteException {
                // mode is not read; the answer is about the track that musicPlayStatus reports as
                // current.
                return musicOption.verificationFavorite(musicPlayStatus.getMusic())?true:false;
            }

            @Override
            public String getMusicList(int mode) throws RemoteException {
                // Clearing, filling and serializing all happen inside this lock, so two concurrent
                // callers cannot mix their results in the shared map. Modes 0, 1, 2, 4 and 5 are
                // handled; mode 3 or any other value serializes an empty map.
                synchronized (currList) {
                currList.clear();
                switch (mode){
                    case 0:
                        List<Music> list = musicOption.getCurMusiclist();
                        // A null or empty current list leaves the map empty, so the caller gets
                        // JSON with no Source key.
                        if(list != null && list.size() > 0){
                            currList.put("Source","CURRENT");
                            currList.put("MusicList",list);
                        }
                        break;
                    case 1:
                        // size() is called on the returned list without a null check, so these
                        // getters must not return null.
                        if(musicListData.getLocalMusicList().size() > 0){
                            currList.put("Source","LOCAL");
                            currList.put("MusicList",musicListData.getLocalMusicList());
                        }
                        break;
                    case 2:
                        if(musicListData.getSdMusiclist().size() > 0){
                            currList.put("Source","SD");
                            currList.put("MusicList",musicListData.getSdMusiclist());
                        }
                        break;
                    case 4:
                        if(musicListData.getFavMusiclist().size() > 0){
                            currList.put("Source","FAVORITE");
                            currList.put("MusicList",musicListData.getFavMusiclist());
                        }
                        break;
                    case 5:
                        // Mode 5 always sets Source to "all", even if every list is empty, and
                        // stores each non-empty list under its own key instead of "MusicList".
                        currList.put("Source","all");
                        if(musicListData.getLocalMusicList().size() > 0){
                            currList.put("LOCAL",musicListData.getLocalMusicList());
                        }
                        if(musicListData.getSdMusiclist().size() > 0){
                            currList.put("SD",musicListData.getSdMusiclist());
                        }
                        if(musicListData.getFavMusiclist().size() > 0){
                            currList.put("FAVORITE",musicListData.getFavMusiclist());
                        }
                        break;
                }
                LogUtil.logd(TAG,"AIDL当前的数据:" + GsonUtil.toJson(currList));
                return GsonUtil.toJson(currList);
                }
            }

            @Override
            public void download() throws RemoteException {
                data.downloadCloudMusic(18);
            }

            @Override
            public void seek(int time) throws RemoteException {
                musicOption.seekPercent(time);
            }

            @Override
            public void setDeviceName(String name) throws RemoteException {
                musicOption.setDeviceName(name);
            }

            @Override
            public void setBtNameAndPwd(String name, String password) throws RemoteException {
                // Name and PIN are applied independently; a null or empty value leaves that
                // setting unchanged, so a caller can change only the PIN by passing an empty name.
                if(!TextUtils.isEmpty(name)){
                    btModule.changeBTName(name);
                }
                if(!TextUtils.isEmpty(password)){
                    btModule.changeBTPin(password);
                }

            }

            @Override
            public void setWifiInfo(String name, String password) throws RemoteException {
                if(!TextUtils.isEmpty(name)) {
                    if(!TextUtils.isEmpty(password)){
                    }

                }

            }

            @Override
            public void setRoomName(String roomName) throws RemoteException {

            }

            @Override
            public void setSleepTime(long sleepTime) throws RemoteException {
                ScreenSaverUtils.setSleepTime(sleepTime);
            }

            @Override
            public String getVersion() throws RemoteException {
                return null;
            }

            @Override
            public void power(boolean pwr) throws RemoteException {
                // The power state is sent as one of two broadcast actions for receivers to act on.
                if(pwr){
                    sendBroadcast(new Intent("com.cyratra.music.POWER_ON"));
                }else{
                    sendBroadcast(new Intent("com.cyratra.music.POWER_OFF"));
                }
            }

            @Override
            public String getModule() throws RemoteException {
                return null;
            }

            @Override
            public void getDeviceVersion() throws RemoteException {
                SystemProperties.get("ro.yz.app");
            }

            @Override
            public void setBass(int value) throws RemoteException {
                musicOption.setBass(value);
            }

            @Override
            public void setTreble(int value) throws RemoteException {
                musicOption.setTreble(value);
            }

            @Override
            public void update() throws RemoteException {
                // The property defaults to false when unset; only true shows the update toast and
                // sends the update command, while false just shows the no-update toast.
                boolean update = SystemProperties.getBoolean("persist.yz.update",false);
                if(update){
                    UITools.showToast(RemoteControlService.this,R.string.update);
                    Utils.sendMsg(Utils.CMD_UPDATE);
                }else{
                    UITools.showToast(RemoteControlService.this,R.string.current_not_update);
                }

            }

            @Override
            public void updatePlayInfo() throws RemoteException {
                LogUtil.logd(this,TAG,"进入到   updatePlayInfo");

                // A fresh map is built on each call, so no lock is needed here, unlike
                // getMusicList. Each stored list is converted to the cloud format before
                // serializing.
                Map<String,Object> map = new HashMap<>();
                map.put("LOCAL_MUSIC", CloudMusicUtils.toCloudMusicList(musicListData.getLocalMusicList()));
                map.put("SD_MUSIC",CloudMusicUtils.toCloudMusicList(musicListData.getSdMusiclist()));
                map.put("FAVORITE_MUSIC",CloudMusicUtils.toCloudMusicList(musicListData.getFavMusiclist()));
                // This local variable shadows the data field within this method.
                String data = GsonUtil.toJson(map);
                CloudServiceImp.getInstance().pushMusicList(data);
                // After the lists are pushed, the status updater is told to report the EQ mode as
                // well.
                CloudStatusUpdate.getInstance(RemoteControlService.this).onEQModeChanged();
            }
        };
    }
}
