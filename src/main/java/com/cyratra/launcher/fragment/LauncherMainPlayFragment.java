/*
 * Drives the launcher's compact playback panel, which mirrors and controls whichever audio area
 * holds control power. Player, lyric, volume and control-power callbacks all lead into a few
 * refresh methods. These methods read the area-1 objects (the Default classes), or the Other
 * classes when the area manager reports area 2 in control; synchronized mode is treated like area
 * 1. Button clicks and seek-bar drags are sent back the same way to the matching player.
 * createView must bind the views and onViewCreateFinish must wire the singletons before any
 * callback or click arrives. Several callbacks post their view work with runOnUiThread.
 */
package com.cyratra.launcher.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.launcher.MorePageActivity;
import com.cyratra.launcher.apputils.AppUtils;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.LrcCachePool;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.utils.FormatUtil;
import com.cyratra.music.view.lrcView.LrcHelper;
import com.cyratra.music.view.lrcView.LrcView;
import com.cyratra.remote.YZMiotControlAIDl;
import com.cyratra.volume.VolumeOperationImp;

/**
 * 播放部分的 fragment
 *
 */
public class LauncherMainPlayFragment extends LauncherBaseFragment implements
        MusicOptionDefault.OnPlayMusicInfoChangedListener,
        MusicOptionDefault.OnLrcLoadStateListener, LrcView.OnPlayIndicatorLineListener,
        VolumeOperationImp.OnVolumeChangeListener,
        SeekBar.OnSeekBarChangeListener,
        AreaManager.OnControlPowerListener, MusicOptionOther.OnPlayMusicInfoChangedListener, MusicOptionOther.OnLrcLoadStateListener
{

    private static final String TAG = "LauncherMainPlayFragmen";
    @BindView(R.id.show_source_icon_ll)
    ImageView        sourceIcon;
    @BindView(R.id.music_intercom)
    ImageButton      musicIntercom;
    @BindView(R.id.music_tf)
    ImageButton      musicTf;
    @BindView(R.id.music_aux)
    ImageButton      musicAux;
    @BindView(R.id.music_bt)
    ImageButton      musicBt;
    @BindView(R.id.music_pro)
    ImageButton      musicPro;
    @BindView(R.id.music_play_pause)
    ImageButton      musicPlayPause;
    @BindView(R.id.music_next)
    ImageButton      musicNext;
    @BindView(R.id.area_select)
    ImageButton      areaSelect;
    @BindView(R.id.area_sys)
    ImageButton      areaSys;
    @BindView(R.id.volume_seekbar)
    SeekBar          volumeSeekbar;
    @BindView(R.id.simple_music_name)
    TextView         musicNameTV;
    @BindView(R.id.simple_music_singer)
    TextView         musicSingerTV;
    @BindView(R.id.music_play_progress)
    SeekBar          musicPlayProgress;
    @BindView(R.id.music_time)
    TextView         musicTime;
    @BindView(R.id.music_duration)
    TextView         musicDuration;
    @BindView(R.id.show_music_lrc)
    LrcView          musicLrc;
    /**
     * Set in createView and released in onDestroyView; ButterKnife's unbind also clears the bound
     * view fields, which is why updateVolume null-checks them.
     */
    Unbinder         unbinder;
    @BindView(R.id.volume_curr)
    TextView volumeCurr;
    /**
     * Area-1 side: the option object receives commands such as seek, next and source switches, and
     * the status object supplies the song, play state, time and duration that the update methods
     * read.
     */
    private MusicOptionDefault     musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private AreaManager            areaManager;
    private VolumeOperationImp     volumeOperation;
    /**
     * Area-2 counterparts of the two fields above, used whenever isArea2Control is true.
     */
    private MusicOptionOther musicOptionOther;
    private MusicPlayStatusOther musicPlayStatusOther;
    /**
     * Stores lyric text per song; it is read only on a control-power change, to redraw the lyric
     * view for the newly selected area.
     */
    private LrcCachePool lrcCachePool;

    @Override
    public void onViewCreateFinish(View view) {
        volumeSeekbar.setPadding(2, 0, 0, 0);

        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        musicPlayStatusOther = MusicPlayStatusOther.getInstance();
        /*
         * 音乐信息监听
         */
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        musicOptionDefault.addLrcStateListener(this);

        musicLrc.setOnPlayIndicatorLineListener(this);
        // The 500 configuration gets wider line spacing and larger lyric fonts; only this branch
        // sets the size of the no-lyrics text.
        if (ConfigSubfield.is500())
        {
            musicLrc.setLrcLineSpaceHeight(20.0f);
            musicLrc.setLrcTextSize(32.0f);
            musicLrc.setmLrcCurrTextSize(38.0f);
            musicLrc.setNoLrcTextSize(32.0f);
        }
        else
        {
            musicLrc.setLrcLineSpaceHeight(15.0f);
            musicLrc.setLrcTextSize(24.0f);
            musicLrc.setmLrcCurrTextSize(30.0f);
        }

        volumeSeekbar.setOnSeekBarChangeListener(this);

        // Volume runs from 0 to 30, so bar positions map straight onto the area volume numbers
        // that setArea1Volume receives and updateVolume displays.
        volumeSeekbar.setMax(30);
        volumeOperation = VolumeOperationImp.getInstance();
        volumeOperation.addVolumeChangeCallBack(this);

        // Both bars share this fragment as their listener; onProgressChanged tells them apart by
        // view id.
        musicPlayProgress.setOnSeekBarChangeListener(this);
        areaManager = AreaManager.getInstance();
        areaManager.addControlPowerListener(this);
        musicOptionOther = MusicOptionOther.getInstance(getActivity());
        musicOptionOther.addPlayMusicInfoChangedListener(this);
        musicOptionOther.addLrcStateListener(this);
        lrcCachePool = LrcCachePool.getInstance();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching, because the fragment adds the returned view to its container
        // itself, then binds the annotated fields to that view.
        View view = inflater.inflate(R.layout.fragment_main_play_layout,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the volume display each time the fragment resumes, so it shows the area that
        // currently holds control.
        updateVolume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from the play-info notifications before unbinding, so later play-info callbacks
        // do not touch views that have been released.
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        musicOptionOther.removePlayMusicInfoChangedListener(this);
        musicOptionDefault.removeLrcStateListener(this);
        musicOptionOther.removeStateListener(this);
        volumeOperation.removeVolumeChangeCallBack(this);
        areaManager.removeControlPowerListener(this);
        musicLrc.removeOnPlayIndicatorLineListener();
        unbinder.unbind();
    }

    /**
     * One handler serves every bound view. Playback commands go to the area-2 player when area 2
     * holds control; otherwise they go to the area-1 player, including in synchronized mode.
     */
    @OnClick({R.id.music_intercom, R.id.music_tf, R.id.music_aux,
            R.id.music_bt, R.id.music_pro, R.id.music_play_pause,
            R.id.music_next, R.id.area_select, R.id.area_sys, R.id.show_music_lrc, R.id.show_source_icon_ll, R.id.simple_music_name, R.id.simple_music_singer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_intercom:
                AppUtils.startApp("com.cyratra.intercom");
                break;
            case R.id.music_tf:
                musicOptionDefault.doSwitchIntentSource(0);
                break;
            case R.id.music_aux:
                // The value passed here is the one updateSourceUI matches in order to show the aux
                // source icon and disable previous/next.
                musicOptionDefault.doSwitchSource(3);
                break;
            case R.id.music_bt:
                // When area 2 holds control, switches to synchronized mode first, then sets the
                // area-1 player to source 5, which updateSourceUI shows with the bt source icon.
                if (areaManager.isArea2Control())
                {
                    areaManager.setControlPower(ControlPowerType.CONTROL_POWER_TYPE_SYN);
                }
                musicOptionDefault.doSwitchSource(5);

                break;
            case R.id.music_pro:
                if (areaManager.isArea2Control())
                {
                    musicOptionOther.pre();
                }else {
                    musicOptionDefault.pre();
                }

                break;
            case R.id.music_play_pause:
                if (areaManager.isArea2Control())
                {
                    musicOptionOther.pauseAndPlay();
                }else {
                    musicOptionDefault.pauseAndPlay();
                }

                break;

            case R.id.music_next:
                if (areaManager.isArea2Control())
                {
                    musicOptionOther.next();
                }else {
                    musicOptionDefault.next();
                }

                break;
            case R.id.area_select:
                // Cycles the control target: synchronized mode or area 2 moves to area 1, and area
                // 1 moves to area 2. If none of the three reports control, nothing changes.
                if(areaManager.isSynControl()||areaManager.isArea2Control())
                {
                    areaManager.setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
                }else if(areaManager.isArea1Control())
                {
                    areaManager.setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA2);
                }


                break;
            case R.id.area_sys:
                // Toggles synchronized mode; leaving it always lands on area 1, never on area 2.
                if(areaManager.isSynControl())
                {
                    areaManager.setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
                }else
                {
                    areaManager.setControlPower(ControlPowerType.CONTROL_POWER_TYPE_SYN);
                }
                break;
            // The lyric view, source icon, song name and singer all open the same more-page
            // screen.
            case R.id.show_music_lrc:
            case R.id.show_source_icon_ll:
            case R.id.simple_music_name:
            case R.id.simple_music_singer:
                Intent lrcIntent = new Intent(getActivity(), MorePageActivity.class);
                lrcIntent.putExtra("TO_PAGE", "MUSIC_PAGE");
                getActivity().startActivity(lrcIntent);
                break;
        }
    }

    /**
     * Reads the play flag from the controlling area's status object and swaps the play/pause
     * button image. In synchronized mode the area-1 status is used.
     */
    private void updatePlayOrPause()
    {
        boolean state = false;
        if (areaManager.isArea2Control())
        {
            state = musicPlayStatusOther.getPlayState();
        }else
        {
            state=musicPlayStatusDefault.getPlayState();
        }
        if (state) {
            musicPlayPause.setImageResource(R.drawable.btn_launcher_main_play);
        } else {
            musicPlayPause.setImageResource(R.drawable.btn_launcher_main_pause);
        }
    }

    /**
     * An empty or missing song name blanks both lines, even when an artist is set, so the singer
     * is never shown on its own.
     */
    public void updatePlayInfo()
    {

        Music music = null;
        if (areaManager.isArea2Control())
        {
            music = musicPlayStatusOther.getMusic();
        }else
        {
            music = musicPlayStatusDefault.getMusic();
        }


        if (music == null || TextUtils.isEmpty(music.getMusic_name())) {
            musicNameTV.setText("");
            musicSingerTV.setText("");
        } else {
            musicNameTV.setText(TextUtils.isEmpty(music.getMusic_name()) ? "" : music.getMusic_name());
            musicSingerTV.setText(TextUtils.isEmpty(music.getArtist()) ? ""
                    : music.getArtist());
        }
    }

    /**
     * Pushes the controlling area's position to the lyric view, the progress bar and both time
     * labels.
     */
    private void updatePlayProgress()
    {
        int time;
        int duration;
        if (areaManager.isArea2Control())
        {
            time = musicPlayStatusOther.getTime();
            duration = musicPlayStatusOther.getDuration();
        }else
        {
            time = musicPlayStatusDefault.getTime();
            duration = musicPlayStatusDefault.getDuration();
        }

        musicLrc.updateTime(time);
        // The maximum is set before the progress because SeekBar clamps the progress to its
        // current maximum; a new position beyond the old track's duration would otherwise be cut
        // short.
        musicPlayProgress.setMax(duration);
        musicPlayProgress.setProgress(time);
        // Both values are divided by 1000 before formatting, dropping the remainder; for example,
        // 83500 becomes 83 and a duration of 240000 becomes 240.
        musicTime.setText(FormatUtil.formatMusicTime(time / 1000));
        musicDuration.setText(FormatUtil
                .formatMusicTime(duration / 1000));
    }

    /**
     * Area-1 events are applied only in area-1 or synchronized mode; in area-2 mode they are
     * ignored, so the panel keeps showing area 2.
     */
    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType type) {
        if(areaManager.isArea1Control()||areaManager.isSynControl())
        {
            updatePlayOrPause();
        }
    }


    @Override
    public void OnArea1PlayInfoChange()
    {
        if(areaManager.isArea1Control()||areaManager.isSynControl())
        {
            updatePlayInfo();
        }
    }


    @Override
    public void OnArea1PlayProgressChange()
    {
        if(areaManager.isArea1Control()||areaManager.isSynControl())
        {
            updatePlayProgress();
        }
    }


    @Override
    public void OnArea1CoverChanged() {

    }

    /**
     * Passing true shows the song name, singer and lyrics and hides the source icon; passing false
     * does the reverse. The source branches that set a source icon pass false.
     */
    public void playUiControl(boolean type) {
        if (type) {
            musicNameTV.setVisibility(View.VISIBLE);
            musicSingerTV.setVisibility(View.VISIBLE);
            musicLrc.setVisibility(View.VISIBLE);
            sourceIcon.setVisibility(View.GONE);
        } else {
            musicNameTV.setVisibility(View.GONE);
            musicSingerTV.setVisibility(View.GONE);
            musicLrc.setVisibility(View.GONE);
            sourceIcon.setVisibility(View.VISIBLE);
        }
    }

    private void updateFlag(final int flag) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (flag) {
                    case 3:
                        musicPro.setClickable(false);
                        musicNext.setClickable(false);
                        musicPro.setImageResource(R.mipmap.launcher_main_pro_no);
                        musicNext.setImageResource(R.mipmap.launcher_main_next_no);
                        sourceIcon.setImageResource(R.mipmap.launcher_main_source_aux_icon);
                        playUiControl(false);
                        break;
                    case 5:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        sourceIcon.setImageResource(R.mipmap.launcher_main_source_bt_icon);
                        playUiControl(false);
                        break;
                    case 7:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放喜马拉雅");
                        break;
                    case 11:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放场景音乐");
                        break;
                    case 15:
                    case 21:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放云音乐");
                        break;
                    case 16:
                        musicPro.setClickable(false);
                        musicNext.setClickable(false);
                        musicPro.setImageResource(R.mipmap.launcher_main_pro_no);
                        musicNext.setImageResource(R.mipmap.launcher_main_next_no);
                        playUiControl(true);
                        break;
                    case 17:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放儿童音乐");
                        break;
                    case 18:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放喜马拉雅电台");

                        break;
                    case 20:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放QQ音乐");
                        break;

                    default:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        break;
                }
            }
        });
    }

    /**
     * Reads the controlling area's source flag on the calling thread. It is copied into a final
     * local so the Runnable applies exactly that value on the UI thread.
     */
    private void updateSourceUI()
    {
        int flag;
        if (areaManager.isArea2Control()) {
            flag = musicOptionOther.getFlag();

        } else {
            flag = musicOptionDefault.getFlag();
        }
        Log.d(TAG, "updateSourceUI: flag = "+flag);

        final int currentFlag = flag;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (currentFlag)
                {
                    // Flag 3 disables and greys out previous/next and puts a source icon in place
                    // of the song text.
                    case 3:
                        musicPro.setClickable(false);
                        musicNext.setClickable(false);
                        musicPro.setImageResource(R.mipmap.launcher_main_pro_no);
                        musicNext.setImageResource(R.mipmap.launcher_main_next_no);
                        sourceIcon.setImageResource(R.mipmap.launcher_main_source_aux_icon);
                        playUiControl(false);
                        break;
                    // Flag 5 keeps previous/next usable but, like flag 3, replaces the song text
                    // with a source icon.
                    case 5:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        sourceIcon.setImageResource(R.mipmap.launcher_main_source_bt_icon);
                        playUiControl(false);
                        break;
                    // The remaining named flags show the song text and lyrics, and they set the
                    // message the lyric view displays when it has no lyrics.
                    case 7:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放喜马拉雅");
                        break;
                    case 11:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放场景音乐");
                        break;
                    // Flags 15 and 21 share one branch. For these same flags, onArea1LrcStartLoad
                    // and onArea1LrcLoadFailure leave this empty-content message untouched.
                    case 15:
                    case 21:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放云音乐");
                        break;
                    // Flag 16 keeps the song text visible but disables previous/next. It sets no
                    // empty-content message, so the lyric view keeps whatever message it already
                    // had.
                    case 16:
                        musicPro.setClickable(false);
                        musicNext.setClickable(false);
                        musicPro.setImageResource(R.mipmap.launcher_main_pro_no);
                        musicNext.setImageResource(R.mipmap.launcher_main_next_no);
                        playUiControl(true);
                        break;
                    case 17:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放儿童音乐");
                        break;
                    case 18:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放喜马拉雅电台");

                        break;
                    case 20:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        musicLrc.setEmptyContent("正在播放QQ音乐");
                        break;
                    // Any other flag falls back to enabled controls with the song text visible,
                    // without changing the empty-content message.
                    default:
                        musicPro.setClickable(true);
                        musicNext.setClickable(true);
                        musicPro.setImageResource(R.drawable.btn_launcher_main_pro);
                        musicNext.setImageResource(R.drawable.btn_launcher_main_next);
                        playUiControl(true);
                        break;
                }
            }
        });

    }

    /**
     * The flag argument is not used; updateSourceUI reads the flag again from the area that
     * currently holds control.
     */
    @Override
    public void onArea1MusicSourceChanged(int flag) {
        if(areaManager.isSynControl()||areaManager.isArea1Control())
        {
            updateSourceUI();
        }
    }


    @Override
    public void onArea1MusicRemoteSourceChanged(int remoteFlag) {

    }

    @Override
    public void onArea1FocusChanged() {

    }

    @Override
    public void onArea1LrcStartLoad() {
        // For flags 21 and 15, the loading and failure messages are skipped so the empty-content
        // message set by updateSourceUI stays. The flag is always read from the area-1 player.
        if (musicOptionDefault.getFlag() != 21 && musicOptionDefault.getFlag() != 15) {

            if(areaManager.isArea1Control()||areaManager.isSynControl())
            {
                musicLrc.setEmptyContent(getResources().getString(R.string.lrc_loading));
            }

        }
    }

    @Override
    public void onArea1LrcLoadFailure() {
        if (musicOptionDefault.getFlag() != 21 && musicOptionDefault.getFlag() != 15) {
            if(areaManager.isArea1Control()||areaManager.isSynControl())
            {
                musicLrc.setEmptyContent(getResources().getString(R.string.lrc_loading_err));
            }
        }
    }

    /**
     * Parses the raw lyric text with LrcHelper and replaces the lyric view's data, but only while
     * area 1 or synchronized mode is shown.
     */
    @Override
    public void onArea1LrcLoadSuccess(String lrcStr) {
        if(areaManager.isArea1Control()||areaManager.isSynControl())
        {
            musicLrc.setLrcData(LrcHelper.parseString(lrcStr));
        }

    }

    /**
     * Called by the lyric view when a line is picked from its indicator. The line's time is
     * narrowed to int and sent as a seek to the controlling area's player.
     */
    @Override
    public void onPlay(long time, String text) {
        if (areaManager.isArea2Control()) {
            musicOptionOther.seek((int) time);
        } else {
            musicOptionDefault.seek((int) time);
        }
    }

    /**
     * Both arguments are ignored; the display reads the volume of whichever area holds control, on
     * the UI thread because it updates views.
     */
    @Override
    public void onVolumeChanged(int currArea, int currVolume) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateVolume();
            }
        });
    }

    /**
     * Shows the controlling area's volume as a two-digit label and a bar position, then publishes
     * it through YZMiotControlAIDl under the AREA1_VOLUME_CHANGE key, whichever area it came from.
     */
    private void updateVolume()
    {
        int curVolume ;
        if (areaManager.isArea2Control()) {
            curVolume = VolumeOperationImp.getInstance().getArea2Volume();
        } else {
            curVolume = VolumeOperationImp.getInstance().getArea1Volume();
        }

        // The views are null after onDestroyView unbinds them, and this method is also reached
        // from posted Runnables that can run after that point.
        if (volumeSeekbar != null&&volumeCurr!=null) {

            StringBuffer buffer = new StringBuffer();
            // Single digits are zero-padded: 7 becomes "07" and 12 stays "12"; with the bar's
            // maximum of 30, two digits are always enough.
            if (curVolume<10)
            {
                buffer.append("0");
                buffer.append(curVolume+"");
            }else {
                buffer.append(curVolume+"");
            }
            volumeCurr.setText(buffer.toString());



            volumeSeekbar.setProgress(curVolume);
            YZMiotControlAIDl.getInstance().setString("AREA1_VOLUME_CHANGE", String.valueOf(curVolume));

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Only user drags act here. The setProgress calls in updateVolume and updatePlayProgress
        // report fromUser as false, so refreshing the bars never triggers a volume write or a
        // seek.
        if (fromUser) {
            int viewId = seekBar.getId();
            switch (viewId) {
                case R.id.volume_seekbar:
                    // The volume bar writes to the same area whose volume updateVolume displays.
                    if (areaManager.isArea2Control())
                    {
                        VolumeOperationImp.getInstance().setArea2Volume(progress);
                    }else {
                        VolumeOperationImp.getInstance().setArea1Volume(progress);
                    }
                    break;
                case R.id.music_play_progress:
                    // Progress uses the same units as getTime, because updatePlayProgress sets it
                    // from that value, so it can be passed straight to seek.
                    if (areaManager.isArea2Control())
                    {
                        musicOptionOther.seek(progress);
                    }else {
                        musicOptionDefault.seek(progress);
                    }
                    break;
            }

        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Rebuilds the whole panel for the new control type on the UI thread. That covers the area
     * button images, the published volume, play state, progress, volume display, source layout,
     * song info and lyrics.
     */
    @Override
    public void OnControlPowerChange(final ControlPowerType type) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type)
                {
                    case CONTROL_POWER_TYPE_SYN:
                        areaSelect.setImageResource(R.drawable.btn_launcher_area_on);
                        areaSys.setImageResource(R.mipmap.launcher_main_area_sys_on);
                        // Synchronized mode publishes the area-1 volume, as area-1 mode does; only
                        // area-2 mode publishes the area-2 value, and all three use the same key.
                        int area1VolumSyn = volumeOperation.getArea1Volume();
                        YZMiotControlAIDl.getInstance().setString("AREA1_VOLUME_CHANGE", String.valueOf(area1VolumSyn));
                        break;
                    case CONTROL_POWER_TYPE_AREA1:
                        areaSelect.setImageResource(R.drawable.btn_launcher_area_1);
                        areaSys.setImageResource(R.drawable.btn_launcher_area_sys);
                        int area1Volum = volumeOperation.getArea1Volume();
                        YZMiotControlAIDl.getInstance().setString("AREA1_VOLUME_CHANGE", String.valueOf(area1Volum));
                        break;
                    case CONTROL_POWER_TYPE_AREA2:
                        areaSelect.setImageResource(R.drawable.btn_launcher_area_2);
                        areaSys.setImageResource(R.drawable.btn_launcher_area_sys);
                        int area2Volum = volumeOperation.getArea2Volume();
                        YZMiotControlAIDl.getInstance().setString("AREA1_VOLUME_CHANGE", String.valueOf(area2Volum));
                        break;
                }
                updatePlayOrPause();
                updatePlayProgress();
                updateVolume();
                // These callbacks check control again before calling updateSourceUI, which also
                // runs once more at the end of this Runnable.
                if (areaManager.isArea2Control()) {
                    onArea2MusicSourceChanged(musicOptionOther.getFlag());
                } else {
                    onArea1MusicSourceChanged(musicOptionDefault.getFlag());
                }

                updatePlayInfo();
                // Lyrics are taken from the cache for the controlling area's current song, so the
                // lyric view switches content at once. When nothing is cached, the no-lyrics
                // string is shown.
                String lrcCache = lrcCachePool.getCacheLrc(areaManager.isArea2Control()
                        ? musicPlayStatusOther.getMusic()
                        : musicPlayStatusDefault.getMusic());
                Log.d("TAG", "OnControlPowerChange: lrcStr = "+lrcCache);
                if (!TextUtils.isEmpty(lrcCache)) {
                    musicLrc.setLrcData(LrcHelper.parseString(lrcCache));
                } else {
                    musicLrc.setEmptyContent(getString(R.string.no_music_lrc));
                }

              updateSourceUI();
            }
        });



    }

    /**
     * Area-2 events apply only in area-2 mode; synchronized mode follows area 1, so they are
     * ignored there.
     */
    @Override
    public void OnArea2PlayStateChanged(PlayStateChnageType playStateChnageType)
    {
        if(areaManager.isArea2Control())
        {
            updatePlayOrPause();
        }

    }

    @Override
    public void OnArea2PlayInfoChange() {
        if(areaManager.isArea2Control())
        {
            updatePlayInfo();
        }
    }

    @Override
    public void OnArea2PlayProgressChange() {
        if(areaManager.isArea2Control())
        {
            updatePlayProgress();
        }
    }

    @Override
    public void OnArea2CoverChanged() {

    }

    @Override
    public void onArea2MusicSourceChanged(int flag) {
        if(areaManager.isArea2Control())
        {
            updateSourceUI();
        }
    }

    @Override
    public void onArea2MusicRemoteSourceChanged(int remoteFlag) {

    }

    @Override
    public void onArea2FocusChanged() {

    }

    @Override
    public void onArea2LrcStartLoad() {
        if(areaManager.isArea2Control())
        {
            musicLrc.setEmptyContent(getResources().getString(R.string.lrc_loading));
        }
    }

    @Override
    public void onArea2LrcLoadFailure() {
        if(areaManager.isArea2Control())
        {
            musicLrc.setEmptyContent(getResources().getString(R.string.lrc_loading_err));
        }
    }

    /**
     * An empty lyric string is ignored, leaving the loading message or the previous lyrics in
     * place.
     */
    @Override
    public void onArea2LrcLoadSuccess(String lrcStr) {
        if(areaManager.isArea2Control())
        {
            if (!TextUtils.isEmpty(lrcStr)) {
                musicLrc.setLrcData(LrcHelper.parseString(lrcStr));
            }
        }
    }
}
