/*
 * Now-playing screen: it shows the track name, artist and round cover, and has previous,
 * play/pause and next buttons that call into the shared MusicOptionDefault. The activity registers
 * as a play-info listener in init and unregisters in onDestroy. Each callback only posts an empty
 * message to the handler, and the handler then reads the current state from MusicPlayStatusDefault
 * and redraws. onResume repeats the same three redraws, so the screen is correct even for changes
 * that happened while it was in the background.
 */
package com.cyratra.music.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.view.CircleImageView;
import com.cyratra.utils.ButtonUIMenuUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener, MusicOptionDefault.OnPlayMusicInfoChangedListener {
    private static final String TAG = "MainActivity";

    /**
     * Private message codes, used only by the handler below, one for each kind of redraw.
     */
    private static final int UPDATE_PLAY_STATE_AREA1 = 0x01;
    private static final int UPDATE_PLAY_INFO = 0x02;
    private static final int UPDATE_COVER = 0x03;

    private CircleImageView circleImageView;
    private TextView musicName;
    private TextView musicSinger;
    private ImageButton pre, playAndPause, next;

    private ButtonUIMenuUtils buttonUIMenuUtils;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;

    /**
     * The handler is built when the field initializes, so Looper.myLooper() is the main looper the
     * activity is created on. Callbacks from any thread therefore end up updating views on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAY_STATE_AREA1:
                    // The state is read fresh instead of taken from the message, so several queued
                    // messages simply reapply the latest state.
                    updateBtnPlayAndPause(musicPlayStatusDefault.getPlayState());
                    break;
                case UPDATE_PLAY_INFO:
                    updatePlayInfo();
                    break;
                case UPDATE_COVER:
                    updatePlayCover();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
        init();
    }

    public void init() {
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        // Registration happens before the views are looked up, but posted messages run only after
        // init returns on the same looper, so the views are set by then.
        musicOptionDefault.addPlayMusicInfoChangeListener(this);

        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();

        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        // Unlike the favorites screen, the bottom menu is hidden only once here, not on every
        // resume.
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());

        circleImageView = findViewById(R.id.main_circle_iv);
        circleImageView.setOnClickListener(this);

        musicName = findViewById(R.id.main_music_name);
        musicName.setOnClickListener(this);

        musicSinger = findViewById(R.id.main_music_singer);
        musicSinger.setOnClickListener(this);

        pre = findViewById(R.id.main_pre_bt);
        pre.setOnClickListener(this);

        playAndPause = findViewById(R.id.main_play_bt);
        playAndPause.setOnClickListener(this);

        next = findViewById(R.id.main_next_bt);
        next.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order matters: the default cover is shown first, updatePlayInfo sets it again, and
        // updatePlayCover runs last so that any available bitmap replaces it.
        circleImageView.setImageResource(R.mipmap.default_cover);
        updateBtnPlayAndPause(musicPlayStatusDefault.getPlayState());
        updatePlayInfo();
        updatePlayCover();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_pre_bt:
                musicOptionDefault.pre();
                break;
            case R.id.main_play_bt:
                musicOptionDefault.pauseAndPlay();
                break;
            case R.id.main_next_bt:
                musicOptionDefault.next();
                break;
        }
    }

    /**
     * true selects mian_play_icon and false selects main_stop_icon. The null check covers a call
     * made before init has found the button.
     */
    public void updateBtnPlayAndPause(boolean isPlay) {
        if (playAndPause == null) {
            return;
        }
        if (isPlay) {
            playAndPause.setImageResource(R.mipmap.mian_play_icon);
        } else {
            playAndPause.setImageResource(R.mipmap.main_stop_icon);
        }
    }

    private void updatePlayInfo() {
        Music music = musicPlayStatusDefault.getMusic();
        // If nothing is playing yet, the previous text and cover are left as they are.
        if (musicName == null || musicSinger == null || music == null) {
            return;
        }
        musicName.setText(music.getMusic_name());
        musicSinger.setText(music.getArtist());
        // The cover is reset on every info change, so the old track's art is not shown with the
        // new title. For example, if OnArea1PlayInfoChange and then OnArea1CoverChanged fire,
        // messages 0x02 and 0x03 run in that order: first the default cover appears, then the new
        // bitmap replaces it.
        circleImageView.setImageResource(R.mipmap.default_cover);
    }

    public void updatePlayCover() {
        Bitmap bitmap = musicPlayStatusDefault.getCover();
        // A null bitmap leaves the current image in place, which is usually the default cover set
        // by updatePlayInfo.
        if (bitmap == null || circleImageView == null) {
            return;
        }
        circleImageView.setImageBitmap(bitmap);
    }

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType playStateChnageType) {
        // The change type is ignored: any state change triggers a full re-read of the play state.
        handler.sendEmptyMessage(UPDATE_PLAY_STATE_AREA1);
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
        handler.sendEmptyMessage(UPDATE_COVER);
    }

    @Override
    public void onArea1MusicSourceChanged(int flag) {

    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int flag) {

    }

    @Override
    public void onArea1FocusChanged() {

    }

}
