/*
 * Turns a voice request for music into a search and then a play call on the shared PlayMusic
 * player. The public playMusic entry picks one search by which fields are filled. It sends that
 * search either to QQMusicControl or to the MusicRequest searches, depending on the music version
 * stored in SettingUtils. Each search is asynchronous: its onSuccess callback looks up full track
 * details by id and only then calls PlayMusic.play, while the failure callbacks are mostly empty.
 * The id-list helper walks forward through ids until one lookup succeeds, and the radio path feeds
 * it a randomly picked list.
 */
package com.cyratra.yz_migumusic.miguSDK.remoteControl.musicControl;

import android.text.TextUtils;
import android.util.Log;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.cyratra.music.MusicApplication;
import com.cyratra.qqMusic.tools.QQMusicControl;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.yz_migumusic.Utils.RandomUtils;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguRadioBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：语音控制播放：语音控制的引擎
 */

public class VoicePlayMusic {

    private static VoicePlayMusic voicePlayMusic = null;
    private static final String TAG = VoicePlayMusic.class.getName();
    private MusicRequest musicRequest = null;
    private QQMusicControl qqMusicControl;
    private SettingUtils settingUtils;

    /**
     * Private, so getInstance is the only way to obtain the object. SettingUtils is built from the
     * application instance rather than any caller's context.
     */
    private VoicePlayMusic() {
        musicRequest = MusicRequest.getInstance();
        qqMusicControl = QQMusicControl.getInstance();
        settingUtils = SettingUtils.getInstance(MusicApplication.getInstance());
    }

    /**
     * Checks once without the lock for speed and again inside it, so two threads racing on the
     * first call still end with a single instance.
     */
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
     * 播放音乐信息 source 音乐的来源  song 歌曲名称 singer 歌手名称
     * 语音命令上。处理 优先级别：歌名和歌手 》歌名 》歌手 》标签 》随机播放
     *
     * @param source 资源类型
     * @param song   歌曲名字
     * @param singer 歌手名字
     */
    public void playMusic(String source, String song, String singer, String object, String tag, String parse) {
        Log.e(TAG, "播放音乐的数据:object = " + object + "   source = " + source + "   song = " + song + "   singer = " + singer + "   tag = " + tag);
        // The branches are tested in order, so only the first non-empty field wins. A request with
        // both song and tag uses only the song. Each branch checks the music version separately,
        // and only the exact string "SELECT_QQ" selects the QQ path.
        if (!TextUtils.isEmpty(song) && !TextUtils.isEmpty(singer)) {
            if(settingUtils.getMusicVersion().equals("SELECT_QQ")){
                // The QQ query joins song and singer with one space, so song "A" and singer "B"
                // searches "A B". The feedback call is sent right after the search starts, not
                // after a result arrives.
                qqMusicControl.searchMusic(MusicApplication.getInstance().getApplicationContext(), true, song+" "+singer);
                VoiceControlAIDL.getInstance(MusicApplication.getInstance()).feedbackNativeMusicApiResult(1,null,null,"qq",null,singer,song,singer);
            }else{
                playSongAndSingerMusic(song, singer);
            }
        } else if (!TextUtils.isEmpty(song)) {
            if(settingUtils.getMusicVersion().equals("SELECT_QQ")){
                qqMusicControl.searchMusic(MusicApplication.getInstance().getApplicationContext(), true, song);
                VoiceControlAIDL.getInstance(MusicApplication.getInstance()).feedbackNativeMusicApiResult(1,null,null,"qq",null,"好听",song,"好听");
            }else{
                playSongMusic(song);
            }
        } else if (!TextUtils.isEmpty(singer)) {
            //通过歌手的信息进行播放
            if(settingUtils.getMusicVersion().equals("SELECT_QQ")){
                qqMusicControl.searchMusic(MusicApplication.getInstance().getApplicationContext(), true, singer);
                VoiceControlAIDL.getInstance(MusicApplication.getInstance()).feedbackNativeMusicApiResult(1,null,null,"qq",null,singer,"歌",singer);
            }else{
                // A singer-only request reuses the song-name search with the singer's name as the
                // query text.
                playSongMusic(singer);
            }
        } else if (!TextUtils.isEmpty(tag)) {
            if(settingUtils.getMusicVersion().equals("SELECT_QQ")){
                qqMusicControl.searchMusic(MusicApplication.getInstance().getApplicationContext(), true, tag);
                VoiceControlAIDL.getInstance(MusicApplication.getInstance()).feedbackNativeMusicApiResult(1,null,null,"qq",null,null,tag,null);
            }else{
                playTagMusic(tag);
            }
        } else {
            // Random play happens only when source is also empty. A request with a source but no
            // song, singer or tag does nothing at all.
            if (TextUtils.isEmpty(source)) {  //空参数的情况下应该是随机播放
                randomPlayMusic();
            }
        }
    }



    /**
     * 根据歌曲的名称搜索并播放歌曲
     *
     * @param songName
     */
    public void playSongMusic(String songName) {
        musicRequest.songSearchMusic(songName, new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SearchSongsForVoiceBox songsForVoiceBox) {
                // Takes the first full-song id of every result and skips results whose id is
                // empty. The whole list then goes to the helper, which tries ids from index 0
                // onward.
                List<SongNewVoiceBox> list = songsForVoiceBox.getSearchVoiceBox().getData().getResult();

                List<String> datalist = new ArrayList<>();
                for (SongNewVoiceBox songNewVoiceBox : list) {
                    String musicID = songNewVoiceBox.getFullSongs() != null && songNewVoiceBox.getFullSongs().length > 0
                            ? songNewVoiceBox.getFullSongs()[0].getId() : null;
                    if (!TextUtils.isEmpty(musicID)) {
                        datalist.add(musicID);
                    }
                    Log.e(TAG, "musicName = " + songNewVoiceBox.getName() + "   musicId = " + songNewVoiceBox.getId());
                }
                playMusic(datalist, 0);
            }

            @Override
            public void onFailed(String var1, String var2) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 根据歌名和歌手进行歌曲的播放
     *
     * @param songName
     * @param singer
     */
    public void playSongAndSingerMusic(String songName, String singer) {
        // Unlike playSongMusic, this looks up only the first result's first full-song id. If that
        // lookup fails, the callback is empty and nothing plays; no later result is tried.
        musicRequest.songAndSingerSearchMusic(songName, singer, new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SearchSongsForVoiceBox songsForVoiceBox) {
                List<SongNewVoiceBox> list = songsForVoiceBox.getSearchVoiceBox().getData().getResult();
                for (SongNewVoiceBox songNewVoiceBox : list) {
                    Log.e(TAG, "musicName = " + songNewVoiceBox.getName() + "   musicId = " + songNewVoiceBox.getId());
                }

                // The loop above only logs. The id chosen here is always from index 0 of the
                // result list.
                if (list.isEmpty() || list.get(0).getFullSongs() == null || list.get(0).getFullSongs().length == 0) {
                    return;
                }
                musicRequest.findMusicInfoByid(songsForVoiceBox.getSearchVoiceBox().getData().getResult().get(0).getFullSongs()[0].getId(), new MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(MusicinfoResult var1) {
                        MusicInfo musicInfo = var1.getMusicInfo();
                        PlayMusic.getInstance().play(musicInfo, true);
                    }

                    @Override
                    public void onFailed(String var1, String var2) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void onFailed(String var1, String var2) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 标签搜索 「轻柔」「快乐」「浪漫」
     */
    private void playTagMusic(String tag) {

        // Same two-step flow as playSongAndSingerMusic: search by tag, then play only the first
        // result's first full-song id, with no retry on failure.
        musicRequest.tagSearchMusic(tag, new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SearchSongsForVoiceBox songsForVoiceBox) {
                List<SongNewVoiceBox> list = songsForVoiceBox.getSearchVoiceBox().getData().getResult();
                for (SongNewVoiceBox songNewVoiceBox : list) {

                    Log.e(TAG, "musicName = " + songNewVoiceBox.getName() + "   musicId = " + songNewVoiceBox.getId());
                }

                if (list.isEmpty() || list.get(0).getFullSongs() == null || list.get(0).getFullSongs().length == 0) {
                    return;
                }
                musicRequest.findMusicInfoByid(songsForVoiceBox.getSearchVoiceBox().getData().getResult().get(0).getFullSongs()[0].getId(), new MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(MusicinfoResult var1) {
                        MusicInfo musicInfo = var1.getMusicInfo();
                        PlayMusic.getInstance().play(musicInfo, true);
                    }

                    @Override
                    public void onFailed(String var1, String var2) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void onFailed(String var1, String var2) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 随机播放音乐（咪咕平台的电台歌曲）
     */
    public void randomPlayMusic() {
        int playType = 0;
        // Radio play starts only when RandomUtils.getRandom(1) returns 0. Any other result leaves
        // this call with nothing played.
        playType = RandomUtils.getRandom(1);

        if (playType == 0) {
            randomPlayRadioMusic();
        }
    }


    /**
     * 播放列表中指定位置的歌曲，请求失败时尝试下一首
     *
     * @param musicIds
     */
    private void playMusic(final List<String> musicIds, final int position) {
        // Ends the chain once position reaches the list size. With three ids that all fail, the
        // calls go 0, 1, 2, then 3, which fails this check and stops silently. A null list also
        // does nothing.
        if (musicIds != null && musicIds.size() > position) {
            musicRequest.findMusicInfoByid(musicIds.get(position), new MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult>() {
                @Override
                public void onStart() {
                    Log.d(TAG, "onStart: 开始请求播放歌曲的信息 musicID = " + musicIds.get(position) + "   position" + position);
                }

                @Override
                public void onSuccess(MusicinfoResult var1) {
                    MusicInfo musicInfo = var1.getMusicInfo();
                    // The first successful lookup plays and ends the chain, because only onFailed
                    // schedules another attempt.
                    PlayMusic.getInstance().play(musicInfo, true);
                }

                @Override
                public void onFailed(String var1, String var2) {
                    Log.d(TAG, "onStart: 开始请求播放歌曲的信息 请求错误 var1 = " + var1 + "   var2 = " + var2);
                    // Retries with the next index, so ids are tried strictly in order. The chain
                    // moves forward only and never wraps to earlier ones.
                    playMusic(musicIds, position + 1);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 随机播放电台歌曲
     */
    public void randomPlayRadioMusic() {
        musicRequest.getMiguRadioInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguRadioBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MiguRadioBean> var1) {
                Log.d(TAG, "dfadfasd = " + var1.size());
                // Each level, radio group, radio and song id list, is chosen at random and guarded
                // by a size check. An empty level stops the whole request without playing
                // anything.
                if (var1.size() > 0) {
                    MiguRadioBean miguRadioBean = var1.get(RandomUtils.getRandom(var1.size()));
                    if (miguRadioBean.getRadios().size() > 0) {
                        MiguRadioBean.RadiosBean radiosBean = miguRadioBean.getRadios().get(RandomUtils.getRandom(miguRadioBean.getRadios().size()));
                        if (radiosBean.getSongIds().size() > 0) {
                            List<String> songIds = radiosBean.getSongIds();
                            // Playback starts at a random index. Failures then move only toward
                            // the end of the list, so if the start is 7 of 10 ids, only 8 and 9
                            // are tried after it.
                            playMusic(songIds, RandomUtils.getRandom(songIds.size()));
                        }
                    }
                }
            }

            @Override
            public void onFailed(String var1, String var2) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
