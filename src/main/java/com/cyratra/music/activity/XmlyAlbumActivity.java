/*
 * Shows the albums of one category chosen on the previous screen. onResume reads the category name
 * and id from the launching intent and asks RequestXmlyAODData for that category's tags.
 * tagsDataListener then fills the horizontal tag strip and immediately requests page 1 of albums
 * for the first tag. Album pages arrive in this activity's own onRequestDataSuccess, which
 * replaces the grid contents on page 1 and appends on later pages. albumPage, tagID and mTagName
 * are shared by every request path: each request pre-increments albumPage, and the error callback
 * steps it back. Tapping an album opens XmlyAlbumListPopWindow for it, and the phone* and
 * onLoadMore methods let outside callers page or drive that popup.
 */
package com.cyratra.music.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.cyratra.music.R;
import com.cyratra.music.activity.fragment.SimplePlayFragment;
import com.cyratra.music.activity.popwindown.XmlyAlbumListPopWindow;
import com.cyratra.music.adapter.OneTextAdapter;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.music.ximalaya.Utils.TingPhoneUtil;
import com.cyratra.music.ximalaya.adapter.XmlyShowAlbumAdapter;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class XmlyAlbumActivity extends BaseActivity implements View.OnClickListener,RequestXmlyAODData.XMLYDataAODListener, XmlyShowAlbumAdapter.AlbumClickListener, OneTextAdapter.ClickTextListener {

    /** Error code used when the returned data has an unexpected type. */
    private final static int ANALYSIS_ERROR = 2019;
    /**
     * Intent extra keys under which the caller passes the category name and id; onResume reads
     * both.
     */
    public static final String XMLY_CATEGORY_NAME = "XMLY_TAG_NAME";
    public static final String XMLY_CATEGORY_ID = "XMLY_TAG_ID";
    private static final String TAG = "XmlyAlbumActivity";
    private TextView titleName;
    private ImageButton out;
    private RecyclerView tewClassify;

    private OneTextAdapter tweTitleAdapter;
    private RequestXmlyAODData requestXmlyData;
    private RefreshRecyclerView showAlbumRv;
    private LoadingView aodLoading;
    private XmlyShowAlbumAdapter albumAdapter;
    private LinearLayout errLayout;
    private ImageButton netErrRefurbish;
    private ActivityHelper activityHelper;

    private long categoryID;
    private XmlyAlbumListPopWindow xmlyAlbumListPopWindow;
    private SimplePlayFragment simplePlayFragment;
    private String categoryName;
    private TagList tagList;
    private long tagID;

    /**
     * Albums shown in the grid; page 1 replaces this list with the returned one and later pages
     * append to it, so album clicks index into it by grid position.
     */
    private List<Album> currAlbumList;
    private AlbumList albumData;
    /**
     * Last album page requested, where 0 means none yet; every request pre-increments it, so the
     * first request asks for page 1. albumCount is the page size sent with each request.
     */
    private int albumPage = 0;
    private int albumCount = 40;
    private String mTagName = "";


    /**
     * Receives the tag list for the category; it is kept apart from the activity's own listener so
     * tag results and album results arrive in different callbacks.
     */
    RequestXmlyAODData.XMLYDataAODListener tagsDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public <T> void onRequestDataSuccess(T data, String asdfdff, long flag) {
            if (data instanceof TagList) {
                tagList = (TagList)data;
                List<String> tagNames = new ArrayList<>();
                // The flag argument is stored as tagID and reused for every later album request;
                // onLoading sends nothing while it is still 0.
                tagID = flag;
                albumPage = 0;
                // Starts from the first tag: albumPage is reset to 0 and pre-incremented in the
                // call, so page 1 of 40 albums is requested, and the result goes to this
                // activity's onRequestDataSuccess.
                Tag firstTag = nonNullTag(0);
                if (firstTag != null) {
                    mTagName = firstTag.getTagName();
                    requestXmlyData.getXMLYAlbumList(tagID, mTagName, 1,  ++albumPage, albumCount, XmlyAlbumActivity.this, false);
                }

                LogUtil.logd(this, TAG, "获取二级菜单的长度为:"+tagList.getTagList().size());
                // Null tags are left out of the names shown in the strip.
                for (Tag tag:tagList.getTagList()) {
                    if (tag!=null) {
                        tagNames.add(tag.getTagName());
                    }
                }
                tweTitleAdapter.setData(tagNames);
                tewClassify.setAdapter(tweTitleAdapter);
                tewClassify.setVisibility(View.VISIBLE);
                aodLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.GONE);
            } else {
                onRequestDataError(ANALYSIS_ERROR, "获取喜马拉雅二级菜单返回的类型不匹配");
            }
        }

        @Override
        public void onRequestDataError(int errID, String errInfo) {
            // Hides the tag strip and shows the error layout in place of the loading view.
            tewClassify.setVisibility(View.GONE);
            aodLoading.setVisibility(View.GONE);
            errLayout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_xmly_program;
    }

    /**
     * Pages whichever list is on screen: the popup's track list when it is showing, otherwise the
     * next album page with the loading view.
     */
    public void phoneLoading(){
        if (xmlyAlbumListPopWindow.isShowing()){
            xmlyAlbumListPopWindow.moreListener.loadMoreListener();
        }else{
            onLoading(true);
        }

    }
    /** Loads more tracks or more albums, depending on the flag. */
    public void onLoadMore(String flag){
        // Any other flag does nothing, and the track case does nothing before initData has created
        // the popup.
        switch (flag){
            case "loadMoreTrack":
                if (xmlyAlbumListPopWindow!=null){
                    xmlyAlbumListPopWindow.moreListener.loadMoreListener();
                }
                break;
            case "loadMoreAlbum":
                onLoading(true);
                break;
        }
    }

    /**
     * Closes the popup if it is open, calls TingPhoneUtil.updateUI with 5, and when
     * TingPhoneUtil.mTagName is set asks it to update albums for that name.
     */
    public void phoneOutUI(){
        if (xmlyAlbumListPopWindow.isShowing()) {
            xmlyAlbumListPopWindow.dismiss();
        }
        TingPhoneUtil.getInstance().updateUI(5);
        if(!TextUtils.isEmpty(TingPhoneUtil.mTagName)){
            TingPhoneUtil.getInstance().updateAlbum(TingPhoneUtil.mTagName);
        }
    }

    /**
     * Plays the given position from the popup's track list, passing null for the view.
     */
    public void phonePlayPosition(int position){
        xmlyAlbumListPopWindow.onXmlyMusicClickListener(position,null);
    }


    @Override
    public void onCreates(Bundle savedInstanceState) {
        initData();
    }

    /**
     * Order matters: views are found before initOneClassify and initShowAlbumRv configure them,
     * and the popup is created only after titleName is found because it is built with that view.
     */
    public void initData() {
        activityHelper = ActivityHelper.getInstance();
        out = (ImageButton) findViewById(R.id.xmly_program_out);
        out.setOnClickListener(this);
        titleName = (TextView) findViewById(R.id.xmly_program_title_name);
        showAlbumRv = (RefreshRecyclerView) findViewById(R.id.show_album_data);

        aodLoading = (LoadingView) findViewById(R.id.network_loading);
        errLayout = (LinearLayout) findViewById(R.id.err_layout);
        netErrRefurbish = (ImageButton) findViewById(R.id.net_err_refurbish);
        tewClassify = (RecyclerView) findViewById(R.id.xmly_tew_classify);

        netErrRefurbish.setOnClickListener(this);

        requestXmlyData = RequestXmlyAODData.getInstance();
        currAlbumList = new ArrayList<>();

        initOneClassify();
        initShowAlbumRv();
        xmlyAlbumListPopWindow = new XmlyAlbumListPopWindow(this, titleName);

        // Embeds the mini player in R.id.show_simple_player; a new fragment is added only when
        // none is already restored there.
        simplePlayFragment = (SimplePlayFragment) getFragmentManager().findFragmentById(R.id.show_simple_player);
        if (simplePlayFragment == null) {
            simplePlayFragment = new SimplePlayFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
           fragmentTransaction.add(R.id.show_simple_player, simplePlayFragment).commit();
        }


    }

    /**
     * A three-column vertical grid; reaching its footer calls onLoading(true) to fetch the next
     * page.
     */
    public void initShowAlbumRv(){
        GridLayoutManager glm = new GridLayoutManager(getApplicationContext(), 3,GridLayoutManager.VERTICAL, false);
        showAlbumRv.setLayoutManager(glm);
        showAlbumRv.setItemAnimator(new DefaultItemAnimator());
        showAlbumRv.setLoadMoreEnable(true);
        showAlbumRv.setFooterResource(R.layout.item_footer);
        showAlbumRv.setOnLoadMoreListener(() -> onLoading(true));
    }

    /**
     * Requests the next page only once a tag id has arrived and a category name was read from the
     * intent; otherwise nothing is sent and albumPage is unchanged. Example: with page 1 loaded,
     * albumPage is 1, so this asks for page 2 of 40.
     */
    public void onLoading(boolean showLoadingView) {
        LogUtil.logd(this, TAG, "上拉加载更多了");
        if ((tagID !=0)&&(!TextUtils.isEmpty(categoryName))) {
            requestXmlyData.getXMLYAlbumList(tagID, mTagName, 1, ++albumPage, albumCount, this, showLoadingView);
            aodLoading.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so returning to the screen reloads the tags,
        // and the tag callback then restarts at page 1 of the first tag.
        Intent intent = getIntent();
        categoryName = intent.getStringExtra(XMLY_CATEGORY_NAME);
        // Registers this activity with ActivityHelper's cache; onDestroy removes it again.
        activityHelper.addCacheActivity(this);
        if (!TextUtils.isEmpty(categoryName)){
            titleName.setText(categoryName);
            categoryID = intent.getLongExtra(XMLY_CATEGORY_ID, 0);
            // A missing id extra reads as 0, and then no request is sent.
            if (categoryID != 0) {
                requestXmlyData.getXMLYTags(categoryName, categoryID, tagsDataListener, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityHelper.removeCacheActivity(this);
    }

    /**
     * A horizontal strip of tag names whose taps reach onClickTextListener.
     */
    private void initOneClassify(){
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        tewClassify.setLayoutManager(llm);
        tewClassify.setItemAnimator(new DefaultItemAnimator());
        tweTitleAdapter = new OneTextAdapter(this, this);
        tewClassify.setAdapter(tweTitleAdapter);
    }

    @Override
    public void onClick(View v) {
        // The back button closes the activity; the refresh button requests the tags again.
        switch (v.getId()){
            case R.id.xmly_program_out:
                finish();
                break;
            case R.id.net_err_refurbish:
                if (!TextUtils.isEmpty(categoryName) && categoryID != 0) {
                    errLayout.setVisibility(View.GONE);
                    requestXmlyData.getXMLYTags(categoryName, categoryID, tagsDataListener, true);
                }
                break;
        }
    }

    @Override
    public <T> void onRequestDataSuccess(T data, String flag, long tagId) {
        // Resets the grid's footer state and shows the grid before the type check, so this also
        // runs for mismatched data.
        showAlbumRv.notifyData();
        aodLoading.setVisibility(View.GONE);
        showAlbumRv.setVisibility(View.VISIBLE);
        if (data instanceof AlbumList){

            albumData = (AlbumList) data;
            LogUtil.logd(this, TAG, "当前的Album的长度为:"+albumData.getAlbums().size());
            // Page 1 builds a new adapter over the returned list, so a tag change drops the
            // previous albums; later pages append to currAlbumList.
            if (albumPage == 1){
                currAlbumList = albumData.getAlbums();
                albumAdapter = new XmlyShowAlbumAdapter(this);
                albumAdapter.setAlbumClickListener(this);
                albumAdapter.setAlbumData(currAlbumList);
                showAlbumRv.setAdapter(albumAdapter);
            }else{
                // An empty later page shows a toast and returns without changing the list, while
                // albumPage stays at the empty page's number.
                if (albumData.getAlbums().size()==0){
                    UITools.showToast(this, "没有更多数据了");
                    return;
                }
                currAlbumList.addAll(albumData.getAlbums());
                // The adapter is still null if no page-1 result has arrived, so it is created here
                // on first use.
                if (albumAdapter!=null){
                    albumAdapter.setAlbumData(currAlbumList);
                    showAlbumRv.notifyData();
                }else{
                    albumAdapter = new XmlyShowAlbumAdapter(this);
                    albumAdapter.setAlbumClickListener(this);
                    albumAdapter.setAlbumData(currAlbumList);
                    showAlbumRv.setAdapter(albumAdapter);
                }

            }
        }else {
            onRequestDataError(ANALYSIS_ERROR, "获取喜马拉雅节目列表返回的类型不匹配");
        }
    }

    @Override
    public void onRequestDataError(int errID, String errInfo) {
        // Steps albumPage back so the next load asks for the failed page again; for example, a
        // failed page 3 leaves albumPage at 2, and the next pull requests 3.
        aodLoading.setVisibility(View.GONE);
        albumPage --;
    }

    @Override
    public void onAlbumClickListener(View view, int position, Album album) {
        // Looks the album up in currAlbumList by position rather than using the album argument;
        // the popup is shown with the album's title and then given the album.
        xmlyAlbumListPopWindow.show(currAlbumList.get(position).getAlbumTitle());

        xmlyAlbumListPopWindow.setAlbumInfo(currAlbumList.get(position));
    }

    @Override
    public void onAlbumLongClickListener(View view, int position, Album album) {

    }

    @Override
    public void onClickTextListener(String content, int position) {
        // Switching tag hides the grid, marks the tapped strip position and restarts paging at
        // page 1 under that tag's name, keeping the tagID stored with the tag list.
        Tag tag = nonNullTag(position);
        if (tag != null) {
            aodLoading.setVisibility(View.VISIBLE);
            errLayout.setVisibility(View.GONE);
            tweTitleAdapter.setPosition(position);
            showAlbumRv.setVisibility(View.GONE);

            albumPage =  0;

            mTagName = tag.getTagName();
            requestXmlyData.getXMLYAlbumList(tagID, mTagName, 1,  ++albumPage, albumCount, this, false);

        }

    }

    @Override
    public void onLongClickTextListener(String content, int position) {
    }

    /** Returns the tag at the given strip position, counting only non-null tags, or null. */
    private Tag nonNullTag(int position) {
        if (tagList == null || tagList.getTagList() == null) {
            return null;
        }
        for (Tag tag : tagList.getTagList()) {
            if (tag != null && position-- == 0) {
                return tag;
            }
        }
        return null;
    }
}
