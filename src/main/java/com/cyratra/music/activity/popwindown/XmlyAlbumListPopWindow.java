/*
 * Lists the tracks of a Ximalaya album in a popup and plays the one the user taps. setAlbumInfo
 * starts a new album: it resets paging, clears the shared track list and requests page 1.
 * Scrolling to the end calls moreListener, which asks for the next page. Both requests return
 * through trackListListener, which either replaces or appends to currTrackList, then pushes the
 * whole list to TingCacheData and TingPhoneUtil. A tap hands the list and position to
 * XimalayaOption and closes the window, so setAlbumInfo must be called before paging or playback
 * can work.
 */
package com.cyratra.music.activity.popwindown;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.adapter.XmlyWindowShowMusicListAdapter;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.music.ximalaya.Utils.TingPhoneUtil;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.music.ximalaya.data.TingCacheData;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.List;

public class XmlyAlbumListPopWindow extends PopupWindow implements View.OnClickListener, XmlyWindowShowMusicListAdapter.XmlyMusicClickListener {
    private static final String TAG = "MiguMusicListPopWindow";
    private Context context;
    private View contentView;

    private View parent;
    private TextView titleTv;
    private RefreshRecyclerView showMusicRv;
    private XmlyWindowShowMusicListAdapter showMusicListAdapter;
    private MusicRequest musicRequest;
    private PlayMusic playMusic;
    private LoadingView networkLoading;
    private LinearLayout errLayout;
    private ImageButton netErrRefurbish;

    private TingCacheData tingCacheData;
    private TingPhoneUtil tingPhoneUtil;
    private String categoryName;
    private RequestXmlyAODData requestXmlyAODData;
    private AlbumList albumData;
    private List<Track> currTrackList;
    private Album album;
    private TrackList trackList;

    private int currPage = 0;
    /**
     * page is 1-based; only load-more advances it and only setAlbumInfo resets it. count is the
     * page size sent with every request.
     */
    private int page = 1;
    private int count = 20;

    private XmlyWindowShowMusicListAdapter tracksAdapter;

    private String mSort = "time_desc";//倒序排序

    /**
     * Set by load-more and cleared by the next successful response; it tells the callback to
     * append instead of replacing the list.
     */
    private boolean isLoadMore = false;
    public RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            Log.d(TAG, "loadMoreListener: ");
            isLoadMore = true;
            RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(), mSort, ++page, count, trackListListener, true);
        }
    };

    RequestXmlyAODData.XMLYDataAODListener trackListListener = new RequestXmlyAODData.XMLYDataAODListener() {
        @Override
        public <T> void onRequestDataSuccess(T data, String action, long acquiredAODId) {
            if (data instanceof TrackList) {
                if (acquiredAODId != album.getId()) {
                    return;
                }
                trackList = (TrackList) data;
                networkLoading.setVisibility(View.GONE);
                // A first-page response clears the list before adding, so a new album replaces the
                // old tracks. A load-more response keeps them and adds after them, for example 20
                // + 20 = 40 items.
                if (isLoadMore) {
                    isLoadMore = false;
                } else {
                    currTrackList.clear();
                }
                // tracksAdapter is created on the first successful response and reused afterwards;
                // until then, the empty adapter from initView stays attached.
                if (tracksAdapter == null) {
                    tracksAdapter = new XmlyWindowShowMusicListAdapter(context, XmlyAlbumListPopWindow.this);
                    currTrackList.addAll(trackList.getTracks());
                    tracksAdapter.setTrackList(currTrackList);
                    showMusicRv.setAdapter(tracksAdapter);
                } else {
                    if (trackList != null && trackList.getTracks() != null) {
                        currTrackList.addAll(trackList.getTracks());
                        tracksAdapter.setTrackList(currTrackList);
                        // page below 2 means a fresh album, so the adapter is re-attached and the
                        // list redraws from the top; later pages only notify so the scroll
                        // position is kept.
                        if (page < 2) {
                            showMusicRv.setAdapter(tracksAdapter);
                        } else {
                            showMusicRv.notifyData();
                        }
                    } else {
                        showMusicRv.notifyData();
                    }
                }
                // The cache is keyed by album title and always gets the full accumulated list, not
                // just the page that arrived.
                tingCacheData.setTrackCache(album.getAlbumTitle(), currTrackList);
                tingPhoneUtil.updateTrack(album);
                tingPhoneUtil.updateUI(6);
            }
        }
        @Override
        public void onRequestDataError(int errCode, String errMess) {
            networkLoading.setVisibility(View.GONE);
            if (isLoadMore) {
                isLoadMore = false;
                page--;
            } else {
                errLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    public XmlyAlbumListPopWindow(Context context, View parent) {
        this.context = context;
        this.parent = parent;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.migu_music_list_pop_window, null);
        setContentView(contentView);
        setWidth(300);
        setHeight(480);
        setFocusable(true);
        setOutsideTouchable(true);
        initView(contentView);
    }
    /**
     * The list is set up with a footer and load-more enabled. currTrackList is created here and is
     * the same instance handed to every adapter and to the cache.
     */
    private void initView(View view) {
        titleTv = (TextView) view.findViewById(R.id.migu_music_pop_title);
        showMusicRv = (RefreshRecyclerView) view.findViewById(R.id.migu_show_music_list);
        showMusicRv.setLoadMoreEnable(true);
        showMusicRv.setFooterResource(R.layout.item_footer);
        showMusicRv.setOnLoadMoreListener(moreListener);
        showMusicRv.setItemAnimator(new DefaultItemAnimator());
        showMusicRv.setLayoutManager(new LinearLayoutManager(context));
        showMusicListAdapter = new XmlyWindowShowMusicListAdapter(context, this);
        showMusicRv.setAdapter(showMusicListAdapter);

        musicRequest = MusicRequest.getInstance();
        playMusic = PlayMusic.getInstance();

        networkLoading = (LoadingView) view.findViewById(R.id.network_loading);
        errLayout = (LinearLayout) view.findViewById(R.id.err_layout);
        netErrRefurbish = (ImageButton) view.findViewById(R.id.net_err_refurbish);
        netErrRefurbish.setOnClickListener(this);

        requestXmlyAODData = RequestXmlyAODData.getInstance();
        tingCacheData = TingCacheData.getInstance();
        tingPhoneUtil = TingPhoneUtil.getInstance();
        currTrackList = new ArrayList<>();
    }

    /**
     * Does nothing when already showing. The title is only replaced for a non-empty name;
     * otherwise the previous title stays. The window opens 480 to the right of the anchor.
     */
    public void show(String categoryName){
        if(!isShowing()) {
            this.categoryName = categoryName;
            showAsDropDown(parent, 480, 0);
            if (titleTv != null && !TextUtils.isEmpty(categoryName)) {
                titleTv.setText(categoryName);
            }
        }
    }

    /**
     * Starts a new album: page goes back to 1 and the list is cleared before the loading view
     * appears and page 1 is requested with the load-more flag false.
     */
    public void setAlbumInfo(Album album) {
        page = 1;
        isLoadMore = false;
        this.album = album;
        if(currTrackList != null) {
            currTrackList.clear();
        }
        showMusicListAdapter.setTrackList(currTrackList);
        errLayout.setVisibility(View.GONE);
        networkLoading.setVisibility(View.VISIBLE);
        RequestXmlyAODData.getInstance().getXMLYTracks(album.getId(), mSort, page, count, trackListListener, false);
    }

    @Override
    public void dismiss(){
        if(isShowing()){
            super.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.net_err_refurbish:
                break;
        }
    }

    @Override
    public void onXmlyMusicClickListener(int trackId, List<Track> currTrackList) {
        if (this.currTrackList != null && this.currTrackList.size() > trackId) {
            XimalayaOption.getInstance(MusicApplication.getInstance()).playList(this.currTrackList, trackId);
        }
        dismiss();
    }
}
