/*
 * Shows album search results from the Ximalaya SDK in a four-column grid and pages in further
 * results as the user scrolls. updateUI seeds the list and title, and may run before or after the
 * views exist. Load-more requests go through RequestXmlySearchData with this fragment as listener,
 * and each successful page is appended to data. Tapping an album stops and resets the player for
 * the area in control, then opens a track page for that album.
 */
package com.cyratra.music.search.xmly;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.cloudmusic.view.CustomGridLayoutManager;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.utils.PageManager;
import com.cyratra.util.UITools;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.music.ximalaya.adapter.XmlyShowAlbumAdapter;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlySearchData;
import com.cyratra.music.ximalaya.fragment.XmlyTracksFragment;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class XmlyAlbumSearchFragment extends Fragment implements RequestXmlySearchData.XMLYDataSearchtListener, XmlyShowAlbumAdapter.AlbumClickListener {
    private static final String TAG = "XmlyAlbumSearchFragment";
    public Unbinder unbinder = null;
    XmlyShowAlbumAdapter xmlyShowAlbumAdapter;
    View rootView;
    @BindView(R.id.search_album_title)
    TextView album_title;
    @BindView(R.id.xmly_album_search_recycleview)
    RefreshRecyclerView mAlbumRecycleView;
    private Context ctx;
    private String title;
    /**
     * Page counter for load-more; it starts at 1, so the first scroll request asks for page 2.
     */
    private int currentPage = 1;
    /**
     * Page size for later requests; updateUI overwrites it with the size of the first result, so a
     * first batch of eight makes each later page eight albums.
     */
    private int count = 10;
    /**
     * Backing list holding the first results plus every appended page; onViewCreated hands it to
     * the adapter.
     */
    private List<Album> data = new ArrayList<>();
    private PageManager pageManager = PageManager.getInstance();
    private MusicOptionDefault musicOptionDefault;
    private MusicOptionOther musicOptionOther;
    private AreaManager areaManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xmly_album_search_fragment, container, false);
        // The returned Unbinder is released in onDetach; the bound views are null before this call
        // and after unbind.
        unbinder = ButterKnife.bind(this, rootView);
        ctx = getActivity();
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicOptionOther = MusicOptionOther.getInstance(MusicApplication.getInstance());
        areaManager = AreaManager.getInstance();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        System.out.println("onViewCreated");
        xmlyShowAlbumAdapter = new XmlyShowAlbumAdapter(getActivity());
        mAlbumRecycleView.setItemAnimator(new DefaultItemAnimator());
        mAlbumRecycleView.setLayoutManager(new CustomGridLayoutManager(getActivity(), 4));
        mAlbumRecycleView.setLoadMoreEnable(true);
        mAlbumRecycleView.setFooterResource(R.layout.item_footer);
        mAlbumRecycleView.setOnLoadMoreListener(() -> {
            LogUtil.logd(XmlyAlbumSearchFragment.this, TAG, "上拉加载更多了");
            // The pre-increment advances currentPage before the request is sent, whether or not
            // the request later succeeds.
            RequestXmlySearchData.getXMLYSearchAlbums(title, 0, 4, ++currentPage, count, this);
        });
        // Sets the title here because updateUI may have run before the views were bound, and then
        // it skipped the text.
        album_title.setText(String.format(ctx.getString(R.string.net_search_album_title_suffix), title));
        mAlbumRecycleView.setAdapter(xmlyShowAlbumAdapter);
        xmlyShowAlbumAdapter.setAlbumData(data);
        xmlyShowAlbumAdapter.setAlbumClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        unbinder.unbind();
        super.onDetach();
    }

    @Override
    public <T> void onRequestDataSuccess(@Nullable T result) {
        // notifyData runs before the type check, so it happens for every result, including empty
        // pages.
        mAlbumRecycleView.notifyData();
        if (result instanceof SearchAlbumList) {
            SearchAlbumList albumList = (SearchAlbumList) result;
            // A total count of zero or less ends here with a toast and leaves data unchanged.
            if (albumList.getTotalCount() <= 0) {
                UITools.showToast(ctx, "没有更多数据了");
                return;
            }
            data.addAll(albumList.getAlbums());
            xmlyShowAlbumAdapter.setAlbumData(data);
            mAlbumRecycleView.notifyData();
        }
    }

    @Override
    public void onRequestDataError(int code, String message) {
        UITools.showToast(MusicApplication.getInstance(), "获取数据失败");
    }

    @Override
    public void onAlbumClickListener(View view, int position, Album mData) {
        LogUtil.logd(this, TAG, "onAlbumClickListener " + " 点击了:" + position);
        // Area 1 or synchronised control uses the default player and area 2 uses the other one;
        // when neither holds, no player is paused or reset.
        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
            musicOptionDefault.setNeedJumpToPage(false);
            musicOptionDefault.pause();
            musicOptionDefault.reset();
            musicOptionDefault.setFlag(7);
            musicOptionDefault.doSwitchIntentSource(7);
        } else if (areaManager.isArea2Control()) {
            musicOptionOther.setNeedJumpToPage(false);
            musicOptionOther.pause();
            musicOptionOther.reset();
            musicOptionOther.setFlag(7);
            musicOptionOther.doSwitchIntentSource(7);
        }
        // Both players get their jump flag set to true, whichever branch ran above.
        musicOptionDefault.setNeedJumpToPage(true);
        musicOptionOther.setNeedJumpToPage(true);
        // The factory result is cast directly, so id 110 must produce an XmlyTracksFragment or the
        // cast throws.
        XmlyTracksFragment xmlyTracksFragment = (XmlyTracksFragment) FragmentFactory.createXMLYFragment(110);
        xmlyTracksFragment.setAlbumInfo(mData, "搜索");
        pageManager.showBackFragment(xmlyTracksFragment);
    }


    @Override
    public void onAlbumLongClickListener(View view, int position, Album mData) {

    }

    /**
     * Replaces the list with a fresh result set and stores the title used by load-more requests.
     * When the views are not yet bound, the text and adapter are left for onViewCreated to fill
     * from data and title.
     */
    public void updateUI(String title, List<Album> result) {
        data.clear();
        currentPage = 1;
        count = result.size();
        data.addAll(result);
        this.title = title;
        if (album_title != null) {
            album_title.setText(String.format(ctx.getString(R.string.net_search_album_title_suffix), title));
            xmlyShowAlbumAdapter.setAlbumData(result);
            mAlbumRecycleView.notifyData();
        }
    }
}
