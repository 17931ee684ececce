/*
 * Lets the user browse xmly audio content on three levels (categories, then the tags of a
 * category, then a paged grid of albums) and open an album to pick tracks. Loading is chained
 * through callbacks. The category result requests tags for the first category, the tag result
 * requests albums for the first tag, and album pages arrive in onRequestDataSuccess. A click on a
 * category or tag restarts the chain from that level. The shared counter albumPage decides whether
 * an album result replaces the grid or is appended, so each fresh request resets it to 0 before
 * pre-incrementing it.
 */
package com.cyratra.settings.routine.autoplay.fragment;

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
import com.cyratra.settings.routine.autoplay.fragment.xmly.SelectXmlyTracksFragment;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for album results and for clicks in the three adapters; category and tag
 * results go to the two anonymous listeners declared below instead.
 */
public class SettingXmlyMusicFragment extends Fragment implements
        RequestXmlyAODData.XMLYDataAODListener,
        XmlyShowClassifyAdapter.ClassifyClickListener,
        XmlyShowTagsAdapter.TagsClickListener,
        XmlyShowAlbumAdapter.AlbumClickListener {

    public static final String TAG = "XmlyShowClassifyFragment";

    private View view;
    private RecyclerView xmlyProgrammesClassifyTitle;
    private XmlyShowClassifyAdapter classifyAdapter;
    /** xmly服务器端返回的分类数据 */
    private CategoryList classifyData;

    private RecyclerView xmlyProgrammesTagsTitle;
    private XmlyShowTagsAdapter tagsAdapter;
    private TagList tagsData;

    private RefreshRecyclerView showAlbumData;
    private XmlyShowAlbumAdapter albumAdapter;
    /**
     * Last album page received; only its album list is read.
     */
    private AlbumList albumData;
    /**
     * Albums shown in the grid: page 1 replaces it, later pages extend it, and it is handed to the
     * adapter each time.
     */
    private List<Album> currAlbumList;

    private ImageView xmlyClassifyWire;
    private MusicOptionDefault musicOptionDefault;
    private ImageView xmlyLogo;
    private RequestXmlyAODData requestXmlyAODData;

    /** 记录当前专辑分页查询的数据 */
    private int albumPage = 0;
    /** 记录当前专辑单页的数据条数 */
    private int albumCount = 40;
    /** 记录当前的分类ID */
    private long currCategory_id = 0;
    /**
     * Name delivered with the last tag result; it is kept when a result's param is null and is
     * passed on to the track picker.
     */
    private String categoryName;
    /** 记录当前的标签 */
    private Tag currTag;
    /**
     * Loading indicator, shown whenever a request starts and hidden when an album result or an
     * error arrives.
     */
    private RelativeLayout aodLoading;
    private PageManager pageManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init needs the inflated view; pageManager is fetched afterwards because it is only used
        // on album clicks.
        view = inflater.inflate(R.layout.xmla_classify_fragment_layout, container, false);
        init(view);
        pageManager = PageManager.getInstance();
        return view;
    }

    /**
     * Binds the three lists and issues the first request, so the category, tag and album chain
     * starts as soon as the view is created.
     */
    public void init(View view){
        view.findViewById(R.id.xmly_logo).setVisibility(View.GONE);
        aodLoading = view.findViewById(R.id.xmly_aod_loading);
        // Starts empty so there is a list before any page arrives; the first page replaces it
        // anyway.
        currAlbumList = new ArrayList<>();

        // 初始化访问xmly服务器的请求接口
        requestXmlyAODData = RequestXmlyAODData.getInstance();

        // 显示分类列表标题
        xmlyProgrammesClassifyTitle = (RecyclerView) view.findViewById(R.id.xmly_programmes_classify_title);
        xmlyProgrammesClassifyTitle.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        xmlyProgrammesClassifyTitle.setLayoutManager(linearLayoutManager);
        classifyAdapter = new XmlyShowClassifyAdapter(getActivity());
        classifyAdapter.setClassifyClickListener(this);
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());

        // 标签区域显示
        xmlyProgrammesTagsTitle = (RecyclerView) view.findViewById(R.id.xmly_programmes_tags_title);
        xmlyProgrammesTagsTitle.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        xmlyProgrammesTagsTitle.setLayoutManager(linearLayoutManager1);
        // 开始获取分类数据
        requestXmlyAODData.getClassifyData(classifyDataListener);
        // The indicator stays visible through the category and tag requests, since their listeners
        // hide it only on an error.
        aodLoading.setVisibility(View.VISIBLE);
        tagsAdapter = new XmlyShowTagsAdapter(getActivity());
        tagsAdapter.setTagsClickListener(this);

        // 显示专辑列表
        showAlbumData = (RefreshRecyclerView) view.findViewById(R.id.show_album_data);
        showAlbumData.setItemAnimator(new DefaultItemAnimator());
        // Three-column vertical grid for the album covers.
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        showAlbumData.setLayoutManager(gridLayoutManager);
        // 上拉加载更多
        showAlbumData.setLoadMoreEnable(true);
        showAlbumData.setFooterResource(R.layout.item_footer);
        // 请求专辑数据
        showAlbumData.setOnLoadMoreListener(() -> {
            LogUtil.logd(this, TAG,"上拉加载更多了");
            // 上拉加载更多时,按当前分类和标签请求下一页
            requestXmlyAODData.getXMLYAlbumList(currCategory_id, currTag.getTagName(), 1,
                    ++albumPage, albumCount, this, true);
            aodLoading.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // xmly服务器数据请求监听回调
    @Override
    public <T> void onRequestDataSuccess(T data, String param, long categoryId) {
        // Runs for every album result, before the type check and before the empty-page return, so
        // the list is always notified and the indicator always hidden.
        showAlbumData.notifyData();
        aodLoading.setVisibility(View.GONE);
        if (data instanceof AlbumList) {
            albumData = (AlbumList) data;
            LogUtil.logd(this, TAG,"当前的Album的长度为:" + albumData.getAlbums().size());
            // 这是第一次请求数据，如果不是第一次请求数据则添加到之前数据的末尾
            if (albumPage == 1) {
                currAlbumList = albumData.getAlbums();
                albumAdapter = new XmlyShowAlbumAdapter(getActivity());
                albumAdapter.setAlbumClickListener(this);
                albumAdapter.setAlbumData(currAlbumList);
                showAlbumData.setAdapter(albumAdapter);
            } else {
                // 如果返回了空，则代表没有更多数据了
                if (albumData.getAlbums().size() == 0) {
                    UITools.showToast(getActivity(), "没有更多数据了");
                    return;
                }
                currAlbumList.addAll(albumData.getAlbums());
                albumAdapter.setAlbumData(currAlbumList);
                showAlbumData.notifyData();
            }
        } else {
            // A result of the wrong type goes to the error callback, which hides the indicator
            // and shows the message.
            this.onRequestDataError(2019, "获取喜马拉雅节目列表返回的类型不匹配");
        }
    }

    /**
     * Errors change no state; they hide the loading indicator and show the message.
     */
    @Override
    public void onRequestDataError(int errorCode, String message) {
        LogUtil.logd(this, TAG, "onRequestDataError " + errorCode + ":" + message);
        aodLoading.setVisibility(View.GONE);
        UITools.showToast(getActivity(), message);
    }

    /** 请求分类数据的监听器 */
    RequestXmlyAODData.XMLYDataAODListener classifyDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public <T> void onRequestDataSuccess(T data, String param, long categoryId) {
            if (data instanceof CategoryList) {
                // Resets paging so the chained tag result pre-increments it to page 1.
                albumPage = 0;
                classifyData = (CategoryList) data;
                LogUtil.logd(this, TAG,"获取一继菜单的长度为:" + classifyData.getCategories().size() + "asdfdff:" +param);
                classifyAdapter.setClassifyData(classifyData.getCategories());
                xmlyProgrammesClassifyTitle.setAdapter(classifyAdapter);

                // The first category is the default selection; reading index 0 expects at least
                // one category.
                Category category = classifyData.getCategories().get(0);
                // 这里得手动调用一次列表获取二级菜单
                requestXmlyAODData.getXMLYTags(category.getCategoryName(), category.getId(), tagsDataListener, false);
                aodLoading.setVisibility(View.VISIBLE);
            } else {
                this.onRequestDataError(2019, "获取喜马拉雅一级菜单返回的类型不匹配");
            }
        }

        @Override
        public void onRequestDataError(int errorCode, String message) {
            SettingXmlyMusicFragment.this.onRequestDataError(errorCode, message);
        }
    };

    /** 通过tags请求列表数据 */
    RequestXmlyAODData.XMLYDataAODListener tagsDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public <T> void onRequestDataSuccess(T data, String param, long categoryId) {
            // Set before the type check, so the category id changes even when the data is not a
            // TagList; load-more and tag clicks reuse it.
            currCategory_id = categoryId;
            if (data instanceof TagList) {
                if(param != null) categoryName = param;
                tagsData = (TagList) data;
                LogUtil.logd(this, TAG,"获取二级菜单的长度为:" + tagsData.getTagList().size());
                tagsAdapter.setTagsData(tagsData.getTagList());
                // 获取标签后需要立即显示标签数据
                xmlyProgrammesTagsTitle.setAdapter(tagsAdapter);

                // The first tag becomes current, and index 0 expects a non-empty tag list. Its
                // albums are requested as page albumPage plus one, which is 1 after a reset by the
                // category result or a category click.
                Tag tag = tagsData.getTagList().get(0);
                currTag = tag;
                // 手动加载第一个标签的专辑数据
                requestXmlyAODData.getXMLYAlbumList(categoryId, tag.getTagName(), 1,
                        ++albumPage, albumCount, SettingXmlyMusicFragment.this, false);
                aodLoading.setVisibility(View.VISIBLE);
            } else {
                this.onRequestDataError(2019, "获取喜马拉雅二级菜单返回的类型不匹配");
            }
        }

        @Override
        public void onRequestDataError(int errorCode, String message) {
            SettingXmlyMusicFragment.this.onRequestDataError(errorCode, message);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClassifyClickListener(View view, int position, Category category) {
        // 点击分类后请求其标签，标签返回后默认加载第一个标签的数据
        requestXmlyAODData.getXMLYTags(category.getCategoryName(), category.getId(), tagsDataListener, false);
        // The indicator covers the tag request and the album request that its result triggers.
        aodLoading.setVisibility(View.VISIBLE);
        // Reset after the request is issued; the tag result pre-increments it, so the new
        // category's albums start at page 1 and replace the grid.
        albumPage = 0;
    }

    @Override
    public void onTagsClickListener(View view, int position) {
        // Reset before the pre-increment so the request is for page 1 and its result rebuilds the
        // grid instead of appending. Example: after two pulls albumPage is 3; tapping a tag sets
        // it to 0 and then requests page 1.
        albumPage = 0;
        // position indexes the tag list from the latest tag result, the same list that was given
        // to tagsAdapter.
        Tag tag = tagsData.getTagList().get(position);
        currTag = tag;
        // 标签点击之后会加载列表
        requestXmlyAODData.getXMLYAlbumList(currCategory_id, tag.getTagName(), 1,
                ++albumPage, albumCount, SettingXmlyMusicFragment.this, false);
        aodLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAlbumClickListener(View view, int position, Album album) {
        LogUtil.logd(this, TAG,"onAlbumClickListener  点击了:" + position);
        // The fragment made by the factory for 20 is cast to SelectXmlyTracksFragment. It receives
        // the album and the stored category name before the page manager shows it with back
        // navigation.
        SelectXmlyTracksFragment xmlyTracksFragment =
                (SelectXmlyTracksFragment) FragmentFactory.createSettingCloudFragment(20);
        xmlyTracksFragment.setAlbumInfo(album, categoryName);
        pageManager.showBackFragment(xmlyTracksFragment);
    }

    /**
     * Long clicks on an album change nothing.
     */
    @Override
    public void onAlbumLongClickListener(View view, int position, Album album) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
