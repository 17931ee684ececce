/*
 * Builds preset Scene and SceneMusic objects and converts between SceneMusic and other song forms:
 * the Music subclasses, YZCloudMusic items and cloud MusicBean entries. music_type drives each
 * conversion: types 0, 1 and 2 go with LocalMusic and its file fields, and type 3 goes with
 * NetMusic and its link fields. Each list method applies the single-item conversion to every
 * element in order, so the output keeps the input's order and size. dealSceneMusic then marks the
 * songs of a list against the songs a Scene holds for a given flag.
 */
package com.cyratra.music.module.scenemusic.entity;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.scenemusic.entity.YZCloudMusic;

import java.util.ArrayList;
import java.util.List;

public class SceneFactory {
    /**
     * Prefix for the links built in toSceneMusic; each link is this prefix, then the music type, a
     * slash, the id and the format.
     */
    private static final String BASE_PATH = "http://music.example/sceneMusic/";

    /**
     * 创建默认的场景
     * @return 默认的场景
     */
    public static Scene createNormalScene(){
        Scene scene = new Scene();
        // scene_type values set in this class: 0 here, 1 together with a dir, 2 in
        // createSourceScene, and 3 together with a keyword.
        scene.setScene_type(0);
        return scene;
    }

    /**
     * 创建场景音乐，默认场景音乐仅包含
     * {@link SceneMusic#music_type}
     */
    public static SceneMusic createSceneMusic() {
        SceneMusic music = new SceneMusic();
        // Only music_type is set, to 3, which the conversions treat as the network branch; all
        // other fields keep Java defaults.
        music.setMusic_type(3);
        return music;
    }

    /**
     * 创建一个文件夹场景
     * @param dir
     */
    public static Scene createDirScene(String dir){
        Scene scene = new Scene();
        scene.setScene_type(1);
        scene.setScene_dir(dir);
        return scene;
    }

    /**
     * 创建一个来源场景
     * @param source
     */
    public static Scene createSourceScene(int source){
        Scene scene = new Scene();
        scene.setScene_type(2);
        scene.setScene_source(source);
        return scene;
    }

    /**
     * 创建一个网络场景
     * @param keyWord
     */
    public static Scene createNetScene(String keyWord){
        Scene scene = new Scene();
        scene.setScene_key_word(keyWord);
        scene.setScene_type(3);
        return scene;
    }

    /**
     * 创建一首场景音乐，并且为其设置场景ID
     * @param sceneId
     */
    public static SceneMusic createSceneMusic(Long sceneId){
        SceneMusic music = new SceneMusic();
        // Only scene_id is set. music_type stays 0, which the conversions below treat as local.
        music.setScene_id(sceneId);
        return music;
    }

    public static SceneMusic music2SceneMusic(Music music) {
        SceneMusic sceneMusic = new SceneMusic();
        sceneMusic.setArtist(music.getArtist());
        sceneMusic.setMusic_id(music.getMusic_id());
        sceneMusic.setMusic_type(music.getMusic_type());
        sceneMusic.setMusic_name(music.getMusic_name());
        // The cast depends on the type. Types 0 to 2 require music to be a LocalMusic and type 3 a
        // NetMusic, otherwise a ClassCastException is thrown. Any other type keeps only the
        // artist, id, type and name.
        switch (music.getMusic_type()) {
            case 0:
            case 1:
            case 2:
                LocalMusic localMusic = (LocalMusic) music;
                sceneMusic.setPath(localMusic.getPath());
                sceneMusic.setFile_name(localMusic.getFile_name());
                sceneMusic.setAlbum(localMusic.getAlum());
                sceneMusic.setAlumId(localMusic.getAlumId());
                break;
            case 3:
                NetMusic netMusic = (NetMusic) music;
                //网络
                sceneMusic.setFilelink(netMusic.getFilelink());
                sceneMusic.setLrclink(netMusic.getLrclink());
                sceneMusic.setLrcUrl(netMusic.getLrcUrl());
                sceneMusic.setBig_pic_url(netMusic.getBigPicUrl());
                sceneMusic.setSourceType(netMusic.getSource());
                break;
            default:
                break;
        }

        return sceneMusic;
    }

    /**
     * 场景音乐转换为歌曲，未知类型返回null
     * @param music 待转换的场景音乐
     */
    public static Music sceneMusic2Music(SceneMusic music) {
        // The result stays null for types other than 0 to 3, and the list overload then holds a
        // null at that position.
        Music musicResult = null;
        switch (music.getMusic_type()) {
            case 0:
            case 1:
            case 2:
                musicResult = new LocalMusic();
                ((LocalMusic)musicResult).setArtist(music.getArtist());
                ((LocalMusic)musicResult).setMusic_name(music.getMusic_name());
                ((LocalMusic)musicResult).setPath(music.getPath());
                ((LocalMusic)musicResult).setFile_name(music.getFile_name());
                ((LocalMusic)musicResult).setMusic_type(music.getMusic_type());
                ((LocalMusic)musicResult).setAlum(music.getAlbum());
                ((LocalMusic)musicResult).setAlumId(music.getAlumId());
                break;
            case 3:
                // The new NetMusic receives music_id as both its music id and its song id, and the
                // name as both its music name and its player name.
                musicResult = new NetMusic();
                ((NetMusic)musicResult).setFilelink(music.getFilelink());
                ((NetMusic)musicResult).setMusic_type(music.getMusic_type());
                ((NetMusic)musicResult).setMusic_id(music.getMusic_id());
                ((NetMusic)musicResult).setSong_id(music.getMusic_id());
                ((NetMusic)musicResult).setLrclink(music.getLrclink());
                ((NetMusic)musicResult).setLrcUrl(music.getLrcUrl());
                ((NetMusic)musicResult).setBigPicUrl(music.getBig_pic_url());
                ((NetMusic)musicResult).setArtist(music.getArtist());
                ((NetMusic)musicResult).setMusic_name(music.getMusic_name());
                ((NetMusic)musicResult).setPlayer_name(music.getMusic_name());
                ((NetMusic)musicResult).setSource(music.getSourceType());
                break;
            default:
                break;
        }
        return musicResult;

    }

    /**
     * 从歌曲列表中转换为场景音乐
     * @param musics 待转换的歌曲列表
     */
    public static List<SceneMusic> music2SceneMusic(List<Music> musics) {
        List<SceneMusic> sceneMusics = new ArrayList<>();
        // An empty list gives an empty result, and a null list throws.
        for (int i = 0; i < musics.size(); i++) {
            sceneMusics.add(music2SceneMusic(musics.get(i)));
        }
        return sceneMusics;
    }

    public static List<SceneMusic> toSceneMusicList(List<YZCloudMusic.MusicBean> musics){
        List<SceneMusic> sceneMusics = new ArrayList<>();
        for (int i = 0; i < musics.size(); i++) {
            sceneMusics.add(toSceneMusic(musics.get(i)));
        }
        return sceneMusics;
    }

    public static SceneMusic toSceneMusic(YZCloudMusic.MusicBean musicBean) {
        SceneMusic sceneMusic = new SceneMusic();
        sceneMusic.setArtist(musicBean.getSinger());
        try {
            // Both parses share one try block. If the id is not numeric, the duration is skipped
            // as well and both stay 0. For example, id "12" and time "215" give music_id 12 and
            // duration 215000: the time is taken as seconds and stored in milliseconds.
            sceneMusic.setMusic_id(Integer.parseInt(musicBean.getMusicID()));
            sceneMusic.setDuration(1000 * Integer.parseInt(musicBean.getTime()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        sceneMusic.setMusic_type(3);
        sceneMusic.setMusic_name(musicBean.getMusicName());

        //网络
        sceneMusic.setFilelink(BASE_PATH + musicBean.getMusicType() + "/" + musicBean.getMusicID() + musicBean.getFormat());
        // Lyrics fields get empty strings, not null. Every item gets the same fixed cover and the
        // source type "scene".
        sceneMusic.setLrclink("");
        sceneMusic.setLrcUrl("");
        sceneMusic.setBig_pic_url("https://p4.music.126.net/6y-UleORITEDbvrOLV0Q8A==/5639395138885805.jpg");
        sceneMusic.setSourceType("scene");
        sceneMusic.setAlbum(musicBean.getAlbum());

        return sceneMusic;
    }

    /**
     * 从{@link MusicBean} 到 {@link SceneMusic} 的转换
     */
    public static ArrayList<SceneMusic> musicBean2SceneMusic(List<MusicBean> musicBeans){
        ArrayList<SceneMusic> sceneMusics = new ArrayList<>();
        for (int i = 0; i < musicBeans.size(); i++) {
            sceneMusics.add(musicBean2SceneMusic(musicBeans.get(i)));
        }
        return sceneMusics;
    }

    /**
     * 从{@link MusicBean} 到 {@link SceneMusic} 的转换
     */
    public static SceneMusic musicBean2SceneMusic(MusicBean musicBean){
        SceneMusic sceneMusic = new SceneMusic();
        sceneMusic.setFilelink(musicBean.getFilelink());
        sceneMusic.setArtist(musicBean.getSinger_name());
        // Unlike toSceneMusic, there is no catch here: a non-numeric song id throws
        // NumberFormatException to the caller. The id is parsed twice, once for music_id and once
        // for song_id.
        sceneMusic.setMusic_id(Integer.parseInt(musicBean.getSong_id()));
        sceneMusic.setSong_id(Integer.parseInt(musicBean.getSong_id()));
        sceneMusic.setMusic_type(3);
        sceneMusic.setSourceType(musicBean.getSourceType());
        sceneMusic.setMusic_name(musicBean.getTitle());
        sceneMusic.setLrclink(musicBean.getLrclink());
        sceneMusic.setSmall_pic_url(musicBean.getPic_small());
        sceneMusic.setAlbum(musicBean.getAlbum_title());
        // Every cloud item gets flag 15, the same field that dealSceneMusic later overwrites.
        sceneMusic.setFlag(15);
        return sceneMusic;
    }

    /**
     * 场景音乐列表转换为歌曲列表
     * @param sceneMusics
     */
    public static List<Music> sceneMusic2Music(List<SceneMusic> sceneMusics){
        List<Music> musics = new ArrayList<>();
        for (int i = 0; i < sceneMusics.size(); i++) {
            musics.add(sceneMusic2Music(sceneMusics.get(i)));
        }
        return musics;
    }

    /**
     * 在场景音乐列表中，对SDK对场景音乐进行二次处理，例如对歌曲做选中标记
     * @param sceneMusics 要处理的源场景列表
     * @param flag 对应的SDK类型
     * @param scene 场景信息
     */
    public static void dealSceneMusic(List<SceneMusic> sceneMusics, int flag, Scene scene){
        // When scene.isCreate() is true the list is left unchanged, including its flags.
        if(scene.isCreate()){
            // 没必要处理
            return;
        }
        // These are the scene's songs for this flag. Null means there is nothing to compare
        // against, so the list stays unchanged.
        List<SceneMusic> staredMusics = scene.getFlagMusic(flag);
        if (staredMusics == null) {
            return;
        }
        for (int i = 0; i < sceneMusics.size(); i++) {
            // 获取第i个本端音乐
            SceneMusic localMusic = sceneMusics.get(i);
            // Every song in the list gets the flag, whether or not it matches.
            localMusic.setFlag(flag);
            for (int j = 0; j < staredMusics.size(); j++) {
                SceneMusic starMusic = staredMusics.get(j);
                // 如果名称相同，的就设为选中
                if(localMusic.getMusic_name().equals(starMusic.getMusic_name())){
                    localMusic.setIsSelected(true);
                    break;
                }
            }
        }
    }
}
