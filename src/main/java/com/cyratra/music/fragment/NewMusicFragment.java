/*
 * Shows one fixed online playlist as a vertical list and plays a tapped song through the shared
 * MusicOption player. Creating the view registers the fragment as a NetMusicData callback and
 * sends the request. onSuccess turns the reply into playMusicList and shows the list. onFailure
 * checks Wi-Fi, wired DHCP and online state to choose one of three error layouts. Five sibling
 * views share the screen, and each show method makes exactly one of them visible; the two retry
 * buttons request again and show the loading view.
 */
package com.cyratra.music.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.SystemProperties;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.NewMusicPlayBean;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.cloudmusicutlis.Constants;
import com.cyratra.music.typemusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.typemusic.adapter.TypeMusicListAdapter;
import com.cyratra.net.WIFIManager;
import com.cyratra.netData.MusicData;
import com.cyratra.netData.NetMusicData;
import com.cyratra.netData.callback.NetMusicCallback;
import com.cyratra.netData.utils.NetMusicUtils;
import com.cyratra.utils.NetWorkStateManager;
import com.cyratra.view.LoadingView;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The callback is typed to MusicData<NewMusicPlayBean>, so onSuccess reads the payload without a
 * cast.
 */
public class NewMusicFragment extends Fragment implements NetMusicCallback<MusicData<NewMusicPlayBean>>, View.OnClickListener {
    private ImageButton btnTryLoad; //点击加载按钮
    private LinearLayout netConnectNotAvailable; //网络连接未建立布局
    private LinearLayout dataPullFailureLayout; //网络连接没有问题，但数据拉取失败布局
    private RefreshRecyclerView musicListView; //新歌数据列表控件
    private LoadingView networkLoading; //数据加载中显示布局
    private LinearLayout mNetErrorView; //网络错误时显示View
    private ImageButton net_err_refurbish; //网络错误时刷新按钮

    private NetMusicData mNetMusicData; //在线数据获取类
    private NetMusicUtils musicUtils; //在线数据工具类
    private MusicOption musicOption; //音乐控制
    private TypeMusicListAdapter adapter = null; //本地音乐列表适配器
    /**
     * This one list instance is given to the adapter and to MusicOption, and is cleared and
     * refilled in place, so both keep pointing at the current songs.
     */
    private List<Music> playMusicList = new ArrayList<>(); //整理后用于播放的数据集合

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newmusicfragment, container, false);
        // initVew binds the views and also sends the first request, so the request goes out before
        // onCreateView returns the view.
        initVew(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initVew(View view) {
        mNetMusicData = NetMusicData.getInstance();
        musicUtils = NetMusicUtils.getInstance();
        // Each created view adds one registration here, and onDestroyView removes it.
        mNetMusicData.addNetMusicDataCallback(this);
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
        btnTryLoad = view.findViewById(R.id.btn_try_load);
        netConnectNotAvailable = view.findViewById(R.id.net_connect_not_available_layout);
        dataPullFailureLayout = view.findViewById(R.id.data_pull_failure_layout);
        networkLoading = view.findViewById(R.id.network_loading);
        mNetErrorView = view.findViewById(R.id.err_layout);
        net_err_refurbish = view.findViewById(R.id.net_err_refurbish);
        musicListView = view.findViewById(R.id.musicList);
        net_err_refurbish.setOnClickListener(this);
        btnTryLoad.setOnClickListener(this);
        initData();
    }

    private void initData() {
        //准备获取新歌数据
        String url = Constants.getPlayList("3779629");
        // The reply comes back through onSuccess or onFailure; nothing here changes which view is
        // visible.
        mNetMusicData.getListMusic(url, NewMusicPlayBean.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mNetMusicData.removeNetMusicDataCallback(this);
    }

    @Override
    public void onSuccess(MusicData<NewMusicPlayBean> data) {
        //拿到数据，同步处理数据并且立即更新界面

        //判空
        NewMusicPlayBean playBean = data.getData();
        // A null payload leaves the current list and visibility unchanged, but the data still
        // reaches releaseMusicData below.
        if (playBean != null) {
            // Clearing first makes a retry replace the songs instead of appending to them.
            playMusicList.clear();
            playMusicList.addAll(musicUtils.getNewMusicToMusic(playBean));
            //显示数据
            showMusicList();
        }
        //释放数据
        mNetMusicData.releaseMusicData(data);
    }

    private void showMusicList() {
        //默认把数据传入本地类型的适配器（新歌数据和本地音乐歌曲信息数据构成一样）
        adapter = new TypeMusicListAdapter(getActivity(), playMusicList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        musicListView.setLayoutManager(layoutManager);
        musicListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                //单体播放完获取到的音乐歌曲
                musicOption.pause();
                musicOption.setCloudMusicTypeMusicList(playMusicList);
                musicOption.play(position);
            }
        });
        //切换到显示数据界面
        showDataView();
    }

    @Override
    public void onFailure(Exception e) {
        handleLoadFailure();
    }

    private void handleLoadFailure() {
        // Wi-Fi on: the online check picks data-pull failure or connection unavailable. Wi-Fi off:
        // the wired DHCP result must be non-empty and not "failed" before the same check runs.
        // Otherwise the general network error view is shown. Example: Wi-Fi off and result
        // "failed" gives showNetErrorView.
        boolean wifiOption = WIFIManager.getInstance().isOpen();
        // The null default means a missing property counts as empty, which leads to the network
        // error view.
        String dhcpResult = SystemProperties.get("dhcp.eth0.result", null);
        if (wifiOption) {
            //如果WIFI已打开，判断当前网络是否允许访问
            if (NetWorkStateManager.getInstance().getNetWorkOnline()) {
                //网络允许访问，则判定为在线数据拉取失败
                showDataPullFailure();
            } else {
                //网络不允许访问，则判定为网络连接不可用
                showNetConnectNotAvailable();
            }
        } else {
            //如果WIFI未打开，还需判断有线网络是否已成功分配到IP
            if (!TextUtils.isEmpty(dhcpResult) && !dhcpResult.equals("failed")) {
                //有线网络已成功分配到IP，还需进一步判断有线网络是否还允许在线访问
                if (NetWorkStateManager.getInstance().getNetWorkOnline()) {
                    //有线网络允许访问，则判定为在线数据拉取失败
                    showDataPullFailure();
                } else {
                    //有线网络不允许访问，则判定为网络连接不可用
                    showNetConnectNotAvailable();
                }
            } else {
                //有线网络还未成功分配到IP，则判断为网络异常
                showNetErrorView();
            }
        }
    }

    /**
     * 显示数据拉取失败视图
     */
    private void showDataPullFailure() {
        networkLoading.setVisibility(View.GONE);
        musicListView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网络错误时视图
     */
    private void showNetErrorView() {
        // Three of the views are checked for null first; if any of them is null, no visibility
        // changes at all.
        if (networkLoading != null && musicListView != null && mNetErrorView != null) {
            networkLoading.setVisibility(View.GONE);
            musicListView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
            netConnectNotAvailable.setVisibility(View.GONE);
            dataPullFailureLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示网络连接不可用视图
     */
    private void showNetConnectNotAvailable() {
        networkLoading.setVisibility(View.GONE);
        musicListView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.VISIBLE);
        dataPullFailureLayout.setVisibility(View.GONE);
    }

    @Override
    public void onMessage(String msg) {
        // Messages from NetMusicData are ignored by this screen.
        ;
    }

    /**
     * 显示加载视图
     */
    private void showLoadView() {
        networkLoading.setVisibility(View.VISIBLE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        musicListView.setVisibility(View.GONE);
    }

    /**
     * 显示获取的新歌数据视图
     */
    private void showDataView() {
        networkLoading.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        musicListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons run the same retry: a new request, then the loading view, which stays
            // until onSuccess shows the list or onFailure picks an error layout.
            case R.id.btn_try_load:     //数据加载失败或数据拉取失败时，重新加载
            case R.id.net_err_refurbish:    //网络错误界面点击刷新按钮
                initData();
                showLoadView();
                break;
        }
    }
}
