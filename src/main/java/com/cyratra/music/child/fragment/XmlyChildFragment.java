/*
 * Shows a browsable catalogue of Ximalaya audio albums. On creation it asks RequestXmlyAODData for
 * the category list, picks one category in code, loads that category's tags, then loads albums for
 * the first tag into a four-column grid that fetches more pages on scroll. The three requests
 * chain through callbacks: classifyDataListener, then tagsDataListener, then this fragment's own
 * onRequestDataSuccess. Category and tag clicks re-enter that chain at the matching level.
 * albumPage, currTag and currCategory_id are shared by all these callbacks, and albumPage must be
 * zeroed before a fresh load so that the reply replaces the grid instead of adding to it.
 */
package com.cyratra.music.child.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.PageManager;
import com.cyratra.util.UITools;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.music.ximalaya.adapter.XmlyShowAlbumAdapter;
import com.cyratra.music.ximalaya.adapter.XmlyShowClassifyAdapter;
import com.cyratra.music.ximalaya.adapter.XmlyShowTagsAdapter;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the listener for its own album-list requests and for clicks from the classify,
 * tags and album adapters, while category and tag replies go to the two listener fields.
 */
public class XmlyChildFragment extends Fragment implements RequestXmlyAODData.XMLYDataAODListener, XmlyShowClassifyAdapter.ClassifyClickListener, XmlyShowTagsAdapter.TagsClickListener, XmlyShowAlbumAdapter.AlbumClickListener {
    public static final String TAG = "XmlyShowClassifyFragment";
    private View view;
    private RecyclerView xmlyProgrammesTagsTitle;
    private RecyclerView xmlyProgrammesClassifyTitle;
    private ImageView xmlyLogo;
    private ImageView xmlyClassifyWire;
    private RequestXmlyAODData requestXmlyAODData;
    private ImageView classifyLineIV;

    private RefreshRecyclerView showAlbumData;

    private XmlyShowClassifyAdapter classifyAdapter;
    private XmlyShowTagsAdapter tagsAdapter;
    private XmlyShowAlbumAdapter albumAdapter;

    private XmlyTracksChildFragment xmlyTracksFragment;

    private MusicOptionDefault musicOptionDefault;
    private PageManager pageManager;


    private CategoryList classifyData;

    private TagList tagsData;

    private AlbumList albumData;
    /**
     * Albums shown in the grid: replaced on page 1, extended by each later page, then handed back
     * to the adapter in full.
     */
    private List<Album> currAlbumList;

    /**
     * Last album page requested, where 0 means none yet; every fresh load does ++albumPage to ask
     * for page 1.
     */
    private int albumPage = 0;
    /**
     * Albums per request; in the four-column grid, one page of 40 fills 10 rows.
     */
    private int albumCount = 40;
    /**
     * Category id returned with the tags reply, reused by onLoading and tag clicks for their album
     * requests.
     */
    private long currCategory_id = 0;
    private String categoryName;

    /**
     * Loading overlay, shown with each request and hidden only when an album-list reply arrives.
     */
    private RelativeLayout aodLoading;

    /**
     * Tag whose albums are shown; it stays null until the first tag list arrives, so onLoading
     * cannot request a page before then.
     */
    private Tag currTag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.xmla_classify_fragment_layout, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        // One tracks fragment is created here and reused for every album tap; only its album info
        // changes.
        xmlyTracksFragment = new XmlyTracksChildFragment();
        aodLoading = (RelativeLayout) view.findViewById(R.id.xmly_aod_loading);

        currAlbumList = new ArrayList<>();
        requestXmlyAODData = RequestXmlyAODData.getInstance();
        classifyLineIV = view.findViewById(R.id.xmly_classify_wire);
        // The classify row and its divider stay hidden, so the first-level category is chosen in
        // code by classifyDataListener, not by the user.
        classifyLineIV.setVisibility(View.GONE);

        xmlyProgrammesClassifyTitle = view.findViewById(R.id.xmly_programmes_classify_title);


        xmlyProgrammesClassifyTitle.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        xmlyProgrammesClassifyTitle.setLayoutManager(manager);
        classifyAdapter = new XmlyShowClassifyAdapter(getActivity());
        classifyAdapter.setClassifyClickListener(this);
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        xmlyProgrammesClassifyTitle.setVisibility(View.GONE);

        xmlyProgrammesTagsTitle = (RecyclerView) view.findViewById(R.id.xmly_programmes_tags_title);
        xmlyProgrammesTagsTitle.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        xmlyProgrammesTagsTitle.setLayoutManager(layoutManager);
        // Starts the request chain; classifyDataListener is a field initialiser, so it already
        // exists when init runs from onCreateView.
        requestXmlyAODData.getClassifyData(classifyDataListener);
        aodLoading.setVisibility(View.VISIBLE);

        tagsAdapter = new XmlyShowTagsAdapter(getActivity());
        tagsAdapter.setTagsClickListener(this);


        showAlbumData = (RefreshRecyclerView) view.findViewById(R.id.show_album_data);
        showAlbumData.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        showAlbumData.setLayoutManager(layoutManager1);
        showAlbumData.setLoadMoreEnable(true);
        showAlbumData.setFooterResource(R.layout.item_footer);
        // Scrolling to the footer calls onLoading to fetch the next page for the current category
        // and tag.
        showAlbumData.setOnLoadMoreListener(() -> onLoading());

        pageManager = PageManager.getInstance();
    }

    public void onLoading() {
        LogUtil.logd(this, TAG, "上拉加载更多了");
        // Without a tag there is no first page to continue from; otherwise albumPage moves on, for
        // example from 1 to 2, with the same category and tag.
        if (currTag != null) {
            requestXmlyAODData.getXMLYAlbumList(currCategory_id, currTag.getTagName(), 1, ++albumPage, albumCount, this, true);
            aodLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取一级菜单成功返回的数据
     */
    RequestXmlyAODData.XMLYDataAODListener classifyDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public <T> void onRequestDataSuccess(@Nullable T data, String dataName, long id) {
            if (data instanceof CategoryList) {
                // Resets paging so that the tags callback's ++albumPage asks for page 1.
                albumPage = 0;
                classifyData = (CategoryList) data;
                LogUtil.logd(this, TAG, "获取一级菜单的长度为:" + classifyData.getCategories().size() + "asdfdff:" + dataName);
                classifyAdapter.setClassifyData(classifyData.getCategories());
                xmlyProgrammesClassifyTitle.setAdapter(classifyAdapter);
                // Selects the category at index 4 of the reply and requests its tags, whose reply
                // goes to tagsDataListener.
                Category category = classifyData.getCategories().get(4);
                requestXmlyAODData.getXMLYTags(category.getCategoryName(), category.getId(), tagsDataListener, false);
                aodLoading.setVisibility(View.VISIBLE);
            } else {
                onRequestDataError(2019, "获取喜马拉雅一级菜单返回的类型不匹配");
            }
        }

        @Override
        public void onRequestDataError(int ERROR_OBJECT, String error) {
            aodLoading.setVisibility(View.GONE);
        }
    };

    /**
     * 获取二级菜单成功返回的数据
     */
    RequestXmlyAODData.XMLYDataAODListener tagsDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public <T> void onRequestDataSuccess(@Nullable T data, String dataName, long id) {
            // This id travels with the tags reply and is used for every album request until the
            // next tags reply arrives.
            currCategory_id = id;
            if (data instanceof TagList) {
                // A null name keeps the previous categoryName, which is the name passed to the
                // tracks fragment on album taps.
                if (dataName != null) {
                    categoryName = dataName;
                }
                tagsData = (TagList) data;
                LogUtil.logd(this, TAG, "获取二级菜单的长度为:" + tagsData.getTagList().size());
                tagsAdapter.setTagsData(tagsData.getTagList());
                xmlyProgrammesTagsTitle.setAdapter(tagsAdapter);
                // The first tag becomes current and its first page is requested; albumPage is 0
                // here after any category switch, so the request asks for page 1 and the reply
                // replaces the grid.
                Tag tag =  tagsData.getTagList().get(0);
                currTag = tag;
                requestXmlyAODData.getXMLYAlbumList(id, tag.getTagName(), 1, ++albumPage, albumCount, XmlyChildFragment.this, false);
                aodLoading.setVisibility(View.VISIBLE);
            } else {
                onRequestDataError(2019, "获取喜马拉雅二级菜单返回的类型不匹配");
            }
        }

        @Override
        public void onRequestDataError(int ERROR_OBJECT, String error) {
            aodLoading.setVisibility(View.GONE);
        }
    };

    /**
     * 获取节目列表数据回调
     */
    @Override
    public <T> void onRequestDataSuccess(@Nullable T data, String dataName, long id) {
        showAlbumData.notifyData();
        // The overlay is hidden before the type check, so any reply ends the loading state.
        aodLoading.setVisibility(View.GONE);
        if (data instanceof AlbumList) {
            albumData = (AlbumList) data;

            LogUtil.logd(this, TAG, "当前的Album的长度为:" + albumData.getAlbums().size());
            // Page 1 means a fresh category or tag: a new adapter is built on the reply's list and
            // drops whatever was shown before.
            if (albumPage == 1) {
                currAlbumList = albumData.getAlbums();
                albumAdapter = new XmlyShowAlbumAdapter(getActivity());
                albumAdapter.setAlbumClickListener(this);
                albumAdapter.setAlbumData(currAlbumList);
                showAlbumData.setAdapter(albumAdapter);
            } else {
                // An empty later page ends paging with a toast and leaves the list and the adapter
                // unchanged.
                if (albumData.getAlbums().size() == 0) {
                    UITools.showToast(getActivity(), "没有更多数据了");
                    return;
                }
                currAlbumList.addAll(albumData.getAlbums());

                // The adapter is null if no page-1 reply has built one yet; in that case one is
                // created over the combined list.
                if (albumAdapter != null) {
                    albumAdapter.setAlbumData(currAlbumList);
                    showAlbumData.notifyData();
                } else {
                    albumAdapter = new XmlyShowAlbumAdapter(getActivity());
                    albumAdapter.setAlbumClickListener(this);
                    albumAdapter.setAlbumData(currAlbumList);
                    showAlbumData.setAdapter(albumAdapter);
                }
            }
        } else {
            onRequestDataError(2019, "获取喜马拉雅节目列表返回的类型不匹配");
        }
    }

    @Override
    public void onRequestDataError(int ERROR_OBJECT, String error) {
        aodLoading.setVisibility(View.GONE);
        if (albumPage > 0) {
            albumPage--;
        }
        UITools.showToast(getActivity(), "加载失败");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentFactory.removeFragment(113);
    }

    /**
     * 点击一级菜单的回调
     */
    @Override
    public void onClassifyClickListener(View view, int position, Category category) {
        // Marks the tapped category and requests its tags; albumPage is zeroed so that the tags
        // callback's increment yields page 1.
        classifyAdapter.setClickItem(position);
        requestXmlyAODData.getXMLYTags(category.getCategoryName(), category.getId(), tagsDataListener, true);
        aodLoading.setVisibility(View.VISIBLE);
        albumPage = 0;
    }

    /**
     * 点击二级菜单的回调
     */
    @Override
    public void onTagsClickListener(View view, int position) {
        tagsAdapter.setClickItem(position);
        // Zeroing albumPage and then pre-incrementing it sends page 1 for the new tag, so the
        // reply replaces the grid instead of being added after the old tag's albums.
        albumPage = 0;
        currTag = tagsData.getTagList().get(position);
        requestXmlyAODData.getXMLYAlbumList(currCategory_id, tagsData.getTagList().get(position).getTagName(), 1, ++albumPage, albumCount, this, false);
        aodLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 点击节目专辑的回调
     */
    @Override
    public void onAlbumClickListener(View view, int position, Album album) {
        LogUtil.logd(this, TAG, "onAlbumClickListener  点击了:" + position);
        // Without an album object, the position indexes the list in albumData; either way the same
        // tracks fragment is shown with the current categoryName.
        if (album != null) {
            xmlyTracksFragment.setAlbumInfo(album, categoryName);
            pageManager.showBackFragment(xmlyTracksFragment);
        } else {
            xmlyTracksFragment.setAlbumInfo(albumData.getAlbums().get(position), categoryName);
            pageManager.showBackFragment(xmlyTracksFragment);
        }
    }

    @Override
    public void onAlbumLongClickListener(View view, int position, Album album) {

    }
}
