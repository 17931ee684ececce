/*
 * Shows the singer tab of a search: a keyword change resets paging and, when the tab is visible,
 * sends a request through netMusicData whose answer comes back later as an event bus message on
 * the main thread. OnNetMusicCallBack appends each page to singerLstData and refreshes the grid,
 * while scrolling to the end advances offset by limit and asks for the next page. Clicking a
 * singer opens SingerDetailListFragment on the back stack. The loading, error and list views are
 * switched between to match each state.
 */
package com.cyratra.music.search.detail;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.bean.SearchSingerBean;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.search.adpater.SearchSingerAdapter;
import com.cyratra.music.search.detail.second.SingerDetailListFragment;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchSingerFragment extends DetailBaseFragment {
    
    private static final String TAG = SearchSingerFragment.class.getName();
    
    @BindView(R.id.network_loading)
    LoadingView loadingView;
    
    @BindView(R.id.net_err_icon)
    ImageView netErrIcon;
    
    @BindView(R.id.net_err_hint)
    TextView netErrHint;
    
    @BindView(R.id.net_err_refurbish)
    ImageButton netErrRefurbish;
    
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    
    @BindView(R.id.search_singer_refresh_view)
    RefreshRecyclerView singerList;
    /**
     * Built anew by every showData call over the same singerLstData list, and null until the first
     * non-empty page arrives, which is why onKeyWordChanged checks it.
     */
    private SearchSingerAdapter searchSingerAdapter;
    /**
     * Set when a next-page request starts and cleared by showLoadMoreData.
     */
    private boolean isLoadMore = false;
    /**
     * Holds every page received for the current keyword, in order; only onKeyWordChanged clears
     * it, so a grid position is an index into this list.
     */
    private List<SearchSingerBean.ResultBean.ArtistsBean> singerLstData = new ArrayList<>();
    /**
     * Start index of the next page: with limit 30 it runs 0, 30, 60 as more pages are requested,
     * and goes back to 0 on a new keyword.
     */
    private int offset = 0;
    private int limit = 30;
    
    /**
     * Given to each adapter built in showData. It stores the singer's name as the current music
     * list key, hands the clicked ArtistsBean to a SingerDetailListFragment and adds that fragment
     * over R.id.base_content with a back stack entry, so Back returns to these results.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener singerListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // A click can arrive after a keyword change has emptied the list, and returning here
            // keeps get(position) from running on an empty list.
            if (singerLstData == null || singerLstData.size() <= 0) {
                return;
            }
            if (singerLstData == null) {
                return;
            }
            //修改PlayListKey
            musicDataUtils.setCurrentMusicListKey(
                singerLstData.get(position).getName());
            //设置数据
            SingerDetailListFragment musicListFragment = (SingerDetailListFragment)
                FragmentFactory.createSearchFragment(401);
            musicListFragment.setArtistsBean(singerLstData.get(position));
            getFragmentManager().beginTransaction().add(R.id.base_content,
                musicListFragment).addToBackStack(
                null).commit();
        }
    };
    
    @Override
    protected Object target() {
        return this;
    }
    
    @Override
    protected int layoutId() {
        return R.layout.search_singer_detail_layout;
    }
    
    @Override
    protected void init() {
    }
    
    @Override
    public void onKeyWordChanged(String keyWord) {
        Log.d(TAG, "onKeyWordChanged: [keyWord]");
        // A new keyword restarts paging from the first page and empties the grid before any new
        // data arrives.
        offset = 0;
        if (singerLstData != null && searchSingerAdapter != null) {
            singerLstData.clear();
            searchSingerAdapter.notifyData(singerLstData);
        }
        // A tab that is not visible only resets its state here and sends no request.
        if (getUserVisibleHint()) {
            loadingView.startLoading();
            loadingView.setVisibility(View.VISIBLE);
            request();
        }
    }
    
    @Override
    protected void request() {
        super.request();
        // Nothing is returned here; the result is delivered later to OnNetMusicCallBack as a
        // SearchSingerBean event.
        netMusicData.getSingerInfo(SearchSingerBean.class, keyWord, offset, limit);
    }
    
    @OnClick(R.id.net_err_refurbish)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.net_err_refurbish:
                // Retry switches to the loading state and repeats the request with the current
                // offset, so a failed next page is asked for again rather than the first page.
                showLoadingView();
                request();
                break;
        }
        
    }
    
    /**
     * Both state helpers return without change if any bound view is null, as is the case once the
     * bindings have been cleared.
     */
    private void showLoadingView() {
        if (loadingView == null || singerList == null || mNetErrorView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        singerList.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
    }
    
    private void showNetErrorView() {
        if (loadingView == null || singerList == null || mNetErrorView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        singerList.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.VISIBLE);
    }
    
    private void showLoadMoreData() {
        mNetErrorView.setVisibility(View.GONE);
        searchSingerAdapter.notifyData(singerLstData);
        singerList.notifyData();
        isLoadMore = false;
    }
    
    /**
     * Rebuilds the four-column grid, the footer and a fresh adapter over the whole accumulated
     * list on each call, and installs the load-more listener that drives paging.
     */
    private void showData() {
        mNetErrorView.setVisibility(View.GONE);
        singerList.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager =
            new GridLayoutManager(mActivity, 4, RecyclerView.VERTICAL, false);
        singerList.setLayoutManager(gridLayoutManager);
        singerList.setLoadMoreEnable(true);
        singerList.setFooterResource(R.layout.item_footer);
        searchSingerAdapter = new SearchSingerAdapter(singerLstData);
        searchSingerAdapter.setOnItemClickListener(singerListener);
        singerList.setAdapter(searchSingerAdapter);
        singerList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Moves ahead one page before requesting, e.g. offset 30 becomes 60 with limit 30.
                offset += limit;
                isLoadMore = true;
                request();
            }
        });
    }
    
    /**
     * Runs on the main thread, so the views can be changed directly. Code 1 shows the error view,
     * code 2 carries a search result, and code 13 redraws an existing grid and shows a
     * no-more-data toast; other codes are only released.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        int operation = type.getEventType();
        switch (operation) {
            case 1:
                showNetErrorView();
                break;
            case 2:
                loadingView.stopLoading();
                loadingView.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                // An event whose data is not a SearchSingerBean only hides the loading and error
                // views.
                if (type.getData() != null && type.getData() instanceof SearchSingerBean) {
                    List<SearchSingerBean.ResultBean.ArtistsBean> tmpAlbums =
                        ((SearchSingerBean) type.getData()).getResult().getArtists();
                    // The total singer count from the response is reported with every page, not
                    // only the first.
                    if (onDetailSearchResult != null) {
                                    allCount = ((SearchSingerBean) type.getData()).getResult().getArtistCount();
                        onDetailSearchResult.onFindResultCount(3, allCount);
                    }
                    // A non-empty page is appended to the earlier ones and the grid refreshed; an
                    // empty page leaves the list unchanged and tells the user there are no more
                    // singers.
                    if (tmpAlbums != null && tmpAlbums.size() > 0) {
                        singerLstData.addAll(tmpAlbums);
                        if (searchSingerAdapter != null && offset > 0) {
                            singerList.setVisibility(View.VISIBLE);
                            showLoadMoreData();
                        } else {
                            showData();
                        }
                    } else {
                        singerList.notifyData();
                        loadingView.stopLoading();
                        loadingView.setVisibility(View.GONE);
                        UITools.showToast(mActivity, "没有更多的歌手数据了");
                    }
                }
                break;
            case 13:
                if (searchSingerAdapter != null) {
                    showData();
                }
                UITools.showToast(mActivity, R.string.not_more_data);
                break;
        }
        // Placed after the switch so every event, including codes not handled above, goes back to
        // netMusicData.
        netMusicData.releaseNetMusicEventType(type);
    }
    
    @Override
    public void onPause() {
        // Stops the loading animation on pause; the views' visibility is left unchanged.
        super.onPause();
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }
}
