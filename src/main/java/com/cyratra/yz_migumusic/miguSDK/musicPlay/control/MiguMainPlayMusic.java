/*
 * Wraps the player SDK's PlayMusicClient for the main playback area. Control calls are logged and
 * forwarded to the client, and the client's playback events are fanned out to registered
 * IPlayStateListener objects. One internal IPlayEventListener2 bridge is attached to the client
 * whenever a listener registers. Each of the bridge's callbacks logs, then calls the same method
 * on every listener in registration order, tagging the event with
 * AreaControlType.OPERATION_CHANNEL_AREA_1. The listener list is the state shared between the
 * register methods and the bridge, and a single instance is created lazily through getInstance().
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay.control;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.player.sdk.IPlayEventListener;
import com.rich.player.sdk.IPlayEventListener2;
import com.rich.player.sdk.PlayMusicClient;
import com.cyratra.music.utils.AreaControlType;
import com.cyratra.utils.LocalLog;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayStateListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 咪咕音乐播放音乐逻辑
 */
public class MiguMainPlayMusic{

    public static final  int play_mode_sequence=0;  /** 顺序播放模式      */
    public static final  int play_mode_repeat_one=1;/** 单曲列表循环播放   */
    public static final  int play_mode_random=2;    /** 随机播放模式      */
    private static final String TAG = MiguMainPlayMusic.class.getName();
    /**
     * Set once in the constructor from the client's own singleton; every control and query method
     * goes through it.
     */
    private PlayMusicClient playMusicClient = null;
    private static MiguMainPlayMusic playMusic = null;
    /**
     * Holds each listener at most once, which the contains checks in the register methods enforce,
     * and notification order is insertion order. It is created in the constructor and never
     * reassigned, so the null checks in the callbacks never find it null.
     */
    private List<IPlayStateListener> playStateListeners;//播放状态的监听
    private LocalLog localLog;

    /**
     * Lazily creates the one instance. The second null test inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    protected static MiguMainPlayMusic getInstance(){
        if (playMusic == null) {
            synchronized (MiguMainPlayMusic.class) {
                if (playMusic == null) {
                    playMusic = new MiguMainPlayMusic();
                }
            }
        }
        return playMusic;
    }

    private MiguMainPlayMusic(){
        // The client singleton is fetched here, so the first getInstance() call also fixes which
        // client every later call uses.
        playMusicClient = PlayMusicClient.getInstance();
        playStateListeners = new ArrayList<>();
        localLog=LocalLog.getInstance();
    }

    /**
     * 咪咕播放音乐引擎监听
     */
    private IPlayEventListener2 iPlayEventListener2 = new IPlayEventListener2() {
        // Every callback of the bridge follows one pattern: skip if no listener is registered,
        // otherwise forward the SDK's arguments unchanged to each listener with the first channel
        // area. Most callbacks also write a log line first.
        @Override
        public void onPlayModeCustom(int i) {//自定义播放模式回调
            localLog.log(TAG,"IPlayEventListener onPlayModeCustom  i = "+i);
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                   playEventListener2.onPlayModeCustom(AreaControlType.OPERATION_CHANNEL_AREA_1,i);
                }
            }
        }

        @Override
        public void onOtherMessage(String s, String s1) {
            localLog.log(TAG,"IPlayEventListener onOtherMessage  s = "+s +"s1 = "+s1);
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onOtherMessage(AreaControlType.OPERATION_CHANNEL_AREA_1,s,s1);
                }
            }
        }

        @Override
        public void onPlaying() {//播放中
            localLog.log(TAG,"IPlayEventListener onPlaying");
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onPlaying(AreaControlType.OPERATION_CHANNEL_AREA_1);
                }
            }
        }

        @Override
        public void onPlayError(String s, String s1) {
            localLog.log(TAG,"IPlayEventListener onPlayError  s = "+s +"s1 = "+s1);
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onPlayError(AreaControlType.OPERATION_CHANNEL_AREA_1,s,s1);
                }
            }
        }

        @Override
        public void onPlayPause() {
            localLog.log(TAG,"IPlayEventListener onPlayPause");
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onPlayPause(AreaControlType.OPERATION_CHANNEL_AREA_1);
                }
            }
        }

        @Override
        public void onPlayChange() {//切歌，列表为空或索引无效时不通知
            // Notifies only when the client's list is non-empty and its index is not negative, so
            // with an empty list or index -1 listeners hear nothing about the change. Each
            // getPlayingMusic() and getPlayPos() call here queries the client again.
            if (getPlayingMusic().size()>0&&getPlayPos()>=0) {
                // Reading the song name only when the index lies inside the list keeps get() from
                // throwing. For size 3 and pos 5, the else branch logs the mismatch, and listeners
                // are still notified below.
                if (getPlayingMusic().size() > getPlayPos()) {
                    localLog.log(TAG, "IPlayEventListener onPlayChange  当前播放歌曲得长度 = " + getPlayingMusic().size() + "   当前播放歌曲的pos" + getPlayPos() +
                            "   播放歌曲的名称 = " + getPlayingMusic().get(getPlayPos()).getMusicName());
                } else {
                    localLog.log(TAG, "IPlayEventListener onPlayChange  当前播放歌曲得长度 = " + getPlayingMusic().size() + "   当前播放歌曲的pos" + getPlayPos() +
                            " 长度有问题");
                }
                if (playStateListeners != null && playStateListeners.size() > 0) {
                    for (IPlayStateListener playEventListener2 : playStateListeners) {
                        playEventListener2.onPlayChange(AreaControlType.OPERATION_CHANNEL_AREA_1);
                    }
                }
            }
        }
        @Override// 缓冲中的情况
        public void onBufferChange(String s) {
            // Same fan-out as the other callbacks, but this one writes no log line.
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onBufferChange(AreaControlType.OPERATION_CHANNEL_AREA_1,s);
                }
            }
        }

        @Override//音乐播放停止
        public void onStopPlay() {
            localLog.log(TAG,"IPlayEventListener onStopPlay");
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onStopPlay(AreaControlType.OPERATION_CHANNEL_AREA_1);
                }
            }
        }

        @Override
        public void onResumePlay() {//用户恢复播放
            localLog.log(TAG,"IPlayEventListener onResumePlay");
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onResumePlay(AreaControlType.OPERATION_CHANNEL_AREA_1);
                }
            }
        }

        @Override
        public void onPlayListEnd() {
            localLog.log(TAG,"IPlayEventListener onPlayListEnd");
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onPlayListEnd(AreaControlType.OPERATION_CHANNEL_AREA_1);
                }
            }
        }
    };

    /**
     * 该监听没有注册到播放器
     **/
    IPlayEventListener iPlayEventListener=new IPlayEventListener() {
        @Override
        public void onOtherMessage(String s, String s1) {
            localLog.log(TAG,"IPlayEventListener onOtherMessage  s = "+s +"s1 = "+s1);
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onOtherMessage(AreaControlType.OPERATION_CHANNEL_AREA_1,s,s1);
                }
            }
        }

        @Override
        public void onPlaying() {//播放中
            localLog.log(TAG,"IPlayEventListener onPlaying");
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onPlaying(AreaControlType.OPERATION_CHANNEL_AREA_1);
                }
            }
        }

        @Override
        public void onPlayError(String s, String s1) {
            localLog.log(TAG,"IPlayEventListener onPlayError  s = "+s +"s1 = "+s1);
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onPlayError(AreaControlType.OPERATION_CHANNEL_AREA_1,s,s1);
                }
            }
        }

        @Override
        public void onPlayPause() {
            localLog.log(TAG,"IPlayEventListener onPlayPause");
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onPlayPause(AreaControlType.OPERATION_CHANNEL_AREA_1);
                }
            }
        }

        @Override
        public void onPlayChange() {
            localLog.log(TAG,"IPlayEventListener onPlayChange");
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onPlayChange(AreaControlType.OPERATION_CHANNEL_AREA_1);
                }
            }
        }

        @Override
        public void onBufferChange(String s) {
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onBufferChange(AreaControlType.OPERATION_CHANNEL_AREA_1,s);
                }
            }
        }

        @Override
        public void onStopPlay() {
            localLog.log(TAG,"IPlayEventListener onStopPlay");
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onStopPlay(AreaControlType.OPERATION_CHANNEL_AREA_1);
                }
            }
        }

        @Override
        public void onResumePlay() {
            localLog.log(TAG,"IPlayEventListener onResumePlay");
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onResumePlay(AreaControlType.OPERATION_CHANNEL_AREA_1);
                }
            }
        }

        @Override
        public void onPlayListEnd() {
            if(playStateListeners!=null&&playStateListeners.size()>0){
                for (IPlayStateListener playEventListener2 : playStateListeners) {
                    playEventListener2.onPlayListEnd(AreaControlType.OPERATION_CHANNEL_AREA_1);
                }
            }
        }
    };

    //播放列表中指定位置的歌曲
    public  void play(LinkedList<MusicInfo> musicInfos, int pos) {
        // The list size is read for the log before any check, so a null list throws here.
        localLog.log(TAG,"play: musicInfos.size = "+musicInfos.size() +"  play pos = "+pos);
        // Only indexes 0 to size-1 reach the client. For a list of 3, pos 3 or -1 only produces
        // the log line above and nothing plays. The client receives the whole list, the chosen
        // entry and its index.
        if (musicInfos.size()>pos&&pos>=0) {//排除异常
            playMusicClient.play(musicInfos,musicInfos.get(pos), pos);
            localLog.log(TAG,"咪咕音乐播放得歌曲名为 = "+musicInfos.get(pos).getMusicName());
        }
    }

    /**
     * 播放 自定义的音乐
     * @param musicInfo
     * @param flag
     */
    public void play(MusicInfo musicInfo,boolean flag) {
        // The name is read for the log before the client call, so a null musicInfo throws here and
        // the client is never reached. The flag is passed through untouched.
        localLog.log(TAG, "播放的歌曲为:"+musicInfo.getMusicName());
        playMusicClient.play(musicInfo,flag);
    }

    public void play() {
        playMusicClient.play();//继续播放
        localLog.log(TAG, " ");
    }

    public void stop() {
        playMusicClient.stop();
        localLog.log(TAG,"咪咕音乐停止");
    }

    public void pause() {
        localLog.log(TAG,"pause: migu音乐暂停");
        playMusicClient.pause();
    }

    public void preSong(boolean flag) {
        playMusicClient.preSong(flag);
        localLog.log(TAG,"咪咕音乐上一曲");
    }

    public void next(boolean flag) {
        playMusicClient.next(flag);
        localLog.log(TAG,"咪咕音乐下一曲");
    }

    public LinkedList<MusicInfo> getPlayingMusic() {
        // Returns whatever list the client gives; onPlayChange uses it to check size and index
        // before notifying.
        LinkedList<MusicInfo> musicInfos = playMusicClient.getPlayingMusic();
        return musicInfos;
    }

    public long getDuration() {
        long duration = playMusicClient.getDuration();
        return duration;
    }

    //设置播放模式
    public void rsetRepatMode(int mode) {
        // The mode is passed on without a range check. The constants above give 0 for sequence, 1
        // for repeat-one and 2 for random, which the log text also states.
        playMusicClient.setRepeatMode(mode);
        localLog.log(TAG,"咪咕音乐播放模式 0：为顺序播放 1：为单曲循环 2：为随机播放 = "+mode);
    }

    //获取播放模式
    public int getRepatMode() {
        return playMusicClient.getRepeatMode();
    }

    public boolean isPlaying() {
        return playMusicClient.isPlaying();
    }

    //是否准备就绪
    public void isPreparing() {
        playMusicClient.isPreparing();
    }

    //获取当前播放的音乐索引
    public int getPlayPos() {
        // Index into the list from getPlayingMusic(). onPlayChange suppresses notification when
        // this value is negative.
        return playMusicClient.getPlayPos();
    }

    public void seek(long position) {
        playMusicClient.seek(position);
    }

    public boolean isLoaclMusic() {
        return playMusicClient.isMusicLocal();
    }

    public void removeMusic(MusicInfo musicInfo) {
        playMusicClient.removeMusic(musicInfo);
    }

    public long getCurPlayingTime() {
        return playMusicClient.getCurPlayingTime();
    }

    public void setVolume(int volume) {
        playMusicClient.setVolume(volume);
    }

    public void registerPlayEventListener(IPlayStateListener iPlayEventListener2) {
        // Attaches the single bridge object, not the caller's listener, to the client on every
        // call, so the client only ever sees iPlayEventListener2. The caller's listener goes into
        // the list once, and repeated registrations of it are ignored.
        playMusicClient.registerPlayEventListener(this.iPlayEventListener2);
        if (playStateListeners != null && !playStateListeners.contains(iPlayEventListener2)) {
            playStateListeners.add(iPlayEventListener2);
        }
    }

    public void unRegisterPlayEventListener(IPlayStateListener iPlayEventListener2) {
        // Detaches the bridge from the client only once no listener remains in the list. While
        // others remain, the bridge stays attached for them.
        // Removing a listener that is not in the list leaves the list unchanged.
        if (playStateListeners != null && playStateListeners.contains(iPlayEventListener2)) {
            playStateListeners.remove(iPlayEventListener2);
        }
        if (playStateListeners.isEmpty()) {
            playMusicClient.unRegisterPlayEventListener(this.iPlayEventListener2);
        }
    }
}
