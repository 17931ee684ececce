/*
 * Drives a singer search screen: it listens to the shared SearchManager1 for singer-search and
 * song-search events, shows one of its status panels (searching, no result, singer list), and on a
 * singer tap starts a song search for that singer. Singer events only fill mSingerList and post a
 * what-code to mHandler, which switches panels and binds the list. A song result is converted with
 * the tapped singer's musicType, stored with the singer name in CacheUtils, and then
 * SearchSingerMusicListActivity is opened. Listeners are added in onCreate and removed in
 * onDestroy.
 */
package com.cyratra.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.search.activity.SearchSingerMusicListActivity;
import com.cyratra.search.adapter.SearchSingerAdapter;
import com.cyratra.search.bean.MusicType;
import com.cyratra.search.bean.SearchSingerBean;
import com.cyratra.search.bean.SearchSummaryBean;
import com.cyratra.search.bean.SearchType;
import com.cyratra.search.data.CacheUtils;
import com.cyratra.search.data.ConvertUtils;
import com.cyratra.search.data.SearchManager1;

import java.util.ArrayList;
import java.util.List;

public class SearchSingerFragment extends SearchBaseFramgent implements SearchManager1.onSearchSingerStateListener, SearchManager1.onSearchMusicStateListener{

    private static final String TAG=SearchSingerFragment.class.getName();
    private View rootView=null;
    /**
     * What-codes posted to mHandler, each choosing the panel to show; ON_OVERTIME and
     * ON_NOT_RESULT both end on the no-result panel.
     */
    private static final int ON_START_SEARCH=0;
    private static final int ON_NOT_RESULT=1;
    private static final int ON_SHOW_SINGER_LIST=2;
    private static final int ON_OVERTIME=3;

    private SearchManager1 mSearchManager=null;
    /**
     * Holds only the latest singer result: it is cleared whenever a search starts and refilled in
     * onSearchSingerSuccess.
     */
    private List<SearchSingerBean> mSingerList=new ArrayList<>();
    private SearchSingerAdapter searchSingerAdapter=null;
    /**
     * singerMusicList keeps the raw song results for the tapped singer, tempMusicList the same
     * songs after ConvertUtils; both are emptied before each new song result so results never pile
     * up.
     */
    private List<SearchSummaryBean> singerMusicList=new ArrayList<>();
    private List<SearchSummaryBean> tempMusicList=new ArrayList<>();
    private CacheUtils mCacheUtils=null;
    /**
     * Set on a singer tap and read later when the songs arrive, so they always describe the last
     * tapped singer.
     */
    private MusicType musicType=null;
    private String singerName;

    //搜索状态
    private RelativeLayout singer_search_icon;
    private RelativeLayout singer_searching;
    private RelativeLayout singer_search_not_result;
    private RelativeLayout singer_show_list;
    private TextView tv_singer_icon_text;
    private TextView tv_singer_searching_text;
    private TextView tv_singer_search_not_result1;
    private TextView tv_singer_search_not_result2;
    private RecyclerView mRecyclerView;
    private ProgressBar music_loading;


    /**
     * Search callbacks post a what-code here instead of switching panels themselves;
     * ON_SHOW_SINGER_LIST first reveals the list panel and then binds the adapter.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ON_START_SEARCH:
                    startSearch();
                    break;
                case ON_NOT_RESULT:
                    openNotResult();
                    break;
                case ON_SHOW_SINGER_LIST:
                    openMusicList();
                    showAdapter();
                    break;
                case ON_OVERTIME:
                    openNotResult();
                    break;
            }
        }
    };

    @Override
    public View SetView(LayoutInflater inflater) {
        Log.d(TAG,TAG+"  SetView");
        // The inflated tree is kept, so later SetView calls return it instead of inflating again.
        if (rootView==null){
            rootView=inflater.inflate(R.layout.search_singer_fragment,null);
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, TAG + "  onCreate");
        // These registrations pair with the removals in onDestroy; without them the manager would
        // keep calling this fragment after it is gone.
        mSearchManager=SearchManager1.getInstance();
        mSearchManager.addSingerCallBack(this);
        mSearchManager.addMusicStateCallBack(this);
    }

    @Override
    public void initWidget(View view) {
        singer_search_icon=(RelativeLayout)view.findViewById(R.id.singer_search_icon);
        singer_searching=(RelativeLayout)view.findViewById(R.id.singer_searching);
        singer_search_not_result=(RelativeLayout)view.findViewById(R.id.singer_search_not_result);
        mRecyclerView=(RecyclerView)view.findViewById(R.id.singer_list);
        singer_show_list=(RelativeLayout)view.findViewById(R.id.singerList);

        tv_singer_icon_text=(TextView)view.findViewById(R.id.tv_search_info);
        tv_singer_searching_text=(TextView)view.findViewById(R.id.tv_searching);
        tv_singer_search_not_result1=(TextView)view.findViewById(R.id.tv_not_result1);
        tv_singer_search_not_result2=(TextView)view.findViewById(R.id.tv_not_result2);
        music_loading=(ProgressBar) view.findViewById(R.id.pr_loading);
    }

    @Override
    public void init() {
        super.init();
        tv_singer_icon_text.setText(mActivity.getResources().getString(R.string.search_infos_singer));
        tv_singer_searching_text.setText(mActivity.getResources().getString(R.string.searching_singer));
        tv_singer_search_not_result1.setText(mActivity.getResources().getString(R.string.search_not_singer_result1));
        tv_singer_search_not_result2.setText(mActivity.getResources().getString(R.string.search_not_music_result2));
        // showMusicList uses mCacheUtils, so init must run before any song result arrives.
        mCacheUtils=CacheUtils.getInstance();
    }

    private void showAdapter(){
        // An empty result binds nothing and leaves the panels as the handler set them.
        if (mSingerList!=null&&mSingerList.size()>0){
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            // The adapter is built and attached only for the first non-empty result, taking
            // mSingerList; later results keep it, refresh it and receive a fresh click listener.
            if (searchSingerAdapter==null) {
                searchSingerAdapter = new SearchSingerAdapter(mActivity, mSingerList);
                mRecyclerView.setAdapter(searchSingerAdapter);
            } else {
                searchSingerAdapter.notifyDataSetChanged();
            }
            searchSingerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position) {
                    // Example: tapping row 1 reads name and musicType from mSingerList.get(1) and,
                    // when the name is not empty, requests that singer's songs with 0 and 100 as
                    // arguments; the answer comes back through onSearchMusicSuccess.
                    if (mSingerList!=null&&mSingerList.size()>0){
                        singerName = mSingerList.get(position).getSingerName();
                        musicType=mSingerList.get(position).getMusicType();
                        if (!TextUtils.isEmpty(singerName)) {
                            mSearchManager.searchMusic(singerName, 0, 100, SearchType.SEARCH_TYPE_SINGER);
                        }
                    }
                }
            });
        }
    }

    /*******************显示不同的状态**************************/
    private void startSearch(){
        // Each panel method hides the other panels and shows one, so only one of searching,
        // no-result and list is visible; none of them shows the icon panel.
        singer_search_icon.setVisibility(View.GONE);
        singer_show_list.setVisibility(View.GONE);
        singer_search_not_result.setVisibility(View.GONE);
        singer_searching.setVisibility(View.VISIBLE);
        if (mSingerList!=null) {
            mSingerList.clear();
        }
    }

    private void openNotResult(){
        singer_search_icon.setVisibility(View.GONE);
        singer_show_list.setVisibility(View.GONE);
        singer_search_not_result.setVisibility(View.VISIBLE);
        singer_searching.setVisibility(View.GONE);
    }
    private void openMusicList(){
        singer_search_icon.setVisibility(View.GONE);
        singer_show_list.setVisibility(View.VISIBLE);
        singer_search_not_result.setVisibility(View.GONE);
        singer_searching.setVisibility(View.GONE);
    }
    /**
     * Empties only the raw song results; the singer list and converted songs stay.
     */
    public void clean(){
        if (singerMusicList!=null){
            singerMusicList.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,TAG+"  onDestroy");
        if (mSingerList!=null){
            mSingerList.clear();
        }
        // Both listeners are removed so the manager stops calling back, and the adapter is dropped
        // so a later showAdapter builds a new one.
        mSearchManager.removeSingerStateCallBack(this);
        mSearchManager.removeMusicStateCallBack(this);
        searchSingerAdapter=null;
    }

    /***************歌手搜索**********************/
    @Override
    public void onStartSingerSearch() {
        if (mSingerList!=null){
            mSingerList.clear();
        }
        mHandler.sendEmptyMessage(ON_START_SEARCH);
    }

    @Override
    public void onSearchSingerFailure() {
        Log.d(TAG,"搜索歌手失败");
        mHandler.sendEmptyMessage(ON_NOT_RESULT);
    }

    @Override
    public void onSearchSingerSuccess(List<SearchSingerBean> singerLists) {
        // singerLists must not be null, because its size is read before anything else.
        Log.d(TAG,"返回歌手大小："+singerLists.size());
        if (mSingerList!=null){
            mSingerList.clear();
        }
        if (singerMusicList!=null){
            singerMusicList.clear();
        }
        mSingerList.addAll(singerLists);
        mHandler.sendEmptyMessage(ON_SHOW_SINGER_LIST);
    }

    /***************歌手歌曲**********************/
    @Override
    public void onStartMusicSearch() {
       // The loader covers the span from a singer tap to the song result, failure or timeout.
       music_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchMusicFailure() {
        music_loading.setVisibility(View.GONE);
    }

    @Override
    public void onSearchMusicSuccess(List<SearchSummaryBean> searchSummaryBeanList) {
        music_loading.setVisibility(View.GONE);
        // Both lists are emptied because showMusicList appends to tempMusicList rather than
        // replacing it.
        if (singerMusicList!=null){
            singerMusicList.clear();
        }
        if (tempMusicList!=null){
            tempMusicList.clear();
        }
        singerMusicList.addAll(searchSummaryBeanList);
        showMusicList(singerMusicList);
    }

    @Override
    public void onMiguSearchMusicSuccess(List<SongNewVoiceBox> voiceBoxList) {

    }

    private void showMusicList(List<SearchSummaryBean> searchSummaryBeanList){
        // Conversion uses the musicType saved at the tap, and ConvertUtils.release is called
        // straight after.
        tempMusicList.addAll(ConvertUtils.getSingerMusic(searchSummaryBeanList,musicType));
        ConvertUtils.release();
        // Only a non-empty result opens the song screen; the songs and singer name go into
        // CacheUtils before the activity starts. An empty result only hides the loader.
        if (tempMusicList!=null&&tempMusicList.size()>0){
            mCacheUtils.setPlayMusicList(tempMusicList);
            mCacheUtils.setSinger_Name(singerName);
            Intent intent=new Intent(mActivity, SearchSingerMusicListActivity.class);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void onSearchOVerTime() {
       // A timeout hides the loader and shows the no-result panel, just like a singer-search
       // failure.
       music_loading.setVisibility(View.GONE);
       mHandler.sendEmptyMessage(ON_NOT_RESULT);
    }
}
