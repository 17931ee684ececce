/*
 * Bound Android service whose binder implements the UpdateMainAreaMusicInfo AIDL interface,
 * letting clients report playback status into process-wide singletons. onCreate fetches the
 * singletons; Android always runs it before onBind, so they are set before any binder call
 * arrives. Track, play and DLNA states, time, duration and completion are written to
 * MusicPlayStatusDefault, while readFlag and lastFlag read from MusicOptionDefault. The client
 * side is UpdateMainAreaMusicUtils, which binds here and forwards each call.
 */
package com.cyratra.music.mainarea;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyratra.music.UpdateMainAreaMusicInfo;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.PlayMusic;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.utils.PlayUtils;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;

public class UpdateMainAreaMusicServer extends Service {

    private static final String TAG = UpdateMainAreaMusicServer.class.getName();

    /**
     * Shared status store that every setter below writes into; the getters read it back without a
     * null check.
     */
    private MusicPlayStatusDefault musicPlayStatusDefault = null;

    private PlayUtils playUtils = null;

    private VolumeOperationImp volumeOperationImp = null;

    /**
     * Source of the values returned by readFlag and lastFlag; it is obtained with this service as
     * its context.
     */
    private MusicOptionDefault musicOptionDefault = null;



    private final static int VOICE_OUT = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        volumeOperationImp = VolumeOperationImp.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(this);
       playUtils = PlayUtils.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the default result; the service does its work only through the binder returned
        // from onBind.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new stub is built for each onBind call, and every method reaches the fields of the
        // enclosing service.
        return new UpdateMainAreaMusicInfo.Stub() {

            @Override
            public void volumeSlowlyIn() throws RemoteException {
            }

            @Override
            public void volumeSlowlyInSyn() throws RemoteException {
            }

            @Override
            public void muteVolume() throws RemoteException {
            }

            @Override
            public void volumeSlowlyOut() throws RemoteException {
            }

            @Override
            public void resumeVolume() throws RemoteException {
            }

            @Override
            public void setMusic(PlayMusic music) throws RemoteException {
                if (musicPlayStatusDefault != null) {
                    // The client's PlayMusic is converted by PlayUtils into a Music before it is
                    // stored, so the shared state holds only Music objects.
                    musicPlayStatusDefault.setMusic(playUtils.getPlayMusicToMusic(music));
                }
            }

            @Override
            public void setMusicPlayState(String pauseType, boolean state) throws RemoteException {
                if (musicPlayStatusDefault != null) {
                    musicPlayStatusDefault.setMusicPlayState(pauseType, state);
                }
            }

            @Override
            public void setDlnaPlayState(String pauseType, boolean state) throws RemoteException {
                if (musicPlayStatusDefault != null) {
                    musicPlayStatusDefault.setDlnaPlayState(pauseType, state);
                }
            }

            @Override
            public boolean getMusicState() throws RemoteException {
                // No null check here, unlike the setters; this relies on onCreate having set the
                // field before binding.
                return musicPlayStatusDefault.getMusicPlayState();
            }

            @Override
            public boolean getDlnaState() throws RemoteException {
                return musicPlayStatusDefault.getDlnaPlayState();
            }

            @Override
            public void setTime(int time) throws RemoteException {
                if (musicPlayStatusDefault != null) {
                    Music music = musicPlayStatusDefault.getMusic();
                    if (music != null) {
                        // Time updates are dropped when no track is stored or the stored track's
                        // music type is 7; for example, setTime(30) during a type 7 track leaves
                        // the stored time unchanged.
                        if (music.getMusic_type() != 7) {
                            LogUtil.logd(this, TAG, "设置区域一更新时间：" + time);
                            musicPlayStatusDefault.setTime(time);
                        }
                    }
                }
            }

            @Override
            public void setDuration(int duration) throws RemoteException {
                if (musicPlayStatusDefault != null) {
                    Music music = musicPlayStatusDefault.getMusic();
                    // Duration follows the same rule as setTime: it is ignored when no track is
                    // stored or the stored track's type is 7.
                    if (music != null && music.getMusic_type() != 7)
                        musicPlayStatusDefault.setDuration(duration);
                }
            }

            @Override
            public void setPlayCompleted() throws RemoteException {
                if (musicPlayStatusDefault != null) {
                    musicPlayStatusDefault.setPlayCompleted();
                }
            }

            @Override
            public int readFlag() throws RemoteException {
                // Flags come from MusicOptionDefault, not from the playback status store.
                return musicOptionDefault.getFlag();
            }

            @Override
            public int lastFlag() throws RemoteException {
                return musicOptionDefault.getLastFlag();
            }


        };
    }
}
