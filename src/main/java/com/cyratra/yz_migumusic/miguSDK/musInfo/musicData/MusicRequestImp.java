/*
 * Gives the rest of the app one fixed entry point for Migu music operations by forwarding every
 * call to one of two delegates obtained when the class is first initialized. Online requests, such
 * as song and sheet lookups, collections, searches, login and binding, go to a MiguMusicRequest,
 * while queries over music stored on the device go to a MiguLocalData. Each method passes its
 * arguments through unchanged and returns nothing, so results reach the caller only through the
 * callback object the caller supplies. The two delegate references are the only state; they are
 * set once in the private constructor and shared by every caller of getInstance.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.musicData;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.AlbumNew;
import com.rich.czlylibary.bean.AllInfoFromLocalMusicData;
import com.rich.czlylibary.bean.BatchMusicinfoResult;
import com.rich.czlylibary.bean.CommonUILoginVerifyInfo;
import com.rich.czlylibary.bean.CommonUILogoutVerifyInfo;
import com.rich.czlylibary.bean.CustomSheet;
import com.rich.czlylibary.bean.FolderNew;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicFolder;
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
import com.rich.czlylibary.bean.SingerNew;
import com.cyratra.yz_migumusic.miguSDK.musInfo.Interface.ILocalMusicData;
import com.cyratra.yz_migumusic.miguSDK.musInfo.Interface.IMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.Interface.LocalMusicCallback;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewDiscBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguRadioBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.searchData.MiguSoundBoxSearchParaBean;

import java.util.List;

/**
 * Implements both IMusicRequest and ILocalMusicData, so callers typed against either interface
 * reach the same object. The methods from findMusicInfoByid through initSheetMusicInfoList forward
 * to miguMusicRequest, and the query methods after them forward to miguLocalData. No method
 * validates, copies or reorders its arguments. Null ids, empty lists or inverted page ranges
 * therefore reach the delegate exactly as given, and anything the delegate throws propagates to
 * the caller.
 */
public class MusicRequestImp implements IMusicRequest , ILocalMusicData {
    /**
     * Built with getName, so it holds the package-qualified class name rather than the simple
     * name.
     */
    private static final String TAG = MusicRequestImp.class.getName();
    /**
     * Created eagerly during class initialization, which the JVM runs once under its own lock.
     * Every thread calling getInstance therefore sees this same fully constructed object without
     * extra synchronization, and the two delegates are fetched the first time this class is
     * touched.
     */
    private static MusicRequestImp musicRequestImp = new MusicRequestImp();
    /**
     * Target for all online requests. It is assigned once in the constructor and never reassigned
     * here, so changing it changes where every remote call goes.
     */
    private MiguMusicRequest miguMusicRequest = null;
    /**
     * Target for the on-device library queries. Like miguMusicRequest, it is set only in the
     * constructor.
     */
    private MiguLocalData miguLocalData = null;
    /**
     * Private, so the static field is the only instance. The delegates are looked up once here
     * rather than on each call, so every method uses whatever those getInstance calls returned at
     * class initialization.
     */
    private MusicRequestImp() {
        miguMusicRequest = MiguMusicRequest.getInstance();
        miguLocalData = MiguLocalData.getInstance();
    }
    /**
     * Returns the eagerly created instance without constructing anything, so repeated calls always
     * return the same reference.
     */
    public static MusicRequestImp getInstance() {
        return musicRequestImp;
    }
    /**
     * 查询歌曲详情
     * @param musicId
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void findMusicInfoByid(String musicId, MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult> miguMusicResultCallback, int callBackType) {
        // Forwards all three arguments in order. The callBackType int travels unchanged to the
        // delegate alongside the callback; this class never reads it, so its meaning is defined
        // entirely inside MiguMusicRequest.
        miguMusicRequest.findMusicInfoByid(musicId, miguMusicResultCallback, callBackType);
    }
    /**
     * 查询歌单分类
     * @param typeId
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void findMusicSheet(int typeId, MiguMusicRequest.MiguMusicResultCallback<QueryMusicSheetInfo> miguMusicResultCallback, int callBackType) {
        miguMusicRequest.findMusicSheet(typeId, miguMusicResultCallback, callBackType);
    }
    /**
     * 根据歌单id查询歌单下的歌曲,分页
     * @param musicSheetId
     * @param startNum
     * @param endNum
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void findSongByMusicSheetId(String musicSheetId, String startNum, String endNum, MiguMusicRequest.MiguMusicResultCallback<QuerySheetMusicInfo> miguMusicResultCallback, int callBackType) {
        // Page bounds arrive as Strings here, unlike the int bounds of findMusicCollectionPage or
        // findCustomSongListCollection. They are passed on as text without parsing, so a
        // non-numeric value is not caught at this layer.
        miguMusicRequest.findSongByMusicSheetId(musicSheetId, startNum, endNum, miguMusicResultCallback, callBackType);
    }
    /**
     * 推荐歌曲
     * @param startNum
     * @param endNum
     * @param tempo
     * @param miguMusicResultCallback
     */
    @Override
    public void findRecommendSong(int startNum, int endNum, int tempo, MiguMusicRequest.MiguMusicResultCallback<RecommendMusic> miguMusicResultCallback) {
        // Unlike most request methods, this one takes no callBackType, so only the callback object
        // identifies where the result goes. tempo is forwarded as a bare int with no range check.
        miguMusicRequest.findRecommendSong(startNum, endNum, tempo, miguMusicResultCallback);
    }
    /**
     * 添加歌曲到歌曲收藏歌单
     * @param musicIds
     * @param sheetId
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void addMusicCollection(List<String> musicIds, String sheetId, MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback, int callBackType) {
        // musicIds is handed over as the same List reference; this layer makes no copy, so the
        // caller should not rely on later edits to the list being ignored.
        miguMusicRequest.addMusicCollection(musicIds, sheetId, miguMusicResultCallback, callBackType);
    }
    /**
     * 取消收藏歌曲
     * @param musicIds
     * @param sheetId
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void cancelMusicCollection(List<String> musicIds, String sheetId, MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback, int callBackType) {
        // Takes the same ids-then-sheetId argument order as addMusicCollection and reports through
        // the same plain Result callback type.
        miguMusicRequest.cancelMusicCollection(musicIds, sheetId, miguMusicResultCallback, callBackType);
    }
    /**
     * 歌曲收藏分页
     * @param startNum
     * @param endNum
     * @param sheetId
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void findMusicCollectionPage(int startNum, int endNum, String sheetId, MiguMusicRequest.MiguMusicResultCallback<QuerySheetMusicInfo> miguMusicResultCallback, int callBackType) {
        // Unlike findSongByMusicSheetId, this method takes int bounds. For example, startNum 1 and
        // endNum 20 reach the delegate as 1 and 20, with no check that the start is below the end.
        miguMusicRequest.findMusicCollectionPage(startNum, endNum, sheetId, miguMusicResultCallback, callBackType);
    }

    /**
     * 添加音乐歌单收藏
     * @param musicSheetIds
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void addMusicSongListCollection(List<String> musicSheetIds, MiguMusicRequest.MiguMusicResultCallback<MusicSheetCollectOrCancelInfoResult> miguMusicResultCallback, int callBackType) {
        // Sheet-level collection takes only sheet ids, with no target sheet. It reports through
        // MusicSheetCollectOrCancelInfoResult instead of the plain Result used for song
        // collections.
        miguMusicRequest.addMusicSongListCollection(musicSheetIds, miguMusicResultCallback, callBackType);
    }

    /**
     * 取消音乐歌单收藏
     * @param musicSheetIds
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void cancelMusicSongListCollection(List<String> musicSheetIds, MiguMusicRequest.MiguMusicResultCallback<MusicSheetCollectOrCancelInfoResult> miguMusicResultCallback, int callBackType) {
        // Same argument shape and result type as addMusicSongListCollection, forwarded unchanged.
        miguMusicRequest.cancelMusicSongListCollection(musicSheetIds, miguMusicResultCallback, callBackType);
    }

    /**
     * 查询音乐歌单收藏分页
     * @param startNum
     * @param endNum
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void findMusicSongListCollectionPage(int startNum, int endNum, MiguMusicRequest.MiguMusicResultCallback<QueryMusicSheetInfo> miguMusicResultCallback, int callBackType) {
        // Page bounds are ints passed straight through, and the result type is
        // QueryMusicSheetInfo, the same type findMusicSheet delivers.
        miguMusicRequest.findMusicSongListCollectionPage(startNum, endNum, miguMusicResultCallback, callBackType);
    }

    /**
     * 自定义音乐歌单
     * @param musicIds
     * @param sheetName
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void createCustomMusicSheet(List<String> musicIds, String sheetName, MiguMusicRequest.MiguMusicResultCallback<CustomSheet> miguMusicResultCallback, int callBackType) {
        // The song ids and the sheet name are forwarded together in one call; this layer does not
        // check for an empty name or an empty id list.
        miguMusicRequest.createCustomMusicSheet(musicIds, sheetName, miguMusicResultCallback, callBackType);
    }

    /**
     * 删除自定义音乐歌单
     * @param sheetId
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void deleteCustomSongListCollection(String sheetId, MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback, int callBackType) {
        // Identifies the sheet only by sheetId and reports through a plain Result.
        miguMusicRequest.deleteCustomSongListCollection(sheetId, miguMusicResultCallback, callBackType);
    }

    /**
     * 修改自定义音乐歌单名称
     * @param sheetId
     * @param newSheetName
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void updateCustomSongListCollection(String sheetId, String newSheetName, MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback, int callBackType) {
        // Forwards sheetId and the new name in that order; no check is made that the name differs
        // from the current one.
        miguMusicRequest.updateCustomSongListCollection(sheetId, newSheetName, miguMusicResultCallback, callBackType);
    }

    /**
     * 自定义音乐歌单分页查询
     * @param startNum
     * @param endNum
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void findCustomSongListCollection(int startNum, int endNum, MiguMusicRequest.MiguMusicResultCallback<SheetList> miguMusicResultCallback, int callBackType) {
        // Results come back as a SheetList rather than the QueryMusicSheetInfo used for collected
        // sheets.
        miguMusicRequest.findCustomSongListCollection(startNum, endNum, miguMusicResultCallback, callBackType);
    }

    /**
     * 查询所有标签
     * @param miguMusicResultCallback
     */
    @Override
    public void findAllTag(MiguMusicRequest.MiguMusicResultCallback<QueryTagInfo> miguMusicResultCallback) {
        // Takes nothing but the callback; there is no callBackType.
        miguMusicRequest.findAllTag(miguMusicResultCallback);
    }

    /**
     * 根据标签查询歌曲信息
     * @param startNum
     * @param endNum
     * @param tagId
     * @param miguMusicResultCallback
     */
    @Override
    public void findSongPageByTagId(int startNum, int endNum, int tagId, MiguMusicRequest.MiguMusicResultCallback<QueryTagMusicInfo> miguMusicResultCallback) {
        // The tag id is an int here, while tagSearchMusic takes a String tag. The two methods are
        // separate paths, with no conversion between them in this class.
        miguMusicRequest.findSongPageByTagId(startNum, endNum, tagId, miguMusicResultCallback);
    }

    /**
     * 更新播放次数
     * @param type
     * @param id
     * @param count
     * @param miguMusicResultCallback
     */
    @Override
    public void updateMusicCount(String type, String id, int count, MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback) {
        // type and id are Strings and count is an int; all three pass straight through, with no
        // callBackType.
        miguMusicRequest.updateMusicCount(type, id, count, miguMusicResultCallback);
    }

    /**
     * 根据专辑id查询专辑下的歌曲信息
     * @param albumId
     * @param pageNumber
     * @param numberPerPage
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void getAlbumMusicByAlbumId(String albumId, int pageNumber, int numberPerPage, MiguMusicRequest.MiguMusicResultCallback<AlbumMusicResult> miguMusicResultCallback, int callBackType) {
        // Paging here is by page number and page size rather than by start and end positions. For
        // example, pageNumber 2 with numberPerPage 20 is passed as 2 and 20, with no conversion
        // into a start index at this layer.
        miguMusicRequest.getAlbumMusicByAlbumId(albumId, pageNumber, numberPerPage, miguMusicResultCallback, callBackType);
    }

    /**
     * 获取Migu所有电台Id及种子歌曲
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void getMiguRadioInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguRadioBean>> miguMusicResultCallback, int callBackType) {
        // The callback receives a List of this project's MiguRadioBean rather than an SDK bean, so
        // building that list happens outside this class.
        miguMusicRequest.getMiguRadioInfo(miguMusicResultCallback, callBackType);
    }

    /**
     * 获取专辑信息
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void getMiguAlbumInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>> miguMusicResultCallback, int callBackType) {
        miguMusicRequest.getMiguAlbumInfo(miguMusicResultCallback, callBackType);
    }

    /**
     * 获取新碟上架
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void getMiguNewAlbumInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguNewDiscBean>> miguMusicResultCallback, int callBackType) {
        // Delivers a List of MiguNewDiscBean through the callback; no arguments beyond the
        // callback and callBackType.
        miguMusicRequest.getMiguNewAlbumInfo(miguMusicResultCallback, callBackType);
    }

    /**
     * 获取新歌速递
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void getMiguNewSongInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> miguMusicResultCallback, int callBackType) {
        miguMusicRequest.getMiguNewSongInfo(miguMusicResultCallback, callBackType);
    }

    /**
     * 获取排行榜
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void getMiguRankInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> miguMusicResultCallback, int callBackType) {
        // Rank results use the same List of MiguNewSongBean as getMiguNewSongInfo, so one callback
        // implementation can serve both.
        miguMusicRequest.getMiguRankInfo(miguMusicResultCallback, callBackType);
    }

    /**
     * 查询歌单详情
     * @param playListId
     * @param playListType
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void getMiguSheetMusicInfo(String playListId, String playListType, MiguMusicRequest.MiguMusicResultCallback<MiguSheetMusicInfo> miguMusicResultCallback, int callBackType) {
        // playListId and playListType are both Strings and forwarded unchanged; any interpretation
        // of the type belongs to the delegate.
        miguMusicRequest.getMiguSheetMusicInfo(playListId, playListType, miguMusicResultCallback, callBackType);
    }

    /**
     * 获取设备信息，查询筛选
     * @param deviceKey
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void queryForSDK(String deviceKey, MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult> miguMusicResultCallback, int callBackType) {
        // The deviceKey String is passed as given, and the result arrives as a QueryForSDKResult.
        miguMusicRequest.queryForSDK(deviceKey, miguMusicResultCallback, callBackType);
    }

    /**
     * 登录验证
     * @param callBackUrl
     * @param miguMusicResultCallback
     */
    @Override
    public void commonUILoginVerify(String callBackUrl, MiguMusicRequest.MiguMusicResultCallback<CommonUILoginVerifyInfo> miguMusicResultCallback) {
        // Login and logout take a callBackUrl and no callBackType; the URL is forwarded unchanged.
        miguMusicRequest.commonUILoginVerify(callBackUrl, miguMusicResultCallback);
    }

    /**
     * 退出登录
     * @param callBackUrl
     * @param miguMusicResultCallback
     */
    @Override
    public void commonUILogoutVerify(String callBackUrl, MiguMusicRequest.MiguMusicResultCallback<CommonUILogoutVerifyInfo> miguMusicResultCallback) {
        miguMusicRequest.commonUILogoutVerify(callBackUrl, miguMusicResultCallback);
    }

    /**
     * 根据歌曲ID获取推荐歌曲信息
     * @param spallId
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void getSDMgatewayRecommend(String spallId, MiguMusicRequest.MiguMusicResultCallback<SDMGatewayRspInfo> miguMusicResultCallback, int callBackType) {
        // spallId is forwarded unchanged; the result type, SDMGatewayRspInfo, differs from the
        // RecommendAlikeMusicInfo that recommendALikeMusic delivers.
        miguMusicRequest.getSDMgatewayRecommend(spallId, miguMusicResultCallback, callBackType);
    }

    /**
     * 根据歌名搜索
     * @param song
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void songSearchMusic(String song, MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox> miguMusicResultCallback, int callBackType) {
        // songSearchMusic, songAndSingerSearchMusic, tagSearchMusic and searchSongsForVoiceBox all
        // deliver SearchSongsForVoiceBox, so one callback type handles every search path.
        miguMusicRequest.songSearchMusic(song, miguMusicResultCallback, callBackType);
    }

    /**
     * 根据歌名和歌手进行搜索
     * @param song
     * @param singer
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void songAndSingerSearchMusic(String song, String singer, MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox> miguMusicResultCallback, int callBackType) {
        miguMusicRequest.songAndSingerSearchMusic(song, singer, miguMusicResultCallback, callBackType);
    }

    /**
     * 根据用户兴趣搜索
     * @param tag
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void tagSearchMusic(String tag, MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox> miguMusicResultCallback, int callBackType) {
        miguMusicRequest.tagSearchMusic(tag, miguMusicResultCallback, callBackType);
    }

    /**
     * 音箱搜索
     * @param boxSearchParaBean
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void searchSongsForVoiceBox(MiguSoundBoxSearchParaBean boxSearchParaBean, MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox> miguMusicResultCallback, int callBackType) {
        // Takes all search parameters bundled in one MiguSoundBoxSearchParaBean instead of
        // separate strings, and passes that object reference on without copying it.
        miguMusicRequest.searchSongsForVoiceBox(boxSearchParaBean, miguMusicResultCallback, callBackType);
    }

    /**
     * 上传音乐播放信息
     */
    @Override
    public void uploadMusicPlayInfo() {
        // Takes no arguments and no callback, so nothing here reports success or failure to the
        // caller.
        miguMusicRequest.uploadMusicPlayInfo();
    }

    /**
     * 根据曲目id查询相似歌曲信息
     * @param musicId
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void recommendALikeMusic(String musicId, MiguMusicRequest.MiguMusicResultCallback<RecommendAlikeMusicInfo> miguMusicResultCallback, int callBackType) {
        // Forwards musicId with the callback and callBackType, in the same shape as
        // findMusicInfoByid.
        miguMusicRequest.recommendALikeMusic(musicId, miguMusicResultCallback, callBackType);
    }

    /**
     * 通过mv id 获取mv的信息
     * @param mvId
     * @param miguMusicResultCallback
     */
    @Override
    public void getMVInfo(String mvId, MiguMusicRequest.MiguMusicResultCallback<MvInfos> miguMusicResultCallback) {
        // Takes no callBackType; only the mvId and the callback are forwarded.
        miguMusicRequest.getMVInfo(mvId, miguMusicResultCallback);
    }

    /**
     * 绑定
     * @param miguMusicResultCallback
     */
    @Override
    public void nonHomeBindMsisdn(MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback) {
        // The three nonHome methods carry only a callback; any account or number they act on is
        // not supplied through this class.
        miguMusicRequest.nonHomeBindMsisdn(miguMusicResultCallback);
    }

    /**
     * 解绑
     * @param miguMusicResultCallback
     */
    @Override
    public void nonHomeUnbindMsisdn(MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback) {
        miguMusicRequest.nonHomeUnbindMsisdn(miguMusicResultCallback);
    }

    /**
     * 充值成功通知
     * @param miguMusicResultCallback
     */
    @Override
    public void nonHomeRechargeNotify(MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback) {
        miguMusicRequest.nonHomeRechargeNotify(miguMusicResultCallback);
    }

    /**
     * 批量查询音乐信息
     * @param musicIds
     * @param picSize
     * @param miguMusicResultCallback
     * @param callBackType
     */
    @Override
    public void batchFindMusicInfoByid(List<String> musicIds, String picSize, MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> miguMusicResultCallback, int callBackType) {
        // Delivers a List of MusicInfo; picSize is forwarded as a String with no validation.
        miguMusicRequest.batchFindMusicInfoByid(musicIds, picSize, miguMusicResultCallback, callBackType);
    }

    @Override
    @Deprecated
    public void batchFindMusicInfoByid2(List<String> musicIds, String picSize, MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult> miguMusicResultCallback, int callBackType) {
        miguMusicRequest.batchFindMusicInfoByid2(musicIds, picSize, miguMusicResultCallback, callBackType);
    }

    /**
     * Forwards an int of the same kind as the callBackType that many request methods accept; what
     * gets removed is decided entirely by miguMusicRequest.
     */
    @Override
    public void removeCallbackMap(int callbackType) {
        miguMusicRequest.removeCallbackMap(callbackType);
    }

    /**
     * Neither this method nor initSheetMusicInfoList takes arguments or a callback, and this class
     * imposes no order between them; any sequencing they need is kept by the callers and the
     * delegate.
     */
    @Override
    public void saveSheetMusicInfoList() {
        miguMusicRequest.saveSheetMusicInfoList();
    }

    @Override
    public void initSheetMusicInfoList() {
        miguMusicRequest.initSheetMusicInfoList();
    }

    /**
     * From here on every call goes to miguLocalData instead of the online delegate. Results come
     * back through a LocalMusicCallback typed by the item kind, here MusicInfo.
     */
    @Override
    public void queryMusicListAll(LocalMusicCallback<MusicInfo> localMusicCallback) {
        miguLocalData.queryMusicListAll(localMusicCallback);
    }

    @Override
    public void querySingerList(LocalMusicCallback<SingerNew> localMusicCallback) {
        // Same pattern as queryMusicListAll, typed to SingerNew.
        miguLocalData.querySingerList(localMusicCallback);
    }

    @Override
    public void queryFolderList(LocalMusicCallback<FolderNew> localMusicCallback) {
        // Same pattern, typed to FolderNew.
        miguLocalData.queryFolderList(localMusicCallback);
    }

    @Override
    public void queryAlbumList(LocalMusicCallback<AlbumNew> localMusicCallback) {
        // Same pattern, typed to AlbumNew.
        miguLocalData.queryAlbumList(localMusicCallback);
    }

    /**
     * Narrows the song query by fromId and fromType, both forwarded as given; fromType is an int
     * whose values are interpreted only by miguLocalData.
     */
    @Override
    public void queryMusicListAllFrom(String fromId, int fromType, LocalMusicCallback<MusicInfo> localMusicCallback) {
        miguLocalData.queryMusicListAllFrom(fromId, fromType, localMusicCallback);
    }

    /**
     * The callback here is MiguLocalData.ILocalMusicData, a type nested in the delegate. It shares
     * its simple name with the imported ILocalMusicData this class implements, and the qualified
     * name keeps the two apart.
     */
    @Override
    public void queryMusicFolder(MiguLocalData.ILocalMusicData<MusicFolder> dataCallBack) {
        miguLocalData.queryMusicFolder(dataCallBack);
    }

    @Override
    public void queryAllInfoFromLoaclMusic(MiguLocalData.ILocalMusicData<AllInfoFromLocalMusicData> dataCallBack) {
        miguLocalData.queryAllInfoFromLoaclMusic(dataCallBack);
    }
}
