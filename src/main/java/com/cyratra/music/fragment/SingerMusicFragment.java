/*
 * Shows the song list of one singer, fetched through the shared NetMusicData service, and lets the
 * user play a song from it. The singer must be given with setSingerInfo before the view is built,
 * because init starts the request straight away. The fragment registers itself as the data
 * callback in init and removes itself in onDestroyView. onSuccess fills the RecyclerView,
 * onFailure picks one of three error layouts, and the retry buttons send the request again and
 * show the loading layout.
 */
package com.cyratra.music.fragment;

import android.app.Activity;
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
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.bean.SingerBean;
import com.cyratra.music.bean.SingerMusicBean;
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

public class SingerMusicFragment extends Fragment implements NetMusicCallback<MusicData>, View.OnClickListener {

    /**
     * Pull-to-refresh list that holds the songs; it is visible only in the data state.
     */
    private RefreshRecyclerView musicListView;
    private Activity mActivity;
    private View mRootView = null;
    private LoadingView networkLoading;
    private LinearLayout netConnectNotAvailable;
    private LinearLayout dataPullFailureLayout;
    private LinearLayout mNetErrorView;
    private ImageButton net_err_refurbish;
    private ImageButton btnTryLoad;

    /**
     * Songs from the latest successful response. Later clicks hand this same list to
     * MusicOption as the play queue.
     */
    private List<Music> playMusicList = new ArrayList<>();
    /**
     * Singer whose id builds the request URL; it stays null until setSingerInfo is called.
     */
    private SingerBean.Artists singerInfo;
    private NetMusicData mNetMusicData = null;
    private NetMusicUtils musicUtils = null;
    private TypeMusicListAdapter adapter = null;
    private MusicOption musicOption;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is cached and returned again on later calls. init still runs each
        // time, so the callback is registered and the request is sent on every view creation.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.singer_music_list, container, false);
        }

        init(mRootView);
        return mRootView;
    }

    /**
     * Gets the shared singletons, registers this fragment for network results, binds the state
     * layouts and both retry buttons, and then starts the first request.
     */
    private void init(View view) {
        musicUtils = NetMusicUtils.getInstance();
        mNetMusicData = NetMusicData.getInstance();
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
        // Registration must come before initData so a fast response is not missed; it is undone in
        // onDestroyView.
        mNetMusicData.addNetMusicDataCallback(this);
        btnTryLoad = (ImageButton) view.findViewById(R.id.btn_try_load);
        netConnectNotAvailable = (LinearLayout) view.findViewById(R.id.net_connect_not_available_layout);
        dataPullFailureLayout = (LinearLayout) view.findViewById(R.id.data_pull_failure_layout);
        networkLoading = (LoadingView) view.findViewById(R.id.network_loading);
        mNetErrorView = (LinearLayout) view.findViewById(R.id.err_layout);
        net_err_refurbish = (ImageButton) view.findViewById(R.id.net_err_refurbish);
        musicListView = (RefreshRecyclerView) view.findViewById(R.id.musicList);
        net_err_refurbish.setOnClickListener(this);
        btnTryLoad.setOnClickListener(this);
        initData();
    }

    /**
     * Requests the singer's song list, expecting the reply to parse as SingerMusicBean. With no
     * singer set nothing is sent, and the views keep whatever layout they had.
     */
    private void initData() {
        if (singerInfo != null) {
            String url = Constants.getNetSingerMusicListUrl(singerInfo.getId() + "");
            mNetMusicData.getSingerMusicList(url, SingerMusicBean.class);
        }
    }

    /**
     * Picks the error layout from the link state. If Wi-Fi is on, an online network means the pull
     * failed, otherwise the connection is unavailable. With Wi-Fi off, the eth0 DHCP property
     * decides: empty or "failed" shows the general network error, and any other value repeats the
     * online check. Example: Wi-Fi off and the property is "failed", so the network error view is
     * shown.
     */
    private void handleLoadFailure() {
        boolean mWifiStatus = WIFIManager.getInstance().isOpen();
        String ethStatus = SystemProperties.get("dhcp.eth0.result", null);
        if (mWifiStatus) {
            if (NetWorkStateManager.getInstance().getNetWorkOnline()) {
                showDataPullFailure();
            } else {
                showNetConnectNotAvailable();
            }
        } else {
            if (TextUtils.isEmpty(ethStatus) || ethStatus.equals("failed")) {
                showNetErrorView();
            } else {
                if (NetWorkStateManager.getInstance().getNetWorkOnline()) {
                    showDataPullFailure();
                } else {
                    showNetConnectNotAvailable();
                }
            }
        }
    }

    /**
     * 显示数据拉取失败布局
     */
    private void showDataPullFailure() {
        networkLoading.setVisibility(View.GONE);
        musicListView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网络错误布局
     */
    private void showNetErrorView() {
        // Only three of the five views are null-checked here; netConnectNotAvailable and
        // dataPullFailureLayout are used without a check.
        if (networkLoading != null && musicListView != null && mNetErrorView != null) {
            networkLoading.setVisibility(View.GONE);
            musicListView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
            netConnectNotAvailable.setVisibility(View.GONE);
            dataPullFailureLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 显示网络连接不可用布局
     */
    private void showNetConnectNotAvailable() {
        networkLoading.setVisibility(View.GONE);
        musicListView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.VISIBLE);
        dataPullFailureLayout.setVisibility(View.GONE);
    }

    /**
     * 显示加载布局
     */
    private void showLoadView() {
        networkLoading.setVisibility(View.VISIBLE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        musicListView.setVisibility(View.GONE);
    }

    /**
     * 显示数据布局
     */
    private void showDataView() {
        networkLoading.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        musicListView.setVisibility(View.VISIBLE);
    }

    /**
     * Call this before the fragment's view is created, since initData reads the field only from
     * init and from the retry clicks.
     */
    public void setSingerInfo(SingerBean.Artists singerInfo) {
        this.singerInfo = singerInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        ((CloudMusicActivity) mActivity).CloseMuen();
    }

    /**
     * Converts the response into Music items and puts them in a new playMusicList, replacing the
     * old one, so the list holds only the latest response. The view is rebuilt only when both the
     * bean and the converted list are non-null.
     */
    @Override
    public void onSuccess(MusicData musicData) {
        SingerMusicBean mList = (SingerMusicBean) musicData.getData();
        if (mList != null) {
            List<Music> list = musicUtils.getSingerMusicList(mList);
            if (list != null) {
                playMusicList = new ArrayList<>(list);
                handleMusicList();
            }
        }

        // The MusicData is handed back on every path, including the null cases above.
        mNetMusicData.releaseMusicData(musicData);
    }

    /**
     * A new adapter and layout manager are built on each call. The adapter always wraps the
     * accumulated playMusicList, and then the data layout is shown.
     */
    private void handleMusicList() {
        adapter = new TypeMusicListAdapter(getActivity(), playMusicList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        musicListView.setLayoutManager(manager);
        musicListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // The whole list becomes the play queue before playing, so the tapped position
                // indexes into the same list the adapter shows.
                musicOption.setCloudMusicTypeMusicList(playMusicList);
                musicOption.play(position);
            }
        });
        showDataView();
    }

    @Override
    public void onFailure(Exception e) {
        handleLoadFailure();
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the callback so later responses do not touch the views of a destroyed
        // fragment.
        mNetMusicData.removeNetMusicDataCallback(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Both retry buttons run the same path: send the request again, then show the loading
            // layout until onSuccess or onFailure switches it.
            case R.id.btn_try_load:
            case R.id.net_err_refurbish:
                initData();
                showLoadView();
                break;
            default:
                break;
        }
    }

}
