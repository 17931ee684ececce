/*
 * Lets the user pick a song from one music source as the boot-play sound or as the sound of the
 * alarm returned by AlarmHelper.getOnAlarm. A caller first passes the title, song list, source
 * flag (0, 1 or 6) and folder map through setTitle; createView then binds the views, and init
 * fills a flat song list, a folder list and the songs of the selected folder, with a radio group
 * switching between the flat and folder panels. When a library scan finishes, the lists for the
 * current source are re-read from MusicListData and UPDATE_MUSIC is posted to redraw. Tapping a
 * song opens SoundCheckDialog; confirming stores the choice in SPUtil or on the alarm and calls
 * finishActivity.
 */
package com.cyratra.settings.routine.autoplay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.ExternalMusic;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.localMusic.adapter.ShowLocalFolderAdapter;
import com.cyratra.music.localMusic.adapter.ShowLocalMusicAdapter;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.settings.routine.RoutineHelper;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.SoundCheckDialog;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SettingLocalMusicFragment extends BaseFragment implements
        ShowLocalMusicAdapter.LocalMusicClickListener, RadioGroup.OnCheckedChangeListener, ShowLocalFolderAdapter.OnFolderClickListener, MusicListData.ScanListener, SoundCheckDialog.SoundCheckDialogListener {

    private static final String TAG = "LocalMusicFragment";

    /**
     * Message codes for handler: UPDATE_MUSIC redraws the flat list and its count after a scan,
     * UPDATE_PLAY_POSITION marks the playing song in both song adapters.
     */
    private static final int UPDATE_MUSIC = 2;
    public static final int UPDATE_PLAY_POSITION = 1;

    /**
     * These view fields are filled by SettingLocalMusicFragment_ViewBinding during
     * ButterKnife.bind in createView and set back to null by unbind, so they hold views only
     * between createView and onDestroyView.
     */
    TextView localMusicTitle;
    TextView localMusicSize;
    RadioButton localMusicItem;
    RadioButton localMusicFolder;
    RefreshRecyclerView showLocalMusicDataRv;
    RecyclerView showLocalFolderRv;
    RecyclerView showLocalMusicFolderRv;
    RadioGroup localMusicRg;
    LinearLayout localMusicItemLl;
    RelativeLayout localFolderRl;
    Unbinder unbinder;

    /**
     * localMusicAdapter feeds the flat list in showLocalMusicDataRv; folderMusicAdapter feeds
     * showLocalMusicFolderRv with the songs of the selected folder.
     */
    private ShowLocalMusicAdapter localMusicAdapter;
    private ShowLocalMusicAdapter folderMusicAdapter;
    private ShowLocalFolderAdapter folderAdapter;
    /**
     * Source flag, -1 until setTitle receives 0, 1 or 6; onMusicScanFinish maps 0 to
     * getLocalMusicList, 1 to getSdMusiclist and 6 to getFavMusiclist.
     */
    private int currFragmentFlg = -1;
    /**
     * Maps a folder name to its songs; folderNames holds the keys in the map's iteration order,
     * and index 0 is the folder shown first.
     */
    private Map<String, ArrayList<Music>> folderData;
    private MusicListData musicListData;
    private List<String> folderNames;

    private String title;
    private List<Music> localMusicList;
    /**
     * Name of the folder whose songs are shown; set to the first folder in init and replaced on
     * each folder click.
     */
    private String folderName = "";
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private SoundCheckDialog soundCheckDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    public void onViewCreateFinish(View view) {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.local_music_fragment, container, false);
        // Binding must come before init, because init uses every bound view; spUtil is set after
        // init since only onSoundCheckConfirm reads it.
        unbinder = ButterKnife.bind(this, view);
        init();
        spUtil = SPUtil.getIntance(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why handler checks
        // showLocalMusicDataRv before touching views.
        unbinder.unbind();
    }

    private void init() {
        soundCheckDialog = new SoundCheckDialog(getActivity());
        // The dialog reports back through onSoundCheckConfirm, which branches on the tagId it
        // receives: 100 records boot music, 101 records alarm music.
        soundCheckDialog.setListener(this, RoutineHelper.getInstance().getSoundClickedId());
        musicListData = MusicListData.getInstance();
        localMusicRg.setOnCheckedChangeListener(this);
        folderNames = new ArrayList<>();

        localMusicTitle.setText(title);
        showLocalMusicDataRv.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showLocalMusicDataRv.setLayoutManager(layoutManager);
        localMusicAdapter = new ShowLocalMusicAdapter();
        localMusicAdapter.setLocalMusicClickListener(this);
        // With no list from setTitle the adapter starts empty and the count label stays unset
        // until a scan finishes and UPDATE_MUSIC arrives.
        if (localMusicList != null) {
            //显示专辑或歌单的数量
            localMusicSize.setText(String.format(getActivity().getResources().getString(R.string.music_size), localMusicList.size()));
            localMusicAdapter.setMusicData(localMusicList, currFragmentFlg);
        }
        showLocalMusicDataRv.setAdapter(localMusicAdapter);

        showLocalFolderRv.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManagerT = new LinearLayoutManager(getActivity());
        layoutManagerT.setOrientation(LinearLayoutManager.VERTICAL);
        showLocalFolderRv.setLayoutManager(layoutManagerT);
        folderAdapter = new ShowLocalFolderAdapter(getActivity());
        if (folderData != null) {
            Set<String> strings = folderData.keySet();
            for (String name : strings) {
                folderNames.add(name);
            }
        }
        folderAdapter.setOnFolderClickListeners(this);
        if (folderNames != null && folderNames.size() > 0) {
            folderName = folderNames.get(0);
            folderAdapter.setFolderNames(folderNames);
        }
        showLocalFolderRv.setAdapter(folderAdapter);

        showLocalMusicFolderRv.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManagerV = new LinearLayoutManager(getActivity());
        layoutManagerV.setOrientation(LinearLayoutManager.VERTICAL);
        showLocalMusicFolderRv.setLayoutManager(layoutManagerV);
        // folderMusicAdapter is created in both branches so onFolderClickListener and
        // onMusicScanFinish can call setMusicData on it without a null check.
        if (folderNames.size() > 0) {
            folderMusicAdapter = new ShowLocalMusicAdapter();
            folderMusicAdapter.setMusicData(folderData.get(folderNames.get(0)), currFragmentFlg);
        } else {
            folderMusicAdapter = new ShowLocalMusicAdapter();
        }
        showLocalMusicFolderRv.setAdapter(folderMusicAdapter);
        // Checking the song button fires onCheckedChanged, so the flat panel is what appears
        // first.
        localMusicRg.check(R.id.local_music_item);

        // Registers for scan callbacks; onMusicScanFinish may arrive at any later time and reloads
        // the lists for currFragmentFlg.
        musicListData.setScanState(this);
    }

    /**
     * 设置标题等参数
     *
     * @param titleName    标题
     * @param musicList    专辑或歌单或本地音乐歌曲集合
     * @param currFragment 当前的fragment是哪个,按照不同的显示准则
     * @param folderData 本地歌曲
     */
    public void setTitle(String titleName, List<Music> musicList, int currFragment, Map<String, ArrayList<Music>> folderData) {
        // Null arguments keep whatever title or list was set before.
        if (titleName != null) {
            title = titleName;
        }
        if (musicList != null) {
            localMusicList = musicList;
        }

        // Only flags 0, 1 and 6 are stored; any other value leaves currFragmentFlg at -1, ignores
        // folderData, and makes onMusicScanFinish load nothing.
        if (currFragment == 0 || currFragment == 1 || currFragment == 6) {
            this.currFragmentFlg = currFragment;
            // setTitle can run before init has created folderNames, so the list is created here on
            // demand.
            if (folderNames == null) {
                folderNames = new ArrayList<>();
            }
            if (folderData != null) {
                this.folderData = folderData;
                Set<String> strings = folderData.keySet();
                for (String name : strings) {
                    folderNames.add(name);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The favourites source (6) never gets folder data in onMusicScanFinish, so the tab switch
        // is hidden and only the flat list is shown.
        if (currFragmentFlg == 6) {
            localMusicRg.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the adapter's click callback once the fragment is destroyed.
        if (localMusicAdapter != null) {
            localMusicAdapter.removeLocalMusicClickListener();
        }
    }

    @Override
    public void onLocalMusicClickListener(View view, int position) {
        // currentPos is later used in onSoundCheckConfirm to index the MusicListData list for the
        // source, so it relies on localMusicList holding that same list in the same order.
        currentPos = position;
        soundCheckDialog.show(localMusicList.get(position).getMusic_name(), currFragmentFlg);
    }

    @Override
    public void onLocalMusicClickLongListener(View view, int position) {
    }

    /**
     * 点击了文件夹
     *
     * @param view         点击的view
     * @param position     点击的哪个文件夹
     * @param folderSource 文件夹的名称
     */
    @Override
    public void onFolderClickListener(View view, int position, String folderSource) {
        // Clicks before folder data exists, or without a folder name, are ignored; otherwise the
        // folder's songs replace the shown list.
        if (folderData != null) {
            if (folderSource != null) {
                folderName = folderSource;
                folderMusicAdapter.setMusicData(folderData.get(folderSource), currFragmentFlg);
                LogUtil.logd(SettingLocalMusicFragment.this, TAG, "点击的为:" + folderSource + "      " + folderData.get(folderSource).size());
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Exactly one panel is visible at a time: the flat song list or the folder list with its
        // songs.
        switch (checkedId) {
            case R.id.local_music_item:
                localMusicItemLl.setVisibility(View.VISIBLE);
                localFolderRl.setVisibility(View.GONE);
                break;
            case R.id.local_music_folder:
                localMusicItemLl.setVisibility(View.GONE);
                localFolderRl.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMusicScanStart() {
    }

    @Override
    public void onMusicScanFinish() {
        LogUtil.logd(SettingLocalMusicFragment.this, TAG, "当前需要显示的音源为:" + currFragmentFlg);
        // Sources 0 and 1 reload both the flat list and the folder map and show the first folder's
        // songs; source 6 reloads only the favourites list.
        switch (currFragmentFlg) {
            case 0:
                localMusicList = musicListData.getLocalMusicList();
                folderData = musicListData.getFolderLocalMusicList();
                localMusicAdapter.setMusicData(localMusicList, 0);
                folderNames.clear();
                if (folderData != null) {
                    Set<String> strings = folderData.keySet();
                    for (String name : strings) {
                        folderNames.add(name);
                    }
                }
                folderAdapter.setFolderNames(folderNames);
                // The isEmpty test avoids get(0) on an empty list; with no folders the folder
                // adapter is given null.
                folderMusicAdapter.setMusicData(folderNames.isEmpty() ? null : folderData.get(folderNames.get(0)), 0);
                break;
            case 1:
                localMusicList = musicListData.getSdMusiclist();
                folderData = musicListData.getFolderSdMusicList();
                localMusicAdapter.setMusicData(localMusicList, 0);
                folderNames.clear();
                if (folderData != null) {
                    Set<String> strings = folderData.keySet();
                    for (String name : strings) {
                        folderNames.add(name);
                    }
                }
                folderAdapter.setFolderNames(folderNames);
                folderMusicAdapter.setMusicData(folderNames.isEmpty() ? null : folderData.get(folderNames.get(0)), 0);
                break;
            case 6:
                localMusicList = musicListData.getFavMusiclist();
                localMusicAdapter.setMusicData(localMusicList, 0);
                break;
            default:
                break;
        }
        // The view refresh goes through handler, which runs on the looper of the thread that
        // constructed the fragment, rather than in this callback.
        handler.sendEmptyMessage(UPDATE_MUSIC);
    }

    private SPUtil spUtil;
    private int currentPos = 0;

    @Override
    public void onSoundCheckConfirm(String couldName, int page_flag, int tagId) {
        // For tagId 100 with flag 1 and currentPos 3, settings_boot_flag becomes 1 and the path
        // and name come from getSdMusiclist().get(3); for flag 6 only settings_boot_flag is
        // written.
        if (tagId == 100) {
            //记录开机播放音乐
            spUtil.put("settings_boot_flag", currFragmentFlg);
            switch (currFragmentFlg) {
                case 0:
                    // Songs of source 0 are cast to LocalMusic and those of source 1 to
                    // ExternalMusic to read their file path.
                    LocalMusic localBootMusic = (LocalMusic) musicListData.getLocalMusicList().get(currentPos);
                    spUtil.put("settings_boot_path", localBootMusic.getPath());
                    spUtil.put("settings_boot_name", localBootMusic.getMusic_name());
                    break;
                case 1:
                    ExternalMusic sdBootMusic = (ExternalMusic) musicListData.getSdMusiclist().get(currentPos);
                    spUtil.put("settings_boot_path", sdBootMusic.getPath());
                    spUtil.put("settings_boot_name", sdBootMusic.getMusic_name());
                    break;
                default:
            }
        } else if (tagId == 101) {
            //记录闹钟播放音乐
            switch (currFragmentFlg) {
                case 0:
                    LocalMusic localAlarmMusic = (LocalMusic) musicListData.getLocalMusicList().get(currentPos);
                    // The alarm object is changed in place: path, name, audio source flag and a
                    // page id of 105 for source 0 or 106 for source 1.
                    YZAlarm mAlarmLocal = AlarmHelper.getInstance().getOnAlarm();
                    mAlarmLocal.setPath(localAlarmMusic.getPath());
                    mAlarmLocal.setName(localAlarmMusic.getMusic_name());
                    mAlarmLocal.setAudiosrc(currFragmentFlg);
                    mAlarmLocal.setPage_id(105);
                    break;
                case 1:
                    ExternalMusic sdAlarmMusic = (ExternalMusic) musicListData.getSdMusiclist().get(currentPos);
                    YZAlarm mAlarmSd = AlarmHelper.getInstance().getOnAlarm();
                    mAlarmSd.setPath(sdAlarmMusic.getPath());
                    mAlarmSd.setName(sdAlarmMusic.getMusic_name());
                    mAlarmSd.setAudiosrc(currFragmentFlg);
                    mAlarmSd.setPage_id(106);
                    break;
                default:
            }
        }
        // For every tagId the dialog closes and finishActivity runs, so a confirm always ends the
        // picker.
        soundCheckDialog.dismiss();
        finishActivity();
    }

    @Override
    public void onSoundCheckCancel() {
        soundCheckDialog.dismiss();
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAY_POSITION: {
                    //设置播放索引
                    Music music = musicPlayStatusDefault.getMusic();
                    if (music != null) {
                        // Both adapters get the same music id, or 0 when nothing is playing, so
                        // the flat and folder lists highlight alike.
                        localMusicAdapter.setPlayMusicId(music.getMusic_id());
                        folderMusicAdapter.setPlayMusicId(music.getMusic_id());

                    } else {
                        localMusicAdapter.setPlayMusicId(0);
                        folderMusicAdapter.setPlayMusicId(0);

                    }
                    // The views may already be unbound when a message arrives, so the refresh is
                    // skipped then.
                    if (showLocalMusicDataRv != null) {
                        showLocalMusicDataRv.notifyData();
                    }
                    break;
                }
                case UPDATE_MUSIC:
                    if (showLocalMusicDataRv != null) {
                        //当前适合显示数据
                        showLocalMusicDataRv.notifyData();
                        //显示专辑或歌单的数量
                        localMusicSize.setText(String.format(getActivity().getResources().getString(R.string.music_size), localMusicList.size()));
                    }
                    break;
            }

        }
    };
}
