/*
 * Shows album search results. The fragment registers with the SearchManager1 singleton for album
 * and album-track search callbacks, turns each callback into a Handler message, and switches among
 * four panels: idle icon, searching, no result and list. Album results are copied into mAlbumList,
 * which the adapter holds, so the adapter is built once and afterwards only notified. Tapping an
 * album starts a track search for that album and artist. When the tracks arrive they go into
 * CacheUtils with the album name, and SearchSingerMusicListActivity is opened to show them.
 */
package com.cyratra.search.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.search.activity.SearchSingerMusicListActivity;
import com.cyratra.search.adapter.SearchAlbumAdapter;
import com.cyratra.search.bean.SearchAlbumBean;
import com.cyratra.search.bean.SearchSummaryBean;
import com.cyratra.search.data.CacheUtils;
import com.cyratra.search.data.ConvertUtils;
import com.cyratra.search.data.SearchManager1;

import java.util.ArrayList;
import java.util.List;

public class SearchAlbumFragment extends SearchBaseFramgent implements SearchManager1.onSearchAlbumStateListener, SearchManager1.onSearchAlbumMusicStateListener {

    private View rootView = null;

    /**
     * Message codes for mHandler. ON_NOT_RESULT and ON_SEARCH_FAILURE both lead to the no-result
     * panel.
     */
    private static final int ON_START_SEARCHING = 0;

    private static final int ON_NOT_RESULT = 1;

    private static final int ON_SHOW_ALBUM_LIST = 2;

    private static final int ON_SEARCH_FAILURE = 3;

    private TextView tv_searching;

    private TextView tv_search_info;

    private TextView tv_not_result1;

    private TextView tv_not_result2;

    private ProgressBar pr_loading;

    private RelativeLayout album_searching;

    private RelativeLayout album_not_result;

    private RelativeLayout album_search_normal;

    private RelativeLayout albumList;

    private SearchManager1 searchManager = null;

    private List<SearchAlbumBean> mAlbumList = new ArrayList<>();

    private SearchAlbumAdapter searchAlbumAdapter = null;

    /**
     * Set on each item click and read again when the tracks arrive, so the list activity gets the
     * name of the album tapped last.
     */
    private String albumName = "";

    /**
     * Filled only in onSearchAlbumMusicSuccess and cleared before each fill, then handed to
     * CacheUtils.
     */
    private List<SearchSummaryBean> albumMusicList = new ArrayList<>();

    private CacheUtils mCacheUtils = null;

    private RecyclerView mRecyclerView = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. Search
     * callbacks post here so that panel and list changes run on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ON_START_SEARCHING:
                     startSearch();
                     break;
                case ON_NOT_RESULT:    
                case ON_SEARCH_FAILURE:
                     openNotResult();
                     break;
                // The list panel is made visible first, then the list is bound or refreshed.
                case ON_SHOW_ALBUM_LIST:
                     openMusicList();
                     showAlbumList();
                     break;
            }
        }
    };

    @Override
    public View SetView(LayoutInflater inflater) {
        // Inflated once and reused, so a cached fragment keeps the same views whenever
        // onCreateView runs again.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.search_album_fragment,null);
        }
        return rootView;
    }

    @Override
    public void initWidget(View rootView) {
        album_searching = (RelativeLayout) rootView.findViewById(R.id.album_searching);
        album_not_result = (RelativeLayout) rootView.findViewById(R.id.album_search_not_result);
        album_search_normal = (RelativeLayout) rootView.findViewById(R.id.album_search_icon);
        albumList = (RelativeLayout) rootView.findViewById(R.id.albumList);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.album_list);
        tv_searching = (TextView) rootView.findViewById(R.id.tv_searching);
        tv_search_info = (TextView) rootView.findViewById(R.id.tv_search_info);
        tv_not_result1 = (TextView) rootView.findViewById(R.id.tv_not_result1);
        tv_not_result2 = (TextView) rootView.findViewById(R.id.tv_not_result2);
        pr_loading = (ProgressBar) rootView.findViewById(R.id.pr_loading);

        // Both listeners stay registered until onDestroy removes them.
        searchManager = SearchManager1.getInstance();
        mCacheUtils = CacheUtils.getInstance();
        searchManager.addAlbumCallBack(this);
        searchManager.addAlbumMusicStateCallBack(this);

    }

    @Override
    public void init() {
        super.init();
        // Runs from onActivityCreated, after initWidget has already found these text views.
        tv_search_info.setText(R.string.search_infos_album);
        tv_searching.setText(R.string.searching_album);
        tv_not_result2.setText(R.string.search_not_album_result2);
        tv_not_result1.setText(R.string.search_not_album_result1);
    }

    private void startSearch(){
        album_search_normal.setVisibility(View.GONE);
        albumList.setVisibility(View.GONE);
        album_not_result.setVisibility(View.GONE);
        album_searching.setVisibility(View.VISIBLE);
        // Empties the data the adapter shows. The adapter is not notified here, but the list panel
        // is hidden until the next result arrives.
        if (mAlbumList != null)
            mAlbumList.clear();
    }

    private void openNotResult(){
        album_search_normal.setVisibility(View.GONE);
        albumList.setVisibility(View.GONE);
        album_not_result.setVisibility(View.VISIBLE);
        album_searching.setVisibility(View.GONE);
    }

    private void openMusicList(){
        album_search_normal.setVisibility(View.GONE);
        albumList.setVisibility(View.VISIBLE);
        album_not_result.setVisibility(View.GONE);
        album_searching.setVisibility(View.GONE);
    }

    private void showAlbumList(){
        // An empty result refreshes the adapter and switches to the no-result panel. The first
        // non-empty result creates the adapter and layout manager, and later results only call
        // notifyDataSetChanged on the same list object.
        if (mAlbumList!=null && mAlbumList.size()>0){
            if (searchAlbumAdapter == null){
                searchAlbumAdapter = new SearchAlbumAdapter(mActivity,mAlbumList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(searchAlbumAdapter);
                // Reads mAlbumList at click time, so the positions follow whatever results were
                // loaded last.
                searchAlbumAdapter.setOnItemClickListener(new SearchAlbumAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        albumName = mAlbumList.get(position).getAlbumName();
                        String artist = mAlbumList.get(position).getArtist();
                        // A track search is started only when both album name and artist are
                        // non-empty; otherwise the click does nothing.
                        if (!TextUtils.isEmpty(albumName) && !TextUtils.isEmpty(artist)){
                            searchManager.searchAlbumMusic(albumName,artist);
                        }
                    }
                });
            }else {
                searchAlbumAdapter.notifyDataSetChanged();
            }
        }else {
            if (searchAlbumAdapter != null)
                searchAlbumAdapter.notifyDataSetChanged();
            openNotResult();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager no longer calls back into a destroyed fragment.
        searchManager.removeAlbumStateCallBack(this);
        searchManager.removeAlbumMusicStateCallBack(this);
    }

    @Override
    public void onStartAlbumSearch() {
         mHandler.sendEmptyMessage(ON_START_SEARCHING);
    }

    @Override
    public void onSearchAlbumFailure() {
         mHandler.sendEmptyMessage(ON_SEARCH_FAILURE);
    }

    @Override
    public void onSearchAlbumSuccess(List<SearchAlbumBean> result) {
         // The list is replaced before the message is posted, so showAlbumList sees the new
         // contents.
         if (mAlbumList != null)
             mAlbumList.clear();
         mAlbumList.addAll(result);
         mHandler.sendEmptyMessage(ON_SHOW_ALBUM_LIST);
    }

    @Override
    public void onStartAlbumMusicSearch() {
        // Sets the progress bar directly instead of going through mHandler.
        pr_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchAlbumMusicFailure() {
        pr_loading.setVisibility(View.GONE);
    }

    @Override
    public void onSearchAlbumMusicSuccess(List<SearchSummaryBean> result) {
        albumMusicList.clear();
        albumMusicList.addAll(result);
        pr_loading.setVisibility(View.GONE);
        ConvertUtils.release();
        // Only a non-empty track list opens the list activity; an empty one just hides the
        // spinner.
        if (albumMusicList!=null && albumMusicList.size()>0){
            mCacheUtils.setPlayMusicList(albumMusicList);
            mCacheUtils.setSinger_Name(albumName);
            Intent intent = new Intent(mActivity, SearchSingerMusicListActivity.class);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void onSearchOVerTime() {
         mHandler.sendEmptyMessage(ON_SEARCH_FAILURE);
    }
}
