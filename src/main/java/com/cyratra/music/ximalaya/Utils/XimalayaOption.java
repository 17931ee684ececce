/*
 * Wraps the Ximalaya SDK player as an app-wide singleton. Most calls go straight to
 * XmPlayerManager, while the playList and playRadio entry points also update the app's shared
 * playback state. Starting playback pushes data into TingPlayStatus and TingPhoneUtil, publishes a
 * NetMusic to MusicPlayStatusDefault, starts a cover fetch, pauses other playback through
 * MusicOptionDefault and records a source flag: 7 for track lists, 18 for radio. initTarget has to
 * run before those entry points, resetPlayer or updataPlayInfo, because the two Default fields
 * stay null until it does. The static converters turn SDK Track and Radio objects into NetMusic
 * records.
 */
package com.cyratra.music.ximalaya.Utils;

import android.content.Context;
import android.util.Log;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.GetCover;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.ximalaya.data.TingCacheData;
import com.cyratra.music.ximalaya.data.TingPlayStatus;
import com.cyratra.music.ximalaya.entity.XMLYSource;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 喜马拉雅听操作类
 */
public class XimalayaOption {
    public static final String TAG = "XimalayaOption";
    private static volatile XimalayaOption mXmlyPlayUtils = null;
    private Context mContext;
    private XmPlayerManager playerManager;
    private SPUtil spUtil;
    /**
     * Copy of the track list most recently given to playList(List, int), kept in the order handed
     * to the SDK; getPlayTrack indexes into it with the SDK's current index.
     */
    private List<Track> playList;
    private TingCacheData tingCacheData;
    private TingPhoneUtil tingPhoneUtil;
    private TingPlayStatus tingPlayStatus;
    private MusicOptionDefault musicOptionDefault = null;
    private MusicPlayStatusDefault musicPlayStatusDefault = null;


    private boolean xmlyPlayStatu = true;//true 播放   false暂停


    /**
     * Init ximalaya player manager.
     *
     * @param context context
     */
    private XimalayaOption(Context context) {
        mContext = context;

        //init player manager
        playerManager = XmPlayerManager.getInstance(context);
        tingCacheData = TingCacheData.getInstance();
        tingPhoneUtil = TingPhoneUtil.getInstance();
        tingPlayStatus = TingPlayStatus.getInstance();
        spUtil =  SPUtil.getIntance(context);
        playList = new ArrayList<>();
    }

    //初始化音乐控制与播放状态对象
    public void initTarget() {
        if (musicOptionDefault == null) {
            musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        }
        if (musicPlayStatusDefault == null) {
            musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        }
    }


    /**
     * Double-checked lock so that concurrent first calls build a single instance; the context
     * argument matters only on the first call and is ignored afterwards.
     */
    public static XimalayaOption getInstance(Context context) {
        if (null == mXmlyPlayUtils) {
            synchronized (XimalayaOption.class) {
                if (null == mXmlyPlayUtils) {
                    mXmlyPlayUtils = new XimalayaOption(context);
                }
            }
        }
        return mXmlyPlayUtils;
    }


    //继续播放
    public void play() {
        playerManager.play();
        xmlyPlayStatu = true;
    }

    //指定index播放
    public void play(int index) {
        playerManager.play(index);
    }

    //暂停播放
    public void pause() {
        // Element 1 of a fresh stack trace is the frame that called pause, so the log names the
        // class and method that asked for the pause.
        Log.d(TAG, "pause: 喜马拉雅调用地点:" + new Exception().getStackTrace()[1].getClassName() + "."+new Exception().getStackTrace()[1].getMethodName());
        playerManager.pause();
        xmlyPlayStatu = false;
    }

    //停止播放
    public void stop() {
        playerManager.stop();
    }

    //播放上一个
    public void playPre() {
        playerManager.playPre();
    }

    //播放下一个
    public void playNext() {
        playerManager.playNext();
    }


    /**
     * 设置播放模式
     *
     * @param mode 播放模式
     */
    public void setPlayMode(int mode) {
        XmPlayListControl.PlayMode e = null;
        switch (mode) {
            case 0:
                e = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;//顺序播放
                break;
            case 1:
                e = XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM;//随机播放
                break;
            case 2:
                e = XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP;//单曲循环
                break;
            case 3:
                e = XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP;//列表循环
                break;
        }
        playerManager.setPlayMode(e);
    }

    //获取状态
    public int getPlayerStatus() {
        return playerManager.getPlayerStatus();
    }


    //播放或者暂停
    public void playOrPause() {
        // Decides from the SDK's own isPlaying rather than the xmlyPlayStatu field, so the toggle
        // follows the real player state.
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    //获取是否正在播放
    public boolean isPlaying() {
        return playerManager.isPlaying();
    }

    //获取当前播放索引
    public int getCurrentIndex() {
        return playerManager.getCurrentIndex();
    }

    //是否有上一个
    public boolean hasPreSound() {
        return playerManager.hasPreSound();
    }

    //是否有下一个
    public boolean hasNextSound() {
        return playerManager.hasNextSound();
    }

    //获取音频时长
    public int getDuration() {
        return playerManager.getDuration();
    }

    //获取播放进度
    public int getPlayCurrPositon() {
        return playerManager.getPlayCurrPositon();
    }

    //根据播放百分比定位
    public void seekToByPercent(float progress) {
        playerManager.seekToByPercent(progress);
    }


    //定位到指定进度
    public void seekTo(int position) {
        playerManager.seekTo(position);
    }

    //设置音量
    public void setVolume(float leftVolume, float rightVolume) {
        playerManager.setVolume(leftVolume, rightVolume);
    }

    //获取当前播放声音
    public PlayableModel getCurrSound() {
        return playerManager.getCurrSound();
    }

    //返回当前播放类型 （直播 or 点播）
    public int getCurrPlayType() {
        return playerManager.getCurrPlayType();
    }

    //获取缓存大小
    public static long getPlayCacheSize() {
        return XmPlayerManager.getPlayCacheSize();
    }

    //清除播放缓存
    public void clearPlayCache() {
        playerManager.clearPlayCache();
    }

    //返回当前播放器是否处于在线播放
    public boolean isOnlineSource() {
        return playerManager.isOnlineSource();
    }

    //判断是否当前播放广告
    public boolean isAdsActive() {
        return playerManager.isAdsActive();
    }

    public void updateTrackInPlayList(Track track) {
        playerManager.updateTrackInPlayList(track);
    }

    //获取当前播放url
    public String getCurPlayUrl() {
        return playerManager.getCurPlayUrl();
    }

    //获取当前播放的Track
    public Track getPlayTrack() {
        // Returns null unless the SDK's current index falls inside the cached list, which covers
        // an empty list and a negative index.
        if (playList != null && getCurrentIndex() >= 0 && playList.size() > 0 && playList.size() > getCurrentIndex()) {
            return playList.get(getCurrentIndex());
        } else {
            return null;
        }
    }

    //重置播放列表
    public void resetPlayList() {
        playerManager.resetPlayList();
    }

    //移除播放列表中的某一个
    public void removeListByIndex(int index) {
        playerManager.removeListByIndex(index);
    }

    /**
     * 将播放列表设置到xmly sdk中
     *
     * @param list  音频列表   Track播放列表
     * @param index 播放位置
     */
    public void setPlayList(List list, int index) {
        playerManager.setPlayList(list, index);
    }

    public void setPlayList(CommonTrackList list, int index) {
        playerManager.setPlayList(list, index);
    }


    /**
     * 重置播放器，将会移除所有音频list，停止音频播放
     */
    public void resetPlayer() {
        playerManager.resetPlayer();
        // Also clears the shared Ximalaya play flag, so initTarget must have run first.
        musicPlayStatusDefault.setXmlyPlayState(false);
    }

    /**
     * 获取当前音频播放速度
     */
    public double getTempo() {
        return playerManager.getTempo();
    }


    /**
     * 以列表形式播放音频
     *
     * @param list  音频列表
     * @param index 播放位置
     */
    public void playList(List<Track> list, int index) {
        LogUtil.logd(this, TAG, "准备播放普通声音   size:" + (list == null ? 0 : list.size()));
        // Does nothing when area 1 is locked, the list is null or empty, or the index is negative.
        if (!AreaManager.getInstance().getArea1LockState() && list != null && list.size() > 0 && index >= 0) {

            // The local list is what the SDK plays and may be reversed below; the field is
            // reversed along with it.
            List<Track> playList = new ArrayList<>();
            playList.addAll(list);
            this.playList.clear();
            this.playList.addAll(list);

            //如果排序为时间倒序，reverse
            if (spUtil.getString("xmly_sort").equals("time_desc")) {
                Collections.reverse(playList);
                Collections.reverse(this.playList);
                index = playList.size() - 1 - index;
            }

            // TingPlayStatus and the phone side are updated before playback starts; state 1 marks
            // a track list, where playRadio uses 0.
            tingPlayStatus.setPlayState(1);
            tingPlayStatus.setTracks(playList);
            tingPlayStatus.setCurPsotion(index);
            tingPhoneUtil.updateTingInfo();
            // The NetMusic is built from the possibly reversed list at the mirrored index, which
            // is the track the SDK will start.
            updataPlayInfo(trackToNetMusic(playList.get(index)));

            //暂停其他播放
            if (musicOptionDefault.getFlag() != 7)
                musicOptionDefault.pause();

            // Other players were paused just above only when the flag was not already 7, that is,
            // when some other source was active; the Ximalaya flag is raised before the list
            // reaches the SDK.
            musicPlayStatusDefault.setXmlyPlayState(true);
            playerManager.playList(playList, index);
            // Flag 7 is what the check above compares against and what
            // XmlyPlayStatu.onPlayProgress requires before it publishes progress.
            musicOptionDefault.setFlag(7);
            tingPhoneUtil.updateUI(7);

        }
    }

    /**
     * Plays a CommonTrackList with only null and negative-index checks; it skips the area lock
     * test and leaves shared state, the cached list and the flag untouched.
     */
    public void playList(CommonTrackList list, int index) {
        LogUtil.logd(this, TAG, "准备播放普通声音   size:");
        if (list != null && index >= 0) {
            playerManager.playList(list, index);
        }
    }

    /**
     * 播放直播
     *
     * @param radio Radio 实体类 {@link Radio}
     */
    public void playRadio(Radio radio) {
        LogUtil.logd(this, TAG, "准备播放普通声音   name:" + (radio == null ? null : radio.getRadioName()));
        // Same area-1 lock rule as playList, but here other playback is always paused, with no
        // flag check.
        if (!AreaManager.getInstance().getArea1LockState() && radio != null) {
            XMLYSource.getInstance().albumTitle = radio.getRadioName();
            tingPlayStatus.setRadio(radio);
            tingPlayStatus.setPlayState(0);
            tingPhoneUtil.updateTingInfo();

            musicOptionDefault.pause();
            playerManager.playRadio(radio);
            musicPlayStatusDefault.setXmlyPlayState(true);
            updataPlayInfo(radioToNetMusic(radio));
            // UI code 4 and flag 18 mark radio, where track lists use 7 for both.
            tingPhoneUtil.updateUI(4);

            musicOptionDefault.setFlag(18);
        }
    }


    /**
     * 更新播放信息
     */
    public void updataPlayInfo(NetMusic netMusic) {
        // Publishes the NetMusic first, then loads the large cover through GetCover on a new
        // thread tagged for area 1, so cover loading runs off the caller's thread.
        musicPlayStatusDefault.setMusic(netMusic);
        //获取专辑图片
        GetCover getCover = new GetCover(netMusic.getBigPicUrl(), ControlPowerType.CONTROL_POWER_TYPE_AREA1);
        new Thread(getCover).start();
    }

    /**
     * AlbumList转播放信息
     */
    public static List<NetMusic> albumListToList(TrackList album){
        // Returns null, not an empty list, when the TrackList is null or holds no tracks;
        // getTracks itself must not return null.
        if (album != null && album.getTracks().size() > 0) {
            List<NetMusic> netMusicList = new ArrayList<>();
            for (Track track: album.getTracks()){
                netMusicList.add(trackToNetMusic(track));
            }
            return  netMusicList;
        }else
            return null;
    }

    /**
     * Track转播放信息
     */
    public static NetMusic trackToNetMusic(Track track) {
        NetMusic netMusic = new NetMusic();
        netMusic.setSource("xmly");
        netMusic.setMusic_id((int) track.getDataId());
        netMusic.setDuration(track.getDuration());
        netMusic.setSmallPicUrl(track.getCoverUrlSmall());
        netMusic.setSmall_pic_url(track.getCoverUrlSmall());
        netMusic.setBigPicUrl(track.getCoverUrlMiddle());
        netMusic.setPlayer_name(track.getTrackTitle());
        // The announcer and the album are both dereferenced, so a track must carry them.
        netMusic.setSinger_name(track.getAnnouncer().getNickname());
        netMusic.setMusic_name(track.getTrackTitle());
        netMusic.setAlbum(track.getAlbum().getAlbumTitle());
        netMusic.setArtist(track.getAnnouncer().getNickname());
        // Type 6 marks a Ximalaya track; radioToNetMusic uses 5.
        netMusic.setMusic_type(6);

        return netMusic;
    }

    /**
     * Radio转播放信息
     */
    public static NetMusic radioToNetMusic(Radio radio) {
        NetMusic netMusic = new NetMusic();
        netMusic.setSource("xmly");
        netMusic.setMusic_id((int) radio.getDataId());
        Log.d(TAG, "radioToNetMusic: path = " + radio.getCoverUrlSmall());
        // Radio records set no duration or singer, and the small cover goes into coverUrl as well
        // as both small-picture fields.
        netMusic.setCoverUrl(radio.getCoverUrlSmall());
        netMusic.setSmallPicUrl(radio.getCoverUrlSmall());
        netMusic.setSmall_pic_url(radio.getCoverUrlSmall());
        netMusic.setBigPicUrl(radio.getCoverUrlLarge());
        netMusic.setPlayer_name(radio.getProgramName());
        netMusic.setMusic_name(radio.getProgramName());
        netMusic.setAlbum(radio.getRadioName());
        netMusic.setMusic_type(5);

        return netMusic;
    }

    public void init() {
        playerManager.init();
    }

    public void release() {
        // Calls the SDK's static release and does not clear this singleton's fields.
        XmPlayerManager.release();
    }
}
