/*
 * Shows one album's details and a paged list of its tracks. Tracks are fetched through
 * RequestXmlyAODData with the current page, a page size of 20 and a sort order saved under
 * "xmly_sort". setAlbumInfo resets the page to 1 and starts the first request, load-more and
 * onLoading pre-increment the page for the next one, and the sort button clears the list and
 * restarts from page 1. Each successful TrackList response is appended to currTrackList, which
 * feeds the adapter, the track cache keyed by album title and the TingPhoneUtil update. Playback
 * callbacks are registered in onResume and removed in onDestroy, and they only refresh the
 * adapter's playing state.
 */
package com.cyratra.music.child.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.music.ximalaya.Utils.TingPhoneUtil;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.music.ximalaya.Utils.XmlyPlayStatu;
import com.cyratra.music.ximalaya.adapter.XmlyShowTracksAdapter;
import com.cyratra.music.ximalaya.data.TingCacheData;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.music.ximalaya.xmlyInterface.XmlyPlayStatuListener;
import com.cyratra.utils.LogUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XmlyTracksChildFragment extends Fragment
        implements RequestXmlyAODData.XMLYDataAODListener, XmlyShowTracksAdapter.TrackClickListener,
        XmlyPlayStatuListener, View.OnClickListener {
    private static final String TAG = "XmlyTracksFragment";
    //下拉加载更多的片段
    private int page = 1;
    /**
     * Page size sent with every track request; page is a 1-based index, so page 3 asks for tracks
     * 41 to 60.
     */
    private int count = 20;
    private XimalayaOption ximalayaOption;
    private Album album;
    private String categoryName; /*面包屑节目名称*/

    //专辑详情
    private ImageView trackIcon;
    private TextView trackContentData;
    private TextView trackAnchor;
    private TextView trackName;
    private TextView trackIntroduction;


    private RefreshRecyclerView showTracksItemData;
    /**
     * Holds only the latest response; the accumulated tracks live in currTrackList, which grows by
     * one page per response and is cleared when the sort order or the album changes.
     */
    private TrackList trackList;
    private XmlyShowTracksAdapter tracksAdapter;
    private RelativeLayout trackLoading;

    //喜马拉雅节目控制
    private XmlyPlayStatu xmlyPlayStatu;
    private View view;
    private MusicPlayStatusDefault musicPlayStatusDefault;

    /*当前专辑的节目列表*/
    private List<Track> currTrackList;

    private AreaManager areaManager;

    private TingCacheData tingCacheData;

    private TingPhoneUtil tingPhoneUtil;
    private ImageButton btn_sort;
    /**
     * Either "time_asc" or "time_desc"; init replaces it with the persisted value, which defaults
     * to "time_desc".
     */
    private String mSort = "time_desc";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        view = inflater.inflate(R.layout.xmly_tracks_fragment, container, false);
        init(view);
        return view;
    }

    /**
     * spUtil must be assigned before the persisted sort order is read further down; the field is
     * declared near onClick and starts as null.
     */
    public void init(View view) {
        //初始化数据
        //sort的排序方式
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        trackLoading = (RelativeLayout) view.findViewById(R.id.xmly_track_loading);
        btn_sort = view.findViewById(R.id.btn_sort);
        btn_sort.setOnClickListener(this);
        //喜马拉雅单曲控制
        xmlyPlayStatu = XmlyPlayStatu.getInstance(getActivity());
        //云音乐控制
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        //喜马拉雅当前播放列表
        currTrackList = new ArrayList<>();
        ximalayaOption = XimalayaOption.getInstance(getActivity());
        //下拉刷新/上拉加载

        showTracksItemData = (RefreshRecyclerView) view.findViewById(R.id.show_tracks_item_data);
        //添加动画
        showTracksItemData.setItemAnimator(new DefaultItemAnimator());
        //布局管理
        LinearLayoutManager tracksManager = new LinearLayoutManager(getActivity());
        tracksManager.setOrientation(LinearLayoutManager.VERTICAL);
        showTracksItemData.setLayoutManager(tracksManager);
        //设置加载更多
        showTracksItemData.setLoadMoreEnable(true);
        showTracksItemData.setFooterResource(R.layout.item_footer);
        // Read before any list request, so a later setAlbumInfo uses the saved order; a value
        // other than the two known strings leaves the button icon unchanged.
        mSort = spUtil.getString("xmly_sort", "time_desc");
        updateSortIcon(mSort);

        showTracksItemData.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {


                // Pre-increments page, so after the first page (1) the first scroll requests page
                // 2 with 20 tracks, and onRequestDataSuccess appends them.
                LogUtil.logd(this, TAG, "下拉刷新的页面：" + page + "数量：" + count);
                RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(),
                        mSort,
                        ++page,
                        count, XmlyTracksChildFragment.this, true);
            }
        });

        // Stays visible until a response arrives; onRequestDataSuccess and onRequestDataError
        // hide it.
        trackLoading.setVisibility(View.VISIBLE);
        trackIcon = (ImageView) view.findViewById(R.id.track_icon);
        trackContentData = (TextView) view.findViewById(R.id.track_content_data);
        trackAnchor = (TextView) view.findViewById(R.id.track_anchor);
        trackName = (TextView) view.findViewById(R.id.track_name);
        trackIntroduction = (TextView) view.findViewById(R.id.track_introduction);

        //加载专辑内容
        if (album != null) {
            // This runs only when setAlbumInfo was called before the view was built; setAlbumInfo
            // itself requests tracks but never touches these header views.
            GlideApp.with(getActivity()).load(album.getCoverUrlLarge())
                    .centerCrop()
                    .placeholder(R.mipmap.xmly_track_icon_default)
                    .into(trackIcon);
            trackName.setText(album.getAlbumTitle());
            LogUtil.logd(this, TAG, "专辑标签列表:" + album.getAlbumTags());
            // For example, category "Music", a nonzero update time and tags "pop" give "Music
            // 2020-01-02更新      pop".
            trackContentData.setText(mergeContentData(categoryName, album.getUpdatedAt(), album.getAlbumTags()));
            trackAnchor.setText("专辑作者 : " + album.getAnnouncer().getNickname());
            trackIntroduction.setText("专辑简介 : " + album.getAlbumIntro());
        }
        areaManager = AreaManager.getInstance();

        tingCacheData = TingCacheData.getInstance();
        tingPhoneUtil = TingPhoneUtil.getInstance();

    }

    /**
     * Keeps the button icon in step with mSort; onClick sets the same icons directly when it
     * toggles.
     */
    private void updateSortIcon(String sort) {
        switch (sort) {
            case "time_asc":
                btn_sort.setImageResource(R.drawable.btn_xmly_order);
                break;
            case "time_desc":
                btn_sort.setImageResource(R.drawable.btn_xml_desc);
                break;

        }
    }


    /**
     * album must be non-null because its id is read straight away; the request uses the current
     * mSort with page 1.
     */
    public void setAlbumInfo(Album album, String categoryName) {
        //设置专辑内容
        this.page = 1;/*当前页重置*/
        if (currTrackList != null) currTrackList.clear();
        this.album = album;
        this.categoryName = categoryName;
        RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(), mSort, page, count, this, false);
    }

    //下拉的时候加载更多的内容
    public void onLoading() {
        // Same request as the load-more listener, but skipped when no album has been set; page is
        // advanced only when a request is actually sent.
        if (album != null)
            RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(),
                    mSort,
                    ++page,
                    count, this, true);
    }

    @Override
    public void onResume() {
        // Registration is repeated on every resume, while removal happens only in onDestroy.
        super.onResume();
        //注册播放回调
        xmlyPlayStatu.setPlayStatu(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        xmlyPlayStatu.removePlayStatu();
    }

    /**
     * date is epoch milliseconds, formatted as yyyy-MM-dd in the default time zone; parts that are
     * null or zero are left out, and each part that is present except the last is followed by six
     * spaces.
     */
    public String mergeContentData(String categoryName, long date, String momo) {
        String data = "";
        if (categoryName != null) {
            data += categoryName + "      ";
        }
        if (date != 0) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = dateFormat.format(new Date(date)) + "更新";
            data += strDate + "      ";
        }
        if (momo != null) {
            data += momo;
        }
        return data;
    }

    @Override
    public <T> void onRequestDataSuccess(@Nullable T t, String tag, long errorno) {
        // The loading view is hidden for any successful callback, even when the payload is not a
        // TrackList.
        trackLoading.setVisibility(View.GONE);
        if (t instanceof TrackList) {
            trackList = (TrackList) t;

            // The first response builds the adapter and attaches it; later responses reuse it with
            // the grown list.
            if (tracksAdapter == null) {
                tracksAdapter = new XmlyShowTracksAdapter(getActivity());
                tracksAdapter.setTrackClickListener(this);
                /*添加到当前的然后接着设置*/
                currTrackList.addAll(trackList.getTracks());
                tracksAdapter.setTrackList(currTrackList, page);
                //设置适配器
                showTracksItemData.setAdapter(tracksAdapter);
            } else {
                /*更新到当前的列表*/
                currTrackList.addAll(trackList.getTracks());
                tracksAdapter.setTrackList(currTrackList, page);
                /*第一页时重新设置适配器，否则只刷新列表*/
                if (page < 2) {
                    showTracksItemData.setAdapter(tracksAdapter);
                } else {
                    showTracksItemData.notifyData();
                }
            }
            // The cache receives the whole accumulated list under the album title, not just this
            // page.
            tingCacheData.setTrackCache(album.getAlbumTitle(), currTrackList);
            /*跟电话进行绑定*/
            tingPhoneUtil.updateTrack(album);
            tingPhoneUtil.updateUI(6);
        }
    }

    /**
     * Hides the loading view and steps back the page advanced by a failed load-more.
     */
    @Override
    public void onRequestDataError(int errorno, String error) {
        trackLoading.setVisibility(View.GONE);
        if (page > 1) page--;
    }

    /**
     * Playback is refused while area 2 has control; otherwise the whole currTrackList is played
     * from the clicked index, so position must index that list.
     */
    @Override
    public void onTrackClickListener(View view, int position, Track track) {
        //文件当前已经是切换到文件专区的
        if (areaManager.isArea2Control()) {
            String noPlay = UITools.getResources().getString(R.string.xmly_no_play);
            // The string resource receives the area 2 name first and the area 1 name second.
            String show = String.format(noPlay, areaManager.getArea2Name(), areaManager.getArea1Name());
            UITools.showToast(getActivity().getApplicationContext(), show);
        } else {
            LogUtil.logd(this, TAG, "播放的位置：" + position);
            showTracksItemData.notifyData();
            XimalayaOption.getInstance(MusicApplication.getInstance()).playList(currTrackList, position);
        }
    }

    @Override
    public void onTrackLongClickListener(View view, int position, Track track) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Does nothing until tracksAdapter exists, which happens only after the first successful
     * TrackList response.
     */
    @Override //播放状态的回调
    public void xmlyPlayStatu(boolean playStatu) {
        if (tracksAdapter == null) return;
        tracksAdapter.playStatu(playStatu);
        showTracksItemData.notifyData();
    }

    @Override //播放到当前的剪辑的回调，用于页面判断当前是否播放了
    public void xmlyCurrPlayTrack(PlayableModel playableModel) {
        // The adapter marks the playing row by the track's data id rather than by list position.
        if (playableModel != null && tracksAdapter != null) {
            tracksAdapter.setClickPosition(playableModel.getDataId());
            showTracksItemData.notifyData();
        }
    }

    /**
     * Assigned in init and read by init and onClick.
     */
    private SPUtil spUtil = null;

    /**
     * A sort click flips the order, persists it, empties currTrackList and requests page 1 again.
     * Because page is then below 2, the response re-sets the adapter instead of only notifying it.
     * With no album, the list is left empty and nothing is requested.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_sort) {
            //排序方式，数据更换
            switch (mSort) {
                // Ascending switches to descending, and the icon changes to match.
                case "time_asc":
                    currTrackList.clear();
                    btn_sort.setImageResource(R.drawable.btn_xml_desc);
                    mSort = "time_desc";
                    spUtil.put("xmly_sort", mSort);
                    page = 1;
                    if (album != null)
                        RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(),
                                mSort,
                                page,
                                count, this, false);
                    break;
                // Descending switches to ascending.
                case "time_desc":
                    currTrackList.clear();
                    btn_sort.setImageResource(R.drawable.btn_xmly_order);
                    mSort = "time_asc";
                    spUtil.put("xmly_sort", mSort);
                    page = 1;
                    if (album != null)
                        RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(),
                                mSort,
                                page,
                                count, this, false);
                    break;
            }

        }
    }
}
