/*
 * Shows and controls Ting playback. The screen reads the shared TingPlayStatus for title, cover,
 * progress, play state and play mode, and reads PT2314Option for the EQ mode. Taps forward to
 * TingPlayControl or PT2314Option. Those objects call back through the TingControlView and
 * PTOptionLisener methods, which re-read the shared state and redraw only the affected view. The
 * volume label follows the system music stream and refreshes on volume keys, on any system
 * settings change and on mute callbacks. Everything registered in onCreate is removed in
 * onDestroy, and onResume redraws every view from current state.
 */
package com.cyratra.music.activity.ting;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.activity.ting.popupwindow.PopupWindowList;
import com.cyratra.music.imageHelper.ImageHepler;
import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.module.sntron.PT2314Option;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.ting.struct.data.TingPlayStatus;
import com.cyratra.music.util.FormatUtil;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.view.HomeCircleProgressView;

public class TingPlayActivity extends BaseActivity implements TingPlayControl.TingControlView, PT2314Option.PTOptionLisener {

    @BindView(R.id.btn_player)
    ImageButton btn_player;

    @BindView(R.id.cover_progress)
    HomeCircleProgressView circleBar;

    @BindView(R.id.current_time)
    TextView curTv;

    @BindView(R.id.download)
    ImageButton downloadIb;

    @BindView(R.id.total_time)
    TextView durTv;

    @BindView(R.id.eq_mode)
    ImageButton eqIb;

    @BindView(R.id.favorite)
    ImageButton favoriteIb;

    @BindView(R.id.list)
    ImageButton listIb;
    /**
     * Created on the first list tap and reused after that; onDestroy dismisses it and drops the
     * reference.
     */
    PopupWindowList listWindow;
    private PT2314Option mPT2314Option;
    /**
     * Shared playback controller; this activity registers itself as a view on it in onCreate, so
     * it must be unregistered in onDestroy.
     */
    TingPlayControl tingOption;

    @BindView(R.id.music_name)
    TextView nameTv;

    @BindView(R.id.play_mode)
    ImageButton playModeIb;

    @BindView(R.id.ting_layout)
    FrameLayout ting_layout;

    @BindView(R.id.volume_value)
    TextView volumeTv;

    @BindView(R.id.back)
    ImageButton backIb;

    /**
     * Shared status object that every update method re-reads on each call instead of caching
     * values in fields.
     */
    TingPlayStatus tingPlayStatus;
    /**
     * Assigned in registerVolumeChangeReceiver; onDestroy depends on it being set there in order
     * to remove muteCallback.
     */
    MuteOption muteOption;
    MuteOption.MuteCallback muteCallback;

    /**
     * Keys 82, 85, 127 and 135 are consumed with no action, so they never reach default handling.
     * Keys 24 and 25 step the music stream up or down by one, with no sound or vibration, and
     * refresh the label. Key 56 and every unlisted key go to the base class.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        LogUtil.logd(this, "按键事件=" + i);
        if (i != 56) {
            if (i != 82 && i != 85) {
                if (i != 127) {
                    if (i != 135) {
                        switch (i) {
                            case 24:
                                ((AudioManager) getSystemService("audio")).adjustStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                                updateVol();
                                return true;
                            case 25:
                                ((AudioManager) getSystemService("audio")).adjustStreamVolume(AudioManager.STREAM_MUSIC, -1, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                                updateVol();
                                return true;
                            default:
                                return super.onKeyDown(i, keyEvent);
                        }
                    }
                    return true;
                }
                return true;
            }
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ting_activity_play);

        // Binding must come before the circleBar listener below, because the annotated fields stay
        // null until bind runs.
        ButterKnife.bind(this);

        // Only the end of a drag seeks, using the second argument as the position, so dragging the
        // ring does not send a stream of seeks.
        this.circleBar.setChangeListener(new HomeCircleProgressView.OnProgressChangeListener() {

            @Override
            public void onProgressChange(int i, int i2) {
            }

            @Override
            public void onProgressChangeEnd(int i, int i2) {
                TingPlayActivity.this.tingOption.seek(i2);
            }
        });
        // Both objects are process-wide singletons; once this activity registers with them,
        // callbacks can arrive until onDestroy removes it.
        this.tingPlayStatus = TingPlayStatus.getInstance();
        this.tingOption = TingPlayControl.getTingOption();
        this.tingOption.addTingControlView(this);
        this.mPT2314Option = PT2314Option.getPT2314Option(this);
        this.mPT2314Option.addCallback(this);
        // Download and favorite stay disabled; nothing on this screen enables them again.
        this.downloadIb.setEnabled(false);
        this.favoriteIb.setEnabled(false);
        registerVolumeChangeReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes every part of the screen from current shared state each time the activity
        // returns to the foreground.
        updatePlayInfo();
        updatePlayMode();
        updateCover();
        updateProgress();
        updateEQMode();
        updatePlayState();
        updateVol();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from every source that onCreate and registerVolumeChangeReceiver hooked up,
        // so none of them calls into a destroyed activity, and it dismisses the popup so its
        // window does not outlive this one.
        super.onDestroy();
        this.tingOption.removeTingControlView(this);
        this.mPT2314Option.removeCallback(this);
        this.muteOption.removeListener(this.muteCallback);
        if (this.listWindow != null) {
            this.listWindow.MenuDismiss();
            this.listWindow = null;
        }
        unregisterVolumeChangeReceiver();
    }

    private void updatePlayState() {
        // Shows player_page_play while playing and player_page_stop otherwise.
        if (this.tingPlayStatus.getPlaying()) {
            this.btn_player.setImageResource(R.mipmap.player_page_play);
        } else {
            this.btn_player.setImageResource(R.mipmap.player_page_stop);
        }
    }

    private void updateProgress() {
        LogUtil.logd(this, "ting", "updateProgress  cur= " + this.tingPlayStatus.getCurPsotion() + "  dur= " + this.tingPlayStatus.getDuration());

        // A duration of 0 or less leaves the ring's max and the total label unchanged.
        if (this.tingPlayStatus.getDuration() > 0) {

            this.circleBar.setMax(this.tingPlayStatus.getDuration());
            this.durTv.setText(FormatUtil.formatTingTime(this.tingPlayStatus.getDuration()));
        }
        // For example, progress 0 resets the ring to 0 and replaces the time with the live_play
        // string, while progress 65 sets the ring to 65 and formats 65 with formatTingTime.
        if (this.tingPlayStatus.getProgress() > 0) {
            this.circleBar.setProgress(this.tingPlayStatus.getProgress());
            this.curTv.setText(FormatUtil.formatTingTime(this.tingPlayStatus.getProgress()));
            return;
        }
        this.circleBar.setProgress(0);
        this.curTv.setText(R.string.live_play);
    }

    private void updateCover() {

        // Converts the cover drawable and scales it to 190 by 190 for the ring; the scaled bitmap
        // also becomes the layout background.
        Bitmap bitmap = ImageUtil.drawableToBitmap(this.tingPlayStatus.getCover());
        bitmap = ImageUtil.zoomBitmap(bitmap, 190, 190);

        this.circleBar.setImageBitmap(ImageUtil.zoomBitmap(ImageUtil.drawableToBitmap(this.tingPlayStatus.getCover()), 190, 190));
        ImageHepler.init();

        ImageHepler.blurBitMap(bitmap, 10);
        // Alpha on the layout applies to the whole view and its children, not only the background.
        this.ting_layout.setAlpha(0.5f);
        this.ting_layout.setBackground(ImageUtil.bitmapToDrawable(bitmap));
    }

    private void updatePlayInfo() {
        // Joins name and artist with a hyphen; a null part is printed as the text null by string
        // concatenation.
        this.nameTv.setText(this.tingPlayStatus.getName() + "-" + this.tingPlayStatus.getArtist());
    }

    private void updateEQMode() {
        // EQ modes 0 to 4 select the standard, classical, jazz, rock and pop icons; any other
        // value leaves the current icon in place.
        switch (this.mPT2314Option.getEQMode()) {
            case 0:
                this.eqIb.setBackgroundResource(R.mipmap.eq_standard);
                break;
            case 1:
                this.eqIb.setBackgroundResource(R.mipmap.eq_classical);
                break;
            case 2:
                this.eqIb.setBackgroundResource(R.mipmap.eq_jazz);
                break;
            case 3:
                this.eqIb.setBackgroundResource(R.mipmap.eq_rock);
                break;
            case 4:
                this.eqIb.setBackgroundResource(R.mipmap.eq_pop);
                break;
        }
    }

    private void updatePlayMode() {
        // Play modes 0 to 3 select the sequence, random, repeat-one and loop icons; other values
        // leave the icon unchanged.
        switch (this.tingPlayStatus.getPlayMode()) {
            case 0:
                this.playModeIb.setBackgroundResource(R.mipmap.mode_sequence);
                break;
            case 1:
                this.playModeIb.setBackgroundResource(R.mipmap.mode_random);
                break;
            case 2:
                this.playModeIb.setBackgroundResource(R.mipmap.mode_repeat_one);
                break;
            case 3:
                this.playModeIb.setBackgroundResource(R.mipmap.mode_loop);
                break;
        }
    }

    /**
     * Posts to the UI thread, so progress updates may come from any thread. The callbacks below
     * touch views directly and rely on being called on the UI thread.
     */
    @Override
    public void onProgressChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TingPlayActivity.this.updateProgress();
            }
        });
    }

    @Override
    public void onPlayModeChanged() {
        updatePlayMode();
    }

    @Override
    public void onPlayStateChanged() {
        updatePlayState();
    }

    @Override
    public void onPlayInfoChanged() {
        updatePlayInfo();
    }

    /**
     * Loading and buffering notifications are accepted but change nothing on this screen.
     */
    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @Override
    public void onCoverChanged() {
        updateCover();
    }

    @Override
    public void onEQModeChanged() {
        updateEQMode();
    }

    /**
     * Switch, bass and treble changes have no display on this screen.
     */
    @Override
    public void onPT2314SwitchChanged() {
    }

    @Override
    public void onBassChanged() {
    }

    @Override
    public void onTrebleChanged() {
    }

    /**
     * Refreshes the volume label whenever a watched system setting changes.
     */
    public class SettingsContentObserver extends ContentObserver {
        public SettingsContentObserver() {
            // With no Handler, onChange is not delivered on the main looper, which is why it posts
            // updateVol to the UI thread.
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateVol();
                }
            });
        }
    }

    /**
     * Reads the music stream level. The label shows 0 when the level is 0 or the stream is muted;
     * for example, a level of 7 while muted shows 0.
     */
    public void updateVol() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.volumeTv.setText(String.valueOf(currentVolume));

        if (currentVolume > 0 && !audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
            this.volumeTv.setText(String.valueOf(currentVolume));
        } else {
            this.volumeTv.setText("0");
        }
    }

    SettingsContentObserver mSettingsContentObserver;

    private void registerVolumeChangeReceiver() {
        mSettingsContentObserver = new SettingsContentObserver();
        // notifyForDescendants true means a change to any System setting triggers onChange, not
        // only a volume change, so updateVol may run often.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver);

        muteOption = MuteOption.getInstance();
        // Both mute callbacks post updateVol to the UI thread before touching the label.
        muteCallback = new MuteOption.MuteCallback() {
            @Override
            public void onMute() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateVol();
                    }
                });

            }

            @Override
            public void onUnmute() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateVol();
                    }
                });

            }
        };
        muteOption.addListener(muteCallback);
    }

    private void unregisterVolumeChangeReceiver() {
        // Uses the application context's resolver, the same one the observer was registered on;
        // the mute listener is removed separately in onDestroy.
        getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
    }

    /**
     * Playback and EQ taps only forward to the controllers; the screen updates when their
     * callbacks arrive, not here.
     */
    @OnClick({R.id.list, R.id.back, R.id.play_mode, R.id.pre, R.id.btn_player, R.id.next, R.id.eq_mode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_player:
                this.tingOption.playOrPause();
                break;
            case R.id.eq_mode:
                this.mPT2314Option.changeEQMode();
                break;
            case R.id.list:
                if (this.listWindow == null) {
                    this.listWindow = new PopupWindowList(this);
                }
                this.listWindow.MenuShow(this.listIb);
                break;

            case R.id.next:
                this.tingOption.next();
                break;
            case R.id.play_mode:
                this.tingOption.changePlayMode();
                break;
            case R.id.pre:
                this.tingOption.prev();
                break;
        }
    }

    /** BaseActivity sets this layout before onCreate below sets it again and binds its views. */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.ting_activity_play;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
    }
}
