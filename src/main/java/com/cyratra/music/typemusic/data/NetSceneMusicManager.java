/*
 * Fetches song lists from a network search endpoint, turns each JSON reply into SearchInfo entries
 * and then into Music lists, and hands them to listeners registered under integer keys; it also
 * fetches lyrics and downloads tracks. Callers share one instance from getInstace. All requests
 * share mutable fields such as searchBean, searchMusicList, sceneMusicList, defaultMusicList and
 * playMusicList, so a new request clears or replaces what the previous one left. Scene lists go
 * through getNetSceneMusic, which arms a 15-second timeout, pages by offset and passes the reply
 * to getMusicList. Voice and typed searches go through the searchNetMusic overloads and the two
 * getSearchMusicList overloads. Listeners must be added under their key before a request, since
 * each request looks its listener up by key.
 */
package com.cyratra.music.typemusic.data;

import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.config.Config;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.CoverList;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.bean.music.NetMusic;
import com.cyratra.music.libs.OkHttpUtils.CallBackUtil;
import com.cyratra.music.libs.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.typemusic.bean.SearchBean;
import com.cyratra.music.typemusic.bean.SearchInfo;
import com.cyratra.music.typemusic.bean.TypeMusicLrcBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class NetSceneMusicManager {

    private static final String TAG = NetSceneMusicManager.class.getName();
    /**
     * Delay in milliseconds before the scene-list timeout task fires: onOverTime is reported 15
     * seconds after getNetSceneMusic starts, unless a reply or a failure stops the timer first.
     */
    private static final int OVERTIME = 15000;
    /**
     * Created lazily by getInstace, so every caller shares this one object and with it the result
     * lists and listener maps below.
     */
    private static NetSceneMusicManager instace;
    /**
     * Scene-list listeners keyed by the callBackType passed to getNetSceneMusic. Each key holds
     * one listener, because the add method ignores a second registration for a key already taken.
     */
    private HashMap<Integer,onNetSceneMusicStateListener> sceneMusicListCallBack = new HashMap<>();
    /**
     * Listeners for SEARCH_TYPE_NORMAL requests, keyed by the listenerKey given to the url-based
     * searchNetMusic.
     */
    private HashMap<Integer,onSearchMusicStateListener> searchMusicListCallBack = new HashMap<>();

    /**
     * Voice-search listeners, used by the term-based searchNetMusic and by SEARCH_TYPE_RANDOM
     * requests of the url-based one.
     */
    private Map<Integer,onVoiceSearchMusicStateListener> voiceCallBack = new HashMap<>();

    /**
     * Last parsed search reply, overwritten by every parse. If Gson throws, the field is set to
     * null, so the checks that follow never read the previous reply.
     */
    private SearchBean searchBean = null;
    /**
     * Scene entries shown so far. Emptied when a request starts at offset 0, and rebuilt from the
     * whole merged song list on every later page.
     */
    private List<SearchInfo> sceneMusicList = new ArrayList<>();
    /**
     * Matches of the searchNetMusic requests; cleared at the start of each such request before the
     * reply is filtered into it.
     */
    private List<SearchInfo> searchMusicList = new ArrayList<>();
    /**
     * Entry 0 is the parsed SearchBean that every list builder reads songs from. Later scene pages
     * merge their songs into that first bean instead of adding entries.
     */
    private List<SearchBean> defaultMusicList = new ArrayList<>();
    /**
     * Lyric listeners, kept free of duplicates and all notified on every lyric result in the order
     * they were added.
     */
    private List<onTypeMusicLrcStateListener> typeMusicLrcCallBack = new ArrayList<>();
    /**
     * Last Music list handed to a listener. Each success clears this object and then replaces it,
     * so the list a listener received earlier is emptied when the next result arrives.
     */
    private List<Music> playMusicList = new ArrayList<>();
    /**
     * Listener of the current scene request. The timeout task and the network callbacks read this
     * shared field, so a newer request also redirects callbacks of an older one.
     */
    private onNetSceneMusicStateListener stateListener = null;
    private Gson gson = new Gson();
    private SearchInfo searchInfo = null;
    /**
     * Last parsed lyric reply, read right after parsing in getTypeMusicLrcstr.
     */
    private TypeMusicLrcBean typeMusicLrcBean = null;
    /**
     * Listener of the current NORMAL search, set in the url-based searchNetMusic and called from
     * the unfiltered getSearchMusicList.
     */
    private onSearchMusicStateListener searchMusicStateListener = null;
    /**
     * Listener of the current voice or RANDOM search; failure callbacks of both searchNetMusic
     * variants read this field when they run.
     */
    private onVoiceSearchMusicStateListener voiceSearchMusicStateListener = null;
    /**
     * Non-null from startNetWorkCheckUp until stopNetWorkCheckUp clears it.
     */
    private Timer mTimer = null;
    private TimerTask timerTask = null;
    /**
     * Terms of the last voice search. The filters in getSearchMusicList compare titles and artists
     * against these fields, not against the query string that was sent.
     */
    private String mVoiceMusicName = "";
    private String mVoiceArtist = "";
    /**
     * Key of the last scene request, or -1 before any; the timeout task does nothing while it is
     * -1.
     */
    private int callBackType = -1;

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static NetSceneMusicManager getInstace(){
        if (instace == null){
            instace = new NetSceneMusicManager();
        }
        return instace;
    }

    /**
     * Chooses how a reply is handled. The term-based searchNetMusic picks SONG_AND_ARTIST, SONG or
     * ARTIST from which terms are non-empty. Callers of the url-based overload pass NORMAL or
     * RANDOM, which decides the listener map. Voice listeners get the mode back in onSuccess.
     */
    public enum searchType{
        SEARCH_TYPE_SONG_AND_ARTIST,
        SEARCH_TYPE_SONG,
        SEARCH_TYPE_ARTIST,
        SEARCH_TYPE_NORMAL,
        SEARCH_TYPE_RANDOM
    }


    /**
     * Private so that instances come only from getInstace.
     */
    private NetSceneMusicManager(){

    }

    /**
     * Arms a one-shot task that calls onOverTime, after OVERTIME ms, on the listener stored under
     * callBackType. The key is read when the task runs, not when it is armed, so a later request
     * with another key redirects the timeout.
     */
    private void startNetWorkCheckUp(){


        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (callBackType != -1){
                    stateListener = sceneMusicListCallBack.get(callBackType);
                    if (stateListener != null){
                        stateListener.onOverTime();
                    }
                }
            }
        };

        // An existing Timer is reused. A new one is built only after stopNetWorkCheckUp has set
        // mTimer to null.
        if (mTimer != null){
            mTimer.schedule(timerTask,OVERTIME);
        }else {
            mTimer = new Timer();
            mTimer.schedule(timerTask,OVERTIME);
        }
    }

    /**
     * Cancels the timer and its pending task and drops both references. Clearing mTimer is needed
     * because a cancelled java.util.Timer rejects new tasks, so the next startNetWorkCheckUp must
     * build a fresh one.
     */
    private void stopNetWorkCheckUp(){
        if (mTimer != null){
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }


    /**
     * Ignores null listeners and keys already in use; to replace the listener for a key, remove
     * the key first.
     */
    public void addMusicListStateListener(int key,onNetSceneMusicStateListener listener){
        if ((listener != null) && !sceneMusicListCallBack.containsKey(key)){
            sceneMusicListCallBack.put(key,listener);
        }
    }

    /**
     * Removing an unknown key does nothing.
     */
    public void removeMusicListStateListener(int key){
        sceneMusicListCallBack.remove(key);
    }

    /**
     * Skips null and already-added listeners, so each listener gets one call per lyric result.
     */
    public void addTypeMusicListStateListener(onTypeMusicLrcStateListener listener){
        if ((listener != null) && !typeMusicLrcCallBack.contains(listener)){
            typeMusicLrcCallBack.add(listener);
        }
    }

    /**
     * Null or unregistered listeners are ignored.
     */
    public synchronized void removeTypeMusicListStateListener(onTypeMusicLrcStateListener listener){
        if (listener != null && typeMusicLrcCallBack.contains(listener)){
            typeMusicLrcCallBack.remove(listener);
        }

    }


    /**
     * Same rules as the scene map: null listeners and taken keys are ignored.
     */
    public void addSearchMusicStateListener(int key,onSearchMusicStateListener listener){
        if ((listener != null) && !searchMusicListCallBack.containsKey(key)){
            searchMusicListCallBack.put(key,listener);
        }
    }

    /**
     * Same rules as the other keyed maps: null listeners and taken keys are ignored.
     */
    public void addVoiceMusicStatusListener(int key,onVoiceSearchMusicStateListener listener){
        if (listener != null && !voiceCallBack.containsKey(key)){
            voiceCallBack.put(key,listener);
        }
    }

    public void removeVoiceMusicStatusListener(int key){
        voiceCallBack.remove(key);
    }

    public void removeSearchMusicStateListener(int key){
        searchMusicListCallBack.remove(key);
    }


    /**
     * Stores both terms for the later filters, then picks the mode. With both terms set it
     * searches by the song name in SONG_AND_ARTIST mode. With only the artist set it searches by
     * the artist in ARTIST mode, and with only the song set by the song in SONG mode. Example:
     * artist "A", song "" gives query "A" in SEARCH_TYPE_ARTIST. With both empty nothing is sent
     * and no listener is called.
     */
    public void searchNetMusic(String mVoiceArtist,String mVoiceMusicName,int listenerKey){
        this.mVoiceMusicName = mVoiceMusicName;
        this.mVoiceArtist = mVoiceArtist;
        if (!TextUtils.isEmpty(mVoiceArtist) && !TextUtils.isEmpty(mVoiceMusicName)){
            searchNetMusic(mVoiceMusicName,searchType.SEARCH_TYPE_SONG_AND_ARTIST,listenerKey);
        }else if (!TextUtils.isEmpty(mVoiceArtist) && TextUtils.isEmpty(mVoiceMusicName)){
            searchNetMusic(mVoiceArtist,searchType.SEARCH_TYPE_ARTIST,listenerKey);
        }else if (!TextUtils.isEmpty(mVoiceMusicName) && TextUtils.isEmpty(mVoiceArtist)){
            searchNetMusic(mVoiceMusicName,searchType.SEARCH_TYPE_SONG,listenerKey);
        }
    }

    /**
     * Requests up to 30 results from offset 0 and feeds a non-empty reply to the filtering
     * getSearchMusicList. The listener is looked up once here and gets onStartSearchMusic before
     * the request. An empty reply triggers no listener call.
     */
    private void searchNetMusic(String musicNameOrArtist,searchType type,int listenerKey){
        if ((!TextUtils.isEmpty(musicNameOrArtist))){
            if (searchMusicList != null){
                searchMusicList.clear();
            }
            // Copied into a final local so the anonymous callback can capture it.
            final searchType finalObject = type;
            voiceSearchMusicStateListener = voiceCallBack.get(listenerKey);
            String searchUrl = Constants.getSearchUrl(musicNameOrArtist,0,30);
            if (voiceSearchMusicStateListener != null){
                voiceSearchMusicStateListener.onStartSearchMusic();
            }
            OkhttpUtil.okHttpGet(searchUrl, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // Reads the shared field when the failure arrives, so a search started in
                    // between receives this failure.
                    if (voiceSearchMusicStateListener != null){
                        voiceSearchMusicStateListener.onFailure();
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)){
                        getSearchMusicList(response,finalObject,voiceSearchMusicStateListener);
                    }
                }
            });
        }
    }

    /**
     * Searches by the given term for the listener under listenerKey. NORMAL takes it from
     * searchMusicListCallBack and RANDOM from voiceCallBack. Any other type leaves the captured
     * callback null, so the reply is parsed but no success is sent. No start callback is sent on
     * this path.
     */
    public void searchNetMusic(String url,int listenerKey,searchType searchType){
        if ((!TextUtils.isEmpty(url))){
            if (searchMusicList != null){
                searchMusicList.clear();
            }
            Object finalObject = null;
            final searchType finalType = searchType;
            if (searchType == NetSceneMusicManager.searchType.SEARCH_TYPE_NORMAL){
                searchMusicStateListener = searchMusicListCallBack.get(listenerKey);
                finalObject = searchMusicStateListener;
            }else if (searchType == NetSceneMusicManager.searchType.SEARCH_TYPE_RANDOM){
                voiceSearchMusicStateListener = voiceCallBack.get(listenerKey);
                finalObject = voiceSearchMusicStateListener;
            }

            // Final copy of the chosen listener so the anonymous callback can capture it.
            final Object finalObject1 = finalObject;
            OkhttpUtil.okHttpGet(Constants.getSearchUrl(url,0,30), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // Failure goes only to the voice listener field, whatever searchType was
                    // passed.
                    if (voiceSearchMusicStateListener != null){
                        voiceSearchMusicStateListener.onFailure();
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)){
                        // Emptied first so the bean appended during parsing becomes entry 0, which
                        // the list builder reads.
                        defaultMusicList.clear();
                        getSearchMusicList(response, finalObject1, finalType);
                    }
                }
            });
        }
    }

    /**
     * Parses the reply into searchBean and keeps it as the only entry of defaultMusicList. It
     * returns with no listener call when the reply has no songs. Otherwise it collects matches
     * into searchMusicList by mode, converts them and sends onSuccess with the mode, or onFailure
     * when nothing matched.
     */
    private void getSearchMusicList(String json,searchType type,onVoiceSearchMusicStateListener callBack){

        try {
            searchBean = gson.fromJson(json,SearchBean.class);
            defaultMusicList.clear();
            defaultMusicList.add(searchBean);
        }catch (Exception e){
            searchBean = null;
            e.printStackTrace();
        }

        if (searchBean == null || searchBean.getResult() == null || searchBean.getResult().getSongs() == null
                || searchBean.getResult().getSongs().size() <= 0){
            return ;
        }

        // Checks every artist of every song. A song matches when that artist's name contains
        // mVoiceArtist and its title contains mVoiceMusicName (type 6). Otherwise it matches when
        // the title alone contains both terms (type 3). It is added once per matching artist.
        // Example: artist "B", song "X", title "X" with artists "B" and "C": j=0 matches via the
        // artist; j=1 fails both tests, giving one entry.
        if (type == searchType.SEARCH_TYPE_SONG_AND_ARTIST){
            for (int i = 0;i<searchBean.getResult().getSongs().size();i++){
                for (int j = 0;j<searchBean.getResult().getSongs().get(i).getArtists().size();j++){
                    String itemArtist = searchBean.getResult().getSongs().get(i).getArtists().get(j).getName();
                    String itemName = searchBean.getResult().getSongs().get(i).getName();
                    if (itemArtist.contains(mVoiceArtist) && itemName.contains(mVoiceMusicName)){
                        // Cover, artist and singer fields always come from the song's first
                        // artist, not from the artist j that matched.
                        searchInfo = new SearchInfo();
                        searchInfo.setAlbum(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getName());
                        searchInfo.setAlbumID(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getId()+"");
                        searchInfo.setCoverUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                        searchInfo.setDuration(defaultMusicList.get(0).getResult().getSongs().get(i).getDuration());
                        searchInfo.setArtist(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                        searchInfo.setPlayer_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                        searchInfo.setBigPicUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                        searchInfo.setSong_id(defaultMusicList.get(0).getResult().getSongs().get(i).getId());
                        searchInfo.setSinger_name(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                        searchInfo.setLrclink(Constants.getLrcLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                        searchInfo.setFilelink(Constants.getPlayLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                        searchInfo.setMusic_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                        searchInfo.setMusic_type(6);
                        searchInfo.setSource("net");
                        searchMusicList.add(searchInfo);
                    }else {
                        if ((searchBean.getResult().getSongs().get(i).getName()).contains(mVoiceMusicName) && (searchBean.getResult().getSongs().get(i).getName()).contains(mVoiceArtist)){
                            searchInfo = new SearchInfo();
                            searchInfo.setAlbum(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getName());
                            searchInfo.setAlbumID(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getId()+"");
                            searchInfo.setCoverUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            searchInfo.setDuration(defaultMusicList.get(0).getResult().getSongs().get(i).getDuration());
                            searchInfo.setArtist(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                            searchInfo.setPlayer_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                            searchInfo.setBigPicUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            searchInfo.setSong_id(defaultMusicList.get(0).getResult().getSongs().get(i).getId());
                            searchInfo.setSinger_name(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                            searchInfo.setLrclink(Constants.getLrcLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                            searchInfo.setFilelink(Constants.getPlayLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                            searchInfo.setMusic_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                            searchInfo.setMusic_type(3);
                            searchInfo.setSource("net");
                            searchMusicList.add(searchInfo);
                        }

                    }
                }
            }
            // Clears the list last given to a listener before it is replaced by the new result.
            if (playMusicList != null){
                playMusicList.clear();
            }
            // Success needs at least one match. With none, onFailure is sent even though the reply
            // held songs.
            if (searchMusicList != null && searchMusicList.size() > 0){
                playMusicList = Utils.getSearchPlayMusicList(searchMusicList);
                if (playMusicList != null && callBack != null){
                    callBack.onSuccess(playMusicList,type);
                }
            }else {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        }else if (type == searchType.SEARCH_TYPE_SONG){
            // Exact, case-sensitive equals on the title against mVoiceMusicName: "Hello" does not
            // match "hello" or "Hello (Live)".
            if (searchBean.getResult() != null && searchBean.getResult().getSongs() != null
                    && searchBean.getResult().getSongs().size() > 0){
                for (int i = 0;i <searchBean.getResult().getSongs().size();i++){
                    if ((searchBean.getResult().getSongs().get(i).getName()).equals(mVoiceMusicName)){
                        searchInfo = new SearchInfo();
                        searchInfo.setAlbum(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getName());
                        searchInfo.setAlbumID(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getId()+"");
                        searchInfo.setCoverUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                        searchInfo.setDuration(defaultMusicList.get(0).getResult().getSongs().get(i).getDuration());
                        searchInfo.setArtist(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                        searchInfo.setPlayer_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                        searchInfo.setBigPicUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                        searchInfo.setSong_id(defaultMusicList.get(0).getResult().getSongs().get(i).getId());
                        searchInfo.setSinger_name(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                        searchInfo.setLrclink(Constants.getLrcLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                        searchInfo.setFilelink(Constants.getPlayLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                        searchInfo.setMusic_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                        searchInfo.setMusic_type(6);
                        searchInfo.setSource("net");
                        searchMusicList.add(searchInfo);
                    }
                }
            }
            if (playMusicList != null){
                playMusicList.clear();
            }
            if (searchMusicList != null && searchMusicList.size() > 0){
                playMusicList = Utils.getSearchPlayMusicList(searchMusicList);
                if (playMusicList != null && callBack != null){
                    callBack.onSuccess(playMusicList,type);
                }
            }else {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        }else if (type == searchType.SEARCH_TYPE_ARTIST){
            // Contains-test of each artist name against mVoiceArtist. A song with two matching
            // artists is added twice, both times with its first artist's details.
            if (searchBean.getResult() != null && searchBean.getResult().getSongs() != null
                    && searchBean.getResult().getSongs().size() > 0){
                for (int i = 0;i<searchBean.getResult().getSongs().size();i++){
                    for (int j = 0;j<searchBean.getResult().getSongs().get(i).getArtists().size();j++){

                        String itemArtist = searchBean.getResult().getSongs().get(i).getArtists().get(j).getName();
                        if (itemArtist.contains(mVoiceArtist)){
                            searchInfo = new SearchInfo();
                            searchInfo.setAlbum(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getName());
                            searchInfo.setAlbumID(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getId()+"");
                            searchInfo.setCoverUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            searchInfo.setDuration(defaultMusicList.get(0).getResult().getSongs().get(i).getDuration());
                            searchInfo.setArtist(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                            searchInfo.setPlayer_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                            searchInfo.setBigPicUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            searchInfo.setSong_id(defaultMusicList.get(0).getResult().getSongs().get(i).getId());
                            searchInfo.setSinger_name(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                            searchInfo.setLrclink(Constants.getLrcLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                            searchInfo.setFilelink(Constants.getPlayLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                            searchInfo.setMusic_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                            searchInfo.setMusic_type(6);
                            searchInfo.setSource("net");
                            searchMusicList.add(searchInfo);
                        }
                    }
                }
            }
            if (playMusicList != null){
                playMusicList.clear();
            }
            if (searchMusicList != null && searchMusicList.size() > 0){
                playMusicList = Utils.getSearchPlayMusicList(searchMusicList);
                if (playMusicList != null && callBack != null){
                    callBack.onSuccess(playMusicList,type);
                }
            }else {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        }

    }

    /**
     * Unfiltered variant for the url-based search: every song in the reply becomes a type-6 entry.
     * The bean is appended to defaultMusicList, which the caller emptied, so entry 0 is this
     * reply. The callback's type only selects which shared field gets onSuccess. A voice listener
     * receives the list with the search type; a normal listener receives the list alone.
     */
    private void getSearchMusicList(String json,Object callBack,searchType type){

        try{
            searchBean = gson.fromJson(json,SearchBean.class);
            defaultMusicList.add(searchBean);
        }catch (Exception e){
            searchBean = null;
            e.printStackTrace();
        }

        if (searchBean == null){
            return;
        }else {
            for (int i = 0;searchBean.getResult() != null && searchBean.getResult().getSongs() != null && i<searchBean.getResult().getSongs().size();i++){
                searchInfo = new SearchInfo();
                searchInfo.setAlbum(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getName());
                searchInfo.setAlbumID(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getId()+"");
                searchInfo.setCoverUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                searchInfo.setDuration(defaultMusicList.get(0).getResult().getSongs().get(i).getDuration());
                searchInfo.setArtist(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                searchInfo.setPlayer_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                searchInfo.setBigPicUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                searchInfo.setSong_id(defaultMusicList.get(0).getResult().getSongs().get(i).getId());
                searchInfo.setSinger_name(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                searchInfo.setLrclink(Constants.getLrcLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                searchInfo.setFilelink(Constants.getPlayLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                searchInfo.setMusic_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                searchInfo.setMusic_type(6);
                searchInfo.setSource("net");
                searchMusicList.add(searchInfo);
            }
            if (playMusicList != null){
                playMusicList.clear();
            }
            // Runs even when the reply held no songs, so a listener can receive an empty list.
            playMusicList = Utils.getSearchPlayMusicList(searchMusicList);
            if (playMusicList != null && callBack != null){

                if (callBack instanceof onVoiceSearchMusicStateListener){
                    voiceSearchMusicStateListener.onSuccess(playMusicList,type);
                }else if (callBack instanceof onSearchMusicStateListener){
                    searchMusicStateListener.onSuccess(playMusicList);
                }
            }
        }
    }



    /**
     * Loads one page of a scene list. The term, offset and limit go into the search URL, and the
     * listener under callBackType gets onStartGetMusic. A page at offset 0 first empties the
     * scene, play and default lists so results start over. The timeout is armed before the request
     * and stopped on reply and on failure.
     */
    public void getNetSceneMusic(String url,int callBackType,int offset,int limit){
        // Stored before the URL check, so the timeout task and later lookups use this key even
        // when nothing is requested.
        this.callBackType = callBackType;
        if (!TextUtils.isEmpty(url)){
            // Final copy of the offset for the callback, which passes it to getMusicList to choose
            // between a fresh list and an appended page.
            final int lastOffset = offset;
            String searchUrl = Constants.getSearchUrl(url,offset,limit);
            stateListener = sceneMusicListCallBack.get(callBackType);
            if (stateListener != null){
                stateListener.onStartGetMusic();
            }
            if (offset == 0){
                if (sceneMusicList !=null){
                    sceneMusicList.clear();
                }
                if (playMusicList != null){
                    playMusicList.clear();
                }
                if (defaultMusicList != null){
                    defaultMusicList.clear();
                }
            }
            startNetWorkCheckUp();
            OkhttpUtil.okHttpGet(searchUrl, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    stopNetWorkCheckUp();
                    if (stateListener != null){
                        stateListener.onFailure();
                    }
                }

                @Override
                public void onResponse(String response) {
                    // Stopped before parsing so onOverTime cannot follow a reply that did arrive.
                    stopNetWorkCheckUp();
                    getMusicList(callBackType,lastOffset,response);
                }
            });
        }
    }


    /**
     * Offset 0 builds sceneMusicList from a fresh reply. Any other offset appends the page's songs
     * to the first stored bean and rebuilds sceneMusicList from the whole merged list. Each
     * onSuccess therefore carries every song loaded so far: 30 songs at offset 0 and then a
     * 20-song page give a second onSuccess with 50 entries. An empty reply returns with no
     * listener call.
     */
    private void getMusicList(int callBackType,int offset,String json){
        if (TextUtils.isEmpty(json)){

            return;
        }else {
            if (offset == 0){
                try{
                    searchBean = gson.fromJson(json,SearchBean.class);
                }catch (Exception e){
                    Log.e("TAG","json错误");
                    searchBean = null;
                    e.printStackTrace();
                }

                if (searchBean != null){
                    // getNetSceneMusic emptied the list before this request, so this bean becomes
                    // entry 0, the base that later pages merge into.
                    defaultMusicList.add(searchBean);
                    // A first page without a song list ends here without any listener call.
                    if (defaultMusicList.get(0).getResult() == null || defaultMusicList.get(0).getResult().getSongs() == null){
                        return;
                    }
                    for (int i = 0;i<defaultMusicList.get(0).getResult().getSongs().size();i++){
                        searchInfo = new SearchInfo();
                        searchInfo.setAlbum(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getName());
                        searchInfo.setAlbumID(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getId()+"");
                        searchInfo.setCoverUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                        searchInfo.setDuration(defaultMusicList.get(0).getResult().getSongs().get(i).getDuration());
                        searchInfo.setArtist(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                        searchInfo.setPlayer_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                        searchInfo.setBigPicUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                        searchInfo.setSong_id(defaultMusicList.get(0).getResult().getSongs().get(i).getId());
                        searchInfo.setSinger_name(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                        searchInfo.setLrclink(Constants.getLrcLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                        searchInfo.setFilelink(Constants.getPlayLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                        searchInfo.setMusic_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                        searchInfo.setMusic_type(6);
                        searchInfo.setSource("net");
                        sceneMusicList.add(searchInfo);
                    }
                    if (playMusicList != null){
                        playMusicList.clear();
                    }
                    playMusicList = Utils.getSearchPlayMusicList(sceneMusicList);
                    if (playMusicList != null){
                        // Looked up again by key, so a listener added after the request started
                        // still receives the result.
                        stateListener = sceneMusicListCallBack.get(callBackType);
                        if (stateListener != null){
                            stateListener.onSuccess(playMusicList);
                        }
                    }
                }
            }else {
                try{
                searchBean = gson.fromJson(json,SearchBean.class);
            }catch (Exception e){
                searchBean = null;
                e.printStackTrace();
            }

                if (searchBean != null){

                    if (searchBean.getResult() != null && searchBean.getResult().getSongs() != null){

                        // Later pages need the entry 0 stored by an offset-0 page. The new songs
                        // are merged into that bean's own song list.
                        defaultMusicList.get(0).getResult().getSongs().addAll(searchBean.getResult().getSongs());
                        if (sceneMusicList != null){
                            // Rebuilt from scratch because the loop below walks the full merged
                            // list, not only the new page.
                            sceneMusicList.clear();
                        }
                        for (int i = 0;i<defaultMusicList.get(0).getResult().getSongs().size();i++){
                            searchInfo = new SearchInfo();
                            searchInfo.setAlbum(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getName());
                            searchInfo.setAlbumID(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getId()+"");
                            searchInfo.setCoverUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            searchInfo.setDuration(defaultMusicList.get(0).getResult().getSongs().get(i).getDuration());
                            searchInfo.setArtist(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                            searchInfo.setPlayer_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                            searchInfo.setBigPicUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            searchInfo.setSong_id(defaultMusicList.get(0).getResult().getSongs().get(i).getId());
                            searchInfo.setSinger_name(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                            searchInfo.setLrclink(Constants.getLrcLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                            searchInfo.setFilelink(Constants.getPlayLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                            searchInfo.setMusic_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                            searchInfo.setMusic_type(6);
                            searchInfo.setSource("net");
                            sceneMusicList.add(searchInfo);
                        }
                        if (playMusicList != null){
                            playMusicList.clear();
                        }
                        playMusicList = Utils.getSearchPlayMusicList(sceneMusicList);
                        if (playMusicList != null){
                            stateListener = sceneMusicListCallBack.get(callBackType);
                            if (stateListener != null){
                                stateListener.onSuccess(playMusicList);
                            }
                        }
                    }else {
                        // A later page without songs sends the not_load_more text through
                        // onUpdateMessage instead of a list, using the shared listener field
                        // rather than a fresh lookup.
                        if (stateListener != null){
                            stateListener.onUpdateMessage(MusicApplication.getInstance().getResources().getString(R.string.not_load_more));
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivers lyrics for musicName to every lyric listener. A cached text in CoverList.lrcCache
     * is delivered at once. A cached value starting with "http:", or no entry, makes it fetch
     * mLink, not the cached value, and parse the reply. An empty name or link returns without a
     * listener call, and so does an empty network reply.
     */
    public void getTypeMusicLrc(final String musicName, final String mLink){
        if (TextUtils.isEmpty(musicName) || TextUtils.isEmpty(mLink)) return;
        String lrc = CoverList.lrcCache.get(musicName);
        if (!TextUtils.isEmpty(lrc)){
            if (!lrc.startsWith("http:")){
                for (onTypeMusicLrcStateListener listener : typeMusicLrcCallBack){
                    listener.onLrcLoadSuccess(lrc);
                }
            }else {
                OkhttpUtil.okHttpGet(mLink, new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        for (onTypeMusicLrcStateListener listener : typeMusicLrcCallBack){
                            listener.onLrcLoadFailure();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (TextUtils.isEmpty(response)){
                            return;
                        }else {
                            getTypeMusicLrcstr(musicName, response);
                        }
                    }
                });
            }
        }else {
            OkhttpUtil.okHttpGet(mLink, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    for (onTypeMusicLrcStateListener listener : typeMusicLrcCallBack){
                        listener.onLrcLoadFailure();
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (TextUtils.isEmpty(response)){
                        return;
                    }else {
                        getTypeMusicLrcstr(musicName,response);
                    }
                }
            });
        }
    }

    /**
     * Parses the reply into TypeMusicLrcBean and reads lrc.lyric. Non-empty text is cached under
     * musicName, so the next call for that name is served without a request, and every listener is
     * notified. A reply without lyric text produces neither a success nor a failure call.
     */
    private void getTypeMusicLrcstr(String musicName,String json){
        if (!TextUtils.isEmpty(json)){

            try {
                typeMusicLrcBean = gson.fromJson(json,TypeMusicLrcBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }

            if (typeMusicLrcBean != null && typeMusicLrcBean.getLrc() != null){
                String mMusicLrc = typeMusicLrcBean.getLrc().getLyric();
                if (!TextUtils.isEmpty(mMusicLrc)){
                    CoverList.lrcCache.put(musicName,mMusicLrc);
                    for (onTypeMusicLrcStateListener listener : typeMusicLrcCallBack){
                        listener.onLrcLoadSuccess(mMusicLrc);
                    }
                }
            }
        }
    }

    /**
     * Downloads the item's file link into the configured download path, named after the player
     * name plus .mp3. On success it shows a toast, has MediaScannerConnection index the new file
     * so media apps can list it, and clears the download flag in MusicOption. Failure only shows a
     * toast and leaves the flag as it was. A null item or empty link does nothing.
     */
    public void downloadTypeMusic(NetMusic item){
        if (item == null) return;
        String mUrl = item.getFilelink();
        if (!TextUtils.isEmpty(mUrl)){
            // String concatenation turns a null player name into "null.mp3" rather than throwing
            // before the download.
            final String fileName = toFileName(item.getPlayer_name()+".mp3");
            OkhttpUtil.okHttpDownloadFile(mUrl, new CallBackUtil.CallBackFile(Config.config.getDownloadPath(),fileName) {
                @Override
                public void onFailure(Call call, Exception e) {
                    com.cyratra.music.cloudmusicutlis.Utils.showToast(MusicApplication.getInstance(),R.string.download_failure);
                }

                @Override
                public void onResponse(File response) {
                    com.cyratra.music.cloudmusicutlis.Utils.showToast(MusicApplication.getInstance(),R.string.download_success_net);
                    // The scanned path is plain concatenation of the same directory and file name
                    // given to CallBackFile, so the two must stay in step.
                    MediaScannerConnection.scanFile(MusicApplication.getInstance(),new String[]{Config.config.getDownloadPath()+fileName},null,null);
                    MusicOption option = MusicOption.getInstance(MusicApplication.getInstance());
                    option.setDownload(false);
                }

                // Adds nothing to the parent's progress handling.
                @Override
                public void onProgress(float progress, long total) {
                    super.onProgress(progress, total);
                }
            });
        }
    }

    /**
     * Replaces forward and backward slashes with underscores so a title is not read as a directory
     * path: "A/B.mp3" becomes "A_B.mp3".
     */
    private static String toFileName(String name){
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Scene-list events: start before the request, then a list of all songs loaded so far, a
     * network failure, a timeout after OVERTIME ms, or a message when a later page brings no
     * songs.
     */
    public interface onNetSceneMusicStateListener {

        void onStartGetMusic();
        void onSuccess(List<Music> musicList);
        void onFailure();
        void onOverTime();
        void onUpdateMessage(String message);
    }

    /**
     * Lyric results, sent to every registered lyric listener at once.
     */
    public interface onTypeMusicLrcStateListener{

        void onLrcLoadSuccess(String lrc);
        void onLrcLoadFailure();
    }

    /**
     * This class reports to these listeners only through onSuccess, with every song of the reply
     * unfiltered.
     */
    public interface onSearchMusicStateListener{

        void onStartSearchMusic();
        void onSuccess(List<Music> searchMusicList);
        void onFailure();
    }

    /**
     * onSuccess carries the mode that produced the list, so a receiver can tell an artist result
     * from a song or a random one.
     */
    public interface onVoiceSearchMusicStateListener{

        void onStartSearchMusic();
        void onSuccess(List<Music> searchMusicList,searchType type);
        void onFailure();
    }

}
