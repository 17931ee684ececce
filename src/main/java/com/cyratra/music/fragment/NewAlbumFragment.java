/*
 * Shows new albums in a five-column grid, loads further pages as the list is scrolled, and opens
 * an album's track list when one is tapped. initView registers the fragment on the shared
 * NetMusicData instance and requests the first page. onSuccess either stores the first reply or
 * appends the next page's albums into it, and showAlbum builds or refreshes the grid. offset, url
 * and isLoadMore carry the paging state between the load-more listener, initData and onSuccess.
 * Failed requests choose one of three error layouts, and the retry buttons resend the last request
 * URL.
 */
package com.cyratra.music.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.SystemProperties;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.adapter.AlbumAdapter;
import com.cyratra.music.bean.NewAlbumBean;
import com.cyratra.music.cloudmusicutlis.Constants;
import com.cyratra.music.typemusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.net.WIFIManager;
import com.cyratra.netData.MusicData;
import com.cyratra.netData.NetMusicData;
import com.cyratra.netData.callback.NetMusicCallback;
import com.cyratra.utils.NetWorkStateManager;
import com.cyratra.view.LoadingView;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewAlbumFragment extends Fragment implements View.OnClickListener, NetMusicCallback<MusicData<NewAlbumBean>> {

    private RefreshRecyclerView musicListView;
    private ImageButton btnTryLoad;
    private LinearLayout netConnectNotAvailable;
    private LinearLayout dataPullFailureLayout;
    private LoadingView networkLoading;
    private LinearLayout mNetErrorView;
    private ImageButton net_err_refurbish;

    private NetMusicData netMusicData;
    /**
     * Index of the first album of the page to request; it grows by limit on each load-more, so
     * pages start at 0, 16, 32 and so on.
     */
    private int offset = 0;
    private int limit = 16;
    /**
     * Set by the load-more listener and read in onSuccess to decide whether to append; cleared
     * again in showAlbum once the page has been merged.
     */
    private boolean isLoadMore = false;


    /**
     * Holds the first page's bean at index 0; later pages are merged into its albums, so grid
     * positions index that single album list.
     */
    private List<NewAlbumBean> mAlbumList = new ArrayList<>();
    private AlbumAdapter albumAdapter = null;
    /**
     * Last request URL; initData only builds it while empty, so a retry resends whichever page was
     * requested last.
     */
    private String url = "";
    /**
     * Created on the first album tap and reused for every later tap.
     */
    private NewAlbumMusicListFragment albumMusicListFragment = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newdvdfragmtn, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(View view) {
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

        // Turns on footer-driven paging; the listener advances offset before building the URL, so
        // the first load-more after the initial page asks for 16 albums at offset 16.
        musicListView.setLoadMoreEnable(true);
        musicListView.setFooterResource(R.layout.item_footer);

        musicListView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                offset = limit + offset;
                isLoadMore = true;
                url = Constants.getNewAlbumUrl("ZH", limit, offset);
                netMusicData.getList(url, NewAlbumBean.class);
            }
        });
        initData();
    }

    private void initData() {
        // Builds the first-page URL from the current offset, which is 0 on first use.
        if (url == "") {
            url = Constants.getNewAlbumUrl("ZH", limit, offset);
        }
        netMusicData.getList(url, NewAlbumBean.class);

    }

    /**
     * Calls OpenMuen on the host each time the fragment resumes, including on return from the
     * album track list through the back stack; the cast ties this fragment to CloudMusicActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CloudMusicActivity) getActivity()).OpenMuen();
    }

    /**
     * Picks the error layout after a failed page request: with Wi-Fi on, the online status decides
     * between data failure and not available; without Wi-Fi, the eth0 DHCP result is checked
     * first.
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
            // Null, empty or "failed" all mean no wired link, so the general network error view is
            // shown.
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
     * Only this show method guards against unset views; the others assume initView has run.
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
    public void onClick(View v) {
        // Both retry buttons resend url, which after a load-more holds that page's URL rather than
        // the first page's.
        switch (v.getId()) {
            case R.id.btn_try_load:
            case R.id.net_err_refurbish:
                initData();
                showLoadView();
                break;

        }
    }

    @Override
    public void onSuccess(MusicData<NewAlbumBean> musicData) {
        // A null payload changes nothing on screen, and the reply is released either way.
        NewAlbumBean albumBean = musicData.getData();

        if (albumBean != null) {
            // Further pages are appended to the albums of the first loaded bean
            if (isLoadMore) {
                mAlbumList.get(0).getAlbums().addAll(albumBean.getAlbums());
            } else {
                mAlbumList.add(albumBean);
            }
            showAlbum();
        }
        netMusicData.releaseMusicData(musicData);
    }

    private void showAlbum() {
        // The first successful load creates the adapter and grid; later loads push the grown list
        // into the existing adapter and refresh the view, which also ends the load-more state.
        showDataView();
        if (albumAdapter == null) {
            albumAdapter = new AlbumAdapter(mAlbumList);
            GridLayoutManager manager = new GridLayoutManager(getActivity().getApplicationContext(), 5, GridLayoutManager.VERTICAL, false);
            musicListView.setLayoutManager(manager);
            musicListView.setAdapter(albumAdapter);
        } else {
            albumAdapter.nofityData(mAlbumList);
            musicListView.notifyData();
            isLoadMore = false;
        }


        // The listener is set again on every call; position indexes the merged album list of the
        // first bean, so tapping the fifth cell opens the album at index 4.
        albumAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                if (albumMusicListFragment == null) {
                    albumMusicListFragment = new NewAlbumMusicListFragment();
                }
                // The album is set before the transaction so that the track fragment already has
                // it when its view is created and its initData runs.
                albumMusicListFragment.setAlbumInfo(mAlbumList.get(0).getAlbums().get(position));
                showFragment();

            }
        });
    }

    /**
     * Replaces the content of frame_layout with the track fragment and records the change on the
     * back stack under this class's name, so Back returns to the album grid.
     */
    private void showFragment() {
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        transaction.addToBackStack(NewAlbumFragment.class.getName());
        transaction.replace(R.id.frame_layout, albumMusicListFragment);
        transaction.commit();
    }

    @Override
    public void onFailure(Exception e) {
        handleLoadFailure();
    }

    /**
     * Unregisters the callback and drops the adapter and albums, so a recreated view builds a new
     * adapter; offset, url and isLoadMore are reset so the first page is requested again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        netMusicData.removeNetMusicDataCallback(this);
        albumAdapter = null;
        mAlbumList.clear();
        offset = 0;
        url = "";
        isLoadMore = false;
    }

    @Override
    public void onMessage(String message) {

    }
}
