/*
 * Wraps the PlayMusicClient2 singleton in one shared controller. Playback commands are logged
 * through LocalLog and passed to the client, and the client's play events are relayed to
 * registered IPlayStateListener objects. getInstance creates the controller on first use; its
 * constructor sets the client's audio stream type, and each play call that starts a list or a
 * track sets it again. Registering a state listener attaches iPlayEventListener2 to the client.
 * Its callbacks log each event and pass it to every entry in playStateListeners, tagged with
 * AreaControlType.OPERATION_CHANNEL_AREA_2 as the source. Position, duration, repeat mode and
 * playing state are read straight from the client each time, with no local copy.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay.control;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.player.sdk.IPlayEventListener;
import com.rich.player.sdk.IPlayEventListener2;
import com.rich.player.sdk.PlayMusicClient2;
import com.cyratra.music.utils.AreaControlType;
import com.cyratra.utils.LocalLog;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayStateListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MiguOtherPlayMusic {

    private static final String TAG = MiguOtherPlayMusic.class.getName();
    private PlayMusicClient2 playMusicClient = null;
    private static volatile MiguOtherPlayMusic playMusic = null;
    /**
     * These three values are the mode numbers accepted by rsetRepatMode and reported by
     * getRepatMode.
     */
    public static final int play_mode_sequence = 0;//顺序
    public static final int play_mode_repeat_one = 1;//单曲循环
    public static final int play_mode_random = 2;//随机
    /**
     * Holds each listener at most once, by equals, in registration order, which is the order they
     * are notified in. Every relay loops over it with for-each, so adding or removing a listener
     * from inside a callback throws ConcurrentModificationException.
     */
    private List<IPlayStateListener> playStateListeners;

    private LocalLog localLog;

    /**
     * Private, so the only way to get an instance is getInstance. The stream type of 11 is set
     * here once, and the play methods set it again before handing tracks to the client.
     */
    private MiguOtherPlayMusic() {
        playMusicClient = PlayMusicClient2.getInstance();
        playMusicClient.setAudioStreamTypeByUser(11);
        playStateListeners = new ArrayList<>();
        localLog = LocalLog.getInstance();
    }

    /**
     * 单例设计模式
     */
    protected static MiguOtherPlayMusic getInstance() {
        if (playMusic == null) {
            synchronized (MiguOtherPlayMusic.class) {
                if (playMusic == null) {
                    playMusic = new MiguOtherPlayMusic();
                }
            }
        }
        return playMusic;
    }

    /**
     * Hands the whole list and the chosen entry to the client only when pos is below the list
     * size. For a 3-item list, pos 3 or more is dropped silently after the size is logged. pos
     * must not be negative, since get(pos) would throw for it.
     */
    public void play(LinkedList<MusicInfo> musicInfos, int pos) {
        localLog.log(TAG,"play: musicInfos.size = "+musicInfos.size() +"  play pos = "+ pos);
        if (musicInfos.size() > pos) {
            if (musicInfos.size() >= 0) {
                playMusicClient.setAudioStreamTypeByUser(11);
                playMusicClient.play(musicInfos, musicInfos.get(pos), pos);
                localLog.log(TAG,"咪咕音乐播放得歌曲名为 = "+musicInfos.get(pos).getMusicName());
            }
        }
    }

    /**
     * Starts one track with no list. The flag is passed to the client unchanged, and the stream
     * type is applied first, as in the list form.
     */
    public void play(MusicInfo musicInfo, boolean flag) {
        localLog.log(TAG, "播放的歌曲为:" + musicInfo.getMusicName());
        playMusicClient.setAudioStreamTypeByUser(11);
        playMusicClient.play(musicInfo, flag);
    }

    /**
     * With no arguments, the client resumes or starts its current item, and the stream type is not
     * reapplied.
     */
    public void play() {
        playMusicClient.play();
        localLog.log(TAG, "咪咕音乐播放");
    }

    public void stop() {
        playMusicClient.stop();
        localLog.log(TAG, "咪咕音乐停止");
    }

    public void pause() {
        localLog.log(TAG, "pause: migu音乐暂停");
        playMusicClient.pause();
    }

    public void preSong(boolean flag) {
        playMusicClient.preSong(flag);
        localLog.log(TAG, "咪咕音乐上一曲");
    }

    public void next(boolean flag) {
        playMusicClient.next(flag);
        localLog.log(TAG, "咪咕音乐下一曲");
    }

    /**
     * Returns whatever list the client holds now, so callers see the client's queue and not one
     * kept by this class.
     */
    public LinkedList<MusicInfo> getPlayingMusic() {
        LinkedList<MusicInfo> musicInfos = playMusicClient.getPlayingMusic();
        return musicInfos;
    }

    //获取当前播放歌曲的时长
    public long getDuration() {
        long duration = playMusicClient.getDuration();
        return duration;
    }

    //0：为顺序播放 1：为单曲循环 2：为随机播放
    public void rsetRepatMode(int mode) {
        playMusicClient.setRepeatMode(mode);
        localLog.log(TAG, "咪咕音乐播放模式 0：为顺序播放 1：为单曲循环 2：为随机播放 = "+mode);
    }

    public int getRepatMode() {
        return playMusicClient.getRepeatMode();
    }

    public boolean isPlaying() {
        return playMusicClient.isPlaying();
    }

    public void isPreparing() {
        playMusicClient.isPreparing();
    }

    //当前播放歌曲在播放列表中的位置
    public int getPlayPos() {
        return playMusicClient.getPlayPos();
    }

    public void seek(long position) {
        playMusicClient.seek(position);
    }

    //是否是播放本地音乐
    public boolean isLoaclMusic() {
        return playMusicClient.isMusicLocal();
    }

    public void removeMusic(MusicInfo musicInfo) {
        playMusicClient.removeMusic(musicInfo);
    }

    //已播放的时间
    public long getCurPlayingTime() {
        return playMusicClient.getCurPlayingTime();
    }

    public void setVolume(int volume) {
        playMusicClient.setVolume(volume);
    }

    /**
     * Every call registers the same iPlayEventListener2 with the client before the state listener
     * is added, so client events reach all listeners in the list. A listener already in the list
     * is not added a second time.
     */
    public void registerPlayEventListener(IPlayStateListener listener) {
        playMusicClient.registerPlayEventListener(iPlayEventListener2);
        if (playStateListeners != null) {
            if (!playStateListeners.contains(listener)) {
                playStateListeners.add(listener);
            }
        }
    }

    /**
     * Drops the given listener, if it is present, and detaches iPlayEventListener2 from the
     * client once no listeners remain.
     */
    public void unRegisterPlayEventListener(IPlayStateListener listener) {
        if (playStateListeners != null) {
            if (playStateListeners.contains(listener)) {
                playStateListeners.remove(listener);
            }
            if (playStateListeners.isEmpty()) {
                playMusicClient.unRegisterPlayEventListener(iPlayEventListener2);
            }
        }
    }

    /**
     * Forwards each callback of the older IPlayEventListener interface the same way as
     * iPlayEventListener2: it logs the event, then calls the matching method on every state
     * listener with AreaControlType.OPERATION_CHANNEL_AREA_2.
     */
    IPlayEventListener iPlayEventListener = new IPlayEventListener() {
        @Override
        public void onOtherMessage(String s, String s1) {
            localLog.log(TAG,"IPlayEventListener onOtherMessage  s = " + s + "s1 = " + s1);
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onOtherMessage(AreaControlType.OPERATION_CHANNEL_AREA_2, s, s1);
                    }
                }
            }
        }

        @Override
        public void onPlaying() {
            localLog.log(TAG,"IPlayEventListener onPlaying");
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onPlaying(AreaControlType.OPERATION_CHANNEL_AREA_2);
                    }
                }
            }
        }

        @Override
        public void onPlayError(String s, String s1) {
            localLog.log(TAG,"IPlayEventListener onPlayError  s = " + s + "s1 = " + s1);
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onPlayError(AreaControlType.OPERATION_CHANNEL_AREA_2, s, s1);
                    }
                }
            }
        }

        @Override
        public void onPlayPause() {
            localLog.log(TAG,"IPlayEventListener onPlayPause");
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onPlayPause(AreaControlType.OPERATION_CHANNEL_AREA_2);
                    }
                }
            }
        }


        @Override
        public void onPlayChange() {
            localLog.log(TAG,"IPlayEventListener onPlayChange");
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onPlayChange(AreaControlType.OPERATION_CHANNEL_AREA_2);
                    }
                }
            }
        }

        @Override
        public void onBufferChange(String s) {
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onBufferChange(AreaControlType.OPERATION_CHANNEL_AREA_2, s);
                    }
                }
            }
        }

        @Override
        public void onStopPlay() {
            localLog.log(TAG,"IPlayEventListener onStopPlay");
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onStopPlay(AreaControlType.OPERATION_CHANNEL_AREA_2);
                    }
                }
            }
        }

        @Override
        public void onResumePlay() {
            localLog.log(TAG,"IPlayEventListener onResumePlay");
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onResumePlay(AreaControlType.OPERATION_CHANNEL_AREA_2);
                    }
                }
            }
        }

        @Override
        public void onPlayListEnd() {
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onPlayListEnd(AreaControlType.OPERATION_CHANNEL_AREA_2);
                    }
                }
            }
        }
    };

    /**
     * This is the relay registered with the client. Apart from onPlayChange, each callback logs
     * and forwards to all state listeners in list order, with
     * AreaControlType.OPERATION_CHANNEL_AREA_2 as the first argument. onPlayModeCustom passes the
     * client's mode number along unchanged.
     */
    private IPlayEventListener2 iPlayEventListener2 = new IPlayEventListener2() {
        @Override
        public void onPlayModeCustom(int i) {
            localLog.log(TAG,"IPlayEventListener onPlayModeCustom  i = " + i);
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onPlayModeCustom(AreaControlType.OPERATION_CHANNEL_AREA_2, i);
                    }
                }
            }
        }

        @Override
        public void onOtherMessage(String s, String s1) {
            localLog.log(TAG,"IPlayEventListener onOtherMessage  s = " + s + "s1 = " + s1);
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onOtherMessage(AreaControlType.OPERATION_CHANNEL_AREA_2, s, s1);
                    }
                }
            }
        }

        @Override
        public void onPlaying() {
            localLog.log(TAG,"IPlayEventListener onPlaying");
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onPlaying(AreaControlType.OPERATION_CHANNEL_AREA_2);
                    }
                }
            }
        }

        @Override
        public void onPlayError(String s, String s1) {
            localLog.log(TAG,"IPlayEventListener onPlayError  s = " + s + "s1 = " + s1);
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onPlayError(AreaControlType.OPERATION_CHANNEL_AREA_2, s, s1);
                    }
                }
            }
        }

        @Override
        public void onPlayPause() {
            localLog.log(TAG,"IPlayEventListener onPlayPause");
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onPlayPause(AreaControlType.OPERATION_CHANNEL_AREA_2);
                    }
                }
            }
        }

        @Override
        public void onPlayChange() {
            // With an empty queue the change is neither logged nor forwarded to listeners.
            if (getPlayingMusic().size() <= 0) {
                return;
            }
            // A negative position also stops the event here. Each getPlayingMusic and getPlayPos
            // call asks the client again, so the values are read fresh on every use.
            if (getPlayPos() >= 0) {
                // The track name is logged only when the position indexes into the queue. For a
                // queue of 3 at position 3, the else branch logs the mismatch instead of calling
                // get, which would throw.
                if (getPlayingMusic().size() > getPlayPos()) {
                    localLog.log(TAG,"IPlayEventListener onPlayChange  当前播放歌曲得长度 = " + getPlayingMusic().size() + "   当前播放歌曲的pos" + getPlayPos() +
                            "   播放歌曲的名称 = " + getPlayingMusic().get(getPlayPos()).getMusicName());
                } else {
                    localLog.log(TAG,"IPlayEventListener onPlayChange  当前播放歌曲得长度 = " + getPlayingMusic().size() + "   当前播放歌曲的pos" + getPlayPos() + " 长度有问题");
                }

                // Listeners are told about the change whenever the position is non-negative, even
                // when it lies past the end of the queue.
                if (playStateListeners != null) {
                    if (playStateListeners.size() > 0) {
                        for (IPlayStateListener iPlayStateListener : playStateListeners) {
                            iPlayStateListener.onPlayChange(AreaControlType.OPERATION_CHANNEL_AREA_2);
                        }
                    }
                }
            } else {
                return;
            }
        }

        @Override
        public void onBufferChange(String s) {
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onBufferChange(AreaControlType.OPERATION_CHANNEL_AREA_2, s);
                    }
                }
            }
        }

        @Override
        public void onStopPlay() {
            localLog.log(TAG,"IPlayEventListener onStopPlay");
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onStopPlay(AreaControlType.OPERATION_CHANNEL_AREA_2);
                    }
                }
            }
        }

        @Override
        public void onResumePlay() {
            localLog.log(TAG,"IPlayEventListener onResumePlay");
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onResumePlay(AreaControlType.OPERATION_CHANNEL_AREA_2);
                    }
                }
            }
        }

        @Override
        public void onPlayListEnd() {
            localLog.log(TAG,"IPlayEventListener onPlayListEnd");
            if (playStateListeners != null) {
                if (playStateListeners.size() > 0) {
                    for (IPlayStateListener iPlayStateListener : playStateListeners) {
                        iPlayStateListener.onPlayListEnd(AreaControlType.OPERATION_CHANNEL_AREA_2);
                    }
                }
            }
        }
    };
}
