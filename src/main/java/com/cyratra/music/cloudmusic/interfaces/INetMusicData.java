package com.cyratra.music.cloudmusic.interfaces;

import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;

/**
 * 网络请求相关接口
 */

public interface INetMusicData {
    // 获取榜单网络数据
    void getListsData(Class aClass, String areaType);

    // 获取音乐榜单音乐列表
    void getListsMusicList(Class aClass, String musicListLink, int page);

    // 获取分类音乐列表
    void getTypeMusicList(Class aClass, String linkUrl, int page, int area);

    // 获取新歌首发数据
    void getNewMusicData(Class aClass, String areaType);

    // 获取新歌首发音乐列表
    void getNewMusicList(Class aClass, String musicListLink);

    // 获取新专辑数据
    void getNewAlbumData(String areaType, Class aClass, int offset);

    // 获取音乐的Bitmap图片
    void loadNetWordBitmap(Music music);

    // 获取新专辑里面的音乐
    void getNewAlbumMusicList(String moreMusicLink);

    // 获取歌手的歌曲列表数据
    void getSingerMusicList(Class aClass, String musicListLink, int area);

    // 获取所有歌手列表数据
    void getSingerListData(Class aClass, String musicListLink, int area);

    // 下载音乐
    void DownloadMusic(NetMusic netMusic);

    // 获取所有电台的分类
    void getAllRadioClassifyData();

    // 获取电台节目数据
    void getRadioProgramData(int rid, int part, int Categoryid);

    // 获取电台列表数据
    void getRadioData(int rid, int part, int Categoryid);

    // 获取音乐歌词
    void getMusicLrc(Music music, String title);

    // 搜索歌词
    void searchMusicLrc(Music music);

    // 获取音乐歌词
    void getNetMusicLrc(NetMusic netMusic);

    // 获取音乐实际播放url
    void getNetMusic(Class aClass, NetMusic netMusic, int playType);

    // 获取音乐实际播放url
    void postNetMusic(Class aClass, NetMusic netMusic, int playType);

    // 获取电台播放时需要的音乐列表
    void postMusicRadioMusicList(String nid, Class aClass);

    // 获取电台播放时需要的音乐列表
    void getRadioMusicList(String nid, Class aClass);

    // 获取电台播放时的实际音乐列表
    void getNetMusicRadioMusicList(String nid, Class aClass);

    // 获取电台播放的实际音乐
    void getNetMusicRadio(String nidpid,
                          Class aClass);

    // 获取搜索数据
    void getRadioListData(String searchText, Class aClass);

    // 获取音乐实际播放url
    void getNetMusic(Class aClass, int areaType, int playType);

}
