/*
 * Converts the app's Music objects into CloudMusic objects, copying only the name, id and artist.
 * The list method repeats the single-item copy inline rather than calling toCloudMusic.
 */
package com.cyratra.music.mqtt.utils;

import com.cyratra.music.bean.Music;
import com.cyratra.cloud.bean.CloudMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * @remark 数据转换
 */
public class CloudMusicUtils {

    /**
     * 转换为Cloud Music
     *
     * @param music music
     * @return Cloud Music
     */
    public static CloudMusic toCloudMusic(Music music) {
        // Callers must pass a non-null music, because its getters are called straight away.
        CloudMusic cloudMusic = new CloudMusic();
        cloudMusic.setMusic_name(music.getMusic_name());
        cloudMusic.setMusic_id(music.getMusic_id());
        cloudMusic.setArtist(music.getArtist());

        return cloudMusic;
    }

    /**
     * 转为为Cloud Music
     *
     * @param musicList music list
     * @return Cloud Music
     */
    public static List<CloudMusic> toCloudMusicList(List<Music> musicList) {
        // Always returns a new list, never null, and the list is empty when musicList is null or
        // empty.
        List<CloudMusic> dataList = new ArrayList<>();
        if (musicList != null && musicList.size() > 0) {
            // Keeps the input order one-to-one, and each element must be non-null.
            for (Music music : musicList) {
                CloudMusic cloudMusic = new CloudMusic();
                cloudMusic.setMusic_name(music.getMusic_name());
                cloudMusic.setMusic_id(music.getMusic_id());
                cloudMusic.setArtist(music.getArtist());

                dataList.add(cloudMusic);
            }
        }

        return dataList;
    }


}
