/*
 * Drives the full-screen player view for whichever playback area holds control, as reported by
 * AreaManager. Area 1 and synchronized control read from MusicOptionDefault and
 * MusicPlayStatusDefault, and area 2 reads from MusicOptionOther and MusicPlayStatusOther. init()
 * registers this activity and several inner adapters as listeners on those singletons, and
 * onDestroy() removes each of them again. Player callbacks refresh the title, cover, lyrics,
 * progress, song list and button states. Button taps, seek-bar drags, lyric-line taps and list
 * taps go back to the controlling area's option object. The integer source flag from getFlag()
 * decides which buttons stay enabled and which panels show.
 */
package com.cyratra.music.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.rich.czlylibary.bean.MusicInfo;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1ModeAdapter;
import com.cyratra.music.adapter.MusicArea1MusicDownloadAdapter;
import com.cyratra.music.adapter.MusicArea2OptionAdapter;
import com.cyratra.music.adapter.MusicFavoriteAdapter;
import com.cyratra.music.adapter.PlayActivityShowMusicListAdapter;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.view.DownloadView;
import com.cyratra.music.data.LrcCachePool;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.util.UITools;
import com.cyratra.music.view.ScrollTextView;
import com.cyratra.music.view.lrcView.LrcHelper;
import com.cyratra.music.view.lrcView.LrcView;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.skincore.SkinResources;
import com.cyratra.utils.ButtonUIMenuUtils;
import com.cyratra.utils.LogUtil;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Listens to both areas at once, so shared widgets are written by callbacks from either side. The
 * progress callbacks check which area holds control before writing. The info, lyric, cover and
 * area-1 play-state callbacks refresh without that check.
 */
public class PlayActivity extends BaseActivity implements MusicOptionDefault.OnPlayMusicInfoChangedListener, PlayActivityShowMusicListAdapter.MusicListClickListener, LrcView.OnPlayIndicatorLineListener, MusicOptionDefault.OnLrcLoadStateListener, MusicOptionOther.OnLrcLoadStateListener,MusicOptionOther.OnPlayMusicInfoChangedListener,AreaManager.OnControlPowerListener {

    private static final String TAG = "PlayActivity";

    /**
     * Hidden on every info refresh and shown again only when the current NetMusic's getSource()
     * equals the literal tested in updatePlayMusicInfo.
     */
    @BindView(R.id.migu_hint)
    TextView miguHint;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.seebar_progress)
    SeekBar seebarProgress;

    @BindView(R.id.tv_duration)
    TextView tvDuration;

    @BindView(R.id.btn_play_mode)
    ImageButton btnPlayMode;

    @BindView(R.id.btn_previous)
    ImageButton btnPrevious;

    @BindView(R.id.btn_play_and_pause)
    ImageButton btnPlayAndPause;

    @BindView(R.id.btn_next)
    ImageButton btnNext;

    @BindView(R.id.btn_eq_mode)
    Button btnEqMode;

    @BindView(R.id.btn_favorite)
    ImageButton btnFavorite;

    @BindView(R.id.btn_download)
    ImageButton btnDownload;

    @BindView(R.id.tv_music_name)
    TextView tvMusicName;

    /**
     * Progress ring that replaces btnDownload while a download runs. Only the two play-info-change
     * callbacks swap btnDownload back in.
     */
    @BindView(R.id.download_progress)
    DownloadView downloadView;


    /**
     * Filled with the current track's artist in updatePlayMusicInfo.
     */
    @BindView(R.id.tv_lrc)
    ScrollTextView tvLrc;

    /**
     * Reset to entry_bg on each info refresh, then replaced by the cropped cover bitmap when an
     * UPDATE_BACKGROUND message is handled.
     */
    @BindView(R.id.play_background_image)
    ImageView playBackgroundImage;

    @BindView(R.id.play_cover_image)
    ImageView playCoverImage;

    @BindView(R.id.play_music_list)
    RecyclerView playMusicList;


    @BindView(R.id.cover_bg_hint)
    ImageView coverBgHint;

    /**
     * Lyric view. Taps on its indicator line arrive in onPlay and seek the controlling area to
     * that line's time.
     */
    @BindView(R.id.play_music_lrc)
    LrcView playMusicLrc;

    @BindView(R.id.music_list_count)
    TextView musicListCount;

    @BindView(R.id.program_name)
    TextView programName;

    @BindView(R.id.play_singer_name)
    TextView playSingerName;

    @BindView(R.id.play_album_name)
    TextView playAlbumName;

    @BindView(R.id.music_list_singer)
    TextView musicListSinger;

    @BindView(R.id.music_list_name)
    TextView musicListName;

    @BindView(R.id.play_music_source)
    TextView playMusicSource;

    @BindView(R.id.music_list_time)
    TextView musicListTime;


    @BindView(R.id.ll_music_list)
    LinearLayout llMusicList;


    /**
     * Switches between lrc_Layout and llMusicList. updatePlayMusicInfo disables one or both tabs
     * for source flags that have no lyrics or no list.
     */
    @BindView(R.id.select_show_content)
    RadioGroup selectShowContent;

    @BindView(R.id.select_show_lrc)
    RadioButton selectShowLrc;

    @BindView(R.id.select_show_music_list)
    RadioButton selectShowMusicList;

    @BindView(R.id.lrc_layout)
    RelativeLayout lrc_Layout;


    @BindView(R.id.download_layout)
    RelativeLayout downloadLayout;

    @BindView(R.id.favorite_layout)
    RelativeLayout favoriteLayout;

    @BindView(R.id.eq_mode_layout)
    RelativeLayout eqModeLayout;

    @BindView(R.id.play_mode_layout)
    RelativeLayout playModeLayout;

    @BindView(R.id.album_image)
    ImageView albumImage;

    @BindView(R.id.music_name_layout)
    RelativeLayout musicNameLayout;

    @BindView(R.id.close_activity)
    ImageButton closeActivity;
    @BindView(R.id.album_image_layout)
    RelativeLayout albumImageLayout;
    @BindView(R.id.play_control_layout)
    RelativeLayout playControlLayout;
    @BindView(R.id.play_progress_layout)
    RelativeLayout playProgressLayout;

    /**
     * Cached result of the last verifyFavorite call made by updateFavoriteState. resetIcon and
     * handlerLocalMusicIcon read this value without querying again, so they show whatever the most
     * recent updateFavoriteState found.
     */
    private boolean isFavorite = false;
    /**
     * Registered only on musicOptionDefault, so favorite-success callbacks come from the area-1
     * option object alone.
     */
    private musicFavoriteAdapter favoriteAdapter = null;
    private MusicArea2OptionImp musicArea2OptionImp = null;

    private MusicArea1OptionAdapter musicArea1OptionAdapter = null;

    /**
     * Current track of the controlling area, reassigned in onResume and updatePlayMusicInfo.
     * resetIcon reads this field, not a parameter, to decide whether download and favorite are
     * allowed, so it must be assigned before icons are reset.
     */
    private Music music;
    private AreaManager areaManager;
    private MusicOptionDefault musicOptionDefault;


    private MusicOptionOther musicOptionOther;
    private XimalayaOption ximalayaOption;


    private MusicPlayStatusDefault musicPlayStatusDefault;

    private MusicPlayStatusOther musicPlayStatusOther;

    private RequestXmlyAODData requestXmlyAODData;
    private PlayActivityShowMusicListAdapter showMusicListAdapter;

    private LrcCachePool lrcCachePool;

    private SkinControlOperation skinControlOperation;
    /**
     * Display names indexed directly by the source flag. updatePlayMusicInfo checks the index
     * against the array length before using it.
     */
    private String[] musicSource;

    /**
     * What codes the handler below understands. Play/pause icon changes and the cover background
     * are always applied by sending one of these, so callers on any thread end up touching views
     * on the handler's thread.
     */
    private static final int UPDATE_BACKGROUND = 1;

    private static final int UPDATE_PLAY_ICON = 2;

    private static final int UPDATE_PAUSE_ICON = 3;

    /**
     * Touch coordinates of the current gesture, recorded in dispatchTouchEvent. Only the down and
     * up pairs are compared to detect a swipe.
     */
    private float downX = 0f;
    private float downY = 0f;

    private float moveX = 0f;
    private float moveY = 0f;

    private float upX = 0f;
    private float upY = 0f;

    /**
     * Shows and hides the bottom system menu. It is used in onCreates and in the swipe handling of
     * dispatchTouchEvent.
     */
    private ButtonUIMenuUtils buttonUIMenuUtils;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, and
     * Android builds activities on the main thread. Every message and posted Runnable here
     * therefore runs on the UI thread and may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {

                case UPDATE_BACKGROUND:
                    LogUtil.logd(this, TAG, "UPDATE_BACKGROUND 开始时间为:" + System.currentTimeMillis());
                    // Both the bitmap and the track whose URL is loaded come from the area-1
                    // status object, even while area 2 holds control.
                    Bitmap coverBitmap = musicPlayStatusDefault.getCover();

                    Music currMusic = musicPlayStatusDefault.getMusic();
                    if (currMusic != null) {
                        // Loads the same cover URL into the large cover and the small album image,
                        // with normal_icon shown while each load is pending.
                        Glide.with(PlayActivity.this).load(currMusic.getCoverUrl()).
                                centerCrop().
                                placeholder(R.mipmap.normal_icon).into(playCoverImage);

                        Glide.with(PlayActivity.this).load(currMusic.getCoverUrl()).
                                centerCrop().
                                placeholder(R.mipmap.normal_icon).into(albumImage);
                    }

                    if (coverBitmap != null) {
                        // Takes a full-width strip from the top of the cover, with height = cover
                        // height × screen_height / screen_width. For example, a 600×600 cover with
                        // integers 600 and 1024 gives 600*600/1024 = 351 rows. Multiplying before
                        // dividing keeps integer precision. createBitmap rejects a region that
                        // runs past the source's bottom edge, so screen_height must not be larger
                        // than screen_width.
                        Bitmap mBackground = Bitmap.createBitmap(coverBitmap, 0, 0,
                                coverBitmap.getWidth(),
                                coverBitmap.getHeight() * getResources().getInteger(R.integer.screen_height) / getResources().getInteger(R.integer.screen_width));

                        try {
                            playBackgroundImage.setImageBitmap(mBackground);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    LogUtil.logd(this, TAG, "UPDATE_BACKGROUND 开始时间为:" + System.currentTimeMillis());
                    break;
                case UPDATE_PLAY_ICON:
                    // When isDefaultSkin() is true, the icon is fetched through
                    // skinControlOperation; otherwise it comes straight from the app's resources.
                    // The same split recurs for every skinned drawable and color below.
                    if (skinControlOperation.isDefaultSkin()) {
                        btnPlayAndPause.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.play_normal));
                    } else {
                        btnPlayAndPause.setImageResource(R.mipmap.play_normal);
                    }
                    break;

                case UPDATE_PAUSE_ICON:
                    if (skinControlOperation.isDefaultSkin()) {
                        btnPlayAndPause.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.pause_click));
                    } else {
                        btnPlayAndPause.setImageResource(R.mipmap.pause_click);
                    }
                    break;
            }

        }
    };

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_play;
    }

    /**
     * init() must run first because everything after it, including buttonUIMenuUtils, is assigned
     * there. overridePendingTransition sets this activity's enter and exit animations.
     */
    @Override
    public void onCreates(Bundle savedInstanceState) {
        init();

        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());

        overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cover hint is hidden again on every resume.
        coverBgHint.setVisibility(View.GONE);
        // Added here and removed in onPause, so ActivityHelper's registration covers only the
        // period while this activity is resumed.
        ActivityHelper.getInstance().addCacheActivity(this);
        LogUtil.logd(this, TAG, "onResume 开始时间为:" + System.currentTimeMillis());
        // Checks area 2 first, while control() checks area 1 and synchronized control first; the
        // two orders agree as long as AreaManager reports one mode at a time. music is assigned
        // before handlerMusicSourceIcon because resetIcon reads that field.
        if (areaManager.isArea2Control()) {
            music = musicPlayStatusOther.getMusic();

            updateBtnPlayAndPause(musicPlayStatusOther.getPlayState());

            handlerMusicSourceIcon(musicOptionOther.getFlag(),musicPlayStatusOther.getMusic());

        } else if (areaManager.isSynControl() || areaManager.isArea1Control()) {
            music = musicPlayStatusDefault.getMusic();

            updateBtnPlayAndPause(musicPlayStatusDefault.getPlayState());
            handlerMusicSourceIcon(musicOptionDefault.getFlag(),musicPlayStatusDefault.getMusic());

        }


        // Shows any cached lyrics for the chosen track right away, so the view is filled before a
        // fresh lyric-load callback arrives. If no area holds control, music keeps its previous
        // value.
        String lrc =  lrcCachePool.getCacheLrc(music);

        playMusicLrc.setLrcData(LrcHelper.parseString(lrc));
        // updatePlayMusicInfo resets the background to entry_bg. The UPDATE_BACKGROUND message
        // queued after it puts the cover back once the handler runs.
        updatePlayMusicInfo();
        handler.sendEmptyMessage(UPDATE_BACKGROUND);

        LogUtil.logd(this, TAG, "onResume 结束的时间为:" + System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityHelper.getInstance().removeCacheActivity(this);
    }

    /**
     * Order matters here. The singletons are fetched before initPlayControlView reads play and EQ
     * modes from them, and every listener added here has a matching removal in onDestroy.
     * mArea1DownloadAdapter is created by a field initializer, so it already exists when it is
     * registered.
     */
    private void init() {
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        skinControlOperation = SkinControlOperation.getInstance();
        ximalayaOption = XimalayaOption.getInstance(this);

        requestXmlyAODData = RequestXmlyAODData.getInstance();

        musicSource = getResources().getStringArray(R.array.source_name);
        // Lyric view styling: text size 20, a 50 by 50 indicator icon, white normal text and a
        // white indicator line. The current-line color follows the skin split.
        playMusicLrc.setLrcTextSize(20);
        playMusicLrc.setNormalColor(getResources().getColor(R.color.white));
        if (skinControlOperation.isDefaultSkin()) {
            playMusicLrc.setCurrentPlayLineColor(SkinResources.getInstance().getColor(R.color.radio_text_select_color));
        } else {
            playMusicLrc.setCurrentPlayLineColor(getResources().getColor(R.color.radio_text_select_color));
        }
        playMusicLrc.setOnPlayIndicatorLineListener(this);
        playMusicLrc.setIconHeight(50);
        playMusicLrc.setIconWidth(50);
        playMusicLrc.setIndicatorLineColor(getResources().getColor(R.color.white));

        areaManager = AreaManager.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(this);

        // The activity is both a lyric-state and a play-info listener on each area's option
        // object, and a control-power listener on AreaManager. This lets it follow whichever side
        // takes over.
        musicOptionDefault.addLrcStateListener(this);
        areaManager.addControlPowerListener(this);

        musicOptionOther = MusicOptionOther.getInstance(this);
        musicOptionOther.addLrcStateListener(this);
        musicOptionOther.addPlayMusicInfoChangedListener(this);

        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
        musicOptionDefault.addPlayMusicInfoChangeListener(this);

        lrcCachePool = LrcCachePool.getInstance();

        // Download callbacks are only ever registered on musicOptionDefault, which is also the
        // object onClick uses for area-2 downloads.
        musicOptionDefault.addMusicOptionListener(mArea1DownloadAdapter);

        favoriteAdapter = new musicFavoriteAdapter();
        musicOptionDefault.addMusicOptionListener(favoriteAdapter);

        initPlayControlView();

        musicArea1OptionAdapter = new MusicArea1OptionAdapter();
        musicArea2OptionImp = new MusicArea2OptionImp();
        musicOptionOther.addMusicOptionListener(musicArea2OptionImp);
        musicOptionDefault.addMusicOptionListener(musicArea1OptionAdapter);

        // Each move of a user drag calls seek with the bar's value, not only the release. The
        // fromUser check keeps the setProgress calls in the progress callbacks from looping back
        // into seek. If the controlling area's lock state is set, its option object shows its lock
        // message instead of seeking.
        seebarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if (fromUser) {
                    if (areaManager.isSynControl() || areaManager.isArea1Control()) {
                        if (!areaManager.getArea1LockState()) {
                            musicOptionDefault.seek(i);
                        } else {
                            musicOptionDefault.showLockMessage();
                        }
                    } else if (areaManager.isArea2Control()) {
                        if (!areaManager.getArea2LockState()) {
                            musicOptionOther.seek(i);
                        } else {
                            musicOptionOther.showLockMessage();
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Shows either the lyric layout or the song list. The lyric tab's text color is switched
        // here to mark which tab is active.
        selectShowContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.select_show_lrc:
                        lrc_Layout.setVisibility(View.VISIBLE);
                        llMusicList.setVisibility(View.GONE);
                        selectShowLrc.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case R.id.select_show_music_list:
                        lrc_Layout.setVisibility(View.GONE);
                        llMusicList.setVisibility(View.VISIBLE);
                        selectShowLrc.setTextColor(getResources().getColor(R.color.play_activity_lrc_color));
                        break;
                }
            }
        });

        // Vertical list backed by PlayActivityShowMusicListAdapter. Taps come back to
        // onMusicListClickListener with the row position, which must index the same list the
        // adapter was given.
        playMusicList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager musicListManager = new LinearLayoutManager(this);
        musicListManager.setOrientation(LinearLayoutManager.VERTICAL);
        playMusicList.setLayoutManager(musicListManager);
        showMusicListAdapter = new PlayActivityShowMusicListAdapter(this);
        showMusicListAdapter.setMusicListClickListener(this);
        playMusicList.setAdapter(showMusicListAdapter);

        // The download ring's progress color follows the same skin split as the icons.
        if (skinControlOperation.isDefaultSkin()) {
            downloadView.setRoundProgressColor(skinControlOperation.getColor(R.color.radio_text_select_color));
        } else {
            downloadView.setRoundProgressColor(getResources().getColor(R.color.radio_text_select_color));
        }

    }

    /**
     * On favorite success, updateFavoriteState is called again rather than isFavorite being
     * flipped here, so the icon reflects what verifyFavorite now reports.
     */
    public class musicFavoriteAdapter extends MusicFavoriteAdapter {

        @Override
        public void onSetFavoriteSuccess() {
            LogUtil.logd(this, TAG, "歌曲收藏成功");
            updateFavoriteState();
        }
    }

    /**
     * Mirrors area-2 play-mode and EQ changes in the buttons, including the changes made by
     * updatePlayMode and updateEQMod while area 2 holds control.
     */
    public class MusicArea2OptionImp extends MusicArea2OptionAdapter {

        @Override
        public void onArea2PlayModeChanged(int playMode) {
            updatePlayModeIcon(playMode);
        }

        @Override
        public void onArea2EQModeChanged(int EQMOde) {
            updateEQModeIcon(EQMOde);
        }
    }

    /**
     * Area-1 play-mode changes are posted to the handler before btnPlayMode is touched. EQ changes
     * set the button text directly.
     */
    public class MusicArea1OptionAdapter extends MusicArea1ModeAdapter {

        @Override
        public void onArea1PlayModeChanged(int playMode) {
            Log.d(TAG, "播放模式改变");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updatePlayModeIcon(playMode);
                }
            });
        }

        @Override
        public void onArea1EQModeChanged(int EQMOde) {
            updateEQModeIcon(EQMOde);
        }
    }

    /**
     * Swaps btnDownload for the progress ring when a download starts. Neither the failure nor the
     * success callback swaps them back; the ring stays until OnArea1PlayInfoChange or
     * OnArea2PlayInfoChange runs.
     */
    public MusicArea1MusicDownloadAdapter mArea1DownloadAdapter = new MusicArea1MusicDownloadAdapter() {
        @Override
        public void onArea1MusicDownloadStart() {
            LogUtil.logd(this, TAG, "歌曲开始下载");
            btnDownload.setVisibility(View.GONE);
            downloadView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onArea1MusicDownloadFailure() {
            LogUtil.logd(this, TAG, "歌曲下载失败");
            // The name comes from the controlling area's track. With no track, String.format
            // renders the null name as "null".
            Music failMusic = areaManager.isArea2Control() ? musicPlayStatusOther.getMusic() : musicPlayStatusDefault.getMusic();
            String message = String.format(UITools.getResources().getString(R.string.music_download_failure), failMusic != null ? failMusic.getMusic_name() : null);
            UITools.showToast(PlayActivity.this, message);
        }

        @Override
        public void onArea1MusicSuccess() {
            LogUtil.logd(this, TAG, "歌曲下载成功");
            String MusicName = null;

            // Picks the track of the controlling area. If none is found, MusicName stays null and
            // String.format renders a null string argument as "null".
            if (areaManager.isArea1Control() || areaManager.isSynControl()) {
                Music music = musicPlayStatusDefault.getMusic();
                if (music != null) {
                    MusicName = music.getMusic_name();
                }

            } else if (areaManager.isArea2Control()) {
                Music music = musicPlayStatusOther.getMusic();
                if (music != null) {
                    MusicName = music.getMusic_name();
                }
            }
            String message = String.format(UITools.getResources().getString(R.string.music_download_success), MusicName);

            UITools.showToast(PlayActivity.this, message);
        }

        @Override
        public void onArea1MusicDownloadProgress(int progress, int total) {

            LogUtil.logd(this, TAG, "歌曲下载进度：" + progress);
            // Only the progress value reaches the ring; total is logged nowhere and not passed on.
            downloadView.setProgress(progress);

        }
    };


    /**
     * Detects vertical swipes in the lower part of the window before any child sees the event. For
     * example, down at y=560 and up at y=620 gives 60 ≥ 50, so the bottom menu is hidden and true
     * is returned; that ACTION_UP never reaches the children, so a tap ending there is lost. Down
     * at y=600 and up at y=520 gives 80 ≥ 50, so the menu is shown and the event is still
     * dispatched.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                Log.d(TAG, "onTouchEvent  ACTION_DOWN: downX = " + downX + "    downY = "+downY);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = ev.getX();
                upY = ev.getY();
                Log.e(TAG, "onTouchEvent  ACTION_UP: upX = " + upX + "    upY = "+upY);
                // Hide case: the finger ends at or below y=540 after moving down at least 50. It
                // cannot fire together with the show case below, which needs the finger to move
                // up.
                if (upY >= 540 ){
                    if ((upY-downY) >= 50){
                        Log.e(TAG, "onTouchEvent  ACTION_UP: upX = " + upX + "    upY = "+upY);
                        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
                        return true;
                    }


                }
                // Show case: the gesture starts at or below y=540 and moves up at least 50. Unlike
                // the hide case, the event is not consumed here.
                if (downY >= 540){
                    if ((downY - upY) >= 50){
                        buttonUIMenuUtils.showBottomUIMenu(getWindow().getDecorView());
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Undoes every registration made in init, passing the same listener objects. This is why the
     * inner adapters are kept in fields for the activity's whole life.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        showMusicListAdapter.removeMusicListClickListener();
        playMusicLrc.removeOnPlayIndicatorLineListener();
        musicOptionDefault.removeLrcStateListener(this);
        musicOptionOther.removeStateListener(this);
        musicOptionOther.removePlayMusicInfoChangedListener(this);
        areaManager.removeControlPowerListener(this);
        musicOptionDefault.removeMusicOptionListener(mArea1DownloadAdapter);
        musicOptionDefault.removeMusicOptionListener(favoriteAdapter);
        musicOptionDefault.removeMusicOptionListener(musicArea1OptionAdapter);
        musicOptionOther.removeMusicOptionListener(musicArea2OptionImp);
    }

    /**
     * Cycles the controlling area's play mode 0→1→2→3→0 (sequence, random, repeat one, loop, per
     * the labels in openPlayModeAvailable). No icon is set here; btnPlayMode changes when
     * onArea1PlayModeChanged or onArea2PlayModeChanged reports the new mode. A value outside 0..3,
     * or no controlling area, leaves the mode unchanged.
     */
    public void updatePlayMode() {

        int playMode = 0;
        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
            playMode = musicOptionDefault.getPlayMode();

        } else if (areaManager.isArea2Control()) {

            playMode = musicOptionOther.getPlayMode();
        }

        switch (playMode) {
            //顺序播放
            case 0:
                if (areaManager.isSynControl() || areaManager.isArea1Control()) {
                    musicOptionDefault.setPlayMode(1, true);
                } else if (areaManager.isArea2Control()) {
                    musicOptionOther.setPlayMode(1, true);
                }
                break;
            case 1:
                if (areaManager.isArea1Control() || areaManager.isSynControl()) {
                    musicOptionDefault.setPlayMode(2, true);
                } else if (areaManager.isArea2Control()) {
                    musicOptionOther.setPlayMode(2, true);
                }
                break;
            case 2:

                if (areaManager.isArea1Control() || areaManager.isSynControl()) {
                    musicOptionDefault.setPlayMode(3, true);
                } else if (areaManager.isArea2Control()) {
                    musicOptionOther.setPlayMode(3, true);
                }
                break;
            case 3:
                if (areaManager.isArea1Control() || areaManager.isSynControl()) {
                    musicOptionDefault.setPlayMode(0, true);
                } else if (areaManager.isArea2Control()) {
                    musicOptionOther.setPlayMode(0, true);
                }
                break;
        }
    }

    /**
     * Rebuilds the track details from the controlling area's state. The favorite state is
     * refreshed first, then the source label, then music is reassigned, then the views are shown
     * or hidden by source flag. currFlg stays -1 when no area holds control, so no case of the
     * switch matches and only the default images below are applied.
     */
    public void updatePlayMusicInfo() {
        int currFlg = -1;
        updateFavoriteState();
        if (areaManager.isArea1Control() || areaManager.isSynControl()) {

            currFlg = musicOptionDefault.getFlag();
        } else if (areaManager.isArea2Control()) {
            currFlg = musicOptionOther.getFlag();
        }



        // Guards the array index. For example, flag 19 with a ten-entry array is skipped, and so
        // is -1; in both cases the source label keeps its previous text.
        if (currFlg >= 0 && musicSource.length > currFlg) {
            playMusicSource.setText(musicSource[currFlg]);
        }

        if (areaManager.isArea2Control()) {
            music = musicPlayStatusOther.getMusic();
        } else if (areaManager.isSynControl() || areaManager.isArea1Control()) {
            music = musicPlayStatusDefault.getMusic();
        }

        // The title and the artist line keep the previous track's text when music is null.
        if (music != null) {
            tvMusicName.setText(music.getMusic_name());
            tvLrc.setText(music.getArtist());
        }

        // Defaults are applied before the switch, so a flag that sets no image still drops the
        // previous track's art. The handler's UPDATE_BACKGROUND later replaces the background with
        // the cover.
        albumImage.setImageResource(R.mipmap.normal_icon);
        playBackgroundImage.setImageResource(R.mipmap.entry_bg);
        miguHint.setVisibility(View.GONE);
        // Flags 0, 1, 2, 6, 8, 9, 10, 11, 15 and 19 get both tabs and full details. Flags 3, 4, 5,
        // 13 and 16 hide lyrics and list. Flags 7 and 17 show only the list. Any other flag leaves
        // visibility and tab state as the previous refresh left them.
        switch (currFlg) {
            case 0:
            case 1:
            case 2:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 15:
            case 19:

                selectShowMusicList.setEnabled(true);
                selectShowLrc.setEnabled(true);
                if (music != null) {
                    // LocalMusic covers come from getCoverUrl and NetMusic covers from
                    // getBigPicUrl. getSource() is dereferenced, so a NetMusic arriving here needs
                    // a non-null source.
                    if (music instanceof LocalMusic) {
                        LocalMusic localMusic = (LocalMusic) music;
                        programName.setText(localMusic.getMusic_name());
                        playSingerName.setText(music.getArtist());
                        playAlbumName.setText(((LocalMusic) music).getAlum());
                        Glide.with(this).load(music.getCoverUrl()).centerCrop().placeholder(R.mipmap.normal_icon).
                                into(playCoverImage);

                    } else if (music instanceof NetMusic) {
                        NetMusic netMusic = (NetMusic) music;
                        programName.setText(netMusic.getMusic_name());
                        playSingerName.setText(music.getArtist());
                        playAlbumName.setText(netMusic.getAlbum());
                        Glide.with(this).load(netMusic.getBigPicUrl()).centerCrop().placeholder(R.mipmap.normal_icon).
                                into(playCoverImage);

                        if (netMusic.getSource().equals("migu")) {
                            miguHint.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (areaManager.isArea1Control() || areaManager.isSynControl()) {
                    // Flag 19 takes its rows from PlayMusic's playing list, converted by
                    // BeanUtils. onMusicListClickListener replays from that same list by position,
                    // so both must refer to the same ordering.
                    if (currFlg == 19) {
                        LinkedList<MusicInfo> musicInfos = PlayMusic.getInstance().getPlayingList();

                        List<NetMusic> miguMusicList = BeanUtils.getInstance().toNetMusicList(musicInfos);
                        // A null or empty converted list leaves whatever list the adapter already
                        // shows.
                        if (miguMusicList != null && miguMusicList.size() > 0) {
                            showMusicListAdapter.setShowDate(miguMusicList);
                        }

                    }else {
                        if (musicOptionDefault.getCurrentMusicList() != null) {
                            showMusicListAdapter.setShowDate(musicOptionDefault.getCurrentMusicList());
                        }
                    }
                } else if (areaManager.isArea2Control()) {
                    // Under area 2 the current list is passed without a null check; the adapter
                    // receives whatever getCurrentMusicList returns.
                    showMusicListAdapter.setShowDate(musicOptionOther.getCurrentMusicList());
                }
                break;
            case 3:
                // For flags with no lyrics or list, both panels are hidden and both tabs are
                // disabled so the radio group cannot show them again.
                playMusicLrc.setVisibility(View.GONE);
                llMusicList.setVisibility(View.GONE);
                //禁止点击
                selectShowMusicList.setEnabled(false);
                selectShowLrc.setEnabled(false);
                break;
            case 4:
                playMusicLrc.setVisibility(View.GONE);
                llMusicList.setVisibility(View.GONE);
                //禁止点击
                selectShowMusicList.setEnabled(false);
                selectShowLrc.setEnabled(false);
                break;
            case 5:
                playMusicLrc.setVisibility(View.GONE);
                llMusicList.setVisibility(View.GONE);
                //禁止点击
                selectShowMusicList.setEnabled(false);
                selectShowLrc.setEnabled(false);
                break;
            case 7:
            case 17:
                //显示歌曲列表
                playMusicLrc.setVisibility(View.GONE);
                llMusicList.setVisibility(View.VISIBLE);
                selectShowMusicList.setEnabled(true);
                selectShowLrc.setEnabled(false);

                if (music != null) {

                    if (music instanceof NetMusic) {
                        NetMusic netMusic = (NetMusic) music;
                        programName.setText(netMusic.getMusic_name());
                        playSingerName.setText(music.getArtist());
                        playAlbumName.setText(netMusic.getAlbum());
                        Glide.with(this).load(netMusic.getBigPicUrl()).centerCrop().placeholder(R.mipmap.ic_launcher).
                                into(playCoverImage);

                    }
                }

                // Only music type 6 (album, per the label in handlerXMLYIcon) fills the list from
                // the stored track data. These rows line up with getTrackData().getTracks(), which
                // onMusicListClickListener indexes for flag 7.
                if (music != null && music.getMusic_type() == 6) {
                    TrackList trackList = RequestXmlyAODData.getInstance().getTrackData();
                    if (trackList != null) {
                        List<NetMusic> xmlyAlbumMusit = XimalayaOption.albumListToList(trackList);
                        if (xmlyAlbumMusit != null) {
                            showMusicListAdapter.setShowDate(xmlyAlbumMusit);
                        }
                    }
                }

                break;
            case 13:
                playMusicLrc.setVisibility(View.GONE);
                llMusicList.setVisibility(View.GONE);
                //禁止点击
                selectShowMusicList.setEnabled(false);
                selectShowLrc.setEnabled(false);
                break;
            case 16:
                playMusicLrc.setVisibility(View.GONE);
                llMusicList.setVisibility(View.GONE);
                //禁止点击
                selectShowMusicList.setEnabled(false);
                selectShowLrc.setEnabled(false);
                break;
        }
    }

    /**
     * Every button is ignored when control() returns null, that is, when no area holds control,
     * including favorite and download, which do not use musicOption.
     */
    @OnClick({R.id.btn_play_and_pause, R.id.btn_previous, R.id.btn_next, R.id.btn_play_mode, R.id.btn_eq_mode, R.id.btn_favorite, R.id.btn_download})
    public void onClick(View view) {

        IMusicOption musicOption = control();
        if (musicOption == null) return;

        switch (view.getId()) {

            case R.id.btn_play_and_pause:

                musicOption.pauseAndPlay();
                break;
            case R.id.btn_previous:
                musicOption.pre();
                break;

            case R.id.btn_next:
                musicOption.next();
                break;

            case R.id.btn_play_mode:
                updatePlayMode();
                break;

            case R.id.btn_eq_mode:
                updateEQMod();
                break;


            case R.id.btn_favorite:
                // Favorite always goes through musicOptionDefault whichever area holds control.
                // Success is reported to favoriteAdapter, which is registered there.
                musicOptionDefault.setMusicFavorite();
                break;

            case R.id.btn_download:
                LogUtil.logd(this, TAG, "点出下载歌曲");
                // Area 1 downloads its own current track. Area 2's current track is handed to
                // musicOptionDefault, so progress still reaches mArea1DownloadAdapter.
                if (areaManager.isArea1Control() || areaManager.isSynControl()) {
                    musicOptionDefault.downloadMusic();
                } else if (areaManager.isArea2Control()) {
                    Music music = musicPlayStatusOther.getMusic();
                    musicOptionDefault.downloadMusic(music);
                }


                break;
        }
    }

    /**
     * Cycles the controlling area's EQ mode 0→1→2→3→4→0 (normal, classic, jazz, rock, pop by the
     * labels in updateEQModeIcon). The button text changes only through the mode-changed
     * callbacks. EQMode stays -1 with no controlling area, and an unknown value matches no case,
     * so nothing changes.
     */
    private void updateEQMod() {

        int EQMode = -1;

        if (areaManager.isSynControl() || areaManager.isArea1Control()) {
            EQMode = musicOptionDefault.getEQMode();

        } else if (areaManager.isArea2Control()) {

            EQMode = musicOptionOther.getEQMode();
        }
        LogUtil.logd(this, TAG, "EQ模式：" + EQMode);
        switch (EQMode) {

            case 0:

                if (areaManager.isSynControl() || areaManager.isArea1Control()) {
                    musicOptionDefault.setEQMode(1, true);
                } else if (areaManager.isArea2Control()) {
                    musicOptionOther.setEQMode(1, true);
                }

                break;
            case 1:
                if (areaManager.isSynControl() || areaManager.isArea1Control()) {
                    musicOptionDefault.setEQMode(2, true);
                } else if (areaManager.isArea2Control()) {
                    musicOptionOther.setEQMode(2, true);
                }

                break;

            case 2:

                if (areaManager.isSynControl() || areaManager.isArea1Control()) {
                    musicOptionDefault.setEQMode(3, true);
                } else if (areaManager.isArea2Control()) {
                    musicOptionOther.setEQMode(3, true);
                }

                break;
            case 3:
                if (areaManager.isSynControl() || areaManager.isArea1Control()) {
                    musicOptionDefault.setEQMode(4, true);
                } else if (areaManager.isArea2Control()) {
                    musicOptionOther.setEQMode(4, true);
                }

                break;

            case 4:
                if (areaManager.isSynControl() || areaManager.isArea1Control()) {
                    musicOptionDefault.setEQMode(0, true);
                } else if (areaManager.isArea2Control()) {
                    musicOptionOther.setEQMode(0, true);
                }

                break;
        }
    }


    /**
     * Sets the initial play-mode icon and EQ label from the controlling area. With no controlling
     * area both stay 0 and show sequence and normal. Values outside the listed cases leave the
     * layout's defaults. The mappings repeat updatePlayModeIcon and updateEQModeIcon, so the three
     * must change together.
     */
    private void initPlayControlView() {

        Log.d("PlayActivity", "init initPlayControlView");

        int playMode = 0;
        int EQMode = 0;

        if (areaManager.isSynControl() || areaManager.isArea1Control()) {
            playMode = musicOptionDefault.getPlayMode();
            EQMode = musicOptionDefault.getEQMode();
        } else if (areaManager.isArea2Control()) {
            playMode = musicOptionOther.getPlayMode();
            EQMode = musicOptionOther.getEQMode();
        }


        switch (playMode) {

            case 0:
                btnPlayMode.setImageResource(R.mipmap.sequence_play);
                break;

            case 1:
                btnPlayMode.setImageResource(R.mipmap.random_play);
                break;

            case 2:
                btnPlayMode.setImageResource(R.mipmap.repeat_one_play);
                break;
            case 3:
                btnPlayMode.setImageResource(R.mipmap.loop_play);
                break;

        }

        switch (EQMode) {

            case 0:
                btnEqMode.setText(R.string.normal);
                break;

            case 1:
                btnEqMode.setText(R.string.classic);
                break;

            case 2:
                btnEqMode.setText(R.string.jazz);
                break;
            case 3:
                btnEqMode.setText(R.string.rock);
                break;

            case 4:
                btnEqMode.setText(R.string.pop);
                break;

        }
    }

    /**
     * Applies button restrictions for a source flag. Most cases call resetIcon first to re-enable
     * everything and then disable what the source cannot do, so the result does not depend on the
     * previous source. Flags with no case (for example 2, 8 or 9) leave the buttons exactly as
     * they were.
     */
    public void handlerMusicSourceIcon(int flag,Music music) {
        LogUtil.logd(this, TAG, "当前音源：" + flag);
        switch (flag) {
            case 0:

                resetIcon();
                handlerLocalMusicIcon();
                break;
            case 1:
                resetIcon();
                handlerLocalMusicIcon();
                break;

            //AUX
            case 3:
                resetIcon();
                handlerAuxIcon();
                break;

            //DLNA
            case 4:
                resetIcon();
                handlerDlnaIcon();
                break;

            //蓝牙
            case 5:
                resetIcon();
                handlerBtIcon();
                break;

            case 6:
                resetIcon();
                handlerSceneIcon(music);
                break;

            //喜马拉雅
            case 7:
                resetIcon();
                handlerXMLYIcon(music);

                break;
            case 10:
                resetIcon();
                handlerSceneIcon(music);
                break;

            case 11:
                resetIcon();
                handlerSceneIcon(music);
                break;
            case 15:
                resetIcon();
                break;

            case 16:
                // Flag 16 adjusts the buttons only under area 1 or synchronized control; under
                // area 2 they keep their earlier state.
                if (areaManager.isSynControl() || areaManager.isArea1Control()) {
                    resetIcon();
                    handlerAirPlayIcon();
                }
                break;
            case 19:
                // Flag 19 skips resetIcon. Only download and favorite are disabled, and previous,
                // next and play mode keep whatever state the last source left them in.
                btnDownload.setEnabled(false);
                btnFavorite.setEnabled(false);
                btnDownload.setImageResource(R.mipmap.not_download);
                btnFavorite.setImageResource(R.mipmap.not_favorite);
                break;


        }
    }

    /**
     * Disables play mode, download, favorite, previous and next, showing the *_click drawables for
     * the two skip buttons. It also zeroes the time texts and seek-bar progress; the seek bar's
     * max is left as it was.
     */
    private void handlerAuxIcon() {

        openPlayModeNotAvailable();

        btnDownload.setEnabled(false);
        btnDownload.setImageResource(R.mipmap.not_download);
        btnFavorite.setEnabled(false);
        btnFavorite.setImageResource(R.mipmap.not_favorite);
        btnPrevious.setEnabled(false);

        if (skinControlOperation.isDefaultSkin()) {
            btnPrevious.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.previous_click));
        } else {
            btnPrevious.setImageDrawable(getResources().getDrawable(R.mipmap.previous_click));
        }


        btnNext.setEnabled(false);

        if (skinControlOperation.isDefaultSkin()) {
            btnNext.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.next_click));
        } else {
            btnNext.setImageDrawable(getResources().getDrawable(R.mipmap.next_click));
        }

        //进度
        tvTime.setText("00:00");
        tvDuration.setText("00:00");
        seebarProgress.setProgress(0);

    }

    /**
     * Same restrictions as handlerAuxIcon, applied for source flag 16.
     */
    private void handlerAirPlayIcon() {

        openPlayModeNotAvailable();

        btnDownload.setEnabled(false);

        btnDownload.setImageResource(R.mipmap.not_download);

        btnFavorite.setEnabled(false);

        btnFavorite.setImageResource(R.mipmap.not_favorite);
        btnPrevious.setEnabled(false);

        if (skinControlOperation.isDefaultSkin()) {
            btnPrevious.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.previous_click));
        } else {
            btnPrevious.setImageDrawable(getResources().getDrawable(R.mipmap.previous_click));
        }


        btnNext.setEnabled(false);

        if (skinControlOperation.isDefaultSkin()) {
            btnNext.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.next_click));
        } else {
            btnNext.setImageDrawable(getResources().getDrawable(R.mipmap.next_click));
        }

        //进度
        tvTime.setText("00:00");
        tvDuration.setText("00:00");
        seebarProgress.setProgress(0);

    }

    /**
     * Same button restrictions as handlerAuxIcon, but the time texts and seek bar are left
     * untouched.
     */
    private void handlerDlnaIcon() {

        openPlayModeNotAvailable();

        btnDownload.setEnabled(false);

        btnDownload.setImageResource(R.mipmap.not_download);
        btnFavorite.setEnabled(false);

        btnFavorite.setImageResource(R.mipmap.not_favorite);

        btnPrevious.setEnabled(false);

        if (skinControlOperation.isDefaultSkin()) {
            btnPrevious.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.previous_click));
        } else {
            btnPrevious.setImageDrawable(getResources().getDrawable(R.mipmap.previous_click));
        }


        btnNext.setEnabled(false);

        if (skinControlOperation.isDefaultSkin()) {
            btnNext.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.next_click));
        } else {
            btnNext.setImageDrawable(getResources().getDrawable(R.mipmap.next_click));
        }

    }

    /**
     * Disables download, favorite and play mode and zeroes the progress display. Previous and next
     * stay as resetIcon left them, which is enabled.
     */
    private void handlerBtIcon() {


        btnDownload.setEnabled(false);

        btnDownload.setImageResource(R.mipmap.not_download);

        btnFavorite.setEnabled(false);

        btnFavorite.setImageResource(R.mipmap.not_favorite);

        //进度
        tvTime.setText("00:00");
        tvDuration.setText("00:00");
        seebarProgress.setProgress(0);

        openPlayModeNotAvailable();

        tvTime.setText("00:00");
        tvDuration.setText("00:00");

    }

    /**
     * A LocalMusic gets the local restrictions (favorite only, no download), a NetMusic gets
     * resetIcon again, and a null track changes nothing beyond the caller's resetIcon.
     */
    private void handlerSceneIcon(Music music) {

        if (music != null) {

            //本地音乐
            if (music instanceof LocalMusic) {
                handlerLocalMusicIcon();
            } else if (music instanceof NetMusic) {
                resetIcon();
            }
        }
    }

    /**
     * Restores the enabled state of download, favorite, play mode, previous and next. The one
     * exception is a current track of music type 7, which keeps download and favorite disabled.
     * The favorite icon follows the cached isFavorite rather than a new query.
     */
    private void resetIcon() {
        Log.d("PlayActivity", "resetIcon");
        //下载按钮
        if (music != null && music.getMusic_type() == 7) {

            btnDownload.setEnabled(false);

            btnFavorite.setEnabled(false);

            btnDownload.setImageResource(R.mipmap.not_download);
            btnFavorite.setImageResource(R.mipmap.not_favorite);
        } else {
            btnDownload.setEnabled(true);

            btnFavorite.setEnabled(true);

            btnDownload.setImageResource(R.mipmap.download_normal);

            if (isFavorite) {
                if (skinControlOperation.isDefaultSkin()) {
                    btnFavorite.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.favorite_click));
                } else {
                    btnFavorite.setImageResource(R.mipmap.favorite_click);
                }
            } else {
                btnFavorite.setImageResource(R.mipmap.favorite_normal);

            }
        }


        openPlayModeAvailable();

        //上一首按钮
        btnPrevious.setEnabled(true);

        if (skinControlOperation.isDefaultSkin()) {
            btnPrevious.setImageDrawable(skinControlOperation.getDrawable(R.drawable.previous_select));
        } else {
            btnPrevious.setImageDrawable(getResources().getDrawable(R.drawable.previous_select));
        }


        //下一首按钮

        btnNext.setEnabled(true);

        if (skinControlOperation.isDefaultSkin()) {
            btnNext.setImageDrawable(skinControlOperation.getDrawable(R.drawable.next_select));
        } else {
            btnNext.setImageDrawable(getResources().getDrawable(R.drawable.next_select));
        }



    }

    /**
     * Acts only on a NetMusic whose getSource() equals "xmly"; getSource() must not be null here.
     * Type 5 disables every control except play/pause. Type 6, labelled album, keeps play mode but
     * disables download and favorite. Other types keep what resetIcon set.
     */
    private void handlerXMLYIcon(Music music) {

        if (music != null) {
            if (music instanceof NetMusic) {
                NetMusic netMusic = (NetMusic) music;
                if (netMusic.getSource().equals("xmly")) {
                    if (netMusic.getMusic_type() == 5) {

                        openPlayModeNotAvailable();

                        btnDownload.setEnabled(false);

                        btnFavorite.setEnabled(false);

                        btnDownload.setImageResource(R.mipmap.not_download);

                        btnFavorite.setImageResource(R.mipmap.not_favorite);

                        btnPlayMode.setEnabled(false);

                        btnPrevious.setEnabled(false);

                        if (skinControlOperation.isDefaultSkin()) {
                            btnPrevious.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.previous_click));
                        } else {
                            btnPrevious.setImageDrawable(getResources().getDrawable(R.mipmap.previous_click));
                        }


                        btnNext.setEnabled(false);

                        if (skinControlOperation.isDefaultSkin()) {
                            btnNext.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.next_click));
                        } else {
                            btnNext.setImageDrawable(getResources().getDrawable(R.mipmap.next_click));
                        }

                    } else if (netMusic.getMusic_type() == 6) {
                        //专辑
                        openPlayModeAvailable();

                        btnDownload.setEnabled(false);

                        btnFavorite.setEnabled(false);

                        btnDownload.setImageResource(R.mipmap.not_download);

                        btnFavorite.setImageResource(R.mipmap.not_favorite);

                    }
                }
            }
        }
    }

    /**
     * Enables btnPlayMode and shows the normal icon for the controlling area's mode. playMode
     * stays -1 with no controlling area, which matches no case and keeps the current image.
     */
    private void openPlayModeAvailable() {
        btnPlayMode.setEnabled(true);

        int playMode = -1;

        if (areaManager.isArea2Control()) {
            playMode = musicOptionOther.getPlayMode();
        } else if (areaManager.isSynControl() || areaManager.isArea1Control()) {
            playMode = musicOptionDefault.getPlayMode();
        }
        Log.d("PlayActivity", "当前的播放模式："+playMode);
        switch (playMode) {

            //顺序播放
            case 0:
                btnPlayMode.setImageResource(R.mipmap.sequence_play);
                break;
            //随机播放
            case 1:
                btnPlayMode.setImageResource(R.mipmap.random_play);
                break;
            //单曲循环
            case 2:
                btnPlayMode.setImageResource(R.mipmap.repeat_one_play);
                break;
            //列表循环
            case 3:
                btnPlayMode.setImageResource(R.mipmap.loop_play);
                break;

        }
    }

    /**
     * Disabled counterpart of openPlayModeAvailable: the same mode lookup, but the not-available
     * icon set is used.
     */
    private void openPlayModeNotAvailable() {

        btnPlayMode.setEnabled(false);

        int playMode = -1;

        if (areaManager.isArea2Control()) {
            playMode = musicOptionOther.getPlayMode();
        } else if (areaManager.isSynControl() || areaManager.isArea1Control()) {
            playMode = musicOptionDefault.getPlayMode();
        }

        switch (playMode) {

            //顺序播放
            case 0:
                btnPlayMode.setImageResource(R.mipmap.sequence_play_not_availble);
                break;
            //随机播放
            case 1:
                btnPlayMode.setImageResource(R.mipmap.random_play_not_avaliable);
                break;
            //单曲循环
            case 2:
                btnPlayMode.setImageResource(R.mipmap.repeat_one_play_not_available);
                break;
            //列表循环
            case 3:
                btnPlayMode.setImageResource(R.mipmap.loop_play_not_available);
                break;

        }
    }

    /**
     * Local tracks can be marked favorite but never downloaded.
     */
    private void handlerLocalMusicIcon() {

        btnFavorite.setEnabled(true);

        if (isFavorite) {

            if (skinControlOperation.isDefaultSkin()) {
                btnFavorite.setImageDrawable(skinControlOperation.getDrawable(R.mipmap.favorite_click));
            } else {
                btnFavorite.setImageResource(R.mipmap.favorite_click);
            }
        } else {
            btnFavorite.setImageResource(R.mipmap.favorite_normal);

        }

        btnDownload.setEnabled(false);

        btnDownload.setImageResource(R.mipmap.not_download);
    }

    /**
     * Maps EQ modes 0..4 to their labels; any other value leaves the text unchanged.
     */
    private void updateEQModeIcon(int mode) {
        switch (mode) {

            case 0:
                btnEqMode.setText(R.string.normal);
                break;
            case 1:
                btnEqMode.setText(R.string.classic);
                break;

            case 2:
                btnEqMode.setText(R.string.jazz);
                break;
            case 3:
                btnEqMode.setText(R.string.rock);
                break;

            case 4:
                btnEqMode.setText(R.string.pop);
                break;
        }
    }

    /**
     * Maps play modes 0..3 to their icons; any other value leaves the icon unchanged.
     */
    private void updatePlayModeIcon(int playMode) {
        Log.d("PlayActivity", "updatePlayModeIcon");
        switch (playMode) {

            //顺序播放
            case 0:

                btnPlayMode.setImageResource(R.mipmap.sequence_play);
                break;
            //随机播放
            case 1:

                btnPlayMode.setImageResource(R.mipmap.random_play);
                break;
            //单曲循环
            case 2:

                btnPlayMode.setImageResource(R.mipmap.repeat_one_play);
                break;
            //列表循环
            case 3:
                btnPlayMode.setImageResource(R.mipmap.loop_play);
                break;
        }
    }

    /**
     * Picks the option object that user actions should drive. Area 1 and synchronized control win
     * over area 2, and null means no area holds control, which onClick treats as do-nothing.
     */
    private IMusicOption control() {

        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
            return musicOptionDefault;
        } else if (areaManager.isArea2Control()) {
            return musicOptionOther;
        } else {
            return null;
        }
    }

    /**
     * Runs for area-1 changes even while area 2 holds control, so the button then reflects area
     * 1's state until the next area-2 update or control change.
     */
    @Override
    public void OnArea1PlayStateChanged(final PlayStateChnageType type) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                updateBtnPlayAndPause(musicPlayStatusDefault.getPlayState());
            }
        });
    }

    /**
     * Re-queries the controlling area's favorite state and sets the button image. When the track
     * is not a favorite, the area-1 track decides the image: music types 7, 9, 5 and 6 get
     * not_favorite, and others get favorite_normal. A null area-1 track leaves the image
     * unchanged. Only images change here; enabled state is left to the source-flag handlers.
     */
    private void updateFavoriteState() {

        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
            isFavorite = musicOptionDefault.verifyFavorite();


        } else if (areaManager.isArea2Control()) {
            isFavorite = musicOptionOther.verifyFavorite();
        }

        Drawable favorite_click, favorite_normal;
        if (skinControlOperation.isDefaultSkin()) {
            favorite_click = skinControlOperation.getDrawable(R.mipmap.favorite_click);
            favorite_normal = skinControlOperation.getDrawable(R.mipmap.favorite_normal);
        } else {
            favorite_click = getResources().getDrawable(R.mipmap.favorite_click);
            favorite_normal = getResources().getDrawable(R.mipmap.favorite_normal);
        }
        if (isFavorite) {
            btnFavorite.setImageDrawable(favorite_click);

        } else {
            Music music = musicPlayStatusDefault.getMusic();
            if(music != null) {
                if (!(music.getMusic_type() == 7 || music.getMusic_type() == 9 || music.getMusic_type() == 5 || music.getMusic_type() == 6)) {
                    btnFavorite.setImageDrawable(favorite_normal);
                }else {
                    btnFavorite.setImageResource(R.mipmap.not_favorite);
                }
            }
        }
    }

    /**
     * A new track ends any download display by restoring btnDownload and hiding the ring, then
     * refreshes the details.
     */
    @Override
    public void OnArea1PlayInfoChange() {
        btnDownload.setVisibility(View.VISIBLE);
        downloadView.setVisibility(View.GONE);
        updatePlayMusicInfo();
    }

    /**
     * Ignored unless area 1 or synchronized control holds control. The seek bar's max and progress
     * take the raw duration and time, so a user drag sends seek a value in the same unit. The
     * texts divide by 1000 first; for example, a time of 125000 gives 125, which is passed to
     * formatMusicTime.
     */
    @Override
    public void OnArea1PlayProgressChange() {
        if (areaManager.isArea1Control() || areaManager.isSynControl()) {

            playMusicLrc.updateTime(musicPlayStatusDefault.getTime());
            seebarProgress.setMax(musicPlayStatusDefault.getDuration());
            seebarProgress.setProgress(musicPlayStatusDefault.getTime());
            LogUtil.logd(this, TAG, "区域一更新播放进度：" + FormatUtil.formatMusicTime(musicPlayStatusDefault.getTime() / 1000));
            tvTime.setText(FormatUtil.formatMusicTime(musicPlayStatusDefault.getTime() / 1000));
            tvDuration.setText(FormatUtil.formatMusicTime(musicPlayStatusDefault.getDuration() / 1000));

        }
    }

    /**
     * Queues a background refresh; the handler always reads the area-1 status for the cover.
     */
    @Override
    public void OnArea1CoverChanged() {

        handler.sendEmptyMessage(UPDATE_BACKGROUND);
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

    /**
     * Only the close button is bound here, and it just finishes the activity; onDestroy then
     * removes the listeners.
     */
    @OnClick({R.id.close_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_activity:

                    finish();

                break;
        }
    }

    /**
     * Replays from the list the adapter was filled from, by position. Under area 1 or synchronized
     * control, flag 7 plays the stored track data, flag 19 plays PlayMusic's playing list, and any
     * other flag uses playByPosition. Flag 7 needs non-null track data, or the tap does nothing.
     * Under area 2, a flag-7 tap is ignored.
     */
    @Override
    public void onMusicListClickListener(View view, final int position, Music music) {
        if (areaManager.isSynControl() || areaManager.isArea1Control()) {
            if (musicOptionDefault.getFlag() == 7) {
                if (ximalayaOption != null && requestXmlyAODData.getTrackData() != null) {
                    ximalayaOption.playList(requestXmlyAODData.getTrackData().getTracks(), position);
                }
            }else if (musicOptionDefault.getFlag() == 19){
                PlayMusic.getInstance().playNewMusic(PlayMusic.getInstance().getPlayingList(),position);

            }else {
                musicOptionDefault.playByPosition(position);
            }
        } else if (areaManager.isArea2Control()) {
            if (musicOptionOther.getFlag() != 7) {
                musicOptionOther.playByPosition(position);
            }
        }
    }

    /**
     * Seeks the controlling area to the tapped lyric line's time, cast to int. Unlike the seek
     * bar, no lock state is checked on this path.
     */
    @Override
    public void onPlay(long time, String content) {
        if (areaManager.isArea1Control() || areaManager.isSynControl()) {
            musicOptionDefault.seek((int) time);
        } else if (areaManager.isArea2Control()) {
            musicOptionOther.seek((int) time);
        }
    }

    /**
     * Shows a loading message in the lyric view until a success or failure callback replaces it.
     */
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

        playMusicLrc.setLrcData(LrcHelper.parseString(lrc));
    }

    @Override
    public void onArea2LrcStartLoad() {

    }

    @Override
    public void onArea2LrcLoadFailure() {

    }

    /**
     * Area-2 lyrics are applied whichever area holds control.
     */
    @Override
    public void onArea2LrcLoadSuccess(String lrc) {
        playMusicLrc.setLrcData(LrcHelper.parseString(lrc));
    }

    /**
     * Calling directly is fine on any thread, because updateBtnPlayAndPause only sends handler
     * messages.
     */
    @Override
    public void OnArea2PlayStateChanged(PlayStateChnageType type) {
        updateBtnPlayAndPause(musicPlayStatusOther.getPlayState());
    }

    /**
     * Same handling as OnArea1PlayInfoChange: hides the download ring and refreshes the details.
     */
    @Override
    public void OnArea2PlayInfoChange() {
        btnDownload.setVisibility(View.VISIBLE);
        downloadView.setVisibility(View.GONE);
        updatePlayMusicInfo();
    }

    /**
     * Area-2 counterpart of OnArea1PlayProgressChange, used only while area 2 holds control.
     */
    @Override
    public void OnArea2PlayProgressChange() {


            if (areaManager.isArea2Control()) {
                playMusicLrc.updateTime(musicPlayStatusOther.getTime());
                seebarProgress.setMax(musicPlayStatusOther.getDuration());
                seebarProgress.setProgress(musicPlayStatusOther.getTime());
                LogUtil.logd(this, TAG, "区域二更新播放进度：" + FormatUtil.formatMusicTime(musicPlayStatusOther.getTime() / 1000));
                tvTime.setText(FormatUtil.formatMusicTime(musicPlayStatusOther.getTime() / 1000));
                tvDuration.setText(FormatUtil.formatMusicTime(musicPlayStatusOther.getDuration() / 1000));
            }
    }

    @Override
    public void OnArea2CoverChanged() {
        handler.sendEmptyMessage(UPDATE_BACKGROUND);
    }

    @Override
    public void onArea2MusicSourceChanged(int flag) {

    }

    @Override
    public void onArea2MusicRemoteSourceChanged(int remoteFlag) {

    }

    @Override
    public void onArea2FocusChanged() {

    }

    /**
     * When control moves, only the play/pause icon is refreshed from the new area's state. The
     * other buttons and the details wait for that area's next info or state callback.
     */
    @Override
    public void OnControlPowerChange(ControlPowerType type) {
        Log.d(TAG, "OnControlPowerChange: [type]" + type);
        switch (type){
            case CONTROL_POWER_TYPE_AREA1:

                updateBtnPlayAndPause(musicPlayStatusDefault.getPlayState());
                break;
            case CONTROL_POWER_TYPE_SYN:

                updateBtnPlayAndPause(musicPlayStatusDefault.getPlayState());
                break;
            case CONTROL_POWER_TYPE_AREA2:

                updateBtnPlayAndPause(musicPlayStatusOther.getPlayState());
                break;
        }
    }

    /**
     * true sends UPDATE_PLAY_ICON, which shows play_normal, and false sends UPDATE_PAUSE_ICON,
     * which shows pause_click. The icon itself is always set on the handler's thread, so this can
     * be called from any listener thread.
     */
    public void updateBtnPlayAndPause(boolean isPlay){
        Log.d(TAG, "updateBtnPlayAndPause: [isPlay]"+isPlay);
        if (isPlay){
            handler.sendEmptyMessage(UPDATE_PLAY_ICON);
        }else {
            handler.sendEmptyMessage(UPDATE_PAUSE_ICON);
        }
    }
}
