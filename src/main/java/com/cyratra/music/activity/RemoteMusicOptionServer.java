/*
 * Exposes music playback, volume, mute, Bluetooth and AUX, navigation and device control to other
 * processes through the IRemoteMusicOptionServer stub that onBind returns. onCreate caches the
 * singleton controllers in fields, and most stub methods forward straight to one of them on the
 * calling binder thread. setLauncherUrl and update instead post messages to a main-looper Handler,
 * which saves the URL or starts the update service. The play, switch and list methods share the
 * music source codes 0, 1, 2 and 6 (local, SD, USB, favourite).
 */
package com.cyratra.music.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.music.IRemoteMusicOptionServer;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.api.RemoteNetMusicUtils;
import com.cyratra.music.api.utils.XMLYSeachMannager;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.RemoteListUpdateModule;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.utils.RandomUtils;
import com.cyratra.volume.VolumeOperationImp;

import java.io.File;
import java.util.List;

/**
 * service 用于接收外部的命令来进行音乐的播放等操作 以及将音乐列表传送传送
 */
public class RemoteMusicOptionServer extends Service {
    /**
     * Singleton controllers filled in by init; every stub method reads these fields, so they must
     * be set before the first bind.
     */
    private MusicOptionDefault musicOptionDefault;
    private VolumeOperationImp volumeOperationImp;
    private MuteControl muteControl;
    private MusicListData musicListData;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private SPUtil spUtil;
    private static final String TAG = "RemoteMusicOptionServer";
    /**
     * Only assigned when an update message is handled, to check whether the unzip directory
     * exists.
     */
    private File mFile = null;

    /**
     * Directory on external storage whose presence gates the update in RUN_UPDATE.
     */
    private static final String UN_ZIP_PATH = Environment
            .getExternalStorageDirectory() + File.separator + "unzipPackage";

    /**
     * Message codes for mHandler; setLauncherUrl and update post these instead of doing the work
     * on the binder thread.
     */
    private static final int SET_LAUNCHER_URL = 0;
    private static final int RUN_UPDATE = 1;

        @Override
        public void onCreate() {
            super.onCreate();

            // The service lifecycle runs onCreate before onBind, so the singletons are in place
            // before any client call reaches the stub.
            init();
        }

    public void init() {
        spUtil = SPUtil.getIntance(this);
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        volumeOperationImp = VolumeOperationImp.getInstance();
        muteControl = MuteControl.getInstance();
        musicListData = MusicListData.getInstance();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
    }



    @Override
    public IBinder onBind(Intent intent) {
        // Each bind builds a fresh stub, but all of them share this service's fields and handler.
        return new IRemoteMusicOptionServer.Stub() {
            @Override
            //开始播放
            public void play() throws RemoteException {
                musicOptionDefault.start();
            }

            @Override
            //暂停播放
            public void pause() throws RemoteException {
                musicOptionDefault.pause();
            }

            @Override
            //播放下一曲
            public void next() throws RemoteException {
                musicOptionDefault.next();
            }

            @Override
            //播放上一曲
            public void previous() throws RemoteException {
                musicOptionDefault.pre();
            }

            @Override
            //切换暂停与播放
            public void playAndPause() throws RemoteException {
                musicOptionDefault.pauseAndPlay();
            }

            @Override
            //通过列表/文件夹位置播放歌曲
            public void playByIndex(int index) throws RemoteException {
                musicOptionDefault.playByPosition(index);
            }

            @Override
            //通过带路径的文件名播放歌曲
            public void playByPath(String path) throws RemoteException {
                // The array index also serves as the source flag: 0 local, 1 SD, 2 USB, as in
                // getMusicSource. Lists are searched in that order and the first exact path match
                // wins; a null list is skipped, and no match plays nothing. Each entry is cast to
                // LocalMusic, so these lists must hold only that type. Example: a path at index 3
                // of the SD list switches to source 1 and calls playMusicList(sdList, 1, 3).
                List<Music>[] lists = new List[]{musicListData.getLocalMusicList(), musicListData.getSdMusiclist(), musicListData.getUsbMusiclist()};
                for (int flag = 0; flag < lists.length; flag++) {
                    for (int i = 0; lists[flag] != null && i < lists[flag].size(); i++) {
                        if (((LocalMusic) lists[flag].get(i)).getPath().equals(path)) {
                            musicOptionDefault.doSwitchIntentSource(flag);
                            musicOptionDefault.playMusicList(lists[flag], flag, i);
                            return;
                        }
                    }
                }
            }

            @Override
            //通过唯一性指定音乐的ID进行播放
            public void playByMusicId(int musicid) throws RemoteException {
                // The ID is looked up under the flag returned by getRemoteAPPFlag, not under a
                // source passed by the caller.
                musicOptionDefault.playMusicId(musicOptionDefault.getRemoteAPPFlag(), musicid);
            }

            @Override
            //切换音乐源
            public void doSwitchSource(int source) throws RemoteException {
                musicOptionDefault.doSwitchIntentSource(source);
            }

            @Override
            //重置
            public void reset() throws RemoteException {
                musicOptionDefault.reset();
            }

            @Override
            //设置收藏
            public void setFavourite() throws RemoteException {
                // setMusicFavorite serves both setting and cancelling, so the verifyFavorite check
                // picks the direction. Calling setFavourite on a track that is already a favourite
                // does nothing, and the same holds for cancelFavourite on a track that is not.
                if (!musicOptionDefault.verifyFavorite()) {
                    musicOptionDefault.setMusicFavorite();
                }
            }

            @Override
            //取消收藏
            public void cancelFavourite() throws RemoteException {
                if (musicOptionDefault.verifyFavorite()) {
                    musicOptionDefault.setMusicFavorite();
                }
            }

            @Override
            //设置EQ
            public void setEQMode(int eqMode) throws RemoteException {
                musicOptionDefault.setEQMode(eqMode, false);
            }

            @Override
            //设置播放模式
            public void setPlayMode(int playMode) throws RemoteException {
                musicOptionDefault.setPlayMode(playMode, false);
            }

            @Override
            //设置音量
            public void setVolume(int volume) throws RemoteException {
                // Volume and mute act only on area 1, the same area that getVolume and
                // getMaxVolume read.
                volumeOperationImp.setArea1Volume(volume);
            }

            @Override
            //设置播放进度
            public void seek(int position) throws RemoteException {
                musicOptionDefault.seek(position);
            }

            @Override
            //打开静音
            public void openMute() throws RemoteException {
                muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
            }

            @Override
            //取消静音
            public void cancelMute() throws RemoteException {
                muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
            }

            @Override
            //下载当前音乐
            public void download() throws RemoteException {
                musicOptionDefault.downloadMusic();
            }

            @Override
            //关机
            public void shutDown() throws RemoteException {
                SystemServer.getInstance().powerOff();
            }

            @Override
            //扩展接口
            public void playCustomMusic(String artist, String musicName) throws RemoteException {
                RemoteNetMusicUtils.getInstance().playCustomMusic(artist, musicName);
            }

            @Override
            //播放一首本地音乐列表中的歌曲
            public void playRandomMusic() throws RemoteException {
                // Same behaviour as playLocalMusic: a random track from the local list.
                playLocalMusic();
            }

            @Override
            //播放一首喜爱列表的歌曲
            public void playFavouriteMusic() throws RemoteException {
                List<Music> favMusicList = musicListData.getFavMusiclist();
                // A null or empty favourite list returns before the source is switched, so current
                // playback is left untouched.
                if (favMusicList == null || favMusicList.isEmpty()) {
                    return;
                }
                // Source 6 is the favourite list. The source is switched first, then the music ID
                // of an entry picked by RandomUtils from the list size is played under that same
                // flag.
                musicOptionDefault.doSwitchIntentSource(6);
                musicOptionDefault.playMusicId(6, favMusicList.get(RandomUtils.getInstance().getIntRandom(favMusicList.size())).getMusic_id());
            }

            @Override
            //播放本地
            public void playLocalMusic() throws RemoteException {
                List<Music> localMusicList = musicListData.getLocalMusicList();
                if (localMusicList == null || localMusicList.isEmpty()) {
                    return;
                }
                // Source 0 is local. Unlike the favourite path, this plays by list position,
                // passing the list itself with a random index.
                musicOptionDefault.doSwitchIntentSource(0);
                musicOptionDefault.playMusicList(localMusicList, 0, RandomUtils.getInstance().getIntRandom(localMusicList.size()));
            }

            // The search receives album before artist and tag before keyword, which differs from
            // this method's parameter order.
            @Override
            //播放一首喜马拉雅的歌曲
            public void playXMLYMusic(String name, String artist, String album, String category, String keyword, String tag) throws RemoteException {
                // Ximalaya is parked as the next source only once the search finds a track (XMLYSeachMannager).
                XMLYSeachMannager.getInstance().search(name, album, artist, category, tag, keyword);
            }

            @Override
            //播放随机一首喜马拉雅歌曲
            public void playRandomXMLY() throws RemoteException {
                // Ximalaya is parked as the next source only once the walk reaches a track (XMLYSeachMannager).
                XMLYSeachMannager.getInstance().playRandomXML();
            }

            @Override
            //回到桌面
            public void backHome() throws RemoteException {
                Intent home = new Intent(Intent.ACTION_MAIN);
                // FLAG_ACTIVITY_NEW_TASK is required because the home activity is started from the
                // application context, not from an Activity.
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                MusicApplication.getInstance().startActivity(home);
            }

            @Override
            //打开蓝牙
            public void openBluetooth() throws RemoteException {
                musicOptionDefault.openBt();
            }

            @Override
            //关闭蓝牙
            public void closeBluetooth() throws RemoteException {
                musicOptionDefault.closeBt();
            }

            @Override
            //跳转到设置界面
            public void openSettings() throws RemoteException {
                Intent intentSettings = new Intent(RemoteMusicOptionServer.this, NewSettingActivity.class);
                // A service context has no task of its own, so NEW_TASK is needed here as well.
                intentSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentSettings);
            }

            @Override
            //打开AUX
            public void openAUX() throws RemoteException {
                musicOptionDefault.openAux();
            }

            @Override
            //关闭AUX
            public void closeAUX() throws RemoteException {
                musicOptionDefault.closeAux();
            }

            @Override
            //获取播放状态
            public boolean getPlayState() throws RemoteException {
                return musicPlayStatusDefault.getPlayState();
            }

            @Override
            //当前音乐源
            public int getMusicSource() throws RemoteException {
                //LOCAL	0	本地
                //SD	1	外置SD卡
                //USB	2	USB
                //FAVORITE	6	收藏
                return musicOptionDefault.getFlag();
            }

            @Override
            //当前EQ
            public int getEQMode() throws RemoteException {
                return musicOptionDefault.getEQMode();
            }

            @Override
            //播放模式
            public int getPlayMode() throws RemoteException {
                return musicOptionDefault.getPlayMode();
            }

            @Override
            //获取音量
            public int getVolume() throws RemoteException {
                return volumeOperationImp.getArea1Volume();
            }

            @Override
            //获取最大音量
            public int getMaxVolume() throws RemoteException {
                return volumeOperationImp.getArea1MaxVolume();
            }

            @Override
            //获取播放列表
            public String getMusicList(int musicSource) throws RemoteException {
                // Each case pairs a label with the matching list from MusicListData and lets
                // RemoteListUpdateModule turn it into the returned string. Source codes other than
                // 0, 1, 2 and 6 match no case and return the empty string; 3, for example, yields
                // "".
                String jasonString = "";
                Log.d(TAG, "获取歌曲列表：" + musicSource);
                switch (musicSource) {
                    case 0:
                        jasonString = RemoteListUpdateModule.getInstance(RemoteMusicOptionServer.this).sendMusicList("LOCAL", MusicListData.getInstance().getLocalMusicList());
                        break;
                    case 1:
                        jasonString = RemoteListUpdateModule.getInstance(RemoteMusicOptionServer.this).sendMusicList("SD", MusicListData.getInstance().getSdMusiclist());
                        break;

                    case 6:
                        jasonString = RemoteListUpdateModule.getInstance(RemoteMusicOptionServer.this).sendMusicList("FAVORITE", MusicListData.getInstance().getFavMusiclist());
                        break;
                    case 2:
                        jasonString = RemoteListUpdateModule.getInstance(RemoteMusicOptionServer.this).sendMusicList("USB", MusicListData.getInstance().getUsbMusiclist());
                        break;

                }

                return jasonString;
            }

            @Override
            //设置远端的地址
            public void setLauncherUrl(String url) throws RemoteException {
                Log.d(TAG, "收到设置的URl");
                // Hands the URL to the main-looper handler and returns at once, so the caller
                // never learns whether saving succeeded.
                Message message = mHandler.obtainMessage(SET_LAUNCHER_URL);
                message.obj = url;
                mHandler.sendMessage(message);
            }

            @Override
            //远程更新
            public void update() throws RemoteException {
                Log.d(TAG, "接到更新的动作");
                // Also deferred to the main looper. The update starts only if the unzip directory
                // exists at the moment the message is handled.
                mHandler.obtainMessage(RUN_UPDATE).sendToTarget();

            }

            @Override
            //返回IMI
            public String getDeviceImi() throws RemoteException {
                return ReadConfigFile.getInstance().getYZ150S_SN();
            }
        };
    }

    /**
     * Bound to the main looper, so the preference write, the read-back check and the property set
     * run one at a time on the main thread, whichever binder thread posted them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_LAUNCHER_URL: {//保存远端设置的url，保存失败时退出进程
                    String url = (String) msg.obj;
                    // The value is read back after writing. If it does not equal the URL, the
                    // process exits, so a failed save ends the service instead of carrying on with
                    // the old value.
                    spUtil.put("set_launcher_url", url);
                    if (!spUtil.getString("set_launcher_url", "").equals(url)) {
                        System.exit(0);
                    }
                    break;
                }
                case RUN_UPDATE: {
                    mFile = new File(UN_ZIP_PATH);
                    if (mFile.exists()) {
                        // Writing ctl.start asks Android init to start the named service. When the
                        // unzip directory is absent, the message does nothing.
                        SystemProperties.set("ctl.start", "cyratra");
                    }
                }
                break;
            }
        }
    };

}
