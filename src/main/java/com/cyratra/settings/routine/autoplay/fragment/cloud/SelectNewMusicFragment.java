/*
 * Lists the songs of an online new-music playlist and lets the user pick one, which is saved
 * either as the boot playback choice in preferences or onto the active alarm. initData requests a
 * playlist url through netMusicData. Results arrive as EventBus events on the main thread in
 * OnNetMusicCallBack, where event 2 requests its first playlist's url and event 3 fills
 * playMusicList and rebuilds the adapter. Clicking a row records currentPos and opens
 * SoundCheckDialog, whose confirm callback reads currentPos, playMusicList and urlField. EventBus
 * registration starts in onViewCreateFinish and ends in onDestroyView.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.NewMusicAdapter;
import com.cyratra.music.cloudmusic.bean.NewMusicBean;
import com.cyratra.music.cloudmusic.bean.NewMusicPlayBean;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.fragment.BaseFragment;
import com.cyratra.music.view.LoadingView;
import com.cyratra.settings.routine.RoutineHelper;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.view.SoundCheckDialog;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectNewMusicFragment extends BaseFragment implements SoundCheckDialog.SoundCheckDialogListener {
    private final static String TAG = SelectNewMusicFragment.class.getName();

    /**
     * 在线音乐的播放列表
     */
    private List<Music> playMusicList = new ArrayList<>();

    /**
     * Replaced by a new instance on every showData call instead of being notified of changes.
     */
    private NewMusicAdapter newMusicAdapter = null;
    /**
     * 当前选择的item
     */
    private int currentPos = 0;
    /**
     * Set in initData and again to the url requested in event 2, so this is the url the loaded
     * songs came from and the one that gets saved.
     */
    private String urlField;

    private SoundCheckDialog soundCheckDialog;

    @BindView(R.id.recycler_view_layout)
    RecyclerView recyclerViewLayout;
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onViewCreateFinish(View rootView) {
        // The isRegistered check stops a repeat call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View rootView = inflater.inflate(R.layout.net_new_music_fragment, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();

        final int albumId = 3779629;
        urlField = Constants.getPlayList(albumId);
        // No value comes back from this call; the outcome arrives later as a NetMusicEventType
        // handled in OnNetMusicCallBack.
        netMusicData.getNewMusicList(NewMusicPlayBean.class, urlField);
        soundCheckDialog = new SoundCheckDialog(getActivity());
        // This fragment is the dialog's listener, so confirm and cancel arrive in
        // onSoundCheckConfirm and onSoundCheckCancel.
        soundCheckDialog.setListener(this, RoutineHelper.getInstance().getSoundClickedId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow the base class's onCreateView, because that call creates the root
        // view the fields are looked up in.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType eventType) {

        // 0 only logs, 1 shows the error view, 2 carries a NewMusicBean whose playlist is
        // requested next, and 3 carries the song list.
        switch (eventType.getEventType()) {
            case 0:  // 开始加载音乐
                Log.d(TAG, "开始加载音乐");
                break;
            case 1:
                showNetErrorView();
                break;
            case 2:
                if (eventType != null && eventType.getData() != null && eventType.getData() instanceof NewMusicBean) {
                    NewMusicBean playBean = (NewMusicBean) eventType.getData();

                    // Only the first playlist's id is used; requesting its url leads to a later
                    // event 3 with the songs.
                    int id = playBean.getResult().getPlaylists().get(0).getId();
                    String url = Constants.getPlayList(id);
                    urlField = url;
                    netMusicData.getNewMusicList(NewMusicPlayBean.class, url);
                }
                break;
            case 3:
                LogUtil.logd(this, TAG, "歌曲加载成功");
                // Views switch to the list before the data type is checked, so the list shows even
                // when the payload is not a NewMusicPlayBean.
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.VISIBLE);
                if (eventType != null && eventType.getData() != null && eventType.getData() instanceof NewMusicPlayBean) {
                    NewMusicPlayBean playMusicBean = (NewMusicPlayBean) eventType.getData();
                    if (playMusicBean != null) {
                        playMusicList.clear();
                        // Items are converted through mNetMusicUtils and replace the old contents.
                        playMusicList.addAll(mNetMusicUtils.get().getNewMusicToMusic(playMusicBean));
                        showData();
                    }
                }
                break;
            default:
                break;
        }
        // Each event is handed back to netMusicData after handling, whatever its type.
        netMusicData.releaseNetMusicEventType(eventType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // networkLoading is null before binding and after unbind, so it is checked first.
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }
    }

    /**
     * 展示无网络视图
     */
    private void showNetErrorView() {
        // Nothing changes unless all three views are bound.
        if (mNetErrorView != null && networkLoading != null && recyclerViewLayout != null) {
            mNetErrorView.setVisibility(View.VISIBLE);
            networkLoading.setVisibility(View.GONE);
            recyclerViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示加载视图
     */
    private void showLoadingView() {
        if (mNetErrorView != null && networkLoading != null && recyclerViewLayout != null) {
            mNetErrorView.setVisibility(View.GONE);
            networkLoading.setVisibility(View.VISIBLE);
            recyclerViewLayout.setVisibility(View.GONE);
        }
    }

    private BaseRecyclerViewAdapter.OnItemClickListener listener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {

            // Saved for onSoundCheckConfirm, which reads the song at this index.
            currentPos = position;
            soundCheckDialog.show(playMusicList.get(position).getMusic_name(), 15);

        }
    };

    private void showData() {
        // A new adapter and layout manager replace the old ones on each load, so the click
        // listener must be set again on every new adapter.
        newMusicAdapter = new NewMusicAdapter(playMusicList, "云音乐新歌榜", 8);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewLayout.setLayoutManager(mLayoutManager);
        recyclerViewLayout.setAdapter(newMusicAdapter);

        newMusicAdapter.setOnItemClickListener(listener);
    }

    @OnClick({R.id.net_err_refurbish})
    public void OnClick(View view) {
        int i = view.getId();
        if (i == R.id.net_err_refurbish) {
            // Retrying rebuilds urlField, restarts the request and creates a fresh dialog; the
            // loading view shows until the next event.
            initData();
            showLoadingView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching handlers that touch views unbind is about
        // to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onSoundCheckConfirm(String alarmName, int soundType, int clickId) {
        // 100 writes the boot settings to spUtil and 101 updates the alarm from AlarmHelper; any
        // other id saves nothing but still dismisses and finishes.
        if (clickId == 100) {
            spUtil.put("settings_boot_flag", 15);
            spUtil.put("settings_boot_name", alarmName);
            spUtil.put("settings_boot_play_pos", currentPos);
            // 保存单曲播放的id
            spUtil.put("play_id", playMusicList.get(currentPos).getMusic_id());
            // 保存歌单的url
            spUtil.put("list_url", urlField);
            // 设置为云音乐的歌单类型
            spUtil.put("music_type", 24);
        } else if (clickId == 101) {
            final YZAlarm alarm = AlarmHelper.getInstance().getOnAlarm();
            alarm.setAudiosrc(15);
            // The numeric id is stored as text by concatenation, so 123 becomes "123".
            alarm.setSong_id("" + playMusicList.get(currentPos).getMusic_id());
            alarm.setUrl(urlField);
            alarm.setName(playMusicList.get(currentPos).getMusic_name());
            alarm.setPage_id(24);
        }
        soundCheckDialog.dismiss();
        finishActivity();
    }

    @Override
    public void onSoundCheckCancel() {
        // Cancel only closes the dialog; currentPos stays as it was and nothing is saved.
        soundCheckDialog.dismiss();
    }
}
