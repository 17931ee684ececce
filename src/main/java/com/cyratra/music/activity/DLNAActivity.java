/*
 * Shows the title and artist of the track held by MusicPlayStatus. They are refreshed on every
 * resume and whenever the shared MusicOption reports a player-info change; its other callbacks are
 * left empty. The back button only finishes the activity, and onDestroy resets MusicOption before
 * unregistering.
 */
package com.cyratra.music.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatus;

public class DLNAActivity extends BaseActivity implements MusicOption.MusicStatusCallback {

    @BindView(R.id.ting_back)
    ImageButton ting_back;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.artist)
    TextView artistTv;

    MusicOption musicOption;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dlna);
        ButterKnife.bind(this);

        musicOption = MusicOption.getInstance(this);
        // Registered here and removed in onDestroy, so MusicOption's callback list does not keep a
        // destroyed activity.
        musicOption.addStatusCallback(this);

    }

    @OnClick({R.id.ting_back})
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        updatePlayInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Leaving this screen resets the shared MusicOption, then stops its callbacks from
        // reaching these views.
        musicOption.reset();
        musicOption.removeStatusCallback(this);
    }

    private void updatePlayInfo(){
        Music music = MusicPlayStatus.getInstance().getMusic();

        // When no music is set, the previous text stays as it is.
        if(music != null){
            titleTv.setText(music.getMusic_name());
            artistTv.setText(music.getArtist());
        }
    }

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
    public void onPlayerStateChanged() {

    }

    @Override
    public void onPlayerInfoChanged() {
        // Posted to the UI thread because the text views may only be changed there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePlayInfo();
            }
        });
    }

    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onPlayerProgressChanged() {

    }
}
