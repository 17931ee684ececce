/*
 * Shows the favourites list from MusicListData as a RecyclerView of FavMusicCell rows, with a
 * player bar for cover, title, artist and a play/pause button. It registers with the MusicOption
 * singleton for list and status callbacks in onCreate and removes them in onDestroy. Those
 * callbacks never touch views themselves; they post message codes to updateViewHandler, which
 * reloads data or refreshes the bar. Tapping a row asks MusicOption to play that position, and
 * tapping the cover or title opens CloudMusicPlayActivity. onResume refreshes the bar from
 * MusicPlayStatus so it matches playback changed while another screen was in front.
 */
package com.cyratra.music.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.adapter.NormalRecyleAdapter;
import com.cyratra.music.activity.ting.cell.FavMusicCell;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.activity.CloudMusicPlayActivity;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.recyclerviewUtils.Distance;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements MusicOption.MusicListChangeListener,NormalRecyleAdapter.OnItemClickListener,MusicOption.MusicStatusCallback {
/**
 * Current track as last read by the UPDATE_VIEW_MUSIC_TITLE_AND_SINGER_NAME branch of the handler;
 * only that branch assigns it.
 */
private Music music;
private RecyclerView my_collection_list;
private List<Music> myCollectionList;
private MusicListData musicListData;
private MusicPlayStatus musicPlayStatus;
private MusicOption musicOption;
private RelativeLayout music_title;
private ImageButton singer_image,playerstatus,btn_back;
private TextView tv_music_name, tv_singer_name;
private  int type;
/**
 * Message codes for updateViewHandler; each value selects one branch of handleMessage.
 */
private final int UPDATE_VIEW_DATE = 0;
private final int UPDATE_VIEW_LIST = 1;
private final int UPDATE_VIEW_MUSIC_TITLE_AND_SINGER_NAME = 2;
private final int UPDATE_MUSIC_PLAY_STATUS = 3;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mycollection_activity);
    musicListData = MusicListData.getInstance(this);
    musicOption = MusicOption.getInstance(this);
    // Both registrations are undone in onDestroy, so the singleton stops calling this activity
    // once it is finished.
    musicOption.addListCallback(this);
    musicOption.addStatusCallback(this);
    musicPlayStatus = MusicPlayStatus.getInstance();
    // initWidget must run before initDate, because updateList attaches the adapter to
    // my_collection_list.
    initWidget();
    initDate();
}

    @Override
    protected void onResume() {
        super.onResume();
        updatePlayStatusIcon();
        updateCover();
        updateTitle();
    }

    private void initWidget() {
    singer_image = findViewById(R.id.cover);
    playerstatus = findViewById(R.id.playStatus);
    tv_music_name = findViewById(R.id.title);
    tv_singer_name = findViewById(R.id.artist);
    my_collection_list = findViewById(R.id.my_collection_list);
    // A RecyclerView lays out no rows without a layout manager, so this must be set before an
    // adapter is attached.
    my_collection_list.setLayoutManager(new LinearLayoutManager(this));
    music_title = findViewById(R.id.music_title);
    btn_back = findViewById(R.id.btn_back);
    my_collection_list.addItemDecoration(new Distance(0));


    // One listener serves all four controls and tells them apart by view id.
    music_title.setOnClickListener(musicControlListener);
    singer_image.setOnClickListener(musicControlListener);
    playerstatus.setOnClickListener(musicControlListener);
    btn_back.setOnClickListener(musicControlListener);
}
    /**
     * The first call creates the adapter; later calls empty it and refill it. Both branches
     * rebuild rows through getCells, so myCollectionList must already hold the current favourites.
     * Setting the adapter again makes the list bind every row afresh.
     */
    public void updateList()
    {
    if (mBaseAdapter == null) {//如果第一次显示，则显示全部歌曲
        mBaseAdapter = new NormalRecyleAdapter();
        mBaseAdapter.setData(getCells());
        mBaseAdapter.setOnItemClickListener(this);
        my_collection_list.setAdapter(mBaseAdapter);
    } else {
        // Removes the range starting at 0 that covers every current row before the new cells are
        // set.
        mBaseAdapter.remove(0, mBaseAdapter.getData().size());
        mBaseAdapter.setData(getCells());
        my_collection_list.setAdapter(mBaseAdapter);
    }
}
    private NormalRecyleAdapter mBaseAdapter;

    /**
     * Shared cell list that getCells clears and refills; initDate2 hands this same instance to the
     * adapter.
     */
    List<Cell> cells = new ArrayList<>();

    /**
     * Makes one FavMusicCell per favourite, in list order, so row n shows myCollectionList item n.
     * For example, three favourites give three cells. The shared list is returned rather than a
     * new one.
     */
    protected List<Cell> getCells() {
        cells.clear();

        for (Music music : myCollectionList) {
            FavMusicCell cell = new FavMusicCell(music);
            cells.add(cell);
        }
        return cells;
    }
    /**
     * Assumes getFavMusiclist returns a non-null list. With no favourites the adapter is never
     * created, and the RecyclerView stays empty.
     */
    private void initDate()

    {
        myCollectionList = musicListData.getFavMusiclist();
        if(myCollectionList.size()>0){
            updateList();
        }
    }
    /**
     * Runs from the handler for UPDATE_VIEW_DATE. Unlike initDate it does not call getCells; it
     * passes cells as onFavListChange filled them just before posting the message.
     */
    private void initDate2()
    {
        myCollectionList = musicListData.getFavMusiclist();
        if(myCollectionList.size()>0 || mBaseAdapter != null){
            if (mBaseAdapter == null) {//如果第一次显示，则显示全部歌曲
                mBaseAdapter = new NormalRecyleAdapter();
                mBaseAdapter.setData(cells);
                mBaseAdapter.setOnItemClickListener(this);
                my_collection_list.setAdapter(mBaseAdapter);
            } else {
                mBaseAdapter.remove(0, mBaseAdapter.getData().size());
                mBaseAdapter.setData(cells);
                my_collection_list.setAdapter(mBaseAdapter);
            }
        }
    }
    /**
     * Shows the stop image while music plays and the play image otherwise.
     */
    private void updatePlayStatusIcon() {
        boolean isPLayer = musicPlayStatus.ispPlaying();
        if (isPLayer) {
            playerstatus.setBackgroundResource(R.mipmap.my_collection_stop);
        } else {
            playerstatus.setBackgroundResource(R.mipmap.my_collection_player);
        }
    }
    /**
     * With no current track the old text stays. Types 0, 1 and 2 are shown only when the object is
     * a LocalMusic, and type 3 only when it is a NetMusic. Any other type, or a class that does
     * not match, leaves the text unchanged.
     */
    private void updateTitle() {
        Music music = musicPlayStatus.getMusic();
        if (music == null) {
            return;
        }
        switch (music.getMusic_type()) {
            case 0:
            case 1:
            case 2:
                if (music instanceof LocalMusic) {
                    LocalMusic localMusic = (LocalMusic) music;
                    if (localMusic != null) {
                        tv_music_name.setText(localMusic.getMusic_name());
                        tv_singer_name.setText(localMusic.getArtist());
                    }
                }
                break;
            case 3:
                if (music instanceof NetMusic) {
                    NetMusic netMusic = (NetMusic) music;
                    if (netMusic != null) {
                        tv_music_name.setText(netMusic.getMusic_name());
                        tv_singer_name.setText(netMusic.getArtist());
                    }
                }
                break;
        }
    }

    /**
     * getCover returns an Object of varying kind, and each kind is drawn differently. Null gives
     * the default cover. An Integer is used as a drawable resource id, except that
     * cover_default_icon is swapped for cover_default. A String is loaded through Glide. A Bitmap
     * or Drawable is set directly, and any other kind leaves the image unchanged.
     */
    public void updateCover() {
        if (musicOption != null) {
            Object object = musicOption.getCover();
            if (object == null) {
                singer_image.setImageResource(R.mipmap.cover_default);
            } else if (object instanceof Integer) {
                Integer inte = (Integer) object;
                if (inte == R.mipmap.cover_default_icon) {
                    singer_image.setImageResource(R.mipmap.cover_default);
                } else {
                    singer_image.setImageResource(inte);
                }
            } else if (object instanceof String) {
                // The request is tied to the application instead of this activity. cover_default
                // shows while loading and also when the load fails.
                GlideApp.with(MusicApplication.getInstance()).load(object.toString())
                        .placeholder(R.mipmap.cover_default)
                        .error(R.mipmap.cover_default)
                        .into(singer_image);
            } else if (object instanceof Bitmap) {
                singer_image.setImageBitmap((Bitmap) object);
            } else if (object instanceof Drawable) {
                singer_image.setImageDrawable((Drawable) object);
            }
        }
    }


    private View.OnClickListener musicControlListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.playStatus:
                    musicOption.pauseAndPlay();
                    break;
                case R.id.cover:
                    // The cover and the title bar both open the full player screen.
                    startActivity(new Intent(MyCollectionActivity.this, CloudMusicPlayActivity.class));
                    break;
                case R.id.music_title:
                    startActivity(new Intent(MyCollectionActivity.this, CloudMusicPlayActivity.class));
                    break;
                case R.id.btn_back:
                    MyCollectionActivity.this.finish();
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate.
        musicOption.removeStatusCallback(this);
        musicOption.removeListCallback(this);
    }
    /**
     * Created while the activity is constructed, so it handles messages on the main thread. All
     * view updates caused by MusicOption callbacks pass through here.
     */
    private Handler updateViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_VIEW_DATE:
                    initDate2();
                    break;
                case UPDATE_VIEW_LIST:
                    // The adapter does not exist yet if the favourites list was empty at start.
                    if (mBaseAdapter != null) {
                        mBaseAdapter.notifyDataSetChanged();
                    }
                    break;
                case UPDATE_VIEW_MUSIC_TITLE_AND_SINGER_NAME:
                    // Reads the playing track again instead of trusting the callback's timing;
                    // with no track, nothing changes.
                    music = musicPlayStatus.getMusic();
                    if (music != null) {
                        type = music.getMusic_type();
                        updateCover();
                        updateTitle();
                    }
                    break;
                case UPDATE_MUSIC_PLAY_STATUS:
                    updatePlayStatusIcon();
                    break;
            }
        }
    };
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
    public void onHisListChange() {

    }

    @Override
    public void onLocalListChange() {

    }

    @Override
    public void onNetListChange() {

    }

    @Override
    public void onTFListChange() {

    }

    @Override
    public void onUSBListChange() {

    }

    @Override
    public void onSceneListChange() {

    }

    /**
     * Fills cells before posting UPDATE_VIEW_DATE. initDate2 then reloads myCollectionList and
     * gives those cells to the adapter on the handler's thread.
     */
    @Override
    public void onFavListChange() {
        getCells();
        updateViewHandler.sendEmptyMessage(UPDATE_VIEW_DATE);

    }

    /**
     * Ignored while there are no favourites; otherwise the adapter position goes straight to
     * playPosition.
     */
    @Override
    public void onItemClick(View view, int position) {
        if(myCollectionList.size()>0){
            musicOption.playPosition(position);
        }
    }

    /**
     * The icon and the list rows are both refreshed on any player state change.
     */
    @Override
    public void onPlayerStateChanged() {
        updateViewHandler.sendEmptyMessage(UPDATE_MUSIC_PLAY_STATUS);
        updateViewHandler.sendEmptyMessage(UPDATE_VIEW_LIST);
    }

    /**
     * Refreshes the title, artist and cover, then redraws the rows.
     */
    @Override
    public void onPlayerInfoChanged() {
        updateViewHandler.sendEmptyMessage(UPDATE_VIEW_MUSIC_TITLE_AND_SINGER_NAME);
        updateViewHandler.sendEmptyMessage(UPDATE_VIEW_LIST);
    }

    @Override
    public void onPlayerProgressChanged() {

    }

    @Override
    public void onMusicScanStart() {

    }

    @Override
    public void onMusicScanFinsh() {

    }

    /**
     * Uses the title message, so a cover change also redraws the title and artist.
     */
    @Override
    public void onCoverChanged() {
        updateViewHandler.sendEmptyMessage(UPDATE_VIEW_MUSIC_TITLE_AND_SINGER_NAME);
    }
}
