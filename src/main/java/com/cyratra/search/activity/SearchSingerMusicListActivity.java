/*
 * Shows the songs found for one singer in a search, with a mini player bar for whatever is
 * playing. On creation it reads the singer name and result list from the shared CacheUtils
 * instance and binds them to a vertical RecyclerView. It then registers itself with MusicOption
 * for player-status and search-play callbacks. Tapping a row hands the whole converted list plus
 * the tapped index to MusicOption. Status changes come back through the callbacks and are redrawn
 * via mHandler, while play-position changes are forwarded to the list adapter. On destroy it
 * empties the cached values and unregisters both callbacks.
 */
package com.cyratra.search.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.GlideApp;
import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.activity.CloudMusicPlayActivity;
import com.cyratra.music.cloudmusic.musicinterface.onPlayIndexChangedListener;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.view.AlwaysMarqueeTextView;
import com.cyratra.search.Interface.onSearchMusicPlayPositionChanged;
import com.cyratra.search.adapter.SearchSingerMusicListAdapter;
import com.cyratra.search.bean.SearchSummaryBean;
import com.cyratra.search.data.CacheUtils;

import java.util.List;

public class SearchSingerMusicListActivity extends SearchBaseActivity implements MusicOption.MusicStatusCallback,View.OnClickListener,onSearchMusicPlayPositionChanged {
    /**
     * Message codes for mHandler: 0 redraws the play/pause button and the list, 1 redraws the
     * title, artist and cover.
     */
    private static final int UPDATE_PLAY_STATE_CHANGED = 0;
    private static final int UPDATE_PLAY_INFO_CHANGED = 1;
    /**
     * Holds what CacheUtils returned when the screen opened; when it is null or empty, no adapter
     * is ever created.
     */
    private List<SearchSummaryBean> musicList = null;
    private String singer_Name = null;

    private ImageButton btn_back,iv_cover,playStatus;
    private TextView tv_singer_name;
    private TextView tv_control_singer_name;
    private AlwaysMarqueeTextView tv_music_name;
    private RecyclerView mRecyclerView;
    private ProgressBar music_loading;

    private CacheUtils mCacheUtils = null;
    private MusicOption musicOption = null;
    private SearchSingerMusicListAdapter searchSingerMusicListAdapter = null;
    private List<Music> playMusicList = null;
    private NetMusic mNetMusic = null;
    private LocalMusic mLocalMusic = null;

    private MusicPlayStatus musicPlayStatus = null;
    private RelativeLayout music_title = null;
    /**
     * Set to the adapter itself in init, so play-index changes reach the list; stays null when the
     * result list was empty.
     */
    private onPlayIndexChangedListener playIndexChangedListener = null;


    /**
     * Widgets must be looked up before init binds data to them. The play status singleton must be
     * fetched before the first updatePlayInfo and updatePlayState calls, which fill the player bar
     * with whatever is already playing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_singer_music_list);

        mCacheUtils = CacheUtils.getInstance();

        initWidget();
        init();

        musicPlayStatus = MusicPlayStatus.getInstance();
        musicOption = MusicOption.getInstance(this);
        // Once registered, callbacks keep arriving until onDestroy removes this activity.
        musicOption.addStatusCallback(this);
        musicOption.addSearchMusicCallBack(this);

        updatePlayInfo();
        updatePlayState();
    }

    private void initWidget(){
        btn_back = findViewById(R.id.btn_back);
        iv_cover = findViewById(R.id.cover);
        playStatus = findViewById(R.id.playStatus);
        tv_singer_name = findViewById(R.id.tv_singer_name);
        tv_control_singer_name = findViewById(R.id.artist);
        // The title view's id comes from com.rich.player's R class, not this app's.
        tv_music_name = findViewById(com.rich.player.R.id.title);
        music_loading = findViewById(R.id.music_loading);
        mRecyclerView = findViewById(R.id.musicList);
        music_title = findViewById(R.id.music_title);

        btn_back.setOnClickListener(this);
        playStatus.setOnClickListener(this);
        music_title.setOnClickListener(this);
    }

    private void init(){
        // Starts with the play image; the updatePlayState call in onCreate corrects it if
        // something is already playing.
        playStatus.setBackgroundResource(R.mipmap.search_play);
        singer_Name = mCacheUtils.getSinger_Name();
        musicList = mCacheUtils.getPlayMusicList();
        tv_singer_name.setText(singer_Name);
        if(musicList != null && musicList.size()>0){
            // Adapter and layout manager are built only once; a repeated call would only replace
            // the click listener.
            if(searchSingerMusicListAdapter == null){
                searchSingerMusicListAdapter = new SearchSingerMusicListAdapter(this,musicList);
                playIndexChangedListener = searchSingerMusicListAdapter;
                LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(searchSingerMusicListAdapter);
            }
            searchSingerMusicListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View v, int position) {
                    // The whole result list is converted on every tap, and the list is set before
                    // the index so the index refers to the new list; tapping the third row sends
                    // index 2. A null conversion sends nothing.
                    playMusicList = Utils.getSearchMusicList(musicList);
                    if(playMusicList != null){
                        musicOption.setSearchMusic(playMusicList);
                        musicOption.setSearchMusicPlayIndex(position);
                    }
                }
            });
        }
    }

    /**
     * Chooses the button image from the shared play status: the stop image while playing, the play
     * image otherwise. It then passes the list back to the adapter's notifyView.
     */
    private void updatePlayState() {
        if (musicPlayStatus.ispPlaying()) {
            playStatus.setBackgroundResource(R.mipmap.search_stop);
        } else {
            playStatus.setBackgroundResource(R.mipmap.search_play);
        }

        if (searchSingerMusicListAdapter != null) {
            searchSingerMusicListAdapter.notifyView(musicList);
        }
    }

    /**
     * Fills the player bar from the current Music; nothing changes when nothing is playing or the
     * type is neither NetMusic nor LocalMusic.
     */
    private void updatePlayInfo() {
        Music music = musicPlayStatus.getMusic();

        if (music != null) {
            if (music instanceof NetMusic) {

                mNetMusic = (NetMusic) music;

                tv_music_name.setText(mNetMusic.getPlayer_name());
                tv_control_singer_name.setText(mNetMusic.getArtist());
                // Network tracks load their big picture through Glide with the application
                // context, showing default_icon while loading or on error.
                GlideApp.with(MusicApplication.getInstance())
                        .load(mNetMusic.getBigPicUrl())
                        .placeholder(R.mipmap.default_icon)
                        .error(R.mipmap.default_icon)
                        .into(iv_cover);
            } else if (music instanceof LocalMusic) {

                mLocalMusic = (LocalMusic) music;

                tv_music_name.setText(mLocalMusic.getMusic_name());
                tv_control_singer_name.setText(mLocalMusic.getArtist());

                // Local tracks take their cover from the play status: a Bitmap is set as the
                // image, a Drawable as the background, and any other type leaves the cover as it
                // was.
                Object o = musicPlayStatus.getCover();
                if (o != null) {
                    if (o instanceof Bitmap) {
                        Bitmap b = (Bitmap) o;
                        if (b != null) {
                            iv_cover.setImageBitmap(b);
                        }
                    } else if (o instanceof Drawable) {
                        Drawable d = (Drawable) o;
                        if (d != null) {
                            iv_cover.setBackground(d);
                        }
                    }
                }

            }
        }
    }

    /**
     * Clears the cached singer name (to an empty string) and the cached list (to null), and
     * unregisters from MusicOption so no further callbacks reach this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCacheUtils.setSinger_Name("");
        mCacheUtils.setPlayMusicList(null);
        if (musicOption != null) {
            musicOption.removeStatusCallback(this);
            musicOption.removeSearchMusicCallBack(this);
        }

        if(musicList != null){
            musicList.clear();
            musicList = null;
        }
    }

    /**
     * Built during construction on the main thread, so whatever thread the player callbacks below
     * arrive on, the redraw runs on the main looper.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_PLAY_STATE_CHANGED:
                    updatePlayState();
                    break;
                case UPDATE_PLAY_INFO_CHANGED:
                    updatePlayInfo();
                    break;
            }
        }
    };

    @Override
    public void onPlayerStateChanged() {
        mHandler.sendEmptyMessage(UPDATE_PLAY_STATE_CHANGED);
    }

    @Override
    public void onPlayerInfoChanged() {
        mHandler.sendEmptyMessage(UPDATE_PLAY_INFO_CHANGED);
    }

    @Override
    public void onCoverChanged() {
    }

    /**
     * The loading spinner is hidden when a cloud track's URL request completes or fails, and shown
     * when one starts.
     */
    @Override
    public void OnCloudMusicURLComplete() {
        music_loading.setVisibility(View.GONE);
    }

    @Override
    public void OnCloudMusicURLFail() {
        music_loading.setVisibility(View.GONE);
    }

    @Override
    public void OnCloudMusicStartRequest() {
        music_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerProgressChanged() {

    }

    /**
     * Back closes the screen, the play button toggles pause and play through MusicOption, and
     * tapping the player bar opens CloudMusicPlayActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.playStatus:
                musicOption.pauseAndPlay();
                break;
            case R.id.music_title:
                startActivity(new Intent(SearchSingerMusicListActivity.this,CloudMusicPlayActivity.class));
                break;
        }
    }

    /**
     * Forwards the search playback position to the adapter; ignored when the result list was empty
     * and no adapter exists.
     */
    @Override
    public void onPositionChanged(int position) {
        if(playIndexChangedListener != null){
            playIndexChangedListener.onPlayIndexChanged(position);
        }
    }
}
