/*
 * Shows the songs of one singer and keeps each row's playing flag in step with the player behind
 * musicOption. setMusicType fills musicList before the view is set up; init registers three player
 * callbacks and a row click that hands the list and the tapped index to musicOption. Player events
 * post a what-code to mHandler, which marks the row at PlayIndex as playing or clears the flag on
 * the row at lastPlayIndex. onDestroy nulls musicList and removes the callbacks, and every use
 * checks musicList for null first.
 */
package com.cyratra.search.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayState;
import com.cyratra.music.module.SearchModule.SearchInfo;
import com.cyratra.search.Interface.onSearchMusicPlayPositionChanged;
import com.cyratra.search.adapter.SearchSingerMusicListAdapter;
import com.cyratra.search.bean.MusicType;

import java.util.ArrayList;
import java.util.List;

public class SearchSingerMusicListFragment extends SearchBaseFramgent implements MusicOption.MusicStatusCallback, MusicPlayState, onSearchMusicPlayPositionChanged{

    private View rootView=null;
    private RecyclerView mRecyclerView=null;
    private SearchSingerMusicListAdapter musicListAdapter=null;
    private MusicType type=MusicType.Unknown;
    private List<SearchInfo> musicList=new ArrayList<>();
    private List<Music> playMusicList =null;

    //点击不同的item,更新播放状态
    public static final int ON_PLAY_INDEX_CHANGED=0;
    private static final int ON_PLAY_FINISH=1;
    //播放的index
    private int PlayIndex=-1;
    private int lastPlayIndex=-1; //上一次播放index

    private PlayType playType=PlayType.UNKNOWN;
    private enum  PlayType{
        PLAY_INDEX_CHANGED,
        PLAY_FINISH,
        UNKNOWN
    }

    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ON_PLAY_INDEX_CHANGED:
                    updatePlayState(PlayType.PLAY_INDEX_CHANGED);
                    break;
                case ON_PLAY_FINISH:
                    updatePlayState(PlayType.PLAY_FINISH);
                    break;
            }
        }
    };

    @Override
    public View SetView(LayoutInflater inflater) {
        if (rootView==null){
            rootView=inflater.inflate(R.layout.search_singer_music_list_fragment,null);
        }
        return rootView;
    }

    /***********接收并保存传递过来的数据内容************/
    public void setMusicType(MusicType musicType,List<SearchInfo> searchInfoList){
        type=musicType;
        if (musicList ==null){
            musicList=new ArrayList<>();
        }
        musicList.addAll(searchInfoList);
    }

    @Override
    public void initWidget(View view) {
        mRecyclerView=(RecyclerView)view.findViewById(R.id.search_singer_music_List);
    }

    @Override
    public void init() {
        super.init();
        // Every callback added here is removed again in onDestroy.
        musicOption.addStatusCallback(this);
        musicOption.addSearchMusicCallBack(this);
        musicOption.addPlayStateCallBack(this);

        if (musicList!=null){
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(musicListAdapter);
            musicListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position) {
                    if (musicList!=null){
                        // Each tap converts the whole musicList again and gives it to the player
                        // with the tapped row as the start index.
                        playMusicList = Utils.getSearchPlayMusicList(musicList);
                        if (playMusicList!=null){
                            musicOption.setSearchMusic(playMusicList);
                            musicOption.setSearchMusicPlayIndex(position);
                            // Example: lastPlayIndex 3, tap row 5: row 3 is unmarked at once, and
                            // row 5 is marked only when onPositionChanged(5) arrives, which also
                            // sets lastPlayIndex to 5. Tapping row 3 again unmarks nothing.
                            if (lastPlayIndex!=position){
                                //非当前播放index的条目更新实体状态
                                updatePlayState(PlayType.PLAY_FINISH);
                            }
                        }
                    }
                }
            });
        }
    }

    private void updatePlayState(PlayType type){
        if (type==PlayType.PLAY_INDEX_CHANGED){
            // An index of -1 or one past the list size is ignored, so a position that does not fit
            // this list cannot throw.
            if (musicList!=null&&PlayIndex!=-1){
                if (PlayIndex<musicList.size()) {
                    SearchInfo searchInfo = musicList.get(PlayIndex);
                    searchInfo.setPlay(true);
                    // The same object goes back into its slot; setPlay has already changed the
                    // flag.
                    musicList.set(PlayIndex, searchInfo);
                    lastPlayIndex = PlayIndex;
                    if (musicListAdapter!=null){
                        musicListAdapter.notifyItemChanged(PlayIndex);
                    }
                }
            }
        }else  if (type==PlayType.PLAY_FINISH){
            if (musicList!=null&&lastPlayIndex!=-1){
                if (lastPlayIndex<musicList.size()){
                    SearchInfo searchInfo = musicList.get(lastPlayIndex);
                    searchInfo.setPlay(false);
                    musicList.set(lastPlayIndex,searchInfo);
                    if (musicListAdapter!=null){
                        musicListAdapter.notifyItemChanged(lastPlayIndex);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (musicList!=null) {
            musicList.clear();
            // Nulled so that player events still queued in mHandler find no list and do nothing.
            musicList=null;
        }
        musicOption.removePlayStateCallBack(this);
        musicOption.removeSearchMusicCallBack(this);
        musicOption.removeStatusCallback(this);
    }

    /*****************音乐播放*********************************/
    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }

    @Override
    public void OnPlayFinish(int Status) {
        // Status is not read: any finish unmarks the last marked row.
        mHandler.sendEmptyMessage(ON_PLAY_FINISH);
    }

    @Override
    public void onPlayerInfoChanged() {

    }

    /**************播放定位**********************/
    @Override
    public void onPositionChanged(int position) {
        // Stored before posting, so the handler reads the newest position when it runs.
        PlayIndex=position;
        mHandler.sendEmptyMessage(ON_PLAY_INDEX_CHANGED);
    }

    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onPlayerStateChanged() {

    }

    @Override
    public void onPlayerProgressChanged() {

    }
}
