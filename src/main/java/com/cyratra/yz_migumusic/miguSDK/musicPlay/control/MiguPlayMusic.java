/*
 * Wraps the SDK's PlayMusicClient singleton behind one lazily created instance that forwards each
 * playback command and query to the client, logging most commands through LocalLog. Callers
 * register IPlayStateListener objects. Registering also hands the private iPlayEventListener2
 * callback to the client, and that callback fans each SDK event out to every listener in
 * playStateListeners. Apart from the client and logger references, the listener list is the only
 * state kept here. Events reach a listener only after at least one registerPlayEventListener call.
 * Play mode values are the 0, 1 and 2 constants declared at the end of the class.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay.control;

import android.util.Log;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.player.sdk.IPlayEventListener;
import com.rich.player.sdk.IPlayEventListener2;
import com.rich.player.sdk.PlayMusicClient;
import com.cyratra.utils.LocalLog;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.annotation.PlayMode;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Migu音乐播放  -------------------------咪咕音乐的SDK之音乐的播放的实现类。  -----------------------只负责它的播放逻辑上的处理，不去写逻辑业务
 */

public class MiguPlayMusic {

    /**
     * Fully qualified class name, used as the log tag for both LocalLog and logcat output.
     */
    private static final String TAG = MiguPlayMusic.class.getName();
    /**
     * Single shared instance, set once by getInstance and never cleared afterwards.
     */
    private static volatile MiguPlayMusic playMusic = null;
    /**
     * SDK client obtained once in the constructor; every command and query method below forwards
     * to it.
     */
    private PlayMusicClient playMusicClient = null;
    /**
     * Listeners that receive the fanned-out SDK events. They are iterated with for-each on every
     * callback, so registering or unregistering from inside a callback can throw
     * ConcurrentModificationException.
     */
    private List<IPlayStateListener> playStateListeners;
    private LocalLog localLog;

    /**
     * Private so that getInstance is the only way to get an instance; grabs the client and logger
     * singletons and starts with an empty listener list.
     */
    private MiguPlayMusic() {
        playMusicClient = PlayMusicClient.getInstance();
        playStateListeners = new ArrayList<>();
        localLog = LocalLog.getInstance();
    }

    /**
     * Double-checked lazy creation: the outer null test skips locking once the instance exists,
     * and the inner test under the class lock stops two first callers from building two instances.
     * Being protected, it is reachable from this package, for example from PlayMusicImp.
     */
    protected static MiguPlayMusic getInstance() {
        if (playMusic == null) {
            synchronized (MiguPlayMusic.class) {
                if (playMusic == null) {
                    playMusic = new MiguPlayMusic();
                }
            }
        }
        return playMusic;
    }

    /**
     * 播放一组音乐
     *
     * @param musicInfos
     * @param pos
     */
    public void play(LinkedList<MusicInfo> musicInfos, int pos) {
        // The size is logged before any check, so musicInfos must be non-null.
        localLog.log(TAG, "play: musicInfos.size = " + musicInfos.size() + "  play pos = " + pos);
        // A pos outside [0, size) is dropped with only the log line above: with 3 songs, pos 2
        // plays the third song, while pos 3 or -1 plays nothing.
        if (musicInfos.size() > pos && pos >= 0) {
            // Hands the client the whole queue together with the chosen entry and its index.
            playMusicClient.play(musicInfos, musicInfos.get(pos), pos);
            localLog.log(TAG, "咪咕音乐播放得歌曲名为 = " + musicInfos.get(pos).getMusicName());
        }
    }

    /**
     * 播放单首歌曲
     */
    public void play(MusicInfo musicInfo, boolean isLocalMusic) {
        // musicInfo must be non-null, since its name is read for the log before the client is
        // called.
        localLog.log(TAG, "播放的歌曲为:" + musicInfo.getMusicName());
        playMusicClient.play(musicInfo, isLocalMusic);
    }

    /**
     * 播放
     */
    public void play() {
        // Takes no song argument, so what is played is left entirely to the client.
        playMusicClient.play();
        localLog.log(TAG, "咪咕音乐播放");
    }

    /**
     * 停止
     */
    public void stop() {
        playMusicClient.stop();
        localLog.log(TAG, "咪咕音乐停止");
    }

    /**
     * 暂停
     */
    public void pause() {
        localLog.log(TAG, "pause: migu音乐暂停");
        playMusicClient.pause();
    }

    /**
     * 上一曲
     */
    public void preSong(boolean isAuto) {
        // isAuto is passed through unchanged; its meaning is decided by the client.
        playMusicClient.preSong(isAuto);
        localLog.log(TAG, "咪咕音乐上一曲");
    }

    /**
     * 下一曲
     */
    public void next(boolean isAuto) {
        playMusicClient.next(isAuto);
        localLog.log(TAG, "咪咕音乐下一曲");
    }

    /**
     * 获取当前播放的音乐曲目
     */
    public LinkedList<MusicInfo> getPlayingMusic() {
        // Returns the client's list as given; no copy is made here.
        LinkedList<MusicInfo> linkedList = playMusicClient.getPlayingMusic();
        return linkedList;
    }

    /**
     * 获取当前的播放时长
     */
    public long getDuration() {
        long duration = playMusicClient.getDuration();
        return duration;
    }

    /**
     * 设置音乐的播放模式
     *
     * @param mode 0：为顺序播放  1：为单曲循环  2：为随机播放
     */
    public void rsetRepatMode(@PlayMode int mode) {
        // mode should be one of play_mode_sequence, play_mode_repeat_one or play_mode_random.
        // @PlayMode is source-only and has no members, so nothing checks the range and any int
        // reaches setRepeatMode.
        playMusicClient.setRepeatMode(mode);
        localLog.log(TAG, "咪咕音乐播放模式 0：为顺序播放 1：为单曲循环 2：为随机播放 = " + mode);
    }

    /**
     * 获取音乐的播放模式
     */
    public int getRepatMode() {
        return playMusicClient.getRepeatMode();
    }

    /**
     * 判断当前的播放状态
     */
    public boolean isPlaying() {
        return playMusicClient.isPlaying();
    }

    /**
     * 判断当前是否在准备中
     */
    public void isPreparing() {
        playMusicClient.isPreparing();
    }

    /**
     * 获取当前的播放位置
     */
    public int getPlayPos() {
        // Index into the list from getPlayingMusic; iPlayEventListener2.onPlayChange range-checks
        // it before reading a song name with it.
        return playMusicClient.getPlayPos();
    }

    /**
     * 跳转
     */
    public void seek(long position) {
        playMusicClient.seek(position);
    }

    /**
     * 判断当前的播放的歌曲是否为本地歌曲
     */
    public boolean isLoaclMusic() {
        return playMusicClient.isMusicLocal();
    }

    /**
     * 删除歌曲
     */
    public void removeMusic(MusicInfo musicInfo) {
        playMusicClient.removeMusic(musicInfo);
    }

    /**
     * 获取当前的播放时间
     */
    public long getCurPlayingTime() {
        return playMusicClient.getCurPlayingTime();
    }


    /**
     * 设置音量
     */
    public void setVolume(int volume) {
        playMusicClient.setVolume(volume);
    }


    /**
     * 注册播放状态监听
     */
    public void registerPlayEventListener(IPlayStateListener listener) {
        // Hands the shared iPlayEventListener2 object to the client on every call, whichever
        // listener is being added.
        playMusicClient.registerPlayEventListener(iPlayEventListener2);
        // The contains check keeps each listener in the list at most once, so it gets one call per
        // event.
        if (playStateListeners != null && !playStateListeners.contains(listener)) {
            playStateListeners.add(listener);
        }
    }

    /**
     * 注销播放状态监听
     */
    public void unRegisterPlayEventListener(IPlayStateListener listener) {
        // Removes this listener if it is present, then detaches the shared iPlayEventListener2
        // object from the client once no listener is left.
        if (playStateListeners != null && playStateListeners.contains(listener)) {
            playStateListeners.remove(listener);
        }
        if (playStateListeners == null || playStateListeners.isEmpty()) {
            playMusicClient.unRegisterPlayEventListener(iPlayEventListener2);
        }
    }


    /**
     * 播放状态监听
     */
    IPlayEventListener iPlayEventListener = new IPlayEventListener() {
        // Each method of this object passes the SDK arguments unchanged to every listener in
        // registration order; onBufferChange and onPlayListEnd skip the log line here.
        @Override
        public void onOtherMessage(String s, String s1) {
            localLog.log(TAG, "IPlayEventListener onOtherMessage  s = " + s + "s1 = " + s1);
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onOtherMessage(s, s1);
                }
            }
        }

        @Override
        public void onPlaying() {
            localLog.log(TAG, "IPlayEventListener onPlaying");
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onPlaying();
                }
            }
        }

        @Override
        public void onPlayError(String s, String s1) {
            localLog.log(TAG, "IPlayEventListener onPlayError  s = " + s + "s1 = " + s1);
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onPlayError(s, s1);
                }
            }
        }

        @Override
        public void onPlayPause() {
            localLog.log(TAG, "IPlayEventListener onPlayPause");
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onPlayPause();
                }
            }
        }

        @Override
        public void onPlayChange() {
            localLog.log(TAG, "IPlayEventListener onPlayChange");
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onPlayChange();
                }
            }
        }

        @Override
        public void onBufferChange(String s) {
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onBufferChange(s);
                }
            }
        }

        @Override
        public void onStopPlay() {
            localLog.log(TAG, "IPlayEventListener onStopPlay");
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onStopPlay();
                }
            }
        }

        @Override
        public void onResumePlay() {
            localLog.log(TAG, "IPlayEventListener onResumePlay");
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onResumePlay();
                }
            }
        }

        @Override
        public void onPlayListEnd() {
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onPlayListEnd();
                }
            }
        }

    };

    /**
     * 播放状态监听的回调
     */
    private IPlayEventListener2 iPlayEventListener2 = new IPlayEventListener2() {
        // onPlayModeCustom exists only on this callback, which is the object
        // registerPlayEventListener hands to the client; the mode int is passed on unchanged.
        @Override
        public void onPlayModeCustom(int i) {
            localLog.log(TAG, "IPlayEventListener onPlayModeCustom  i = " + i);
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onPlayModeCustom(i);
                }
            }
        }

        @Override
        public void onOtherMessage(String s, String s1) {
            localLog.log(TAG, "IPlayEventListener onOtherMessage  s = " + s + "s1 = " + s1);
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onOtherMessage(s, s1);
                }
            }
        }

        @Override
        public void onPlaying() {
            localLog.log(TAG, "IPlayEventListener onPlaying");
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onPlaying();
                }
            }
        }

        @Override
        public void onPlayError(String s, String s1) {
            localLog.log(TAG, "IPlayEventListener onPlayError  s = " + s + "s1 = " + s1);
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onPlayError(s, s1);
                }
            }
        }

        @Override
        public void onPlayPause() {
            localLog.log(TAG, "IPlayEventListener onPlayPause");
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onPlayPause();
                }
            }
        }

        @Override
        public void onPlayChange() {
            // The client's list and position are re-read for each use. The song name is looked up
            // only when pos lies in [0, size); for example, size 5 with pos 5 takes the else
            // branch and logs only the numbers.
            if (getPlayingMusic().size() > getPlayPos() && getPlayPos() >= 0) {
                localLog.log(TAG, "IPlayEventListener onPlayChange  当前播放歌曲得长度 = " + getPlayingMusic().size() + "   当前播放歌曲的pos" + getPlayPos() + "   播放歌曲的名称 = " + getPlayingMusic().get(getPlayPos()).getMusicName());
            } else {
                localLog.log(TAG, "IPlayEventListener onPlayChange  当前播放歌曲得长度 = " + getPlayingMusic().size() + "   当前播放歌曲的pos" + getPlayPos() + " 长度有问题");
            }

            // Listeners are notified whether or not the range check above passed.
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onPlayChange();
                }
            }
        }

        @Override
        public void onBufferChange(String s) {
            // Goes to Android logcat through Log.d, so buffer updates are not recorded through
            // LocalLog.
            Log.d(TAG, "onBufferChange: s = " + s);
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onBufferChange(s);
                }
            }
        }

        @Override
        public void onStopPlay() {
            localLog.log(TAG, "IPlayEventListener onStopPlay");
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onStopPlay();
                }
            }
        }

        @Override
        public void onResumePlay() {
            localLog.log(TAG, "IPlayEventListener onResumePlay");
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onResumePlay();
                }
            }
        }

        @Override
        public void onPlayListEnd() {
            localLog.log(TAG, "IPlayEventListener onPlayListEnd");
            if (playStateListeners != null && playStateListeners.size() > 0) {
                for (IPlayStateListener il : playStateListeners) {
                    il.onPlayListEnd();
                }
            }
        }
    };


    /**
     * Callback contract for code above this wrapper. The fan-out adds no thread switch, so each
     * method runs on whatever thread the SDK delivers its event on.
     */
    public interface IPlayStateListener {
        /**
         * s and s1 are the SDK's two strings, passed through untouched.
         */
        void onOtherMessage(String s, String s1);

        /**
         * 开始播放
         */
        void onPlaying();

        void onPlayError(String s, String s1);

        /**
         * 暂停播放
         */
        void onPlayPause();

        /**
         * Delivered only through iPlayEventListener2; i is the SDK's value, passed through
         * unchanged.
         */
        void onPlayModeCustom(int i);

        /**
         * 切歌
         */
        void onPlayChange();

        /**
         * 缓冲区改变
         */
        void onBufferChange(String s);

        /**
         * 播放停止
         */
        void onStopPlay();

        /**
         * 继续播放
         */
        void onResumePlay();

        /**
         * 播放列表完结
         */
        void onPlayListEnd();
    }

    /**
     * Values accepted by rsetRepatMode and returned by getRepatMode, sent to the client without
     * translation.
     */
    public static final int play_mode_sequence = 0; //顺序播放
    public static final int play_mode_repeat_one = 1;//单曲循环
    public static final int play_mode_random = 2; //随机播放
}
