/*
 * Answers data requests from the phone by fetching Migu content through MusicRequest, turning each
 * result into JSON with Gson, and handing it to MiguPushDataManager under a reply type that
 * matches the request. Simple lists (rank, albums, new songs, new albums, radio) are fetched and
 * pushed in one step. Sheets and albums by ID are fetched one after another through shared
 * callbacks; each callback walks an ID list with a counter and pushes the collected summaries only
 * after the last reply. Full radio, sheet and album results are cached in maps keyed by ID. As a
 * result, requestMiguRadioInfo, requestMiguSheetMusicInfo and requestMiguAlbumMusicByAlbumId only
 * find data after the matching list request has completed.
 */
package com.cyratra.yz_migumusic.phone;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MiguAppPlayListItem;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewDiscBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguRadioBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * There is one shared instance, so all cache maps and chain counters are seen by every phone
 * request.
 */
public class MiguPhoneRequest implements IMiguPhoneRequest {

    private static MiguPhoneRequest instance = null;

    /**
     * Index of the next sheet to request in sheetIDs. It is reset to 0 by requestMiguSheetInfo and
     * advanced by sheetCallback after each success.
     */
    private int sheetCount = 0;
    /**
     * Copy of the caller's sheet ID list that the chain walks, so the order stays fixed even if
     * the caller's list changes.
     */
    List<String> sheetIDs = new ArrayList<>();
    /**
     * Summaries built from each sheet reply, in request order, and pushed as one JSON array when
     * the chain ends.
     */
    private List<MiguAppPlayListItem> sheetMusicInfoList = new ArrayList<>();
    /**
     * Full sheet replies keyed by playlist ID. The map is never cleared, so entries from earlier
     * chains remain and are overwritten when the same ID comes back.
     */
    private Map<String, MiguSheetMusicInfo> sheetMusicInfoMap = new HashMap<>();



    /**
     * Full radio beans keyed by column ID. requestMiguRadio fills the map and requestMiguRadioInfo
     * reads it; it is never cleared.
     */
    private Map<String, MiguRadioBean> radioBeanMap = new HashMap<>();

    /**
     * Index of the next album in albumIDs, playing the same role as sheetCount for the album
     * chain.
     */
    private int albumCount = 0;
    List<String> albumIDs = new ArrayList<>();
    /**
     * Trimmed album copies gathered by albumMusicResultCallback and pushed together at the end of
     * the chain.
     */
    private List<AlbumMusicResult> albumMusicInfoList = new ArrayList<>();
    /**
     * Full album replies keyed by album ID, served later by requestMiguAlbumMusicByAlbumId.
     */
    private Map<String, AlbumMusicResult> albumMusicInfoMap = new HashMap<>();

    private MusicRequest musicRequest = MusicRequest.getInstance();

    private MiguPushDataManager pushDataManager = MiguPushDataManager.getInstance();

    private MiguPhoneRequest(){

    }

    /**
     * Lazy creation with a double check: the outer check skips the lock once the instance exists,
     * and the inner check stops two threads that both saw null from creating two instances.
     */
    protected static IMiguPhoneRequest getInstance() {
        if (instance == null) {
            synchronized (MiguPhoneRequest.class) {
                if (instance == null) {
                    instance = new MiguPhoneRequest();
                }
            }
        }
        return instance;
    }

    @Override
    public void requestMiguRankInfo() {
        musicRequest.getMiguRankInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MiguNewSongBean> rankResult) {
                // A null or empty list and a failure both push an empty content, which the push
                // manager turns into an error reply, so the phone gets one answer for every rank
                // request.
                if(rankResult != null && rankResult.size() > 0){
                    Gson gson = new Gson();
                    String rankResultJson = gson.toJson(rankResult);
                    pushDataManager.pushMiguInfo("GET_MIGU_RANK_INFO", rankResultJson);
                }else{
                    pushDataManager.pushMiguInfo("GET_MIGU_RANK_INFO", "");
                }
            }

            @Override
            public void onFailed(String errCode, String errMessage) {
                pushDataManager.pushMiguInfo("GET_MIGU_RANK_INFO", "");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void requestMiguAlbumInfo() {
        musicRequest.getMiguAlbumInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MiguAlbumBean> albumResult) {
                // Same reply rule as the rank request: null, empty or failed results go out as an
                // empty content under GET_MIGU_ALBUM_INFO.
                if(albumResult != null && albumResult.size() > 0){
                    Gson gson = new Gson();
                    String albumJson = gson.toJson(albumResult);
                    pushDataManager.pushMiguInfo("GET_MIGU_ALBUM_INFO", albumJson);
                }else{
                    pushDataManager.pushMiguInfo("GET_MIGU_ALBUM_INFO", "");
                }
            }

            @Override
            public void onFailed(String errCode, String errMessage) {
                pushDataManager.pushMiguInfo("GET_MIGU_ALBUM_INFO", "");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void requestMiguNewSongInfo() {
        musicRequest.getMiguNewSongInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MiguNewSongBean> newSongResult) {
                // Same reply rule again, here under GET_MIGU_NEW_SONG_INFO.
                if(newSongResult != null && newSongResult.size() > 0){
                    Gson gson = new Gson();
                    String newSongJson = gson.toJson(newSongResult);
                    pushDataManager.pushMiguInfo("GET_MIGU_NEW_SONG_INFO", newSongJson);
                }else{
                    pushDataManager.pushMiguInfo("GET_MIGU_NEW_SONG_INFO", "");
                }
            }

            @Override
            public void onFailed(String errCode, String errMessage) {
                pushDataManager.pushMiguInfo("GET_MIGU_NEW_SONG_INFO", "");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void requestMiguNewAlbumInfo() {
        musicRequest.getMiguNewAlbumInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewDiscBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MiguNewDiscBean> newAlbumResult) {
                if(newAlbumResult != null && newAlbumResult.size() > 0){
                    Gson gson = new Gson();
                    String newAlbumJson = gson.toJson(newAlbumResult);
                    pushDataManager.pushMiguInfo("GET_MIGU_NEW_ALBUM_INFO", newAlbumJson);
                }else{
                    pushDataManager.pushMiguInfo("GET_MIGU_NEW_ALBUM_INFO", "");
                }
            }

            @Override
            public void onFailed(String errCode, String errMessage) {
                pushDataManager.pushMiguInfo("GET_MIGU_NEW_ALBUM_INFO", "");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void requestMiguRadio() {
        musicRequest.getMiguRadioInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguRadioBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MiguRadioBean> radioResult) {
                if(radioResult != null && radioResult.size() > 0){
                    // Only the column ID and name are sent to the phone. The full bean stays in
                    // radioBeanMap, so a later GET_MIGU_RADIO_INFO can return it by ID.
                    List<MiguRadioBean> radioBeanList = new ArrayList<>();
                    for(MiguRadioBean bean: radioResult){
                       if(radioBeanMap != null){
                           // Entries are keyed by column ID: a repeated ID replaces the earlier
                           // bean, and beans from previous calls stay in the map.
                           radioBeanMap.put(bean.getColumnId(), bean);
                       }
                        MiguRadioBean radioBean = new MiguRadioBean();
                        radioBean.setColumnId(bean.getColumnId());
                        radioBean.setColumnName(bean.getColumnName());
                        radioBeanList.add(radioBean);
                    }
                    Gson gson = new Gson();
                    String radioBeanJson = gson.toJson(radioBeanList);
                    pushDataManager.pushMiguInfo("GET_MIGU_RADIO", radioBeanJson);
                }else{
                    pushDataManager.pushMiguInfo("GET_MIGU_RADIO", "");
                }
            }

            @Override
            public void onFailed(String errCode, String errMessage) {
                pushDataManager.pushMiguInfo("GET_MIGU_RADIO", "");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void requestMiguRadioInfo(String id) {
        Log.d("CyraTra", "requestMiguRadioInfo: id = "+ id + "    是否包含ID = "+radioBeanMap.containsKey(id));
        // The cached bean is pushed only when requestMiguRadio has already stored that ID; an
        // empty or unknown id, or an empty cache, gives an empty reply. For example, after a radio
        // list containing column "x", id "x" returns that full bean, while any id asked for before
        // the list was fetched returns empty.
        if(!TextUtils.isEmpty(id) && radioBeanMap != null && radioBeanMap.size() > 0 && radioBeanMap.containsKey(id)){
            Gson gson = new Gson();
            String json = gson.toJson(radioBeanMap.get(id));
            Log.d("CyraTra", "requestMiguRadioInfo: json = "+ json);
            pushDataManager.pushMiguInfo("GET_MIGU_RADIO_INFO", json);
        }else{
            pushDataManager.pushMiguInfo("GET_MIGU_RADIO_INFO", "");
        }
    }

    @Override
    public void requestMiguMusicListInfo(List<String> musicIDList) {

        Log.d("CyraTra", "requestMiguMusicListInfo: "+ (musicIDList == null ? 0 : musicIDList.size()));
        // Lists of 1 to 20 IDs are forwarded in one batch call. A null, empty or longer list
        // pushes nothing at all, unlike most other requests, which reply with an empty content.
        if(musicIDList != null && musicIDList.size() > 0 && musicIDList.size() <= 20){
            musicRequest.batchFindMusicInfoByid(musicIDList, "M", new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<MusicInfo> musicResult) {

                    // An empty or failed batch pushes an empty content under
                    // GET_MIGU_MUSIC_LIST_INFO.
                    if(musicResult != null && musicResult.size() > 0){
                        Gson gson = new Gson();
                        String musicInfoListJson = gson.toJson(musicResult);
                        pushDataManager.pushMiguInfo("GET_MIGU_MUSIC_LIST_INFO", musicInfoListJson);
                    }else{
                        pushDataManager.pushMiguInfo("GET_MIGU_MUSIC_LIST_INFO", "");
                    }
                }

                @Override
                public void onFailed(String errCode, String errMessage) {
                    pushDataManager.pushMiguInfo("GET_MIGU_MUSIC_LIST_INFO", "");
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    public void requestMiguSheetInfo(List<String> sheetIDList) {
        // Accepts 1 to 20 sheet IDs and otherwise does nothing. The counter, summary list and ID
        // copy are reset before the first request, so only this call's sheets end up in the pushed
        // list. Calling again while a chain is running resets the same shared state that chain is
        // still advancing.
        if(sheetIDList != null && sheetIDList.size() > 0 && sheetIDList.size() <= 20){
            sheetCount = 0;
            sheetMusicInfoList.clear();
            sheetIDs.clear();
            sheetIDs.addAll(sheetIDList);
            // Starts the chain with the first ID; sheetCallback requests the rest one at a time.
            musicRequest.getMiguSheetMusicInfo(sheetIDs.get(sheetCount), "2", sheetCallback);
        }
    }

    @Override
    public void requestMiguSheetMusicInfo(String sheetID) {
        // Reads only the cache filled by sheetCallback, so the sheet must have been fetched by an
        // earlier GET_MIGU_SHEET_INFO; otherwise an empty reply is pushed.
        if(sheetMusicInfoMap != null && sheetMusicInfoMap.containsKey(sheetID)){
            Gson gson = new Gson();
            String musicContent = gson.toJson(sheetMusicInfoMap.get(sheetID));
            pushDataManager.pushMiguInfo("GET_MIGU_SHEET_MUSIC_INFO", musicContent);
        }else{
            pushDataManager.pushMiguInfo("GET_MIGU_SHEET_MUSIC_INFO", "");
        }
    }

    @Override
    public void requestMiguByAlbumId(List<String> albumIdList) {
        // Unlike the sheet request, there is no upper bound on the list size: any non-empty list
        // starts a chain.
        if(albumIdList != null && albumIdList.size() > 0){
            albumCount = 0;
            albumIDs.clear();
            albumMusicInfoList.clear();
            albumIDs.addAll(albumIdList);
            // Starts with the first album ID; albumMusicResultCallback fetches the remaining IDs
            // in order.
            musicRequest.getAlbumMusicByAlbumId(albumIdList.get(albumCount), 1, 20, albumMusicResultCallback);
        }
    }

    @Override
    public void requestMiguAlbumMusicByAlbumId(String albumId) {
        // Served from the cache built by the album chain; an album not fetched yet gets an empty
        // reply.
        if(albumMusicInfoMap != null && albumMusicInfoMap.containsKey(albumId)){
            Gson gson = new Gson();
            String musicContent = gson.toJson(albumMusicInfoMap.get(albumId));
            pushDataManager.pushMiguInfo("GET_MIGU_ALBUM_MUSIC_BY_ALBUM_ID", musicContent);
        }else{
            pushDataManager.pushMiguInfo("GET_MIGU_ALBUM_MUSIC_BY_ALBUM_ID", "");
        }
    }

    @Override
    public void requestMiguSearchMusic(String name) {
        // An empty name sends no request and no reply.
        if(!TextUtils.isEmpty(name)){
            musicRequest.songSearchMusic(name, new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SearchSongsForVoiceBox result) {
                    // Only a non-null result is pushed. A null result pushes nothing, so the phone
                    // gets no reply in that case; a failure pushes an empty content.
                    if(result != null){
                        Gson gson = new Gson();
                        String musicJson = gson.toJson(result);
                        if(!TextUtils.isEmpty(musicJson)){
                            pushDataManager.pushMiguInfo("GET_MIGU_SEARCH_MUSIC", musicJson);
                        }
                    }
                }

                @Override
                public void onFailed(String errCode, String errMessage) {
                    pushDataManager.pushMiguInfo("GET_MIGU_SEARCH_MUSIC", "");
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }



    //逐个请求歌单，全部完成后推送歌单列表
    private MiguMusicRequest.MiguMusicResultCallback<MiguSheetMusicInfo> sheetCallback = new MiguMusicRequest.MiguMusicResultCallback<MiguSheetMusicInfo>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(MiguSheetMusicInfo sheetResult) {
            // Each success caches the full reply, appends a summary copy and advances sheetCount.
            // Example with IDs [a, b, c]: the replies for a and b raise the count to 1 and 2 and
            // request b and c. The reply for c raises it to 3, equal to the list size, so the
            // three summaries are pushed as GET_MIGU_SHEET_INFO.
            if(sheetResult != null && sheetMusicInfoList != null){
                sheetMusicInfoMap.put(sheetResult.getPlaylist().getPlayListId(), sheetResult);
                // A new item is built instead of forwarding the reply, so the pushed list carries
                // playlist metadata with an empty content list; the songs stay in
                // sheetMusicInfoMap.
                MiguAppPlayListItem appPlayListItem = new MiguAppPlayListItem();
                appPlayListItem.setContentList(new ArrayList<>());
                appPlayListItem.setPlayListId(sheetResult.getPlaylist().getPlayListId());
                appPlayListItem.setPlayListName(sheetResult.getPlaylist().getPlayListName());
                appPlayListItem.setPlayListType(sheetResult.getPlaylist().getPlayListType());
                appPlayListItem.setContentCount(sheetResult.getPlaylist().getContentCount());
                appPlayListItem.setCreateTime(sheetResult.getPlaylist().getCreateTime());
                appPlayListItem.setImage(sheetResult.getPlaylist().getImage());
                appPlayListItem.setImageChangeType(sheetResult.getPlaylist().getImageChangeType());
                appPlayListItem.setSummary(sheetResult.getPlaylist().getSummary());
                appPlayListItem.setUpdateTime(sheetResult.getPlaylist().getUpdateTime());
                sheetMusicInfoList.add(appPlayListItem);
                sheetCount++;
                if(sheetCount < sheetIDs.size()){
                    musicRequest.getMiguSheetMusicInfo(sheetIDs.get(sheetCount), "2", sheetCallback);
                }else{
                    Gson gson = new Gson();
                    String sheetContent = gson.toJson(sheetMusicInfoList);
                    pushDataManager.pushMiguInfo("GET_MIGU_SHEET_INFO", sheetContent);
                }
            }
        }

        // A failure pushes an empty content under GET_MIGU_SHEET_INFO and does not request the
        // next sheet, so the chain stops and the summaries collected so far are not sent.
        @Override
        public void onFailed(String errCode, String errMessage) {
            pushDataManager.pushMiguInfo("GET_MIGU_SHEET_INFO", "");
        }

        @Override
        public void onFinish() {

        }
    };

    //逐个请求专辑，全部完成后推送专辑列表
    private MiguMusicRequest.MiguMusicResultCallback<AlbumMusicResult> albumMusicResultCallback = new MiguMusicRequest.MiguMusicResultCallback<AlbumMusicResult>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(AlbumMusicResult albumResult) {
            // Works like sheetCallback: cache the full reply by album ID, append a trimmed copy,
            // then either request the next ID or, once albumCount reaches the list size, push the
            // whole list as GET_MIGU_BY_ALBUM_ID.
            if (albumResult != null){
                albumMusicInfoMap.put(albumResult.getAlbumId(), albumResult);
                // The copy takes only the header fields set below; the full reply stays in
                // albumMusicInfoMap.
                AlbumMusicResult result = new AlbumMusicResult();
                result.setResCounter(albumResult.getResCounter());
                result.setAlbumId(albumResult.getAlbumId());
                result.setSinggerId(albumResult.getSinggerId());
                result.setAlbumIni(albumResult.getAlbumIni());
                result.setAlbumName(albumResult.getAlbumName());
                result.setIntro(albumResult.getIntro());
                result.setAlbumPicDir(albumResult.getAlbumPicDir());
                result.setCreateTime(albumResult.getCreateTime());
                albumMusicInfoList.add(result);
                albumCount++;
                if(albumCount < albumIDs.size()){
                    musicRequest.getAlbumMusicByAlbumId(albumIDs.get(albumCount), 1, 20, albumMusicResultCallback);
                }else{
                    Gson gson = new Gson();
                    String albumJson = gson.toJson(albumMusicInfoList);
                    pushDataManager.pushMiguInfo("GET_MIGU_BY_ALBUM_ID", albumJson);
                }
            }else {
                // A null reply ends the chain with an empty reply under the list type
                // GET_MIGU_BY_ALBUM_ID.
                pushDataManager.pushMiguInfo("GET_MIGU_BY_ALBUM_ID", "");
            }
        }

        @Override
        public void onFailed(String errCode, String errMessage) {
            // A failure does the same: no further album is requested, and the empty reply goes out
            // under the list type.
            pushDataManager.pushMiguInfo("GET_MIGU_BY_ALBUM_ID", "");
        }

        @Override
        public void onFinish() {

        }
    };

}
