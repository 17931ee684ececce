/*
 * A compact player with previous, play/pause and next buttons, song name, artist and a round
 * cover. It reads from the shared MusicPlayStatusDefault and sends commands through
 * MusicOptionDefault. Views are bound by ButterKnife in onCreateView, and initData registers the
 * fragment as a play-info listener and sets the default cover. Listener callbacks only post a
 * message code to the handler, which then reads the current state and redraws. onResume redraws
 * all three areas directly, so the view matches the player after the fragment has been away.
 */
package com.cyratra.launcher.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.view.CircleImageView;

public class SimplePlayFragment extends BaseFragment implements MusicOptionDefault.OnPlayMusicInfoChangedListener {

    private static final int UPDATE_PLAY_STATE_AREA1 = 1;
    private static final int UPDATE_PLAY_INFO = 2;
    private static final int UPDATE_COVER = 3;
    ImageButton mainPreBt;
    ImageButton mainPlayBt;
    ImageButton mainNextBt;
    CircleImageView mainCircleIv;
    TextView mainMusicName;
    TextView mainMusicSinger;
    Unbinder unbinder;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    /**
     * Bound to the looper of the thread that creates the fragment, so updates posted from other
     * threads are drawn on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAY_STATE_AREA1:
                    // Messages carry no data; the state is read when the message is handled, so
                    // several queued messages all draw the latest state.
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
    public void onViewCreateFinish(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.simple_play_layout, container, false);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        // Uses mainCircleIv directly, so the ButterKnife binding in onCreateView must already have
        // happened when initData runs.
        mainCircleIv.setWidth(80);
        mainCircleIv.setHeight(80);
        mainCircleIv.setImageResource(R.mipmap.default_cover);
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新状态
        updateBtnPlayAndPause(musicPlayStatusDefault.getPlayState());
        //更新信息
        updatePlayInfo();
        //更新封面
        updatePlayCover();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initData registers again when the view is made anew.
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        unbinder.unbind();
    }

    /**
     * 更新播放/暂停按钮
     *
     * @param isPlay
     */
    public void updateBtnPlayAndPause(boolean isPlay) {
        // Returns early when views have been cleared by unbind, so a late handler message draws
        // nothing.
        if (mainPlayBt == null)
            return;
        // true shows mian_play_icon and false shows main_stop_icon.
        if (isPlay) {
            mainPlayBt.setImageResource(R.mipmap.mian_play_icon);
        } else {
            mainPlayBt.setImageResource(R.mipmap.main_stop_icon);
        }
    }

    private void updatePlayInfo() {
        Music music = musicPlayStatusDefault.getMusic();
        // Does nothing when there is no current music. The cover is reset to the default here, and
        // updatePlayCover supplies the real image.
        if (mainMusicName != null && mainMusicSinger != null && music != null) {
            mainMusicName.setText(music.getMusic_name());
            mainMusicSinger.setText(music.getArtist());
            mainCircleIv.setImageResource(R.mipmap.default_cover);
        }
    }

    public void updatePlayCover() {
        Bitmap bitmap = musicPlayStatusDefault.getCover();
        // A null bitmap keeps whatever image is already shown, such as the default set in
        // updatePlayInfo.
        if (bitmap != null && mainCircleIv != null)
            mainCircleIv.setImageBitmap(bitmap);
    }

    /**
     * Dispatches by view id. A tap on the cover switches to PLAY_PAGE only when the host activity
     * is a MorePageActivity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_pre_bt:
                musicOptionDefault.pre();
                break;
            case R.id.main_play_bt:
                musicOptionDefault.pauseAndPlay();
                break;
            case R.id.main_next_bt:
                musicOptionDefault.next();
                break;
            case R.id.main_circle_iv:
                if (getActivity() instanceof MorePageActivity)
                    ((MorePageActivity) getActivity()).toPage("PLAY_PAGE");
                break;

        }
    }

    /**
     * The change type is ignored, because the handler reads the play state again when it handles
     * the message.
     */
    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {
        handler.sendEmptyMessage(UPDATE_PLAY_STATE_AREA1);
    }

    @Override
    public void OnArea1PlayProgressChange() {

    }

    @Override
    public void OnArea1PlayInfoChange() {
        handler.sendEmptyMessage(UPDATE_PLAY_INFO);

    }

    @Override
    public void OnArea1CoverChanged() {
        handler.sendEmptyMessage(UPDATE_COVER);
    }

    @Override
    public void onArea1MusicSourceChanged(int flag) {

    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int remoteFlag) {

    }

    @Override
    public void onArea1FocusChanged() {

    }
}
