/*
 * Shows a scene's songs in a drop-down popup list and plays the tapped one through the default
 * player. When the popup opens, show() clears the list and fills it from the scene, the local list
 * or the full list for types 0 to 2. For type 3 it requests a remote "music.config" for the scene,
 * and sceneResponse parses it into YZCloudMusic and replaces musicList with the converted songs.
 * There is no paging: the whole list arrives in one response, and load-more only redraws.
 * musicList and scene are shared between show(), the response callback and the click handler.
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
import com.cyratra.music.scenemusic.entity.YZCloudMusic;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SceneMusicListPopWindow extends PopupWindow implements ChildWindowShowMusicListAdapter.ChildMusicClickListener, View.OnClickListener {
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
    /**
     * The list shown by the adapter. show() appends to it for types 0 to 2, while sceneResponse
     * replaces it with a new list for type 3.
     */
    private List<Music> musicList;
    private Scene scene;
    private NetMusicUtils netMusicUtils;
    private MusicListData musicListData;

    private MusicOptionDefault musicOptionDefault;

    /**
     * Builds a fixed 300×480 focusable popup that closes on outside touches. parent is the anchor
     * for show().
     */
    public SceneMusicListPopWindow(final Context context, View view) {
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

    private void initView(View contentView) {

        musicOptionDefault = MusicOptionDefault.getInstance(context);

        titleTv = (TextView) contentView.findViewById(R.id.migu_music_pop_title);
        showMusicRv = (RefreshRecyclerView) contentView.findViewById(R.id.migu_show_music_list);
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
     * Drops the popup below parent and loads the scene's songs. The title, paging fields, list and
     * scene are reset only when the popup was hidden, so calling it while it is showing appends to
     * the current list.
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
            //清空原有的歌曲频道
            if (musicList != null && musicList.size() > 0) {
                musicList.clear();
            }
            //频道默认起始数量0个
            offset = 0;
            scene = pscene;
        }
        Log.d(TAG, "show: 场景得类型 = " + pscene.getScene_type());
        errLayout.setVisibility(View.GONE);
        showMusicRv.setVisibility(View.VISIBLE);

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
                // The URL is built from the scene name and the "music.config" file name. The popup
                // shows the cleared list until sceneResponse fills it.
                final Scene requestScene = scene;
                OkhttpUtil.okHttpGet(SceneMusicUtil.getInstance(context).getSceneMusicUrl(pscene.getScene_name(), "music.config"), new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (requestScene == scene) {
                            sceneResponse.onFailure(call, e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (requestScene == scene) {
                            sceneResponse.onResponse(response);
                        }
                    }
                });
                break;

        }
        if (musicList != null) {
            childWindowShowMusicListAdapter.setMusicList(musicList);
            showMusicRv.setAdapter(childWindowShowMusicListAdapter);
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
            if (scene.getScene_type() == 3) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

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
        } else {
            //音乐播放
            musicOptionDefault.playMusicList(musicList, 11, position);
            musicListData.setSceneMusiclist(musicList);
        }
    }

    /**
     * All songs arrive at once, so a load-more request only redraws the list. The redraw is
     * skipped when the count is an exact multiple of 50, including zero: 120 songs redraw, but 100
     * do not.
     */
    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            Log.d(TAG, "loadMoreListener: ");
            //列表不满整页时只刷新列表
            if (musicList.size() % 50 != 0) {
                showMusicRv.notifyData();
            }
        }
    };
    CallBackUtil.CallBackString sceneResponse = new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
            networkLoading.setVisibility(View.GONE);
            errLayout.setVisibility(View.VISIBLE);
            showMusicRv.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: 场景音乐请求到数据 = " + response);
            YZCloudMusic yzCloudMusic = null;
            if (!TextUtils.isEmpty(response)) {
                try {
                    // If parsing throws, yzCloudMusic is null and the error view is shown.
                    yzCloudMusic = GsonUtil.fromJson(response, YZCloudMusic.class);
                    Log.d(TAG, "onResponse: 场景音乐请求到数据 size = " + yzCloudMusic.getMusic().size());
                } catch (Exception e) {
                    yzCloudMusic = null;
                    e.printStackTrace();
                    Log.d(TAG, "onResponse: 示例服务器音乐数据转换失败");
                }
                if (yzCloudMusic != null) {
                    networkLoading.setVisibility(View.GONE);
                    showMusicRv.setVisibility(View.VISIBLE);
                    errLayout.setVisibility(View.GONE);
                    // The converted list replaces musicList entirely rather than being appended to
                    // it, so the adapter and a later tap see only the remote songs.
                    musicList = SceneFactory.toSceneMusicList(yzCloudMusic.getMusic());
                    if (musicList != null) {
                        childWindowShowMusicListAdapter.setMusicList(musicList);
                        showMusicRv.notifyData();
                    }
                }
            }
            if (yzCloudMusic == null) {
                networkLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.VISIBLE);
                showMusicRv.setVisibility(View.GONE);
            }
        }
    };
}
