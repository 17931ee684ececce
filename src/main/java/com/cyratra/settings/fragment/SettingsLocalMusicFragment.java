/*
 * Lists music from one local source, chosen by the fragment's "data" argument, and lets the user
 * pick a track as boot music or as an alarm sound. The base onCreateView binds views and then
 * calls initWidget, which sets up the RecyclerView, loads that source's tracks from MusicListData
 * and wraps each in a BootMusicCell. A row click opens a confirmation dialog. On confirm, the file
 * path and name go onto the clock activity's alarm, which is followed by fragment 33, or into the
 * boot preferences, after which the selection activity closes.
 */
package com.cyratra.settings.fragment;

import android.app.Dialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.ActivityHelper;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.adapter.NormalRecyleAdapter;
import com.cyratra.music.activity.ting.cell.BootMusicCell;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.activity.MusicSelectActivity;
import com.cyratra.settings.clock.ClockHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingsLocalMusicFragment extends SettingsBackBaseFragment implements NormalRecyleAdapter.OnItemClickListener {
    /**
     * Filled by ButterKnife in the base onCreateView before initWidget runs.
     */
    @BindView(R.id.local_music_list)
    RecyclerView rv;
    NormalRecyleAdapter mBaseAdapter;
    /**
     * Argument key for the source number that initData reads.
     */
    public static final String DATA = "data";

    private MusicSourceType mType = null;
    private CommomDialog mCommomDialog = null;
    private String Title = "";
    List<Music> list;
    /**
     * The source number from the arguments, reused later as the saved boot flag and as the alarm's
     * audio source.
     */
    private int flag;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.setings_local_music_fragment, null);
    }

    @Override
    public void initWidget(View view) {
        // getActivity is used here because this runs inside onCreateView, before
        // onActivityCreated.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new Distance(0));//设置分割线
        rv.setItemAnimator(new DefaultItemAnimator());
        initData();
        updateList();
    }

    /**
     * Named initData, so it does not override the base initDate hook; it runs from initWidget
     * instead.
     */
    public void initData() {
        MusicListData instance = MusicListData.getInstance(mActivity);
        // The fragment must be created with arguments. Values 0, 1, 2 and 6 pick the lists from
        // getLocalMusicList, getSdMusiclist, getUsbMusiclist and getFavMusiclist; other values
        // pick nothing.
        flag = getArguments().getInt(DATA);
        switch (flag) {
            case 0:
                list = instance.getLocalMusicList();
                break;
            case 1:
                list = instance.getSdMusiclist();
                break;
            case 2:
                list = instance.getUsbMusiclist();
                break;
            case 6:
                list = instance.getFavMusiclist();
                break;
        }
    }

    public void updateList() {
        // The first call creates the adapter. Later calls remove every existing cell and then set
        // fresh ones; for example, 12 old rows are removed as the range from 0 with size 12.
        if (mBaseAdapter == null) {
            mBaseAdapter = new NormalRecyleAdapter();
            mBaseAdapter.setOnItemClickListener(this);
            mBaseAdapter.setData(getCells());
            rv.setAdapter(mBaseAdapter);
        } else {
            mBaseAdapter.remove(0, mBaseAdapter.getData().size());
            mBaseAdapter.setData(getCells());
            rv.setAdapter(mBaseAdapter);
        }
    }

    /**
     * One cell is made per track in list order, so an adapter position equals a list index in
     * onItemClick.
     */
    protected List<Cell> getCells() {
        List<Cell> cells = new ArrayList<>();
        for (Music music : list) {
            cells.add(new BootMusicCell(music));
        }
        return cells;
    }

    @Override
    public void onItemClick(View view, int position) {
        Music music = list.get(position);
        // Only types 0, 1 and 2 open a dialog, and those are cast to LocalMusic to get the name
        // and path; other types ignore the click.
        switch (music.getMusic_type()) {
            case 0:
            case 1:
            case 2:
                final LocalMusic localMusic = (LocalMusic) music;
                final String music_name = localMusic.getMusic_name();
                final String path = localMusic.getPath();
                String message = "";
                // For a source type other than AOTUPLAY or CLOCKPLAY, the message stays empty and
                // the previous Title is reused.
                mType = mcCacheUtils.getType();
                if (mType == MusicSourceType.AOTUPLAY) {
                    message = String.format(getResources().getString(R.string.aotu_boot_music), music_name);
                    Title = mActivity.getResources().getString(R.string.settings_title);
                } else if (mType == MusicSourceType.CLOCKPLAY) {
                    message = String.format(getResources().getString(R.string.clock_boot_music), music_name);
                    Title = mActivity.getResources().getString(R.string.clock_title);
                }

                mCommomDialog = new CommomDialog(mActivity, R.style.dialog, message, new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // The host is checked when the dialog closes. A dialog closed without
                        // confirming changes nothing in either branch.
                        if (ActivityHelper.isClockHomeActivity(mActivity)) {
                            if (confirm) {
                                YZAlarm onAlarm = ((ClockHomeActivity) mActivity).getOnAlarm();
                                onAlarm.setPath(path);
                                onAlarm.setName(music_name);
                                onAlarm.setAudiosrc(flag);
                                ((ClockHomeActivity) mActivity).showFragment(33);
                            }
                        } else {
                            if (confirm) {
                                // The source number is saved as the boot flag together with the
                                // track name and file path.
                                utils.put("settings_boot_flag", flag);
                                utils.put("settings_boot_name", music_name);
                                utils.put("settings_boot_path", path);
                                if (mcCacheUtils.getSettingsAutoPlayCallback() != null) {
                                    mcCacheUtils.getSettingsAutoPlayCallback().onBootInfoChange();
                                }
                                // The preferences and callback are updated for any host; only the
                                // closing step depends on MusicSelectActivity.
                                if (mActivity instanceof MusicSelectActivity) {
                                    MusicSelectActivity act = (MusicSelectActivity) mActivity;
                                    act.finish();
                                    act.freeFragment();
                                }
                            }
                        }
                    }
                }).setTitle(Title);
                mCommomDialog.show();
                break;
        }
    }

    /**
     * Redraws rows from the adapter's current data and requires updateList to have created the
     * adapter.
     */
    public void notifyDataChanged() {
        mBaseAdapter.notifyDataSetChanged();
    }
}
