/*
 * Converts media beans from several content sources into the app's playable NetMusic, Music and
 * SceneMusic objects. Each source has a single-item toNetMusic overload that fills a fresh
 * NetMusic field by field, and each list method loops over its input and delegates to that
 * overload, supplying the numeric id. Migu MusicInfo items are tagged type 7 with source "migu".
 * Content beans from the other sources get type 8 (9 for live radio) with source "dui", and the
 * five-string overload gives type 10 with source "dla". Depending on the method, ids come from an
 * album index, a per-call random base, the clock or RandomUtils.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils;

import android.text.TextUtils;
import android.util.Log;

import com.rich.czlylibary.bean.MusicInfo;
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
import com.cyratra.music.buddhism.bean.BuddhismAllAlbumBean;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Apart from the singleton reference the class keeps no fields that change, and every conversion
 * builds new objects from its arguments plus random or clock values only.
 */
public class BeanUtils {


    public static final String TAG = BeanUtils.class.getName();


    /**
     * Created once in the static initializer below, so getInstance never returns null and always
     * returns this same object.
     */
    private static BeanUtils beanUtils;

    static {
        beanUtils = new BeanUtils();
    }

    /**
     * Private so that no other code can create a second instance; getInstance is the only way to
     * reach the methods.
     */
    private BeanUtils(){
    }


    public static BeanUtils getInstance(){
        return beanUtils;
    }

    /**
     * Returns null rather than an empty list when the bean, its music list or that list's contents
     * are missing, so callers must check for null. Each entry is cast to String, so a non-String
     * entry throws ClassCastException. An entry that the single-item overload rejects is added as
     * a null element rather than skipped, so the result has exactly as many elements as the input.
     */
    public List<NetMusic> toNetMusics(BuddhismAllAlbumBean.TBean tBean) {
        List<NetMusic> musicList = null;
        if (tBean == null || tBean.getMusics() == null || tBean.getMusics().size() <= 0) {
            return null;
        }
        musicList = new ArrayList<>();
        for (int i = 0; i < tBean.getMusics().size(); i++) {
            musicList.add(toNetMusic(tBean.getMusics().get(i), tBean.getName(), tBean.getId(), i));
        }
        return musicList;
    }

    /**
     * Builds one chapter of an album, returning null if the url or album name is empty. The
     * numeric id is albumId * 100 + musicId: album 3, index 4 gives 304, and otheraMusicId holds
     * the same number as the string "304". Ids of different albums stay apart only while musicId
     * is below 100, since album 3, index 100 also gives 400, like album 4, index 0.
     */
    public NetMusic toNetMusic(String buddhismUrl, String buddhism , int albumId , int musicId) {
        NetMusic music = null;
        if (TextUtils.isEmpty(buddhismUrl) || TextUtils.isEmpty(buddhism)) {
            return null;
        }
        music = new NetMusic();
        // The display name counts from one while player_name below uses the raw index, so index 0
        // yields music_name "X-1" and player_name "X-0".
        music.setMusic_name(buddhism + "-" + (musicId + 1) );//顺序排列章节
        music.setMusic_id(albumId * 100 + musicId);
        music.setOtheraMusicId(albumId * 100 + musicId + "");
        music.setMusic_type(8);//非咪咕音乐
        music.setBigPicUrl("");
        music.setLrcUrl("");
        music.setPlayer_name(buddhism + "-" + musicId);
        music.setSinger_name("");

        music.setSmall_pic_url("");
        music.setSmallPicUrl("");
        music.setSource("dui");
        music.setAlbum(buddhism);
        music.setArtist("");
        music.setCoverUrl("");
        music.setFilelink(buddhismUrl);
        music.setLrclink("migu");
        return music;
    }

        /** One Migu song with a random id, as toNetMusicList numbers them. */
    public NetMusic toNetMusic(MusicInfo musicInfo) {
        return toNetMusic(musicInfo, RandomUtils.getInstance().getIntRandom(100000));
    }

/**
     * Converts a Migu track: the caller supplies the numeric id, while Migu's own id string goes
     * into otheraMusicId. One picture url fills the big picture, both small-picture fields and the
     * cover. Unlike the content-source overloads, no file link is set.
     */
    public NetMusic toNetMusic(MusicInfo musicInfo , int musicId) {
        NetMusic music = null;
        if (musicInfo == null) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(musicInfo.getMusicName());
        music.setMusic_id(musicId);
        music.setOtheraMusicId(musicInfo.getMusicId());
        music.setMusic_type(7);
        music.setBigPicUrl(musicInfo.getPicUrl());
        Log.d(TAG, "toNetMusic: ddddd musicInfo.getPicUrl() = " + musicInfo.getPicUrl());
        music.setLrcUrl(musicInfo.getLrcUrl());
        music.setPlayer_name(musicInfo.getMusicName());
        music.setSinger_name(musicInfo.getSingerName());

        music.setSmall_pic_url(musicInfo.getPicUrl());
        music.setSmallPicUrl(musicInfo.getPicUrl());
        music.setSource("migu");
        // Only the first album name is kept; with an empty array the album field is left unset.
        if (musicInfo.getAlbumNames().length > 0){
            music.setAlbum(musicInfo.getAlbumNames()[0]);
        }
        music.setArtist(musicInfo.getSingerName());
        music.setCoverUrl(musicInfo.getPicUrl());
        music.setLrclink("migu");
        LogUtil.logd(TAG,"当前咪咕的歌词的路径为；" + musicInfo.getLrcUrl());
        return music;
    }

    /**
     * Returns null for a null or empty list, otherwise one SceneMusic per MusicInfo in the same
     * order, each element typed as Music.
     */
    public List<Music> toSceneMusic(List<MusicInfo> mimuMusic){
        List<Music> musicList = null;
        if (mimuMusic == null || mimuMusic.size() <= 0){
            return musicList;
        }
        musicList = new ArrayList<>();
        for (MusicInfo musicInfo : mimuMusic){
            musicList.add(toSceneMusic(musicInfo));
        }
        return musicList;
    }

    /**
     * Returns null for null input. The id is derived from the clock instead of being passed in,
     * and tags and urls are copied as for the Migu NetMusic conversion.
     */
    public SceneMusic toSceneMusic(MusicInfo mimuMusic){
        SceneMusic musicList = null;
        if (mimuMusic == null ) {
            return musicList;
        }
        musicList = new SceneMusic();
        // currentTimeMillis % 100000 keeps the id in 0..99999, e.g. a clock value ending in
        // 1234567 gives 34567. Items converted within the same millisecond, as in the list loop
        // above, receive the same id.
        musicList.setMusic_id((int) (System.currentTimeMillis() % 100000));
        if (mimuMusic.getAlbumNames().length > 0){
            musicList.setAlbum(mimuMusic.getAlbumNames()[0]);
        }
        musicList.setBig_pic_url(mimuMusic.getPicUrl());
        musicList.setArtist(mimuMusic.getSingerName());
        musicList.setFile_name(mimuMusic.getMusicName());
        musicList.setFlag(19);
        musicList.setLrclink(mimuMusic.getLrcUrl());
        musicList.setLrcUrl(mimuMusic.getLrcUrl());
        musicList.setMusic_name(mimuMusic.getMusicName());
        musicList.setMusic_type(7);
        musicList.setPlayer_name(mimuMusic.getMusicName());
        musicList.setSinger_name(mimuMusic.getSingerName());
        musicList.setCoverUrl(mimuMusic.getPicUrl());
        musicList.setSourceType("migu");
        musicList.setSmall_pic_url(mimuMusic.getPicUrl());
        return musicList;
    }


    /**
     * Declared to return Music but builds a NetMusic, which lets the list method below add it to a
     * List<Music>. Unlike the other content overloads, it leaves singer, album and artist unset
     * instead of setting them to "".
     */
    public Music toNetMusic(JokeMediaBean.ContentBean musicInfo , int musicId) {
        NetMusic music = null;
        if (musicInfo == null) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(musicInfo.getTitle());
        music.setMusic_id(musicId);
        music.setMusic_type(8);//非咪咕音乐
        music.setBigPicUrl(musicInfo.getImageUrl());
        music.setLrcUrl("");
        music.setPlayer_name(musicInfo.getTitle());
        music.setSmall_pic_url(musicInfo.getImageUrl());
        music.setSmallPicUrl(musicInfo.getImageUrl());
        music.setSource("dui");
        music.setCoverUrl(musicInfo.getImageUrl());
        music.setLrclink("");
        music.setFilelink(musicInfo.getLinkUrl());
        return music;
    }

    /**
     * Draws one random base in 0..9999 per call and gives item i the id base * 10 + i: base 42
     * gives 420, 421 and so on. The eleventh item (i = 10) gets 430, which is also the first id of
     * a call whose base is 43. A null list throws NullPointerException at size(), and an empty
     * list yields an empty list. The list methods that follow use this same scheme.
     */
    public List<Music> toNetMusics(List<JokeMediaBean.ContentBean> netMusics) {
        Random r = new Random();
        int OLD_NUMBER = r.nextInt(10000);
        Log.d(TAG, "当前的随机数为 = " + OLD_NUMBER);
        List<Music> music = new ArrayList<>();
        for(int i  = 0 ;i < netMusics.size();i++) {
            music.add(toNetMusic(netMusics.get(i),OLD_NUMBER * 10 + i));
        }
        return music;

    }


    /**
     * Uses the large image for the big picture and cover and the regular image for smallPicUrl,
     * while small_pic_url receives the title. The album fills both singer_name and album.
     */
    public NetMusic toNetMusic(OldPracticeMediaBean.ContentBean musicInfo , int musicId) {
        NetMusic music = null;
        if (musicInfo == null) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(musicInfo.getTitle());
        music.setMusic_id(musicId);
        music.setMusic_type(8);//非咪咕音乐
        music.setBigPicUrl(musicInfo.getImageUrlLarge());
        music.setLrcUrl("");
        music.setPlayer_name(musicInfo.getTitle());
        music.setSinger_name(musicInfo.getAlbum());
        music.setSmall_pic_url(musicInfo.getTitle());
        music.setSmallPicUrl(musicInfo.getImageUrl());
        music.setSource("dui");
        music.setAlbum(musicInfo.getAlbum());
        music.setArtist("");
        music.setCoverUrl(musicInfo.getImageUrlLarge());
        music.setLrclink("");
        music.setFilelink(musicInfo.getLinkUrl());
        return music;
    }



    /**
     * Returns an empty list, never null, for null or empty input, unlike toNetMusics(TBean) and
     * toSceneMusic(List). Each item gets its own id from RandomUtils, drawn independently, so two
     * items in one list may share an id.
     */
    public List<NetMusic> toNetMusicList(List<MusicInfo> musicInfoList) {
        List<NetMusic> musicList = null;

        musicList = new ArrayList<>();
        if (musicInfoList == null || musicInfoList.size() <= 0) {
            return musicList;
        }
        for(MusicInfo musicInfo : musicInfoList) {
            NetMusic music = toNetMusic(musicInfo,RandomUtils.getInstance().getIntRandom(100000));
            musicList.add(music);
        }
        return musicList;
    }




    /**
     * The target overload is picked at compile time from the list's declared element type, here
     * the OldPractice variant, with ids following the base * 10 + i scheme.
     */
    public List<Music> oldToNetMusics(List<OldPracticeMediaBean.ContentBean> netMusics) {
        Random r = new Random();
        int OLD_NUMBER = r.nextInt(10000);
        Log.d(TAG, "当前的随机数为 = " + OLD_NUMBER);
        List<Music> music = new ArrayList<>();
        for(int i  = 0 ;i < netMusics.size();i++) {
            music.add(toNetMusic(netMusics.get(i),OLD_NUMBER * 10 + i));
        }
        return music;

    }

    /**
     * Same field layout as the OldPractice overload, except that the regular image url fills the
     * big picture and cover.
     */
    public NetMusic toNetMusic(QuyiMediaBean.ContentBean musicInfo , int musicId) {
        NetMusic music = null;
        if (musicInfo == null) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(musicInfo.getTitle());
        music.setMusic_id(musicId);
        music.setMusic_type(8);//非咪咕音乐
        music.setBigPicUrl(musicInfo.getImageUrl());
        music.setLrcUrl("");
        music.setPlayer_name(musicInfo.getTitle());
        music.setSinger_name(musicInfo.getAlbum());
        music.setSmall_pic_url(musicInfo.getTitle());
        music.setSmallPicUrl(musicInfo.getImageUrl());
        music.setSource("dui");
        music.setAlbum(musicInfo.getAlbum());
        music.setArtist("");
        music.setCoverUrl(musicInfo.getImageUrl());
        music.setLrclink("");
        music.setFilelink(musicInfo.getLinkUrl());
        return music;
    }

    /**
     * Routes each element to the Quyi overload; ids follow the per-call base * 10 + i scheme, with
     * the same null-list behaviour.
     */
    public List<Music> quyiToNetMusics(List<QuyiMediaBean.ContentBean> netMusics) {
        Random r = new Random();
        int OLD_NUMBER = r.nextInt(10000);
        Log.d(TAG, "当前的随机数为 = " + OLD_NUMBER);
        List<Music> music = new ArrayList<>();
        for(int i  = 0 ;i < netMusics.size();i++) {
            music.add(toNetMusic(netMusics.get(i),OLD_NUMBER * 10 + i));
        }
        return music;

    }



    /**
     * Only the title, image url and link are taken from the bean; singer, album and artist are set
     * to empty strings.
     */
    public NetMusic toNetMusic(RadioMediaBean.ContentBean musicInfo , int musicId) {
        NetMusic music = null;
        if (musicInfo == null) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(musicInfo.getTitle());
        music.setMusic_id(musicId);
        music.setMusic_type(8);//非咪咕音乐
        music.setBigPicUrl(musicInfo.getImageUrl());
        music.setLrcUrl("");
        music.setPlayer_name(musicInfo.getTitle());
        music.setSinger_name("");
        music.setSmall_pic_url(musicInfo.getImageUrl());
        music.setSmallPicUrl(musicInfo.getImageUrl());
        music.setSource("dui");
        music.setAlbum("");
        music.setArtist("");
        music.setCoverUrl(musicInfo.getImageUrl());
        music.setLrclink("");
        music.setFilelink(musicInfo.getLinkUrl());
        return music;
    }

    /**
     * Routes each element to the Radio overload, numbering items base * 10 + i from a base drawn
     * for this call.
     */
    public List<Music> radioToNetMusics(List<RadioMediaBean.ContentBean> netMusics) {
        Random r = new Random();
        int OLD_NUMBER = r.nextInt(10000);
        Log.d(TAG, "当前的随机数为 = " + OLD_NUMBER);
        List<Music> music = new ArrayList<>();
        for(int i  = 0 ;i < netMusics.size();i++) {
            music.add(toNetMusic(netMusics.get(i),OLD_NUMBER * 10 + i));
        }
        return music;

    }



    /**
     * Same mapping as the Radio overload: title, image and link are copied, and the other text
     * fields are empty strings.
     */
    public NetMusic toNetMusic(NewsMediaBean.ContentBean musicInfo , int musicId) {
        NetMusic music = null;
        if (musicInfo == null) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(musicInfo.getTitle());
        music.setMusic_id(musicId);
        music.setMusic_type(8);//非咪咕音乐
        music.setBigPicUrl(musicInfo.getImageUrl());
        music.setLrcUrl("");
        music.setPlayer_name(musicInfo.getTitle());
        music.setSinger_name("");
        music.setSmall_pic_url(musicInfo.getImageUrl());
        music.setSmallPicUrl(musicInfo.getImageUrl());
        music.setSource("dui");
        music.setAlbum("");
        music.setArtist("");
        music.setCoverUrl(musicInfo.getImageUrl());
        music.setLrclink("");
        music.setFilelink(musicInfo.getLinkUrl());
        return music;
    }

    /**
     * Routes each element to the News overload; a new random base per call means ids from separate
     * calls can overlap.
     */
    public List<Music> newsToNetMusics(List<NewsMediaBean.ContentBean> netMusics) {
        Random r = new Random();
        int OLD_NUMBER = r.nextInt(10000);
        Log.d(TAG, "当前的随机数为 = " + OLD_NUMBER);
        List<Music> music = new ArrayList<>();
        for(int i  = 0 ;i < netMusics.size();i++) {
            music.add(toNetMusic(netMusics.get(i),OLD_NUMBER * 10 + i));
        }
        return music;

    }


    /**
     * Same title, image and link mapping as the Radio and News overloads, tagged type 8 with
     * source "dui".
     */
    public NetMusic toNetMusic(GXMediaBean.ContentBean musicInfo , int musicId) {
        NetMusic music = null;
        if (musicInfo == null) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(musicInfo.getTitle());
        music.setMusic_id(musicId);
        music.setMusic_type(8);//非咪咕音乐
        music.setBigPicUrl(musicInfo.getImageUrl());
        music.setLrcUrl("");
        music.setPlayer_name(musicInfo.getTitle());
        music.setSinger_name("");
        music.setSmall_pic_url(musicInfo.getImageUrl());
        music.setSmallPicUrl(musicInfo.getImageUrl());
        music.setSource("dui");
        music.setAlbum("");
        music.setArtist("");
        music.setCoverUrl(musicInfo.getImageUrl());
        music.setLrclink("");
        music.setFilelink(musicInfo.getLinkUrl());
        return music;
    }

    /**
     * Routes each element to the GX overload; a null list throws at size() because there is no
     * guard.
     */
    public List<Music> gxToNetMusics(List<GXMediaBean.ContentBean> netMusics) {
        Random r = new Random();
        int OLD_NUMBER = r.nextInt(10000);
        Log.d(TAG, "当前的随机数为 = " + OLD_NUMBER);
        List<Music> music = new ArrayList<>();
        for(int i  = 0 ;i < netMusics.size();i++) {
            music.add(toNetMusic(netMusics.get(i),OLD_NUMBER * 10 + i));
        }
        return music;

    }




    /**
     * Copies the title, image and link like the other "dui" overloads, leaving singer, album and
     * artist empty.
     */
    public NetMusic toNetMusic(PoetryMediaBean.ContentBean musicInfo , int musicId) {
        NetMusic music = null;
        if (musicInfo == null) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(musicInfo.getTitle());
        music.setMusic_id(musicId);
        music.setMusic_type(8);//非咪咕音乐
        music.setBigPicUrl(musicInfo.getImageUrl());
        music.setLrcUrl("");
        music.setPlayer_name(musicInfo.getTitle());
        music.setSinger_name("");
        music.setSmall_pic_url(musicInfo.getImageUrl());
        music.setSmallPicUrl(musicInfo.getImageUrl());
        music.setSource("dui");
        music.setAlbum("");
        music.setArtist("");
        music.setCoverUrl(musicInfo.getImageUrl());
        music.setLrclink("");
        music.setFilelink(musicInfo.getLinkUrl());
        return music;
    }

    /**
     * Routes each element to the Poetry overload using the base * 10 + i numbering.
     */
    public List<Music> poetryNetMusics(List<PoetryMediaBean.ContentBean> netMusics) {
        Random r = new Random();
        int OLD_NUMBER = r.nextInt(10000);
        Log.d(TAG, "当前的随机数为 = " + OLD_NUMBER);
        List<Music> music = new ArrayList<>();
        for(int i  = 0 ;i < netMusics.size();i++) {
            music.add(toNetMusic(netMusics.get(i),OLD_NUMBER * 10 + i));
        }
        return music;

    }



    /**
     * The only content-source overload tagged type 9 instead of 8; the fields are otherwise filled
     * as in the Radio overload.
     */
    public NetMusic toNetMusic(LiveRadioMediaBean.ContentBean musicInfo , int musicId) {
        NetMusic music = null;
        if (musicInfo == null) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(musicInfo.getTitle());
        music.setMusic_id(musicId);
        music.setMusic_type(9);//非咪咕音乐
        music.setBigPicUrl(musicInfo.getImageUrl());
        music.setLrcUrl("");
        music.setPlayer_name(musicInfo.getTitle());
        music.setSinger_name("");
        music.setSmall_pic_url(musicInfo.getImageUrl());
        music.setSmallPicUrl(musicInfo.getImageUrl());
        music.setSource("dui");
        music.setAlbum("");
        music.setArtist("");
        music.setCoverUrl(musicInfo.getImageUrl());
        music.setLrclink("");
        music.setFilelink(musicInfo.getLinkUrl());
        return music;
    }

    /** YZ 电台（流媒体直播）转为播放的音乐，与直播电台同为 type 9 */
    public NetMusic toNetMusic(com.cyratra.music.yzRadio.bean.YZRadioListBean.TDTO.ItemsDTO radio) {
        if (radio == null) {
            return null;
        }
        NetMusic music = new NetMusic();
        music.setMusic_name(radio.getTitle());
        music.setMusic_id(radio.getContent_id());
        music.setMusic_type(9);
        music.setBigPicUrl(radio.getCover());
        music.setLrcUrl("");
        music.setPlayer_name(radio.getTitle());
        music.setSinger_name("");
        music.setSmall_pic_url(radio.getCover());
        music.setSmallPicUrl(radio.getCover());
        music.setSource("dui");
        music.setAlbum("");
        music.setArtist("");
        music.setCoverUrl(radio.getCover());
        music.setLrclink("");
        music.setFilelink(radio.getPlayUrl());
        return music;
    }

    /**
     * Routes each element to the LiveRadio overload, so every item in the result carries type 9.
     */
    public List<Music> liveRadioNetMusics(List<LiveRadioMediaBean.ContentBean> netMusics) {
        Random r = new Random();
        int OLD_NUMBER = r.nextInt(10000);
        Log.d(TAG, "当前的随机数为 = " + OLD_NUMBER);
        List<Music> music = new ArrayList<>();
        for(int i  = 0 ;i < netMusics.size();i++) {
            music.add(toNetMusic(netMusics.get(i),OLD_NUMBER * 10 + i));
        }
        return music;

    }



    /**
     * Puts the bean's author into singer_name while album and artist stay empty.
     */
    public NetMusic toNetMusic(AudioBookMediaBeak.ContentBean musicInfo , int musicId) {
        NetMusic music = null;
        if (musicInfo == null) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(musicInfo.getTitle());
        music.setMusic_id(musicId);
        music.setMusic_type(8);//非咪咕音乐
        music.setBigPicUrl(musicInfo.getImageUrl());
        music.setLrcUrl("");
        music.setPlayer_name(musicInfo.getTitle());
        music.setSinger_name(musicInfo.getAuthor());
        music.setSmall_pic_url(musicInfo.getImageUrl());
        music.setSmallPicUrl(musicInfo.getImageUrl());
        music.setSource("dui");
        music.setAlbum("");
        music.setArtist("");
        music.setCoverUrl(musicInfo.getImageUrl());
        music.setLrclink("");
        music.setFilelink(musicInfo.getLinkUrl());
        return music;
    }

    /**
     * Routes each element to the AudioBook overload with the per-call base * 10 + i ids.
     */
    public List<Music> audioBookNetMusics(List<AudioBookMediaBeak.ContentBean> netMusics) {
        Random r = new Random();
        int OLD_NUMBER = r.nextInt(10000);
        Log.d(TAG, "当前的随机数为 = " + OLD_NUMBER);
        List<Music> music = new ArrayList<>();
        for(int i  = 0 ;i < netMusics.size();i++) {
            music.add(toNetMusic(netMusics.get(i),OLD_NUMBER * 10 + i));
        }
        return music;

    }

    /**
     * Puts the bean's album into singer_name, but the album field itself is set to "".
     */
    public NetMusic toNetMusic(ChildrenMediaBean.ContentBean musicInfo , int musicId) {
        NetMusic music = null;
        if (musicInfo == null) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(musicInfo.getTitle());
        music.setMusic_id(musicId);
        music.setMusic_type(8);//非咪咕音乐
        music.setBigPicUrl(musicInfo.getImageUrl());
        music.setLrcUrl("");
        music.setPlayer_name(musicInfo.getTitle());
        music.setSinger_name(musicInfo.getAlbum());
        music.setSmall_pic_url(musicInfo.getImageUrl());
        music.setSmallPicUrl(musicInfo.getImageUrl());
        music.setSource("dui");
        music.setAlbum("");
        music.setArtist("");
        music.setCoverUrl(musicInfo.getImageUrl());
        music.setLrclink("");
        music.setFilelink(musicInfo.getLinkUrl());
        return music;
    }

    /**
     * Routes each element to the Children overload; ten or more items spill into the id range of
     * the next base, as traced for toNetMusics.
     */
    public List<Music> childrenNetMusics(List<ChildrenMediaBean.ContentBean> netMusics) {
        Random r = new Random();
        int OLD_NUMBER = r.nextInt(10000);
        Log.d(TAG, "当前的随机数为 = " + OLD_NUMBER);
        List<Music> music = new ArrayList<>();
        for(int i  = 0 ;i < netMusics.size();i++) {
            music.add(toNetMusic(netMusics.get(i),OLD_NUMBER * 10 + i));
        }
        return music;

    }

    /**
     * The random id in 0..9999 is drawn before validation, so it is not tied to any other id. The
     * method returns null when the url or song is empty, while img, artist and album pass through
     * unchecked. The album fills both singer_name and album, and the artist goes only to artist.
     */
    public NetMusic toNetMusic(String img, String song, String artist, String url, String album) {
        NetMusic music = null;
        Random r = new Random();
        int musicId = r.nextInt(10000);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(song)) {
            return null;
        }
        music = new NetMusic();
        music.setMusic_name(song);
        music.setMusic_id(musicId);
        music.setMusic_type(10);//非咪咕音乐
        music.setBigPicUrl(img);
        music.setLrcUrl("");
        music.setPlayer_name(song);
        music.setSinger_name(album);
        music.setSmall_pic_url(img);
        music.setSmallPicUrl(img);
        music.setSource("dla");
        music.setAlbum(album);
        music.setArtist(artist);
        music.setCoverUrl(img);
        music.setLrclink("");
        music.setFilelink(url);
        return music;
    }
}
