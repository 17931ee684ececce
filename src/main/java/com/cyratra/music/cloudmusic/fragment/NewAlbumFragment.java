/*
 * Shows a paged grid of new albums and opens one on tap. initData requests a page from the shared
 * network data helper, and results come back later as NetMusicEventType events delivered on the
 * main thread through EventBus. Those events switch between the loading, error and list views and
 * fill a four-column grid. Reaching the end of the list requests the next page, a retry button
 * re-requests after an error, and pageType decides what a tap opens.
 */
package com.cyratra.music.cloudmusic.fragment;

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
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.scenemusic.fragment.AddMusicToSceneFragment;
import com.cyratra.music.utils.PageManager;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新碟上架
 */

public class NewAlbumFragment extends BaseFragment {

    private static final String TAG = NewAlbumFragment.class.getName();

    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.album_list)
    RefreshRecyclerView albumList;

    private int offset = 0, limit = 30;

    private boolean isLoadMore = false;

    /**
     * Holds at most one bean; the albums themselves sit inside its nested list, to which later
     * pages are appended.
     */
    private List<NewAlbumBean> mAlbumList = new ArrayList<>();

    private NetMusicDataUtils musicDataUtils = null;

    Unbinder unbinder;

    private AlbumAdapter mAlbumAdapter = null;

    private PageManager pageManager = null;

    /**
     * 10 (the default, restored in onDestroyView) makes a tap open the album's track list, 11
     * opens the scene-add page, and any other value makes taps do nothing.
     */
    private int pageType = 10;

    @Override
    public void onViewCreateFinish(View view) {
        musicDataUtils = NetMusicDataUtils.getInstance();
        musicDataUtils.setCurrentPlayPage(9);
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        // Requests the page at the current offset: 0 on first load, but after a load-more a retry
        // repeats that later page.
        String url = MethodUtils.getRecommendAlbum(offset, limit);
        netMusicData.getNewAlbumData(url, NewAlbumBean.class, offset);
        // Only the click listener uses pageManager, and taps are possible only after data has
        // built the adapter.
        pageManager = PageManager.getInstance();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.net_new_album_fragment, container, false);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        int operation = type.getEventType();
        // Type 0 only logs, 1 shows the error view, and 2 carries page data; whichever case runs,
        // the event is released afterwards.
        switch (operation) {
            case 0:
                Log.d(TAG, "开始加载音乐");
                break;
            case 1:
                showNetErrorView();
                break;
            case 2:
                // A type 2 event with another payload leaves the switch here but is still released
                // below.
                if (type == null || type.getData() == null || !(type.getData() instanceof NewAlbumBean)) {
                    break;
                }
                NewAlbumBean newAlbumBean = (NewAlbumBean) type.getData();
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                albumList.setVisibility(View.VISIBLE);
                // A later page is appended to the stored bean's nested list, and click positions
                // index into it.
                if (isLoadMore && mAlbumList.size() > 0) {
                    mAlbumList.get(0).getPlaze_album_list().getRM().getAlbum_list().getList()
                            .addAll(newAlbumBean.getPlaze_album_list().getRM().getAlbum_list().getList());
                    isLoadMore = false;
                } else {
                    mAlbumList.clear();
                    mAlbumList.add(newAlbumBean);
                }
                showData();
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

    private void showNetErrorView() {
        // unbind nulls these views in onDestroyView, so a late call returns without touching them.
        if (mNetErrorView == null || networkLoading == null || albumList == null) {
            return;
        }
        mNetErrorView.setVisibility(View.VISIBLE);
        networkLoading.setVisibility(View.GONE);
        albumList.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        if (mNetErrorView == null || networkLoading == null || albumList == null) {
            return;
        }
        mNetErrorView.setVisibility(View.GONE);
        networkLoading.setVisibility(View.VISIBLE);
        albumList.setVisibility(View.GONE);
    }

    private void showMoreData() {
        if (mAlbumAdapter != null) {
            mAlbumAdapter.nofityData(mAlbumList);
            albumList.notifyData();
        }
    }

    private void showData() {
        // The first non-empty response builds the grid, adapter, footer and listeners; later
        // responses reuse the adapter through showMoreData.
        if (mAlbumList != null && mAlbumList.size() > 0) {
            if (mAlbumAdapter != null) {
                showMoreData();
            } else {
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity.getApplicationContext(), 4, GridLayoutManager.VERTICAL, false);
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


    private BaseRecyclerViewAdapter.OnItemClickListener clickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // position indexes the album list nested in the single stored bean, so position 3
            // selects the fourth album loaded so far.
            if (mAlbumList == null || mAlbumList.size() <= 0) {
                return;
            }
            if (pageType == 10) {
                NewAlbumMusicListFragment fragment = (NewAlbumMusicListFragment) FragmentFactory.CreateFragment(11);
                fragment.setAlbumInfo(mAlbumList.get(0).getPlaze_album_list().getRM().getAlbum_list().getList().get(position));
                pageManager.showBackFragment(fragment);

            } else if (pageType == 11) {
                AddMusicToSceneFragment fragment = (AddMusicToSceneFragment) FragmentFactory.createSceneFragment(104);
                fragment.setInfo(mAlbumList.get(0).getPlaze_album_list().getRM().getAlbum_list().getList().get(position));
                pageManager.showBackFragment(fragment);
            }

        }
    };

    private RefreshRecyclerView.OnLoadMoreListener loadMoreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            isLoadMore = true;
            // offset grows by limit before the URL is built, so with limit 30 the second page
            // starts at 30 and the third at 60.
            offset += limit;
            String url = MethodUtils.getRecommendAlbum(offset, limit);
            netMusicData.getNewAlbumData(url, NewAlbumBean.class, offset);
        }
    };

    @OnClick(R.id.net_err_refurbish)
    public void OnClick(View view) {
        /*
        * 点击点新刷新时，重新请求数据
        * */
        if (view.getId() == R.id.net_err_refurbish) {
            // The request runs first and the loading view is shown; the result arrives later as an
            // event.
            initData();
            showLoadingView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; clearing mAlbumAdapter makes the next response rebuild
        // the grid on the new views.
        unbinder.unbind();
        mAlbumAdapter = null;
        EventBus.getDefault().unregister(this);
        pageType = 10;
    }
}
