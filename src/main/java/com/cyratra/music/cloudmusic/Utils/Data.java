/*
 * Data is a single shared object that fetches JSON over OkhttpUtil, parses it with one Gson
 * instance into beans, and keeps the results in public list fields that screens read once
 * notified. Most fetch methods take an int CallbackType, look up the matching
 * RequestInterfaceCallBack in InterfaceMap when the response arrives, and call OnRequestFinish,
 * OnRequestFailure or UpdateView; callers must register that id first and read the list fields
 * only after OnRequestFinish. Before a request, startNetWorkCheckUp arms a one-shot timer task
 * that tells NetWorkStateListeners the network is slow unless stopNetWorkCheckUp runs first. Other
 * paths resolve a playable link into the shared PlayNetMusic, load lyrics through the cacheUtils
 * cache, and download songs and lyrics into one fixed directory after a path containment check.
 */
package com.cyratra.music.cloudmusic.Utils;

import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.bean.CloudMusicLrcBean;
import com.cyratra.music.cloudmusic.bean.CloudMusicSearchBean;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.bean.MusicPlayerBean;
import com.cyratra.music.cloudmusic.bean.NetMusicRadio;
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.cloudmusic.bean.NewDvDPlayerBean;
import com.cyratra.music.cloudmusic.bean.NewDvdBean;
import com.cyratra.music.cloudmusic.bean.NewListBean;
import com.cyratra.music.cloudmusic.bean.NewMusicBean;
import com.cyratra.music.cloudmusic.bean.NewMusicPlayBean;
import com.cyratra.music.cloudmusic.bean.RadioBean;
import com.cyratra.music.cloudmusic.bean.RadioMusicListBean;
import com.cyratra.music.cloudmusic.bean.RecommendBean;
import com.cyratra.music.cloudmusic.bean.ScaeneLrcBean;
import com.cyratra.music.cloudmusic.bean.SingerBean;
import com.cyratra.music.cloudmusic.bean.SingerMusicBean;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.musicinterface.CloudMusicPlayerInfosCallback;
import com.cyratra.music.cloudmusic.musicinterface.DownloadStatusCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicLrcCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicLrcSearchStatusCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicRequestFailState;
import com.cyratra.music.cloudmusic.musicinterface.NetWorkStateListener;
import com.cyratra.music.cloudmusic.requestinterface.RequestInterfaceCallBack;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.module.SearchModule.SearchInfo;
import com.cyratra.music.util.LogUtil;
import com.cyratra.search.bean.SearchPlayBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 此类为数据加载类，负责实现与云端之间的数据传输。
 */

public class Data {

    /**
     * Delay in milliseconds before the slow-network task fires: 8000 ms, so a request that has not
     * answered within 8 seconds triggers onNetWorkIsSlow.
     */
    public static final int NNTWORK_CHECKUP_TIME = 8000;
    /**
     * Log tag shared by every Log.d call in this class.
     */
    private static final String TAG = "cyratraTAG";
    /**
     * Created in the constructor, cancelled and set to null by stopNetWorkCheckUp and free, and
     * rebuilt on demand by startNetWorkCheckUp, because a cancelled Timer accepts no new tasks.
     */
    private Timer mTimer = null;
    /**
     * One NetMusic object that every getNetMusic overload fills in and returns, so each call
     * overwrites the fields another caller may still be holding.
     */
    private NetMusic PlayNetMusic = new NetMusic();
    /**
     * The most recently armed slow-network task; stopNetWorkCheckUp and free cancel it through
     * this reference.
     */
    private TimerTask timerTask;
    /**
     * Request callbacks keyed by a caller-chosen int; fetch methods look the key up only when the
     * response arrives, so whoever is registered at that moment is notified.
     */
    private HashMap<Integer, RequestInterfaceCallBack> InterfaceMap = new HashMap<>();
    /**
     * Download callbacks keyed by the callBackType that downloadCloudMusic receives; the same
     * first-wins registration rule as InterfaceMap applies.
     */
    private HashMap<Integer, DownloadStatusCallback> downalodCallbackMap = new HashMap<>();
    /**
     * Lazily created in getInstance and never reset, so all lists and listeners live as long as
     * the process.
     */
    private static Data instance = null;
    /**
     * The last lyric bean parsed by readLocalNetMusicLrc or getSceneLrc; it is set to null when a
     * parse fails.
     */
    private ScaeneLrcBean lrcBean;
    /**
     * Single lyric receiver refreshed from cacheUtils whenever a non-empty lyric is delivered; it
     * is notified together with the NetMusicLrcCallback listeners and set to null by free.
     */
    private MusicLrcCallback lrcCallback;
    /**
     * Listeners for the search flow in which searchNetMusicLrc finds a song id and getMusicLrcUrl
     * fetches the lyric text for it.
     */
    private ArrayList<MusicLrcSearchStatusCallback> LrcCallback = new ArrayList<>();
    /**
     * Listeners that receive lyric text or an empty string from every lyric path, alongside
     * lrcCallback.
     */
    private ArrayList<MusicLrcCallback> NetMusicLrcCallback = new ArrayList<>();
    /**
     * Listeners told the outcome of getDownloadMusicUrl; each one receives the same direct link or
     * the same failure.
     */
    private List<RemoteDownloadUrlStateListener> remoteCallBack=new ArrayList<>();
    /**
     * Private so that instances come only from getInstance; the Timer is created up front so the
     * first check can schedule at once.
     */
    private Data() {
        if (mTimer == null) mTimer = new Timer();
    }

    /**
     * Returns the same instance on every call after the first, so registrations made through one
     * caller are visible to all others.
     */
    public static Data getInstance() {
        if (instance == null) {
            instance = new Data();
        }
        return instance;
    }

    /**
     * 注册请求回调
     */
    public void registerCallback(int id, RequestInterfaceCallBack back) {
        // Only the first callback stored for an id is kept: after register(1, a) and register(1,
        // b), a still receives results for id 1 until unRegisterCallback(1) removes it. Null
        // callbacks are ignored.
        if (back != null &&
                InterfaceMap.get(id) == null) {
            InterfaceMap.put(id, back);
        }
    }

    /**
     * 销毁所有回调
     */
    public void unRegisterCallback() {
        // After clearing, pending requests still complete but find no callback, so their results
        // land in the list fields without any notification.
        InterfaceMap.clear();
    }

    /**
     * 销毁指定回调
     */
    public void unRegisterCallback(int id) {
        // Responses that arrive after removal for this id are stored but not reported to anyone.
        InterfaceMap.remove(id);
    }

    /**
     * 注册下载状态回调
     */
    public void registerDownloadStatusCallback(int id, DownloadStatusCallback back) {
        // Keeps the first non-null callback per id; a second registration under the same id is
        // ignored until unregisterDownloadStatusCallback removes it.
        if (back != null &&
                downalodCallbackMap.get(id) == null) {
            downalodCallbackMap.put(id, back);
        }
    }

    /**
     * 添加一个获取音乐歌词的回调监听
     *
     * @param listener
     */
    public void addNetMusicLrcLoadStateListener(MusicLrcCallback listener) {
        // Null is ignored and contains() blocks duplicates, so each listener gets one call per
        // lyric delivery.
        if (listener != null) {
            if (!NetMusicLrcCallback.contains(listener)) {
                NetMusicLrcCallback.add(listener);
            }
        }
    }

    /**
     * 移除获取音乐歌词的回调监听
     *
     * @param listener
     */
    public void removeNetMusicLrcLoadStateListener(MusicLrcCallback listener) {
        // Removal is by equals(), so only the registered instance is removed.
        if (listener != null) {
            if (NetMusicLrcCallback.contains(listener)) {
                NetMusicLrcCallback.remove(listener);
            }
        }
    }


    /**
     * 注册一个远端文件直链状态监听回调
     *
     * @param listener
     */
    public void addRemoteStateListener(RemoteDownloadUrlStateListener listener) {
        // Null listeners and listeners already present are skipped, so each one receives every
        // direct-link result once.
        if (listener != null) {
            if (remoteCallBack != null && !remoteCallBack.contains(listener)) {
                remoteCallBack.add(listener);
            }
        }
    }

    /**
     * 移除一个远端文件直链状态监听回调
     *
     * @param listener
     */
    public void removeRemoteStateListener(RemoteDownloadUrlStateListener listener) {
        // Listeners removed before a getDownloadMusicUrl response arrives are not told its result.
        if (listener != null) {
            if (remoteCallBack != null && remoteCallBack.contains(listener)) {
                remoteCallBack.remove(listener);
            }
        }
    }


    /**
     * 销毁指定的下载状态回调
     */
    public void unregisterDownloadStatusCallback(int id) {
        // Negative ids are ignored; for zero or positive ids the entry is removed if present.
        if (id >= 0) {
            downalodCallbackMap.remove(id);
        }
    }

    /**
     * 释放资源
     */
    public void free() {
        // Drops the lyric receiver and stops the timer and task; the object stays usable because
        // startNetWorkCheckUp creates a new Timer when mTimer is null.
        lrcCallback = null;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }


    /**
     * 注册音乐歌词检索的回调
     */
    public void registerMusicLrcSearchStatusCallback(MusicLrcSearchStatusCallback back) {
        // Duplicates are skipped but null is accepted; the notify loops in searchNetMusicLrc and
        // getMusicLrcUrl check each entry for null before calling it.
        if (!LrcCallback.contains(back)) {
            LrcCallback.add(back);
        }
    }

    /**
     * 注销音乐歌词检索的回调
     *
     * @param back
     */
    public void unregisterMusicLrcSearchStatusCallback(MusicLrcSearchStatusCallback back) {
        // A callback removed before a search response arrives is not told its result.
        if (LrcCallback.contains(back)) {
            LrcCallback.remove(back);
        }
    }

    //网络监测回调
    private List<NetWorkStateListener> NetWorkListener = new ArrayList<>();
    /**
     * Shared by every parse in this class; each fromJson call is given the target bean class
     * explicitly.
     */
    private Gson gson = new Gson();


    /**
     * 添加网络状态监听
     *
     * @param listener
     */
    public void addNetWorkStateListener(NetWorkStateListener listener) {
        // Duplicates are rejected by contains(), so each listener is told at most once per expired
        // check.
        if (listener == null) {
            new NullPointerException("Unable to register an empty interface to come in");
        } else {
            if (!NetWorkListener.contains(listener)) {
                NetWorkListener.add(listener);
            }
        }
    }

    /**
     * 移除网络状态监听
     *
     * @param listener
     */
    public void removeNetWorkStateListener(NetWorkStateListener listener) {
        // Removal is by equals(); a listener not in the list leaves it unchanged.
        if (listener == null) {
            new NullPointerException("Unable to remove an empty interface");
        } else {
            if (NetWorkListener.contains(listener)) {
                NetWorkListener.remove(listener);
            }
        }
    }


    /**
     * 开始网络请求耗时检查
     */
    private synchronized void startNetWorkCheckUp() {
        // The task runs on the Timer thread after NNTWORK_CHECKUP_TIME and calls onNetWorkIsSlow
        // on every registered listener; it never runs if stopNetWorkCheckUp cancels the Timer
        // first.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                for (NetWorkStateListener listener : NetWorkListener) {
                    listener.onNetWorkIsSlow();
                }
            }
        };
        // A Timer cancelled by stopNetWorkCheckUp or free is set to null, so a new Timer is
        // created here rather than scheduling on a dead one.
        if (mTimer != null) {
            mTimer.schedule(timerTask, NNTWORK_CHECKUP_TIME);
        } else {
            mTimer = new Timer();
            mTimer.schedule(timerTask, NNTWORK_CHECKUP_TIME);
        }
    }

    /**
     * 停止网络请求耗时检查
     */
    public synchronized void stopNetWorkCheckUp() {
        // Cancelling the whole Timer discards every scheduled task, so a response to any request
        // also ends checks armed by other requests still in flight.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        // Cancels the latest task explicitly and forgets it, so free and later starts do not act
        // on a finished task.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    //首页推荐列表对象
    public ArrayList<RecommendBean> RecommendList = new ArrayList<>();


    /**
     * 获取推荐倒计时页面的内容
     *
     * @param url
     * @param CallbackType
     */
    public void getRecommendDate(String url, final int CallbackType, int page) {
        // The check is armed before the list is emptied and the request sent; on failure the list
        // stays empty and only OnRequestFailure is sent.
        startNetWorkCheckUp();
        if (RecommendList != null) {
            RecommendList.clear();
        }
        // Both callback methods stop the slow-network check first, so the warning fires only when
        // neither answer arrives in time.
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                // After a successful parse the list holds this response's bean, and
                // OnRequestFinish tells the caller to read RecommendList.
                RecommendBean bean = null;
                try {
                    bean = gson.fromJson(response, RecommendBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    if (InterfaceMap != null && InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                    return;
                }
                RecommendList.add(bean);
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFinish();
                    }
                }
            }
        });
    }

    /**
     * Paged album results: index 0 holds the bean from the first page, and later pages add their
     * albums into that bean's album list.
     */
    public ArrayList<NewDvdBean> newDVDBeanList = new ArrayList<>();

    /**
     * 获取新dvd列表的
     *
     * @param url
     * @param CallbackType
     */
    public void getNewDVDDate(String url, final int CallbackType, final int offset) {
        // Offset 0 marks a fresh first page, so earlier pages are dropped before the request goes
        // out.
        if (offset == 0) {
            newDVDBeanList.clear();
        }
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                // First page: a bean with albums becomes element 0; an empty album list sends
                // UpdateView with the not_new_dvd text instead of OnRequestFinish.
                if (offset == 0) {
                    try {
                        NewDvdBean bean = gson.fromJson(response, NewDvdBean.class);
                        if (bean.getAlbums().size() > 0) {
                            newDVDBeanList.add(bean);
                            if (InterfaceMap != null) {
                                if (InterfaceMap.get(CallbackType) != null) {
                                    InterfaceMap.get(CallbackType).OnRequestFinish();
                                }
                            }
                        } else {
                            if (InterfaceMap != null) {
                                if (InterfaceMap.get(CallbackType) != null) {
                                    InterfaceMap.get(CallbackType).UpdateView(Utils.getString(R.string.not_new_dvd));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse error or a missing album list on the first page is reported as a
                        // request failure.
                        if (InterfaceMap != null) {
                            if (InterfaceMap.get(CallbackType) != null) {
                                InterfaceMap.get(CallbackType).OnRequestFailure();
                            }
                        }
                        e.printStackTrace();
                    }
                } else {
                    // Later pages merge into element 0, so a first page is expected to be loaded
                    // already: with 30 albums there and 30 more here, element 0 then holds 60.
                    try {
                        NewDvdBean bean = gson.fromJson(response, NewDvdBean.class);
                        if (bean != null) {
                            if (bean.getAlbums().size() > 0) {
                                newDVDBeanList.get(0).getAlbums().addAll(bean.getAlbums());
                                if (InterfaceMap != null) {
                                    if (InterfaceMap.get(CallbackType) != null) {
                                        InterfaceMap.get(CallbackType).OnRequestFinish();
                                    }
                                }
                            } else {
                                // An empty later page means no more albums, reported through
                                // UpdateView with the not_new_dvd text.
                                if (InterfaceMap != null) {
                                    if (InterfaceMap.get(CallbackType) != null) {
                                        InterfaceMap.get(CallbackType).UpdateView(Utils.getString(R.string.not_new_dvd));
                                    }
                                }
                            }


                        }
                    } catch (Exception e) {
                        // Parse errors on later pages, including a missing first page to merge
                        // into, are reported as failures.
                        if (InterfaceMap != null) {
                            if (InterfaceMap.get(CallbackType) != null) {
                                InterfaceMap.get(CallbackType).OnRequestFailure();
                            }
                        }
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    //首页音乐列表对象
    public ArrayList<MusicBean> MusicList = new ArrayList<>();

    /**
     * 获取dvd对应的
     *
     * @param url
     * @param CallbackType
     */
    public void getNewDvDMusicList(String url, final int CallbackType) {
        // MusicList is shared by every song-list method, so opening another list replaces these
        // songs.
        if (MusicList != null && MusicList.size() > 0) {
            MusicList.clear();
        }
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                // Stays null if parsing throws, which skips the mapping below.
                NewDvDPlayerBean bean = null;
                try {

                    bean = gson.fromJson(response, NewDvDPlayerBean.class);
                } catch (Exception e) {
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            InterfaceMap.get(CallbackType).OnRequestFailure();
                        }
                    }
                    e.printStackTrace();
                    return;
                }

                // Each song becomes a MusicBean; the singer is the song's first artist, the album
                // name and pictures come from the album, and play and lyric links are built from
                // the song id by Constants.
                if (bean != null) {
                    for (int i = 0; i < bean.getSongs().size(); i++) {
                        MusicBean data = new MusicBean();
                        data.setSong_id("" + bean.getSongs().get(i).getId());
                        data.setSinger_name(bean.getSongs().get(i).getAr().get(0).getName());
                        data.setTitle(bean.getSongs().get(i).getName());
                        data.setLrclink(Constants.getLrcLink(bean.getSongs().get(i).getId()));
                        data.setPlayer_status(false);
                        data.setPic_bg(bean.getAlbum().getPicUrl());
                        data.setAlbum_title(bean.getAlbum().getName());
                        data.setFilelink(Constants.getPlayLink(bean.getSongs().get(i).getId()));
                        data.setLrclink(Constants.getLrcLink(bean.getSongs().get(i).getId()));
                        data.setPic_small(bean.getAlbum().getBlurPicUrl());
                        // The "net" source tag marks entries whose links were built from
                        // Constants, as opposed to entries copied from a response.
                        data.setSourceType("net");
                        MusicList.add(data);
                    }
                }
                // Sent once after all songs are added, so the caller sees the complete list.
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFinish();
                    }
                }

            }
        });
    }

    //歌手列表
    public ArrayList<SingerBean> SingerList = new ArrayList<>();

    /**
     * 歌手列表
     *
     * @param url
     * @param CallbackType
     */
    public void getSingerList(String url, final int CallbackType, final int offset) {
        // Offset 0 is a fresh first page; a later offset keeps earlier pages.
        if (offset == 0) SingerList.clear();
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                }

            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                // Later pages append artists to element 0, or become element 0 if nothing was
                // loaded; a page with no artists is reported as OnRequestFailure.
                if (offset > 0) {
                    try {
                        SingerBean bean = gson.fromJson(response, SingerBean.class);
                        if ((bean != null) && (bean.getArtists() != null) && (bean.getArtists().size() > 0)) {
                            // Merging into element 0 keeps one SingerBean whose artist list grows
                            // page by page, for example 50 artists after the first page and 100
                            // after the second.
                            if (SingerList != null && SingerList.size() > 0) {
                                if (SingerList.get(0).getArtists() != null) {
                                    SingerList.get(0).getArtists().addAll(bean.getArtists());
                                }

                            } else {
                                SingerList.add(bean);
                            }
                            if (InterfaceMap != null) {
                                if (InterfaceMap.get(CallbackType) != null) {
                                    InterfaceMap.get(CallbackType).OnRequestFinish();
                                }
                            }
                        } else {
                            if (InterfaceMap != null) {
                                if (InterfaceMap.get(CallbackType) != null) {
                                    InterfaceMap.get(CallbackType).OnRequestFailure();
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (InterfaceMap != null) {
                            if (InterfaceMap.get(CallbackType) != null) {
                                InterfaceMap.get(CallbackType).OnRequestFailure();
                            }
                        }
                        e.printStackTrace();
                    }

                } else {
                    // First page: the parsed bean is added as element 0 without checking its
                    // artist list.
                    try {
                        SingerBean bean = gson.fromJson(response, SingerBean.class);
                        SingerList.add(bean);
                        if (InterfaceMap != null) {
                            if (InterfaceMap.get(CallbackType) != null) {
                                InterfaceMap.get(CallbackType).OnRequestFinish();
                            }
                        }
                    } catch (Exception e) {
                        // A parse error on the first page is reported as a failure and leaves
                        // SingerList empty.
                        if (InterfaceMap != null) {
                            if (InterfaceMap.get(CallbackType) != null) {
                                InterfaceMap.get(CallbackType).OnRequestFailure();
                            }
                        }
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    /**
     * 获取歌手对应音乐列表
     *
     * @param url
     * @param CallbackType
     */
    public void getSingerMusicList(String url, final int CallbackType, final int offset) {
        Log.d(TAG, "链接是：" + url);
        // Offset 0 is a fresh list; later offsets append to what is already shown.
        if (offset == 0) MusicList.clear();
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                }

            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                // Later pages: each hot song is appended; a missing hot-song list or bean sends
                // UpdateView with the not_load_more text.
                if (offset > 0) {
                    try {
                        SingerMusicBean bean = gson.fromJson(response, SingerMusicBean.class);
                        if (bean != null) {
                            if (bean.getHotSongs() != null) {
                                // Album title, small and big pictures and singer all come from the
                                // artist object, while title and links come from each song and its
                                // id.
                                for (int i = 0; i < bean.getHotSongs().size(); i++) {
                                    MusicBean mData = new MusicBean();
                                    mData.setLrclink(Constants.getLrcLink(bean.getHotSongs().get(i).getId()));
                                    mData.setSong_id(bean.getHotSongs().get(i).getId() + "");
                                    mData.setPic_small(bean.getArtist().getImg1v1Url());
                                    mData.setAlbum_title(bean.getArtist().getName());
                                    mData.setTitle(bean.getHotSongs().get(i).getName());
                                    mData.setFilelink(Constants.getPlayLink(bean.getHotSongs().get(i).getId()));
                                    mData.setPlayer_status(false);
                                    mData.setSinger_name(bean.getArtist().getName());
                                    mData.setPic_bg(bean.getArtist().getPicUrl());
                                    mData.setSourceType("net");
                                    MusicList.add(mData);
                                }
                                if (InterfaceMap != null) {
                                    if (InterfaceMap.get(CallbackType) != null) {
                                        InterfaceMap.get(CallbackType).OnRequestFinish();
                                    }
                                }
                            } else {
                                if (InterfaceMap != null) {
                                    if (InterfaceMap.get(CallbackType) != null) {
                                        InterfaceMap.get(CallbackType).UpdateView(MusicApplication.getInstance().getResources().getString(R.string.not_load_more));
                                    }
                                }
                            }

                        } else {
                            if (InterfaceMap != null) {
                                if (InterfaceMap.get(CallbackType) != null) {
                                    InterfaceMap.get(CallbackType).UpdateView(MusicApplication.getInstance().getResources().getString(R.string.not_load_more));
                                }
                            }

                        }
                    } catch (Exception e) {
                        if (InterfaceMap != null) {
                            if (InterfaceMap.get(CallbackType) != null) {
                                InterfaceMap.get(CallbackType).OnRequestFailure();
                            }
                        }
                        e.printStackTrace();
                    }

                } else {
                    // First page: a parse error is reported as OnRequestFailure and leaves bean
                    // null for the checks below.
                    SingerMusicBean bean = null;
                    try {
                        bean = gson.fromJson(response, SingerMusicBean.class);
                    } catch (Exception e) {
                        if (InterfaceMap != null) {
                            if (InterfaceMap.get(CallbackType) != null) {
                                InterfaceMap.get(CallbackType).OnRequestFailure();
                            }
                        }
                        e.printStackTrace();
                    }

                    // A null bean or a null hot-song list means the artist has no songs, and
                    // UpdateView gets a fixed message for the user.
                    if (bean != null) {
                        if (bean.getHotSongs() != null) {
                            // Same mapping as the later-page branch, so first and later pages give
                            // identical MusicBean entries.
                            for (int i = 0; i < bean.getHotSongs().size(); i++) {
                                MusicBean mData = new MusicBean();
                                mData.setLrclink(Constants.getLrcLink(bean.getHotSongs().get(i).getId()));
                                mData.setSong_id(bean.getHotSongs().get(i).getId() + "");
                                mData.setPic_small(bean.getArtist().getImg1v1Url());
                                mData.setAlbum_title(bean.getArtist().getName());
                                mData.setTitle(bean.getHotSongs().get(i).getName());
                                mData.setPlayer_status(false);
                                mData.setFilelink(Constants.getPlayLink(bean.getHotSongs().get(i).getId()));
                                mData.setPic_bg(bean.getArtist().getPicUrl());
                                mData.setSinger_name(bean.getArtist().getName());
                                mData.setSourceType("net");
                                MusicList.add(mData);
                            }
                            if (InterfaceMap != null) {
                                if (InterfaceMap.get(CallbackType) != null) {
                                    InterfaceMap.get(CallbackType).OnRequestFinish();
                                }
                            }
                        } else {
                            if (InterfaceMap != null) {
                                if (InterfaceMap.get(CallbackType) != null) {
                                    InterfaceMap.get(CallbackType).UpdateView("该歌手暂时没有发行歌曲和专辑哦！请先听听其他歌手的音乐吧！");
                                }
                            }

                        }

                    } else {
                        if (InterfaceMap != null) {
                            if (InterfaceMap.get(CallbackType) != null) {
                                InterfaceMap.get(CallbackType).UpdateView("该歌手暂时没有发行歌曲和专辑哦！请先听听其他歌手的音乐吧！");
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * 首页音乐排行列表
     *
     * @param url
     * @param CallbackType
     */
    public void getList(String url, final int CallbackType, final int page) {
        // Parsed beans are appended to the List field without clearing it, so each success adds
        // one more NewListBean.
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                try {
                    NewListBean bean = gson.fromJson(response, NewListBean.class);
                    if (bean != null) {
                        // Callers read the newest chart list from the List field after
                        // OnRequestFinish.
                        List.add(bean);
                        if (InterfaceMap != null) {
                            if (InterfaceMap.get(CallbackType) != null) {
                                InterfaceMap.get(CallbackType).OnRequestFinish();
                            }
                        }
                    }
                } catch (Exception e) {
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            InterfaceMap.get(CallbackType).OnRequestFailure();
                        }
                    }
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Grows by one entry on each successful getList call and is never cleared in this class.
     */
    public ArrayList<NewListBean> List = new ArrayList<>();

    /**
     * 获取音乐列表对应的子链接的音乐获取
     *
     * @param url
     * @param CallbackType
     * @param offset
     */
    public void getListMusic(String url, final int CallbackType, final int offset) {
        // Offset 0 means a new list; later offsets append to the songs already loaded.
        if (offset == 0) MusicList.clear();
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                try {
                    NewMusicPlayBean bean = gson.fromJson(response, NewMusicPlayBean.class);
                    if (bean != null) {
                        // Tracks are built in tempMusicList, then copied into MusicList in one
                        // addAll and the buffer cleared, so the buffer is empty between calls.
                        if ((bean != null) && (bean.getResult().getTracks().size() > 0)) {
                            for (int i = 0; i < bean.getResult().getTracks().size(); i++) {
                                MusicBean mData = new MusicBean();
                                mData.setSong_id("" + bean.getResult().getTracks().get(i).getId());
                                mData.setTitle(bean.getResult().getTracks().get(i).getName());
                                // Album, album picture and first artist come from each track;
                                // links are built from the track id by Constants.
                                mData.setAlbum_title(bean.getResult().getTracks().get(i).getAlbum().getName());
                                mData.setLrclink(Constants.getLrcLink(bean.getResult().getTracks().get(i).getId()));
                                mData.setFilelink(Constants.getPlayLink(bean.getResult().getTracks().get(i).getId()));
                                mData.setPic_bg(bean.getResult().getTracks().get(i).getAlbum().getPicUrl());
                                mData.setSinger_name(bean.getResult().getTracks().get(i).getArtists().get(0).getName());
                                mData.setPlayer_status(false);
                                mData.setSourceType("net");
                                tempMusicList.add(mData);
                            }
                            MusicList.addAll(tempMusicList);
                            tempMusicList.clear();
                        } else {
                            // An empty track list means no more pages, signalled through
                            // UpdateView with the not_load_more text.
                            if (InterfaceMap != null) {
                                if (InterfaceMap.get(CallbackType) != null) {
                                    InterfaceMap.get(CallbackType).UpdateView(MusicApplication.getInstance().getResources().getString(R.string.not_load_more));
                                }
                            }
                        }
                    }
                    // Runs after both the filled and the empty branch, so an empty page reaches
                    // the callback as UpdateView followed by OnRequestFinish.
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            InterfaceMap.get(CallbackType).OnRequestFinish();
                        }
                    }

                } catch (Exception e) {
                    // Any exception while parsing or mapping, such as a missing result or album,
                    // is reported as OnRequestFailure.
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            InterfaceMap.get(CallbackType).OnRequestFailure();
                        }
                    }
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 首页排行列表
     *
     * @param url
     * @param CallbackType
     */
    public void getRadioList(String url, final int CallbackType, final int page) {
        // Each success appends one RadioBean to RadioList without clearing, so repeated calls
        // accumulate entries.
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                // Stays null if parsing throws; the failure was already reported, so no
                // OnRequestFinish follows.
                RadioBean bean = null;
                try {
                    bean = gson.fromJson(response, RadioBean.class);
                } catch (Exception e) {
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            InterfaceMap.get(CallbackType).OnRequestFailure();
                        }
                    }
                    e.printStackTrace();
                }

                if (bean != null) {
                    // RadioList is read by the caller after OnRequestFinish.
                    RadioList.add(bean);
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            InterfaceMap.get(CallbackType).OnRequestFinish();
                        }
                    }
                }
            }
        });
    }

    //音乐排行列表
    public ArrayList<RadioBean> RadioList = new ArrayList<>();

    /**
     * 获得音乐排行列表对应的类型
     *
     * @param url
     * @param CallbackType
     * @param page
     */
    public void getRadioMusicList(String url, final int CallbackType, final int page) {
        // Cleared on every call, so after a success RadioMusicList holds exactly this response's
        // bean.
        RadioMusicList.clear();
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                // Logs the whole raw response under its own tag.
                Log.d("TAG_Radio", response);
                RadioMusicListBean bean = null;
                try {
                    bean = gson.fromJson(response, RadioMusicListBean.class);
                } catch (Exception e) {
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            InterfaceMap.get(CallbackType).OnRequestFailure();
                        }
                    }
                    e.printStackTrace();
                }

                // Only a parsed bean is stored and reported as finished; a parse failure leaves
                // the list empty.
                if (bean != null) {
                    RadioMusicList.add(bean);
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            InterfaceMap.get(CallbackType).OnRequestFinish();
                        }
                    }
                }
            }
        });
    }

    //音乐排行列表
    public ArrayList<RadioMusicListBean> RadioMusicList = new ArrayList<>();

    /**
     * 百度新音乐列表模块
     *
     * @param url
     * @param CallbackType
     */
    public void getNewMusicList(String url, final int CallbackType, final int page) {
        // Responses of this shape carry their own song ids, lyric links and pictures, which are
        // copied as they are; no play link is set, unlike the "net" lists.
        if (MusicList != null && MusicList.size() > 0) MusicList.clear();
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                NewMusicBean bean = null;
                try {
                    bean = gson.fromJson(response, NewMusicBean.class);
                } catch (Exception e) {
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            InterfaceMap.get(CallbackType).OnRequestFailure();
                        }
                    }
                    e.printStackTrace();
                }

                if (bean != null) {
                    // Author maps to singer name and artist_id is copied as well, and every entry
                    // gets a source tag other than "net".
                    for (int i = 0; i < bean.getSong_list().size(); i++) {
                        MusicBean data = new MusicBean();
                        data.setSong_id(bean.getSong_list().get(i).getSong_id());
                        data.setAlbum_title(bean.getSong_list().get(i).getAlbum_title());
                        data.setTitle(bean.getSong_list().get(i).getTitle());
                        data.setLrclink(bean.getSong_list().get(i).getLrclink());
                        data.setPic_small(bean.getSong_list().get(i).getPic_small());
                        data.setSinger_name(bean.getSong_list().get(i).getAuthor());
                        data.setPlayer_status(false);
                        data.setArtist_id(bean.getSong_list().get(i).getArtist_id());
                        data.setSourceType("baidu");
                        MusicList.add(data);
                    }
                    // Sent only when a bean was parsed; a failed parse ends with OnRequestFailure
                    // from the catch.
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            InterfaceMap.get(CallbackType).OnRequestFinish();
                        }
                    }
                }
            }
        });
    }

    //用于手机端新音乐的另一个列表
    public ArrayList<MusicBean> newMusicList = new ArrayList<>();

    /**
     * 用于手机新音乐列表的另一线程网络请求集合
     *
     * @param url
     * @param callback
     */
    public void getNewMusicList2ForPhone(String url, final RequestInterfaceCallBack callback) {
        // Uses a directly passed callback instead of InterfaceMap and arms no slow-network check;
        // callback must be non-null because it is called without checks.
        if (newMusicList != null && newMusicList.size() > 0) newMusicList.clear();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                callback.OnRequestFailure();
            }

            @Override
            public void onResponse(String response) {

                NewMusicPlayBean bean = null;
                try {
                    bean = gson.fromJson(response, NewMusicPlayBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.OnRequestFailure();
                }
                if (bean != null) {
                    // Tracks map as in getListMusic, with the small picture from the album and
                    // artist_id from the first artist's numeric id turned into text.
                    for (int i = 0; i < bean.getResult().getTracks().size(); i++) {
                        MusicBean data = new MusicBean();
                        data.setSong_id("" + bean.getResult().getTracks().get(i).getId());
                        data.setAlbum_title(bean.getResult().getTracks().get(i).getAlbum().getName());
                        data.setTitle(bean.getResult().getTracks().get(i).getName());
                        data.setLrclink(Constants.getLrcLink(bean.getResult().getTracks().get(i).getId()));
                        data.setPic_small(bean.getResult().getTracks().get(i).getAlbum().getPicUrl());
                        data.setFilelink(Constants.getPlayLink(bean.getResult().getTracks().get(i).getId()));
                        data.setSinger_name(bean.getResult().getTracks().get(i).getArtists().get(0).getName());
                        data.setPlayer_status(false);
                        data.setArtist_id(bean.getResult().getTracks().get(i).getArtists().get(0).getId() + "");
                        data.setSourceType("net");
                        newMusicList.add(data);
                    }
                    // Sent once after the whole list is built; callers read newMusicList
                    // afterwards.
                    callback.OnRequestFinish();
                }
            }
        });
    }

    /**
     * 用于手机端的推荐列表
     *
     * @param url
     * @param CallbackType
     */
    public void getNewMusicList2(String url, final int CallbackType) {
        // Same mapping as getNewMusicList2ForPhone but notifies through InterfaceMap and runs the
        // slow-network check.
        if (newMusicList != null && newMusicList.size() > 0) newMusicList.clear();
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                if (InterfaceMap != null) {
                    if (InterfaceMap.get(CallbackType) != null) {
                        InterfaceMap.get(CallbackType).OnRequestFailure();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                NewMusicPlayBean bean = null;
                try {
                    bean = gson.fromJson(response, NewMusicPlayBean.class);
                } catch (Exception e) {
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            InterfaceMap.get(CallbackType).OnRequestFailure();
                        }
                    }
                    e.printStackTrace();
                }

                // A bean without a result is treated as a failure, as is a failed parse.
                if (bean != null && bean.getResult() != null) {
                    for (int i = 0; i < bean.getResult().getTracks().size(); i++) {
                        MusicBean data = new MusicBean();
                        data.setSong_id("" + bean.getResult().getTracks().get(i).getId());
                        data.setAlbum_title(bean.getResult().getTracks().get(i).getAlbum().getName());
                        data.setTitle(bean.getResult().getTracks().get(i).getName());
                        data.setLrclink(Constants.getLrcLink(bean.getResult().getTracks().get(i).getId()));
                        data.setPic_small(bean.getResult().getTracks().get(i).getAlbum().getPicUrl());
                        data.setFilelink(Constants.getPlayLink(bean.getResult().getTracks().get(i).getId()));
                        data.setSinger_name(bean.getResult().getTracks().get(i).getArtists().get(0).getName());
                        data.setPlayer_status(false);
                        data.setArtist_id(bean.getResult().getTracks().get(i).getArtists().get(0).getId() + "");
                        data.setSourceType("net");
                        newMusicList.add(data);
                    }
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            // Logs which callback id is about to be told the list is ready.
                            Log.d(TAG, "当前的监听为:" + CallbackType);
                            InterfaceMap.get(CallbackType).OnRequestFinish();
                        }
                    }
                } else {
                    // Also reached after a parse exception, in which case the catch has already
                    // sent one failure.
                    if (InterfaceMap != null) {
                        if (InterfaceMap.get(CallbackType) != null) {
                            Log.d(TAG, "当前的监听为:" + CallbackType);
                            InterfaceMap.get(CallbackType).OnRequestFailure();
                        }
                    }
                }

            }
        });
    }

    /**
     * 百度新音乐列表模块
     *
     * @param url
     * @param callback
     */
    public void getMusicList(String url, final RequestInterfaceCallBack callback) {
        // Same mapping as getNewMusicList, but reports to the passed callback, which must be
        // non-null, and runs no slow-network check.
        if (MusicList != null && MusicList.size() > 0) MusicList.clear();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                callback.OnRequestFailure();
            }

            @Override
            public void onResponse(String response) {
                NewMusicBean bean = null;
                try {
                    bean = gson.fromJson(response, NewMusicBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error is reported here; bean stays null, so no OnRequestFinish
                    // follows.
                    callback.OnRequestFailure();
                }
                if (bean != null) {
                    for (int i = 0; i < bean.getSong_list().size(); i++) {
                        MusicBean data = new MusicBean();
                        data.setSong_id(bean.getSong_list().get(i).getSong_id());
                        data.setAlbum_title(bean.getSong_list().get(i).getAlbum_title());
                        data.setTitle(bean.getSong_list().get(i).getTitle());
                        data.setLrclink(bean.getSong_list().get(i).getLrclink());
                        data.setPic_small(bean.getSong_list().get(i).getPic_small());
                        data.setSinger_name(bean.getSong_list().get(i).getAuthor());
                        data.setPlayer_status(false);
                        data.setArtist_id(bean.getSong_list().get(i).getArtist_id());
                        data.setSourceType("baidu");
                        MusicList.add(data);
                    }
                    callback.OnRequestFinish();
                }
            }
        });
    }

    /**
     * 获取到歌手的音乐列表
     *
     * @param url
     * @param callback
     */
    public void getAritstMusicList(String url, final RequestInterfaceCallBack callback) {
        // Callback-based version of the singer song list; the singer name comes from each song's
        // first artist entry instead of the artist object.
        if (MusicList != null && MusicList.size() > 0) MusicList.clear();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                callback.OnRequestFailure();

            }

            @Override
            public void onResponse(String response) {
                // Stops any check armed elsewhere; this method does not start one itself.
                stopNetWorkCheckUp();
                SingerMusicBean bean = null;
                try {
                    bean = gson.fromJson(response, SingerMusicBean.class);
                } catch (Exception e) {
                    callback.OnRequestFailure();
                    e.printStackTrace();

                }
                // A null hot-song list sends no callback at all, neither finish nor failure.
                if (bean != null && bean.getHotSongs() != null) {
                    for (int i = 0; i < bean.getHotSongs().size(); i++) {
                        MusicBean mData = new MusicBean();
                        mData.setLrclink(Constants.getLrcLink(bean.getHotSongs().get(i).getId()));
                        mData.setSong_id(bean.getHotSongs().get(i).getId() + "");
                        mData.setPic_small(bean.getArtist().getImg1v1Url());
                        mData.setAlbum_title(bean.getArtist().getName());
                        mData.setTitle(bean.getHotSongs().get(i).getName());
                        // Uses the song's own first artist, so features with other singers show
                        // that singer rather than the page's artist.
                        mData.setSinger_name(bean.getHotSongs().get(i).getAr().get(0).getName());
                        mData.setFilelink(Constants.getPlayLink(bean.getHotSongs().get(i).getId()));
                        mData.setPlayer_status(false);
                        mData.setPic_bg(bean.getArtist().getPicUrl());
                        mData.setSourceType("net");
                        MusicList.add(mData);
                    }
                    callback.OnRequestFinish();
                }
            }
        });
    }

    /**
     * 获得DVD对应的音乐列表
     *
     * @param url
     * @param callback
     */
    public void getDVDMusicList(String url, final RequestInterfaceCallBack callback) {
        // Callback-based version of getNewDvDMusicList with the same MusicBean mapping from songs
        // and album.
        if (MusicList != null && MusicList.size() > 0) MusicList.clear();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                callback.OnRequestFailure();
            }

            @Override
            public void onResponse(String response) {
                // Stops any check armed elsewhere; this method does not start one itself.
                stopNetWorkCheckUp();
                NewDvDPlayerBean bean = null;
                try {

                    bean = gson.fromJson(response, NewDvDPlayerBean.class);
                } catch (Exception e) {
                    callback.OnRequestFailure();
                    e.printStackTrace();
                    return;
                }

                if (bean != null) {
                    for (int i = 0; i < bean.getSongs().size(); i++) {
                        MusicBean data = new MusicBean();
                        data = new MusicBean();
                        data.setSong_id("" + bean.getSongs().get(i).getId());
                        data.setSinger_name(bean.getSongs().get(i).getAr().get(0).getName());
                        data.setTitle(bean.getSongs().get(i).getName());
                        data.setLrclink(Constants.getLrcLink(bean.getSongs().get(i).getId()));
                        data.setPlayer_status(false);
                        data.setPic_bg(bean.getAlbum().getPicUrl());
                        data.setAlbum_title(bean.getAlbum().getName());
                        data.setFilelink(Constants.getPlayLink(bean.getSongs().get(i).getId()));
                        data.setLrclink(Constants.getLrcLink(bean.getSongs().get(i).getId()));
                        data.setPic_small(bean.getAlbum().getBlurPicUrl());
                        data.setSourceType("net");
                        MusicList.add(data);
                    }
                }
                // Sent after the loop whether or not songs were added.
                callback.OnRequestFinish();
            }
        });
    }

    /**
     * 首页排行列表
     *
     * @param url
     * @param callback
     */
    public void getRadioList(String url, final RequestInterfaceCallBack callback) {
        // Unlike the int overload, this version fills RadioMusicList, the same field
        // getRadioMusicList uses, and clears it first.
        RadioMusicList.clear();
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                callback.OnRequestFailure();
            }

            @Override
            public void onResponse(String response) {
                RadioMusicListBean bean = null;
                try {
                    bean = gson.fromJson(response, RadioMusicListBean.class);
                } catch (Exception e) {
                    // Parse errors are reported here; a null bean then skips the success path.
                    callback.OnRequestFailure();
                    e.printStackTrace();
                }
                if (bean != null) {
                    RadioMusicList.add(bean);
                    callback.OnRequestFinish();
                }
            }
        });
    }

    /**
     * Holds the latest parsed radio content; it is replaced on each successful response and read
     * by callers after OnRequestFinish.
     */
    public NetMusicRadio mNetMusicRadio = null;
    /**
     * 获取网络电台内容
     *
     * @param url
     * @param CallBackType
     */
    public void getNetMusicRadio(String url, final int CallBackType) {
        // An empty url sends no request and no callback.
        if (!TextUtils.isEmpty(url)) {
            OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    RequestInterfaceCallBack back = InterfaceMap.get(CallBackType);
                    if (back != null) {
                        back.OnRequestFailure();
                    }
                }

                @Override
                public void onResponse(String response) {
                    // An empty response sends no callback; a parse error is reported as a failure.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            mNetMusicRadio = gson.fromJson(response, NetMusicRadio.class);
                            if (mNetMusicRadio != null) {
                                RequestInterfaceCallBack finishBack = InterfaceMap.get(CallBackType);
                                if (finishBack != null) {
                                    finishBack.OnRequestFinish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            RequestInterfaceCallBack failBack = InterfaceMap.get(CallBackType);
                            if (failBack != null) {
                                failBack.OnRequestFailure();
                            }
                        }

                    }
                }
            });
        }
    }

    public NetMusicRadioPlayList netEaseRadioMusicList;
    /**
     * Shared by both getNetMusicRadioPlayList overloads, so the last response from either replaces
     * the list.
     */
    public NetMusicRadioPlayList mNetMusicRadioPlayList =null;
    /**
     * 获取网络电台播放列表
     *
     * @param url
     * @param callBack
     */
    public void getNetMusicRadioPlayList(String url, final RequestInterfaceCallBack callBack) {
        // The callback may be null here; every use is guarded.
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (callBack != null) {
                    callBack.OnRequestFailure();
                }
            }

            @Override
            public void onResponse(String response) {
                // An empty response body ends the request with no callback.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        mNetMusicRadioPlayList = gson.fromJson(response, NetMusicRadioPlayList.class);
                        if (mNetMusicRadioPlayList != null) {
                            if (callBack != null) {
                                callBack.OnRequestFinish();
                            }
                        }
                    } catch (Exception e) {
                        if (callBack != null) {
                            callBack.OnRequestFailure();
                        }
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same as the callback version, except the receiver is looked up in InterfaceMap by
     * callbackType when the answer arrives.
     */
    public void getNetMusicRadioPlayList(String url, final int callbackType) {
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                RequestInterfaceCallBack back = InterfaceMap.get(callbackType);
                if (back != null) {
                    back.OnRequestFailure();
                }
            }

            @Override
            public void onResponse(String response) {
                // An empty response body ends the request with no callback.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        mNetMusicRadioPlayList = gson.fromJson(response, NetMusicRadioPlayList.class);
                        if (mNetMusicRadioPlayList != null) {
                            RequestInterfaceCallBack back = InterfaceMap.get(callbackType);
                            if (back != null) {
                                back.OnRequestFinish();
                            }
                        }
                    } catch (Exception e) {
                        RequestInterfaceCallBack back = InterfaceMap.get(callbackType);
                        if (back != null) {
                            back.OnRequestFailure();
                        }
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //临时百度请求音乐音乐列表对象
    private ArrayList<MusicBean> tempMusicList = new ArrayList<>();

    /**
     * 解析决定了是哪一个页面的对象数据进行拉取
     *
     * @param json
     */

    public void getMusicListFromData(String json) {
        // Parses a JSON string already held by the caller, with no network request; malformed JSON
        // makes fromJson throw to the caller because nothing here catches it.
        if (MusicList != null && MusicList.size() > 0) MusicList.clear();
        RecommendBean bean = gson.fromJson(json, RecommendBean.class);
        // The bean's result.list entries map to MusicBean with id, album, title, small picture and
        // author; no play or lyric link is set.
        for (int i = 0; i < bean.result.list.size(); i++) {
            MusicBean mData = new MusicBean();
            RecommendBean.listinfo info = bean.result.list.get(i);
            mData.setSong_id(info.song_id);
            mData.setAlbum_title(info.album_title);
            mData.setTitle(info.title);
            mData.setPic_small(info.pic_small);
            mData.setSinger_name(info.author);
            mData.setPlayer_status(false);
            mData.setSourceType("baidu");
            MusicList.add(mData);
            // Logs each entry with its index as it is added.
            LogUtil.logd(this, "cloud", "getMusicListFromData data=" + info + " pos=" + i);
        }


    }


    /**
     * 返回网络歌曲对象
     *
     * @param searchInfo
     * @param callback
     */
    public NetMusic getNetMusic(SearchInfo searchInfo, final CloudMusicPlayerInfosCallback callback) {

        // The request runs in the background while this method returns PlayNetMusic at once, so
        // the returned object still holds earlier values until OnCloudMusicURLComplete delivers
        // the filled one.
        if (searchInfo != null) {
            // The search item's file link is a lookup URL, not audio; the response's first data
            // entry supplies the playable URL.
            String url = searchInfo.getFilelink();
            if (!TextUtils.isEmpty(url)) {
                startNetWorkCheckUp();
                OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        stopNetWorkCheckUp();
                        Log.d(TAG, "网络歌曲请求失败：" + e);
                        callback.OnCloudMusicURLFail(MusicRequestFailState.Request_State_Fail_is_Exception);
                    }

                    @Override
                    public void onResponse(String response) {
                        stopNetWorkCheckUp();
                        SearchPlayBean bean = null;
                        try {
                            bean = gson.fromJson(response, SearchPlayBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The first data entry supplies both ids and the direct URL; names, lyric
                        // link and pictures come from searchInfo.
                        if ((bean != null) && (bean.getData() != null) && !bean.getData().isEmpty()) {
                            PlayNetMusic.setSong_id(bean.getData().get(0).getId());
                            PlayNetMusic.setMusic_id(bean.getData().get(0).getId());
                            PlayNetMusic.setPlayer_name(searchInfo.getMusic_name());
                            PlayNetMusic.setArtist(searchInfo.getArtist());
                            PlayNetMusic.setMusic_name(searchInfo.getMusic_name());
                            PlayNetMusic.setSinger_name(searchInfo.getSinger_name());
                            PlayNetMusic.setFilelink(bean.getData().get(0).getUrl());
                            PlayNetMusic.setLrclink(searchInfo.getLrclink());
                            PlayNetMusic.setBigPicUrl(searchInfo.getBigPicUrl());
                            // The small picture field is set from the big picture URL, since
                            // searchInfo supplies only that one.
                            PlayNetMusic.setSmall_pic_url(searchInfo.getBigPicUrl());
                            PlayNetMusic.setSource("net");
                            // Type 3 and the "net" source mark the result as a resolved cloud
                            // track for whatever reads these fields.
                            PlayNetMusic.setMusic_type(3);
                            callback.OnCloudMusicURLComplete(PlayNetMusic);

                        } else {
                            // A parse error or missing data is reported as Data_is_Null rather
                            // than as an exception.
                            callback.OnCloudMusicURLFail(MusicRequestFailState.Request_State_Fail_Data_is_Null);
                        }
                    }
                });
            }
        }
        // Returned before the response arrives; use the object passed to the callback for the
        // resolved link.
        return PlayNetMusic;

    }

    /**
     * 获取文件的下载链接
     */
    public void getDownloadMusicUrl(NetMusic mMusic){
        // Resolves a track's lookup link to a direct URL for downloading and broadcasts it to
        // every remote listener instead of returning it; a null track or empty link sends nothing.
        if (mMusic!=null){
            String url = mMusic.getFilelink();
            if (!TextUtils.isEmpty(url)){
                startNetWorkCheckUp();
                OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        stopNetWorkCheckUp();
                        // Network failures tell every remote listener, with no detail passed
                        // along.
                        for (RemoteDownloadUrlStateListener listener : remoteCallBack) {
                            listener.onRemoteDownloadUrlFail();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        stopNetWorkCheckUp();
                        SearchPlayBean bean = null;
                        try {
                            bean = gson.fromJson(response, SearchPlayBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ((bean != null) && (bean.getData() != null) && !bean.getData().isEmpty()) {
                            for (RemoteDownloadUrlStateListener listener : remoteCallBack) {
                                // Every remote listener receives the URL from the response's first
                                // data entry.
                                listener.onRemoteDownloadUrlSuccess(bean.getData().get(0).getUrl());
                            }

                        } else {
                            for (RemoteDownloadUrlStateListener listener : remoteCallBack) {
                                listener.onRemoteDownloadUrlFail();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 返回网络歌曲对象,新的
     *
     * @param netMusic ,请求到的网络歌曲的对象
     * @param callback
     */
    public NetMusic getNetMusic(NetMusic netMusic, final CloudMusicPlayerInfosCallback callback) {
        // Stops any earlier check before arming a new one, so only this request's timeout stays
        // pending.
        stopNetWorkCheckUp();
        if (netMusic != null) {
            String url = netMusic.getFilelink();
            Log.d(TAG, "原地地址为：" + url + ",歌词的地址：" + netMusic.getLrcUrl());
            if (!TextUtils.isEmpty(url)) {
                startNetWorkCheckUp();
                OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.d(TAG, "网络歌曲请求失败：" + e);
                        stopNetWorkCheckUp();
                        callback.OnCloudMusicURLFail(MusicRequestFailState.Request_State_Fail_is_Exception);
                    }

                    @Override
                    public void onResponse(String response) {
                        stopNetWorkCheckUp();
                        SearchPlayBean bean = null;
                        try {
                            bean = gson.fromJson(response, SearchPlayBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Fields come from the passed NetMusic, except ids and file link, which
                        // come from the first data entry of the response.
                        if ((bean != null) && (bean.getData() != null) && !bean.getData().isEmpty()) {
                            PlayNetMusic.setSong_id(bean.getData().get(0).getId());
                            PlayNetMusic.setMusic_id(bean.getData().get(0).getId());
                            PlayNetMusic.setPlayer_name(netMusic.getPlayer_name());
                            PlayNetMusic.setArtist(netMusic.getArtist());
                            // The passed player name fills both player and music name, and its
                            // artist fills both artist and singer name.
                            PlayNetMusic.setMusic_name(netMusic.getPlayer_name());
                            PlayNetMusic.setSinger_name(netMusic.getArtist());
                            PlayNetMusic.setFilelink(bean.getData().get(0).getUrl());
                            PlayNetMusic.setLrclink(netMusic.getLrclink());
                            // The passed small picture URL is used for the big, small and
                            // small_pic fields alike.
                            PlayNetMusic.setBigPicUrl(netMusic.getSmallPicUrl());
                            PlayNetMusic.setSmallPicUrl(netMusic.getSmallPicUrl());
                            PlayNetMusic.setSmall_pic_url(netMusic.getSmallPicUrl());
                            PlayNetMusic.setSource("net");
                            PlayNetMusic.setMusic_type(3);
                            callback.OnCloudMusicURLComplete(PlayNetMusic);
                            Log.d(TAG, PlayNetMusic.getLrclink());
                        } else {
                            callback.OnCloudMusicURLFail(MusicRequestFailState.Request_State_Fail_Data_is_Null);
                        }
                    }
                });
            }
        }
        // Returned before the response arrives; the filled object reaches the caller through
        // OnCloudMusicURLComplete.
        return PlayNetMusic;

    }

    /**
     * @param song_id
     * @return 播放的音乐
     */
    public NetMusic getNetMusic(int song_id, final CloudMusicPlayerInfosCallback callback) {
        // Builds the request from Constants.path plus the method string for this id, stopping any
        // older check before arming a new one.
        stopNetWorkCheckUp();
        String url = Constants.path + MethodUtils.getPlayerMusicMethod(song_id);

        startNetWorkCheckUp();
        // Frame 1 of a fresh stack trace is this method's caller, so the log shows which class and
        // method asked for the song.
        Log.d(TAG, "getNetMusic   url:" + url + "   调用地点:" + new Exception().getStackTrace()[1].getClassName() + "." + new Exception().getStackTrace()[1].getMethodName());
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "网络歌曲请求失败：" + e);
                stopNetWorkCheckUp();
                callback.OnCloudMusicURLFail(MusicRequestFailState.Request_State_Fail_is_Exception);
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                MusicPlayerBean bean = null;
                try {
                    bean = gson.fromJson(response, MusicPlayerBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing songinfo counts as no data; title, author, lyric link and pictures are
                // read from it.
                if ((bean != null) && (bean.songinfo != null)) {
                    PlayNetMusic.setSong_id(song_id);
                    PlayNetMusic.setMusic_id(song_id);
                    PlayNetMusic.setPlayer_name(bean.songinfo.getTitle());
                    PlayNetMusic.setArtist(bean.songinfo.getAuthor());
                    PlayNetMusic.setMusic_name(bean.songinfo.getTitle());
                    PlayNetMusic.setSinger_name(bean.songinfo.getAuthor());
                    // The playable link comes from the bitrate part of the response rather than
                    // from songinfo.
                    PlayNetMusic.setFilelink(bean.bitrate.getFile_link());
                    PlayNetMusic.setLrclink(bean.songinfo.getLrclink());
                    PlayNetMusic.setBigPicUrl(bean.songinfo.getPic_big());
                    PlayNetMusic.setSmall_pic_url(bean.songinfo.getPic_small());
                    // A source tag other than "net" marks songs resolved through this id-based
                    // path.
                    PlayNetMusic.setSource("baidu");
                    PlayNetMusic.setMusic_type(3);
                    callback.OnCloudMusicURLComplete(PlayNetMusic);

                } else {
                    callback.OnCloudMusicURLFail(MusicRequestFailState.Request_State_Fail_Data_is_Null);
                }
            }
        });
        // Returned before the response arrives; the completed object arrives through the callback.
        return PlayNetMusic;
    }


    /**
     * 请求网易音乐播放的直连链接
     */
    public synchronized void getNetMusicPlayInfo(PlayInfoStateListener listener, String playUrl) {
        // Passes the whole parsed bean to the listener and arms no slow-network check; an empty
        // playUrl sends nothing.
        if (!TextUtils.isEmpty(playUrl)) {
            OkhttpUtil.okHttpGet(playUrl, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    if (listener != null) {
                        listener.onPlayInfoFail(e);
                    }
                }

                @Override
                public void onResponse(String response) {
                    try {
                        SearchPlayBean bean = gson.fromJson(response, SearchPlayBean.class);
                        // A null bean, for example from an empty body, sends no callback at all.
                        if (bean != null) {
                            if (listener != null) {
                                listener.onPlayInfoSuccess(bean);
                            }
                        }
                    } catch (Exception e) {
                        // Parse exceptions reach the listener through the same onPlayInfoFail as
                        // network errors.
                        if (listener != null) {
                            listener.onPlayInfoFail(e);
                        }
                    }
                }
            });
        }
    }


    /**
     * 获取音乐歌词
     */
    public void getSceneNetMusicLrc(final String MusicName, final String current_artist, final String lrcUrl) {
        // Returns at once if the name, artist or lyric URL is empty; any running check is stopped
        // first either way.
        stopNetWorkCheckUp();
        if (TextUtils.isEmpty(MusicName) || TextUtils.isEmpty(lrcUrl) || TextUtils.isEmpty(current_artist))
            return;
        // Cached lyric text for this name and artist is delivered synchronously and no request is
        // made.
        String musicLrc = cacheUtils.getInstance().getNetMusicCacheLrc(MusicName, current_artist);
        if (!TextUtils.isEmpty(musicLrc)) {
            if (lrcCallback != null) {
                lrcCallback.OnMusicLrcRequestComplete(musicLrc);
            }
            for (MusicLrcCallback listener : NetMusicLrcCallback) {
                listener.OnMusicLrcRequestComplete(musicLrc);
            }

        } else {
            // On a cache miss, the downloaded JSON goes to getSceneLrc, which parses it, caches it
            // and notifies.
            startNetWorkCheckUp();
            OkhttpUtil.okHttpGet(lrcUrl, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    stopNetWorkCheckUp();
                    if (lrcCallback != null) {
                        // An empty string tells receivers that no lyric is available.
                        lrcCallback.OnMusicLrcRequestComplete("");
                    }
                    for (MusicLrcCallback listener : NetMusicLrcCallback) {
                        listener.OnMusicLrcRequestComplete("");
                    }
                }

                @Override
                public void onResponse(String response) {
                    stopNetWorkCheckUp();
                    // An empty response sends no callback.
                    if (!TextUtils.isEmpty(response)) {
                        getSceneLrc(response, MusicName, current_artist);
                    }

                }
            });
        }
    }

    /**
     * 读取本地场景模式的歌词内容
     */
    public void readLocalNetMusicLrc(String lrcJson) {
        // Parses lyric JSON the caller already has and notifies receivers, without writing to the
        // cache; lrcBean is cleared when the parse fails.
        try {
            lrcBean = gson.fromJson(lrcJson, ScaeneLrcBean.class);
        } catch (Exception e) {
            lrcBean = null;
            e.printStackTrace();
        }
        if (lrcBean != null) {
            if (lrcBean.getLrc() != null) {
                if (!TextUtils.isEmpty(lrcBean.getLrc().getLyric())) {
                    // The receiver is refreshed from cacheUtils just before delivery, so the one
                    // registered there at this moment gets the text.
                    lrcCallback = cacheUtils.getInstance().getLrcCallback();
                    if (lrcCallback != null) {
                        lrcCallback.OnMusicLrcRequestComplete(lrcBean.getLrc().getLyric());
                    }
                    for (MusicLrcCallback listener : NetMusicLrcCallback) {
                        listener.OnMusicLrcRequestComplete(lrcBean.getLrc().getLyric());
                    }
                }
            }
        }
    }

    /**
     * Turns lyric JSON into text: a non-empty lyric is cached under the name and singer and
     * delivered; a missing lrc object delivers an empty string.
     */
    private void getSceneLrc(String jsonLrc, String musicName, String singer) {

        try {
            lrcBean = gson.fromJson(jsonLrc, ScaeneLrcBean.class);
        } catch (Exception e) {
            lrcBean = null;
            e.printStackTrace();
        }
        if (lrcBean != null) {
            if (lrcBean.getLrc() != null) {
                if (!TextUtils.isEmpty(lrcBean.getLrc().getLyric())) {
                    lrcCallback = cacheUtils.getInstance().getLrcCallback();
                    // Cached under the name and singer pair, so a later getSceneNetMusicLrc or
                    // getNetMusicLrc call with the same pair skips the network.
                    cacheUtils.getInstance().setNetMusicLrcCache(musicName, singer, lrcBean.getLrc().getLyric());
                    if (lrcCallback != null) {
                        lrcCallback.OnMusicLrcRequestComplete(lrcBean.getLrc().getLyric());
                    }
                    for (MusicLrcCallback listener : NetMusicLrcCallback) {
                        listener.OnMusicLrcRequestComplete(lrcBean.getLrc().getLyric());
                    }
                } else {
                    // An empty lyric is passed on as it is, without caching and without refreshing
                    // lrcCallback.
                    if (lrcCallback != null) {
                        lrcCallback.OnMusicLrcRequestComplete(lrcBean.getLrc().getLyric());
                    }
                    for (MusicLrcCallback listener : NetMusicLrcCallback) {
                        listener.OnMusicLrcRequestComplete(lrcBean.getLrc().getLyric());
                    }
                }
            } else {
                if (lrcCallback != null) {
                    lrcCallback.OnMusicLrcRequestComplete("");
                }
                for (MusicLrcCallback listener : NetMusicLrcCallback) {
                    listener.OnMusicLrcRequestComplete("");
                }
            }
        } else {
            // Reached only when lrcBean is null, so every guard below is false and no receiver is
            // called.
            if (lrcCallback != null && lrcBean != null && lrcBean.getLrc() != null) {
                lrcCallback.OnMusicLrcRequestComplete(lrcBean.getLrc().getLyric());
            }
            for (MusicLrcCallback listener : NetMusicLrcCallback) {
                if (lrcBean != null) {
                    if (lrcBean.getLrc() != null) {
                        listener.OnMusicLrcRequestComplete(lrcBean.getLrc().getLyric());
                    }
                }

            }
        }

    }

    /**
     * 获取音乐歌词
     */
    public void getNetMusicLrc(final String nameStr, final String singerStr, final String lrcUrl) {
        // A cache hit for the name and singer is delivered to all receivers and ends the method
        // before any network work.
        if (!TextUtils.isEmpty(cacheUtils.getInstance().getNetMusicCacheLrc(nameStr, singerStr))) {
            String musicLrc = cacheUtils.getInstance().getNetMusicCacheLrc(nameStr, singerStr);
            if (lrcCallback != null) {
                lrcCallback.OnMusicLrcRequestComplete(musicLrc);
            }
            for (MusicLrcCallback listener : NetMusicLrcCallback) {
                listener.OnMusicLrcRequestComplete(musicLrc);
            }
            return;
        }
        // The lyric request below is blocking HttpURLConnection code running on the caller's
        // thread, so this method must be called off the Android main thread.
        startNetWorkCheckUp();
        if (lrcUrl != null) {
            if (!lrcUrl.equals("")) {
                try {
                    URL url = new URL(lrcUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Connect and read timeouts are both 500 ms.
                    conn.setReadTimeout(500);
                    conn.setConnectTimeout(500);
                    conn.connect();
                    // Only status 200 delivers text; other codes and any exception end without
                    // notifying receivers.
                    if (conn.getResponseCode() == 200) {
                        stopNetWorkCheckUp();
                        InputStream input = conn.getInputStream();
                        // The raw body is used as the lyric text, without JSON parsing.
                        String result = Utils.readStream(input);
                        lrcCallback = cacheUtils.getInstance().getLrcCallback();
                        // The raw text is cached under the name and singer pair before receivers
                        // are notified.
                        cacheUtils.getInstance().setNetMusicLrcCache(nameStr, singerStr, result);
                        if (lrcCallback != null) {
                            lrcCallback.OnMusicLrcRequestComplete(result);
                        }
                        for (MusicLrcCallback listener : NetMusicLrcCallback) {
                            listener.OnMusicLrcRequestComplete(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 下载网络音乐
     *
     * @param playUrl
     * @param lrcUrl
     * @param fileName
     */
    public void downloadNetMusic(String playUrl, String lrcUrl, String fileName) {
        // Needs a non-empty play URL and a file name that stays inside the download directory; for
        // example, "../x" resolves outside it and nothing is downloaded.
        if (!TextUtils.isEmpty(playUrl) && isInsideDownloadDir(fileName + ".mp3")) {
            if (!TextUtils.isEmpty(lrcUrl) && !TextUtils.isEmpty(fileName)) {
                // The lyric file is only requested when both a lyric URL and a file name are
                // given, and it shares the song's base name.
                downloadMusicLrc(lrcUrl, fileName);
            }

            // Saves the song as the file name plus ".mp3" in the fixed download directory.
            OkhttpUtil.okHttpDownloadFile(playUrl, new CallBackUtil.CallBackFile("/storage/emulated/0/Music/yzmusic/", fileName + ".mp3") {
                @Override
                public void onFailure(Call call, Exception e) {
                    // A failed song download is only logged; no callback is notified.
                    Log.d(TAG, "手机端音乐下载失败");
                }

                @Override
                public void onResponse(File response) {
                    stopNetWorkCheckUp();
                    // Scanning the saved file registers it with the media store so other apps can
                    // list it.
                    MediaScannerConnection.scanFile(MusicApplication.getInstance(), new String[]{"/storage/emulated/0/Music/yzmusic/" + fileName + ".mp3"}, null, null);

                }
            });
        }
    }


    /**
     * The track downloadCloudMusic is working on; downloadMusicLrc(url) reads it for the lyric file
     * name, so a later download replaces the name it uses.
     */
    private NetMusic netMusic = null;

    /**
     * 判断文件名是否位于下载目录内
     */
    private boolean isInsideDownloadDir(String fileName) {
        // Canonicalizes the directory and the joined path, which resolves ".." and links, then
        // requires the result to start with the directory plus a separator.
        try {
            File base = new File("/storage/emulated/0/Music/yzmusic/").getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            // "a - b.mp3" gives a path under the directory and passes; "../a.mp3" resolves to its
            // parent and fails.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            // If canonicalization fails, the name is treated as outside the directory.
            return false;
        }
    }

    /**
     * 下载网络音乐
     */
    public synchronized void downloadCloudMusic(final int callBackType) {
        // Downloads the track MusicPlayStatus reports as current, named "player name -
        // artist.mp3"; a null current track or one that is not a NetMusic is skipped.
        startNetWorkCheckUp();
        Music mBean = MusicPlayStatus.getInstance().getMusic();
        if (mBean != null) {
            if (mBean instanceof NetMusic) {
                netMusic = (NetMusic) mBean;
                // A name that escapes the download directory stops the check and reports
                // onDownloadFailure without any request.
                if (!isInsideDownloadDir(netMusic.getPlayer_name() + " - " + netMusic.getArtist() + ".mp3")) {
                    stopNetWorkCheckUp();
                    if (downalodCallbackMap.get(callBackType) != null) {
                        downalodCallbackMap.get(callBackType).onDownloadFailure();
                    }
                    return;
                }
                // The lyric is requested first, and it relies on the netMusic field set just
                // above.
                String lrcUrl = netMusic.getLrclink();
                if (!TextUtils.isEmpty(lrcUrl)) {
                    downloadMusicLrc(lrcUrl);
                }
                // An empty file link skips the song request and sends no download callback.
                if (!TextUtils.isEmpty(netMusic.getFilelink())) {
                    final String songFileName = netMusic.getPlayer_name() + " - " + netMusic.getArtist() + ".mp3";
                    OkhttpUtil.okHttpDownloadFile(netMusic.getFilelink(), new CallBackUtil.CallBackFile("/storage/emulated/0/Music/yzmusic/", netMusic.getPlayer_name() + " - " + netMusic.getArtist() + ".mp3") {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            stopNetWorkCheckUp();
                            if (downalodCallbackMap.get(callBackType) != null) {
                                downalodCallbackMap.get(callBackType).onDownloadFailure();
                            }

                        }

                        @Override
                        public void onResponse(File response) {
                            stopNetWorkCheckUp();
                            // Logs the full path of the saved file.
                            LogUtil.logd(this, TAG, "歌曲下载完：/storage/emulated/0/Music/yzmusic/" + songFileName);
                            // Registers the new file with the media store so it shows up in music
                            // libraries.
                            MediaScannerConnection.scanFile(MusicApplication.getInstance(), new String[]{"/storage/emulated/0/Music/yzmusic/" + songFileName}, null, null);
                            if (downalodCallbackMap.get(callBackType) != null) {
                                downalodCallbackMap.get(callBackType).onDownloadFinish();
                            }
                        }

                        @Override
                        public void onProgress(float progress, long total) {
                            // The parent's onProgress runs before the progress is forwarded to the
                            // download callback for this id.
                            super.onProgress(progress, total);
                            if (downalodCallbackMap.get(callBackType) != null) {
                                downalodCallbackMap.get(callBackType).onDownloadProgress(progress, total);
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * 下载音乐歌词
     */
    private void downloadMusicLrc(final String url) {
        // Takes its file name from the netMusic field, so downloadCloudMusic must set that field
        // before calling it.
        startNetWorkCheckUp();

        // The lyric file uses the song's base name with ".lrc" and must pass the same directory
        // check as the song.
        if (!TextUtils.isEmpty(url) && isInsideDownloadDir(netMusic.getPlayer_name() + " - " + netMusic.getArtist() + ".lrc")) {
            Log.d(TAG, "歌曲名：" + netMusic.getPlayer_name() + ";歌手：" + netMusic.getArtist());
            OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackFile("/storage/emulated/0/Music/yzmusic/",
                    netMusic.getPlayer_name() + " - " + netMusic.getArtist() + ".lrc") {
                @Override
                public void onFailure(Call call, Exception e) {
                    stopNetWorkCheckUp();
                    Log.d(TAG, "歌词下载失败");
                }

                @Override
                public void onResponse(File response) {
                    stopNetWorkCheckUp();
                    Log.d(TAG, "歌词下载成功！");

                }
            });

        }
    }

    /**
     * 下载音乐歌词
     */
    private void downloadMusicLrc(final String url, String filename) {
        // Same as the other overload but with an explicit base name; success and failure only stop
        // the slow-network check.
        startNetWorkCheckUp();

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filename) && isInsideDownloadDir(filename + ".lrc")) {
            OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackFile("/storage/emulated/0/Music/yzmusic/", filename + ".lrc") {
                @Override
                public void onFailure(Call call, Exception e) {
                    stopNetWorkCheckUp();
                }

                @Override
                public void onResponse(File response) {
                    stopNetWorkCheckUp();
                }
            });

        }
    }

    /**
     * 获取音乐歌词标识
     *
     * @param nameStr
     * @param singerStr
     */

    public void searchNetMusicLrc(final String key, final String nameStr, final String singerStr) {
        // Searches by song name alone and then picks the match in the response; the check is
        // restarted so only this request's timeout remains.
        stopNetWorkCheckUp();
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(Constants.path + MethodUtils.getSearchMehtod(nameStr), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                for (MusicLrcSearchStatusCallback callBack : LrcCallback) {
                    if (callBack != null) {
                        callBack.onMusicLrcSearchFailure();
                    }

                }
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                CloudMusicSearchBean bean = null;
                try {
                    bean = gson.fromJson(response, CloudMusicSearchBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    // With both singer and name given, the first entry matching both exactly, with
                    // case sensitivity, goes on to getMusicLrcUrl; if none matches, the loop ends
                    // without notifying LrcCallback.
                    if ((!TextUtils.isEmpty(singerStr)) && (!TextUtils.isEmpty(nameStr))) {
                        if ((bean.getSong() != null) && (bean.getSong().size() > 0)) {
                            for (int i = 0; i < bean.getSong().size(); i++) {
                                if (singerStr.equals(bean.getSong().get(i).getArtistname()) && nameStr.equals(bean.getSong().get(i).getSongname())) {
                                    getMusicLrcUrl(bean.getSong().get(i).getSongid());
                                    break;
                                }
                            }
                        } else {
                            // An empty song list reports onMusicLrcSearchComplete, meaning the
                            // search ended without a lyric.
                            for (MusicLrcSearchStatusCallback callBack : LrcCallback) {
                                if (callBack != null) {
                                    callBack.onMusicLrcSearchComplete();
                                }

                            }
                        }


                    } else {
                        // Without a singer or name to match, the first search result's song id is
                        // used.
                        if ((bean.getSong() != null) && (bean.getSong().size() > 0)) {
                            if ((bean.getSong() != null) && (bean.getSong().size() > 0)) {
                                nameStr.equals(bean.getSong().get(0).getSongname());
                                getMusicLrcUrl(bean.getSong().get(0).getSongid());
                            }
                        }

                    }
                } else {
                    // An unparsable response is reported as complete with no lyric, not as a
                    // failure.
                    for (MusicLrcSearchStatusCallback callBack : LrcCallback) {
                        if (callBack != null) {
                            callBack.onMusicLrcSearchComplete();
                        }

                    }
                }
            }
        });
    }

    /**
     * 获取咪咕的歌词
     */
    public void getMiguLrc(String url) {
        // Passes the raw response body straight to the lyric receivers, with no parsing and no
        // caching; an empty url sends nothing.
        if (!TextUtils.isEmpty(url)) {
            OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // A failed request delivers an empty string so receivers can clear their lyric
                    // display.
                    if (lrcCallback != null) {
                        lrcCallback.OnMusicLrcRequestComplete("");
                    }
                    for (MusicLrcCallback listener : NetMusicLrcCallback) {
                        listener.OnMusicLrcRequestComplete("");
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (lrcCallback != null) {
                        lrcCallback.OnMusicLrcRequestComplete(response);
                    }
                    for (MusicLrcCallback listener : NetMusicLrcCallback) {
                        listener.OnMusicLrcRequestComplete(response);
                    }
                }
            });
        }
    }

    /**
     * 获取歌词的地址
     *
     * @param SongId
     */
    private void getMusicLrcUrl(String SongId) {
        // Fetches the lyric for a song id found by searchNetMusicLrc and hands its content to
        // every search listener.
        startNetWorkCheckUp();
        OkhttpUtil.okHttpGet(Constants.path + MethodUtils.getPlaerMusicLrcMethod(SongId), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                stopNetWorkCheckUp();
                for (MusicLrcSearchStatusCallback callBack : LrcCallback) {
                    if (callBack != null) {
                        callBack.onMusicLrcSearchFailure();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                stopNetWorkCheckUp();
                // A malformed body leaves bean null and is reported as complete with no lyric.
                CloudMusicLrcBean bean = null;
                try {
                    bean = gson.fromJson(response, CloudMusicLrcBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    // Success passes getLrcContent of the parsed bean to each non-null listener.
                    for (MusicLrcSearchStatusCallback callBack : LrcCallback) {
                        if (callBack != null) {
                            callBack.onMusicLrcSearchSuccess(bean.getLrcContent());
                        }
                    }
                } else {
                    for (MusicLrcSearchStatusCallback callBack : LrcCallback) {
                        if (callBack != null) {
                            callBack.onMusicLrcSearchComplete();
                        }
                    }
                }
            }
        });
    }

    /**
     * 网易原播放链接搜索链接获取直链的接口
     */
    public interface PlayInfoStateListener {
        /**
         * Receives either the network exception or the exception thrown while parsing the
         * response.
         */
        void onPlayInfoFail(Exception e);

        /**
         * Receives the whole parsed bean; the direct link is read from its data entries by the
         * listener.
         */
        void onPlayInfoSuccess(SearchPlayBean bean);
    }


    /**
     * 远端的下载地址接口
     */
    public interface RemoteDownloadUrlStateListener {
        /**
         * Called after a network failure, an unparsable response or a response without data.
         */
        void onRemoteDownloadUrlFail();

        /**
         * The URL comes from the first data entry of the parsed response.
         */
        void onRemoteDownloadUrlSuccess(String url);
    }


}
