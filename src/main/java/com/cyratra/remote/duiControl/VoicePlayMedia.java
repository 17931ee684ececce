/*
 * Turns voice-assistant JSON payloads into a cloud playlist and starts playing it. playMedia
 * always switches the player to source 15 first. For each bean type it then parses the payload
 * with GsonUtil into a type-specific bean, converts the bean's content list to Music items through
 * BeanUtils, and hands that list to MusicOptionDefault as the cloud list, playing from index 0.
 * The DLA type instead reads five fields from raw JSON and appends one track to a list that
 * survives across calls, then plays that newest entry. A single process-wide instance holds the
 * collaborators, which the constructor fetches once.
 */
package com.cyratra.remote.duiControl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.bean.AudioBookMediaBeak;
import com.cyratra.music.bean.ChildrenMediaBean;
import com.cyratra.music.bean.GXMediaBean;
import com.cyratra.music.bean.JokeMediaBean;
import com.cyratra.music.bean.LiveRadioMediaBean;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.NewsMediaBean;
import com.cyratra.music.bean.OldPracticeMediaBean;
import com.cyratra.music.bean.PoetryMediaBean;
import com.cyratra.music.bean.QuyiMediaBean;
import com.cyratra.music.bean.RadioMediaBean;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.streamPlayer.PlayStreamRadio;
import com.cyratra.utils.LogUtil;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对语音进行播放
 */
public class VoicePlayMedia {
    private static final String TAG = VoicePlayMedia.class.getName();
    private Context mContext;
    /**
     * Player facade that receives every page switch, playlist replacement and play command issued
     * here.
     */
    private MusicOptionDefault musicOptionDefault = null;
    private BeanUtils beanUtils = null;

    private static volatile VoicePlayMedia voicePlayMedia = null;
    private PlayStreamRadio playStreamRadio;
    /**
     * Used only to speak the announcement in the live radio branch.
     */
    private IDUIVoiceControl voiceControl;

    /**
     * Media type codes accepted by playMedia; any other value still switches the source to 15 but
     * matches no case, so nothing plays.
     */
    public static final int MEDIA_TYPE_JOKE = 1;
    public static final int MEDIA_TYPE_OLD_PRACTICE = 2;
    public static final int MEDIA_TYPE_COMIC_QUYI = 3;
    public static final int MEDIA_TYPE_COMIC_RADIO = 4;
    public static final int MEDIA_TYPE_NEWS = 5;
    public static final int MEDIA_TYPE_GX = 6;
    public static final int MEDIA_TYPE_POETRY = 7;
    public static final int MEDIA_TYPE_LIVE_RADIO = 8;
    public static final int MEDIA_TYPE_AUDIO_BOOK = 9;
    public static final int MEDIA_TYPE_CHILDREN_MUSIC = 10;
    public static final int MEDIA_TYPE_DLA = 11;

    /**
     * The field initializer for dlaMusic runs before this body, so assigning the list here leaves
     * it non-null for the DLA branch, which adds to it without a check.
     */
    private VoicePlayMedia(Context context){
        this.mContext = context;
        musicOptionDefault = MusicOptionDefault.getInstance(context);
        beanUtils = BeanUtils.getInstance();
        playStreamRadio = PlayStreamRadio.getInstance();
        voiceControl = VoiceControlAIDL.getInstance(context);
        dlaMusic = new ArrayList<>();
    }

    /**
     * Lazy creation with a double null check under the class lock; only the context from the first
     * call is kept, and later arguments are ignored.
     */
    public static VoicePlayMedia getInstance(Context context){
        if (voicePlayMedia == null){
            synchronized (VoicePlayMedia.class){
                if (voicePlayMedia == null){
                    voicePlayMedia = new VoicePlayMedia(context);
                }
            }
        }
        return voicePlayMedia;
    }

    /**
     * Turns on net-music state and turns off children and radio modes before switching the intent
     * source to 15, the same code every branch passes to setCloudMusicList.
     */
    private void toCloudPage() {
        musicOptionDefault.setClickNetMusicState(true);
        musicOptionDefault.setChildrenMode(false);
        musicOptionDefault.setXmlyRadioMode(false);
        musicOptionDefault.doSwitchIntentSource(15);
    }

    /**
     * Counterpart of toCloudPage for radio: net-music state off, radio mode on, intent source 7.
     */
    private void toRadioPage(){
        LogUtil.logd(TAG,"跳转到喜马拉雅电台页面");
        musicOptionDefault.setClickNetMusicState(false);
        musicOptionDefault.setChildrenMode(false);
        musicOptionDefault.setXmlyRadioMode(true);
        musicOptionDefault.doSwitchIntentSource(7);
    }

    //    设置语音传过来的json
    public void playMedia(int type,String data){
        // A null or empty payload returns before the source switch, so the player state stays
        // untouched.
        if (TextUtils.isEmpty(data)){
            return;
        }
        // Runs before parsing, so a payload that later fails to parse or has no content still
        // leaves the player on source 15.
        musicOptionDefault.doSwitchSource(15);
        switch (type){
            // Every bean case follows one order: show the cloud page, parse, return if the bean is
            // null or its content is empty, convert, then replace the list and play only if
            // conversion produced items.
            case MEDIA_TYPE_JOKE:
                    toCloudPage();
                    JokeMediaBean jokeMediaBean = GsonUtil.fromJson(data,JokeMediaBean.class);
                    if (null == jokeMediaBean || jokeMediaBean.getContent().size() <= 0){
                        return;
                    }
                    List<JokeMediaBean.ContentBean> contentBeans = jokeMediaBean.getContent();
                    List<Music> jokeNetMusics = beanUtils.toNetMusics(contentBeans);
                    // Conversion may yield null or an empty list; in that case the previous cloud
                    // list stays in place and playback is not restarted.
                    if (jokeNetMusics != null && jokeNetMusics.size() > 0){
                        // The list must be set before playByPosition, because the position refers
                        // to the list that was just passed in.
                        musicOptionDefault.setCloudMusicList(jokeNetMusics,15);
                        musicOptionDefault.playByPosition(0);
                    }
                break;
            case MEDIA_TYPE_OLD_PRACTICE:
                    toCloudPage();
                    OldPracticeMediaBean oldPracticeMediaBean = GsonUtil.fromJson(data,OldPracticeMediaBean.class);
                    if (oldPracticeMediaBean == null || oldPracticeMediaBean.getContent().size() <= 0){
                        return;
                    }
                    List<OldPracticeMediaBean.ContentBean> contentBeans1 = oldPracticeMediaBean.getContent();
                    List<Music> oldPracticeNetMusics = beanUtils.oldToNetMusics(contentBeans1);
                if (oldPracticeNetMusics != null && oldPracticeNetMusics.size() > 0){
                    musicOptionDefault.setCloudMusicList(oldPracticeNetMusics,15);
                    musicOptionDefault.playByPosition(0);
                }
                break;
            case MEDIA_TYPE_COMIC_QUYI:
                    toCloudPage();
                    QuyiMediaBean quyiMediaBean = GsonUtil.fromJson(data,QuyiMediaBean.class);
                    if (quyiMediaBean == null ||quyiMediaBean.getContent().size() <= 0){
                        return;
                    }
                    List<QuyiMediaBean.ContentBean> contentBeans2 = quyiMediaBean.getContent();
                    List<Music> quyiNetMusics = beanUtils.quyiToNetMusics(contentBeans2);
                if (quyiNetMusics != null && quyiNetMusics.size() > 0){
                    musicOptionDefault.setCloudMusicList(quyiNetMusics,15);
                    musicOptionDefault.playByPosition(0);
                }
                break;
            case MEDIA_TYPE_COMIC_RADIO:
                    toCloudPage();
                    NewsMediaBean radioMediaBean = GsonUtil.fromJson(data,NewsMediaBean.class);
                    if (radioMediaBean == null || radioMediaBean.getContent().size() <= 0){
                        return;
                    }
                    List<NewsMediaBean.ContentBean> contentBeans3 = radioMediaBean.getContent();
                    List<Music> radioNetMusics = beanUtils.newsToNetMusics(contentBeans3);
                if (radioNetMusics != null && radioNetMusics.size() > 0){
                    musicOptionDefault.setCloudMusicList(radioNetMusics,15);
                    musicOptionDefault.playByPosition(0);
                }
                break;
            case MEDIA_TYPE_NEWS:
                toCloudPage();
                    RadioMediaBean newsMediaBean = GsonUtil.fromJson(data,RadioMediaBean.class);
                    if (newsMediaBean == null || newsMediaBean.getContent().size() <= 0){
                        return;
                    }
                    List<RadioMediaBean.ContentBean> contentBeans4 = newsMediaBean.getContent();
                    List<Music> newsNetMusics = beanUtils.radioToNetMusics(contentBeans4);
                if (newsNetMusics != null && newsNetMusics.size() > 0){
                    musicOptionDefault.setCloudMusicList(newsNetMusics,15);
                    musicOptionDefault.playByPosition(0);
                }
                break;
            case MEDIA_TYPE_GX:
                    toCloudPage();
                GXMediaBean gxMediaBean = GsonUtil.fromJson(data, GXMediaBean.class);
                    if (gxMediaBean == null || gxMediaBean.getContent().size() <= 0){
                        return;
                    }
                    List<GXMediaBean.ContentBean> contentBeans5 = gxMediaBean.getContent();
                    List<Music> gxNetMusics = beanUtils.gxToNetMusics(contentBeans5);
                if (gxNetMusics != null && gxNetMusics.size() > 0){
                    musicOptionDefault.setCloudMusicList(gxNetMusics, 15);
                    musicOptionDefault.playByPosition(0);
                }
                break;
            case MEDIA_TYPE_POETRY:
                toCloudPage();
                PoetryMediaBean poetryMediaBean = GsonUtil.fromJson(data, PoetryMediaBean.class);
                if (poetryMediaBean == null || poetryMediaBean.getContent().size() <= 0){
                    return;
                }
                List<PoetryMediaBean.ContentBean> contentBeans6 = poetryMediaBean.getContent();
                List<Music> poetryNetMusics = beanUtils.poetryNetMusics(contentBeans6);
                if (poetryNetMusics != null && poetryNetMusics.size() > 0){
                    musicOptionDefault.setCloudMusicList(poetryNetMusics, 15);
                    musicOptionDefault.playByPosition(0);
                }
                break;
            case MEDIA_TYPE_LIVE_RADIO:
                toCloudPage();
                LiveRadioMediaBean liveRadioMediaBean = GsonUtil.fromJson(data,LiveRadioMediaBean.class);
                if (liveRadioMediaBean == null || liveRadioMediaBean.getContent().size() <= 0)return;

                List<LiveRadioMediaBean.ContentBean> contentBeans7 = liveRadioMediaBean.getContent();
                List<Music> liveRadioNetMusics = beanUtils.liveRadioNetMusics(contentBeans7);
                if (liveRadioNetMusics != null && liveRadioNetMusics.size() > 0){
                    musicOptionDefault.setCloudMusicList(liveRadioNetMusics, 15);
                    musicOptionDefault.playByPosition(0);
                    // Only the live radio type speaks a confirmation. It names the first item
                    // after playback starts, and it passes the current time in milliseconds, as
                    // text, as the second argument of speak.
                    voiceControl.speak("即将为您播放"+liveRadioNetMusics.get(0).getMusic_name(),""+System.currentTimeMillis());
                }
                break;

            case MEDIA_TYPE_AUDIO_BOOK:
                toCloudPage();
                AudioBookMediaBeak audioBookMediaBeak = GsonUtil.fromJson(data, AudioBookMediaBeak.class);
                if (audioBookMediaBeak == null || audioBookMediaBeak.getContent().size() <= 0){
                    return;
                }
                List<AudioBookMediaBeak.ContentBean> contentBeans8 = audioBookMediaBeak.getContent();
                List<Music> audioBookNetMusics = beanUtils.audioBookNetMusics(contentBeans8);
                if (audioBookNetMusics != null && audioBookNetMusics.size() > 0){
                    musicOptionDefault.setCloudMusicList(audioBookNetMusics, 15);
                    musicOptionDefault.playByPosition(0);
                }

                break;
            case MEDIA_TYPE_CHILDREN_MUSIC:
                toCloudPage();
                ChildrenMediaBean childrenMediaBeak = GsonUtil.fromJson(data, ChildrenMediaBean.class);
                if (childrenMediaBeak == null || childrenMediaBeak.getContent().size() <= 0){
                    return;
                }
                List<ChildrenMediaBean.ContentBean> contentBeans9 = childrenMediaBeak.getContent();
                List<Music> childrenNetMusics = beanUtils.childrenNetMusics(contentBeans9);
                if (childrenNetMusics != null && childrenNetMusics.size() > 0){
                    musicOptionDefault.setCloudMusicList(childrenNetMusics, 15);
                    musicOptionDefault.playByPosition(0);
                }

                break;
            // Unlike the bean cases, the payload is read as one flat JSON object with optional
            // img, song, artist, url and album keys; any missing key leaves its field as an empty
            // string.
            case MEDIA_TYPE_DLA:
                Log.d(TAG,"准备播放DLA的节目为 = " + data);
                if (TextUtils.isEmpty(data)) return;
                String img = "";
                String song = "";
                String artist = "";
                String url = "";
                String album = "";
                // A parse error is only printed. Fields read before the failure keep their values
                // and the rest stay empty, so the url and song check below still decides whether
                // anything plays.
                try {
                    JSONObject mediaData = new JSONObject(data);
                    if (mediaData.has("img")) {
                        img = mediaData.getString("img");
                    }
                    if (mediaData.has("song")) {
                        song = mediaData.getString("song");
                    }
                    if (mediaData.has("artist")) {
                        artist = mediaData.getString("artist");
                    }
                    if (mediaData.has("url")) {
                        url = mediaData.getString("url");
                    }
                    if (mediaData.has("album")) {
                        album = mediaData.getString("album");
                    }
                    Log.d(TAG,"播放DLA的节目,信息为\n" +
                            "img = " + img + "\n" +
                            "song = " + song + "\n" +
                            "artist = " + artist + "\n" +
                            "url = " + url + "\n" +
                            "album = " + album);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A track needs both a url and a song name. If either is missing, the method
                // returns without changing the list, although source 15 was already switched
                // above.
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(song)) return;

                // The cloud page is shown only after the payload passes validation; the bean cases
                // show it before parsing.
                toCloudPage();
                // DLA节目追加到列表末尾并播放
                NetMusic netMusic =  beanUtils.toNetMusic(img,song,artist,url,album);
                // The whole accumulated list is sent each time. For example, after three valid DLA
                // requests the list holds three tracks and position 3 - 1 = 2, the newest one,
                // plays.
                dlaMusic.add(netMusic);
                musicOptionDefault.setCloudMusicList(dlaMusic, 15);
                musicOptionDefault.playByPosition(dlaMusic.size() - 1);
                break;
        }
    }

    /**
     * Belongs to the singleton, so it grows across calls and is never cleared here; bean cases
     * replace the player's list without touching it.
     */
    List<Music> dlaMusic = null;



}
