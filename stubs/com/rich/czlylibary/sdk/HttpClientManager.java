/*
 * Stand-in for the Migu SDK's HttpClientManager (com.rich.czlylibary.sdk; missing from the partial
 * copy, no registry serves the SDK). Each call becomes one request of the SDK's own CzlyHttpHelper
 * (encrypted JSON POST with the OEPAUTH headers) to <base>/<method name>, whose reply is parsed
 * into the bean the callback expects. The Migu server's address <base> is the setting
 * "migu.api.base" (a system property; default http://127.0.0.1:18721), which a run points at the
 * stand-in content server (com.cyratra.stubserver.content.ContentServer).
 */
package com.rich.czlylibary.sdk;

import com.google.gson.Gson;
import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.BatchMusicinfoResult;
import com.rich.czlylibary.bean.CustomSheet;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicSheetCollectOrCancelInfoResult;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.QueryForSDKResult;
import com.rich.czlylibary.bean.QueryMusicSheetInfo;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.RecommendAlikeMusicInfo;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.bean.SDMGatewayRspInfo;
import com.rich.czlylibary.bean.SearchRangeNewReq;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.rich.czlylibary.bean.SheetList;
import com.rich.czlylibary.manager.CzlyHttpHelper;

import java.util.HashMap;
import java.util.List;

public class HttpClientManager {
    public static final String BASE_URL_PROPERTY = "migu.api.base";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18721";

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    private static HashMap<String, String> params(String... kv) {
        HashMap<String, String> m = new HashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put(kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    private static String join(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String id : ids) {
                sb.append(sb.length() > 0 ? "," : "").append(id);
            }
        }
        return sb.toString();
    }

    private static <T extends Result> void post(String method, Class<T> type, HashMap<String, String> params, ResultCallback<T> callback) {
        CzlyHttpHelper.postRequest(getBaseUrl() + "/" + method, type, params, callback);
    }

    public static void findMusicInfoByid(String musicId, String picSize, ResultCallback<MusicinfoResult> callback) {
        post("findMusicInfoByid", MusicinfoResult.class, params("musicId", musicId, "picSize", picSize), callback);
    }

    public static void batchFindMusicInfoByid(List<String> musicIds, String picSize, ResultCallback<BatchMusicinfoResult> callback) {
        post("batchFindMusicInfoByid", BatchMusicinfoResult.class, params("musicIds", join(musicIds), "picSize", picSize), callback);
    }

    public static void findMusicSheet(int typeId, ResultCallback<QueryMusicSheetInfo> callback) {
        post("findMusicSheet", QueryMusicSheetInfo.class, params("typeId", String.valueOf(typeId)), callback);
    }

    public static void findSongByMusicSheetId(String musicSheetId, String startNum, String endNum, String picSize,
                                              ResultCallback<QuerySheetMusicInfo> callback) {
        post("findSongByMusicSheetId", QuerySheetMusicInfo.class, params("musicSheetId", musicSheetId, "startNum", startNum,
                "endNum", endNum, "picSize", picSize), callback);
    }

    public static void getMiguSheetMusicInfo(String playListId, String playListType, ResultCallback<MiguSheetMusicInfo> callback) {
        post("getMiguSheetMusicInfo", MiguSheetMusicInfo.class, params("playListId", playListId, "playListType", playListType), callback);
    }

    public static void getAlbumMusicByAlbumId(String albumId, int pageNumber, int numberPerPage, String picSize,
                                              ResultCallback<AlbumMusicResult> callback) {
        post("getAlbumMusicByAlbumId", AlbumMusicResult.class, params("albumId", albumId, "pageNumber", String.valueOf(pageNumber),
                "numberPerPage", String.valueOf(numberPerPage), "picSize", picSize), callback);
    }

    public static void searchSongsForVoiceBox(String text, int pageIndex, int pageSize, int searchType, int sort, int issemantic,
                                              int isCorrect, int isCopyright, String expire, int sortType, String contentFilter,
                                              int matchType, SearchRangeNewReq rangeNewReq, ResultCallback<SearchSongsForVoiceBox> callback) {
        post("searchSongsForVoiceBox", SearchSongsForVoiceBox.class, params("text", text, "pageIndex", String.valueOf(pageIndex),
                "pageSize", String.valueOf(pageSize), "searchType", String.valueOf(searchType), "sort", String.valueOf(sort),
                "issemantic", String.valueOf(issemantic), "isCorrect", String.valueOf(isCorrect),
                "isCopyright", String.valueOf(isCopyright), "expire", expire, "sortType", String.valueOf(sortType),
                "contentFilter", contentFilter, "matchType", String.valueOf(matchType),
                "searchRange", rangeNewReq == null ? null : new Gson().toJson(rangeNewReq)), callback);
    }

    public static void recommendALikeMusic(String musicId, ResultCallback<RecommendAlikeMusicInfo> callback) {
        post("recommendALikeMusic", RecommendAlikeMusicInfo.class, params("musicId", musicId), callback);
    }

    public static void getSDMgatewayRecommend(String spallId, ResultCallback<SDMGatewayRspInfo> callback) {
        post("getSDMgatewayRecommend", SDMGatewayRspInfo.class, params("spallId", spallId), callback);
    }

    /** The device's subscription period; the server answers for the device key (its SN). */
    public static void queryForSDK(String deviceKey, ResultCallback<QueryForSDKResult> callback) {
        post("queryForSDK", QueryForSDKResult.class, params("deviceKey", deviceKey), callback);
    }

    public static void addMusicCollection(List<String> musicIds, String sheetId, ResultCallback<Result> callback) {
        post("addMusicCollection", Result.class, params("musicIds", join(musicIds), "sheetId", sheetId), callback);
    }

    public static void cancelMusicCollection(List<String> musicIds, String sheetId, ResultCallback<Result> callback) {
        post("cancelMusicCollection", Result.class, params("musicIds", join(musicIds), "sheetId", sheetId), callback);
    }

    public static void findMusicCollectionPage(int startNum, int endNum, String sheetId, String picSize,
                                               ResultCallback<QuerySheetMusicInfo> callback) {
        post("findMusicCollectionPage", QuerySheetMusicInfo.class, params("startNum", String.valueOf(startNum),
                "endNum", String.valueOf(endNum), "sheetId", sheetId, "picSize", picSize), callback);
    }

    public static void addMusicSongListCollection(List<String> musicSheetIds, ResultCallback<MusicSheetCollectOrCancelInfoResult> callback) {
        post("addMusicSongListCollection", MusicSheetCollectOrCancelInfoResult.class, params("musicSheetIds", join(musicSheetIds)), callback);
    }

    public static void cancelMusicSongListCollection(List<String> musicSheetIds, ResultCallback<MusicSheetCollectOrCancelInfoResult> callback) {
        post("cancelMusicSongListCollection", MusicSheetCollectOrCancelInfoResult.class, params("musicSheetIds", join(musicSheetIds)), callback);
    }

    public static void findMusicSongListCollectionPage(int startNum, int endNum, ResultCallback<QueryMusicSheetInfo> callback) {
        post("findMusicSongListCollectionPage", QueryMusicSheetInfo.class, params("startNum", String.valueOf(startNum),
                "endNum", String.valueOf(endNum)), callback);
    }

    public static void createCustomMusicSheet(List<String> musicIds, String sheetName, ResultCallback<CustomSheet> callback) {
        post("createCustomMusicSheet", CustomSheet.class, params("musicIds", join(musicIds), "sheetName", sheetName), callback);
    }

    public static void deleteCustomSongListCollection(String sheetId, ResultCallback<Result> callback) {
        post("deleteCustomSongListCollection", Result.class, params("sheetId", sheetId), callback);
    }

    public static void updateCustomSongListCollection(String sheetId, String sheetName, ResultCallback<Result> callback) {
        post("updateCustomSongListCollection", Result.class, params("sheetId", sheetId, "sheetName", sheetName), callback);
    }

    public static void findCustomSongListCollection(int startNum, int endNum, ResultCallback<SheetList> callback) {
        post("findCustomSongListCollection", SheetList.class, params("startNum", String.valueOf(startNum),
                "endNum", String.valueOf(endNum)), callback);
    }

    public static void getMiguRadioInfo(MiguResultCallback<String> callback) {
        CzlyHttpHelper.postString(getBaseUrl() + "/getMiguRadioInfo", params(), callback);
    }

    public static void getMiguAlbumInfo(MiguResultCallback<String> callback) {
        CzlyHttpHelper.postString(getBaseUrl() + "/getMiguAlbumInfo", params(), callback);
    }

    public static void getMiguNewAlbumInfo(MiguResultCallback<String> callback) {
        CzlyHttpHelper.postString(getBaseUrl() + "/getMiguNewAlbumInfo", params(), callback);
    }

    public static void getMiguNewSongInfo(MiguResultCallback<String> callback) {
        CzlyHttpHelper.postString(getBaseUrl() + "/getMiguNewSongInfo", params(), callback);
    }

    public static void getMiguRankInfo(MiguResultCallback<String> callback) {
        CzlyHttpHelper.postString(getBaseUrl() + "/getMiguRankInfo", params(), callback);
    }
}
