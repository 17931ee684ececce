/*
 * Plays Migu music from song lists, single songs or song IDs: before playback it moves the shared
 * source away from aux, Bluetooth or AirPlay, then hands the songs to the MainPlayMusicImp player.
 * Song IDs are fetched through MusicRequest in windows of up to 20. start and end mark the loaded
 * slice, so addMusic can page forward or back and splice results into the current list. The lazily
 * created singleton builds its collaborators and starts a thread that copies the player's position
 * and duration into MusicPlayStatusDefault. Most transport controls just delegate to the player.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay;

import android.os.SystemClock;
import android.util.Log;

import com.rich.czlylibary.bean.MiguAppPlayListItem;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AirPlayOperationServerImp;
import com.cyratra.music.module.AreaManager;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.RandomUtils;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface.IPlayStateListener;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MainPlayMusicImp;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MainPlayMusic {

    public static final int PLAY_MODE_RANDOM = 2;
    public static final int PLAY_MODE_SEQUENCE = 0;
    public static final int PLAY_MODE_REPEAT_ONE = 1;

    private static final String TAG = MainPlayMusic.class.getName();
    private static MainPlayMusic mainPlayMusic = null;
    /**
     * Full ID list from the last play(List<String>); only the slice between start and end has been
     * fetched.
     */
    private List<String> musicIDs;
    /**
     * 播放音乐列表
     */
    private LinkedList<MusicInfo> playMusicInfos;
    private MusicRequest musicRequest = null;
    /**
     * Half-open window [start, end) into musicIDs of IDs already requested; addMusic moves it in
     * steps of 20.
     */
    private int start = 0, end = 0;
    /**
     * Private and never reassigned here, so a fetched ID batch always starts playing at its first
     * song.
     */
    private int playPosition = 0;

    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MusicOptionDefault musicOptionDefault;
    /**
     * Stored only by playSongList with a non-empty list; every list or single-song play clears it.
     */
    private MiguAppPlayListItem playListItem;
    private IPlayMusic iMiguPlayMusic = null;
    private IDUIVoiceControl iduiVoiceControl = null;


    /**
     * Creates the instance on first call; the second check inside the lock stops two racing
     * threads from each building one.
     */
    public static MainPlayMusic getInstance() {
        if (mainPlayMusic == null) {
            synchronized (MainPlayMusic.class) {
                if (mainPlayMusic == null) {
                    mainPlayMusic = new MainPlayMusic();
                }
            }
        }
        return mainPlayMusic;
    }

    private MainPlayMusic() {
        iMiguPlayMusic = MainPlayMusicImp.getInstance();
        iduiVoiceControl = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
        musicRequest = MusicRequest.getInstance();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        // The polling loop never exits, so this thread lives as long as the process.
        new Thread(miguPlayTime).start();
    }


    /**
     * 设置新的播放列表
     *
     * @param musicInfos
     * @param position
     */
    public void playNewMusic(LinkedList<MusicInfo> musicInfos, int position) {
        play(musicInfos, position);
        // Cleared even when play ignored an out-of-range position and nothing started.
        playListItem = null;
    }

    /**
     * 播放列表
     *
     * @param musicInfos
     * @param position
     */
    public void playList(LinkedList<MusicInfo> musicInfos, int position) {
        play(musicInfos, position);
        playListItem = null;
    }

    /**
     * 播发列表
     *
     * @param listItem
     */
    public void playSongList(MiguAppPlayListItem listItem) {
        // A null or empty list leaves the previous item in place, and nothing is played here.
        if (listItem != null && listItem.getContentList().size() > 0) {
            playListItem = listItem;
        }
    }

    /**
     * Chooses a window of at most 20 IDs, fetches their details asynchronously and plays the
     * result from position 0.
     */
    public void play(@NotNull List<String> musicIDs) {
        this.musicIDs = musicIDs;
        int position = RandomUtils.getInstance().getIntRandom(musicIDs.size());

        // Example: 12 IDs give [0,12); 50 IDs with position 10 give [10,30); 50 IDs with position
        // 40 fail 30 > 40 and give [30,50).
        if (musicIDs.size() <= 20) {
            start = 0;
            this.end = musicIDs.size();
        } else {
            if ((musicIDs.size() - 20) > position) {
                this.end = position + 20;
                start = position;

            } else {
                this.end = musicIDs.size();
                start = musicIDs.size() - 20;
            }

        }
        // subList is a view backed by musicIDs, so addMusic later slices the same list by index.
        List<String> musicID = musicIDs.subList(start, end);
        int randomPosition = RandomUtils.getInstance().getIntRandom(musicID.size());
        Log.e(TAG, "play: musicIDs.szie = " + musicIDs.size() + "   position = " + randomPosition + "   start = " + start + "  end = " + end);
        Log.e(TAG, "music长度为:" + musicID.size() + " position = " + randomPosition);
        // Asynchronous: playback starts only in onSuccess, and a failure leaves current playback
        // unchanged.
        musicRequest.batchFindMusicInfoByid(musicID, "M", new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MusicInfo> musicInfos) {
                LinkedList<MusicInfo> musicList = new LinkedList<>();
                Log.d(TAG, "Music的长度为 = " + musicInfos.size());
                // Copied into a LinkedList because play(LinkedList, int) requires that type and
                // later grows it in place.
                musicList.addAll(musicInfos);
                play(musicList, playPosition);

            }

            @Override
            public void onFailed(String code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * With next true, end is raised by 20 and IDs [end-20, end), cut at the list size, are fetched
     * and appended. With next false, start moves back by up to 20 and the 20 IDs from there are
     * fetched and prepended.
     */
    public void addMusic(boolean next) {
        List<String> musicList = null;
        if (next) {
            // end grows before the bounds check. Example with 45 IDs and end 40: end becomes 60,
            // so subList(40,45) is fetched. A further call makes end 80, 60 > 45 fails, and
            // nothing is fetched.
            end += 20;

            if (musicIDs != null && musicIDs.size() >= end) {
                Log.d(TAG, "当前的值为   end = " + end + "    musicIds size = " + musicIDs.size());
                musicList = musicIDs.subList(end - 20, end);
            } else if (musicIDs != null && end - 20 <= musicIDs.size()) {
                musicList = musicIDs.subList(end - 20, musicIDs.size());
            }

        } else {
            // Example: start 30 becomes 10 and fetches [10,30); start 15 becomes 0 and fetches
            // [0,20). When start is 0 there is nothing earlier, so no fetch happens.
            if (musicIDs != null && musicIDs.size() >= start && start > 0) {
                if (start < 20) {
                    start = 0;
                } else {
                    start -= 20;
                }
                musicList = musicIDs.subList(start, start + 20);
            }
        }
        if (musicList != null && musicList.size() > 0) {
            musicRequest.batchFindMusicInfoByid(musicList, "M", new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<MusicInfo> musicInfos) {
                    if (musicInfos != null && musicInfos.size() > 0) {
                        if (playMusicInfos != null) {
                            if (next) {
                                // Appending keeps existing indices, so the current play position
                                // stays valid.
                                playMusicInfos.addAll(musicInfos);
                                play(playMusicInfos, getPlayPos());
                            } else {
                                // Walking backwards with addFirst puts the fetched songs at the
                                // head in their fetched order; the song playing then sits as many
                                // places later, and play restarts it there once.
                                for (int i = musicInfos.size() - 1; i >= 0; i--) {
                                    playMusicInfos.addFirst(musicInfos.get(i));
                                }
                                play(playMusicInfos, getPlayPos() + musicInfos.size());
                            }

                        }

                    }
                }

                @Override
                public void onFailed(String code, String msg) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }


    /**
     * A pos at or past the list size is ignored. Otherwise the current source is paused, aux is
     * closed for flag 3, Bluetooth for flag 5, and the AirPlay name is reset to area 1 for flag
     * 16. The source is then switched to 19, the list handed to the player and the flag set to 19.
     */
    public void play(LinkedList<MusicInfo> musicInfos, int pos) {
        if (pos < musicInfos.size()) {
            musicOptionDefault.pause();
            LogUtil.logd(TAG, "playMiGu 当前的音源味 = " + musicOptionDefault.getFlag());
            if (musicOptionDefault.getFlag() == 3) {
                musicOptionDefault.closeAux();
            }
            if (musicOptionDefault.getFlag() == 5) {
                musicOptionDefault.closeBt();
            }
            if (musicOptionDefault.getFlag() == 16) {
                AirPlayOperationServerImp.getInstance().setAirPlayName(AreaManager.getInstance().getArea1Name());
            }
            musicOptionDefault.doSwitchIntentSource(19);
            // Kept so addMusic can extend the same list that is playing.
            playMusicInfos = musicInfos;
            iMiguPlayMusic.play(musicInfos, pos);
            musicOptionDefault.setFlag(19);
            // Re-applies the stored mode after every new list; see setPlayMode for how it maps.
            setPlayMode(musicOptionDefault.getPlayMode());
        }
    }

    public void play(MusicInfo musicInfo, boolean Address) {
        musicOptionDefault.pause();
        // Unlike the list variant, aux and Bluetooth are also closed when their play state reports
        // active, not only by flag.
        if (musicPlayStatusDefault.getAuxPlayState() || musicOptionDefault.getFlag() == 3) {
            musicOptionDefault.closeAux();
        }
        if (musicPlayStatusDefault.getBtPlayState() || musicOptionDefault.getFlag() == 5) {
            musicOptionDefault.closeBt();
        }
        if (musicOptionDefault.getFlag() == 16) {
            AirPlayOperationServerImp.getInstance().setAirPlayName(AreaManager.getInstance().getArea1Name());
        }
        musicOptionDefault.setClickNetMusicState(true);
        musicOptionDefault.setChildrenMode(false);
        musicOptionDefault.setXmlyRadioMode(false);
        musicOptionDefault.doSwitchIntentSource(19);
        iMiguPlayMusic.play(musicInfo, Address);
        playListItem = null;
        musicOptionDefault.setFlag(19);
        Log.d(TAG, "播放的歌曲名为 = " + musicInfo.getMusicName());
        // getAlbumNames() must have at least one entry, or indexing [0] throws after playback has
        // already started.
        iduiVoiceControl.feedbackNativeMusicApiResult(1, musicInfo.getPicUrl(), null, "migu", null, musicInfo.getAlbumNames()[0], musicInfo.getMusicName(), musicInfo.getSingerName());
        setPlayMode(musicOptionDefault.getPlayMode());

    }

    /**
     * Unlike play(MusicInfo, boolean) it doesn't pause, switch the intent source, reset AirPlay or
     * clear playListItem, and it sets flag 10 instead of 19.
     */
    public void playSearch(MusicInfo musicInfo, boolean Address) {
        if (musicPlayStatusDefault.getAuxPlayState() || musicOptionDefault.getFlag() == 3) {
            musicOptionDefault.closeAux();
        }
        if (musicPlayStatusDefault.getBtPlayState() || musicOptionDefault.getFlag() == 5) {
            musicOptionDefault.closeBt();
        }
        musicOptionDefault.setClickNetMusicState(true);
        musicOptionDefault.setChildrenMode(false);
        musicOptionDefault.setXmlyRadioMode(false);
        iMiguPlayMusic.play(musicInfo, Address);
        musicOptionDefault.setFlag(10);
        Log.d(TAG, "播放的歌曲名为 = " + musicInfo.getMusicName());
        iduiVoiceControl.feedbackNativeMusicApiResult(1, musicInfo.getPicUrl(), null, "migu", null, musicInfo.getAlbumNames()[0], musicInfo.getMusicName(), musicInfo.getSingerName());
        setPlayMode(musicOptionDefault.getPlayMode());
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

    public void playOrPause() {
        if (isPlaying()) {
            pause();
        } else
            play();
    }

    public void preSong(boolean auto) {
        iMiguPlayMusic.preSong(auto);
    }


    public void next(boolean auto) {
        iMiguPlayMusic.next(auto);
    }

    /**
     * Asks the player for its list, which may differ from getPlayMusicInfos, the last list given
     * to play(LinkedList, int).
     */
    public LinkedList<MusicInfo> getPlayingList() {
        return iMiguPlayMusic.getPlayingMusic();
    }

    public MusicInfo getPlayingMusic() {
        // Returns null when the player has no list or its position is outside it.
        if (getPlayingList() != null && getPlayPos() >= 0 && getPlayingList().size() > getPlayPos())
            return getPlayingList().get(getPlayPos());
        else return null;
    }


    public long getDuration() {
        return iMiguPlayMusic.getDuration();
    }

    /**
     * 曲庫播放模式
     *
     * @param mode
     */
    public void rsetRepatMode(int mode) {
        iMiguPlayMusic.rsetRepatMode(mode);
        Log.d(TAG, "播放模式:" + mode);
    }

    public int getRepatMode() {
        return iMiguPlayMusic.getRepatMode();
    }

    /**
     * Maps the stored mode onto the player's repeat mode: 0 and 3 become 0, 1 becomes 2, 2 becomes
     * 1; other values leave the player unchanged.
     */
    public void setPlayMode(int playrMode) {
        switch (playrMode) {
            case 0:
                rsetRepatMode(0);
                break;
            case 1:
                rsetRepatMode(2);
                break;
            case 2:
                rsetRepatMode(1);
                break;
            case 3:
                rsetRepatMode(0);
                break;
            default:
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

    public void seek(long pro) {
        iMiguPlayMusic.seek(pro);
    }

    public boolean isLoaclMusic() {
        return iMiguPlayMusic.isLoaclMusic();
    }

    public void removeMusic(MusicInfo info) {
        iMiguPlayMusic.removeMusic(info);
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


    public void registerPlayEventListener(IPlayStateListener playEventListener) {
        iMiguPlayMusic.registerPlayEventListener(playEventListener);
    }

    public void unRegisterPlayEventListener(IPlayStateListener playEventListener) {
        iMiguPlayMusic.unRegisterPlayEventListener(playEventListener);
    }

    /**
     * Every 500 ms while playing it copies position and duration into the shared status; when idle
     * it checks again every 5 s.
     */
    private Runnable miguPlayTime = new Runnable() {
        @Override
        public void run() {
            while (true) {
                if (isPlaying()) {
                    long curTime = getCurPlayingTime();
                    long duration = getDuration();
                    Log.d(TAG, "时间为：" + curTime);
                    // Both longs are narrowed to int by the casts.
                    musicPlayStatusDefault.setDuration((int) duration);
                    musicPlayStatusDefault.setTime((int) curTime);
                    SystemClock.sleep(500);
                } else {
                    SystemClock.sleep(5000);
                }
            }
        }
    };

    public MiguAppPlayListItem getPlayListItem() {
        return playListItem;
    }
}
