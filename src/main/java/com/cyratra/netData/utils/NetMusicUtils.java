/*
 * Converts parsed online-music response beans into the app's Music and SingerBean models. Each
 * converter walks one response's song or artist list and builds one NetMusic per entry. It copies
 * names, album and artwork fields, derives play and lyric links from the song id through
 * Constants, and stamps the same source and type on every item. The class keeps no state beyond
 * one eagerly created instance reached through getInstance, so the methods can be called in any
 * order. Converters returning List<Music> give null when the input or its list is missing, while
 * HotSingerToSingerBean gives an empty list instead.
 */
package com.cyratra.netData.utils;

import android.text.TextUtils;

import com.cyratra.music.bean.HotSingerBean;
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.bean.NewAlbumPlayBean;
import com.cyratra.music.bean.NewMusicPlayBean;
import com.cyratra.music.bean.SingerBean;
import com.cyratra.music.bean.SingerMusicBean;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.bean.music.NetMusic;
import com.cyratra.music.typemusic.bean.SearchBean;
import com.cyratra.music.typemusic.data.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口数据转换为音乐类型
 */

public class NetMusicUtils {
    /**
     * Created when the class loads; the field is public and not final, so getInstance returns
     * whatever it currently holds.
     */
    public static NetMusicUtils instance = new NetMusicUtils();
    private NetMusicUtils(){}
    public static NetMusicUtils getInstance(){
        return instance;
    }

    /**
     * Wraps every hot artist into one SingerBean inside a one-element list. A null bean or a null
     * container gives an empty list; once the container exists, getArtists() must be non-null.
     */
    public List<SingerBean> HotSingerToSingerBean(HotSingerBean bean){
        if (bean == null || bean.getList() == null){
            return new ArrayList<>();
        }
        List<SingerBean> beans = new ArrayList<>();
        SingerBean singerBean = new SingerBean();

        List<SingerBean.Artists> artistsList = new ArrayList<>();
        for (HotSingerBean.ArtistList.Artists hotArtists : bean.getList().getArtists()) {
            SingerBean.Artists artists = new SingerBean.Artists();
            artists.setId(hotArtists.getId());
            // The artist's picture URL is stored through setPicId_str, and its album count goes
            // into the music size field below.
            artists.setPicId_str(hotArtists.getPicUrl());
            artists.setName(hotArtists.getName());
            artists.setImg1v1Url(hotArtists.getImg1v1Url());
            artists.setMusicSize(hotArtists.getAlbumSize());
            artistsList.add(artists);
        }
        singerBean.setArtists(artistsList);
        beans.add(singerBean);
        return beans;
    }

    /**
     * 获取歌手热门音乐列表
     */
    public List<Music> getSingerMusicList(SingerMusicBean bean){
        // Stays null for a missing bean or an empty hot-song list, so callers must check for null
        // rather than for an empty list.
        List<Music> playLists = null;
        if (bean ==  null || bean.getHotSongs() == null || bean.getHotSongs().size() <= 0){
            return playLists;
        }

        playLists = new ArrayList<>();
        // getAl() and getAr().get(0) are read without checks, so every song needs an album and at
        // least one artist; only the first artist is used.
        for (int i = 0 ; i < bean.getHotSongs().size() ; i++){
            NetMusic playBean = new NetMusic();
            playBean.setMusic_name(bean.getHotSongs().get(i).getName());
            playBean.setAlbum(bean.getHotSongs().get(i).getAl().getName());
            playBean.setArtist(bean.getHotSongs().get(i).getAr().get(0).getName());
            // The id is turned into text and parsed back to an int, so id 123 gives song_id 123.
            // If parsing throws, the stack trace is printed and song_id stays 1, so that song gets
            // the links for id 1.
            String music_id = "" + bean.getHotSongs().get(i).getId();
            int song_id = 1;
            if (!TextUtils.isEmpty(music_id)){
                try {
                    song_id = Integer.parseInt(music_id);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            playBean.setSong_id(song_id);
            playBean.setMusic_id(song_id);
            // Pictures come from the response's artist rather than the song, so every song in the
            // list shares the same small and big image.
            playBean.setSmallPicUrl(bean.getArtist().getImg1v1Url());
            playBean.setBigPicUrl(bean.getArtist().getPicUrl());
            // Play and lyric links both come from the parsed id; the lyric link is written to both
            // lrcUrl and lrclink.
            playBean.setLrcUrl(Constants.getLrcLink(song_id));
            playBean.setFilelink(Constants.getPlayLink(song_id));
            playBean.setDuration(bean.getHotSongs().get(i).getDt());
            playBean.setLrclink(Constants.getLrcLink(song_id));
            playBean.setPlayer_name(bean.getHotSongs().get(i).getName());
            playBean.setSinger_name(bean.getHotSongs().get(i).getAr().get(0).getName());
            // Every converter in this class stamps source "net" and music type 3 on its items.
            playBean.setSource("net");
            playBean.setMusic_type(3);
            playLists.add(playBean);
        }
        return playLists;
    }

    /**
     * 最新音乐转换
     */
    public List<Music> getNewMusicToMusic(NewMusicPlayBean newMusicBeans) {
        // Returns null for a missing bean or an empty track list. getResult() itself is
        // dereferenced without a check, so it must be non-null.
        List<Music> musicBeans = null;
        if (newMusicBeans == null || newMusicBeans.getResult().getTracks() == null || newMusicBeans.getResult().getTracks().size() <= 0) {
            return musicBeans;
        }
        musicBeans = new ArrayList<>();
        for (int i = 0; i < newMusicBeans.getResult().getTracks().size(); i++) {
            NetMusic musicBean = new NetMusic();
            musicBean.setMusic_name(newMusicBeans.getResult().getTracks().get(i).getName());
            // Only the first artist is used, for both artist and singer name. The raw id goes
            // straight to both id fields and to the link builders.
            musicBean.setArtist(newMusicBeans.getResult().getTracks().get(i).getArtists().get(0).getName());
            musicBean.setSong_id(newMusicBeans.getResult().getTracks().get(i).getId());
            musicBean.setMusic_id(newMusicBeans.getResult().getTracks().get(i).getId());
            musicBean.setSong_id(newMusicBeans.getResult().getTracks().get(i).getId());
            musicBean.setFilelink(Constants.getPlayLink(newMusicBeans.getResult().getTracks().get(i).getId()));
            musicBean.setLrclink(Constants.getLrcLink(newMusicBeans.getResult().getTracks().get(i).getId()));
            musicBean.setLrcUrl(Constants.getLrcLink(newMusicBeans.getResult().getTracks().get(i).getId()));
            musicBean.setPlayer_name(newMusicBeans.getResult().getTracks().get(i).getName());
            musicBean.setSinger_name(newMusicBeans.getResult().getTracks().get(i).getArtists().get(0).getName());
            // The big picture comes from the album's blur URL and the small one from its plain
            // URL, the reverse of the album converter below. The small URL also fills
            // small_pic_url.
            musicBean.setBigPicUrl(newMusicBeans.getResult().getTracks().get(i).getAlbum().getBlurPicUrl());
            musicBean.setDuration(newMusicBeans.getResult().getTracks().get(i).getDuration());
            musicBean.setSmallPicUrl(newMusicBeans.getResult().getTracks().get(i).getAlbum().getPicUrl());
            musicBean.setSmall_pic_url(newMusicBeans.getResult().getTracks().get(i).getAlbum().getPicUrl());
            musicBean.setAlbum(newMusicBeans.getResult().getTracks().get(i).getAlbum().getName());
            musicBean.setSource("net");
            musicBean.setMusic_type(3);
            musicBeans.add(musicBean);

        }
        return musicBeans;
    }



    /*
     * 获取歌单专辑的播放列表
     */
    public List<Music> getAlbumMusicList(NewAlbumPlayBean albumPlayBean){
        // Null for a missing bean or an empty song list; getSongs() must be non-null whenever the
        // bean exists.
        List<Music> musicBeans = null;
        if (albumPlayBean == null || albumPlayBean.getSongs().size() <= 0) {
            return musicBeans;
        }
        musicBeans = new ArrayList<>();
        for (int i = 0; i < albumPlayBean.getSongs().size(); i++) {
            NetMusic netMusic = new NetMusic();
            netMusic.setMusic_name(albumPlayBean.getSongs().get(i).getName());
            // With one artist the name is used as is. With several, names are joined by "/",
            // so artists A and B give "A/B".
            StringBuffer singerAllName = new StringBuffer();
            int size = albumPlayBean.getSongs().get(i).getAr().size();
            for (NewAlbumPlayBean.Songs.Ar ar : albumPlayBean.getSongs().get(i).getAr()) {
                if (size > 1) {
                    if (singerAllName.length() > 0) {
                        singerAllName.append("/");
                    }
                    singerAllName.append(ar.getName());
                } else {
                    singerAllName.append(ar.getName());
                }
            }
            netMusic.setArtist(singerAllName.toString());
            // Album name and pictures come from the response-level album, so every track shares
            // them; big uses picUrl and small uses blurPicUrl.
            netMusic.setAlbum(albumPlayBean.getAlbum().getName());
            netMusic.setBigPicUrl(albumPlayBean.getAlbum().getPicUrl());
            netMusic.setSmallPicUrl(albumPlayBean.getAlbum().getBlurPicUrl());
            // Same fallback as for hot songs: if the parse fails, id stays 1.
            int id = 1;
            try {
                id = Integer.parseInt("" + albumPlayBean.getSongs().get(i).getId());
            }catch (Exception e){
                e.printStackTrace();
            }
            netMusic.setSong_id(id);
            netMusic.setDuration(albumPlayBean.getSongs().get(i).getDt());
            netMusic.setMusic_id(id);
            // Only the play link is derived here; this converter sets no lyric link and no
            // small_pic_url.
            String playUrl = Constants.getPlayLink(id);
            netMusic.setFilelink(playUrl);
            netMusic.setSinger_name(singerAllName.toString());
            netMusic.setPlayer_name(albumPlayBean.getSongs().get(i).getName());
            netMusic.setMusic_type(3);
            netMusic.setSource("net");
            musicBeans.add(netMusic);
        }
        return musicBeans;
    }
    /*
     * 获取搜索结果的播放列表
     */
    public List<Music> getSearchBeanToMusicList(SearchBean searchBean){
        // Null for a missing bean or song list, while an empty song list gives an empty result
        // list. getResult() must be non-null.
        List<Music> musicBeans = null;
        if (searchBean == null || searchBean.getResult().getSongs() == null) {
            return musicBeans;
        }
        musicBeans = new ArrayList<>();
        for (SearchBean.Result.Songs songs : searchBean.getResult().getSongs()) {
            NetMusic netMusic = new NetMusic();
            // Each song needs an album and at least one artist. The first artist supplies the
            // name, and its img1v1Url serves as the big picture; no small picture is set.
            netMusic.setAlbum(songs.getAlbum().getName());
            netMusic.setBigPicUrl(songs.getArtists().get(0).getImg1v1Url());
            netMusic.setDuration(songs.getDuration());
            netMusic.setMusic_id(songs.getId());
            netMusic.setMusic_name(songs.getName());
            netMusic.setArtist(songs.getArtists().get(0).getName());
            netMusic.setArtist(songs.getArtists().get(0).getName());
            netMusic.setPlayer_name(songs.getName());
            netMusic.setBigPicUrl(songs.getArtists().get(0).getImg1v1Url());
            netMusic.setSong_id(songs.getId());
            netMusic.setSinger_name(songs.getArtists().get(0).getName());
            // The song id feeds the lyric and play links directly, without the int parse used for
            // hot songs and albums.
            netMusic.setLrclink(Constants.getLrcLink(songs.getId()));
            netMusic.setFilelink(Constants.getPlayLink(songs.getId()));
            netMusic.setMusic_name(songs.getName());
            netMusic.setMusic_type(3);
            netMusic.setSource("net");
            musicBeans.add(netMusic);
        }
        return musicBeans;
    }


    /*
     * 获取电台歌单的播放列表
     */
    public List<Music> getNetMusicRadioMusicList(NetMusicRadioPlayList playLists){
        // Null only when the bean, its playlist or its track list is missing; an empty track list
        // yields an empty result list.
        List<Music> musicBeans = null;
        StringBuffer artist = null;
        if (playLists == null || playLists.getPlaylist() == null || playLists.getPlaylist().getTracks() == null) {
            return musicBeans;
        }
        musicBeans = new ArrayList<>();
        for (NetMusicRadioPlayList.PlaylistBean.TracksBean trueRecommend : playLists.getPlaylist().getTracks()) {

            NetMusic netMusic = new NetMusic();
            netMusic.setMusic_name(trueRecommend.getName());
            netMusic.setPlayer_name(trueRecommend.getName());
            // 多个歌手名以 "/" 连接
            artist = new StringBuffer();
            // The separator goes before every name but the first. Artists A, B and C give "A/B/C"
            // with no trailing slash, and an empty artist list gives an empty string.
            for (int i = 0; i < trueRecommend.getAr().size(); i++) {
                if (i > 0)
                    artist.append("/");
                artist.append(trueRecommend.getAr().get(i).getName());
            }
            netMusic.setArtist(artist.toString());
            netMusic.setSinger_name(artist.toString());
            // The album's picture URL fills all three picture fields, and getAl() must be non-null
            // for every track.
            netMusic.setAlbum(trueRecommend.getAl().getName());
            netMusic.setSmallPicUrl(trueRecommend.getAl().getPicUrl());
            netMusic.setBigPicUrl(trueRecommend.getAl().getPicUrl());
            netMusic.setSmall_pic_url(trueRecommend.getAl().getPicUrl());
            netMusic.setMusic_id(trueRecommend.getId());
            netMusic.setSong_id(trueRecommend.getId());
            netMusic.setLrclink(Constants.getLrcLink(trueRecommend.getId()));
            netMusic.setLrcUrl(Constants.getLrcLink(trueRecommend.getId()));
            netMusic.setFilelink(Constants.getPlayLink(trueRecommend.getId()));
            netMusic.setSource("net");
            netMusic.setMusic_type(3);
            musicBeans.add(netMusic);
        }
        return musicBeans;
    }
}
