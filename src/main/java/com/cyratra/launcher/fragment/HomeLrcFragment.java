/*
 * Shows lyrics for the track that musicPlayStatus reports and keeps the highlighted line in step
 * with playback. init picks a lyric source by the track's type and source. Background loaders and
 * searches report back through callbacks that only post messages to lrcHandler, which runs on the
 * main looper. The handler parses the text with LrcProcess, hands the line list to LrcView and
 * LrcTimeUtils, and moves the highlight on each progress tick. The Open* methods leave exactly one
 * of four views visible, and a track change clears the old lines and reruns init.
 */
package com.cyratra.launcher.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratra.launcher.LrcProcess.LrcContent;
import com.cyratra.launcher.LrcProcess.LrcTimeUtils;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.musicinterface.MusicLrcCallback;
import com.cyratra.music.lrcUtils.LrcProcess;
import com.cyratra.music.module.SearchModule.LRCSearchUtil;
import com.cyratra.view.LrcView;

import java.util.List;

public class HomeLrcFragment extends BaseFragment implements MusicOption.MusicStatusCallback, MusicLrcCallback,
        LRCSearchUtil.LRCSearchCallback {
    @BindView(R.id.home_lrc)
    LrcView mLrc_View;

    @BindView(R.id.tv_loading_lrc)
    TextView  tv_loading_lrc;

    @BindView(R.id.tv_not_lrc)
    TextView tv_not_lrc;

    @BindView(R.id.tv_loading_error)
    TextView tv_format_error;

    private LrcProcess lrcProcess;//歌词处理
    private List<LrcContent> lrcList;//歌词文件的链表

    private LRCSearchUtil lrcSearchUtil;

    private Music music;
    /**
     * Lyric link of the current NetMusic, captured by init and passed to the baidu, migu and scene
     * loaders.
     */
    private String lrcLink;
    /**
     * Message codes for lrcHandler; only UPDATE_LRC carries a payload, the lyric text in obj.
     */
    public static final int UPDATE_LRC = 0;
    public static final int UPDATE_PROGRESS = 1;
    public static final int UPDATE_PLAY_INFOS = 2;
    public static final int LRC_LOADING_ERROR = 3;


    /**
     * Written in onPlayerProgressChanged and read later by the UPDATE_PROGRESS case; each tick
     * overwrites them, so only the latest position counts.
     */
    private int Duration;
    private int current_time;

    /**
     * Lyric text for a local track, read from the search cache by init and by its delayed retry.
     */
    private String lrc = "";

    private static final String TAG = HomeLrcFragment.class.getName();

    @Override
    public void initView(View view) {

    }

    @Override
    public View setView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.home_lrc_frag, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mdata may be null, so registration is skipped; onDestroy makes the same check before
        // removing.
        if (mdata != null) {
            mdata.addNetMusicLrcLoadStateListener(this);
        }
        lrcSearchUtil = LRCSearchUtil.getInstance(mActivity);
        lrcSearchUtil.addCallback(this);
    }


    @Override
    public void onPlayerStateChanged() {

    }

    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so progress ticks arrive only while the fragment is
        // resumed.
        musicOption.addStatusCallback(this);
        // Runs on every resume so the view matches a track that may have changed while paused.
        init();

    }

    @Override
    public void onPause() {
        super.onPause();
        musicOption.removeStatusCallback(this);
    }

    /**
     * 初始化界面的显示
     */
    @Override
    public void init() {
        music = musicPlayStatus.getMusic();
        if (music instanceof NetMusic) {
            // When musicOption.flag is 7, no lyrics are loaded; UPDATE_PLAY_INFOS makes the same
            // test.
            if (musicOption.flag != 7) {
                NetMusic netMusic = (NetMusic) music;
                lrcLink = netMusic.getLrclink();
                music_Name = netMusic.getMusic_name();
                // An empty name loads nothing and leaves the current view, for example the loading
                // text set by UPDATE_PLAY_INFOS.
                if (!TextUtils.isEmpty(music_Name)) {
                    // getSource() must be non-null here. A baidu source loads on a new thread,
                    // migu loads by link only, and any other source uses the scene loader.
                    if (netMusic.getSource().equals("baidu")) {
                        LoadingLrc();
                    } else if (netMusic.getSource().equals("migu")) {
                        mdata.getMiguLrc(lrcLink);
                    } else {
                        LoadingScaeneLrc();
                    }
                }
            } else {
                OpenNotLrc();
            }

        } else if (music instanceof LocalMusic) {
            if (musicOption.flag != 7) {
                LocalMusic localMusic = (LocalMusic) music;
                // Local lyrics come from lrcSearchUtil's cache, keyed by track name; a hit is
                // shown at once.
                lrc = lrcSearchUtil.getLrcCache().get(localMusic.getMusic_name());
                if (lrc != null && !lrc.equals("")) {
                    ShowLrc(localMusic.getMusic_name(), lrc);
                } else {
                    // On a miss, the cache is read once more after 5000 ms; if it is still empty,
                    // ShowLrc falls back to the no-lyrics view. This Handler uses the calling
                    // thread's looper, which is the main one when init runs from onResume or
                    // lrcHandler. The retry is dropped once the track has changed or the page is
                    // no longer shown; onResume's init looks again.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!isResumed() || music != localMusic) {
                                return;
                            }
                            lrc = lrcSearchUtil.getLrcCache().get(localMusic.getMusic_name());
                            ShowLrc(localMusic.getMusic_name(), lrc);
                        }
                    }, 5000);
                }
            }
        } else {
            OpenNotLrc();
        }
    }

    /**
     * 加载歌词
     */
    private void LoadingLrc() {
        // The request runs on a fresh thread, so any result must reach the views through
        // lrcHandler and not directly.
        new Thread() {
            public void run() {
                super.run();
                mdata.getNetMusicLrc(music_Name, music.getArtist(), lrcLink);
            }
        }.start();

    }

    /**
     * 加载音景的歌词
     */
    private void LoadingScaeneLrc() {
        Log.d("TAG——loadingScaeneLrc", "调用getSceneNetMusicLrc2");
        mdata.getSceneNetMusicLrc(music_Name, music.getArtist(), lrcLink);
    }

    /**
     * Empty content shows the no-lyrics view. Text containing "sgc" goes to
     * mdata.readLocalNetMusicLrc instead of being parsed here. Other text is parsed, and a
     * non-empty list is shared with LrcTimeUtils for index lookups and handed to the lyric view
     * before it is shown; an empty parse changes no view.
     */
    private void ShowLrc(final String music_Name, String Content) {
        if (lrcProcess == null) {
            lrcProcess = new LrcProcess();
        }
        if (TextUtils.isEmpty(Content)) {
            OpenNotLrc();
        } else {
            if (Content.contains("sgc")) {
                mdata.readLocalNetMusicLrc(Content);
            } else {
                lrcProcess.readNetworkLrc(Content);
                lrcList = lrcProcess.getLrcList();
                if (lrcList != null && lrcList.size() > 0) {
                    LrcTimeUtils.setLrcList(lrcList);
                    if (mLrc_View != null) {
                        mLrc_View.setmLrcList(lrcList);
                    }
                    OpenShowLrc();
                }
            }
        }

    }

    /**
     * 状态
     */
    private void OpenLoadingLrc() {
        // Each Open* method shows one view and hides the other three; the null checks cover calls
        // made before binding or after unbind.
        if (mLrc_View != null) {
            mLrc_View.setVisibility(View.GONE);
        }
        if (tv_not_lrc != null) {
            tv_not_lrc.setVisibility(View.GONE);
        }
        if (tv_format_error != null) {
            tv_format_error.setVisibility(View.GONE);
        }
        if (tv_loading_lrc != null) {
            tv_loading_lrc.setVisibility(View.VISIBLE);
        }
    }

    private void OpenFromatLrcError() {
        if (mLrc_View != null) {
            mLrc_View.setVisibility(View.GONE);
        }
        if (tv_not_lrc != null) {
            tv_not_lrc.setVisibility(View.GONE);
        }
        if (tv_format_error != null) {
            tv_format_error.setVisibility(View.VISIBLE);
        }
        if (tv_loading_lrc != null) {
            tv_loading_lrc.setVisibility(View.GONE);
        }
    }

    private void OpenNotLrc() {
        if (mLrc_View != null) {
            mLrc_View.setVisibility(View.GONE);
        }
        if (tv_not_lrc != null) {
            tv_not_lrc.setVisibility(View.VISIBLE);
        }
        if (tv_format_error != null) {
            tv_format_error.setVisibility(View.GONE);
        }
        if (tv_loading_lrc != null) {
            tv_loading_lrc.setVisibility(View.GONE);
        }
    }

    private void OpenShowLrc() {
        if (mLrc_View != null) {
            mLrc_View.setVisibility(View.VISIBLE);
        }
        if (tv_not_lrc != null) {
            tv_not_lrc.setVisibility(View.GONE);
        }
        if (tv_format_error != null) {
            tv_format_error.setVisibility(View.GONE);
        }
        if (tv_loading_lrc != null) {
            tv_loading_lrc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerInfoChanged() {
        // Only posts UPDATE_PLAY_INFOS, so resetting and reloading happen on the main looper.
        music = musicPlayStatus.getMusic();
        lrcHandler.sendEmptyMessage(UPDATE_PLAY_INFOS);

    }

    @Override
    public void onPlayerProgressChanged() {
        // Ticks while paused are dropped, so the highlight stays on its last line.
        if (musicPlayStatus.ispPlaying()) {
            current_time = musicPlayStatus.getpTime();
            Duration = (int) musicPlayStatus.getpDuration();
            lrcHandler.sendEmptyMessage(UPDATE_PROGRESS);
        }

    }

    private String music_Name;
    @SuppressLint("HandlerLeak")
    private Handler lrcHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LRC:
                    String lrc = (String) msg.obj;
                    if (!TextUtils.isEmpty(lrc)) {
                        // ShowLrc refreshes lrcList first, so the view receives the list just
                        // parsed; the alpha_z fade plays only when that list is non-empty.
                        ShowLrc(music_Name, lrc);
                        if (lrcList != null && lrcList.size() > 0 && mLrc_View != null) {
                            mLrc_View.setmLrcList(lrcList);
                            mLrc_View.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.alpha_z));
                        }
                    } else {
                        OpenNotLrc();
                    }
                    break;
                case UPDATE_PROGRESS:
                    if (lrcList != null && musicPlayStatus.ispPlaying()) {
                        // A negative position is clamped to 0 before lookup. The view is redrawn
                        // only when the index from lrcIndex is below the list size; with 12 lines,
                        // index 12 is ignored.
                        if (current_time < 0) {
                            current_time = 0;
                        }
                        int index = LrcTimeUtils.lrcIndex(current_time, Duration);
                        if (lrcList.size() > 0 && lrcList.size() > index) {
                            mLrc_View.setIndex(index);
                            mLrc_View.invalidate();
                        }
                    }
                    break;
                case UPDATE_PLAY_INFOS:
                    // The old lines are cleared from the view and the list before init loads the
                    // new track's lyrics. LrcTimeUtils.free() runs before OpenLoadingLrc shows the
                    // loading text.
                    music_Name = "";
                    if (mLrc_View != null) {
                        mLrc_View.clear();
                    }
                    if (lrcList != null) {
                        lrcList.clear();
                    }
                    if (musicOption.flag != 7) {
                        LrcTimeUtils.free();
                        OpenLoadingLrc();
                        init();
                    } else {
                        OpenNotLrc();
                    }
                    break;
                case LRC_LOADING_ERROR:
                    OpenFromatLrcError();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate, with the same null check on mdata.
        if (mdata != null) {
            mdata.removeNetMusicLrcLoadStateListener(this);
        }
        lrcSearchUtil.removeCallback(this);
    }

    @Override
    public void OnMusicLrcRequestComplete(String lrc) {
        Log.d(TAG, "歌词加载回调：" + lrc);
        // Both success callbacks wrap the text in UPDATE_LRC so that lrcHandler shows it on the
        // main looper.
        Message msg = lrcHandler.obtainMessage(UPDATE_LRC);
        msg.obj = lrc;
        lrcHandler.sendMessage(msg);
    }


    /**
     * Cloud music URL events need no lyric handling here.
     */
    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void OnCloudMusicURLFail() {
    }

    @Override
    public void searchLRCSuccess(String lrc) {
        Message msg = lrcHandler.obtainMessage(UPDATE_LRC);
        msg.obj = lrc;
        lrcHandler.sendMessage(msg);
    }


    @Override
    public void searchLRCFault() {
        // A failed search shows the format-error view, not the no-lyrics view.
        lrcHandler.sendEmptyMessage(HomeLrcFragment.LRC_LOADING_ERROR);
    }

}
