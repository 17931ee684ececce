/*
 * Shows the lyrics of the current track full-screen and keeps the highlighted line in step with
 * playback. On resume it reads the track from musicPlayStatus. A local track takes its text from
 * the LRCSearchUtil cache, and an online track starts a fetch through mdata. Results from
 * LRCSearchUtil, mdata and the player are posted to updateViewHandler, which changes the views on
 * its own thread. Parsed lines go to both LrcTimeUtils and PlayLrcView. Progress callbacks then
 * turn play time into a line index for the view to highlight. The Open* helpers make exactly one
 * of four views visible: lyrics, loading, no lyrics or load error.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.launcher.LrcProcess.LrcContent;
import com.cyratra.launcher.LrcProcess.LrcTimeUtils;
import com.cyratra.launcher.fragment.BaseFragment;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.musicinterface.MusicLrcCallback;
import com.cyratra.music.lrcUtils.LrcProcess;
import com.cyratra.music.module.SearchModule.LRCSearchUtil;
import com.cyratra.music.view.AlwaysMarqueeTextView;
import com.cyratra.view.PlayLrcView;

import java.util.ArrayList;
import java.util.List;

public class PlayShowLrcFragment extends BaseFragment implements MusicOption.MusicStatusCallback,MusicLrcCallback,LRCSearchUtil.LRCSearchCallback{


    private View rootView = null;
    private LRCSearchUtil lrcSearchUtil = null;
    private Music music = null;//当前播放的歌曲
    private NetMusic mNetMusic = null;
    private LocalMusic mLocalMusic = null;
    /**
     * ShowLrc does nothing with an empty or null value, so an empty lrc leaves the views as they
     * are.
     */
    private String lrc = "";//歌词数据源
    private String musicName = "";//歌曲名称
    private String mArtist = "";

    private String mLrcLink = "";//歌词链接地址
    private LrcProcess lrcProcess = null;
    /**
     * current_time and Duration are written by onPlayerProgressChanged and read later when
     * updateViewHandler runs, so a newer progress call can overwrite them before the message is
     * handled.
     */
    private int current_time;//获取播放时间
    private int Duration;//获取音乐总时间
    /**
     * The list is replaced by the parser's list in ShowLrc and emptied on every track change.
     */
    private List<LrcContent> lrcList = new ArrayList<>();
    private int index = 0;


    /**
     * Message codes for updateViewHandler. Callbacks post these instead of touching views
     * themselves.
     */
    public static final int UPDATE_CURRENT_TIME = 0;//handler的消息标志
    public static final int UPDATE_MUSIC_INFOS = 1;
    public static final int LRC_LOADING_ERROR =3;
    public static final int ON_LRC_LOAD_COMPLETE = 8;
    @BindView(R.id.play_page_lrc)
    PlayLrcView mLrc_View;
    @BindView(R.id.tv_loading_lrc)
    TextView tv_loading_lrc;//加载歌词
    @BindView(R.id.tv_not_lrc)
    TextView tv_not_lrc;//暂无歌词
    @BindView(R.id.tv_loading_error)
    TextView tv_format_error;//歌词无法解析（加载失败）
    @BindView(R.id.music_name)
    AlwaysMarqueeTextView tv_music_name;
    @BindView(R.id.back)
    ImageButton btn_back;//返回按钮
    @BindView(R.id.tv_volume_values)
    TextView tv_volume;//音量值
    @BindView(R.id.volume_icon)
    ImageView volume_icon;//音量图标
    /**
     * Set by setVolume and shown again by initDate on each resume.
     */
    private int mCurrentVolume = 0;//当前音量



    @Override
    public View setView(LayoutInflater inflater) {
        // The layout is inflated only once; later calls return the same root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.show_lrc_fragment, null);
        }
        return rootView;
    }

    @Override
    public void initView(View v) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LRCSearchUtil is a shared instance, so this registration makes searchLRCSuccess and
        // searchLRCFault reach the fragment until onDestroy removes it.
        lrcSearchUtil = LRCSearchUtil.getInstance(mActivity);
        lrcSearchUtil.addCallback(this);
        mdata.addNetMusicLrcLoadStateListener(this);//启动在线歌词加载状态监听
    }


    @Override
    public void onResume() {
        super.onResume();
        // The status callback is added on resume and removed in onPause, so progress and track
        // changes update the views only while the fragment is resumed.
        musicOption.addStatusCallback(this);
        // initMusic must run first because initDate shows the musicName and mArtist it fills in.
        initMusic();
        initDate();
    }

    private void initMusic(){
        // If musicPlayStatus is null, music keeps the track from the previous call.
        if (musicPlayStatus != null){
            music = musicPlayStatus.getMusic();
        }
        if (music != null) {
            if (music instanceof LocalMusic) {//本地音乐
                mLocalMusic = (LocalMusic) music;
                musicName = mLocalMusic.getMusic_name();
                mArtist = mLocalMusic.getArtist();
                // The lyric cache is keyed by song name.
                lrc = lrcSearchUtil.getLrcCache().get(mLocalMusic.getMusic_name());
                if (TextUtils.isEmpty(lrc)) {
                    // When the cache holds no text yet, the loading prompt is shown and the cache
                    // is read again 5000 ms later on a Handler of the calling thread and that
                    // value is shown, unless the track is no longer local or the page is no
                    // longer shown. Otherwise the cached text is shown at once.
                    OpenLoadingLrc();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isResumed() || music != mLocalMusic) {
                                return;
                            }
                            lrc = lrcSearchUtil.getLrcCache().get(mLocalMusic.getMusic_name());
                            ShowLrc(lrc);
                        }
                    }, 5 * 1000);
                } else {
                    ShowLrc(lrc);
                }
            } else if (music instanceof NetMusic) {//在线音乐
                mNetMusic = (NetMusic) music;
                musicName = mNetMusic.getMusic_name();
                mArtist = mNetMusic.getArtist();
                mLrcLink = mNetMusic.getLrclink();
                // Online lyrics are requested only when both the name and the lyric link are
                // non-empty. Otherwise no lyric view changes.
                if (!TextUtils.isEmpty(musicName) && !TextUtils.isEmpty(mLrcLink)) {
                    // A source of "baidu" fetches on a worker thread through LoadingLrc. Any other
                    // source calls getSceneNetMusicLrc directly. Both show the loading prompt.
                    if ("baidu".equals(mNetMusic.getSource())) {
                        LoadingLrc();//百度音乐
                        OpenLoadingLrc();
                    } else {
                        loadingScaeneLrc();//场景地址
                        OpenLoadingLrc();

                    }
                }
            }else if (music instanceof LocalMusic){
                OpenLoadingLrc();//打开显示加载歌词提示
            }

        }

    }


    private void initDate(){
        // For example, "Song" by "Singer" shows "Song - Singer"; empty values show " - ".
        tv_music_name.setText(musicName + " - " + mArtist);
        tv_volume.setText(""+mCurrentVolume);

    }


    @OnClick(R.id.back)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                mActivity.finish();
                break;
        }
    }

    /**
     * Built without a Looper argument, so it is tied to the thread that creates the fragment.
     * Every view change from a callback goes through it.
     */
    private Handler updateViewHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_CURRENT_TIME://更新显示播放进度
                    // The highlight moves only while playing and only when a list exists.
                    if (lrcList != null && musicPlayStatus.ispPlaying()) {
                        if (current_time < 0) current_time = 0;//当前时间差为负数
                        // LrcTimeUtils maps the time and duration to a line using the list given
                        // to it in ShowLrc. An index outside lrcList, for example 5 when there are
                        // 3 lines, is ignored.
                        int index = LrcTimeUtils.lrcIndex(current_time, Duration);
                        if (index >= 0 && lrcList.size() > 0 && lrcList.size() > index) {
                            mLrc_View.setIndex(index);
                            mLrc_View.invalidate();

                        }
                    }
                    break;
                // On a track change the new track's info is loaded, then the timing state, parser,
                // view and list from the old track are reset.
                case UPDATE_MUSIC_INFOS://更新显示歌曲信息
                    initMusic();
                    initDate();
                    LrcTimeUtils.free();
                    lrcProcess = null;
                    if (mLrc_View != null) mLrc_View.clear();
                    if (lrcList != null) lrcList.clear();
                    break;
                case LRC_LOADING_ERROR://加载在线歌词网络连接错误
                    OpenFromatLrcError();
                    break;

                // msg.obj carries the lyric text; null or empty text shows the no-lyrics view.
                case ON_LRC_LOAD_COMPLETE://歌词加载完成
                    lrc = "";
                    lrc = (String) msg.obj;
                    if (!TextUtils.isEmpty(lrc)) {
                        ShowLrc(lrc);
                    } else {
                        OpenNotLrc();
                    }
                    break;
            }
        }
    };

    @Override
    public void onPlayerInfoChanged() {
        // Posting keeps the track-change work on updateViewHandler's thread whichever thread calls
        // this.
        updateViewHandler.sendEmptyMessage(UPDATE_MUSIC_INFOS);
    }





    @Override
    public void onPlayerStateChanged() {

    }

    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onPlayerProgressChanged() {
        current_time = musicPlayStatus.getpTime();
        // The duration is cast to int before LrcTimeUtils uses it.
        Duration = (int) musicPlayStatus.getpDuration();
        updateViewHandler.sendEmptyMessage(UPDATE_CURRENT_TIME);
    }


    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    /**
     * The lyric request runs on a new thread and must not touch views. Its result comes back as a
     * posted message.
     */
    private void LoadingLrc() {//在线歌词网络请求在新开线程，不能更新UI
        OpenLoadingLrc();
        new Thread() {
            @Override
            public void run() {
                super.run();
                mdata.getNetMusicLrc(musicName, mArtist, mLrcLink);
            }
        }.start();
    }

    private void loadingScaeneLrc() {
        // Unlike LoadingLrc, this request runs on the calling thread.
        mdata.getSceneNetMusicLrc(musicName, mArtist, mLrcLink);
    }

    @Override
    public void OnMusicLrcRequestComplete(final String lrcText) {
        // obtainMessage takes a pooled Message; obj carries the text to the ON_LRC_LOAD_COMPLETE
        // case.
        Message msg = updateViewHandler.obtainMessage(ON_LRC_LOAD_COMPLETE);
        msg.obj = lrcText;
        updateViewHandler.sendMessage(msg);
    }


    private void ShowLrc(String lrc) {//解析并显示歌词
        if (!TextUtils.isEmpty(lrc)) {
            // Text containing "sgc" is passed to mdata.readLocalNetMusicLrc instead of being
            // parsed here, and no view is switched in this branch.
            if (lrc.contains("sgc")) {
                mdata.readLocalNetMusicLrc(lrc);
            } else {//加载本地歌词或者网络的普通歌词
                lrcProcess = new LrcProcess();
                //读取歌词
                lrcProcess.readNetworkLrc(lrc);
                //传回处理后的歌词
                if (lrcList != null) {
                    lrcList.clear();
                }
                lrcList = lrcProcess.getLrcList();
                // Only a non-empty parse result is shown. An empty or null list, or a view cleared
                // by onDestroy, leads to the no-lyrics view.
                if (lrcList != null && lrcList.size() > 0 && mLrc_View != null) {
                    LrcTimeUtils.setLrcList(lrcList);
                    mLrc_View.setmLrcList(lrcList);
                    mLrc_View.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.alpha_z));
                    OpenShowLrc();
                } else {//暂无歌词
                    OpenNotLrc();
                }
            }
        }
    }


    @Override
    public void searchLRCSuccess(final String lrc) {
        // Takes the same path as OnMusicLrcRequestComplete, so search results and online results
        // are shown by the same handler case.
        Message msg = updateViewHandler.obtainMessage(ON_LRC_LOAD_COMPLETE);
        msg.obj = lrc;
        updateViewHandler.sendMessage(msg);
    }

    @Override
    public void searchLRCFault() {
        // A failed search shows the load-error view.
        updateViewHandler.sendEmptyMessage(LRC_LOADING_ERROR);
    }


    /**
     * Can be called before the views are bound; the null checks then only store the value. For
     * example, 0 shows "0" with volume_normal, and 7 shows "7" with the volume icon.
     */
    public void setVolume(int volume){
        mCurrentVolume = volume;
        if (tv_volume != null) tv_volume.setText("" + mCurrentVolume);
        if (mCurrentVolume == 0) {
            if (volume_icon != null) volume_icon.setImageResource(R.mipmap.volume_normal);
        } else {
            if (volume_icon != null) volume_icon.setImageResource(R.mipmap.volume);
        }
    }

    /**
     * Each Open helper sets all four views, so exactly one is visible afterwards. The null checks
     * cover calls made before binding or after mLrc_View is cleared.
     */
    private void OpenLoadingLrc(){
            if (mLrc_View != null) mLrc_View.setVisibility(View.GONE);
            if (tv_not_lrc != null)tv_not_lrc.setVisibility(View.GONE);
            if (tv_format_error != null)tv_format_error.setVisibility(View.GONE);
            if (tv_loading_lrc != null)tv_loading_lrc.setVisibility(View.VISIBLE);
    }
    private void OpenFromatLrcError(){
            if (mLrc_View != null) mLrc_View.setVisibility(View.GONE);
            if (tv_not_lrc != null)tv_not_lrc.setVisibility(View.GONE);
            if (tv_format_error != null)tv_format_error.setVisibility(View.VISIBLE);
            if (tv_loading_lrc != null)tv_loading_lrc.setVisibility(View.GONE);
    }
    private void OpenNotLrc(){
            if (mLrc_View != null) mLrc_View.setVisibility(View.GONE);
            if (tv_not_lrc != null)tv_not_lrc.setVisibility(View.VISIBLE);
            if (tv_format_error != null)tv_format_error.setVisibility(View.GONE);
            if (tv_loading_lrc != null)tv_loading_lrc.setVisibility(View.GONE);
    }
    private void OpenShowLrc(){
            if (mLrc_View != null) mLrc_View.setVisibility(View.VISIBLE);
            if (tv_not_lrc != null)tv_not_lrc.setVisibility(View.GONE);
            if (tv_format_error != null)tv_format_error.setVisibility(View.GONE);
            if (tv_loading_lrc != null)tv_loading_lrc.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        musicOption.removeStatusCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With mLrc_View null, a lyric result that arrives after destroy makes ShowLrc take the
        // no-lyrics path instead of filling the view.
        mLrc_View = null;
        musicOption.removeStatusCallback(this);
        if (mdata != null) {
            mdata.removeNetMusicLrcLoadStateListener(this);//移除在线歌词加载状态监听
        }
        // Unregisters from the shared LRCSearchUtil so it stops calling this fragment.
        lrcSearchUtil.removeCallback(this);
    }


}
