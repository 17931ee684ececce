/*
 * Converts between the generic Music types and the SceneMusic records a scene keeps, and builds
 * Scene objects of each kind with a numeric scene type. The music_type code drives every
 * conversion: 0 to 2 map to LocalMusic with path and album fields, and 3 maps to NetMusic with
 * links and pictures. The list helpers apply the single-item converters in order. toSceneMusic
 * turns cloud catalogue beans into network-type SceneMusic. dealSceneMusic marks incoming items as
 * already chosen by comparing them with the scene's stored list for one flag.
 */
package com.cyratra.music.bean.scene;

import com.cyratra.music.scenemusic.entity.YZCloudMusic;
import com.cyratra.music.bean.music.LocalMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.bean.music.NetMusic;

import java.util.ArrayList;
import java.util.List;

public class SceneFactory {
    /**
     * Shared buffer, replaced with a fresh StringBuilder on every toSceneMusic call, so it only
     * ever holds the last link built.
     */
    private static StringBuilder builder;
    private static final String BASE_PATH = "http://music.example/sceneMusic/";

    public static Scene createNormalScene() {
        Scene scene = new Scene();
        scene.setScene_type(0);

        return scene;
    }

    /**
     * Sets only the type, to 3, the code the converters treat as network music, so
     * sceneMusic2Music turns the result into a NetMusic.
     */
    public static SceneMusic createSceneMusic() {
        SceneMusic sceneMusic = new SceneMusic();
        sceneMusic.setMusic_type(3);
        return sceneMusic;
    }

    public static Scene createDirScene(String path) {
        Scene scene = new Scene();
        scene.setScene_type(1);
        scene.setScene_dir(path);
        return scene;
    }

    public static Scene createSourceScene(int source) {
        Scene scene = new Scene();
        scene.setScene_type(2);
        scene.setScene_source(source);
        return scene;
    }

    public static Scene createNetScene(String key_word) {
        Scene scene = new Scene();
        scene.setScene_key_word(key_word);
        scene.setScene_type(3);
        return scene;
    }

    /**
     * Sets only the scene ID, so music_type keeps the int default 0 and the converters treat the
     * result as local music.
     */
    public static SceneMusic createSceneMusic(Long scene_id) {
        SceneMusic sceneMusic = new SceneMusic();
        sceneMusic.setScene_id(scene_id);
        return sceneMusic;
    }

    /**
     * Common fields are copied first, then the type code picks which subclass fields to add. The
     * caller must pass a LocalMusic for codes 0 to 2 and a NetMusic for 3, or the cast throws
     * ClassCastException. Any other code yields only artist, ID, type and name.
     */
    public static SceneMusic music2SceneMusic(Music music) {
        SceneMusic sceneMusic = new SceneMusic();
        sceneMusic.setArtist(music.getArtist());
        sceneMusic.setMusic_id(music.getMusic_id());
        sceneMusic.setMusic_type(music.getMusic_type());
        sceneMusic.setMusic_name(music.getMusic_name());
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
                sceneMusic.setFilelink(netMusic.getFilelink());
                sceneMusic.setMusic_id(netMusic.getMusic_id());
                sceneMusic.setLrclink(netMusic.getLrclink());
                sceneMusic.setLrcUrl(netMusic.getLrcUrl());
                sceneMusic.setSmall_pic_url(netMusic.getBigPicUrl());
                sceneMusic.setBig_pic_url(netMusic.getBigPicUrl());
                break;
        }
        return sceneMusic;
    }

    /**
     * Picks the class by type code; for any code outside 0 to 3 it returns null.
     */
    public static Music sceneMusic2Music(SceneMusic sceneMusic) {
        switch (sceneMusic.getMusic_type()) {
            case 0:
            case 1:
            case 2:
                LocalMusic localMusic = new LocalMusic();
                localMusic.setArtist(sceneMusic.getArtist());
                localMusic.setMusic_name(sceneMusic.getMusic_name());
                localMusic.setPath(sceneMusic.getPath());
                localMusic.setFile_name(sceneMusic.getFile_name());
                localMusic.setMusic_type(sceneMusic.getMusic_type());
                localMusic.setAlum(sceneMusic.getAlbum());
                localMusic.setAlumId(sceneMusic.getAlumId());
                return localMusic;
            case 3:
                // The stored music_id fills both music_id and song_id, the name fills both
                // music_name and player_name, and the source is always "net".
                NetMusic netMusic = new NetMusic();
                netMusic.setFilelink(sceneMusic.getFilelink());
                netMusic.setMusic_type(sceneMusic.getMusic_type());
                netMusic.setMusic_id(sceneMusic.getMusic_id());
                netMusic.setSong_id(sceneMusic.getMusic_id());
                netMusic.setLrclink(sceneMusic.getLrclink());
                netMusic.setLrcUrl(sceneMusic.getLrcUrl());
                netMusic.setSmall_pic_url(sceneMusic.getBig_pic_url());
                netMusic.setBigPicUrl(sceneMusic.getBig_pic_url());
                netMusic.setArtist(sceneMusic.getArtist());
                netMusic.setMusic_name(sceneMusic.getMusic_name());
                netMusic.setPlayer_name(sceneMusic.getMusic_name());
                netMusic.setSource("net");
                return netMusic;
        }
        return null;
    }

    public static List<SceneMusic> music2SceneMusic(List<Music> musicList) {
        List<SceneMusic> sceneMusics = new ArrayList<>();
        for (int i = 0; i < musicList.size(); i++) {
            sceneMusics.add(music2SceneMusic(musicList.get(i)));
        }
        return sceneMusics;
    }

    public static List<SceneMusic> toSceneMusicList(List<YZCloudMusic.MusicBean> musicBeanList) {
        List<SceneMusic> sceneMusicList = new ArrayList<>();
        for (int i = 0; i < musicBeanList.size(); i++) {
            sceneMusicList.add(toSceneMusic(musicBeanList.get(i)));
        }
        return sceneMusicList;
    }

    public static SceneMusic toSceneMusic(YZCloudMusic.MusicBean musicBean) {
        SceneMusic sceneMusic = new SceneMusic();
        sceneMusic.setArtist(musicBean.getSinger());
        // Both numbers share one try block. If the ID fails, the duration line is skipped and both
        // stay 0; if only the time fails, the ID is kept and duration stays 0. The exception is
        // printed, not rethrown.
        try {
            sceneMusic.setMusic_id(Integer.parseInt(musicBean.getMusicID()));
            // "215" becomes 215000; times above 2147483 overflow int.
            sceneMusic.setDuration(Integer.parseInt(musicBean.getTime()) * 1000);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        sceneMusic.setMusic_type(3);
        sceneMusic.setMusic_name(musicBean.getMusicName());
        // The link is BASE_PATH, music type, a slash, the raw ID string and the format, with
        // nothing between ID and format: type "rain", ID "12", format ".mp3" give BASE_PATH +
        // "rain/12.mp3". The raw ID is used even when parsing it failed.
        builder = new StringBuilder();
        builder.append(BASE_PATH);
        builder.append(musicBean.getMusicType());
        builder.append("/");
        builder.append(musicBean.getMusicID());
        builder.append(musicBean.getFormat());
        sceneMusic.setFilelink(builder.toString());
        // Every catalogue track gets no lyrics and the same cover image.
        sceneMusic.setLrclink("");
        sceneMusic.setLrcUrl("");
        sceneMusic.setBig_pic_url("https://p4.music.126.net/6y-UleORITEDbvrOLV0Q8A==/5639395138885805.jpg");
        sceneMusic.setAlbum(musicBean.getAlbum());
        return sceneMusic;
    }

    /**
     * The result holds null wherever sceneMusic2Music meets an unknown type code.
     */
    public static List<Music> sceneMusic2Music(List<SceneMusic> sceneMusicList) {
        List<Music> musicList = new ArrayList<>();
        for (int i = 0; i < sceneMusicList.size(); i++) {
            musicList.add(sceneMusic2Music(sceneMusicList.get(i)));
        }
        return musicList;
    }

    public static void dealSceneMusic(List<SceneMusic> sceneMusicList, int flag, Scene scene) {
        // When isCreate() is true, or the scene has no stored list for this flag, the incoming
        // items are left untouched, flags included.
        if (scene.isCreate()) {
            return;
        }
        List<SceneMusic> scenes = scene.getFlagMusic(flag);
        if (scenes == null) {
            return;
        }
        for (int i = 0; i < sceneMusicList.size(); i++) {
            SceneMusic music1 = sceneMusicList.get(i);
            music1.setFlag(flag);
            for (int j = 0; j < scenes.size(); j++) {
                SceneMusic music2 = scenes.get(j);
                // Matching is by name, not ID, and stops at the first hit. isSelected is only set
                // to true here, never cleared, so items already selected stay selected.
                if (music1.getMusic_name().equals(music2.getMusic_name())) {
                    music1.setIsSelected(true);
                    break;
                }
            }
        }
    }
}
