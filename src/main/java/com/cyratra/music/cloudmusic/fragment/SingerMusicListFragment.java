/*
 * Shows one singer's songs as a paged list. initData fills the header from singerInfoBean and asks
 * netMusicData for the first page. Results come back as EventBus events to OnNetMusicCallBack,
 * which fills playMusicList and builds or refreshes the adapter. Reaching the list end fires
 * moreListener, which requests the next page to be appended. A row tap or play-all hands the whole
 * playMusicList to musicOptionDefault or musicOptionOther, chosen by which area mAreaManager says
 * is in control. The play-info adapters and OnControlPowerChange keep the highlighted row in step
 * with that player, and every listener added is removed in onDestroyView.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.adapter.MusicArea2PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.SingerMusicListAdapter;
import com.cyratra.music.cloudmusic.bean.SingerInfoBean;
import com.cyratra.music.cloudmusic.bean.SingerMusicBean;
import com.cyratra.music.cloudmusic.constants.NewCloudMusicInterface;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.skin.OnSkinStateChangedListener;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌手歌曲列表
 */

public class SingerMusicListFragment extends BaseFragment implements AreaManager.OnControlPowerListener, OnSkinStateChangedListener {

    private final static String TAG = SingerMusicListFragment.class.getName();

    @BindView(R.id.album_image) ImageView albumImage;
    @BindView(R.id.tv_singer_name) TextView tvSingerName;
    @BindView(R.id.tv_country_name) TextView tvCountryName;
    @BindView(R.id.btn_play_all) ImageButton btnPlayAll;
    @BindView(R.id.btn_batch) ImageButton btnBatch;
    @BindView(R.id.musicList) RefreshRecyclerView musicList;
    @BindView(R.id.network_loading) LoadingView networkLoading;
    @BindView(R.id.err_layout) LinearLayout mNetErrorView;

    /**
     * Chooses how a successful page is used: false clears playMusicList and builds a new adapter,
     * true appends to the existing one. moreListener sets it to true, and the retry button, which
     * starts again from the first page, back to false.
     */
    private boolean isLoadMore = false;
    /**
     * Holds every page received so far. The adapter and setCloudMusicList receive this same list,
     * so a row position is also a play position.
     */
    private List<Music> playMusicList = new ArrayList<>();
    /**
     * Paging window for requests. The first request uses offset 0 and limit 30, and each load-more
     * adds limit, so requests ask for rows starting at 0, 30, 60 and so on.
     */
    private int offset = 0;
    private int limit = 30;
    private SingerMusicListAdapter musicListAdapter=null;
    private SingerInfoBean singerInfoBean = null;
    private Unbinder unbinder;
    private SkinControlOperation skinControlOperation=null;

    @Override
    public void onViewCreateFinish(View view) {
        // The check keeps a second call from registering this instance twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Must be called before initData runs. If it is still null there, no header is filled, no
     * listeners are added and no request is sent.
     */
    // 歌手列表条目的信息转为歌手信息
    public void setSingerInfoBean(com.cyratra.music.cloudmusic.bean.SingerBean.ArtistBean artist){
        SingerInfoBean info = new SingerInfoBean();
        info.setName(artist.getName());
        info.setAvatar_big(artist.getAvatar_big());
        info.setTing_uid(artist.getTing_uid());
        info.setArtist_id(artist.getArtist_id());
        setSingerInfoBean(info);
    }

    public void setSingerInfoBean(SingerInfoBean singerInfoBean){
        this.singerInfoBean=singerInfoBean;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.net_singer_music_list_fragment, container, false);

        return rootView;
    }



    @Override
    public void initData() {
        super.initData();

        if(singerInfoBean!=null) {
            String tempcountry = UITools.getStr(R.string.singer_country);
            musicOptionDefault.addPlayMusicInfoChangeListener(playInfoChangedAdapter);
            musicOptionOther.addPlayMusicInfoChangedListener(playInfoChangedAdapter1);
            skinControlOperation=SkinControlOperation.getInstance();
            skinControlOperation.addSkinChangedListener(this);
            // The singer_country string is used as a format template, with the country filled in.
            String country = String.format(tempcountry, singerInfoBean.getCountry());
            tvSingerName.setText(singerInfoBean.getName());
            tvCountryName.setText(country);
            mAreaManager.addControlPowerListener(this);
            GlideApp.with(mActivity.getApplicationContext()).load(singerInfoBean.getAvatar_big()).centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(albumImage);

            // The request is asynchronous: the page arrives later through OnNetMusicCallBack. The
            // current offset is passed along with the URL.
            String url = NewCloudMusicInterface.getSingerMusicList(offset, limit, singerInfoBean.getTing_uid(), singerInfoBean.getArtist_id());
            netMusicData.getSingerMusicList(SingerMusicBean.class, url, offset);

        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Play-all always starts from row 0. The retry button reruns initData and then switches to the
     * loading view.
     */
    @OnClick({R.id.btn_play_all, R.id.net_err_refurbish})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_play_all:
                playMusic(0);
                break;
            case R.id.net_err_refurbish:
                isLoadMore = false;
                offset = 0;
                initData();
                showLoadingView();
                break;
        }
    }

    /**
     * Only changes visibility when all three views are bound, so after unbind it does nothing.
     */
    private void showLoadingView(){
        if(mNetErrorView!=null&&musicList!=null&&networkLoading!=null) {
            networkLoading.setVisibility(View.VISIBLE);
            musicList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so the views can be touched directly. Every event type reaches
     * this method, and handling depends only on getEventType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType netMusicEventType) {

        int netType = netMusicEventType.getEventType();
        switch (netType) {
            // 网络错误
            case 1:
                showNetErrorView();
                break;
            // 歌手歌曲列表获取成功
            case 3:
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                // Only a SingerMusicBean payload is turned into songs. Any other payload only
                // hides the loading and error views.
                if(netMusicEventType!=null&&netMusicEventType.getData()!=null&&netMusicEventType.getData() instanceof SingerMusicBean) {
                    SingerMusicBean singerMusicBean=(SingerMusicBean)netMusicEventType.getData();
                    if(singerMusicBean!=null) {
                        // If the converted list is null, an append changes nothing. A first load
                        // leaves playMusicList empty and never calls showData.
                        List<Music> tempPlayMusicList = mNetMusicUtils.get().getSingerMusicList(singerMusicBean);
                        if(isLoadMore) {
                            if(tempPlayMusicList!=null) {
                                playMusicList.addAll(tempPlayMusicList);
                                showMoreData();
                            }
                        }else{
                            // Clearing first makes a non-load-more result replace the list instead
                            // of adding to it.
                            playMusicList.clear();
                            if(tempPlayMusicList!=null) {
                                playMusicList.addAll(tempPlayMusicList);
                                showData();
                            }
                        }
                    }
                }
                break;
            // 没有更多数据
            case 13:
                UITools.showToast(mActivity,R.string.not_more_music);
                // Even with no new rows, the list is refreshed with its current data.
                showMoreData();
                break;
        }
        // Runs for every event type, handled or not, and only after the payload has been read.
        netMusicData.releaseNetMusicEventType(netMusicEventType);
    }

    private void showNetErrorView(){
        // Like showLoadingView, this only acts while all three views are still bound.
        if (networkLoading != null && musicList != null && mNetErrorView != null) {
            networkLoading.setVisibility(View.GONE);
            musicList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // networkLoading is null after unbind, hence the check.
        if(networkLoading!=null){
            networkLoading.stopLoading();
        }
    }

    private void showMoreData(){
        // Does nothing until showData has created musicListAdapter, and again after onDestroy
        // clears it.
        if(musicListAdapter!=null) {
            musicListAdapter.notifyDateChanged(playMusicList);
            musicList.notifyData();
        }
    }
    /**
     * Runs for each first-page result and builds a fresh layout manager and adapter each time. The
     * adapter receives the singer name and the value 7, and the list gets load-more, a footer and
     * moreListener.
     */
    private void showData(){
        musicList.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        musicListAdapter = new SingerMusicListAdapter(playMusicList,singerInfoBean.getName(),7);
        musicList.setLayoutManager(linearLayoutManager);
        musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener(listener);
        musicList.setLoadMoreEnable(true);
        musicList.setFooterResource(R.layout.item_footer);
        musicList.setOnLoadMoreListener(moreListener);
    }

    /**
     * Advances offset before the request, so the page size sets the next start. Example: after the
     * first page, offset goes from 0 to 30 and rows 30–59 are requested. The offset still advances
     * when singerInfoBean is null.
     */
    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            isLoadMore=true;
            offset = offset + limit;
            if(singerInfoBean!=null){
                String url = NewCloudMusicInterface.getSingerMusicList(offset, limit, singerInfoBean.getTing_uid(), singerInfoBean.getArtist_id());
                netMusicData.getSingerMusicList(SingerMusicBean.class, url, offset);
            }
        }
    };

    private BaseRecyclerViewAdapter.OnItemClickListener listener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            playMusic(position);
        }
    };

    //播放歌曲
    private void playMusic(int position){
        // Stores the chosen index in musicDataUtils and the adapter. It then loads the whole
        // playMusicList into the player of the controlling area and starts playback at that index.
        musicDataUtils.setMusicPlayIndex(position);
        if (musicListAdapter != null) {
            musicListAdapter.setPlayIndex(position);
        }
        // Area 1 and sync control take precedence and use musicOptionDefault. Area 2 is checked
        // only when neither applies.
        if (mAreaManager.isArea1Control()||mAreaManager.isSynControl()) {
            if (playMusicList != null && playMusicList.size() > 0) {
                // Pause and reset run before the new list is loaded, so the player starts from a
                // stopped state.
                musicOptionDefault.pause();
                musicOptionDefault.reset();
                musicOptionDefault.setCloudMusicList(playMusicList, 15);
                musicOptionDefault.playByPosition(position);
            }
        } else if (mAreaManager.isArea2Control()) {
            if (playMusicList != null && playMusicList.size() > 0) {
                musicOptionOther.pause();
                musicOptionOther.reset();
                musicOptionOther.setCloudMusicList(playMusicList, 15);
                musicOptionOther.playByPosition(position);
            }
        }
    }

    /**
     * Mirrors musicOptionDefault into the list, but only while area 1 or sync has control. A track
     * change moves the highlighted row to getMusicIndex, and a play-state change forwards
     * musicPlayStatusDefault's state.
     */
    private MusicArea1PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter=new MusicArea1PlayInfoAndPlaStateChangedAdapter(){

        @Override
        public void onArea1MusicRemoteSourceChanged(int remoteType) {

        }

        @Override
        public void onArea1CoverChanged() {

        }

        @Override
        public void onArea1PlayInfoChanged() {
            if(mAreaManager.isSynControl()||mAreaManager.isArea1Control()){
                int position=musicOptionDefault.getMusicIndex();
                if(musicListAdapter!=null&&musicList!=null) {
                    musicListAdapter.setPlayIndex(position);
                    musicList.notifyData();
                }
            }
        }

        @Override
        public void onArea1PlayStateChanged() {
            if(mAreaManager.isSynControl()||mAreaManager.isArea1Control()){
                if(musicListAdapter!=null&&musicList!=null) {
                    musicListAdapter.setPlayState(musicPlayStatusDefault.getMusicPlayState());
                }
            }
        }

    };

    /**
     * The area 2 counterpart. It reacts only while area 2 has control and reads musicOptionOther
     * and musicPlayStatusOther.
     */
    private MusicArea2PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter1=new MusicArea2PlayInfoAndPlaStateChangedAdapter(){

        @Override
        public void onArea2MusicRemoteSourceChanged(int remoteType) {

        }

        @Override
        public void onArea2CoverChanged() {

        }

        @Override
        public void onArea2PlayInfoChanged() {
            if(mAreaManager.isArea2Control()){
                int position=musicOptionOther.getMusicIndex();
                if(musicListAdapter!=null&&musicList!=null) {
                    musicListAdapter.setPlayIndex(position);
                    musicList.notifyData();
                }
            }
        }

        @Override
        public void onArea2PlayStateChanged() {
            if(mAreaManager.isArea2Control()){
                if(musicListAdapter!=null&&musicList!=null) {
                    musicListAdapter.setPlayState(musicPlayStatusOther.getMusicPlayState());
                }
            }
        }
    };

    /**
     * Positions are compared with the first and last child currently laid out. Example: visible
     * rows 10 to 18 and target 13 give movePosition 3, so the list scrolls by child 3's top and
     * row 13 lands at the top edge.
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int position) {
        //获取最后一个可见的itemPosition
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        //获取第一个可见的ItemPosition
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));

        if (position < firstItem) {
            //第一种可能:跳转位置在第一个可见位置之前,使用smoothScrollToPosition
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //第二种可能:跳转位置在第一个可见项之后，且在最后一个可见项之前
            //smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // movePosition is a child index, so this keeps getChildAt within the children laid
            // out.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the adapter is dropped, showMoreData and the play-info callbacks skip their adapter
        // updates.
        musicListAdapter=null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view that super returns. The Unbinder is kept
        // because onDestroyView needs it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why the show methods and
        // callbacks check them for null.
        unbinder.unbind();
        // Removes every registration made in onViewCreateFinish and initData, so events and
        // callbacks stop reaching this view.
        EventBus.getDefault().unregister(this);
        mAreaManager.removeControlPowerListener(this);

        musicOptionDefault.removePlayMusicInfoChangeListener(playInfoChangedAdapter);
        musicOptionOther.removePlayMusicInfoChangedListener(playInfoChangedAdapter1);
        if (skinControlOperation != null) {
            skinControlOperation.removeSkinChangedListener(this);
        }
    }

    @Override
    public void OnControlPowerChange(ControlPowerType type) {
        // Sync and area 1 follow musicOptionDefault, and area 2 follows musicOptionOther. Both
        // mark this singer's list as the current page in musicDataUtils and the adapter, then
        // scroll toward the controlling player's index.
        switch (type){
            case CONTROL_POWER_TYPE_SYN:
            case CONTROL_POWER_TYPE_AREA1:
                musicDataUtils.setCurrentPlayPage(7);
                musicDataUtils.setCurrentMusicListKey(singerInfoBean.getName());
                if (musicListAdapter != null) {
                    musicListAdapter.setCurrentPageAndMusicKey(singerInfoBean.getName(),7);
                }
                RecyclerScrollToPosition(musicList,musicOptionDefault.getMusicIndex());
                break;
            case CONTROL_POWER_TYPE_AREA2:
                musicDataUtils.setCurrentPlayPage(7);
                musicDataUtils.setCurrentMusicListKey(singerInfoBean.getName());
                if (musicListAdapter != null) {
                    musicListAdapter.setCurrentPageAndMusicKey(singerInfoBean.getName(),7);
                }
                RecyclerScrollToPosition(musicList,musicOptionOther.getMusicIndex());
                break;
            default:
                break;
        }
        // Refreshes the list for every control type, including the default case.
        if(musicList!=null){
            musicList.notifyData();
        }
    }

    @Override
    public void OnSkinChanged(Resources r) {

        // A skin change only refreshes the list, so rows are redrawn.
        if(musicList!=null){
            musicList.notifyData();
        }
    }
}
