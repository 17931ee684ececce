/*
 * Turns voice-command fields into Migu playback through asynchronous MusicRequest searches.
 * playMusic picks one search strategy based on which fields are filled. The search callback turns
 * the hits into song ids, and a second lookup fetches the MusicInfo that PlayMusic plays. The
 * random path picks a radio category, then a radio, then a starting song id, each at random. Only
 * success callbacks do anything, except in the id-list player, which moves on to the next id when
 * a lookup fails.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay.control;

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

public class VoicePlayMusic {

    private static final String TAG = VoicePlayMusic.class.getName();
    /**
     * Created on the first getInstance call; the synchronized block with a second null check stops
     * two threads from each building an instance.
     */
    private static volatile VoicePlayMusic voicePlayMusic;
    private MusicRequest musicRequest;

    private VoicePlayMusic() {
        musicRequest = MusicRequest.getInstance();
    }

    public static VoicePlayMusic getInstance() {

        if (voicePlayMusic == null) {
            synchronized (VoicePlayMusic.class) {
                if (voicePlayMusic == null) {
                    voicePlayMusic = new VoicePlayMusic();
                }
            }
        }

        return voicePlayMusic;

    }

    /**
     * 播放相关音乐
     * 1.按歌名和歌手
     * 2.按歌名
     * 3.按歌手
     * 4.按标签
     * 都为空且action为空时随机播放
     *
     * @param action
     * @param song
     * @param singer
     * @param dateType
     * @param tag      歌曲标签
     * @param code
     */
    public void playMusic(String action, String song, String singer, String dateType, String tag, String code) {

        Log.e(TAG,"播放音乐的数据:object = "+dateType+"   source = "+action+"   song = "+song+"   singer = "+singer+"   tag = "+tag);
        //播放歌曲和歌手的音乐
        if (!TextUtils.isEmpty(song) && !TextUtils.isEmpty(singer)) {
            playSongAndSingerMusic(song, singer);
        } else if (!TextUtils.isEmpty(song)) {
            //歌名查询
            playSongMusic(song);
        } else if (!TextUtils.isEmpty(singer)) {
            //歌手查询
            playSongMusic(singer);
        } else if (!TextUtils.isEmpty(tag)) {
            //tag查询
            playTagMusic(tag);
        } else if (TextUtils.isEmpty(action))
            //action为空的时候，随机播放
            randomPlayMusic();

    }




    /**
     * 播放按歌名查询的音乐
     *
     * @param song 歌名
     */
    public void playSongMusic(String song) {

        // The search is asynchronous: this method returns at once and the hits arrive later in
        // onSuccess.
        musicRequest.songSearchMusic(song, new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SearchSongsForVoiceBox searchResult) {

                // Collects the first full-song id of every hit and skips empty ones, so the
                // id-list player has later ids to fall back on if one lookup fails.
                List<String> musicId = new ArrayList<>();

                for (SongNewVoiceBox box:searchResult.getSearchVoiceBox().getData().getResult()) {
                    String id = box.getFullSongs()[0].getId();
                    if(!TextUtils.isEmpty(id)){
                        musicId.add(id);
                    }
                    Log.e(TAG,"musicName = "+box.getName()+"   musicId = "+box.getId());
                }
                // Starts at index 0; on a failed lookup, playMusic(List, int) moves to the next
                // index.
                playMusic(musicId,0);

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
     * 播放按歌名和歌手的音乐
     *
     * @param song  歌名
     * @param singer 歌手
     */
    public void playSongAndSingerMusic(String song, String singer) {

        musicRequest.songAndSingerSearchMusic(song, singer, new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SearchSongsForVoiceBox searchResult) {
                // This loop only logs the hits; playback uses the first hit alone.
                for (SongNewVoiceBox box:searchResult.getSearchVoiceBox().getData().getResult()) {
                    Log.e(TAG,"musicName = "+box.getName()+"   musicId = "+box.getId());
                }

                if (searchResult.getSearchVoiceBox().getData().getResult().isEmpty()
                        || searchResult.getSearchVoiceBox().getData().getResult().get(0).getFullSongs() == null
                        || searchResult.getSearchVoiceBox().getData().getResult().get(0).getFullSongs().length == 0) {
                    return;
                }

                // Only the first hit's first full-song id is looked up. A failed lookup is not
                // retried with other hits, unlike the song-name path.
                musicRequest.findMusicInfoByid(searchResult.getSearchVoiceBox().getData().getResult().get(0).getFullSongs()[0].getId(), new MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(MusicinfoResult infoResult) {

                        MusicInfo musicInfo = infoResult.getMusicInfo();
                        PlayMusic.getInstance().play(musicInfo,true);

                    }

                    @Override
                    public void onFailed(String code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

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
     * @param tag 歌曲标签
     */
    private void playTagMusic(String tag) {

        // Works the same way as the song-and-singer search: every hit is logged and only the first
        // hit is played.
        musicRequest.tagSearchMusic(tag, new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SearchSongsForVoiceBox searchResult) {

                for (SongNewVoiceBox box:searchResult.getSearchVoiceBox().getData().getResult()) {

                    Log.e(TAG,"musicName = "+box.getName()+"   musicId = "+box.getId());
                }

                if (searchResult.getSearchVoiceBox().getData().getResult().isEmpty()) {
                    return;
                }

                // A failure here ends the request with nothing played, since onFailed is empty.
                musicRequest.findMusicInfoByid(searchResult.getSearchVoiceBox().getData().getResult().get(0).getFullSongs()[0].getId(), new MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(MusicinfoResult infoResult) {

                        MusicInfo musicInfo = infoResult.getMusicInfo();
                        PlayMusic.getInstance().play(musicInfo,true);

                    }

                    @Override
                    public void onFailed(String code, String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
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
     * 随机播放MUSIC
     */
    public void randomPlayMusic() {

        // The radio path is the only random source here, and it runs only when getRandom(1)
        // returns 0.
        if (RandomUtils.getRandom(1) == 0) {
            randomPlayRadioMusic();
        }

    }


    //播放从歌曲列表的第多少首歌，失败时尝试下一首
    private void playMusic(List<String> musicIds,int position){

        // This bounds check ends the retry chain: once position reaches the list size, nothing
        // more is tried. For example, with three ids and a start at 1, failures try 1 and then 2
        // and stop, and index 0 is never tried.
        if(musicIds != null && musicIds.size()>position){
            // The lookup is asynchronous, so the next id is requested only after the previous one
            // has failed, and ids are tried one at a time in order.
            musicRequest.findMusicInfoByid(musicIds.get(position), new MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult>() {
                @Override
                public void onStart() {
                    Log.d(TAG, "onStart: 开始请求播放歌曲的信息 musicID = "+musicIds.get(position)+"   position"+position);
                }
                @Override
                public void onSuccess(MusicinfoResult infoResult) {

                    MusicInfo musicInfo = infoResult.getMusicInfo();
                    PlayMusic.getInstance().play(musicInfo,true);

                }

                @Override
                public void onFailed(String code, String msg) {
                    Log.d(TAG, "onStart: 开始请求播放歌曲的信息 请求错误 var1 = "+code+"   var2 = "+msg);
                    // Moves to the next id from inside the failure callback; a successful lookup
                    // ends the chain.
                    playMusic(musicIds,position+1);
                }

                @Override
                public void onFinish() {

                }
            });

        }

    }

    /**
     * 随机播放电台音乐
     */
    public void randomPlayRadioMusic() {
        // Random draws narrow the choice to a category, then a radio, then a starting song. Each
        // level is skipped silently when its list is empty, and a failed radio request does
        // nothing.
        musicRequest.getMiguRadioInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguRadioBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MiguRadioBean> radioList) {

                Log.d(TAG, "dfadfasd = "+radioList.size());

                if(radioList.size() > 0){

                    //在分类电台中随机一个分类
                    MiguRadioBean radioBean = radioList.get(RandomUtils.getRandom(radioList.size()));
                    if(radioBean.getRadios().size() > 0){

                        MiguRadioBean.RadiosBean radiosBean = radioBean.getRadios().get(RandomUtils.getRandom(radioBean.getRadios().size()));

                        if(radiosBean.getSongIds().size() > 0){

                            List<String> musicIds = radiosBean.getSongIds();
                            // Starts at a random id; failures move forward from there and never
                            // wrap round to earlier ids.
                            playMusic(musicIds,RandomUtils.getRandom(musicIds.size()));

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
