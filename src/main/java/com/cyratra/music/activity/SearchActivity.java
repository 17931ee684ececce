/*
 * Searches songs by text and shows the results in a list that can start playback. A search returns
 * song entries, and the first full-song id of each entry is collected into musicIdList.
 * batchFindMusicInfoById then turns those ids into MusicInfo in pages of 20, and each page is
 * appended to musicInfoList and handed to the adapter. Success on page 0 starts at most one more
 * request, for page 1, so one search shows up to 40 songs. Both callbacks read currPage to decide
 * whether to switch the loading and error views. The activity also hosts a small player fragment
 * and listens for play-info changes to redraw the list.
 */
package com.cyratra.music.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.cyratra.launcher.DeveloperPageActivity;
import com.cyratra.music.R;
import com.cyratra.music.activity.fragment.SimplePlayFragment;
import com.cyratra.music.adapter.SearchContentAdapter;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.view.LoadingView;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @Description:搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, MusicOptionDefault.OnPlayMusicInfoChangedListener {
    private static final String TAG = "SearchActivity";
    /**
     * Message code that the handler turns into finish(); the close button sends it with a delay.
     */
    private static final int FINISH_PAGE = 0x01;
    /**
     * 歌曲Id的集合
     */
    private List<String> musicIdList;
    /**
     * 显示的歌曲信息
     */
    private List<MusicInfo> musicInfoList = null;
    /**
     * 当前的页数
     */
    private int currPage = 0;
    /**
     * Shared play-state singleton; onCreates registers this activity as a listener and onDestroy
     * must remove it so the singleton stops calling a destroyed activity.
     */
    private MusicOptionDefault musicOptionDefault;
    private ImageButton out;
    private EditText searchContentEt;
    private Button searchBt;
    private RecyclerView showSearchContent;
    private MusicRequest musicRequest;
    private PlayMusic playMusic;
    private SearchContentAdapter searchContentAdapter;
    private LoadingView aodLoading;
    private LinearLayout errLayout;
    private ImageButton netErrRefurbish;
    private SimplePlayFragment simplePlayFragment;
    /**
     * Last searched text, which the network-error refresh button searches again; before any search
     * it holds this initial value.
     */
    private String searchStr = "告白气球";

    @Override
    public int getLayoutId(Bundle savedInstanceStateMsa) {
        return R.layout.activity_search;
    }

    @Override
    public void onCreates(Bundle savedInstanceStateMsa) {
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        out = (ImageButton) findViewById(R.id.search_music_out);
        out.setOnClickListener(this);
        searchContentEt = (EditText) findViewById(R.id.search_content_et);
        searchBt = (Button) findViewById(R.id.search_cancel_tv);
        searchBt.setOnClickListener(this);
        showSearchContent = (RecyclerView) findViewById(R.id.search_music_rv);
        musicRequest = MusicRequest.getInstance();
        playMusic = PlayMusic.getInstance();
        // Both lists must exist before any callback runs, because the callbacks clear and append
        // to them.
        musicIdList = new ArrayList<>();
        musicInfoList = new ArrayList<>();
        // Needs showSearchContent to be found first, since it sets that view's animator, layout
        // manager and adapter.
        initSearchContent();
        aodLoading = (LoadingView) findViewById(R.id.network_loading);
        errLayout = (LinearLayout) findViewById(R.id.err_layout);
        netErrRefurbish = (ImageButton) findViewById(R.id.net_err_refurbish);
        netErrRefurbish.setOnClickListener(this);

        simplePlayFragment = new SimplePlayFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Adds the player only when the container is empty, for example after the framework has
        // restored fragments on recreation, so no second player is stacked on top.
        if (fragmentManager.findFragmentById(R.id.show_simple_player) == null) {
            fragmentTransaction.add(R.id.show_simple_player, simplePlayFragment).commit();
        }
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
    }

    public void initSearchContent() {
        showSearchContent.setItemAnimator(new DefaultItemAnimator());
        showSearchContent.setLayoutManager(new LinearLayoutManager(this));
        // The click listener field is already set here because field initializers run when the
        // activity is constructed, before onCreates.
        searchContentAdapter = new SearchContentAdapter(this, searchMusicClickListener);
        showSearchContent.setAdapter(searchContentAdapter);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // getCurrentFocus is null when no view has focus, and then there is no keyboard to hide.
        View currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_music_out:
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (this.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // finish() is not called directly but posted through the handler 200 ms after the
                // keyboard is asked to hide.
                handler.sendEmptyMessageDelayed(FINISH_PAGE, 200);
                break;
            case R.id.search_cancel_tv:
                //搜索音乐
                String musicContent = searchContentEt.getText().toString();
                if (!TextUtils.isEmpty(musicContent)) {
                    // This fixed text opens DeveloperPageActivity instead of searching; empty text
                    // does neither, and the keyboard is still hidden below.
                    if (musicContent.equals("###youzhuan###")){
                        Intent intent = new Intent(this, DeveloperPageActivity.class);
                        startActivity(intent);
                    }else {
                        // Stores the text for the error refresh, then clears the old results and
                        // resets the page, because the info callback appends to musicInfoList
                        // rather than replacing it.
                        searchStr = musicContent;
                        musicRequest.songSearchMusic(musicContent, resultCallback);
                        if (musicInfoList != null && musicInfoList.size() > 0) {
                            musicInfoList.clear();
                        }
                        currPage = 0;
                    }
                }
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (this.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.net_err_refurbish:
                // Repeats the last search text and resets the list and page the same way a normal
                // search does.
                musicRequest.songSearchMusic(searchStr, resultCallback);
                if (musicInfoList != null && musicInfoList.size() > 0) {
                    musicInfoList.clear();
                }
                currPage = 0;
                break;
        }
    }


    /**
     * 单次点击事件监听的回调
     */
    private SearchContentAdapter.SearchMusicClickListener searchMusicClickListener = new SearchContentAdapter.SearchMusicClickListener() {
        @Override
        public void onSearchMusicClickListener(List<MusicInfo> musicInfoList, int position) {
            // The cast in the next line holds only because the copy is built as a LinkedList.
            List<MusicInfo> musicInfos = new LinkedList<>();
            musicInfos.addAll(musicInfoList);
            playMusic.playList((LinkedList<MusicInfo>) musicInfos, position);
        }

        @Override
        public void onLongSearchMusicClickListener(List<MusicInfo> musicInfoList, int position) {

        }
    };


    /**
     * 搜索歌曲Id的回调
     */
    private MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox> resultCallback = new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {
        @Override
        public void onStart() {
            aodLoading.setVisibility(View.VISIBLE);
            showSearchContent.setVisibility(View.GONE);
            errLayout.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(SearchSongsForVoiceBox searchResult) {
            // An empty result goes to onFailed with empty codes, which shows the error layout.
            if (searchResult != null && searchResult.getSearchVoiceBox().getData().getResult().size() > 0) {
                List<SongNewVoiceBox> musicInfos = searchResult.getSearchVoiceBox().getData().getResult();

                // Ids from the previous search are dropped so the pages index only the new result.
                if (musicIdList.size() > 0) {
                    musicIdList.clear();

                }
                //通过Id判断
                for (SongNewVoiceBox songNewVoiceBox : musicInfos) {
                    // Keeps only the first full-song id of each entry and skips entries with none,
                    // so musicIdList can be shorter than the result list.
                    if (songNewVoiceBox.getFullSongs() != null && songNewVoiceBox.getFullSongs().length > 0) {
                        musicIdList.add(songNewVoiceBox.getFullSongs()[0].getId());
                    }
                }
                currPage = 0;
                batchFindMusicInfoById(currPage);
            } else {
                onFailed("", "");
            }
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            aodLoading.setVisibility(View.GONE);
            showSearchContent.setVisibility(View.GONE);
            errLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * 通过歌曲Id查询歌曲信息
     */
    private MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>> getMusicInfoCallback = new MiguMusicRequest.MiguMusicResultCallback<List<MusicInfo>>() {

        @Override
        public void onStart() {
            // Only page 0 shows the loading state; page 1 loads behind the list that is already
            // visible.
            if (currPage == 0) {
                aodLoading.setVisibility(View.VISIBLE);
                showSearchContent.setVisibility(View.GONE);
                errLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(List<MusicInfo> musicInfos) {
            // Appends, so the list grows across pages: 20 songs after page 0, then up to 20 more
            // after page 1.
            musicInfoList.addAll(musicInfos);
            if (musicInfoList != null && musicInfoList.size() > 0) {
                searchContentAdapter.setMusicList(musicInfoList);
                aodLoading.setVisibility(View.GONE);
                showSearchContent.setVisibility(View.VISIBLE);
                errLayout.setVisibility(View.GONE);
                // Moves to page 1 and requests it once. When page 1 succeeds, currPage is already
                // 1, so nothing else is chained. With 45 ids the list ends at 40 songs; with 15
                // ids page 1 gets start 20 and end 15, and no request is sent.
                if (currPage == 0) {
                    currPage += 1;
                    batchFindMusicInfoById(currPage);
                }
            }
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            // A failure on page 1 leaves the list that is already shown untouched.
            if (currPage == 0) {
                aodLoading.setVisibility(View.GONE);
                showSearchContent.setVisibility(View.GONE);
                errLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            // Hides the spinner whatever the outcome.
            aodLoading.setVisibility(View.GONE);
        }
    };

    /**
     * Bound to the looper of the thread that constructs the activity, so finish() runs on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FINISH_PAGE) {
                finish();
            }
        }
    };


    /**
     * 通过歌曲id批量查询歌曲信息
     *
     * @param page 页码，每页20首
     */
    private void batchFindMusicInfoById(int page) {
        // A null or empty id list sends no request.
        if (musicIdList != null && musicIdList.size() > 0) {
            List<String> showIds = null;
            int start;
            int end;
            // The window is [page*20, (page+1)*20) clipped to the list size. With 23 ids, page 0
            // covers 0..20 and page 1 covers 20..23.
            if (musicIdList.size() >= (page + 1) * 20) {
                start = (page) * 20;
                end = (page + 1) * 20;
            } else {
                start = (page) * 20;
                end = musicIdList.size();
            }
            Log.d(TAG, "batchFindMusicInfoById: musicIdList.size() = " + musicIdList.size() + "  start = " + start + "   end =" + end);
            // Once start is past the end, for example page 1 with 15 ids (start 20, end 15), no
            // request is made and no callback follows.
            if (end > start) {
                // subList returns a view backed by musicIdList, not a copy.
                showIds = musicIdList.subList(start, end);
                musicRequest.batchFindMusicInfoByid(showIds, "M", getMusicInfoCallback);
            }
        }

    }


    /**
     * The play-state, progress, cover, source and focus callbacks below are empty; this screen
     * only reacts to play-info changes.
     */
    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType playStateChnageType) {

    }

    @Override
    public void OnArea1PlayInfoChange() {
        // Redraws all rows so they match the new play info.
        searchContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnArea1PlayProgressChange() {

    }

    @Override
    public void OnArea1CoverChanged() {

    }

    @Override
    public void onArea1MusicSourceChanged(int i) {

    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int i) {

    }

    @Override
    public void onArea1FocusChanged() {

    }
}
