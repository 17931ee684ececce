/*
 * A full-screen lyrics page for the current track. On create it registers with the shared
 * MusicOptionDefault for track-info and lyric-loading callbacks. On each resume it draws the
 * cached lyrics for the current music from LrcCachePool, fills the name and artist labels, and
 * hides the bottom system UI. Later callbacks swap in newly loaded lyrics, move the lyric view
 * with play progress and refresh the labels. Any touch, or a failed lyric load, closes the page.
 * The page is added to the ActivityHelper cache on resume and removed on destroy.
 */
package com.cyratra.screencontorl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.LrcCachePool;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.view.lrcView.LrcHelper;
import com.cyratra.music.view.lrcView.LrcView;
import com.cyratra.utils.ButtonUIMenuUtils;

public class LrcPageActivity extends AppCompatActivity implements MusicOptionDefault.OnLrcLoadStateListener,
        MusicOptionDefault.OnPlayMusicInfoChangedListener {
    private static final String TAG = "LrcPageActivity";
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MusicOptionDefault musicOptionDefault;
    private TextView nameTv, singleTv;
    private LrcView lrcView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lrc_page);
        // Applies the slide-in-from-right transition for this page's opening.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        init();
    }

    private void init() {
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        musicOptionDefault.addLrcStateListener(this);

        nameTv = (TextView) findViewById(R.id.lrc_music_name);
        singleTv = (TextView) findViewById(R.id.lrc_music_singer);
        lrcView = (LrcView) findViewById(R.id.show_music_lrc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHelper.getInstance().addCacheActivity(this);
        // Cached lyrics for the current track are drawn right away, so the page needs no new load
        // when the text is already cached.
        String lrcString = LrcCachePool.getInstance().getCacheLrc(musicPlayStatusDefault.getMusic());
        lrcView.setLrcData(LrcHelper.parseString(lrcString));
        updatePlayInfo();
        ButtonUIMenuUtils.getInstance().hideBottomUIMenu(getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.getInstance().removeCacheActivity(LrcPageActivity.this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes it; the event still goes to the superclass.
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * 更新播放信息
     */
    public void updatePlayInfo() {
        Music music = musicPlayStatusDefault.getMusic();
        // When the track name is empty, both labels are cleared, even if an artist is known.
        if (music != null && !TextUtils.isEmpty(music.getMusic_name())) {
            nameTv.setText(TextUtils.isEmpty(music.getMusic_name()) ? "" : music.getMusic_name());
            singleTv.setText(!TextUtils.isEmpty(music.getArtist()) ? music.getArtist() : "");
        } else {
            nameTv.setText("");
            singleTv.setText("");
        }
    }

    @Override
    public void onArea1LrcStartLoad() {
        // While loading, the lyric view shows the loading text in place of lines.
        lrcView.setEmptyContent(getResources().getString(R.string.lrc_loading));
    }

    @Override
    public void onArea1LrcLoadFailure() {
        lrcView.setEmptyContent(getResources().getString(R.string.lrc_loading_err));
        // The error text is set, but the page then closes at once.
        LrcPageActivity.this.finish();
    }

    @Override
    public void onArea1LrcLoadSuccess(String lrc) {
        lrcView.setLrcData(LrcHelper.parseString(lrc));
    }

    /**
     * Play-state, cover, source and focus callbacks are required by the listener interfaces but
     * need no change on this page.
     */
    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {

    }

    @Override
    public void OnArea1PlayInfoChange() {
        updatePlayInfo();
    }

    @Override
    public void OnArea1PlayProgressChange() {
        // Passes the current play time so the lyric view can move to the matching line.
        lrcView.updateTime(musicPlayStatusDefault.getTime());
    }

    @Override
    public void OnArea1CoverChanged() {

    }

    @Override
    public void onArea1MusicSourceChanged(int source) {

    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int source) {

    }

    @Override
    public void onArea1FocusChanged() {

    }
}
