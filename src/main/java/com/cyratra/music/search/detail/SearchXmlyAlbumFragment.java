/*
 * Shows album search results from the Ximalaya open SDK in a four-column grid that loads further
 * pages when the user pulls up. request sends the inherited keyWord, the current page and the page
 * size to RequestXmlySearchData, with this fragment as the listener. onRequestDataSuccess appends
 * each page's albums to the one list the adapter displays. onRequestDataError switches to an error
 * panel whose refresh button sends the request again. A keyword change resets paging and clears
 * the list before a new request, and tapping an album resets the player of the controlling area
 * and opens XmlyTracksFragment for that album.
 */
package com.cyratra.music.search.detail;

import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.cloudmusic.view.CustomGridLayoutManager;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.music.ximalaya.adapter.XmlyShowAlbumAdapter;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlySearchData;
import com.cyratra.music.ximalaya.fragment.XmlyTracksFragment;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchXmlyAlbumFragment extends DetailBaseFragment implements RequestXmlySearchData.XMLYDataSearchtListener, XmlyShowAlbumAdapter.AlbumClickListener {
    private static final String TAG = "SearchXmlyAlbumFragment";
    @BindView(R.id.xmly_album_search_recycleview)
    RefreshRecyclerView mAlbumRecycleView;
    @BindView(R.id.net_err_refurbish)
    ImageButton netErrRefurbish;
    @BindView(R.id.net_err_hint)
    TextView netErrHint;
    @BindView(R.id.net_err_icon)
    ImageView netErrIcon;
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    /**
     * Created in init, so it is null until then; onKeyWordChanged checks for null for that reason.
     */
    XmlyShowAlbumAdapter xmlyShowAlbumAdapter;
    private String title;
    /**
     * Page number sent with each request, starting at 1. Load-more adds one and a keyword change
     * resets it, so three pull-ups after a new keyword request pages 2, 3 and 4.
     */
    private int currentPage = 1;
    /**
     * Page size sent with every request, including load-more requests.
     */
    private int count = 10;
    /**
     * The same list object is given to the adapter, and every page is appended to it. It must be
     * cleared when the keyword changes, or results for two keywords would be mixed.
     */
    private List<Album> data = new ArrayList<>();
    @Override
    protected Object target() {
        return this;
    }

    @Override
    protected int layoutId() {
        return R.layout.search_xmly_detail_layout;
    }

    @Override
    protected void request() {
        Log.d(TAG, "request: []");
        // Uses the inherited keyWord field, not a parameter. The result comes back later through
        // onRequestDataSuccess or onRequestDataError on this listener; 0 and 4 are passed as they
        // stand.
        RequestXmlySearchData.getXMLYSearchAlbums(keyWord, 0, 4, currentPage, count,this);
    }

    @Override
    public void onKeyWordChanged(String keyword) {
        Log.d(TAG, "onKeyWordChanged: [keyWord]");
        // Paging starts again at page 1. Giving the adapter the emptied list clears the grid at
        // once, before any new results arrive.
        currentPage = 1;
        if (data != null && xmlyShowAlbumAdapter != null) {
            data.clear();
            xmlyShowAlbumAdapter.setAlbumData(data);
        }
        // When the fragment is not visible, only the reset happens and no request is sent.
        if (getUserVisibleHint()) {
            networkLoading.startLoading();
            networkLoading.setVisibility(View.VISIBLE);
            request();
        }
    }

    @Override
    protected void init() {
        xmlyShowAlbumAdapter = new XmlyShowAlbumAdapter(getActivity());
        mAlbumRecycleView.setItemAnimator(new DefaultItemAnimator());
        mAlbumRecycleView.setLayoutManager(new CustomGridLayoutManager(getActivity(), 4));
        mAlbumRecycleView.setLoadMoreEnable(true);
        mAlbumRecycleView.setFooterResource(R.layout.item_footer);
        // The page number goes up before the request, so the albums that arrive are the next page
        // and are appended after the ones already shown.
        mAlbumRecycleView.setOnLoadMoreListener(() -> {
            LogUtil.logd(this, TAG, "上拉加载更多了");
            currentPage += 1;
            request();
        });
        mAlbumRecycleView.setAdapter(xmlyShowAlbumAdapter);
        // The adapter holds the same list that onRequestDataSuccess appends to and
        // onKeyWordChanged clears.
        xmlyShowAlbumAdapter.setAlbumData(data);
        xmlyShowAlbumAdapter.setAlbumClickListener(this);
    }

    @Override
    public <T> void onRequestDataSuccess(@Nullable T t) {
        mAlbumRecycleView.notifyData();
        if (t instanceof SearchAlbumList) {
            SearchAlbumList albumList = (SearchAlbumList) t;
            if (onDetailSearchResult != null) {
                // allCount is stored only when an onDetailSearchResult listener is set. It takes
                // the total count the SDK reports, not the number of albums loaded so far.
                allCount = albumList.getTotalCount();
                Log.d(TAG, "onRequestDataSuccess: [albumList]" + albumList.getTotalCount());
                Log.d(TAG, "onRequestDataSuccess: [count]" + allCount);
            }
            // A total of zero or less hides the spinner, shows a toast and leaves the list as it
            // is.
            if (albumList.getTotalCount() <= 0) {
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                UITools.showToast(mActivity, "没有更多数据了");
                return;
            } else {
                // Albums are appended, not replaced, so earlier pages stay in the grid; two pages
                // of 10 leave 20 albums.
                data.addAll(albumList.getAlbums());
                xmlyShowAlbumAdapter.setAlbumData(data);
                mAlbumRecycleView.notifyData();
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                mAlbumRecycleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestDataError(int status, String errorInfo) {
        showNetErrorView();
        UITools.showToast(mActivity, "网络出错");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loading view may already be unbound, so it is checked for null.
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }
    }

    @Override
    public void onAlbumClickListener(View v, int position, Album album) {
        // If area 1 or sync holds control, the default player is reset; if area 2 holds control,
        // the other player is reset. If neither holds control, no player is touched, but the track
        // page still opens.
        if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
            musicOptionDefault.pause();
            musicOptionDefault.reset();
            musicOptionDefault.setFlag(7);
            musicOptionDefault.doSwitchNotStatePageIntentSource(7);
        } else if (mAreaManager.isArea2Control()) {
            musicOptionOther.pause();
            musicOptionOther.reset();
            musicOptionOther.setFlag(7);
            musicOptionOther.doSwitchNotStatePageIntentSource(7);
        }
        // The factory result is cast straight to XmlyTracksFragment, so 110 must yield that type
        // or a ClassCastException is thrown.
        XmlyTracksFragment xmlyTracksFragment = (XmlyTracksFragment) FragmentFactory.createXMLYFragment(110);
        xmlyTracksFragment.setAlbumInfo(album, "搜索");
        //切换fragment
        pageManager.showBackFragment(xmlyTracksFragment);
    }

    @Override
    public void onAlbumLongClickListener(View v, int position, Album album) {

    }

    @OnClick(R.id.net_err_refurbish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_err_refurbish:
                // The request goes out first, then the spinner replaces the error panel and the
                // grid.
                request();
                showLoadingView();
                break;
        }
    }

    private void showLoadingView() {
        // Returns quietly if any view is already unbound.
        if (mNetErrorView == null || mAlbumRecycleView == null || networkLoading == null) {
            return;
        }
        networkLoading.setVisibility(View.VISIBLE);
        mAlbumRecycleView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
    }

    private void showNetErrorView() {
        if (networkLoading == null || mAlbumRecycleView == null || mNetErrorView == null) {
            return;
        }
        networkLoading.setVisibility(View.GONE);
        mAlbumRecycleView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.VISIBLE);
    }
}
