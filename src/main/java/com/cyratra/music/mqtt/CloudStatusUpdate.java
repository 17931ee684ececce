/*
 * Turns player events into broadcasts of the full playback state for the phone side. When first
 * created, the singleton registers itself for both the status and the option callbacks of
 * MusicOption. Most callbacks call pushPlayMessage, which gathers the current track from
 * MusicPlayStatus, flags and modes from MusicOption, and volume from VolumeUtils. It then
 * serializes them to JSON and broadcasts the result. Progress, lyric and cloud-request callbacks
 * send nothing.
 */
package com.cyratra.music.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyratra.music.MusicOption;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.remote.bean.CloudStatusUpdateBean;
import com.cyratra.music.util.LogUtil;
import com.cyratra.settingsUtils.VolumeUtils;
import com.cyratra.music.utils.GsonUtil;

//mqtt状态更新器
public class CloudStatusUpdate implements MusicOption.MusicStatusCallback, MusicOption.MusicOptionCallback {

    public static final String MUSIC_INFO = "MUSIC_INFO";
    public static final String CLOUD_MUSIC_INFO_UPDATE = "CLOUD_MUSIC_INFO_UPDATE"; //音乐播放信息更新时发出的广播
    private static final String TAG = "CloudStatusUpdate";

    private static CloudStatusUpdate cloudStatusUpdate;
    private Context mContext;
    private MusicOption musicOption;
    private VolumeUtils volumeUtils;
    private MusicPlayStatus musicPlayStatus;


    private CloudStatusUpdate(Context mContext) {
        this.mContext = mContext.getApplicationContext();

        musicOption = MusicOption.getInstance(this.mContext);
        musicOption.addStatusCallback(this);
        musicOption.addCallback(this);
        volumeUtils = VolumeUtils.getInstance();
        musicPlayStatus = MusicPlayStatus.getInstance();

    }

    /**
     * Only the first call's context is stored and used for broadcasts. Creating the instance also
     * registers it with MusicOption, so player events are forwarded only after this has been
     * called once.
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


    @Override
    public void onPlayerStateChanged() {
        pushPlayMessage();
    }

    /**
     * Empty, so progress updates produce no broadcast; receivers get new state only from the other
     * events.
     */
    @Override
    public void onPlayerProgressChanged() {

    }

    @Override
    public void onPlayerInfoChanged() {
        pushPlayMessage();
    }


    @Override
    public void onCoverChanged() {
        pushPlayMessage();
    }


    /**
     * Every push sends a complete snapshot rather than only the changed field, so a receiver can
     * replace its whole state with the latest message.
     */
    private void pushPlayMessage(){
        //构建需要发送给手机的数据
        CloudStatusUpdateBean statusUpdateBean = new CloudStatusUpdateBean();

        Music music = musicPlayStatus.getMusic();
        // With no current track, name, artist, id and cover stay unset, but play state, modes and
        // volume are still sent.
        if (music != null) {
            statusUpdateBean.setMusicName(music.getMusic_name());
            statusUpdateBean.setArtist(music.getArtist());
            statusUpdateBean.setMusicId(music.getMusic_id());
            // 类型3为网络音乐
            if (music.getMusic_type() == 3 && music instanceof NetMusic) {
                NetMusic netMusic = (NetMusic) music;
                statusUpdateBean.setCoverUrl(netMusic.getSmallPicUrl());
            }
        }

        statusUpdateBean.setFavorite(musicOption.vertifyFavorite());
        statusUpdateBean.setPlaying(musicOption.getPlayState());

        statusUpdateBean.setFlag(musicOption.getFlg());

        statusUpdateBean.setEx_EQMode(musicOption.getEQMode());
        statusUpdateBean.setEx_PlayMode(musicOption.getPlayMode());
        statusUpdateBean.setEx_VolumeMax(volumeUtils.getMaxVolume());
        statusUpdateBean.setEx_VolumeCur(volumeUtils.getVolume());
        statusUpdateBean.setEx_Mute(volumeUtils.getMuteState());


        Intent intent = new Intent(CloudStatusUpdate.CLOUD_MUSIC_INFO_UPDATE);
        intent.putExtra(CloudStatusUpdate.MUSIC_INFO, GsonUtil.toJson(statusUpdateBean));
        // getStackTrace()[1] is the method that called pushPlayMessage, so the log names the
        // callback that triggered the push, for example CloudStatusUpdate.onEQModeChanged.
        LogUtil.logd(TAG,"发送给手机端的数据为:" + GsonUtil.toJson(statusUpdateBean) + "   调用地为:" + new Exception().getStackTrace()[1].getClassName() + "." + new Exception().getStackTrace()[1].getMethodName());

        // Sent as a global broadcast with action CLOUD_MUSIC_INFO_UPDATE and the JSON in the
        // MUSIC_INFO extra, which receivers read as a String.
        mContext.sendBroadcast(intent);
    }


    @Override
    public void onChangeFocus() {
        pushPlayMessage();
    }

    @Override
    public void onStopRtsp() {
        pushPlayMessage();
    }

    @Override
    public void onSetFavoteSuccess() {
        pushPlayMessage();
    }

    @Override
    public void onEQModeChanged() {
        pushPlayMessage();
    }

    @Override
    public void onPlayModeChanged(int mode) {

        pushPlayMessage();
    }

    @Override
    public void onMusicDeleted() {

        pushPlayMessage();
    }

    @Override
    public void onBassChanged(int bass) {

        pushPlayMessage();
    }

    @Override
    public void onTrebleChanged(int treble) {

        pushPlayMessage();
    }

    @Override
    public void onSourceChanged(int source) {
        pushPlayMessage();
    }

    @Override
    public void onSearchLRCResult(int statu, Bundle bundle) {

    }



    @Override
    public void OnCloudMusicStartRequest() {
    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }


}
