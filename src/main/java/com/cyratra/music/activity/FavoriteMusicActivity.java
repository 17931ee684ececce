/*
 * Shows the favorite tracks in a RecyclerView with a small player fragment below them, and starts
 * playback of the whole favorites list from the tapped row. The activity registers with the shared
 * MusicOptionDefault in initDate and unregisters in onDestroy. Between those two calls,
 * OnSetFavoriteSuccess reloads the list from MusicListData, so adding or removing a favorite
 * elsewhere is reflected here. Every other option callback is a required but empty listener
 * method.
 */
package com.cyratra.music.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.fragment.SimplePlayFragment;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.localMusic.adapter.LocalMusicShowListAdapter;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.utils.ButtonUIMenuUtils;

public class FavoriteMusicActivity extends BaseActivity implements LocalMusicShowListAdapter.LocalMusicClickListener,
        View.OnClickListener, MusicOptionDefault.OnMusicOptionListener {
    private static final String TAG = "LocalMusicActivity";

    private MusicListData musicListData;

    private ImageButton pageOutIb;
    private TextView titleNameTv;
    private RecyclerView showMusicListRc;
    private LocalMusicShowListAdapter showListAdapter;

    private LocalMusicShowListAdapter adapter;
    private int currFlag = 0;

    private ButtonUIMenuUtils buttonUIMenuUtils;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;

    private SimplePlayFragment simplePlayFragment;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_favorite_music;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
        // initDate must run first: initView uses musicListData to fill the adapter and attaches
        // the simplePlayFragment that initDate creates.
        initDate();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        // This runs on every resume, not only at creation, so the bottom menu is hidden again
        // after returning to the screen.
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with addMusicOptionListener in initDate. Without it, the singleton would keep
        // calling back into a destroyed activity and holding it in memory.
        musicOptionDefault.removeMusicOptionListener(this);
    }

    private void initDate() {
        musicListData = MusicListData.getInstance();

        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        // Registering here means OnSetFavoriteSuccess can arrive as soon as creation starts,
        // before initView has built the adapter.
        musicOptionDefault.addMusicOptionListener(this);

        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();

        simplePlayFragment = new SimplePlayFragment();
    }

    private void initView() {
        pageOutIb = findViewById(R.id.local_music_out);
        pageOutIb.setOnClickListener(this);

        titleNameTv = findViewById(R.id.local_music_title_name);

        showMusicListRc = findViewById(R.id.local_music_content);

        initShowMusicRecycle();

        // The add is committed asynchronously, so the player fragment appears after onCreate
        // returns, not immediately. A player restored with the activity is kept instead.
        if (getFragmentManager().findFragmentById(R.id.show_simple_player) == null) {
            getFragmentManager().beginTransaction().add(R.id.show_simple_player, simplePlayFragment).commit();
        }
    }

    private void initShowMusicRecycle() {
        showMusicListRc.setItemAnimator(new DefaultItemAnimator());
        showMusicListRc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalMusicShowListAdapter(this, this);
        showMusicListRc.setAdapter(adapter);

        // The list is filled only after the adapter is attached, so the first data set is drawn at
        // once.
        updateMusicList();
    }

    private void updateMusicList() {
        // When the favorites list is null, the adapter keeps whatever it showed before, and
        // nothing is cleared.
        if (musicListData.getFavMusiclist() != null) {
            adapter.setMusicList(musicListData.getFavMusiclist());
        }
    }

    @Override
    public void onLocalMusicClickListener(int position) {
        // The same list the adapter shows is passed with FLG_LOCAL_FAVORITE, so the tapped
        // position indexes the track the user sees. For example, a tap on the third row plays
        // index 2 of the favorites.
        musicOptionDefault.playMusicList(musicListData.getFavMusiclist(), IMusicOption.FLG_LOCAL_FAVORITE, position);
    }

    @Override
    public void onLongLocalMusicClickListener(int position) {
        Log.d(TAG, "onLongLocalMusicClickListener: 长按的position = " + position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.local_music_out:
                // finishAfterTransition plays the 200 ms slide exit transition set up in
                // BaseActivity before the activity closes.
                finishAfterTransition();
                break;
            default:
                break;
        }
    }


    @Override
    public void OnArea1PlayModeChanged(int playMode) {

    }

    @Override
    public void OnArea1EQModelChanged(int EQMode) {

    }

    @Override
    public void OnArea1BassChanged(int value) {

    }

    @Override
    public void OnArea1TrebleChanged(int value) {

    }

    @Override
    public void OnSetFavoriteSuccess() {
        // The list is re-read from MusicListData rather than edited in place, so the screen always
        // matches the shared data after a favorite change.
        updateMusicList();
    }

    @Override
    public void onDownloadMusicStart() {

    }

    @Override
    public void onDownloadMusicFailure() {

    }

    @Override
    public void onDownloadMusicSuccess() {

    }

    @Override
    public void onDownloadMusicProgress(int progress, int length) {

    }
}
