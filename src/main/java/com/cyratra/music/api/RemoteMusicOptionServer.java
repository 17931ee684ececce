/*
 * Bound service that lets other processes steer the music player through the
 * IRemoteMusicOptionServer interface. It covers source switching, transport control, favourites,
 * volume and mute, play and EQ modes, seeking, searches, and system actions such as opening
 * settings or Bluetooth. onCreate collects shared singletons into fields, and each stub method
 * logs the request and delegates to one of them, so the stub keeps no state of its own. Paired
 * commands that share one underlying call are guarded by state from MusicPlayStatus or MusicOption
 * so each moves in one direction. Query methods read values back from the same objects.
 */
package com.cyratra.music.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.support.annotation.Nullable;
import android.util.Log;

import com.cyratra.music.IRemoteMusicOptionServer;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.api.utils.RandomUtils;
import com.cyratra.music.api.utils.XMLYSeachMannager;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.util.UITools;
import com.cyratra.music.util.YZMusicUtil;
import com.cyratra.settings.activity.SettingsActivity;

/**
 * 对部分音乐操作的远程服务
 *
 */


public class RemoteMusicOptionServer extends Service {

    private static final String TAG = RemoteMusicOptionServer.class.getName();
    /**
     * These fields are set in onCreate, which runs before onBind, so stub methods can use them.
     */
    private MusicOption musicOption = null;
    private MusicPlayStatus musicPlayStatus = null;
    private RemoteNetMusicUtils remoteNetMusicUtils = null;
    private Data mData = null;
    private YZMusicUtil yzMusicUtil = null;
    private XMLYSeachMannager xmlySeachMannager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        musicOption = MusicOption.getInstance(this);
        musicPlayStatus = MusicPlayStatus.getInstance();
        mData = Data.getInstance();
        yzMusicUtil = YZMusicUtil.getInstance(this);
        remoteNetMusicUtils = RemoteNetMusicUtils.getInstance();
        xmlySeachMannager = XMLYSeachMannager.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the default start behaviour; requests arrive through the binder.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new stub is made on each bind, but all stubs share this service's fields.
        return new IRemoteMusicOptionServer.Stub() {

            @Override
            public void SwitchSource(int source) throws RemoteException {
                if (musicOption != null) {
                    Log.d(TAG, "音源切换：" + source);
                    // The source number is passed through to doSwitchSource without checking.
                    musicOption.doSwitchSource(source, false, true);
                }
            }

            @Override
            public void next() throws RemoteException {
                if (musicOption != null) {
                    Log.d(TAG, "下一曲");
                    musicOption.next();
                }
            }

            @Override
            public void previous() throws RemoteException {
                if (musicOption != null) {
                    Log.d(TAG, "上一曲");
                    musicOption.pre();
                }
            }

            @Override
            public void play() throws RemoteException {
                // play and pause both call pauseAndPlay; this check makes play do nothing when
                // music is already playing.
                if (musicOption != null && !musicPlayStatus.ispPlaying()) {
                    Log.d(TAG, "播放");
                    musicOption.pauseAndPlay();
                }
            }

            @Override
            public void pause() throws RemoteException {
                // Mirror of play: does nothing unless something is currently playing.
                if (musicOption != null && musicPlayStatus.ispPlaying()) {
                    Log.d(TAG, "暂停");
                    musicOption.pauseAndPlay();
                }
            }

            @Override
            public void reset() throws RemoteException {
                if (musicOption != null) {
                    Log.d(TAG, "重置");
                    musicOption.reset();
                }
            }

            @Override
            public void download() throws RemoteException {
                Music music = musicPlayStatus.getMusic();
                // Only a NetMusic track triggers a download; a local track or no track is ignored.
                if (music != null && music instanceof NetMusic) {
                    Log.d(TAG, "下载");
                    mData.downloadCloudMusic(50000);
                }
            }

            @Override
            public void setFavourite() throws RemoteException {
                // setFavourite and cancelFavourite both call setMusicFavorite, and verifyFavorite
                // decides which one may act. A track already in favourites is left unchanged here,
                // and cancelFavourite only acts on one that is.
                if (musicOption != null && musicPlayStatus.getMusic() != null && !musicOption.verifyFavorite()) {
                    Log.d(TAG, "收藏");
                    musicOption.setMusicFavorite();
                }
            }

            @Override
            public void cancelFavourite() throws RemoteException {
                if (musicOption != null && musicPlayStatus.getMusic() != null && musicOption.verifyFavorite()) {
                    Log.d(TAG, "取消收藏");
                    musicOption.setMusicFavorite();
                }
            }

            @Override
            public void setVolume(int value) throws RemoteException {
                Log.d(TAG, "设置音量：" + value);
                // The value is passed on as given; this method does not clamp it or compare it
                // with getMaxVolume.
                yzMusicUtil.setVolume(value);
            }

            @Override
            public void openMute() throws RemoteException {
                Log.d(TAG, "打开静音");
                MuteOption.getInstance().setMute();
            }

            @Override
            public void cancelMute() throws RemoteException {
                Log.d(TAG, "取消静音");
                MuteOption.getInstance().cancelMute();
            }

            @Override
            public void setPlayMode(int mode) throws RemoteException {
                Log.d(TAG, "设置播放模式：" + mode);
                // This and the later calls use musicOption without testing it, so they rely on
                // onCreate having set it.
                musicOption.setPlayMode(mode, true);
            }

            @Override
            public void setEQMode(int mode) throws RemoteException {
                Log.d(TAG, "设置EQ模式：" + mode);
                musicOption.setEQMode(mode, true);
            }

            @Override
            public void seekTo(int value) throws RemoteException {
                Log.d(TAG, "快进、快退：" + value);
                musicOption.seek(value);
            }

            @Override
            public void shutDown() throws RemoteException {
                Log.d(TAG, "关机");
				// Shutdown is requested by sending a fixed message string through Utils.sendMsg;
				// this service changes no state of its own.
				Utils.sendMsg("YZ_POWERON_0");

            }

            //播放指定的歌曲(歌手和歌曲名字)
            @Override
            public void playCustomMusic(String artistName, String musicName) throws RemoteException {
                Log.d(TAG, "播放指定歌曲：" + artistName + " ; " + musicName);
                remoteNetMusicUtils.playCustomMusic(artistName, musicName);
            }

            //随机播放歌曲（从各种类型中随机一种类型播放）
            @Override
            public void playRandomMusic() throws RemoteException {
                Log.d(TAG, "随机播放");
                // A style is picked at random and handed to randomPlay. With five styles,
                // getRandomValues(5) must return 0 to 4 for the lookup to stay in range.
                String[] musicStyle = UITools.getStringArray(R.array.style_item);
                int randomIndex = RandomUtils.getRandomValues(musicStyle.length);
                String musicType = musicStyle[randomIndex];
                remoteNetMusicUtils.randomPlay(musicType);
            }

            //播放收藏的音乐
            @Override
            public void playFavouriteMusic() throws RemoteException {
                Log.d(TAG, "播放收藏的音乐");
                // The source switch comes first so that playPosition(0) starts the first entry
                // after the change. playLocalMusic follows the same order with source 0.
                musicOption.doSwitchSource(6, false, true);
                musicOption.playPosition(0);
            }

            @Override
            public void playLocalMusic() throws RemoteException {
                Log.d(TAG, "播放本地音乐");
                musicOption.doSwitchSource(0, false, true);
                musicOption.playPosition(0);
            }

            //播放喜马拉雅的音乐
            @Override
            public void playXMLYMusic(String keyword, String categoryName, String sortName, String albumName, String channelName, String hotWorld) throws RemoteException {
                Log.d(TAG, "播放喜马拉雅");
                // Switches to source 7 before the search starts, as playRandomXMLY does before its
                // random pick.
                musicOption.doSwitchSource(7, false, true);
                xmlySeachMannager.search(keyword, categoryName, sortName, albumName, channelName, hotWorld);
            }

            @Override
            public void playRandomXMLY() throws RemoteException {
                Log.d(TAG, "随机播放喜马拉雅");
                musicOption.doSwitchSource(7, false, true);
                xmlySeachMannager.playRandomXML();
            }

            //回到桌面
            @Override
            public void backHome() throws RemoteException {
                Log.d(TAG, "回到桌面");
                musicOption.showLauncher();
            }

            //开启蓝牙
            @Override
            public void openBluetooth() throws RemoteException {
                Log.d(TAG, "打开蓝牙");
                // Opening Bluetooth goes out as a broadcast with action action.music.intent.option
                // and music_option 11, for whichever receiver handles it. Closing calls closeBt
                // directly.
                Intent intent = new Intent("action.music.intent.option");
                intent.putExtra("music_option", 11);
                sendBroadcast(intent);
            }

            //关闭蓝牙
            @Override
            public void closeBluetooth() throws RemoteException {
                Log.d(TAG, "关闭蓝牙");
                musicOption.closeBt();
            }

            //开启设置
            @Override
            public void openSettings() throws RemoteException {
                Log.d(TAG, "打开设置");
                Intent intent = new Intent(MusicApplication.getInstance(), SettingsActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from a
                // Service rather than an Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);//直接打开设置
            }

            //获取音量
            @Override
            public int getVolume() throws RemoteException {
                Log.d(TAG, "获取音量");
                return yzMusicUtil.getVolume();
            }

            //获取播放状态
            @Override
            public boolean getPlayState() throws RemoteException {
                Log.d(TAG, "获取播放状态");
                // This is the same flag that guards play and pause, so a caller can tell which of
                // them will act.
                return musicPlayStatus.ispPlaying();
            }

            //获取音源
            @Override
            public int getMusicSource() throws RemoteException {
                Log.d(TAG, "获取音源");
                // Returns musicOption's current source flag unchanged.
                return musicOption.getFlg();
            }

            //获取EQ模式
            @Override
            public int getEQMode() throws RemoteException {
                Log.d(TAG, "获取EQ模式");
                return musicOption.getEQMode();
            }

            //获取最大音量
            @Override
            public int getMaxVolume() throws RemoteException {
                // Read from the persist.yz.maxvol system property on each call, so a changed
                // property is seen at once. When the property is unset the result is 30.
                int maxVol = SystemProperties.getInt("persist.yz.maxvol", 30);
                Log.d(TAG, "获取最大音量");
                return maxVol;
            }
        };
    }
}
