/*
 * Broadcasts JSON snapshots of area 1 playback: whenever a relevant event arrives, the current
 * track, favorite flag, play state, EQ and play modes, volume, mute and room names are gathered,
 * serialized and sent under the CLOUD_MUSIC_INFO_UPDATE action. The singleton registers itself
 * with AreaManager and MusicOptionDefault in its constructor, so events start arriving as soon as
 * getInstance first runs. All pushes go through one single-thread executor, so snapshots are built
 * and sent one at a time in the order they were queued.
 */
package com.cyratra.music.remote.module;

import android.content.Context;
import android.content.Intent;

import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.remote.bean.CloudStatusUpdateBean;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudStatusUpdate implements
        MusicOptionDefault.OnPlayMusicInfoChangedListener,
        AreaManager.OnControlPowerListener,
        MusicOptionDefault.OnMusicOptionListener {

    /**
     * Receivers match on this action and read the JSON snapshot from the MUSIC_INFO extra.
     */
    public static final String CLOUD_MUSIC_INFO_UPDATE = "CLOUD_MUSIC_INFO_UPDATE";
    public static final String MUSIC_INFO = "MUSIC_INFO";

    private final static String TAG = "CloudStatusUpdate";

    private CloudStatusUpdateBean updateBean;

    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private VolumeOperationImp volumeOperationImp;
    private AreaManager areaManager;
    private MuteControl muteControl;

    private static CloudStatusUpdate cloudStatusUpdate = null;
    private ExecutorService service = null;
    private SendPlayMessageRunnable runnable = null;
    private Context mContext;

    /**
     * The context is held for the singleton's whole lifetime and is used to send every broadcast.
     */
    private CloudStatusUpdate(Context context) {
        this.mContext = context;
        service = Executors.newSingleThreadExecutor();
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        volumeOperationImp = VolumeOperationImp.getInstance();
        areaManager = AreaManager.getInstance();
        muteControl = MuteControl.getInstance();

        areaManager.addControlPowerListener(this);
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        musicOptionDefault.addMusicOptionListener(this);
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static CloudStatusUpdate getInstance(Context context) {
        if (cloudStatusUpdate == null) {
            synchronized (CloudStatusUpdate.class) {
                if (cloudStatusUpdate == null) {
                    cloudStatusUpdate = new CloudStatusUpdate(context);
                }
            }
        }
        return cloudStatusUpdate;
    }

    /**
     * State is read when the executor runs the task, not when it was queued, so each snapshot
     * reflects the latest state at that moment.
     */
    private class SendPlayMessageRunnable implements Runnable {

        private final StackTraceElement caller;

        public SendPlayMessageRunnable() {
            caller = new Exception().getStackTrace()[2];
        }

        @Override
        public void run() {
            // A fresh bean is made for each run, so fields left unset by a skipped branch never
            // carry over from an earlier snapshot.
            updateBean = new CloudStatusUpdateBean();
            // Without area 1 control only the two room names are filled; all the playback, volume
            // and mute setters are skipped.
            if (areaManager.isArea1Control()) {
                Music music = musicPlayStatusDefault.getMusic();
                // With no current music the name, artist, id and cover stay unset, while the rest
                // of the snapshot is still filled.
                if (music != null) {
                    updateBean.setMusicName(music.getMusic_name());
                    updateBean.setArtist(music.getArtist());
                    updateBean.setMusicId(music.getMusic_id());
                    updateBean.setCoverUrl(music.getCoverUrl());
                }
                updateBean.setFavorite(musicOptionDefault.verifyFavorite());
                updateBean.setPlaying(musicPlayStatusDefault.getPlayState());
                updateBean.setFlag(musicOptionDefault.getRemoteAPPFlag());
                updateBean.setEx_EQMode(musicOptionDefault.getEQMode());
                updateBean.setEx_PlayMode(musicOptionDefault.getPlayMode());
                updateBean.setEx_VolumeMax(volumeOperationImp.getArea1MaxVolume());
                updateBean.setEx_VolumeCur(volumeOperationImp.getArea1Volume());
                updateBean.setEx_Mute(muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1));
                updateBean.setRoom(11);
            }
            updateBean.setRoom1Name(areaManager.getArea1Name());
            updateBean.setRoom2Name(areaManager.getArea2Name());
            Intent intent = new Intent(CLOUD_MUSIC_INFO_UPDATE);
            intent.putExtra(MUSIC_INFO, GsonUtil.toJson(updateBean));
            LogUtil.logd(TAG, "发送给手机端的数据为:" + GsonUtil.toJson(updateBean)
                    + "   调用地为:" + caller.getClassName()
                    + "." + caller.getMethodName());
            // The broadcast goes out on the executor thread, not on the thread that raised the
            // event.
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Each call queues a new task; bursts of events aren't merged, so several near-identical
     * snapshots can be sent in a row.
     */
    private void pushPlayMessage() {
        runnable = new SendPlayMessageRunnable();
        service.submit(runnable);

    }

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {
        if (areaManager.isArea1Control()) {
            pushPlayMessage();
        }
    }

    @Override
    public void OnArea1PlayInfoChange() {
        if (areaManager.isArea1Control()) {
            pushPlayMessage();
        }
    }

    /**
     * Progress ticks never trigger a push.
     */
    @Override
    public void OnArea1PlayProgressChange() {

    }

    @Override
    public void OnArea1CoverChanged() {
        if (areaManager.isArea1Control())
            pushPlayMessage();
    }

    @Override
    public void onArea1MusicSourceChanged(int i) {
        if (areaManager.isArea1Control())
            pushPlayMessage();
    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int i) {
        if (areaManager.isArea1Control())
            pushPlayMessage();
    }

    @Override
    public void onArea1FocusChanged() {

    }

    /**
     * Pushes even when area 1 has lost control, so receivers still get the room names after a
     * control change.
     */
    @Override
    public void OnControlPowerChange(ControlPowerType controlPowerType) {
        pushPlayMessage();
    }

    @Override
    public void OnArea1PlayModeChanged(int i) {
        if (areaManager.isArea1Control())
            pushPlayMessage();
    }

    @Override
    public void OnArea1EQModelChanged(int i) {
        if (areaManager.isArea1Control())
            pushPlayMessage();
    }

    @Override
    public void OnArea1BassChanged(int i) {

    }

    @Override
    public void OnArea1TrebleChanged(int i) {

    }

    /**
     * Unlike the area 1 events, a favorite change is pushed without checking control.
     */
    @Override
    public void OnSetFavoriteSuccess() {
        pushPlayMessage();
    }

    /**
     * Download events send nothing.
     */
    @Override
    public void onDownloadMusicStart() {

    }

    @Override
    public void onDownloadMusicFailure() {

    }

    @Override
    public void onDownloadMusicSuccess() {

    }

    @Override
    public void onDownloadMusicProgress(int i, int i1) {

    }
}
