/*
 * Shows the tracks of one playlist and starts playback when a track is tapped. The caller sets the
 * playlist with setListBean before the view is created. initVew then registers the fragment as a
 * callback on the shared NetMusicData instance and requests that playlist's tracks. onSuccess
 * turns the reply into Music items and shows them, while onFailure picks one of three error
 * layouts from the Wi-Fi, Ethernet and online state. Each show method leaves exactly one of the
 * loading, list and error views visible, and the retry buttons resend the request with the loading
 * view shown.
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
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.cloudmusic.bean.NewListBean;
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

public class ListMusicListFragment extends Fragment implements View.OnClickListener, NetMusicCallback<MusicData<NewMusicPlayBean>> {
    private RefreshRecyclerView musicListView;
    private ImageButton btnTryLoad;
    private LinearLayout netConnectNotAvailable;
    private LinearLayout dataPullFailureLayout;
    private LoadingView networkLoading;
    private LinearLayout mNetErrorView;
    private ImageButton net_err_refurbish;

    private NetMusicData mNetMusicData;
    /**
     * Playlist whose id builds the request URL; while it is null, no request is sent.
     */
    private NewListBean.MusicList listBean = null;

    private MusicOption musicOption;
    private NetMusicUtils musicUtils;
    private TypeMusicListAdapter adapter = null;

    /**
     * Tracks of the current playlist; each successful load clears and refills this same list
     * object, which is also what gets passed to MusicOption on a tap.
     */
    private List<Music> playMusicList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crunchies_music_list, container, false);
        initVew(view);
        return view;
    }

    /**
     * Views are looked up before anything else because the click listeners and show methods use
     * them, and the request goes out last so the callback is already registered when a result
     * arrives.
     */
    private void initVew(View view) {
        mNetMusicData = NetMusicData.getInstance();
        musicUtils = NetMusicUtils.getInstance();
        mNetMusicData.addNetMusicDataCallback(this);
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());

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
     * Sends nothing when listBean is null, so setListBean has to be called before onCreateView or
     * a retry click for any load to happen.
     */
    private void initData() {
        if (listBean != null) {
            String playUrl = Constants.getPlayList(listBean.getId());
            mNetMusicData.getListMusic(playUrl, NewMusicPlayBean.class);
        }
    }

    public void setListBean(NewListBean.MusicList listBean) {
        this.listBean = listBean;
    }

    /**
     * Calls CloseMuen on the host as soon as the fragment is created; the cast means this fragment
     * only works inside CloudMusicActivity and throws ClassCastException anywhere else.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CloudMusicActivity) getActivity()).CloseMuen();

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Chooses the error layout after a failed request. For example, with Wi-Fi on but
     * NetWorkStateManager reporting offline, the not-available layout appears; with Wi-Fi on and
     * online, the failure is put down to the data pull itself.
     */
    private void handleLoadFailure() {
        if (WIFIManager.getInstance().isOpen()) {
            if (NetWorkStateManager.getInstance().getNetWorkOnline()) {
                showDataPullFailure();
            } else {
                showNetConnectNotAvailable();
            }
        } else {
            // Without Wi-Fi, the wired link counts as up when DHCP on eth0 has a non-failed result
            String eth0Status = SystemProperties.get("dhcp.eth0.result", null);
            // A null property, an empty value or "failed" all count as no wired link, so the
            // general network error view is shown.
            if (TextUtils.isEmpty(eth0Status) || eth0Status.equals("failed")) {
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

    private void showDataPullFailure() {
        networkLoading.setVisibility(View.GONE);
        musicListView.setVisibility(View.GONE);

        mNetErrorView.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Only this show method returns early when views are unset; the others assume initVew has
     * already run.
     */
    private void showNetErrorView() {
        if (networkLoading == null || musicListView == null || mNetErrorView == null) {
            return;
        }
        networkLoading.setVisibility(View.GONE);
        musicListView.setVisibility(View.GONE);

        mNetErrorView.setVisibility(View.VISIBLE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.GONE);
    }

    private void showNetConnectNotAvailable() {

        networkLoading.setVisibility(View.GONE);
        musicListView.setVisibility(View.GONE);

        mNetErrorView.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.VISIBLE);
        dataPullFailureLayout.setVisibility(View.GONE);
    }

    private void showLoadView() {
        networkLoading.setVisibility(View.VISIBLE);

        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        musicListView.setVisibility(View.GONE);
    }

    private void showDataView() {
        networkLoading.setVisibility(View.GONE);

        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        musicListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters from the shared NetMusicData so results stop reaching this fragment once it
        // is destroyed.
        mNetMusicData.removeNetMusicDataCallback(this);

    }

    @Override
    public void onClick(View v) {
        // Both retry buttons resend the same playlist request and switch to the loading view until
        // onSuccess or onFailure replaces it.
        switch (v.getId()) {
            case R.id.btn_try_load:
            case R.id.net_err_refurbish:
                initData();
                showLoadView();
                break;

        }
    }

    @Override
    public void onSuccess(MusicData<NewMusicPlayBean> musicData) {
        // A null payload leaves the current list and views untouched, but the reply is still
        // handed back through releaseMusicData.
        NewMusicPlayBean musicPlayBean = musicData.getData();
        if (musicPlayBean != null) {
            playMusicList.clear();
            playMusicList.addAll(musicUtils.getNewMusicToMusic(musicPlayBean));
            showMusicList();
        }

        mNetMusicData.releaseMusicData(musicData);
    }

    /**
     * Builds a fresh adapter and vertical layout manager on every successful load rather than
     * updating the previous adapter.
     */
    private void showMusicList() {
        adapter = new TypeMusicListAdapter(getActivity(), playMusicList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        musicListView.setLayoutManager(manager);
        musicListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // Pauses current playback, hands the whole list to MusicOption, then plays by
                // index, so the tapped row's position, for example 2 for the third row, must line
                // up with playMusicList.
                musicOption.pause();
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
}
