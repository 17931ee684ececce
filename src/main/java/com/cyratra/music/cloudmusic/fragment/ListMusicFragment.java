/*
 * Loads the playlist collection and shows it as a four-column grid. initData requests the list
 * with ListBean as the result type. The outcome comes back as NetMusicEventType events handled on
 * the main thread: type 1 shows the error view, and type 2 hides loading and rebuilds the grid
 * from the returned ListBean. Tapping a cell opens that playlist's songs or, for pageType 11, the
 * add-to-scene page. The EventBus registration made in onViewCreateFinish is removed in
 * onDestroyView.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.ListMusicAdapter;
import com.cyratra.music.cloudmusic.bean.ListBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.scenemusic.fragment.AddMusicToSceneFragment;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌单列表 UI
 */
public class ListMusicFragment extends BaseFragment {

    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    @BindView(R.id.recycler_view_layout)
    RecyclerView recyclerViewLayout;

    Unbinder unbinder;

    private ListMusicAdapter listMusicAdapter = null;
    /**
     * Replaced wholesale on each successful result; only the content of its first element backs
     * the grid clicks.
     */
    private List<ListBean> listBeanList = new ArrayList<>();
    private PageManager pageManager = null;
    // 10: 网络音乐页面，11: 场景音乐页面
    private int pageType = 10;
    private NetMusicDataUtils musicDataUtils = null;


    @Override
    public void onViewCreateFinish(View view) {

        musicDataUtils = NetMusicDataUtils.getInstance();
        musicDataUtils.setCurrentPlayPage(4);

        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // onViewCreateFinish from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.net_list_music_fragment, container, false);

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType eventType) {
        int eventTypeType = eventType.getEventType();
        // Only types 1 and 2 change the view; every other type is ignored.
        switch (eventTypeType) {
            case 1:
                showNetErrorView();
                break;
            case 2:
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                // Loading and error views are hidden even if the payload is not a ListBean, and in
                // that case the grid is left as it was.
                if (eventType != null && eventType.getData() != null && eventType.getData() instanceof ListBean) {
                    ListBean callBackData = (ListBean) eventType.getData();
                    listBeanList.clear();
                    // Clearing first means a refresh never duplicates rows; the added items are
                    // whatever checkOutListMusic extracts from the response.
                    listBeanList.addAll(mNetMusicUtils.get().checkOutListMusic(callBackData));

                    showData();
                }

                break;
            default:
                break;
        }
        // Every event, handled or not, is handed back through releaseNetMusicEventType once this
        // subscriber is done with it.
        netMusicData.releaseNetMusicEventType(eventType);
    }

    private void showNetErrorView() {
        // Does nothing if any bound view is null, as it is before binding or after unbind.
        if (mNetErrorView != null && recyclerViewLayout != null && networkLoading != null) {
            mNetErrorView.setVisibility(View.VISIBLE);
            recyclerViewLayout.setVisibility(View.GONE);
            networkLoading.setVisibility(View.GONE);
        }
    }

    private void showLoadingView() {
        if (mNetErrorView != null && recyclerViewLayout != null && networkLoading != null) {
            mNetErrorView.setVisibility(View.GONE);
            recyclerViewLayout.setVisibility(View.GONE);
            networkLoading.setVisibility(View.VISIBLE);
        }
    }


    private void showData() {
        musicDataUtils = NetMusicDataUtils.getInstance();
        pageManager = PageManager.getInstance();


        recyclerViewLayout.setVisibility(View.VISIBLE);

        // A new layout manager and adapter are created on every result instead of updating the
        // existing adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity.getApplicationContext(), 4, GridLayoutManager.VERTICAL, false);
        listMusicAdapter = new ListMusicAdapter(listBeanList);
        recyclerViewLayout.setLayoutManager(gridLayoutManager);
        recyclerViewLayout.setAdapter(listMusicAdapter);
        listMusicAdapter.setOnItemClickListener(listener);

    }

    @OnClick(R.id.net_err_refurbish)
    public void OnClick(View view) {
        if (view.getId() == R.id.net_err_refurbish) {
            // Switches to the loading view first, then repeats the request; the result arrives
            // again through OnNetMusicCallBack.
            showLoadingView();
            initData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (networkLoading != null) {
            // Stops the loading animation while the page is paused; the view is null before
            // binding.
            networkLoading.stopLoading();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no further events reach this fragment once its views
        // are released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        this.pageType = 10;
    }

    @Override
    public void initData() {
        super.initData();
        // The request URL comes from MethodUtils.getNewCrunchiesURL and is passed unchanged to
        // getListsData.
        String url = MethodUtils.getNewCrunchiesURL();
        netMusicData.getListsData(ListBean.class, url);
    }

    private BaseRecyclerViewAdapter.OnItemClickListener listener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // A tap is ignored until a result with a non-empty first content list has been loaded.
            if (listBeanList != null && listBeanList.size() > 0 && listBeanList.get(0).getContent().size() > 0) {

                if (pageType == 10) {
                    ListMusicListFragment musicListFragment = (ListMusicListFragment) FragmentFactory.CreateFragment(8);
                    // The tapped position is used as an index into the first ListBean's content
                    // list.
                    musicListFragment.setListBean(listBeanList.get(0).getContent().get(position));
                    pageManager.showBackFragment(musicListFragment);
                } else if (pageType == 11) {
                    AddMusicToSceneFragment addMusicToSceneFragment = (AddMusicToSceneFragment) FragmentFactory.createSceneFragment(104);
                    addMusicToSceneFragment.setInfo(listBeanList.get(0).getContent().get(position));
                    pageManager.showBackFragment(addMusicToSceneFragment);
                }

            }
        }
    };


}
