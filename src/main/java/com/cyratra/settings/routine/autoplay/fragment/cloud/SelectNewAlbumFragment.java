/*
 * Shows a paged grid of recommended new albums and opens the track-list screen for the album the
 * user taps. initData sends the first page request through netMusicData. The reply comes back as a
 * NetMusicEventType on the EventBus, and OnNetMusicCallBack handles it on the main thread by
 * swapping the loading view for the list and calling showData. showData builds the four-column
 * adapter only once and afterwards just refreshes it, so load-more replies reuse the same adapter.
 * Registration in onViewCreateFinish must happen before replies arrive, and onDestroyView drops
 * the adapter and unregisters, so a recreated view builds a fresh adapter.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.AlbumAdapter;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.bean.NewAlbumBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectNewAlbumFragment extends BaseFragment {
    private static final String TAG = SelectNewAlbumFragment.class.getName();
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.album_list)
    RefreshRecyclerView albumList;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    Unbinder unbinder;
    /**
     * offset and limit are the paging window passed to getRecommendAlbum, and each load-more moves
     * offset forward by limit.
     */
    private int offset = 0;
    private int limit = 30;
    private boolean isLoadMore = false;

    /**
     * Holds at most one NewAlbumBean, because each successful reply clears the list before adding
     * to it; index 0 is therefore the latest reply.
     */
    private List<NewAlbumBean> mAlbumList = new ArrayList<>();

    private NetMusicDataUtils musicDataUtils = null;

    private AlbumAdapter mAlbumAdapter = null;

    /**
     * Assigned in initData, which must have run before a tap reaches the click listener's
     * showFragment call.
     */
    private PageManager pageManager = null;


    /**
     * Acts only when pageType is 10, which is its default and the value onDestroyView restores.
     * The tapped position indexes the album list inside the single stored bean, and that entry is
     * handed to the fragment the factory builds for 22 before PageManager shows it.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener clickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // An empty list means no reply has arrived yet, so there is no album to index.
            if (mAlbumList != null && mAlbumList.size() > 0) {
                if (pageType == 10) {
                    SelectNewAlbumMusicListFragment newAlbumMusicListFragment = (SelectNewAlbumMusicListFragment) FragmentFactory.createSettingCloudFragment(22);
                    newAlbumMusicListFragment.setAlbumInfo(mAlbumList.get(0).getPlaze_album_list().getRM().getAlbum_list().getList().get(position));
                    pageManager.showFragment(newAlbumMusicListFragment);
                }
            }

        }
    };

    /**
     * RefreshRecyclerView calls this when the user scrolls to the footer. The next page's reply
     * goes through the same event handler as the first page.
     */
    private RefreshRecyclerView.OnLoadMoreListener loadMoreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            isLoadMore = true;
            // Example with the default limit of 30: the first page used offset 0, the first
            // load-more asks for offset 30, and the second asks for 60.
            offset += limit;
            String url = MethodUtils.getRecommendAlbum(offset, limit);
            netMusicData.getNewAlbumData(url, NewAlbumBean.class, offset);
        }
    };

    /**
     * 10 is the only value the click listener acts on. setPageType lets the caller change it, and
     * onDestroyView resets it.
     */
    private int pageType = 10;

    @Override
    public void onViewCreateFinish(View view) {
        musicDataUtils = NetMusicDataUtils.getInstance();
        //记录当前在什么页面
        musicDataUtils.setCurrentPlayPage(9);
        // The guard avoids registering twice when the view is recreated, which greenrobot EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void setPageType(int type) {
        this.pageType = type;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();

        // The request is asynchronous; its result arrives later in OnNetMusicCallBack rather than
        // being returned here.
        String url = MethodUtils.getRecommendAlbum(offset, limit);
        netMusicData.getNewAlbumData(url, NewAlbumBean.class, offset);
        pageManager = PageManager.getInstance();

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.net_new_album_fragment, container, false);
        return rootView;
    }

    /**
     * Runs on the main thread because it touches views. A type 2 event replaces the data only when
     * its payload is a NewAlbumBean. Every event, handled or not, is passed to
     * releaseNetMusicEventType at the end, so the event must not be used after this returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        int operation = type.getEventType();

        switch (operation) {
            case 0: //开始加载
                Log.d(TAG, "开始加载音乐");
                break;
            case 1: //加载失败
                showNetErrorView();
                break;
            case 2:
                if (type != null && type.getData() != null && type.getData() instanceof NewAlbumBean) {
                    NewAlbumBean newAlbumBean = (NewAlbumBean) type.getData();
                    networkLoading.stopLoading();
                    networkLoading.setVisibility(View.GONE);
                    albumList.setVisibility(View.VISIBLE);

                    // Clearing first keeps the list at one element, which is why the click
                    // listener reads index 0.
                    mAlbumList.clear();
                    mAlbumList.add(newAlbumBean);

                    showData();
                }
                break;
            default:
                break;
        }

        netMusicData.releaseNetMusicEventType(type);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }
    }

    //显示网络不佳视图
    private void showNetErrorView() {
        // Bound fields become null once unbind has run, so each one is checked before it is used.
        if (mNetErrorView != null && networkLoading != null && albumList != null) {
            mNetErrorView.setVisibility(View.VISIBLE);
            networkLoading.setVisibility(View.GONE);
            albumList.setVisibility(View.GONE);
        }
    }

    //显示加载视图
    private void showLoadingView() {
        if (mNetErrorView != null && networkLoading != null && albumList != null) {
            mNetErrorView.setVisibility(View.GONE);
            networkLoading.setVisibility(View.VISIBLE);
            albumList.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes the current list into the existing adapter and refreshes the view. Before showData
     * has created the adapter, it does nothing.
     */
    private void showMoreData() {
        if (mAlbumAdapter != null) {
            mAlbumAdapter.nofityData(mAlbumList);
            albumList.notifyData();
        }
    }

    /**
     * The first reply creates the grid, adapter, footer and both listeners. Later replies,
     * including load-more pages, only refresh through showMoreData, so the listeners are attached
     * once per view.
     */
    private void showData() {
        if (mAlbumList != null && mAlbumList.size() > 0) {

            if (mAlbumAdapter != null) {
                showMoreData();
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity.getApplicationContext(), 4, GridLayoutManager.VERTICAL, false);
                mAlbumAdapter = new AlbumAdapter(mAlbumList);
                albumList.setLayoutManager(gridLayoutManager);
                albumList.setAdapter(mAlbumAdapter);
                albumList.setLoadMoreEnable(true);
                albumList.setFooterResource(R.layout.item_footer);
                albumList.setOnLoadMoreListener(loadMoreListener);
                mAlbumAdapter.setOnItemClickListener(clickListener);
            }
        }
    }

    /**
     * Retry from the error layout requests a page again and shows the loading view while the reply
     * is pending.
     */
    @OnClick(R.id.net_err_refurbish)
    public void OnClick(View view) {
        if (view.getId() == R.id.net_err_refurbish) {
            initData();
            showLoadingView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows the base class inflation, so bound fields are usable from here until
        // onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Nulling the adapter makes the next showData rebuild it against the new view.
        // Unregistering stops replies from reaching views that are already unbound.
        mAlbumAdapter = null;
        EventBus.getDefault().unregister(this);
        pageType = 10;
    }

}
