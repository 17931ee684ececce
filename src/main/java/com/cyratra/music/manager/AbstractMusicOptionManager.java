/*
 * Drives playback of a list of Music items through a bound MusicService. The constructor starts an
 * asynchronous bind, and the connection callback stores the service reference that playLocalMusic
 * and seek depend on. Until that reference arrives, those calls do nothing. next advances
 * playIndex with wrap-around and hands the index to playByPosition. playByPosition clamps the
 * index, records the track in the shared MusicPlayStatus singleton and dispatches on the track's
 * type, while getMusicList picks one of MusicListData's lists from the getMusicSource code.
 */
package com.cyratra.music.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyratra.music.IMusicService;
import com.cyratra.music.Interface.IMusicOptionManager;
import com.cyratra.music.MusicService;
import com.cyratra.music.bean.music.LocalMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.bean.music.NetMusic;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMusicOptionManager implements IMusicOptionManager<Music> {
    private static final String TAG = AbstractMusicOptionManager.class.getName();
    private List<Music> currentMusicList = new ArrayList<>();
    private Context mContext = null;
    MusicService.MusicServiceBinder musicBinder = null;
    private int maxLength = 0;
    /**
     * Selects how next behaves: 3, 4 and 7 leave the track unchanged, and any other value,
     * including this initial 14, advances to the following track.
     */
    private int flag = 14;
    private int playIndex = 0;
    private boolean musicServiceIsConnect = false;
    private IMusicService musicService = null;
    private MusicPlayStatus playStatus = null;
    private MusicListData musicListData = null;

    public AbstractMusicOptionManager(Context mContext) {
        // Uses the application context for the binding and for MusicListData, so the manager does
        // not keep the caller's own context.
        this.mContext = mContext.getApplicationContext();
        connectMusicService();
        musicListData = MusicListData.getInstance(this.mContext);
        playStatus = MusicPlayStatus.getInstance();
    }

    private void connectMusicService() {
        Intent intentService = new Intent(mContext, MusicService.class);

        // BIND_AUTO_CREATE starts the service if it is not running; the binder arrives later
        // through connection, not when this call returns.
        mContext.bindService(intentService, connection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast only succeeds when the binder is a MusicServiceBinder instance, which is
            // the case for a service running in this process.
            musicBinder = (MusicService.MusicServiceBinder) service;
            musicService = musicBinder.getService();
            musicServiceIsConnect = true;
            LogUtil.logd(this, TAG, "播放服务连接成功");

        }

        public void onServiceDisconnected(ComponentName className) {
            // Clearing the references turns playLocalMusic and seek into no-ops until the service
            // connects again.
            musicBinder = null;
            musicService = null;
            musicServiceIsConnect = false;
        }
    };

    @Override
    public void next() {

        switch (flag) {
            case 3:
                break;
            case 4:
                break;
            case 7:
                break;
            default:
                // Wraps to the first track: with 5 tracks and playIndex 4, it becomes 5 and then
                // 0. On an empty list it resets to 0, and playByPosition then plays nothing.
                playIndex++;
                if (playIndex >= getCurrentMusicListSize()) {
                    playIndex = 0;
                }
                playByPosition(playIndex);
                break;
        }
    }

    @Override
    public void playByPosition(int position) {
        if (currentMusicList == null || currentMusicList.isEmpty())
            currentMusicList = getMusicList();
        if (currentMusicList != null && currentMusicList.size() > 0) {
            // Out-of-range positions are clamped rather than rejected: with 5 tracks, -2 plays
            // index 0 and 7 plays index 4.
            if (position < 0) {
                position = 0;
            } else if (position >= currentMusicList.size()) {
                position = currentMusicList.size() - 1;
            }
            Music music = currentMusicList.get(position);

            if (music != null) {
                // Status and index are updated before the type check, so a track whose type
                // matches no case still becomes current without being played.
                playStatus.setMusic(music);
                setPlayIndex(position);
                switch (music.getMusic_type()) {
                    case 0:
                    case 1:
                    case 2:
                        playLocalMusic((LocalMusic) music);
                        break;
                    case 3:
                    case 4:
                    case 6:
                        getNetMusic((NetMusic) music);
                }
            }
        }
    }

    private void getNetMusic(NetMusic music) {
        if (music != null)
            switch (music.getSource()) {
                case "net":
                    break;
                case "baidu":
                    break;
            }
    }

    private void playLocalMusic(LocalMusic music) {
        // Skips silently while the service is not bound, for example right after construction,
        // before onServiceConnected has run.
        if (music != null && musicService != null) {
            musicService.doPlay(music.getMusic_id(), music.getPath(), music.getMusic_name(), music.getArtist(), music.getDuration(), music.getAlum());
        }
    }

    @Override
    public void seek(int position) {
        if (musicService != null)
            musicService.doSeek(position);
    }
    private int getCurrentMusicListSize() {
        if (currentMusicList != null)
            return currentMusicList.size();
        else return 0;
    }

    public List<Music> getMusicList() {
        // Codes 11 and 15 share the cloud list, and any code not listed returns null.
        switch (getMusicSource()) {
            case 6:
                return musicListData.getFavMusiclist();
            case 11:
            case 15:
                return musicListData.getCloudMusicList();
            case 0:
                return musicListData.getLocalMusicList();
            case 1:
                return musicListData.getSdMusiclist();
            case 2:
                return musicListData.getUsbMusiclist();
            case 9:
                return musicListData.getHistoryMusiclist();
            case 8:
                return musicListData.getAllMusiclist();
            default:
                return null;
        }
    }

    private void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }
}
