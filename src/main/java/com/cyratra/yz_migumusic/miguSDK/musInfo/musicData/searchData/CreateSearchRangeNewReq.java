/*
 * Builds a SearchRangeNewReq step by step through chained setters, each of which returns this
 * builder. The name setters (movie, song, singer, writter, album, tag) append to a list for that
 * kind, created on first use, and then pass the whole list built so far to the request. The lyric,
 * sort, content-filter and match setters forward their single value straight to it. All setters
 * write into one request object made in the constructor, and create() returns that object.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.searchData;

import com.rich.czlylibary.bean.SearchRangeNewReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建SearchRangeNewReq
 */
public class CreateSearchRangeNewReq {

    /*电影名称*/
    private List<String> movieNames;
    /*歌曲名称*/
    private List<String> songNames;
    /*歌手名称*/
    private List<String> singerNames;
    /*词作者名称*/
    private List<String> writterNames;
    /*专辑名称*/
    private List<String> albumNames;
    /*标签名称*/
    private List<String> tagNames;
    /*歌词片段名称*/
    private String lyricContent;
    /*排序*/
    private int sortType;
    /*搜索的内容类型*/
    private String contentFilter;
    /*是否匹配相似度*/
    private int matchType;

    /**
     * Made once in the constructor and never replaced, so every setter call and every create()
     * call refers to this same object.
     */
    private  SearchRangeNewReq searchRangeNewReq = null;

    public CreateSearchRangeNewReq(){
        searchRangeNewReq = new SearchRangeNewReq();
    }

    //设置电影名称
    public CreateSearchRangeNewReq setMovieName(String mvieName){
        // The list is created on the first call only, and later calls append to it. So
        // setMovieName("A").setMovieName("B") leaves [A, B] and hands that two-item list to the
        // request. Null or duplicate names are appended as given.
        if(movieNames == null){
            movieNames = new ArrayList<>();
        }
        movieNames.add(mvieName);
        searchRangeNewReq.setMovieName(movieNames);
        return this;
    }
    //设置歌曲名称
    public CreateSearchRangeNewReq setSongName(String songName){
        // Same append-then-pass pattern as setMovieName: two calls give the request a two-name
        // list, not just the last name.
        if(songNames == null){
            songNames = new ArrayList<>();
        }
        songNames.add(songName);
        searchRangeNewReq.setSongName(songNames);
        return this;
    }
    //设置歌手名称
    public CreateSearchRangeNewReq setSingerName(String singerName){
        if(singerNames == null){
            singerNames = new ArrayList<>();
        }
        singerNames.add(singerName);
        searchRangeNewReq.setSingerName(singerNames);
        return this;
    }
    //设置词作者名称
    public CreateSearchRangeNewReq setWritterName(String writterName){
        if(writterNames == null){
            writterNames = new ArrayList<>();
        }
        writterNames.add(writterName);
        searchRangeNewReq.setWritterName(writterNames);
        return this;
    }
    //设置专辑名称
    public CreateSearchRangeNewReq setAlbumName(String albumName){
        if(albumNames == null){
            albumNames = new ArrayList<>();
        }
        albumNames.add(albumName);
        searchRangeNewReq.setAlbumName(albumNames);
        return this;
    }
    //设置标签名字
    public CreateSearchRangeNewReq setTagName(String tagName){
        if(tagNames == null){
            tagNames = new ArrayList<>();
        }
        tagNames.add(tagName);
        searchRangeNewReq.setTagName(tagNames);
        return this;
    }
    //设置歌词片段名称
    public CreateSearchRangeNewReq setLyricContent(String lyricContent){
        // Unlike the name setters, nothing is accumulated here; the string goes directly to the
        // request.
        searchRangeNewReq.setLyricContent(lyricContent);
        return this;
    }
    //设置排序
    public CreateSearchRangeNewReq setSortType(int sortType){
        searchRangeNewReq.setSortType(sortType);
        return this;
    }
    //设置搜索的内容类型
    public CreateSearchRangeNewReq setContentFilter(String contentFilter){
        searchRangeNewReq.setContentFilter(contentFilter);
        return this;
    }
    //设置是否匹配相似度
    public CreateSearchRangeNewReq setMatchType(int matchType){
        searchRangeNewReq.setMatchType(matchType);
        return this;
    }

    /**
     * Returns the same instance each time rather than a new one, so setters called after create()
     * still change a request already handed out.
     */
    public SearchRangeNewReq create(){
        return searchRangeNewReq;
    }

    @Override
    public String toString() {
        return "CreateSearchRangeNewReq{" +
                "movieNames=" + movieNames +
                ", songNames=" + songNames +
                ", singerNames=" + singerNames +
                ", writterNames=" + writterNames +
                ", albumNames=" + albumNames +
                ", tagNames=" + tagNames +
                ", lyricContent='" + lyricContent + '\'' +
                ", sortType=" + sortType +
                ", contentFilter='" + contentFilter + '\'' +
                ", matchType=" + matchType +
                ", searchRangeNewReq=" + searchRangeNewReq +
                '}';
    }
}
