/*
 * Singleton facade that plays Migu music for the main playback area by handing every call to the
 * shared MiguMainPlayMusic instance, which in turn drives the player client. Its only logic of its
 * own is in play(list, pos), which skips entries that are null or have an empty name before
 * starting playback; every other method delegates one to one. Callers obtain it through
 * getInstance() as an IPlayMusic, and the constructor is private, so the wrapped instance is fixed
 * when the class loads.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay.control;

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayStateListener;

import java.util.LinkedList;

/**
 * 咪咕音乐 主播放区域播放逻辑
 */
public class MainPlayMusicImp implements IPlayMusic {
    private static final String TAG = MainPlayMusicImp.class.getName();
    /**
     * Created eagerly when the class loads, so getInstance() never returns null and the
     * constructor, which fetches the MiguMainPlayMusic singleton, runs once.
     */
    private static IPlayMusic iMiguPlayMusic = new MainPlayMusicImp();
    private MiguMainPlayMusic miguMainPlayMusic = null;

    private MainPlayMusicImp(){
        miguMainPlayMusic = MiguMainPlayMusic.getInstance();
    }

    public static IPlayMusic getInstance() {
        return iMiguPlayMusic;
    }



    //跳过无效的歌曲，从第一首有歌名的歌曲开始播放
    @Override
    public void play(LinkedList<MusicInfo> musicInfos, int pos) {
        // Walks forward one index per call until it finds an entry with a name. For a list [null,
        // entry with empty name, "A"] and pos 0, it recurses to 1, then to 2, and plays index 2.
        // If no named entry remains, pos reaches the list size, this check fails and nothing
        // plays. Recursion depth grows with the run of invalid entries.
        if (musicInfos.size()>pos) {
            MusicInfo musicInfo = musicInfos.get(pos);
            if (musicInfo == null || TextUtils.isEmpty(musicInfo.getMusicName())) {
                if (pos >= musicInfos.size()) {
                    return;
                }
                play(musicInfos, ++pos);
            } else {
                // The full original list is passed on with the adjusted index, so the player still
                // holds every entry, including the skipped ones.
                miguMainPlayMusic.play(musicInfos,pos);
            }
        }
    }

    /**
     * 播放 自定义的音乐
     * @param musicInfo
     * @param flag
     */
    @Override
    public void play(MusicInfo musicInfo,boolean flag){
        miguMainPlayMusic.play(musicInfo,flag);
    }

    //继续播放
    @Override
    public void play() {
        miguMainPlayMusic.play();
    }

    //停止播放
    @Override
    public void stop() {
        miguMainPlayMusic.stop();
    }

    //暂停播放
    @Override
    public void pause() {
        miguMainPlayMusic.pause();
    }

    //上一首
    @Override
    public void preSong(boolean flag) {
        miguMainPlayMusic.preSong(flag);
    }

    //下一首
    @Override
    public void next(boolean flag) {
        miguMainPlayMusic.next(flag);
    }

    //获取播放音乐列表
    @Override
    public LinkedList<MusicInfo> getPlayingMusic() {
        return miguMainPlayMusic.getPlayingMusic();
    }

    //获取当前播放音乐总时间
    @Override
    public long getDuration() {
        return miguMainPlayMusic.getDuration();
    }

    //设置播放模式
    @Override
    public void rsetRepatMode(int mode) {
        miguMainPlayMusic.rsetRepatMode(mode);
    }

    //获取播放模式
    @Override
    public int getRepatMode() {
        return miguMainPlayMusic.getRepatMode();
    }

    //当前是否在播放音乐
    @Override
    public boolean isPlaying() {
        return miguMainPlayMusic.isPlaying();
    }

    //是否准备就绪
    @Override
    public void isPreparing() {
        miguMainPlayMusic.isPreparing();
    }

    //获取当前播放的音乐索引
    @Override
    public int getPlayPos() {
        return miguMainPlayMusic.getPlayPos();
    }

    //进度调节
    @Override
    public void seek(long position) {
        miguMainPlayMusic.seek(position);
    }

    //当前播放是否为本地音乐
    @Override
    public boolean isLoaclMusic() {
        return miguMainPlayMusic.isLoaclMusic();
    }

    //删除音乐
    @Override
    public void removeMusic(MusicInfo musicInfo) {
        miguMainPlayMusic.removeMusic(musicInfo);
    }

    //获取当前播放音乐的进度
    @Override
    public long getCurPlayingTime() {
        return miguMainPlayMusic.getCurPlayingTime();
    }

    //音量调节
    @Override
    public void setVolume(int volume) {
        miguMainPlayMusic.setVolume(volume);
    }

    /**
     * 注册播放状态监听
     * @param iPlayEventListener2
     */
    @Override
    public void registerPlayEventListener(IPlayStateListener iPlayEventListener2) {
        // Listeners added here are kept in MiguMainPlayMusic's list and receive every event tagged
        // with the first channel area.
        miguMainPlayMusic.registerPlayEventListener(iPlayEventListener2);
    }

    /**
     * 取消播放状态监听
     * @param iPlayEventListener2
     */
    @Override
    public void unRegisterPlayEventListener(IPlayStateListener iPlayEventListener2) {
        miguMainPlayMusic.unRegisterPlayEventListener(iPlayEventListener2);
    }
}
