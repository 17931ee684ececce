/*
 * Sends a snapshot of the current player state to the remote side whenever playback in either of
 * two areas changes. When the single instance is built, it registers itself as play-info and
 * option listener on both area controllers. Each relevant callback calls sendStatus, which fills a
 * fresh PlayerState from whichever area the area manager reports as in control, serialises it to
 * JSON and hands it to the remote utility. Progress, cover, bass, treble, focus, favourite and
 * download callbacks are left empty, so those changes send nothing. onVolumeChanged is a plain
 * public method rather than a listener callback, so volume updates are sent only when something
 * calls it.
 */
package com.cyratra.music.utils;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.remote.utils.YZRemoteUtil;
import com.cyratra.volume.VolumeOperationImp;

import java.io.UnsupportedEncodingException;

public class HostStatusSendManager implements MusicOptionDefault.OnPlayMusicInfoChangedListener, MusicOptionDefault.OnMusicOptionListener,
        MusicOptionOther.OnPlayMusicInfoChangedListener, MusicOptionOther.OnMusicOptionListener{

    private static final String TAG = "HostStatusSendManager";

    private MusicOptionDefault musicOptionDefault;
    private MusicOptionOther musicOptionOther;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MusicPlayStatusOther musicPlayStatusOther;
    private VolumeOperationImp volumeOperationImp;
    private AreaManager areaManager;

    /**
     * Private, so the static instance is the only object that subscribes, and each event causes
     * exactly one send. Area 1 is wired first, then volume and the area manager, then area 2.
     */
    private HostStatusSendManager(){

        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        musicOptionDefault.addMusicOptionListener(this);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();

        volumeOperationImp = VolumeOperationImp.getInstance();

        areaManager = AreaManager.getInstance();

        musicOptionOther = MusicOptionOther.getInstance(MusicApplication.getInstance());
        musicOptionOther.addPlayMusicInfoChangedListener(this);
        musicOptionOther.addMusicOptionListener(this);
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
    }

    /**
     * Created eagerly, so the constructor and all listener registration run when the class is
     * first initialised, before getInstance returns.
     */
    private static final HostStatusSendManager instance = new HostStatusSendManager();

    public static HostStatusSendManager getInstance(){
        return instance;
    }

    /**
     * Play state, track info, source, play mode and EQ changes each trigger a full send. The
     * passed value is ignored because sendStatus rereads everything.
     */
    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType stateChnageType) {
        sendStatus();
    }

    @Override
    public void OnArea1PlayInfoChange() {
        sendStatus();
    }

    /**
     * Progress changes send nothing. The current time reaches the remote side only with the next
     * send triggered by another event.
     */
    @Override
    public void OnArea1PlayProgressChange() {

    }

    @Override
    public void OnArea1CoverChanged() {

    }

    @Override
    public void onArea1MusicSourceChanged(int flag) {
        sendStatus();
    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int remoteFlag) {

    }

    @Override
    public void onArea1FocusChanged() {

    }

    @Override
    public void OnArea1PlayModeChanged(int playMode) {
        sendStatus();
    }

    @Override
    public void OnArea1EQModelChanged(int EQMode) {
        sendStatus();
    }

    @Override
    public void OnArea1BassChanged(int value) {

    }

    @Override
    public void OnArea1TrebleChanged(int value) {

    }

    @Override
    public void OnSetFavoriteSuccess() {

    }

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
    public void onDownloadMusicProgress(int temp1, int temp2) {

    }

    public void onVolumeChanged(){
        sendStatus();
    }

    /**
     * A new PlayerState is built on every call, so nothing is kept between sends. An empty JSON
     * string is not sent. The encoding exception is rethrown unchecked, so it propagates into
     * whichever listener callback started the send.
     */
    private void sendStatus(){
        SerializableUtil.PlayerState playerState = new SerializableUtil.PlayerState();
        initPlayerState(playerState);
        String strJson = SerializableUtil.MakeJson_For_PlayerState(playerState);
        if(!TextUtils.isEmpty(strJson)){
            try {
                YZRemoteUtil.updatePlayerState(MusicApplication.getInstance(), strJson);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Area 1 values are used when area 1 or both areas in sync are in control, and area 2 values
     * only when area 2 alone is in control. If neither holds, music stays null and the player
     * fields filled in these branches are left unset.
     */
    private void initPlayerState(SerializableUtil.PlayerState playerState) {
        Music music = null;
        boolean mute = false;
        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
            music = musicPlayStatusDefault.getMusic();
            playerState.ex_FlagLocal = musicOptionDefault.getRemoteAPPFlag();
            playerState.ex_EQMode = musicOptionDefault.getEQMode();
            playerState.ex_PlayMode = musicOptionDefault.getPlayMode();
            playerState.ex_VolumeCur = volumeOperationImp.getArea1Volume();
            // The play state is sent as 1 or 0 rather than as a boolean.
            playerState.playing = musicPlayStatusDefault.getPlayState() ? 1 : 0;
            playerState.ex_VolumeMax = volumeOperationImp.getArea1MaxVolume();
            playerState.time = musicPlayStatusDefault.getTime();
            playerState.duration = musicPlayStatusDefault.getDuration();
        } else if(areaManager.isArea2Control()){
            music = musicPlayStatusOther.getMusic();
            playerState.ex_FlagLocal = musicOptionOther.getRemoteAPPFlag();
            playerState.ex_EQMode = musicOptionOther.getEQMode();
            playerState.ex_PlayMode = musicOptionOther.getPlayMode();
            playerState.ex_VolumeCur = volumeOperationImp.getArea2Volume();
            playerState.playing = musicPlayStatusOther.getPlayState() ? 1 : 0;
            playerState.ex_VolumeMax = volumeOperationImp.getArea2MaxVolume();
            playerState.time = musicPlayStatusOther.getTime();
            playerState.duration = musicPlayStatusOther.getDuration();
        }

        // With no current track, none of the track fields are filled.
        if (music != null) {
            playerState.musicid = music.getMusic_id();
            playerState.name = music.getMusic_name();
            if (music instanceof NetMusic) {
                playerState.alumid = ((NetMusic) music).getSong_id();
                playerState.otherMusicId = ((NetMusic) music).getOtheraMusicId();
                playerState.imageUrl = ((NetMusic) music).getBigPicUrl();
                playerState.LrcUrl = ((NetMusic) music).getLrcUrl();
            } else {
                // Non-network tracks get album id 0 and no other id, image or lyric fields.
                playerState.alumid = 0;
            }
            // A null artist is replaced by a fixed placeholder string.
            playerState.artist = music.getArtist() != null?music.getArtist():"未知";
            // The path comes from the file link for network tracks and from the file path for
            // local ones. Any other Music subtype leaves it unset.
            if (music instanceof NetMusic) {
                playerState.path = ((NetMusic) music).getFilelink();
            } else if (music instanceof LocalMusic) {
                playerState.path = ((LocalMusic) music).getPath();
            }
        }
        playerState.ex_Mute = mute ? 1 : 0;
        // Room code is 0 for sync, 2 for area 2 alone, and 1 otherwise. Sync is checked first, so
        // sync combined with an area-2 flag still gives 0, matching the area-1 branch chosen
        // above.
        if (areaManager.isSynControl()) {
            playerState.room = 0;
        } else if(areaManager.isArea2Control()){
            playerState.room = 2;
        } else {
            playerState.room = 1;
        }
        // Both area names are sent whichever area is in control.
        playerState.room1Name = areaManager.getArea1Name();
        playerState.room2Name = areaManager.getArea2Name();
    }

    /**
     * These area 2 callbacks also send, but the snapshot describes area 2 only when area 2 alone
     * is in control. Otherwise area 1 values go out.
     */
    @Override
    public void OnArea2PlayStateChanged(PlayStateChnageType stateChnageType) {
        sendStatus();
    }

    @Override
    public void OnArea2PlayInfoChange() {
        sendStatus();
    }

    @Override
    public void OnArea2PlayProgressChange() {

    }

    @Override
    public void OnArea2CoverChanged() {

    }


    @Override
    public void onArea2MusicSourceChanged(int flag) {
        sendStatus();
    }

    @Override
    public void onArea2MusicRemoteSourceChanged(int remoteFlag) {

    }

    @Override
    public void onArea2FocusChanged() {

    }

    @Override
    public void OnArea2PlayModeChanged(int playMode) {
        sendStatus();
    }

    @Override
    public void OnArea2EQModelChanged(int EQMode) {
        sendStatus();
    }

    @Override
    public void OnArea2BassChanged(int value) {

    }

    @Override
    public void OnArea2TrebleChanged(int value) {

    }
}
