/*
 * Drives the now-playing screen: the track title, the cover inside a circular seek bar, the
 * elapsed and total times, one lyric line, the play-mode and EQ icons, the favorite and download
 * buttons, and the volume readout. The fragment registers itself with several sources in initView
 * and removes itself in onDestroy. Callbacks from those sources only store values in fields and
 * post a message code to updateViewHandler, which changes the views. init reads the current track
 * from musicPlayStatus; initMusicType fills the name, artist, lyric link and download state, and
 * initDate pushes them to the views. A track change repeats that path through UPDATE_MUSIC_INOFS,
 * and progress ticks pick the lyric line through getLrcIndex.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.launcher.LrcProcess.LrcContent;
import com.cyratra.launcher.fragment.BaseFragment;
import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.cloudmusic.musicinterface.DownloadStatusCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicLrcCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerModeChangeCallback;
import com.cyratra.music.cloudmusic.view.DownloadView;
import com.cyratra.music.cloudmusic.view.WaveView;
import com.cyratra.music.lrcUtils.LrcProcess;
import com.cyratra.music.module.SearchModule.LRCSearchUtil;
import com.cyratra.music.util.FormatUtil;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.music.view.AlwaysMarqueeTextView;
import com.cyratra.music.view.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements each callback interface so the same instance can be passed to every add/register call
 * in initView and to the matching remove call in onDestroy.
 */
public class PlayCoverFragment extends BaseFragment implements MusicLrcCallback, DownloadStatusCallback, MusicOption.MusicOptionCallback, MusicOption.MusicStatusCallback, MusicPlayerModeChangeCallback, LRCSearchUtil.LRCSearchCallback {
    /**
     * State of the download button. It starts as notdownload. It becomes downloading only when the
     * first progress message is handled, not when the button is clicked. While it is downloading,
     * onClick refuses a new download request.
     */
    public enum downloadStatus{
        downloading,//正在下载
        downloadfinish,//下载完成
        downloadfailure,//下载失败
        notdownload//没有下载
    }
    /**
     * Set by openDownload from the local-file check and by downloadFinish; when true, a download
     * click shows a toast instead of starting a download.
     */
    private boolean isDownload = false;//当前音乐是否下载成功
    /**
     * Message codes handled by updateViewHandler; each callback below posts one of them instead of
     * touching views directly.
     */
    public static final int UPDATE_TITLE_AND_ARTIST = 1;
    public static final int UPDATE_PLAYER_STATUS = 2;
    public static final int UPDATE_FAVORITE_STATE = 3;
    public static final int UPDATE_MUSIC_INOFS = 4;
    public static final int UPDATE_DOWNLOAD_PROGRESS = 5;
    public static final int UPDATE_DOWNLOAD_FINISH = 6;
    public static final int UPDATE_DOWNLOAD_FAILURE = 7;
    public static final int ON_LRC_LOAD_COMPLETE = 8;
    public static final int UPDATE_CURRENT_TIME = 0;
    private boolean isPlaying = false;
    private Music music = null;
    private NetMusic netMusic = null;
    private LocalMusic localMusic = null;
    /**
     * Reset to an empty string at the start of every track load, so a link from the previous track
     * is never reused.
     */
    private String mLrcLink = "";
    private String music_name = "";
    private String current_artist = "";
    private String mImageUrl="";
    private LRCSearchUtil lrcSearchUtil= null;//搜索歌词工具类
    private LrcProcess lrcProcess = null;//歌词处理工具类
    private List<LrcContent> lrcList = new ArrayList<LrcContent>();//歌词集合
    /**
     * Kept between calls to getLrcIndex. When no lyric line matches the time, that method returns
     * this value unchanged, so the last matched line stays on screen.
     */
    private int index = 0;//定义一个整型数，用来表示歌词遍历时的下标
    private int download_progress  = 0;
    private int download_totle = 0;
    /**
     * -1 means no maximum has been pushed to the seek bar yet.
     */
    private int lastduration = -1;
    /**
     * Playback positions as read from musicPlayStatus; they are divided by 1000 before being
     * formatted for display.
     */
    private int current_time = 0;
    private int totle_time = 0;
    /**
     * Only setVolume writes this value; initDate shows it again after each rebind.
     */
    private int mCurrtent_Volume = 0;
    private downloadStatus mdownloadstatus = downloadStatus.notdownload;
    @BindView(R.id.play_mode)
    ImageButton btn_player_mode;
    @BindView(R.id.eq_mode)
    ImageButton btn_EQ_mode;
    @BindView(R.id.back)
    ImageButton btn_back;
    @BindView(R.id.download_normal)
    ImageButton btn_download_normal;
    @BindView(R.id.download)
    DownloadView btn_download;//下载
    @BindView(R.id.favorite)
    ImageButton btn_favorite;//红心
    @BindView(R.id.pre)
    ImageButton btn_pre;
    @BindView(R.id.next)
    ImageButton btn_next;
    @BindView(R.id.btn_player)
    ImageButton btn_player;
    @BindView(R.id.cover_progress)
    CircleProgressView progressbar;
    @BindView(R.id.music_name)
    AlwaysMarqueeTextView tv_music_name;
    @BindView(R.id.current_time)
    TextView tv_current_time;
    @BindView(R.id.total_time)
    TextView tv_total_time;
    @BindView(R.id.tv_lrc)
    AlwaysMarqueeTextView tv_lrc;
    @BindView(R.id.waveView)
    WaveView waveView;
    @BindView(R.id.volume_icon)
    ImageView volume_icon;
    @BindView(R.id.tv_volume_values)
    TextView tv_volume_values;

    @Override
    public View setView(LayoutInflater inflater) {
        // Inflated without a parent, so the layout is not attached here; the returned view is what
        // the base fragment uses.
        View view = inflater.inflate(R.layout.play_cover_fragment,null);
        return view;
    }

    /**
     * Runs after the views are bound. It wires seeking and registers this fragment with every
     * source whose events it handles.
     */
    @Override
    public void initView(View view) {
        progressbar.setChangeListener(new CircleProgressView.OnProgressChangeListener() {
            @Override
            public void onProgressChangeEnd(int total, int progress) {
                // The seek bar's maximum is the track duration, so the released position is passed
                // to seek in the same units as that duration.
                musicOption.seek(progress);//调用Servce中更新进度
            }

            @Override
            public void onProgressChange(int total, int progress) {

            }
        });

        // Every registration here has a matching removal in onDestroy; adding one without the
        // other leaves this fragment reachable after it is destroyed.
        mdata.addNetMusicLrcLoadStateListener(this);
        musicOption.addStatusCallback(this);
        musicOption.addCallback(this);
        lrcSearchUtil = LRCSearchUtil.getInstance(mActivity);//获取搜索歌词工具类
        cacheUtils.getInstance().setModeCallback(this);
        lrcSearchUtil.addCallback(this);
    }
    /**
     * Order matters: initMusicType must fill music_name, current_artist and mImageUrl before
     * initDate copies them to the views. updateViewHandler also calls this again when the track
     * changes.
     */
    @Override
    public void init() {
        super.init();
        music = musicPlayStatus.getMusic();
        initMusicType(music);
        initDate();
    }
    /**
     * Mode icons and progress may have changed while the fragment was paused, so they are read
     * again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        UpdatePlayEQMode();
        UpdatePlayMode();
        try {
            progressbar.setMax((int) musicPlayStatus.getpDuration());
            progressbar.setProgress(musicPlayStatus.getpTime());
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the per-track fields and the download and lyric state. Types 0–2 are always cast to
     * LocalMusic. Types 3 and 4 branch on the actual class. Any other type leaves the fields from
     * the previous track unchanged. The switch reads this.music, which init sets to the same
     * object it passes in.
     */
    private void initMusicType(Music music) {
        if (music == null) {
            return;
        }
        isPlaying = musicPlayStatus.ispPlaying();
        switch (this.music.getMusic_type()) {
            case 0:
            case 1:
            case 2:
                {
                mLrcLink = "";
                localMusic = (LocalMusic) music;
                current_artist = localMusic.getArtist();
                music_name = localMusic.getMusic_name();
                    closeDownload();
                    // For these types the lyric link comes from the search cache, keyed by the
                    // track name.
                    mLrcLink = lrcSearchUtil.getLrcCache().get(music_name);
                    // Local tracks stop listening for download events under the key 18 that the
                    // NetMusic branch registers.
                    mdata.unregisterDownloadStatusCallback(18);
                    if (!TextUtils.isEmpty(mLrcLink)) {
                        // Only scheduled when a link was already cached: after 5000 ms the cache
                        // is read again and whatever link is stored then is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLrcLink = lrcSearchUtil.getLrcCache().get(music_name);
                                ShowLrc(mLrcLink);
                            }
                        }, 5000);
                        ShowLrc(mLrcLink);
                    }

                    Bitmap cover = musicPlayStatus.getCover();
                    if (progressbar != null) {
                        if (cover != null) {
                            progressbar.setImageBitmap(cover);
                        } else {
                            progressbar.setImageResource(R.mipmap.player_not_album);
                        }

                        // When playback is stopped, the maximum is set to 0.
                        if (musicPlayStatus.ispPlaying()) {
                            progressbar.setMax((int) musicPlayStatus.getpDuration());
                        } else {
                            progressbar.setMax(0);
                        }
                        // Refreshes the play/pause icon from the isPlaying value read above.
                        updateViewHandler.sendEmptyMessage(UPDATE_PLAYER_STATUS);
                    }
            }
            break;
            case 3:
            case 4:
                if (music instanceof NetMusic) {
                    mLrcLink = "";
                    // Net tracks receive download progress, finish and failure events under key
                    // 18; the local branches and onDestroy unregister the same key.
                    mdata.registerDownloadStatusCallback(18, this);
                    netMusic = (NetMusic) music;
                    current_artist = netMusic.getArtist();
                    mLrcLink = netMusic.getLrclink();
                    music_name = netMusic.getMusic_name();
                    mImageUrl = netMusic.getBigPicUrl();
                    // The local check uses the string "player name - artist". A true result paints
                    // the finished icon and marks the track as already downloaded.
                    openDownload(com.cyratra.music.cloudmusic.Utils.Utils.isDownloadFromLoca(netMusic.getPlayer_name() + " - " + netMusic.getArtist()));
                    //加载歌词
                    if (!TextUtils.isEmpty(mLrcLink)) {
                        // The "baidu" source is fetched on a new thread by loadingLrc; any other
                        // source goes through loadingScaeneLrc on the calling thread.
                        if ("baidu".equals(netMusic.getSource())) {
                           loadingLrc(mLrcLink);
                        }else {
                           loadingScaeneLrc(mLrcLink);
                        }
                    }
                    updateViewHandler.sendEmptyMessage(UPDATE_PLAYER_STATUS);
                }else if (music instanceof LocalMusic){
                    mLrcLink = "";
                    localMusic = (LocalMusic) music;
                    current_artist = localMusic.getArtist();
                    music_name = localMusic.getMusic_name();
                    closeDownload();
                    mLrcLink = lrcSearchUtil.getLrcCache().get(music_name);
                    mdata.unregisterDownloadStatusCallback(18);
                    if (!TextUtils.isEmpty(mLrcLink)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLrcLink = lrcSearchUtil.getLrcCache().get(music_name);
                                ShowLrc(mLrcLink);
                            }
                        }, 5000);
                    }
                    // Unlike the branch above, this call runs even when the cache has no link;
                    // ShowLrc does nothing for an empty link.
                    ShowLrc(mLrcLink);
                    Bitmap cover = musicPlayStatus.getCover();
                    if (cover != null) {
                        progressbar.setImageBitmap(cover);
                    } else {
                        progressbar.setImageResource(R.mipmap.player_not_album);
                    }

                    if (musicPlayStatus.ispPlaying()) {
                        progressbar.setMax((int) musicPlayStatus.getpDuration());
                    } else {
                        progressbar.setMax(0);
                    }
                    updateViewHandler.sendEmptyMessage(UPDATE_PLAYER_STATUS);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the prepared fields to the views. Every view is checked for null, because this can
     * run before binding or after the views are gone.
     */
    private void initDate() {
        if (tv_music_name != null && music != null) {
            switch (music.getMusic_type()) {
                case 0:
                case 1:
                case 2:
                    tv_music_name.setText(music_name);
                    break;
                default:
                    // Types other than 0–2 show name and artist joined with " - ", for example
                    // "Song - Singer".
                    tv_music_name.setText(music_name + " - " + current_artist);
                    break;
            }
        }
        if (tv_volume_values != null) {
            tv_volume_values.setText("" + mCurrtent_Volume);
        }
        verificationFavorite();
        if (progressbar != null && music instanceof NetMusic) {
            // Glide fills the cover view of a net track from mImageUrl. The placeholder stays
            // while loading and on error, so the view is never left empty.
            GlideApp.with(MusicApplication.getInstance())
                    .load(mImageUrl)
                    .placeholder(R.mipmap.player_not_album)
                    .error(R.mipmap.player_not_album)
                    .into(progressbar);
        }
        if (btn_download != null) {
          // Download progress values are drawn against a maximum of 100.
          btn_download.setMax(100);
        }
        UpdatePlayEQMode();
        UpdatePlayMode();
    }

    /**
     * Dispatches the bound buttons. Mode and EQ clicks only ask Utils to change the mode; the
     * icons are repainted by the mode callbacks or the next resume.
     */
    @OnClick({R.id.btn_player ,R.id.eq_mode, R.id.pre, R.id.next, R.id.play_mode, R.id.download_normal, R.id.favorite, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                mActivity.finish();
                break;
            case R.id.favorite:
                if (musicPlayStatus.getMusic() != null) {
                    musicOption.setMusicFavorite();
                }
                break;
            case R.id.download_normal:
                if (mdownloadstatus == downloadStatus.downloading) {
                    UITools.showToast(mActivity,R.string.this_music_downlaodlong);
                    break;
                }
                // A download starts only while something is playing and the shown name equals the
                // current track's name. Otherwise, if nothing is playing, the download button is
                // disabled.
                if (musicPlayStatus.ispPlaying()) {
                    if (music_name.equals(musicPlayStatus.getMusic().getMusic_name())) {
                        if (!isDownload) {
                            mdata.downloadCloudMusic(18);
                            ShowDownloadAnimator();
                        }else {
                            UITools.showToast(mActivity,R.string.this_music_download_finish);
                        }
                    }
                }else {
                    closeDownload();
                }
                break;
            case R.id.play_mode:
                com.cyratra.music.cloudmusic.Utils.Utils.playerModeChange(true);
                break;
            case R.id.eq_mode:
                com.cyratra.music.cloudmusic.Utils.Utils.playEQModeChange();
                break;
            case R.id.pre:
                musicOption.pre();
                break;
            case R.id.btn_player:
                musicOption.pauseAndPlay();
                break;
            case R.id.next:
                musicOption.next();
                break;
            default:
                break;
        }
    }

    /**
     * 更新当前下载的进度
     */
    private void updateCurrentDownloadProgress() {
        mdownloadstatus = downloadStatus.downloading;
        if (btn_download != null) {
            btn_download.setProgress(download_progress);
        }
    }

    /**
     * 显示下载动画
     */
    private void ShowDownloadAnimator() {
        btn_download_normal.setVisibility(View.GONE);//设置“下载”按钮不可见
        btn_download.setVisibility(View.VISIBLE);
        waveView.setVisibility(View.VISIBLE);
        waveView.startAnimator();//开始动画
    }
    /**
     * Only stops the wave animation; downloadFinish hides the views afterwards.
     */
    private void closeDownloadAnimator() {
        waveView.stopAnimator();
    }

    /**
     * The progress is reset to 0 so the next download starts from an empty bar.
     */
    private void downloadFinish() {
        isDownload = true;
        mdownloadstatus = downloadStatus.downloadfinish;
        btn_download.setVisibility(View.GONE);//隐藏下载样式
        btn_download.setProgress(0);//将下载的进度清零
        waveView.setVisibility(View.GONE);
        btn_download_normal.setVisibility(View.VISIBLE);
        btn_download_normal.setBackgroundResource(R.mipmap.downalod_finish);//设置为下载完成的背景
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 开启下载功能
     */
    private void openDownload(boolean isdownload) {
        if (btn_download_normal != null && btn_download != null) {
            btn_download_normal.setEnabled(true);
            if (isdownload == true) {
                btn_download_normal.setBackgroundResource(R.mipmap.downalod_finish);
                isDownload = true;
            }else {
                btn_download_normal.setBackgroundResource(R.mipmap.download_normal);
                isDownload = false;
            }
            btn_download_normal.setVisibility(View.VISIBLE);
            btn_download.setVisibility(View.GONE);
            waveView.setVisibility(View.GONE);//隐藏声波
        }
    }

    /**
     * 关闭下载功能
     */
    private void closeDownload() {
        if (btn_download_normal != null && btn_download != null) {
            btn_download_normal.setEnabled(false);
            btn_download_normal.setBackgroundResource(R.mipmap.not_download);
            btn_download.setVisibility(View.GONE);
            waveView.setVisibility(View.GONE);//隐藏声波
        }
    }

    /**
     * Repaints the heart from musicOption's check; it runs at init and after each successful
     * favorite change.
     */
    private void verificationFavorite() {
        if (btn_favorite != null) {
            if (musicOption.vertifyFavorite()) {
                btn_favorite.setBackgroundResource(R.mipmap.favorite);
            } else {
                btn_favorite.setBackgroundResource(R.mipmap.favorite_normal);
            }
        }
    }

    /**
     * 获取歌词
     *
     * @param link 云端歌词链接地址
     */
    private void ShowLrc(String link) {
        if (!TextUtils.isEmpty(link)) {
            if (link.contains("sgc")) {
                mdata.readLocalNetMusicLrc(link);
            } else {
                if (lrcProcess == null) {
                    lrcProcess = new LrcProcess();//重新创建LrcProcess对象
                }
                lrcProcess.readNetworkLrc(link);
                lrcList = lrcProcess.getLrcList();//获取歌词列表
            }
        }
    }
    /**
     * 获取歌词
     */
    private void loadingLrc(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(music_name)) {
                    mdata.getNetMusicLrc(music_name, current_artist, url);
                }
            }
        }).start();
    }

    /**
     * No emptiness check here; the only caller checks the link first.
     */
    private void loadingScaeneLrc(String link) {
        mdata.getSceneNetMusicLrc(music_name,current_artist,link);
    }

    /**
     * Public entry for the volume readout. The value is stored even before the views are bound,
     * and initDate shows it later. Volume 0 selects the volume_normal icon; any other value
     * selects the volume icon.
     */
    public void setVolume(int volume) {
        this.mCurrtent_Volume = volume;
        if (tv_volume_values != null) {
            tv_volume_values.setText("" + mCurrtent_Volume);
        }
        if (volume_icon != null) {
            if (this.mCurrtent_Volume == 0) {
                volume_icon.setImageResource(R.mipmap.volume_normal);
            }else {
                volume_icon.setImageResource(R.mipmap.volume);
            }
        }
    }

    /**
     * Maps play-mode codes 0–3 to icons; any other code leaves the current icon in place.
     */
    private void UpdatePlayMode() {
        if (btn_player_mode != null) {
            switch (com.cyratra.music.cloudmusic.Utils.Utils.getPlayMode()) {
                case 0://顺序播放
                    btn_player_mode.setBackgroundResource(R.mipmap.mode_sequence);
                    break;
                case 1://随机播放
                    btn_player_mode.setBackgroundResource(R.mipmap.mode_random);
                    break;
                case 2://单曲播放
                    btn_player_mode.setBackgroundResource(R.mipmap.mode_repeat_one);
                    break;
                case 3://循环播放
                    btn_player_mode.setBackgroundResource(R.mipmap.mode_loop);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps EQ codes 0–4 to icons; any other code leaves the current icon in place.
     */
    private void UpdatePlayEQMode() {
        if (btn_EQ_mode != null) {
            switch (com.cyratra.music.cloudmusic.Utils.Utils.getPlayEQMode()) {
                case 0:
                    btn_EQ_mode.setBackgroundResource(R.mipmap.eq_standard);
                    break;
                case 1:
                    btn_EQ_mode.setBackgroundResource(R.mipmap.eq_classical);
                    break;
                case 2:
                    btn_EQ_mode.setBackgroundResource(R.mipmap.eq_jazz);
                    break;
                case 3:
                    btn_EQ_mode.setBackgroundResource(R.mipmap.eq_rock);
                    break;
                case 4:
                    btn_EQ_mode.setBackgroundResource(R.mipmap.eq_pop);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 云端歌词请求回调
     */
    @Override
    public void OnMusicLrcRequestComplete(String lrcLink) {
        Message message = updateViewHandler.obtainMessage(ON_LRC_LOAD_COMPLETE);
        message.obj = lrcLink;
        updateViewHandler.sendMessage(message);
    }

    @Override
    public void searchLRCSuccess(String lrcLink) {
        Message message = updateViewHandler.obtainMessage(ON_LRC_LOAD_COMPLETE);
        message.obj = lrcLink;
        updateViewHandler.sendMessage(message);
    }

    /**
     * 下载的回调
     */
    @Override
    public void onDownloadFailure() {
        // The handler records the failed state and restores the download button.
        updateViewHandler.sendEmptyMessage(UPDATE_DOWNLOAD_FAILURE);
    }

    @Override
    public void onDownloadFinish() {
        updateViewHandler.sendEmptyMessage(UPDATE_DOWNLOAD_FINISH);
    }

    @Override
    public void onDownloadProgress(float progress, long total) {
        download_progress = (int) progress;
        download_totle = (int) total;
        updateViewHandler.sendEmptyMessage(UPDATE_DOWNLOAD_PROGRESS);
    }

    @Override
    public void onSetFavoteSuccess() {
        updateViewHandler.sendEmptyMessage(UPDATE_FAVORITE_STATE);
    }

    @Override
    public void onEQModeChanged() {
        UpdatePlayEQMode();
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        UpdatePlayMode();
    }

    @Override
    public void OnPlayModeChange() {
        UpdatePlayMode();
    }

    @Override
    public void onPlayerStateChanged() {
        // isPlaying is read before posting, so the handler paints the state current at the time of
        // the callback.
        isPlaying = musicPlayStatus.ispPlaying();
        updateViewHandler.sendEmptyMessage(UPDATE_PLAYER_STATUS);
    }

    /**
     * Clears the old lyrics at once so the next progress tick cannot show a line from the previous
     * track. The handler then calls init, which reads the track again; initMusicType then
     * overwrites the name and artist set here. Tracks that are neither NetMusic nor LocalMusic
     * post no message.
     */
    @Override
    public void onPlayerInfoChanged() {
        mLrcLink = "";
        lrcList.clear();
        music = musicPlayStatus.getMusic();
        if (music != null && music instanceof NetMusic) {
            NetMusic music = (NetMusic) musicPlayStatus.getMusic();
            music_name = music.getPlayer_name();
            current_artist = music.getSinger_name();
            mImageUrl = music.getBigPicUrl();
            mLrcLink = music.getLrclink();
            updateViewHandler.sendEmptyMessage(UPDATE_MUSIC_INOFS);
        }else if (music != null && music instanceof LocalMusic) {
            LocalMusic music = (LocalMusic) this.music;
            music_name = music.getMusic_name();
            current_artist = music.getArtist();
            updateViewHandler.sendEmptyMessage(UPDATE_MUSIC_INOFS);
        }
        LogUtil.logd(this,"TAG_zero","播放下一首歌");
    }

    @Override
    public void onPlayerProgressChanged() {
        // Both values are stored before posting; the handler reads them on every
        // UPDATE_CURRENT_TIME.
        current_time = musicPlayStatus.getpTime();
        totle_time = (int) musicPlayStatus.getpDuration();
        updateViewHandler.sendEmptyMessage(UPDATE_CURRENT_TIME);
    }

    /**
     * This and the following empty overrides exist only to satisfy the implemented interfaces;
     * those events change nothing here.
     */
    @Override
    public void onChangeFocus() {

    }

    @Override
    public void onStopRtsp() {

    }

    @Override
    public void onSourceChanged(int source_id) {

    }

    @Override
    public void onTrebleChanged(int type) {

    }

    @Override
    public void onBassChanged(int type) {

    }

    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onMusicDeleted() {

    }

    @Override
    public void onSearchLRCResult(int requestId, Bundle data) {

    }

    @Override
    public void searchLRCFault() {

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
    //歌词和播放进度联动
    private Handler updateViewHandler = new Handler(){
        // A Handler created with no looper argument runs on the looper of the thread that built
        // the fragment. Each case reads fields that the posting callback set just before it
        // posted.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // isPlaying is set by initMusicType and onPlayerStateChanged before they post this
                // code.
                case UPDATE_PLAYER_STATUS:
                    if (isPlaying) {
                        if (btn_player != null) {
                            btn_player.setImageResource(R.mipmap.home_pause);
                        }
                    }else {
                        if (btn_player != null) {
                            btn_player.setImageResource(R.mipmap.home_play);
                        }
                    }
                    break;
                case UPDATE_DOWNLOAD_PROGRESS:
                    updateCurrentDownloadProgress();
                    break;
                case UPDATE_FAVORITE_STATE:
                    verificationFavorite();
                    break;
                // Clears the lyric line, then rebuilds all fields and views for the new track;
                // init already ends with initDate, so initDate runs twice.
                case UPDATE_MUSIC_INOFS:
                    if (tv_lrc != null) {
                        tv_lrc.setText("");
                    }
                    init();
                    initDate();
                    break;
                case UPDATE_DOWNLOAD_FINISH://下载完成
                    closeDownloadAnimator();
                    downloadFinish();
                    break;
                case UPDATE_DOWNLOAD_FAILURE://下载失败
                    closeDownloadAnimator();
                    mdownloadstatus = downloadStatus.downloadfailure;
                    UITools.showToast(mActivity,R.string.download_failure);
                    openDownload(false);
                    break;
                case ON_LRC_LOAD_COMPLETE://回调完成
                    // The link is stored so a later reload of this track sees it.
                    mLrcLink = (String) msg.obj;
                    if (!TextUtils.isEmpty(mLrcLink)) {
                        ShowLrc(mLrcLink);
                    }
                    break;
                case UPDATE_CURRENT_TIME:
                    if (progressbar != null && tv_total_time != null && tv_lrc != null && tv_current_time != null) {
                        // This test holds unless both values are -1, so the maximum is taken from
                        // totle_time on almost every tick.
                        if (lastduration != -1 || lastduration != totle_time) {//设置进度条最大值
                            lastduration = totle_time;
                            progressbar.setMax(lastduration);
                        }
                        // For example, 83500 ms becomes 83 seconds before formatting.
                        tv_current_time.setText(FormatUtil.formatMusicTime(current_time / 1000));//更新当前的播放时间
                        tv_total_time.setText(FormatUtil.formatMusicTime(totle_time / 1000));//更新总时间
                        if (musicPlayStatus.ispPlaying()) {
                            // A negative position is clamped to 0 before it reaches the seek bar.
                            if (current_time < 0) {
                                current_time = 0;
                            }
                            progressbar.setProgress(current_time);
                            // This local index shadows the field. The size check below keeps it
                            // inside a list that may have shrunk since the field was last set.
                            int index = getLrcIndex(current_time, totle_time);
                            //显示其中的某一行
                            if (lrcList.size() > 0 && lrcList.size() > index) {
                                if (getLrcIndex(current_time, totle_time) != -1) {
                                    String show = lrcList.get(index).getLrcStr();
                                    tv_lrc.setText(show);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 获取当前播放时间对应的歌词下标
     */
    public int getLrcIndex(int time, long totle_time) {
        if (lrcList == null || lrcList.size() <= 0) {
            return -1;
        }

        //当播放的时间小于总时间，且歌词存在时
        if(time < totle_time && lrcList != null){
            for (int i = 0; i < lrcList.size(); i++) {
                if (i < lrcList.size()-1) {
                    //如果当前时间小于下一句歌词中的时间，且大于当前句歌词的时间则显示当前行的歌词
                    if (time < lrcList.get(i).getLrcTime()&& i == 0) {
                        index = i;
                    }
                    if (time >= lrcList.get(i).getLrcTime()
                            &&time < lrcList.get(i + 1).getLrcTime()	) {
                        index = i;
                    }
                }
                //当前时间大于最后一句歌词的时间
                if(i == lrcList.size()-1 && time >= lrcList.get(i).getLrcTime()){
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Undoes every registration from initView and initMusicType; the mode callback is cleared by
     * setting it to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mdata.removeNetMusicLrcLoadStateListener(this);
        mdata.unregisterDownloadStatusCallback(18);
        musicOption.removeStatusCallback(this);
        musicOption.removeCallback(this);
        cacheUtils.getInstance().setModeCallback(null);
        lrcSearchUtil.removeCallback(this);
    }
}
