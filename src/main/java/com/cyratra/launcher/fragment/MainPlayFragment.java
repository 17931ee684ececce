/*
 * Drives the main playback screen: it wires the on-screen controls to the shared
 * MusicOptionDefault singleton and redraws them from MusicPlayStatusDefault when that singleton
 * reports changes. Control goes out through onClick and the seek bar, and comes back through the
 * listener callbacks, which only post messages or runnables to the handler so every view update
 * runs on that handler's looper. The current source flag (currFlag, refreshed on resume and on
 * source change) decides which buttons are enabled, what the title shows and whether the
 * cover/lyrics toggle works. The views must be bound in onViewCreateFinish before initView
 * registers listeners and before initData runs, and onDestroy unregisters them.
 */
package com.cyratra.launcher.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rich.czlylibary.bean.MusicInfo;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.activity.fragment.LrcFragment;
import com.cyratra.music.activity.fragment.PlayUIFragment;
import com.cyratra.music.activity.popwindown.MainFragmentMusicPopWindow;
import com.cyratra.music.activity.popwindown.SourcePopWindow;
import com.cyratra.music.activity.popwindown.VolumePopWindow;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.util.UITools;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlyAODData;
import com.cyratra.settings.view.InputTextDialog;
import com.cyratra.utils.ButtonUIMenuUtils;
import com.cyratra.utils.LogUtil;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Listens to three things: song info and state changes and option results from MusicOptionDefault,
 * plus Bluetooth status from BtOperation; all are registered in initView and removed in onDestroy.
 */
public class MainPlayFragment extends LauncherBaseFragment
        implements View.OnClickListener, MusicOptionDefault.OnPlayMusicInfoChangedListener,
        MusicOptionDefault.OnMusicOptionListener, BtOperation.BTStatusListener {


    /**
     * Container that holds either the cover fragment or the lyrics fragment; clicking it toggles
     * between the two.
     */
    private FrameLayout fragmentFl;

    private SourcePopWindow sourcePopWindow;

    private MainFragmentMusicPopWindow musicPopWindow;

    /**
     * Inflated once in createView and returned to the base class.
     */
    private View mRootView = null;

    private TextView musicNameTv;

    /**
     * Created once in initView and shown first; the fragment swap only hides and shows it, so the
     * same instance is reused.
     */
    private PlayUIFragment playUIFragment;

    private LrcFragment lrcFragment;
    private ImageButton sourceSelectBt;
    private ImageButton searchBt;
    private ImageButton settingBt;

    private ImageButton playListBt;
    private ImageButton favBt;
    private ImageButton downloadBt;
    private SeekBar progressSb;
    private TextView durationTv;

    private VolumePopWindow volumePopWindow;

    private TextView currTime;
    private ImageButton playModeBt;

    private ImageButton nextBt;
    private ImageButton pauseAndPlay;
    private ImageButton preBt;

    /**
     * Check box that expands or collapses the extra row (EQ, favourite, download); most other
     * buttons uncheck it before acting so the row closes on any other action.
     */
    private CheckBox moreBtCB;

    private ImageButton volumeBt;


    private MusicListData musicListData;

    private MusicOptionDefault musicOptionDefault;

    private MusicPlayStatusDefault musicPlayStatusDefault;

    private static final String TAG = MainPlayFragment.class.getName();

    /**
     * 当前音源标志
     */
    private int currFlag;
    /**
     * Singleton reference kept so the same instance that received addBTStatusListener is the one
     * passed to removeBTStatusListener in onDestroy.
     */
    private BtOperation btOperation;
    private LinearLayout playControlLL;
    private RelativeLayout bluetoothInfo;
    private TextView bluetoothNameTv;
    private InputTextDialog inputTextDialog;
    private ImageButton eqBt;
    /**
     * Whichever of playUIFragment or lrcFragment was last passed to showFragment as the one to
     * show; the toggle and the source-change logic test its type to pick the next swap.
     */
    private Fragment currShowFragment;
    private TextView miguHint;
    private ButtonUIMenuUtils buttonUIMenuUtils;


    /**
     * Created with the looper of the thread that constructs the fragment; the listener callbacks
     * only send messages here, so the updates below run on that thread rather than on whatever
     * thread reports the change.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAY_STATE_AREA1:
                    updateBtnPlayAndPause();
                    break;
                case UPDATE_PLAY_INFO:
                    updatePlayInfo();
                    break;
                case UPDATE_COVER:
                    updatePlayCover();
                    break;
                case UPDATE_FAVORITE_STATE:
                    // The favourite icon is refreshed only for source flags 15, 0, 2, 1, 17 and 6;
                    // for any other flag the message is dropped and the icon keeps its previous
                    // image.
                    int fkag = musicOptionDefault.getFlag();
                    if (fkag == 15
                            || fkag == 0
                            || fkag == 2
                            || fkag == 1
                            || fkag == 17
                            || fkag == 6) {
                        updateFavoriteState();
                    }
                    break;
                case UPDATE_PROGRESS_STATE:
                    updateProgressState();
                    break;
                case UPDATE_PLAY_MODE_ICON:
                    // The new mode travels in arg1 because OnArea1PlayModeChanged puts it there;
                    // the icon is always drawn in its enabled form here.
                    int playMode = msg.arg1;
                    updatePlayModeIcon(playMode, true);
                    break;
                case UPDATE_EQ_MODE_ICON:
                    int eqMode = msg.arg1;
                    updateEQModeIcon(eqMode, true);
                    break;

            }
        }
    };

    /**
     * Message codes for the handler above; each must stay distinct because handleMessage picks the
     * update purely by msg.what.
     */
    private static final int UPDATE_PLAY_STATE_AREA1 = 1;
    private static final int UPDATE_PLAY_INFO = 2;
    private static final int UPDATE_COVER = 3;
    private static final int UPDATE_FAVORITE_STATE = 4;
    private static final int UPDATE_PROGRESS_STATE = 5;
    private static final int UPDATE_PLAY_MODE_ICON = 6;
    private static final int UPDATE_EQ_MODE_ICON = 7;

    /**
     * Binds every view and its listener, then calls initView, which needs sourceSelectBt already
     * found because SourcePopWindow is built from it.
     */
    @Override
    public void onViewCreateFinish(View view) {
        //切换音源按钮
        sourceSelectBt = view.findViewById(R.id.play_main_source_select_bt);
        sourceSelectBt.setOnClickListener(this);
        //音乐名字
        musicNameTv = view.findViewById(R.id.play_main_music_name_tv);
        //搜索按钮
        searchBt = view.findViewById(R.id.play_main_search_bt);
        searchBt.setOnClickListener(this);
        //设置按钮
        settingBt = view.findViewById(R.id.play_main_setting_bt);
        settingBt.setOnClickListener(this);
        miguHint = view.findViewById(R.id.play_main_migu_hint);
        fragmentFl = view.findViewById(R.id.play_main_show_fragment);
        fragmentFl.setOnClickListener(this);
        //播放列表按钮
        playListBt = view.findViewById(R.id.play_main_list_bt);
        playListBt.setOnClickListener(this);
        //下载按钮
        downloadBt = view.findViewById(R.id.play_main_download_bt);
        downloadBt.setOnClickListener(this);
        //喜欢按钮
        favBt = view.findViewById(R.id.play_main_fav_bt);
        favBt.setOnClickListener(this);
        //EQ模式调整
        eqBt = view.findViewById(R.id.play_main_effect_bt);
        eqBt.setOnClickListener(this);

        durationTv = view.findViewById(R.id.play_main_total_time);

        // The seek bar works in the raw units of getTime and getDuration, so the progress it
        // reports can be passed straight to seek without conversion.
        progressSb = view.findViewById(R.id.play_main_music_progress);
        progressSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; updateProgressState also sets the progress, and
                // without this check every programmatic update would seek back to the same spot.
                if (fromUser) {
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
        currTime = view.findViewById(R.id.play_main_curr_time);
        playModeBt = view.findViewById(R.id.play_main_play_mode_bt);
        playModeBt.setOnClickListener(this);
        preBt = view.findViewById(R.id.play_main_pre_bt);
        preBt.setOnClickListener(this);
        pauseAndPlay = view.findViewById(R.id.play_main_play_bt);
        pauseAndPlay.setOnClickListener(this);
        nextBt = view.findViewById(R.id.play_main_next_bt);
        nextBt.setOnClickListener(this);
        moreBtCB = view.findViewById(R.id.play_main_volume_bt);
        // Checking shows EQ, favourite and download and refreshes the favourite icon at once,
        // since the icon may be stale after being hidden; unchecking hides the three again.
        moreBtCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    eqBt.setVisibility(View.VISIBLE);
                    favBt.setVisibility(View.VISIBLE);
                    downloadBt.setVisibility(View.VISIBLE);
                    updateFavoriteState();
                } else {
                    downloadBt.setVisibility(View.GONE);
                    favBt.setVisibility(View.GONE);
                    eqBt.setVisibility(View.GONE);
                }
            }
        });
        bluetoothNameTv = (TextView) view.findViewById(R.id.bluetooth_name);
        bluetoothNameTv.setOnClickListener(this);
        playControlLL = (LinearLayout) view.findViewById(R.id.play_main_play_states);
        bluetoothInfo = (RelativeLayout) view.findViewById(R.id.bluetooth_info_ll);
        // Run after the listener is attached so that, if the layout starts checked, the change
        // fires the listener and the extra row is hidden.
        moreBtCB.setChecked(false);
        initView();
        inputTextDialog = new InputTextDialog(getContext());
    }

    /**
     * Connects to the shared singletons and registers this fragment as a listener, so callbacks
     * can arrive from here on; it also puts the cover fragment into the container.
     */
    private void initView() {
        //单例对象
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        //添加 音乐信息改变监听
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        //添加 音乐选项改变监听
        musicOptionDefault.addMusicOptionListener(this);

        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        //音源选择弹窗
        sourcePopWindow = new SourcePopWindow(mActivity, sourceSelectBt);
        //音量调节弹窗
        volumePopWindow = new VolumePopWindow(mActivity, volumeBt);

        playUIFragment = new PlayUIFragment();
        lrcFragment = new LrcFragment();
        //显示UI Fragment
        showFragment(null, playUIFragment);

        btOperation = BtOperation.getInstance();
        btOperation.addBTStatusListener(this);
        //按当前音源显示（启动时已是蓝牙/AUX 时不会再收到音源改变）
        flagChange(musicOptionDefault.getFlag());
    }

    /**
     * Draws the play-mode icon from the current mode and creates the list popup; it relies on
     * playModeBt and settingBt already being bound, and the play-list click needs both
     * musicListData and musicPopWindow set here.
     */
    @Override
    public void initData() {
        //初始化播放模式
        updatePlayModeIcon(musicOptionDefault.getPlayMode(), true);
        //列表数据
        musicListData = MusicListData.getInstance();
        musicPopWindow = new MainFragmentMusicPopWindow(getContext(), settingBt);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mRootView = inflater.inflate(R.layout.activity_play_main, container, false);
        return mRootView;
    }

    /**
     * Returns from lyrics to the cover view; if the cover is already showing, nothing happens.
     */
    public void showPlayUiFragment() {
        if (currShowFragment instanceof LrcFragment){
            showFragment(lrcFragment, playUIFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bluetooth_name:
                // Opens a text dialog for a new Bluetooth name; the name is applied only from the
                // confirm callback.
                inputTextDialog.showDialog("蓝牙名称", "蓝牙名称",
                        "请输入蓝牙名称", new InputTextDialog.OnInputTextListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onDetermine(String text) {
                                Log.d(TAG, "bluetooth_name  onDetermine: text = " + text);
                                // Accepts only non-empty names of at most 10 characters, e.g.
                                // "Kitchen" (7) is sent to BtOperation, shown and the dialog
                                // closed, while "Living Room" (11) is ignored and the dialog stays
                                // open.
                                if (!TextUtils.isEmpty(text) && text.length() <= 10) {
                                    BtOperation.getInstance().changeBTName(text);
                                    inputTextDialog.dismiss();
                                    bluetoothNameTv.setText(text);
                                }
                            }
                        });
                break;
            case R.id.play_main_download_bt:
                musicOptionDefault.downloadMusic();
                break;
            case R.id.play_main_effect_bt:
                updateEQMod();
                break;
            case R.id.play_main_fav_bt:
                musicOptionDefault.setMusicFavorite();
                break;
            // Builds the list for the popup from wherever the current source keeps its tracks,
            // then shows it with a matching title.
            case R.id.play_main_list_bt:
                moreBtCB.setChecked(false);
                List<Music> musicList = new ArrayList<>();
                String title = "";
                // Flags 0, 1 and 6 read lists held by MusicListData, 19 converts the playing list
                // from PlayMusic, 7 converts the loaded track data, and 15 and 17 share the
                // current list; any other flag keeps the empty list and ends in the toast below.
                switch (musicOptionDefault.getFlag()) {
                    case 0:
                        musicList = musicListData.getLocalMusicList();
                        title = getString(R.string.local_music);
                        break;
                    case 1:
                        musicList = musicListData.getSdMusiclist();
                        title = getString(R.string.tf_music);
                        break;
                    case 19:
                        LinkedList<MusicInfo> musicInfos = PlayMusic.getInstance().getPlayingList();
                        List<NetMusic> miguMusics = BeanUtils.getInstance().toNetMusicList(musicInfos);
                        musicList.addAll(miguMusics);
                        title = getString(R.string.migu);
                        break;
                    case 6:
                        musicList = musicListData.getFavMusiclist();
                        title = getString(R.string.my_favorite);
                        break;
                    case 7:
                        TrackList trackList = RequestXmlyAODData.getInstance().getTrackData();
                        // The track data may not be loaded yet; when it is null the list stays
                        // empty and the toast is shown instead of the popup.
                        if (trackList != null){
                            List<NetMusic> xmlyAlbumMusit = XimalayaOption.albumListToList(trackList);
                            musicList.addAll(xmlyAlbumMusit);
                            title = getString(R.string.xmly);
                        }
                        break;
                    case 15:
                    case 17:
                        musicList = musicOptionDefault.getCurrentMusicList();
                        title = getString(R.string.cloud_music);
                        break;
                }
                // Covers both a null list from a getter and an empty one; the early return skips
                // the popup.
                if (musicList == null || musicList.size() <= 0) {
                    UITools.showToast(getContext(), getString(R.string.no_music));
                    return;
                }
                musicPopWindow.show(musicList, title);
                break;
            case R.id.play_main_next_bt:
                moreBtCB.setChecked(false);
                musicOptionDefault.next();
                break;
            case R.id.play_main_play_bt:
                moreBtCB.setChecked(false);
                musicOptionDefault.pauseAndPlay();
                break;
            case R.id.play_main_play_mode_bt:
                moreBtCB.setChecked(false);
                updatePlayMode();
                break;
            case R.id.play_main_pre_bt:
                moreBtCB.setChecked(false);
                musicOptionDefault.pre();
                break;
            case R.id.play_main_search_bt:
                ActivityHelper.getInstance().toSearch();
                moreBtCB.setChecked(false);
                break;
            case R.id.play_main_setting_bt:
                ActivityHelper.getInstance().toSetting();
                moreBtCB.setChecked(false);
                break;
            case R.id.play_main_show_fragment:
                //点击时在封面与歌词之间切换
                moreBtCB.setChecked(false);
                // For flags 5, 3, 16 and 4 the click is ignored, so those sources always keep the
                // cover view; flagChange also forces the cover back for 3 and 5.
                if (currFlag == 5
                        || currFlag == 3
                        || currFlag == 16
                        || currFlag == 4) {
                    return;
                }

                // Swaps cover and lyrics based on which one was last shown; if currShowFragment is
                // neither, the click does nothing.
                if (currShowFragment instanceof PlayUIFragment) {
                    showFragment(currShowFragment, lrcFragment);
                } else if (currShowFragment instanceof LrcFragment) {
                    showFragment(lrcFragment, playUIFragment);
                }
                break;
            case R.id.play_main_source_select_bt:
                sourcePopWindow.show();
                moreBtCB.setChecked(false);
                break;
            case R.id.play_main_volume_bt:
                moreBtCB.setChecked(false);
                volumePopWindow.show();
                break;
        }

    }


    /**
     * Refreshes everything because callbacks may have been missed while paused; currFlag is read
     * first since updatePlayCover and updatePlayInfo pass it to the cover fragment.
     */
    @Override
    public void onResume() {
        super.onResume();

        //初始化当前播放源
        currFlag = musicOptionDefault.getFlag();
        //初始化播放/暂停按钮
        updateBtnPlayAndPause();
        //封面
        updatePlayCover();
        //信息
        updatePlayInfo();
        //进度
        updateProgressState();
        //初始化EQ模式
        updateEQModeIcon(musicOptionDefault.getEQMode(), true);
    }

    /**
     * Unregisters from the singletons that outlive this fragment, matching the registrations made
     * in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        musicOptionDefault.removeMusicOptionListener(this);
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        btOperation.removeBTStatusListener(this);
    }

    /**
     * 播放/暂停
     */
    public void updateBtnPlayAndPause() {
        // The cover fragment is updated even when pauseAndPlay is not bound yet; the null check
        // only guards this fragment's own button.
        playUIFragment.updatePlayState();
        if (pauseAndPlay == null) {
            return;
        }
        // A true play state shows the btn_music_play image and false shows btn_music_stop.
        if (musicPlayStatusDefault.getPlayState()) {
            pauseAndPlay.setImageResource(R.drawable.btn_music_play);
        } else {
            pauseAndPlay.setImageResource(R.drawable.btn_music_stop);
        }
    }

    /**
     * 封面
     */
    public void updatePlayCover() {
        // Uses the cached currFlag, not a fresh getFlag, so the cover follows the flag last seen
        // on resume or on a source change.
        playUIFragment.updateCover(currFlag);
    }

    /**
     * 歌曲标题
     */
    private void updatePlayInfo() {
        // Reads the flag from the singleton rather than currFlag; flags 3, 4 and 16 get a fixed
        // label, and flag 5 leaves the text alone because flagChange and onBTConnectStatus set it.
        switch (musicOptionDefault.getFlag()) {
            case 3:
                musicNameTv.setText(getString(R.string.aux));
                break;
            case 4:
                musicNameTv.setText("DLNA");
                break;
            case 5:
                //蓝牙
                break;
            case 16:
                musicNameTv.setText("AirPlay");
                break;
            default:
                // For any other flag, a null song leaves the title unchanged, and a song with an
                // empty name shows the no_play_music text instead of a blank title.
                Music music = musicPlayStatusDefault.getMusic();
                playUIFragment.updateCover(currFlag);
                if (musicNameTv != null && music != null) {
                    if (TextUtils.isEmpty(music.getMusic_name())) {
                        musicNameTv.setText(getString(R.string.no_play_music));
                    } else {
                        musicNameTv.setText(music.getMusic_name());
                    }
                }
        }
    }

    /**
     * 收藏状态
     */
    private void updateFavoriteState() {
        // verifyFavorite decides between the highlighted favourite image and the normal one; the
        // enabled state is left to iconControl.
        boolean isFavorite = musicOptionDefault.verifyFavorite();
        Log.d(TAG, "updateFavoriteState: 收藏状态 = " + isFavorite);
        if (isFavorite) {
            favBt.setImageResource(R.mipmap.music_fav_icon_on);
        } else {
            favBt.setImageResource(R.drawable.btn_music_fav);
        }
    }

    /**
     * 进度
     */
    private void updateProgressState() {
        // The text fields receive time and duration divided by 1000 while the seek bar keeps the
        // raw values; e.g. a duration of 215000 is formatted from 215, and the bar max is set to
        // 215000.
        lrcFragment.updateTime();
        currTime.setText(FormatUtil.formatMusicTime(musicPlayStatusDefault.getTime() / 1000));
        durationTv.setText(FormatUtil.formatMusicTime(musicPlayStatusDefault.getDuration() / 1000));
        // The max is set before the progress so the new position is checked against the new
        // duration rather than the previous track's.
        progressSb.setMax(musicPlayStatusDefault.getDuration());
        progressSb.setProgress(musicPlayStatusDefault.getTime());
    }

    /**
     * 按钮点击切换播放模式
     */
    public void updatePlayMode() {
        // Cycles the mode 0 to 1 to 2 to 3 and back to 0; any other value leaves it unchanged. The
        // icon is not changed here and only updates when OnArea1PlayModeChanged reports the new
        // mode.
        switch (musicOptionDefault.getPlayMode()) {
            case 0:
                musicOptionDefault.setPlayMode(1, true);
                break;
            case 1:
                musicOptionDefault.setPlayMode(2, true);
                break;
            case 2:
                musicOptionDefault.setPlayMode(3, true);
                break;
            case 3:
                musicOptionDefault.setPlayMode(0, true);
                break;
        }
    }

    /**
     * 播放模式回调更新图标
     *
     * @param playMode
     */
    private void updatePlayModeIcon(int playMode, boolean isEnable) {
        Log.d(TAG, "updatePlayModeIcon");
        switch (playMode) {
            case 0:
                if (isEnable) {
                    playModeBt.setImageResource(R.mipmap.loop_mode_order_icon_on);
                } else {
                    playModeBt.setImageResource(R.mipmap.loop_mode_order_icon_off);
                }

                break;
            case 1:
                if (isEnable) {
                    playModeBt.setImageResource(R.mipmap.loop_mode_random_icon_on);
                } else {
                    playModeBt.setImageResource(R.mipmap.loop_mode_random_icon_off);
                }
                break;
            case 2:
                if (isEnable) {
                    playModeBt.setImageResource(R.mipmap.loop_mode_once_icon_on);
                } else {
                    playModeBt.setImageResource(R.mipmap.loop_mode_once_icon_off);
                }
                break;
            case 3:
                if (isEnable) {
                    playModeBt.setImageResource(R.mipmap.loop_mode_loop_icon_on);
                } else {
                    playModeBt.setImageResource(R.mipmap.loop_mode_loop_icon_off);
                }
                break;
        }
    }

    /**
     * Picks the EQ image for modes 0 to 4 in an enabled or disabled form; other values leave the
     * current image, and iconControl uses the disabled form when the button is turned off.
     */
    private void updateEQModeIcon(int mode, boolean isEnalbe) {
        switch (mode) {
            case 0:
                if (isEnalbe) {
                    eqBt.setImageResource(R.mipmap.normal_eq_icon);
                } else {
                    eqBt.setImageResource(R.mipmap.normal_eq_icon_off);
                }
                break;
            case 1:
                if (isEnalbe) {
                    eqBt.setImageResource(R.mipmap.classical_icon);
                } else {
                    eqBt.setImageResource(R.mipmap.classical_off);
                }
                break;
            case 2:
                if (isEnalbe) {
                    eqBt.setImageResource(R.mipmap.jazz_icon);
                } else {
                    eqBt.setImageResource(R.mipmap.jazz_off);
                }
                break;
            case 3:
                if (isEnalbe) {
                    eqBt.setImageResource(R.mipmap.rock_icon);
                } else {
                    eqBt.setImageResource(R.mipmap.rock_off);
                }
                break;
            case 4:
                if (isEnalbe) {
                    eqBt.setImageResource(R.mipmap.popular_icon);
                } else {
                    eqBt.setImageResource(R.mipmap.popular_off);
                }
                break;
        }
    }

    /**
     * Cycles the EQ mode 0 to 1 to 2 to 3 to 4 and back to 0; the icon changes only when
     * OnArea1EQModelChanged reports back.
     */
    private void updateEQMod() {
        int EQMode = musicOptionDefault.getEQMode();
        LogUtil.logd(this, TAG, "EQ模式：" + EQMode);
        switch (EQMode) {
            case 0:
                musicOptionDefault.setEQMode(1, true);
                break;
            case 1:
                musicOptionDefault.setEQMode(2, true);
                break;
            case 2:
                musicOptionDefault.setEQMode(3, true);
                break;
            case 3:
                musicOptionDefault.setEQMode(4, true);
                break;
            case 4:
                musicOptionDefault.setEQMode(0, true);
                break;
        }

    }

    /**
     * 根据音源标志更新按钮的显示与可用状态
     *
     * @param flag
     */
    private void flagChange(int flag) {
        // Restores the shared defaults first so each case below only changes what differs; without
        // this, controls hidden for one source would stay hidden after switching to another.
        playControlLL.setVisibility(View.VISIBLE);
        bluetoothInfo.setVisibility(View.GONE);
        moreBtCB.setEnabled(true);
        playListBt.setVisibility(View.VISIBLE);
        playModeBt.setVisibility(View.VISIBLE);
        moreBtCB.setVisibility(View.VISIBLE);
        switch (flag) {
            case 0:
            case 1:
                // The iconControl arguments are, in order, play list, download, favourite, EQ,
                // play mode, next and previous; here every control is on except download.
                iconControl(true, false, true, true, true, true, true);
                break;
            case 3:
                // Disabling the check box keeps the extra row from being opened for this source,
                // and iconControl turns off every control.
                moreBtCB.setEnabled(false);
                iconControl(false, false, false, false, false, false, false);
                musicNameTv.setText(getString(R.string.aux));
                miguHint.setVisibility(View.GONE);
                playListBt.setVisibility(View.GONE);
                playModeBt.setVisibility(View.GONE);
                moreBtCB.setVisibility(View.GONE);
                // The lyrics view is swapped back to the cover because this source blocks the
                // cover/lyrics toggle, which would otherwise leave the lyrics stuck on screen.
                if (currShowFragment instanceof LrcFragment) {
                    showFragment(currShowFragment, playUIFragment);
                }
                break;
            case 5:
                // Hides the transport row and shows the Bluetooth name panel, read from
                // BtOperation; only next and previous stay enabled.
                playControlLL.setVisibility(View.GONE);
                bluetoothInfo.setVisibility(View.VISIBLE);
                moreBtCB.setEnabled(false);
                bluetoothNameTv.setText(BtOperation.getInstance().getBtName());
                miguHint.setVisibility(View.VISIBLE);
                playListBt.setVisibility(View.GONE);
                playModeBt.setVisibility(View.GONE);
                moreBtCB.setVisibility(View.GONE);
                iconControl(false, false, false, false, false, true, true);
                // Starts with the not-connected text; onBTConnectStatus replaces it when the
                // connection state is reported.
                musicNameTv.setText(getString(R.string.bt_ununited));
                miguHint.setVisibility(View.GONE);
                if (currShowFragment instanceof LrcFragment) {
                    showFragment(currShowFragment, playUIFragment);
                }
                break;
            case 8:
            case 10:
            case 15:
            case 17:
                iconControl(true, true, true, true, true, true, true);
                break;
            case 7:
            case 19:
                // Flags 7 and 19 disable download and favourite but keep the list, EQ, mode, next
                // and previous.
                iconControl(true, false, false, true, true, true, true);
                break;
            case 4:
                musicNameTv.setText("DLNA");
                moreBtCB.setEnabled(false);
                iconControl(false, false, false, false, false, false, false);
                break;
            case 16:
                musicNameTv.setText("Airplay");
                moreBtCB.setEnabled(false);
                iconControl(false, false, false, false, false, false, false);
                break;
            case 18:
                iconControl(false, false, false, false, false, false, false);
                break;
            // Any flag not listed enables every control and clears the title until updatePlayInfo
            // fills it.
            default:
                iconControl(true, true, true, true, true, true, true);
                musicNameTv.setText("");
                miguHint.setVisibility(View.GONE);
        }
    }

    /**
     * 控制MainFragment中的图标状态
     *
     * @param playListBtStatus
     * @param downloadBtStatus
     * @param favBtStatus
     * @param eqBtStatus
     * @param playModeBtStatus
     * @param nextBtStatus
     * @param preBtStatus
     */
    public void iconControl(boolean playListBtStatus, boolean downloadBtStatus, boolean favBtStatus,
                            boolean eqBtStatus, boolean playModeBtStatus, boolean nextBtStatus, boolean preBtStatus) {

        // Each control is both enabled or disabled and given a matching on or off image, so a
        // disabled button also looks inactive; a true value for favourite always resets to the
        // plain image, and updateFavoriteState redraws it as highlighted later.
        if (playListBtStatus) {
            playListBt.setEnabled(true);
            playListBt.setImageResource(R.drawable.btn_music_list);
        } else {
            playListBt.setEnabled(false);
            playListBt.setImageResource(R.mipmap.music_list_off);
        }
        if (downloadBtStatus) {
            downloadBt.setEnabled(true);
            downloadBt.setImageResource(R.drawable.btn_music_download);
        } else {
            downloadBt.setEnabled(false);
            downloadBt.setImageResource(R.mipmap.music_download_off);
        }
        if (favBtStatus) {
            favBt.setEnabled(true);
            favBt.setImageResource(R.drawable.btn_music_fav);
        } else {
            favBt.setEnabled(false);
            favBt.setImageResource(R.mipmap.music_fav_off);
        }
        // EQ and play mode reuse their own icon methods with the current mode, so the disabled
        // image still matches the mode in use.
        if (eqBtStatus) {
            eqBt.setEnabled(true);
            updateEQModeIcon(musicOptionDefault.getEQMode(), true);
        } else {
            eqBt.setEnabled(false);
            updateEQModeIcon(musicOptionDefault.getEQMode(), false);
        }
        if (playModeBtStatus) {
            playModeBt.setEnabled(true);
            updatePlayModeIcon(musicOptionDefault.getPlayMode(), true);
        } else {
            playModeBt.setEnabled(false);
            updatePlayModeIcon(musicOptionDefault.getPlayMode(), false);
        }
        if (nextBtStatus) {
            nextBt.setEnabled(true);
            nextBt.setImageResource(R.drawable.btn_music_next);
        } else {
            nextBt.setEnabled(false);
            nextBt.setImageResource(R.mipmap.music_next_off);
        }
        if (preBtStatus) {
            preBt.setEnabled(true);
            preBt.setImageResource(R.drawable.btn_music_pre);
        } else {
            preBt.setEnabled(false);
            preBt.setImageResource(R.mipmap.music_pre_off);
        }
    }

    /**
     * 显示Fragment
     *
     * @param hideFragment
     * @param showFragment
     */
    private void showFragment(Fragment hideFragment, Fragment showFragment) {
        // A null target is ignored, and currShowFragment is updated before the transaction so the
        // toggle logic sees the new fragment even if the commit below throws.
        if (showFragment == null) {
            return;
        }
        Log.d(TAG, "showFragment: " + showFragment.getClass().getName());
        currShowFragment = showFragment;
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        // With nothing to hide, replace clears the container and commitAllowingStateLoss lets this
        // first placement go through even after the state has been saved.
        if (hideFragment == null) {
            transaction.replace(R.id.play_main_show_fragment, showFragment);
            transaction.commitAllowingStateLoss();
        } else {
            // The first time a fragment is shown it has to be added to the container; after that
            // hide and show keep both instances attached and avoid re-creating their views.
            if (!showFragment.isAdded()) {
                try {
                    transaction.hide(hideFragment).add(R.id.play_main_show_fragment, showFragment).commit();
                } catch (IllegalStateException e) {
                    mActivity.getSupportFragmentManager().beginTransaction().hide(hideFragment)
                            .add(R.id.play_main_show_fragment, showFragment).commitAllowingStateLoss();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                transaction.hide(hideFragment).show(showFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 音乐信息监听实现
     */

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {
        // Callbacks can arrive on any thread, so each one only queues a message and the actual
        // update runs in handleMessage.
        handler.sendEmptyMessage(UPDATE_PLAY_STATE_AREA1);
    }

    @Override
    public void OnArea1PlayInfoChange() {
        Log.d(TAG, "OnArea1PlayInfoChange: ");
        // The cached cover bitmap is cleared before the info update is queued so the new song does
        // not show the previous song's cover.
        musicPlayStatusDefault.setBitmap(null);
        handler.sendEmptyMessage(UPDATE_PLAY_INFO);
        // A new song may differ in favourite state, so the favourite icon is queued for refresh
        // along with the title.
        handler.sendEmptyMessage(UPDATE_FAVORITE_STATE);
    }

    @Override
    public void OnArea1PlayProgressChange() {
        handler.sendEmptyMessage(UPDATE_PROGRESS_STATE);
    }

    @Override
    public void OnArea1CoverChanged() {
        Log.d(TAG, "OnArea1CoverChanged: 播放Cover改变");
        handler.sendEmptyMessage(UPDATE_COVER);
    }

    @Override
    public void onArea1MusicSourceChanged(final int flag) {
        Log.d(TAG, "onArea1MusicSourceChanged: ");
        // currFlag is set right away on the calling thread so later reads see the new source,
        // while the view changes are posted to run on the handler's thread.
        currFlag = flag;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The cover fragment learns the new source before flagChange, which may swap it
                // back into view.
                playUIFragment.sourceChange(flag);
                flagChange(flag);
                // the track of the new source may have been reported before the switch
                updatePlayInfo();
            }
        });
    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int remoteFlag) {
    }

    @Override
    public void onArea1FocusChanged() {
    }

    @Override
    public void OnArea1PlayModeChanged(int playMode) {
        // The mode goes in arg1 of a pooled message so handleMessage can pass it to
        // updatePlayModeIcon.
        Message message = handler.obtainMessage();
        message.what = UPDATE_PLAY_MODE_ICON;
        message.arg1 = playMode;
        handler.sendMessage(message);
    }

    @Override
    public void OnArea1EQModelChanged(int EQMode) {
        Message message = handler.obtainMessage();
        message.what = UPDATE_EQ_MODE_ICON;
        message.arg1 = EQMode;
        handler.sendMessage(message);
    }

    @Override
    public void OnArea1BassChanged(int value) {

    }

    @Override
    public void OnArea1TrebleChanged(int value) {

    }

    @Override
    public void OnSetFavoriteSuccess() {
        // After a successful favourite toggle the icon is refreshed through the same flag-filtered
        // path as song changes.
        handler.sendEmptyMessage(UPDATE_FAVORITE_STATE);
    }

    @Override
    public void onDownloadMusicStart() {

    }

    @Override
    public void onDownloadMusicFailure() {

    }

    @Override
    public void onDownloadMusicSuccess() {

    }

    @Override
    public void onDownloadMusicProgress(int progress, int total) {

    }

    @Override
    public void onBTConnectStatus(final boolean isConnect) {
        Log.d(TAG, "onBTConnectStatus: 蓝牙连接状态 = " + isConnect);
        // Only flag 5 shows the connection state in the title; for any other source the event is
        // ignored so the song title is not overwritten.
        if (musicOptionDefault.getFlag() == 5) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isConnect) {
                        musicNameTv.setText(getString(R.string.bt_connected));
                    } else {
                        musicNameTv.setText(getString(R.string.bt_ununited));
                    }
                }
            });
        }
    }

    @Override
    public void onRemoteIphoneName(String name) {

    }

    @Override
    public void noYZSpeakConnection(String name) {

    }

    @Override
    public void updateBtMusicLrc(String lrc) {

    }

}
