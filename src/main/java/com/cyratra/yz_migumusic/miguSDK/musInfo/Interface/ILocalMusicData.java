/*
 * Declares the on-device library queries. Singer, folder, album and song lists each arrive through
 * a LocalMusicCallback, as a list or an error string. The all-info and music-folder queries
 * instead report a single object through MiguLocalData.ILocalMusicData, which has no error method.
 * The two batch song lookups use MiguMusicRequest's result callback and an int requestCode, in the
 * same form as the remote requests.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.Interface;

import com.rich.czlylibary.bean.AlbumNew;
import com.rich.czlylibary.bean.AllInfoFromLocalMusicData;
import com.rich.czlylibary.bean.BatchMusicinfoResult;
import com.rich.czlylibary.bean.FolderNew;
import com.rich.czlylibary.bean.MusicFolder;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SingerNew;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguLocalData;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;

import java.util.List;

/**
 * 获取本地服务数据
 */
public interface ILocalMusicData {

    // 歌手
    void querySingerList(LocalMusicCallback<SingerNew> localMusicCallback);

    // 文件夹
    void queryFolderList(LocalMusicCallback<FolderNew> localMusicCallback);

    // 查询专辑信息
    void queryAlbumList(LocalMusicCallback<AlbumNew> localMusicCallback);

    // 查询本地全部歌曲
    void queryMusicListAll(LocalMusicCallback<MusicInfo> localMusicCallback);

    // 根据参数（歌手、文件夹、专辑）查询对应信息
    void queryMusicListAllFrom(String id, int from, LocalMusicCallback<MusicInfo> localMusicCallback);

    // 查询全部音乐、专辑、歌手、文件夹信息
    void queryAllInfoFromLoaclMusic(MiguLocalData.ILocalMusicData<AllInfoFromLocalMusicData> iLocalMusicData);

    /**
     * 批量查询歌曲信息
     * @param copyrightIds
     * @param isNeedCheckLocal
     * @param musicinfoCallback
     * @param requestCode
     */
    void batchFindMusicInfoByid(List<String> copyrightIds, String isNeedCheckLocal, MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> musicinfoCallback, int requestCode);
    /**
     * Takes the same inputs as batchFindMusicInfoByid, but its result is one BatchMusicinfoResult
     * instead of a List<MusicInfo>. It is marked deprecated.
     */
    @Deprecated
    void batchFindMusicInfoByid2(List<String> copyrightIds, String isNeedCheckLocal, MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult> musicinfoCallback, int requestCode);


    // 查询本地音乐文件夹信息
    void queryMusicFolder(MiguLocalData.ILocalMusicData<MusicFolder> iLocalMusicData);


}
