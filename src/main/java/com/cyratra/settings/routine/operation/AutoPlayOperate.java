/*
 * Starts playback automatically, either at boot from saved preferences or from an alarm, across
 * local/TF, Bluetooth/AUX, scene, Ximalaya and cloud sources, through MusicOptionDefault. Local
 * and scene lists go through areaCheckAndPlay, which first clears pending handler work and plays
 * only when area 1 is controlled. If the local or TF list is still empty, the source type and path
 * are kept and isBootAndAutoPlay is set; the scan-finished callback then retries. Ximalaya tracks
 * arrive asynchronously, and the callback picks the saved position or alarmPos according to
 * isBoot, so setIsBoot must be called before requesting. Network sources re-post themselves every
 * second until a connection exists.
 */
package com.cyratra.settings.routine.operation;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Singleton;

import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LocalLog;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.NetUtils;

import java.util.List;

/**
 * 自动播放音乐类,可实现播放上次关机音源 ,定时播放
 */
public class AutoPlayOperate implements RequestXmlyAODData.XMLYDataAODListener ,MusicListData.ScanListener {

    private static final String TAG = "AutoPlayOperate";

    /**
     * Created lazily by getInstance. Only this one instance registers as the scan listener.
     */
    private static volatile AutoPlayOperate instance = null;

    // 获取当前播放的音源 0 为本地，1为TF卡音乐播放源
    private int type = -1;
    // 本地音乐播放路径 关机
    private String path;
    private Context mCtx;
    private Singleton<NetMusicUtils> netMusicUtil = null;

    private MusicOptionDefault musicOptionDefault = null;
    private LocalMusic localMusic = null;
    /**
     * 是否来自于场景播放
     */
    private boolean isScene = false;
    /**
     * 是否是开机播放
     */
    private boolean isBoot = true;
    /***
     * 闹钟播放实体
     */
    private YZAlarm alarms = null;
    /***
     * 场景音乐播放列表
     */
    private List<SceneMusic> musicList;
    private SceneMusicUtil sceneMusicUtil;

    // 播放位置
    private int PlayIndex = 0;
    /**
     * Track position from the last alarm. onRequestDataSuccess reads it when isBoot is false.
     */
    private int alarmPos =0;

    private boolean isFindPlayIndex = false;

    private int limit = 30;
    private Handler mainHandler;
    private EventLog eventLog;
    private NetMusicData mData;
    private MusicListData musicListData;
    private NetMusicDataUtils netMusicDataUtils;
    private AreaManager areaManager;

    /**
     * Set when the local or TF list was empty at request time. handleMusicScan consumes it once.
     */
    private boolean isBootAndAutoPlay =false;

    /**
     * 私有化
     */
    private AutoPlayOperate() {
        mCtx = MusicApplication.getInstance();
        spUtil = SPUtil.getIntance(mCtx);
        musicOptionDefault = MusicOptionDefault.getInstance(mCtx);
        areaManager = AreaManager.getInstance();
        mData = NetMusicData.getInstance();
        // A Handler built without a Looper argument binds to the constructing thread's looper. The
        // first getInstance call must therefore run on a thread that has a Looper, or construction
        // throws.
        mainHandler = new Handler();
        musicListData = MusicListData.getInstance();
        // Registers this instance so onMusicScanFinish is called when a music scan completes.
        musicListData.setScanState(AutoPlayOperate.this);

        netMusicUtil = new Singleton<NetMusicUtils>() {
            @Override
            protected NetMusicUtils create() {
                return new NetMusicUtils();
            }
        };
        sceneMusicUtil = SceneMusicUtil.getInstance(mCtx);
        eventLog = EventLog.getDefault();
        netMusicDataUtils = NetMusicDataUtils.getInstance();

    }


    public void init() {


    }

    public void setIsBoot(boolean bool) {
        isBoot = bool;
    }


    /**
     * 单例,控制播放类
     */
    public static AutoPlayOperate getInstance() {
        if (instance == null) {
            synchronized (AutoPlayOperate.class) {
                if (instance == null) {
                    instance = new AutoPlayOperate();
                }
            }
        }
        return instance;
    }

    private SPUtil spUtil;

    /***
     * 本地/TF
     */
    public void playLocalSource(int PlayMusicType, YZAlarm... alarm) {
        // type and path are stored in fields so handleMusicScan can replay them later. With no
        // alarm, the boot path comes from preferences; otherwise the first alarm's path is used
        // and any further alarms are ignored.
        type = PlayMusicType;
        if (alarm.length <= 0) {
            //开机播放的路径
            path = spUtil.getString("settings_boot_path");
        } else {
            // 从闹钟中获取路径
            path = alarm[0].getPath();

        }
        List<Music> mMusics;
        if (PlayMusicType == 0) {
            // 获取本地音乐列表
            mMusics = musicListData.getLocalMusicList();
        } else {
            //获取TF卡音乐列表
            mMusics = musicListData.getSdMusiclist();
        }
        // A null or empty list is treated as a scan still in progress. Playback is deferred
        // through the flag instead of failing.
        if(mMusics != null && mMusics.size() > 0) {
            playLocalMusic(PlayMusicType, mMusics);
        }else{
            LogUtil.logd(this, TAG,"获取到的歌曲列表为空,等待歌曲扫描结束");
            eventLog.d(TAG,"获取到的歌曲列表为空,等待歌曲扫描结束");
            LocalLog.getInstance().log(TAG, "获取到的歌曲列表为空,等待歌曲扫描结束");
            isBootAndAutoPlay = true;
        }
    }

    /**
     * 播放本地音乐
     *
     * @param type    播放音源 0 本地 ，1 TF卡
     * @param mMusics 歌单
     */
    private void playLocalMusic(int type, List<Music> mMusics) {
        LogUtil.logd(AutoPlayOperate.this, TAG, "要播放的路径:" + path);
        LocalLog.getInstance().log(TAG, "播放本地音源，获取到的路径为：" + path);
        // An empty path plays nothing and does not arm a retry.
        if (!TextUtils.isEmpty(path)) {
            LogUtil.logd(AutoPlayOperate.this, TAG, "要播放的路径1:" + path);
            int playIndex = getPlayIndex(mMusics, path);
            LogUtil.logd(AutoPlayOperate.this, TAG, "要播放的路径1:" + path + "----播放位置：" + playIndex);
            areaCheckAndPlay(mMusics, type, playIndex);
            eventLog.d(TAG, "播放本地音源，获取到的路径为：" + path + "-----播放的位置：" + playIndex);
        } else {
            LogUtil.logd(AutoPlayOperate.this, TAG, "要播放的路径2:" + path);
        }
    }

    /**
     * 获得播放位置
     *
     * @param mMusics 歌单
     * @param path    要播放的路径
     */
    private int getPlayIndex(List<Music> mMusics, String path) {
        // Defaults to 0, so an unmatched path starts at the first track. For example, a path
        // absent from a three-song list returns 0. Each entry is cast to LocalMusic, so the list
        // must hold LocalMusic instances; null entries are skipped.
        int position = 0;
        if (mMusics != null && !(TextUtils.isEmpty(path))) {
            LogUtil.logd(AutoPlayOperate.this, TAG, "歌曲列表为：" + mMusics.size());
            for (int i = 0; i < mMusics.size(); i++) {
                localMusic = (LocalMusic) mMusics.get(i);
                if (localMusic != null) {
                    String audioPath = localMusic.getPath();
                    LogUtil.logd(AutoPlayOperate.this, TAG, "获取的路径：" + path + "--列表的的路径:" + audioPath);
                    if (audioPath.equals(path) || path.equals(audioPath)) {
                        position = i;
                        LogUtil.logd(AutoPlayOperate.this, TAG, "获取到的位置为：" + position);
                        break;
                    }
                }
            }
            LogUtil.logd(AutoPlayOperate.this, TAG, "获取不到到播放位置：" + position);
            return position;
        }
        return position;
    }

    /**
     * 开始播放音乐逻辑
     *
     * @param mMusics 播放列表
     * @param type    播放音源 0 本地 ，1 TF卡
     */
    private void areaCheckAndPlay(final List<Music> mMusics, final int type, final int index) {
        eventLog.d(TAG, "areaCheckAndPlay:" + (mMusics != null ? mMusics.size() : "mMusics == null"));
        LogUtil.logd(this, TAG, "areaCheckAndPlay");
        // Clears type, path and every pending handler callback before playing. This cancels any
        // one-second network retry, and a later scan finish finds type -1.
        release();
        if (mMusics != null && mMusics.size() > 0) {
            // 播放逻辑
            if (areaManager.isArea1Control()) {
                // Source 15 also sets the cloud-music click state. The callers shown pass only 0,
                // 1 or 11.
                if (type == 15) {
                    musicOptionDefault.setClickNetMusicState(true);// 设置点击云音乐状态
                }
                // The order matters: pause, reset, loop mode from preferences (default 0), switch
                // source, set the start list, then play from index.
                musicOptionDefault.pause("system");// 暂停
                musicOptionDefault.reset("system");// 重置

                musicOptionDefault.setPlayMode(spUtil.getInt("settings_boot_loop_mode", 0), false, "system");
                musicOptionDefault.doSwitchIntentSource(type);// 播放源切换
                musicOptionDefault.setStartMusic(mMusics);
                musicOptionDefault.playMusicList(mMusics, type, index, "system");
            }
        } else {
            LogUtil.logd(AutoPlayOperate.this, TAG, "areaCheckAndPlay 列表为空，播放位置为："+index);
        }
    }

    /**
     * 播放蓝牙，AUX 播放源
     *
     * @param intentSource 播放源
     */
    public void playBtOrAux(int intentSource) {
        // Uses the same pause, reset and loop-mode sequence as areaCheckAndPlay. It then switches
        // with doSwitchSource instead, without any area check or list.
        musicOptionDefault.pause("system");// 暂停
        musicOptionDefault.reset("system");// 重置
        musicOptionDefault.setPlayMode(spUtil.getInt("settings_boot_loop_mode", 0), false, "system");
        musicOptionDefault.doSwitchSource(intentSource);
    }

    /**
     * 播放云音乐
     *
     * @param alarm 闹钟
     */
    public void playCloudSource(YZAlarm... alarm) {
        // While offline, re-posts itself one second later with the same arguments. This repeats
        // until the network is available or release removes the pending callback.
        if(NetUtils.isNetworkAvailable(mCtx)) {
            if (alarm.length <= 0) {
                // 获取云音乐类型
                spUtil.getCloudMusicTpye();
                // 云音乐接口
                spUtil.getCloudMusicListUrl();
            } else {
                // 场景音乐 跟闹钟播放方式一样
                alarm[0].getPage_id();
                alarm[0].getUrl();
                alarms = alarm[0];
            }
        }else{
            // 网络不可用时1秒后重试
            mainHandler.postDelayed(()->{playCloudSource(alarm);},1000);

        }
    }

    /**
     * 播放喜马拉雅
     *
     * @param alarm 闹钟
     */
    public void playXmlySource(YZAlarm... alarm) {
        if(NetUtils.isNetworkAvailable(mCtx)){

            // With no alarm, resumes the stored album at the saved page and count. With an alarm,
            // requests page 1, size 10 of the album parsed by Long.valueOf, so a non-numeric album
            // throws NumberFormatException. alarmPos is stored for the callback.
            if (alarm.length <= 0) {
                // 播放存储的喜马拉雅源
                long albumId = spUtil.getLong("xmly_play_id");
                int position = spUtil.getInt("xmly_page");
                int size = spUtil.getInt("xmly_count");
                RequestXmlyAODData.getInstance().getXMLYTracks(albumId,"time_desc",position,size,this,false );
            }else{
                long albumId = Long.valueOf(alarm[0].getAlbum());
                int page = 1;
                int size = 10;
                alarmPos = alarm[0].getTrackPos();
                RequestXmlyAODData.getInstance().getXMLYTracks(albumId,"time_desc",page,size,this,false );
            }
        }else{
            // 网络不可用时1秒后重试
            mainHandler.postDelayed(()->{playXmlySource(alarm);},1000);
        }
    }



    /**
     * 播放场景音乐
     *
     * @param alarm 闹钟
     */
    public void playSceneSource(YZAlarm... alarm) {
        Scene mScene;
        int pos =0;
        // The alarm branch takes the scene id from page_id and leaves pos at 0. Its track position
        // goes only into alarmPos, which the scene list does not use. The boot branch uses the
        // saved position and scene_id.
        if (alarm.length > 0) {
            alarms = alarm[0];
            LogUtil.logd(this, TAG, "播放场景音乐");
            alarmPos = alarm[0].getTrackPos();
            mScene = sceneMusicUtil.getScene((long) alarm[0].getPage_id());
        } else {
            pos = spUtil.getMusicPosition();
            mScene = sceneMusicUtil.getScene(spUtil.getLong("scene_id"));
        }
        // 生成场景音乐列表，通过工厂模式生成场景音乐列表，用于歌曲列表播放
        if (mScene != null) {
            // Type 0 uses the scene's own list, and types 1 and 2 convert the local or all-music
            // lists. Any other type keeps musicList from the previous call.
            switch (mScene.getScene_type()) {
                case 0:
                    //我喜欢的场景音乐
                    musicList = mScene.getMusics();
                    break;
                case 1:
                    //本地音乐
                    List<Music> localMusic = musicListData.getLocalMusicList();
                    musicList = SceneFactory.music2SceneMusic(localMusic);
                    break;
                case 2:
                    //全部音乐
                    List<Music> allMusic = musicListData.getAllMusiclist();
                    musicList = SceneFactory.music2SceneMusic(allMusic);
                    break;
                default:
                    break;
            }
            // Type 3 scenes start nothing. Every other type plays with source code 11.
            if(mScene.getScene_type() != 3){
                List<Music> musics = SceneFactory.sceneMusic2Music(musicList);
                // 播放列表
                areaCheckAndPlay(musics, 11, pos);
            }

        }
    }


    public void release() {
        type = -1;
        path = "";
        // Passing null removes every pending runnable and message on this handler, including
        // network retries.
        mainHandler.removeCallbacksAndMessages(null);
    }

    //喜马拉雅回复接口---------------------star------------------------------------------------------

    @Override
    public <T> void onRequestDataSuccess(T trackList, String tag, long total) {
        // Only TrackList results are handled. pos is an index into the returned tracks: the saved
        // position at boot, alarmPos otherwise.
        if (trackList instanceof TrackList) {
            int pos ;
            if(isBoot){
                pos = spUtil.getMusicPosition();
            }else{
                pos = alarmPos;
            }
            TrackList mTracks = (TrackList) trackList;
            musicOptionDefault.setClickXMLY(true);
            musicOptionDefault.doSwitchIntentSource(7);
            XimalayaOption.getInstance(MusicApplication.getInstance()).playList(mTracks.getTracks(), pos);
        }

    }

    @Override
    public void onRequestDataError(int realCode, String msg) {
        // The error is only shown as a toast; no retry is scheduled.
        UITools.showToast(mCtx, msg);
    }

    // 喜马拉雅回复接口---------------------end------------------------------------------------------

    /**
     * 获得播放位置
     *
     * @param songid   歌曲ID
     * @param playList 播放列表
     */
    private int getPlayMusicIndex(int songid, List<Music> playList) {
        // songid -1 skips the search. When no match is found, the PlayIndex field keeps its
        // previous value instead of returning to 0.
        if (songid != -1) {
            if (playList != null && playList.size() > 0) {
                for (int i = 0; i < playList.size(); i++) {
                    if (songid == playList.get(i).getMusic_id()) {
                        PlayIndex = i;
                        isFindPlayIndex = true;
                        break;
                    }
                }
            }
        }
        return PlayIndex;
    }


    @Override
    public void onMusicScanStart() {

    }

    @Override
    public void onMusicScanFinish() {
        LogUtil.logd(this, TAG, "歌曲扫描完成");
        handleMusicScan();
    }

    /**
     * 处理开机音源自动播放逻辑
     */
    private void handleMusicScan(){
        // The flag is cleared before dispatch so one scan finish acts once. It is re-armed if the
        // list is still empty, so the next scan retries.
        if(isBootAndAutoPlay){
            isBootAndAutoPlay =false;
            // Only sources 0 and 1 are replayed; -1, for example after release, does nothing.
            switch (type){
                case -1:
                    LogUtil.logd(this,TAG,"未知音源不执行自动播放");
                    eventLog.d(TAG,"未知音源不执行自动播放");
                    break;
                case 0:
                    // 本地音源
                    List<Music> playMusicList = musicListData.getLocalMusicList();
                    LogUtil.logd(this, TAG, "播放本地音乐");
                    if (playMusicList != null && playMusicList.size() > 0) {
                        LogUtil.logd(this, TAG, "播放本地音乐："+playMusicList.size());
                        playLocalMusic(type,playMusicList);
                        isBootAndAutoPlay = false;
                    } else {
                        LogUtil.logd(this, TAG, "获取到的播放列表为空不能播放");
                        eventLog.d(TAG, "获取到的播放列表为空不能播放");
                        isBootAndAutoPlay = true;
                    }
                    break;
                case 1:
                    playMusicList = musicListData.getSdMusiclist();
                    if (playMusicList != null && playMusicList.size() > 0) {
                        LogUtil.logd(this, TAG, "播放TF音乐:" + playMusicList.size());
                        playLocalMusic(type,playMusicList);
                        isBootAndAutoPlay = false;
                    } else {
                        LogUtil.logd(this, TAG, "获取到的播放列表为空不能播放");
                        eventLog.d(TAG, "获取到的播放列表为空不能播放");
                        isBootAndAutoPlay = true;
                    }
                    break;
            }
        }else{
            LogUtil.logd(this,TAG,"isBootAndAutoPlay 不符合条件:"+isBootAndAutoPlay);
        }

    }

    /**
     * 设置开机播放区域
     * @param area 播放分区
     * @param intentsource 音源信息
     */
    public void setBootPlayArea(ControlPowerType area, int intentsource){
        // Only area 1 switches the intent source; every other area is ignored.
        switch (area){
            case CONTROL_POWER_TYPE_AREA1:
                musicOptionDefault.doSwitchIntentSource(intentsource);
                break;
            default:
                break;
        }
    }


}
