/*
 * Gives one shared entry point for music operations: song, sheet and album lookups, collection
 * edits, custom sheets, tag and voice-box searches, binding calls, and queries over local music.
 * Every public method forwards its arguments unchanged to the MusicRequestImp held by the single
 * MusicRequest instance. Results never come back as return values, only through the callback
 * handed in. Most calls that take a MiguMusicResultCallback also pass one of the int request codes
 * declared at the top. The tag queries, play-count update, login and logout verification, MV
 * lookup, binding calls and local-music queries pass none. Get the object through getInstance
 * before any call, since the constructor is private.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo;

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
import com.cyratra.yz_migumusic.miguSDK.musInfo.Interface.LocalMusicCallback;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewDiscBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguRadioBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguLocalData;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MusicRequestImp;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.searchData.MiguSoundBoxSearchParaBean;

import java.util.List;

/**
 * The only instance field is the delegate, so anything beyond forwarding arguments happens inside
 * MusicRequestImp.
 */
public class MusicRequest {
    /**
     * Request codes start at 10010 and rise by 10 up to 10280, so each is distinct. Each one is
     * sent to MusicRequestImp with a callback and labels the operation it belongs to.
     * BATCH_FIND_MUSIC_INFO_BYID is shared by both batch lookup methods near the end.
     */
    public static final int BATCH_FIND_MUSIC_INFO_BYID = 10010;
    public static final int FIND_MUSIC_INFO_BYID = 10020;
    public static final int FIND_MUSIC_SHEET = 10030;
    public static final int FIND_SONG_BY_MUSIC_SHEET_ID = 10040;
    public static final int ADD_MUSIC_COLLECTION = 10050;
    public static final int CANCEL_MUSIC_COLLECTION = 10060;
    public static final int FIND_MUSIC_COLLECTION_PAGE = 10070;
    public static final int ADD_MUSIC_SONG_LIST_COLLECTION = 10080;
    public static final int CANCEL_MUSIC_SONG_LIST_COLLECTION = 10090;
    public static final int FIND_MUSIC_SONG_LIST_COLLECTION_PAGE = 10100;
    public static final int CREATE_CUSTOM_MUSIC_SHEET = 10110;
    public static final int DELETE_CUSTOM_SONG_LIST_COLLECTION = 10120;
    public static final int UPDATE_CUSTOM_SONG_LIST_COLLECTION = 10130;
    public static final int FIND_CUSTOM_SONG_LIST_COLLECTION = 10140;
    public static final int GET_ALBUM_MUSIC_BY_ALBUM_ID = 10150;

    /**
     * Codes for the Migu catalogue listings. GET_MIGU_RANK_INFO delivers the same
     * List<MiguNewSongBean> type as GET_MIGU_NEW_SONG_INFO, so the two differ only in code and
     * delegate method, not in result type.
     */
    public static final int GET_MIGU_RADIO_INFO = 10160;
    public static final int GET_MIGU_ALBUM_INFO = 10170;
    public static final int GET_MIGU_NEW_ALBUM_INFO = 10180;
    public static final int GET_MIGU_NEW_SONG_INFO = 10190;
    public static final int GET_MIGU_RANK_INFO = 10200;
    public static final int GET_MIGU_SHEET_MUSIC_INFO = 10210;

    /**
     * Codes for SDK configuration, recommendation and search. The four voice-box searches each get
     * their own code, although all of them deliver SearchSongsForVoiceBox.
     */
    public static final int QUERY_FOR_SDK = 10220;
    public static final int GET_SD_MGATEWAY_RECOMMEND = 10230;
    public static final int SONG_SEARCH_MUSIC = 10240;
    public static final int SONG_AND_SINGER_SEARCH_MUSIC = 10250;
    public static final int TAG_SEARCH_MUSIC = 10260;
    public static final int SEARCH_SONGS_FOR_VOICEBOX = 10270;
    public static final int RECOMMEND_ALIKE_MUSIC = 10280;




    private static final String TAG = MusicRequest.class.getName();
    /**
     * Lazily created by getInstance and null until the first call.
     */
    private static volatile MusicRequest musicRequest = null;
    /**
     * Set once in the constructor and never reassigned afterwards. Every public method
     * dereferences it.
     */
    private MusicRequestImp musicRequestImp = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private MusicRequest() {
        musicRequestImp = MusicRequestImp.getInstance();
    }

    /**
     * The unlocked null test skips the lock once the instance exists. The second test inside the
     * class lock stops two threads that both saw null from each building one. Example: threads A
     * and B both see null. A takes the lock and creates the instance; B then takes the lock, sees
     * it non-null and leaves without creating another.
     */
    public static MusicRequest getInstance() {
        if (musicRequest == null) {
            synchronized (MusicRequest.class) {
                if (musicRequest == null) {
                    musicRequest = new MusicRequest();
                }
            }
        }
        // After the first creation, every call returns this same object.
        return musicRequest;
    }

    /**
     * 根据音频id取出音频信息
     *
     * @param miguMusicResultCallback 以FIND_MUSIC_INFO_BYID登记的回调
     */
    public void findMusicInfoByid(final String musicId, final MiguMusicRequest.MiguMusicResultCallback<MusicinfoResult> miguMusicResultCallback) {
        // The cast names the same generic type as the parameter, so it does not change what is
        // passed. The same holds for the casts in the other forwarding methods below.
        musicRequestImp.findMusicInfoByid(musicId, miguMusicResultCallback, FIND_MUSIC_INFO_BYID);
    }

    /**
     * sheetCategory is forwarded as an int with no range check in this class.
     */
    public void findMusicSheet(int sheetCategory, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.QueryMusicSheetInfo> miguMusicResultCallback) {
        musicRequestImp.findMusicSheet(sheetCategory, miguMusicResultCallback, FIND_MUSIC_SHEET);
    }


    /**
     * Paging values are Strings here but ints in findMusicCollectionPage and the other paged
     * queries. No parsing or validation happens before forwarding.
     */
    public void findSongByMusicSheetId(String sheetId, String pageNo, String pageSize, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.QuerySheetMusicInfo> miguMusicResultCallback) {
        musicRequestImp.findSongByMusicSheetId(sheetId, pageNo, pageSize, miguMusicResultCallback,
                FIND_SONG_BY_MUSIC_SHEET_ID);
    }


    public void findRecommendSong(int pageNo, int pageSize, int recommendType, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.RecommendMusic> miguMusicResultCallback) {
        // Unlike its neighbours, this call passes no request code, so there is no code for it to
        // hand to removeCallbackMap.
        musicRequestImp.findRecommendSong(pageNo, pageSize, recommendType, miguMusicResultCallback);
    }

    /**
     * 添加音频到收藏列表
     **/
    public void addMusicCollection(List<String> musicIds, String sheetId, MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback) {
        // musicIds and sheetId go through as given. An empty list or a null id reaches the
        // delegate untouched, because this method checks neither.
        musicRequestImp.addMusicCollection(musicIds, sheetId, miguMusicResultCallback, ADD_MUSIC_COLLECTION);
    }

    /**
     * 取消音频
     * 从收藏列表中取消收藏音频
     **/
    public void cancelMusicCollection(List<String> musicIds, String sheetId, MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback) {
        // Uses the same argument shape as addMusicCollection but sends CANCEL_MUSIC_COLLECTION, so
        // the two are told apart by code as well as by method.
        musicRequestImp.cancelMusicCollection(musicIds, sheetId, miguMusicResultCallback, CANCEL_MUSIC_COLLECTION);
    }

    /**
     * 取出收藏列表中所有音频
     **/
    public void findMusicCollectionPage(int pageNo, int pageSize, String sheetId, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.QuerySheetMusicInfo> miguMusicResultCallback) {
        // pageNo and pageSize are forwarded without bounds checks. Zero or negative values reach
        // the delegate as they are.
        musicRequestImp.findMusicCollectionPage(pageNo, pageSize, sheetId, miguMusicResultCallback, FIND_MUSIC_COLLECTION_PAGE);
    }

    /**
     * 添加音频歌单到收藏列表
     **/
    public void addMusicSongListCollection(List<String> musicSheetIds, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.MusicSheetCollectOrCancelInfoResult> miguMusicResultCallback) {
        // Works on sheet ids rather than song ids, and delivers
        // MusicSheetCollectOrCancelInfoResult instead of the plain Result used for song
        // collections.
        musicRequestImp.addMusicSongListCollection(musicSheetIds, miguMusicResultCallback, ADD_MUSIC_SONG_LIST_COLLECTION);
    }

    /**
     * 取消音频歌单
     * 从收藏列表中取消收藏音频歌单
     **/
    public void cancelMusicSongListCollection(List<String> musicSheetIds, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.MusicSheetCollectOrCancelInfoResult> miguMusicResultCallback) {
        musicRequestImp.cancelMusicSongListCollection(musicSheetIds, miguMusicResultCallback, CANCEL_MUSIC_SONG_LIST_COLLECTION);
    }


    /**
     * 取出收藏列表中所有音频歌单
     **/
    public void findMusicSongListCollectionPage(int pageNo, int pageSize, MiguMusicRequest.MiguMusicResultCallback<QueryMusicSheetInfo> miguMusicResultCallback) {
        // Same paging behaviour as findMusicCollectionPage, with no sheet id because it lists
        // collected sheets.
        musicRequestImp.findMusicSongListCollectionPage(pageNo, pageSize, miguMusicResultCallback, FIND_MUSIC_SONG_LIST_COLLECTION_PAGE);
    }

    /**
     * 创建自定义音频歌单
     **/
    public void createCustomMusicSheet(List<String> musicId, String sheetName, MiguMusicRequest.MiguMusicResultCallback<CustomSheet> miguMusicResultCallback) {
        // The list and the name are forwarded unchanged. Any limit on list length or name content
        // is left to the delegate.
        musicRequestImp.createCustomMusicSheet(musicId, sheetName, miguMusicResultCallback, CREATE_CUSTOM_MUSIC_SHEET);
    }

    /**
     * 从我的自定义歌单中删除音频歌单
     **/
    public void deleteCustomSongListCollection(String sheetId, MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback) {
        // Deleting and renaming a custom sheet both deliver the library Result type and each
        // carries its own code.
        musicRequestImp.deleteCustomSongListCollection(sheetId, miguMusicResultCallback, DELETE_CUSTOM_SONG_LIST_COLLECTION);
    }

    /**
     * 更新自定义音频歌单
     **/
    public void updateCustomSongListCollection(String sheetId, String sheetName, MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback) {
        musicRequestImp.updateCustomSongListCollection(sheetId, sheetName, miguMusicResultCallback, UPDATE_CUSTOM_SONG_LIST_COLLECTION);
    }

    /**
     * 获取自定义音频歌单列表
     **/
    public void findCustomSongListCollection(int pageNo, int pageSize, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.SheetList> miguMusicResultCallback) {
        // Delivers a SheetList page. pageNo and pageSize are forwarded without checks.
        musicRequestImp.findCustomSongListCollection(pageNo, pageSize, miguMusicResultCallback, FIND_CUSTOM_SONG_LIST_COLLECTION);
    }

    /**
     * 查询所有音乐标签
     **/
    public void findAllTag(MiguMusicRequest.MiguMusicResultCallback<QueryTagInfo> miguMusicResultCallback) {
        // findAllTag, findSongPageByTagId and updateMusicCount carry no request code.
        musicRequestImp.findAllTag(miguMusicResultCallback);
    }


    /**
     * findSongPageByTagId 根据TagId查询推荐歌曲信息列表
     **/
    public void findSongPageByTagId(int pageNo, int pageSize, int tagId, MiguMusicRequest.MiguMusicResultCallback<QueryTagMusicInfo> miguMusicResultCallback) {
        musicRequestImp.findSongPageByTagId(pageNo, pageSize, tagId, miguMusicResultCallback);
    }

    /**
     * 增加对应的音乐（歌曲或者歌单）播放计数
     ***/
    public void updateMusicCount(String musicType, String id, int countNum, MiguMusicRequest.MiguMusicResultCallback<Result> miguMusicResultCallback) {
        // countNum is forwarded as given, and musicType and id are not checked here. A zero or
        // negative count reaches the delegate unchanged.
        musicRequestImp.updateMusicCount(musicType, id, countNum, miguMusicResultCallback);
    }

    public void getAlbumMusicByAlbumId(String albumId, int page, int pageSize, MiguMusicRequest.MiguMusicResultCallback<AlbumMusicResult> miguMusicResultCallback) {
        // page and pageSize are forwarded as ints with no check, tagged
        // GET_ALBUM_MUSIC_BY_ALBUM_ID.
        musicRequestImp.getAlbumMusicByAlbumId(albumId, page, pageSize,
                miguMusicResultCallback, GET_ALBUM_MUSIC_BY_ALBUM_ID);
    }

    public void getMiguRadioInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguRadioBean>> miguMusicResultCallback) {
        // The Migu catalogue calls take only a callback and their code. The delivered type is a
        // list of beans from this module's bean package rather than a library bean.
        musicRequestImp.getMiguRadioInfo(miguMusicResultCallback, GET_MIGU_RADIO_INFO);
    }

    public void getMiguAlbumInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>> miguMusicResultCallback) {
        musicRequestImp.getMiguAlbumInfo(miguMusicResultCallback, GET_MIGU_ALBUM_INFO);
    }

    public void getMiguNewAlbumInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguNewDiscBean>> miguMusicResultCallback) {
        musicRequestImp.getMiguNewAlbumInfo(miguMusicResultCallback, GET_MIGU_NEW_ALBUM_INFO);
    }

    public void getMiguNewSongInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> miguMusicResultCallback) {
        musicRequestImp.getMiguNewSongInfo(miguMusicResultCallback, GET_MIGU_NEW_SONG_INFO);
    }

    public void getMiguRankInfo(MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> miguMusicResultCallback) {
        // Shares its result type with getMiguNewSongInfo, so only the request code and the
        // delegate method separate rank results from new-song results.
        musicRequestImp.getMiguRankInfo(miguMusicResultCallback, GET_MIGU_RANK_INFO);
    }

    public void getMiguSheetMusicInfo(String musicSheetID, String playListType, MiguMusicRequest.MiguMusicResultCallback<MiguSheetMusicInfo> miguMusicResultCallback) {
        // Both string arguments are forwarded unchanged. playListType is not checked against any
        // set of values in this class.
        musicRequestImp.getMiguSheetMusicInfo(musicSheetID, playListType, miguMusicResultCallback, GET_MIGU_SHEET_MUSIC_INFO);
    }

    /**
     * 其它操作接口
     */
    /**
     * 获取所有sdk配置信息
     **/
    public void queryForSDK(String deviceKey, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.QueryForSDKResult> miguMusicResultCallback) {
        // deviceKey is passed straight through and the result arrives as QueryForSDKResult.
        musicRequestImp.queryForSDK(deviceKey, miguMusicResultCallback, QUERY_FOR_SDK);
    }

    /**
     * 通用UI登录验证
     ***/
    public void commonUILoginVerify(String callBackUrl, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.CommonUILoginVerifyInfo> miguMusicResultCallback) {
        // Login and logout verification pass callBackUrl straight through and carry no request
        // code.
        musicRequestImp.commonUILoginVerify(callBackUrl, miguMusicResultCallback);
    }

    /**
     * 通用UI登出验证
     ***/
    public void commonUILogoutVerify(String callBackUrl, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.CommonUILogoutVerifyInfo> miguMusicResultCallback) {
        musicRequestImp.commonUILogoutVerify(callBackUrl, miguMusicResultCallback);
    }

    /**
     * 发现页智能推荐
     ***/
    public void getSDMgatewayRecommend(String spallId, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.SDMGatewayRspInfo> miguMusicResultCallback) {
        // spallId is forwarded unchanged, tagged GET_SD_MGATEWAY_RECOMMEND.
        musicRequestImp.getSDMgatewayRecommend(spallId, miguMusicResultCallback, GET_SD_MGATEWAY_RECOMMEND);
    }

    /**
     * 以下是语音盒接口
     */
    /**
     * 歌曲通用库检索接口实现
     **/
    public void songSearchMusic(String song, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.SearchSongsForVoiceBox> miguMusicResultCallback) {
        // All four voice-box searches deliver SearchSongsForVoiceBox. Their separate codes, not
        // the result type, distinguish them at the delegate.
        musicRequestImp.songSearchMusic(song, miguMusicResultCallback, SONG_SEARCH_MUSIC);
    }

    /**
     * 歌名加歌手通用库检索接口实现
     **/
    public void songAndSingerSearchMusic(String song, String singer, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.SearchSongsForVoiceBox> miguMusicResultCallback) {
        musicRequestImp.songAndSingerSearchMusic(song, singer, miguMusicResultCallback, SONG_AND_SINGER_SEARCH_MUSIC);
    }

    /**
     * 标签检索接口实现
     **/
    public void tagSearchMusic(String tag, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.SearchSongsForVoiceBox> miguMusicResultCallback) {
        musicRequestImp.tagSearchMusic(tag, miguMusicResultCallback, TAG_SEARCH_MUSIC);
    }

    /**
     * 语音盒语义检索接口
     **/
    public void searchSongsForVoiceBox(MiguSoundBoxSearchParaBean miguSoundBoxSearchParaBean, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.SearchSongsForVoiceBox> miguMusicResultCallback) {
        // Takes a parameter bean instead of separate strings. A null bean is forwarded as is.
        musicRequestImp.searchSongsForVoiceBox(miguSoundBoxSearchParaBean, miguMusicResultCallback, SEARCH_SONGS_FOR_VOICEBOX);
    }

    /**
     * 上传音乐播放信息
     **/
    public void uploadMusicPlayInfo() {
        // Takes no arguments and no callback, so the caller gets no completion or failure signal
        // from this method.
        musicRequestImp.uploadMusicPlayInfo();
    }

    public void recommendALikeMusic(String musicId, MiguMusicRequest.MiguMusicResultCallback<RecommendAlikeMusicInfo> miguMusicResultCallback) {
        // musicId is forwarded with RECOMMEND_ALIKE_MUSIC, and the result arrives as
        // RecommendAlikeMusicInfo.
        musicRequestImp.recommendALikeMusic(musicId, miguMusicResultCallback, RECOMMEND_ALIKE_MUSIC);
    }

    /**
     * MV查询接口
     **/
    public void getMVInfo(String contentId, MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.MvInfos> miguMusicResultCallback) {
        // Passes no request code, like the tag and binding calls.
        musicRequestImp.getMVInfo(contentId, miguMusicResultCallback);
    }


    /**
     * 非我家绑定
     */
    public void nonHomeBindMsisdn(MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.Result> miguMusicResultCallback) {
        // The three binding calls take only a callback typed to the library Result and pass no
        // request code.
        musicRequestImp.nonHomeBindMsisdn(miguMusicResultCallback);
    }


    /**
     * 非我家解绑
     */
    public void nonHomeUnbindMsisdn(MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.Result> miguMusicResultCallback) {
        musicRequestImp.nonHomeUnbindMsisdn(miguMusicResultCallback);
    }

    /**
     * 非我家充值通知
     */
    public void nonHomeRechargeNotify(MiguMusicRequest.MiguMusicResultCallback<com.rich.czlylibary.bean.Result> miguMusicResultCallback) {
        musicRequestImp.nonHomeRechargeNotify(miguMusicResultCallback);
    }

    /**
     * 查询全部本地歌曲
     */
    public void queryMusicListAll(LocalMusicCallback<MusicInfo> callback) {
        // Local-music queries report through LocalMusicCallback instead of MiguMusicResultCallback
        // and carry no request code.
        musicRequestImp.queryMusicListAll(callback);
    }


    /**
     * 查询歌手文件夹
     */
    public void querySingerList(LocalMusicCallback<SingerNew> callback) {
        musicRequestImp.querySingerList(callback);
    }

    /**
     * 查询目录列表
     */
    public void queryFolderList(LocalMusicCallback<FolderNew> callback) {
        musicRequestImp.queryFolderList(callback);
    }

    /**
     * 查询专辑列表
     */
    public void queryAlbumList(LocalMusicCallback<AlbumNew> callback) {
        musicRequestImp.queryAlbumList(callback);
    }

    /**
     * 获取分页歌曲数据信息
     */
    public void queryMusicListAllFrom(String folderId, int index, LocalMusicCallback<MusicInfo> callback) {
        // folderId and index are forwarded unchanged, with no range check on index.
        musicRequestImp.queryMusicListAllFrom(folderId, index, callback);
    }

    public void queryMusicFolder(MiguLocalData.ILocalMusicData<MusicFolder> callback) {
        // queryMusicFolder and queryAllInfoFromLoaclMusic use the MiguLocalData.ILocalMusicData
        // callback type rather than LocalMusicCallback.
        musicRequestImp.queryMusicFolder(callback);
    }

    public void queryAllInfoFromLoaclMusic(MiguLocalData.ILocalMusicData<AllInfoFromLocalMusicData> callback) {
        musicRequestImp.queryAllInfoFromLoaclMusic(callback);
    }

    public void batchFindMusicInfoByid(List<String> musicIdList, String type,
                                       MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> musicinfoResultMiguMusicResultCallback) {
        // Both batch methods send BATCH_FIND_MUSIC_INFO_BYID, so one code covers two result types.
        // This method delivers List<MusicInfo>; the one below delivers BatchMusicinfoResult.
        musicRequestImp.batchFindMusicInfoByid(musicIdList, type, musicinfoResultMiguMusicResultCallback, BATCH_FIND_MUSIC_INFO_BYID);
    }

    /**
     * Deprecated. It forwards exactly like batchFindMusicInfoByid but delivers
     * BatchMusicinfoResult.
     */
    @Deprecated
    public void batchFindMusicInfoByid2(List<String> musicIdList, String type,
                                       MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult> musicinfoResultMiguMusicResultCallback) {
        musicRequestImp.batchFindMusicInfoByid2(musicIdList, type, musicinfoResultMiguMusicResultCallback, BATCH_FIND_MUSIC_INFO_BYID);
    }

    public void removeCallbackMap(int callbackType){
        // Takes an int callback type of the same kind as the request codes passed with the calls
        // above, and forwards it unchanged.
        musicRequestImp.removeCallbackMap(callbackType);
    }


    public void saveSheetMusicInfoList(){
        // saveSheetMusicInfoList and initSheetMusicInfoList take no arguments and simply forward.
        // This class imposes no order between them.
        musicRequestImp.saveSheetMusicInfoList();
    }

    public void initSheetMusicInfoList(){
        musicRequestImp.initSheetMusicInfoList();
    }
}
