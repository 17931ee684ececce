/*
 * Turns a parsed voice command into music playback through the Migu request layer. playMusic picks
 * one search path based on which fields are filled. Each path runs an asynchronous search through
 * the shared MusicRequest, then asks for full track info by id and hands the result to the
 * PlayMusic player from inside the callback. Song searches and radio play go through the private
 * id-list player, which walks forward through candidate ids until one lookup succeeds, while
 * song-and-singer and tag searches play only the first hit. Nothing is returned, and every result
 * arrives in a callback.
 */
package com.cyratra.music.voice;

import android.text.TextUtils;
import android.util.Log;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.cyratra.yz_migumusic.Utils.RandomUtils;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguRadioBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音播放音乐：
 */
public class VoicePlayMusic {

    private static final String TAG = VoicePlayMusic.class.getCanonicalName();

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static VoicePlayMusic voicePlayMusic;

    /**
     * Request layer used by every search and lookup; set once in the private constructor.
     */
    private MusicRequest musicRequest = null;

    private VoicePlayMusic(){
        musicRequest = MusicRequest.getInstance();
    }


    /**
     * Lazily creates the shared instance. The second null check inside the class lock stops a
     * thread that was waiting on the lock from building another instance after the first thread
     * has finished.
     */
    public static VoicePlayMusic getInstance() {
        if(voicePlayMusic == null){

            synchronized (VoicePlayMusic.class){
                if(voicePlayMusic == null){
                    voicePlayMusic = new VoicePlayMusic();
                }
            }

        }
        return voicePlayMusic;
    }

    //根据播放语音命令选择执行的操作
    public void playMusic(String artist_type,String song, String artist, String source,String keyword_tag,String result){
        Log.e(TAG, "播放音乐的数据:object = " + source+ "   source = " + artist_type + "   song = " + song + "   singer = " + artist + "   tag = " + keyword_tag);

        // Branches are tried in order and only the first match runs. A song plus an artist beats a
        // song alone. An artist alone goes through the song-name search with the artist string as
        // the query. A tag is used only when both are empty, and random play happens only when
        // artist_type is empty too. So with artist_type set and every other field empty, nothing
        // plays.
        if(!TextUtils.isEmpty(song) && !TextUtils.isEmpty(artist)){
            playSongAndSingerMusic(song,artist);
        }else if(!TextUtils.isEmpty(song)){
            playSongMusic(song);
        }else if(!TextUtils.isEmpty(artist)){
            playSongMusic(artist);
        }else if(!TextUtils.isEmpty(keyword_tag)){
            playTagMusic(keyword_tag);
        }else if(TextUtils.isEmpty(artist_type)){
            randomPlayMusic();
        }
    }

    //根据歌曲名搜索音乐
    public void playSongMusic(String musicName){
        // Asynchronous: this returns before any search result arrives. A failed search leaves
        // playback as it was.
        musicRequest.songSearchMusic(musicName, new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {

            @Override
            public void onSuccess(SearchSongsForVoiceBox songVoiceBox) {
                List<String> musicIds = new ArrayList<>();
                List<SongNewVoiceBox> list = songVoiceBox.getSearchVoiceBox().getData().getResult();
                for(SongNewVoiceBox songNewVoiceBox : list){
                    // Takes the first full-song entry of each result and skips empty ids, so the
                    // list keeps search order without gaps.
                    String musicId = songNewVoiceBox.getFullSongs() != null && songNewVoiceBox.getFullSongs().length > 0
                            ? songNewVoiceBox.getFullSongs()[0].getId() : null;
                    if(!TextUtils.isEmpty(musicId)){
                        musicIds.add(musicId);
                    }

                    Log.e(TAG, "musicName = " + songNewVoiceBox.getName()+"   musicId = " + songNewVoiceBox.getId() );

                }
                // Starts at the first id; if its info lookup fails, the id-list player moves on to
                // the next one.
                playMusic(musicIds,0);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(String code, String message) {

            }

            @Override
            public void onFinish() {

            }

        });
    }

    //根据歌手和歌曲搜索音乐并播放
    public void playSongAndSingerMusic(String musicName, String singer){
        musicRequest.songAndSingerSearchMusic(musicName, singer, new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {
            @Override
            public void onSuccess(SearchSongsForVoiceBox songVoiceBox) {
                List<SongNewVoiceBox> list = songVoiceBox.getSearchVoiceBox().getData().getResult();
                for(SongNewVoiceBox songNewVoiceBox : list){
                    Log.e(TAG, "musicName = " + songNewVoiceBox.getName()+"   musicId = " + songNewVoiceBox.getId() );
                }
                // Only the first search result is played, using its first full-song id; the other
                // hits are only logged.
                if(list.isEmpty() || list.get(0).getFullSongs() == null || list.get(0).getFullSongs().length == 0){
                    return;
                }
                musicRequest.findMusicInfoByid(songVoiceBox.getSearchVoiceBox().getData().getResult().get(0).getFullSongs()[0].getId(), new MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult>() {
                    @Override
                    public void onSuccess(MusicinfoResult musicinfoResult) {
                        MusicInfo musicInfo = musicinfoResult.getMusicInfo();
                        PlayMusic.getInstance().play(musicInfo,true);

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(String code, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(String code, String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //根据标签搜索音乐
    private void playTagMusic(String tagName){

        musicRequest.tagSearchMusic(tagName, new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {

            @Override
            public void onSuccess(SearchSongsForVoiceBox songVoiceBox) {

                List<SongNewVoiceBox> list = songVoiceBox.getSearchVoiceBox().getData().getResult();
                for(SongNewVoiceBox songNewVoiceBox : list){
                    Log.e(TAG, "musicName = " + songNewVoiceBox.getName()+"   musicId = " + songNewVoiceBox.getId() );
                }

                // Same as the song-and-singer path: the first hit's first full-song id is looked
                // up and played.
                if(list.isEmpty() || list.get(0).getFullSongs() == null || list.get(0).getFullSongs().length == 0){
                    return;
                }
                musicRequest.findMusicInfoByid(songVoiceBox.getSearchVoiceBox().getData().getResult().get(0).getFullSongs()[0].getId(), new MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult>() {
                    @Override
                    public void onSuccess(MusicinfoResult musicinfoResult) {
                        MusicInfo musicInfo = musicinfoResult.getMusicInfo();
                        PlayMusic.getInstance().play(musicInfo,true);

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailed(String code, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(String code, String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //控制随机播放
    public void randomPlayMusic(){
        // Only a result of 0 starts radio play; any other value returns without playing anything.
        int raodom = RandomUtils.getRandom(1);
        if(raodom == 0){ //0的话代表让电台来播放音乐
            randomPlayRadioMusic();
        }
    }

    /**
     * Plays the id at position and falls forward one id at a time when a lookup fails. Example:
     * ids [a, b, c] from 0, a fails, then b succeeds and plays, and c is never requested. The size
     * check ends the chain once position passes the last id, and a null or empty list does
     * nothing. Ids before the start position are never tried.
     */
    private void playMusic(final List<String> musicIds,final int position){
        if(musicIds != null && musicIds.size() > position){
            musicRequest.findMusicInfoByid(musicIds.get(position), new MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult>() {
                @Override
                public void onStart() {
                    Log.d(TAG, "onStart: 开始请求播放歌曲的信息 musicID = " + musicIds.get(position) + "   position" + position);
                }

                @Override
                public void onSuccess(MusicinfoResult musicinfoResult) {
                    MusicInfo musicInfo = musicinfoResult.getMusicInfo();
                    PlayMusic.getInstance().play(musicInfo,true);

                }

                @Override
                public void onFailed(String code, String message) {
                    Log.d(TAG, "onStart: 开始请求播放歌曲的信息 请求错误 var1 = "+code+"   var2 = "+message);
                    // The retry runs inside the failure callback, so each step is a new
                    // asynchronous request rather than a loop iteration.
                    playMusic(musicIds, position+1);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Plays a random song from a random radio: it picks a group, then a radio inside that group,
     * then a start position in the radio's song list. An empty level at any step stops quietly.
     */
    public void randomPlayRadioMusic(){

        musicRequest.getMiguRadioInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguRadioBean>>() {

            @Override
            public void onSuccess(List<MiguRadioBean> miguRadioBean) {
                Log.d(TAG, "dfadfasd = " + miguRadioBean.size());
                //先随机选取一个算法，算法下面也许有很多的电台，然后随机选取一个电台，根据随机选取到着一个电台的歌曲列表再选取一个歌曲，播放音乐
                if(miguRadioBean.size() > 0){
                    MiguRadioBean dataMiguRadioBean = miguRadioBean.get(RandomUtils.getRandom(miguRadioBean.size()));
                    if(dataMiguRadioBean.getRadios().size() > 0) {
                        MiguRadioBean.RadiosBean radiosBean = dataMiguRadioBean.getRadios().get(RandomUtils.getRandom(dataMiguRadioBean.getRadios().size()));
                        if (radiosBean.getSongIds().size() > 0) {
                            List<String> songIds = radiosBean.getSongIds();
                            // The random index is only a starting point; failures move on toward
                            // the end of the list, not around it.
                            playMusic(songIds,RandomUtils.getRandom(songIds.size()));
                        }
                    }
                }

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(String code, String message) {

            }

            @Override
            public void onFinish() {

            }

        });
    }
}
