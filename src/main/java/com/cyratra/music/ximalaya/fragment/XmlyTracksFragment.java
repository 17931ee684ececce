/*
 * Shows one album's header and a paged, sortable list of its tracks, and starts playback when a
 * track is tapped. setAlbumInfo stores the album and asks RequestXmlyAODData for page 1. Each
 * reply arrives in onRequestDataSuccess, which appends to currTrackList, hands the whole list to
 * the adapter and caches it by album title. Reaching the list footer or calling onLoading requests
 * the next page, while the sort button clears the list, flips and saves the order, and starts
 * again from page 1. Between onResume and onDestroy the fragment is registered with XmlyPlayStatu,
 * so play-state changes redraw the list.
 */
package com.cyratra.music.ximalaya.fragment;

import com.cyratra.music.GlideApp;
import android.app.Fragment;
import android.os.Bundle;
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
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.music.ximalaya.Utils.TingPhoneUtil;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.music.ximalaya.Utils.XmlyPlayStatu;
import com.cyratra.music.ximalaya.adapter.XmlyShowTracksAdapter;
import com.cyratra.music.ximalaya.data.TingCacheData;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.music.ximalaya.xmlyInterface.XmlyPlayStatuListener;
import com.cyratra.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XmlyTracksFragment extends Fragment implements RequestXmlyAODData.XMLYDataAODListener
        ,XmlyShowTracksAdapter.TrackClickListener,XmlyPlayStatuListener,View.OnClickListener{
    private static final String TAG = "XmlyTracksFragment";
    //view
    private View view;
    /**
     * Page number of the latest request, starting at 1; load-more paths pre-increment it before
     * asking, and onRequestDataSuccess reads it again to choose between reattaching the adapter
     * and notifying it.
     */
    private int page = 1;
    /**
     * Page size sent with every track request.
     */
    private int count = 20;
    private TingCacheData tingCacheData;
    //数据源
    private RefreshRecyclerView showTracksItemData;
    private TrackList trackList;
    private Album album;
    private TextView trackContentData,trackAnchor,trackName,trackIntroduction;
    private XmlyShowTracksAdapter tracksAdapter;
    private String categoryName;
    private ImageView trackIcon;
    /**
     * All tracks received so far, in arrival order across pages; it is the list shown, cached and
     * played, and in this class only the sort toggle and setAlbumInfo clear it.
     */
    private List<Track> currTrackList;
    private AreaManager areaManager;
    private XmlyPlayStatu xmlyPlayStatu;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private XimalayaOption ximalayaOption;
    private RelativeLayout trackLoading;
    private TingPhoneUtil tingPhoneUtil;
    private SPUtil spUtil = null;
    /**
     * Order string sent with each request; init replaces this default with the value saved under
     * xmly_sort, and onClick flips it between time_desc and time_asc.
     */
    private String mSort = "time_desc";
    private ImageButton btn_sort;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.xmly_tracks_fragment,container,false);
        // If setAlbumInfo ran before this, album is already set and init fills the header from it;
        // otherwise the header text is left untouched here.
        init(view);
        return view;
    }

    /**
     * 初始化
     */
    public void init(View view){

        spUtil = SPUtil.getIntance(MusicApplication.getInstance());

        trackLoading = (RelativeLayout) view.findViewById(R.id.xmly_track_loading);
        // btn_sort must be bound here, before updateSortIcon below uses it.
        btn_sort = (ImageButton) view.findViewById(R.id.btn_sort);
        btn_sort.setOnClickListener(this);
        xmlyPlayStatu = XmlyPlayStatu.getInstance(getActivity());
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        currTrackList = new ArrayList<>();
        ximalayaOption= XimalayaOption.getInstance(getActivity());
        //电台的具体集数
        showTracksItemData = (RefreshRecyclerView) view.findViewById(R.id.show_tracks_item_data);
        showTracksItemData.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager tracksManager = new LinearLayoutManager(getActivity());
        tracksManager.setOrientation(LinearLayoutManager.VERTICAL);
        showTracksItemData.setLayoutManager(tracksManager);
        showTracksItemData.setLoadMoreEnable(true);
        showTracksItemData.setFooterResource(R.layout.item_footer);
        // Restores the order chosen earlier, defaulting to time_desc when nothing is saved, so
        // later requests use it.
        mSort = spUtil.getString("xmly_sort", "time_desc");
        updateSortIcon(mSort);

        // Fires when the list reaches its footer; it bumps page first, e.g. from 1 to 2, then asks
        // for that page of the album set by setAlbumInfo. It is the only request here that passes
        // true as the last argument.
        showTracksItemData.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                LogUtil.logd(this, TAG, "下拉刷新的页面：" + page + "数量：" + count);
                RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(), mSort, ++page, count,XmlyTracksFragment.this,true);
            }
        });

        // The loading panel stays visible until the first reply hides it.
        trackLoading.setVisibility(View.VISIBLE);
        //专辑内容
        trackIcon = (ImageView) view.findViewById(R.id.track_icon);
        trackContentData = (TextView) view.findViewById(R.id.track_content_data);
        trackAnchor = (TextView) view.findViewById(R.id.track_anchor);
        trackName = (TextView) view.findViewById(R.id.track_name);
        trackIntroduction = (TextView) view.findViewById(R.id.track_introduction);

        // The header is filled only when an album was already supplied.
        if(album!=null) {
            GlideApp.with(getActivity()).load(album.getCoverUrlLarge()).centerCrop().placeholder(R.mipmap.xmly_track_icon_default).into(trackIcon);
            trackName.setText(album.getAlbumTitle());
            LogUtil.logd(this, TAG, "专辑标签列表:" + album.getAlbumTags());
            // Category, formatted update date and tags are joined into one line by
            // mergeContentData.
            trackContentData.setText(mergeContentData(categoryName,album.getUpdatedAt(),album.getAlbumTags()));
            trackAnchor.setText("专辑作者 : " + album.getAnnouncer().getNickname());
            trackIntroduction.setText("专辑简介 : " + album.getAlbumIntro());
        }

        areaManager = AreaManager.getInstance();
        tingCacheData = TingCacheData.getInstance();
        tingPhoneUtil = TingPhoneUtil.getInstance();
    }

    /**
     * Unrecognised sort values leave the button image unchanged.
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
     * 设置专辑信息
     * @param album
     */
    public void setAlbumInfo(Album album, String categoryName) {
        //根据专辑信息
        page = 1;
        if(currTrackList != null) {
            currTrackList.clear();
        }
        mSort = SPUtil.getIntance(MusicApplication.getInstance()).getString("xmly_sort", mSort);
        this.album = album;
        this.categoryName = categoryName;
        // Requests page 1 for this album with the current order; the reply comes back through
        // onRequestDataSuccess.
        RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(),mSort,page,count,this,false);
    }

    /**
     * 实现专辑的下拉刷新
     */
    public void onLoading() {
        // Does nothing until an album is set; otherwise bumps page and requests it, like the
        // load-more listener but passing false as the last argument.
        if(album != null) {
            RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(), mSort, ++page, count, this, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for play-state callbacks each time it resumes; onDestroy removes
        // it.
        xmlyPlayStatu.setPlayStatu(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        xmlyPlayStatu.removePlayStatu();
    }



    /**
     * 更新的文字与标签
     * @param updateDate
     * @param albumTag
     * @return
     */
    public String mergeContentData(String categoryName,long updateDate,String albumTag){
        // Joins only the parts that are present, each followed by six spaces except the tags; e.g.
        // a category with updateDate 0 and null tags gives the category plus six spaces.
        String contentData="";
        if(categoryName != null) {
            contentData +=categoryName+"      ";
        }

        if(updateDate != 0) {
            // The millisecond timestamp is formatted as yyyy-MM-dd in the device's default time
            // zone and then given the update suffix.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(updateDate);
            String dateData = sdf.format(date)+"更新";
            contentData +=dateData+"      ";
        }
        if(albumTag!=null)
            contentData +=albumTag;
        return contentData;
    }


    @Override
    public <T> void onRequestDataSuccess(T data, String category, long categoryId) {
        // Any reply hides the loading panel, including one that is not a TrackList.
        trackLoading.setVisibility(View.GONE);
        if(data instanceof TrackList){
            trackList = (TrackList) data;
            // The first reply creates the adapter, wires the click listener and attaches it; later
            // replies reuse it.
            if(tracksAdapter==null) {
                tracksAdapter = new XmlyShowTracksAdapter(getActivity());
                //设置监听
                tracksAdapter.setTrackClickListener(this);
                // Each page's tracks are appended, so the adapter always receives the full
                // accumulated list together with the current page.
                currTrackList.addAll(trackList.getTracks());
                tracksAdapter.setTrackList(currTrackList,page);
                showTracksItemData.setAdapter(tracksAdapter);
            }else{
                    currTrackList.addAll(trackList.getTracks());
                tracksAdapter.setTrackList(currTrackList,page);
                // For page 1 the adapter is reattached so the list redraws from scratch; for page
                // 2 and up, e.g. after a load-more, only notifyData runs on the existing adapter.
                if(page<2) {
                    showTracksItemData.setAdapter(tracksAdapter);
                }else{
                    showTracksItemData.notifyData();
                }
            }
            // Caches the whole accumulated list under the album title, then passes the album to
            // TingPhoneUtil and refreshes its UI.
            tingCacheData.setTrackCache(album.getAlbumTitle(), currTrackList);
            tingPhoneUtil.updateTrack(album);
            tingPhoneUtil.updateUI(6);
        }
    }

    @Override
    public void onRequestDataError(int ermorCode, String ermorMsg) {
        trackLoading.setVisibility(View.GONE);
        if(page > 1) {
            page--;
        }
    }

    /**
     * 点击后播放
     * @param view
     * @param position
     * @param mTrack
     */
    @Override
    public void onTrackClickListener(View view, int position, Track mTrack) {
        LogUtil.logd(this,TAG,"播放的位置："+position);
        showTracksItemData.notifyData();
        // Plays the full accumulated list from the tapped index, so position must index into
        // currTrackList.
        XimalayaOption.getInstance(MusicApplication.getInstance()).playList(currTrackList,position);
    }

    @Override
    public void onTrackLongClickListener(View view, int position, Track mTrack) {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * 监听播放状态
     * @param playStatu
     */
    @Override
    public void xmlyPlayStatu(boolean playStatu) {
        // Passes the play state to the adapter and redraws the list.
        if(tracksAdapter != null) {
            tracksAdapter.playStatu(playStatu);
            showTracksItemData.notifyData();
        }
    }

    @Override
    public void xmlyCurrPlayTrack(PlayableModel currPlayTrack) {
        if(currPlayTrack!=null && tracksAdapter!=null) {
            // Highlights by the playing item's data id, not by list position.
            tracksAdapter.setClickPosition(currPlayTrack.getDataId());
            showTracksItemData.notifyData();
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch clears the list, shows the new order's icon, saves the order under
        // xmly_sort, resets page to 1 and, if an album is set, requests page 1 again; e.g.
        // time_desc becomes time_asc.
        if(v.getId() == R.id.btn_sort){
            switch (mSort) {
                case "time_asc":
                    currTrackList.clear();
                    btn_sort.setImageResource(R.drawable.btn_xml_desc);
                    mSort = "time_desc";
                    spUtil.put("xmly_sort", mSort);
                    page = 1;
                    if(album != null) {
                        RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(), mSort, page, count, this, false);
                    }
                    break;
                case "time_desc":
                    currTrackList.clear();
                    btn_sort.setImageResource(R.drawable.btn_xmly_order);
                    mSort = "time_asc";
                    spUtil.put("xmly_sort", mSort);
                    page = 1;
                    if(album != null) {
                        RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(), mSort, page, count, this, false);
                    }
                    break;
            }
        }
    }
}
