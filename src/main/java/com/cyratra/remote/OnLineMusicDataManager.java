package com.cyratra.remote;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.BatchMusicinfoResult;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.OnLineMusicCallback;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewDiscBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguRadioBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.LinkedList;
import java.util.List;

/**
 * Singleton with no subclasses, since the only constructor is private, so the protected methods
 * are effectively reachable only from this package.
 */
public class OnLineMusicDataManager {

    private static final String TAG = OnLineMusicDataManager.class.getName();

    /**
     * Created eagerly at class initialization. Every caller of getInstance shares this one object
     * and therefore one callback and one set of handler fields.
     */
    private static OnLineMusicDataManager instance = new OnLineMusicDataManager();

    /**
     * 歌单列表
     */
    public static final int ONLINE_MUSIC_SONG_LIST = 0;
    /**
     * 歌单中的歌曲列表ID
     */
    public static final int ONLINE_MUSIC_SONG_LIST_INFO_BY_ID = 1;
    /**
     * 榜单
     */
    public static final int ONLINE_MUSIC_LIST = 3;
    public static final int ONLINE_LIST = 4;
    /**
     * 新歌曲
     */
    public static final int ONLINE_NEW_MUSIC = 5;
    public static final int ONLINE_NEW_MUSIC_LIST = 6;
    /**
     * 新碟上架
     */
    public static final int ONLINE_NEW_ALBUM = 7;
    /**
     * 新碟上架详情列表
     */
    public static final int ONLINE_NEW_ALBUM_INFO = 8;
    /**
     * 电台信息
     */
    public static final int ONLINE_RADIO_INFO = 10;

    /**
     * Status codes passed as the first argument of OnDataResult. The song-list overview and the
     * song-list detail requests both use the start, failure and finish codes of this block, and
     * differ only in their success code ("101" for the overview, "104" for the detail), so a
     * client must tell them apart by that code alone.
     */
    public static final String ONLINE_MUSIC_START_GET_MUSIC_INFO = "100";
    public static final String ONLINE_MUSIC_GET_DATA_SUCCESS = "101";
    public static final String ONLINE_MUSIC_GET_MUSIC_FAILURE = "102";
    public static final String ONLINE_MUSIC_GET_FINISH = "103";
    public static final String ONLINE_MUSIC_GET_MUSIC_INFO_SUCCESS = "104";
    /**
     * 开始获取列表播放数据
     */
    public static final String ONLINE_MUSIC_GET_PLAY_LIST_START = "105";
    /**
     * 列表播放数据获取完毕
     */
    public static final String ONLINE_MUSIC_GET_PLAY_LIST_FINISH = "106";
    /**
     * 获取列表数据失败
     */
    public static final String ONLINE_MUSIC_GET_PLAY_LIST_FAILURE = "107";
    /**
     * 列表播放数据获取成功
     */
    public static final String ONLINE_MUSIC_GET_PLAY_LIST_SUCCESS = "108";


    /**
     * Ranking request codes. Their failure payload joins the error code and the message with a
     * single hyphen.
     */
    public static final String ONLINE_MUSIC_START_GET_LIST = "200";
    public static final String ONLINE_MUSIC_GET_LIST_FINISH = "201";
    public static final String ONLINE_MUSIC_GET_LIST_FAILURE = "202";
    public static final String ONLINE_MUSIC_GET_LIST_SUCCESS = "203";

    /**
     * New-song request codes, reported by the newMusicTitleResult handler.
     */
    public static final String ONLINE_NEW_MUSIC_GET_TITLE_START = "300";
    public static final String ONLINE_NEW_MUSIC_GET_TITLE_FINISH = "301";
    public static final String ONLINE_NEW_MUSIC_GET_TITLE_FAILURE = "302";
    public static final String ONLINE_NEW_MUSIC_GET_TITLE_SUCCESS = "303";

    /**
     * 开始获取新碟数据
     */
    public static final String ONLINE_NEW_ALBUM_GET_DATA_START = "400";
    /**
     * 获取数据成功
     */
    public static final String ONLINE_NEW_ALBUM_GET_DATA_SUCCESS = "403";
    /**
     * 获数据失败
     */
    public static final String ONLINE_NEW_ALBUM_GET_DATA_FAILURE = "402";
    /**
     * 获取数据结束
     */
    public static final String ONLINE_NEW_ALBUM_GET_DATA_FINISH = "401";

    /**
     * 开始获取新碟详情数据
     */
    public static final String ONLINE_NEW_ALBUM_GET_INFO_START = "404";
    /**
     * 获取新碟详情数据成功
     */
    public static final String ONLINE_NEW_ALBUM_GET_INFO_SUCCESS = "407";
    /**
     * 获取新碟详情数据失败
     */
    public static final String ONLINE_NEW_ALBUM_GET_INFO_FAILURE = "406";
    /**
     * 获取新碟详情数据结束
     */
    public static final String ONLINE_NEW_ALBUM_GET_INFO_FINISH = "405";

    /**
     * 在线音乐激活状态
     */
    public static final String ONLINE_MUSIC_ACTIVATION = "600";

    /**
     * 开始获取电台数据
     */
    public static final String ONLINE_GET_RADIO_INFO_START = "500";

    /**
     * 获取电台数据结束
     */
    public static final String ONLINE_GET_RADIO_INFO_FINISH = "501";

    /**
     * 获取电台数据失败
     */
    public static final String ONLINE_GET_RADIO_INFO_FAILURE = "502";

    /**
     * 获取电台数据成功
     */
    public static final String ONLINE_GET_RADIO_INFO_SUCCESS = "503";

    /**
     * The single listener for every status event. attachCallback replaces it, and handlers read it
     * when they fire, so events from a request started before a re-attach go to the newer
     * callback.
     */
    private OnLineMusicCallback musicCallback = null;
    private MusicRequest musicRequest = null; //数据请求类
    /**
     * Playback singleton. Both playMusicById and playMusicList delegate to it without sending any
     * status code through musicCallback.
     */
    private PlayMusic mPlayMusic = null;

    /**
     * Both collaborators are obtained once here and reused by every request and playback call for
     * the life of the singleton.
     */
    private OnLineMusicDataManager() {
        musicRequest = MusicRequest.getInstance();
        mPlayMusic = PlayMusic.getInstance();
    }

    /**
     * 设置回调并返回当前的激活状态
     */
    protected void attachCallback(OnLineMusicCallback callback) {
        // Replaces any earlier callback rather than adding to it. Passing null stops later
        // deliveries, because the handlers check this field before calling it.
        musicCallback = callback;
        //获取状态,判断是否激活成功
        boolean isActivation = SPUtil.getIntance(MusicApplication.getInstance()).getBoolean("MIGU_SDK_ACTIVATION" , false);
        // The activation flag is read from shared preferences and defaults to false when never
        // stored. It is sent as the text "true" or "false" under ONLINE_MUSIC_ACTIVATION, so a
        // newly attached client learns the state immediately. Nothing is sent when null is
        // attached.
        if (musicCallback != null) {
            // OnDataResult can throw RemoteException. Here and in every handler it is printed and
            // swallowed, so a failed delivery never propagates to the request layer or to whoever
            // called this method.
            try {
                musicCallback.OnDataResult(ONLINE_MUSIC_ACTIVATION , isActivation+"");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取数据接口
     */
    protected void getOnLineMusicData(int index) {
        // Routes a category selector to its request. Rankings, song lists, new albums and new
        // songs reuse handler fields shared across calls, while radio builds a fresh handler each
        // time. Selectors without a case are ignored and produce no event. For example, index 3
        // calls getMiguRankInfo with miguListResult, and the client then sees codes "200" through
        // "203".
        switch (index) {
            case ONLINE_MUSIC_LIST:      //获取榜单
                musicRequest.getMiguRankInfo(miguListResult);
                break;

            case ONLINE_MUSIC_SONG_LIST:    //歌单列表
                musicRequest.getMiguAlbumInfo(miguMusicResultCallback);
                break;

            case ONLINE_NEW_ALBUM:      //新碟上架
                musicRequest.getMiguNewAlbumInfo(miguAlbumMusicResultCallback);
                break;

            case ONLINE_NEW_MUSIC:      //新歌速递
                musicRequest.getMiguNewSongInfo(newMusicTitleResult);
                break;
            case ONLINE_RADIO_INFO:     //电台数据
                getRadioInfo();
                break;
        }
    }

    /**
     * 获取电台数据
     */
    private void getRadioInfo() {
        // A new anonymous handler per call reports through the radio codes "500" to "503". A
        // successful list is serialized to JSON with GsonUtil, and a null list produces no success
        // event.
        musicRequest.getMiguRadioInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguRadioBean>>() {
            @Override
            public void onStart() {
                if (musicCallback != null) {
                    try {
                        musicCallback.OnDataResult(ONLINE_GET_RADIO_INFO_START, "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(List<MiguRadioBean> miguRadioBeans) {
                if (miguRadioBeans != null) {
                    //将数据转换成String
                    String resultData = GsonUtil.toJson(miguRadioBeans);
                    if (musicCallback != null) {
                        try {
                            musicCallback.OnDataResult(ONLINE_GET_RADIO_INFO_SUCCESS, resultData);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errorCode, String message) {
                // Failure text is the error code and the message joined by " -- ", e.g. code E1
                // with message timeout becomes "E1 -- timeout".
                String resultData = errorCode + " -- " + message;
                if (musicCallback != null) {
                    try {
                        musicCallback.OnDataResult(ONLINE_GET_RADIO_INFO_FAILURE, resultData);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                if (musicCallback != null) {
                    try {
                        musicCallback.OnDataResult(ONLINE_GET_RADIO_INFO_FINISH, "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 按ID播放歌曲
     */
    protected void playMusicById(List<String> copyrightId) {
        // Passes the ID list through unchanged. No metadata is fetched here and the client
        // receives no status code for this call.
        mPlayMusic.play(copyrightId);
    }

    /**
     * 点击歌曲准备要播放的列表数据
     */
    @Deprecated
    protected void getPlayMusicList(int listType , List<String> songIdList) {
        // Looks up all given song IDs in one batch request with the fixed argument "M". Progress
        // reaches the client through resultCallback under codes "105" to "108".
        musicRequest.batchFindMusicInfoByid2(songIdList , "M", resultCallback);
    }

    /**
     * 批量获取歌曲信息
     */
    private MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult> resultCallback = new MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult>() {
        @Override
        public void onStart() {
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_MUSIC_GET_PLAY_LIST_START, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(BatchMusicinfoResult batchMusicinfoResult) {
            // Success is sent only when the result is non-null and its JSON is non-empty. The
            // whole BatchMusicinfoResult object is serialized.
            if (batchMusicinfoResult != null) {
                String result = GsonUtil.toJson(batchMusicinfoResult);
                if (!TextUtils.isEmpty(result) && musicCallback != null) {
                    try {
                        musicCallback.OnDataResult(ONLINE_MUSIC_GET_PLAY_LIST_SUCCESS , result);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(String errorCode, String message) {
            if (musicCallback != null) {
                try {
                    // Only the message goes to the client here; the error code is not included.
                    musicCallback.OnDataResult(ONLINE_MUSIC_GET_PLAY_LIST_FAILURE, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFinish() {
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_MUSIC_GET_PLAY_LIST_FINISH, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 获取新碟上架详情数据
     */
    protected void getAlbumMusicByAlbumId(String albumId, int pageIndex) {
        // Pages through one album's tracks, twenty per page, with the page number chosen by the
        // caller. It shares the new-album detail codes "404" to "407" with
        // handlerNewAlbumMusicInfo, so the client cannot tell which of the two produced an event.
        musicRequest.getAlbumMusicByAlbumId(albumId, pageIndex, 20, albumMusicResultMiguMusicResultCallback);
    }

    /**
     * 获取新碟上架详情数据
     */
    private MiguMusicRequest.MiguMusicResultCallback<AlbumMusicResult> albumMusicResultMiguMusicResultCallback = new MiguMusicRequest.MiguMusicResultCallback<AlbumMusicResult>() {
        @Override
        public void onStart() {
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_INFO_START, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(AlbumMusicResult albumMusicResult) {
            // A page with an empty track list sends no success event, while
            // handlerNewAlbumMusicInfo forwards any non-null result. A caller paging past the last
            // track therefore gets no "407" for that page.
            if (albumMusicResult != null && albumMusicResult.getMusicInfoList().size() > 0) {
                String result = GsonUtil.toJson(albumMusicResult);
                if (musicCallback != null) {
                    try {
                        musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_INFO_SUCCESS, result);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(String errorCode, String message) {
            // Same " -- " joining as the radio failure, under the new-album detail failure code.
            String result = errorCode + " -- " + message;
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_INFO_FAILURE, result);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFinish() {
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_INFO_FINISH, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 解析播放列表数据并从指定位置开始播放
     */
    protected void playMusicList(int listIndex, String playData) {
        try {
            // The anonymous TypeToken subclass keeps the generic LinkedList of MusicInfo type at
            // runtime, which a plain class literal would lose. Gson returns null for empty input,
            // and that is skipped by the null check. Malformed JSON throws and lands in the catch
            // below.
            LinkedList<MusicInfo> musicList = new Gson().fromJson(playData, new TypeToken<LinkedList<MusicInfo>>(){}.getType());
            if (musicList != null) {
                // listIndex is the position in the parsed list where playback starts. It is not
                // range-checked here, so bounds handling is left to PlayMusic.
                mPlayMusic.playList(musicList , listIndex);
            }
        } catch (Exception e) {
            Log.d(TAG, "歌曲播放数据解析异常：" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 获取数据
     */
    protected void getMusicInfo(int position, String msg) {
        // Detail dispatch keyed by the same selector constants as getOnLineMusicData. msg is the
        // identifier of the sheet or album to fetch. Any other position is ignored without an
        // event.
        switch (position) {
            case ONLINE_MUSIC_SONG_LIST_INFO_BY_ID:     //获取歌曲列表中的歌单数据
                handlerSongMusicInfo(msg);
                break;

            case ONLINE_NEW_ALBUM_INFO:         //新碟上架数据
                handlerNewAlbumMusicInfo(msg);
                break;

            default:
                break;
        }
    }

    /**
     * 获取新碟的上架数据
     */
    private void handlerNewAlbumMusicInfo(String msg) {
        // Always fetches the first page of twenty tracks with a fresh handler per call. Later
        // pages need getAlbumMusicByAlbumId.
        musicRequest.getAlbumMusicByAlbumId(msg, 1, 20, new MiguMusicRequest.MiguMusicResultCallback<AlbumMusicResult>() {
            @Override
            public void onStart() {
                if (musicCallback != null) {
                    try {
                        musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_INFO_START, "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(AlbumMusicResult albumMusicResult) {
                // Forwards any non-null result, including one with an empty track list, unlike the
                // shared album handler's size check.
                if (albumMusicResult != null) {
                    String result = GsonUtil.toJson(albumMusicResult);
                    if (musicCallback != null) {
                        try {
                            musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_INFO_SUCCESS, result);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errorCode, String message) {
                // Uses the " -- " separator like the other album failure path, so a client can
                // parse both the same way.
                String result = errorCode + " -- " + message;
                if (musicCallback != null) {
                    try {
                        musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_INFO_FAILURE, result);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                if (musicCallback != null) {
                    try {
                        musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_INFO_FINISH, "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取歌单列表中的歌曲数据
     */
    private void handlerSongMusicInfo(String msg) {
        // msg is passed through as the sheet identifier together with the fixed argument "2". A
        // fresh handler is built per call, so overlapping detail requests do not share state.
        musicRequest.getMiguSheetMusicInfo(msg, "2",
                new MiguMusicRequest.MiguMusicResultCallback<MiguSheetMusicInfo>() {
                    @Override
                    public void onStart() {
                        Log.d(TAG, "onStart: 开始请求歌单数据");
                        if (musicCallback != null) {
                            try {
                                musicCallback.OnDataResult(ONLINE_MUSIC_START_GET_MUSIC_INFO, "");
                            } catch (RemoteException e) {
                                Log.d(TAG, "回调失败：" + e.toString());
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(MiguSheetMusicInfo sheetMusicInfo) {
                        if (sheetMusicInfo != null) {
                            // The full serialized sheet is logged at debug level before delivery,
                            // so large sheets produce long log lines.
                            String result = GsonUtil.toJson(sheetMusicInfo);
                            Log.d(TAG, "getMusicInfo 生成的成功的数据：" + result);
                            if (musicCallback != null) {
                                try {
                                    musicCallback.OnDataResult(ONLINE_MUSIC_GET_MUSIC_INFO_SUCCESS, result);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String message) {
                        if (musicCallback != null) {
                            try {
                                // Only the error code reaches the client; the message is dropped.
                                // The song-list overview handler behaves the same way.
                                musicCallback.OnDataResult(ONLINE_MUSIC_GET_MUSIC_FAILURE, errorCode);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (musicCallback != null) {
                            try {
                                musicCallback.OnDataResult(ONLINE_MUSIC_GET_FINISH, "");
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取新碟上架数据
     */
    private MiguMusicRequest.MiguMusicResultCallback<List<MiguNewDiscBean>> miguAlbumMusicResultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewDiscBean>>() {
        @Override
        public void onStart() {
            Log.d(TAG, "onStart: 开始请求新碟上架数据");
            // Start of the new-album overview request, reported as "400" even though its constant
            // is declared after others in the block.
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_DATA_START, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(List<MiguNewDiscBean> miguNewDiscBeans) {
            if (miguNewDiscBeans != null) {
                Log.d(TAG, "onSuccess: 新碟上架数据请求成功 = " + miguNewDiscBeans.size());
                // The list is forwarded as a JSON array under "403". Per-album tracks are fetched
                // separately by album ID through getMusicInfo or getAlbumMusicByAlbumId.
                String result = GsonUtil.toJson(miguNewDiscBeans);
                if (musicCallback != null) {
                    try {
                        musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_DATA_SUCCESS, result);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(String errorCode, String message) {
            Log.e(TAG, "onFailed: 新碟上架请求失败 var1 = " + errorCode + "   var2" + message);
            // This path joins code and message with three hyphens, not the two used elsewhere, so
            // a client splitting failure text must allow for it.
            String result = errorCode + " --- " + message;
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_DATA_FAILURE, result);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "onFinish: 新碟上架数据请求结束");
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_NEW_ALBUM_GET_DATA_FINISH, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 新歌速递数据
     */
    private MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> newMusicTitleResult = new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>>() {
        @Override
        public void onStart() {
            // The new-song handler is a shared field, so concurrent new-song requests report
            // through the same code sequence "300" to "303" without distinction.
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_NEW_MUSIC_GET_TITLE_START, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(List<MiguNewSongBean> musicNewSongBeans) {
            if (musicNewSongBeans != null) {
                // A null list sends nothing; a non-null list, even an empty one, is delivered as a
                // JSON array.
                String result = GsonUtil.toJson(musicNewSongBeans);
                if (musicCallback != null) {
                    try {
                        musicCallback.OnDataResult(ONLINE_NEW_MUSIC_GET_TITLE_SUCCESS, result);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(String errorCode, String message) {
            // Failure text is joined with " -- " under "302".
            String result = errorCode + " -- " + message;
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_NEW_MUSIC_GET_TITLE_FAILURE, result);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFinish() {
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_NEW_MUSIC_GET_TITLE_FINISH, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 榜单
     */
    MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> miguListResult = new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>>() {
        @Override
        public void onStart() {
            // The ranking handler field has package access and starts the "200" sequence for each
            // ranking request.
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_MUSIC_START_GET_LIST, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(List<MiguNewSongBean> musicNewSongBeans) {
            // Ranking results use the same element type as new songs. Both arrive as JSON arrays
            // of MiguNewSongBean and differ only in status code.
            if (musicNewSongBeans != null) {
                String rankData = GsonUtil.toJson(musicNewSongBeans);
                if (musicCallback != null) {
                    try {
                        musicCallback.OnDataResult(ONLINE_MUSIC_GET_LIST_SUCCESS, rankData);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(String errorCode, String message) {
            if (musicCallback != null) {
                try {
                    // Joins code and message with a single hyphen, e.g. "E1-timeout", unlike the "
                    // -- " used by radio and album failures.
                    musicCallback.OnDataResult(ONLINE_MUSIC_GET_LIST_FAILURE, errorCode + "-" + message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFinish() {
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_MUSIC_GET_LIST_FINISH, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 获取歌单数据
     */
    private MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>> miguMusicResultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>>() {
        @Override
        public void onStart() {
            Log.d(TAG, "onStart: 开始请求歌单数据");
            // The song-list overview shares its start code "100" with the song-list detail
            // request.
            if (musicCallback != null) {
                try {
                    musicCallback.OnDataResult(ONLINE_MUSIC_START_GET_MUSIC_INFO, "");
                } catch (RemoteException e) {
                    Log.d(TAG, "回调失败：" + e.toString());
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(List<MiguAlbumBean> miguAlbumBeans) {
            // The size is logged only after the null check. A null list sends no success event.
            if (miguAlbumBeans != null) {
                Log.d(TAG, "onSuccess: 歌单数据请求成功 = " + miguAlbumBeans.size());
                String result = GsonUtil.toJson(miguAlbumBeans);
                Log.d(TAG, "生成的成功的数据：" + result);
                if (musicCallback != null) {
                    try {
                        // "101" marks the overview list; the detail request uses "104" for its
                        // success instead.
                        musicCallback.OnDataResult(ONLINE_MUSIC_GET_DATA_SUCCESS, result);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(String errorCode, String message) {
            if (musicCallback != null) {
                try {
                    // As in the detail handler, only the error code is forwarded.
                    musicCallback.OnDataResult(ONLINE_MUSIC_GET_MUSIC_FAILURE, errorCode);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "onFinish: 歌单数据请求结束");
            if (musicCallback != null) {
                try {
                    // Finish code "103" is shared with the detail request, so a client with both
                    // requests in flight cannot pair finishes to requests by code.
                    musicCallback.OnDataResult(ONLINE_MUSIC_GET_FINISH, "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Returns the eagerly built instance. No lazy initialization or locking is needed, because the
     * JVM completes class initialization before any caller can see the field.
     */
    public static OnLineMusicDataManager getInstance() {
        return instance;
    }
}
