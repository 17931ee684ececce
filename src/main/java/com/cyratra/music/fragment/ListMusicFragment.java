/*
 * Shows the online music charts as a five-column grid and opens a chart's song list when a cell is
 * tapped. init registers this fragment as a NetMusicData callback and requests the chart URL from
 * Constants. The request then ends in onSuccess, which builds the grid, or in onFailure, which
 * picks an error panel from the Wi-Fi, Ethernet DHCP and online state. Exactly one of five panels
 * (loading, list, net error, not connected, pull failure) is visible at a time. The callback is
 * removed in onDestroyView, and the retry buttons repeat the request.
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
import com.cyratra.music.adapter.ListMusicAdapter;
import com.cyratra.music.cloudmusic.bean.NewListBean;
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

/**
 * 用于显示网络音乐排行榜
 */
public class ListMusicFragment extends Fragment implements NetMusicCallback<MusicData<NewListBean>>, View.OnClickListener {
    /**
     * Kept across onCreateView calls, so a fragment returning from the back stack reuses the same
     * view tree; init still runs each time and registers the callback again.
     */
    private View mRootView = null;
    private NetMusicData mNetMusicData = null;
    private LoadingView networkLoading;
    private RefreshRecyclerView musicListView;
    private LinearLayout mNetErrorView;
    private LinearLayout netConnectNotAvailable;
    private LinearLayout dataPullFailureLayout;
    private ListMusicAdapter listMusicAdapter = null;
    private ImageButton btnTryLoad;
    private ImageButton net_err_refurbish;
    /**
     * Created on the first cell tap and reused for later taps, each time given the newly chosen
     * chart.
     */
    private ListMusicListFragment fragment = null;
    /**
     * Holds only the latest successful response, which item clicks read as element 0.
     */
    private List<NewListBean> listBeanList = new ArrayList<NewListBean>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.list_framgent, container, false);
        }
        init(mRootView);
        return mRootView;
    }

    private void init(View view) {
        mNetMusicData = NetMusicData.getInstance();
        mNetMusicData.addNetMusicDataCallback(this);
        btnTryLoad = (ImageButton) view.findViewById(R.id.btn_try_load);
        netConnectNotAvailable = (LinearLayout) view.findViewById(R.id.net_connect_not_available_layout);
        dataPullFailureLayout = (LinearLayout) view.findViewById(R.id.data_pull_failure_layout);
        networkLoading = (LoadingView) view.findViewById(R.id.network_loading);
        mNetErrorView = (LinearLayout) view.findViewById(R.id.err_layout);
        net_err_refurbish=(ImageButton)view.findViewById(R.id.net_err_refurbish);
        musicListView = (RefreshRecyclerView) view.findViewById(R.id.list);
        net_err_refurbish.setOnClickListener(this);
        btnTryLoad.setOnClickListener(this);
        initData();
    }
    //排行榜数据
    private void initData() {
        String listURL = Constants.getListURL();
        mNetMusicData.getList(listURL, NewListBean.class);
        return;
    }

    /**
     * With Wi-Fi on, or with an eth0 DHCP result that is non-empty and not "failed", a link
     * exists. In that case the online check decides between "pull failed" (online) and "not
     * connected" (offline). With neither link, the generic network error view is shown.
     */
    private void handleLoadFailure() {
        boolean enable = WIFIManager.getInstance().isOpen();
        String result = SystemProperties.get("dhcp.eth0.result", null);
        if (enable) {
            if (NetWorkStateManager.getInstance().getNetWorkOnline()) {
                showDataPullFailure();
            } else {
                showNetConnectNotAvailable();
            }
        } else if (!TextUtils.isEmpty(result) && !result.equals("failed")) {
            if (NetWorkStateManager.getInstance().getNetWorkOnline()) {
                showDataPullFailure();
            } else {
                showNetConnectNotAvailable();
            }
        } else {
            showNetErrorView();
        }
        return;
    }
    public void showFragment(){
        // Replaces the content of frame_layout and pushes the transaction onto the back stack, so
        // Back returns to the chart grid. fragment must already be set by the item click.
        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(ListMusicFragment.class.getName());
        fragmentTransaction.replace(R.id.frame_layout,fragment);
        fragmentTransaction.commit();
    }
    private void showDataPullFailure() {
        networkLoading.setVisibility(View.GONE);
        musicListView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        netConnectNotAvailable.setVisibility(View.GONE);
        dataPullFailureLayout.setVisibility(View.VISIBLE);
    }

    private void showNetErrorView() {
        // Returns without change when the views are not yet bound, for example when called before
        // init.
        if (networkLoading == null || musicListView == null
                || mNetErrorView == null) {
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
    public void onResume() {
        super.onResume();
        ((CloudMusicActivity) getActivity()).OpenMuen();
    }
    @Override
    public void onSuccess(MusicData<NewListBean> result) {
        NewListBean listBean = result.getData();
        if (listBean != null) {
            listBeanList.clear();
            listBeanList.add(listBean);
        }
        handleList();
        // The result is released only after its data has been copied into listBeanList and the
        // grid is built.
        mNetMusicData.releaseMusicData(result);
    }

    @Override
    public void onMessage(String message) {

    }

    private void handleList() {
        // A new adapter and layout manager are built on every success, over the current list.
        listMusicAdapter = new ListMusicAdapter(listBeanList);
        GridLayoutManager layoutManager
                = new GridLayoutManager(getActivity().getApplicationContext(), 5, GridLayoutManager.VERTICAL, false);
        musicListView.setLayoutManager(layoutManager);
        musicListView.setAdapter(listMusicAdapter);
       listMusicAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
           @Override
           public void OnItemClick(View view, int position) {
               if(fragment == null){
                   fragment = new ListMusicListFragment();
               }
               // The tapped position indexes the charts inside the first response's list.
               fragment.setListBean((NewListBean.MusicList)listBeanList.get(0).getList().get(position));
               showFragment();
           }
       });
        showDataView();
        return;
    }

    @Override
    public void onFailure(Exception exception) {
        handleLoadFailure();
        return;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_try_load:
            case R.id.net_err_refurbish:
                // Requests again and shows the loading panel until onSuccess or onFailure swaps it
                // out.
                initData();
                showLoadView();
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mNetMusicData.removeNetMusicDataCallback(this);
    }
}
