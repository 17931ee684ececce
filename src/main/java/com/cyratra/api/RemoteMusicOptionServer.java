/*
 * Exposes the music player to other processes as a bound Android service whose binder stub
 * forwards each remote call to shared singletons. onCreate fetches the MusicOption, MuteOption,
 * VoiceControl and XMLSearchManager instances with the application context, and onBind returns a
 * fresh stub that reads those fields. Most stub methods null-check their target and then forward
 * playback, source, favourite, EQ, volume and seek commands to MusicOption. Voice and XMLY search
 * requests go to VoiceControl and XMLSearchManager. Mute and shutdown are sent as broadcasts, and
 * the getters fall back to false, 0 or an empty string when there is nothing to query.
 */
package com.cyratra.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyratra.module.UpdateModule.RemoteListUpdateModule;
import com.cyratra.music.IRemoteMusicOptionServer;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.CoverList;
import com.cyratra.music.data.MusicListData;
import com.cyratra.proc4418.MuteOption;
import com.cyratra.util.UITools;
import com.cyratra.util.YZUtil;
import com.cyratra.voice.VoiceControl;
import com.cyratra.voice.XMLSearchManager;
import com.cyratra.voice.utils.RandomUtils;

/**
 *
 * 远程音乐服务
 */

public class RemoteMusicOptionServer extends Service {
    private final static String TAG = RemoteMusicOptionServer.class.getName();
    /**
     * Set in onCreate, which runs before onBind, so the stub normally sees it non-null; the null
     * checks in every stub method still guard against it.
     */
    private MusicOption musicOption = null;
    private MuteOption muteOption = null;
    private VoiceControl voiceControl = null;
    private XMLSearchManager mXMLSearchManger = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Singletons are taken with the application context rather than this service, so they are
        // shared with the rest of the app.
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
        muteOption = MuteOption.getInstance();
        voiceControl = VoiceControl.getInstance(MusicApplication.getInstance());
        mXMLSearchManger = XMLSearchManager.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the base Service restart behaviour; binding through onBind is the only entry point
        // used for commands.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new stub is created on each bind, but all stubs share this service's fields; remote
        // calls arrive on binder threads, not the main thread.
        return new IRemoteMusicOptionServer.Stub() {
            @Override
            public void play() throws RemoteException {
                // Both play and pause call pauseAndPlay, and the play-status check decides which
                // request it serves: play acts only when nothing is playing.
                if(musicOption != null && !musicOption.getPlayStatus().getPlaying()) {
                    musicOption.pauseAndPlay();
                }
            }

            @Override
            public void pause() throws RemoteException {
                // Acts only while playing, so a pause request when already paused leaves the state
                // unchanged.
                if(musicOption != null && musicOption.getPlayStatus().getPlaying()) {
                    musicOption.pauseAndPlay();
                }
            }

            @Override
            public void next() throws RemoteException {
                if(musicOption != null) {
                    musicOption.next();
                }
            }

            @Override
            public void previous() throws RemoteException {
                if(musicOption != null) {
                    musicOption.pre();
                }
            }

            @Override
            public void playByIndex(int index) throws RemoteException {
                if(musicOption != null) {
                    musicOption.play(index);
                }
            }

            @Override
            public void playByPath(String path) throws RemoteException {
                if(musicOption != null) {
                    // A null or empty path is dropped silently; the caller gets no error.
                    if(!TextUtils.isEmpty(path)) {
                        musicOption.play(path);
                    }
                }
            }

            @Override
            public void playByMusicId(int musicId) throws RemoteException {
                if(musicOption != null) {
                    musicOption.playMusicByID(musicId);
                }
            }

            @Override
            public void doSwitchSource(int flag) throws RemoteException {
                if(musicOption != null) {
                    musicOption.doSwitchSource(flag);
                }
            }

            @Override
            public void reset() throws RemoteException {
                if(musicOption != null) {
                    musicOption.reset();
                }
            }

            @Override
            public void setFavourite() throws RemoteException {
                // setFavourite and cancelFavourite both call setMusicFavorite, and verifyFavorite
                // picks the case: this one acts only when the track is not yet a favourite.
                if(musicOption != null && !musicOption.verifyFavorite()) {
                    musicOption.setMusicFavorite();
                }
            }

            @Override
            public void cancelFavourite() throws RemoteException {
                // Acts only when the track is already a favourite, so cancelling a non-favourite
                // does nothing.
                if(musicOption != null && musicOption.verifyFavorite()) {
                    musicOption.setMusicFavorite();
                }
            }

            @Override
            public void setEQMode(int eq) throws RemoteException {
                if(musicOption != null) {
                    musicOption.setEQMode(eq, true);
                }
            }

            @Override
            public void setPlayMode(int mode) throws RemoteException {
                if(musicOption != null) {
                    musicOption.setPlayMode(mode, true);
                }
            }

            @Override
            public void setVolume(int value) throws RemoteException {
                if(musicOption != null) {
                    musicOption.setVolume(value);
                }
            }

            @Override
            public void seek(int pro) throws RemoteException {
                if(musicOption != null) {
                    musicOption.seek(pro);
                }
            }

            @Override
            public void openMute() throws RemoteException {
                // Mute is requested by broadcast rather than through muteOption; openMute and
                // cancelMute send the same action and differ only in the isMute extra.
                Intent intent = new Intent("action.intent.volume.485.ismute");
                intent.putExtra("isMute", true);
                sendBroadcast(intent);

            }

            @Override
            public void cancelMute() throws RemoteException {
                Intent intent = new Intent("action.intent.volume.485.ismute");
                intent.putExtra("isMute", false);
                sendBroadcast(intent);
            }

            @Override
            public void download() throws RemoteException {
                if(musicOption != null) {
                    // The download target comes from the static CoverList.source, not from an
                    // argument.
                    musicOption.startDownLoadMusic(CoverList.source);
                }
            }

            @Override
            public void shutDown() throws RemoteException {
                // Fire-and-forget broadcast: the caller learns nothing about whether shutdown
                // happened.
                Intent intent = new Intent("cyratra.intent.action.ACTION_REQUEST_SHUTDOWN");
                sendBroadcast(intent);
            }

            @Override
            public void playCustomMusic(String customKey, String customValue) throws RemoteException {
                if(voiceControl != null) {
                    voiceControl.playCustomMusic(customKey, customValue, false);
                }
            }

            @Override
            public void playRandomMusic() throws RemoteException {
                if(voiceControl != null) {
                    musicOption.setVoiceOtherSource(true);
                    // The random search key is drawn from a string resource array.
                    String[] hotKeys = UITools.getStringArray(R.array.random_key_array); //随机播放list
                    // Used as an index into hotKeys, so getRandomValues must return a value from 0
                    // to hotKeys.length - 1; with 5 keys, any value 0 to 4.
                    int rdNb = RandomUtils.getRandomValues(hotKeys.length);
                    voiceControl.playRandomMusic(hotKeys[rdNb]);//随机播放list中任意一首歌
                }
            }

            @Override
            public void playFavouriteMusic() throws RemoteException {
                if(musicOption != null) {
                    // Source 6 is the same flag that getMusicList maps to the FAVORITE list; the
                    // source is switched before playMusic is called.
                    musicOption.doSwitchSource(6);
                    if(voiceControl != null) {
                        voiceControl.playMusic();
                    }
                }
            }

            @Override
            public void playLocalMusic() throws RemoteException {
                if(musicOption != null) {
                    // Source 0 is the flag getMusicList maps to the LOCAL list; as above, the
                    // switch comes before playMusic.
                    musicOption.doSwitchSource(0);
                    if(voiceControl != null) {
                        voiceControl.playMusic();
                    }
                }
            }

            @Override
            public void playXMLYMusic(String album, String anchor, String name, String tag, String funcType, String searchMode) throws RemoteException {
                if(mXMLSearchManger != null) {
                    // All six search fields are passed through unchanged, and XMLSearchManager
                    // does the searching.
                    mXMLSearchManger.search(album,anchor,name,tag,funcType,searchMode);
                }
            }

            @Override
            public void playRandomXMLY() throws RemoteException {
                if(voiceControl != null) {
                    voiceControl.playRandomXMLY();
                }
            }

            @Override
            public void backHome() throws RemoteException {
                // FLAG_ACTIVITY_NEW_TASK is required because the home screen is started from the
                // application context rather than an Activity.
                Intent mi = new Intent(Intent.ACTION_MAIN);
                mi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mi.addCategory(Intent.CATEGORY_HOME);
                MusicApplication.getInstance().startActivity(mi);
            }

            @Override
            public void openBluetooth() throws RemoteException {
                if(musicOption != null) {
                    // Switches to source 5; leaving it goes through restoreAndroid in
                    // closeBluetooth.
                    musicOption.doSwitchSource(5);
                }
            }

            @Override
            public void closeBluetooth() throws RemoteException {
                if(musicOption != null) {
                    // closeBluetooth and closeAUX both call restoreAndroid, so either one leaves
                    // whatever source is active, not only its own.
                    musicOption.restoreAndroid();
                }
            }

            @Override
            public void openSettings() throws RemoteException {
                // Launches the system settings by package name through AppUtils.
                AppUtils.startApp("com.android.settings");
            }

            @Override
            public void openAUX() throws RemoteException {
                if(musicOption != null) {
                    musicOption.doSwitchSource(3);
                }
            }

            @Override
            public void closeAUX() throws RemoteException {
                if(musicOption != null) {
                    musicOption.restoreAndroid();
                }
            }

            @Override
            public boolean getPlayState() throws RemoteException {
                if(musicOption != null) {
                    // Without a MusicOption the getters report not playing, or 0 for source, EQ
                    // and play mode.
                    return musicOption.getPlayStatus().getPlaying();
                }
                return false;
            }

            @Override
            public int getMusicSource() throws RemoteException {
                if(musicOption != null) {
                    return musicOption.getFlg();
                }
                return 0;
            }

            @Override
            public int getEQMode() throws RemoteException {
                if(musicOption != null) {
                    return musicOption.getEQMode();
                }
                return 0;
            }

            @Override
            public int getPlayMode() throws RemoteException {
                if(musicOption != null) {
                    return musicOption.getPlayMode();
                }
                return 0;
            }

            @Override
            public int getVolume() throws RemoteException {
                // Volume is read from YZUtil rather than musicOption, so this getter answers even
                // when musicOption is null.
                return YZUtil.getInstance().getVolume();
            }

            @Override
            public int getMaxVolume() throws RemoteException {
                return YZUtil.getInstance(MusicApplication.getInstance()).getMaxVolume();
            }

            @Override
            public String getMusicList(int flag) throws RemoteException {
                // Flags 0, 1, 2 and 6 pick the LOCAL, SD, USB and FAVORITE lists, and any other
                // flag returns the empty string. For example, flag 6 passes the favourite list
                // with the label FAVORITE to sendMusicList and returns its string result, while
                // flag 3 returns "".
                String list = "";
                switch (flag){
                    case 0:
                        list = RemoteListUpdateModule.getInstance(RemoteMusicOptionServer.this)
                                .sendMusicList("LOCAL", MusicListData.getInstance(RemoteMusicOptionServer.this).getLocalMusicList());
                        break;
                    case 1:
                        list = RemoteListUpdateModule.getInstance(RemoteMusicOptionServer.this)
                                .sendMusicList("SD", MusicListData.getInstance(RemoteMusicOptionServer.this).getSdMusiclist());
                        break;
                    case 2:
                        list = RemoteListUpdateModule.getInstance(RemoteMusicOptionServer.this)
                                .sendMusicList("USB", MusicListData.getInstance(RemoteMusicOptionServer.this).getUsbMusiclist());
                        break;
                    case 6:
                        list = RemoteListUpdateModule.getInstance(RemoteMusicOptionServer.this)
                                .sendMusicList("FAVORITE", MusicListData.getInstance(RemoteMusicOptionServer.this).getFavMusiclist());
                        break;
                }
                return list;
            }
        };
    }
}
