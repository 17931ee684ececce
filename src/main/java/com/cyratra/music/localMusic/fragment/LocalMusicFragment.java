/*
 * Shows one music source, chosen by a flag, both as a flat song list and as a folder list with
 * that folder's songs, and plays the tapped song through the shared MusicOptionDefault while area
 * 1 holds control. The owner first calls setTitle with the title, songs, flag and folder map.
 * onCreateView then binds the views, and init builds three RecyclerViews from that stored state.
 * Play-info, control-power, favourite and scan callbacks from the shared singletons go through a
 * main-looper Handler, which marks the playing song and refreshes the song count. Listeners are
 * registered in init and removed again when the view is destroyed.
 */
package com.cyratra.music.localMusic.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.utils.FragmentFactory;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.localMusic.adapter.ShowLocalFolderAdapter;
import com.cyratra.music.localMusic.adapter.ShowLocalMusicAdapter;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements every listener it registers itself as. Most area-1 and download callbacks are empty;
 * only play info, play state, control power, favourites, folder clicks, tab switches and scan
 * completion change the screen.
 */
public class LocalMusicFragment extends Fragment implements ShowLocalMusicAdapter.LocalMusicClickListener,
        RadioGroup.OnCheckedChangeListener, MusicOptionDefault.OnPlayMusicInfoChangedListener,
        AreaManager.OnControlPowerListener, ShowLocalFolderAdapter.OnFolderClickListener,
        MusicOptionDefault.OnMusicOptionListener, MusicListData.ScanListener {
    private static final String TAG = "LocalMusicFragment";
    @BindView(R.id.local_music_title)
    TextView localMusicTitle;
    @BindView(R.id.local_music_size)
    TextView localMusicSize;
    @BindView(R.id.local_music_item)
    RadioButton localMusicItem;
    @BindView(R.id.local_music_folder)
    RadioButton localMusicFolder;
    @BindView(R.id.local_music_rg)
    RadioGroup localMusicRg;
    @BindView(R.id.show_local_music_data_rv)
    RefreshRecyclerView showLocalMusicDataRv;
    @BindView(R.id.show_local_folder_rv)
    RecyclerView showLocalFolderRv;
    @BindView(R.id.show_local_music_folder_rv)
    RecyclerView showLocalMusicFolderRv;
    @BindView(R.id.local_music_item_ll)
    LinearLayout localMusicItemLl;
    @BindView(R.id.local_folder_rl)
    RelativeLayout localFolderRl;

    Unbinder unbinder;

    /**
     * Songs of the flat list. setTitle, onResume, OnSetFavoriteSuccess and scan completion replace
     * its contents in place and never swap the reference, so the same list object is always the
     * one handed to the adapter.
     */
    private List<Music> localMusicList = new ArrayList<>();
    private String title;
    /**
     * Source flag: 0 reads getLocalMusicList, 1 getSdMusiclist and 6 getFavMusiclist. It stays -1
     * unless setTitle receives one of those three, and then a song tap only pauses playback.
     */
    private int currFragmentFlg = -1;
    private ShowLocalMusicAdapter localMusicAdapter;
    private ShowLocalFolderAdapter folderAdapter;
    private ShowLocalMusicAdapter folderMusicAdapter;
    /**
     * Maps a folder name to its songs. It is kept only when setTitle gets flag 0, 1 or 6, and a
     * scan of source 0 or 1 replaces it with the MusicListData map.
     */
    private Map<String, ArrayList<Music>> folderData;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MusicOptionDefault musicOptionDefault;
    private AreaManager areaManager;
    private List<String> folderNames;
    /**
     * Folder whose songs the folder list currently shows. init sets it to the first key and
     * onFolderClickListener to the tapped folder; a tap on a folder song reads it to pick the list
     * to play.
     */
    private String folderName = "";
    public static final int UPDATE_PLAY_POSITION = 1;
    private static final int UPDATE_MUSIC = 2;
    private static final int UPDATE_PLAY_STATE = 3;
    private MusicListData musicListData;
    /**
     * Bound to the main looper, so its messages and posted runnables update views and adapters on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAY_POSITION:
                    // Only area 1's current song is marked. When another area holds control, music
                    // stays null and both adapters get id 0, so no row shows as playing.
                    Music music = null;
                    if (areaManager.isArea1Control()) {
                        music = musicPlayStatusDefault.getMusic();
                    }
                    if (music != null) {
                        localMusicAdapter.setPlayMusicId(music.getMusic_id());
                        folderMusicAdapter.setPlayMusicId(music.getMusic_id());
                    } else {
                        localMusicAdapter.setPlayMusicId(0);
                        folderMusicAdapter.setPlayMusicId(0);
                    }

                    // The bound view is null after onDestroyView unbinds, so a late message skips
                    // the redraw; only the flat list is asked to redraw here.
                    if (showLocalMusicDataRv != null) {
                        showLocalMusicDataRv.notifyData();
                    }
                    break;
                case UPDATE_MUSIC:
                    if (showLocalMusicDataRv != null) {
                        showLocalMusicDataRv.notifyData();
                        // Rewrites the count label from localMusicList, which onMusicScanFinish
                        // has just refilled before queuing this message.
                        localMusicSize.setText(String.format(getActivity().getResources().getString(R.string.music_size),
                                localMusicList.size()));
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.local_music_fragment, container, false);
        // Binding has to happen before init, because init writes to the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    //初始化数据
    private void init() {
        musicListData = MusicListData.getInstance();
        // Registered before the check() call at the end of init, so that call runs
        // onCheckedChanged and sets the starting panel.
        localMusicRg.setOnCheckedChangeListener(this);
        folderNames = new ArrayList<>();

        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        areaManager = AreaManager.getInstance();
        // Each of these registrations is undone in onDestroyView.
        areaManager.addControlPowerListener(this);
        musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
        musicOptionDefault.addPlayMusicInfoChangeListener(this);
        musicOptionDefault.addMusicOptionListener(this);
        // Only setTitle fills title, so setTitle must run before the view is created for the label
        // to show it.
        localMusicTitle.setText(title);

        /**
         * 音乐列表
         */
        showLocalMusicDataRv.setItemAnimator(new DefaultItemAnimator());// 设置动画
        LinearLayoutManager localMusicLinearLayoutManager = new LinearLayoutManager(getActivity());
        localMusicLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showLocalMusicDataRv.setLayoutManager(localMusicLinearLayoutManager);
        localMusicAdapter = new ShowLocalMusicAdapter();
        localMusicAdapter.setLocalMusicClickListener(this);
        // localMusicList is set at declaration and never reassigned, so this branch always runs
        // and shows the count even for an empty list.
        if (localMusicList != null) {
            localMusicSize.setText(String.format(getActivity().getResources().getString(R.string.music_size), localMusicList.size()));
            localMusicAdapter.setMusicData(localMusicList, currFragmentFlg);
        }
        showLocalMusicDataRv.setAdapter(localMusicAdapter);

        /**
         * 目录
         */
        showLocalFolderRv.setItemAnimator(new DefaultItemAnimator());// 设置动画
        LinearLayoutManager folderLayoutManager = new LinearLayoutManager(getActivity());
        localMusicLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showLocalFolderRv.setLayoutManager(folderLayoutManager);
        folderAdapter = new ShowLocalFolderAdapter(getActivity());
        // Keys of the map passed to setTitle are appended in the map's iteration order, and the
        // first becomes the folder shown. For example, keys Music then Download show Music's songs
        // first.
        if (folderData != null) {
            for (String name : folderData.keySet()) {
                folderNames.add(name);
            }
        }
        folderAdapter.setOnFolderClickListeners(this);
        if (folderNames != null && folderNames.size() > 0) {
            folderName = folderNames.get(0);
            folderAdapter.setFolderNames(folderNames);
        }
        showLocalFolderRv.setAdapter(folderAdapter);

        /**
         * 目录的音乐数据
         */
        showLocalMusicFolderRv.setItemAnimator(new DefaultItemAnimator());// 设置动画
        LinearLayoutManager folderMusicLayoutManager = new LinearLayoutManager(getActivity());
        localMusicLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showLocalMusicFolderRv.setLayoutManager(folderMusicLayoutManager);
        // With no folders the adapter is still created, empty, so later setMusicData calls from
        // folder clicks and scans have an adapter to fill.
        if (folderNames.size() > 0) {
            folderMusicAdapter = new ShowLocalMusicAdapter();
            List<Music> musicData = folderData.get(folderNames.get(0));
            if (musicData != null) {
                folderMusicAdapter.setMusicData(musicData, currFragmentFlg);
            }
        } else {
            folderMusicAdapter = new ShowLocalMusicAdapter();
        }
        // A folder row plays the selected folder's whole list from the tapped position, and only
        // while area 1 holds control. Unlike the flat list, playback is not paused first.
        folderMusicAdapter.setLocalMusicClickListener(new ShowLocalMusicAdapter.LocalMusicClickListener() {
            @Override
            public void onLocalMusicClickListener(View view, int postion) {
                if (areaManager.isArea1Control()) {
                    musicOptionDefault.playMusicList(folderData.get(folderName), currFragmentFlg, postion);
                }
            }

            @Override
            public void onLocalMusicClickLongListener(View view, int postion) {
            }
        });
        showLocalMusicFolderRv.setAdapter(folderMusicAdapter);

        // Starts on the song-list tab; the listener set above shows the list panel and hides the
        // folder panel.
        localMusicRg.check(R.id.local_music_item);

        /**
         * 注册扫描的监听
         */
        musicListData.setScanState(this);
    }

    //获取传递过来的数据
    public void setTitle(String name, List<Music> musicList, int fragmentFlg, Map<String, ArrayList<Music>> folderData) {
        // Stores the data that init reads later. name and musicList are kept only when non-null,
        // and the songs are copied into localMusicList instead of keeping the caller's list.
        LogUtil.logd(TAG, "收藏音乐的长度 = " + (musicList != null ? musicList.size() : 0) + "   flag = " + fragmentFlg);
        if (name != null) {
            this.title = name;
        }
        if (musicList != null) {
            this.localMusicList.clear();
            this.localMusicList.addAll(musicList);
        }
        // Any flag other than 0, 1 or 6 leaves currFragmentFlg at -1 and ignores folderData.
        if (fragmentFlg == 0 || fragmentFlg == 1 || fragmentFlg == 6) {
            this.currFragmentFlg = fragmentFlg;

            if (musicOptionDefault == null) {
                musicOptionDefault = MusicOptionDefault.getInstance(getActivity());
            }

            if (folderNames == null) {
                folderNames = new ArrayList<>();
            }

            // Only the map reference is kept; its keys are added to folderNames for the folder
            // list.
            if (folderData != null) {
                this.folderData = folderData;
                for (String name1 : folderData.keySet()) {
                    folderNames.add(name1);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The favourites source is read again on every resume so that changes made elsewhere
        // appear, and the playing song is then marked again.
        if (currFragmentFlg == 6) {
            if (localMusicList != null && localMusicList.size() > 0) {
                localMusicList.clear();
            }
            localMusicList.addAll(musicListData.getFavMusiclist());
        }
        LogUtil.logd(this, TAG, "LocalMusicFragment 当前的页面显示的音源为:" + currFragmentFlg);
        handler.sendEmptyMessage(UPDATE_PLAY_POSITION);

        // The favourites source has no folder view, so the tab switcher is hidden.
        if (currFragmentFlg == 6) {
            localMusicRg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localMusicAdapter != null) {
            localMusicAdapter.removeLocalMusicClickListener();
        }

        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        musicOptionDefault.removeMusicOptionListener(this);
        FragmentFactory.removeFragment(105);
        LogUtil.logd(this, "onDestroyView");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        musicOptionDefault.removePlayMusicInfoChangeListener(this);
        musicOptionDefault.removeMusicOptionListener(this);

        // Clearing the scan, control and folder listeners stops callbacks that would reach views
        // which unbind is about to set to null.
        musicListData.setScanState(null);
        areaManager.removeControlPowerListener(this);
        folderAdapter.setOnFolderClickListeners(null);
        // After this every bound view field is null; the handler's null check on
        // showLocalMusicDataRv depends on that.
        unbinder.unbind();
    }

    /**
     * 点击播放
     *
     * @param view
     * @param postion
     */
    @Override
    public void onLocalMusicClickListener(View view, int postion) {
        // Taps are ignored unless area 1 has control. The list to play is fetched fresh from
        // MusicListData by source flag, not taken from localMusicList, and the tapped index is the
        // start position.
        if (areaManager.isArea1Control()) {
            musicOptionDefault.pause();
            if (currFragmentFlg == 0) {
                musicOptionDefault.playMusicList(musicListData.getLocalMusicList(), currFragmentFlg, postion);
            } else if (currFragmentFlg == 1) {
                musicOptionDefault.playMusicList(musicListData.getSdMusiclist(), currFragmentFlg, postion);
            } else if (currFragmentFlg == 6) {
                musicOptionDefault.playMusicList(musicListData.getFavMusiclist(), currFragmentFlg, postion);
            }
        }
    }

    @Override
    public void onLocalMusicClickLongListener(View view, int postion) {

    }

    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType stateType) {
        // Only play/pause changes for area 1 update the flat adapter's playing indicator; other
        // change types, and the folder adapter, are left alone.
        if (areaManager.isArea1Control()) {
            if (stateType == PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED) {
                if (musicPlayStatusDefault.getMusicPlayState()) {
                    localMusicAdapter.setPlay(true);
                } else {
                    localMusicAdapter.setPlay(false);
                }
            }
        }

    }

    /**
     * 播放信息改变时， 发送数据更新
     */
    @Override
    public void OnArea1PlayInfoChange() {
        // Sent as a message, not handled here, so both adapters are updated on the UI thread.
        handler.sendEmptyMessage(UPDATE_PLAY_POSITION);
    }

    @Override
    public void OnArea1PlayProgressChange() {

    }

    @Override
    public void OnArea1CoverChanged() {

    }

    @Override
    public void onArea1MusicSourceChanged(int sourceType) {

    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int sourceType) {

    }

    @Override
    public void onArea1FocusChanged() {

    }

    /**
     * 控制权改变， 更新界面
     */
    @Override
    public void OnControlPowerChange(ControlPowerType currentType) {
        // Gaining control for area 1 marks the playing song again. Other control types change
        // nothing here, so the old mark stays until the next play-info change.
        switch (currentType) {
            case CONTROL_POWER_TYPE_AREA1:
                handler.sendEmptyMessage(UPDATE_PLAY_POSITION);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFolderClickListener(View view, int position, String folderName) {
        // Refills the folder adapter with the tapped folder's songs and remembers folderName, so a
        // later song tap plays that folder.
        if (folderData != null && folderName != null) {
            this.folderName = folderName;
            folderMusicAdapter.setMusicData(folderData.get(folderName), currFragmentFlg);
            LogUtil.logd(this, TAG, "点击的为:" + folderName + "      " + folderData.get(folderName).size());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switches which panel is visible and swaps the two tab icons between their on and off
        // images.
        switch (checkedId) {
            case R.id.local_music_item:
                localMusicItemLl.setVisibility(View.VISIBLE);
                localFolderRl.setVisibility(View.GONE);
                localMusicItem.setButtonDrawable(R.mipmap.btn_local_music_item_on);
                localMusicFolder.setButtonDrawable(R.mipmap.btn_local_music_folder_off);
                break;
            case R.id.local_music_folder:
                localMusicItemLl.setVisibility(View.GONE);
                localFolderRl.setVisibility(View.VISIBLE);
                localMusicItem.setButtonDrawable(R.mipmap.btn_local_music_item_off);
                localMusicFolder.setButtonDrawable(R.mipmap.btn_local_music_folder_on);
                break;
        }
    }

    @Override
    public void OnArea1PlayModeChanged(int playMode) {

    }

    @Override
    public void OnArea1EQModelChanged(int EQModel) {

    }

    @Override
    public void OnArea1BassChanged(int Bass) {

    }

    @Override
    public void OnArea1TrebleChanged(int Treble) {

    }

    @Override
    public void OnSetFavoriteSuccess() {
        LogUtil.logd(this, TAG, "收藏的数据发生改变:" + musicListData.getFavMusiclist().size() + "   currFragmentFlg = " + currFragmentFlg);
        // Only the favourites screen follows favourite changes: the list is refilled, handed to
        // the adapter again and redrawn.
        if (currFragmentFlg == 6) {
            if (localMusicList != null && localMusicList.size() > 0) {
                localMusicList.clear();
            }
            localMusicList.addAll(musicListData.getFavMusiclist());
            localMusicAdapter.setMusicData(localMusicList, currFragmentFlg);
            showLocalMusicDataRv.notifyData();
            localMusicSize.setText(String.format(getActivity().getResources().getString(R.string.music_size), localMusicList.size()));
        }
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
    public void onDownloadMusicProgress(int process, int sourceFlg) {

    }

    @Override
    public void onMusicScanStart() {

    }

    @Override
    public void onMusicScanFinish() {
        LogUtil.logd(this, TAG, "当前需要显示的音源为:" + currFragmentFlg);
        // The scan callback posts its work to the main-looper handler and, at the end, queues
        // UPDATE_MUSIC, so the redraw and count update come after the lists are refilled.
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (currFragmentFlg) {
                    case 1:
                        // SD source: songs and the folder map come from MusicListData. folderNames
                        // is cleared even when the new map is empty, each name is added once, and
                        // the first folder's songs then fill the folder list.
                        List<Music> sdMusic = musicListData.getSdMusiclist();
                        if (sdMusic != null) {
                            localMusicList.clear();
                            localMusicList.addAll(sdMusic);
                        }
                        folderData = musicListData.getFolderSdMusicList();
                        localMusicAdapter.setMusicData(localMusicList, 0);
                        folderNames.clear();
                        if (folderData != null && folderData.size() > 0) {
                            for (String name : folderData.keySet()) {
                                if (!folderNames.contains(name)) {
                                    folderNames.add(name);
                                }
                            }
                            folderAdapter.setFolderNames(folderNames);
                            folderName = folderNames.get(0);
                            folderMusicAdapter.setMusicData(folderData.get(folderNames.get(0)), 0);
                        }
                        break;
                    case 0:
                        // Local source follows the same flow: folderNames is cleared even when
                        // the new map is empty, and rebuilt from its entries.
                        List<Music> localMusic = musicListData.getLocalMusicList();
                        if (localMusic != null) {
                            localMusicList.clear();
                            localMusicList.addAll(localMusic);
                        }
                        folderData = musicListData.getFolderLocalMusicList();

                        localMusicAdapter.setMusicData(localMusicList, 0);
                        folderNames.clear();
                        if (folderData != null && folderData.size() > 0) {
                            for (String name : folderData.keySet()) {
                                folderNames.add(name);
                            }
                            folderAdapter.setFolderNames(folderNames);
                            folderName = folderNames.get(0);
                            folderMusicAdapter.setMusicData(folderData.get(folderNames.get(0)), 0);
                        }
                        break;
                    case 6:
                        // Favourites refresh only the flat list; the folder lists are not touched.
                        List<Music> favMusic = musicListData.getFavMusiclist();
                        if (favMusic != null) {
                            localMusicList.clear();
                            localMusicList.addAll(favMusic);
                        }
                        localMusicAdapter.setMusicData(localMusicList, 0);
                        break;
                }
                // The folder adapter shares folderNames, so its rows are redrawn from the rebuilt
                // (possibly empty) names and no stale row is left to tap.
                folderAdapter.notifyDataSetChanged();
                handler.sendEmptyMessage(UPDATE_MUSIC);
            }
        });
    }
}
