/*
 * Singleton facade that puts the Migu player onto the shared source state and forwards transport
 * calls to an IPlayMusic from OtherPlayMusicImp. The playback entry points pause and close the
 * source named by MusicOptionOther's flag, set the flag to 19 or 10, start playback and map the
 * source's play mode onto the player's repeat mode. A window [start, end) into a list of up to
 * thousands of ids is fetched 20 at a time, turned into MusicInfo through MusicRequest, and grown
 * with addMusic. A background thread started by the constructor copies position and duration into
 * MusicPlayStatusOther.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay;

import android.os.SystemClock;
import android.util.Log;

import com.rich.czlylibary.bean.MiguAppPlayListItem;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.module.AirPlayOperationServerImp;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.RandomUtils;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayStateListener;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.OtherPlayMusicImp;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OtherPlayMusic {
    private static final String TAG = OtherPlayMusic.class.getName();
    public static final int PLAY_MODE_SEQUENCE = 0;//顺序列表循环
    public static final int PLAY_MODE_REPEAT_ONE = 1;//单曲循环
    public static final int PLAY_MODE_RANDOM = 2;//随机
    /**
     * Set only by playSongList with a non-empty content list, and cleared to null by playNewMusic,
     * playList and play(MusicInfo, boolean).
     */
    private MiguAppPlayListItem playListItem;

    /**
     * Lazily builds the one instance under the class lock, so the constructor and its polling
     * thread run only once.
     */
    public static OtherPlayMusic getInstance() {
        if (otherPlayMusic == null) {
            synchronized (OtherPlayMusic.class) {
                if (otherPlayMusic == null) {
                    otherPlayMusic = new OtherPlayMusic();
                }
            }
        }
        return otherPlayMusic;
    }

    private static OtherPlayMusic otherPlayMusic = null;
    private MusicRequest musicRequest = null;
    /**
     * Half-open bounds of the id window last fetched from musicIDs; addMusic moves them in steps
     * of 20.
     */
    private int start = 0;
    private int end = 0;
    private int playPosition = 0;
    private List<String> musicIDs;
    /**
     * The list last handed to the player; addMusic appends or prepends to this same list and plays
     * it again.
     */
    private LinkedList<MusicInfo> playMusicInfos;

    private OtherPlayMusic() {
        iMiguPlayMusic = OtherPlayMusicImp.getInstance();
        iduiVoiceControl = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
        musicRequest = MusicRequest.getInstance();
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
        musicOptionOther = MusicOptionOther.getInstance(MusicApplication.getInstance());
        // Field initializers run before this body, so miguPlayTime and the collaborators above are
        // already set when the thread starts.
        new Thread(miguPlayTime).start();
    }

    public void playNewMusic(LinkedList<MusicInfo> musicInfos, int position) {
        play(musicInfos, position);
        playListItem = null;
    }

    public void playList(LinkedList<MusicInfo> musicInfos, int position) {
        play(musicInfos, position);
        playListItem = null;
    }

    /**
     * An empty or null item is ignored, so the previous playListItem is kept.
     */
    public void playSongList(MiguAppPlayListItem appPlayListItem) {
        if (appPlayListItem != null && appPlayListItem.getContentList().size() > 0) {
            playListItem = appPlayListItem;
        }
    }

    public void play(@NotNull List<String> musicIds) {
        //随机取出一批数据（最多20个）进行播放
        //例如musicIds有50个数据，那么现在随机播放其中的20个数据就可以了
        this.musicIDs = musicIds;
        //先随机获取一个position
        int position = RandomUtils.getInstance().getIntRandom(musicIds.size());
        // Window example: 50 ids and position 10 give [10, 30); position 40 gives 50 - 20 = 30,
        // which is not greater than 40, so [30, 50); 15 ids give [0, 15).
        if (musicIds.size() <= 20) {
            start = 0;
            end = musicIds.size();
        } else if (musicIds.size() - 20 > position) {
            end = position + 20;
            start = position;
        } else {
            end = musicIds.size();
            start = musicIds.size() - 20;
        }
        List<String> musics = musicIds.subList(start, end);
        //再随机获取它的位置
        int playPos = RandomUtils.getInstance().getIntRandom(musics.size());
        Log.e(TAG, "play: musicIDs.szie = " + musicIds.size() + "   position = " + playPos + "   start = " + start
                + "  end = " + end);
        Log.e(TAG, "music长度为:" + musics.size() + " position = " + playPos);
        // Only the window's ids are fetched; a failure leaves the current playback and fields as
        // they were.
        musicRequest.batchFindMusicInfoByid(musics, "M", new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MusicInfo> musicInfos) {
                LinkedList<MusicInfo> musicInfoList = new LinkedList<>();
                Log.d(TAG, "Music的长度为 = " + musicInfos.size());
                musicInfoList.addAll(musicInfos);
                // Plays the fetched list from the randomly chosen playPos, or from the first song
                // when the VIP filter left fewer songs than that.
                play(musicInfoList, playPos < musicInfoList.size() ? playPos : 0);
            }

            @Override
            public void onFailed(String code, String res) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //添加音乐
    // true 添加在最后     false 添加在最前
    public void addMusic(boolean isNext) {
        // With 50 ids and a window of [10, 30), a call with true sets end to 50 and fetches [30,
        // 50). A second call takes subList(50, 50), which is empty, fetches nothing and leaves
        // end at 50.
        final int prevStart = start;
        final int prevEnd = end;
        List<String> musics = null;
        if (isNext) {
            // end is raised before the bounds check and brought back to the list size when it
            // passes it.
            end = end + 20;
            if (musicIDs == null || musicIDs.size() < end) {
                if (musicIDs != null) {
                    musics = musicIDs.subList(end - 20, musicIDs.size());
                    end = musicIDs.size();
                }
            } else {
                Log.d(TAG, "当前的值为   end = " + end + "    musicIds size = " + musicIDs.size());
                musics = musicIDs.subList(end - 20, end);
            }
        } else {
            // Walking back only happens when the window does not already start at 0.
            if (musicIDs != null && musicIDs.size() >= start && start > 0) {
                if (start >= 20) {
                    start = start - 20;
                } else {
                    start = 0;
                }
                // Example: start 25 becomes 5 and fetches [5, 25); start 10 becomes 0 and fetches
                // [0, 10).
                musics = musicIDs.subList(start, prevStart);
            }
        }
        if (musics != null && musics.size() > 0) {
            musicRequest.batchFindMusicInfoByid(musics, "M", new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<MusicInfo> musicInfoList) {
                    if (musicInfoList != null && musicInfoList.size() > 0) {
                        if (playMusicInfos != null) {
                            if (isNext) {
                                playMusicInfos.addAll(musicInfoList);
                                play(playMusicInfos, getPlayPos());
                            } else {
                                // Going from the last fetched item backwards with addFirst leaves
                                // the batch at the head in its original order.
                                for (int i = musicInfoList.size() - 1; i >= 0; i--) {
                                    playMusicInfos.addFirst(musicInfoList.get(i));
                                }
                                // The offset by the batch size keeps the same list entry
                                // selected once the head has grown.
                                play(playMusicInfos, getPlayPos() + musicInfoList.size());

                            }
                        }

                    }
                }

                @Override
                public void onFailed(String code, String res) {
                    if (isNext) {
                        end = prevEnd;
                    } else {
                        start = prevStart;
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    public void play(LinkedList<MusicInfo> musicInfos, int position) {
        // A position at or past the end of the list does nothing: no pause, source switch or flag
        // change.
        if (position < musicInfos.size()) {
            musicOptionOther.pause();
            LogUtil.logd(TAG, "playMiGu 当前的音源味 = " + musicOptionOther.getFlag());
            // The flag values 3, 5 and 16 each lead to teardown of what they guard before the
            // source switches to 19.
            if (musicOptionOther.getFlag() == 3) {
                musicOptionOther.closeAux();
            }
            if (musicOptionOther.getFlag() == 5) {
                musicOptionOther.closeBt();
            }
            if (musicOptionOther.getFlag() == 16) {
                AirPlayOperationServerImp.getInstance().setAirPlayName(AreaManager.getInstance().getArea1Name());
            }
            musicOptionOther.doSwitchIntentSource(19);
            // Stored before playback so that addMusic extends the list now playing.
            playMusicInfos = musicInfos;
            iMiguPlayMusic.play(musicInfos, position);
            musicPlayStatusOther.setMusic(BeanUtils.getInstance().toNetMusic(musicInfos.get(position)));
            musicOptionOther.setFlag(19);
            // Runs last so the player's repeat mode follows the source's current play mode.
            setPlayMode(musicOptionOther.getPlayMode());
        }
    }

    /**
     * Plays a single track chosen directly: the aux or Bluetooth input is closed if either is
     * playing or is the current flag, and the voice service is told what is playing.
     */
    public void play(MusicInfo musicInfo, boolean mMediaPlay) {
        musicOptionOther.pause();
        if (musicPlayStatusOther.getAuxPlayState() || musicOptionOther.getFlag() == 3) {
            musicOptionOther.closeAux();
        }
        if (musicPlayStatusOther.getBtPlayState() || musicOptionOther.getFlag() == 5) {
            musicOptionOther.closeBt();
        }
        if (musicOptionOther.getFlag() == 16) {
            AirPlayOperationServerImp.getInstance().setAirPlayName(AreaManager.getInstance().getArea1Name());
        }
        // Clears children mode and the xmly radio mode so a chosen track is not treated as one of
        // those.
        musicOptionOther.setClickNetMusicState(true);
        musicOptionOther.setChildrenMode(false);
        musicOptionOther.setXmlyRadioMode(false);
        musicOptionOther.doSwitchIntentSource(19);
        iMiguPlayMusic.play(musicInfo, mMediaPlay);
        playListItem = null;
        musicOptionOther.setFlag(19);
        Log.d(TAG, "播放的歌曲名为 = " + musicInfo.getMusicName());
        // getAlbumNames()[0] needs a non-null, non-empty array; otherwise this line throws after
        // playback has already started.
        iduiVoiceControl.feedbackNativeMusicApiResult(1, musicInfo.getPicUrl(),
                null, "migu", null, musicInfo.getAlbumNames()[0], musicInfo.getMusicName(), musicInfo.getSingerName());
        setPlayMode(musicOptionOther.getPlayMode());
    }

    /**
     * Unlike play(MusicInfo, boolean), this neither pauses nor switches the intent source, sets
     * the flag to 10 rather than 19, and leaves playListItem unchanged.
     */
    public void playSearch(MusicInfo musicInfo, boolean mMediaPlay) {
        if (musicPlayStatusOther.getAuxPlayState() || musicOptionOther.getFlag() == 3) {
            musicOptionOther.closeAux();
        }
        if (musicPlayStatusOther.getBtPlayState() || musicOptionOther.getFlag() == 5) {
            musicOptionOther.closeBt();
        }
        musicOptionOther.setClickNetMusicState(true);
        musicOptionOther.setChildrenMode(false);
        musicOptionOther.setXmlyRadioMode(false);
        iMiguPlayMusic.play(musicInfo, mMediaPlay);
        musicOptionOther.setFlag(10);
        Log.d(TAG, "播放的歌曲名为 = " + musicInfo.getMusicName());
        iduiVoiceControl.feedbackNativeMusicApiResult(1, musicInfo.getPicUrl(),
                null, "migu", null, musicInfo.getAlbumNames()[0], musicInfo.getMusicName(), musicInfo.getSingerName());
        setPlayMode(musicOptionOther.getPlayMode());
    }

    public void play() {
        iMiguPlayMusic.play();
    }

    public void stop() {
        iMiguPlayMusic.stop();
    }

    public void pause() {
        iMiguPlayMusic.pause();
    }

    /**
     * Toggles from the player's own state, so it resumes the current track rather than restarting
     * a list.
     */
    public void playOrPause() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void preSong(boolean mMediaPlay) {
        iMiguPlayMusic.preSong(mMediaPlay);
    }

    public void next(boolean mMediaPlay) {
        iMiguPlayMusic.next(mMediaPlay);
    }

    public LinkedList<MusicInfo> getPlayingList() {
        return iMiguPlayMusic.getPlayingMusic();
    }

    public MusicInfo getPlayingMusic() {
        // Returns null when the player has no list or its position is out of range, so callers
        // never index past the end.
        if (getPlayingList() == null || getPlayPos() < 0 || getPlayingList().size() <= getPlayPos()) return null;
        return getPlayingList().get(getPlayPos());
    }

    public long getDuration() {
        return iMiguPlayMusic.getDuration();
    }

    public void rsetRepatMode(int mode) {
        iMiguPlayMusic.rsetRepatMode(mode);
        Log.d(TAG, "播放模式:" + mode);
    }

    public int getRepatMode() {
        return iMiguPlayMusic.getRepatMode();
    }

    //将音源的播放模式转换为播放器的循环模式
    public void setPlayMode(int playMode) {
        // Source modes 0 and 3 map to repeat mode 0, 1 to 2 and 2 to 1; any other value leaves the
        // player's mode unchanged.
        switch (playMode) {
            case 0:
            case 3:
                rsetRepatMode(0);
                break;
            case 1:
                rsetRepatMode(2);
                break;
            case 2:
                rsetRepatMode(1);
                break;
        }
    }

    public boolean isPlaying() {
        return iMiguPlayMusic.isPlaying();
    }

    public void isPreparing() {
        iMiguPlayMusic.isPreparing();
    }

    public int getPlayPos() {
        return iMiguPlayMusic.getPlayPos();
    }

    public void seek(long msec) {
        iMiguPlayMusic.seek(msec);
    }

    public boolean isLoaclMusic() {
        return iMiguPlayMusic.isLoaclMusic();
    }

    public void removeMusic(MusicInfo iMusicInfo) {
        iMiguPlayMusic.removeMusic(iMusicInfo);
    }

    public long getCurPlayingTime() {
        return iMiguPlayMusic.getCurPlayingTime();
    }

    public void setVolume(int volume) {
        iMiguPlayMusic.setVolume(volume);
    }

    public LinkedList<MusicInfo> getPlayMusicInfos() {
        return playMusicInfos;
    }

    public void registerPlayEventListener(IPlayStateListener listener) {
        iMiguPlayMusic.registerPlayEventListener(listener);
    }

    public void unRegisterPlayEventListener(IPlayStateListener listener) {
        iMiguPlayMusic.unRegisterPlayEventListener(listener);
    }

    public MiguAppPlayListItem getPlayListItem() {
        return playListItem;
    }

    private IPlayMusic iMiguPlayMusic = null;
    private IDUIVoiceControl iduiVoiceControl = null;
    private MusicOptionOther musicOptionOther;
    /**
     * Polls forever on its own thread: every 500 ms while playing, every 5 s otherwise.
     */
    private Runnable miguPlayTime = new Runnable() {
        @Override
        public void run() {
            while (true) {
                if (isPlaying()) {
                    long pos = getCurPlayingTime();
                    long duration = getDuration();
                    Log.d(TAG, "时间为：" + pos);
                    // Position and duration are cast from long to int milliseconds before
                    // publishing.
                    musicPlayStatusOther.setDuration((int) duration);
                    musicPlayStatusOther.setTime((int) pos);
                    SystemClock.sleep(500);
                } else {
                    SystemClock.sleep(5000);
                }
            }
        }
    };
    private MusicPlayStatusOther musicPlayStatusOther;
}
