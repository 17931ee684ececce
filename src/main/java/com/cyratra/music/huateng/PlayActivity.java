/*
 * Shows the now-playing screen: track name, a play/pause button with a spinning album image, a
 * seek bar with elapsed and total time, and a volume icon. Commands go to the MusicOptionDefault
 * singleton. State is read from MusicPlayStatusDefault, which calls back into this activity as
 * playback changes. init reapplies all state on every resume and whenever track info changes, and
 * a content observer keeps the volume icon in step with the system volume.
 */
package com.cyratra.music.huateng;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.huateng.dialog.VolumeDialog;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.music.view.CircleImageView;

public class PlayActivity extends BaseActivity implements MusicPlayStatusDefault.playStateChangeListener {
    @BindView(R.id.album_icon)
    CircleImageView albumIcon;
    /**
     * Holds the combined track and artist text, set in init.
     */
    @BindView(R.id.tv_music_name)
    TextView tv_artist_name;
    @BindView(R.id.tv_play_time)
    TextView tv_play_time;
    @BindView(R.id.seek_bar_progress)
    SeekBar playSeekBar;
    @BindView(R.id.btn_pause_play)
    ImageView btnPauseAndPlay;
    @BindView(R.id.btn_volume)
    ImageView btnVolume;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    private Unbinder unbinder = null;
    private MusicOptionDefault musicOptionDefault = null;
    private MusicPlayStatusDefault playStatusDefault = null;
    private Animation playAnimation;
    private SettingsContentObserver mSettingsContentObserver;
    /**
     * Created on each volume click; cleared when the dialog is dismissed or the screen is
     * destroyed.
     */
    private VolumeDialog volumeDialog;

    private AudioManager audioManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity);
        unbinder = ButterKnife.bind(this);
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        playStatusDefault = MusicPlayStatusDefault.getInstance();
        // Paired with removePlayStateLisener in onDestroy.
        playStatusDefault.setPlayStateListener(this);
        playAnimation=AnimationUtils.loadAnimation(this,R.anim.image_rotate_360);
        setSeekBarChangedListener();
        registerVolumeChangeReceiver();
    }

    /**
     * A music-stream volume of 0 selects the mute icon. When a track is known, the label reads
     * name, dash, artist, for example "Song-Singer"; with no track the previous text stays. The
     * spin animation and the button icon follow the current play state.
     */
    private void init() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (curVolume == 0) {
            btnVolume.setImageResource(R.mipmap.btn_volume_mute);
        } else {
            btnVolume.setImageResource(R.mipmap.btn_volume);
        }
        Music music = playStatusDefault.getMusic();
        if (music != null) {
            String artistName = music.getArtist();
            String musicName = music.getMusic_name();
            String name = musicName+"-"+artistName;
            tv_artist_name.setText(name);
        }
        boolean isPlay = playStatusDefault.getPlayState();
        if (isPlay) {
            playAnimation();
            btnPauseAndPlay.setImageResource(R.mipmap.btn_pause);
        } else {
            pauseAnimation();
            btnPauseAndPlay.setImageResource(R.mipmap.btn_play);
        }
    }

    private void playAnimation() {
        // Both checks guard against a call made before the animation is loaded or after the views
        // are unbound.
        if (playAnimation != null && albumIcon != null) {
            albumIcon.startAnimation(playAnimation);
        }
    }

    private void pauseAnimation() {
        if (playAnimation != null) {
            // cancel stops the rotation and reset returns it to its start, so the next play begins
            // from the initial angle.
            playAnimation.cancel();
            playAnimation.reset();
        }
    }

    private void setSeekBarChangedListener() {
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. OnPlayProgressChange also fires this callback, with
                // fromUser false, and that must not seek the player back.
                if (fromUser) {
                    // Progress is in the same units as getTime, because the bar's maximum is set
                    // from getDuration.
                    musicOptionDefault.seek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    @OnClick({R.id.btn_back, R.id.title, R.id.btn_pause_play, R.id.btn_previous, R.id.btn_next, R.id.btn_volume,
            R.id.btn_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.title:
            // The list button also just closes this screen.
            case R.id.btn_list:
                finish();
                break;
            case R.id.btn_pause_play:
                musicOptionDefault.pauseAndPlay();
                break;
            case R.id.btn_previous:
                musicOptionDefault.pre();
                break;
            case R.id.btn_next:
                musicOptionDefault.next();
                break;
            case R.id.btn_volume:
                // A new dialog is made on each click and anchored to the volume button.
                volumeDialog = new VolumeDialog(PlayActivity.this);
                volumeDialog.setOnVolumeViewDismissListener(dismissListener);
                volumeDialog.showView(btnVolume);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views, then detaches from the play status and any open dialog, then
        // unregisters the observer. The observer was registered on the application context, so
        // only this call removes it.
        unbinder.unbind();
        playStatusDefault.removePlayStateLisener(this);
        if (volumeDialog != null){
            volumeDialog.setOnVolumeViewDismissListener(null);
            volumeDialog.release();
            volumeDialog = null;
        }
        unRegisterVolumeChangeReceiver();
    }

    @Override
    public void OnPlayStateChanged(PlayStateChnageType stateChnageType) {
        // Posted to the UI thread because the view updates here must run there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isPlayState = playStatusDefault.getPlayState();
                if (isPlayState){
                    playAnimation();
                    btnPauseAndPlay.setImageResource(R.mipmap.btn_pause);
                }else {
                    pauseAnimation();
                    btnPauseAndPlay.setImageResource(R.mipmap.btn_play);
                }
            }
        });
    }

    @Override
    public void OnCoverChanged() {

    }

    @Override
    public void OnPlayInfoChange() {
        // Track info changed, so the whole init runs again, including the volume icon and play
        // state.
        init();
    }

    private void registerVolumeChangeReceiver() {
        // The Handler is built on the thread running onCreate, so onChange runs there as well. The
        // true flag also reports changes under child URIs of the system settings.
        mSettingsContentObserver = new SettingsContentObserver(new Handler());
        this.getApplicationContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true,
                mSettingsContentObserver);
    }
    private void unRegisterVolumeChangeReceiver() {
        if (mSettingsContentObserver != null) {
            this.getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
        }
    }

    @Override
    public void OnPlayProgressChange() {
        // Example: a duration of 240000 and a time of 61000 set the bar to 61000 of 240000, and
        // the labels get 61 and 240 after the division by 1000.
        playSeekBar.setMax(playStatusDefault.getDuration());
        playSeekBar.setProgress(playStatusDefault.getTime());
        tv_play_time.setText(FormatUtil.formatMusicTime(playStatusDefault.getTime()/1000));
        tv_duration.setText(FormatUtil.formatMusicTime(playStatusDefault.getDuration()/1000));
    }

    @Override
    public void OnPlayCompleted() {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_stay);
    }

    public class SettingsContentObserver extends ContentObserver {
        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Any system setting change triggers this, so the music-stream volume is read again
            // and only the icon is updated.
            AudioManager mAudioManager = (AudioManager) MusicApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (curVolume == 0){
                btnVolume.setImageResource(R.mipmap.btn_volume_mute);
            }else {
                btnVolume.setImageResource(R.mipmap.btn_volume);
            }
        }
    }

    private VolumeDialog.OnVolumeViewDismissListener dismissListener = () -> {
        // Drops the listener and the reference so the next click builds a fresh dialog.
        if (volumeDialog != null){
            volumeDialog.setOnVolumeViewDismissListener(null);
            volumeDialog = null;
        }
    };

}
