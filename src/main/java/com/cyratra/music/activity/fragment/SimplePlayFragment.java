/*
 * Mini player showing the current track's name and album cover, a play/pause button, and previous
 * and next buttons. It registers with the inherited musicOptionDefault in initData and unregisters
 * in onDestroy. Play state, info and cover changes arrive as callbacks, which only post a message.
 * The handler then reads musicPlayStatusDefault and updates the matching view. onResume refreshes
 * all three views directly, and tapping the cover or name opens MorePageActivity on its play page.
 */
package com.cyratra.music.activity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;

public class SimplePlayFragment extends BaseFragment implements View.OnClickListener, MusicOptionDefault.OnPlayMusicInfoChangedListener{

    /**
     * Message codes that the listener callbacks post and handleMessage dispatches, one per view
     * that needs refreshing.
     */
    private static final int UPDATE_PLAY_INFO = 1;
    private static final int UPDATE_PLAY_COVER = 2;
    private static final int UPDATE_PLAY_STATE = 3;

    private ImageView album;
    private ImageButton pauseAndStop,pre,next;
    private TextView musicName;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the fragment; the callbacks below post here instead of touching views directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_PLAY_INFO:
                    updatePlayInfo();
                    break;
                case UPDATE_PLAY_COVER:
                    updatePlayCover();
                    break;
                case UPDATE_PLAY_STATE:
                    updateBtnPlayAndPause();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onViewCreateFinish(View rootView) {

    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The views are found and wired here, so updates that run before createView find them
        // null.
        View rootView = layoutInflater.inflate(R.layout.simple_player,viewGroup,false);
        initView(rootView);
        return rootView;
    }
    public void initView(View rootView){
        album = (ImageView) rootView.findViewById(R.id.simple_player_album);
        // The cover and the name share one click path in onClick, and both open the play page.
        album.setOnClickListener(this);
        musicName = (TextView) rootView.findViewById(R.id.simple_player_music_name);
        musicName.setOnClickListener(this);
        pre = (ImageButton) rootView.findViewById(R.id.simple_pre);
        pre.setOnClickListener(this);
        pauseAndStop = (ImageButton) rootView.findViewById(R.id.simple_pause_start);
        pauseAndStop.setOnClickListener(this);
        next = (ImageButton) rootView.findViewById(R.id.simple_next);
        next.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the current status directly, so the views are correct on resume without waiting
        // for a change callback.
        updatePlayInfo();
        updateBtnPlayAndPause();
        updatePlayCover();
    }

    @Override
    public void initData() {
        super.initData();
        // Uses musicOptionDefault from BaseFragment; it must be removed again in onDestroy so that
        // destroyed fragments stop getting callbacks.
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
    }

    public void updateBtnPlayAndPause(){
        // Returns early when the view has not been created yet, so an early state message does
        // nothing.
        if(pauseAndStop == null){
            return;
        }
        // A true play state sets simple_play_icon, and false sets simple_stop_icon.
        if(musicPlayStatusDefault.getPlayState()){
            pauseAndStop.setImageResource(R.drawable.simple_play_icon);
        }else{
            pauseAndStop.setImageResource(R.drawable.simple_stop_icon);
        }
    }

    public void updatePlayCover(){
        Bitmap cover = musicPlayStatusDefault.getCover();
        // A null cover leaves the previous image in place instead of clearing it.
        if(cover != null){
            album.setImageBitmap(cover);
        }
    }

    private void updatePlayInfo(){
        Music music = musicPlayStatusDefault.getMusic();
        // Skips the update if the view is not built yet or no music is set, and the old name
        // stays.
        if(musicName != null && music != null){
            musicName.setText(music.getMusic_name());
        }
    }

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType playStateChnageType) {
        // The change type is ignored; any state change just redraws the button from the current
        // play state.
        handler.sendEmptyMessage(UPDATE_PLAY_STATE);
    }

    @Override
    public void OnArea1PlayInfoChange() {
        handler.sendEmptyMessage(UPDATE_PLAY_INFO);
    }

    @Override
    public void OnArea1PlayProgressChange() {

    }

    @Override
    public void OnArea1CoverChanged() {
        handler.sendEmptyMessage(UPDATE_PLAY_COVER);
    }

    @Override
    public void onArea1MusicSourceChanged(int musicSource) {

    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int remoteMusicSource) {

    }

    @Override
    public void onArea1FocusChanged() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.simple_player_album:
            case R.id.simple_player_music_name:
                // The OPTION extra with value PLAY_PAGE is read by MorePageActivity to pick which
                // page to show.
                Intent toPlayPage = new Intent(getActivity(), MorePageActivity.class);
                toPlayPage.putExtra("OPTION","PLAY_PAGE");
                getActivity().startActivity(toPlayPage);
                break;
            case R.id.simple_pre:
                musicOptionDefault.pre();
                break;
            case R.id.simple_next:
                musicOptionDefault.next();
                break;
            case R.id.simple_pause_start:
                // One toggle call for both directions; the icon follows later through
                // OnArea1PlayStateChanged.
                musicOptionDefault.pauseAndPlay();
                break;
            default:
                break;
        }
    }
}
