/*
 * Shows a horizontal strip of tags and a three-column, page-by-page grid of albums from one fixed
 * category. On every resume the fragment asks for that category's tag list through
 * tagsDataListener. When the tags arrive, it stores them and their id, fills the strip, and
 * requests page 1 of albums for the first tag. Album pages arrive in onRequestDataSuccess: page 1
 * replaces the grid's list and later pages are appended. The shared counter albumPage is
 * pre-incremented before each request and decremented by onRequestDataError, so a failed page is
 * asked for again on the next load. Tapping an album opens XmlyAlbumListPopWindow, and
 * phoneLoading and phonePlayPosition forward outside actions to either that popup or the grid.
 */
package com.cyratra.music.child.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.cyratra.music.R;
import com.cyratra.music.activity.popwindown.XmlyAlbumListPopWindow;
import com.cyratra.music.adapter.OneTextAdapter;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.music.ximalaya.adapter.XmlyShowAlbumAdapter;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *    说明：喜马拉雅的具体节目列表显示
 */
public class ChildFragment extends BaseFragment implements View.OnClickListener,
        RequestXmlyAODData.XMLYDataAODListener, XmlyShowAlbumAdapter.AlbumClickListener,
        OneTextAdapter.ClickTextListener {
    private static final String TAG = "ChildFragment";
    //获取到的二级分区对象
    private TagList tagList;
    /**
     * Adapter for the horizontal tag strip; this fragment receives its clicks in
     * onClickTextListener, and setPosition marks the selected tag.
     */
    private OneTextAdapter tweTitleAdapter;
    //用于实现上拉加载更多的显示数据
    private RefreshRecyclerView showAlbumRv;
    /**
     * Created anew whenever page 1 arrives, so it never keeps albums from a previous tag.
     */
    private XmlyShowAlbumAdapter albumAdapter;
    //用于存储当前分区的数据对象
    private AlbumList albumData;
    //当前的分区页面的索引
    private int albumPage = 0;
    //一页的中显示分区数据的个数
    private int albumCount = 40;
    //当前用于存储的数据原型
    private List<Album> currAlbumList;
    private ImageButton out;
    //当前页面的标题
    private TextView titleName;
    //标题栏
    private RelativeLayout title;
    //简化播放器
    private FrameLayout simplePlayer;
    //当前页面的名字标签
    public static final String XMLY_CATEGORY_NAME = "XMLY_TAG_NAME";
    //当前页面的分类标签
    public static final String XMLY_CATEGORY_ID = "XMLY_TAG_ID";
    //当前页面分区的名字
    private String categoryName;
    //当前页面分区的ID
    private long categoryID;
    //显示网络加载数据的响应
    private LoadingView aodLoading;
    //当网络出现问题需要请求的布局
    private LinearLayout errLayout;
    //重新请求当前的数据
    private ImageButton netErrRefurbish;
    //用于管理一个Activity的数据
    private ActivityHelper activityHelper;
    private RequestXmlyAODData requestXmlyAODData;
    /**
     * Taken from the dateID of the tag-list response; stays 0 until that response arrives, and
     * while it is 0 onLoading sends no request.
     */
    private long tagID;
    //当前选中的标签名
    private String currTagName;
    /**
     * Created at the end of initData, so phoneLoading and phonePlayPosition must not run before
     * the view exists.
     */
    private XmlyAlbumListPopWindow xmlyAlbumListPopWindow;
    private RecyclerView tewClassify;
    RecyclerView childRecycle;
    RecyclerView bannerRecycle;

    /**
     * 实现手机的上拉加载更多的功能
     */
    public void phoneLoading() {
        // The load-more action goes to the popup while it is visible; otherwise it goes to the
        // album grid.
        if (xmlyAlbumListPopWindow.isShowing()) {//当前界面在显示的时候
            //需要执行的就是上拉加载更多
            xmlyAlbumListPopWindow.moreListener.loadMoreListener();
        } else {//当前显示的是主界面
            onLoading();
        }
    }

    public void phonePlayPosition(int position) {
        // Passes a null view along with the position to the popup's own track-click handler.
        xmlyAlbumListPopWindow.onXmlyMusicClickListener(position, null);
    }

    /**
     * Runs from onViewCreateFinish. Every view is looked up before initOneClassify and
     * initShowAlbumRv run, because both use tewClassify and showAlbumRv.
     */
    public void initData(View viewRoot) {
        activityHelper = ActivityHelper.getInstance();
        out = (ImageButton) viewRoot.findViewById(R.id.xmly_program_out);
        out.setOnClickListener(this);
        //标题
        titleName = (TextView) viewRoot.findViewById(R.id.xmly_program_title_name);
        title = (RelativeLayout) viewRoot.findViewById(R.id.xmly_program_title);
        title.setVisibility(View.GONE);
        simplePlayer = (FrameLayout) viewRoot.findViewById(R.id.show_simple_player);
        simplePlayer.setVisibility(View.GONE);//隐藏播放控件
        showAlbumRv = (RefreshRecyclerView) viewRoot.findViewById(R.id.show_album_data);//显示专辑数据
        aodLoading = (LoadingView) viewRoot.findViewById(R.id.network_loading);
        errLayout = (LinearLayout) viewRoot.findViewById(R.id.err_layout);
        netErrRefurbish = (ImageButton) viewRoot.findViewById(R.id.net_err_refurbish);
        tewClassify = (RecyclerView) viewRoot.findViewById(R.id.xmly_tew_classify);
        netErrRefurbish.setOnClickListener(this);


        //实例化数据请求工具
        requestXmlyAODData = RequestXmlyAODData.getInstance();
        currAlbumList = new ArrayList<>();

        initOneClassify();
        initShowAlbumRv();
        xmlyAlbumListPopWindow = new XmlyAlbumListPopWindow(getActivity(), titleName);
    }


    /**
     * Three columns, scrolling vertically; reaching the footer fires the same onLoading used by
     * phoneLoading.
     */
    public void initShowAlbumRv() {
        //指定RecyclerView的布局方式为网格,三列
        GridLayoutManager glm = new GridLayoutManager(getActivity().getApplicationContext(),3, GridLayoutManager.VERTICAL, false);
        showAlbumRv.setLayoutManager(glm);
        //添加动画
        showAlbumRv.setItemAnimator(new DefaultItemAnimator());
        showAlbumRv.setLoadMoreEnable(true);
        showAlbumRv.setFooterResource(R.layout.item_footer);
        showAlbumRv.setOnLoadMoreListener(() -> {
            //在这里实现上拉加载更多的功能
            onLoading();
        });
    }

    /**
     * Sends nothing until both tagID and the selected tag's name are set. The pre-increment means
     * that after page 1 has loaded, the first call asks for page 2. This call passes the selected
     * tag's name and true, while the tag-click path passes the tag's name and false.
     */
    public void  onLoading() {
        LogUtil.logd(this,TAG,"上拉加载更多了");
        //如果三级分区已经获取到了，那么我们在加载数据的时候就应该从三级分区中去拿到数据
        if (tagID != 0 && !TextUtils.isEmpty(currTagName)) {
            //更新当前的分区的页码个数
            requestXmlyAODData.getXMLYAlbumList(tagID, currTagName, 1, ++albumPage, albumCount, this,true);
            //显示当前的加载状态
            aodLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name and ID are fixed, so both checks below always pass. Each resume fetches the
        // tags again, which resets albumPage and reloads page 1.
        categoryName = "儿童";
        if (!TextUtils.isEmpty(categoryName)) {//如果名字不为空说明就可以从三级菜单开始显示了
            titleName.setText(categoryName);
            categoryID = 6;
            if (categoryID != 0) {//三级分区需要从一级分区开始判断
                //这里需要开始获取三级分区
                requestXmlyAODData.getXMLYTags(categoryName, categoryID, tagsDataListener, true);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the hosting activity from ActivityHelper's cache once this fragment is
        // destroyed.
        activityHelper.removeCacheActivity(getActivity());
    }

    @Override
    public void onViewCreateFinish(View view) {
        initData(view);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_xmly_program, container, false);
    }

    private void initOneClassify() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        tewClassify.setLayoutManager(llm);
        //添加动画
        tewClassify.setItemAnimator(new DefaultItemAnimator());
        tweTitleAdapter = new OneTextAdapter(getActivity(), this);
        tewClassify.setAdapter(tweTitleAdapter);
    }
    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * 成功从喜马拉雅的服务器中获取到数据了
     * @param data
     * @param <T>
     */
    @Override
    public <T> void onRequestDataSuccess(T data,String dataValue,long dateID) {
        // Runs for album responses only; tag lists go to tagsDataListener. It hides the spinner
        // and shows the grid before checking the data type.
        Log.d(TAG, "onRequestDataSuccess: 获取数据成功 = " + dateID );
        //这里就应该去更新数据啦
        showAlbumRv.notifyData();
        aodLoading.setVisibility(View.GONE);
        showAlbumRv.setVisibility(View.VISIBLE);
        if (data instanceof AlbumList) {
            albumData = (AlbumList) data;
            LogUtil.logd(this,TAG,"当前的Album的长度为:" + albumData.getAlbums().size());
            // albumPage is 1 only right after a tag click or after the tag list loads, because
            // both reset it to 0 and then pre-increment it.
            if (albumPage == 1) {
                //通过适配器的更新来显示更多的数据
                currAlbumList = albumData.getAlbums();
                albumAdapter = new XmlyShowAlbumAdapter(getActivity());
                albumAdapter.setAlbumClickListener(this);//响应点击事件
                albumAdapter.setAlbumData(currAlbumList);
                showAlbumRv.setAdapter(albumAdapter);
            } else {
                // An empty later page shows a toast and leaves the list unchanged; albumPage keeps
                // its incremented value.
                if (albumData.getAlbums().size() == 0) {
                    UITools.showToast(getActivity(),"没有更多数据了");
                    return;
                }
                currAlbumList.addAll(albumData.getAlbums());
                if (albumAdapter != null) {
                    albumAdapter.setAlbumData(currAlbumList);
                    showAlbumRv.notifyData();
                } else {
                    albumAdapter = new XmlyShowAlbumAdapter(getActivity());
                    albumAdapter.setAlbumClickListener(this);//响应点击事件
                    albumAdapter.setAlbumData(currAlbumList);
                    showAlbumRv.setAdapter(albumAdapter);
                }
            }
        } else {
            // Data of the wrong type goes to the error path with code 2019, which also rolls back
            // albumPage.
            onRequestDataError(2019, "获取喜马拉雅节目列表返回的类型不匹配");
        }
    }
    /**
     * 获取数据出现异常
     * @param errorCode
     * @param errorMessage
     */
    @Override
    public void onRequestDataError(int errorCode, String errorMessage) {
        // Hides the spinner; when the first page fails, the error layout is shown.
        Log.d(TAG, "onRequestDataError: i = " + errorCode + "   s = " + errorMessage);
        aodLoading.setVisibility(View.GONE);
        if (albumPage == 1) {
            errLayout.setVisibility(View.VISIBLE);
        }
        // Undoes the pre-increment. For example, if page 3 fails, albumPage drops back to 2 and
        // the next load asks for page 3 again.
        albumPage -- ;//当前的数据没有更新成功需要恢复成一个页面
    }

    @Override
    public void onAlbumClickListener(View view, int position, Album album) {
        // Looks the album up in currAlbumList by position instead of using the album argument,
        // then shows the popup titled with that album's title and passes it the album.
        xmlyAlbumListPopWindow.show(currAlbumList.get(position).getAlbumTitle());
        xmlyAlbumListPopWindow.setAlbumInfo(currAlbumList.get(position));
    }

    @Override
    public void onAlbumLongClickListener(View view, int position, Album album) {

    }
    /**
     * 当一级分区点击切换数据的时候
     * @param position 点击的Item的索引
     */
    @Override
    public void onClickTextListener(String mDateInfo, int position) {
        Tag tag = nonNullTag(position);
        if (tag != null) {
            // Hides the grid and error layout and shows the spinner until the new tag's first page
            // arrives.
            aodLoading.setVisibility(View.VISIBLE);//显示正在加载
            errLayout.setVisibility(View.GONE);
            tweTitleAdapter.setPosition(position);
            showAlbumRv.setVisibility(View.GONE);
            currTagName = tag.getTagName();
            // Reset and pre-increment together request page 1, so the success handler takes the
            // replace branch and drops the previous tag's albums.
            albumPage = 0;//重置为0
            requestXmlyAODData.getXMLYAlbumList(this.tagID,tag.getTagName(),1,++albumPage,albumCount,this,false);
        }

    }

    @Override
    public void onLongClickTextListener(String mDateInfo, int position) {

    }
    /**
     * 创建一个监听创建TAG的数据
     */
    RequestXmlyAODData.XMLYDataAODListener tagsDataListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public  <T> void onRequestDataSuccess(T data,String dataValue, long dateID) {
            if (data instanceof TagList) {
                tagList = (TagList) data;
                List<String> tagNames = new ArrayList<>();
                // Sets the outer field that onLoading and onClickTextListener use as the tag id
                // for album requests.
                ChildFragment.this.tagID = dateID;
                //根据分类中的获取到的一个列表数据，获取到一级分类数据
                albumPage = 0;//重新从1开始
                // Albums for the first tag are requested before the strip is filled, so the grid
                // starts on that tag.
                Tag firstTag = nonNullTag(0);
                if (firstTag != null) {
                    currTagName = firstTag.getTagName();
                    requestXmlyAODData.getXMLYAlbumList(tagID,currTagName,1,++albumPage,albumCount,ChildFragment.this,false);
                }
                LogUtil.logd(this, TAG, "获取二级菜单的长度为:" + tagList.getTagList().size());
                for (Tag tag : tagList.getTagList()) {
                    // Null tags are left out of the names shown in the strip.
                    if (tag != null) {
                        tagNames.add(tag.getTagName());
                    }
                }
                tweTitleAdapter.setData(tagNames);
                tewClassify.setAdapter(tweTitleAdapter);
                tewClassify.setVisibility(View.VISIBLE);

                aodLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.GONE);
            } else {
                onRequestDataError(2019,"获取喜马拉雅二级菜单返回的类型不匹配");
            }
        }

        @Override
        public void onRequestDataError(int errorCode, String errorMessage) {
            // When the tag list fails, the strip is hidden and the error layout with the retry
            // button is shown.
            tewClassify.setVisibility(View.GONE);
            aodLoading.setVisibility(View.GONE);
            errLayout.setVisibility(View.VISIBLE);
        }
    };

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
