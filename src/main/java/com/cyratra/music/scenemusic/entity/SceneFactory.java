/*
 * Builds scene and scene-track objects and converts tracks between the Music hierarchy and
 * SceneMusic. The scene builders stamp a scene_type code: 0 plain, 1 directory, 2 source, 3
 * keyword. The track converters branch on music_type, treating 0 to 2 as LocalMusic and 3 as
 * NetMusic, so a Music's runtime class must match its type code. Cloud results enter through
 * toSceneMusicList, which turns each bean into a NetMusic whose link is built from a base address.
 * dealSceneMusic then marks which listed tracks a scene already holds for a given flag. Every
 * method is static, and all of them share the one StringBuilder field.
 */
package com.cyratra.music.scenemusic.entity;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;

import java.util.ArrayList;
import java.util.List;

public class SceneFactory {
    /**
     * Prefix of every file link built in toSceneMusic; the music type and ID are appended after
     * it.
     */
    private static final String BASE_PATH = "http://www.vendor.example/sceneMusic/";
    /**
     * Replaced with a new builder on each toSceneMusic call, so no text carries over between
     * calls; it is static state shared by every caller.
     */
    private static StringBuilder builder = null;

    /**
     * 创建普通场景
     * @return
     */
    public static Scene createNormalScene() {
        Scene scene = new Scene();
        // Type 0 marks a plain scene; no directory, source or keyword is set.
        scene.setScene_type(0);
        return scene;
    }

    /**
     * 创建场景音乐
     * @return
     */
    public static SceneMusic createSceneMusic() {
        SceneMusic sceneMusic = new SceneMusic();
        // Type 3 is the code the converters below treat as online music, so this track takes the
        // NetMusic branch of sceneMusic2Music.
        sceneMusic.setMusic_type(3);
        return sceneMusic;
    }

    /**
     * 创建目录场景
     * @param scene_dir
     * @return
     */
    public static Scene createDirScene(String scene_dir) {
        Scene scene = new Scene();
        // Type 1 pairs with scene_dir, which is stored as given without any check.
        scene.setScene_type(1);
        scene.setScene_dir(scene_dir);
        return scene;
    }

    /**
     * 创建资源类型场景
     * @param scene_source
     * @return
     */
    public static Scene createSourceScene(int scene_source) {
        Scene scene = new Scene();
        scene.setScene_type(2);
        scene.setScene_source(scene_source);
        return scene;
    }

    /**
     * 创建网络音乐场景
     * @param net_scene_key_word
     * @return
     */
    public static Scene createNetScene(String net_scene_key_word) {
        Scene scene = new Scene();
        scene.setScene_key_word(net_scene_key_word);
        // Type 3 scenes carry a search keyword instead of a directory.
        scene.setScene_type(3);
        return scene;
    }


    //创建sceneMusic
    public static SceneMusic createSceneMusic(Long scene_id) {
        // Links the track to its owning scene by ID; music_type stays 0 here, unlike
        // createSceneMusic(), and the converters read 0 as local music.
        SceneMusic sceneMusic = new SceneMusic();
        sceneMusic.setScene_id(scene_id);
        return sceneMusic;
    }

    /**
     * Copies the common fields first, then the subtype fields chosen by music_type. A type code
     * whose object is not the matching subclass throws ClassCastException. Types outside 0 to 3
     * keep only artist, ID, type and name.
     */
    public static SceneMusic music2SceneMusic(Music music) {
        SceneMusic sceneMusic = new SceneMusic();
        sceneMusic.setArtist(music.getArtist());
        sceneMusic.setMusic_id(music.getMusic_id());
        sceneMusic.setMusic_type(music.getMusic_type());
        sceneMusic.setMusic_name(music.getMusic_name());
        switch (music.getMusic_type()) {
            //在线音乐
            case 3:
                NetMusic netMusic = (NetMusic) music;
                sceneMusic.setFilelink(netMusic.getFilelink());
                sceneMusic.setLrclink(netMusic.getLrclink());
                sceneMusic.setLrcUrl(netMusic.getLrcUrl());
                sceneMusic.setBig_pic_url(netMusic.getBigPicUrl());
                // NetMusic's source string lands in sourceType, not in the int source field.
                sceneMusic.setSourceType(netMusic.getSource());
                sceneMusic.setDuration(netMusic.getDuration());
                sceneMusic.setAlbum(netMusic.getAlbum());
                break;
            //本地音乐
            case 0:
            case 1:
            case 2:
                LocalMusic localMusic = (LocalMusic) music;
                sceneMusic.setPath(localMusic.getPath());
                sceneMusic.setFile_name(localMusic.getFile_name());
                // LocalMusic spells album as alum; its alum and alumId map to SceneMusic's album
                // and alumId.
                sceneMusic.setAlbum(localMusic.getAlum());
                sceneMusic.setAlumId(localMusic.getAlumId());
                sceneMusic.setDuration(localMusic.getDuration());
            break;
            default:
            break;
        }
        return sceneMusic;
    }

    /**
     * Inverse of music2SceneMusic: builds a fresh LocalMusic or NetMusic from music_type and
     * returns null for any other code, so callers must expect null.
     */
    public static Music sceneMusic2Music(SceneMusic sceneMusic) {
        Music music = null;
        switch (sceneMusic.getMusic_type()) {
            //本地音乐
            case 0:
            case 1:
            case 2:
                LocalMusic localMusic = new LocalMusic();
                localMusic.setMusic_id(sceneMusic.getMusic_id());
                localMusic.setDuration(sceneMusic.getDuration());
                localMusic.setArtist(sceneMusic.getArtist());
                localMusic.setMusic_name(sceneMusic.getMusic_name());
                localMusic.setPath(sceneMusic.getPath());
                localMusic.setFile_name(sceneMusic.getFile_name());
                localMusic.setMusic_type(sceneMusic.getMusic_type());
                localMusic.setAlum(sceneMusic.getAlbum());
                localMusic.setAlumId(sceneMusic.getAlumId());
                music = localMusic;
                break;
            //网络音乐
            case 3:
                NetMusic netMusic = new NetMusic();
                netMusic.setFilelink(sceneMusic.getFilelink());
                netMusic.setMusic_type(sceneMusic.getMusic_type());
                netMusic.setMusic_id(sceneMusic.getMusic_id());
                // The net song ID is filled from music_id, and player_name from music_name, since
                // SceneMusic supplies one ID and one name for both.
                netMusic.setSong_id(sceneMusic.getMusic_id());
                netMusic.setLrclink(sceneMusic.getLrclink());
                netMusic.setLrcUrl(sceneMusic.getLrcUrl());
                netMusic.setBigPicUrl(sceneMusic.getBig_pic_url());
                netMusic.setArtist(sceneMusic.getArtist());
                netMusic.setMusic_name(sceneMusic.getMusic_name());
                netMusic.setPlayer_name(sceneMusic.getMusic_name());
                netMusic.setSource(sceneMusic.getSourceType());
                netMusic.setDuration(sceneMusic.getDuration());
                netMusic.setAlbum(sceneMusic.getAlbum());
                music = netMusic;
                break;
            default:
                break;
        }
        return music;
    }

    //音乐转场景音乐
    public static List<SceneMusic> music2SceneMusic(List<Music> musicList) {
        // Converts one for one in input order; an empty list yields an empty list.
        List<SceneMusic> sceneMusicList = new ArrayList<>();
        for (int i = 0; i < musicList.size(); i++) {
            Music music = musicList.get(i);
            sceneMusicList.add(music2SceneMusic(music));
        }
        return sceneMusicList;
    }

    //网络音乐转场景音乐
    public static List<Music> toSceneMusicList(List<YZCloudMusic.MusicBean> netMusicList) {
        // The result holds NetMusic objects from toSceneMusic, one per bean, in input order.
        List<Music> sceneMusicList = new ArrayList<>();
        for (int i = 0; i < netMusicList.size(); i++) {
            YZCloudMusic.MusicBean music = netMusicList.get(i);
            sceneMusicList.add(toSceneMusic(music));
        }
        return sceneMusicList;
    }

    public static NetMusic toSceneMusic(YZCloudMusic.MusicBean bean) {
        NetMusic music = new NetMusic();
        music.setArtist(bean.getSinger());
        // Both parses share one try, so a non-numeric ID skips the duration as well. Either
        // failure leaves those fields unset by this call, and the track is still returned.
        try {
            music.setMusic_id(Integer.parseInt(bean.getMusicID()));
            // Time is multiplied by 1000, e.g. "215" becomes 215000; a value above about 2147483
            // overflows int.
            music.setDuration(Integer.parseInt(bean.getTime()) * 1000);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        music.setMusic_type(3);
        music.setMusic_name(bean.getMusicName());
        builder = new StringBuilder();
        // The link is base + musicType + "/" + musicID + format, with no separator before format.
        // For example, type rain, ID 12 and format .mp3 give the base followed by rain/12.mp3.
        builder.append(BASE_PATH);
        builder.append(bean.getMusicType());
        builder.append("/");
        builder.append(bean.getMusicID());
        builder.append(bean.getFormat());
        String fileLink = builder.toString();
        music.setFilelink(fileLink);
        // Lyrics links are empty strings rather than null, and the three picture fields share one
        // fixed image.
        music.setLrclink("");
        music.setLrcUrl("");
        music.setBigPicUrl("https://p4.music.126.net/6y-UleORITEDbvrOLV0Q8A==/5639395138885805.jpg");
        music.setCoverUrl("https://p4.music.126.net/6y-UleORITEDbvrOLV0Q8A==/5639395138885805.jpg");
        music.setSmallPicUrl("https://p4.music.126.net/6y-UleORITEDbvrOLV0Q8A==/5639395138885805.jpg");
        // Tags the source as "scene", which music2SceneMusic later copies into
        // SceneMusic.sourceType.
        music.setSource("scene");
        music.setAlbum(bean.getAlbum());
        return music;
    }

    /*场景音乐转普通音乐*/
    public static List<Music> sceneMusic2Music(List<SceneMusic> sceneMusicList) {
        // Because sceneMusic2Music returns null for unknown types, this list can hold null
        // entries; its size always equals the input's.
        List<Music> musicList = new ArrayList<>();
        for (int i = 0; i < sceneMusicList.size(); i++) {
            SceneMusic sceneMusic = sceneMusicList.get(i);
            musicList.add(sceneMusic2Music(sceneMusic));
        }
        return musicList;
    }

    //处理场景音乐
    public static void dealSceneMusic(List<SceneMusic> musics, int flag, Scene scene) {
        // A scene that reports isCreate() gets no marking at all, and the musics keep their old
        // flag.
        if(scene.isCreate()){
            return;
        }
        // Selection is looked up per flag; a null list also returns before any flag is written.
        List<SceneMusic> selectedMusics = scene.getFlagMusic(flag);
        if (selectedMusics == null) {
            return;
        }
        for (int i = 0; i < musics.size(); i++) {
            SceneMusic sceneMusic = musics.get(i);
            // Every track gets the flag, even when no selected track matches it.
            sceneMusic.setFlag(flag);
            for (int j = 0; j < selectedMusics.size(); j++) {
                SceneMusic selectedMusic = selectedMusics.get(j);
                // Matching is by music_name, not ID, so every same-named track is marked, and a
                // null name on an element of musics throws NullPointerException. isSelected is
                // only ever set to true here and is never cleared.
                if (sceneMusic.getMusic_name().equals(selectedMusic.getMusic_name())) {
                    sceneMusic.setIsSelected(true);
                    break;
                }
            }
        }
    }
}
