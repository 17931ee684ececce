/*
 * Converts Music entries into CloudMusic objects, copying only name, id and artist; all other
 * fields keep CloudMusic's defaults.
 */
package com.cyratra.utils;

import com.cyratra.cloud.bean.CloudMusic;
import com.cyratra.music.bean.Music;

import java.util.ArrayList;
import java.util.List;

public class CloudMusicUtils
{
    /**
     * Music must be non-null; the result is always a fresh object.
     */
    public static CloudMusic toCloudMusic(Music Music)
    {
        CloudMusic CloudMusic = new CloudMusic();
        CloudMusic.setMusic_name(Music.getMusic_name());
        CloudMusic.setMusic_id(Music.getMusic_id());
        CloudMusic.setArtist(Music.getArtist());

        return CloudMusic;
    }

    public static List<CloudMusic> toCloudMusicList(List<Music> MusicList)
    {
        List<CloudMusic> CloudList = new ArrayList<>();
        // Null or empty input yields a new empty list rather than null, and each element gets the
        // same three field copies as toCloudMusic.
        if (MusicList == null || MusicList.size() <= 0)
            return CloudList;

        for (Music Music : MusicList)
        {
            CloudMusic CloudMusic = new CloudMusic();
            CloudMusic.setMusic_name(Music.getMusic_name());
            CloudMusic.setMusic_id(Music.getMusic_id());
            CloudMusic.setArtist(Music.getArtist());
            CloudList.add(CloudMusic);
        }

        return CloudList;
    }
}
