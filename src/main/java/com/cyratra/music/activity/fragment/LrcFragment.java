/*
 * Shows the lyrics of the current track in a LrcView and keeps them in step with playback. Setup
 * runs in order: createView finds the view, then initData styles it and registers for lyric load
 * events from the MusicOptionDefault singleton. onResume shows the cached lyric for the current
 * music, and the load callbacks later swap in a loading or error message or freshly parsed lyrics.
 * updateTime moves the highlight to the play position, and dragging or tapping the view seeks
 * playback or switches pages.
 */
package com.cyratra.music.activity.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.LrcCachePool;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.view.lrcView.LrcHelper;
import com.cyratra.music.view.lrcView.LrcView;

public class LrcFragment extends LauncherBaseFragment implements LrcView.OnPlayIndicatorLineListener, MusicOptionDefault.OnLrcLoadStateListener {

    private static final String TAG = "LrcFragment";

    private MusicPlayStatusDefault musicPlayStatusDefault;
    private LrcView playMusicLrc;
    private LrcCachePool lrcCachePool;
    private Music music;
    private MusicOptionDefault musicOptionDefault;


    @Override
    public void onViewCreateFinish(View v) {

    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The layout is inflated without attaching it to viewGroup; the caller receives it as the
        // fragment's root.
        View rootView = layoutInflater.inflate(R.layout.lrc_fragment_layout, viewGroup, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // Needs createView to have run first, because playMusicLrc is styled below and would still
        // be null.
        super.initData();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        // Registers on a shared singleton, so onDestroy must remove the listener or the singleton
        // keeps calling this fragment.
        musicOptionDefault.addLrcStateListener(this);
        lrcCachePool = LrcCachePool.getInstance();
        playMusicLrc.setNoLrcTextSize(20F);
        playMusicLrc.setIndicatorTextSize(24F);
        playMusicLrc.setLrcTextSize(24F);
        playMusicLrc.setNormalColor(getResources().getColor(R.color.white));
        playMusicLrc.setCurrentPlayLineColor(getResources().getColor(R.color.golden));
        playMusicLrc.setOnPlayIndicatorLineListener(this);
        playMusicLrc.setIconHeight(50F);
        playMusicLrc.setIconWidth(50F);
        playMusicLrc.setIndicatorLineColor(getResources().getColor(R.color.white));
    }

    public void initView(View rootView) {
        playMusicLrc = (LrcView) rootView.findViewById(R.id.play_music_lrc);
    }

    @Override
    public void onResume() {
        super.onResume();
        music = musicPlayStatusDefault.getMusic();
        // Reloads the lyric on every resume so that a track change made while the fragment was
        // hidden still shows the right text.
        String cacheLrc = lrcCachePool.getCacheLrc(music);
        playMusicLrc.setLrcData(LrcHelper.parseString(cacheLrc));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both registrations made in initData, so that neither the view nor the singleton
        // calls back into a destroyed fragment.
        playMusicLrc.removeOnPlayIndicatorLineListener();
        musicOptionDefault.removeLrcStateListener(this);
    }

    public void updateTime() {
        // Guarded because updateTime can be called before createView has found the view.
        if (playMusicLrc != null) {
            playMusicLrc.updateTime(musicPlayStatusDefault.getTime());
        }
    }

    @Override
    public void onPlay(long time, String content) {
        // The long time is narrowed to int for seek, so values beyond the int range wrap.
        musicOptionDefault.seek((int) time);
    }

    @Override
    public void onClickLrc() {
        // Only does something when the host is MorePageActivity; in any other host the tap is
        // ignored.
        if (getActivity() instanceof MorePageActivity) {
            MorePageActivity morePageActivity = (MorePageActivity) getActivity();
            morePageActivity.showPlayUiFragment();
        }
    }

    @Override
    public void onArea1LrcStartLoad() {
        playMusicLrc.setEmptyContent(getResources().getString(R.string.lrc_loading));
    }

    @Override
    public void onArea1LrcLoadFailure() {
        playMusicLrc.setEmptyContent(getResources().getString(R.string.lrc_loading_err));
    }

    @Override
    public void onArea1LrcLoadSuccess(String lrc) {
        Log.d(TAG, "onArea1LrcLoadSuccess: lrc = " + lrc);
        // Replaces whatever the view held, including the cached lyric set in onResume.
        playMusicLrc.setLrcData(LrcHelper.parseString(lrc));
    }
}
