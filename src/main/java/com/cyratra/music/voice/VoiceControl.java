/*
 * Turns parsed voice-assistant results into player, volume, smart-device and spoken-reply actions,
 * and keeps one shared instance for the whole process. Song requests are tried first against the
 * local and SD lists. Only when neither matches does a cloud search start. That search finishes
 * asynchronously in OnNetMusicCallBack, which reads the slot fields that playMusic stored to
 * choose which track to start. Mute and unmute are only recorded by settingControl and applied
 * later by voiceEnd. Lamp, curtain, air-conditioner, TV and scene commands are fanned out to every
 * VoiceParseControl registered through setVoiceParseControlList, and spoken feedback goes through
 * VoiceControlAIDL.playText.
 */
package com.cyratra.music.voice;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.launcher.apputils.LoadApplicationUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.bean.SearchBean;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.util.UITools;
import com.cyratra.music.voice.Utils.VoiceAudioUtils;
import com.cyratra.music.voice.Utils.VoiceSettingUtils;
import com.cyratra.service.SystemServer;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.RandomUtils;
import com.cyratra.volume.VolumeOperationImp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All request state lives in instance fields of the single instance, so a later request overwrites
 * what an earlier one stored.
 */
public class VoiceControl {
    /**
     * Context from the first getInstance call, kept for the lifetime of the singleton and used for
     * string resources, TTS and the content resolver.
     */
    private Context mContext;
    /**
     * Shared cloud-music loader whose search results come back as NetMusicEventType events on
     * EventBus.
     */
    private NetMusicData netMusicData;
    /**
     * Converts a SearchBean result into the Music list that the player accepts.
     */
    private NetMusicUtils netMusicUtils;
    private VoiceAudioUtils voiceAudioUtils;
    /**
     * Created per instance in the constructor and used for every spoken reply.
     */
    private VoiceControlAIDL voiceControlAIDL;
    /**
     * Player facade: source switching, list playback, seeking, play modes, favourites and download
     * all go through it.
     */
    private MusicOptionDefault musicOptionDefault;
    private AreaManager areaManager;
    private LoadApplicationUtils loadApplicationUtils;
    private VolumeOperationImp volumeOperationImp;
    /**
     * Performs the deferred mute and unmute applied in voiceEnd, and the go-home action.
     */
    private VoiceSettingUtils voiceSettingUtils;
    /**
     * Supplies the local, SD and favourite song lists that voice requests are matched against.
     */
    private MusicListData musicListData;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    /**
     * Kept as a field, but the code here calls RandomUtils.getInstance() directly wherever a
     * random index is needed.
     */
    private RandomUtils randomUtils;
    private static VoiceControl voiceControl;
    //声音类型 0正常 1静音 2恢复声音
    private int type = 0;
    /**
     * Slot values from the most recent playMusic call; OnNetMusicCallBack reads them later to pick
     * a start position, so they must be set before the search starts.
     */
    private String song;
    private String artist;
    private String code;
    private String genre;
    private String keyword;
    /**
     * Set at the end of playMusic and cleared when a successful search result arrives; while
     * false, search results are ignored, so only one result per voice request starts playback.
     */
    private boolean isVoiceControl = false;
    /**
     * Written by the play, pause, stop and close-music commands and read back only through
     * getIsPlay.
     */
    private boolean isPlay = false;
    /**
     * Created in the constructor and never reassigned, so its null checks always pass; it may hold
     * the same listener more than once.
     */
    private List<VoiceParseControl> voiceParseControlList = null;
    private static final String TAG = "VoiceControl";

    /**
     * Resolves every collaborator once; only NetMusicUtils and VoiceControlAIDL are new objects,
     * the rest are shared singletons.
     */
    private VoiceControl(Context context) {
        this.mContext = context;
        netMusicData = NetMusicData.getInstance();
        netMusicUtils = new NetMusicUtils();
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        loadApplicationUtils = LoadApplicationUtils.getInstance();
        voiceSettingUtils = VoiceSettingUtils.getInstance(context);
        volumeOperationImp = VolumeOperationImp.getInstance();
        voiceControlAIDL = new VoiceControlAIDL(context);
        musicListData = MusicListData.getInstance();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        voiceAudioUtils = VoiceAudioUtils.getInstance(context);
        randomUtils = RandomUtils.getInstance();
        voiceParseControlList = new ArrayList<VoiceParseControl>();
        areaManager = AreaManager.getInstance();

    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static VoiceControl getInstance(Context context) {
        if (voiceControl == null) {
            synchronized (VoiceControl.class) {
                if (voiceControl == null) {
                    voiceControl = new VoiceControl(context);
                }
            }
        }
        return voiceControl;
    }

    /**
     * 播放音乐
     */
    public void playMusic(String original, String code, String song, String artist, String genre, String keyword) {
        // Stored before any branch runs because the asynchronous result handler reads these
        // fields, not the arguments.
        this.code = code;
        this.song = song;
        this.artist = artist;
        this.genre = genre;
        this.keyword = keyword;
        // Subscribes on the first request so cloud results reach OnNetMusicCallBack; nothing here
        // unregisters, so the instance stays subscribed afterwards.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Chooses the search path from the slot code. A code that matches none of the branches
        // still reaches the flag assignment at the end.
        if ("SEARCH_SONG".equals(code)) {
            //播放SD卡音乐
            if (song.contains("sd") || song.contains("tf")) {
                musicOptionDefault.doSwitchIntentSource(1);
                musicOptionDefault.playMusicList(musicListData.getSdMusiclist(), 1, RandomUtils.getInstance().getIntRandom(musicListData.getSdMusiclist().size()));
                LogUtil.logd(this, "TAG_zero", "播放SD卡音乐");

            } else if ("u盘".equals(song) || "喜马拉雅".equals(song)) {//U盘和喜马拉雅不在此处理
            } else {
                //本地音乐
                List<Music> musicList = musicListData.getLocalMusicList();
                // Matches in either direction, so a request "晴天" matches a track named "周杰伦-晴天".
                // The first match wins and the method returns at once, skipping the cloud search
                // and leaving isVoiceControl unchanged.
                if (musicList != null && musicList.size() > 0) {
                    for (int i = 0; i < musicList.size(); i++) {
                        Music music = musicList.get(i);
                        if (music.getMusic_name().contains(song) || song.contains(music.getMusic_name())) {
                            musicOptionDefault.doSwitchIntentSource(0);
                            musicOptionDefault.playMusicList(musicList, 0, i);
                            return;
                        }
                    }
                }

                // SD fallback, searched only when no local track matched; a hit plays as source 1
                // and also returns before the flag is set.
                List<Music> sdMusicList = musicListData.getSdMusiclist();
                if (sdMusicList != null && sdMusicList.size() > 0) {
                    for (int i = 0; i < sdMusicList.size(); i++) {
                        Music music = sdMusicList.get(i);
                        if (music.getMusic_name().contains(song) || song.contains(music.getMusic_name())) {
                            musicOptionDefault.doSwitchIntentSource(1);
                            musicOptionDefault.playMusicList(sdMusicList, 1, i);
                            return;
                        }
                    }
                }

                // Even with an artist present, the cloud search uses the song name; the artist is
                // applied later in the callback to pick which result to start.
                if (artist.length() > 0) {
                    netMusicData.getTypeMusicList(SearchBean.class, song, 0, 30);
                } else {
                    LogUtil.logd(this, "TAG_voice_zero", "进入播放歌曲的else中：" + "song" + song + ",keyword:" + keyword + ",code:" + code);
                    // Song text containing "健康" is sent to the audio-track search with the keyword
                    // instead of the cloud search, but isVoiceControl is still set below.
                    if (song.contains("健康")) {
                        voiceAudioUtils.searchTracks(keyword);
                        LogUtil.logd(this, "TAG_voice_zero", "播放健康讲座");
                    } else {
                        // Only this cloud search is wrapped in try/catch; the other
                        // getTypeMusicList calls let exceptions propagate to the caller.
                        try {
                            netMusicData.getTypeMusicList(SearchBean.class, song, 0, 30);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        } else if ("SEARCH_ARTIST".equals(code)) {
            // An artist-only search: the song slot is expected to be empty, so the callback starts
            // at a random position.
            netMusicData.getTypeMusicList(SearchBean.class, artist, 0, 30);
        } else if ("SEARCH_RANDOM".equals(code)) {//随机
            // Picks a random category and searches it; this path relies on the flag set below,
            // because randomPlay does not set it itself.
            randomPlay();
        } else if ("SEARCH_BILLBOARD".equals(code)) {
            // Billboard requests search a fixed keyword, and the result plays from position 0 if
            // the song and artist slots are empty.
            netMusicData.getTypeMusicList(SearchBean.class, "热歌", 0, 30);
        } else if ("SEARCH_TAG".equals(code)) {
            // Genre is preferred; an empty genre falls back to the free keyword as the search
            // term.
            if (genre.length() > 0) {
                netMusicData.getTypeMusicList(SearchBean.class, genre, 0, 30);
            } else {
                netMusicData.getTypeMusicList(SearchBean.class, keyword, 0, 30);
            }
        }
        // Armed after the search was issued, so the next successful result event is treated as the
        // answer to this request.
        isVoiceControl = true;
    }

    /**
     * 随机播放云音乐
     */
    public void randomPlay() {
        // Reads the category names from a string-array resource and searches one chosen uniformly
        // by index; an empty or missing array issues no search.
        String[] types = UITools.getStringArray(R.array.classification_itemname);//各种分类
        if (types != null && types.length > 0) {
            String type = types[RandomUtils.getInstance().getIntRandom(types.length)];
            netMusicData.getTypeMusicList(SearchBean.class, type, 0, 30);
        }
    }

    /**
     * 云音乐加载状态回调
     *
     * @param obj
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType obj) {
        // Dispatches on the loader's event type. Types 0, 1, 3 and 5 are handled and all others
        // are ignored, but every path except the early return below releases the event at the end.
        switch (obj.getEventType()) {
            case 0:
                Log.d(TAG, "开始加载音乐");
                break;
            case 1:
                // Any type-1 event is announced, whether or not a voice request is pending.
                setPlayText("对不起，播放歌曲出错，请重试");
                break;
            case 3:
                // The early return also leaves the method before releaseNetMusicEventType at the
                // end is reached.
                if (!isVoiceControl) {
                    return;
                }
                // Cleared before any playback starts so that a second result event for the same
                // request is ignored.
                isVoiceControl = false;
                if (obj != null && obj.getData() != null && obj.getData() instanceof SearchBean) {
                    LogUtil.logd(this, TAG, "歌曲加载成功");
                    int position = 0;
                    // The source is switched to the cloud list (15) and the click flags are set
                    // before the new list is handed to the player.
                    musicOptionDefault.setClickXMLY(false);
                    musicOptionDefault.setClickNetMusicState(true);
                    musicOptionDefault.doSwitchIntentSource(15);
                    SearchBean searchBean = (SearchBean) obj.getData();
                    List<Music> musicList = netMusicUtils.searBeanToMusic(searchBean);

                    // With a song name, playback starts at the first result whose artist exactly
                    // equals the requested one. For the list [A by X, B by Y] and artist Y,
                    // position becomes 1; with no exact match it stays 0.
                    if (!TextUtils.isEmpty(song)) {
                        if (!TextUtils.isEmpty(artist)) {
                            for (int i = 0; i < musicList.size(); i++) {
                                if (musicList.get(i).getArtist().equals(artist)) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        // The list is installed first and then started by index; the genre,
                        // keyword and random branches below use playMusicList instead, which takes
                        // list, source and position in one call.
                        musicOptionDefault.setCloudMusicList(musicList, 15);
                        musicOptionDefault.playByPosition(position);
                        isVoiceControl = false;
                    } else if (!TextUtils.isEmpty(artist)) {
                        // Artist-only requests start at a random index over the result size.
                        position = RandomUtils.getInstance().getIntRandom(musicList.size());
                        musicOptionDefault.setCloudMusicList(musicList, 15);
                        musicOptionDefault.playByPosition(position);
                    } else if (!TextUtils.isEmpty(genre)) {
                        musicOptionDefault.playMusicList(musicList, 15, position);
                    } else if (!TextUtils.isEmpty(keyword)) {
                        musicOptionDefault.playMusicList(musicList, 15, position);
                    } else if ("SEARCH_RANDOM".equals(code) || "SEARCH_BILLBOARD".equals(code)) {
                        musicOptionDefault.playMusicList(musicList, 15, position);
                    }
                }
                break;
            case 5:
                LogUtil.logd(this, TAG, "歌曲处理出错");
                // Handled only when the event's play area is 11. In that case it always skips to
                // the next track, and it speaks the notice only when neither the song nor the
                // artist slot is all digits.
                if (obj.getPlayArea() == 11) {
                    if (!TextUtils.isDigitsOnly(song) && !TextUtils.isDigitsOnly(artist)) {
                        musicOptionDefault.next();
                        setPlayText("该歌曲的版权正在申请中，为您播放同类型歌曲");
                    } else {
                        musicOptionDefault.next();
                    }
                }
                break;
            default:
                break;
        }
        // Hands the event object back to the loader once it has been handled.
        netMusicData.releaseNetMusicEventType(obj);
    }

    /**
     * Local-music phrases are checked against the raw utterance: "打开" only switches to the local
     * source, while "播放" starts a random local track or speaks a hint when the list is empty.
     * openApp(name) then runs in every case.
     */
    public void openAPP(String original, String name, String function, String url) {
        if (original.contains("本地音乐")) {
            if (original.contains("打开")) {
                musicOptionDefault.doSwitchIntentSource(0);
                setPlayText("好的，即将为您打开本地音乐");
            } else if (original.contains("播放")) {
                musicOptionDefault.doSwitchIntentSource(0);
                List<Music> musicList = musicListData.getLocalMusicList();
                if (musicList.size() > 0) {
                    // A fresh Random picks the start index, from 0 to size - 1.
                    int count = new Random().nextInt(musicList.size());
                    musicOptionDefault.playMusicList(musicList, 0, count);
                    setPlayText("好的，即将为您播放本地音乐");
                } else {
                    setPlayText(mContext.getResources().getString(R.string.setting_play_local_hint));
                }
            }
        }
        loadApplicationUtils.openApp(name);
    }

    /**
     * 设置控制方法
     *
     * @param original
     * @param operator
     * @param operands
     * @param value
     * @param valueDelta
     * @param time
     * @param timeDelta
     * @param timeExpr
     * @param percentvalue
     * @param confirm
     */
    public void settingControl(String original, String operator, String operands, String value, String valueDelta, String time, String timeDelta, String timeExpr, String percentvalue, String confirm) {

        // Branches first on operator and then on operands; values such as value and percentvalue
        // are parsed with Integer.parseInt, so non-numeric text throws NumberFormatException out
        // of this method.
        LogUtil.logd(this, TAG, "设置   operator:" + operator + "   original:" + original + "       operands:" + operands + "       value:" + value + "       valueDelta:" + valueDelta + "       time:" + time + "       timeDelta:" + timeDelta + "       timeExpr:" + timeExpr + "       percentvalue:" + percentvalue + "       confirm:" + confirm);
        if ("ACT_OPEN".equals(operator)) {
            // Mute is only recorded here (type 1) and takes effect when voiceEnd runs.
            if ("OBJ_MODEL_MUTE".equals(operands)) {//静音
                type = 1;
            } else if ("OBJ_HOME".equals(operands)) {//打开主页
                voiceSettingUtils.goHome();
            } else if ("OBJ_VIDEO".equals(operands)) {//打开图库
                loadApplicationUtils.openApp("图库");
            } else if ("OBJ_MEDIA_PLAYER".equals(operands)) {//播放音乐

            } else if ("OBJ_AC".equals(operands)) {//打开空调
                // Device commands are forwarded to every registered listener in registration
                // order; a listener registered twice receives the call twice.
                if (voiceParseControlList != null) {
                    for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                        voiceParseControl.acOpen();
                    }
                }
            } else if ("OBJ_BLUETOOTH".equals(operands)) {//打开蓝牙
                // Bluetooth is opened by switching the player to source 5.
                musicOptionDefault.doSwitchSource(5);

            } else if (original.contains("打开") && original.contains("电视")) {//打开电视
                if (voiceParseControlList != null) {
                    for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                        voiceParseControl.openTV();
                    }
                }
            }
        } else if ("ACT_CLOSE".equals(operator)) {//关闭操作
            if ("OBJ_MODEL_MUTE".equals(operands)) {//关闭静音
                // Unmute is deferred the same way, as type 2.
                type = 2;
            } else if ("OBJ_AC".equals(operands)) {//关闭空调
                if (voiceParseControlList != null) {
                    for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                        voiceParseControl.acClose();
                    }
                }
            } else if ("OBJ_DEVICE".equals(operands)) {//关闭设备
                SystemServer.getInstance().powerOff();
            } else if ("OBJ_VIDEO".equals(operands)) {//关闭视频

            } else if ("OBJ_MEDIA_PLAYER".equals(operands)) {//关闭音乐
                // Closing music only clears the isPlay flag; the player itself is not called here.
                setIsPlay(false);
            } else if ("OBJ_BLUETOOTH".equals(operands)) {//关闭蓝牙
                LogUtil.logd(this, "TAG_zero", "关闭蓝牙");
                musicOptionDefault.closeBt();
            } else if ("CANCEL".equals(confirm)) {//取消操作

            } else if ("radio".equals(operands)) {//关闭广播

            }
        } else if ("ACT_SET".equals(operator)) {//设置操作
            if ("OBJ_VOLUMN".equals(operands)) {//音量
                // With no absolute value, a percentage is applied to the maximum. For a maximum of
                // 15 and 50, the result is 15 * 50 / 100 = 7, because integer division truncates.
                if (TextUtils.isEmpty(value)) {//设置音量的百分比
                    if (!TextUtils.isEmpty(percentvalue)) {
                        int setVolume = volumeOperationImp.getArea1MaxVolume() * Integer.parseInt(percentvalue) / 100;
                        // Only percentages above 100 can fail here: 120 gives 18, which is above
                        // 15, so the error reply is spoken and the volume is left unchanged.
                        if (setVolume <= volumeOperationImp.getArea1MaxVolume()) {
                            volumeOperationImp.setArea1Volume(setVolume);
                            // Every volume change in this method is followed by
                            // areaManager.isSynControl().
                            areaManager.isSynControl();
                            voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint2), percentvalue, setVolume + ""));
                        } else {
                            voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint_err)));
                        }
                    } else {
                        voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint_err)));
                    }
                } else {
                    // An absolute value is applied when it does not exceed the maximum; otherwise
                    // only the error reply is spoken.
                    int setVolume = Integer.parseInt(value);
                    if (volumeOperationImp.getArea1MaxVolume() >= setVolume) {
                        volumeOperationImp.setArea1Volume(setVolume);
                        areaManager.isSynControl();
                        voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint1), value));
                    } else {
                        voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint1_err), value));
                    }
                }

            } else if ("OBJ_LIGHT".equals(operands)) {//屏幕亮度
            } else if ("ATTR_MODE".equals(operands)) {//模式
                // Voice modes map to player codes: shuffle 1, order 0, all-repeat 2 → 3,
                // repeat-once 2. The second argument is false for ACT_SET and true for the
                // matching ACT_UNSET codes below.
                if ("MODE_SHUFFLE".equals(value)) {
                    musicOptionDefault.setPlayMode(1, false);
                    setPlayText(mContext.getResources().getString(R.string.setting_random_play_hint));
                } else if ("MODE_ORDER".equals(value)) {
                    musicOptionDefault.setPlayMode(0, false);
                    setPlayText(mContext.getResources().getString(R.string.setting_sequential_playback_hint));
                } else if ("MODE_ALL_REPEAT".equals(value)) {
                    musicOptionDefault.setPlayMode(3, false);
                    setPlayText(mContext.getResources().getString(R.string.setting_loop_playback_hint));
                } else if ("MODE_REPEAT_ONCE".equals(value)) {
                    musicOptionDefault.setPlayMode(2, false);
                    setPlayText(mContext.getResources().getString(R.string.setting_single_circulation_hint));
                } else if ("MODE_AIR_SUPPLY".equals(value)) {

                } else if ("MODE_INNER_LOOP".equals(value)) {//内循环模式

                } else if ("MODE_OUTER_LOOP".equals(value)) {//外循环模式

                } else if ("MODE_FRONT_FOG".equals(value)) {//前除雾

                } else if ("MODE_REAR_FOG".equals(value)) {//后除雾

                } else if ("MODE_AUTO".equals(value)) {//自动模式

                } else if ("MODE_ECO".equals(value)) {//节约模式

                } else if ("MODE_COOL".equals(value)) {//制冷模式

                } else if ("MODE_PARTY".equals(value)) {//聚会模式
                    // Party and reading modes go only to the registered listeners, and nothing is
                    // spoken.
                    LogUtil.logd(this, TAG, "聚会模式");
                    for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                        voiceParseControl.partyModel();
                    }
                } else if ("MODE_READ".equals(value)) {//阅读模式
                    LogUtil.logd(this, TAG, "阅读模式");
                    for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                        voiceParseControl.readingModel();
                    }
                }
            } else if ("ATTR_TEMPERATURE".equals(operands)) {//设置温度
                LogUtil.logd(this, TAG, "空调操作：" + value);

            } else if ("ATTR_TEMPERATURE".equals(operands)) {//设置温度
            } else if ("ATTR_SCENE".equals(operands)) {
                // Scene modes (home, out, sleep) are forwarded to the listeners.
                if ("MODE_HOME".equals(value)) {//回家模式
                    LogUtil.logd(this, TAG, "回家模式：" + value);
                    if (voiceParseControlList != null) {
                        for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                            voiceParseControl.inHome();
                        }
                    }

                } else if ("MODE_OUT".equals(value)) {//离家模式
                    LogUtil.logd(this, TAG, "离家模式：" + value);
                    if (voiceParseControlList != null) {
                        for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                            voiceParseControl.outHome();
                        }
                    }
                } else if ("MODE_SLEEP".equals(value)) {//睡眠模式
                    LogUtil.logd(this, TAG, "睡眠模式：" + value);
                    if (voiceParseControlList != null) {
                        for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                            voiceParseControl.sleepModel();
                        }
                    }
                }
            }
        } else if ("ACT_UNSET".equals(operator)) {//取消操作
            // Uses the same mode codes and replies as ACT_SET, but passes true as the second
            // argument of setPlayMode.
            if ("ATTR_MODE".equals(operands)) {//取消设置模式
                if ("MODE_SHUFFLE".equals(value)) {
                    musicOptionDefault.setPlayMode(1, true);
                    setPlayText(mContext.getResources().getString(R.string.setting_random_play_hint));
                } else if ("MODE_ORDER".equals(value)) {
                    musicOptionDefault.setPlayMode(0, true);
                    setPlayText(mContext.getResources().getString(R.string.setting_sequential_playback_hint));
                } else if ("MODE_ALL_REPEAT".equals(value)) {
                    musicOptionDefault.setPlayMode(3, true);
                    setPlayText(mContext.getResources().getString(R.string.setting_loop_playback_hint));
                } else if ("MODE_REPEAT_ONCE".equals(value)) {
                    musicOptionDefault.setPlayMode(2, true);
                    setPlayText(mContext.getResources().getString(R.string.setting_single_circulation_hint));
                } else if ("MODE_AIR_SUPPLY".equals(value)) {

                } else if ("MODE_INNER_LOOP".equals(value)) {//内循环模式

                } else if ("MODE_OUTER_LOOP".equals(value)) {//外循环模式

                } else if ("MODE_FRONT_FOG".equals(value)) {//前除雾

                } else if ("MODE_REAR_FOG".equals(value)) {//后除雾

                } else if ("MODE_AUTO".equals(value)) {//自动模式

                } else if ("MODE_ECO".equals(value)) {//节约模式

                } else if ("MODE_COOL".equals(value)) {//制冷模式

                }
            }
        } else if ("ACT_DECREASE".equals(operator)) {//减小操作
            if ("OBJ_VOLUMN".equals(operands)) {//音量
                if (!TextUtils.isEmpty(percentvalue)) {//减小音量的百分比
                    // Decreases by a share of the current volume: 10 at 30% gives 10 - 3 = 7. A
                    // negative result needs a percentage over 100; 10 at 150% gives -5, which is
                    // clamped to 0 with the error reply.
                    int setVolume = volumeOperationImp.getArea1Volume() - volumeOperationImp.getArea1Volume() * Integer.parseInt(percentvalue) / 100;
                    if (setVolume >= 0) {
                        volumeOperationImp.setArea1Volume(setVolume);
                        areaManager.isSynControl();
                        // The spoken number is read back from volumeOperationImp after the set,
                        // not taken from the computed value.
                        voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint4), percentvalue, volumeOperationImp.getArea1Volume() + ""));
                    } else {
                        volumeOperationImp.setArea1Volume(0);
                        areaManager.isSynControl();
                        voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint4_err), volumeOperationImp.getArea1Volume() + ""));
                    }
                } else {//默认减小3个音量
                    // Without a percentage the step is 3: from 2 the result is -1, so the volume
                    // is clamped to 0.
                    int setVolume = volumeOperationImp.getArea1Volume() - 3;
                    if (setVolume >= 0) {
                        volumeOperationImp.setArea1Volume(setVolume);
                        areaManager.isSynControl();
                        voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint3), volumeOperationImp.getArea1Volume() + ""));
                    } else {
                        volumeOperationImp.setArea1Volume(0);
                        areaManager.isSynControl();
                        voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint4_err), volumeOperationImp.getArea1Volume() + ""));
                    }
                }

            } else if ("OBJ_LIGHT".equals(operands)) {//屏幕亮度
                try {
                    Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
            } else if ("ATTR_WIND_SPEED".equals(operands)) {//风速

            } else if ("ATTR_TEMPERATURE".equals(operands)) {//温度
                if ("MODE_ASSISTANT".equals(value)) {//辅助模式

                } else if ("MODE_MAIN".equals(value)) {//正常模式

                }
            }
        } else if ("ACT_INCREASE".equals(operator)) {//增加操作
            if ("OBJ_VOLUMN".equals(operands)) {//音量
                if (!TextUtils.isEmpty(percentvalue)) {//增加音量的百分比
                    // Increases by a share of the current volume: 8 at 50% gives 12. Anything
                    // above the maximum is clamped to the maximum, and at volume 0 a percentage
                    // increase stays at 0.
                    int setVolume = volumeOperationImp.getArea1Volume() + volumeOperationImp.getArea1Volume() * Integer.parseInt(percentvalue) / 100;
                    if (setVolume <= volumeOperationImp.getArea1MaxVolume()) {
                        volumeOperationImp.setArea1Volume(setVolume);
                        areaManager.isSynControl();
                        voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint5), percentvalue, volumeOperationImp.getArea1Volume() + ""));
                    } else {
                        volumeOperationImp.setArea1Volume(volumeOperationImp.getArea1MaxVolume());
                        areaManager.isSynControl();
                        voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint5_err), volumeOperationImp.getArea1Volume() + ""));
                    }
                } else {//默认增加3个音量
                    // Without a percentage the step is +3, capped at the maximum, and the cap uses
                    // the same error reply as the percentage path.
                    int setVolume = volumeOperationImp.getArea1Volume() + 3;
                    if (setVolume <= volumeOperationImp.getArea1MaxVolume()) {
                        volumeOperationImp.setArea1Volume(setVolume);
                        areaManager.isSynControl();
                        voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint6), volumeOperationImp.getArea1Volume() + ""));
                    } else {
                        volumeOperationImp.setArea1Volume(volumeOperationImp.getArea1MaxVolume());
                        areaManager.isSynControl();
                        voiceControlAIDL.playText(String.format(mContext.getResources().getString(R.string.setting_volume_hint5_err), volumeOperationImp.getArea1Volume() + ""));
                    }
                }
            } else if ("OBJ_LIGHT".equals(operands)) {//屏幕亮度
            } else if ("ATTR_WIND_SPEED".equals(operands)) {//风速

            } else if ("ATTR_TEMPERATURE".equals(operands)) {//温度
                if ("MODE_ASSISTANT".equals(value)) {//辅助模式

                } else if ("MODE_MAIN".equals(value)) {//正常模式

                }
            }
        } else if ("ACT_MAX".equals(operator)) {//最大操作
            if ("OBJ_VOLUMN".equals(operands)) {//音量
                // The max and min volume commands set the level directly and speak no reply.
                volumeOperationImp.setArea1Volume(volumeOperationImp.getArea1MaxVolume());
                areaManager.isSynControl();
            } else if ("OBJ_LIGHT".equals(operands)) {//屏幕亮度
            }
        } else if ("ACT_MIN".equals(operator)) {//最小操作
            if ("OBJ_VOLUMN".equals(operands)) {//音量
                volumeOperationImp.setArea1Volume(0);
                areaManager.isSynControl();
            } else if ("OBJ_LIGHT".equals(operands)) {//屏幕亮度
            }
        } else if ("ACT_PLAY".equals(operator)) {//播放操作
            if ("OBJ_MEDIA_PLAYER".equals(operands)) {//音乐
                // Only updates the isPlay flag; other code is responsible for starting the player.
                setIsPlay(true);
            } else if ("ATTR_SOURCE".equals(operands)) {//媒体源
                // The local source starts a random local track, or speaks a hint when the local
                // list is empty.
                if ("SOURCE_LOCAL".equals(value)) {//本地
                    musicOptionDefault.doSwitchIntentSource(0);
                    List<Music> musicList = musicListData.getLocalMusicList();
                    if (musicList.size() > 0) {
                        int count = new Random().nextInt(musicList.size());
                        musicOptionDefault.playMusicList(musicList, 0, count);
                    } else {
                        voiceControlAIDL.playText(mContext.getResources().getString(R.string.setting_play_local_hint));
                    }
                } else if ("SOURCE_ONLINE".equals(value)) {//在线

                }
            } else if ("OBJ_FAV_MUSIC_LIST".equals(operands)) {//收藏歌曲
                // Favourites play as source 6 from a random index, or speak a hint when the list
                // is empty (no source parked).
                List<Music> musicList = musicListData.getFavMusiclist();
                if (musicList.size() > 0) {
                    musicOptionDefault.doSwitchIntentSource(6);
                    int count = new Random().nextInt(musicList.size());
                    musicOptionDefault.playMusicList(musicList, 6, count);
                } else {
                    voiceControlAIDL.playText(mContext.getResources().getString(R.string.setting_play_fav_hint));
                }
            } else {
                // Any other play target sets the flag and speaks a generic confirmation.
                setIsPlay(true);
                setPlayText("好的，即将为您播放");
            }
        } else if ("ACT_PAUSE".equals(operator)) {//暂停操作
            // Pause and stop clear the flag whatever the operand is.
            if ("OBJ_MEDIA_PLAYER".equals(operands)) {//音乐
                setIsPlay(false);
            } else {
                setIsPlay(false);
            }
        } else if ("ACT_STOP".equals(operator)) {//停止操作
            if ("OBJ_MEDIA_PLAYER".equals(operands)) {//音乐
                setIsPlay(false);
            } else {
                setIsPlay(false);
            }
        } else if ("ACT_PREV".equals(operator)) {//上一个操作
            musicOptionDefault.pre();
        } else if ("ACT_NEXT".equals(operator)) {//下一个操作
            musicOptionDefault.next();
        } else if ("ACT_FASTF".equals(operator)) {//快进操作
            // An absolute time is preferred over a time delta. Both are parsed by
            // FormatUtil.strTime2Long and passed straight to seek, so fast-forward and rewind
            // issue the same call.
            LogUtil.logd("TAG_zero","快进到："+time);
            if (!TextUtils.isEmpty(time)) {
                musicOptionDefault.seek(FormatUtil.strTime2Long(time));
            } else if (!TextUtils.isEmpty(timeDelta)) {
                musicOptionDefault.seek(FormatUtil.strTime2Long(timeDelta));
            }
        } else if ("ACT_FASTB".equals(operator)) {//快退操作
            LogUtil.logd("TAG_zero","快退到："+time);
            if (!TextUtils.isEmpty(time)) {
                musicOptionDefault.seek(FormatUtil.strTime2Long(time));
            } else if (!TextUtils.isEmpty(timeDelta)) {
                musicOptionDefault.seek(FormatUtil.strTime2Long(timeDelta));
            }
        } else if ("ACT_PAGE_UP".equals(operator)) {//上一页操作

        } else if ("ACT_PAGE_DOWN".equals(operator)) {//下一页操作

        } else if ("ACT_NUM_GOTO".equals(operator)) {//输入数字操作

        } else if ("ACT_BOOKMARK".equals(operator)) {//添加书签等服务操作
            // The verifyFavorite guard means setMusicFavorite is only called when the current
            // track's favourite state differs from what was asked: not yet a favourite on a
            // bookmark, already one on CANCEL.
            if ("OBJ_MUSIC".equals(operands)) {
                Music music = musicPlayStatusDefault.getMusic();
                if (music != null && !musicOptionDefault.verifyFavorite()) {
                    musicOptionDefault.setMusicFavorite();
                }
            } else if ("CANCEL".equals(confirm)) {//取消操作
                Music music = musicPlayStatusDefault.getMusic();
                if (music != null && musicOptionDefault.verifyFavorite()) {
                    musicOptionDefault.setMusicFavorite();
                }
            }
        } else if ("ACT_NOTHING".equals(operands)) {//无

        } else if (original.contains("下载")) {//下载歌曲
            LogUtil.logd(this, TAG, "当前需要下载歌曲");
            musicOptionDefault.downloadMusic();
        }
    }

    /**
     * 广播控制
     *
     * @param original
     * @param station
     * @param channel
     * @param frequency
     * @param type
     * @param unit
     */
    public void broadcastControl(String original, String station, String channel, String frequency, String type, String unit) {
        // Every field is logged, but only the station name is passed on, with a second argument of
        // 0.
        LogUtil.logd(this, TAG, "广播操作    station:" + station + "   channel:" + channel + "   frequency:" + frequency + "    type:" + type + "    unit:" + unit);
        voiceAudioUtils.searchRadio(station, 0);
    }

    /**
     * 电台控制
     *
     * @param original
     * @param category
     * @param tag
     * @param artist
     * @param name
     * @param album
     * @param keyword
     * @param code
     */
    public void radioControl(String original, String category, String tag, String artist, String name, String album, String keyword, String code) {
        // Picks the search term by slot code: name, artist, album or category, falling back to the
        // keyword for any other code, including null.
        if ("SEARCH_NAME".equals(code)) {
            voiceAudioUtils.searchTracks(name);
        } else if ("SEARCH_ARTIST".equals(code)) {
            voiceAudioUtils.searchTracks(artist);
        } else if ("SEARCH_ALBUM".equals(code)) {
            voiceAudioUtils.searchTracks(album);
        } else if ("SEARCH_CATEGORY".equals(code)) {
            voiceAudioUtils.searchTracks(category);
        } else {
            voiceAudioUtils.searchTracks(keyword);
        }
    }

    /**
     * Calls equals on operands and operator, so both must be non-null.
     */
    public void lampControl(String original, String operands, String operator, String valueExpr, String datatype, String value) {
        if (operands.equals("OBJ_LIGHT")) {//灯光
            if (operator.equals("ACT_OPEN")) {
                if (voiceParseControlList != null) {
                    for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                        voiceParseControl.lampOpen(true);
                    }
                }
            } else if (operator.equals("ACT_CLOSE")) {
                if (voiceParseControlList != null) {
                    for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                        voiceParseControl.lampOpen(false);
                    }
                }
            }
        } else if (operands.equals("ATTR_BRIGHTNESS")) {//亮度

            if (operator.equals("ACT_SET") || operator.equals("ACT_INCREASE")) {

            } else if (operator.equals("ACT_DECREASE")) {

            }
            // Brightness commands are passed on with the raw operator, data type and values, so
            // each listener decides the direction and amount.
            if (voiceParseControlList != null) {
                for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                    voiceParseControl.lampBrightness(operator, datatype, valueExpr, value);
                }
            }
        } else if (operands.equals("ATTR_COLOR")) {//颜色
            // Colour is forwarded only for ACT_SET, using valueExpr as the colour value.
            if (operator.equals("ACT_SET")) {
                if (voiceParseControlList != null) {
                    for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                        voiceParseControl.lampColor(valueExpr);
                    }
                }
            }
        }
    }

    /**
     * 窗帘控制
     *
     * @param original
     * @param operands   对象
     * @param operator   操作
     * @param valueExpr  值表达式
     * @param value
     */
    public void curtainControl(String original, String operands, String operator, String valueExpr, String value) {
        // A switch on a String throws NullPointerException when operands is null; in the ATTR_MODE
        // case, value must also be non-null because equals is called on it.
        LogUtil.logd(this, TAG, "窗帘控制  operands：" + operands + "   operator:" + operator + "   valueExpr:" + valueExpr + "   value:" + value);
        switch (operands) {
            case "OBJ_CURTAIN":
                if (operator.equals("ACT_OPEN")) {
                    LogUtil.logd(this, TAG, "打开窗帘");
                    if (voiceParseControlList != null) {
                        for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                            voiceParseControl.curtainOpon();
                        }
                    }
                } else if (operator.equals("ACT_CLOSE")) {
                    LogUtil.logd(this, TAG, "关闭窗帘");
                    if (voiceParseControlList != null) {
                        for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                            voiceParseControl.curtainClose();
                        }
                    }
                }
                break;
            case "ATTR_MODE":
                if (operator.equals("ACT_SET")) {
                    // Auto mode is enabled by ACT_SET and disabled by ACT_UNSET; other operators
                    // and values do nothing.
                    if (value.equals("MODE_AUTO")) {
                        LogUtil.logd(this, TAG, "窗帘自动打开");
                        if (voiceParseControlList != null) {
                            for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                                voiceParseControl.curtainAutoOpen();
                            }
                        }
                    }
                } else if (operator.equals("ACT_UNSET")) {
                    if (value.equals("MODE_AUTO")) {
                        LogUtil.logd(this, TAG, "窗帘自动关闭");
                        if (voiceParseControlList != null) {
                            for (VoiceParseControl voiceParseControl : voiceParseControlList) {
                                voiceParseControl.curtainAutoClose();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param playText TTS语音播放
     */
    public void setPlayText(String playText) {
        // All spoken replies in this class go through this method or call voiceControlAIDL
        // directly.
        if (voiceControlAIDL != null) {
            voiceControlAIDL.playText(playText);
        }
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean getIsPlay() {
        return isPlay;
    }

    /**
     * Applies the mute or unmute that settingControl recorded, then resets type to 0, so a second
     * call with no new command does nothing.
     */
    public void voiceEnd() {
        switch (type) {
            case 1:
                voiceSettingUtils.settingMute(true);
                break;
            case 2:
                voiceSettingUtils.settingMute(false);
                break;
            default:
                break;
        }
        type = 0;
    }

    /**
     * Appends without a duplicate check, so the same listener added twice receives every device
     * command twice.
     */
    public void setVoiceParseControlList(VoiceParseControl voiceParseControl) {
        if (voiceParseControlList != null) {
            voiceParseControlList.add(voiceParseControl);
        }
    }

    /**
     * Removes one occurrence per call; a listener added twice needs two removals.
     */
    public void removeVoiceParseControlList(VoiceParseControl voiceParseControl) {
        if (voiceParseControlList != null && voiceParseControlList.contains(voiceParseControl)) {
            voiceParseControlList.remove(voiceParseControl);
        }
    }

}
