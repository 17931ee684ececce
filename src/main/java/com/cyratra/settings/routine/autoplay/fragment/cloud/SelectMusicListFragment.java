/*
 * Lets the user pick one song from an online category list, either as a routine boot sound or for
 * the alarm that AlarmHelper returns. initData requests the first page through netMusicData.
 * Replies come back on the main thread as NetMusicEventType events through EventBus, and the
 * isLoadMore flag decides whether a success event rebuilds the list or appends to it. Tapping a
 * row records its index in currentPos and opens a SoundCheckDialog; confirming stores the song
 * according to the clicked id and finishes the activity. setSearchInfo must be called before
 * initData, or nothing is requested.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.MusicListAdapter;
import com.cyratra.music.cloudmusic.bean.ClassiFicationBean;
import com.cyratra.music.cloudmusic.bean.SearchBean;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.settings.routine.RoutineHelper;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.SoundCheckDialog;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Destricption In情景中，选择歌曲播放，歌曲列表fragment
 */
public class SelectMusicListFragment extends BaseFragment implements SoundCheckDialog.SoundCheckDialogListener {

    private static final String TAG = SelectMusicListFragment.class.getName();

    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.btn_play_all)
    ImageButton btnPlayAll;
    @BindView(R.id.btn_batch)
    ImageButton btnBatch;
    @BindView(R.id.musicList)
    RefreshRecyclerView musicList;
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.tv_artist)
    TextView tvArtist;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The single list that backs the adapter and is indexed by currentPos. A first page clears and
     * refills it in place, and later pages are appended, so row positions always match indexes
     * here.
     */
    private List<Music> playMusicList = new ArrayList<>();
    private ClassiFicationBean mClassiFicationBean = null;//获取头部的一些信息
    private MusicListAdapter musicListAdapter = null;
    /**
     * Start index of the next page, advanced by limit. After the first page of 30, the first
     * load-more asks for offset 30, the next for 60.
     */
    private int offset = 0;
    private int limit = 30;
    /**
     * Set to true only by loadMoreListener and cleared once the page is appended or fails. While
     * it is true, a start event keeps the list visible and a success event is appended instead of
     * replacing the list.
     */
    private boolean isLoadMore = false;
    private RefreshRecyclerView.OnLoadMoreListener loadMoreListener = () -> {
        // The offset advances even when no bean is set; in that case no request is made.
        offset+=limit;
        if(mClassiFicationBean != null){
            String listId = mClassiFicationBean.getSearchKey();
            isLoadMore = true;
            /**
             * 网络加载歌单下的音乐列表
             */
            netMusicData.getTypeMusicList(SearchBean.class, listId, offset, limit);
        }
    };


    private SoundCheckDialog soundCheckDialog;
    private int currentPos = 0;

    private BaseRecyclerViewAdapter.OnItemClickListener listener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View v, int pos) {
            // Saved so the dialog's confirm callback knows which row was chosen.
            currentPos = pos;
            soundCheckDialog.show(playMusicList.get(pos).getMusic_name(), 15);
            musicList.notifyData();
        }
    };


    @Override
    public void onViewCreateFinish(View view) {
        // Guarded because EventBus throws when the same subscriber is registered twice, and this
        // may run again for the same instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    public void setSearchInfo(ClassiFicationBean mClassiFicationBean){
        this.mClassiFicationBean = mClassiFicationBean;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.net_music_list_fragment,container,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Both buttons are bound but hidden, and their onClick cases do nothing.
        btnPlayAll.setVisibility(View.INVISIBLE);
        btnBatch.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        // Without a bean, nothing is requested and the header stays empty, but the dialog below is
        // still created.
        if(mClassiFicationBean != null){
            /**
             * 网络加载歌单下的音乐列表
             */
            netMusicData.getTypeMusicList(SearchBean.class,mClassiFicationBean.getSearchKey(), offset, limit);
            // getItem_icon is cast to Integer and used as a drawable resource id. Any other type
            // throws ClassCastException, and null throws on unboxing.
            int album_image = (Integer)mClassiFicationBean.getItem_icon();
            albumImage.setImageResource(album_image);
            tvAlbumTitle.setText(mClassiFicationBean.getItem_name());
        }

        // A new dialog is created on every call, so a refresh from the error view replaces the
        // earlier one.
        soundCheckDialog = new SoundCheckDialog(getActivity());
        soundCheckDialog.setListener(this, RoutineHelper.getInstance().getSoundClickedId());
    }

    /**
     * Type 0 marks a request start, 1 a failure, and 3 a success carrying a SearchBean. Any other
     * type, or a success with other data, is ignored apart from the release below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType event){
        switch (event.getEventType()){
            case 0:
                Log.d(TAG,"开始加载音乐");
                if(!isLoadMore){
                    showLoading();
                }
                break;
            case 1:
                if(isLoadMore){
                    // The error view replaces the list, so a refresh starts again from the first page.
                    offset = 0;
                    isLoadMore = false;
                }
                showNetErrorView();
                break;
            case 3:
                if(event.getData() != null && event.getData() instanceof SearchBean){
                    LogUtil.logd(this,TAG,"歌曲加载成功");
                    if(!isLoadMore){
                        handlerMusicList(event);
                    }else{
                        handlerLoadMoreMusicList(event);
                    }
                }
                break;
        }
        // Every event goes back to netMusicData once handled, including ignored ones.
        netMusicData.releaseNetMusicEventType(event);
    }

    /**
     * 显示网络链接失败的界面
     */
    private void showNetErrorView(){
        // Acts only while all three views are still bound.
        if((networkLoading != null) && (musicList != null) && (mNetErrorView != null)){
            networkLoading.setVisibility(View.GONE);
            musicList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_play_all, R.id.btn_batch, R.id.net_err_refurbish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play_all:
                break;
            case R.id.btn_batch:
                break;
            case R.id.net_err_refurbish:
                // Repeats the first-page request with the current offset and shows the loading
                // view.
                initData();
                showLoading();
                break;
        }
    }

    /**
     * 获取加载更多的列表信息处理
     * @param event
     */
    private void handlerLoadMoreMusicList(NetMusicEventType event){
        // Assumes handlerMusicList has already created musicListAdapter. That holds because
        // loadMoreListener, the only code that sets isLoadMore, is installed there.
        mNetErrorView.setVisibility(View.GONE);
        List<Music> tempMusicList = mNetMusicUtils.get().searBeanToMusic((SearchBean) event.getData());
        if((tempMusicList != null) && (tempMusicList.size() > 0)){
            playMusicList.addAll(tempMusicList);
        }else{
            // An empty page appends nothing and shows a toast, but the adapter is still refreshed
            // and the flag still cleared.
            UITools.showToast(mActivity, R.string.not_more_music);
        }
        musicListAdapter.notifyDateChanged(playMusicList);
        musicList.notifyData();
        isLoadMore = false;
    }

    /**
     * 获取去加载的列表信息处理
     * @param event
     */
    private void handlerMusicList(NetMusicEventType event){
        // Cleared in place because an adapter from an earlier load holds this same list object.
        if(playMusicList != null){
            playMusicList.clear();
        }
        List<Music> tempMusicList = mNetMusicUtils.get().searBeanToMusic((SearchBean) event.getData());
        if((tempMusicList != null) && (tempMusicList.size() > 0)){
            playMusicList.addAll(tempMusicList);
        }else{
            UITools.showToast(mActivity, R.string.not_more_music);
        }
        updateArtist(playMusicList);
        showMusicList();
        networkLoading.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        // Load-more, the footer, the layout manager and a new adapter are installed on every
        // first-page result, not only once.
        musicList.setLoadMoreEnable(true);
        musicList.setFooterResource(R.layout.item_footer);
        musicList.setOnLoadMoreListener(loadMoreListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        musicList.setLayoutManager(linearLayoutManager);
        musicListAdapter = new MusicListAdapter(playMusicList, mClassiFicationBean.getSearchKey(), 2);
        musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener(listener);
    }

    /**
     * 更新歌手列表信息
     */
    private void updateArtist(List<Music> playMusicList){
        if(playMusicList == null || (playMusicList.size() <= 0)){
            return;
        }

        StringBuffer artistBuffer = new StringBuffer();
        String singer = UITools.getResources().getString(R.string.singer);
        artistBuffer.append(singer);
        artistBuffer.append(":");

        // Each artist is followed by "/", and the loop stops after index 5, so at most six names
        // appear. With ten songs, the names of songs 0 to 5 are shown, with a trailing slash.
        for(int i = 0; i < playMusicList.size(); i++){
            artistBuffer.append(playMusicList.get(i).getArtist());
            artistBuffer.append("/");
            if(i > 4){
                break;
            }
        }
        if(tvArtist != null){
            tvArtist.setText(artistBuffer.toString());
        }

    }

    /**
     * 显示列表数据
     */
    private void showMusicList(){
        if((musicList != null) && (networkLoading != null)){
            musicList.setVisibility(View.VISIBLE);
            networkLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 显示正在加载的等待动画
     */
    private void showLoading(){
        if((musicList != null) && (networkLoading != null)){
            musicList.setVisibility(View.GONE);
            networkLoading.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and unregistering stops further events, so no handler
        // can reach the cleared views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSoundCheckConfirm(String music_name, int sound_id, int clickMusicId) {
        // clickMusicId chooses where the choice goes: 100 writes preferences through spUtil, 101
        // sets fields on the alarm from AlarmHelper, and any other value stores nothing but still
        // closes the screen. All paths read the song at currentPos.
        if(clickMusicId == 100) {
            spUtil.put("settings_boot_flag", 15);
            spUtil.put("settings_boot_name", music_name);
            spUtil.put("settings_boot_play_pos", currentPos);
            spUtil.put("play_id", playMusicList.get(currentPos).getMusic_id());
            spUtil.put("list_url", mClassiFicationBean.getSearchKey());
            spUtil.put("music_type", 29);
        }else if(clickMusicId == 101) {
            YZAlarm alarm = AlarmHelper.getInstance().getOnAlarm();
            alarm.setAudiosrc(15);
            alarm.setSong_id(playMusicList.get(currentPos).getMusic_id()+"");
            alarm.setUrl(mClassiFicationBean.getSearchKey());
            alarm.setName(playMusicList.get(currentPos).getMusic_name());
            alarm.setPage_id(29);
        }

        soundCheckDialog.dismiss();
        finishActivity();
    }

    @Override
    public void onSoundCheckCancel() {
        // Cancelling only closes the dialog; currentPos keeps the last tapped row until the next
        // tap.
        soundCheckDialog.dismiss();
    }
}
