/*
 * Browses radio playlists grouped under a horizontal row of category titles, and plays songs from
 * a tapped playlist. A title's text is the search keyword, combined with limit and offset into a
 * request URL. NetMusicData returns either a page of radios or a playlist's songs, told apart by
 * the type carried on MusicData. Every playlist shown lives in the first element of
 * mNetMusicRadioList, and load-more appends to it. The callback is registered in onResume and
 * removed in onPause, and isLoadMore decides how both success and failure are handled.
 */
package com.cyratra.music.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.adapter.NetMusicRadioAdapter;
import com.cyratra.music.adapter.NewRadioTitleAdapter;
import com.cyratra.music.cloudmusic.bean.NetMusicRadio;
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.bean.music.ConvertUtil;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.netData.MusicData;
import com.cyratra.netData.NetMusicData;
import com.cyratra.netData.callback.NetMusicCallback;
import com.cyratra.util.LogUtil;
import com.cyratra.util.UITools;
import com.cyratra.utils.RandomUtils;
import com.cyratra.music.cloudmusic.view.CustomGridLayoutManager;
import com.cyratra.view.LoadingView;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The callback uses raw MusicData, so onSuccess casts the payload according to the request type.
 */
public class NewRadioFragment extends Fragment implements NetMusicCallback<MusicData>, View.OnClickListener {

    private final static String TAG = NewRadioFragment.class.getName();

    /**
     * These values go out with each request and come back from data.getType(), which is how
     * onSuccess routes a reply.
     */
    private static final int RADIO_CONTENT_LIST = 0; //网络获取电台类型数据请求
    private static final int RADIO_MUSIC_LIST = 1; //网络获取同类型下电台类的歌曲列表
    private static final int RADIO_MORE_LIST = 2; //网络获取更多电台

    private RecyclerView titleRecyclerView = null; //标题栏控件

    private RefreshRecyclerView refreshRecyclerView = null; //显示电台类型下电台列表的控件

    private View mRootView = null;  //根VIew

    private LoadingView network_loading = null;  //正在加载视图

    private LinearLayout err_layout = null; //网络不稳定时界面

    private ImageButton net_err_refurbish = null;   //网络不稳定时点击刷新按钮

    private NewRadioTitleAdapter titleAdapter = null; //标题的适配器

    private String[] titleArray = null; //标题集合

    private NetMusicData netMusicData = null; //在线数据请求类

    private String url = null; //请求url

    /**
     * This is read once in initData from the title adapter's default selection; later title clicks
     * update pageIndex instead.
     */
    private int mClickIndex = 0; //当前选择页

    /**
     * Each load-more adds limit to this value, so with limit 10 the pages start at 0, 10, 20. It
     * is also used in the first-load, title-click and retry URLs.
     */
    private int offset = 0; //偏移量，用于加载更多

    private int limit = 10; //每次获取电台数

    /**
     * Every song request asks for playMusicListLimit songs starting at this offset.
     */
    private int playMusicListOffset = 0; //获取播放列表里音乐的偏移量，基本可以使用0

    private int playMusicListLimit = 30; //获取播放列表里音乐的每次获取数量

    private NetMusicRadioAdapter radioAdapter = null; //电台列表适配器

    private List<NetMusicRadio> mNetMusicRadioList = new ArrayList<>(); //电台列表数据

    /**
     * This stays empty until initData sets it; load-more and the refresh button send nothing while
     * it is empty.
     */
    private String searchKey = ""; //搜索关键字

    private String playUrl = ""; //播放地址

    private MusicOption musicOption = null; //音乐控制

    private List<Music> playMusicList = new ArrayList<>(); //整理后播放列表

    /**
     * This is set after a load-more request so that the next radio reply or failure is treated as
     * an append. It is cleared in handlerMoreRadioList, in the load-more branch of onFailure and
     * on title clicks.
     */
    private boolean isLoadMore = false; //是否加载更多

    /**
     * This is handed to radioAdapter through setPageIndex when the adapter is created and through
     * setPlayPageIndex on title clicks.
     */
    private int pageIndex = 0; //正处于第几页

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netMusicData = NetMusicData.getInstance();
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so the first request from initView is sent before this
        // registration.
        netMusicData.addNetMusicDataCallback(this); //增加网络回调监听
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.new_radio_fragment, container, false);
        // initView does nothing unless mRootView is already set, so the inflate must come first.
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        if (mRootView != null) {
            titleRecyclerView = (RecyclerView) mRootView.findViewById(R.id.title_recycler_view);
            refreshRecyclerView = (RefreshRecyclerView) mRootView.findViewById(R.id.musicList);
            network_loading = (LoadingView) mRootView.findViewById(R.id.network_loading);
            err_layout = (LinearLayout) mRootView.findViewById(R.id.err_layout);
            net_err_refurbish = (ImageButton) mRootView.findViewById(R.id.net_err_refurbish);

            // initData creates titleAdapter, so it must run before the listener is attached on the
            // next line.
            initData();

            titleAdapter.setOnItemClickListener(titleAdapterListener); //标题栏点击监听
            refreshRecyclerView.setLoadMoreEnable(true); //设置显示加载更多视图
            refreshRecyclerView.setFooterResource(R.layout.item_footer); //设置加载更多刷新布局
            refreshRecyclerView.setOnLoadMoreListener(loadMoreListener); //加载更多刷新视图监听

            net_err_refurbish.setOnClickListener(this); //刷新按钮监听
        }
    }

    //加载更多监听
    private RefreshRecyclerView.OnLoadMoreListener loadMoreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            // offset moves forward even when searchKey is empty and no request is sent.
            offset = offset + limit;
            if (!TextUtils.isEmpty(searchKey)) {
                url = MethodUtils.getNetMusicRadioUrl(searchKey, limit, offset);
                netMusicData.getNetMusicRadio(url, NetMusicRadio.class, RADIO_MORE_LIST);
                isLoadMore = true;
            }
        }
    };
    //标题栏点击事件监听
    private BaseRecyclerViewAdapter.OnItemClickListener titleAdapterListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            if (titleAdapter != null) {
                // The new page index goes to the radio adapter before the request, so the adapter
                // knows the page while the new radios load.
                pageIndex = position;
                if (radioAdapter != null) {
                    radioAdapter.setPlayPageIndex(pageIndex);
                }
                titleAdapter.setClickIndex(position);
                //加载相应的类型电台数据
                searchKey = titleArray[position];
                offset = 0;
                isLoadMore = false;
                url = MethodUtils.getNetMusicRadioUrl(searchKey, limit, offset);
                // Clearing before the request means handlerRadioList's add leaves the new reply as
                // the only element.
                mNetMusicRadioList.clear();
                netMusicData.getNetMusicRadio(url, NetMusicRadio.class, RADIO_CONTENT_LIST);
                showLoadView();
            }
        }
    };

    //电台列表播放CD监听
    private BaseRecyclerViewAdapter.OnItemClickListener playClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            if (mNetMusicRadioList != null && mNetMusicRadioList.size() > 0) {
                // Every tapped position is looked up in the first radio's playlists, because
                // load-more merges all pages into that element.
                NetMusicRadio netMusicRadio = mNetMusicRadioList.get(0);
                getPlayMusicList(netMusicRadio, position); //获取播放列表
                if (radioAdapter != null) {
                    radioAdapter.setPlayPosition(position); //更新显示层当前播放对象
                }
                if (refreshRecyclerView != null) {
                    // The refresh redraws the list so the adapter's new play position shows.
                    refreshRecyclerView.notifyData();
                }
            }
        }
    };

    private void getPlayMusicList(NetMusicRadio netMusicRadio, int position) {
        //根据电台播放列表id获取该电台的音乐列表
        if (netMusicRadio != null && netMusicRadio.getPlaylists() != null) {
            // A position past the end of the playlists is ignored and sends no request.
            if (position < netMusicRadio.getPlaylists().size()) {
                playUrl = MethodUtils.getNetMusicRadioPlayListUrl(String
                        .valueOf(netMusicRadio.getPlaylists().get(position).getId()), playMusicListLimit, playMusicListOffset);
                // Unlike the radio requests, the song request passes its type inside an int array.
                netMusicData.getNetMusicRadioMusicList(playUrl, NetMusicRadioPlayList.class, new int[]{RADIO_MUSIC_LIST});
            }
        }
    }

    /**
     * 标题栏及数据加入
     */
    private void initData() {
        //标题栏的数据集合
        titleArray = UITools.getStringArray(R.array.radio_net_music);
        //标题栏布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //标题栏布局设别置
        titleRecyclerView.setLayoutManager(layoutManager);
        //标题栏适配器
        titleAdapter = new NewRadioTitleAdapter(titleArray);
        //标题栏设置适配器
        titleRecyclerView.setAdapter(titleAdapter);
        // An empty title array makes titleArray[mClickIndex] throw below.
        mClickIndex = titleAdapter.getClickIndex(); //获取默认选中项
        //显示加载视图
        showLoadView();
        //获取网络数据
        searchKey = titleArray[mClickIndex]; //初始化关键字
        url = MethodUtils.getNetMusicRadioUrl(searchKey, limit, offset); //初始化请求地址
        netMusicData.getNetMusicRadio(url, NetMusicRadio.class, RADIO_CONTENT_LIST);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume.
        netMusicData.removeNetMusicDataCallback(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.logd(this, TAG, "onDestroyView");
        // With the adapter dropped, the next first-page reply after the view is recreated builds a
        // new adapter and grid for the new RecyclerView.
        radioAdapter = null;
        if (mNetMusicRadioList != null) {
            mNetMusicRadioList.clear();
        }
    }

    /**
     * 显示加载视图
     */
    private void showLoadView() {
        err_layout.setVisibility(View.GONE);
        refreshRecyclerView.setVisibility(View.GONE);
        network_loading.setVisibility(View.VISIBLE);
    }

    /**
     * 显示电台列表视图
     */
    private void showMusicData() {
        err_layout.setVisibility(View.GONE);
        refreshRecyclerView.setVisibility(View.VISIBLE);
        network_loading.setVisibility(View.GONE);
    }

    /**
     * 显示网络错误时视图
     */
    private void showNetErrorView() {
        err_layout.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.GONE);
        network_loading.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(final MusicData data) {
        LogUtil.logd(this, TAG, "数据回调成功");
        if (data != null) {
            // Cast or conversion errors are logged and swallowed; releaseMusicData sits outside
            // the try, so it runs either way.
            try {
                switch (data.getType()) {
                    case RADIO_CONTENT_LIST: //获取新电台类型下的电台
                    case RADIO_MORE_LIST:
                        NetMusicRadio musicRadio = (NetMusicRadio) data.getData();
                        // In load-more mode a null payload skips handlerMoreRadioList, which
                        // leaves isLoadMore set. A load-more reply that arrives after a title
                        // click has cleared isLoadMore belongs to the old title and is dropped.
                        if (data.getType() == RADIO_MORE_LIST) {
                            if (isLoadMore && musicRadio != null) {
                                //更多电台
                                handlerMoreRadioList(musicRadio);
                            }
                        } else {
                            if (musicRadio != null) {
                                //首次加入电台数据
                                handlerRadioList(musicRadio);
                            }
                        }
                        break;
                    case RADIO_MUSIC_LIST: //电台的歌曲列表
                        NetMusicRadioPlayList netMusicRadioPlayList = (NetMusicRadioPlayList) data.getData();
                        List<Music> netMusicRadioMusicList = ConvertUtil.getNetMusicRadioMusicList(netMusicRadioPlayList);
                        if (netMusicRadioMusicList != null && netMusicRadioMusicList.size() > 0) {
                            // New songs replace what playMusicList held, and the whole list is
                            // given to the player.
                            playMusicList.clear();
                            playMusicList.addAll(netMusicRadioMusicList);
                            //把获取到的电台列表歌曲加入播放列表
                            musicOption.setCloudMusicTypeMusicList(playMusicList);
                            // The player is reset and starts at an index derived from the list's
                            // size, not at the first song.
                            int random = RandomUtils.getIntRandom(playMusicList.size());
                            musicOption.reset();
                            musicOption.play(random);
                            if (refreshRecyclerView != null) {
                                refreshRecyclerView.notifyData();
                            }
                        }
                        break;
                }
            } catch (final Exception e) {
                LogUtil.logd(this, TAG, "转换异常：" + e.toString());
                e.printStackTrace();
            }
            //释放数据
            netMusicData.releaseMusicData(data);
        }
    }

    /**
     * 处理更多电台列表
     */
    private void handlerMoreRadioList(NetMusicRadio musicRadio) {
        // The flag is cleared first, so the next radio reply counts as a first page unless another
        // load-more sets it again.
        isLoadMore = false;
        if (mNetMusicRadioList != null && mNetMusicRadioList.size() > 0) {
            if (mNetMusicRadioList.get(0).getPlaylists() != null) {
                // New playlists are merged into the first radio's list; an empty or null reply
                // only shows the "no more" toast. If the list is empty or its first radio has no
                // playlists, nothing happens, not even a refresh.
                if (musicRadio != null && musicRadio.getPlaylists() != null && musicRadio.getPlaylists().size() > 0) {
                    //更新数据到适配器
                    mNetMusicRadioList.get(0).getPlaylists().addAll(musicRadio.getPlaylists());
                    if (radioAdapter != null) {
                        radioAdapter.updateData(mNetMusicRadioList);
                    }
                } else {
                    UITools.showToast(getActivity(), R.string.not_load_more);
                }
                if (refreshRecyclerView != null) {
                    refreshRecyclerView.notifyData();
                }
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failed load-more keeps the current list, steps the offset back and refreshes the
        // footer; any other failure switches to the error view.
        if (isLoadMore) {
            //如果是加载更多失败
            isLoadMore = false;
            offset = offset - limit;
            if (refreshRecyclerView != null) {
                refreshRecyclerView.notifyData();
            }
        } else {
            showNetErrorView();
        }
    }

    @Override
    public void onMessage(String msg) {
        UITools.showToast(getActivity(), msg);
    }

    /**
     * 处理电台列表
     */
    private void handlerRadioList(NetMusicRadio netMusicRadio) {
        // Title clicks clear the list first, so this add normally leaves a single radio element.
        mNetMusicRadioList.add(netMusicRadio);
        if (radioAdapter == null) {
            radioAdapter = new NetMusicRadioAdapter(mNetMusicRadioList);
            radioAdapter.setPageIndex(pageIndex);
            showMusicData(); //显示电台列表
            // Radios are laid out in a vertical grid of five columns.
            CustomGridLayoutManager manager = new CustomGridLayoutManager(getActivity(), 5, LinearLayoutManager.VERTICAL, false);
            refreshRecyclerView.setLayoutManager(manager);
            refreshRecyclerView.setAdapter(radioAdapter);
            radioAdapter.setOnItemClickListener(playClickListener); //电台列表点击监听
        } else {
            //更新电台列表数据
            showMusicData();
            radioAdapter.updateData(mNetMusicRadioList);
            if (refreshRecyclerView != null) {
                refreshRecyclerView.notifyData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        //刷新按钮点击事件监听
        if (!TextUtils.isEmpty(searchKey)) {
            url = MethodUtils.getNetMusicRadioUrl(searchKey, limit, offset);
            netMusicData.getNetMusicRadio(url, NetMusicRadio.class, RADIO_CONTENT_LIST);
            showLoadView();
        }
    }
}
