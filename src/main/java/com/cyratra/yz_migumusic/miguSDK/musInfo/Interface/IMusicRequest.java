/*
 * Declares the remote music calls: token login and logout checks, chart, tag, sheet and album
 * browsing, text and voice-box search, lyric and MV lookup, custom-sheet and collection edits, and
 * the IVR notices. Every call returns void and delivers its typed result to a
 * MiguMusicRequest.MiguMusicResultCallback. Most calls also take an int requestCode, and
 * removeCallbackMap accepts that same kind of int, which ties it to those calls by code.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.Interface;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.BatchMusicinfoResult;
import com.rich.czlylibary.bean.CommonUILoginVerifyInfo;
import com.rich.czlylibary.bean.CommonUILogoutVerifyInfo;
import com.rich.czlylibary.bean.CustomSheet;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.MusicSheetCollectOrCancelInfoResult;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.MvInfos;
import com.rich.czlylibary.bean.QueryForSDKResult;
import com.rich.czlylibary.bean.QueryMusicSheetInfo;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.QueryTagInfo;
import com.rich.czlylibary.bean.QueryTagMusicInfo;
import com.rich.czlylibary.bean.RecommendAlikeMusicInfo;
import com.rich.czlylibary.bean.RecommendMusic;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.bean.SDMGatewayRspInfo;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.rich.czlylibary.bean.SheetList;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewDiscBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguRadioBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.searchData.MiguSoundBoxSearchParaBean;

import java.util.List;

/**
 * The callback's type parameter fixes the result type: for example, findRecommendSong delivers a
 * RecommendMusic while getMiguRankInfo delivers a List<MiguNewSongBean>. Arguments that look alike
 * are not ordered alike. findRecommendSong takes page then showCount, findSongPageByTagId takes
 * showCount then page, and findSongByMusicSheetId passes pageIndex and pageSize as Strings, so
 * swapped arguments still compile. uploadMusicPlayInfo, initSheetMusicInfoList and
 * saveSheetMusicInfoList take no arguments and no callback, so they report nothing back through
 * this interface.
 */
public interface IMusicRequest {
    //根据 token 校验用户登录信息。
    void commonUILoginVerify(String token, MiguMusicRequest.MiguMusicResultCallback<CommonUILoginVerifyInfo> commonUILoginVerifyCallback);

    //根据 token 注销用户登录信息
    void commonUILogoutVerify(String token, MiguMusicRequest.MiguMusicResultCallback<CommonUILogoutVerifyInfo> commonUILoginVerifyCallback);
    //取排行榜推荐歌曲,拉取一类榜单中的所欲歌曲，如五月热歌榜
    void findRecommendSong(int channelId, int page, int showCount, MiguMusicRequest.MiguMusicResultCallback<RecommendMusic> callback);

    //查询音乐
    void findMusicInfoByid(String copyrightId, MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult> musicinfoCallback, int requestCode);

    //上报音乐播放日志
    void uploadMusicPlayInfo();

    //批量查询歌曲信息
    void batchFindMusicInfoByid(List<String> copyrightIds, String isNeedCheckLocal, MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> musicinfoCallback, int requestCode);

    /**
     * 批量查询歌曲信息，总之这个废弃了，只能用上面的
     * @param copyrightIds
     * @param isNeedCheckLocal
     * @param musicinfoCallback
     * @param requestCode
     */
    @Deprecated
    void batchFindMusicInfoByid2(List<String> copyrightIds, String isNeedCheckLocal, MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult> musicinfoCallback, int requestCode);

    //查询所有标签
    void findAllTag(final MiguMusicRequest.MiguMusicResultCallback<QueryTagInfo> findAllTagCallback);

    //根据标签ID查询歌曲(分页)
    void findSongPageByTagId(int tagId, int showCount, int page, MiguMusicRequest.MiguMusicResultCallback<QueryTagMusicInfo> callback);

    //推荐相似歌曲
    void recommendALikeMusic(String copyrightOrTopid, MiguMusicRequest.MiguMusicResultCallback<RecommendAlikeMusicInfo> listener, int requestCode);

    //查询歌词
    void queryForSDK(String url, MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult> listener, int requestCode);

    //推荐服务
    void getSDMgatewayRecommend(String topId, MiguMusicRequest.MiguMusicResultCallback<SDMGatewayRspInfo> listener, int requestCode);

    //推荐歌单标签
    void findMusicSheet(int showCount, MiguMusicRequest.MiguMusicResultCallback<QueryMusicSheetInfo> listener, int requestCode);

    //查询推荐歌单信息（包含歌单信息）
    void findMusicSongListCollectionPage(int showCount, int page, MiguMusicRequest.MiguMusicResultCallback<QueryMusicSheetInfo> listener, int requestCode);

    //查询推荐歌单的歌曲信息
    void getMiguSheetMusicInfo(String sheetId, String showCount, MiguMusicRequest.MiguMusicResultCallback<MiguSheetMusicInfo> listener, int requestCode);

    //中文语义搜索
    void searchSongsForVoiceBox(MiguSoundBoxSearchParaBean paraBean, MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox> listener, int requestCode);

    //根据歌名歌手查询
    void songAndSingerSearchMusic(String pageIndex, String songName, MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox> listener, int requestCode);


    /**
     * IVRNON购,客户打电话进来的时候发送欠费信息
     * @param listener
     */
    void nonHomeRechargeNotify(MiguMusicRequest.MiguMusicResultCallback<Result> listener);

    //IVRNON购,客户绑定手机号到云账户
    void nonHomeBindMsisdn(MiguMusicRequest.MiguMusicResultCallback<Result> listener);

    //IVRNON购,客户解绑手机号到云账户
    void nonHomeUnbindMsisdn(MiguMusicRequest.MiguMusicResultCallback<Result> listener);

    //初始化当前id对应的歌单信息
    void initSheetMusicInfoList();

    //保存当前id对应的歌单信息
    void saveSheetMusicInfoList();

    //获取关键字+分页结果的歌曲
    void songSearchMusic(String keyWord, MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox> callback, int requestCode);

    //标签查询歌曲
    void tagSearchMusic(String tagName, MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox> callback, int requestCode);

    //查询咪咕爆款
    void getMiguAlbumInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>> callback, int requestCode);

    //查询咪咕新碟
    void getMiguNewAlbumInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguNewDiscBean>> callback, int requestCode);

    //查询最新单曲
    void getMiguNewSongInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> callback, int requestCode);

    //查询榜单
    void getMiguRankInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> callback, int requestCode);

    //查询电台
    void getMiguRadioInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguRadioBean>> callback, int requestCode);

    //查询MV信息
    void getMVInfo(String copyrightId, MiguMusicRequest.MiguMusicResultCallback<MvInfos> callback);

    //查询喜欢歌曲信息，暂时把歌单信息当作喜欢歌曲信息
    void findMusicCollectionPage(int pageIndex, int pageSize, String type, MiguMusicRequest.MiguMusicResultCallback<QuerySheetMusicInfo> callback, int requestCode);

    //添加歌曲到自定义歌单，注意歌单id在上一级设置
    void addMusicCollection(List<String> data, String MusicSheetId, MiguMusicRequest.MiguMusicResultCallback<Result> callback, int requestCode);

    //取消歌曲到自定义歌单，注意歌单id在上一级设置
    void cancelMusicCollection(List<String> data, String MusicSheetId, MiguMusicRequest.MiguMusicResultCallback<Result> callback, int requestCode);

    //添加自定义歌单
    void createCustomMusicSheet(List<String> data, String MusicSheetName, MiguMusicRequest.MiguMusicResultCallback<CustomSheet> callback, int requestCode);

    //查询所有自定义歌单
    void findCustomSongListCollection(int page, int showCount, MiguMusicRequest.MiguMusicResultCallback<SheetList> callback, int requestCode);

    //删除歌单
    void deleteCustomSongListCollection(String MusicSheetId, MiguMusicRequest.MiguMusicResultCallback<Result> callback, int requestCode);

    //根据歌单id查询歌曲
    void findSongByMusicSheetId(String sheetId, String pageIndex, String pageSize, MiguMusicRequest.MiguMusicResultCallback<QuerySheetMusicInfo> callback, int requestCode);

    //修改自定义歌单
    void updateCustomSongListCollection(String customSongListId, String customSongListName, MiguMusicRequest.MiguMusicResultCallback<Result> callback, int requestCode);

    //根据专辑id拉去歌曲
    void getAlbumMusicByAlbumId(String albumId, int pageIndex, int pageSize, MiguMusicRequest.MiguMusicResultCallback<AlbumMusicResult> callback, int requestCode);

    //新增收藏歌单
    void addMusicSongListCollection(List<String> data, MiguMusicRequest.MiguMusicResultCallback<MusicSheetCollectOrCancelInfoResult> callback, int requestCode);

    //取消收藏歌单
    void cancelMusicSongListCollection(List<String> data, MiguMusicRequest.MiguMusicResultCallback<MusicSheetCollectOrCancelInfoResult> callback, int requestCode);


    /**
     * Like getMVInfo and the login, tag and IVR calls, this takes no requestCode, so nothing links
     * it to removeCallbackMap. Its only result path is the Result callback. It is the one call
     * here that sends a content id together with a content type and a numeric collectionCount.
     */
    void updateMusicCount(String contentId, String contentType, int collectionCount, MiguMusicRequest.MiguMusicResultCallback<Result> callback);

    //移除缓存
    void removeCallbackMap(int requestCode);
}
