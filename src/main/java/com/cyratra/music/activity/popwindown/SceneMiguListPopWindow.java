/*
 * Shows a scene's songs in a drop-down popup list and starts playback when one is tapped. When the
 * popup opens, show() resets paging and fills musicList from the scene itself, the local list or
 * the full list for types 0 to 2. For type 3 it fetches a JSON object whose "t" field holds a
 * song-ID list, caches that string per scene name in SceneLocalData, and falls back to the cached
 * copy when the request, the parsing or the field fails. The IDs are then turned into MusicInfo
 * objects twenty at a time through MusicRequest. currPage and musicInfoList are shared between the
 * first request, the load-more listener and the result callback. A tap dismisses the popup, pauses
 * the default player and hands the scene's own songs (type 0), the listed local songs (types 1, 2)
 * or the accumulated MusicInfo list to a player.
 */
package com.cyratra.music.activity.popwindown;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.gson.reflect.TypeToken;
import com.cyratra.music.R;
import com.cyratra.music.adapter.ChildWindowShowMusicListAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneLocalData;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneMiguListPopWindow extends PopupWindow implements ChildWindowShowMusicListAdapter.ChildMusicClickListener, View.OnClickListener {
    //频道默认起始数量0个
    private int offset = 0;
    //频道默认每次获取的数量50个
    private int limit = 50;
    //频道页码
    private int currPage = 0;
    private final static String TAG = "ChildMusicListPopWindow";
    private Context context;
    private TextView titleTv;
    private View contentView;
    private View parent;
    private ChildWindowShowMusicListAdapter childWindowShowMusicListAdapter;
    private RefreshRecyclerView showMusicRv;
    public NetMusicData netMusicData = null;
    private LoadingView networkLoading;
    private LinearLayout errLayout;
    private ImageButton netErrRefurbish;
    private PlayMusic playMusic;
    private List<Music> musicList;
    private Scene scene;
    private NetMusicUtils netMusicUtils;
    private MusicListData musicListData;
    // 移动音乐的播放类
    private PlayMusic miguPlayMusic;
    /**
     * Holds every MusicInfo page fetched so far: page 0 clears it and later pages append to it. It
     * is also the list handed to the Migu player on a tap.
     */
    private LinkedList<MusicInfo> musicInfoList;
    private MusicRequest musicRequest;
    /**
     * The full song-ID list of a remote scene. It is set either from the response's "t" field or
     * from the cached copy in readLocalData, and findMusicInfoById slices it into pages of 20.
     */
    private List<String> musicIds;
    private SceneLocalData sceneLocalData;
    private MusicOptionDefault musicOptionDefault;

    /**
     * Inflates the list layout into a fixed 300×480 focusable popup that closes on outside
     * touches. parent is the anchor that show() later drops the popup below.
     */
    public SceneMiguListPopWindow(final Context context, View view) {
        this.context = context;
        parent = view;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.migu_music_list_pop_window, null);
        setContentView(contentView);
        setWidth(300);
        setHeight(480);
        setFocusable(true);
        setOutsideTouchable(true);
        initView(contentView);
    }

    /**
     * Looks up the singletons and views and wires the load-more and click listeners. It must run
     * before show(), because show() and the callbacks use networkLoading, musicList and the
     * adapter directly.
     */
    private void initView(View contentView) {
        miguPlayMusic = PlayMusic.getInstance();
        musicInfoList = new LinkedList<>();
        musicRequest = MusicRequest.getInstance();
        sceneLocalData = SceneLocalData.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(context);
        titleTv = (TextView) contentView.findViewById(R.id.migu_music_pop_title);
        showMusicRv = (RefreshRecyclerView) contentView.findViewById(R.id.migu_show_music_list);
        // Load-more requests from the list go to moreListener, which advances to the next page of
        // 20 IDs.
        showMusicRv.setLoadMoreEnable(true);
        showMusicRv.setFooterResource(R.layout.item_footer);
        showMusicRv.setOnLoadMoreListener(moreListener);
        showMusicRv.setItemAnimator(new DefaultItemAnimator());
        showMusicRv.setLayoutManager(new LinearLayoutManager(context));
        childWindowShowMusicListAdapter = new ChildWindowShowMusicListAdapter(context, this);
        showMusicRv.setAdapter(childWindowShowMusicListAdapter);
        netMusicData = NetMusicData.getInstance();
        musicList = new ArrayList<>();
        playMusic = PlayMusic.getInstance();
        networkLoading = (LoadingView) contentView.findViewById(R.id.network_loading);
        errLayout = (LinearLayout) contentView.findViewById(R.id.err_layout);
        netErrRefurbish = (ImageButton) contentView.findViewById(R.id.net_err_refurbish);
        netErrRefurbish.setOnClickListener(this);
        netMusicUtils = new NetMusicUtils();

        musicListData = MusicListData.getInstance();
    }

    /**
     * Drops the popup below parent, offset 480 px to the side, and loads the scene's songs. Paging
     * state, musicList and scene are reset only when the popup was hidden. If it is already
     * showing, the switch below appends to the existing list without clearing it.
     */
    public void show(Scene pscene) {
        if (!isShowing()) {
            showAsDropDown(parent, 480, 0);
            if (titleTv != null && !com.cyratra.iotrs485.utils.TextUtils.isEmpty(pscene.getScene_name())) {
                titleTv.setText(pscene.getScene_name());
            }
            //初始化场景
            //频道页码
            currPage = 0;
            musicIds = null;
            //清空原有的歌曲频道
            if (musicList != null && musicList.size() > 0) {
                musicList.clear();
            }
            //频道默认起始数量0个
            offset = 0;
            scene = pscene;
        }
        Log.d(TAG, "show: 场景得类型 = " + pscene.getScene_type());

        // Types 0 to 2 fill musicList at once. Type 3 only starts a request, and the list is
        // filled later by sceneResponse and resultCallback.
        switch (pscene.getScene_type()) {
            //默认
            case 0:
                networkLoading.setVisibility(View.GONE);
                musicList.addAll(pscene.getMusics());
                break;
            //本地音乐
            case 1:
                networkLoading.setVisibility(View.GONE);
                musicList.addAll(musicListData.getLocalMusicList());
                break;
            //全部音乐
            case 2:
                networkLoading.setVisibility(View.GONE);
                musicList.addAll(musicListData.getAllMusiclist());
                break;
            //远程音乐
            case 3:
                Log.d(TAG, "onResume: -+ = " + SceneMusicUtil.getInstance(context).getMiguSceneMusicUrl(pscene.getScene_name()));
                // The response, or its failure, arrives in sceneResponse, which resolves the
                // scene's song IDs and starts page 0.
                OkhttpUtil.okHttpGet(SceneMusicUtil.getInstance(context).getMiguSceneMusicUrl(pscene.getScene_name()), sceneResponse);
                break;

        }
        // For type 3 this shows the cleared list until the asynchronous results arrive and replace
        // it.
        if (musicList != null) {
            childWindowShowMusicListAdapter.setMusicList(musicList);
            showMusicRv.setAdapter(childWindowShowMusicListAdapter);
        }
    }

    @Override
    public void dismiss() {
        // The EventBus unregister runs only for remote scenes, and only when the popup was
        // actually showing.
        if (isShowing()) {
            super.dismiss();
            if (scene.getScene_type() == 3) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Redraws the current rows without reloading any data.
     */
    public void playInfoChange() {
        showMusicRv.notifyData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.net_err_refurbish:

                break;
        }
    }

    @Override
    public void onChildMusicClickListener(int position, List<Music> musicList) {
        dismiss();
        musicOptionDefault.pause();
        //默认
        if (scene.getScene_type() == 0) {
            List<Music> sceneMusic = SceneFactory.sceneMusic2Music(scene.getMusics());
            musicOptionDefault.playMusicList(sceneMusic, 11, position);
            musicListData.setSceneMusiclist(sceneMusic);
        } else if (scene.getScene_type() != 3) {
            // types 1 and 2 list the local songs themselves: play that list from the tapped song
            List<Music> sceneMusic = new ArrayList<>(musicList);
            musicOptionDefault.playMusicList(sceneMusic, 11, position);
            musicListData.setSceneMusiclist(sceneMusic);
        } else {
            //音乐播放
            miguPlayMusic.play(musicInfoList, position);
            musicListData.setSceneMusiclist(musicList);
        }
    }

    //--------------------------------移动音乐相关--------------------------------//
    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            Log.d(TAG, "loadMoreListener: ");
            //加载下一页数据
            currPage++;
            findMusicInfoById(currPage);
        }
    };
    /**
     * Handles the remote scene-config request. On failure it goes straight to the cached ID list.
     * On success it prefers the response's "t" field and saves it under the scene name. Both paths
     * start paging from page 0 if any IDs were found.
     */
    CallBackUtil.CallBackString sceneResponse = new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
            readLocalData(scene.getScene_name());
            if (musicIds != null && musicIds.size() > 0) {
                Log.d(TAG, "onResponse: musicID.size = " + musicIds.size());
                findMusicInfoById(0);
            }
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: 场景音乐请求到数据 = " + response);
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without "t", an empty "t" value or invalid JSON all fall back to
                    // the ID list cached for this scene name.
                    if (jsonObject.has("t")) {
                        String musicID = jsonObject.getString("t");
                        if (!TextUtils.isEmpty(musicID)) {
                            Gson gson = new Gson();
                            // The "t" value is parsed as a JSON array of ID strings. The raw
                            // string is cached so that a later failed request can reuse it.
                            musicIds = gson.fromJson(musicID, new TypeToken<List<String>>() {
                            }.getType());
                            sceneLocalData.addLocalData(scene.getScene_name(), musicID);
                        } else {
                            readLocalData(scene.getScene_name());
                        }
                    } else {
                        readLocalData(scene.getScene_name());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    readLocalData(scene.getScene_name());
                }
            } else {
                readLocalData(scene.getScene_name());
            }
            // This runs for every outcome above and starts page 0 whenever musicIds holds at least
            // one ID.
            if (musicIds != null && musicIds.size() > 0) {
                Log.d(TAG, "onResponse: musicID.size = " + musicIds.size());
                findMusicInfoById(0);
            }
        }
    };

    //------------------------------------------------------------------------//
    // 自定义请求回调，用于获取音乐信息的集合
    private MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> resultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
        @Override
        public void onStart() {
            // Only the first page swaps the list for the loading view; later pages keep the list
            // visible while they load.
            if (currPage == 0) {
                networkLoading.setVisibility(View.VISIBLE);
                errLayout.setVisibility(View.GONE);
                showMusicRv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(List<MusicInfo> s) {
            networkLoading.setVisibility(View.GONE);
            errLayout.setVisibility(View.GONE);
            showMusicRv.setVisibility(View.VISIBLE);
            Log.d(TAG, "onSuccess: 获取得音乐的大小为 = " + (s == null ? 0 : s.size()));
            //没有数据不进行下面处理
            if (s == null || s.size() <= 0) {
                return;
            }
            if (currPage == 0) {
                musicInfoList.clear();
            }
            musicInfoList.addAll(s);
            // The whole accumulated list is converted again each time. After pages 0, 1 and 2,
            // musicList holds up to 60 songs in request order, and it replaces the adapter's list
            // rather than being appended to it.
            musicList = BeanUtils.getInstance().toSceneMusic(musicInfoList);
            //没有数据不进行下面处理
            if (musicList == null) {
                return;
            }
            if (currPage == 0) {
                childWindowShowMusicListAdapter.setMusicList(musicList);
            } else {
                if (childWindowShowMusicListAdapter != null && musicList != null) {
                    childWindowShowMusicListAdapter.setMusicList(musicList);
                    showMusicRv.notifyData();
                }
            }
        }

        @Override
        public void onFailed(String errId, String errMsg) {
            // Any failed batch, whether the first page or a later one, hides the list and shows
            // the error layout.
            networkLoading.setVisibility(View.GONE);
            errLayout.setVisibility(View.VISIBLE);
            showMusicRv.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Loads the cached ID string for sceneName and, when it is non-empty, replaces musicIds with
     * the parsed list; otherwise musicIds keeps its current value. It returns the raw cached
     * string, or null for an empty name.
     */
    public String readLocalData(String sceneName) {
        String dataString = null;
        if (!TextUtils.isEmpty(sceneName)) {
            dataString = sceneLocalData.getLocalData(sceneName);
            if (!TextUtils.isEmpty(dataString)) {
                Gson gson = new Gson();
                musicIds = gson.fromJson(dataString, new TypeToken<List<String>>() {
                }.getType());
            }
        }
        return dataString;
    }

    /**
     * Requests the IDs for one page of 20. Page p covers indices from p*20 up to, but not
     * including, min(p*20+20, size). With 45 IDs, page 2 runs from 40 to 45 and sends 5 IDs. Page
     * 3 would start at 60, past the end, so no request is made.
     */
    public void findMusicInfoById(int currPage) {
        Log.d(TAG, "findMusicInfoById: page = " + currPage);
        int startCount = currPage * 20;
        if (musicIds != null && musicIds.size() > startCount) {
            int endCount = 0;
            if (musicIds.size() >= (startCount + 20)) {
                endCount = startCount + 20;
            } else {
                endCount = musicIds.size();
            }
            // subList returns a view backed by musicIds rather than a separate list.
            List<String> songIdList = musicIds.subList(startCount, endCount);
            Log.d(TAG, "findMusicInfoById: startCount = " + startCount + "   endCount = " + endCount + "   songIdList.size = " + songIdList.size());
            musicRequest.batchFindMusicInfoByid(songIdList, "M", resultCallback);
            // currPage is stored only once a request is sent, so the field follows the last page
            // actually requested.
            this.currPage = currPage;
        } else {
            // With no IDs left, the list is redrawn and the page counter is decremented. This
            // reverses the increment made by moreListener, so a later load-more tries the same
            // page number again.
            showMusicRv.notifyData();
            this.currPage--;
        }
    }
//--------------------------------移动音乐相关 end--------------------------------//
}
