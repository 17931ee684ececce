/*
 * Turns a list of song ids into MusicInfo records, fetched 20 at a time through MusicRequest, and
 * shows them in a popup that loads more as the user scrolls. setMusicID resets the page and both
 * lists, copies the ids and requests page 0. Each load-more advances currPage and requests the
 * next slice, and resultCallback replaces or appends rows and switches between the spinner, list
 * and error views. show(title) only opens the window and does not start loading. What a tap does
 * depends on the type of the hosting context.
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

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.activity.SelectorMusicActivity;
import com.cyratra.music.activity.online.OnlineMusicActivity;
import com.cyratra.music.adapter.MiguWindowShowMusicListAdapter;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MiguMusicListPopWindow extends PopupWindow implements MiguWindowShowMusicListAdapter.MiguMusicClickListener, View.OnClickListener{

    private View contentView;
    private RefreshRecyclerView showMusicRv;
    private View parent;
    private Context context;
    private MiguWindowShowMusicListAdapter showMusicListAdapter;
    private static final String TAG = "MiguMusicListPopWindow";
    private TextView titleTv;
    private PlayMusic playMusic;
    /**
     * The full id list; each request sends one 20-id slice of it.
     */
    private List<String> playIDList;
    private MusicRequest musicRequest;
    /**
     * Zero-based page shared by the load-more listener, the result callback and the retry button;
     * the callback reads it to choose between replacing and appending.
     */
    private int currPage = 0;
    /**
     * Accumulates every loaded page and is passed by reference to the adapter on each success.
     */
    private LinkedList<MusicInfo> musicInfoList;
    private LoadingView networkLoading;
    private LinearLayout errLayout;
    private ImageButton netErrRefurbish;


    public MiguMusicListPopWindow(Context context, View parent){
        this.context = context;
        this.parent = parent;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.migu_music_list_pop_window,null);
        setContentView(contentView);
        setWidth(300);
        setHeight(480);
        setFocusable(true);
        setOutsideTouchable(true);
        initView(contentView);
    }

    private void initView(View v) {
        titleTv = (TextView) v.findViewById(R.id.migu_music_pop_title);
        showMusicRv = (RefreshRecyclerView) v.findViewById(R.id.migu_show_music_list);
        showMusicRv.setLoadMoreEnable(true);
        showMusicRv.setFooterResource(R.layout.item_footer);
        showMusicRv.setOnLoadMoreListener(moreListener);
        showMusicRv.setItemAnimator(new DefaultItemAnimator());
        showMusicRv.setLayoutManager(new LinearLayoutManager(context));
        showMusicListAdapter = new MiguWindowShowMusicListAdapter(context, this);
        showMusicRv.setAdapter(showMusicListAdapter);
        playIDList=new ArrayList<>();
        musicRequest = MusicRequest.getInstance();
        musicInfoList = new LinkedList<>();
        playMusic = PlayMusic.getInstance();
        networkLoading = (LoadingView) v.findViewById(R.id.network_loading);
        errLayout = (LinearLayout) v.findViewById(R.id.err_layout);
        netErrRefurbish = (ImageButton) v.findViewById(R.id.net_err_refurbish);
        netErrRefurbish.setOnClickListener(this);
    }

    public void show(String title){
        if(!isShowing()){
            showAsDropDown(parent, 480,0);
            if(titleTv!=null){
                if(!TextUtils.isEmpty(title)){
                    titleTv.setText(title);
                }
            }
        }
    }

    public void setMusicID(List<String> musicID) {
        currPage=0;
        if(musicInfoList!=null&&musicInfoList.size()>0){
            musicInfoList.clear();
        }
        if(playIDList!=null&&playIDList.size()>0){
            playIDList.clear();
        }
        // A null or empty argument leaves the id list empty, so the request below falls into the
        // else branch and currPage stays 0.
        if(musicID!=null&&musicID.size()>0){
            playIDList.addAll(musicID);
        }
        findMusicInfoById(currPage);
    }
    //每次请求20条音乐信息
    public void findMusicInfoById(int currPage){
        Log.d(TAG, "findMusicInfoById: ");
        // Page 2 starts at index 40; with 55 ids, 55 >= 60 fails, so allCount is 55 and the slice
        // is ids 40 to 54.
        int c_currPage = currPage*20;
        if(playIDList.size()>c_currPage){
            int allCount;
            if(playIDList.size()>=c_currPage+20){
                allCount = c_currPage+20;
            }else {
                allCount = playIDList.size();
            }
                // subList returns a view backed by playIDList, not a copy.
                List<String> songIdList = playIDList.subList(c_currPage, allCount);
                // Results arrive asynchronously in resultCallback, which reads the currPage field
                // rather than this argument.
                musicRequest.batchFindMusicInfoByid(songIdList, "M", resultCallback);
        }else{
            // No ids remain past this page: the list is refreshed so the footer updates, and the
            // field (not the shadowing parameter) steps back. With 40 ids, a load-more sets
            // currPage to 2, start 40 is not below 40, and it returns to 1.
            showMusicRv.notifyData();
            if(this.currPage>0) --this.currPage;
        }
    }

    /**
     * Unlike the other popups, this one never touches EventBus when closing.
     */
    @Override
    public void dismiss() {
        if(isShowing()){
            super.dismiss();
        }
    }

    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        // Pre-increments so the field already holds the new page before the request and the
        // callback run.
        @Override
        public void loadMoreListener() {
            Log.d(TAG, "loadMoreListener: ");
            findMusicInfoById(++currPage);
        }
    };

    //此处处理了数据的分页展示
    private MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> resultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
        @Override
        public void onStart() {
            networkLoading.setVisibility(View.VISIBLE);
            errLayout.setVisibility(View.GONE);
        }

        // A null or empty result changes nothing here; onFinish still hides the spinner.
        @Override
        public void onSuccess(List<MusicInfo> musicInfos) {
            if(musicInfos!=null&&musicInfos.size()>0){
                // Page 0 replaces any earlier rows, so a fresh id list never shows stale records;
                // later pages append.
                if(currPage==0){
                    if(musicInfoList.size()>0)
                    musicInfoList.clear();
                }
                musicInfoList.addAll(musicInfos);
                showMusicListAdapter.setMusicInfoList(musicInfoList);
                showMusicRv.notifyData();
                showMusicRv.setVisibility(View.VISIBLE);
                networkLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.GONE);
            }
        }

        // Hides the list and shows the error layout with its retry button.
        @Override
        public void onFailed(String errorCode, String errorMsg) {
            showMusicRv.setVisibility(View.GONE);
            networkLoading.setVisibility(View.GONE);
            errLayout.setVisibility(View.VISIBLE);
        }

        // Runs after either outcome, so the spinner is hidden even when onSuccess returned early.
        @Override
        public void onFinish() {
            networkLoading.setVisibility(View.GONE);
        }
    };

    /**
     * Hosts other than these two activities get no response to a tap.
     */
    @Override
    public void onMiguMusicClickListener(int position, LinkedList<MusicInfo> musicInfoList) {
        if(context instanceof OnlineMusicActivity){
            // Plays the whole loaded list from the tapped row, then closes the window. A copy, as
            // setMusicID refills this list.
            playMusic.playList(new LinkedList<>(musicInfoList), position);
            showMusicRv.notifyData();
            dismiss();
        }else if(context instanceof SelectorMusicActivity){
            SelectorMusicActivity musicActivity = (SelectorMusicActivity) context;
            // Passes the track name, the full id list as List.toString gives it (for example "[a,
            // b]") and the track id; the window stays open.
            musicActivity.attachMusic(musicInfoList.get(position).getMusicName(), playIDList.toString(),musicInfoList.get(position).getMusicId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.net_err_refurbish:
                // After a failed load-more, currPage has already advanced, so retry asks again for
                // the page that failed.
                findMusicInfoById(currPage);
                break;
            default:break;
        }
    }
}
