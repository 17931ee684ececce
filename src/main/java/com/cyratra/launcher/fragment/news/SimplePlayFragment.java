/*
 * Small playback tile whose previous, play/pause and next buttons forward to the
 * MusicOptionDefault singleton, plus a label for the current track. The track name and button icon
 * come from the MusicPlayStatusDefault singleton. They are read again on every resume and whenever
 * the player reports an info or play-state change through the listener registered in
 * onViewCreateFinish and removed in onDestroyView. Progress, cover, source and focus callbacks are
 * accepted but do nothing.
 */
package com.cyratra.launcher.fragment.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;

public class SimplePlayFragment extends LauncherBaseFragment implements
        View.OnClickListener, MusicOptionDefault.OnPlayMusicInfoChangedListener{
    private static final String TAG = "SimplePlayFragment";
    private TextView musicName;
    private ImageButton preBt;
    private ImageButton playOrPauseBt;
    private ImageButton nextBt;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    @Override
    public void onViewCreateFinish(View rootView) {
        musicName = rootView.findViewById(R.id.simple_music_name);
        preBt = rootView.findViewById(R.id.simple_pre);
        playOrPauseBt = rootView.findViewById(R.id.simple_play_pause);
        nextBt = rootView.findViewById(R.id.simple_next);
        preBt.setOnClickListener(this);
        playOrPauseBt.setOnClickListener(this);
        nextBt.setOnClickListener(this);

        // The update methods read musicPlayStatusDefault without a null check, so this must run
        // before onResume or a player callback calls them.
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_simple_play, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreateFinish registers again when the view is made anew.
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the status singleton directly, so the tile is correct on return even if no
        // callback arrived since it was last shown.
        updatePlayInfo();
        updatePlayOrPause();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.simple_next:
                musicOptionDefault.next();
                break;
            case R.id.simple_pre:
                musicOptionDefault.pre();
                break;
            case R.id.simple_play_pause:
                musicOptionDefault.pauseAndPlay();
                break;
        }
    }

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType playStateChnageType) {
        updatePlayOrPause();
    }

    private void updatePlayOrPause() {
        // A true getPlayState shows the simple_play drawable and false shows simple_pause.
        if(musicPlayStatusDefault.getPlayState()){
            playOrPauseBt.setImageResource(R.drawable.simple_play);
        } else {
            playOrPauseBt.setImageResource(R.drawable.simple_pause);
        }
    }

    public void updatePlayInfo(){
        Music bean = musicPlayStatusDefault.getMusic();
        // A missing track and an empty name both clear the label, so a previous track's name never
        // lingers.
        if(bean == null || TextUtils.isEmpty(bean.getMusic_name())) {
            musicName.setText("");
        } else {
            musicName.setText(!TextUtils.isEmpty(bean.getMusic_name())? bean.getMusic_name() : "");
        }

    }

    @Override
    public void OnArea1PlayInfoChange() {
        updatePlayInfo();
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
