/*
 * Wraps the asynchronous HttpClientManager calls of the music SDK behind one lazily created
 * instance and forwards each SDK lifecycle event (onStart, onSuccess, onFailed, onFinish) to a
 * caller-supplied MiguMusicResultCallback. Every request first checks the SDK init status, then
 * registers the caller's callback in callbackMap under an integer callBackType. The SDK callbacks
 * forward an event only while that key is present, and most of them remove it in onFinish, so
 * removeCallbackMap can silence a request that is still running. Several lookups keep in-memory
 * caches (playlist overviews, playlist details, album pages, new discs, radio), and
 * saveSheetMusicInfoList and initSheetMusicInfoList write the two detail caches to JSON files
 * under savePath and read them back.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.musicData;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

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
import com.rich.czlylibary.bean.SearchRangeNewReq;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.rich.czlylibary.bean.SheetList;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.MiguResultCallback;
import com.rich.czlylibary.sdk.ResultCallback;
import com.rich.gson.Gson;
import com.rich.gson.reflect.TypeToken;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.util.FileUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.utils.LocalLog;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewDiscBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguRadioBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.searchData.CreateSearchRangeNewReq;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.searchData.MiguSoundBoxSearchParaBean;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers reach the single instance through getInstance. Because the constructor is private, every
 * caller shares the same caches and the same callbackMap, so two callers that pick the same
 * callBackType affect each other.
 */
public class MiguMusicRequest {
    /**
     * getName returns the fully qualified class name, and that string tags every Log and LocalLog
     * entry written here.
     */
    private static final String TAG = MiguMusicRequest.class.getName();
    /**
     * Set once by getInstance and never cleared, so the instance and every cache below last as
     * long as the process.
     */
    private static MiguMusicRequest miguMusicRequest = null;
    /**
     * Obtained in the constructor. Only the failure path of searchSongsForVoiceBox uses it, to
     * send a feedback call.
     */
    IDUIVoiceControl iduiVoiceControl = null;
    /**
     * Last valid playlist overview list from getMiguAlbumInfo. The same list object is cleared and
     * refilled rather than replaced. The playlistIds of its first element decide which playlist
     * details saveSheetMusicInfoList writes to disk.
     */
    private List<MiguAlbumBean> songLists = null;
    /**
     * Playlist detail cache keyed by playListId. getMiguSheetMusicInfo fills it, and
     * initSheetMusicInfoList replaces the whole map when it loads the song file.
     */
    private Map<String, MiguSheetMusicInfo> sheetMusicInfoList = null;
    /**
     * Album page cache keyed by albumId. getAlbumMusicByAlbumId fills it, and
     * initSheetMusicInfoList replaces the whole map when it loads the album file.
     */
    private Map<String, AlbumMusicResult> albumMusicResultMap = null;
    /**
     * Last non-empty new-disc list from getMiguNewAlbumInfo, stored by reference. The songIds of
     * its first element filter which album entries saveSheetMusicInfoList writes.
     */
    private List<MiguNewDiscBean> miguNewAlbumBeanList;
    private MiguInitSDKUtils miguInitSDKUtils;
    /**
     * Maps a caller-chosen callBackType to the caller's callback, but the forwarding code only
     * checks whether the key is present and never reads the stored value. Example: two requests
     * both using type 3 each forward to the callback captured in their own anonymous
     * ResultCallback while key 3 exists. Whichever finishes first removes key 3, and every later
     * event of the other request is then dropped.
     */
    private Map<Integer, MiguMusicResultCallback> callbackMap = null;
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread. Only
     * getMiguSheetMusicInfo uses it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    private MiguMusicRequest() {
        // savePath is a compile-time constant, so it can be used here even though it is declared
        // near the end of the class. Creating the directory up front lets saveSheetMusicInfoList
        // write its files without checking for the folder first.
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Both collaborators are fetched through the application instance, so this constructor,
        // and therefore the first getInstance call, must come after MusicApplication is set up.
        iduiVoiceControl = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
        sheetMusicInfoList = new HashMap<>();
        albumMusicResultMap = new HashMap<>();
        callbackMap = new HashMap<>();
        miguInitSDKUtils = MiguInitSDKUtils.getInstance(MusicApplication.getInstance());
        songLists = new ArrayList<>();
    }

    /**
     * 获取当前类的实例
     *
     * @return 返回当前类的实例
     */
    protected static MiguMusicRequest getInstance() {
        // Double-checked creation. The outer check skips locking once the instance exists, and the
        // inner check stops two threads that both saw null from each building their own copy.
        if (miguMusicRequest == null) {
            synchronized (MiguMusicRequest.class) {
                if (miguMusicRequest == null) {
                    miguMusicRequest = new MiguMusicRequest();
                }
            }
        }
        return miguMusicRequest;
    }


    /**
     * 通过歌曲id查询歌曲信息
     *
     * @param musicId                歌曲ID
     * @param miguMusicResultCallback 回调
     * @param callBackType           标识符 用于在执行完请求后清楚Map中的key
     */
    public void findMusicInfoByid(final String musicId, final MiguMusicResultCallback<MusicinfoResult> miguMusicResultCallback, final int callBackType) {
        // When the SDK reports it is not initialized, the method logs and returns without any
        // callback, not even onFinish, so a caller waiting for onFinish has to cope with silence.
        // The same guard opens every request method below.
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        // Registering before the SDK call means the key already exists when onStart arrives. A new
        // request with the same callBackType overwrites the stored value, but the older request
        // keeps using the callback it captured.
        callbackMap.put(callBackType, miguMusicResultCallback);
        HttpClientManager.findMusicInfoByid(musicId, "M", new ResultCallback<MusicinfoResult>() {
            @Override
            public void onStart() {
                Log.d(TAG, "通过歌曲id查询歌曲信息------开始 musicId = " + musicId);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(MusicinfoResult musicinfoResult) {
                Log.d(TAG, "通过歌曲id查询歌曲信息------成功，数据：" + musicinfoResult);
                // A null result is dropped without calling onFailed, so in that case the caller
                // sees onStart and onFinish with neither onSuccess nor onFailed between them.
                if (musicinfoResult != null) {
                    if (callbackMap.keySet().contains(callBackType)) {
                        miguMusicResultCallback.onSuccess(musicinfoResult);
                    }
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "通过歌曲id查询歌曲信息------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "通过歌曲id查询歌曲信息------结束");
                // The caller's onFinish runs first and the key is removed after it, so onFinish is
                // the last event this request delivers. The key check also ends the chain for
                // callers that already called removeCallbackMap.
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }


    /**
     * 查询音乐歌单
     *
     * @param typeId                  类型id
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void findMusicSheet(int typeId, final MiguMusicResultCallback<QueryMusicSheetInfo> miguMusicResultCallback, final int callBackType) {
        // Same guard, register, forward and remove cycle as findMusicInfoByid. typeId goes to the
        // SDK unchanged, and unlike findMusicInfoByid the success result is forwarded without a
        // null check.
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        HttpClientManager.findMusicSheet(typeId, new ResultCallback<QueryMusicSheetInfo>() {
            @Override
            public void onStart() {
                Log.d(TAG, "查询音乐歌单------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(QueryMusicSheetInfo queryMusicSheetInfo) {
                Log.d(TAG, "查询音乐歌单------成功，数据：queryMusicSheetInfo = " + queryMusicSheetInfo.toString());
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(queryMusicSheetInfo);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "查询音乐歌单------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "查询音乐歌单------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    /**
     * 根据歌单ID查询歌单详细信息
     *
     * @param musicSheetId            歌单ID
     * @param startNum                起始位置
     * @param endNum                  数目
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void findSongByMusicSheetId(final String musicSheetId, final String startNum, final String endNum, final MiguMusicResultCallback<QuerySheetMusicInfo> miguMusicResultCallback, final int callBackType) {
        // startNum and endNum arrive as strings and are passed to the SDK untouched, so any
        // parsing or range checking happens in the SDK, not here.
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        HttpClientManager.findSongByMusicSheetId(musicSheetId, startNum, endNum, "M", new ResultCallback<QuerySheetMusicInfo>() {
            @Override
            public void onStart() {
                Log.d(TAG, "通过歌单id查询歌曲------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(QuerySheetMusicInfo querySheetMusicInfo) {
                Log.d(TAG, "通过歌单id查询歌曲------成功，数据：" + querySheetMusicInfo);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(querySheetMusicInfo);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "通过歌单id查询歌曲------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "通过歌单id查询歌曲------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    // Removing the key after onFinish lets the same callBackType be reused for the
                    // next page request without its events being confused with this one's.
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    /**
     * 查询推荐歌曲
     *
     * @param startNum                起始位置
     * @param endNum                  数目
     * @param tempo                   歌曲速度
     * @param miguMusicResultCallback 回调
     */
    public void findRecommendSong(int startNum, int endNum, int tempo, MiguMusicResultCallback<RecommendMusic> miguMusicResultCallback) {

    }


    /**
     * 新增一条收藏
     *
     * @param musicIds                收藏的音乐id列表
     * @param sheetId                 歌单id
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void addMusicCollection(final List<String> musicIds, final String sheetId, final MiguMusicResultCallback<Result> miguMusicResultCallback, final int callBackType) {
        // musicIds and sheetId are passed through unchanged. Nothing here validates them, so an
        // empty list reaches the SDK as it is.
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        HttpClientManager.addMusicCollection(musicIds, sheetId, new ResultCallback<Result>() {
            @Override
            public void onStart() {
                Log.d(TAG, "添加音乐收藏------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(Result result) {
                Log.d(TAG, "添加音乐收藏------成功，数据：" + result);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "添加音乐收藏------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "添加音乐收藏------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }


    /**
     * 取消收藏
     *
     * @param musicIds                取消收藏的音乐id列表
     * @param sheetId                 歌单id
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void cancelMusicCollection(final List<String> musicIds, final String sheetId, final MiguMusicResultCallback<Result> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // Mirrors addMusicCollection step for step. It differs only in calling
        // HttpClientManager.cancelMusicCollection.
        HttpClientManager.cancelMusicCollection(musicIds, sheetId, new ResultCallback<Result>() {
            @Override
            public void onStart() {
                Log.d(TAG, "添加音乐收藏------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(Result result) {
                Log.d(TAG, "添加音乐收藏------成功，数据：" + result);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "添加音乐收藏------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "添加音乐收藏------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    /**
     * 查询收藏的歌曲
     *
     * @param startNum                起始位置
     * @param endNum                  结束位置
     * @param sheetId                 歌单id
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void findMusicCollectionPage(final int startNum, final int endNum, final String sheetId, final MiguMusicResultCallback<QuerySheetMusicInfo> miguMusicResultCallback, final int callBackType) {
        // startNum and endNum are ints here, whereas findSongByMusicSheetId takes strings. The
        // result type is the same QuerySheetMusicInfo, so one caller-side handler can serve both.
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        HttpClientManager.findMusicCollectionPage(startNum, endNum, sheetId, "M", new ResultCallback<QuerySheetMusicInfo>() {
            @Override
            public void onStart() {
                Log.d(TAG, "查询收藏歌曲------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(QuerySheetMusicInfo querySheetMusicInfo) {
                Log.d(TAG, "查询收藏歌曲------成功，数据：" + querySheetMusicInfo);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(querySheetMusicInfo);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "查询收藏歌曲------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "查询收藏歌曲------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }


    /**
     * 将音乐歌单添加到用户收藏列表
     *
     * @param musicSheetIds           音乐歌单id列表
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void addMusicSongListCollection(final List<String> musicSheetIds, final MiguMusicResultCallback<MusicSheetCollectOrCancelInfoResult> miguMusicResultCallback, final int callBackType) {
        // Takes a list of sheet ids, so several playlists can be collected in one request. The
        // result comes back as a single MusicSheetCollectOrCancelInfoResult for the whole list.
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        HttpClientManager.addMusicSongListCollection(musicSheetIds, new ResultCallback<MusicSheetCollectOrCancelInfoResult>() {
            @Override
            public void onStart() {
                Log.d(TAG, "将音乐歌单添加到用户收藏列表------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(MusicSheetCollectOrCancelInfoResult musicSheetCollectOrCancelInfoResult) {
                Log.d(TAG, "将音乐歌单添加到用户收藏列表------成功，数据：" + musicSheetCollectOrCancelInfoResult);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(musicSheetCollectOrCancelInfoResult);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "将音乐歌单添加到用户收藏列表------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "将音乐歌单添加到用户收藏列表------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }


    /**
     * 将用户已存在收藏列表中的音乐歌单移除收藏
     *
     * @param musicSheetIds           音乐歌单ID
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void cancelMusicSongListCollection(final List<String> musicSheetIds, final MiguMusicResultCallback<MusicSheetCollectOrCancelInfoResult> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // Counterpart of addMusicSongListCollection with identical callback handling. It returns
        // the same result type, so callers can share one handler for add and cancel.
        HttpClientManager.cancelMusicSongListCollection(musicSheetIds, new ResultCallback<MusicSheetCollectOrCancelInfoResult>() {
            @Override
            public void onStart() {
                Log.d(TAG, "将用户已存在收藏列表中的音乐歌单移除收藏------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(MusicSheetCollectOrCancelInfoResult musicSheetCollectOrCancelInfoResult) {
                Log.d(TAG, "将用户已存在收藏列表中的音乐歌单移除收藏------成功，数据：" + musicSheetCollectOrCancelInfoResult);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(musicSheetCollectOrCancelInfoResult);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "将用户已存在收藏列表中的音乐歌单移除收藏------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "将用户已存在收藏列表中的音乐歌单移除收藏------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }


    /**
     * 查询收藏音乐歌单
     *
     * @param startNum                起始位置
     * @param endNum                  结束位置
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void findMusicSongListCollectionPage(final int startNum, final int endNum, final MiguMusicResultCallback<QueryMusicSheetInfo> miguMusicResultCallback, final int callBackType) {
        // Paged lookup of the collected playlists. The range values go straight to the SDK, and
        // the success payload is forwarded as is, even when it holds no sheets.
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        HttpClientManager.findMusicSongListCollectionPage(startNum, endNum, new ResultCallback<QueryMusicSheetInfo>() {
            @Override
            public void onStart() {
                Log.d(TAG, "查询收藏音乐歌单------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(QueryMusicSheetInfo queryMusicSheetInfo) {
                Log.d(TAG, "查询收藏音乐歌单------成功，数据：" + queryMusicSheetInfo);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(queryMusicSheetInfo);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "查询收藏音乐歌单------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "查询收藏音乐歌单------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }


    /**
     * 创建自定义歌单，并向该歌单添加歌曲
     *
     * @param musicIds                歌曲id列表
     * @param sheetName               自定义音乐歌单名称
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void createCustomMusicSheet(final List<String> musicIds, final String sheetName, final MiguMusicResultCallback<CustomSheet> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // Creating the sheet and adding musicIds to it is a single SDK call. The CustomSheet
        // passed to onSuccess is whatever the SDK returns.
        HttpClientManager.createCustomMusicSheet(musicIds, sheetName, new ResultCallback<CustomSheet>() {
            @Override
            public void onStart() {
                Log.d(TAG, "创建自定义歌单，并向该歌单添加歌曲------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(CustomSheet customSheet) {
                Log.d(TAG, "创建自定义歌单，并向该歌单添加歌曲------成功，数据：" + customSheet);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(customSheet);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "创建自定义歌单，并向该歌单添加歌曲------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "创建自定义歌单，并向该歌单添加歌曲------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }


    /**
     * 删除自定义歌单收藏
     *
     * @param sheetId                 歌单ID
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void deleteCustomSongListCollection(final String sheetId, final MiguMusicResultCallback<Result> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // Only sheetId identifies what is deleted. No cached data in this class is keyed by custom
        // sheet ids, so no cache is touched here.
        HttpClientManager.deleteCustomSongListCollection(sheetId, new ResultCallback<Result>() {
            @Override
            public void onStart() {
                Log.d(TAG, "删除自定义歌单收藏------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(Result result) {
                Log.d(TAG, "删除自定义歌单收藏------成功，数据：" + result);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "删除自定义歌单收藏------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "删除自定义歌单收藏------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }


    /**
     * 编辑自定义歌单收藏信息
     *
     * @param sheetId                 歌单ID
     * @param sheetName               自定义音乐歌单名称
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void updateCustomSongListCollection(final String sheetId, final String sheetName, final MiguMusicResultCallback<Result> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // The new sheetName is sent together with sheetId in one call, and the plain Result from
        // the SDK is forwarded unchanged.
        HttpClientManager.updateCustomSongListCollection(sheetId, sheetName, new ResultCallback<Result>() {
            @Override
            public void onStart() {
                Log.d(TAG, "编辑自定义歌单收藏信息------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(Result result) {
                Log.d(TAG, "编辑自定义歌单收藏信息------成功，数据：" + result);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "编辑自定义歌单收藏信息------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "编辑自定义歌单收藏信息------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }


    /**
     * 查询自定义用户歌单列表
     *
     * @param startNum                起始位置
     * @param endNum                  结束位置
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void findCustomSongListCollection(final int startNum, final int endNum, final MiguMusicResultCallback<SheetList> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // The range is passed through as given, and the SheetList result is forwarded without a
        // null or empty check.
        HttpClientManager.findCustomSongListCollection(startNum, endNum, new ResultCallback<SheetList>() {
            @Override
            public void onStart() {
                Log.d(TAG, "查询自定义用户歌单列表------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(SheetList sheetList) {
                Log.d(TAG, "查询自定义用户歌单列表------成功，数据：" + sheetList);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(sheetList);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "查询自定义用户歌单列表------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "查询自定义用户歌单列表------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    /**
     * 查询全部有效标签
     *
     * @param miguMusicResultCallback 回调
     */
    public void findAllTag(MiguMusicResultCallback<QueryTagInfo> miguMusicResultCallback) {

    }


    /**
     * 根据标签id查询标签下的歌曲列表
     *
     * @param startNum                起始位置
     * @param endNum                  数目
     * @param tagId                   标签id
     * @param miguMusicResultCallback 回调
     */
    public void findSongPageByTagId(final int startNum, final int endNum, final int tagId, MiguMusicResultCallback<QueryTagMusicInfo> miguMusicResultCallback) {

    }

    /**
     * @param type
     * @param id
     * @param count
     * @param miguMusicResultCallback
     */
    public void updateMusicCount(String type, String id, final int count, MiguMusicResultCallback<Result> miguMusicResultCallback) {

    }

    /**
     * 根据专辑ID查询专辑下的所有歌曲
     *
     * @param albumId                 专辑ID
     * @param pageNumber              页码数
     * @param numberPerPage           每页结果数
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符
     */
    public void getAlbumMusicByAlbumId(String albumId, int pageNumber, int numberPerPage, final MiguMusicResultCallback<AlbumMusicResult> miguMusicResultCallback, final int callBackType) {
        // Besides the usual guard, this method is the only one whose onFinish keeps the key, and
        // it is one of the two that serve a cache hit with onSuccess alone.
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        // The key is registered before the cache check, so even a cache hit leaves callBackType in
        // callbackMap.
        callbackMap.put(callBackType, miguMusicResultCallback);
        AlbumMusicResult albumMusicResult = albumMusicResultMap.get(albumId);
        // Only page 1 is ever served from the cache; any other pageNumber always goes to the
        // network. Example: a second call for the same albumId with pageNumber 1 immediately calls
        // onSuccess with the stored result, with no onStart or onFinish.
        if (albumMusicResult != null && pageNumber == 1) {
            if (miguMusicResultCallback != null) {
                miguMusicResultCallback.onSuccess(albumMusicResult);
            }
            return;
        }
        HttpClientManager.getAlbumMusicByAlbumId(albumId, pageNumber, numberPerPage, "M", new ResultCallback<AlbumMusicResult>() {
            @Override
            public void onStart() {
                Log.d(TAG, "查询专辑歌曲信息------开始  albumId = " + albumId + "   pageNumber = " + pageNumber + "   numberPerPage = " + numberPerPage);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(AlbumMusicResult albumMusicResult) {
                Log.d(TAG, "查询专辑歌曲信息------成功，name：" + (albumMusicResult == null ? "null" : albumMusicResult.getAlbumName() + "   count = " + albumMusicResult.getResCounter()));
                if (albumMusicResult != null) {
                    // Only a page 1 result is cached under albumId, the only page the cache serves.
                    // Setting miguAlbumDataIsWrite marks album data as changed, so
                    // saveSheetMusicInfoList will consider writing the album file.
                    if (pageNumber == 1) {
                        albumMusicResultMap.put(albumId, albumMusicResult);
                        miguAlbumDataIsWrite = true;
                    }
                    if (callbackMap.keySet().contains(callBackType)) {
                        miguMusicResultCallback.onSuccess(albumMusicResult);
                    }
                } else {
                    // Calling this anonymous class's own onFailed reuses its logging and
                    // key-checked forwarding, so to the caller an empty response looks like an SDK
                    // failure.
                    onFailed("albumMusicResult  数据错误", "数据为空");
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "查询专辑歌曲信息------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "查询专辑歌曲信息------结束");
                // Unlike most methods here, onFinish does not remove callBackType. The key stays
                // until removeCallbackMap is called or another request with the same type finishes
                // and removes it.
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                }
            }
        });

    }


    /**
     * 获取咪咕甄选电台
     */
    private SoftReference<List<MiguRadioBean>> miguRadioBeans = null;

    /**
     * The radio list is cached through a SoftReference, which the garbage collector may clear
     * under memory pressure. A cleared reference simply leads to a fresh network request on the
     * next call.
     */
    public void getMiguRadioInfo(final MiguMusicResultCallback<List<MiguRadioBean>> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        //如果缓存中有数据，就直接返回；否则就去请求
        if (miguRadioBeans != null && miguRadioBeans.get() != null && miguRadioBeans.get().get(0).getRadios().size() > 0) {
            // A cache hit calls onSuccess and then onFinish directly on the calling thread and
            // never touches callbackMap, so removeCallbackMap cannot suppress this path.
            miguMusicResultCallback.onSuccess(miguRadioBeans.get());
            miguMusicResultCallback.onFinish();
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        HttpClientManager.getMiguRadioInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                Log.d(TAG, "请求咪咕音乐电台信息------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "请求咪咕音乐电台信息------成功，数据：" + s);
                // The SDK hands back raw JSON text here. The anonymous TypeToken subclass keeps
                // the List<MiguRadioBean> element type that erasure would otherwise drop, so Gson
                // builds MiguRadioBean objects rather than generic maps.
                Gson gson = new Gson();
                List<MiguRadioBean> miguRadioBeans = gson.fromJson(s, new TypeToken<List<MiguRadioBean>>() {
                }.getType());
                // A response is accepted only when the list is non-empty and its first element has
                // at least one radio. The cache-hit test uses the same first-element rule, so
                // nothing is stored that a later lookup would refuse.
                if (miguRadioBeans != null && miguRadioBeans.size() > 0 && miguRadioBeans.get(0).getRadios().size() > 0) {
                    // The local variable shadows the field of the same name, so the qualified this
                    // is needed to update the cache.
                    MiguMusicRequest.this.miguRadioBeans = new SoftReference<>(miguRadioBeans);
                    if (callbackMap.keySet().contains(callBackType)) {
                        miguMusicResultCallback.onSuccess(miguRadioBeans);
                    }
                } else {
                    // An empty error code plus a message goes through this callback's own
                    // onFailed, so the caller gets the usual key-checked failure event.
                    onFailed("", "getMiguRadioInfo  获取到的数据有问题，请检查数据");
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "请求咪咕音乐电台信息------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "请求咪咕音乐电台信息------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    /**
     * 获取咪咕音乐的歌单信息
     */
    public void getMiguAlbumInfo(final MiguMusicResultCallback<List<MiguAlbumBean>> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        // A null callback returns before registration, so no key is stored for it and no request
        // is sent.
        if (miguMusicResultCallback == null) {
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);

        // The key check always passes here because the key was just put. A cache hit delivers
        // onSuccess and onFinish synchronously and leaves the key registered.
        if (songLists != null && songLists.size() > 0 && callbackMap.keySet().contains(callBackType)) {
            miguMusicResultCallback.onSuccess(songLists);
            miguMusicResultCallback.onFinish();
            return;
        }
        HttpClientManager.getMiguAlbumInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                Log.d(TAG, "获取咪咕音乐歌单信息------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "获取咪咕音乐歌单信息------成功，数据：" + s);
                Gson gson = new Gson();
                List<MiguAlbumBean> miguAlbumBeans = gson.fromJson(s, new TypeToken<List<MiguAlbumBean>>() {
                }.getType());
                // Valid means a non-empty list whose first element has at least one playlist id.
                // The same first element later drives which playlist details get saved to disk.
                if (miguAlbumBeans != null && miguAlbumBeans.size() > 0 && miguAlbumBeans.get(0).getPlaylistIds().size() > 0) {
                    // Clearing and refilling keeps the same list object that the cache check and
                    // saveSheetMusicInfoList read, instead of swapping in the parsed list.
                    if (songLists.size() > 0) {
                        songLists.clear();
                    }
                    songLists.addAll(miguAlbumBeans);
                    if (callbackMap.keySet().contains(callBackType)) {
                        // The caller receives the parsed list, a separate object from songLists,
                        // so a later clear of the cache does not empty the caller's copy.
                        miguMusicResultCallback.onSuccess(miguAlbumBeans);
                    }
                } else {
                    onFailed("", "getMiguAlbumInfo  获取到的数据有问题，请检查数据");
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "获取咪咕音乐歌单信息------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "获取咪咕音乐歌单信息------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    if (miguMusicResultCallback != null) {
                        miguMusicResultCallback.onFinish();
                    }
                    callbackMap.remove(callBackType);
                }
            }
        });

    }

    /**
     * 获取咪咕音乐新碟速递
     */
    public void getMiguNewAlbumInfo(final MiguMusicResultCallback<List<MiguNewDiscBean>> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        // Cached data is delivered and then the request still runs, so a caller can see two rounds
        // of events. Example: with five cached discs the caller gets onSuccess(five items) and
        // onFinish synchronously, and then onStart, onSuccess(new list) or onFailed, and onFinish
        // from the network.
        if (miguNewAlbumBeanList != null && miguNewAlbumBeanList.size() > 0 && miguMusicResultCallback != null) {
            miguMusicResultCallback.onSuccess(miguNewAlbumBeanList);
            miguMusicResultCallback.onFinish();
            //先返回缓存数据，但仍然继续请求
        }
        // Registration happens after the cached delivery, so the cached round cannot be suppressed
        // by removeCallbackMap.
        callbackMap.put(callBackType, miguMusicResultCallback);

        HttpClientManager.getMiguNewAlbumInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                Log.d(TAG, "获取咪咕音乐新碟速递------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "获取咪咕音乐新碟速递------成功，数据：" + s);
                Gson gson = new Gson();
                List<MiguNewDiscBean> miguNewAlbumBeans = gson.fromJson(s, new TypeToken<List<MiguNewDiscBean>>() {
                }.getType());
                Log.d(TAG, "获取咪咕音乐新碟速递------成功miguNewAlbumBeans.size：" + (miguNewAlbumBeans == null ? 0 : miguNewAlbumBeans.size()));
                if (miguNewAlbumBeans != null && miguNewAlbumBeans.size() > 0) {
                    // The cache reference changes only on a non-empty parse, so an empty or
                    // unparsable response keeps the previous list and the save filter it provides.
                    miguNewAlbumBeanList = miguNewAlbumBeans;
                    if (callbackMap.keySet().contains(callBackType)) {
                        miguMusicResultCallback.onSuccess(miguNewAlbumBeans);
                    }
                } else {
                    onFailed("", "getMiguNewAlbumInfo  获取到的数据有问题，请检查数据");
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "获取咪咕音乐新碟速递------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    // An exception thrown by the caller's onFailed is printed and swallowed, so it
                    // does not propagate into the SDK callback path. Most other methods here
                    // forward without this wrapper.
                    try {
                        miguMusicResultCallback.onFailed(s, s1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "获取咪咕音乐新碟速递------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });

    }

    /**
     * 获取咪咕音乐新歌速递的信息
     */
    public void getMiguNewSongInfo(final MiguMusicResultCallback<List<MiguNewSongBean>> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        // No cache is involved: every call goes to the network, and the parsed list is handed over
        // without being kept anywhere in this class.
        callbackMap.put(callBackType, miguMusicResultCallback);
        HttpClientManager.getMiguNewSongInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                Log.d(TAG, "获取咪咕音乐新歌速递信息------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "获取咪咕音乐新歌速递信息------成功，数据：" + s);
                Gson gson = new Gson();
                List<MiguNewSongBean> miguNewSongBeans = gson.fromJson(s, new TypeToken<List<MiguNewSongBean>>() {
                }.getType());
                // A null or empty parse is turned into a failure. A list with at least one item is
                // forwarded without checking the item contents.
                if (miguNewSongBeans != null && miguNewSongBeans.size() > 0) {
                    if (callbackMap.keySet().contains(callBackType)) {
                        miguMusicResultCallback.onSuccess(miguNewSongBeans);
                    }
                } else {
                    onFailed("", "getMiguNewSongInfo  获取到的数据有问题，请检查数据");
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "获取咪咕音乐新歌速递信息------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "获取咪咕音乐新歌速递信息------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    /**
     * 获取咪咕音乐排行榜的信息
     */
    private SoftReference<List<MiguNewSongBean>> newSongBeanSoft = null;

    public void getMiguRankInfo(final MiguMusicResultCallback<List<MiguNewSongBean>> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }

        // No cache check comes before the request, so every call reaches the network, even though
        // the soft reference below is updated on success.
        callbackMap.put(callBackType, miguMusicResultCallback);
        HttpClientManager.getMiguRankInfo(new MiguResultCallback<String>() {
            @Override
            public void onStart() {
                Log.d(TAG, "获取咪咕音乐排行榜信息------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "获取咪咕音乐排行榜信息------成功，数据：" + s);
                Gson gson = new Gson();
                List<MiguNewSongBean> miguNewSongBeans = gson.fromJson(s, new TypeToken<List<MiguNewSongBean>>() {
                }.getType());
                // The parsed list is stored before validation, so a null or empty parse still
                // replaces what the soft reference held.
                newSongBeanSoft = new SoftReference<>(miguNewSongBeans);
                if (miguNewSongBeans != null && miguNewSongBeans.size() > 0) {
                    if (callbackMap.keySet().contains(callBackType)) {
                        miguMusicResultCallback.onSuccess(miguNewSongBeans);
                    }
                } else {
                    onFailed("", "getMiguRankInfo  获取到的数据有问题，请检查数据");
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "获取咪咕音乐排行榜信息------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    // As in getMiguNewAlbumInfo, an exception from the caller's onFailed is
                    // printed and swallowed here.
                    try {
                        miguMusicResultCallback.onFailed(s, s1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "获取咪咕音乐排行榜信息------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    //用于标识是否要重新将该文件写入到文件中
    private boolean miguSongDataIsWrite = false;
    /**
     * Together with miguSongDataIsWrite, this flag gates saveSheetMusicInfoList.
     * getAlbumMusicByAlbumId sets it on each successful response and getMiguSheetMusicInfo sets
     * the song flag, so a save after a session with no new responses writes nothing.
     */
    private boolean miguAlbumDataIsWrite = false;

    /**
     * 查询歌单详情信息
     *
     * @param playListId              歌单ID
     * @param playListType            歌单类型
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void getMiguSheetMusicInfo(final String playListId, final String playListType, final MiguMusicResultCallback<MiguSheetMusicInfo> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        // Returns early only when playListId is empty and the callback is also null. With just one
        // of those conditions the method carries on to the cache lookup and the SDK call.
        if (TextUtils.isEmpty(playListId) && miguMusicResultCallback == null) {
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        Log.d(TAG, "获取咪咕音乐歌单音乐信息------sheetMusicInfoList.size = " + sheetMusicInfoList.keySet().size());
        // A cache hit delivers onSuccess alone, with no onStart or onFinish, and leaves the key
        // registered.
        MiguSheetMusicInfo miguSheetMusicInfo = sheetMusicInfoList.get(playListId);
        if (miguSheetMusicInfo != null && callbackMap.keySet().contains(callBackType)) {
            miguMusicResultCallback.onSuccess(miguSheetMusicInfo);
            return;
        }
        HttpClientManager.getMiguSheetMusicInfo(playListId, playListType, new ResultCallback<MiguSheetMusicInfo>() {
            @Override
            public void onStart() {
                // Every SDK event is reposted to the main-thread handler, so the caller's
                // callbacks and the cache write in onSuccess all run on the UI thread, in the
                // order the SDK produced them.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "获取咪咕音乐歌单音乐信息------开始");
                        if (callbackMap.keySet().contains(callBackType)) {
                            miguMusicResultCallback.onStart();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(MiguSheetMusicInfo miguSheetMusicInfo) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "获取咪咕音乐歌单音乐信息------成功，数据：" + miguSheetMusicInfo);
                        if (miguSheetMusicInfo != null) {
                            if (callbackMap.keySet().contains(callBackType)) {
                                miguMusicResultCallback.onSuccess(miguSheetMusicInfo);
                            }
                            // The caller is told first and the result is cached afterwards, under
                            // playListId. Setting miguSongDataIsWrite lets saveSheetMusicInfoList
                            // write the playlist file.
                            sheetMusicInfoList.put(playListId, miguSheetMusicInfo);

                            miguSongDataIsWrite = true;
                        }

                    }
                });

            }

            @Override
            public void onFailed(String s, String s1) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "获取咪咕音乐歌单音乐信息------失败，s = " + s + "   s1 = " + s1);
                        if (callbackMap.keySet().contains(callBackType)) {
                            miguMusicResultCallback.onFailed(s, s1);
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "获取咪咕音乐歌单音乐信息------结束");
                        // As in getAlbumMusicByAlbumId, onFinish forwards but leaves the key in
                        // callbackMap.
                        if (callbackMap.keySet().contains(callBackType)) {
                            miguMusicResultCallback.onFinish();
                        }
                    }
                });

            }
        });

    }


    /**
     * 查询 SDK 对应的设备类型
     *
     * @param deviceKey               设备标识
     * @param miguMusicResultCallback 回调
     * @param callBackType            标识符 用于在执行完请求后清楚Map中的key
     */
    public void queryForSDK(final String deviceKey, final MiguMusicResultCallback<QueryForSDKResult> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // deviceKey is passed straight to the SDK and logged at onStart. The QueryForSDKResult is
        // forwarded without a null check.
        HttpClientManager.queryForSDK(deviceKey, new ResultCallback<QueryForSDKResult>() {
            @Override
            public void onStart() {
                Log.d(TAG, "设备ID查询设备信息接口------开始 deviceKey = " + deviceKey);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(QueryForSDKResult queryForSDKResult) {
                Log.d(TAG, "设备ID查询设备信息接口------成功，数据：" + queryForSDKResult);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(queryForSDKResult);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "设备ID查询设备信息接口------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "设备ID查询设备信息接口------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    /**
     * 获取咪咕用户登录鉴权结果
     *
     * @param callBackUrl             客户参数回调地址
     * @param miguMusicResultCallback 回调
     */
    public void commonUILoginVerify(String callBackUrl, MiguMusicResultCallback<CommonUILoginVerifyInfo> miguMusicResultCallback) {

    }

    /**
     * 获取咪咕用户登出鉴权结果
     *
     * @param callBackUrl             客户参数回调地址
     * @param miguMusicResultCallback 回调
     */
    public void commonUILogoutVerify(String callBackUrl, MiguMusicResultCallback<CommonUILogoutVerifyInfo> miguMusicResultCallback) {

    }

    /**
     * 智能终端个性化推荐
     *
     * @param spallId
     * @param miguMusicResultCallback
     * @param callBackType
     */
    public void getSDMgatewayRecommend(final String spallId, final MiguMusicResultCallback<SDMGatewayRspInfo> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // spallId goes to the SDK unchanged, and the SDMGatewayRspInfo response is forwarded as
        // received.
        HttpClientManager.getSDMgatewayRecommend(spallId, new ResultCallback<SDMGatewayRspInfo>() {
            @Override
            public void onStart() {
                Log.d(TAG, "智能终端个性化推荐------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(SDMGatewayRspInfo sdmGatewayRspInfo) {
                Log.d(TAG, "智能终端个性化推荐------成功，数据：" + sdmGatewayRspInfo);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(sdmGatewayRspInfo);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "智能终端个性化推荐------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "智能终端个性化推荐------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    /**
     * 根据歌名去查询歌曲，本方法会再调用searchSongsForVoiceBox，参数全部都是走的默认值，如果要重新设置参数，请调用searchSongsForVoiceBox
     *
     * @param song
     * @param miguMusicResultCallback
     * @param callBackType
     */
    public void songSearchMusic(String song, final MiguMusicResultCallback<SearchSongsForVoiceBox> miguMusicResultCallback, final int callBackType) {
        // Only the search text is set, so every other search field keeps the default value the
        // builder provides.
        MiguSoundBoxSearchParaBean searchParaBean = MiguSoundBoxSearchParaBean.create()
                .setText(song) //设置歌曲名
                .builder();
        searchSongsForVoiceBox(searchParaBean, miguMusicResultCallback, callBackType);
    }


    /**
     * 根据歌手名和歌名去查询歌曲，本方法会再调用searchSongsForVoiceBox，参数全部都是走的默认值，如果要重新设置参数，请调用searchSongsForVoiceBox
     *
     * @param song                    歌名
     * @param singer                  歌手名
     * @param miguMusicResultCallback 回调
     * @param callBackType
     */
    public void songAndSingerSearchMusic(String song, String singer, final MiguMusicResultCallback<SearchSongsForVoiceBox> miguMusicResultCallback, final int callBackType) {
        // Song and singer names go into a SearchRangeNewReq that narrows the search, while the
        // song name also stays as the free text. Both range-based helpers set search type 4.
        SearchRangeNewReq searchRangeNewReq = new CreateSearchRangeNewReq()
                .setSongName(song)
                .setSingerName(singer)
                .create();
        MiguSoundBoxSearchParaBean searchParaBean = MiguSoundBoxSearchParaBean.create()
                .setSearchType(4)
                .setText(song)
                .setRangeNewReq(searchRangeNewReq)
                .builder();
        Log.e(TAG, searchParaBean.toString());
        // getSingerName returns a list, and this logs its first entry, so the builder is expected
        // to have put the singer into it. An empty list would make get(0) throw here.
        Log.e(TAG, "   singer = " + searchRangeNewReq.getSingerName().get(0));
        searchSongsForVoiceBox(searchParaBean, miguMusicResultCallback, callBackType);
    }

    /**
     * 根据标签去查询歌曲，本方法会再调用searchSongsForVoiceBox，参数全部都是走的默认值，如果要重新设置参数，请调用searchSongsForVoiceBox
     *
     * @param tag
     * @param miguMusicResultCallback
     * @param callBackType
     */
    public void tagSearchMusic(String tag, final MiguMusicResultCallback<SearchSongsForVoiceBox> miguMusicResultCallback, final int callBackType) {
        SearchRangeNewReq searchRangeNewReq = new CreateSearchRangeNewReq()
                .setTagName(tag)
                .create();
        MiguSoundBoxSearchParaBean searchParaBean = MiguSoundBoxSearchParaBean.create()
                .setSearchType(4)
                .setText(tag)
                .setRangeNewReq(searchRangeNewReq)
                .builder();
        // The label says singer, but the value printed is the first entry of the tag name list
        // that the builder filled from tag.
        Log.e(TAG, "   singer = " + searchRangeNewReq.getTagName().get(0));
        searchSongsForVoiceBox(searchParaBean, miguMusicResultCallback, callBackType);

    }


    /**
     * 音箱搜索
     *
     * @param boxSearchParaBean 音箱搜索参数Bean
     * @param miguMusicResultCallback
     * @param callBackType
     */
    public void searchSongsForVoiceBox(MiguSoundBoxSearchParaBean boxSearchParaBean, final MiguMusicResultCallback<SearchSongsForVoiceBox> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // Unpacks the bean into the SDK's positional arguments. The order must match the signature
        // of HttpClientManager.searchSongsForVoiceBox exactly, so a new bean field has to be added
        // here in its matching position.
        HttpClientManager.searchSongsForVoiceBox(boxSearchParaBean.getText(), boxSearchParaBean.getPageIndex(), boxSearchParaBean.getPageSize(), boxSearchParaBean.getSearchType(), boxSearchParaBean.getSort(), boxSearchParaBean.getIssemantic(), boxSearchParaBean.getIsCorrect(), boxSearchParaBean.getIsCopyright(), boxSearchParaBean.getExpire(), boxSearchParaBean.getSortType(), boxSearchParaBean.getContentFilter(), boxSearchParaBean.getMatchType(), boxSearchParaBean.getRangeNewReq(), new ResultCallback<SearchSongsForVoiceBox>() {
            @Override
            public void onStart() {
                Log.d(TAG, "音箱搜索------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(SearchSongsForVoiceBox searchSongsForVoiceBox) {
                Log.d(TAG, "音箱搜索------成功，数据：" + searchSongsForVoiceBox.getSearchVoiceBox().getData().getResult().size());
                // Success needs a non-empty result list. An empty list is turned into a failure
                // through this callback's own onFailed, which also triggers the voice-control
                // feedback.
                if (searchSongsForVoiceBox.getSearchVoiceBox().getData().getResult().size() > 0) {
                    if (callbackMap.keySet().contains(callBackType)) {
                        miguMusicResultCallback.onSuccess(searchSongsForVoiceBox);
                    }
                } else {
                    onFailed("", "获取到的数据为空，请重试");
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                // Runs before the key check, so the feedback is sent on every failure, including
                // empty results and requests whose key was already removed. The arguments are
                // fixed: 0 followed by seven empty strings.
                iduiVoiceControl.feedbackNativeMusicApiResult(0, "", "", "", "", "", "", "");
                Log.d(TAG, "音箱搜索------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "音箱搜索------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    public void uploadMusicPlayInfo() {

    }

    /**
     * 相似歌曲推荐
     *
     * @param musicId
     * @param miguMusicResultCallback
     * @param callBackType
     */
    public void recommendALikeMusic(final String musicId, final MiguMusicResultCallback<RecommendAlikeMusicInfo> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // Same register, forward and remove cycle as the other single-shot requests. musicId is
        // passed through, and the result is forwarded without a null check.
        HttpClientManager.recommendALikeMusic(musicId, new ResultCallback<RecommendAlikeMusicInfo>() {
            @Override
            public void onStart() {
                Log.d(TAG, "相似歌曲推荐------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                }
            }

            @Override
            public void onSuccess(RecommendAlikeMusicInfo recommendAlikeMusicInfo) {
                Log.d(TAG, "相似歌曲推荐------成功，数据：" + recommendAlikeMusicInfo);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(recommendAlikeMusicInfo);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "相似歌曲推荐------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "相似歌曲推荐------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });


    }

    /**
     * 根据MVID获取MV信息
     *
     * @param mvId
     * @param miguMusicResultCallback
     */
    public void getMVInfo(String mvId, MiguMusicResultCallback<MvInfos> miguMusicResultCallback) {

    }

    /**
     * 手机绑定号码
     *
     * @param miguMusicResultCallback
     */
    public void nonHomeBindMsisdn(MiguMusicResultCallback<Result> miguMusicResultCallback) {

    }

    /**
     * 手机解绑号码
     *
     * @param miguMusicResultCallback
     */
    public void nonHomeUnbindMsisdn(MiguMusicResultCallback<Result> miguMusicResultCallback) {

    }

    /**
     * 支付入库
     *
     * @param miguMusicResultCallback
     */
    public void nonHomeRechargeNotify(MiguMusicResultCallback<Result> miguMusicResultCallback) {

    }


    /**
     * 批量查询歌曲信息列表
     *
     * @param musicIds
     * @param picSize
     * @param miguMusicResultCallback
     */
    public void batchFindMusicInfoByid(final List<String> musicIds, String picSize, final MiguMusicResultCallback<List<MusicInfo>> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // Same SDK request as batchFindMusicInfoByid2, but the caller receives a filtered
        // List<MusicInfo> instead of the raw batch result.
        HttpClientManager.batchFindMusicInfoByid(musicIds, picSize, new ResultCallback<BatchMusicinfoResult>() {
            @Override
            public void onStart() {
                Log.d(TAG, "批量获取咪咕音乐歌曲信息------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                    for (String musicID : musicIds) {
                        Log.d(TAG, "batchFindMusicInfoByid  onStart: MusicId = " + musicID);
                    }
                }
            }

            @Override
            public void onSuccess(BatchMusicinfoResult batchMusicinfoResult) {
                Log.d(TAG, "批量获取咪咕音乐歌曲信息------成功，数据：" + batchMusicinfoResult.getMusicInfos().size());
                // Filtering happens only while the key is registered, so a request removed through
                // removeCallbackMap skips both the loop and the delivery.
                if (callbackMap.keySet().contains(callBackType)) {
                    //遍历数据，只保留VIP值不为"0"的歌曲
                    List<MusicInfo> musicInfos = new ArrayList<>();
                    for (MusicInfo musicInfo : batchMusicinfoResult.getMusicInfos()) {
                        // Null entries and entries with an empty VIP are logged and dropped. Of
                        // the rest, only those whose VIP is not exactly "0" are kept. Example: VIP
                        // values "1", "0", "" and one null entry give a list holding just the "1"
                        // song.
                        if (musicInfo != null && !TextUtils.isEmpty(musicInfo.getVIP())) {
                            Log.d(TAG, "batchFindMusicInfoByid onSuccess: vip = " + musicInfo.getVIP() + "   MusicName = " + musicInfo.getMusicName());
                            if (!musicInfo.getVIP().equals("0")) {
                                musicInfos.add(musicInfo);
                            }

                        } else {
                            Log.d(TAG, "batchFindMusicInfoByid onSuccess: musicInfo is null = "+(musicInfo == null));
                        }
                    }
                    // The filtered list is delivered even when it is empty. An all-filtered result
                    // is not routed to onFailed, so callers must check the size themselves.
                    miguMusicResultCallback.onSuccess(musicInfos);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "批量获取咪咕音乐歌曲信息------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "批量获取咪咕音乐歌曲信息------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    /**
     * 批量查询歌曲信息列表
     *
     * @param musicIds
     * @param picSize
     * @param miguMusicResultCallback
     */
    @Deprecated
    public void batchFindMusicInfoByid2(final List<String> musicIds, String picSize, final MiguMusicResultCallback<BatchMusicinfoResult> miguMusicResultCallback, final int callBackType) {
        if (miguInitSDKUtils.getMiguInitStatus() != true) {
            LocalLog.getInstance().log(TAG, "咪咕音乐没有初始化，请初始化咪咕音乐");
            return;
        }
        callbackMap.put(callBackType, miguMusicResultCallback);
        // Deprecated variant: it sends the same request but forwards the raw BatchMusicinfoResult,
        // with no VIP filtering.
        HttpClientManager.batchFindMusicInfoByid(musicIds, picSize, new ResultCallback<BatchMusicinfoResult>() {
            @Override
            public void onStart() {
                Log.d(TAG, "批量获取咪咕音乐歌曲信息------开始");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onStart();
                    for (String musicID : musicIds) {
                        Log.d(TAG, "batchFindMusicInfoByid  onStart: MusicId = " + musicID);
                    }
                }
            }

            @Override
            public void onSuccess(BatchMusicinfoResult batchMusicinfoResult) {
                Log.d(TAG, "批量获取咪咕音乐歌曲信息------成功，数据：" + batchMusicinfoResult.getMusicInfos().size());
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onSuccess(batchMusicinfoResult);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "批量获取咪咕音乐歌曲信息------失败，s = " + s + "   s1 = " + s1);
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFailed(s, s1);
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "批量获取咪咕音乐歌曲信息------结束");
                if (callbackMap.keySet().contains(callBackType)) {
                    miguMusicResultCallback.onFinish();
                    callbackMap.remove(callBackType);
                }
            }
        });
    }

    private static final String saveSongFileName = "song_data.txt";
    private static final String saveAlbumFileName = "album_data.txt";
    /**
     * Ends with a separator, so the file names above can be appended by plain string concatenation
     * to form full paths.
     */
    private static final String savePath = "/sdcard/Android/data/com.cyratra.music/files/migu/";

    /**
     * 将获取到的歌单和专辑的歌曲保存到本地
     */
    public void saveSheetMusicInfoList() {
        //保存歌单数据
        if (miguSongDataIsWrite) {
            // Both sections need their dirty flag set, their overview list non-empty and their
            // cache non-empty. If any of these fails, that section writes nothing and the existing
            // file stays as it was.
            if (songLists != null && songLists.size() > 0) {
                List<String> playlistIds = songLists.get(0).getPlaylistIds();
                if (sheetMusicInfoList != null && sheetMusicInfoList.size() > 0) {
                    Map<String, MiguSheetMusicInfo> saveData = new HashMap<>();
                    for (String playListId : sheetMusicInfoList.keySet()) {
                        // Only cached details whose playListId appears in the first overview
                        // element's playlistIds are kept. Example: with playlistIds [a, b] and
                        // cached keys a and c, the file receives only a.
                        if (playlistIds.contains(playListId)) {
                            saveData.put(playListId, sheetMusicInfoList.get(playListId));
                            Log.e(TAG, "saveSheetMusicInfoList: 保存得ID = " + playListId);
                        } else {
                            Log.d(TAG, "saveSheetMusicInfoList: 不保存得ID = " + playListId);
                        }
                    }
                    // When no cached id matches, no write happens, so an earlier file is not
                    // overwritten with an empty map.
                    if (saveData.size() > 0) {
                        String jsonData = GsonUtil.toJson(saveData);
                        // The filtered map is serialized to JSON and becomes the whole file
                        // content. initSheetMusicInfoList reads it back as Map<String,
                        // MiguSheetMusicInfo>.
                        FileUtil.writeFileContent(savePath + saveSongFileName, jsonData);
                    }
                }
            }
        }
        //保存专辑数据
        if (miguAlbumDataIsWrite) {
            if (miguNewAlbumBeanList != null && miguNewAlbumBeanList.size() > 0) {
                if (albumMusicResultMap != null && albumMusicResultMap.size() > 0) {
                    List<String> albumList = miguNewAlbumBeanList.get(0).getSongIds();
                    Map<String, AlbumMusicResult> saveData = new HashMap<>();
                    for (String playListId : albumMusicResultMap.keySet()) {
                        // Album ids are matched against the songIds of the first new-disc element,
                        // so an album cached from any other source is not saved.
                        if (albumList.contains(playListId)) {
                            saveData.put(playListId, albumMusicResultMap.get(playListId));
                            Log.e(TAG, "saveSheetMusicInfoList: 保存得ID = " + playListId);
                        } else {
                            Log.d(TAG, "saveSheetMusicInfoList: 不保存得ID = " + playListId);
                        }
                    }
                    if (saveData.size() > 0) {
                        String jsonData = GsonUtil.toJson(saveData);
                        FileUtil.writeFileContent(savePath + saveAlbumFileName, jsonData);
                    }
                }
            }

        }

    }


    /**
     * 初始化SD卡上缓存的歌单数据内容
     */
    public void initSheetMusicInfoList() {
        // Only the song file's existence is checked. When it is missing the method returns, and
        // the album file is not read either, even if it exists.
        File file = new File(savePath + saveSongFileName);
        if (!file.exists()) {
            return;
        }
        Log.d(TAG, "initSheetMusicInfoList: 准备加载歌单的详细数据");
        // Loading runs on a new thread, so this method returns before the maps are replaced and
        // gives no signal when loading has finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonSongData = FileUtil.readFileContent(savePath + saveSongFileName);
                if (!TextUtils.isEmpty(jsonSongData)) {
                    Log.d(TAG, "run: jsonSongData = " + jsonSongData);
                    // The field is reassigned to the parsed map on the main thread, so any entries
                    // cached in memory before that reassignment runs are discarded. Empty or
                    // unparsable file content leaves the current map in place.
                    try {
                        final Map<String, MiguSheetMusicInfo> songData = new Gson().fromJson(jsonSongData, new TypeToken<Map<String, MiguSheetMusicInfo>>() {
                        }.getType());
                        if (songData != null) {
                            Log.d(TAG, "run: jsonSongData 解析完成 = " + songData.size());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    sheetMusicInfoList = songData;
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "run: 读取jsonSongData为null");
                }
                String jsonAlbumData = FileUtil.readFileContent(savePath + saveAlbumFileName);
                if (!TextUtils.isEmpty(jsonAlbumData)) {
                    Log.d(TAG, "run: jsonAlbumData = " + jsonAlbumData);
                    // Same reassignment for albums. An album page fetched before this point is
                    // lost from the in-memory cache.
                    try {
                        final Map<String, AlbumMusicResult> albumData = new Gson().fromJson(jsonAlbumData, new TypeToken<Map<String, AlbumMusicResult>>() {
                        }.getType());
                        if (albumData != null) {
                            Log.d(TAG, "run: jsonAlbumData 解析完成 = " + albumData.size());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    albumMusicResultMap = albumData;
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "run: 读取jsonAlbumData为null");
                }
            }
        }).start();
    }

    /**
     * 移除回调标记
     *
     * @param callbackType 标记
     */
    public void removeCallbackMap(int callbackType) {
        // After removal, every remaining event of any request using this type is dropped,
        // including onFinish. Removing a key that is not present does nothing.
        if (callbackMap.keySet().contains(callbackType)) {
            callbackMap.remove(callbackType);
        }
    }

    /**
     * Events arrive as onStart, then onSuccess or onFailed, then onFinish for network requests.
     * Cache hits may skip onStart, and in some methods skip onFinish, as noted at each method.
     */
    public interface MiguMusicResultCallback<T> {
        void onStart();

        void onSuccess(T t);

        void onFailed(String s, String s1);

        void onFinish();
    }
}
