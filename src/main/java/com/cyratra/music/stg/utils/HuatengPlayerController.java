/*
 * Controls scene playlists and plays music in response to hex-text player commands, switching the
 * R818AudioCtrl source channel as each action needs. The singleton collects music into four scene
 * lists. It maps the flags scene_100 to scene_103 onto those lists, and a scene plays from its
 * first track. handlePlayer reads a two-character command code from fixed positions in the command
 * string. It then starts, pauses or steps playback, changes the area 1 volume, or switches the
 * Bluetooth source or the audio channel.
 */
package com.cyratra.music.stg.utils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.screencontorl.ScreenControl;
import com.cyratra.utils.R818AudioCtrl;
import com.cyratra.utils.RandomUtils;
import com.cyratra.volume.VolumeOperationImp;

import java.util.ArrayList;
import java.util.List;

public class HuatengPlayerController {

    private static final String TAG = "HuatengPlayerController";
    private static final HuatengPlayerController instance = new HuatengPlayerController();


    /**
     * The scene lists only grow: attach methods add to them, nothing in this class removes items,
     * and duplicates are kept.
     */
    private List<Music> leisureList = new ArrayList<>();
    private List<Music> gentleList = new ArrayList<>();
    private List<Music> cozyList = new ArrayList<>();
    private List<Music> sweetList = new ArrayList<>();

    private boolean isPlaySceneMusic = false;
    private MusicOptionDefault musicOptionDefault = null;

    /**
     * The lists are cleared here, so each scene starts empty until attach calls fill it.
     */
    private HuatengPlayerController() {
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        leisureList.clear();
        gentleList.clear();
        cozyList.clear();
        sweetList.clear();
    }

    public static HuatengPlayerController getInstance() {
        return instance;
    }


    /**
     * 添加逍遥场景音乐
     */
    public void attachLeisureMusic(Music music) {
        if (music != null) {
            leisureList.add(music);
        }
    }

    /**
     * 添加温柔场景音乐
     */
    public void attachGentleMusic(Music music) {
        if (music != null) {
            gentleList.add(music);
        }
    }

    /**
     * 添加慵懒场景音乐
     */
    public void attachCozyMusic(Music music) {
        if (music != null) {
            cozyList.add(music);
        }
    }

    /**
     * 添加甜蜜场景音乐
     */
    public void attachSweetMusic(Music music) {
        if (music != null) {
            sweetList.add(music);
        }
    }

    /**
     * 播放场景音乐
     */
    public void playSceneMusic(String playFlag) {

        // playFlag must not be null, because a switch on a null String throws. Flags that do not
        // match do nothing.
        switch (playFlag) {
            case "scene_100":
                playSceneMusicList(leisureList);
                break;
            case "scene_101":
                playSceneMusicList(gentleList);
                break;
            case "scene_102":
                playSceneMusicList(cozyList);
                break;
            case "scene_103":
                playSceneMusicList(sweetList);
                break;
            default:
                break;
        }
    }


    /**
     * Channel 0 is set only when it differs from the current one. Playback then starts at the
     * first track of the chosen scene list.
     */
    private void playSceneMusicList(List<Music> playList) {
        isPlaySceneMusic = true;
        if (R818AudioCtrl.getSourceChannel() != 0) {
            R818AudioCtrl.setSourceChannel(0);
        }
        musicOptionDefault.doSwitchNotStatePageIntentSource(0);
        musicOptionDefault.playMusicList(playList, 0, 0);
    }

    /**
     * 处理播放器相关控制，命令码取自第10~11位字符
     */
    public void handlePlayer(String playerCommand) {
        // Commands shorter than 16 characters are ignored. Example: in "AABBCCDDEE02XXXX" the
        // characters at indices 10 and 11 give "02", which plays local music.
        if (playerCommand.length() >= 16) {
            String commandCode = playerCommand.substring(10, 12);
            // The codes are compared case-sensitively, so "0a" will not match "0A".
            if (commandCode.equals("02")) {//播放本地音乐
                List<Music> playList = MusicListData.getInstance().getLocalMusicList();
                if (playList != null && playList.size() > 0) {
                    // A true screen state selects the source switch with the status page.
                    // Otherwise the variant without it is used.
                    boolean isLock = ScreenControl.getInstance().getScreenState();
                    if (isLock) {
                        musicOptionDefault.doSwitchIntentSource(0);
                    } else {
                        musicOptionDefault.doSwitchNotStatePageIntentSource(0);
                    }
                    R818AudioCtrl.setSourceChannel(2);
                    // The list size is passed in to choose a random starting index in the local
                    // list.
                    int playPosition = RandomUtils.getInstance().getIntRandom(playList.size());
                    musicOptionDefault.playMusicList(playList, 0, playPosition);
                }

            } else if (commandCode.equals("03")) {//暂停当前音乐
                musicOptionDefault.pause();
            } else if (commandCode.equals("04")) {//播放上一曲
                // For previous track the channel is set to 2 before pre() runs. For next track,
                // below, it is set after next().
                int currentChannel = R818AudioCtrl.getSourceChannel();
                if (currentChannel != 2) {
                    R818AudioCtrl.setSourceChannel(2);
                }
                musicOptionDefault.pre();
            } else if (commandCode.equals("05")) {//播放下一曲
                musicOptionDefault.next();

                int currentChannel = R818AudioCtrl.getSourceChannel();
                if (currentChannel != 2) {
                    R818AudioCtrl.setSourceChannel(2);
                }
            } else if (commandCode.equals("07")) {//加大音量
                // No range limit is applied here. Example: 10 becomes 12 and is passed straight to
                // setArea1Volume.
                int volume = VolumeOperationImp.getInstance().getArea1Volume();
                volume += 2;
                VolumeOperationImp.getInstance().setArea1Volume(volume);
            } else if (commandCode.equals("08")) {//减小音量
                int volume = VolumeOperationImp.getInstance().getArea1Volume();
                volume -= 2;
                VolumeOperationImp.getInstance().setArea1Volume(volume);
            } else if (commandCode.equals("0A")) {//切换到蓝牙音源
                musicOptionDefault.doSwitchSource(5);

            } else if (commandCode.equals("0B")) {//关闭蓝牙
                musicOptionDefault.closeBt();
            } else if (commandCode.equals("0C")) {//暂停或者播放
                int currentChannel = R818AudioCtrl.getSourceChannel();
                if (currentChannel != 2) {
                    R818AudioCtrl.setSourceChannel(2);
                }
                musicOptionDefault.pauseAndPlay();
            } else if (commandCode.equals("10")) {//切换音源通道
                R818AudioCtrl.setSourceChannel(1);

            } else if (commandCode.equals("12")) {//切换音源通道
                R818AudioCtrl.setSourceChannel(2);
            } else if (commandCode.equals("11")) {//恢复默认音源通道
                R818AudioCtrl.setSourceChannel(0);
            } else if (commandCode.equals("13")) {//恢复默认音源通道
                R818AudioCtrl.setSourceChannel(0);
            }
        }
    }


}
