/*
 * Turns a list of SearchInfo results into NetMusic objects and collects them in one static list.
 * Each call clears that list, refills it in input order and returns the list itself, not a copy.
 * Callers therefore share it, and a later call empties and replaces the contents an earlier caller
 * received.
 */
package com.cyratra.music.typemusic.data;

import com.cyratra.music.bean.music.Music;
import com.cyratra.music.bean.music.NetMusic;
import com.cyratra.music.typemusic.bean.SearchInfo;

import java.util.ArrayList;
import java.util.List;

//歌曲列表转换的工具类
public class Utils {
    /**
     * 播放所用NetMusic列表
     */
    private  static List<Music> PlayerMusicList=new ArrayList<>();

    public static List<Music> getSearchPlayMusicList(List<SearchInfo> searchList)
    {
        // The list is created along with the class and nothing here reassigns it, so this check
        // always passes and the list is always cleared.
        if (PlayerMusicList!=null)
        {
            //先清空播放列表
            PlayerMusicList.clear();
        }
         //遍历数据
        for (int i=0;i< searchList.size();i++)
        {
            //新建网络音乐
            NetMusic netMusic=new NetMusic();
            //赋值
            netMusic.setBigPicUrl(searchList.get(i).getCoverUrl());
            netMusic.setSong_id(searchList.get(i).getSong_id());
            // The song id fills both song_id and music_id.
            netMusic.setMusic_id( searchList.get(i).getSong_id());
            netMusic.setPlayer_name(searchList.get(i).getPlayer_name());
            netMusic.setSinger_name(searchList.get(i).getSinger_name());
            netMusic.setArtist(searchList.get(i).getArtist());
            netMusic.setDuration(searchList.get(i).getDuration());
            netMusic.setMusic_name(searchList.get(i).getMusic_name());
            netMusic.setLrclink(searchList.get(i).getLrclink());
            netMusic.setFilelink(searchList.get(i).getFilelink());
            netMusic.setAlbum( searchList.get(i).getAlbum());
            // Every entry gets the same source and music type, whatever the search result.
            netMusic.setSource("net");
            netMusic.setMusic_type(3);
            PlayerMusicList.add(netMusic);

        }
        // An empty searchList returns the cleared, empty list; a null one fails at size() before
        // this point.
        return PlayerMusicList;

    }

}
