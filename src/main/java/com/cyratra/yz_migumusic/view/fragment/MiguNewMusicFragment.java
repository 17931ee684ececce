/*
 * Shows new-song charts in two lists: a horizontal list of charts and a vertical list of songs
 * that loads more as it scrolls. initData sets up both lists and asks MusicRequest for the charts.
 * The first chart becomes current, and findMusicInfoById fetches its song IDs 20 at a time. Each
 * result is appended to musicInfoList and pushed to the content adapter. Scrolling to the end
 * advances currPage and fetches the next slice, while tapping a chart clears the songs and starts
 * again from page zero. A tapped song is either played through PlayMusic or passed to
 * SelectorMusicActivity, depending on the hosting activity.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.music.R;
import com.cyratra.music.activity.SelectorMusicActivity;
import com.cyratra.music.activity.online.OnlineMusicActivity;
import com.cyratra.music.adapter.MusicArea1PlayStateAdapter;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.view.adapter.MiguNewMusicContentAdapter;
import com.cyratra.yz_migumusic.view.adapter.MiguNewMusicTitleAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the listener for both adapters: chart taps arrive through onClickSongListListener and
 * song taps through onClickMiguNewMusicContentListener.
 */
public class MiguNewMusicFragment extends BaseFragment implements MiguNewMusicTitleAdapter.MuguNewMusicListener, MiguNewMusicContentAdapter.MiguNewMusicContentListener {
    private static final String TAG = "MiguNewMusicFragment";
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the view fields below
     * are filled by that same call and become null after unbind.
     */
    Unbinder unbinder;
    RecyclerView titleRecycler;
    RefreshRecyclerView contentRecycler;
    LoadingView networkLoading;
    ImageView netErrIcon;
    TextView netErrHint;
    ImageButton netErrRefurbish;
    LinearLayout errLayout;
    //标题适配器
    private MiguNewMusicTitleAdapter titleAdapter;
    //内容适配器
    private MiguNewMusicContentAdapter contentAdapter;
    //请求
    private MusicRequest musicRequest = null;
    //播放
    private PlayMusic playMusic = null;
    //新的歌曲信息
    private MiguNewSongBean miguNewSongBean;
    //临时歌曲ID，请求歌曲id/20次
    private List<String> songIdList;
    //加载更多歌曲到列表
    private LinkedList<MusicInfo> musicInfoList;
    //页数
    private int currPage = 0;
    //加载更多
    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            Log.d(TAG, "loadMoreListener: ");
            // The page is advanced before fetching, and findMusicInfoById steps it back when no
            // IDs remain at that offset, so currPage stays at the last page that returned data.
            currPage++;
            findMusicInfoById(currPage);
        }
    };
    //新歌曲
    private MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>> newMusicTitleResult = new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>>() {
        @Override
        public void onStart() {
            errLayout.setVisibility(View.GONE);
            networkLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(List<MiguNewSongBean> songBeans) {
            // Only a non-empty list selects a chart; with null or empty input no songs are
            // requested.
            if(songBeans!=null&& songBeans.size()>0){
                titleAdapter.setNewMusicBeanList(songBeans);
                //默认第一个榜单
                miguNewSongBean = songBeans.get(0);
                // currPage is still 0 on this first load, so this fetches the first 20 song IDs of
                // the default chart.
                findMusicInfoById(currPage);
            }else{
                errLayout.setVisibility(View.VISIBLE);
                networkLoading.setVisibility(View.GONE);
            }
        }


        @Override
        public void onFailed(String errorCode, String errorMsg) {
            errLayout.setVisibility(View.VISIBLE);
            networkLoading.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Receives one page of song details; the null checks skip UI updates when a reply arrives
     * after onDestroyView has unbound the views.
     */
    private MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> newMusicContentResult = new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {
        @Override
        public void onStart() {
            if(networkLoading!=null&&errLayout!=null){
                networkLoading.setVisibility(View.VISIBLE);
                errLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(List<MusicInfo> musicInfos) {
            if(networkLoading!=null&&errLayout!=null){
                networkLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.GONE);
                contentRecycler.setVisibility(View.VISIBLE);
                if(musicInfos!=null&&musicInfos.size()>0){
                    // Appends rather than replaces, so each load-more page extends the list;
                    // onClickSongListListener empties it when the chart changes.
                    musicInfoList.addAll(musicInfos);
                    contentAdapter.setMusicInfoList(musicInfoList);
                    contentRecycler.notifyData();
                }
            }
        }

        @Override
        public void onFailed(String errorCode, String errorMsg) {
            if(networkLoading!=null&&errLayout!=null){
                networkLoading.setVisibility(View.GONE);
                errLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {

        }
    };
    private MusicOptionDefault musicOptionDefault;
    /**
     * Registered with MusicOptionDefault in initData and removed in onDestroyView; a play-state
     * change redraws the song list.
     */
    private MusicArea1PlayStateAdapter mArea1PlayStateListener = new MusicArea1PlayStateAdapter() {
        @Override
        public void onArea1MusicRemoteSourceChanged(int remoteFlag) {

        }

        @Override
        public void onPlayStateChange() {
            contentRecycler.notifyData();
        }
    };

    @Override
    public void onViewCreateFinish(View view) {

    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.migu_new_music_fragment, container, false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind fills the recyclers and the loading and error views from the returned
        // view; initData dereferences them, so it relies on this having run.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 初始化工作数据
     */
    @Override
    public void initData() {
        //初始化标题
        super.initData();
        initTitleRecycler();
        //初始化内容区
        initContentRecycler();
        //播放单例
        playMusic = PlayMusic.getInstance();
        //构造请求
        musicRequest = MusicRequest.getInstance();
        //歌曲信息
        musicInfoList = new LinkedList<>();
        // The chart request is sent only after musicInfoList exists, because its success path
        // leads to findMusicInfoById, whose callback appends to that list.
        musicRequest.getMiguNewSongInfo(newMusicTitleResult);
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        musicOptionDefault.addPlayMusicInfoChangeListener(mArea1PlayStateListener);
    }

    /**
     * 初始化标题
     */
    public void initTitleRecycler() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        titleRecycler.setLayoutManager(llm);
        //设置增加或删除条目的动画
        titleRecycler.setItemAnimator(new DefaultItemAnimator());
        //设置Adapter
        titleAdapter = new MiguNewMusicTitleAdapter(getActivity(),this);
        titleRecycler.setAdapter(titleAdapter);
        // The chart strip starts hidden, but charts are still loaded into titleAdapter.
        titleRecycler.setVisibility(View.GONE);
    }

    /**
     * 初始化内容区
     */
    public void initContentRecycler() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        contentRecycler.setLayoutManager(llm);
        //设置为垂直布局，这也是默认的
        //设置增加或删除条目的动画
        contentRecycler.setItemAnimator(new DefaultItemAnimator());
        //设置Adapter
        contentRecycler.setLoadMoreEnable(true);
        contentRecycler.setFooterResource(R.layout.item_footer);
        // moreListener drives the paging: each end-of-list event requests the next slice of 20
        // IDs.
        contentRecycler.setOnLoadMoreListener(moreListener);
        contentAdapter = new MiguNewMusicContentAdapter(getActivity(), this);
        contentRecycler.setAdapter(contentAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        musicRequest.removeCallbackMap(10010);
        musicRequest.removeCallbackMap(10190);
        // Pairs with the registration in initData so that the listener does not outlive the view.
        musicOptionDefault.removePlayMusicInfoChangeListener(mArea1PlayStateListener);
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.net_err_refurbish:
                break;
        }
    }

    /**
     * 通过id 请求歌曲信息[batch 20 a time]
     */
    public void findMusicInfoById(int page) {
        Log.d(TAG, "findMusicInfoById: ");
        // Page p covers IDs p*20 up to p*20+20, capped at the list size. For example, with 45 IDs,
        // page 0 is 0..20, page 1 is 20..40, page 2 is 40..45, and page 3 takes the else branch.
        int startCount = page*20;
        // Requires miguNewSongBean, which is set by the chart success callback or by a chart tap.
        if (miguNewSongBean.getSongIds().size() > startCount) {
            int endCount;
            if (miguNewSongBean.getSongIds().size() >= (startCount + 20)) {
                endCount = startCount + 20;
            } else {
                endCount = miguNewSongBean.getSongIds().size();
            }
            songIdList = miguNewSongBean.getSongIds().subList(startCount, endCount);
            musicRequest.batchFindMusicInfoByid(songIdList,"M",newMusicContentResult);
        } else {
            // When no IDs are left, the list is refreshed and the increment from moreListener is
            // undone. On page 0 with an empty chart, currPage drops to -1 and the next load-more
            // asks for page 0 again.
            contentRecycler.notifyData();
            currPage--;
        }
    }

    @Override
    public void onClickSongListListener(MiguNewSongBean newSongBean, int position) {
        // Switching charts restarts paging: the old songs are cleared and page 0 of the new chart
        // is fetched into the empty list.
        miguNewSongBean = newSongBean;
        musicInfoList.clear();
        currPage = 0;
        findMusicInfoById(currPage);
    }

    @Override
    public void onClickMiguNewMusicContentListener(int position, LinkedList<MusicInfo> musicInfos) {
        // The host activity chooses the action. OnlineMusicActivity plays the whole list from the
        // tapped index. SelectorMusicActivity receives the tapped song's name and ID plus the
        // current chart's ID list as a string. Any other host ignores the tap.
        if(getActivity()instanceof OnlineMusicActivity){
            playMusic.playNewMusic(new LinkedList<>(musicInfos), position); // a copy: a chart tap refills this list
        }else  if(getActivity()instanceof SelectorMusicActivity){
            SelectorMusicActivity musicActivity = (SelectorMusicActivity) getActivity();
            musicActivity.attachMusic(musicInfos.get(position).getMusicName(),miguNewSongBean.getSongIds().toString(),musicInfos.get(position).getMusicId());
        }
    }
}
