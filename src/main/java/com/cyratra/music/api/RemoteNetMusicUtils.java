/*
 * Turns a play request for a song, an artist, an artist plus song, or a random pick into a network
 * music search, then loads the returned list as the cloud playlist with a chosen start track. Each
 * public play method records the request kind in searchType, plus artist and song name when
 * needed, and asks the shared NetSceneMusicManager for results. The manager answers through the
 * listener methods, and onSuccess hands the list to handlerMusic, which routes on whatever
 * searchType holds at that moment. Only one request is tracked at a time, so a second call before
 * the first answer arrives changes how the first result is handled.
 */
package com.cyratra.music.api;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.api.Enum.SearchType;
import com.cyratra.music.api.utils.Constants;
import com.cyratra.music.api.utils.RandomUtils;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.NetSceneMusicManager;

import java.util.ArrayList;
import java.util.List;

public class RemoteNetMusicUtils implements NetSceneMusicManager.onNetSceneMusicStateListener {
    private static final String TAG = RemoteNetMusicUtils.class.getName();
    /**
     * Passed both when registering as a listener and with every search request.
     */
    private static final int callbacktype = 1050;
    /**
     * offset and limit are never reassigned here, so every search asks for the first 30 results.
     */
    private int offset = 0;
    private int limit = 30;
    private NetSceneMusicManager netSceneMusicManager = null;
    /**
     * SEARCH_TYPE_NORMAL matches no case in handlerMusic, so results that arrive before any play
     * call are ignored.
     */
    private SearchType searchType = SearchType.SEARCH_TYPE_NORMAL;
    private MusicOption musicOption = null;
    private List<Music> playMusicList = null;
    private Music music = null;
    private NetMusic netMusic = null;
    private String musicName = null;
    private String artist = null;
    private static RemoteNetMusicUtils instance = null;

    private RemoteNetMusicUtils() {
        netSceneMusicManager = NetSceneMusicManager.getInstance();
        netSceneMusicManager.addMusicListStateListener(callbacktype, this);
        playMusicList = new ArrayList<Music>();
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
    }

    /**
     * Lazy singleton, so the constructor's listener registration happens once.
     */
    public static RemoteNetMusicUtils getInstance() {
        if (instance == null) {
            synchronized (RemoteNetMusicUtils.class) {
                if (instance == null) {
                    instance = new RemoteNetMusicUtils();
                }
            }
        }
        return instance;
    }

    public void playCustomMusic(String artist, String musicName) {
        if (TextUtils.isEmpty(artist) || TextUtils.isEmpty(musicName))
            return;
        Log.d(TAG, "歌手名：" + artist + ";  歌曲名：" + musicName);
        searchType = SearchType.SEARCH_TYPE_MUSIC_AND_ARTIST;
        this.musicName = musicName;
        this.artist = artist;
        // Searches by artist only; the song name is matched locally in onPlayCustomMusic against
        // the up-to-30 results.
        netSceneMusicManager.getNetSceneMusic(artist, callbacktype, offset, limit);
    }

    public void playArtistMusic(String artist) {
        Log.d(TAG, "playArtistMusic ：" + artist);
        this.artist = artist;
        searchType = SearchType.SEARCH_TYPE_ARTIST;
        netSceneMusicManager.getNetSceneMusic(artist, callbacktype, offset, limit);
    }

    public void randomPlay(String artist) {
        Log.d(TAG, "randomPlay ：" + artist);
        // Handled like an artist search, with a random start track, but artist is not stored.
        searchType = SearchType.SEARCH_TYPE_RANDOM_PLAY;
        netSceneMusicManager.getNetSceneMusic(artist, callbacktype, offset, limit);
    }

    public void playMusic(String musicName) {
        Log.d(TAG, "playMusic ：" + musicName);
        searchType = SearchType.SEARCH_TYPE_MUSIC;
        netSceneMusicManager.getNetSceneMusic(musicName, callbacktype, offset, limit);
    }

    private void handlerMusic(List<Music> musics) {
        // A null or empty result leaves playMusicList and current playback as they were.
        if (musics == null || musics.size() <= 0)
            return;
        switch (searchType) {
            case SEARCH_TYPE_MUSIC:
                if (playMusicList != null) {
                    playMusicList.clear();
                    playMusicList.addAll(musics);
                }
                onSearchMusic();
                break;
            case SEARCH_TYPE_RANDOM_PLAY:
                if (playMusicList != null) {
                    playMusicList.clear();
                    playMusicList.addAll(musics);
                }
                onRandomPlay();
                break;
            case SEARCH_TYPE_ARTIST:
                if (playMusicList != null) {
                    playMusicList.clear();
                    playMusicList.addAll(musics);
                }
                onPlayArtistMusic();
                break;
            case SEARCH_TYPE_MUSIC_AND_ARTIST:
                // This mode does not copy the results here; onPlayCustomMusic filters them into
                // the list itself.
                onPlayCustomMusic(musics);
                break;

        }

    }

    private void onPlayCustomMusic(List<Music> musics) {
        if (musics == null || musics.size() <= 0)
            return;
        if (playMusicList != null) {
            // The list is cleared before the name check, so a result arriving after artist or song
            // was reset empties the list without starting playback.
            playMusicList.clear();
        }
        if (TextUtils.isEmpty(artist) || TextUtils.isEmpty(musicName))
            return;
        for (int i = 0; i < musics.size(); i++) {
            music = musics.get(i);
            // Each result is cast to NetMusic to read its artist and name; any other Music subtype
            // would throw ClassCastException.
            netMusic = (NetMusic) music;
            Log.d(TAG, "getArtist:" + netMusic.getArtist() + ",xxxxx MusicName:" + netMusic.getMusic_name());
            // The artist is a substring match and the name an exact one. For example, wanted
            // artist "Li" and song "Rain" keep a result by "Li Wei" named "Rain", but not one
            // named "rain".
            if (netMusic.getArtist().contains(artist) && netMusic.getMusic_name().equals(musicName)) {
                playMusicList.add(music);
            }
        }
        if (playMusicList.size() > 0) {
            // The same load order is used by every handler: switch the source to cloud, hand over
            // the list, pause, reset, then set the start index.
            musicOption.doSwitchSource(Constants.FLG_CLOUD_MUSIC, false, true);
            musicOption.setCloudMusic(playMusicList);
            musicOption.pause();
            musicOption.reset();
            musicOption.setCloudMusicPlayerIndex(0);
            // Clearing the request after a match means later callbacks in this mode start nothing
            // until playCustomMusic is called again.
            artist = null;
            musicName = null;
        } else {
            // With no match, the request fields stay set and the emptied list is not passed to
            // musicOption.
            Log.d(TAG, "没有找到" + artist + "的" + musicName);
        }
    }

    private void onPlayArtistMusic() {
        if (playMusicList == null || playMusicList.size() <= 0)
            return;
        Log.d(TAG, "onPlayArtistMusic");
        musicOption.doSwitchSource(Constants.FLG_CLOUD_MUSIC, false, true);
        musicOption.setCloudMusic(playMusicList);
        musicOption.pause();
        musicOption.reset();
        // The start index is random in 0..size-1, for example 0..29 for a full page of 30.
        int index = RandomUtils.getRandomValues(playMusicList.size());
        musicOption.setCloudMusicPlayerIndex(index);
    }

    private void onRandomPlay() {
        if (playMusicList == null || playMusicList.size() <= 0)
            return;

        Log.d(TAG, "onRandomPlay");
        musicOption.doSwitchSource(Constants.FLG_CLOUD_MUSIC, false, true);
        musicOption.setCloudMusic(playMusicList);
        musicOption.pause();
        musicOption.reset();
        int index = RandomUtils.getRandomValues(playMusicList.size());
        musicOption.setCloudMusicPlayerIndex(index);

    }

    private void onSearchMusic() {
        if (playMusicList == null || playMusicList.size() <= 0)
            return;
        Log.d(TAG, "onSearchMusic");
        musicOption.doSwitchSource(Constants.FLG_CLOUD_MUSIC, false, true);
        musicOption.setCloudMusic(playMusicList);
        musicOption.pause();
        musicOption.reset();
        musicOption.setCloudMusicPlayerIndex(0);
    }

    @Override
    public void onStartGetMusic() {
        Log.d(TAG, "onStartGetMusic");
    }

    @Override
    public void onFailure() {
        Log.d(TAG, "onFailure");
    }

    @Override
    public void onSuccess(List<Music> musics) {
        Log.d(TAG, "音乐列表回调");
        handlerMusic(musics);
    }

    @Override
    public void onOverTime() {
        Log.d(TAG, "onOverTime");
    }

    @Override
    public void onUpdateMessage(String msg) {
        Log.d(TAG, msg);
    }
}
