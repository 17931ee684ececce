/*
 * Runs a three-level browser over the Ximalaya open SDK: categories in a horizontal strip, the
 * tags of the chosen category in a second strip, and a paged four-column grid of albums for the
 * chosen tag. Requests chain through RequestXmlyAODData. When the category list arrives,
 * classifyDataListener asks for the first category's tags. When the tags arrive, tagsDataListener
 * asks for the first tag's albums. The fragment itself receives the album pages. The fields
 * albumPage, currTag and currCategory_id carry the paging position between these callbacks, the
 * click handlers and load-more. Clicking an album opens a tracks fragment through PageManager.
 */
package com.cyratra.music.ximalaya.fragment;

import android.app.Fragment;
import android.os.Bundle;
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
 * 此界面用来显示喜马拉雅分类节目列表的界面数据
 */
public class XmlyShowClassifyFragment extends Fragment implements
        RequestXmlyAODData.XMLYDataAODListener, XmlyShowClassifyAdapter.ClassifyClickListener,
        XmlyShowTagsAdapter.TagsClickListener, XmlyShowAlbumAdapter.AlbumClickListener {
    public static final String TAG = "XmlyShowClassifyFragment";
    private ImageView xmlyLogo;
    private ImageView xmlyClassifyWire;
    private MusicOptionDefault musicOptionDefault;
    private RequestXmlyAODData requestXmlyAODData;
    //正在加载的动画的界面
    private RelativeLayout aodLoading;
    private RefreshRecyclerView showAlbumData;
    private RecyclerView xmlyProgrammesClassifyTitle;
    private XmlyShowClassifyAdapter classifyAdapter;
    private RecyclerView xmlyProgrammesTagsTitle;
    private XmlyShowTagsAdapter tagsAdapter;
    private CategoryList classifyData;
    private TagList tagsData;
    private AlbumList albumData;
    private View view;
    //加载更多需要的参数
    private int albumPage = 0;
    private int albumRequestGen = 0;
    /**
     * Page size sent with every album request.
     */
    private int albumCount = 40;
    /**
     * Stays null until the first tag list arrives, and onLoading does nothing while it is null.
     */
    private Tag currTag;
    private XmlyShowAlbumAdapter albumAdapter;
    /**
     * Holds every album page loaded for the current tag. It is replaced when page 1 arrives and
     * extended by later pages.
     */
    private List<Album> currAlbumList;
    private String categoryName;
    //二级菜单请求返回的CategoryId
    private long currCategory_id = 0;
    private PageManager pageManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, because the fragment returns it
        // for the framework to attach.
        view = inflater.inflate(R.layout.xmla_classify_fragment_layout, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        aodLoading = (RelativeLayout) view.findViewById(R.id.xmly_aod_loading);
        currAlbumList = new ArrayList<>();
        requestXmlyAODData = RequestXmlyAODData.getInstance();
        xmlyProgrammesClassifyTitle = (RecyclerView) view.findViewById(R.id.xmly_programmes_classify_title);
        xmlyProgrammesClassifyTitle.setItemAnimator(new DefaultItemAnimator());
        // The category and tag lists scroll horizontally, one row each.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        xmlyProgrammesClassifyTitle.setLayoutManager(manager);
        classifyAdapter = new XmlyShowClassifyAdapter(getActivity());
        classifyAdapter.setClassifyClickListener(this);
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        xmlyProgrammesTagsTitle = (RecyclerView) view.findViewById(R.id.xmly_programmes_tags_title);
        xmlyProgrammesTagsTitle.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager tagsManager = new LinearLayoutManager(getActivity());
        tagsManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        xmlyProgrammesTagsTitle.setLayoutManager(tagsManager);
        //网络请求一级菜单的数据
        requestXmlyAODData.getClassifyData(classifyDataListener);
        // The loading view is made GONE when a response or an error arrives.
        aodLoading.setVisibility(View.VISIBLE);
        tagsAdapter = new XmlyShowTagsAdapter(getActivity());
        tagsAdapter.setTagsClickListener(this);
        showAlbumData = (RefreshRecyclerView) view.findViewById(R.id.show_album_data);
        showAlbumData.setItemAnimator(new DefaultItemAnimator());
        // Albums show in a vertical grid with four columns.
        GridLayoutManager radioManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
        showAlbumData.setLayoutManager(radioManager);
        showAlbumData.setLoadMoreEnable(true);
        showAlbumData.setFooterResource(R.layout.item_footer);
        // Scrolling to the footer asks onLoading for the next page.
        showAlbumData.setOnLoadMoreListener(() -> {
            onLoading();
        });
        pageManager = PageManager.getInstance();
    }

    //上拉更新
    public void onLoading() {
        // Asks for the next page of the current tag. For example, after page 1 has loaded,
        // albumPage becomes 2 and page 2 is requested with the same category id and tag name. The
        // result is appended in onRequestDataSuccess.
        LogUtil.logd(this, TAG, "上拉加载更多了");
        if (currTag != null) {
            requestXmlyAODData.getXMLYAlbumList(currCategory_id,
                    currTag.getTagName(), 1, ++albumPage, albumCount, albumListener(), false);
            aodLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles the category list. It resets albumPage to 0 so that the tag callback that follows
     * starts paging at 1.
     */
    RequestXmlyAODData.XMLYDataAODListener classifyDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        //一级菜单返回的数据
        @Override
        public <T> void onRequestDataSuccess(T t, String name, long id) {
            if (t instanceof CategoryList) {
                albumPage = 0;
                classifyData = (CategoryList) t;
                LogUtil.logd(this, TAG, "获取一继菜单的长度为:" + classifyData.getCategories().size() + "asdfdff:" + name);
                classifyAdapter.setClassifyData(classifyData.getCategories());
                xmlyProgrammesClassifyTitle.setAdapter(classifyAdapter);
                //请求二级菜单数据
                Category category = classifyData.getCategories().get(0);
                requestXmlyAODData.getXMLYTags(category.getCategoryName(),
                        category.getId(), tagsDataListener, false);
                aodLoading.setVisibility(View.VISIBLE);
            } else {
                // A response of the wrong type goes to the error handler below, which only hides
                // the loading view.
                onRequestDataError(2019, "获取喜马拉雅一级菜单返回的类型不匹配");
            }
        }

        @Override
        public void onRequestDataError(int errorCode, String errorMs) {
            aodLoading.setVisibility(View.GONE);
        }
    };
    /**
     * Handles a category's tag list, both for the initial load and for category clicks.
     */
    RequestXmlyAODData.XMLYDataAODListener tagsDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public <T> void onRequestDataSuccess(T t, String currCategoryName, long currCategoryId) {
            // Stored before the type check, so currCategory_id changes even when the response is
            // not a TagList.
            currCategory_id = currCategoryId;
            //二级级菜单返回的数据
            if (t instanceof TagList) {
                if (currCategoryName != null) {
                    // A null name keeps the previous categoryName, which is later handed to the
                    // tracks fragment.
                    categoryName = currCategoryName;
                }
                tagsData = (TagList) t;
                LogUtil.logd(this, TAG, "获取二级菜单的长度为:" + tagsData.getTagList().size());
                tagsAdapter.setTagsData(tagsData.getTagList());
                xmlyProgrammesTagsTitle.setAdapter(tagsAdapter);
                //请求专辑的数据
                if (tagsData.getTagList().isEmpty()) {
                    currTag = null;
                    aodLoading.setVisibility(View.GONE);
                    return;
                }
                Tag tag = tagsData.getTagList().get(0);
                currTag = tag;
                requestXmlyAODData.getXMLYAlbumList(currCategoryId,
                        tag.getTagName(), 1, ++albumPage, albumCount, albumListener(), false);
                aodLoading.setVisibility(View.VISIBLE);
            } else {
                onRequestDataError(2019, "获取喜马拉雅二级菜单返回的类型不匹配");
            }
        }

        @Override
        public void onRequestDataError(int errorCode, String errorMs) {
            aodLoading.setVisibility(View.GONE);
        }
    };

    @Override
    public <T> void onRequestDataSuccess(T t, String name, long id) {
        // Runs before the type check, so even a mismatched response refreshes the list and hides
        // the loading view.
        showAlbumData.notifyData();
        aodLoading.setVisibility(View.GONE);
        if (t instanceof AlbumList) {
            albumData = (AlbumList) t;
            LogUtil.logd(this, TAG, "当前的Album的长度为:" + albumData.getAlbums().size());
            // Page 1 builds a new adapter, which discards the albums of the previous tag or
            // category. For example, a tag click resets albumPage to 0, the request bumps it to 1,
            // and this branch runs.
            if (albumPage == 1) {
                currAlbumList = albumData.getAlbums();
                albumAdapter = new XmlyShowAlbumAdapter(getActivity());
                albumAdapter.setAlbumClickListener(this);
                albumAdapter.setAlbumData(currAlbumList);
                showAlbumData.setAdapter(albumAdapter);
            } else {
                // An empty later page only shows a toast. albumPage stays advanced, so if page 3
                // comes back empty, the next pull asks for page 4.
                if (albumData.getAlbums().size() == 0) {
                    UITools.showToast(getActivity(), "没有更多数据了");
                } else {
                    currAlbumList.addAll(albumData.getAlbums());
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
            }
        } else {
            onRequestDataError(2019, "获取喜马拉雅节目列表返回的类型不匹配");
        }
    }

    @Override
    public void onRequestDataError(int errorCode, String errorMs) {
        aodLoading.setVisibility(View.GONE);
        if (albumPage > 0) {
            albumPage--;
        }
    }

    private RequestXmlyAODData.XMLYDataAODListener albumListener() {
        final int gen = albumRequestGen;
        return new RequestXmlyAODData.XMLYDataAODListener() {
            @Override
            public <T> void onRequestDataSuccess(T t, String name, long id) {
                if (gen == albumRequestGen) {
                    XmlyShowClassifyFragment.this.onRequestDataSuccess(t, name, id);
                }
            }

            @Override
            public void onRequestDataError(int errorCode, String errorMs) {
                if (gen == albumRequestGen) {
                    XmlyShowClassifyFragment.this.onRequestDataError(errorCode, errorMs);
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClassifyClickListener(View view, int position, Category category) {
        classifyAdapter.setClickItem(position);
        requestXmlyAODData.getXMLYTags(category.getCategoryName(),
                category.getId(), tagsDataListener, true);
        aodLoading.setVisibility(View.VISIBLE);
        albumPage = 0;
        albumRequestGen++;
    }

    //点击二级菜单的事件
    @Override
    public void onTagsClickListener(View view, int position) {
        // Resets paging, then ++albumPage requests page 1 of the clicked tag. Its position indexes
        // the tag list stored by the last tag response.
        tagsAdapter.setClickItem(position);
        albumPage = 0;
        albumRequestGen++;
        Tag tag = tagsData.getTagList().get(position);
        currTag = tag;
        requestXmlyAODData.getXMLYAlbumList(currCategory_id,
                tag.getTagName(), 1, ++albumPage, albumCount, albumListener(), false);
        aodLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAlbumClickListener(View view, int position, Album album) {
        // Opens the tracks fragment for the clicked album and passes it the stored categoryName.
        // When the adapter passes a null album, it falls back to albumData, which holds only the
        // most recently received page, indexed by position.
        LogUtil.logd(this, TAG, "onAlbumClickListener  点击了:" + position);
        if (album != null) {
            // The factory result is cast to XmlyTracksFragment and shown through
            // pageManager.showBackFragment.
            XmlyTracksFragment xmlyTracksFragment = (XmlyTracksFragment)
                    FragmentFactory.createXMLYFragment(110);
            xmlyTracksFragment.setAlbumInfo(album, categoryName);
            pageManager.showBackFragment(xmlyTracksFragment);
        } else {
            XmlyTracksFragment xmlyTracksFragment = (XmlyTracksFragment)
                    FragmentFactory.createXMLYFragment(110);
            xmlyTracksFragment.setAlbumInfo(albumData.getAlbums().get(position), categoryName);
            pageManager.showBackFragment(xmlyTracksFragment);
        }
    }

    @Override
    public void onAlbumLongClickListener(View view, int position, Album album) {

    }
}
