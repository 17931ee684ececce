/*
 * Fragment that lists the tracks cached for one album and acts on a tapped track according to the
 * hosting activity. updateAlbum must run before the view is created, because the title, getCells
 * and the load-more request all read the album. getCells fetches the tracks from TingCacheData's
 * trackCache, keyed by the album title. In the main player activity a tap plays the album from
 * that track. In the clock or boot-music screens a tap opens a confirm dialog that records the
 * album and track position on an alarm.
 */
package com.cyratra.music.activity.ting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.ActivityHelper;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.TingMainActivity;
import com.cyratra.music.activity.ting.cell.TrackCell;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.module.alarm.YZAlarmManager;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.settingsUtils.cacheUtils;
import com.cyratra.music.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示专辑的音频列表
 */
public class TingFragmentTrackList extends BasePullFragment {
    private Album album;
    public static final String DATA = "fileName";
    /**
     * Playback controller taken from TingPlayControl in onCreate and cleared in onDestroy, so
     * onItemClick can use it only between those two calls.
     */
    private TingPlayControl tingOption;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tingOption = TingPlayControl.getTingOption();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.logd(this, "testMusic", "TingFragmentType onCreateView ");
        View cv = super.onCreateView(inflater, container, savedInstanceState);

        if (album != null)
            title.setText(album.getAlbumTitle());
        updateList();

        return cv;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tingOption = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void updateAlbum(Album album) {
        this.album = album;
    }

    @Override
    public void onLoadMore() {
        // Load-more asks the presenter for more tracks of the album held by this fragment. The
        // true argument is passed through to getTracks unchanged.
        presenter.getTracks(album, true);
    }


    @Override
    protected List<Cell> getCells() {
        List<Cell> cells = new ArrayList<>();
        // Tracks are keyed by album title, so two albums with the same title would read the same
        // cache entry.
        List<Track> tracks = TingCacheData.getInstance().trackCache.get(album.getAlbumTitle());
        for (Track item : tracks) {
            cells.add(new TrackCell(item));
        }
        return cells;
    }


    @Override
    public void onItemClick(View itemView, int position) {
        // The host activity decides what a tap does: the clock and music-select screens get a
        // confirm dialog, the main player plays at once, and any other host ignores the tap.
        if (ActivityHelper.isClockHomeActivity(mActivity) || mActivity instanceof MusicSelectActivity) {
            showDialog(album.getAlbumTitle(), position);
        } else if (mActivity instanceof TingMainActivity) {
            // Plays the whole album starting at the tapped index, which follows the cache order
            // getCells used to build the rows.
            tingOption.playTrackList(album, position);
        }
    }

    /**
     * 显示Dialog
     * @param name 专辑名称
     * @param position 音频在专辑列表中的下标
     */
    private void showDialog(String name, final int position) {
        // For example, the 14-character title "ABCDEFGHIJKLMN" keeps characters 0-4 and 9-13 and
        // becomes "ABCDE...JKLMN". Titles of 10 or fewer characters stay whole.
        if (name.length() > 10) {//对于长文本，头5个尾5个字符加省略号
            name = name.substring(0, 5) + "..." + name.substring(name.length() - 5);
        }
        // The shortened name fills the format placeholder in the clock_boot_music string resource,
        // giving the dialog text.
        String tStr = String.format(getResources().getString(R.string.clock_boot_music), name);
        if (ActivityHelper.isClockHomeActivity(mActivity)) {
            CommomDialog dialog = new CommomDialog(mActivity, R.style.dialog, tStr, new
                    CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Only a confirmed dialog changes anything; cancelling leaves the
                            // alarm as it was.
                            if (confirm) {
                                // Fills in the alarm returned by ClockHomeActivity.getOnAlarm
                                // instead of creating one. This branch saves nothing itself;
                                // afterwards it only switches the clock screen to fragment 33.
                                YZAlarm alarm = ((ClockHomeActivity) mActivity).getOnAlarm();
                                // The album goes into the alarm as a JSON string next to the track
                                // index, so both the album and the starting track are recorded on
                                // it.
                                String gsonAlbum = GsonUtil.toJson(album);
                                alarm.setRadioOrTrack(false);
                                alarm.setAudiosrc(7);
                                alarm.setAlbum(gsonAlbum);
                                alarm.setTrackPos(position);
                                ((ClockHomeActivity) mActivity).showFragment(33);
                                LogUtil.logd(this,"gson","gson 开机albumStr="+gsonAlbum);
                            }
                        }
                    });
            dialog.setTitle(mActivity.getResources().getString(R.string.clock_title)).show();
        } else if (mActivity instanceof MusicSelectActivity) {
            CommomDialog dialog = new CommomDialog(mActivity, R.style.dialog, tStr, new
                    CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // The boot flag in shared preferences and the auto-play alarm's
                                // audio source get the same value, 7, so the two records agree.
                                SPUtil.getIntance(mActivity).put("settings_boot_flag", 7);
                                YZAlarmManager mangr = YZAlarmManager.getInstance(mActivity);
                                YZAlarm alarm = mangr.getAutoPlayAlarm();

                                String gsonAlbum = GsonUtil.toJson(album);
                                alarm.setRadioOrTrack(false);
                                alarm.setAudiosrc(7);
                                alarm.setAlbum(gsonAlbum);
                                alarm.setTrackPos(position);

                                // Unlike the clock branch, this one hands the auto-play alarm to
                                // YZAlarmManager.addAlarm before closing the activity.
                                mangr.addAlarm(alarm);
                                mActivity.finish();
                                // The settings auto-play callback is told that the boot choice
                                // changed. The null check lets this run when no callback has been
                                // registered.
                                cacheUtils cache = cacheUtils.getInstance();
                                if (cache.getSettingsAutoPlayCallback() != null) {
                                    cache.getSettingsAutoPlayCallback().onBootInfoChange();
                                }
                            }
                        }
                    });
            dialog.setTitle(mActivity.getResources().getString(R.string.settings_title)).show();
        }

    }
}
