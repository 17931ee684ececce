/*
 * Runs a bound service that lets callers in other components update the second area's playback
 * record and read it back. onCreate fetches the shared singletons, and onBind hands out a binder
 * whose calls write the song, play and screen-cast states, position, duration and completion into
 * the MusicPlayStatusOther singleton. The getters read the same singleton back, so every client
 * sees one shared state. The volume calls are accepted but change nothing here.
 */
package com.cyratra.music.otherarea;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyratra.music.UpdteOtherAreaMusicInfo;
import com.cyratra.music.bean.PlayMusic;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.utils.PlayUtils;
import com.cyratra.volume.VolumeOperationImp;

public class UpdateOtherAreaMusicServer extends Service {

    private MusicPlayStatusOther musicPlayStatusOther = null;
    private PlayUtils playUtils = null;
    private VolumeOperationImp volumeOperationImp = null;

    public UpdateOtherAreaMusicServer() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Cached in onCreate, which always runs before onBind, so the binder below never sees
        // these fields as null.
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
        playUtils = PlayUtils.getInstance();
        volumeOperationImp = VolumeOperationImp.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind builds a new stub, but all stubs write to the same singleton, so several
        // clients share one state.
        return new UpdteOtherAreaMusicInfo.Stub() {
            @Override
            public void setMusic(PlayMusic music) throws RemoteException {
                // The incoming PlayMusic is converted by PlayUtils into the form
                // MusicPlayStatusOther stores, so callers pass the transport type and never the
                // stored one.
                musicPlayStatusOther.setMusic(playUtils.getPlayMusicToMusic(music));
            }

            @Override
            public void setMusicPlayState(String pauseType, boolean isPlay) throws RemoteException {
                musicPlayStatusOther.setMusicPlayState(pauseType, isPlay);
            }

            @Override
            public void setDlnaPlayState(String pauseType, boolean isPlay) throws RemoteException {
                musicPlayStatusOther.setDlnaPlayState(pauseType, isPlay);
            }

            @Override
            public void setTime(int time) throws RemoteException {
                musicPlayStatusOther.setTime(time);
            }

            @Override
            public void setDuration(int duration) throws RemoteException {
                musicPlayStatusOther.setDuration(duration);
            }

            @Override
            public void setPlayCompleted() throws RemoteException {
                musicPlayStatusOther.setPlayCompleted();
            }

            // Reports what the last setMusicPlayState call stored, not a live query of a player.
            @Override
            public boolean getMusicState() throws RemoteException {
                return musicPlayStatusOther.getMusicPlayState();
            }

            @Override
            public boolean getDlnaState() throws RemoteException {
                return musicPlayStatusOther.getDlnaPlayState();
            }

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
        };
    }
}
