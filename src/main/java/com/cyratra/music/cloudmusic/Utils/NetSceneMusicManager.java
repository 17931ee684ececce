/*
 * Runs a song search over HTTP and turns the JSON reply into a list of Music items for whichever
 * screen asked for it. getNetSceneMusic records the caller's key, tells that key's listener the
 * request has started, clears cached results on a first page, arms a one-shot 15-second timer and
 * sends the GET. The OkHttp callback stops the timer and hands the body to getMusicList.
 * getMusicList parses it with Gson, merges pages into the first SearchBean, rebuilds the
 * SearchInfo list, converts it through Utils.getSearchPlayMusicList and reports to the listener
 * registered under callBackType, so listeners must be added before a search to hear anything.
 */
package com.cyratra.music.cloudmusic.Utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.module.SearchModule.SearchInfo;
import com.cyratra.music.util.LogUtil;
import com.cyratra.search.bean.SearchBean;
import com.cyratra.search.data.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 *
 * 网络数据请求统一管理类
 *
 */
public class NetSceneMusicManager {

    private static final String TAG = NetSceneMusicManager.class.getCanonicalName();
    /**
     * 超时时间，15秒，15秒没有回调则认为失败
     */
    private static final int OVERTIME = 15000;
    /**
     * The one shared instance, created lazily by getInstance on its first call.
     */
    private static NetSceneMusicManager instace = null;

    /**
     * Listeners keyed by the callBackType int that each screen passes in; a key holds one
     * listener, and the first registration for a key is kept.
     */
    private HashMap<Integer,onNetSceneMusicStateListener> sceneMusicListCallBack = new HashMap<>();
    /**
     * Last parsed reply. It is set to null when Gson throws, so a value from an earlier reply is
     * not reused.
     */
    private SearchBean searchBean = null;
    /**
     * 网络请求的歌单
     */
    private List<SearchInfo> sceneMusicList = new ArrayList<>();
    /**
     * 解析后的搜索结果
     */
    private List<SearchBean> defaultMusicList = new ArrayList<>();

    /**
     * ListUI显示数据
     */
    private List<Music> playMusicList = new ArrayList<>();

    /**
     * 网络请求状态监听
     */
    private onNetSceneMusicStateListener stateListener = null;

    private Gson gson = new Gson();
    /**
     * Scratch object rebuilt for every song while the SearchInfo list is filled.
     */
    private SearchInfo searchInfo = null;

    /**
     * 定时器
     */
    private Timer mTimer = null;
    /**
     * Pending timeout task, or null after stopNetWorkCheckUp.
     */
    private TimerTask timerTask = null;
    /**
     * Key of the most recent search, -1 until the first one; the timeout task reads it when it
     * fires.
     */
    private int callBackType = -1;

    /**
     * Private so that instances only come from getInstance.
     */
    private NetSceneMusicManager() {
    }

    public static NetSceneMusicManager getInstance() {

        if (instace == null) {
            instace = new NetSceneMusicManager();
        }
        return instace;
    }

    /**
     * 开启网络检查定时器
     */
    private synchronized void startNetWorkCheckUp() {
        // The task reads callBackType when it fires, not when it is scheduled, so if a newer
        // search changed the key, the timeout reaches the newer screen's listener.
        timerTask = new TimerTask() {
            @Override
            public void run() {

                if(callBackType!=-1){
                    stateListener = sceneMusicListCallBack.get(callBackType);
                    if(stateListener!=null){
                        stateListener.onOverTime();
                    }
                }
            }
        };
        // A Timer is reused while it exists; stopNetWorkCheckUp nulls it after cancelling, which
        // makes this branch build a fresh one, since a cancelled Timer rejects new tasks with
        // IllegalStateException.
        if (mTimer != null) {
            mTimer.schedule(timerTask, OVERTIME);
        } else {
            mTimer = new Timer();
            mTimer.schedule(timerTask, OVERTIME);
        }
    }

    /**
     * 停止网络检查定时器
     */
    private synchronized void stopNetWorkCheckUp() {
        // cancel plus purge drops every task queued on this timer and ends its thread; nulling it
        // forces the next start to create a new Timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if(timerTask!=null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 添加一个网络返回歌单监听事件(存储）
     */
    public void addMusicListStateListener(int callBackType,onNetSceneMusicStateListener stateListener){
        // A null listener or an already used key is ignored; to replace a screen's listener,
        // remove its key first.
        if(stateListener!=null&&!sceneMusicListCallBack.containsKey(callBackType)){
            sceneMusicListCallBack.put(callBackType,stateListener);
        }
    }

    /**
     * 清除一个网络返回歌单监听事件（移除）
     */
    public void removeMusicListStateListener(int callBackType){
        // Removing a key that was never added has no effect.
        sceneMusicListCallBack.remove(callBackType);
    }
    /**
     * 清除网络请求数据
     */
    public void clearSceneMusicList(){
        // Only the SearchInfo list is emptied; the parsed replies and the display list stay until
        // the next first-page search.
        if(sceneMusicList!=null||sceneMusicList.size()>0){
            sceneMusicList.clear();
        }
    }
    /**
     * 获取网络请求的音乐
     * @param musicName 歌名
     * @param callBackType 返回目标界面
     * @param offset 偏移量
     * @param limit 大小
     */
    public synchronized void getNetSceneMusic(String musicName, final int callBackType, final int offset, int limit) {
        // Stored before the empty-name check, so even a skipped query changes which listener a
        // still-pending timeout will reach.
        this.callBackType = callBackType;
        //加载get请求数据
        if (!TextUtils.isEmpty(musicName)) {
            String httpurl = Constants.getSearchUrl(musicName, offset, limit);
            LogUtil.logd(this,TAG,"搜索接口："+httpurl);
            //开始加载回调
            stateListener = sceneMusicListCallBack.get(callBackType);
            if (stateListener != null) {
                stateListener.onStartGetMusic();
            }
            // Offset 0 means a new search; all three caches are cleared so songs from an earlier
            // query are not merged in, while later pages keep them to append to.
            if (offset == 0) {
                //释放数据
                if (sceneMusicList != null) {
                    sceneMusicList.clear();
                }
                if (playMusicList != null) {
                    playMusicList.clear();
                }
                if(defaultMusicList!=null){
                    defaultMusicList.clear();
                }
            }
            // The timer is armed before sending, and both callbacks stop it, so onOverTime only
            // fires if neither callback arrives within 15 seconds; a reply after 16 seconds
            // produces onOverTime and then the normal result too.
            startNetWorkCheckUp();
            final TimerTask requestTask = timerTask;
            OkhttpUtil.okHttpGet(httpurl, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // A failed request is reported once and not retried.
                    requestTask.cancel();
                    onNetSceneMusicStateListener listener = sceneMusicListCallBack.get(callBackType);
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
                @Override
                public void onResponse(String response) {
                    requestTask.cancel();
                    Log.d(TAG, "网络请求回来------------>：" + response);
                    // The offset captured at call time chooses between the first-page and paging
                    // branches of getMusicList.
                    getMusicList(callBackType,offset,response);
                }
            });
        }
    }

    /**
     * 处理返回来的数据，解析数据
     *
     * @param callBackType 返回目标界面
     * @param offet        偏移量
     * @param response     网络返回的json数据
     */
    private synchronized void getMusicList(int callBackType,int offet,String response) {
        // An empty body produces no callback at all.
        if (!TextUtils.isEmpty(response)) {
            if(offet==0){
                //第一次加载
                try {
                    Log.d(TAG, "解析的数据为：" + response);
                    // Gson maps the JSON onto SearchBean; a parse exception is printed and leaves no bean.
                    searchBean = gson.fromJson(response, SearchBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    searchBean = null;
                }
                if (searchBean != null) {
                    Log.d(TAG, "解析的数据为1：" + response);
                    // defaultMusicList was cleared for offset 0, so this bean sits at index 0 and
                    // every later read uses get(0).
                    defaultMusicList.add(searchBean);

                    Log.d(TAG, "解析的数据为2：" + response);

                    if(defaultMusicList!=null && defaultMusicList.get(0).getResult() != null && defaultMusicList.get(0).getResult().getSongs() != null){
                        Log.d(TAG, "解析的数据为3：" + response);
                        // One SearchInfo is built per song, in the order of the reply.
                        for (int i = 0; i < defaultMusicList.get(0).getResult().getSongs().size(); i++) {
                            searchInfo = new SearchInfo();
                            SearchBean.Result.Songs.Album album = defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum();
                            // A song with no album gets empty album and picture URLs.
                            if(album!=null){
                                searchInfo.setAlbum(album.getName());
                            }else {
                                searchInfo.setBigPicUrl("");
                                searchInfo.setSmallPicUrl("");
                                searchInfo.setAlbum("");
                            }
                            //特殊处理歌手为空的情况
                            List<SearchBean.Result.Songs.Artists> artists = defaultMusicList.get(0).getResult().getSongs().get(i).getArtists();
                            // Only the first artist is used; with no artists the name fields get
                            // the placeholder 未知.
                            if(artists!=null&&artists.size()>0){
                                searchInfo.setArtist(artists.get(0).getName());
                                searchInfo.setSinger_name(artists.get(0).getName());
                                searchInfo.setBigPicUrl(artists.get(0).getImg1v1Url());
                                searchInfo.setSmallPicUrl(artists.get(0).getImg1v1Url());
                                searchInfo.setCoverUrl(artists.get(0).getImg1v1Url());
                            }else {
                                searchInfo.setArtist("未知");
                                searchInfo.setSinger_name("未知");
                            }
                            // These setters write artist, singer and big picture from the first
                            // artist again, and add lyric and play links that Constants derives
                            // from the song id.
                            searchInfo.setDuration(defaultMusicList.get(0).getResult().getSongs().get(i).getDuration());
                            if(artists!=null&&artists.size()>0){
                                searchInfo.setArtist(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                            }
                            searchInfo.setPlayer_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                            if(artists!=null&&artists.size()>0){
                                searchInfo.setBigPicUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            }
                            searchInfo.setSong_id(defaultMusicList.get(0).getResult().getSongs().get(i).getId());
                            if(artists!=null&&artists.size()>0){
                                searchInfo.setSinger_name(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                            }
                            searchInfo.setLrclink(Constants.getLrcLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                            searchInfo.setFilelink(Constants.getPlayLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                            searchInfo.setMusic_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                            // Every entry built here carries type 3 and source "net".
                            searchInfo.setMusic_type(3);
                            searchInfo.setSource("net");
                            sceneMusicList.add(searchInfo);
                        }
                        if (playMusicList != null) {
                            // Clearing empties the list object handed to the previous onSuccess
                            // before the field is pointed at a new one.
                            playMusicList.clear();
                        }
                        if(!sceneMusicList.isEmpty()){
                            Log.d(TAG, "网络请求回来的歌曲2：" + sceneMusicList.get(0).getMusic_name());
                        }
                        // Utils converts the SearchInfo list into the Music list that the screens
                        // display.
                        playMusicList = Utils.getSearchPlayMusicList(sceneMusicList);//数据显示到list处理工具类
                        if(playMusicList!=null){
                            if(!playMusicList.isEmpty()){
                                Log.d(TAG, "处理网络请求回来的歌曲2：" + playMusicList.get(0).getMusic_name());
                            }
                            // The listener is looked up with the key passed into this method, so
                            // the result goes to the screen that made this request even if
                            // callBackType has changed since.
                            stateListener = sceneMusicListCallBack.get(callBackType);
                            if (stateListener != null) {
                                stateListener.onSuccess(playMusicList);
                            }
                        }
                    }else{
                        //加载数据失败
                        stateListener = sceneMusicListCallBack.get(callBackType);
                        if (stateListener != null) {
                            stateListener.onUpdateMessage(MusicApplication.getInstance().getResources().getString(R.string.get_data_failure));
                        }
                    }
                }else {
                    // A null bean is only logged; the timer is already stopped, so the screen gets
                    // neither a result nor a timeout.
                    Log.d(TAG,"解析出来的对象为空："+"searchBean");
                }
            }else {
                //分页加载
                try {
                    searchBean = gson.fromJson(response,SearchBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    searchBean = null;
                }
                if(searchBean!=null){
                    if(searchBean.getResult()!=null && searchBean.getResult().getSongs()!=null){
                        // The new page's songs are appended into the first bean's list, so get(0)
                        // holds all pages; for example 30 songs at offset 0 plus 30 at offset 30
                        // give 60 songs, and all 60 are rebuilt below.
                        if(defaultMusicList.size()>0) {
                            defaultMusicList.get(0).getResult().getSongs().addAll(searchBean.getResult().getSongs());
                        }else {
                            defaultMusicList.add(searchBean);
                        }
                        if(sceneMusicList!=null){
                            // The list is rebuilt from every page rather than appended to, so the
                            // display list always shows all pages in order.
                            sceneMusicList.clear();
                        }
                        for(int i= 0;i<defaultMusicList.get(0).getResult().getSongs().size();i++){
                            searchInfo = new SearchInfo();
                            // This branch also records the album id and sets the cover from the
                            // first artist's picture.
                            SearchBean.Result.Songs.Album album = defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum();
                            List<SearchBean.Result.Songs.Artists> artists = defaultMusicList.get(0).getResult().getSongs().get(i).getArtists();
                            if(album!=null){
                                searchInfo.setAlbum(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getName());
                                searchInfo.setAlbumID(defaultMusicList.get(0).getResult().getSongs().get(i).getAlbum().getId()+"");
                            }else {
                                searchInfo.setAlbum("");
                            }
                            if(artists!=null&&artists.size()>0){
                                searchInfo.setCoverUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            }
                            searchInfo.setDuration(defaultMusicList.get(0).getResult().getSongs().get(i).getDuration());
                            if(artists!=null&&artists.size()>0){
                                searchInfo.setArtist(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                            }else {
                                searchInfo.setArtist("未知");
                            }
                            searchInfo.setPlayer_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                            if(artists!=null&&artists.size()>0){
                                searchInfo.setBigPicUrl(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            }
                            searchInfo.setSong_id(defaultMusicList.get(0).getResult().getSongs().get(i).getId());
                            if(artists!=null&&artists.size()>0){
                                searchInfo.setSinger_name(defaultMusicList.get(0).getResult().getSongs().get(i).getArtists().get(0).getName());
                            }else {
                                searchInfo.setSinger_name("未知");
                            }
                            searchInfo.setLrclink(Constants.getLrcLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                            searchInfo.setFilelink(Constants.getPlayLink(defaultMusicList.get(0).getResult().getSongs().get(i).getId()));
                            searchInfo.setMusic_name(defaultMusicList.get(0).getResult().getSongs().get(i).getName());
                            searchInfo.setMusic_type(3);
                            searchInfo.setSource("net");
                            sceneMusicList.add(searchInfo);
                        }
                        if(playMusicList!=null){
                            playMusicList.clear();
                        }
                        Log.d(TAG, "网络请求回来的歌曲：" + sceneMusicList.get(0).getMusic_name());
                        playMusicList = Utils.getSearchPlayMusicList(sceneMusicList);//数据显示到list处理工具类
                        if(playMusicList!=null){
                            Log.d(TAG, "处理网络请求回来的歌曲：" + playMusicList.get(0).getMusic_name());
                            stateListener = sceneMusicListCallBack.get(callBackType);
                            if (stateListener != null) {
                                stateListener.onSuccess(playMusicList);
                            }
                        }
                    }else {
                        //没有加载到更多的数据
                        stateListener = sceneMusicListCallBack.get(callBackType);
                        if (stateListener != null) {
                            stateListener.onUpdateMessage(MusicApplication.getInstance().getResources().getString(R.string.not_load_more));
                        }
                    }
                }
            }

        }
    }


    /**
     * onOverTime is called on the Timer's background thread; the other callbacks run on whatever
     * thread OkhttpUtil delivers on.
     */
    public interface onNetSceneMusicStateListener {
        void onStartGetMusic();
        void onSuccess(List<Music> sceneMusicList);
        void onUpdateMessage(String message);
        void onOverTime();
        void onFailure();
    }
}
