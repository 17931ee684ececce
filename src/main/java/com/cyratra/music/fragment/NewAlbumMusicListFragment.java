/*
 * Shows the tracks of one album and starts playback when a track is tapped. The album is set with
 * setAlbumInfo before the view exists. initView then registers the fragment on the shared
 * NetMusicData instance and requests the album's track list by id. onSuccess turns the reply into
 * Music items and shows them in a vertical list, while onFailure chooses one of three error
 * layouts from the Wi-Fi, Ethernet and online state. Each show method leaves exactly one of the
 * loading, list and error views visible.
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
import com.cyratra.music.bean.NewAlbumBean;
import com.cyratra.music.bean.NewAlbumPlayBean;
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

public class NewAlbumMusicListFragment extends Fragment implements View.OnClickListener, NetMusicCallback<MusicData<NewAlbumPlayBean>> {
    private RefreshRecyclerView musicListView;
    private ImageButton btnTryLoad;
    private LinearLayout netConnectNotAvailable;
    private LinearLayout dataPullFailureLayout;
    private LoadingView networkLoading;
    private LinearLayout mNetErrorView;
    private ImageButton net_err_refurbish;

    /**
     * Tracks of the album; each successful load clears and refills this same list object, which
     * both the adapter and MusicOption receive.
     */
    private List<Music> playMusicList = new ArrayList<>();
    private NetMusicData netMusicData;

    private NetMusicUtils musicUtils;
    private MusicOption musicOption;
    private TypeMusicListAdapter adapter = null;
    /**
     * Album whose id builds the request; while it is null, initData sends nothing.
     */
    private NewAlbumBean.Albums album;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_album_music_list_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * The callback is registered before initData sends the request, and the views are looked up
     * first because the show methods depend on them.
     */
    private void initView(View view) {
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
        musicUtils = NetMusicUtils.getInstance();
        netMusicData = NetMusicData.getInstance();
        netMusicData.addNetMusicDataCallback(this);

        btnTryLoad = (ImageButton) view.findViewById(R.id.btn_try_load);
        netConnectNotAvailable = (LinearLayout) view.findViewById(R.id.net_connect_not_available_layout);
        dataPullFailureLayout = (LinearLayout) view.findViewById(R.id.data_pull_failure_layout);
        networkLoading = (LoadingView) view.findViewById(R.id.network_loading);
        mNetErrorView = (LinearLayout) view.findViewById(R.id.err_layout);
        net_err_refurbish = (ImageButton) view.findViewById(R.id.net_err_refurbish);
        musicListView = (RefreshRecyclerView) view.findViewById(R.id.album_list);
        net_err_refurbish.setOnClickListener(this);
        btnTryLoad.setOnClickListener(this);

        initData();

    }

    private void initData() {
        if (album != null) {
            // Appending "" turns the album id into the string the URL builder takes.
            String url = Constants.getAlbumMusicListUrl(album.getId() + "");
            netMusicData.getList(url, NewAlbumPlayBean.class);
        }
    }

    /**
     * Must be called before the view is created, since initView reads the album at once;
     * NewAlbumFragment calls it right before each replace transaction.
     */
    public void setAlbumInfo(NewAlbumBean.Albums album) {
        this.album = album;
    }

    /**
     * Picks the error view after a failed request: with Wi-Fi on and NetWorkStateManager online,
     * the failure is put down to the data pull; with Wi-Fi on but offline, the not-available
     * layout appears.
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
            // A missing, empty or "failed" eth0 DHCP result counts as no wired link and shows the
            // general network error view.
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
     * The only show method that returns early when views are unset.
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
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters from the shared NetMusicData when the view goes away, so replies stop
        // reaching this fragment; a new view registers again in initView.
        netMusicData.removeNetMusicDataCallback(this);
    }

    @Override
    public void onClick(View v) {
        // Both retry buttons resend the album request and show the loading view until a callback
        // replaces it.
        switch (v.getId()) {
            case R.id.btn_try_load:
            case R.id.net_err_refurbish:
                initData();
                showLoadView();
                break;

        }
    }

    @Override
    public void onSuccess(MusicData<NewAlbumPlayBean> musicData) {
        NewAlbumPlayBean musicPlayBean = musicData.getData();
        // A null payload leaves the screen as it is; the reply is released in both cases, after
        // its tracks have been copied out.
        if (musicPlayBean != null) {
            playMusicList.clear();
            playMusicList.addAll(musicUtils.getAlbumMusicList(musicPlayBean));
            showMusicList();
        }

        netMusicData.releaseMusicData(musicData);
    }

    private void showMusicList() {
        // A new adapter and layout manager are built on every successful load instead of
        // refreshing the previous adapter.
        adapter = new TypeMusicListAdapter(getActivity(), playMusicList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        musicListView.setLayoutManager(manager);
        musicListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // Pauses current playback, hands over the whole album list, then plays by index,
                // so position 0 plays the first track of playMusicList.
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
