/*
 * Shows Migu playlist categories as a row of title tabs and, for the chosen category, a
 * three-column grid of playlists, then passes a tapped playlist's song ids to the hosting
 * activity. initData builds both lists and then requests the categories from MusicRequest. One
 * shared callback switches between the loading and error views and, on success, fills the title
 * adapter and points the grid at the category stored in showTitlePosition. Title taps come back
 * through onClickSongListListener to change the grid's category, and grid taps come back through
 * onClickSongListContentListener. Play-state changes reported by musicOptionDefault are posted to
 * a main-looper handler that redraws the grid, and onDestroyView removes what initData registered.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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

import com.bumptech.glide.Glide;
import com.rich.czlylibary.bean.MiguAppContentItem;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.activity.SelectorMusicActivity;
import com.cyratra.music.activity.online.OnlineMusicActivity;
import com.cyratra.music.adapter.MusicArea1PlayStateAdapter;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.view.LoadingView;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguAlbumBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.view.adapter.MiguSongListContentAdapter;
import com.cyratra.yz_migumusic.view.adapter.MiguSongListTitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment is the listener for both adapters it creates, so taps in the title row and taps in
 * the grid both arrive here.
 */
public class MiGuSongListFragment extends BaseFragment implements MiguSongListTitleAdapter.MuguSongListListener, MiguSongListContentAdapter.SongListContentListener {
    private final static String TAG = MiGuSongListFragment.class.getSimpleName();
    RecyclerView titleRecycler;
    RecyclerView contentRecycler;
    LoadingView networkLoading;
    TextView netErrHint;
    ImageView netErrIcon;
    ImageButton netErrRefurbish;
    LinearLayout errLayout;
    Unbinder unbinder;
    private MusicRequest musicRequest;

    private PlayMusic playMusic;//播放功能控制
    private List<MiguAlbumBean> songLists = null;
    private MiguSongListTitleAdapter titleAdapter;
    private MiguSongListContentAdapter contentAdapter;
    private MiguSongMusicListFragment songMusicListFragment; //歌曲列表fragment

    /**
     * Index of the category shown in the grid, starting at the first one. It lives on the fragment
     * instance rather than the view, so when the categories are loaded again, onSuccess reopens
     * the same tab.
     */
    private int showTitlePosition = 0;//显示哪一个标题

    private String mSelectType = "select_play";
    /**
     * Message code the handler treats as a request to redraw the grid.
     */
    private final static int UPDATE_CONTENT_ADAPTER = 0x1;

    @Override
    public void onViewCreateFinish(View view) {

    }

    public void setSelectType(String value){
         this.mSelectType = value;
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.migu_song_list_fragment, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // The view fields are only filled in here, after the base class has created the view.
        // initData reads titleRecycler and contentRecycler, so it depends on this binding having
        // already run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initData() {
        Log.d(TAG, "initData: ");
        super.initData();
        musicRequest = MusicRequest.getInstance();
        initTitleRecycler();
        initContentRecycler();
        // Both recyclers and their adapters are created before the request starts, so titleAdapter
        // and contentAdapter already exist when the callback uses them.
        musicRequest.getMiguAlbumInfo(miguMusicResultCallback);
        playMusic = PlayMusic.getInstance();
        // Subscribes to play-state changes. onDestroyView removes this listener, so it does not
        // outlive the view.
        musicOptionDefault.addPlayMusicInfoChangeListener(mArea1PlayStateListener);


        songMusicListFragment = (MiguSongMusicListFragment) FragmentFactory.createMiguFragment(112011); //歌单歌曲列表

        // Glide loading is paused while the grid is scrolling and resumed once it settles, so
        // cover images are only fetched when the list is at rest.
        contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //newState == 0表示滚动停止
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    Glide.with(getActivity()).resumeRequests();//重新加载图片
                }else{
                    Glide.with(getActivity()).pauseRequests();//停止加载图片
                }
            }
        });

    }

    public void initTitleRecycler(){

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(llm);
        titleRecycler.setItemAnimator(new DefaultItemAnimator());
        titleAdapter = new MiguSongListTitleAdapter(getActivity(),this);
        // The title adapter is not attached here; onSuccess attaches it once the category list has
        // arrived.
        titleRecycler.setVisibility(View.GONE);

    }

    public void initContentRecycler(){
        GridLayoutManager glm = new GridLayoutManager(this.getActivity().getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        contentRecycler.setLayoutManager(glm);
        contentRecycler.setItemAnimator(new DefaultItemAnimator());
        contentAdapter = new MiguSongListContentAdapter(getActivity(),this);
        // The grid adapter is attached immediately while still empty. It receives a category later
        // through setAlbumBean.
        contentRecycler.setAdapter(contentAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: showTitlePosition = " + showTitlePosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. Request callbacks that arrive after this point
        // stop at their null checks instead of touching views that are gone.
        unbinder.unbind();
        musicOptionDefault.removePlayMusicInfoChangeListener(mArea1PlayStateListener);
        musicRequest.removeCallbackMap(10170);
        contentAdapter.removeAdapter();
        Log.d(TAG, " : ");
    }

    public void onClick(View view) {
        // Only the refresh button is wired to this method. It repeats the category request with
        // the same callback, so the loading and error views change just as they did on the first
        // load.
        if (view.getId() == R.id.net_err_refurbish) {
            musicRequest.getMiguAlbumInfo(miguMusicResultCallback);
            return;
        }
    }


    /***********************************------->   标题点击响应   <-------***********************************/
    @Override
    public void onClickSongListListener(MiguAlbumBean albumBean, int position) {
        // A tap on the tab that is already shown is ignored and leaves the grid as it is. On a
        // real change, setting the adapter again makes the grid drop its current rows and bind
        // them again for the new category.
        if (showTitlePosition != position){
            showTitlePosition = position; //保存当前位置
            contentAdapter.setAlbumBean(albumBean);
            contentRecycler.setAdapter(contentAdapter);
        }
    }

    /**********************************------->   标题中图文点击响应  <-------*****************************/
    @Override
    public void onClickSongListContentListener(int position, MiguSheetMusicInfo miguSheetMusicInfo) {
        // Builds the list of content ids for the tapped playlist in playlist order, skipping any
        // id that TextUtils.isEmpty rejects.
        List<String> playIDList = new ArrayList<>();
        List<MiguAppContentItem> contentItems = miguSheetMusicInfo.getPlaylist().getContentList();
        // The code only continues when the playlist has at least one item. The playlist name and
        // ids then go to whichever of the two known host activities holds this fragment; under any
        // other host the tap does nothing.
        if (contentItems != null && contentItems.size()>0){
            for (MiguAppContentItem contentItem : contentItems){
                String contentId = contentItem.getContentId();
                if (!TextUtils.isEmpty(contentId)){
                    playIDList.add(contentId);
                }
            }
            //传递audioId显示歌单歌曲操作
            if (getActivity() instanceof OnlineMusicActivity){
                OnlineMusicActivity onlineMusicActivity = (OnlineMusicActivity) getActivity();
                onlineMusicActivity.showMusicList(miguSheetMusicInfo.getPlaylist().getPlayListName(), playIDList);
            }else if (getActivity() instanceof SelectorMusicActivity){
                SelectorMusicActivity musicActivity = (SelectorMusicActivity) getActivity();
                musicActivity.showMusicList(miguSheetMusicInfo.getPlaylist().getPlayListName(), playIDList);

            }
        }
    }

    /**
     * The handler is bound to the main looper, so the grid redraw always runs on the UI thread no
     * matter which thread reports the play-state change.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_CONTENT_ADAPTER:{
                    if (contentAdapter != null){
                        contentAdapter.notifyDataSetChanged();  //刷新数据
                    }
                    break;
                }
            }
        }
    };

    /**************************************************->   标题中的图片文字获取 <-******************************************************/
    MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>> miguMusicResultCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MiguAlbumBean>>() {
        @Override
        public void onStart() {
            Log.d(TAG, "onStart: \u5f00\u59cb\u8bf7\u6c42\u6b4c\u5355\u6570\u636e");
            // onStart shows the spinner and hides the error row. This covers both the first load
            // and a retry from the refresh button.
            if (networkLoading == null || errLayout ==null){
                return;
            }
            networkLoading.setVisibility(View.VISIBLE);
            errLayout.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(List<MiguAlbumBean> albumBeans) {
            Log.d(TAG, "onSuccess: \u6b4c\u5355\u6570\u636e\u8bf7\u6c42\u6210\u529f = " + (albumBeans == null ? 0 : albumBeans.size()));
            if (networkLoading == null || errLayout ==null){
                return;
            }
            // A null or empty list is treated as a failure, so the error row with its refresh
            // button appears instead of an empty tab row.
            if (albumBeans == null || albumBeans.size() <= 0){
                onFailed("\u6570\u636e\u83b7\u53d6\u9519\u8bef","\u5217\u8868\u4e3a\u7a7a");
                return;
            }
            netErrIcon.setVisibility(View.GONE);
            errLayout.setVisibility(View.GONE);
            networkLoading.setVisibility(View.GONE);
            songLists = albumBeans;
            titleAdapter.setAlbumBeanList(albumBeans);
            titleRecycler.setAdapter(titleAdapter);
            titleRecycler.setVisibility(View.VISIBLE);
            // The tab highlight and the grid are both set from showTitlePosition, so after a retry
            // or a rebuilt view they stay on the same category. With the default value of 0, the
            // first category opens.
            titleAdapter.setPosition(showTitlePosition); //设置焦点位置与内容
            contentAdapter.setAlbumBean(songLists.get(showTitlePosition));
            contentRecycler.setAdapter(contentAdapter);
        }

        @Override
        public void onFailed(String var1, String var2) {
            Log.e(TAG, "onFailed: \u6b4c\u5355\u6570\u636e\u8bf7\u6c42\u5931\u8d25 var1 = " + var1 + "   var2" + var2 );
            if (networkLoading == null || errLayout ==null){
                return;
            }
            // On failure the spinner is hidden and the error row is shown; the refresh button in
            // that row starts the request again.
            networkLoading.setVisibility(View.GONE);
            errLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "onFinish: \u6b4c\u5355\u6570\u636e\u8bf7\u6c42\u7ed3\u675f");
            if (networkLoading == null || errLayout ==null){
                return;
            }
            // onFinish only hides the spinner and leaves the error row as success or failure set
            // it.
            networkLoading.setVisibility(View.GONE);
        }
    };

    @Override
    public void onDestroy() {
        FragmentFactory.removeFragment(112010);
        super.onDestroy();
    }

    /**********************************************************************************************------>ca播放模块,播放状态回调<-----**********************************************************/

    private MusicArea1PlayStateAdapter mArea1PlayStateListener = new MusicArea1PlayStateAdapter() {

        @Override
        public void onArea1MusicRemoteSourceChanged(int index) {

        }

        @Override
        public void onPlayStateChange() {
            // The redraw is posted rather than done here, so it runs on the main looper whatever
            // thread calls this method.
            handler.sendEmptyMessage(UPDATE_CONTENT_ADAPTER);
        }
    };
}
